/* Stand-in for Supersonic's video-ads mediation agent (ads are not rebuilt): keeps whether the activity paused it. */
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

public class Supersonic {
    public boolean paused;

    public void onPause(Activity activity) {
        paused = true;
    }

    public void onResume(Activity activity) {
        paused = false;
    }
}
