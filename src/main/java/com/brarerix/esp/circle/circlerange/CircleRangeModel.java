/*
 * Data holder for one range row: a label, a description, the selected flag that the activity
 * toggles, and the type code from CircleConstant. Only the label and description have getters.
 */
package com.brarerix.esp.circle.circlerange;

public class CircleRangeModel {
    private String mRange;
    private String mContent;
    private boolean isSelected;
    /**
     * Holds the range type code from CircleConstant.mCircleRnageType.
     */
    private int rangeType;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Leaves the label and description null; a null description is shown by the adapter in the
     * single-label layout.
     */
    public CircleRangeModel() {
    }

    public CircleRangeModel(String range, String content, int rangeType) {
        mRange = range;
        mContent = content;
        this.rangeType = rangeType;
    }

    public String getmRange() {
        return mRange;
    }

    public void setmRange(String mRange) {
        this.mRange = mRange;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }
}
