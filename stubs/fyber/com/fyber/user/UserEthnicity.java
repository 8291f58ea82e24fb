// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.user;

public enum UserEthnicity {
    asian, black, hispanic, indian, middle_eastern, native_american, pacific_islander, white, other
}
