package com.aldelia.plugin;

import android.content.Intent;

/**
 * A plugin that follows the host activity; AldeLia hands each registered listener the activity's
 * results.
 */
public interface PluginListener {
    void onStart();

    void onStop();

    void onDestroy();

    void onPause();

    void onResume();

    /**
     * AldeLia ignores the boolean returned here.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();
}
