/* Stand-in for AdMob's banner (ads are not rebuilt): a real View that loads a blank ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public int adsLoaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        adsLoaded++;
    }

    public void destroy() {
    }
}
