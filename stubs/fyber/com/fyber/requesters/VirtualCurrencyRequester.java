// Part of the stand-in for the Fyber ad SDK (stubs/fyber): one currency, whose ledger stands in for the
// ad network's server.
package com.fyber.requesters;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.fyber.Fyber;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

public class VirtualCurrencyRequester extends Requester<VirtualCurrencyCallback> {
    private static final String CURRENCY_ID = "coins";
    private static final String CURRENCY_NAME = "Coins";

    /**
     * The ledger lives only in this process's statics, so unreported coins are lost when the
     * process ends, unlike the ad network's server, which keeps them.
     */
    private static double sEarned = 0;
    private static double sReported = 0;
    private static int sTransactions = 0;

    private String mCurrencyId = CURRENCY_ID;

    private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
        super(callback);
    }

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }

    public VirtualCurrencyRequester forCurrencyId(String currencyId) {
        mCurrencyId = currencyId;
        return this;
    }

    /**
     * Credits coins to the user, as the ad network does for a watched video.
     */
    public static synchronized void credit(double coins) {
        sEarned += coins;
        sTransactions++;
    }

    @Override
    protected void answer(Context context, Fyber fyber) {
        if (!CURRENCY_ID.equals(mCurrencyId)) {
            mCallback.onError(new VirtualCurrencyErrorResponse("Unknown currency id: " + mCurrencyId));
            return;
        }
        double delta;
        String transactionId;
        synchronized (VirtualCurrencyRequester.class) {
            delta = sEarned - sReported;
            sReported = sEarned;
            transactionId = "transaction-" + sTransactions;
        }
        if (delta > 0 && fyber.getSettings().shouldNotifyUserOnReward()) {
            String earned = "You earned " + delta + " " + CURRENCY_NAME;
            Log.i(Fyber.TAG, "toast: " + earned);
            Toast.makeText(context, earned, Toast.LENGTH_SHORT).show();
        }
        mCallback.onSuccess(new VirtualCurrencyResponse(delta, CURRENCY_ID, CURRENCY_NAME, transactionId));
    }
}
