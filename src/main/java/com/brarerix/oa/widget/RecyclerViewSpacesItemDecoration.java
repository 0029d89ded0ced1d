/*
 * Gives every RecyclerView item the same pixel offsets on each side, read from a map the caller
 * supplies. getItemOffsets asks value for each side, and value turns a missing map or key into 0.
 */
package com.brarerix.oa.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * 按给定的像素值给每个条目四周留出间距。
 * key：top_decoration、bottom_decoration、left_decoration、right_decoration，未给出的方向为 0。
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    public static final String TOP_DECORATION = "top_decoration";
    public static final String BOTTOM_DECORATION = "bottom_decoration";
    public static final String LEFT_DECORATION = "left_decoration";
    public static final String RIGHT_DECORATION = "right_decoration";

    /**
     * The map is kept by reference, not copied. Changes the caller makes later apply the next time
     * offsets are asked for.
     */
    private final HashMap<String, Integer> mSpaceValueMap;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaceValueMap) {
        this.mSpaceValueMap = spaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets do not depend on the item's adapter position, so first and last items get the
        // same spacing.
        outRect.top = value(TOP_DECORATION);
        outRect.bottom = value(BOTTOM_DECORATION);
        outRect.left = value(LEFT_DECORATION);
        outRect.right = value(RIGHT_DECORATION);
    }

    private int value(String key) {
        // With a null map every side gets 0 px. An absent key, such as an unset right key, also
        // gives 0.
        if (mSpaceValueMap == null) {
            return 0;
        }
        Integer value = mSpaceValueMap.get(key);
        return value == null ? 0 : value;
    }
}
