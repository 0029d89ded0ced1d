/*
 * Returns the current week as seven schedule beans in day order, each holding its date as a
 * yyyy-MM-dd string.
 */
package com.brarerix.esp.util;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.esp.ui.work_latest.work_latest_child.ScheduleDateBean;

import java.util.ArrayList;
import java.util.List;

public class AppDataUtils {

    public static List<ScheduleDateBean> getScheduleDate(){

        List<ScheduleDateBean> list = new ArrayList<>();

        String firstDay = DateSelectUtils.getFirstDayOfWeek(DateSelectUtils.getCurrDate("yyyy-MM-dd"), "yyyy-MM-dd", "yyyy-MM-dd");

        // Offsets 0 through 6 from the first day, so index 2 holds the third day of the week.
        for (int i = 0;i < 7;i++){
            ScheduleDateBean bean = new ScheduleDateBean();
            bean.setDay(DateSelectUtils.getFeatureDate(firstDay,"yyyy-MM-dd","yyyy-MM-dd",i));
            list.add(bean);
        }
        return list;
    }


}
