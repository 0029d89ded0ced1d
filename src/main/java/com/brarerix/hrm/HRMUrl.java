/*
 * Collects the fixed HTTP endpoint addresses that the HRM module calls, held as public static
 * final String fields with no methods and no mutable state. Most are literal URLs on one API host,
 * grouped by backend service prefix: roster, staff, employ, salary, perf, OA, SSO and plug. The
 * OKR group is built by appending paths to OKR_BASE, and two preview pages are built from
 * SystemConfig's web-view address. Callers read these fields directly and send the requests
 * themselves; nothing here performs a request or checks a response.
 */
package com.brarerix.hrm;

import com.brarerix.base.network.SystemConfig;

/**
 * Declares no constructor, so Java supplies a public no-argument one, and an instance carries no
 * data of its own. Every field built only from string literals, including those concatenated onto
 * OKR_BASE, is a compile-time constant, and javac copies such constants into each class that reads
 * them. After changing any of these addresses, every class that uses it must be recompiled as
 * well, or it keeps the old text.
 */
public class HRMUrl {
    /**
     * 花名册新
     */
    public static final String STAFF_PAGE_NEW = "https://hrm-api.example/api-hrm-roster/hrm/roster/pageRoster"; // 获取花名册
    /**
     * Saves archives through the roster service, while STAFF_SAVE further down posts to the staff
     * service, so the two are separate endpoints and not aliases of each other.
     */
    public static final String STAFF_SAVE_NEW = "https://hrm-api.example/api-hrm-roster/hrm/roster/editUserArchives"; // 员工资料新增/编辑
    /**
     * Growth records come from the roster service, apart from staffGrowth_pageTransfer, which
     * pages transfer records on the staff service.
     */
    public static final String STAFF_GROWTH_RECORD = "https://hrm-api.example/api-hrm-roster/hrm/roster/queryUserGrowthRecord"; // 员工成长记录
    /**
     * Per-user lookup on the dimission management resource; STAFF_DIMISSION pages the waiting list
     * on that same resource.
     */
    public static final String STAFF_LEAVE_DETAIL = "https://hrm-api.example/api-hrm-roster/hrm/roster/dimission/manage/queryDimissionByUserId"; // 员工离职信息查询
    /**
     * Per-user counterpart of STAFF_PAGE, which pages the waiting list under the same positive
     * management path.
     */
    public static final String STAFF_POSITIVE_DETAIL = "https://hrm-api.example/api-hrm-roster/hrm/roster/positive/manage/queryPositiveByUserId"; // 员工转正信息查询
    public static final String STAFF_INVITE = "https://hrm-api.example/api-hrm-roster/hrm/roster/inviteCompleteArchives"; // 邀请员工完善资料
    /**
     * One of three dealWith actions on the roster root, next to STAFF_DIMISSION2 and
     * STAFF_TRANSFER; each action has its own path, so the three cannot share one field.
     */
    public static final String STAFF_POSITIVE = "https://hrm-api.example/api-hrm-roster/hrm/roster/dealWithPositive"; //员工转正处理
    /**
     * The 2 suffix keeps this apart from STAFF_DIMISSION: this one posts to dealWithDimission,
     * while that one pages pageWaitDismission, so swapping them reaches a different endpoint.
     */
    public static final String STAFF_DIMISSION2 = "https://hrm-api.example/api-hrm-roster/hrm/roster/dealWithDimission"; // 员工离职处理
    public static final String STAFF_TRANSFER = "https://hrm-api.example/api-hrm-roster/hrm/roster/dealWithTransferPosition"; // 员工调岗处理
    /**
     * App home-page statistics on the roster root, separate from the paged roster list in
     * STAFF_PAGE_NEW.
     */
    public static final String STAFF_GET = "https://hrm-api.example/api-hrm-roster/hrm/roster/queryHomePageForApp"; // 获取花名册首页信息 统计信息
    /**
     * Despite the generic name, the path is pageWaitPositive under positive management, not the
     * roster list; STAFF_PAGE_NEW holds the roster page.
     */
    public static final String STAFF_PAGE = "https://hrm-api.example/api-hrm-roster/hrm/roster/positive/manage/pageWaitPositive"; // 转正分页
    public static final String STAFF_DIMISSION = "https://hrm-api.example/api-hrm-roster/hrm/roster/dimission/manage/pageWaitDismission"; // 离职分页
    /**
     * Cancel action under dimission management, the same resource as STAFF_LEAVE_DETAIL and
     * STAFF_DIMISSION.
     */
    public static final String STAFF_REVOKE = "https://hrm-api.example/api-hrm-roster/hrm/roster/dimission/manage/cancel"; // 撤销离职申请
    /**
     * Entry management group: this field, STAFF_ENTRY_DELETE, the staffEntry_ fields and
     * ENTRY_DATE_EDIT all share the roster entry manage path.
     */
    public static final String STAFF_ENTRY_PAGE = "https://hrm-api.example/api-hrm-roster/hrm/roster/entry/manage/pageWaitEntry"; // 待入职分页
    public static final String STAFF_ENTRY_DELETE = "https://hrm-api.example/api-hrm-roster/hrm/roster/entry/manage/delEntry"; // 删除待入职信息

