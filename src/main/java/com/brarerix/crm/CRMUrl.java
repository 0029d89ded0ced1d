/*
 * Holds the full request addresses of a CRM backend as public compile-time string constants,
 * grouped by the comment headers that precede them and by the service segment at the start of each
 * path. No methods or mutable state exist here; callers pick a constant and send their own request
 * to it. Several names point to the same address, such as CONSUMER_DYNAMIC_LIST and
 * CONTACT_DYNAMIC_LIST, or TASK_COMMON_TASK_LIST and TASK_SEARCH_COMMON_LIST, so editing one
 * leaves its twin on the old address. Because each value is a static final literal, Java inlines
 * it into every class that uses it, and a change only takes effect once those callers are
 * recompiled.
 */
package com.brarerix.crm;

/**
 * CRM接口地址
 */
public class CRMUrl {

    /**
     * 通用接口
     */
    //判断当前是否是实施人员
    public final static String CRM_QUERY_IS_ADMIN = "https://crm.example/api-crm-customer/v1/crm/customer/queryAdminByUserId";

    //查询日程条件
    public final static String TASK_COMMON_CONDITION_LIST = "https://crm.example/api-crm-base/v1/crm/task/queryPlainTaskDynamic";

    /**
     * Follow-task counterpart of TASK_COMMON_CONDITION_LIST just above, and it has no comment of
     * its own: both go to the same task controller, which this code calls with
     * queryFollowTaskDynamic here and queryPlainTaskDynamic there. This matches the follow and
     * plain split used later for task creation, such as addFollowTask and addPlainTask.
     */
    public final static String TASK_FOLLOW_CONDITION_LIST = "https://crm.example/api-crm-base/v1/crm/task/queryFollowTaskDynamic";

    //查询下属
    public final static String CONSUMER_LIMIT_TREE_LIST = "https://crm.example/api-sso/v1/organization/part/queryRolePermissionOrgTree";

    /**
     * 跟进
     */
    //跟进动态
    public final static String CONSUMER_DYNAMIC_LIST = "https://crm.example/api-crm-base/v1/crm/dynamic/queryDynamicList";

    //联系人跟进动态
    public final static String CONTACT_DYNAMIC_LIST = "https://crm.example/api-crm-base/v1/crm/dynamic/queryDynamicList";

    //联系人,机会跟进动态
    public final static String CONTACT_DYNAMIC_INFO = "https://crm.example/api-crm-base/v1/crm/dynamic/queryDynamicInfo";

    //新增跟进(客户的)
    public final static String FOLLOW_ADD_CONSUMER = "https://crm.example/api-crm-base/v1/crm/follow/addCustomerFollow";

    //新增跟进(机会的)
    public final static String FOLLOW_ADD_CHANCE = "https://crm.example/api-crm-base/v1/crm/follow/addChanceFollow";

    //新增跟进(订单的)
    public final static String FOLLOW_ADD_ORDER = "https://crm.example/api-crm-base/v1/crm/follow/addOrderFollow";

    //新增跟进(联系人的)
    public final static String FOLLOW_ADD_CONTACT = "https://crm.example/api-crm-base/v1/crm/follow/addContactsFollow";

    //跟进详情
    public final static String FOLLOW_DETAIL = "https://crm.example/api-crm-base/v1/crm/dynamic/queryDynamicInfo";

    //跟进(查询评论)
    public final static String FOLLOW_QUERY_COMMENT = "https://crm.example/api-crm-base/v1/crm/dynamic/selectComment";

    //跟进(发表评论)
    public final static String FOLLOW_PUBLISH_COMMENT = "https://crm.example/api-crm-base/v1/crm/dynamic/insertComment";

    //跟进(删除跟进)
    public final static String FOLLOW_DELETE = "https://crm.example/api-crm-base/v1/crm/follow/removeFollow";

    //跟进(删除下次跟进)
    public final static String FOLLOW_DELETE_NEXT = "https://crm.example/api-crm-base/v1/crm/nextFollow/removeNextFollow";

    //跟进(删除评论)
    public final static String FOLLOW_DELETE_COMMENT = "https://crm.example/api-crm-base/v1/crm/dynamic/deleteComment";

    //跟进(新增下次跟进)
    public final static String FOLLOW_INSERT_NEXT_FOLLOW = "https://crm.example/api-crm-base/v1/crm/nextFollow/insertNextFollow";

    //按字典类型查询
    public final static String QUERY_ALL_TYPE = "https://crm.example/api-crm-base/v1/crm/dictionary/queryByTeamIdAndDictionaryType";


    /**
     * 跟进记录（客户）
     */
    //跟进动态
    public final static String FOLLOW_LIST = "https://crm.example/api-bi/api/v1/biCrm/getNewFollowList";
    //新增跟进(线索的)
    public final static String FOLLOW_ADD_THREAD = "https://crm.example/api-crm-base/v1/crm/follow/addClueFollow";

