/* Stand-in for the Play Store's billing service, in memory: it sells the products that the run gives it, at their
 * prices, and never reports a purchase. */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public interface IInAppBillingService {
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    class Stub extends Binder implements IInAppBillingService {
        private final Map<String, String> prices;

        public Stub(Map<String, String> prices) {
            this.prices = prices;
        }

        public static IInAppBillingService asInterface(IBinder binder) {
            return (IInAppBillingService) binder;
        }

        /**
         * This always answers 0, ignores apiVersion and packageName, and lists only productId,
         * type and price, whereas the Play Store can answer error codes and sends more fields.
         */
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<String>();
            try {
                for (String id : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                    if (prices.containsKey(id)) {
                        details.add(new JSONObject().put("productId", id).put("type", type).put("price", prices.get(id)).toString());
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }
    }
}
