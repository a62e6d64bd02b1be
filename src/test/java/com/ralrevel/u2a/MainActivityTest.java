/*
 * Starts the app's launcher activity under Robolectric, casts it to MainActivity, and checks what
 * it passes to GameUSDK and to Unity. Each test sets the public fields of the shared GameUSDK
 * singleton, drives one method or lifecycle step, and then compares exact, ordered log lines,
 * toasts or started intents. SDK calls are logged under the tag GameUSDK and Unity messages under
 * the tag Unity, so any extra or missing call fails the test.
 */
package com.ralrevel.u2a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.game.usdk.GameUSDK;
import com.game.usdk.model.GameUser;
import com.unity3d.player.UnityPlayer;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the line UnityPlayer.UnitySendMessage logs for object Sdk, method SdkLogoutSuccess;
     * it is expected after a failed login, an account switch and a signed-in logout.
     */
    private static final String LOGOUT = "Sdk / SdkLogoutSuccess / ";
    private final GameUSDK sdk = GameUSDK.getInstance();
    private ActivityController<? extends Activity> controller;
    private MainActivity activity;

    /**
     * Returns the messages for one tag, oldest first; Robolectric clears ShadowLog between tests.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The fields are set before the build so that onCreate already sees them; taking the launcher
     * from the manifest makes the cast below fail unless it is MainActivity.
     */
    @Before
    public void start() throws Exception {
        sdk.platformId = "p1";
        sdk.clientId = "c1";
        sdk.childGameId = "g1";
        sdk.user = new GameUser("u1", "t1");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> named = Class.forName(launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(named.asSubclass(Activity.class), launch).create().start().resume();
        activity = (MainActivity) controller.get();
    }

    @Test
    public void startShowsUnityAndReachesSdk() {
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        // Exactly three lines are expected: startup passes the activity and a null Bundle, and
        // calls nothing else on GameUSDK, not even init.
        assertEquals(List.of("onCreate[" + activity + ", null]", "onStart[]", "onResume[]"), log("GameUSDK"));
    }

    @Test
    public void initToastsOnlyOnFailureAndLoginBeforeInitLogsOut() {
        activity.init();
        assertNull(ShadowToast.getLatestToast());
        sdk.platformId = null;
        activity.init();
        assertEquals("初始化失败，code:1,msg:no platform id", ShadowToast.getTextOfLatestToast());
        // The failed init leaves GameUSDK uninitialised, so login gets loginFail(2, ...); the
        // single Unity line shows the failed init sent Unity nothing.
        activity.login();
        assertEquals("登录失败：\nnot initialised", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(LOGOUT), log("Unity"));
    }

    @Test
    public void accountSwitchInSdkLogsUnityOut() {
        activity.init();
        sdk.switchAccount();
        assertEquals(List.of(LOGOUT), log("Unity"));
    }

    @Test
    public void channelNameIsPlatformId() {
        assertEquals("p1", activity.getChannelName());
    }

    @Test
    public void loginSendsUserLeavingOutNullAndLogoutOnlyWhenSignedIn() {
        // A null childGameId must be left out of the login JSON; the second logout finds nobody
        // signed in, gets logoutFail(4, ...) and must send Unity nothing.
        sdk.childGameId = null;
        activity.init();
        activity.login();
        activity.logout();
        activity.logout();
        String user = "{\"uid\":\"u1\",\"token\":\"t1\",\"client_id\":\"c1\"}";
        assertEquals(List.of("Sdk / SdkLoginSuccess / " + user, LOGOUT), log("Unity"));
    }

    @Test
    public void reportDataMapsWholeRecordOrNothing() {
        String json = "{event_type:2,group_id:g,group_name:gn,role_id:r,role_name:rn,guide_name:pn,vip_lv:3,"
                + "balance:10,role_lv:5,role_score:99,role_create_time:t,coin:c}";
        // Renaming coin to coins leaves a key missing, so nothing is reported, and balance x must
        // throw. Three startup lines plus one reportData give 4.
        activity.reportData(json);
        activity.reportData(json.replace("coin", "coins"));
        assertThrows(NumberFormatException.class, () -> activity.reportData(json.replace("balance:10", "balance:x")));
        List<String> calls = log("GameUSDK");
        // Traced: event_type 2 becomes dataType 1002, guide_name pn becomes partyName and
        // role_score 99 becomes power; roleType, roleBronLevel, roleLevelMTime and consumeCoin
        // take fixed values.
        assertEquals("reportData[{dataType=1002, zoneId=g, zoneName=gn, roleId=r, roleName=rn, partyName=pn, vipLevel=3,"
                + " balance=10, roleType=, roleLevel=5, roleBronLevel=0, power=99, roleCTime=t, roleLevelMTime=-1,"
                + " totleCoin=c, consumeCoin=0}]", calls.get(calls.size() - 1));
        assertEquals(4, calls.size());
    }

    @Test
    public void exitFinishesAndExitsWithZero() {
        // System.exit would end the test JVM, so this manager throws instead, carrying the status,
        // and allows every other check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) { }

            @Override
            public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class, activity::exit).getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // exit threw at System.exit, so finish must have been called before it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openWebViewViewsUrl() {
        activity.openWebView("https://example.com/a");
        // GameUSDK starts an ACTION_VIEW intent on the activity saved in its onCreate, which is
        // this one.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());
    }

    @Test
    public void lifecycleReachesSdk() {
        Intent intent = new Intent("next");
        Configuration config = new Configuration();
        controller.pause().stop().restart();
        activity.onNewIntent(intent);
        activity.onActivityResult(7, -1, intent);
        activity.onConfigurationChanged(config);
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        controller.destroy();
        // subList(3) skips the startup lines; onActivityResult must also log its request code once
        // through LoggerU.
        List<String> calls = log("GameUSDK");
        assertEquals(List.of("onPause[]", "onStop[]", "onRestart[]", "onStart[]", "onNewIntent[" + intent + "]",
                "onActivityResult[7, -1, " + intent + "]", "onConfigurationChanged[" + config + "]",
                "onRequestPermissionsResult[3, [p], [0]]", "onDestroy[]"), calls.subList(3, calls.size()));
        assertEquals(List.of("activity onActivityResult() be called! requestCode:7"), log("LoggerU"));
    }
}
