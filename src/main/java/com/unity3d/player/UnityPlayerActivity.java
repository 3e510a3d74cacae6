/*
 * Hosts the Unity player inside an Android activity and bridges it to QuickSDK for privacy
 * consent, storage permission, SDK start-up, login, account switching, role reporting, payment and
 * exit. Start-up runs onCreate, then PravicyCheck, which either shows the privacy dialog or starts
 * the SDK at once. onClickAgree is the other path into StartInitQuickSDk. StartInitQuickSDk
 * registers every QuickSDK notifier before calling Sdk.init. The notifiers report results back to
 * Unity with UnitySendMessage on the "Driver" object. Lifecycle, input and memory callbacks are
 * forwarded to both the UnityPlayer and the SDK singleton.
 */
package com.unity3d.player;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Set at the end of StartInitQuickSDk. The login notifier uses it to reach the UI thread, so a
     * login callback works only after SDK start-up has run once.
     */
    private Activity activity;
    Dialog dialog;
    protected UnityPlayer mUnityPlayer;
    Dialog noticeDialog;
    /**
     * Passed to QuickSDK.setIsLandScape before init. It is never changed in this class.
     */
    boolean isLandscape = true;
    /**
     * Becomes true only in InitNotifier.onSuccess. It stops StartInitQuickSDk from running again
     * and gates SdkLogin.
     */
    private boolean hasInit = false;
    private boolean CanInitSDK = false;
    /**
     * Request code for the storage permission request. onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    int REQUESTCODE = 100;
    String TAG = "UnitySDK";
    /**
     * Stays -1 until the login JSON supplies an "age" value. The logout notifier reads it, and -1
     * counts as not a minor there.
     */
    int playerAge = -1;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The "unity" extra may be absent, in which case cmdLine is null and is passed through as
        // null.
        String cmdLine = getIntent().getStringExtra("unity");
        cmdLine = updateUnityCommandLineArguments(cmdLine);
        // The value is written back before the UnityPlayer is constructed with this activity, so
        // the intent already holds the adjusted arguments at that point.
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        // Focus goes to the player view so that key events reach it.
        mUnityPlayer.requestFocus();


        // Runs after the player view is in place, so the privacy dialog opens over the Unity
        // content.
        PravicyCheck();
    }

    public void PravicyCheck() {
        // Consent is stored under key "AGREE" in the private preferences file "file". A missing
        // key reads as false, so a fresh install always shows the dialog.
        SharedPreferences preferences = getSharedPreferences("file", Context.MODE_PRIVATE);
        boolean agreed = preferences.getBoolean("AGREE", false);
        if (!agreed) {
            Log.d(TAG, "PravicyCheck: showPrivacy");
            showPrivacy("privacy.txt");
        } else {
            Log.d(TAG, "PravicyCheck: StartInitRights");
            CanInitSDK = true;
            StartInitQuickSDk();
        }
    }



    /**
     * Shows an explanation of the storage and phone permissions in noticeDialog.
     * onRequestPermissionsResult later dismisses that dialog, which it expects to be non-null.
     */
    public void showRights() {
        View view = LayoutInflater.from(this).inflate(R.layout.notice_layout, null);
        TextView title = view.findViewById(R.id.notice_title);
        title.setText("电话以及存储权限使用说明");
        TextView content = view.findViewById(R.id.notice_content);
        content.setText("用于存储或者读取您的账号等信息和游戏更新使用。");
        // show() creates the dialog's window. The size and background are applied to that window
        // afterwards, in the lines below.
        noticeDialog = new AlertDialog.Builder(UnityPlayerActivity.this).setView(view).show();
        DisplayMetrics dm = new DisplayMetrics();
        UnityPlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = noticeDialog.getWindow().getAttributes();
        // Sizes the dialog to four fifths of the screen width and half its height, using integer
        // division. For example, a 1080x1920 display gives a dialog of 864x960 pixels.
        params.width = dm.widthPixels * 4 / 5;//这里设置窗口的宽高
        params.height = dm.heightPixels * 1 / 2;

        // Not cancelable, so back presses and outside taps leave the dialog open.
        noticeDialog.setCancelable(false);//设置是否可取消
        noticeDialog.getWindow().setAttributes(params);
        noticeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置背景透明
    }

    /**
     * Fills the privacy dialog with the text of the named asset file. The dialog is kept in the
     * field dialog so that onClickAgree can dismiss it.
     */
    public void showPrivacy(String fileName) {
        // This is null if the asset cannot be opened. The null is passed straight to setText.
        String privacyText = initssets(fileName);

        //加载dialog的布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        TextView textViewtitle = view.findViewById(R.id.tv_title);
        textViewtitle.setText("隐私政策授权提示");
        TextView textViewcontent = view.findViewById(R.id.tv_content);
        textViewcontent.setText(privacyText);


        // The dialog cannot be cancelled, so it closes only when onClickAgree dismisses it or
        // onClickDisagree ends the process.
        dialog = new AlertDialog.Builder(UnityPlayerActivity.this).setView(view).show();

        DisplayMetrics dm = new DisplayMetrics();
        UnityPlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Uses the same sizing rule as showRights: 4/5 of the width by 1/2 of the height.
        params.width = dm.widthPixels * 4 / 5;//这里设置窗口的宽高
        params.height = dm.heightPixels * 1 / 2;

        dialog.setCancelable(false);//设置是否可取消
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置背景透明
    }


    //读取assets中的txt文件，失败时返回null
    public String initssets(String fileName) {
        InputStream inputStream;
        String result = null;
        try {
            // When open or read fails with an IOException, the stack trace is printed and the
            // method returns null.
            inputStream = getAssets().open(fileName);
            result = getString(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    //把输入流转化为字符串
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            // The stream is decoded as UTF-8 whatever the platform default charset is.
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // readLine strips "\n" and "\r\n" endings, and the loop then appends "\n" after every
            // line. Input "a\r\nb" becomes "a\nb\n", and an empty stream becomes "".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If reading fails partway, the text read so far is still returned.
        return sb.toString();
    }


    /**
     * Takes a View, which is not used. The consent flag is saved first, and the SDK is started
     * afterwards.
     */
    public void onClickAgree(View view) {
        //点击同意
        dialog.dismiss();

        //将同意的变量保存
        SharedPreferences sharedPreferences = getSharedPreferences("file", Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously. The flag is already in memory, so PravicyCheck in
        // the same process sees it at once.
        sharedPreferences.edit().putBoolean("AGREE", true).apply();

        CanInitSDK = true;
        StartInitQuickSDk();
    }

    /**
     * System.exit(0) ends the whole process straight away. Nothing is finished or saved first.
     */
    public void onClickDisagree(View view) {
        //点击不同意
        System.exit(0);
    }

    /**
     * Runs only through SdkLogin. It asks for storage permission on the first start only; every
     * other case goes straight to SDK start-up.
     */
    public void StartInitRights() {
        // GetIsFirstStart clears the first-start flag as a side effect. Because it is evaluated
        // first, the flag is cleared even when the version check is false.
        if (GetIsFirstStart() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            try {
                // If permission is missing, the notice dialog opens and the request is sent. SDK
                // start-up then waits for onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(UnityPlayerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //显示提示框
                    showRights();
                    Log.d(TAG, "StartInitRights: 111111111111111");
                    // The result arrives asynchronously in onRequestPermissionsResult, matched by
                    // REQUESTCODE.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE);
                } else {
                    Log.d(TAG, "StartInitRights: 222222222222222222222");
                    CanInitSDK = true;
                    StartInitQuickSDk();
                }
            } catch (Exception e) {
                Log.d(TAG, "StartInitRights: 333333333333333");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE);
            }
        } else {
            // This path starts the SDK without setting CanInitSDK. hasInit still guards against
            // starting twice.
            StartInitQuickSDk();
        }
    }

    //判断是否第一次打开的Flag，读取后即清除
    private boolean GetIsFirstStart() {
        // Reads "isfer" from the private preferences file "is". A missing key means true, so the
        // very first call returns true.
        SharedPreferences sp = getSharedPreferences("is", MODE_PRIVATE);
        boolean isFirstStart = sp.getBoolean("isfer", true);
        if (isFirstStart) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isfer", false);
            // commit() writes synchronously, so a second call returns false even if it comes right
            // after this one.
            editor.commit();
        }

        Log.d(TAG, "GetIsFirstStart: isFirstStart = " + isFirstStart);
        return isFirstStart;
    }

    /**
     * 初始化SDK
     */
    public void StartInitQuickSDk() {
        // Safe to call more than once. Once init has reported success, any later call only logs
        // and returns.
        Log.e(TAG, "onEnter init");
        // hasInit is set by the init notifier's callback. Calls made before that callback has
        // fired still go on to call init again.
        if (hasInit) {
            Log.e(TAG, "onEnter init is complete");
            return;
        }
        // The orientation has to be set before Sdk.init.
        QuickSDK.getInstance().setIsLandScape(this.isLandscape);     //设置游戏屏幕的方向
        initQkNotifiers();
        // Notifiers are registered on the line before init, so an init result delivered during
        // init already has a listener.
        Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        Sdk.getInstance().onCreate(this);
        // Set only after init and onCreate. Login callbacks depend on this field.
        activity = this;
    }



    /**
     * 登录
     */
    public void SdkLogin() {

        // Checks the same "isfer" flag without clearing it. StartInitRights clears it through
        // GetIsFirstStart, so this branch runs at most once per install.
        if (getSharedPreferences("is", MODE_PRIVATE).getBoolean("isfer", true)) {
            StartInitRights();
        }

        Log.i(TAG, "SdkLogin is success");
        // If the SDK has not yet reported a successful init, the login request is dropped, apart
        // from the log line. The caller has to call again later.
        if (hasInit) {
            Log.i(TAG, "hasInit is true,SdkLogin is success");
            User.getInstance().login(this);
        }
    }

    /**
     * 账号切换 自定义
     */
    public void switchAccount() {
        // The logout result goes to LogoutNotifier, and that notifier tells Unity or closes the
        // activity.
        User.getInstance().logout(this);
    }

    /**
     * 游戏上报角色信息
     */
    public void UpdateRoleInfo(String createrole, String roleid, String rolename, String rolelevel, String serverid, String servername, String balance,
                               String vip, String partyname, String createtime, String extra) {
        boolean isCreateRole = false;
        // A substring test, so any value containing "createRole" marks a new role. A null
        // createrole throws a NullPointerException.
        if (createrole.contains("createRole")) {
            isCreateRole = true;
            Log.d(TAG, "UpdateRoleInfo: createRole");
        }

        // Unity supplies only some of the fields. Gender, power, party and profession details are
        // filled with fixed placeholder values.
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverid);             //角色的服务器ID
        roleInfo.setServerName(servername);              //角色的服务器名
        roleInfo.setGameRoleName(rolename);             //角色名称
        roleInfo.setGameRoleID(roleid);           //角色ID
        roleInfo.setGameUserLevel(rolelevel);                //角色等级
        roleInfo.setVipLevel(vip);                      //vip等级
        roleInfo.setGameBalance(balance);                //游戏币余额
        roleInfo.setGameUserLevel(rolelevel);                //角色等级
        roleInfo.setPartyName(partyname);                  //所属的公会或帮派
        roleInfo.setRoleCreateTime(createtime);               //角色创建时间
        roleInfo.setPartyId("0");                 //帮派id
        roleInfo.setGameRoleGender("男");              //角色性别
        roleInfo.setGameRolePower("0");              //角色战力
        roleInfo.setPartyRoleId("0");         //角色在帮派中的id
        roleInfo.setPartyRoleName("0");   //角色在帮派中的名称
        roleInfo.setProfessionId("0");        //角色职业id
        roleInfo.setProfession("0");          //角色职业名称
        roleInfo.setFriendlist("无");            //好友关系列表
        // The third argument tells the SDK whether this report is for a newly created role.
        User.getInstance().setGameRoleInfo(this,roleInfo,isCreateRole);  //第三个参数为true时，表示创建新角色
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK receives every activity result, after the framework's own handling.
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for the storage request matter here. Other request codes are ignored.
        if (requestCode != REQUESTCODE) {
            return;
        }
        // Granted or denied, the flow is the same: close the notice dialog and start the SDK. A
        // denial does not block the game.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //如果权限被同意，就接着处理
            noticeDialog.dismiss();
            CanInitSDK = true;
            StartInitQuickSDk();
        } else {//处理 权限被拒绝
            noticeDialog.dismiss();
            CanInitSDK = true;
            StartInitQuickSDk();
        }
    }

    /**
     * 手机返回键监听，退出AlertDialog
     */
    private void exit() {
        // If the SDK shows its own exit dialog, it is called directly. Otherwise this class asks
        // the player first, and only the positive button calls Sdk.exit.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            //sdk需要SDK退出框
            Log.d(TAG, "exit: with exitTips");
            Sdk.getInstance().exit(this);
        } else {
            //sdk不需要SDK退出框
            new AlertDialog.Builder(this).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                // The actual finish happens later, in ExitNotifier.onSuccess.
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                    Log.d(UnityPlayerActivity.this.TAG, "exit: no exitTips");
                    Sdk.getInstance().exit(UnityPlayerActivity.this);
                }
            }).setNegativeButton("取消", null).show();
        }
    }



    public void pay(String product_id, String price, String productdes, String extras, String cpOrderID, String servername, String roleid, String rolename, String rolelevel, String serverid, String vip,
                    String createtime, String managername, String managerlevel) {
        // Role info for payment carries an empty balance and an empty party name.
        GameRoleInfo roleInfo = new GameRoleInfo();

        roleInfo.setServerID(serverid);             //角色的服务器ID
        roleInfo.setServerName(servername);              //角色的服务器名
        roleInfo.setGameRoleName(rolename);             //角色名称
        roleInfo.setGameRoleID(roleid);           //角色ID
        roleInfo.setGameUserLevel(rolelevel);                //角色等级
        roleInfo.setVipLevel(vip);                      //vip等级
        roleInfo.setGameBalance("");                //游戏币余额
        roleInfo.setPartyName("");                  //所属的公会或帮派
        roleInfo.setRoleCreateTime(createtime);               //角色创建时间

        OrderInfo orderInfo = new OrderInfo();
        // The order id sent to the SDK is the current time in milliseconds, converted to a string.
        orderInfo.setCpOrderID(String.valueOf(System.currentTimeMillis()));    //支付订单号。
        orderInfo.setGoodsName(productdes);             //商品名称
        orderInfo.setCount(1);                  //商品数量
        // Rounds the price to whole cents and scales it back. For example, "6.006" gives 600.6,
        // which rounds to 601 and then to 6.01. Because of floating point, the result can carry
        // tiny errors such as 6.010000000000001. A non-numeric or null price throws.
        orderInfo.setAmount(Math.round(Double.valueOf(price) * 100) * 0.01);                  //总金额，精度到小数点后两位
        orderInfo.setGoodsID(product_id);                  //商品的ID
        orderInfo.setExtrasParams(extras);          //扩展字段
        orderInfo.setGoodsDesc(productdes);            //商品的描述
        // The outcome is reported only through the PayNotifier, which just logs it.
        Payment.getInstance().pay(this, orderInfo, roleInfo);
    }

    /**
     * Registers one listener each for init, login, logout, account switch, payment and exit. The
     * setters are chained on the QuickSDK singleton, so registering again replaces the earlier
     * listeners.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override // com.quicksdk.notifier.InitNotifier
            public void onSuccess() {
                Log.i(UnityPlayerActivity.this.TAG, "onSuccess: Init sdk success");
                // Only this success callback sets hasInit. A failed init leaves it false, and
                // SdkLogin then does nothing.
                UnityPlayerActivity.this.hasInit = true;
            }

            @Override // com.quicksdk.notifier.InitNotifier
            public void onFailed(String message, String logMsg) {
                Log.e(UnityPlayerActivity.this.TAG, "onFailed: SDK Init error! " + message);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override // com.quicksdk.notifier.LoginNotifier
            public void onSuccess(final UserInfo userInfo) {
                Log.d(UnityPlayerActivity.this.TAG, "login onSuccess: ");
                // The work is posted to the UI thread through the activity field set during
                // start-up.
                UnityPlayerActivity.this.activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        // If the SDK supports extension function 105, login is reported only from
                        // inside its callback. Otherwise it is reported at once, through the
                        // fallback below the return.
                        if (Extend.getInstance().isFunctionSupported(105)) {
                            Extend.getInstance().callFunctionWithParamsCallBack(UnityPlayerActivity.this.activity, 105, new BaseCallBack() {
                                @Override // com.quicksdk.BaseCallBack
                                public void onSuccess(Object... arg) {
                                    // A null or empty result is ignored, so Unity gets no login
                                    // message on this path.
                                    if (arg != null && arg.length > 0) {
                                        JSONObject jsonObj = (JSONObject) arg[0];
                                        Log.d("json", "==========" + jsonObj.toString());
                                        try {
                                            // uid and other are read only to make sure they are present
                                            jsonObj.getString("uid");
                                            // Any missing key among uid, age, realName, resumeGame
                                            // and other throws a JSONException. That skips the
                                            // login message, and only the keys read before it take
                                            // effect.
                                            UnityPlayerActivity.this.playerAge = jsonObj.getInt("age");
                                            boolean realname = jsonObj.getBoolean("realName");
                                            boolean resumeGame = jsonObj.getBoolean("resumeGame");
                                            jsonObj.getString("other");
                                            // Unity is told about the login only when realName or
                                            // resumeGame is true. If both are false, the player
                                            // gets no login result.
                                            if (realname || resumeGame) {
                                                Log.d(UnityPlayerActivity.this.TAG, "onSuccess: " + userInfo);
                                                // The message is a comma-separated string. For uid
                                                // "123" and token "abc" it reads "0,123,abc,0,0".
                                                String msg = "0," + userInfo.getUID() + "," + userInfo.getToken() + ",0,0";
                                                UnityPlayer.UnitySendMessage("Driver", "onLoginSuccess", msg);
                                                Log.d(UnityPlayerActivity.this.TAG, "onSuccess uid: " + userInfo.getUID());
                                            }
                                        } catch (JSONException e) {
                                            Log.e(UnityPlayerActivity.this.TAG, "onSuccess: " + e);
                                        }
                                    }
                                }

                                @Override // com.quicksdk.BaseCallBack
                                public void onFailed(Object... arg) {
                                }
                            });
                            return;
                        }
                        Log.d(UnityPlayerActivity.this.TAG, "onSuccess: " + userInfo);
                        // Fallback path, used when function 105 is not supported. It sends the
                        // same message unconditionally.
                        String msg = "0," + userInfo.getUID() + "," + userInfo.getToken() + ",0,0";
                        UnityPlayer.UnitySendMessage("Driver", "onLoginSuccess", msg);
                        Log.d(UnityPlayerActivity.this.TAG, "onSuccess uid: " + userInfo.getUID());
                    }
                });
            }

            @Override // com.quicksdk.notifier.LoginNotifier
            public void onCancel() {
                Log.w(UnityPlayerActivity.this.TAG, "onCancel: ");
            }

            @Override // com.quicksdk.notifier.LoginNotifier
            public void onFailed(String message, String logMsg) {
                Log.e(UnityPlayerActivity.this.TAG, "onFailed: Player Login error! " + message);
            }
        }).setLogoutNotifier(new LogoutNotifier() { //注销账号回调
            @Override // com.quicksdk.notifier.LogoutNotifier
            public void onSuccess() {
                // A player whose reported age is from 1 to 17 has the activity closed on logout,
                // and Unity is not told. The default -1 and ages of 18 or more send
                // LogoutAccountResp instead.
                if (UnityPlayerActivity.this.playerAge > 0 && UnityPlayerActivity.this.playerAge < 18) {
                    UnityPlayerActivity.this.finish();
                    return;
                }
                Log.d(UnityPlayerActivity.this.TAG, "setLogoutNotifier onSuccess: ");
                // The empty third argument means the Unity method gets an empty string.
                UnityPlayer.UnitySendMessage("Driver", "LogoutAccountResp", "");
                Log.d(UnityPlayerActivity.this.TAG, "setLogoutNotifier onSuccess: end");
            }

            @Override // com.quicksdk.notifier.LogoutNotifier
            public void onFailed(String message, String logMsg) {
                Log.e(UnityPlayerActivity.this.TAG, "注销失败:" + message);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override // com.quicksdk.notifier.SwitchAccountNotifier
            public void onSuccess(UserInfo userInfo) {
                // A null user is ignored, and Unity is not told anything.
                if (userInfo != null) {
                    Log.e(UnityPlayerActivity.this.TAG, "切换账号成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                    // Unity first hears that the account changed. It then gets the same login
                    // message as a fresh login, so the new uid and token reach it through
                    // onLoginSuccess.
                    UnityPlayer.UnitySendMessage("Driver", "SwichAccountResp", "");
                    String msg = "0," + userInfo.getUID() + "," + userInfo.getToken() + ",0,0";
                    UnityPlayer.UnitySendMessage("Driver", "onLoginSuccess", msg);
                    Log.d(UnityPlayerActivity.this.TAG, "SwitchAccount uid: " + userInfo.getUID());
                }
            }

            @Override // com.quicksdk.notifier.SwitchAccountNotifier
            public void onFailed(String message, String logMsg) {
                Log.e(UnityPlayerActivity.this.TAG, "切换账号失败:" + message);
            }

            @Override // com.quicksdk.notifier.SwitchAccountNotifier
            public void onCancel() {
                Log.d(UnityPlayerActivity.this.TAG, "取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override // com.quicksdk.notifier.PayNotifier
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // The payment callbacks only log. Unity is not notified of the result.
                Log.d(UnityPlayerActivity.this.TAG, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
            }

            @Override // com.quicksdk.notifier.PayNotifier
            public void onCancel(String cpOrderID) {
                Log.d(UnityPlayerActivity.this.TAG, "支付取消，cpOrderID:" + cpOrderID);
            }

            @Override // com.quicksdk.notifier.PayNotifier
            public void onFailed(String cpOrderID, String message, String trace) {
                Log.e(UnityPlayerActivity.this.TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override // com.quicksdk.notifier.ExitNotifier
            public void onSuccess() {
                // Closes the activity after the SDK reports a successful exit. Both exit paths
                // started by exit() end here.
                UnityPlayerActivity.this.finish();
            }

            @Override // com.quicksdk.notifier.ExitNotifier
            public void onFailed(String message, String logMsg) {
                Log.d(UnityPlayerActivity.this.TAG, "退出失败：" + message);
            }
        });
    }

    @Override // com.unity3d.player.IUnityPlayerLifecycleEvents
    public void onUnityPlayerUnloaded() {
        // When the Unity player unloads, the task goes to the background rather than being
        // finished.
        moveTaskToBack(true);
    }

    @Override // com.unity3d.player.IUnityPlayerLifecycleEvents
    public void onUnityPlayerQuitted() {
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent. It is then passed to the
        // player and to the SDK.
        setIntent(intent);
        this.mUnityPlayer.newIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // The Unity player is destroyed before the activity's own teardown. The SDK is told last.
        this.mUnityPlayer.destroy();
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
        // In resizable multi-window mode the player pauses in onStop, and in that case onPause
        // skips the pause. The SDK is notified in both cases.
        if (!MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }
        this.mUnityPlayer.pause();
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
        if (!MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }
        this.mUnityPlayer.resume();
    }

    @Override // android.app.Activity
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
        // This check is the inverse of the one in onStop and onStart, so each pause and resume
        // reaches the player from exactly one callback.
        if (MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }
        this.mUnityPlayer.pause();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
        if (MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }
        this.mUnityPlayer.resume();
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks2
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL is forwarded; other trim levels are not.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override // android.app.Activity
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity. All other key events take the normal
        // dispatch path.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return this.mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up event goes straight to Unity, with no default dispatch.
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the exit flow, and the event is still passed on to Unity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back -> exit
            exit();
        }
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override // android.app.Activity
    public boolean onTouchEvent(MotionEvent event) {
        // Touch and generic motion events are passed to Unity, and its return value decides
        // whether they count as handled.
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override // android.app.Activity
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    /**
     * Always returns an empty string.
     */
    public String GetUid() {
        return "";
    }

    /**
     * Returns the "unity" extra unchanged. Subclasses can override this to alter the arguments
     * before the player starts.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }
}
