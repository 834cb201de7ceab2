// Stand-in for the QuickSDK channel SDK (sign-in and billing), which no registry serves.
// Billing is not rebuilt: every order is kept and answered unpaid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    public OrderInfo order;
    public GameRoleInfo roleInfo;

    public static Payment getInstance() {
        return instance;
    }

    /**
     * Answers before returning and shows nothing, unlike QuickSDK, whose payment screen answers
     * later.
     */
    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        System.out.println("Payment.pay: " + order.getCpOrderID() + " unpaid");
        this.order = order;
        this.roleInfo = roleInfo;
        QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", null);
    }
}
