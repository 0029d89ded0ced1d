/*
 * Gathers the server addresses the app calls, as public static String fields read by name, with no
 * methods or state beyond the values themselves. Most are absolute addresses on one API host,
 * grouped by path prefix: api-wes for the service work, api-sso for contacts, law enforcers and
 * the video manual, and api-firm for staff confirmation. HELP points to a page on a second host,
 * and H5_HOME_STUDY_FILE holds only a relative path. Three web-view pages are formed by appending
 * a path to SystemConfig.CURRENT_URL_WEB_VIEW, so their value depends on that field when this
 * class is initialized.
 */
package com.belmetec.esp;

import com.brarerix.base.network.SystemConfig;

/**
 * Callers read the fields statically, so nothing here needs an instance. None of the fields is
 * final, so an assignment from anywhere changes the address that every later reader gets. Several
 * pairs hold identical strings but stay separate fields: DEPEND_COMPANY and COMPANY_DETAIL,
 * HOME_DATA and GET_HOME_DATA, ADD_NEW_GROUP and BIND_PROJECT, COMPANY_LIST and
 * MINE_COMPANY_LIST_NEW, ESP_MODULE_SORT_LIST and QUERY_DICT_BY_TYPE, and FILING_LIST and
 * LAW_FEEDBACK_LIST. Editing one member of a pair leaves the other pointing at the old address.
 */
public class EspUrl {


    /**
     * 监管进展 - 列表
     */
    public static String BLOW_WHISTLE_SUPERVISE = "https://api.service.example/api-wes/api/wes/item/pageOverseeItem";

    /**
     * 吹哨 - 红色件列表
     */
    public static String BLOW_WHISTLE_RED = "https://api.service.example/api-wes/api/wes/item/pageRedItem";


    /**
     * 吹哨 - 黄色件列表
     */
    public static String BLOW_WHISTLE_YELLOW = "https://api.service.example/api-wes/api/wes/item/pageYellowItem";


    /**
     * 吹哨 - 详情
     */
    public static String BLOW_WHISTLE_DETAIL = "https://api.service.example/api-wes/api/wes/item/queryItemDetail";


    /**
     * 依赖组 - 当前组
     */
    public static String DEPEND_CURRENT_DETAIL = "https://api.service.example/api-wes/service-group/groupInfo";

    /**
     * 依赖组 - 删除组
     */
    public static String DEL_DEPEND_CURRENT_DETAIL = "https://api.service.example/api-wes/service-group/del";


    /**
     * 依赖组 - 当前组 - 绑定企业
     */
    public static String DEPEND_COMPANY = "https://api.service.example/api-wes/service-group/company";


    /**
     * 依赖组 - 当前组 - 绑定成员
     */
    public static String DEPEND_LEADERS_LIST = "https://api.service.example/api-wes/service-group/leaders";

    /**
     * 依赖组 - 当前组 - 绑定队员
     */
    public static String DEPEND_PERSON_LIST_TEAM = "https://api.service.example/api-wes/service-group/teamLeaders";

    /**
     * 依赖组 - 列表
     */
    public static String DEPEND_CURRENT_LIST = "https://api.service.example/api-wes/service-group/groupList";

    /**
     * 企业详情
     */
    public static String COMPANY_DETAIL = "https://api.service.example/api-wes/service-group/company";

    /**
     * 企业列表
     */
    public static String COMPANY_LIST = "https://api.service.example/api-wes/service-group/companyList";

    /**
     * 企业行业列表
     */
    public static String COMPANY_INDUSTRY_LIST = "https://api.service.example/api-wes/wes/data/industry";


    /**
     * 问题分类列表
     */
    public static String QUESTION_TYPE_LIST = "https://api.service.example/api-wes/wes/problem/type/listProblemType";

    /**
     * 企业服务问题分类列表
     */
    public static String MATTER_TYPE_DATA = "https://api.service.example/api-wes/wes/problem/type/listExcludeDisciplineProblemType";

    /**
     * 区县列表
     */
    public static String MATTER_AREA_DATA = "https://api.service.example/api-wes/wes/base/listCountyArea";

    /**
     * 模块分类列表
     */
    public static String ESP_MODULE_SORT_LIST = "https://api.service.example/api-wes/wes/base/queryDictByType";


    /**
     * 问题件 - 列表
     */
    public static String PROBLEM_MATTER_LIST = "https://api.service.example/api-wes/api/wes/item/pageItem";

    //分页查询草稿箱
    public static String PROBLEM_MATTER_DRAFT_DATA = "https://api.service.example/api-wes/api/wes/item/queryItemDraft";

    //保存草稿
    public static String PROBLEM_MATTER_DRAFT_SAVE = "https://api.service.example/api-wes/api/wes/item/saveItemDraft";

    // 问题件数据
    public static String PROBLEM_MATTER_DATA = "https://api.service.example/api-wes/wes/data/pageItemData";


    /**
     * 企业服务问题列表 - 列表
     */
    public static String COMPANY_MATTER_LIST = "https://api.service.example/api-wes/api/wes/item/pageEnterpriseItem";


    /**
     * 项目问题列表 - 列表
     */
    public static String PROJECT_MATTER_LIST = "https://api.service.example/api-wes/api/wes/item/pageProjectItem";


    /**
     * Item action whose path ends in assign, under the same api/wes/item prefix as the other
     * problem-item actions that follow. PROBLEM_MATTER_RE_ASSIGN is a separate field with its own
     * reAssign path. A change to one of the two does not carry over to the other.
     */
    public static String PROBLEM_MATTER_ASSIGN = "https://api.service.example/api-wes/api/wes/item/assign";


