/*
 * Central table of server and H5 base URLs. Almost every API constant is CURRENT_URL plus a
 * service path, so they all follow that one value. CURRENT_URL and CURRENT_URL_WEB_VIEW currently
 * hold the same values as RELEASE_URL and RELEASE_URL_WEB_VIEW. Several names resolve to the same
 * address: CRM_THREAD_SEA and CRM_PUBLIC_SEA, FIRM and FIRM_CERTIFICATION, TASK and PLATFORM_TASK,
 * and the three attendance constants. BASE_PREVIEW_SUFFIX starts with '&', so it must be appended
 * to a URL that already has a query string.
 */
package com.brarerix.base.network;

/**
 * 系统配置
 *
 */
public class SystemConfig {

    /**
     * Because this and the constants built from it by plain concatenation are compile-time
     * constants, Java inlines their values into the classes that use them, so changing this value
     * requires recompiling those classes. Some derived constants end in a slash and some do not. A
     * caller appending "x" must use "/x" after PLAN but "x" after TEAM, or the URL gets a missing
     * or doubled slash.
     */
    public final static String CURRENT_URL = "https://backend.example";
    /**
     * This alias has the same value as CURRENT_URL, so calls made through it go to the same host
     * unless it is given its own value.
     */
    public final static String CURRENT_URL_BASE = CURRENT_URL;
    /**
     * This is also equal to CURRENT_URL, so BI requests share the main host.
     */
    public final static String CURRENT_URL_BASE_BI = CURRENT_URL;
    /**
     * This is also equal to CURRENT_URL, so HRM salary requests share the main host.
     */
    public final static String CURRENT_URL_BASE_HRM_SALARY = CURRENT_URL;

    /**
     * Unlike its neighbours this field is not final, so it can be reassigned at runtime.
     * SAFE_AUTH_WEB_VIEW copies its value once, when the class is initialized, so it does not
     * follow later reassignments. Because it is not a constant variable, SAFE_AUTH_WEB_VIEW is not
     * inlined at compile time either.
     */
    public static String CURRENT_URL_WEB_VIEW = "http://www.portal.example/wqt-h5";

    /**
     * 凤云化 城市服务支撑平台
     */
    public final static String FENGYUN_URL_WEB_VIEW = "http://www.portal.example/wqt-h5/zct/";

    /**
     * 凤云化 城市服务支撑平台
     */
    public final static String RELEASE_FENGYUN_URL_WEB_VIEW = "http://www.portal.example/wqt-h5/zct/";

    /**
     * 凤云化 城市服务支撑平台
     */
    public final static String DEVELOP_FENGYUN_URL_WEB_VIEW = "https://staging-portal.example/wqt-h5/zct/";

    /**
     * 正式API
     */
    private static final String RELEASE_URL = "https://backend.example";
    /**
     * 开发API
     */
    private static final String DEVELOP_URL = "https://staging-backend.example";
    /**
     * 正式h5地址
     */
    public final static String RELEASE_URL_WEB_VIEW = "http://www.portal.example/wqt-h5";
    /**
     * 测试h5地址
     */
    public final static String DEVELOP_URL_WEB_VIEW = "https://staging-portal.example/wqt-h5";

    /**
     * 登陆
     */
    public static final String C_CREATE_SSO = CURRENT_URL + "/api-sso";
    /**
     * 安全验证
     */
    public static final String SAFE_AUTH_WEB_VIEW = SystemConfig.CURRENT_URL_WEB_VIEW + "/noCaptcha";
    /**
     * 通用类型
     */
    public static final String TONG_YONG_TYPE = CURRENT_URL + "/api-base";
    /**
     * 企业
     */
    public static final String FIRM = CURRENT_URL + "/api-firm";
    /**
     * 机构服务
     */
    public static final String INSTITUTION = CURRENT_URL + "/api-institution/v1/oa/institution/";
    /**
     * 研学服务
     */
    public static final String CULTURE = CURRENT_URL + "/api-culture/v1/oa/culture/";
    /**
     * 荣誉服务
     */
    public static final String HONOR = CURRENT_URL + "/api-honor/v1/oa/honor/";
    /**
     * 帖子评论服务
     */
    public static final String CULTURE_FORUM = CURRENT_URL + "/api-culture/";
    /**
     * 盟员服务
     */
    public static final String MEMBER = CURRENT_URL + "/api-member/v1/";

