/*
 * Holds a flat set of public static final String constants and nothing else: no methods, no state
 * and no links between members. Each constant names one key string, so code that stores a value
 * under a key and code that reads it back can share one symbol instead of two literals that must
 * match character for character. Each field is a compile-time constant, so javac copies its value
 * into every class that uses it, and a changed value only reaches callers once they are
 * recompiled. Anything already saved under the old string is not matched by a new one.
 */
package com.brarerix.base;

/**
 * No constructor is declared, so the compiler supplies a public one; an instance carries no fields
 * of its own and every member is reached through the class name.
 */
public class IntentKey {

    /**
     * Keys are compared as Java strings, so case matters: "bundle" and "Bundle" would be two
     * different keys.
     */
    public static final String BUNDLE = "bundle";

    // 查询预设班组id
    public static final String SALARY_GROUP_ID = "salary_group_id";

    //    系统-代办状态
    public static final String STATUS = "status";
    /**
     * Unlike STATUS above, this key has no comment of its own; as with every constant in the
     * class, its value is shared with no other field, so no two names here address the same slot.
     */
    public static final String COMPLETION = "completion";
    public static final String HAVE_SWITCH_TAB_BAR = "have_switch_tab_bar";
    public static final String HAVE_TOP_RIGHT_BTN = "have_top_right_btn";
    public static final String FIRM_DELETE_ID = "firm_delete_id";
    public static final String FIRM_ATTESTATION_STATUS = "firm_attestation_status";
    public static final String FIRM_LOGO_PATH = "firm_logo_path";
    public static final String FIRM_MENU_ID = "firm_menu_id";
    public static final String FIRM_MENU_CHILD_ID = "firm_menu_child_id";
    public static final String FIRM_COLLECT = "firm_collect";
    public static final String FIRM_COLLECT_ID = "firm_collect_id";
    public static final String FIRM_DETAIL_TYPE = "firm_detail_type";
    /**
     * "firm_id" is a separate key from "firm_team_id" and "firm_search_team_id" further down; a
     * value stored under one is not found under the others.
     */
    public static final String FIRM_ID = "firm_id";

    // 云企消息列表类型
    public static final String MESSAGE_LIST_TYPE = "message_list_type";

    // 团队类型
    public static final String TEAM_TYPE = "team_type";

    public static final String TEAM_NAME = "team_name";

    public static final String IS_RELEVANCE = "is_relevance";

    // 有无消费者权限
    public static final String HAVE_CONSUMER_PERMISSION = "have_consumer_permission";

    public static final String POSITION = "position";

    /**
     * This is "key_id"; the to-do key whose comment mentions Key_ID is SELECT_ID with the value
     * "select_id", so the two are not interchangeable.
     */
    public static final String KEY_ID = "key_id";

    // 我的收藏 CRM 等，详情类型
    public static final String TYPE = "type";

    public static final String DETAILS_ID = "details_id";
    /**
     * The value is "goods_detail_id", not "goods_id", and GOOD_TYPE below holds "goods_type"; a
     * caller that writes the literal instead of the constant must use these exact strings.
     */
    public static final String GOODS_ID = "goods_detail_id";

    public static final String GOOD_TYPE = "goods_type";


    public static final String FORBID_SELECT = "forbid_select";
    public static final String USER_ID = "user_id";


    public static final String CIRCLE_COMMENT_ID = "circle_comment_id";
    public static final String CIRCLE_COMMENT_DETAIL = "circle_comment_detail";

    public static final String CIRCLE_COMMENT_RELATION_TYPE = "circle_comment_relation_type";

    public static final String CIRCLE_DETAIL_ID = "circle_detail_id";


    //地址Lat
    public static final String LAT = "Lat";

    //地址lng
    public static final String LNG = "Lng";

    //地址LatLng
    public static final String LAT_LNG = "LatLng";
    public static final String IS_SHOW_CYCLE = "is_show_cycle";
    /**
     * The value is the camel-case "fileSynopsis", not "file_length" like its neighbours, so a
     * literal built from the field name would not match.
     */
    public static final String FILE_LENGTH = "fileSynopsis";
    public static final String FILE_URL = "file_url";

    public static final String ITEM_SOURCE = "item_source";
    public static final String ITEM_SOURCE_TYPE = "item_source_type";
    public static final String FILE_NAME = "file_name";
    public static final String FILE_TYPE = "file_type";
    public static final String FILE_SIZE = "file_size";