    //跟进客户记录列表
    public final static String FOLLOW_CONSUMER_LIST = "https://crm.example/api-bi/api/v1/biCrm/getCustomerFollowList";
    //跟进机会记录
    public final static String FOLLOW_CHANCE_LIST = "https://crm.example/api-bi/api/v1/biCrm/getChanceFollowList";
    //跟进商机记录列表
    public final static String FOLLOW_ORDER_LIST = "https://crm.example/api-bi/api/v1/biCrm/getOrderFollowList";

    //点击类别返回相应列表，商机，机会，客户，回访
    public final static String FOLLOW_RECORD_LIST = "https://crm.example/api-bi/api/v1/biCrm/getNewFollowByFollowType";
    //跟进线索记录列表
    public final static String FOLLOW_CLUE_LIST = "https://crm.example/api-bi/api/v1/biCrm/getClueFollowList";

    //新增线索列表
    public final static String CLUE_ADD_RECORD_LIST = "https://crm.example/api-bi/api/v1/biCrm/getInsertClueList";

    //新增客户列表
    public final static String CONSUMER_ADD_RECORD_LIST = "https://crm.example/api-bi/api/v1/biCrm/getNewInsertCustomerList";
    //新增联系人列表
    public final static String COTACT_ADD_RECORD_LIST = "https://crm.example/api-bi/api/v1/biCrm/getNewContactsList";
    //新增机会列表
    public final static String CHANCE_ADD_RECORD_LIST = "https://crm.example/api-bi/api/v1/biCrm/getNewChanceList";
    //新增订单列表
    public final static String ORDER_ADD_RECORD_LIST = "https://crm.example/api-bi/api/v1/biCrm/getNewOrderList";
    //获取商机额度的列表和商机总金额
    public final static String COMPLEX_ORDER_AMOUNT_LIST = "https://crm.example/api-bi/api/v1/biCrm/getOrderListDetail";
    //获取商机额度的列表和商机总金额
    public final static String ORDER_AMOUNT_LIST = "https://crm.example/api-bi/api/v1/biCrm/getOrderListDetail";
    //获取客户费用数据
    public final static String COST_DATA_LIST = "https://crm.example/api-bi/api/v1/biCrm/getCustomerCostDataTo";
    //获取待回款明细
    public final static String COMPLEX_WAIT_BACK_ORDER_LIST = "https://crm.example/api-bi/api/v1/biCrm/getWaitBackPayMoneyDetail";
    //获取实际回款明细
    public final static String COMPLEX_RETURN_AMOUNT_LIST = "https://crm.example/api-bi/api/v1/biCrm/getReturnedMoneyList";
    //回款记录列表
    public final static String RETURN_MONEY_RECORD_LIST = "https://crm.example/api-bi/api/v1/biCrm/getReturnedMoneyList";
    //待开票列表
    public final static String VOICE_RECORD_LIST = "https://crm.example/api-bi/api/v1/biCrm/getAwaitInvoiceList";

    //获取客户费用列表
    public final static String COST_RECORD_LIST = "https://crm.example/api-bi/api/v1/biCrm/getCustomerCostList";

    //获取逾期回款明细
    public final static String COMPLEX_OVER_DUE_BACK_LIST = "https://crm.example/api-bi/api/v1/biCrm/getExceedBackPayMoneyDetail";

    //获取退款明细
    public final static String COMPLEX_REFUND_AMOUNT_LIST = "https://crm.example/api-bi/api/v1/biCrm/getRefundMoneyDetail";


    /**
     * 客户
     */
    //客户管理--客户列表接口
    public final static String CONSUMER_MANAGE_LIST = "https://crm.example/api-crm-customer/v1/crm/customer/selectList";

    //客户详情
    public final static String CONSUMER_DETAIL = "https://crm.example/api-crm-customer/v1/crm/customer/selectDetails";

    //客户更多信息
    public final static String CONSUMER_DETAIL_GENERAL = "https://crm.example/api-crm-customer/v1/crm/customer/selectMoreInfo";

    //编辑客户
    public final static String CONSUMER_UPDATE = "https://crm.example/api-crm-customer/v1/crm/customer/update";

    //创建客户
    public final static String CONSUMER_CREATE = "https://crm.example/api-crm-customer/v1/crm/customer/insert";

    //获取创建客户所需要的模板
    public final static String CONSUMER_QUERY_ADD_CUSTOMER_TEMPLETE = "https://crm.example/api-crm-customer/v1/crm/customer/template/queryAddCustomerTemplate";

