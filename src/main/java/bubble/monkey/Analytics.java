/*
 * Turns a JSON object into a Bundle of string parameters and logs it as a named Firebase Analytics
 * event, using CarnivalActivity._activity as the context.
 */
package bubble.monkey;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class Analytics {

    /**
     * Logs the event to Firebase, with the members of the JSON object as its parameters.
     */
    public static void firebaseEvent(String name, String jsonParams) {
        Bundle params = new Bundle();
        try {
            JSONObject json = new JSONObject(jsonParams);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.putString(key, json.getString(key));
            }
        } catch (JSONException e) {
            // On malformed JSON the event is still logged, with whatever parameters were read
            // before the failure.
            e.printStackTrace();
        }
        FirebaseAnalytics.getInstance(CarnivalActivity._activity).logEvent(name, params);
    }
}
