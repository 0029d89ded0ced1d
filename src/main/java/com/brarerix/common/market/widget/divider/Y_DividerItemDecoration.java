/*
 * Lets a subclass describe, per adapter position, which edges of an item carry a line; this class
 * reserves those widths around the item and paints the lines into the reserved strips.
 * getItemOffsets and onDraw both call getDivider for each item, so it should give the same answer
 * for a position every time. One shared Paint is recoloured before each rectangle is drawn.
 */
package com.brarerix.common.market.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按条目位置画分割线：子类用 getDivider 给出每个条目四条边的线，这里留出线宽并画出来。
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        this.context = context;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The position comes from getChildAdapterPosition and can be RecyclerView.NO_POSITION for a
     * view being removed; returning null gives the item no offsets and no lines.
     */
    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = getDivider(parent.getChildAdapterPosition(view));
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(width(divider.leftSideLine), width(divider.topSideLine),
                width(divider.rightSideLine), width(divider.bottomSideLine));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = getDivider(parent.getChildAdapterPosition(child));
            if (divider == null) {
                continue;
            }
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // Example at density 1: a child with left 100, top 50 and bottom 150 has a 2 dp left
            // line, 1 dp top and bottom lines and no padding. Its left rectangle runs from (98,
            // 49) to (100, 151), reaching into the corners.
            Y_Divider.SideLine line = divider.leftSideLine;
            if (width(line) > 0) {
                draw(c, line, left - width(line), top - width(divider.topSideLine) + px(line.startPaddingDp),
                        left, bottom + width(divider.bottomSideLine) - px(line.endPaddingDp));
            }
            line = divider.topSideLine;
            if (width(line) > 0) {
                draw(c, line, left - width(divider.leftSideLine) + px(line.startPaddingDp), top - width(line),
                        right + width(divider.rightSideLine) - px(line.endPaddingDp), top);
            }
            line = divider.rightSideLine;
            if (width(line) > 0) {
                draw(c, line, right, top - width(divider.topSideLine) + px(line.startPaddingDp),
                        right + width(line), bottom + width(divider.bottomSideLine) - px(line.endPaddingDp));
            }
            // Where two lines meet, the one drawn later covers the corner: top over left, right
            // over top, and bottom over both left and right.
            line = divider.bottomSideLine;
            if (width(line) > 0) {
                draw(c, line, left - width(divider.leftSideLine) + px(line.startPaddingDp), bottom,
                        right + width(divider.rightSideLine) - px(line.endPaddingDp), bottom + width(line));
            }
        }
    }

    private void draw(Canvas c, Y_Divider.SideLine line, int left, int top, int right, int bottom) {
        mPaint.setColor(line.color);
        c.drawRect(left, top, right, bottom, mPaint);
    }

    private int width(Y_Divider.SideLine line) {
        return line == null || !line.isHave ? 0 : px(line.widthDp);
    }

    private int px(float dp) {
        return Dp2Px.convert(context, dp);
    }
}
