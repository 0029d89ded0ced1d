/*
 * Static helpers that give a RecyclerView a grid layout manager: five columns for images, six for
 * joined members, or a count the caller chooses.
 */
package com.brarerix.oa.meeting.meetingCommonality;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Function:会议模块中的工具类
 */
public class MeetingUtils {


    /**
     * Each call replaces any layout manager the view already had.
     */
    public static void initImgRecycler(Context context, RecyclerView recyclerView) {
        GridLayoutManager memberLayoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(memberLayoutManager);
    }

    /**
     * 初始化 GridLaoutManager
     *
     * @param spanCount    绑定几个条目
     */

    public static void initGridLaoutManager(Context context, RecyclerView recyclerView, int spanCount) {
        // spanCount must be at least 1, or GridLayoutManager throws IllegalArgumentException.
        GridLayoutManager memberLayoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(memberLayoutManager);
    }


    public static void initJoinMeetingMemberRecycler(Context context, RecyclerView recyclerView) {
        GridLayoutManager memberLayoutManager = new GridLayoutManager(context, 6);
        recyclerView.setLayoutManager(memberLayoutManager);
    }

}
