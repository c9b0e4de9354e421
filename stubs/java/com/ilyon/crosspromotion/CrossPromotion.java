/* Stand-in for the maker's cross-promotion library, written from its callers here: it keeps its tracker and counts
 * the screens of the system opened over the game. */
package com.ilyon.crosspromotion;

import android.app.Activity;

public class CrossPromotion {
    public static CrossPromotionTracker tracker;
    public static int nativeScreensOpened;

    public static void initCrossPromotion(Activity activity) {
        tracker = (CrossPromotionTracker) activity;
    }

    public static void nativeOpened() {
        nativeScreensOpened++;
    }
}