    /**
     * The field name says audit result, but the path segment is auditReturn. Code that searches by
     * path should therefore look for auditReturn rather than a name derived from the field.
     */
    public static String PROBLEM_MATTER_AUDIT_RESULT = "https://api.service.example/api-wes/api/wes/item/auditReturn";


    /**
     * Item action whose path ends in back. PROBLEM_MATTER_REPORT_BACK ends in reportBack instead,
     * so the two names look alike but lead to different server paths.
     */
    public static String PROBLEM_MATTER_BACK = "https://api.service.example/api-wes/api/wes/item/back";

    /**
     * Item action whose path ends in restart, declared next to back with no blank line between
     * them. Like the other item actions, it is a plain address. The item it acts on must travel in
     * the request that the caller builds.
     */
    public static String PROBLEM_MATTER_RESTART = "https://api.service.example/api-wes/api/wes/item/restart";


    /**
     * Field named conclude, with a path ending in complete. Several other item fields end in
     * completion-related segments: overseeComplete in PROBLEM_MATTER_CONCLUDE_SURE,
     * confirmComplete in PROBLEM_MATTER_CONFIRM_END, tagComplete, and willComplete. Each one is a
     * distinct address, so a caller has to choose the field whose path matches the step it needs.
     */
    public static String PROBLEM_MATTER_CONCLUDE = "https://api.service.example/api-wes/api/wes/item/complete";


    /**
     * The field name ends in SURE, but the path segment is overseeComplete. This path differs from
     * PROBLEM_MATTER_CONCLUDE, which ends in complete, and from the confirmComplete path declared
     * just below.
     */
    public static String PROBLEM_MATTER_CONCLUDE_SURE = "https://api.service.example/api-wes/api/wes/item/overseeComplete";

    // 确认办结
    public static String PROBLEM_MATTER_CONFIRM_END = "https://api.service.example/api-wes/api/wes/item/confirmComplete";


    /**
     * Item action whose path ends in dispatch. Its neighbour PROBLEM_MATTER_LIST_DISPATCH_UNIT,
     * with path listDispatchUnit, returns the units that can be chosen for dispatch. That lookup
     * is a separate address from this one.
     */
    public static String PROBLEM_MATTER_DISPATCH = "https://api.service.example/api-wes/api/wes/item/dispatch";


    /**
     * The field is named EXPEDITE, while the path segment is urge. PROBLEM_MATTER_URGE_CREATE does
     * not refer to this endpoint: its path lives under wes/problem/item/enterprise and ends in
     * addUrgentItem.
     */
    public static String PROBLEM_MATTER_EXPEDITE = "https://api.service.example/api-wes/api/wes/item/urge";


    /**
     * Item action whose path ends in reAssign, kept apart from PROBLEM_MATTER_ASSIGN and its
     * assign path. PROBLEM_MATTER_RE_HANDLE and PROBLEM_MATTER_RE_TRANSFER follow the same pattern
     * of a re-prefixed path standing beside the base action.
     */
    public static String PROBLEM_MATTER_RE_ASSIGN = "https://api.service.example/api-wes/api/wes/item/reAssign";

    /**
     * Item action whose path ends in receive, declared directly after reAssign. It shares the
     * api/wes/item prefix with the other item actions here.
     */
    public static String PROBLEM_MATTER_RECEIVE = "https://api.service.example/api-wes/api/wes/item/receive";


    /**
     * Item action whose path ends in reHandle. No plain handle endpoint appears among these
     * fields, unlike reAssign and reTransfer, which each have a base counterpart.
     */
    public static String PROBLEM_MATTER_RE_HANDLE = "https://api.service.example/api-wes/api/wes/item/reHandle";

    /**
     * Item action whose path ends in reTransfer, paired with PROBLEM_MATTER_TRANSFER below.
     * Further transfer-like paths exist as well: transferComprehensiveCoordinationGroup in
     * PROBLEM_MATTER_TRANSFER_TO_COMPLEX_GROUP, and handOverSuperior in PROBLEM_MATTER_HAND_OVER.
     */
    public static String PROBLEM_MATTER_RE_TRANSFER = "https://api.service.example/api-wes/api/wes/item/reTransfer";


    /**
     * Item action whose path ends in transfer. PROBLEM_MATTER_RE_TRANSFER and
     * PROBLEM_MATTER_TRANSFER_TO_COMPLEX_GROUP use different path segments, so changing this field
     * touches only the plain transfer call.
     */
    public static String PROBLEM_MATTER_TRANSFER = "https://api.service.example/api-wes/api/wes/item/transfer";

    /**
     * Item action whose path ends in reportBack. Despite the similar name, it differs from
     * PROBLEM_MATTER_BACK, whose path ends in back alone.
     */
    public static String PROBLEM_MATTER_REPORT_BACK = "https://api.service.example/api-wes/api/wes/item/reportBack";

    /**
     * Item action whose path ends in revoke. This field is unrelated to
     * PROBLEM_MATTER_CANCEL_WILL, which has a cancelWill path, and to CANCEL_ADVANCE_FILING, which
     * lives under the lawReport prefix.
     */
    public static String PROBLEM_MATTER_REVOKE = "https://api.service.example/api-wes/api/wes/item/revoke";

    // 沟通科管理员上报
    public static String PROBLEM_MATTER_SUBMIT_ADD_ITEM = "https://api.service.example/api-wes/api/wes/item/submitItem";


