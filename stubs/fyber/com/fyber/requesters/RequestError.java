// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.requesters;

public class RequestError {
    private final String mDescription;

    public RequestError(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