    //新增协作人
    public final static String CONSUMER_ADD_COOPERATION_SET_LIMIT = "https://crm.example/api-crm-customer/v1/crm/customer/addCooperation";

    //移除协作人
    public final static String CONSUMER_REMOVE_COOPERATION = "https://crm.example/api-crm-customer/v1/crm/customer/removeCooperation";

    //查询公司状态
    public final static String QUERY_FIRM_STATE = "https://crm.example/api-firm/v1/base/select";

    //查询公司名称
    public final static String CONSUMER_SELECT_FIRM_NAME = "https://crm.example/api-firm/v1/base/selectFirmName";

    //删除客户
    public final static String CONSUMER_DELETE = "https://crm.example/api-crm-customer/v1/crm/customer/remove";

    //上级客户列表
    public final static String CONSUMER_UP_CONSUMER_LIST = "https://crm.example/api-crm-customer/v1/crm/customer/selectSuperiorCustomerList";

    //下级客户列表
    public final static String CONSUMER_DOWN_CONSUMER_LIST = "https://crm.example/api-crm-customer/v1/crm/customer/selectServantCustomerList";

    //查询协作人
    public final static String CONSUMER_QUERY_COOPERATION = "https://crm.example/api-crm-customer/v1/crm/customer/selectCooperation";


    //查询取消前得判断
    public final static String CONSUMER_JUDGEMENT = "https://crm.example/api-crm-customer/v1/crm/customer/judgementForAndroid";


    //通过联系人查询到的客户列表
    public final static String CONSUMER_LIST_BY_CONTACT = "https://crm.example/api-crm-customer/v1/crm/customer/selectCustomerByContacts";

    //设置关注(取消关注)
    public final static String CONSUMER_SET_FOCUS_ON = "https://crm.example/api-crm-customer/v1/crm/customer/updateNature";

    //删除协作人
    public final static String CONSUMER_DELETE_COOPERATION_PERSON = "https://crm.example/api-crm-customer/v1/crm/customer/delCustomerCooperation";

    //查询移动客户列表
    public final static String CONSUMER_MULTIPLE_LIST = "https://crm.example/api-crm-customer/v1/crm/customer/approveQueryCustomer";

    //客户联系人列表
    public final static String CONSUMER_CONTACT_LIST = "https://crm.example/api-crm-customer/v1/crm/customer/queryContactsByCustomerId";

    //移置客户
    public final static String CONSUMER_SHIFT_CONSUMER = "https://crm.example/api-crm-customer/v1/crm/customer/transferCustomer";

    //设置签到状态
    public final static String CONSUMER_SET_SIGN_IN = "https://crm.example/api-crm-customer/v1/crm/customer/signIn";

    //快速跟进
    public final static String CONSUMER_ADD_FAST_FOLLOW = "https://crm.example/api-crm-customer/v1/crm/customer/saveShortcutFollowContent";


    /**
     * 线索
     */
    //线索列表
    public final static String THREAD_LIST = "https://crm.example/api-crm-clue/v1/crm/clue/queryClueList";

    //更多信息（查询拜访，日程记录等次数）
    public static final String THREAD_MORE_INFORMATION = "https://crm.example/api-crm-clue/v1/crm/clue/queryClueMoreTaskRecord";

    //线索创建
    public final static String THREAD_ADD = "https://crm.example/api-crm-clue/v1/crm/clue/saveClue";

    //移动到线索池
    public final static String THREAD_MOVE_TO_POOL = "https://crm.example/api-crm-seas/v1/crm/cluePool/moveInSeas";

    //线索详情
    public final static String THREAD_DETAIL = "https://crm.example/api-crm-clue/v1/crm/clue/queryClue";

    //变更线索状态
    public final static String THREAD_CHANGE_STATUS = "https://crm.example/api-crm-clue/v1/crm/clue/changeClueStatus";

    //删除线索
    public final static String THREAD_DELETE = "https://crm.example/api-crm-clue/v1/crm/clue/deleteClue";

    //编辑线索
    public final static String THREAD_EDIT = "https://crm.example/api-crm-clue/v1/crm/clue/redactClue";

    //转客户
    public final static String THREAD_TO_CUSTOMER = "https://crm.example/api-crm-clue/v1/crm/clue/convertCustomer";

    //转移线索
    public final static String THREAD_SHIFT_THREAD = "https://crm.example/api-crm-clue/v1/crm/clue/transferClue";

    //线索池线索列表
    public final static String THREAD_POOL_LIST = "https://crm.example/api-crm-seas/v1/crm/cluePool/selectCluePoolList";

    //查看线索池规则
    public final static String THREAD_RETURN_RULE = "https://crm.example/api-crm-seas/v1/crm/publicSeas/selectReturnRule";

