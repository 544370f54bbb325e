/*
 * Reads three string values from the application's manifest meta-data into public fields; if the
 * package lookup fails, the stack trace is printed and the fields stay null.
 */
package com.sdk.common;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Setting {
    public String productKey;
    public String productCode;
    public String app_token;

    public void Init(Activity act) {
        ApplicationInfo appInfo;
        try {
            // GET_META_DATA is needed, otherwise appInfo.metaData is not populated.
            appInfo = act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
            productCode = appInfo.metaData.getString("quick_product_code_token");
            productKey = appInfo.metaData.getString("quick_product_key_token");
            app_token = appInfo.metaData.getString("app_token");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
