// Stand-in for the channel SDK's init and exit (the SDK is not served here): both answer at once
// through their notifiers; init fails when the product code or key is missing.
package com.quicksdk;

import android.app.Activity;
import android.text.TextUtils;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Extend.getInstance().context = activity.getApplicationContext();
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            QuickSDK.getInstance().initNotifier.onFailed("product code or key missing", "");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }
}
