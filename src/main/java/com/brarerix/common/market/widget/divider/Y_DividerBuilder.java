/*
 * Fills in each side of a Y_Divider one call at a time. Every setter returns the builder, so calls
 * chain. Sides that were never set reach create as null, and such a side reserves and draws
 * nothing.
 */
package com.brarerix.common.market.widget.divider;

/**
 * 逐边设置分割线，create 得到 Y_Divider。
 */
public class Y_DividerBuilder {

    private Y_Divider.SideLine leftSideLine;
    private Y_Divider.SideLine topSideLine;
    private Y_Divider.SideLine rightSideLine;
    private Y_Divider.SideLine bottomSideLine;

    /**
     * Calling a setter again for the same side replaces the earlier line.
     */
    public Y_DividerBuilder setLeftSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        leftSideLine = new Y_Divider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setTopSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        topSideLine = new Y_Divider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setRightSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        rightSideLine = new Y_Divider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottomSideLine = new Y_Divider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    /**
     * Each call builds a new Y_Divider from the current sides, so dividers made by one builder
     * share the same SideLine objects, whose fields are all final.
     */
    public Y_Divider create() {
        return new Y_Divider(leftSideLine, topSideLine, rightSideLine, bottomSideLine);
    }
}
