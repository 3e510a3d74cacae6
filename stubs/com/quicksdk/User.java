// Stand-in for QuickSDK, a channel's sign-in and billing service that no registry serves: sign-in with guest accounts.
// A login while someone is signed in switches to a new guest account.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.security.SecureRandom;
import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();
    private final SecureRandom random = new SecureRandom();

    UserInfo current;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        boolean switching = current != null;
        String uid = String.valueOf(100000 + random.nextInt(900000));
        current = new UserInfo(uid, "guest" + uid, UUID.randomUUID().toString().replace("-", ""));
        Log.i(Sdk.TAG, (switching ? "switchAccount " : "login ") + current);
        if (switching) {
            QuickSDK.getInstance().switchAccountNotifier.onSuccess(current);
        } else {
            QuickSDK.getInstance().loginNotifier.onSuccess(current);
        }
    }

    public void logout(Activity activity) {
        Log.i(Sdk.TAG, "logout " + current);
        current = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i(Sdk.TAG, "setGameRoleInfo " + roleInfo + " isCreate=" + isCreate);
    }
}