    //线索公海列表
    public final static String THREAD_SEA_LIST = "https://crm.example/api-crm-seas/v1/crm/clueSeas/selectClueSeasList";

    //锁定线索
    public final static String THREAD_LOCK = "https://crm.example/api-crm-seas/v1/crm/cluePool/lockCluePool";

    //领取线索
    public final static String THREAD_RECEIVE = "https://crm.example/api-crm-seas/v1/crm/cluePool/receiveCluePool";

    //分配线索
    public final static String THREAD_ALLOCATE = "https://crm.example/api-crm-seas/v1/crm/cluePool/allocationCluePool";

    //删除线索池线索
    public final static String THREAD_POOL_DELETE = "https://crm.example/api-crm-seas/v1/crm/cluePool/deleteCluePool";

    //转移线索池线索
    public final static String THREAD_CHANGE = "https://crm.example/api-crm-seas/v1/crm/cluePool/changeCluePoolClue";

    /**
     * 任务
     */
    //任务根据条件进行搜索
    public static final String TASK_LIST = "https://crm.example/api-task/v1/crm/task/selectList";

    /**
     * 任务（代跟进）
     */
    //新增跟进任务
    public final static String TASK_CREATE_FOLLOW_TASK = "https://crm.example/api-crm-base/v1/crm/task/addFollowTask";

    //跟进任务列表
    public final static String TASK_FOLLOW_TASK_LIST = "https://crm.example/api-crm-base/v1/crm/task/searchFollowTaskList";

    //删除任务
    public final static String TASK_DELETE_FOLLOW_TASK = "https://crm.example/api-crm-base/v1/crm/task/removeFollowTask";

    //处理任务
    public final static String TASK_DEAL_FOLLOW_TASK = "https://crm.example/api-crm-base/v1/crm/task/disposeFollowTask";

    //查询跟单任务列表
    public final static String TASK_PRESENTER_LIST = "https://crm.example/api-crm-base/v1/crm/task/queryBusinessTaskList";

    //代跟进任务详情(根进任务)
    public final static String TASK_FOLLOW_DETAIL = "https://crm.example/api-crm-base/v1/crm/task/queryFollowTaskInfo";

    //编辑代跟进任务
    public final static String TASK_EDIT_FOLLOW_TASK = "https://crm.example/api-crm-base/v1/crm/task/editFollowTask";

    /**
     * 任务（普通）
     */
    //新增普通任务
    public final static String TASK_CREATE_COMMON_TASK = "https://crm.example/api-crm-base/v1/crm/task/addPlainTask";

    //获取列表
    public final static String TASK_COMMON_TASK_LIST = "https://crm.example/api-crm-base/v1/crm/task/searchPlainTaskList";

    //删除普通任务
    public final static String TASK_DELETE_COMMON_TASK = "https://crm.example/api-crm-base/v1/crm/task/removePlainTask";

    //查看详情
    public final static String TASK_COMMON_DETAIL = "https://crm.example/api-crm-base/v1/crm/task/queryPlainTaskInfo";

    //编辑普通任务
    public final static String TASK_EDIT_COMMON_TASK = "https://crm.example/api-crm-base/v1/crm/task/editPlainTask";

    //处理普通的任务
    public final static String TASK_DEAL_COMMON_TASK = "https://crm.example/api-crm-base/v1/crm/task/disposePlainTask";

    //通用查询普通任务列表
    public final static String TASK_SEARCH_COMMON_LIST = "https://crm.example/api-crm-base/v1/crm/task/searchPlainTaskList";

    //通用查询代跟进列表
    public final static String TASK_SEARCH_FOLLOW_LIST = "https://crm.example/api-crm-base/v1/crm/task/searchFollowTaskList";

    /**
     * 客户-联系人
     */
    //新增联系人
    public final static String CONTACT_ADD = "https://crm.example/api-crm-contacts/v1/crm/contacts/addContacts";

    //联系人列表
    public final static String CONTACT_LIST = "https://crm.example/api-crm-contacts/v1/crm/contacts/searchContacts";

    //联系人更多
    public final static String CONTACT_MORE = "https://crm.example/api-crm-contacts/v1/crm/contacts/queryContactsMore";

    //删除联系人
    public final static String CONTACT_DELETE = "https://crm.example/api-crm-contacts/v1/crm/contacts/removeContacts";

    //编辑联系人
    public final static String CONTACT_EDIT = "https://crm.example/api-crm-contacts/v1/crm/contacts/editContacts";


    //查看联系人详情
    public final static String CONTACT_DETAIL = "https://crm.example/api-crm-contacts/v1/crm/contacts/queryContactsCard";

    /**
     * 客户-公海
     */
    //查看公海列表
    public final static String PUBLIC_SEA_LIST = "https://crm.example/api-crm-seas/v1/crm/publicSeas/selectPublicSeasList";

