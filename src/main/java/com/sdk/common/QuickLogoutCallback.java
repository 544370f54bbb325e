/*
 * Passes the channel SDK's logout notice on to the shared SDKManager's OnLogout.
 */
package com.sdk.common;

import com.quicksdk.notifier.LogoutNotifier;

class QuickLogoutCallback implements LogoutNotifier
{
    @Override
    public void onSuccess()
    {
        SDKManager.getInstance().OnLogout();
    }

}
