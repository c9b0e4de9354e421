/* Stand-in for Supersonic's IntegrationHelper: logs its check. */
package com.supersonic.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    /**
     * Checks no adapters, unlike Supersonic's: only logs.
     */
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "Supersonic stand-in: " + activity.getPackageName() + " has no ad networks to check");
    }
}
