/*
 * Connects a Cocos2d-x game's script layer to the QuickSDK channel SDK. Script requests arrive as
 * JSON strings through the FNSDKClass overrides. Replies go back by building a JS2Native from the
 * JSON saved for that request and invoking a named function on it. init must run first: it stores
 * the activity, registers the notifiers and starts the SDK, and login, logout, account-switch and
 * exit results then arrive asynchronously on those notifiers. The saved JSON strings, the isLogin
 * flag and the one-shot logoutCb are the state that request methods and notifiers share, and each
 * lifecycle override forwards its event to the SDK after the base class handles it.
 */
package sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.common.hummingbird.bridge.JS2Native;
import com.common.hummingbird.bridge.Native2JS;
import com.common.hummingbird.sdk.FNSDKClass;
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

import org.cocos2dx.javascript.AppActivity;

public class Quick extends FNSDKClass {
    UserInfo userInfo;
    /**
     * Set only in init, and every SDK call below passes it as the activity, so init must run
     * before any of them.
     */
    AppActivity appActivity;
    /**
     * Set true when a login succeeds and false when a logout succeeds; sdkLogin reads it to decide
     * whether a logout must come first.
     */
    boolean isLogin = false;
    /**
     * Holds the result of the latest init notifier callback; isSdkInit reports it to the script.
     */
    boolean isInit  = false;
    /**
     * One-shot action that the logout notifier runs in place of the script's logout callback and
     * then clears.
     */
    public LoginCallback logoutCb = null;
    public interface LoginCallback{
        void work();
    }

    /**
     * JSON of the latest sdkLogin request; every login notifier reply is built from it, so a newer
     * request redirects replies that are still pending.
     */
    private String loginJson;
    /**
     * Stays null until the script registers it, and while null the matching notifier sends nothing
     * to the script.
     */
    private String logoutJson;
    private String switchJson;
    /**
     * Builds the login reply with code set to the platform uid, the token, openid set to the
     * channel type plus "_" plus the UID, and time fixed at 0. For example, channel type 12 and
     * UID "abc" give the openid "12_abc".
     */
    private void LoginCallBack(UserInfo mUserInfo){

        isLogin = true;
        JS2Native jsn = new JS2Native(loginJson);
        Native2JS js=new Native2JS();

        js.addString("code", mUserInfo.getPlatformUid());
	    js.addString("token", mUserInfo.getToken());

	// Concatenating with an empty string turns the channel type into text so it can prefix the
	// UID.
	String channelType = ""+Extend.getInstance().getChannelType();
		
		js.addString("openid",channelType+"_"+mUserInfo.getUID());



        System.out.println("openid:"+channelType+"_"+mUserInfo.getUID()+"_"+mUserInfo.getPlatformUid());

        js.addNumber("time",0);
        jsn.invokeFunction("loginSuccess",js);
    }
    @Override
    public void sdkLogin(String jsonStr){
        System.out.println("sdkLogin---------------");
        // When already logged in, the new login is deferred into logoutCb and starts only after
        // the logout notifier reports success. If that logout fails, logoutCb stays set and fires
        // on the next successful logout.
        if(isLogin){
            // 已登录时先注销，注销成功后再登录
            logoutCb = new LoginCallback(){
                @Override
                public void work() {
                QuickLogin(jsonStr);
                }
            };
            logout(jsonStr);
        }else{
            QuickLogin(jsonStr);
        }
    }
    /**
     * loginJson is recorded before the SDK login starts so that the notifier replies to this
     * request.
     */
    private void QuickLogin(String jsonStr){

        System.out.println("QuickLogin---------------");
        loginJson = jsonStr;
        User.getInstance().login(appActivity);
    }
    @Override
    public void init(Context context) {
        super.init(context);
        // The cast requires the context to be an AppActivity; any other context throws
        // ClassCastException here.
        final AppActivity activity = (AppActivity)context;
        appActivity = activity;
        QuickSDK.getInstance().setIsLandScape(false);
        // Each setter returns an object that takes the next setter, so all notifiers are
        // registered in one chain before the SDK is initialised below.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                //初始化成功
                System.out.println("onSuccess");
                isInit = true;
            }

            @Override
            public void onFailed(String message, String throwable) {
                //初始化失败
                System.out.println("onFailed");
                isInit = false;
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                System.out.println("setLoginNotifier onSuccess---------------");
                // A success with null user info sends nothing to the script and leaves isLogin
                // unchanged.
                if(userInfo != null){
                    //渠道SDK调用成功而且userInfo不为空的情况下
                    LoginCallBack(userInfo);
                }
            }

            @Override
            public void onFailed(String arg0, String arg1) {
                //登录失败
                JS2Native jsn = new JS2Native(loginJson);
                // Failure and cancel reply with null arguments, so the script receives no error
                // details.
                jsn.invokeFunction("loginFail",null);
            }

