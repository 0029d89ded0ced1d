/*
 * Spaces grid RecyclerView items so the gaps between items and at the outer edges equal the given
 * sizes. It splits cross-axis space across span columns and adds main-axis space after each row
 * and before the first.
 */
package com.brarerix.esp.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom){
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts throw ClassCastException if the list uses another layout manager or another
        // kind of item params.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();

        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // Only the first row gets top space, while every row gets bottom space, so rows end up
            // topBottom apart.
            if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position,spanCount) == 0){
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;

            if (layoutParams.getSpanSize() == spanCount) {
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Worked example with spanCount 3 and leftRight 30: span 0 gets left 30 and right
                // 10, span 1 gets left 20 and right 20, and span 2 gets left 10 and right 30.
                // Neighbouring gaps sum to 30 and each item takes 40 in total, so the columns stay
                // equal width.
                outRect.left = (int) (((float)(spanCount - layoutParams.getSpanIndex()) / (float)spanCount) * (float)leftRight);
                outRect.right = (int) (((float)(spanCount + 1)/(float)spanCount) * (float)leftRight - outRect.left);
            }
        } else {
            // Horizontal grids use the same scheme with the axes swapped: the first column gets
            // left space and the spans split topBottom.
            if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position,spanCount)==0){
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if (layoutParams.getSpanSize() == spanCount) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                outRect.top = (int) (((float)(spanCount - layoutParams.getSpanIndex()) / (float)spanCount) * (float)topBottom);
                outRect.bottom = (int) (((float)(spanCount + 1)/(float)spanCount) * (float)topBottom - outRect.top);
            }
        }
    }
}