    /**
     * Posts to dealWithEntry, the entry counterpart of the dealWith actions for conversion,
     * resignation and transfer above.
     */
    public static final String staffEntry_save = "https://hrm-api.example/api-hrm-roster/hrm/roster/entry/manage/dealWithEntry"; // 入职处理
    public static final String staffEntry_confirm = "https://hrm-api.example/api-hrm-roster/hrm/roster/entry/manage/confirmEntry"; // 入职确认
    /**
     * The path is queryEntryByUserId, a per-user lookup on entry management.
     */
    public static final String staffEntry_data = "https://hrm-api.example/api-hrm-roster/hrm/roster/entry/manage/queryEntryByUserId"; // 更新入职状态
    /**
     * Targets the SSO service's user resource, not the roster dimission path that the other
     * resignation endpoints use.
     */
    public static final String staffDimission_confirm = "https://hrm-api.example/api-sso/api/user/markResignation"; // 离职确认
    /**
     * Lives on the OA approval service under a leave HRM path, outside every roster and staff
     * route in this group.
     */
    public static final String STAFF_APPROVE = "https://hrm-api.example/api-oa-approve/v1/oa/approve/leavehrm/queryApproveHrmInfo";//入离职审批
    /**
     * The path is employJob save on the staff service; EMPLOY_SAVE below posts to employJob save
     * on the employ service instead.
     */
    public static final String STAFF_CHECKEXIST = "https://hrm-api.example/api-hrm-staff/v1/hrm/employJob/save"; //入职判断是否存在
    /**
     * Staff-service group: STAFF_EXPORT, STAFF_SAVE and staffGrowth_pageTransfer all sit under the
     * staff service's v1 hrm prefix rather than the roster one.
     */
    public static final String STAFF_EXPORT = "https://hrm-api.example/api-hrm-staff/v1/hrm/staff/export"; // 导出花名册列表
    public static final String STAFF_SAVE = "https://hrm-api.example/api-hrm-staff/v1/hrm/staff/save"; // 员工资料保存
    public static final String staffGrowth_pageTransfer = "https://hrm-api.example/api-hrm-staff/v1/hrm/staffGrowth/pageTransfer"; // 员工调岗记录分页

    /**
     * 今日考勤速记
     */
    public static final String STAFF_PUNCH = "https://hrm-api.example/api-oa-attendance/v1/feign/oa/attendancehrm/queryEmployeePunchCardHrmInfo"; //今日考勤速记


    /**
     * 人事合同
     */
    public static final String PAGE_SEARCH = "https://hrm-api.example/api-hrm-roster/hrm/roster/contract/pageContract";        //合同计划列表
    /**
     * DEL and SAVE use the staff service's staffContract resource, while CONTRACT_ADD through
     * RENEW use the roster service's contract path.
     */
    public static final String DEL = "https://hrm-api.example/api-hrm-staff/v1/hrm/staffContract/del";                  //删除《合同信息编辑》
    public static final String SAVE = "https://hrm-api.example/api-hrm-staff/v1/hrm/staffContract/save";             //保存人事合同
    /**
     * Same address as DATA_BY_TYPE_CODE; the two are separate fields, so changing one leaves the
     * other on the old path.
     */
    public static final String DICTIONARY_DATA = "https://hrm-api.example/api-hrm-roster/data/dictionary/getByDataTypeCode";   //数据字典公共接口

    /**
     * Roster contract group: add, edit, query, detail, delete, terminate and renew each have their
     * own path under the roster contract resource.
     */
    public static final String CONTRACT_ADD = "https://hrm-api.example/api-hrm-roster/hrm/roster/contract/addContract"; // 合同新增
    public static final String CONTRACT_EDIT = "https://hrm-api.example/api-hrm-roster/hrm/roster/contract/editContract"; // 合同编辑
    /**
     * Queries contracts by employee, while GET_DETAIL reads a single contract's detail; both sit
     * on the roster contract resource.
     */
    public static final String GET = "https://hrm-api.example/api-hrm-roster/hrm/roster/contract/queryUserContract"; // 查询员工合同
    public static final String GET_DETAIL = "https://hrm-api.example/api-hrm-roster/hrm/roster/contract/queryContractDetail"; // 合同详情查询
    public static final String DEL_DETAIL = "https://hrm-api.example/api-hrm-roster/hrm/roster/contract/delContract"; // 合同删除
    public static final String STOP = "https://hrm-api.example/api-hrm-roster/hrm/roster/contract/terminateContract"; // 合同终止
    public static final String RENEW = "https://hrm-api.example/api-hrm-roster/hrm/roster/contract/renewContract"; // 合同续签

