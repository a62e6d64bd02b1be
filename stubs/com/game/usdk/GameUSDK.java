// Stand-in for the game SDK, a sign-in service that is not rebuilt here. Its side (settings, the account that its login
// screen returns) is set by the caller through the public fields; every call it gets is written to the log, tag GameUSDK.
package com.game.usdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUSwitchAccountListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUser;

import java.util.Arrays;

public class GameUSDK {
    private static final GameUSDK INSTANCE = new GameUSDK();
    public String platformId;
    public String clientId;
    public String childGameId;
    public GameUser user;
    private boolean initialised;
    private GameUser signedIn;
    private Activity activity;
    private GameUSwitchAccountListener switchAccountListener;

    public static GameUSDK getInstance() { return INSTANCE; }

    private static void log(String call, Object... args) { Log.i("GameUSDK", call + Arrays.deepToString(args)); }

    public void setSwitchAccountListener(GameUSwitchAccountListener listener) {
        log("setSwitchAccountListener", listener);
        switchAccountListener = listener;
    }

    public void init(Activity activity, GameUInitListener listener) {
        log("init", activity);
        initialised = platformId != null;
        if (initialised) {
            listener.initSuccess();
        } else {
            listener.initFail(1, "no platform id");
        }
    }

    public String getPlatformId() {
        log("getPlatformId");
        return platformId;
    }

    public String getClientId() {
        log("getClientId");
        return clientId;
    }

    public String getChildGameId() {
        log("getChildGameId");
        return childGameId;
    }

    public void login(Activity activity, GameULoginListener listener) {
        log("login", activity);
        if (!initialised) {
            listener.loginFail(2, "not initialised");
        } else if (user == null) {
            listener.loginFail(3, "no account");
        } else {
            signedIn = user;
            listener.loginSuccess(user);
        }
    }

    public void logout(Activity activity, GameULogoutListener listener) {
        log("logout", activity);
        if (signedIn == null) {
            listener.logoutFail(4, "nobody signed in");
        } else {
            signedIn = null;
            listener.logoutSuccess();
        }
    }

    public void switchAccount() {
        log("switchAccount");
        signedIn = null;
        switchAccountListener.logoutSuccess();
    }

    public void reportData(GameUGameData data) { log("reportData", data); }

    public void exit(Activity activity, GameUExitListener listener) {
        log("exit", activity);
        listener.exitSuccess();
    }

    public void openWebView(String url) {
        log("openWebView", url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        log("onCreate", activity, savedInstanceState);
        this.activity = activity;
    }

    public void onStart() { log("onStart"); }

    public void onRestart() { log("onRestart"); }

    public void onResume() { log("onResume"); }

    public void onPause() { log("onPause"); }

    public void onStop() { log("onStop"); }

    public void onDestroy() { log("onDestroy"); }

    public void onNewIntent(Intent intent) { log("onNewIntent", intent); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult", requestCode, resultCode, data); }

    public void onConfigurationChanged(Configuration newConfig) { log("onConfigurationChanged", newConfig); }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }
}