    // 查询问题件的延期记录
    public static String PROBLEM_MATTER_LIST_ITEM_DELAY_BY_ITEM_ID = "https://api.service.example/api-wes/api/wes/item/listItemDelayByItemId";

    // 同意延期
    public static String PROBLEM_MATTER_AGREE_DELAY = "https://api.service.example/api-wes/api/wes/item/agreeDelay";

    // 申请市委监督
    public static String PROBLEM_MATTER_APPLY_CITY_OVERSEE = "https://api.service.example/api-wes/api/wes/item/applyCityOversee";

    // 申请延期
    public static String PROBLEM_MATTER_APPLY_DELAY = "https://api.service.example/api-wes/api/wes/item/applyDelay";

    // 延期申请详情
    public static String PROBLEM_MATTER_APPLY_DELAY_DETAIL = "https://api.service.example/api-wes/api/wes/item/queryItemDelayById";

    // 申请上级支持
    public static String PROBLEM_MATTER_APPLY_SUPER_SUPPORT = "https://api.service.example/api-wes/api/wes/item/applySuperiorSupport";

    // 申请支持
    public static String PROBLEM_MATTER_APPLY_SUPPORT = "https://api.service.example/api-wes/api/wes/item/applySupport";

    // 列出可选择受理单位
    public static String PROBLEM_MATTER_LIST_DISPATCH_UNIT = "https://api.service.example/api-wes/api/wes/item/listDispatchUnit";

    // 移交综合协调组
    public static String PROBLEM_MATTER_TRANSFER_TO_COMPLEX_GROUP = "https://api.service.example/api-wes/api/wes/item/transferComprehensiveCoordinationGroup";

    // 标记意愿
    public static String PROBLEM_MATTER_TAG_WILL = "https://api.service.example/api-wes/api/wes/item/tagWill";

    // 取消意愿
    public static String PROBLEM_MATTER_CANCEL_WILL = "https://api.service.example/api-wes/api/wes/item/cancelWill";

    // 根据项目TeamId和项目经理Id查询项目列表
    public static String PROJECT_LIST_BY_TEAM_ID_AND_USER_ID = "https://api.service.example/api-wes/wes/project/listServiceSpecialistProject";


    /**
     * Item action whose path ends in close, placed between the project list lookup and
     * tagComplete. The tagComplete and willComplete endpoints are separate paths, not aliases for
     * close.
     */
    public static String PROBLEM_MATTER_CLOSE = "https://api.service.example/api-wes/api/wes/item/close";


    // 标记完成
    public static String PROBLEM_MATTER_TAG_COMPLETE = "https://api.service.example/api-wes/api/wes/item/tagComplete";

    // 意愿件结案
    public static String PROBLEM_MATTER_WILL_COMPLETE = "https://api.service.example/api-wes/api/wes/item/willComplete";


    /**
     * Delay handling is spread over several item paths: applyDelay to request, queryItemDelayById
     * for one request, listItemDelayByItemId for the history of an item, agreeDelay to accept, and
     * this refuseDelay path. A change to one delay field leaves the others untouched.
     */
    public static String PROBLEM_MATTER_REFUSE_DELAY = "https://api.service.example/api-wes/api/wes/item/refuseDelay";

    // 区县监督满意度
    public static String PROBLEM_MATTER_SATISFACTION_COUNTRY_OVERSEE = "https://api.service.example/api-wes/api/wes/item/satisfactionCountyOversee";


    /**
     * 吹哨 - 关注 - 列表
     */
    // 我发起的
    public static String PROBLEM_MATTER_PAGE_I_STARTED_ITEM = "https://api.service.example/api-wes/api/wes/item/pageIStartedItem";

    // 已提交
    public static String PROBLEM_MATTER_PAGE_SUBMIT_ITEM = "https://api.service.example/api-wes/api/wes/item/pageSubmitItem";

    // 意愿
    public static String PROBLEM_MATTER_PAGE_WILL_ITEM = "https://api.service.example/api-wes/api/wes/item/pageWillItem";


    //查询该吹哨件是否有未处理人员
    public static String QUERY_ITEM_UNTREATED_USER = "https://api.service.example/api-wes/api/wes/item/queryItemUntreatedUser";

    //查询该吹哨件协办单位
    public static String PROBLEM_MATTER_QUERY_ITEM_UNIT = "https://api.service.example/api-wes/api/wes/item/queryItemCoorUnit";

    //查询该吹哨件主办单位
    public static String PROBLEM_MATTER_QUERY_ITEM_HOST_UNIT = "https://api.service.example/api-wes/api/wes/item/queryItemHostUnit";

    // 列出该吹哨件的上报单位名称信息
    public static String PROBLEM_MATTER_QUERY_REPORT_UNIT_NAME_BY_TARGET_TEAM_ID_AND_ROLE = "https://api.service.example/api-wes/api/wes/item/queryReportUnitNameByTargetTeamIdAndRole";


    // 列出问题件用户角色
    public static String PROBLEM_MATTER_LIST_USER_ITEM_ROLE = "https://api.service.example/api-wes/api/wes/item/listUserItemRole";


    // 列出可设置的承接单位
    public static String PROBLEM_MATTER_LIST_SET_UNDERTAKE_ORG_BY_TEAM_ID = "https://api.service.example/api-wes/wes/base/listSetUndertakeOrgByTeamId";


    // 最终敲定
    public static String PROBLEM_MATTER_FINAL_DETERMINE = "https://api.service.example/api-wes/api/wes/item/finalDetermine";

    // 最终确认
    public static String PROBLEM_MATTER_FINAL_CONFIRM = "https://api.service.example/api-wes/api/wes/item/finalConfirm";