    /**
     * Identical address to DICTIONARY_DATA; the code keeps both, so any change must be made in
     * both places to keep them equal.
     */
    public static final String DATA_BY_TYPE_CODE = "https://hrm-api.example/api-hrm-roster/data/dictionary/getByDataTypeCode"; //公共查询接口
    /**
     * Adjusts the entry time through roster entry management, next to the other entry endpoints.
     */
    public static final String ENTRY_DATE_EDIT = "https://hrm-api.example/api-hrm-roster/hrm/roster/entry/manage/adjustEntryTime"; // 调整入职日期

    /**
     * Check endpoint on the employResume resource; RESUME_DELIVERY, the record list and the detail
     * lookup share that resource on the employ service.
     */
    public static final String IS_RESUME_DELIVERY = "https://hrm-api.example/api-hrm-employ/v1/hrm/employResume/isOneHundredDaysDeliveryResume"; // 判断是否可以简历投递
    public static final String RESUME_DELIVERY = "https://hrm-api.example/api-hrm-employ/v1/hrm/employResume/resumeDelivery"; // 简历投递
    public static final String RESUME_DELIVERY_RECORD = "https://hrm-api.example/api-hrm-employ/v1/hrm/employResume/getDeliveryRecordList"; // 简历投递记录
    public static final String RESUME_DELIVERY_DETAIL = "https://hrm-api.example/api-hrm-employ/v1/hrm/employResume/getDeliveryResumeDetails"; // 简历投递详情

    /**
     * Saves an arrangement through saveEmployArrange; Interview_Save_status posts to the plain
     * save path on the same employArrange resource.
     */
    public static final String INVITE_INTERVIEW = "https://hrm-api.example/api-hrm-employ/v1/hrm/employArrange/saveEmployArrange"; //面试安排
    /**
     * Status update path on employArrange, distinct from both save paths on that resource.
     */
    public static final String INTERVIEW_STATUS_CHANGE = "https://hrm-api.example/api-hrm-employ/v1/hrm/employArrange/updateInterviewArrangeStatus"; // 面试安排 -- 状态修改

    /**
     * Custom dictionary list on the employ service, apart from the roster dictionary in
     * DICTIONARY_DATA and the staff dict in CONTRACT_LIST.
     */
    public static final String DIY_DICTIONARY_DATA = "https://hrm-api.example/api-hrm-employ/v1/hrm/dict/getCustomDictList"; // 入离职公共接口

    /**
     * 消息中心
     */
    public static final String HRM_MESSAGE = "https://hrm-api.example/api-hrm-roster/hrm/message/pageMessage"; //消息中心分页接口
    /**
     * Message status on the roster message resource, which also serves the HRM_MESSAGE page.
     */
    public static final String CHANGE_MSG_STATUS = "https://hrm-api.example/api-hrm-roster/hrm/message/updateMessage"; // 更改消息状态
    /**
     * Updates a resume keyed by offer id on the employ service's employOffer resource.
     */
    public static final String CHANGE_MSG_OFFER_STATUS = "https://hrm-api.example/api-hrm-employ/v1/hrm/employOffer/updateResumeByOfferId"; // 更改消息状态
    /**
     * Updates a resume keyed by arrangement id on employArrange; 75, 76 and 77 thus reach three
     * different resources.
     */
    public static final String CHANGE_MSG_RESUME_STATUS = "https://hrm-api.example/api-hrm-employ/v1/hrm/employArrange/updateResumeByArrangeId"; // 更改消息状态

