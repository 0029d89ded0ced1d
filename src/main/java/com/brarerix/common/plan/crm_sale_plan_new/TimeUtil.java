/*
 * Reads the current year, month and quarter from a fresh Calendar on each call.
 */
package com.brarerix.common.plan.crm_sale_plan_new;

import java.util.Calendar;

public class TimeUtil {

    /**
     * 获取当前年份
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取当前月份
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 获取当前季度
     */
    public static int getCurrentQuarter() {
        // The zero-based month divided by three: August is 7, 7 / 3 = 2, plus 1 gives quarter 3.
        return Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
    }
}
