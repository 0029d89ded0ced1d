/*
 * Computes per-item offsets so that a list using GridLayoutManager gets equal gaps and equal-width
 * columns. The four dp settings are converted to pixels on every call, using the parent's display
 * metrics. Horizontal offsets depend only on the column and vertical offsets only on the row, and
 * both come from the adapter position, so every item is assumed to take exactly one span.
 */
package com.brarerix.common.market.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 网格列表的等间距分隔：列与列之间留 gapHorizontal，行与行之间留 gapVertical，整个网格左右留
 * sectionEdgeHPadding、上下留 sectionEdgeVPadding；各列的宽度保持相同。参数单位为 dp。
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private final float gapHorizontalDp;
    private final float gapVerticalDp;
    private final float sectionEdgeHPaddingDp;
    private final float sectionEdgeVPaddingDp;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp,
                                               float sectionEdgeHPaddingDp, float sectionEdgeVPaddingDp) {
        this.gapHorizontalDp = gapHorizontalDp;
        this.gapVerticalDp = gapVerticalDp;
        this.sectionEdgeHPaddingDp = sectionEdgeHPaddingDp;
        this.sectionEdgeVPaddingDp = sectionEdgeVPaddingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) || parent.getAdapter() == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int itemCount = parent.getAdapter().getItemCount();
        int gapH = px(parent, gapHorizontalDp);
        int gapV = px(parent, gapVerticalDp);
        int edgeH = px(parent, sectionEdgeHPaddingDp);
        int edgeV = px(parent, sectionEdgeVPaddingDp);

        // 每个条目分到的左右留白之和相同：(2 * 边距 + (列数 - 1) * 列间距) / 列数
        int eachWidth = (2 * edgeH + (spanCount - 1) * gapH) / spanCount;
        // Example with 3 columns, edgeH 12 and gapH 6: eachWidth is 12, so left/right become 12/0,
        // 6/6 and 0/12. Neighbours then sum to 6, and both outer edges get 12.
        int column = position % spanCount;
        int left = edgeH + column * (gapH - eachWidth);
        int right = eachWidth - left;

        int row = position / spanCount;
        // With 7 items in 3 columns, lastRow is 6 / 3 = 2, so only position 6 gets the bottom
        // edge.
        int lastRow = (itemCount - 1) / spanCount;
        // Inner rows take half the row gap on each side, so two adjacent rows add up to gapV, or
        // one pixel less when gapV is odd.
        int top = row == 0 ? edgeV : gapV / 2;
        int bottom = row == lastRow ? edgeV : gapV / 2;
        outRect.set(left, top, right, bottom);
    }

    private static int px(View view, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                view.getResources().getDisplayMetrics());
    }
}