    // 录入服务成效结果
    public static String PROBLEM_MATTER_ENTRY_SERVICE_RESULT = "https://api.service.example/api-wes/api/wes/item/entryServiceResult";


    // 用户可以选择的其他组列表
    public static String PROBLEM_MATTER_LIST_ALL_COUNTRY_PROBLEM_GROUP = "https://api.service.example/api-wes/wes/base/listAllCountyProblemGroupByRoleType";


    // 列出牵头单位
    public static String PROBLEM_MATTER_LIST_LEAD_UNIT_BY_TEAM_ID_AND_ROLE_TYPE = "https://api.service.example/api-wes/wes/base/listLeadUnitByTeamIdAndRoleType";


    // 添加企业件
    public static String PROBLEM_MATTER_CREATE = "https://api.service.example/api-wes/api/wes/item/addEnterpriseItem";

    // 添加服务专员件
    public static String PROBLEM_MATTER_SERVICE_COMMISSIONER_CREATE = "https://api.service.example/api-wes/api/wes/item/addServiceSpecialistItem";


    // 添加紧急件
    public static String PROBLEM_MATTER_URGE_CREATE = "https://api.service.example/api-wes/wes/problem/item/enterprise/addUrgentItem";


    // 项目分页列表
    public static String PROJECT_LIST = "https://api.service.example/api-wes/wes/project/queryPage";


    // 录入监督意见
    public static String PROBLEM_MATTER_ENTRY_OVERSEE_OPINION = "https://api.service.example/api-wes/api/wes/item/entryOverseeOpinion";


    // 新建小组
    public static String ADD_NEW_GROUP = "https://api.service.example/api-wes/service-group/saveGroup";


    /**
     * Service-group path ending in unBound. ADD_NEW_GROUP and BIND_PROJECT both hold the same
     * saveGroup address, so binding goes through that shared string, while removal has this single
     * field of its own.
     */
    public static String UN_BIND_PROJECT_OR_COMPANY = "https://api.service.example/api-wes/service-group/unBound";


    // 移交上级
    public static String PROBLEM_MATTER_HAND_OVER = "https://api.service.example/api-wes/api/wes/item/handOverSuperior";


    /**
     * Item path ending in editItem. Changing only the problem type uses the separate address in
     * PROBLEM_MATTER_UPDATE_PROBLEM_TYPE, which ends in updateItemProblemType.
     */
    public static String PROBLEM_MATTER_EDIT_ITEM = "https://api.service.example/api-wes/api/wes/item/editItem";


    /**
     * 查询部门
     */
    public static String MATTER_CONNECT_DEPT_LIST = "https://api.service.example/api-wes/wes/problem/group/queryProblemSolvingGroupOrg";

    /**
     * 根据问题类型查询协办部门
     */
    public static String ASSISTING_DEPT_BY_PROBLEM_TYPE = "https://api.service.example/api-wes/wes/problem/group/queryProblemSolvingGroupMemberOrg";

    /**
     * 查询项目
     */
    public static String MATTER_CONNECT_PROJECT_LIST = "https://api.service.example/api-wes/wes/project/listProjectByTeamId";


    /**
     * Item action whose path ends in reject. MATTER_TAG_COMMIT, which ends in markIsPass, and
     * PROBLEM_MATTER_REFUSE_DELAY are different addresses. Switching one of them does not affect
     * this one.
     */
    public static String PROBLEM_MATTER_REJECT = "https://api.service.example/api-wes/api/wes/item/reject";

    /**
     * 修改问题件问题类型
     */
    public static String PROBLEM_MATTER_UPDATE_PROBLEM_TYPE = "https://api.service.example/api-wes/api/wes/item/updateItemProblemType";


    /**
     * 删除回复
     */
    public static String PROBLEM_MATTER_REPLY_DELETE = "https://api.service.example/api-wes/api/wes/item/delComment";


    /**
     * 回复
     */
    public static String PROBLEM_MATTER_REPLY = "https://api.service.example/api-wes/api/wes/item/comment";

    /**
     * 提示与警告
     */
    public static String MATTER_WARN = "https://api.service.example/api-wes/wes/problem/explain/queryByPromptType";


    /**
     * 首页数据
     */
    public static String HOME_DATA = "https://api.service.example/api-wes/wes/data/homePageData";

    /**
     * 首页数据 - 企业诉求统计
     */
    public static String HOME_DATA_COMPANY_APPEAL_STATISTIC = "https://api.service.example/api-wes/wes/data/queryEnterpriseAppealData";

    /**
     * 首页数据 - 部门解决问题统计
     */
    public static String HOME_DATA_DEPT_RESOLVE_ISSUE_STATISTIC = "https://api.service.example/api-wes/wes/data/queryItemOrgStaticData";

    /**
     * 首页数据 - 服务单位排行
     */
    public static String HOME_DATA_SERVICE_UNIT_RANK_LIST = "https://api.service.example/api-wes/wes/data/queryServiceUnitRankData";

    /**
     * 首页数据 - 服务单位统计
     */
    public static String HOME_DATA_SERVICE_UNIT_STATISTIC = "https://api.service.example/api-wes/wes/data/queryServiceUnitStatisticsData";

    /**
     * 首页数据 - 来源渠道统计
     */
    public static String HOME_DATA_SOURCE_CHANNEL_STATISTIC = "https://api.service.example/api-wes/wes/data/queryItemSourceStaticData";


    /**
     * 数据驾驶舱
     */
    public static String DATA_COCKPIT = "https://api.service.example/api-wes/wes/data/dataCockpit";

