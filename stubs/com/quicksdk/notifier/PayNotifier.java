// Stand-in for the channel SDK's payment notifier (the SDK is not served here).
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
