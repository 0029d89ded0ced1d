package com.brarerix.oa.attendance.statistics.detail;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * @desc : 考勤明细  注入
 */
public class StatisticsDetailPresenter extends BasePresenterImpl<StatisticsDetailContract.View>
        implements StatisticsDetailContract.Presenter {

}
