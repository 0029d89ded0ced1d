/*
 * Collects shared dictionary codes and enum-like numeric constants in one interface, whose fields
 * are implicitly public, static and final. The dictionary category codes use each of the strings
 * "1" to "16" once, and the deal-status codes reuse "1" to "3". List types, statuses and filter
 * types are boxed Integers in numbered series such as 201–207 or 10001–10006, while the condition
 * types are primitive ints. Several constants alias others, so the same number can carry different
 * meanings depending on the group it is read against.
 */
package com.brarerix.crm;

/**
 * 共通字典code
 */

public interface TypeCode {
    /**
     * 行业区分code 1:"行业"
     */
    String CONSUMER_INDUSTRY = "1";
    /**
     * 客户状态code 2:"客户状态"
     */
    String CONSUMER_STATUS = "2";
    /**
     * 客户来源code3: "客户来源"
     */
    String CONSUMER_SOURCE = "3";
    /**
     * 联系人角色code4:  "联系人角色"
     */
    String CONTACT_ROLE = "4";
    /**
     * 商品资源code 6:  "商品资源"
     */
    String BUSINESS_RESOURCE = "6";
    /**
     * 公海资源code 5:  "公海"
     */
    String SELL_THREAD_RESOURCE = "5";
    /**
     * 订单付款方式,订单付款方式（7）
     */
    String ORDER_PAY_STYLE = "7";
    /**
     * 合同类型code 9:  "合同类型"
     */
    String FINANCE_CONTRACT_TYPE = "9";
    /**
     * 合同付款方式code 10:  "合同付款方式"
     */
    String FINANCE_CONTRACT_PAY_STYLE = "10";
    /**
     * 合同状态code11:  "合同状态"
     */
    String FINANCE_CONTRACT_STATUS = "11";
    /**
     * 回款类型code 12:  "回款类型"
     */
    String FINANCE_BACK_MONEY_TYPE = "12";
    /**
     * 发票类型code13: "发票类型"
     */
    String FINANCE_BILL_TYPE = "13";
    /**
     * 费用类型code 14:  "费用类型"
     */
    String FINANCE_FEE_TYPE = "14";
    /**
     * 市场活动类型code 8:  "市场活动类型"
     */
    String MARKETING_ACTIVITY_TYPE = "8";
    /**
     * 成交状态:一次成交code 1:  "一次成交"
     */
    String CUSTOMER_DEAL_STATUS_ONCE = "1";
    /**
     * 成交状态：零次成交code 2:  "零次成交"
     */
    String CUSTOMER_DEAL_STATUS_ZERO = "2";
    /**
     * 成交状态：多次成交code 3:  "多次成交"
     */
    String CUSTOMER_DEAL_STATUS_MORE = "3";
    /**
     * 线索状态code 16:  "线索状态"
     */
    String THREAD_STATUS_TYPE = "16";
    /**
     * 自定义跟进记录,code 15:  "自定义跟进记录"
     */
    String FOLLOW_TYPE = "15";
    /**
     * Unlike the codes around it, this value is a Chinese label rather than a numeric code, so
     * matching against it depends on the exact characters.
     */
    String ORDER_DETAIL_ON_NEW_INTENT_ADD_PRODUCT_REPORT_PRICE = "产品报价";

    /**
     * 待办任务的颜色标签
     */
    String TASK_TAG_COLOR1 = "#FF5600"; //红
    /**
     * Like TASK_TAG_COLOR1 above, each value is # plus six hexadecimal digits for red, green and
     * blue; the trailing comments name the hue.
     */
    String TASK_TAG_COLOR2 = "#F7B500"; //黄
    String TASK_TAG_COLOR3 = "#0091FF"; //蓝
    String TASK_TAG_COLOR4 = "#32C5FF"; //天蓝
    String TASK_TAG_COLOR5 = "#6236FF"; //紫
    String TASK_TAG_COLOR6 = "#B620E0"; //紫红
    String TASK_TAG_COLOR7 = "#606266"; //灰

