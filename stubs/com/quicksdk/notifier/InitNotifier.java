// Stand-in for the channel SDK's init notifier (the SDK is not served here).
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
