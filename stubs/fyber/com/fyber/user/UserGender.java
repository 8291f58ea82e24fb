// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.user;

public enum UserGender {
    male, female, other
}