    /**
     * A short generic value such as "path" is also used by no other constant, so it stays distinct
     * from FILE_URL, GROUP_PATH and FIRM_LOGO_PATH.
     */
    public static final String PATH = "path";

    //获取接口需要的查询
    public static final String STATISTICS_TYPE = "statistics_type";

    public static final String INDICATOR_TYPE = "indicator_type";


    //讨论组类型
    public static final String GROUP_TYPE = "group_type";

    //待办Key_ID
    public static final String SELECT_ID = "select_id";
    //待办请求码
    public static final String REQUEST_CODE = "request_code";

    public static final String WORK_FLAG = "work_flag";
    public static final String WORK_MODULE_BEAN = "work_module_bean";


    /**
     * "copy" differs from TASK_COPY_DETAIL, whose value is "copy_detail"; the two keys never
     * collide.
     */
    public static final String COPY = "copy"; //待办事项 复制标识

    //请求添加好友
    public static final String REQUEST_FRIEND = "request_friend";
    //请求添加好友 position
    public static final String REQUEST_FRIENDS_POSITION = "request_friend_position";




    /**
     * agent URL
     */
    public static final String URL = "url";

    /**
     * 标题
     */
    public static final String TITLE = "title";

    /**
     * Flag-style keys such as this and IS_WEB carry an "is_" prefix in their values, matching
     * their field names one to one.
     */
    public static final String IS_VOICE_MEETING = "is_voice_meeting";

    public static final String IS_WEB = "is_web";

    public static final String SHARE_TITLE = "share_title";


    /**
     * 头像 name
     */
    public static final String IMAGE_LOGO = "image_logo";

    /**
     * 密码
     */
    public static final String PASSWORD = "password";

    /**
     * "flag" is distinct from FIRM_INTENT_FLAG, which holds "intent_flag", and from WORK_FLAG,
     * which holds "work_flag".
     */
    public static final String FLAG = "flag";

    /**
     * The value is upper case, "RULE"; "rule" would be a different key.
     */
    public static final String RULE = "RULE";

    /**
     * 地址名称
     */
    public static final String ADDRESS = "address";


    public static final String NAME = "name";

    public static final String P_ID = "p_id";

    public static final String INDUSTRY_ID = "industry_id";

    /**
     * The value is spelled "industry_combbio_id", which differs from the field name, so only this
     * exact string matches it.
     */
    public static final String INDUSTRY_COMBBO_ID = "industry_combbio_id";

    public static final String INDUSTRY_NUMBER = "industry_number";

    public static final String INDUSTRY_NAME = "industry_name"; // 行业 name
    public static final String MEMBER_CODES = "member_codes";
    public static final String SELECTED_TYPE = "selected_type";

    public static final String DELAY_ID = "delay_id";
    //用作比较上一个页面个什么值得标识，如果有用会持续添加
    public static final String MEMBER_TYPE = "ext_member_type";
    public static final String FROM_APPROVE_LIST = "from_approve_list";
    public static final String FROM_PAGE_TYPE = "from_page_type";
    /**
     * Like RULE, the value "ENTITY" is upper case and must be matched with that case.
     */
    public static final String ENTITY = "ENTITY";
    public static final String MSG_NUM = "msg_num";
    public static final String YEAR = "year";
    public static final String MONTH = "month";
    /**
     * "uri" and URL's "url" differ by one letter and are separate keys.
     */
    public static final String URI = "uri";
    public static final String CREATE_TYPE = "create_type";
    //会员码
    public static final String MEMBER_COMBO_ID = "ext_comboid";
    //备注、替换文档module 目前仅用于社区，其他模块待定,用于会员设置
    public static final String MEMBER_DOCUMENT_MODULE_ID = "ext_doc_module_id";
    /**
     * Written as "membergrade" without an underscore; MEMBER_BUY_GRADE holds "member_buy_grade"
     * and MEMBER_COMBBO_ID below holds "commobid", which in turn differs from MEMBER_COMBO_ID's
     * "ext_comboid".
     */
    public static final String MEMBER_GRADE = "membergrade"; // 会员等级
    //卡片 组合id
    public static final String MEMBER_COMBBO_ID = "commobid";

    public static final String SOURCE_CODE = "source_code";
    public static final String HINT = "hint";

