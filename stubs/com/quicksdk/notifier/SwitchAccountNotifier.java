// Stand-in for QuickSDK, a channel's sign-in and billing service that no registry serves: the callback for an account switch made inside the SDK.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}