    //公海详情
    public final static String PUBLIC_SEA_DETAIL = "https://crm.example/api-crm-seas/v1/crm/publicSeas/selectPublicSeasDetails";

    //分配客户
    public final static String PUBLIC_SEA_DISTRIBUTE_CONSUMER = "https://crm.example/api-crm-seas/v1/crm/customerPool/distribution";

    //锁定客户
    public final static String PUBLIC_SEA_LOCK_CONSUMER = "https://crm.example/api-crm-seas/v1/crm/customerPool/lock";

    //领取客户
    public final static String PUBLIC_SEA_RECEIVE_CONSUMER = "https://crm.example/api-crm-seas/v1/crm/customerPool/receive";

    //删除客户
    public final static String PUBLIC_SEA_REMOVE_CONSUMER = "https://crm.example/api-crm-seas/v1/crm/customerPool/remove";

    //转入公海
    public final static String PUBLIC_SEA_MOVE_TO = "https://crm.example/api-crm-seas/v1/crm/customerPool/moveInSeas";


    //公海规则列表
    public final static String PUBLIC_SEA_RULE = "https://crm.example/api-crm-seas/v1/crm/publicSeas/selectPublicRule";

    //客户公海管理列表
    public final static String PUBLIC_SEA_MANAGE_LIST = "https://crm.example/api-crm-seas/v1/crm/customerPool/selectList";

    //修改公海状态
    public final static String PUBLIC_SEA_CHANGE = "https://crm.example/api-crm-seas/v1/crm/customerPool/updateSeas";


    /**
     * 机会
     */
    //机会新增
    public final static String CHANCE_ADD = "https://crm.example/api-crm-chance/v1/crm/chance/insert";

    //机会更新
    public final static String CHANCE_EDIT = "https://crm.example/api-crm-chance/v1/crm/chance/update";

    //机会列表
    public final static String CHANCE_LIST = "https://crm.example/api-crm-chance/v1/crm/chance/selectList";

    //删除机会
    public final static String CHANCE_DELETE = "https://crm.example/api-crm-chance/v1/crm/chance/remove";

    //机会更多
    public final static String CHANCE_DETAIL_MORE = "https://crm.example/api-crm-chance/v1/crm/chance/selectMoreInfo";

    //机会详情
    public final static String CHANCE_DETAIL = "https://crm.example/api-crm-chance/v1/crm/chance/selectSurveyDetails";

    //机会阶段面板
    public final static String CHANCE_PANEL = "https://crm.example/api-crm-chance/v1/crm/chance/selectPanel";

    //变更机会销售阶段
    public final static String CHANCE_CHANGE_SALESTAGE = "https://crm.example/api-crm-chance/v1/crm/chance/updateForSalesStage";

    //查询机会报价单（已报价）列表
    public final static String CHANCE_QUERY_QUOTATIONS_LIST = "https://crm.example/api-crm-chance/v1/crm/chance/selectQuotationsByChance";

    //删除机会产品记录
    public final static String CHANCE_DELETE_PRODUCT = "https://crm.example/api-crm-deal/v1/crm/deal/deleteChanceProduct";

    /**
     * 商机（订单）
     */
    //订单列表
    public final static String ORDER_LIST = "https://crm.example/api-crm-deal/v1/crm/deal/queryOrderList";

    //订单详情
    public final static String ORDER_DETAIL = "https://crm.example/api-crm-deal/v1/crm/deal/queryOrderDetailsSimple";

    //更多信息（查询相关任务）
    public final static String ORDER_DETAIL_MORE_RECORD_NUM = "https://crm.example/api-crm-deal/v1/crm/deal/queryOrderProductMoreNum";

    //订单产品记录
    public final static String ORDER_PRODUCT_RECORD = "https://crm.example/api-crm-deal/v1/crm/deal/queryOrderProductDetails";

    //修改订单产品记录
    public final static String ORDER_EDIT_ORDER_PRODUCT_RECORD = "https://crm.example/api-crm-deal/v1/crm/deal/editChanceProductPrice";

    //订单删除修改订单产品记录
    public final static String ORDER_DELETE_ORDER_RECORD = "https://crm.example/api-crm-deal/v1/crm/deal/deleteChanceProduct";

    //新增订单（商机）
    public final static String ORDER_CREATE = "https://crm.example/api-crm-deal/v1/crm/deal/saveOrder";

    //订单直接通过机会选择产品价格报价列表还是通过订单报价列表
    public final static String ORDER_SELECT_PRODUCT_LIST = "https://crm.example/api-crm-deal/v1/crm/deal/editOrderPriceList";

    //删除订单（商机）
    public final static String ORDER_DELETE = "https://crm.example/api-crm-deal/v1/crm/deal/deleteOrder";

