/*
 * Handles push notification callbacks from the Rong push SDK. Arrival returns false and takes no
 * action. A tap reopens the app at HomeActivity with a "clickNotification" extra set to true.
 * Third-party push state changes go straight to the parent class.
 */
package com.brarerix.esp.broad_cast;

import android.content.Context;
import android.content.Intent;

import com.brarerix.esp.ui.home.HomeActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("clickNotification", true);
        // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TASK drops any
        // existing back stack, so HomeActivity becomes the task's only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
    }

}
