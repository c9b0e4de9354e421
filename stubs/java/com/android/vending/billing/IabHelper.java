/* Stand-in for the billing helper: it starts no purchase flow here, so no activity result is its own. */
package com.android.vending.billing;

import android.content.Intent;

public class IabHelper {
    public boolean disposed;

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }
}