    /**
     * 权限树code
     */
    String LIMIT_TREE_CODE_CONSUMER = "CRM-M1-P1"; //客户
    /**
     * Together with LIMIT_TREE_CODE_CONSUMER above, these permission codes follow the pattern
     * CRM-M<n>-P1, with n running from 1 to 7.
     */
    String LIMIT_TREE_CODE_CONTACT = "CRM-M2-P1";//联系人
    String LIMIT_TREE_CODE_THREAD = "CRM-M3-P1";//线索
    String LIMIT_TREE_CODE_CHANCE = "CRM-M4-P1";//商机
    String LIMIT_TREE_CODE_ORDER = "CRM-M5-P1";//订单
    String LIMIT_TREE_CODE_PRODUCT = "CRM-M6-P1";//产品
    String LIMIT_TREE_CODE_TASK = "CRM-M7-P1";//待办

    /**
     * 待办任务状态
     */
    Integer TASK_STATUS_ALL = 201;
    /**
     * These statuses, like most numbers below, are Integer objects above 127, so two equal values
     * are not guaranteed to be the same object; compare them with equals or after unboxing, not
     * with ==.
     */
    Integer TASK_STATUS_UN_START = 202;
    Integer TASK_STATUS_GOING = 203;
    Integer TASK_STATUS_COMPLETED = 204;
    Integer TASK_STATUS_UN_COMPLETE = 205;
    Integer TASK_STATUS_CANCELED = 206;
    Integer TASK_STATUS_OVER_TIME = 207;

    /**
     * 数据筛选的类型
     */
    Integer CONDITION_PRESENTER_CONSUMER = 10001;
    /**
     * Filter types run from 10001 to 10006. CONTACT_TYPE_UNKNOWN, MALE and FEMALE are defined as
     * the first three of these, so a value of 10002 alone does not tell a contacts filter from a
     * male contact.
     */
    Integer CONDITION_PRESENTER_CONTACTS = 10002;
    Integer CONDITION_PRESENTER_THREAD = 10003;
    Integer CONDITION_PRESENTER_BUSINESS = 10004;
    Integer CONDITION_PRESENTER_ORDER = 10005;
    Integer CONDITION_PRESENTER_CAMPAIGNS = 10006;

    /**
     * 动态条件类型
     */
    int CONDITION_TYPE_FOLLOW = 40001;//follow
    /**
     * These are declared as primitive int, unlike the Integer groups, so they are constant
     * expressions usable as switch case labels; the series skips 40007 to 40009.
     */
    int CONDITION_TYPE_ORDER = 40002;//order
    int CONDITION_TYPE_BUSINESS = 40003;//business
    int CONDITION_TYPE_CONTACT = 40004;//contact
    int CONDITION_TYPE_NEXT_FOLLOW = 40005;//next_follow
    int CONDITION_TYPE_SIGN_IN_FIELD = 40006;//sign_in_field
    int CONDITION_TYPE_ADD_COOPERATION = 40010;//add_cooperation 添加协作
    int CONDITION_TYPE_SHIFT_THREAD = 40011;//shift_thread 转入线索
    int CONDITION_TYPE_SHIFT_CONSUMER = 40012;//shift_consumer  转入客户

    /**
     * 客户：公海类型
     */
    Integer CONSUMER_LIST_TYPE_ALL = 110001;
    Integer CONSUMER_LIST_TYPE_MY = 110002;
    Integer CONSUMER_LIST_TYPE_DOWN = 110003;

    /**
     * Thread types are the small values 0 to 2, which PLAN_TYPE_ALL, PLAN_TYPE_NOT_STARTED and
     * PLAN_TYPE_PROCESSING reuse by reference.
     */
    Integer THREAD_TYPE_ALL = 0;
    Integer THREAD_TYPE_MY = 1;
    Integer THREAD_TYPE_DOWN = 2;
    Integer THREAD_STATUS_FIRST = 50001;
    Integer THREAD_STATUS_NEXT = 50002;
    Integer THREAD_STATUS_WECHAT_REJECT = 50003;
    Integer THREAD_STATUS_WECHAT_ADD = 50004;
    Integer THREAD_STATUS_HOLD = 50005;