    public static final String MODEL_CODE = "model_code";
    public static final String CONTENT = "content";

    public static final String TASK_ID = "task_id";

//        下属查询使用
    public static final String DIVISIVE_TEAM = "divisive_team";

/*    模块权限*/
    public static final String CRM_ALL_MODULE = "crm_all_module";
    /**
     * CRM_ALL_MODULE, OA_ALL_MODULE, CRM_VIEW_MODULE and OA_VIEW_MODULE are four separate keys, so
     * each value has to be stored and read under its own constant.
     */
    public static final String OA_ALL_MODULE = "oa_all_module";
    public static final String CRM_VIEW_MODULE = "crm_view_module";
    public static final String OA_VIEW_MODULE = "oa_view_module";

    public static final String IS_ADMIN = "is_admin"; // 是否是管理员

    public static final String IS_RECIPIENT = "is_recipient";


    /**
     * 群名称
     */
    public static final String GROUP_NAME = "group_name";

    /**
     * 自己是否被禁言
     */
    public static final String SELF_FORBID = "self_forbid";

    /**
     * 是否是全员禁言
     */
    public static final String TIME_OUT = "time_out";

    public static final String IS_WORK = "is_work";

    //群头像路径
    public static final String GROUP_PATH = "group_path";
    //群成员
    public static final String MEMBER_IDS = "memeber_ids";
    /**
     * The MEMBER_IDS value just above is spelled "memeber_ids"; any literal used to read it must
     * carry that exact spelling.
     */
    public static final String GROUP_ID = "group_id";
    public static final String ALL_LIST = "all_list";

    public static final String ALL_MEMBER_LIST = "all_member_list";
    /**
     * ALL_MEMBER_LIST and SELECTED_MEMBER_LIST, like ALL_DEPT_LIST and SELECTED_DEPT_LIST, are
     * distinct keys, so a full list and a selected list can sit side by side under one container.
     */
    public static final String SELECTED_MEMBER_LIST = "selected_member_list"; // 已选成员列表

    public static final String SELECTED_DEPT_LIST = "selected_dept_list"; // 已选部门列表

    public static final String ALL_DEPT_LIST = "all_dept_list";
    public static final String DEPT_LIST = "dept_list";

    public static final String SELECTED_DEPT_NUM_OF_DEPT_AND_MEMBER_MIXTURE = "selected_dept_num_of_dept_and_member_mixture"; // 成员部门混合选择，已选部门数量


    /**
     * The value is "repeat_task_id" even though the field is named REPEAT_PERSON_ID.
     */
    public static final String REPEAT_PERSON_ID = "repeat_task_id";

    //返回结果 包包含了很多信息
    public static final String IMAGE = "image_result";

    // 行业选择返回 Key
    public static final String LIST = "list";


    //                Gps位置地址
    public static final String POI = "poi";

    //复制任务
    public static final String TASK_COPY_DETAIL = "copy_detail";
    public static final String TASK_REFRESH = "task_refresh";
//    执行人
    public static final String TASK_EXECUTOR_DETAIL = "executor_detail";
    //    领取人
    public static final String TASK_TAKER_DETAIL = "taker_detail";
    //任务完成人
    public static final String TASK_COMPLETE = "complete_person";
    /**
     * The value is "un_complete_person", with an underscore after "un".
     */
    public static final String TASK_UNCOMPLETE = "un_complete_person";

    // 直接导入会员数据
    public static final String CREATE_CODE = "create_code";

    public static final String PUBLIC_KEY = "public_key";


    //    指标绩效跳转列表
    public static final String PLAN_BEAN = "plan_bean";

    public static final String REPORT_TYPE = "report_type";  //汇报类型

