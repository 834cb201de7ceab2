/*
 * Runs one session through the adapter as a walkthrough that prints the stubs' messages and the
 * scripts sent to JS instead of asserting. It registers a logout callback, logs in, and has the
 * channel answer with player1. It then uploads role data, places an order and logs out, and
 * finally exits through the game's dialog.
 */
package org.cocos2dx.javascript;

import static com.common.hummingbird.sdk.FNSDKClass.callChannel;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.quicksdk.QuickSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: mvn -q test -Dtest=StartExample. The game's JS part goes through the bridge, the player's through the channel. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void play() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        String cb = "{\"callback\":\"sdkCallbacks\"}";
        callChannel("registLogOutCallBack", cb);
        callChannel("sdkLogin", cb);
        QuickSDK.getInstance().getLoginNotifier().onSuccess(QuickTest.user("player1"));
        callChannel("submitDataUserInfo", QuickTest.roleData("enterGame"));
        callChannel("ppp", "{\"serverId\":\"s1\",\"roleId\":\"r1\",\"level\":12,\"coinNum\":300,"
                + "\"orderId\":\"o-1\",\"orderName\":\"60 gems\",\"price\":6,\"productId\":\"gem60\"}");
        // The JSON passed here does not direct the answer: as QuickTest shows, the logout script
        // goes to the callback registered at the start.
        callChannel("logout", cb);
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Prints true once the positive button has finished the activity.
        System.out.println("activity finished: " + activity.isFinishing());
    }
}