    /**
     *人事方案
     */
    public static final String SALARY_LIST = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/pageSalary"; //  薪酬列表
    /**
     * Salary add, edit, calculate, status, info and detail each use their own path on the salary
     * service's salary resource.
     */
    public static final String SALARY_ADD = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/addSalary"; // 薪酬新增
    public static final String SALARY_EDIT = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/editSalary"; // 薪酬编辑
    public static final String SALARY_CAL = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/calSalary"; // 薪酬计算
    public static final String SALARY_STATE = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/querySalaryStatus"; // 薪酬查询状态
    public static final String SALARY_INFO = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/querySalaryInfo"; // 薪酬信息
    public static final String SALARY_DETAIL = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/querySalaryById"; // 薪酬详情
    /**
     * Pages archives at salary/pageSalaryArchives, while SALARY_FILES uses
     * salary/archives/pageSalaryArchives, one level deeper.
     */
    public static final String SALARY_DATA_LIST = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/pageSalaryArchives"; // 薪酬档案分页
    /**
     * Paged salary groups, while SALARY_GROUP_LIST returns the group list through listSalaryGroup.
     */
    public static final String SALARY_GROUP = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/group/pageSalaryGroup"; // 薪资组 - 查询
    public static final String SALARY_GROUP_LIST = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/group/listSalaryGroup"; // 人员分配 - 薪资组列表
    /**
     * Archives by user id on the salary archives resource, the same resource as SALARY_FIXED_SAVE
     * and SALARY_FILES.
     */
    public static final String SALARY_DETAIL_USER = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/archives/queryByUserId"; // 获取用户薪酬档案
    /**
     * Looks up salary users by salary group id on the salary resource, not on the group resource.
     */
    public static final String SALARY_PERSON_LIST = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/querySalaryUserBySalaryGroupId"; // 薪酬设置 - 薪资组人员列表
    public static final String SALARY_FIXED_SAVE = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/archives/confirmSalary"; // 定薪
    public static final String SALARY_FILES = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/archives/pageSalaryArchives"; // 员工档案分页查询
    /**
     * Data insight group: every field from here to DATA_WAIT_POSITIVE uses the personnel data
     * through path on the salary service, except DATA_MY_PERFORMANCE.
     */
    public static final String DATA_SECOND_INTERVIEW = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageSecondInterviewCandidate"; // 数据洞察 - 二面候选人
    public static final String DATA_INTERVIEW_TEAM = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageInterviewCandidate"; // 数据洞察 - 团队面试候选人
    public static final String DATA_INTERVIEW_MY = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageMyInterviewCandidate"; // 数据洞察 - 我的面试候选人
    public static final String DATA_SCREEN_RESUME = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageFilterResume"; // 数据洞察 - 待为我筛选的简历
    public static final String DATA_INTERPOLATE_EMPLOY = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pagePushHire"; // 数据洞察 - 插值已录用
    public static final String DATA_INTERPOLATE = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pagePush"; // 数据洞察 - 插值已推荐
    public static final String DATA_OKR = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageMyResponsibleOkr"; // 数据洞察 - OKR我负责的
    public static final String DATA_RECRUITMENT = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageRecruit"; // 数据洞察 - 我的招聘需求
    public static final String DATA_PARTICIPATE_RECRUIT = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageParticipateInRecruit"; // 数据洞察 - 我参与的招聘
    /**
     * Path pagePositive differs from DATA_WAIT_POSITIVE's pageWaitPositive, and both differ from
     * STAFF_PAGE, which uses pageWaitPositive on the roster service.
     */
    public static final String DATA_POSITIVE = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pagePositive"; // 数据洞察 - 待我转正
    /**
     * Pages pageDimission, separate from DATA_SUBMIT_RESIGNATION's pageSubmitResignation path.
     */
    public static final String DATA_RESIGNATION = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageDimission"; // 数据洞察 - 离职
    public static final String DATA_HIRE = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageHire"; // 数据洞察 - 录用
    public static final String DATA_TALENT_POOL = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageTalentPool"; // 数据洞察 - 人才库
    /**
     * The only insight endpoint on the perf service, under perf data rather than personnel data
     * through.
     */
    public static final String DATA_MY_PERFORMANCE = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/data/queryMyPerfDetail"; // 数据洞察 - 我的绩效
    public static final String DATA_ADJUST_SALARY = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageAdjustSalary"; // 数据洞察 - 绩效结束等待调薪
    public static final String DATA_ENTRY = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageEntry"; // 数据洞察 - 待我入职
    public static final String DATA_SUBMIT_RESIGNATION = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageSubmitResignation"; // 数据洞察 - 提交离职
    public static final String DATA_WAIT_POSITIVE = "https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageWaitPositive"; // 数据洞察 - 试用期结束待我转正




    /**
     * 薪酬管理 - 工资条
     */

    public static final String PAY_SLIP_LIST = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/pageSalarySheet"; // 查询工资条列表
    /**
     * Pay slip group on the salary sheet resource; the list, the detail and the two user summaries
     * all share that resource.
     */
    public static final String PAY_SLIP_DETAIL = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/queryUserSalaryDetail"; // 查询工资条详情

