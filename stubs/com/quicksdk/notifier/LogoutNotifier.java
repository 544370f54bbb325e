// Stand-in for the channel SDK's logout notifier (the SDK is not served here).
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
}