    /**
     * 凭据服务
     */
    public static final String CAUTION = CURRENT_URL + "/api-caution/v1/oa/caution/";

    /**
     * 工作汇报服务
     */
    public static final String REPORT = CURRENT_URL + "/api-report/v1/oa/report/";

    /**
     * 企业认证请求接口
     */
    public static final String FIRM_CERTIFICATION = CURRENT_URL + "/api-firm";

    /**
     * 名片
     */
    public static final String CARD = CURRENT_URL + "/api-sso/v1/card/";
    /**
     * 通讯录
     */
    public static final String ADDRESS_BOOK = CURRENT_URL + "/api-sso/v1/contacts/";
    /**
     * 工作计划
     */
    public static final String PLAN = CURRENT_URL + "/api-crm-plan";
    /**
     * 云盘   集成 文档
     */
    public static final String UPLOAD_FILE = CURRENT_URL + "/api-oss";
    /**
     * im即时通讯接口
     */
    public static final String IM = CURRENT_URL + "/api-im";

    /**
     * 盟讯
     */
    public static final String MESSAGE = CURRENT_URL + "/messageManager";
    /**
     * 基础CRM 平台
     */
    public static final String CRM_BASE = CURRENT_URL + "/api-crm-base";
    /**
     * 线索
     */
    public static final String CRM_THREAD = CURRENT_URL + "/api-crm-clue";

    /**
     * 公海线索
     */
    public static final String CRM_THREAD_SEA = CURRENT_URL + "/api-crm-seas";
    /**
     * 机会
     */
    public static final String CRM_CHANCE = CURRENT_URL + "/api-crm-chance";

    /**
     * 产品
     */
    public static final String CRM_PRODUCT = CURRENT_URL + "/api-crm-deal";

    /**
     * 联系人
     */
    public static final String CRM_CONTACT = CURRENT_URL + "/api-crm-contacts";

    /**
     * 客户
     */
    public static final String CRM_CUSTOMER = CURRENT_URL + "/api-crm-customer";

    /**
     * 活动
     */
    public static final String CRM_ACTIVITY = CURRENT_URL + "/api-crm-activity";

    /**
     * 申请单 - 申请单是绩效的上级 能应用到发票 费用 回款 回款计划
     */
    public static final String CRM_REIMBURSE = CURRENT_URL + "/api-crm-expense";

    /**
     * 费用
     */
    public static final String CRM_EXPENSE = CURRENT_URL + "/api-crm-cost";

    /**
     * 公海
     */
    public static final String CRM_PUBLIC_SEA = CURRENT_URL + "/api-crm-seas";

    /**
     * 回款
     */
    public static final String CRM_REFUND = CURRENT_URL + "/api-crm-refund";

    /**
     * 回款计划
     */
    public static final String CRM_PAYMENT_PLAN = CURRENT_URL + "/api-crm-backpay";

    /**
     * 公共发票api  - 申请单
     */
    public static final String CRM_INVOICE = CURRENT_URL + "/api-crm-invoice";

    /**
     * 公告
     */
    public static final String ANNOUNCE = CURRENT_URL + "/api-notice";

    /**
     * 公司人员
     */
    public static final String HRM_STAFF = CURRENT_URL + "/api-hrm-staff";
    /**
     * 公司人员 new
     */
    public static final String HRM_STAFF_NEW = CURRENT_URL + "/api-hrm-roster/";

    /**
     * 招聘
     */
    public static final String HRM_EMPLOY = CURRENT_URL + "/api-hrm-employ";


    /***
     * 社交
     * **/
    public static final String SOCAIL = CURRENT_URL + "/api-social";
    /**
     * 日程
     */
    public static final String SCHEDULE = CURRENT_URL + "/api-schedule";

    /***
     * 任务
     * **/
    public static final String TASK = CURRENT_URL + "/api-task";

    /***
     * 共萤  搜索
     * **/
    public static final String SEARCH = CURRENT_URL + "/api-search/api/v1/base/globalSearch/";