            @Override
            public void onCancel() {
                //取消登录
                JS2Native jsn = new JS2Native(loginJson);
                jsn.invokeFunction("loginCancel",null);
            }

        }).setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                //注销成功（游戏的切换账号，就在成功后进行）
                isLogin = false;
                // A pending re-login takes priority: it runs, is cleared so it cannot fire twice,
                // and the script's logout callback is skipped for this logout.
                if(logoutCb != null) {
                    logoutCb.work();
                    logoutCb = null;
                    return;
                }
                if(logoutJson == null) return;
                JS2Native jsn = new JS2Native(logoutJson);
                jsn.invokeFunction("logout",null);
            }

            @Override
            public void onFailed(String arg0, String arg1) {
                //注销失败
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                //切换账号成功

                System.out.println("SwitchAccountNotifier onSuccess---------------");


                // Without a registered switch callback, the new account is neither reported nor
                // stored.
                if(switchJson == null) {
                    System.out.println("SwitchAccountNotifier onSuccess---------------1");
                    return;
                }

                System.out.println("SwitchAccountNotifier onSuccess---------------2");
                JS2Native jsn = new JS2Native(switchJson);
                Native2JS js=new Native2JS();
                // Uses the same payload layout as LoginCallBack but calls "switchAccout" instead,
                // and it does not change isLogin.
                js.addString("code", userInfo.getPlatformUid());

                js.addString("token", userInfo.getToken());

	String channelType = ""+Extend.getInstance().getChannelType();
		js.addString("openid",channelType+"_"+userInfo.getUID());


                System.out.println("openid:"+channelType+"_"+userInfo.getUID()+"_"+userInfo.getPlatformUid());
                js.addNumber("time",0);
                jsn.invokeFunction("switchAccout",js);
            }

            @Override
            public void onFailed(String s, String s1) {
                System.out.println("SwitchAccountNotifier onFailed---------------");
                //切换账号失败
            }

            @Override
            public void onCancel() {
                System.out.println("SwitchAccountNotifier onCancel---------------");
                //切换账号被取消
            }
        }).setPayNotifier(new PayNotifier() {
            // The pay callbacks are empty, so payment results never reach the script through this
            // class.
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                //支付成功
            }
            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                //支付失败
            }
            @Override
            public void onCancel(String cpOrderID) {
                //取消支付
            }
        }).setExitNotifier(new ExitNotifier() {
            // The activity is finished only after the SDK confirms the exit.
            @Override
            public void onSuccess() {
                System.out.println("收到quick ExitNotifier---------------");
                //退出游戏
                activity.finish();
            }

            @Override
            public void onFailed(String arg0, String arg1) {
                //退出失败
            }
        });
        // Runs after the notifier chain so that the init notifier is already registered when the
        // SDK reports its init result.
        Sdk.getInstance().init(activity, "YOUR_QUICK_PRODUCT_CODE", "YOUR_QUICK_PRODUCT_KEY");
        Sdk.getInstance().onCreate(activity);
    }
    /**
     * Only the "upRoleLevel", "createRole" and "enterGame" types upload role data; any other type
     * is ignored. The role fields come from stateParams, a JSON string nested inside the request
     * that is parsed a second time.
     */
    public void setUserInfo(final String str){
        JS2Native jsn = new JS2Native(str);
        String type = jsn.getString("type");
        if(type.equals("upRoleLevel") ||type.equals("createRole")||type.equals("enterGame"))
        {
            String eventPrams = jsn.getString("eventPrams");
            String stateParams = jsn.getString("stateParams");
            JS2Native stateJsn = new JS2Native(stateParams);
            String roleId = stateJsn.getString("roleId");
            // The numeric level becomes text for the SDK, so a roleLevel of 5 is sent as "5".
            String roleLevel =Integer.toString(stateJsn.getNumber("roleLevel"));
            String roleName = stateJsn.getString("roleName");
            String serverId = stateJsn.getString("serverId");
            String serverName = stateJsn.getString("serverName");
            Integer coinNum = stateJsn.getNumber("coinNum");
            //创建角色信息
            GameRoleInfo info = new GameRoleInfo();
            // 当前登录的游戏区
            info.setServerID(serverId);
            //  当前登录的游戏区名称
            info.setServerName(serverName);
            //  游戏角色name
            info.setGameRoleName(roleName);
            // 游戏角色ID
            info.setGameRoleID(roleId);
            //  游戏角色等级
            info.setGameUserLevel(roleLevel);
            //  角色vip等级
            info.setVipLevel("0");
            // 当前用户的游戏币数量
            info.setGameBalance(Integer.toString(coinNum));
            info.setGameUserLevel(roleLevel);
            // 工会名称
            info.setPartyName("0");
            //角色的创建时间
            info.setRoleCreateTime(stateJsn.getString("createTime"));
            // 工会ID
            info.setPartyId("0");
            //角色性别
            info.setGameRoleGender("0");

            // 角色战力值
            info.setGameRolePower("0");
            // 处于工会/帮派的角色ID
            info.setPartyRoleId("0");
            //  处于工会/帮派的角色的名称
            info.setPartyRoleName("0");

            // 角色所属的职业ID
            info.setProfessionId("0");
            // 角色所属的职业
            info.setProfession("0");
            info.setFriendlist("无");

            // Only "createRole" uploads as a new role; "upRoleLevel" and "enterGame" upload as
            // updates of an existing role.
            boolean isCreateRole = type.equals("createRole");

            // 上传角色信息，新角色时isCreate为true
            User.getInstance().setGameRoleInfo(appActivity, info, isCreateRole);
        }
    }

    @Override
    public void ppp(final String str)
    {
        JS2Native jsn = new JS2Native(str);



        GameRoleInfo info = new GameRoleInfo();
        String serverId = jsn.getString("serverId");
        // 当前登录的游戏区
        info.setServerID(serverId);
        //  当前登录的游戏区名称
        info.setServerName(jsn.getString("serverName"));
        //  游戏角色name
        info.setGameRoleName(jsn.getString("roleName"));
        // 游戏角色ID
        info.setGameRoleID(jsn.getString("roleId"));
        //  游戏角色等级
        info.setGameUserLevel(Integer.toString(jsn.getNumber("level")));
        //角色的创建时间
        info.setRoleCreateTime(jsn.getString("createTime"));
        //  角色vip等级
        info.setVipLevel("0");
        // 当前用户的游戏币数量
        info.setGameBalance(Integer.toString(jsn.getNumber("coinNum")));
        // 工会名称
        info.setPartyName("0");


        //创建订单
        final OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(jsn.getString("orderId"));//订单id
        orderInfo.setGoodsName(jsn.getString("orderName")); //商品名称
        orderInfo.setGoodsDesc(jsn.getString("orderName")); //商品描述
        // Both values derive from price: a price of 6 sets a count of 600 and an amount of 6.
        orderInfo.setCount(jsn.getNumber("price")*100);//购买数量
        orderInfo.setAmount(jsn.getNumber("price"));//购买总价
        orderInfo.setGoodsID(jsn.getString("productId"));//商品id
        orderInfo.setExtrasParams(jsn.getString("extra"));//SDK 透传参数

        // 支付
        Payment.getInstance().pay(appActivity, orderInfo, info);
    }

    @Override
    public void submitDataUserInfo(String jsonStr) {
        setUserInfo(jsonStr);
    }

    @Override
    public void switchAccount(String jsonStr) { }

    @Override
    public void sdkIsInit(String jsonStr) {

    }

    @Override
    public void logout(String jsonStr) {
        // jsonStr is not used here; the outcome arrives on the LogoutNotifier, which either runs
        // logoutCb or calls the registered script callback.
        User.getInstance().logout(appActivity);
    }

    @Override
    public void advertisement(String jsonStr) {

    }

    @Override
    public void registLogOutCallBack(String jsonStr) {
        logoutJson = jsonStr;
    }

    @Override
    public void registSwitchAccountCallBack(String jsonStr) {
        switchJson = jsonStr;
    }

    @Override
    public boolean hasADVideo(String jsonStr) {
        // Always reports that no ad video is available.
        return false;
    }

    @Override
    public boolean isSdkInit(String jsonStr) {
        System.out.println("isSdkInit:"+isInit);
        return isInit;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle method calls the base class first and then forwards the same event to the
        // SDK.
        Sdk.getInstance().onStart(appActivity);
    }
    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(appActivity);
    }
    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(appActivity);
    }
    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(appActivity);
    }
    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(appActivity);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(appActivity);
    }
    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }
    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed:"+QuickSDK.getInstance().isShowExitDialog());
        // When the channel supplies its own exit dialog, the exit goes straight to the SDK;
        // otherwise the game asks for confirmation first.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(appActivity);
        } else {
        // 渠道不提供退出框时，使用游戏自己的退出确认框
        new AlertDialog.Builder(appActivity).setTitle("退出").setMessage("是否退出游戏?")
            .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming asks the SDK to exit, and the activity closes only when the
                    // ExitNotifier then reports success. Cancel just dismisses the dialog.
                    Sdk.getInstance().exit(appActivity);
                }
            }).setNegativeButton("取消",null).show();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(appActivity, requestCode, resultCode, data);
    }
}
