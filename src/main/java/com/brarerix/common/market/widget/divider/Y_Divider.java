/*
 * Holds one item's four optional edge lines, with null meaning no line on that side;
 * Y_DividerBuilder creates instances and Y_DividerItemDecoration reads them.
 */
package com.brarerix.common.market.widget.divider;

/**
 * 一个条目四条边上的分割线，没有的边为 null。
 */
public class Y_Divider {

    SideLine leftSideLine;
    SideLine topSideLine;
    SideLine rightSideLine;
    SideLine bottomSideLine;

    Y_Divider(SideLine leftSideLine, SideLine topSideLine, SideLine rightSideLine, SideLine bottomSideLine) {
        this.leftSideLine = leftSideLine;
        this.topSideLine = topSideLine;
        this.rightSideLine = rightSideLine;
        this.bottomSideLine = bottomSideLine;
    }

    /**
     * 一条边线：颜色、宽度和两端留空，长度单位为 dp。
     */
    static class SideLine {
        /**
         * When isHave is false the line counts as zero width, even if widthDp is set. Start
         * padding trims the top end of a vertical line and the left end of a horizontal one.
         */
        final boolean isHave;
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.isHave = isHave;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
