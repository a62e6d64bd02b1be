/*
 * Connects a Unity game to GameUSDK: the Unity side calls the public methods here (init, login,
 * logout, reportData, exit, openWebView, getChannelName), and results go back to a Unity object
 * named "Sdk" through UnitySendMessage as SdkLoginSuccess (with a JSON string) or SdkLogoutSuccess
 * (with an empty string). Every logout path goes through the private logoutSuccess helper,
 * including a failed login and an account switch started inside the SDK. The account-switch
 * listener is only registered when init runs. Each overridden lifecycle or result callback calls
 * the superclass first and then passes the same arguments to the SDK.
 */
package com.ralrevel.u2a;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.game.usdk.GameUSDK;
import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUSwitchAccountListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUser;
import com.game.usdk.xutils.tools.log.LoggerU;
import com.game.usdk.xutils.tools.utils.ToastUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    /**
     * 初始化
     */
    public void init() {
        // Logouts caused by an account switch inside the SDK reach Unity the same way as an
        // explicit logout(), through logoutSuccess.
        GameUSDK.getInstance().setSwitchAccountListener(new GameUSwitchAccountListener() {

            @Override
            public void logoutSuccess() {
                MainActivity.this.logoutSuccess();
            }

            @Override
            public void logoutFail(int code, String msg) {
                Log.e("GameUSDK", "logoutFail,code=" + code + "msg:" + msg);
            }
        });
        GameUSDK.getInstance().init(this, new GameUInitListener() {

            // A successful init is not reported to Unity; only a failure has a visible effect, as
            // a toast with the code and message.
            @Override
            public void initSuccess() {

            }

            @Override
            public void initFail(int code, String msg) {
                ToastUtil.toast(MainActivity.this, "初始化失败，code:" + code + ",msg:" + msg);
            }

        });
    }

    /**
     * 获取渠道号
     */
    public String getChannelName() {
        // The SDK's platform id is returned unchanged as the channel name.
        return GameUSDK.getInstance().getPlatformId();
    }

    /**
     * 登陆
     */
    public void login() {
        GameUSDK.getInstance().login(this, new GameULoginListener() {
            @Override
            public void loginSuccess(GameUser user) {
                String uid = user.getUid();
                String token = user.getToken();
                String clientId = GameUSDK.getInstance().getClientId();
                String childGameId = GameUSDK.getInstance().getChildGameId();
                // putOpt skips a null value, so a null token or child game id leaves that key out
                // of the JSON instead of writing null. Unity receives a string such as
                // {"uid":"..","token":"..","client_id":"..","child_game_id":".."}.
                JSONObject pms = new JSONObject();
                try {
                    pms.putOpt("uid", uid);
                    pms.putOpt("token", token);
                    pms.putOpt("client_id", clientId);
                    pms.putOpt("child_game_id", childGameId);
                } catch (JSONException e) {
                    // If a put throws, the object keeps whatever was added before it and is still
                    // sent below.
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage("Sdk", "SdkLoginSuccess", pms.toString());
            }

            @Override
            public void loginFail(int code, String msg) {
                Log.e("GameUSDK", "loginFail,code=" + code + "msg:" + msg);
                ToastUtil.toast(MainActivity.this, "登录失败：\n" + msg);
                // A failed login also sends SdkLogoutSuccess, so Unity gets the same signal as
                // after a logout.
                logoutSuccess();
            }
        });
    }

    /**
     * 注销
     */
    public void logout() {
        GameUSDK.getInstance().logout(this, new GameULogoutListener() {

            @Override
            public void logoutSuccess() {
                MainActivity.this.logoutSuccess();
            }

            @Override
            public void logoutFail(int code, String msg) {
                Log.e("GameUSDK", "logoutFail,code=" + code + "msg:" + msg);
            }
        });
    }

    /**
     * 数据上报
     */
    public void reportData(String jsonData) {

        try {
            // Every key read below must exist, or getString throws a JSONException, which is
            // caught so nothing is reported. A value that is not a whole number in the parseInt
            // fields throws NumberFormatException, which this catch does not handle.
            JSONObject data = new JSONObject(jsonData);

            // The event type from Unity is shifted by 1000 before it goes to the SDK, so "2"
            // becomes 1002.
            int event_type = Integer.parseInt(data.getString("event_type")) + 1000;

            // The Unity keys are renamed for the SDK: group_id and group_name become the zone,
            // guide_name becomes the party name, role_score becomes power and coin becomes the
            // total charge.
            String server_id = data.getString("group_id");
            String server_name = data.getString("group_name");
            String role_id = data.getString("role_id");
            String role_name = data.getString("role_name");
            String party_name = data.getString("guide_name");
            String vip_level = data.getString("vip_lv");
            int balance = Integer.parseInt(data.getString("balance"));
            int role_level = Integer.parseInt(data.getString("role_lv"));
            int power = Integer.parseInt(data.getString("role_score"));
            String role_create_time = data.getString("role_create_time");
            String totle_charge = data.getString("coin");

            GameUGameData gameData = new GameUGameData();
            gameData.setDataType(event_type); // 上报类型
            gameData.setZoneId(server_id);//string 当前登录的游戏区服ID
            gameData.setZoneName(server_name);// 当前登录的游戏区服名称
            gameData.setRoleId(role_id);// string 角色ID
            gameData.setRoleName(role_name);// string 角色名
            gameData.setPartyName(party_name);// string 帮派名称
            gameData.setVipLevel(vip_level);// 当前用户vip等级
            gameData.setBalance(balance);// 用户游戏币余额
            // Role type, rebirth level, level-change time and consumed coin are not read from the
            // JSON; they always get the fixed values set here.
            gameData.setRoleType("");// string 角色性别, 传空
            gameData.setRoleLevel(role_level);// 角色等级
            gameData.setRoleBronLevel("0");// 角色转生(进阶) 等级，传0
            gameData.setPower(power);// 战斗力
            gameData.setRoleCTime(role_create_time);// 创建角色时间
            gameData.setRoleLevelMTime("-1");// 固定传值-1
            gameData.setTotleCoin(totle_charge);//累计充值
            gameData.setConsumeCoin("0");//消费币，固定传0
            //将参数全部上报给USDK
            GameUSDK.getInstance().reportData(gameData);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 退出
     */
    public void exit() {
        // The listener only handles exitSuccess, which closes this activity and then ends the
        // whole process with System.exit(0).
        GameUSDK.getInstance().exit(this, new GameUExitListener() {
            @Override
            public void exitSuccess() {
                MainActivity.this.finish();
                System.exit(0);
            }
        });
    }

    public void openWebView(String endUrl) {
        // The URL suffix from Unity is passed to the SDK unchanged.
        GameUSDK.getInstance().openWebView(endUrl);
    }

    private void logoutSuccess() {
        // UnitySendMessage is posted to the UI thread here, because logout callbacks from the SDK
        // and the login-failure path all come through this helper.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("Sdk", "SdkLogoutSuccess", "");
            }
        });
    }


    //===========生命周期===============

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle method below runs the superclass handler first and then forwards the same
        // event to the SDK.
        super.onCreate(savedInstanceState);
        GameUSDK.getInstance().onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameUSDK.getInstance().onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        GameUSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameUSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameUSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameUSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameUSDK.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameUSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is logged before the SDK receives the result, so the log shows each
        // result even when the SDK ignores it.
        LoggerU.i("activity onActivityResult() be called! requestCode:" + requestCode);
        GameUSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameUSDK.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Runtime permission results exist from API 23 on; the grant arrays are forwarded unchanged so
     * the SDK can match its own request codes.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GameUSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
