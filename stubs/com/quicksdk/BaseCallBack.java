// Stand-in for QuickSDK, a channel's sign-in and billing service that no registry serves: the callback of an extra function (Extend).
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... arg);

    void onFailed(Object... arg);
}
