/*
 * Treats an account switch made inside the channel SDK as a logout that carries the new user
 * through to SDKManager.
 */
package com.sdk.common;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.SwitchAccountNotifier;

class QuickSwitchCallback implements SwitchAccountNotifier
{
    @Override
    public void onSuccess(UserInfo userInfo)
    {
        SDKManager.getInstance().OnLogout2(userInfo);
    }

}
