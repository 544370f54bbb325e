/*
 * Turns the channel SDK's exit confirmation into the game's quit message, passing an empty
 * argument.
 */
package com.sdk.common;

import com.quicksdk.notifier.ExitNotifier;
import com.sdk.common.Core.UnityHelper;

class QuickExitCallBack implements ExitNotifier
{
    @Override
    public void onSuccess()
    {
        UnityHelper.OnQuitGame("");
    }

}
