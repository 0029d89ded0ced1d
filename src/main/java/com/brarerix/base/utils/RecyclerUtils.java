/*
 * Builds DividerItemDecoration dividers drawn with a given drawable resource and can attach them
 * to a RecyclerView. Vertical dividers are for lists scrolling top to bottom, horizontal ones for
 * side-to-side lists. The Add methods delegate to the matching get method, so each call adds a new
 * decoration, and calling one twice on the same view draws two dividers.
 */
package com.brarerix.base.utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 工具类
 *
 */

public class RecyclerUtils {

    public static void AddVDecoration(Context context, RecyclerView recyclerView, int drawableId) {
        recyclerView.addItemDecoration(getVDecoration(context, drawableId));
    }

    public static void AddHDecoration(Context context, RecyclerView recyclerView, int drawableId) {
        recyclerView.addItemDecoration(getHDecoration(context, drawableId));
    }

    /**
     * 纵向列表
     *
     * @param context
     * @param drawableId
     */
    public static DividerItemDecoration getVDecoration(Context context, int drawableId) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Resources.getDrawable(int) resolves the resource without a theme. The divider's
        // thickness comes from the drawable's intrinsic height for vertical lists, or its
        // intrinsic width for horizontal ones.
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(drawableId));

        return dividerItemDecoration;
    }

    /**
     * 横向列表
     *
     * @param context
     * @param drawableId
     * @return
     */

    public static DividerItemDecoration getHDecoration(Context context, int drawableId) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(drawableId));

        return dividerItemDecoration;
    }

}
