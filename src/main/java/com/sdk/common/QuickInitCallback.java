/*
 * Reports the channel SDK's init outcome to GameSDK as true or false, and logs the failure message
 * before reporting false.
 */
package com.sdk.common;

import com.quicksdk.notifier.InitNotifier;

class QuickInitCallback implements InitNotifier
{
    @Override
    public void onSuccess()
    {
        GameSDK.SDKCallInit(true);
    }

    @Override
    public void onFailed(String message, String trace)
    {
        GameSDK.LogError("init failed: " + message);
        GameSDK.SDKCallInit(false);
    }

}
