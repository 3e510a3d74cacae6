// Stand-in for QuickSDK, a channel's sign-in and billing service that no registry serves: the callback for exit.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