    public static final String CURRENT_POSITION = "current_position"; //通讯录选择时的当前position
    /**
     * The value is camel-case "reportTypeId", while REPORT_TYPE just above uses the snake-case
     * "report_type".
     */
    public static final String REPORT_TYPE_ID = "reportTypeId"; //汇报类型id
    public static final String PLAN_ID = "plan_id";
    public static final String PLAN_FINISHED = "plan_finished"; // 计划完成率
    public static final String PLAN_TARGET = "plan_target"; // 计划目标
    public static final String PLAN_TYPE = "plan_type"; // c1计划
    public static final String PLAN_NAME = "plan_name"; // 计划名称
    public static final String PLAN_VISIBLE_MEMBER = "plan_visible_member"; // 可见成员
    public static final String PLAN_FINANCE_DEPARTMENT = "plan_finance_department"; // 财务部门
    public static final String PLAN_ORGANIZATION = "plan_organization"; // 利润中心
    public static final String PLAN_PARTICIPANT_LIST = "plan_participant_list"; // 参与人列表
    public static final String PLAN_WORK_DEPARTMENT = "plan_work_department"; // 工作部门
    public static final String PLAN_RELATED_LIST = "plan_related_list"; // 关联列表
    public static final String PLAN_PERIOD = "plan_period"; // 周期
    public static final String PLAN_PROGRESS = "plan_progress"; // 进度和日志
    public static final String PLAN_ALL_TARGET = "plan_all_target"; // 所有目标
    public static final String PLAN_FILTER_MODEL = "plan_filter_model"; // 筛选model
    /**
     * The value is "plan_member_turn_list", with an underscore between "turn" and "list" that the
     * field name lacks.
     */
    public static final String PLAN_MEMBER_TURNLIST = "plan_member_turn_list"; // 计划周期权重表集合
    public static final String IS_SEARCH_DEPARTMENT = "is_search_department"; // 是否搜索部门

    public static final String IS_LOCATION = "is_location";

    /**
     * The value is upper case, "LOG_DETAILS_DATA", unlike the snake-case lower-case keys around
     * it.
     */
    public static final String LOG_DETAILS_DATA = "LOG_DETAILS_DATA";

    public static final String IS_REGISTER = "is_register";
    public static final String IS_SELECT_DETAIL_ADDRESS = "is_select_detail_address";
    //	客户回款li
    public static final String POINT_ID = "point_id";
    public static final String POINT_LIST = "point_list";
    public static final String POINT_BEAN = "point_bean";
    public static final String POINT_NAME = "point_name";
    public static final String PROJECT_NAME = "project_name";

    public static final String DATE_SHOW_TYPE = "date_show_type";

    //    智能指标
    public static final String DEPUTY_BEAN = "deputy_bean";

    public static final String CONSTANTS_RECOMMEND_BEAN = "constants_recommend_bean";
    public static final String TIME_LIST = "time_list";


    /**
     * "bean" is separate from POINT_BEAN, PLAN_BEAN, DEPUTY_BEAN and the other keys that end in
     * "_bean".
     */
    public static final String BEAN = "bean";

    public static final String FIRM_SEARCH_TEAM_ID = "firm_search_team_id";

    public static final String FIRM_TEAM_ID = "firm_team_id";
    public static final String FIRM_NAME = "firm_name";
    /**
     * The value "intent_flag" has no "firm_" prefix, and FIRM_INTENT_FLAG_FIRM_BEAN below holds
     * just "firm_bean".
     */
    public static final String FIRM_INTENT_FLAG = "intent_flag";
    public static final String FIRM_INTENT_FLAG_FIRM_BEAN = "firm_bean";
    public static final String FIRM_PRODUCT_ID = "firm_product_id";
    public static final String FIRM_REQUEST_BEAN = "firm_request_bean";

    /**
     * The value is camel-case "orgId".
     */
    public static final String ORG_ID = "orgId";
    public static final String PROJECT_ID = "project_id";
    public static final String MEETING_ID = "meeting_id"; // 会议id

    public static final String CYCLE = "cycle";
    public static final String NUM = "num";

    public static final String MEMBER_BUY_COMBO = "member_buy_combo";
    public static final String MEMBER_TEL = "member_tel";
    public static final String MEMBER_CONFIG_MODULE_LIST = "member_config_module_list";
    public static final String MEMBER_BUY_MODULE_LIST = "member_buy_module_list";
    public static final String MEMBER_BUY_GRADE = "member_buy_grade";
    public static final String MEMBER_PAY_RESULT_TYPE = "member_pay_result_type";
    public static final String MEMBER_PAY_RESULT_DATA = "member_pay_result_data";
    /**
     * The value "to_buy_param" has no "member_" prefix, unlike the member keys above it.
     */
    public static final String MEMBER_TO_BUY_PARAM = "to_buy_param";

    public static final String APPROVE_TYPE_ID = "approve_type_id";

    public static final String CARD_COUNT = "card_count";
    public static final String APPROVE_ID = "approve_id";
    public static final String APPROVE_VERSION = "approve_version";

