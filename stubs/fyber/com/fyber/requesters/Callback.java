// Part of the stand-in for the Fyber ad SDK (stubs/fyber): what every request's callback answers to.
package com.fyber.requesters;

public interface Callback {
    void onRequestError(RequestError error);
}
