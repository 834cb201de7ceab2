/*
 * Holds one adapter in a static field, set by init, and routes calls that JS names as strings to
 * that adapter's single-String methods by reflection. Each abstract method gets the raw JSON text
 * from JS, and the lifecycle hooks do nothing by default, so an adapter overrides only those its
 * SDK needs. init must have run before callChannel, or the field is still null and the call fails
 * with a NullPointerException.
 */
package com.common.hummingbird.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Base of a channel adapter. The game's JS reaches the channel that init registered through
 * callChannel, which the engine calls by reflection.
 */
public abstract class FNSDKClass {
    /**
     * Only the latest init counts: a second adapter's init replaces the first for all later calls.
     */
    private static FNSDKClass channel;

    /**
     * Calls the registered channel's public method of that name with the JSON string from JS.
     * Answers what isSdkInit and hasADVideo give, false for the other methods.
     */
    public static boolean callChannel(String method, String jsonStr) throws ReflectiveOperationException {
        // getMethod finds only public methods with exactly one String parameter, so onBackPressed
        // can't be reached this way. An unknown name throws NoSuchMethodException, and an
        // exception inside the method arrives wrapped in InvocationTargetException.
        Object result = channel.getClass().getMethod(method, String.class).invoke(channel, jsonStr);
        return Boolean.TRUE.equals(result);
    }

    public void init(Context context) {
        // A subclass that overrides init must call super.init, or callChannel never reaches it.
        channel = this;
    }

    public abstract void sdkLogin(String jsonStr);
    public abstract void ppp(String str);
    public abstract void submitDataUserInfo(String jsonStr);
    public abstract void switchAccount(String jsonStr);
    public abstract void sdkIsInit(String jsonStr);
    public abstract void logout(String jsonStr);
    public abstract void advertisement(String jsonStr);
    public abstract void registLogOutCallBack(String jsonStr);
    public abstract void registSwitchAccountCallBack(String jsonStr);
    public abstract boolean hasADVideo(String jsonStr);
    public abstract boolean isSdkInit(String jsonStr);
    public abstract void onBackPressed();

    public void onStart() { }
    public void onRestart() { }
    public void onPause() { }
    public void onResume() { }
    public void onStop() { }
    public void onDestroy() { }
    public void onNewIntent(Intent intent) { }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
