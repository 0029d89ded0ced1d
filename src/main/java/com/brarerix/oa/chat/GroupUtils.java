/*
 * Opens the group member screen for a result, passing the group id, role, title, member count and
 * page mode as extras; the caller's requestCode identifies the reply in onActivityResult.
 */
package com.brarerix.oa.chat;

import android.app.Activity;
import android.content.Intent;

import com.brarerix.oa.chat.activity.groupmember.GroupMemberActivity;

public class GroupUtils {

    public static void jumpToGroupMember(Activity activity, String groupId, int role, String titleName, int pageMode, int num, int requestCode) {
        Intent intent = new Intent(activity, GroupMemberActivity.class);
        intent.putExtra("id", groupId);
        intent.putExtra("type", role);
        intent.putExtra("title", titleName);
        intent.putExtra("num", num);
        intent.putExtra("page_mode", pageMode);
        activity.startActivityForResult(intent, requestCode);
    }
}