    /**
     * Latest sheet for a user, while SALARY_USER_MONTH selects a sheet by calculation month.
     */
    public static final String SALARY_USER_LAST = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/queryUserLatestSheet"; // 查询工资单概览
    public static final String SALARY_USER_MONTH = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/queryUserSheetByCalMonth"; // 查询工资单月度汇总字段


    /**
     *薪酬管理  - 工资条发放小助手
     */
    public static final String SALARY_SURE = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/confirmSalarySheet"; //管理者确认
    /**
     * Pages user salary detail on the salary sheet resource, the same resource as the confirm,
     * send and withdraw actions.
     */
    public static final String SALARY_PAYEE = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/pageUserSalaryDetail"; //根据员工和薪资表分页查询员工工资
    /**
     * Single send, while SALARY_PAY_SLIP_SEND_ALL posts to batchSendSalarySheet.
     */
    public static final String SALARY_PAY_SLIP_SEND = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/sendSalarySheet"; // 发送工资条
    public static final String SALARY_PAY_SLIP_SEND_ALL = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/batchSendSalarySheet"; // 批量发送工资条
    public static final String SALARY_PAY_SLIP_SEND_LIST = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/pageSalarySheetUser"; // 查询工资条发放情况列表
    /**
     * Reminder to check, with remindCheckWages as its path, apart from
     * SALARY_PAY_SLIP_SEND_REMIND_CONFIRM's remindConfirmWages path.
     */
    public static final String SALARY_PAY_SLIP_SEND_REMIND_CHECK = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/remindCheckWages"; // 提醒领导核对工资条

    public static final String SALARY_PAY_SLIP_SEND_REMIND_CONFIRM = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/remindConfirmWages"; // 提醒领导确认工资单
    /**
     * Withdraw action on the same salary sheet resource.
     */
    public static final String SALARY_PAY_SLIP_WITHDRAW = "https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/withdrawSalarySheet"; // 撤消工资条

    /**
     * 招聘设置
     */
    public static final String Form_Employment = "https://hrm-api.example/api-hrm-staff/v1/hrm/dict/listPid"; // 根据父id查询子列表
    /**
     * Uses the staff service's dict list path; Form_Employment uses listPid on that same dict
     * resource.
     */
    public static final String CONTRACT_LIST = "https://hrm-api.example/api-hrm-staff/v1/hrm/dict/list"; // 用来查询合同期限（FIXED、UNLIMITED、NON_FIXED）
    /**
     * Same address as EMPLOY_LIST_PAGE; separate fields, so a change to one does not follow into
     * the other.
     */
    public static final String OPPORTUNITY_LIST = "https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/list"; //招聘需求列表
    /**
     * Same address as EMPLOY_PAGE.
     */
    public static final String Position_Management = "https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/page"; //招聘需求列表
    /**
     * Same address as EMPLOY_DETAIL.
     */
    public static final String Position_Details = "https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/get"; //招聘需求详情
    /**
     * Uses jobList, a path different from the list and page paths on employJob.
     */
    public static final String EMPLOY_LIST = "https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/jobList"; //招聘需求列表(所有由我发起和我负责的需求)
    public static final String EMPLOY_LIST_PAGE = "https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/list"; // 招聘申请列表
    public static final String EMPLOY_PAGE = "https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/page"; // 招聘申请分页
    public static final String EMPLOY_DETAIL = "https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/get"; // 招聘申请详情
    /**
     * Saves on the employ service's employJob resource, unlike STAFF_CHECKEXIST, which posts to
     * employJob on the staff service.
     */
    public static final String EMPLOY_SAVE = "https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/save"; // 招聘申请保存草稿