    /**
     * 联系人：公海类型,
     * <p>
     * CONTACT_TYPE_CONSUMER  ：客户联系人
     * CONTACT_TYPE_RELATED   ：我相关的
     */
    Integer CONTACT_TYPE_UNKNOWN = CONDITION_PRESENTER_CONSUMER;//保密
    Integer CONTACT_TYPE_MALE = CONDITION_PRESENTER_CONTACTS;//男
    Integer CONTACT_TYPE_FEMALE = CONDITION_PRESENTER_THREAD;//女
    Integer CONTACT_TYPE_ALL = 101;//公海
    Integer CONTACT_TYPE_MY = 102;//负责我
    Integer CONTACT_TYPE_DOWN = 103;//负责下级
    Integer CONTACT_TYPE_CONSUMER = 104;//客户联系人
    Integer CONTACT_TYPE_RELATED = 105;//我相关的


    /**
     * 商机：公海类型
     */
    Integer CHANCE_TYPE_ALL = 160001;
    Integer CHANCE_TYPE_MY = 160002;
    Integer CHANCE_TYPE_DOWN = 160003;
    /**
     * Chance statuses run from 140001 to 140005 in this order; CHANCE_DEEP_COMMUNICATE belongs to
     * the series despite lacking STATUS in its name.
     */
    Integer CHANCE_STATUS_FIRST = 140001;
    Integer CHANCE_DEEP_COMMUNICATE = 140002;
    Integer CHANCE_STATUS_ORDER_PRICE = 140003;
    Integer CHANCE_STATUS_TURNOVER = 140004;
    Integer CHANCE_STATUS_WAST = 140005;

    /***
     * 费用申请公海类型
     */
    Integer COST_TYPE_ALL = 230001;
    Integer COST_TYPE_MY = 230002;
    Integer COST_TYPE_DOWN = 230003;

    /**
     * The menu types are the same Integer references as the cost types above, so a value from
     * either group compares equal to its counterpart.
     */
    Integer COST_MENU_TYPE_ALL = COST_TYPE_ALL;
    Integer COST_MENU_TYPE_MINE = COST_TYPE_MY;
    Integer COST_MENU_TYPE_DOWN = COST_TYPE_DOWN;

    Integer CONSUMER_TYPE_COMMON = 290002;
    Integer CONSUMER_TYPE_FOCUS_ON = 290003;

    Integer CONSUMER_TYPE_LIST_FOCUS_ON = 110004;
    Integer CONSUMER_TYPE_LIST_COOPERATION = 110005;

    /**
     * 工作台小红点的标签
     */
    Integer CRM_MSG_TYPE_NEXT_FOLLOW = 300001;
    /**
     * Message tags run from 300001 to 300004, and no other constant here uses these numbers.
     */
    Integer CRM_MSG_TYPE_FOLLOW = 300002;
    Integer CRM_MSG_TYPE_TASK = 300003;
    Integer CRM_MSG_TYPE_PUBLIC_SEA = 300004;

    /**
     * 计划列表关键点标签 - 根据type不同分关键点和非关键点
     */
    Integer PLAN_KEY_POINT = 30001;
    /**
     * Key and common points are 30001 and 30002, a five-digit series that should not be confused
     * with the six-digit 300001 message tags above.
     */
    Integer PLAN_COMMON_POINT = 30002;

    /**
     * 计划列表标签
     */
    Integer PLAN_TYPE_SELL = 200001;
    Integer PLAN_TYPE_WORK = 200002;
    Integer PLAN_TYPE_FINANCE = 200003;

    /**
     * Plan progress types alias THREAD_TYPE_ALL, MY and DOWN for 0 to 2, then continue with the
     * literals 3 and 4; changing a thread type value would also shift these.
     */
    Integer PLAN_TYPE_ALL = THREAD_TYPE_ALL;
    Integer PLAN_TYPE_NOT_STARTED = THREAD_TYPE_MY;
    Integer PLAN_TYPE_PROCESSING = THREAD_TYPE_DOWN;
    Integer PLAN_TYPE_ENDED = 3;
    Integer PLAN_TYPE_PARTICIPATED = 4;
}
