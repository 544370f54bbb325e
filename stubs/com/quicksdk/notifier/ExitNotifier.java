// Stand-in for the channel SDK's exit notifier (the SDK is not served here).
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
}
