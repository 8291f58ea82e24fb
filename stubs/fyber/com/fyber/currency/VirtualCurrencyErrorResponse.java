// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.currency;

public class VirtualCurrencyErrorResponse {
    private final String mErrorMessage;

    public VirtualCurrencyErrorResponse(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
