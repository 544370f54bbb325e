/*
 * Clears GameSDK.logining on every login outcome. On success it forwards the user to SDKManager;
 * on cancel or failure it restarts login.
 */
package com.sdk.common;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

class QuickLoginCallback implements LoginNotifier
{
    @Override
    public void onSuccess(UserInfo userInfo)
    {
        GameSDK.logining = false;
        SDKManager.getInstance().OnLoginSuccess(userInfo);
    }

    @Override
    public void onCancel()
    {
        // The flag must be cleared first, because Login returns at once while it is set.
        GameSDK.logining = false;
        GameSDK.Login();
    }

    @Override
    public void onFailed(String message, String trace)
    {
        GameSDK.logining = false;
        GameSDK.Login();
    }

}
