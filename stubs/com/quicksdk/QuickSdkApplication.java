// Stand-in for the channel SDK's application class (the SDK is not served here): a plain Application.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
