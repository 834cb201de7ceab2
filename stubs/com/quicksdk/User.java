// Stand-in for the QuickSDK channel SDK (sign-in and billing), which no registry serves.
// There is no login screen: whoever plays the player answers through QuickSDK's LoginNotifier.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;

public class User {
    private static final User instance = new User();
    public GameRoleInfo roleInfo;
    public boolean isCreate;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        System.out.println("User.login: waiting for the player's answer");
    }

    public void logout(Activity activity) {
        System.out.println("User.logout");
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        System.out.println("User.setGameRoleInfo: " + info.getGameRoleName() + " isCreate=" + isCreate);
        roleInfo = info;
        this.isCreate = isCreate;
    }
}