    /**
     * 数据驾驶舱 - 市县数据汇总
     */
    public static String DATA_COCKPIT_CITY_AND_COUNTRY_DATA_SUMMARY = "https://api.service.example/api-wes/wes/data/queryCityAndCountyDataAggregation";

    /**
     * 数据驾驶舱 - 市级移交统计
     */
    public static String DATA_COCKPIT_CITY_TRANSFER_STATISTIC = "https://api.service.example/api-wes/wes/data/queryCityTransferData";

    /**
     * 数据驾驶舱 - 问题收集与解决趋势
     */
    public static String DATA_COCKPIT_COLLECT_RESOLVE_PROBLEM_TREND = "https://api.service.example/api-wes/wes/data/queryItemTrendData";

    /**
     * 数据驾驶舱 - 问题类型办结统计
     */
    public static String DATA_COCKPIT_PROBLEM_TYPE_CONCLUDE_STATISTIC = "https://api.service.example/api-wes/wes/data/queryItemTypeStaticData";

    /**
     * 数据驾驶舱 - 服务单位承办问题统计
     */
    public static String DATA_COCKPIT_SERVICE_UNIT_UNDERTAKE_PROBLEM_STATISTIC = "https://api.service.example/api-wes/wes/data/queryServiceUnitUndertakeStatisticsData";


    /**
     * 企业吹哨评价列表
     */
    public static String SERVICE_LIST = "https://api.service.example/api-wes/api/wes/item/pageItemEvaluation";


    /**
     * 企业吹哨评价详情
     */
    public static String DET_SERVICE_EVALUATION = "https://api.service.example/api-wes/api/wes/item/queryItemEvaluationDetailByItemId";


    /**
     *新增评价
     */
    public static String SUBMIT_EVALUATION = "https://api.service.example/api-wes/api/wes/item/evaluate";


    /**
     *修改评价
     */
    public static String UPDATE_SUBMIT_EVALUATION = "https://api.service.example/api-wes/api/wes/item/updateEvaluate";

    /**
     * 首页数据统计
     */
    public static String GET_HOME_DATA = "https://api.service.example/api-wes/wes/data/homePageData";

    /**
     *服务专员工作满意度评价统计第一层
     */
    public static String DATA_SERVICES_COMMISSIONERS_FIRST_LIST = "https://api.service.example/api-wes/wes/data/queryServiceCommissionerData";

    /**
     *服务专员工作满意度评价统计第二层
     */
    public static String DATA_SERVICES_COMMISSIONERS_SECOND_LIST = "https://api.service.example/api-wes/wes/data/queryServiceCommissionerDataDetail";


    /**
     * 数据统计 - 关联项目筛选列表
     */
    public static String DATA_RELATED_PROJECT_LIST = "https://api.service.example/api-wes/wes/data/pageProject";

    /**
     * 数据统计 - 企业列表
     */
    public static String DATA_DOWN_HOME_COMPANY_LIST = "https://api.service.example/api-wes/wes/data/pageEnterprise";

    /**
     * 数据统计 - 服务专员企业列表
     */
    public static String DATA_DOWN_SERVICE_SPECIAL_COMPANY_LIST = "https://api.service.example/api-wes/wes/data/pageServiceSpecialistEnterprise";


    /**
     * Project path ending in queryById. It sits under the same wes/project prefix as PROJECT_LIST
     * (queryPage), PROJECT_CREATE (addProject), PROJECT_EDIT (editProject), MINE_PROJECT_LIST and
     * MATTER_CONNECT_PROJECT_LIST.
     */
    public static String PROJECT_DETAIL = "https://api.service.example/api-wes/wes/project/queryById";

    /**
     * Data path ending in pageScItemData. It sits beside PROBLEM_MATTER_DATA, which ends in
     * pageItemData under the same wes/data prefix. The two strings differ only by the Sc segment,
     * so the field name is the safer way to tell them apart.
     */
    public static String DATA_SERVICES_MATTER = "https://api.service.example/api-wes/wes/data/pageScItemData";


    //添加动态
    public static String DAILY_DYNAMIC_INSERT = "https://api.service.example/api-wes/wes/DailyNews/dailyNewsInsert";
    //日常动态列表查询
    public static String DAILY_DYNAMIC_LIST = "https://api.service.example/api-wes/wes/DailyNews/queryDailyNewsList";
    //日常动态详情
    public static String DAILY_DYNAMIC_DETAIL = "https://api.service.example/api-wes/wes/DailyNews/getWesDailyNewsDetails";
    //日常动态删除
    public static String DAILY_DYNAMIC_DELETE = "https://api.service.example/api-wes/wes/DailyNews/deletedDailyNews";
    //日常动态阅读列表
    public static String DAILY_DYNAMIC_READER_LIST = "https://api.service.example/api-wes/wes/DailyNews/getReadDetails";


    /**
     * 帮助
     */
    public static String HELP = "https://h5.portal.example/app-h5/help";
    /**
     * 问题解决组 - 列表
     */
    public static String INSTITUTION_LIST = "https://api.service.example/api-wes/wes/problem/group/pageGroup";
    /**
     * 问题解决组 - 详情
     */
    public static String INSTITUTION_DETAIL = "https://api.service.example/api-wes/wes/problem/group/queryGroupById";
    /**
     * 问题解决组 - 新增，带 id 时为编辑
     */
    public static String INSTITUTION_INSERT = "https://api.service.example/api-wes/wes/problem/group/addGroup";


