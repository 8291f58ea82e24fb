// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.currency;

public class VirtualCurrencyResponse {
    private final double mDeltaOfCoins;
    private final String mCurrencyId;
    private final String mCurrencyName;
    private final String mLatestTransactionId;

    public VirtualCurrencyResponse(double deltaOfCoins, String currencyId, String currencyName,
                                   String latestTransactionId) {
        mDeltaOfCoins = deltaOfCoins;
        mCurrencyId = currencyId;
        mCurrencyName = currencyName;
        mLatestTransactionId = latestTransactionId;
    }

    public double getDeltaOfCoins() {
        return mDeltaOfCoins;
    }

    public String getCurrencyId() {
        return mCurrencyId;
    }

    public String getCurrencyName() {
        return mCurrencyName;
    }

    public String getLatestTransactionId() {
        return mLatestTransactionId;
    }
}