    /***
     * 插件
     * **/
    public static final String PLUG = CURRENT_URL + "/api-plug";
    /***
     * 团队
     * **/
    public static final String TEAM = CURRENT_URL + "/api-sso/v1/team/";
    /***
     * 修复 团队-team 借用
     * **/
    public static final String TEAM_SETUP = CURRENT_URL + "/api-sso/v1/organization/team";

    /**
     * 组织架构
     */
    public static final String ORGANIZATION = CURRENT_URL + "/api-sso/v1/organization/part/";
    /**
     * 组织架构 admin，负责管理员管理
     */
    public static final String ADMIN = CURRENT_URL + "/api-sso/v1/organization/admin/";
    /**
     * 组织架构 cerelation，用户关联用户提交应用申请加入的审批服务
     */
    public static final String CERELATION = CURRENT_URL + "/api-sso/v1/organization/cerelation/";
    /**
     * 组织架构 join，用户加入
     */
    public static final String JOIN = CURRENT_URL + "/api-sso/v1/sso/join/";

    /**
     * 共萤-数据统计-销售-转化客户漏斗
     */
    public static final String DATA = CURRENT_URL + "/api-bi";

    /**
     * 数据统计 （报表）
     */
    public static final String DATA_STATISTICS_REPORT = CURRENT_URL + "/api-crm-statistics";

    /**
     * 团队数据库 - 更新
     */
    public static final String CURRENT_DOCUMENT_SITE = CURRENT_URL + "/api-document-upload";

    /**
     * 文件上传
     */
    public static final String DOCUMENT_UPLOAD = CURRENT_URL + "/api-document-upload/";

    /**
     * 全局搜索
     */
    public static final String GLOBAL_SEARCH = CURRENT_URL + "/api-global-search/";

    /**
     * 文件下载
     */
    public static final String DOCUMENT_DOWNLOAD = CURRENT_URL + "/api-document-download/";

    /**
     * 文件预览
     */
    public static final String DOCUMENT_PREVIEW = CURRENT_URL + "/api-document-preview/";

    /**
     * pdf预览  文件后缀
     */
    public static final String BASE_PREVIEW_SUFFIX = "&officePreviewType=pdf";
    /**
     * 资产
     */
    public static final String ASSET = CURRENT_URL + "/api-asset";

    /**
     * 宣传
     */
    public static final String PROMOTION = CURRENT_URL + "/api-ad-service";

    /**
     * 云考勤 - 获取ip ,动静态密钥登录ip
     */
    public static final String CLOCK_IN_IP = CURRENT_URL + "/api-attendance";

    /**
     * 云考勤 - 签到签退ip ,节假日ip表征为：同获取ip
     */
    public static final String HOLIDAY_IP = CLOCK_IN_IP;

    /**
     * 云考勤 - 外勤  表征为：同获取ip
     */
    public static final String SIGN_IN_FIELD = CLOCK_IN_IP;

    /**
     * 接口 - 平台任务 制度
     */
    public static final String PLATFORM_TASK = CURRENT_URL + "/api-task";

    /**
     * 经营绩效 - 绩效工资
     */
    public static final String CAPACITY_PERFORMANCE = CURRENT_URL + "/api-hrm-perf";

    /**
     * 经营绩效 - 薪资福利
     */
    public static final String SALARY = CURRENT_URL + "/api-hrm-salary/v1/hrm/salary/";


    /**
     * 行为合规服务通用主 url
     */
    public static final String API_ESP = CURRENT_URL + "/api-wes/";

    /**
     * This has the same service root as SALARY but stops after the service name with a trailing
     * slash. Callers append the versioned path themselves, without a leading slash, for example
     * "v1/hrm/salary/".
     */
    public static final String API_SALARY = CURRENT_URL + "/api-hrm-salary/";

    /**
     * 审批
     */
    public static final String APPROVE = CURRENT_URL + "/api-approve";

    /**
     * 自定义审批流程使用 通用url拼装工具类
     */
    public static final String APPROVAL_CUSTOM = CURRENT_URL + "/api-oa-approval-process/";
}
