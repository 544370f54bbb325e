/*
 * Maps the channel SDK's payment outcomes onto messages for the game. Success hands back the
 * game's own cpOrderID and drops the SDK's order ID. Cancel and failure both send the same failed
 * message, and only a failure is logged.
 */
package com.sdk.common;

import com.quicksdk.notifier.PayNotifier;
import com.sdk.common.Core.UnityHelper;

class QuickPayCallback implements PayNotifier
{
    @Override
    public void onSuccess(String sdkOrderID, String cpOrderID)
    {
        UnityHelper.OnPaySuccess(cpOrderID);
    }

    @Override
    public void onCancel(String cpOrderID)
    {
        UnityHelper.OnPayFailed();
    }

    @Override
    public void onFailed(String cpOrderID, String message, String trace)
    {
        GameSDK.LogError("pay failed: " + message);
        UnityHelper.OnPayFailed();
    }

}
