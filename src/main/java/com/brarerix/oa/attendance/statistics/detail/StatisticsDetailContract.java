/*
 * Pairs the attendance detail view and presenter contracts; neither adds methods beyond the base
 * MVP types.
 */
package com.brarerix.oa.attendance.statistics.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @desc : 考勤明细    事件契约
 */
public class StatisticsDetailContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