    /**
     * 专员认证
     */
    public static String ATTACHE_AUTHENTICATION = "https://api.service.example/api-firm/v1/base/staffConfirm";
    //获取我的联系单位列表
    public static String MINE_COMPANY_LIST = "https://api.service.example/api-wes/wes/project/queryMyTeam";
    //获取我的联系单位列表
    public static String MINE_COMPANY_LIST_NEW = "https://api.service.example/api-wes/service-group/companyList";
    //获取我的项目列表
    public static String MINE_PROJECT_LIST = "https://api.service.example/api-wes/wes/project/queryMyProject";
    //获取所有的联系单位列表
    public static String COMPANY_LIST_ALL = "https://api.service.example/api-wes/service-group/webCompanyList";
    //获取服务专员绑定单位列表
    public static String COMPANY_LIST_SERVICE_MEMBER_BIND = "https://api.service.example/api-wes/wes/base/queryBindCompanyByTeamIdAndUserId";

    //添加项目
    public static String PROJECT_CREATE = "https://api.service.example/api-wes/wes/project/addProject";
    //修改项目
    public static String PROJECT_EDIT = "https://api.service.example/api-wes/wes/project/editProject";


    //添加到组
    public static String BIND_PROJECT = "https://api.service.example/api-wes/service-group/saveGroup";


    //查询主办单位列表
    public static String HOST_DEPT_LIST = "https://api.service.example/api-wes/wes/base/pageGovOrg";

    //查询政府战队列表
    public static String GOV_TEAM_LIST = "https://api.service.example/api-wes/wes/report/queryGovTeam";


    //新增常用问题语
    public static String COMMON_LANGUAGE_ADD = "https://api.service.example/api-wes/wes/phrase/add";
    //编辑常用问题语
    public static String COMMON_LANGUAGE_EDIT = "https://api.service.example/api-wes/wes/phrase/edit";
    //删除常用问题语
    public static String COMMON_LANGUAGE_DELETE = "https://api.service.example/api-wes/wes/phrase/delById";
    //查询常用问题语列表
    public static String COMMON_LANGUAGE_LIST = "https://api.service.example/api-wes/wes/phrase/listUserPhrase";
    //查询常用问题语详情
    public static String COMMON_LANGUAGE_DETAIL = "https://api.service.example/api-wes/wes/phrase/queryById";
    //保存常用问题语排序
    public static String COMMON_LANGUAGE_LIST_SORT = "https://api.service.example/api-wes/wes/phrase/sort";
    //查询数字字典
    public static String QUERY_DICT_BY_TYPE = "https://api.service.example/api-wes/wes/base/queryDictByType";



    //添加单位联系人接口
    public static String ADD_COMPANY_CONTACT = "https://api.service.example/api-sso/api/team/prove/addContact";

    //单位联系人列表
    public static String COMPANY_LINKMAN_LIST = "https://api.service.example/api-sso/queryTeamUserBaseInfoList";


    /**
     * 涉企文件 - h5
     */
    public static String H5_HOME_STUDY_FILE = "/enterpriseHelp";


    /**
     * 涉企文件 - 列表
     */

    public static String HOME_STUDY_FILE_LIST = "https://api.service.example/api-wes/wes/study/pageStudyFile";

    // 服务专员数据统计
    public static String HOME_SERVICE_DATA = "https://api.service.example/api-wes/wes/service/queryServiceData";

    // 政策文件详情
    public static String H5_POLICY_DETAIL_CORE = SystemConfig.CURRENT_URL_WEB_VIEW + "/viewPolicy";

    /**
     * Like H5_POLICY_DETAIL_CORE and REPOSITORY_DETAIL, this value is built by concatenation when
     * the class is initialized. If SystemConfig.CURRENT_URL_WEB_VIEW changes afterwards, this
     * field keeps the old prefix unless something reassigns it. As an example, a base value B
     * gives B followed by /policyDetail, while the core field yields B followed by /viewPolicy.
     */
    public static String H5_POLICY_DETAIL = SystemConfig.CURRENT_URL_WEB_VIEW + "/policyDetail";

    // 最新三条推荐政策
    public static String POLICY_LATEST_THREE_DATA = "https://api.service.example/api-wes/super/journalism/queryLatestThreeRecommendPolicy";

    // 政策库首页政策信息
    public static String POLICY_HOME_POLICY_LIST = "https://api.service.example/api-wes/super/journalism/queryJournalismListInfo";

    // 信息管理
    public static String POLICY_INFO_LIST = "https://api.service.example/api-wes/super/journalism/queryJournalismList";

    // 政策文件管理
    public static String POLICY_POLICY_LIST = "https://api.service.example/api-wes/super/journalism/queryJournalism";

    // 视频帮助列表
    public static String HELP_VIDEO_LIST = "https://api.service.example/api-sso/v1/manual/super/getManualRemarkFourClassList";

    // 政府战队列表
    public static String LIST_GOV_TEAM = "https://api.service.example/api-wes/wes/base/listGovTeam";

    // 区县政府战队列表
    public static String LIST_COUNTRY_GOV_TEAM = "https://api.service.example/api-wes/wes/base/listCountyGovTeam";

    // 判断是否是市综合协调组身份
    public static String IDENTITY_LIMIT = "https://api.service.example/api-wes/api/wes/item/judgeIsCityComprehensiveCoordinationGroup";

    // 标记通过/不通过
    public static String MATTER_TAG_COMMIT = "https://api.service.example/api-wes/api/wes/item/markIsPass";


    // 知识库 - 列表
    public static String REPOSITORY_LIST = "https://api.service.example/api-wes/wes/repository/queryRepositoryList";

