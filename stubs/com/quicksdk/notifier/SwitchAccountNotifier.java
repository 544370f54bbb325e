// Stand-in for the channel SDK's account switch notifier (the SDK is not served here): it hands on
// the user switched to.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
}
