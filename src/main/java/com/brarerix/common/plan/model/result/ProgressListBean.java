/*
 * Groups progress records under one time-axis label: a string label plus the list of
 * ProgressDayListBean entries for it.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

public class ProgressListBean {

    private String scheduleTimeShaft;
    private List<ProgressDayListBean> queryPlanScheduleVOS;

    public String getScheduleTimeShaft() {
        return scheduleTimeShaft;
    }

    public List<ProgressDayListBean> getQueryPlanScheduleVOS() {
        return queryPlanScheduleVOS;
    }
}