    //编辑订单（商机）
    public final static String ORDER_EDIT = "https://crm.example/api-crm-deal/v1/crm/deal/redactOrder";

    //保存手机端订单产品报价草稿
    public final static String ORDER_SAVE_PRODUCT_REPORT_PRICE = "https://crm.example/api-crm-deal/v1/crm/deal/saveProductPriceDraft";

    //查询手机端订单产品报价草稿
    public final static String ORDER_QUERY_REPORT_PRICE_FROM_CACHE = "https://crm.example/api-crm-deal/v1/crm/deal/queryProductPriceDraft";

    //客户下订单列表
    public final static String ORDER_QUERY_ORDER_RECORD_LIST = "https://crm.example/api-crm-deal/v1/crm/deal/queryCustomerContainsOrder";


    //查询根据机会id查询可用的报价单
    public final static String ORDER_QUERY_REPORT_PRICE_BY_CHANCE_ID = "https://crm.example/api-crm-deal/v1/crm/deal/queryORAddOrderPriceList";

    /**
     * 产品
     */
    //产品新增
    public final static String PRODUCT_CREATE = "https://crm.example/api-crm-deal/v1/crm/deal/saveProduct";

    //产品编辑
    public final static String PRODUCT_EDIT = "https://crm.example/api-crm-deal/v1/crm/deal/redactProduct";

    //订单或机会下的产品
    public final static String PRODUCT_LIST_BY_ORDER_OR_CHANCE = "https://crm.example/api-crm-deal/v1/crm/deal/queryProductListByOrderOrChance";

    //获取产品列表
    public final static String PRODUCT_LIST = "https://crm.example/api-crm-deal/v1/crm/deal/queryProductList";

    //产品详情
    public final static String PRODUCT_DETAIL = "https://crm.example/api-crm-deal/v1/crm/deal/queryProductDetails";

    //产品删除
    public final static String PRODUCT_DELETE = "https://crm.example/api-crm-deal/v1/crm/deal/deleteProduct";

    //关联的机会列表
    public final static String PRODUCT_CONNECT_CHANCE = "https://crm.example/api-crm-deal/v1/crm/deal/queryProductCorrelationChance";

    //关联的订单列表
    public final static String PRODUCT_CONNECT_ORDER = "https://crm.example/api-crm-deal/v1/crm/deal/queryProductCorrelationOrder";


    /**
     * 客户管理里面的费用
     */

    //客户管理里面的费用列表
    public final static String COST_LIST = "https://crm.example/api-crm-cost/v1/crm/cost/selectList";

    //客户费用新增
    public final static String COST_INSERT = "https://crm.example/api-crm-cost/v1/crm/cost/insert";

    //客户费用详情
    public final static String COST_DETAIL = "https://crm.example/api-crm-cost/v1/crm/cost/selectDetails";

    //客户费用编辑
    public final static String COST_UPDATE = "https://crm.example/api-crm-cost/v1/crm/cost/update";

    //客户费用删除
    public final static String COST_DElETE = "https://crm.example/api-crm-cost/v1/crm/cost/remove";

    //查看费用列表
    public final static String QUERY_COST_LIST_OTHER = "https://crm.example/api-approve/v1/oa/approve/crm/queryCostList ";

    //新增费用
    public final static String COST_INSERT_OA = "https://crm.example/api-approve/v1/oa/approve/crm/saveCost";

    //保存草稿
    public final static String COST_INSERT_OA_SAVE_DRAFT = "https://crm.example/api-approve/v1/oa/approve/crm/saveCostDraft";

    //查询草稿数据
    public final static String COST_INSERT_OA_GET_DRAFT = "https://crm.example/api-approve/v1/oa/approve/crm/getCostDraft";

    /**
     * 客户管理里面的开票
     */

    //客户管理里面的开票列表
    public final static String INVOICE_LIST = "https://crm.example/api-crm-invoice/v1/crm/invoice/selectList";

    //客户管理里面的开票删除
    public final static String INVOICE_DELETE = "https://crm.example/api-crm-invoice/v1/crm/invoice/remove";

    //客户管理里面的开票新增
    public final static String INVOICE_INSERT = "https://crm.example/api-crm-invoice/v1/crm/invoice/insert";

    //客户管理里面的开票编辑
    public final static String INVOICE_UPDATE = "https://crm.example/api-crm-invoice/v1/crm/invoice/update";

    //客户管理里面的开票详情
    public final static String INVOICE_DETAIL = "https://crm.example/api-crm-invoice/v1/crm/invoice/selectDetails";

    //oa开票新增
    public final static String INVOICE_INSERT_OA = "https://crm.example/api-approve/v1/oa/approve/crm/saveInvoice";

