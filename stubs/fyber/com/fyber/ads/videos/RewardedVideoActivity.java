// Part of the stand-in for the Fyber ad SDK (stubs/fyber): "plays" a video, one plain view, for a fixed
// time; watched to the end, it earns coins.
package com.fyber.ads.videos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fyber.Fyber;
import com.fyber.requesters.VirtualCurrencyRequester;

public class RewardedVideoActivity extends Activity {
    public static final long PLAY_MILLIS = 3000;
    private static final double REWARD_COINS = 10;
    private static final String EXTRA_NOTIFY_USER_ON_COMPLETION = "NOTIFY_USER_ON_COMPLETION";

    /**
     * The currency requester of the latest request, run once its video has been watched.
     */
    private static VirtualCurrencyRequester sCurrencyRequester = null;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mEnd = new Runnable() {
        @Override
        public void run() {
            VirtualCurrencyRequester.credit(REWARD_COINS);
            if (getIntent().getBooleanExtra(EXTRA_NOTIFY_USER_ON_COMPLETION, false)) {
                String thanks = "Thanks! Your reward will be paid out shortly.";
                Log.i(Fyber.TAG, "toast: " + thanks);
                Toast.makeText(RewardedVideoActivity.this, thanks, Toast.LENGTH_SHORT).show();
            }
            if (null != sCurrencyRequester) {
                sCurrencyRequester.request(RewardedVideoActivity.this);
            }
            close("CLOSE_FINISHED");
        }
    };

    public static Intent intentFor(Context context, VirtualCurrencyRequester currencyRequester,
                                   boolean notifyUserOnCompletion) {
        sCurrencyRequester = currencyRequester;
        return new Intent(context, RewardedVideoActivity.class)
                .putExtra(EXTRA_NOTIFY_USER_ON_COMPLETION, notifyUserOnCompletion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View video = new View(this);
        video.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        setContentView(video);
        mHandler.postDelayed(mEnd, PLAY_MILLIS);
    }

    @Override
    public void onBackPressed() {
        close("CLOSE_ABORTED");
    }

    private void close(String status) {
        mHandler.removeCallbacks(mEnd);
        // Only finished or aborted is ever reported here; unlike the SDK, a video in this stub
        // cannot fail, so an error status never comes back.
        setResult(RESULT_OK, new Intent().putExtra("ENGAGEMENT_STATUS", status));
        finish();
    }
}
