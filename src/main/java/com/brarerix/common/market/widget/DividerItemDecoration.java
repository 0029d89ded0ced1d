/*
 * Supplies the divider lines for each item of a list or grid. Lines default to white, with side
 * lines of width hWidthDp (5) and bottom lines of width vWidthDp (16). Without a span count, every
 * item gets a right and a bottom line. With one, the item's column, itemPosition % spanCount,
 * decides the sides: the first column gets a right line, the last column a left line, and middle
 * columns get both.
 */
package com.brarerix.common.market.widget;

import android.content.Context;
import android.graphics.Color;

import com.brarerix.common.market.widget.divider.Y_Divider;
import com.brarerix.common.market.widget.divider.Y_DividerBuilder;
import com.brarerix.common.market.widget.divider.Y_DividerItemDecoration;

/**
 *  按列位置为条目画分割线
 *
 */
public class DividerItemDecoration extends Y_DividerItemDecoration {
    /**
     * -1 means no span count was given. The one-argument constructor leaves it at that value,
     * which selects the right-plus-bottom layout for every item.
     */
    private int mSpanCount = -1;
    private int hWidthDp = 5;
    private int vWidthDp = 16;

    private int mDividerColor;


    public DividerItemDecoration(Context context) {
        super(context);
    }
    public DividerItemDecoration(Context context,int spanCount) {
        super(context);
        this.mSpanCount = spanCount;
    }
    public DividerItemDecoration(Context context,int spanCount,int dividerColor) {
        super(context);
        this.mSpanCount = spanCount;
        this.mDividerColor = dividerColor;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // A colour of 0 is treated as not supplied, which includes fully transparent 0, and is
        // replaced with white. The field keeps white for all later calls.
        if (mDividerColor == 0) {
            mDividerColor = Color.WHITE;
        }
        if (mSpanCount == -1){
            Y_DividerBuilder dividerBuilder = new Y_DividerBuilder()
                    .setRightSideLine(true, mDividerColor, hWidthDp, 0,0)
                    .setBottomSideLine(true, mDividerColor, vWidthDp, 0,0);
            divider = dividerBuilder.create();
            return divider;

        }
        // spanCount must be non-zero, because 0 makes this modulo throw ArithmeticException. For
        // example, with spanCount 3, position 4 gives 1, a middle column with both side lines, and
        // position 5 gives 2, the last column. With spanCount 1 the remainder is always 0, so only
        // the first-column branch runs.
        int remainder = itemPosition % mSpanCount;
        if (remainder == 0) {
            //第一列有右边分割线和下边分割线
            Y_DividerBuilder dividerBuilder = new Y_DividerBuilder()
                    .setRightSideLine(true, mDividerColor, hWidthDp, 0,0)
                    .setBottomSideLine(true, mDividerColor, vWidthDp, 0,0);
            divider = dividerBuilder.create();
        } else if (remainder == mSpanCount -1){
            //最后一列有左边分割线和下边分割线
            Y_DividerBuilder dividerBuilder = new Y_DividerBuilder()
                    .setLeftSideLine(true, mDividerColor, hWidthDp, 0,0)
                    .setBottomSideLine(true, mDividerColor, vWidthDp, 0,0);
            divider = dividerBuilder.create();

        } else {
            //中间列有左右边分割线和下边分割线
            Y_DividerBuilder dividerBuilder = new Y_DividerBuilder()
                    .setLeftSideLine(true, mDividerColor, hWidthDp, 0,0)
                    .setRightSideLine(true, mDividerColor, hWidthDp, 0,0)
                    .setBottomSideLine(true, mDividerColor, vWidthDp, 0,0);
            divider = dividerBuilder.create();
        }

        return divider;
    }
}
