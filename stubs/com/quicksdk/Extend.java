// Stand-in for the channel SDK's channel settings (the SDK is not served here): extras come from the
// application's meta-data, and the channel type is this stand-in's own, 0.
package com.quicksdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Extend {
    private static final Extend instance = new Extend();
    Context context;

    public static Extend getInstance() {
        return instance;
    }

    public String getExtrasConfig(String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public int getChannelType() {
        return 0;
    }
}
