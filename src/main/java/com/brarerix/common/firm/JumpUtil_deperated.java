/*
 * Builds intents for the firm comment and firm appeal screens and starts them from the application
 * context instead of an activity. Each method gets its intent from the target activity's static
 * factory, adds the new-task flag and launches it. No state is kept between calls.
 */
package com.brarerix.common.firm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.firm.firm_appeal.FirmAppealActivity;
import com.brarerix.common.firm.firm_comment.FirmCommentActivity;

public class JumpUtil_deperated {

    public static final String TAG = JumpUtil_deperated.class.getSimpleName();

    public void jump2FirmCommentActivity(String compamyId, String companyName, String icon, String teamName) {
        Context context = BaseApplication.getApp();
        // Long.parseLong throws NumberFormatException on a null, empty or non-numeric company id,
        // so callers must pass digits only.
        Intent intent = FirmCommentActivity.startFirmCommentActivity(context, Long.parseLong(compamyId), companyName, icon, teamName);
        // Starting an activity from a non-activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void appealFun(String signInfoId, Long commentId, String company) {
        Log.d(TAG, "appealFun");
        Context context = BaseApplication.getApp();
        Intent intent = FirmAppealActivity.startFirmAppealActivity(context, signInfoId, commentId, company);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
