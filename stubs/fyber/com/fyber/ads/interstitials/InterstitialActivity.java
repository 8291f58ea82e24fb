// Part of the stand-in for the Fyber ad SDK (stubs/fyber): shows the current interstitial as one plain
// view. A tap on it is a click; back closes it.
package com.fyber.ads.interstitials;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.fyber.ads.interstitials.control.InterstitialAdController;
import com.fyber.ads.interstitials.control.InterstitialManager;

public class InterstitialActivity extends Activity implements InterstitialAdListener {
    private InterstitialAdController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mController = InterstitialManager.getController();
        if (null == mController) {
            close(InterstitialAdCloseReason.ReasonError);
            return;
        }
        View ad = new View(this);
        ad.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mController.reportClick();
                mController.reportClosed(null, null);
            }
        });
        setContentView(ad);
        mController.setInternalListener(this);
        mController.show(this);
    }

    @Override
    public void onBackPressed() {
        mController.reportClosed(null, null);
    }

    @Override
    public void onAdShown(InterstitialAd ad) {
    }

    @Override
    public void onAdClicked(InterstitialAd ad) {
    }

    @Override
    public void onAdClosed(InterstitialAd ad, InterstitialAdCloseReason reason) {
        close(reason);
    }

    @Override
    public void onAdError(InterstitialAd ad, String message) {
        close(InterstitialAdCloseReason.ReasonError);
    }

    private void close(InterstitialAdCloseReason reason) {
        setResult(RESULT_OK, new Intent().putExtra("AD_STATUS", reason));
        finish();
    }
}
