/*
 * Defines a flat set of public static final String constants whose values are lowercase,
 * underscore-separated identifiers, grouped by business area under the Chinese section comments.
 * The class has no methods and no state; only its fields are used. Two pieces of code that
 * exchange a value under one of these keys must use the same constant, because only the string
 * value identifies the entry, and String keys compare case-sensitively. Renaming a constant is
 * harmless, but editing its string separates the code that writes an entry from the code that
 * reads it.
 */
package com.brarerix.crm;

public class IntentKey {

    //活动跳转属性
    public static final String CAMPAIGNS_TITLE = "campaigns_title";
    public static final String CAMPAIGNS_COVER_BEAN = "campaigns_cover_bean";
    public static final String CAMPAIGNS_FILTER_MODEL = "campaigns_filter_model";
    //共通
    public static final String ID = "id";
    /**
     * These generic keys have no area prefix, so a container can hold only one ID, one LIST and so
     * on; when two records travel together, prefixed keys such as THREAD_ID or CHANCE_ID keep them
     * apart.
     */
    public static final String LIST = "list";
    public static final String TITLE = "title";
    public static final String NAME = "name";
    public static final String POSITION = "position";
    public static final String FLAG = "flag";
    public static final String URL = "url";
    public static final String SOURCE_CODE = "source_code";
    //是否代办
    public static final String CONSUMER_UP_CONSUMER = "consumer_up_consumer";
    //无首次联系人
    public static final String CONSUMER_HAVE_FIRST = "have_first_contact";
    //层级筛选
    public static final String CONSUMER_NAME = "consumer_name";
    /**
     * CONSUMER_ID and TASK_CONSUMER_ID hold different strings, so a consumer id stored under one
     * is not found by a lookup under the other.
     */
    public static final String CONSUMER_ID = "consumer_id";
    public static final String CONSUMER_SORT = "consumer_sort";
    public static final String CONSUMER_ID_LIST = "consumer_id_list";
    public static final String CONSUMER_DELETE = "consumer_delete";
    public static final String CONSUMER_FILTER_MODEL = "consumer_filter_model";
    public static final String CONSUMER_STATUS_ID = "consumer_status_id";
    public static final String CONSUMER_AREA_SOURCE_CODE = "consumer_area_source_code";
    public static final String CONSUMER_STATUS_NAME = "consumer_status_name";
    //选中的行业层级关系
    public static final String CONSUMER_SELECTED_AREA_MODEL = "consumer_selected_area_model";
    /**
     * The value here is consumer_industry_model, not the constant's name; lookups match the
     * string, so trace usages by constant rather than by value.
     */
    public static final String CONSUMER_SELECT_INDUSTRY = "consumer_industry_model";
    public static final String CONSUMER_INDUSTRY_LIST = "consumer_industry_list";
    //线索
    public static final String THREAD_OPERATE = "thread_operate";
    /**
     * The value is thread_list, without the _model suffix that the constant name carries;
     * CONTACT_LIST_MODEL below follows the same pattern.
     */
    public static final String THREAD_LIST_MODEL = "thread_list";
    public static final String THREAD_SEA_IDS = "thread_sea_ids";
    /**
     * THREAD_SEA_ID and THREAD_SEA_IDS differ only by a trailing s, so picking the wrong one
     * silently reads or writes a separate entry.
     */
    public static final String THREAD_SEA_ID = "thread_sea_id";
    public static final String REFRESH_THREAD_LIST = "refresh_thread_list";
    public static final String PUBLIC_SEA_ID = "public_sea_id";
    public static final String PUBLIC_SEA_BEAN = "public_sea_bean";
    public static final String THREAD_ID = "thread_id";
    public static final String THREAD_ID_LIST = "thread_id_list";
    public static final String THREAD_BUSINESSID = "thread_businessId";
    public static final String THREAD_FILTER_MODEL = "thread_filter_model";
    public static final String THREAD_SEA_MODEL = "thread_sea_model";
    //联系人
    public static final String CONTACT_OPERATE = "contact_operate";
    public static final String CONTACT_BUSINESSID = "contact_businessId;";
    public static final String CONTACT_FILTER_MODEL = "contact_filter_model";
    public static final String CONTACT_FILTER_SEARCH_NAME = "contact_filter_search_name";
    public static final String CONTACT_LIST_MODEL = "contact_list";
    //商机
    public static final String CHANCE_OPERATE = "chance_operate";
    public static final String CHANCE_LIST = "chance_list";
    public static final String CHANCE_ID_LIST = "chance_id_list";
    public static final String CHANCE_FILTER_MODEL = "chance_filter_model";
    public static final String CHANCE_SALE_STAGE_ID = "chance_sale_stage_id";
    /**
     * CHANCE_SALE_STAGE_ID and CHANCE_STAGE_ID are separate keys with separate strings;
     * CHANCE_STAGE_NAME below maps to chance_stage, without a _name suffix.
     */
    public static final String CHANCE_STAGE_ID = "chance_stage_id";
    public static final String CHANCE_SALE_STAGE = "chance_sale_stage";
    public static final String CHANCE_STAGE_NAME = "chance_stage";
    //订单
    public static final String ORDER_SALE_PRICE = "order_sale_price";
    public static final String ORDER_OLD_PRICE = "order_old_price";
    public static final String ORDER_TITLE = "order_title";
    /**
     * This is one of several refresh keys, along with REFRESH_THREAD_LIST, REFRESH_LIST and
     * REFRESH_TASK_LIST. Each has its own string, so a value put under one is not seen by a lookup
     * under another.
     */
    public static final String ORDER_REFRESH_LIST = "order_refresh_list";
    public static final String ORDER_LIST = "order_list";
    //待办
    public static final String TASK_TYPE = "task_type";
    public static final String TASK_ID = "task_id";
    public static final String TASK_CHECK_ID = "task_check_id";//审批实例id
    public static final String TASK_URGENCY_LEVEL_ID = "task_urgency_level_id";
    public static final String TASK_BUSINESS_CODE = "task_business_code";
    public static final String TASK_CONSUMER_NAME = "task_consumer_name";
    public static final String TASK_CONSUMER_ID = "task_consumer_id";
    public static final String TASK_POSITION = "task_position";
    //客户关系启用标签
    public static final String FOLLOW_BUSINESS_CODE = "follow_business_code";
    public static final String FOLLOW_BUSINESS_ID = "follow_business_id";
    public static final String FOLLOW_CONDITION_CODE = "follow_condition_code";
    public static final String FOLLOW_CONDITION_ID = "follow_condition_id";
    //商品
    public static final String PRODUCT_LIST = "product_list";
    public static final String PRODUCT_ID = "product_id";
    //开始，结束时间
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    /**
     * The task and payment-plan time ranges use prefixed strings distinct from START_TIME and
     * END_TIME above, so several ranges can sit side by side without overwriting each other.
     */
    public static final String TASK_START_TIME = "task_start_time";
    public static final String TASK_END_TIME = "task_end_time";
    public static final String PAYMENT_PLAN_START_TIME = "payment_plan_start_time";
    public static final String PAYMENT_PLAN_END_TIME = "payment_plan_end_time";
    public static final String ACTIVITY_ID = "activity_id";
    //发票
    public static final String INVOICE_ID = "invoice_id";
    public static final String INVOICE_FILTER_MODEL = "invoice_filter_model";
    //任务进展
    public static final String TASK_PROGRESS = "task_progress";
    public static final String TASK_JUMP_SOURCE = "task_jump_source";
    //bean
    public static final String BEAN = "bean";
    public static final String BUSINESSNAME = "businessname";
    /**
     * The words are swapped in the value: the constant says LIST_JSON, but the string is
     * consumer_json_list.
     */
    public static final String CONSUMER_LIST_JSON = "consumer_json_list";
    public static final String CONSUMER_LIST_STATUS = "consumer_list_status";
    public static final String CONSUMER_DETAIL_MODEL = "consumer_detail_model";
    public static final String THREAD_STATUS_ID = "thread_status_id";
    public static final String THREAD_STATUS_NAME = "thread_status_name";
    public static final String CHANCE_BEAN = "chance_bean";
    public static final String CHANCE_DETAIL = "chance_detail";
    public static final String CHANCE_NAME = "chance_name";
    public static final String CHANCE_ID = "chance_id";
    public static final String CONTACT_NAME = "contact_name";
    public static final String CONTACT_ID = "contact_id";
    public static final String PRODUCT_BEAN = "product_bean";
    public static final String ACTIVITY_BEAN = "activity_bean";
    /**
     * The value is order_list_bean, ending in bean rather than json; ORDER_HAVE_OWN_LIST_JSON
     * below follows the same naming.
     */
    public static final String ORDER_LIST_JSON = "order_list_bean";
    public static final String ORDER_HAVE_OWN_LIST_JSON = "order_have_own_list_bean";
    public static final String ORDER_BEAN = "order_bean";
    public static final String ORDER_ID = "order_id";
    public static final String PAYMENT_PLAN_BEAN = "payment_plan_bean";

