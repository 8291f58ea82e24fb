// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.ads.internal;

public enum OffersState {
    READY_TO_CHECK_OFFERS, SHOWING_OFFERS
}
