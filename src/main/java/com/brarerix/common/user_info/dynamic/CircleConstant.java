/*
 * Maps a publish-range type code to its label through parallel arrays whose indexes must line up.
 */
package com.brarerix.common.user_info.dynamic;

public class CircleConstant {
	
	//发布范围
	public static final String[] mRangeList = {"公开", "仅人脉好友可见", "仅同事可见", "仅自己可见"};
	
	//显示内容
	public static final String[] mContentList = {"所有人可见", "人脉好友可见", "同事可见", ""};
	
	//对应的type
	public static final int mCircleRnageType[] = {0, 1, 3, 2};
	
	
	/**
	 * Type 3 matches index 2 and returns mRangeList[2]; an unmatched type such as 5 falls back to
	 * mRangeList[0].
	 */
	public static String getRangeByType(int type) {
		for (int i = 0; i < mCircleRnageType.length; i++) {
			if (type == mCircleRnageType[i])
				return mRangeList[i];
		}
		return mRangeList[0];
	}
	
}