    // 知识库 - 涉及数量
    public static String REPOSITORY_LIST_TOP_RESULT = "https://api.service.example/api-wes/wes/repository/getNumberInvolved";

    // 知识库 - 部门统计
    public static String REPOSITORY_DEPT_STATISTICS = "https://api.service.example/api-wes/wes/repository/getDepartmentStatistics";

    // 知识库 - 分类统计
    public static String REPOSITORY_SORT_STATISTICS = "https://api.service.example/api-wes/wes/repository/getClassificationStatistics";

    // 知识库 - 有用与浏览统计
    public static String REPOSITORY_USED_AND_VIEW_STATISTICS = "https://api.service.example/api-wes/wes/repository/getUsefulBrowsingStatistics";

    // 知识库 - 详情 h5
    public static String REPOSITORY_DETAIL = SystemConfig.CURRENT_URL_WEB_VIEW + "/knowledgeLibrary";


    // 直通车 - 首页统计
    public static String TRAIN_DATA = "https://api.service.example/api-wes/wes/throughTrain/homeComStatistics";

    // 直通车 - 我的消息
    public static String TRAIN_MESSAGE_DATA = "https://api.service.example/api-wes/wes/throughTrain/getMyMessage";

    // 直通车 - 事项详情
    public static String TRAIN_MESSAGE_DETAIL = "https://api.service.example/api-wes/wes/throughTrain/queryMatterDetails";

    // 直通车 - 新增事项
    public static String TRAIN_MESSAGE_INSERT = "https://api.service.example/api-wes/wes/throughTrain/matterInsert";

    // 直通车 - 事项列表
    public static String TRAIN_MESSAGE_LIST = "https://api.service.example/api-wes/wes/throughTrain/queryMatterList";

    // 直通车 - 事项回复
    public static String TRAIN_MESSAGE_REPLY = "https://api.service.example/api-wes/wes/throughTrain/matterReply";

    // 直通车 - 问题区域统计
    public static String TRAIN_PROBLEM_AREA = "https://api.service.example/api-wes/wes/throughTrain/getProblemAreaStatistics";

    // 直通车 - 问题类型统计
    public static String TRAIN_PROBLEM_TYPE = "https://api.service.example/api-wes/wes/throughTrain/getProblemTypeStatistics";

    // 直通车 - 近期趋势
    public static String TRAIN_RECENT_TREND = "https://api.service.example/api-wes/wes/throughTrain/getRecentTrends";


    // 专家库 - 部门统计
    public static String EXPERT_LIB_DEPT_STATISTIC = "https://api.service.example/api-wes/admin/specialist/queryDepartmentStatistics";

    // 专家库 - 专业类型统计
    public static String EXPERT_LIB_PROFESSION_STATISTIC = "https://api.service.example/api-wes/admin/specialist/querySpecialistTypeStatistics";

    // 专家库 - 级别统计
    public static String EXPERT_LIB_LEVEL_STATISTIC = "https://api.service.example/api-wes/admin/specialist/querySpecialistLevelStatistics";

    // 专家库 - 热门列表
    public static String EXPERT_LIB_HOT_LIST = "https://api.service.example/api-wes/admin/specialist/querySpecialistHotList";

    // 专家库 - 政府端列表
    public static String EXPERT_LIB_GOV_LIST = "https://api.service.example/api-wes/admin/specialist/querySpecialistList";

    // 专家库 - 企业端列表
    public static String EXPERT_LIB_COMPANY_LIST = "https://api.service.example/api-wes/service/specialist/querySpecialistList";

    // 专家库 - 政府端详情
    public static String EXPERT_LIBRARY_DETAIL_GOV = "https://api.service.example/api-wes/admin/specialist/querySpecialistDetail";

    // 专家库 - 企业端详情
    public static String EXPERT_LIBRARY_DETAIL_COMPANY = "https://api.service.example/api-wes/service/specialist/querySpecialistDetail";

    // 专家库 - 增加沟通次数
    public static String EXPERT_LIB_ADD_COMMUNICATE_NUM = "https://api.service.example/api-wes/admin/specialist/addCommunication";


    // 走访 - 新增
    public static String ADD_VISIT = "https://api.service.example/api-wes/investigations/addInvestigations";

    // 走访 - 列表
    public static String VISIT_LIST = "https://api.service.example/api-wes/investigations/queryInvestigationsList";

    // 走访 - 点赞
    public static String VISIT_LIKE = "https://api.service.example/api-wes/investigations/likeOperation";

    // 走访 - 评论
    public static String VISIT_COMMENT = "https://api.service.example/api-wes/investigations/addInvestigationsComment";

    // 走访 - 删除
    public static String DEL_VISIT = "https://api.service.example/api-wes/investigations/delInvestigations";

    // 走访 - 详情
    public static String VISIT_DETAIL = "https://api.service.example/api-wes/investigations/queryInvestigationsDetail";


    // 获取日志列表
    public static String LOG_LIST = "https://api.service.example/api-wes/api/commissionerLog/queryCommissionerPage";

    // 服务日志-首页汇总信息
    public static String HOME_DATA_SUMMARY_LOG_LIST = "https://api.service.example/api-wes/api/commissionerLog/homePage";

    // 根据企业ID分页查询日志
    public static String COMPANY_LOG_LIST = "https://api.service.example/api-wes//api/commissionerLog/queryPage";

    // 获取日志详情
    public static String LOG_DETAILS = "https://api.service.example/api-wes//api/commissionerLog/queryDetails";