    /**
     * Resume detail and paging on employResume; RESUME_STATUS_CHANGE also posts to that resource's
     * save path.
     */
    public static final String Resume_Details = "https://hrm-api.example/api-hrm-employ/v1/hrm/employResume/get"; //简历详情
    public static final String Resume_Management_list = "https://hrm-api.example/api-hrm-employ/v1/hrm/employResume/page"; //简历分页
    /**
     * Recommends through the employResumeSend resource, not employResume.
     */
    public static final String Resume_Delivery = "https://hrm-api.example/api-hrm-employ/v1/hrm/employResumeSend/save"; //简历推荐
    public static final String Interview_Details = "https://hrm-api.example/api-hrm-employ/v1/hrm/employArrange/get"; // 面试安排详情
    /**
     * Posts to employArrange save, while INVITE_INTERVIEW uses saveEmployArrange and
     * INTERVIEW_STATUS_CHANGE uses updateInterviewArrangeStatus on the same resource.
     */
    public static final String Interview_Save_status = "https://hrm-api.example/api-hrm-employ/v1/hrm/employArrange/save"; // 面试状态改变
    /**
     * Paged arrangement list and round list, both on employArrange.
     */
    public static final String INTERVIEW_LIST = "https://hrm-api.example/api-hrm-employ/v1/hrm/employArrange/getInterviewArrangementListPage"; // 招聘管理 -- 面试列表
    public static final String INTERVIEW_ROUND_LIST = "https://hrm-api.example/api-hrm-employ/v1/hrm/employArrange/getInterviewRoundList"; // 招聘管理 -- 所有面试安排轮次
    /**
     * Delete, save and detail here use employInterview, a separate resource from employArrange.
     */
    public static final String INTERVIEW_DELETE = "https://hrm-api.example/api-hrm-employ/v1/hrm/employInterview/del"; // 删除面试安排
    public static final String INTERVIEW_REGISTRATION = "https://hrm-api.example/api-hrm-employ/v1/hrm/employInterview/save"; // 面试登记保存/编辑
    public static final String INTERVIEW_REGISTRATION_DETAIL = "https://hrm-api.example/api-hrm-employ/v1/hrm/employInterview/get"; // 面试登记详情
    /**
     * Offer and interview template lists each have their own template resource on the employ
     * service.
     */
    public static final String Offer_Template = "https://hrm-api.example/api-hrm-employ/v1/hrm/employOfferTemplate/list";  // offer 模板列表
    public static final String Send_Offer = "https://hrm-api.example/api-hrm-employ/v1/hrm/employOffer/save"; // 发送Offer
    public static final String Interview_Template = "https://hrm-api.example/api-hrm-employ/v1/hrm/employInterviewTemplate/list"; // 面试邀请模板列表
    /**
     * Posts to employPush save on the employ service.
     */
    public static final String Invite_Push = "https://hrm-api.example/api-hrm-employ/v1/hrm/employPush/save"; // 直接插值邀约
    /**
     * Industry search sits under the employ service's dictionary path, not the hrm path.
     */
    public static final String Select_Industry = "https://hrm-api.example/api-hrm-employ/v1/dictionary/industry/searchIndustry"; // 获取行业
    public static final String RESUME_STATUS_CHANGE = "https://hrm-api.example/api-hrm-employ/v1/hrm/employResume/save"; // 修改简历状态
    /**
     * URL paths compare case-sensitively, so keep the capital E in EmployRecommend for all three
     * recommend endpoints.
     */
    public static final String MY_RECOMMEND_LIST = "https://hrm-api.example/api-hrm-employ/v1/hrm/EmployRecommend/page"; //我的推荐 - 我的内推列表
    public static final String ADD_RECOMMEND = "https://hrm-api.example/api-hrm-employ/v1/hrm/EmployRecommend/save"; // 我的推荐 - 新增内推
    public static final String CANCEL_RECOMMEND = "https://hrm-api.example/api-hrm-employ/v1/hrm/EmployRecommend/cancel"; // 取消内推


    /**
     * 绩效考核
     */
    public static final String MINE_PERFORMANCE = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryMyAssessList"; //我的绩效
    /**
     * Norm list on the perf norm resource, while MINE_PERFORMANCE reads the assess resource.
     */
    public static final String QUERY_NORM_LIST = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/queryNormList"; //我的绩效状态查询指标
    public static final String QUERY_QUANTIZATION_INDICATOR = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/setting/queryPerfSetting"; //指标参数设置
    /**
     * Self, mutual and other evaluations each post to their own operation path on the assess
     * resource.
     */
    public static final String SELF_EVALUATION = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationSelfEvaluation"; //自我评价
    public static final String MUTUAL_EVALUATION = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationMutualEvaluation"; //互评
    public static final String OTHER_EVALUATION = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationOtherEvaluation"; //他评
    /**
     * Member list for mutual and other evaluation, read from the assess flow node operation path.
     */
    public static final String MUTUAL_EVALUATION_LIST = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessFlowNodeMemberOperationList"; //互评他评被评人列表
    /**
     * Superior evaluation and result input are further operation paths on assess.
     */
    public static final String SUPERIOR_EVALUATION = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationSuperiorEvaluation"; //上级评
    public static final String RESULT_ENTERING = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationResultInput"; //结果录入
    /**
     * Adds an assessment, while GRADE_CHECK_GROUP_LIST lists the groups to choose from.
     */
    public static final String LAUNCH_CHECK = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/addAssess"; //发起考核
    public static final String GRADE_CHECK_GROUP_LIST = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessChooseGroupList"; //考核组列表（可发起+只能修改）
    public static final String QUERY_PERFORMANCE_CHECK_LIST = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessList"; //绩效考核列表（未结束）
    /**
     * Flow and member lookups on assess; both are read queries.
     */
    public static final String QUERY_PERFORMANCE_CHECK_FLOW = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessInfo"; //绩效考核流程
    public static final String QUERY_PERFORMANCE_CHECK_MEMBER = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessMember"; //绩效考核节点人员
    /**
     * Superior and mutual node norms come from the perf norm resource, not assess.
     */
    public static final String QUERY_PERFORMANCE_SUPERIOR_EVALUATION_NODE_NORM = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/querySuperiorEvaluationNodeNorm"; //查询评价指标, 上级
    public static final String QUERY_PERFORMANCE_MUTUAL_EVALUATION_NODE_NORM = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/queryMutualEvaluationNodeNorm"; //查询评价指标, 互评
    /**
     * Lists waiting assessments on the assess resource.
     */
    public static final String PERFORMANCE_COMMISSION = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryMyWaitAssessList"; //我的待办//绩效专员