    public static final String IS_JUMP_ENABLE_CHOOSE_COMPANY = "is_jump_enable_choose_company";

    public static final String IS_CAN_EDIT = "is_can_edit";
    public static final String CIRCLE_FAN_NUM = "circle_fan_num";
    /**
     * CIRCLE_PIC_DETAIL holds "circle_pic_show", and CIRCLE_MOMENT_NAME below holds
     * "circle_moment_type"; in both, the value differs from the field name.
     */
    public static final String CIRCLE_PIC_DETAIL = "circle_pic_show";
    public static final String CIRCLE_PIC_DETAIL_POSITION = "circle_pic_show_position";
    public static final String CIRCLE_MOMENT_NAME = "circle_moment_type";
    public static final String CIRCLE_RANGE_TYPE = "circle_range_type";
    public static final String VISITORS_NUM = "visitors_num";
    /**
     * "teamId" is camel case and separate from FIRM_TEAM_ID's "firm_team_id".
     */
    public static final String TEAM_ID = "teamId";
    public static final String IS_LIKE = "is_like";
    public static final String FORUM_ID = "forum_id";
    public static final String PREFIX = "prefix"; //审批
    /**
     * The field names read THROUNGH, but the values are spelled "throughItemType" and
     * "throughTeamId".
     */
    public static final String THROUNGH_ITEM_TYPE = "throughItemType";
    public static final String THROUNGH_TEAM_ID = "throughTeamId";
    public static final String DATA_TYPE = "data_type";
    public static final String ATTENDANCE_STATISTICS_DATE = "attendance_statistics_date";
    public static final String TIME = "time";
    /**
     * The value "CHECK_ITEM_LIST" is upper case.
     */
    public static final String CHECK_ITEM_LIST = "CHECK_ITEM_LIST";
    public static final String APPROVAL = "approval";

    public static final String IS_FROM_HOME_SUMMARY_DATA = "is_from_home_summary_data";

    public static final String PAGE_MODE = "page_mode";
    public static final String CLOUD_COIN = "cloud_coin";
    public static final String ID = "id";
    public static final String IS_HOST_AREA = "is_host_area";
    public static final String ARRAY = "array";

    /**
     * The value "poi_info" is a separate key from POI's "poi".
     */
    public static final String POIINFO = "poi_info";
    public static final String IMAGE_LIST = "image_list";
    public static final String DEPARTMENT_ID = "department_id";
    public static final String DEPARTMENT_NAME = "department_name";
    public static final String DEPARTMENT_USER_LIST = "department_user_list";
    public static final String CONSUMER_ID = "consumer_id";
    public static final String BUY_MEMBER_FROM = "buy_member_from";
    public static final String DEPT_DEL = "dept_del"; // true：代表删除 dept
    public static final String MEMBER_DEL = "member_del"; // true：代表删除 member
    /**
     * The value starts with "from_", although the field name does not.
     */
    public static final String TASK_MANAGE_LIST = "from_task_manage_list"; //是否是来自任务管理列表的跳转
    //    人员部门选择
    public static final String OPERATION_SELECT = "operation_select";
    public static final String OPERATION_MIXTURE_DEPT_SELECT = "operation_mixture_dept_select"; // 混合部门选择

    public static final String CONTACT_ID = "contact_id";

    // 审批 - 地址
    public static final String AREA_NAME = "area_name";
    public static final String AREA_ID = "area_id";

    public static final String CURRENT_DEPT_ID = "current_dept_id"; // 员工管理查询部门人员所用当前部门 id
    public static final String HIERARCHY_ID = "hierarchy_id"; // 员工管理查询部门人员所用层级 id
    public static final String ADD_FRIEND_FROM = "add_friend_from"; // 添加好友的来源（名片，扫二维码，从通讯录添加）

    public static final String BUSINESS_LIST = "business_list";
    public static final String ENABLED = "enabled";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_NUM = "order_num";
    public static final String PERMISSION = "permission";
    public static final String PHONE_NUM = "phone_num";
    public static final String PROBLEM_TYPE_ID = "problem_type_id";
    public static final String PROBLEM_TYPE_NAME = "problem_type_name";
    /**
     * The value is the camel-case "staffAction" and does not end in "_key".
     */
    public static final String STAFF_ACTION_KEY = "staffAction";
    public static final String TOTAL_COUNT = "total_count";
}