    /**
     * Log path ending in add, under the commissionerLog prefix. It is distinct from
     * SAVE_LOG_DRAFT, which ends in saveDraft, and from LOG_DETAILS_EDIT, which ends in update.
     * Creating, drafting and editing a log therefore each go to their own address.
     */
    public static String CREATE_LOG = "https://api.service.example/api-wes//api/commissionerLog/add";

    /**
     *        获取草稿
     *
     */
    public static String QUERY_LOG_DRAFT  = "https://api.service.example/api-wes//api/commissionerLog/getDraft";

    /**
     *
     *        编辑保存为草稿
     */
    public static String SAVE_LOG_DRAFT  = "https://api.service.example/api-wes//api/commissionerLog/saveDraft";

    /**
     *        同意审核
     */
    public static String LOG_DETAILS_AGREE = "https://api.service.example/api-wes/api/commissionerLog/agree";


    /**
     *        不同意审核
     */
    public static String LOG_DETAILS_NOT_AGREE = "https://api.service.example/api-wes/api/commissionerLog/refuse";


    /**
     *        删除日志
     */
    public static String LOG_DETAILS_DELETE = "https://api.service.example/api-wes/api/commissionerLog/delete";

    /**
     *        修改日志
     */
    public static String LOG_DETAILS_EDIT = "https://api.service.example/api-wes/api/commissionerLog/update";


    /**
     *        获取执法人员列表
     *
     */
    public static String LAW_ENFORCER  = "https://api.service.example/api-sso/api/lawEnforcer/queryList";


    /**
     *        获取检查事项
     *
     */
    public static String CHECK_ITEM  = "https://api.service.example/api-wes//api/lawReport/checkItem/queryPage";

    /**
     *        添加检查事项
     *
     */
    public static String ADD_CHECK_ITEM  = "https://api.service.example/api-wes//api/lawReport/checkItem/add";

    /**
     *        提前报备列表
     *
     */
    public static String FILING_LIST  = "https://api.service.example/api-wes//api/lawReport/queryPage";

    /**
     *        提交服务专员提前报备
     *
     */
    public static String SAVE_ADVANCE_FILING  = "https://api.service.example/api-wes//api/lawReport/saveReport";

    /**
     * 服务专员保存草稿
     *
     */
    public static String SAVE_ADVANCE_DRAFT  = "https://api.service.example/api-wes//api/lawReport/saveDraft";

    /**
      * 服务专员获取草稿
      *
     */
    public static String GET_DRAFT  = "https://api.service.example/api-wes//api/lawReport/getDraft";


    /**
     * 服务专员取消提前备案
     *
     */
    public static String CANCEL_ADVANCE_FILING  = "https://api.service.example/api-wes//api/lawReport/cancel";

    /**
     * 服务专员获取提前备案后二维码
     *
     */
    public static String GET_AFTER_QRCODE  = "https://api.service.example/api-wes//api/lawReport/getAfterQrCode";

    /**
     * 服务专员提交事后报备
     *
     */
    public static String SAVE_AFTER_REPORT  = "https://api.service.example/api-wes//api/lawReport/saveAfterReport";

    /**
     *         提前报备详情
     *
     */
    public static String GET_FILING_DETAILS  = "https://api.service.example/api-wes//api/lawReport/queryDetails";


    /**
     * 服务专员提交执法结果
     *
     */
    public static String SAVE_LAW_RESULT  = "https://api.service.example/api-wes//api/lawReport/saveLawResult";


    /**
     * 获取所有执法人员信息
     *
     */
    public static String GET_LAW_ENFORCER  = "https://api.service.example/api-sso/api/lawEnforcer/queryPage";


    /**
     *
     * 专员保存反馈 草稿
     *
     */
    public static String SAVE_FEEDBACK_DRAFT  = "https://api.service.example/api-wes//api/lawReport/saveFeedbackDraft";


    /**
     *
     * 专员获取反馈 草稿
     *
     */
    public static String GET_FEEDBACK_DRAFT  = "https://api.service.example/api-wes//api/lawReport/getFeedbackDraft";

    /**
     *
     * 专员提交反馈
     *
     */
    public static String SUBMIT_FEEDBACK  = "https://api.service.example/api-wes//api/lawReport/feedback";


    /**
     *
     * 担当专员评价
     *
     */
    public static String SUBMIT_EVALUATE  = "https://api.service.example/api-wes//api/lawReport/evaluate";


    /**
     *
     * 上报科室 获取反馈列表
     *
     */
    public static String LAW_FEEDBACK_LIST  = "https://api.service.example/api-wes//api/lawReport/queryPage";

    /**
     *
     * 上报科室 获取可以参与专员评价的记录列表
     *
     */
    public static String SPECIAL_EVALUATE_LIST  = "https://api.service.example/api-wes//api/lawReport/queryEvaluatePage";

    /**
     *
     * 上报科室 登记专员评价
     *
     */
    public static String SPECIAL_EVALUATE  = "https://api.service.example/api-wes//api/lawReport/specialEvaluate";

    /**
     *
     * 服务专员获取需要审核流程
     *
     */
    public static String QUERY_APPROVE_PAGE  = "https://api.service.example/api-wes//api/lawReport/queryApprovePage";

    /**
     *
     * 服务专员同意审批流程
     *
     */
    public static String AGREE_APPROVE  = "https://api.service.example/api-wes/api/lawReport/agree";

    /**
     *
     * 服务专员驳回审批流程
     *
     */
    public static String REFUSE_APPROVE  = "https://api.service.example/api-wes/api/lawReport/refuse";


}
