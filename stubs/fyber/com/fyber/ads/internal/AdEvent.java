// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.ads.internal;

public enum AdEvent {
    ShowImpression, ShowClick, ShowClose, ShowError
}
