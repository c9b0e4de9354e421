/*
 * Asks the billing service bound in CarnivalActivity.mService for the products in the products
 * string array. Each returned price is stored in the default shared preferences under its product
 * id. The service must be bound before GetAllPrices runs, and each new instance replaces the
 * shared static IabHelper.
 */
package bubble.monkey;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.android.vending.billing.IabHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

public class InAppPurchases {

    public static IabHelper mHelper;

    public InAppPurchases() {
        mHelper = new IabHelper();
    }

    /**
     * Keeps the price of each of the game's products that the store sells, under its product id.
     */
    public void GetAllPrices() {
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(Arrays.asList(
                CarnivalActivity._activity.getResources().getStringArray(R.array.products))));
        try {
            Bundle skuDetails = CarnivalActivity.mService.getSkuDetails(3,
                    CarnivalActivity._activity.getPackageName(), "inapp", query);
            // Any non-zero response code returns early and leaves previously stored prices as they
            // were.
            if (skuDetails.getInt("RESPONSE_CODE") != 0) {
                return;
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CarnivalActivity._activity).edit();
            // Only returned products are written: if coins_100 and coins_500 are queried and only
            // coins_100 is sold, only coins_100 gets an entry.
            for (String details : skuDetails.getStringArrayList("DETAILS_LIST")) {
                JSONObject product = new JSONObject(details);
                editor.putString(product.getString("productId"), product.getString("price"));
            }
            editor.commit();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static native void callBackPurchaseSuccess(int item, int state);
}
