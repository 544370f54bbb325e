// Stand-in for the channel SDK's billing (no billing service here): every payment answers unpaid,
// unless a test's own call to setAnswerPaid says otherwise.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean answerPaid = false;

    public static Payment getInstance() {
        return instance;
    }

    public void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i("QuickSDK", "pay " + orderInfo + " role " + roleInfo);
        if (answerPaid) {
            // Answers before pay returns and shows no payment screen, whereas a real QuickSDK
            // payment waits for the player before its notifier is called.
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