    /**
     *绩效考核流程相关操作
     */
    public static final String RESET_FLOW = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryResetAssessFlow"; //是否重新设置考核流程
    /**
     * Report query and remove action on the assess resource.
     */
    public static final String STATEMENT = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessReport"; //绩效报表
    public static final String DEL_CHECK = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/removeAssess"; //撤销考核
    /**
     * Holds only a service root with no endpoint path, unlike the fields around it.
     */
    public static final String APPROVE = "https://hrm-api.example/api-approve"; //审批模块网关

    /**
     *绩效考核流程相关操作
     */
    public static final String APPROVE_AGREE = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationApproveAgree"; // 审批同意

    /**
     * Refuse counterpart of APPROVE_AGREE; the path uses operationApproveRefuse.
     */
    public static final String APPROVE_REJECT = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationApproveRefuse"; // 审批拒绝
    /**
     * Goal adjust, confirm agree, confirm refuse and goal setting each have their own operation
     * path on assess.
     */
    public static final String ADJUSTMENT_TARGET_SUBMIT = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationAdjustGoal"; // 调整目标
    public static final String AGREE = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationGoalConfirmAgree"; // 目标同意
    public static final String REJECT = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationGoalConfirmRefuse"; //目标拒绝
    public static final String FORMULATE_TARGET_SUBMIT = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationGoalSetting"; // 制定目标
    /**
     * Start grade action, while AGAIN_GRADE posts to operationAgain on the same resource.
     */
    public static final String GRADE_SUBMIT = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationStartGrade"; // 启动评分
    public static final String AGAIN_GRADE = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationAgain";
    /**
     * Tag, classify and page lists are all queries on the perf norm resource.
     */
    public static final String QUERY_TAG = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/queryTagList"; //查询指标标签列表
    public static final String QUERY_INDICATOR_CLASSIFY = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/queryNormClassifyList"; //查询指标分类列表（查询类型：1、定性指标，2、定量指标）
    public static final String INDICATOR_MANAGE = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/queryNormPageList"; //查询指标分页列表（查询类型：1、定性指标，2、定量指标）
    /**
     * Add, edit and remove for norms on that same norm resource.
     */
    public static final String INDICATOR_ADD = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/addNorm"; //新增指标
    public static final String INDICATOR_COMPILE = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/editNorm"; //编辑指标
    public static final String INDICATOR_DEL = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/removeNorm"; //删除定性指标
    /**
     * Reads and sets quantization on the perf setting resource, the same resource as
     * QUERY_QUANTIZATION_INDICATOR.
     */
    public static final String INDICATOR_FIELD_SET = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/setting/queryPerfSettingQuantization"; //指标字段设置查询
    public static final String INDICATOR_FIELD_SAVE = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/setting/settingQuantizationSwitch"; //指标字段设置修改

    /**
     * Lists groups on the assessGroup resource, apart from assess.
     */
    public static final String QUERY_CHECK_GROUP = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assessGroup/queryAssessGroupList"; //查询考核组
    /**
     * Publicity, skip and urge actions on the assess resource.
     */
    public static final String PUBLICITY_RESULT = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/publicityAssessResult"; //公示考核结果
    public static final String SKIP_SUBMIT = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationSkip"; // 跳过///绩效专员
    public static final String PRESS_SUBMIT = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationUrged"; // 催促

