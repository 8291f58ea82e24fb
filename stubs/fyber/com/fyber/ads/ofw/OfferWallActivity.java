// Part of the stand-in for the Fyber ad SDK (stubs/fyber): the offer wall, one plain view; back closes
// it with the platform's default result.
package com.fyber.ads.ofw;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class OfferWallActivity extends Activity {
    public static final String EXTRA_CLOSE_ON_REDIRECT = "CLOSE_ON_REDIRECT";

    /**
     * The close-on-redirect extra is never read; the SDK's wall closes on redirect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View wall = new View(this);
        wall.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        setContentView(wall);
    }
}
