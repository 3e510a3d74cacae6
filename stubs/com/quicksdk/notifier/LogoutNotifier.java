// Stand-in for QuickSDK, a channel's sign-in and billing service that no registry serves: the callback for logout.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
