// Stand-in for QuickSDK, a channel's sign-in and billing service that no registry serves: the channel's extra functions.
// Function 105 is the real-name check: it is offered while the channel's real-name screen has left a
// record (age, realName, resumeGame) in the SharedPreferences file "quicksdk_realname".
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    private static final String REAL_NAME_RECORD = "quicksdk_realname";
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == 105 && !record().getAll().isEmpty();
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        if (!isFunctionSupported(funcType)) {
            callBack.onFailed("function " + funcType + " is not supported");
            return;
        }
        try {
            JSONObject json = new JSONObject(record().getAll());
            json.put("uid", User.getInstance().current.getUID());
            json.put("other", "");
            callBack.onSuccess(json);
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }

    private SharedPreferences record() {
        return Sdk.getInstance().context.getSharedPreferences(REAL_NAME_RECORD, Context.MODE_PRIVATE);
    }
}