    /**
     * Care and feedback actions, also on the assess resource.
     */
    public static final String OPERATION_CARE = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationCare"; // 关怀
    public static final String COMMUNICATION = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/addFeedback"; // 反馈


    /**
     * OKR
     */
    public static final String OKR_BASE = "https://hrm-api.example/api-hrm-salary/v1/hrm/okr";
    public static final String OKR_MESSAGE = OKR_BASE + "/cycle/pageMessage";
    /**
     * Cycle group: list, detail, delete, edit, create and the department and personal starts all
     * sit under OKR_BASE plus /cycle.
     */
    public static final String OKR_CYCLE_LIST = OKR_BASE + "/cycle/listCycle";
    public static final String OKR_DETAIL = OKR_BASE + "/cycle/queryCycleById";
    public static final String OKR_DELETE = OKR_BASE + "/cycle/delCycleById";
    public static final String OKR_EDIT = OKR_BASE + "/cycle/editCycle";
    public static final String OKR_CREATE = OKR_BASE + "/cycle/createCycle";
    public static final String OKR_MANAGER_APARTMENT = OKR_BASE + "/cycle/startDeptOkr";
    public static final String OKR_MANAGER_PERSON = OKR_BASE + "/cycle/startPersonalOkr";
    /**
     * Objective group under /objective: list, detail, app list, delete, create, edit, type, log,
     * comment and file log.
     */
    public static final String OKR_TARGET_LIST = OKR_BASE + "/objective/listObjective";
    public static final String OKR_OBJECTIVE_DETAIL = OKR_BASE + "/objective/queryObjectiveById";
    public static final String OKR_OBJECTIVE_LIST = OKR_BASE + "/objective/queryObjectiveForApp"; // 获取OKR目标列表(APP)
    public static final String OKR_OBJECTIVE_DELETE = OKR_BASE + "/objective/delObjectiveById";
    /**
     * Key result group under /keyResult: delete, create, progress, detail, edit, comment and
     * score.
     */
    public static final String OKR_KEY_RESULT_DELETE = OKR_BASE + "/keyResult/delKeyResultById";
    public static final String OKR_OBJECTIVE_CREATE = OKR_BASE + "/objective/createObjective";
    public static final String OKR_KEY_RESULT_CREATE = OKR_BASE + "/keyResult/createKeyResult";
    public static final String OKR_OBJECTIVE_EDIT = OKR_BASE + "/objective/editObjective";
    public static final String OKR_OBJECTIVE_IDENTITY = OKR_BASE + "/objective/queryObjectiveType"; // 获取OKR目标操作权限
    /**
     * Progress update on keyResult, apart from KEY_RESULT_EDIT and KEY_RESULT_SCORE.
     */
    public static final String OKR_KEY_RESULT_UPDATE_PROGRESS = OKR_BASE + "/keyResult/updateProgress"; // 更新关键结果进度
    public static final String OKR_OBJECTIVE_DETAIL_LOG = OKR_BASE + "/objective/pageDynamic"; // 查询OKR日志
    public static final String OKR_OBJECTIVE_DETAIL_COMMENT = OKR_BASE + "/objective/comment"; // OKR目标评论
    public static final String OKR_OBJECTIVE_SAVE_FILE_LOG = OKR_BASE + "/objective/saveFileOperateLog"; // 保存文件操作日志
    public static final String OKR_KEY_RESULT_DETAIL = OKR_BASE + "/keyResult/queryKeyResultById";
    public static final String OKR_KEY_RESULT_EDIT = OKR_BASE + "/keyResult/editKeyResult";
    public static final String OKR_KEY_RESULT_COMMENT = OKR_BASE + "/keyResult/comment";
    public static final String OKR_KEY_RESULT_SCORE = OKR_BASE + "/keyResult/scoreKeyResult";


    /**
     * 人事档案模板
     */
    public static final String EXPERIENCE_LIST = "https://hrm-api.example/api-plug/v1/base/archives/queryWorkEduExperienceList";


    /**
     * Built from SystemConfig.CURRENT_URL_WEB_VIEW plus a path instead of the API host. The string
     * is fixed no later than when HRMUrl is first initialized, so a later change to that field
     * leaves this address on the earlier prefix.
     */
    public static final String INTERVIEW_TEMPLATE_PREVIEW = SystemConfig.CURRENT_URL_WEB_VIEW + "/invite-view"; // 面试邀请
    /**
     * Built from the same web-view prefix, so the same timing rule as INTERVIEW_TEMPLATE_PREVIEW
     * applies.
     */
    public static final String OFFER_TEMPLATE_PREVIEW = SystemConfig.CURRENT_URL_WEB_VIEW + "/send-offer"; // 发送Offer


}
