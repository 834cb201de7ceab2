/*
 * Drives the Quick adapter end to end under Robolectric. Each test starts a fresh AppActivity and
 * calls the adapter through FNSDKClass.callChannel as JS would. It plays the channel's side by
 * firing the notifiers the adapter registered on QuickSDK. It then checks the scripts the bridge
 * stub recorded or the objects the stubs kept. The stubs are singletons whose state outlives a
 * test, so launch resets the exit-dialog flag, the Sdk call log and the script list every time.
 */
package org.cocos2dx.javascript;

import static com.common.hummingbird.sdk.FNSDKClass.callChannel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuickTest {
    /**
     * Names sdkCallbacks as the JS receiver, so answers arrive as sdkCallbacks.name(...).
     */
    static final String CB = "{\"callback\":\"sdkCallbacks\"}";
    /**
     * The same list the bridge stub appends to, so clearing it here clears the recorded scripts.
     */
    static final List<String> scripts = org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.scripts;
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void launch() {
        // Reset before the activity is built, because one test turns it on and the QuickSDK
        // singleton keeps the value.
        QuickSDK.getInstance().setShowExitDialog(false);
        // Cleared before setup so the lifecycle test sees only this activity's calls, starting
        // with init.
        Sdk.getInstance().calls.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Cleared after setup so a test's expected list holds only scripts caused by its own
        // calls.
        scripts.clear();
    }

    /**
     * Derives the platform UID and token from uid: user("abc") gives p-abc and t-abc, which the
     * adapter sends to JS as code and token.
     */
    static UserInfo user(String uid) {
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setPlatformUid("p-" + uid);
        user.setToken("t-" + uid);
        return user;
    }

    /**
     * A login has two halves: the sdkLogin call from JS, then the channel's success through the
     * LoginNotifier the adapter registered.
     */
    static void logIn(String json, String uid) throws Exception {
        callChannel("sdkLogin", json);
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user(uid));
    }

    @Test
    public void initReportsSuccessThenFailure() throws Exception {
        // The Sdk stub's init answered success during setup; a later failure notice turns the
        // answer to false.
        assertTrue(callChannel("isSdkInit", "{}"));
        QuickSDK.getInstance().getInitNotifier().onFailed("no network", null);
        assertFalse(callChannel("isSdkInit", "{}"));
    }

    @Test
    public void loginSendsUserToJs() throws Exception {
        logIn(CB, "abc");
        // Exactly one script, sent to the receiver named in the sdkLogin JSON.
        assertEquals(Arrays.asList("sdkCallbacks.loginSuccess("
                + "{\"code\":\"p-abc\",\"token\":\"t-abc\",\"openid\":\"7_abc\",\"time\":0})"), scripts);
    }

    @Test
    public void loginFailureCancelAndNoUser() throws Exception {
        callChannel("sdkLogin", CB);
        QuickSDK.getInstance().getLoginNotifier().onFailed("bad", null);
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        // A success with a null user sends no script, which is why the expected list ends at
        // loginCancel.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(null);
        assertEquals(Arrays.asList("sdkCallbacks.loginFail()", "sdkCallbacks.loginCancel()"), scripts);
    }

    @Test
    public void loginWhileLoggedInLogsOutFirstAndAnswersNewCallback() throws Exception {
        // Registered first so the logout at the end of the test has a receiver.
        callChannel("registLogOutCallBack", "{\"callback\":\"out\"}");
        logIn(CB, "abc");
        scripts.clear();
        // The success goes only to the new receiver, second; sdkCallbacks from the first login
        // gets nothing.
        logIn("{\"callback\":\"second\"}", "xyz");
        assertEquals(Arrays.asList("second.loginSuccess("
                + "{\"code\":\"p-xyz\",\"token\":\"t-xyz\",\"openid\":\"7_xyz\",\"time\":0})"), scripts);
        // the parked login ran once: the next logout reaches JS
        callChannel("logout", "{}");
        // Index 1 because index 0 still holds second's loginSuccess.
        assertEquals("out.logout()", scripts.get(1));
    }

    @Test
    public void logoutReachesJsOnceRegistered() throws Exception {
        callChannel("logout", "{}");
        // The User stub reports the logout at once, but with no callback registered the adapter
        // sends nothing.
        assertTrue(scripts.isEmpty());
        callChannel("registLogOutCallBack", "{\"callback\":\"out\"}");
        callChannel("logout", "{}");
        assertEquals(Arrays.asList("out.logout()"), scripts);
    }

    @Test
    public void switchAccountReachesJsOnceRegistered() throws Exception {
        // A switch before registration is dropped, not queued: only the new user's script appears
        // later.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user("old"));
        assertTrue(scripts.isEmpty());
        callChannel("registSwitchAccountCallBack", "{\"callback\":\"sw\"}");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user("new"));
        assertEquals(Arrays.asList("sw.switchAccout("
                + "{\"code\":\"p-new\",\"token\":\"t-new\",\"openid\":\"7_new\",\"time\":0})"), scripts);
    }

    /**
     * The type picks the action, and the role fields sit nested in stateParams; roleLevel 12 and
     * coinNum 300 are JSON numbers that arrive in GameRoleInfo as the strings 12 and 300.
     */
    static String roleData(String type) {
        return "{\"type\":\"" + type + "\",\"stateParams\":{\"roleId\":\"r1\",\"roleLevel\":12,"
                + "\"roleName\":\"Hero\",\"serverId\":\"s1\",\"serverName\":\"One\",\"coinNum\":300,"
                + "\"createTime\":\"1700000000\"}}";
    }

    @Test
    public void roleDataUploadsFromStateParams() throws Exception {
        callChannel("submitDataUserInfo", roleData("createRole"));
        GameRoleInfo info = User.getInstance().roleInfo;
        // createRole uploads with isCreate true; enterGame below sets it false.
        assertTrue(User.getInstance().isCreate);
        assertEquals(Arrays.asList("r1", "12", "Hero", "s1", "One", "300", "1700000000"),
                Arrays.asList(info.getGameRoleID(), info.getGameUserLevel(), info.getGameRoleName(),
                        info.getServerID(), info.getServerName(), info.getGameBalance(), info.getRoleCreateTime()));
        callChannel("submitDataUserInfo", roleData("enterGame"));
        assertFalse(User.getInstance().isCreate);
        // Cleared so the next assertion shows that levelUpTip uploads nothing.
        User.getInstance().roleInfo = null;
        callChannel("submitDataUserInfo", roleData("levelUpTip"));
        assertNull(User.getInstance().roleInfo);
    }

    @Test
    public void paymentBuildsOrderFromFlatJson() throws Exception {
        // Unlike role data, the payment JSON is flat: role and order fields sit at the top level.
        callChannel("ppp", "{\"serverId\":\"s1\",\"serverName\":\"One\",\"roleName\":\"Hero\",\"roleId\":\"r1\","
                + "\"level\":5,\"createTime\":\"1700000000\",\"coinNum\":300,\"orderId\":\"o-9\","
                + "\"orderName\":\"Gems\",\"price\":6,\"productId\":\"gem6\",\"extra\":\"x\"}");
        OrderInfo order = Payment.getInstance().order;
        assertEquals(Arrays.asList("o-9", "Gems", "gem6", "x"),
                Arrays.asList(order.getCpOrderID(), order.getGoodsName(), order.getGoodsID(), order.getExtrasParams()));
        // From price 6 the adapter sets amount 6 but count 600, so the two order fields do not
        // carry the same value.
        assertEquals(600, order.getCount());
        assertEquals(6, order.getAmount());
        // The flat key level, 5, reaches the role info handed to pay as the string 5.
        assertEquals("5", Payment.getInstance().roleInfo.getGameUserLevel());
        // The Payment stub answers every order with failure, and that failure sends no script to
        // JS.
        assertTrue(scripts.isEmpty());
    }

    @Test
    public void backShowsGameDialogWhoseChoicesExitOrStay() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main looper before the activity's state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backUsesChannelExitWhereItHasOne() {
        // With the channel's own exit dialog on, back skips the game's dialog, and the Sdk stub's
        // exit answers success at once.
        QuickSDK.getInstance().setShowExitDialog(true);
        // Reset so a dialog left by an earlier test can't be taken as shown here.
        ShadowAlertDialog.reset();
        activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesChannelSdk() {
        controller.pause().stop().restart().newIntent(new Intent());
        activity.onActivityResult(1, 2, null);
        controller.destroy();
        // init and onCreate come first because both run during setup's onCreate, and onStart
        // appears twice because restart is followed by start.
        assertEquals(Arrays.asList("init", "onCreate", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onStart", "onNewIntent", "onActivityResult", "onDestroy"), Sdk.getInstance().calls);
    }
}