    //草稿保存
    public final static String INVOICE_SAVE_DRAFT = "https://crm.example/api-approve/v1/oa/approve/crm/saveInvoiceDraft";

    //草稿保存查询
    public final static String INVOICE_GET_DRAFT = "https://crm.example/api-approve/v1/oa/approve/crm/getInvoiceDraft";


    /**
     * 客户管理—核销台账接口
     */

    //核销台账列表
    public final static String REFUND_MANAGE_LIST = "https://crm.example/api-crm-refund/v1/crm/refund/selectList";

    //详情
    public final static String REFUND_DETAIL = "https://crm.example/api-crm-refund/v1/crm/refund/selectDetails";

    //查询当前订单的可用金额
    public final static String REFUND_CAN_REFUND_MONEY_BY_ORDER_ID = "https://crm.example/api-approve/v1/oa/approve/crm/selectOrderAbleRefundMoney";

    //oa创建
    public final static String REFUND_CREATE_OA = "https://crm.example/api-approve/v1/oa/approve/crm/saveRefund";

    //oa-核销台账列表
    public final static String REFUND_LIST_BY_ORDER_ID = "https://crm.example/api-approve/v1/oa/approve/crm/selectRefundList";

    //创建
    public final static String REFUND_CREATE = "https://crm.example/api-crm-refund/v1/crm/refund/insert";

    //编辑
    public final static String REFUND_UPDATE = "https://crm.example/api-crm-refund/v1/crm/refund/update";

    //删除
    public final static String REFUND_DELETE = "https://crm.example/api-crm-refund/v1/crm/refund/remove";

    //草稿获取
    public final static String REFUND_GET_DRAFT = "https://crm.example/api-approve/v1/oa/approve/crm/getRefundDraft";

    //草稿保存
    public final static String REFUND_SAVE_DRAFT = "https://crm.example/api-approve/v1/oa/approve/crm/saveRefundDraft";


    /**
     * 客户管理 ——回款
     */
    //回款管理-回款计划-列表
    public final static String PAYMENT_PLAN_LIST = "https://crm.example/api-crm-backpay/v1/crm/backPay/queryBackPayPlanList";

    //回款管理-回款计划-创建
    public final static String PAYMENT_PLAN_CREATE = "https://crm.example/api-crm-backpay/v1/crm/backPay/addBackPayPlan";

    //回款管理-回款计划-获取计划详情(用于编辑操作回显数据使用)
    public final static String PAYMENT_PLAN_DETAIL = "https://crm.example/api-crm-backpay/v1/crm/backPay/queryBackPayPlanInfo";

    //回款管理-回款计划-编辑
    public final static String PAYMENT_PLAN_CONFIGURE = "https://crm.example/api-crm-backpay/v1/crm/backPay/editBackPayPlan";

    //回款管理-回款计划-删除
    public final static String PAYMENT_PLAN_DELETE = "https://crm.example/api-crm-backpay/v1/crm/backPay/removeBackPayPlan";


    //回款管理-回款记录-按计划查询列表
    public final static String PAYMENT_PLAN_LIST_BY_PLAN = "https://crm.example/api-crm-backpay/v1/crm/backPay/queryBackPayRecordListByPlan";

    //回款管理-回款记录-列表
    public final static String PAYMENT_MANAGE_LIST = "https://crm.example/api-crm-backpay/v1/crm/backPay/queryBackPayRecordAllList";

    //回款管理-回款记录-详情
    public final static String PAYMENT_MANAGE_DETAIL = "https://crm.example/api-crm-backpay/v1/crm/backPay/queryBackPayRecordInfo";

    //回款管理-回款记录-条件
    public final static String PAYMENT_MANAGE_CONDITION = "https://crm.example/api-crm-backpay";

    //回款管理-回款记录-删除回款记录
    public final static String PAYMENT_MANAGE_DELETE = "https://crm.example/api-crm-backpay/v1/crm/backPay/removeBackPayRecord";

    //回款管理-回款记录-新增
    public final static String PAYMENT_MANAGE_CREATE = "https://crm.example/api-crm-backpay/v1/crm/backPay/addBackPayRecord";

    //回款管理-回款记录-创建选择订单只有存在计划不存在记录的订单
    public final static String PAYMENT_PLAN_SELECT_ORDER = "https://crm.example/api-crm-deal/v1/crm/deal/queryCustomerBackPlayNotExist";


    //回款管理-回款记录-创建选择订单
    public final static String PAYMENT_MANAGE_SELECT_ORDER = "https://crm.example/api-crm-deal/v1/crm/deal/queryCustomerBackPlay";

    //回款管理-回款记录-创建选择金额
    public final static String ORDER_DETAIL_MONEY = "https://crm.example/api-crm-deal/v1/crm/deal/queryOrderRelationData";

