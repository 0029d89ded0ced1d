/*
 * Holds shared constants for the work-latest screens: labels for the recent-trend time choices,
 * chart item type codes, module keys, titles for empty rankings and the permission types used when
 * jumping from the data brief.
 */
package com.brarerix.esp.ui.work_latest;

public class WorkLatestConstant {

    public static final String RECENT_TREND_TIME_CHECK_TEXT1 = "近7日";
    public static final String RECENT_TREND_TIME_CHECK_TEXT2 = "近30日";
    public static final String RECENT_TREND_TIME_CHECK_TEXT3 = "近6个月";
    public static final String RECENT_TREND_TIME_CHECK_TEXT4 = "近12个月";

    /**
     * ChartAdapter registers its layouts under these three ints and switches on them in convert,
     * so they must stay distinct and match the item type the chart data reports.
     */
    public static final int LINE_CHART = 1; // 折线图、柱状图
    public static final int PIE_CHART = 2; // 饼图
    public static final int FUNNEL_CHART = 3; // 漏斗图

    public static final String KEY_OA = "OA";
    public static final String KEY_CRM = "CRM";
    public static final String KEY_PD = "PD";
    public static final String KEY_HRM = "HRM";

    public static final String RANK_OA_NO_WORK_MEN = "今日暂无工作狂人"; // OA 没有数值时，显示的标题
    public static final String RANK_PES_NO_EXECUTE = "今日暂无最牛执行力"; // PES 没有数值时，显示的标题
    public static final String RANK_CRM_NO_SALE_MEN = "本月暂无销售达人"; // CRM 没有数值时，显示的标题
    public static final String RANK_HRM_NO_PERFORMANCE_MEN = "当前暂无绩效高手"; // HRM 没有数值时，显示的标题

    // 数据简报跳转的对象，跳转权限的类型
    public static final Integer DATA_BRIEF_AUTH_TYPE_ALL_TEAM = 10001; // 查看整个团队的权限
    /**
     * These are boxed Integer objects above the Integer cache range, so compare them with equals;
     * == would compare references.
     */
    public static final Integer DATA_BRIEF_AUTH_TYPE_DEPT = 10002; // 查看本部门的权限
    public static final Integer DATA_BRIEF_AUTH_TYPE_MY = 10003; // 查看我自己的权限
    public static final Integer DATA_BRIEF_AUTH_TYPE_DEFINE = 10004; // 自定义权限
}