    /**
     * This is the unprefixed counterpart to ORDER_REFRESH_LIST, REFRESH_THREAD_LIST and
     * REFRESH_TASK_LIST; all four strings differ.
     */
    public static final String REFRESH_LIST = "refresh_list";
    public static final String TASK_DETAIL_BEAN = "task_detail_bean";
    public static final String PAYMENT_MANAGE_BEAN = "payment_manage_bean";
    public static final String PAYMENT_MANAGE_ID = "payment_manage_id";

    //退款管理相关
    public static final String REFUND_MANAGE_ID = "refund_manage_id";
    public static final String REFUND_MANAGE_BEAN = "refund_manage_bean";
    //发票
    public static final String INVOICE_BEAN = "invoice_bean";
    //回款管理、回款计划
    public static final String PAYMENT_MANAGE_POSITION = "payment_manage_position";
    /**
     * PAYMENT_PLAN_ID pairs with PAYMENT_PLAN_BEAN above and PAYMENT_PLAN_LIST below; the id, bean
     * and list forms are distinct strings, so any combination of them can travel together.
     */
    public static final String PAYMENT_PLAN_ID = "payment_plan_id";
    public static final String PAYMENT_PLAN_LIST = "payment_plan_list";
    public static final String PAYMENT_MANAGE_LIST = "payment_manage_list";
    public static final String REFRESH_TASK_LIST = "refresh_task_list";
    //费用管理
    public static final String COST_FILTER_MODEL = "cost_filter_model";
    //报销
    public static final String REIMBURSE_MONEY = "reimburse_money";
    public static final String REIMBURSE_COST_MONEY = "reimburse_cost_money";
    public static final String REIMBURSE_ID = "reimburse_id";
    public static final String REIMBURSE_LIST = "reimburse_list";
    public static final String REIMBURSE_BEAN = "reimburse_bean";

    //费用申请
    public static final String COST_ID = "cost_id";
    /**
     * COST_OPERATE follows the same _OPERATE pattern as THREAD_OPERATE, CONTACT_OPERATE and
     * CHANCE_OPERATE, each with its own prefixed value.
     */
    public static final String COST_OPERATE = "cost_operate";
    public static final String COST_BEAN = "cost_bean";

}
