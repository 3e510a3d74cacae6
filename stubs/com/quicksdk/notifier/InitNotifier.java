// Stand-in for QuickSDK, a channel's sign-in and billing service that no registry serves: the callback for init.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