    /**
     * 客户管理列表综合
     */
    //查询客户协作人列表
    public final static String CONSUMER_QUERY_COOPERATION_LIST = "https://crm.example/api-crm-customer/v1/crm/customer/queryCustomerCooperation";


    //广告横幅数据
    public final static String BANNER_DATA = "https://crm.example/api-bi/api/v2/bi/advertising";

    /**
     * 费用报销
     */
    //查询草稿数据
    public final static String REIMBURSE_GET_DRAFT = "https://crm.example/api-approve/v1/oa/approve/crm/getExpenseDraft";

    //草稿保存
    public final static String REIMBURSE_SAVE_DRAFT = "https://crm.example/api-approve/v1/oa/approve/crm/saveExpenseDraft";


    //报销管理列表
    public final static String REIMBURSE_MANAGE_LIST = "https://crm.example/api-crm-expense/v1/crm/expense/queryExpenseList";

    //报销详情
    public final static String REIMBURSE_DETAIL = "https://crm.example/api-crm-expense/v1/crm/expense/queryExpenseDetail";

    //创建报销
    public final static String REIMBURSE_CREATE = "https://crm.example/api-crm-expense/v1/crm/expense/saveExpense";

    //报销费用删除
    public final static String REIMBURSE_COST_DELETE = "https://crm.example/api-crm-expense/v1/crm/expense/deleteCostExpenseByExpenseCostId";

    //删除报销
    public final static String REIMBURSE_DELETE = "https://crm.example/api-crm-expense/v1/crm/expense/deleteExpense";

    //oa创建报销
    public final static String REIMBURSE_CREATE_OA = "https://crm.example/api-approve/v1/oa/approve/crm/saveExpense";


    /**
     * 市场活动
     */
    //活动列表
    public final static String CAMPAIGNS_LIST = "https://crm.example/api-crm-activity/v1/crm/activity/queryActivityList";

    //创建活动
    public final static String CAMPAIGNS_CREATE = "https://crm.example/api-crm-activity/v1/crm/activity/saveActivity";

    //编辑活动
    public final static String CAMPAIGNS_EDIT = "https://crm.example/api-crm-activity/v1/crm/activity/editActivity";

    //删除活动
    public final static String CAMPAIGNS_DELETE = "https://crm.example/api-crm-activity/v1/crm/activity/deleteActivity";

    //活动详情
    public final static String CAMPAIGNS_DETAIL = "https://crm.example/api-crm-activity/v1/crm/activity/queryActivityDetail";

    //选择封面
    public final static String CAMPAIGNS_COVER = "https://crm.example/api-crm-activity/v1/crm/activity/selectCover";

    //添加活动附件
    public final static String CAMPAIGNS_ADD_FILE = "https://crm.example/api-crm-activity/v1/crm/activity/addActivityFile";

    //活动附件列表
    public final static String CAMPAIGNS_FIlE_LIST = "https://crm.example/api-crm-activity/v1/crm/activity/queryActivityFileList";

    //添加活动更多信息
    public final static String CAMPAIGNS_ADD_MORE = "https://crm.example/api-crm-activity/v1/crm/activity/addActivityMore";

    //活动更多信息数量
    public final static String CAMPAIGNS_MORE = "https://crm.example/api-crm-activity/v1/crm/activity/queryActivityMoreNumber";

    //活动更多信息列表
    public final static String CAMPAIGNS_MORE_LIST = "https://crm.example/api-crm-activity/v1/crm/activity/queryActivityMoreList";

    //活动邀约列表
    public final static String CAMPAIGNS_INVITE_CASE_LIST = "https://crm.example/api-crm-activity/v1/crm/activity/selectActivityInvitation";

    //活动日志时间轴
    public final static String CAMPAIGNS_LOG_LIST = "https://crm.example/api-crm-activity/v1/crm/activity/queryActivityLogListTimeShaft";

    //删除活动日志
    public final static String CAMPAIGNS_DELETE_LOG = "https://crm.example/api-crm-activity/v1/crm/activity/realDeleteActivityLog";

    //活动总结
    public final static String CAMPAIGNS_SUMMARY = "https://crm.example/api-crm-activity/v1/crm/activity/addActivitySummary";

    //写日志并结束活动
    public final static String CAMPAIGNS_TERMINATE = "https://crm.example/api-crm-activity/v1/crm/activity/saveHoleWriteLogAndEndActivity";


    /**
     * 成就
     */
    public final static String CRM_DATA_PERFORMANCE_CHANCE_LIST = "https://crm.example/api-bi/api/v1/biCrm/getLatentChanceList";

    //获取地区树
    public static final String QUERY_AREA_TREE = "https://crm.example/api-sso/v1/dictionary/area/queryAreaTree";


}
