/*
 * Collects the request URLs for report publishing and drafts, monitor indicator management and
 * strategy target management as string constants, grouped by start and end block comments. Every
 * constant is a full absolute URL on the same host, so callers can pass them directly without
 * joining a base address.
 */
package com.brarerix.pes;

/**
 * Holds only static final strings, which Java inlines into callers as compile-time constants, so
 * changing a value needs the callers recompiled. MONITOR_ITEM_SORT and MONITOR_SORT hold the same
 * URL and reach the same endpoint. The report and monitor blocks share one service prefix, while
 * the STRATEGY block uses a separate versioned one, so moving a service touches only its own
 * block.
 */
public class PesUrl {
    /*报表开始*/
    //发布报表
    public static final String POST_REPORT_DATA="https://service.example/api-bi/report/addReportData";
    //获取日期类型列表
    public static final String GET_DATE_TYPE="https://service.example/api-bi/report/dateTypeList";
    //删除发布报表
    public static final String DELETE_REPORT="https://service.example/api-bi/report/delReportData";
    //发布报表草稿
    public static final String DRAFT_REPORT="https://service.example/api-bi/report/draft";
    //获取数据模板列表
    public static final String GTE_TEMPLATE_LIST="https://service.example/api-bi/report/templateList";
    //报表发布查询记录列表
    public static final String REPORT_LIST="https://service.example/api-bi/report/list";
    //编辑报表上报
    public static final String UPDATE_REPORT="https://service.example/api-bi/report/updateReportData";
    //报表发布草稿查询
    public static final String GET_DRAFT_REPORT="https://service.example/api-bi/report/getDraft";
    //获取报表数据模板信息
    public static final String GET_TEMPLATE="https://service.example/api-bi/report/getTemplate";
    //根据报表Id获取模板信息及数据
    public static final String GET_REPORT_INFO="https://service.example/api-bi/report/reportDataInfo";
    /*报表结束*/


    /*监督开始*/
    //监督指标列表
    public static final String MONITOR_LIST="https://service.example/api-bi/api/monitor/query";
    //监测指标排序
    public static final String MONITOR_ITEM_SORT="https://service.example/api-bi/api/monitor/sort";
    //编辑监测指标
    public static final String MONITOR_ITEM_EDIT="https://service.example/api-bi/api/monitor/edit";
    //删除监测指标
    public static final String MONITOR_DELETE="https://service.example/api-bi/api/monitor/delete";
    //监测指标排序
    public static final String MONITOR_SORT="https://service.example/api-bi/api/monitor/sort";
    /*监督结束*/

    /*绩效开始*/
    //创建绩效指标
    public static final String STRATEGY_CREATE="https://service.example/api-crm-plan/v1/crm/target/add";
    //删除绩效指标
    public static final String STRATEGY_DELETE="https://service.example/api-crm-plan/v1/crm/target/del";
    //战略规划列表查询
    public static final String STRATEGY_DATA="https://service.example/api-crm-plan/v1/crm/target/getList";
    //战略规划详情查询
    public static final String STRATEGY_DETAIL="https://service.example/api-crm-plan/v1/crm/target/getStrategicTarget";
    //编辑战略规划
    public static final String STRATEGY_EDIT="https://service.example/api-crm-plan/v1/crm/target/update";
}
