/*
 * Holds constants shared by the data screens: the messages shown when a module's ranking is empty,
 * chart type ids, module keys, data-brief authorization codes and recent-trend time labels. The
 * authorization codes are boxed Integer values above the cached range, so compare them with equals
 * rather than ==.
 */
package com.brarerix.common.data_home.pes_data;

public class WorkLatestConstant {

    public static final String RANK_OA_NO_WORK_MEN = "今日暂无工作狂人";
    public static final String RANK_HRM_NO_PERFORMANCE_MEN = "当前暂无绩效高手";
    public static final String RANK_PES_NO_EXECUTE = "今日暂无最牛执行力";
    public static final String RANK_CRM_NO_SALE_MEN = "本月暂无销售达人";

    /**
     * Chart type ids 1 to 3 are distinct, so a single int can select the chart to draw.
     */
    public static final int LINE_CHART = 1;
    public static final int PIE_CHART = 2;
    public static final int FUNNEL_CHART = 3;

    /**
     * Module keys are plain strings that are matched against other strings, so their exact
     * spelling and case matter.
     */
    public static final String KEY_OA = "OA";
    public static final String KEY_HRM = "HRM";
    public static final String KEY_PD = "PD";
    public static final String KEY_CRM = "CRM";
    public static final String KEY_VIP = "MC-M1";

    // 数据概览授权方式
    //全团队
    public static final Integer DATA_BRIEF_AUTH_TYPE_ALL_TEAM = 10001;
    //部门
    public static final Integer DATA_BRIEF_AUTH_TYPE_DEPT = 10002;
    //个人
    public static final Integer DATA_BRIEF_AUTH_TYPE_MY = 10003;
    //自定义
    public static final Integer DATA_BRIEF_AUTH_TYPE_DEFINE = 10004;

    // 近期趋势时间选项
    public static final String RECENT_TREND_TIME_CHECK_TEXT1 = "近7日";
    /**
     * The trend labels run from shortest to longest span, with TEXT1 the shortest.
     */
    public static final String RECENT_TREND_TIME_CHECK_TEXT2 = "近30日";
    public static final String RECENT_TREND_TIME_CHECK_TEXT3 = "近6个月";
    public static final String RECENT_TREND_TIME_CHECK_TEXT4 = "近12个月";



}
