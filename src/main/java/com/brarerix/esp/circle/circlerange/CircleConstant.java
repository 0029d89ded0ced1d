/*
 * Lookup tables for the sharing-range choices. The three arrays are parallel, so index i of each
 * array describes the same option.
 */
package com.brarerix.esp.circle.circlerange;

public class CircleConstant {

    public static final String[] mRangeList = {"公开",
            "仅人脉好友可见",
            "仅同事可见",
            "仅自己可见"};
    public static final String[] mContentList = {"所有人可见",
            "人脉好友可见",
            "同事可见",
            ""};
    //0：公开，2：仅自己，3：仅同事，1仅人脉好友可见
    public static final int[] mCircleRnageType = {0, 1, 3, 2};

    /**
     * 根据类别类型获取相应的文字描述
     */
    public static String getRangeByType(int pe) {
        // Finds the index whose type code equals pe and returns the label at that index; for
        // example pe 3 matches index 2 and returns mRangeList[2].
        for (int i = 0; i < mCircleRnageType.length; i++) {
            if (pe == mCircleRnageType[i]) {
                return mRangeList[i];
            }
        }
        // Any code not found in mCircleRnageType falls back to the first label.
        return mRangeList[0];
    }

}
