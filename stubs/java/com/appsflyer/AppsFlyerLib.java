/* Stand-in for AppsFlyer's tracking SDK: counts the launches sent, with no server. */
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    public static int launchesSent;

    public static void sendTracking(Context context) {
        launchesSent++;
    }
}
