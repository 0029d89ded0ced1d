/*
 * Every public method hands one fixed, fully qualified class name to find and returns its result.
 * The exception is toRecordVideo, which returns null without a lookup. Nothing is cached, so each
 * call repeats the load and each miss logs again. Names are checked only at run time: moving or
 * renaming a screen class, or mistyping its package, still compiles and makes its method return
 * null. Several screens are reached by two methods with the same string, so a change to such a
 * name must be made in both.
 */
package com.brarerix;

import android.util.Log;

/**
 * Hands the screens of one part to callers in other parts. The parts compile above the base
 * layer, so every screen is looked up by its class name at run time; a screen whose part is not in
 * the build is not found, and the method returns null (the callers wrap the jump in try/catch, so
 * the tap then does nothing).
 */
public class ModuleSelect {

    /**
     * Log tag for the warning that find writes when a class is missing.
     */
    private static final String TAG = "ModuleSelect";

    /**
     * The private constructor keeps the class from being instantiated outside itself; it is used
     * only through its static methods.
     */
    private ModuleSelect() {
    }

    /**
     * The class of the screen with this name, or null when it is not in the build.
     */
    private static Class<?> find(String className) {
        try {
            // Class.forName with one argument uses ModuleSelect's class loader and initializes the
            // class, so the screen's static initializers run on the first successful lookup. Only
            // ClassNotFoundException becomes null here; an error thrown while linking or
            // initializing the class is not caught and reaches the caller.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Logging the full name ties a missing screen to its method. The method then returns
            // null, which a caller must check before building an Intent.
            Log.w(TAG, "screen not in the build: " + className);
            return null;
        }
    }

    /**
     * 添加好友（好友申请）
     */
    public static Class<?> selectAddFriend() {
        // Resolves the same name as toSocialRequestActivity, so both return the same Class, and
        // moving that screen means updating both strings.
        return find("com.brarerix.esp.message.social_request.SocialRequestActivity");
    }

    /**
     * 群通话添加成员
     */
    public static Class<?> selectAddGroupCallMember() {
        return find("com.brarerix.oa.chat.activity.selectgroupmembercall.SelectGroupMemberCallActivity");
    }

    /**
     * CRM 关联对象选择
     */
    public static Class<?> selectCRMConnectPresenter() {
        // The method name says presenter, but the string names ConnectPresenterActivity; callers
        // get a screen class to start, not a presenter.
        return find("com.brarerix.crm.connect_presenter.ConnectPresenterActivity");
    }

    /**
     * CRM 客户详情
     */
    public static Class<?> selectCRMCustomerDetail() {
        // Same string as selectCustomerDetail, so both methods return the same
        // ConsumerDetailActivity class and must change together.
        return find("com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity");
    }

    /**
     * 创建群聊
     */
    public static Class<?> selectCreateGroupActivity() {
        return find("com.brarerix.oa.chat.activity.creategroup.CreateGroupActivity");
    }

    /**
     * 选择客户
     */
    public static Class<?> selectCustomer() {
        // Returns SelectConsumerActivity under crm.common; the string, not the method name,
        // decides which class comes back.
        return find("com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity");
    }

    /**
     * 客户详情
     */
    public static Class<?> selectCustomerDetail() {
        // Mirrors selectCRMCustomerDetail, so a renamed ConsumerDetailActivity makes both methods
        // return null at once.
        return find("com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity");
    }

    /**
     * 审批数据
     */
    public static Class<?> selectDataApprovalActivity() {
        // This method and the next two name classes in one package, oa.approval.data, and differ
        // only in the class name, for example DataApprovalFinanceActivity versus
        // DataApprovalFinanceRankActivity.
        return find("com.brarerix.oa.approval.data.DataApprovalActivity");
    }

    /**
     * 审批财务数据
     */
    public static Class<?> selectDataApprovalFinanceActivity() {
        return find("com.brarerix.oa.approval.data.DataApprovalFinanceActivity");
    }

    /**
     * 审批财务排行
     */
    public static Class<?> selectDataApprovalFinanceRankActivity() {
        return find("com.brarerix.oa.approval.data.DataApprovalFinanceRankActivity");
    }

    /**
     * 会议数据
     */
    public static Class<?> selectDataMeetingMainActivity() {
        return find("com.brarerix.oa.meeting.data.DataMeetingMainActivity");
    }

    /**
     * 选择详细地址（地图选点）
     */
    public static Class<?> selectDetailAddressActivity() {
        // The method speaks of an address, but the class is SelectLocationActivity from the chat
        // package. It is a different class from the LocationActivity that toLocationActivity
        // returns.
        return find("com.brarerix.oa.chat.activity.selectlocation.SelectLocationActivity");
    }

    /**
     * 确认离职
     */
    public static Class<?> selectEnsureLeaveingActivity() {
        // The string keeps the spelling EnsureLeaveingActivity, which must match the class name
        // letter for letter or the lookup returns null.
        return find("com.brarerix.hrm.labor_relation_manager.leave.EnsureLeaveingActivity");
    }

    /**
     * 意见反馈 / 举报
     */
    public static Class<?> selectFeedbackActivity() {
        // Class names are case-sensitive: the string spells FeedBackActivity with a capital B, and
        // FeedbackActivity would not be found.
        return find("com.brarerix.esp.ui.setting.feedback.FeedBackActivity");
    }

    /**
     * 企业详情
     */
    public static Class<?> selectFirmDetailActivity() {
        // Same string as toFirmDetailActivity, so both methods return one class.
        return find("com.brarerix.common.firm.firm_detail.FirmDetailActivity");
    }

    /**
     * 全局搜索
     */
    public static Class<?> selectGlobalSearch() {
        return find("com.brarerix.esp.global_search.activity.GlobalSearchHomeActivity");
    }

    /**
     * 群聊
     */
    public static Class<?> selectGroupChat() {
        // Returns the group chat screen itself; creating a group goes through
        // selectCreateGroupActivity, a different class in a sibling package.
        return find("com.brarerix.oa.chat.activity.groupchat.GroupChatActivity");
    }

    /**
     * 首页
     */
    public static Class<?> selectHomeActivity() {
        // The home screen is looked up like any other, so even it can come back null when the
        // class is not in the build.
        return find("com.brarerix.esp.ui.home.HomeActivity");
    }

    /**
     * 朋友圈详情
     */
    public static Class<?> selectMomentDetail() {
        // The circle screens (moment detail, my moments, picture detail and publish) all sit under
        // com.brarerix.esp.circle, each in its own subpackage.
        return find("com.brarerix.esp.circle.momentdetail.MomentDetailActivity");
    }

    /**
     * 我的信息
     */
    public static Class<?> selectMyInfoActivity() {
        return find("com.brarerix.esp.ui.setting.myinformation.MyInformationActivity");
    }

    /**
     * 我的朋友圈
     */
    public static Class<?> selectMyMoment() {
        return find("com.brarerix.esp.circle.mymoment.MyMomentActivity");
    }

    /**
     * 会议详情
     */
    public static Class<?> selectOAMeetingDetailActivity() {
        return find("com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity");
    }

    /**
     * 组织架构多选（page_mode 3、5、9）
     */
    public static Class<?> selectOrganizationActivity() {
        // Points to OrganizationActivity2 in the organization2 package, not to the
        // OrganizationActivity that selectSingleOrganizationActivity returns.
        return find("com.brarerix.common.address.organization2.OrganizationActivity2");
    }

    /**
     * 朋友圈图片详情
     */
    public static Class<?> selectPicDetail() {
        return find("com.brarerix.esp.circle.picdetail.PicDetailActivity");
    }

    /**
     * 新建任务
     */
    public static Class<?> selectPlatCreateTask() {
        return find("com.brarerix.common.task.task_create.CreateTaskActivity");
    }

    /**
     * 任务详情
     */
    public static Class<?> selectPlatTaskDetail() {
        // Same string as toTaskDetailNewActivity; both return TaskDetailNewActivity.
        return find("com.brarerix.common.task.task_detail.TaskDetailNewActivity");
    }

    /**
     * 销售目标关联订单
     */
    public static Class<?> selectSaleTargetConnectOrder() {
        return find("com.brarerix.crm.order.sale_target_connect_order.SaleTargetConnectOrderActivity");
    }

    /**
     * 搜索企业
     */
    public static Class<?> selectSearchFirmActivity() {
        return find("com.brarerix.common.firm.firm_search.SearchFirmActivity");
    }

    /**
     * 外勤签到详情
     */
    public static Class<?> selectSignInFieldDetail() {
        return find("com.brarerix.oa.sign_in_field.sign_in_field_detail.SignInFieldDetailActivity");
    }

    /**
     * 单聊
     */
    public static Class<?> selectSingleChatActivity() {
        // Single chat and group chat (selectGroupChat) are separate classes under
        // oa.chat.activity, and each is looked up on its own.
        return find("com.brarerix.oa.chat.activity.singlechat.SingleChatActivity");
    }

    /**
     * 组织架构单选（page_mode 2、4）
     */
    public static Class<?> selectSingleOrganizationActivity() {
        // Returns OrganizationActivity from the organization package; the similarly named
        // multi-select screen sits in organization2.
        return find("com.brarerix.common.address.organization.OrganizationActivity");
    }

    /**
     * 通讯录添加成员
     */
    public static Class<?> toAddressAddUserActivity() {
        return find("com.brarerix.common.address.addressadduser.AddressAddUserActivity");
    }

    /**
     * 市场活动详情
     */
    public static Class<?> toCampaignsDetailActivity() {
        return find("com.brarerix.crm.campaigns.campaigns_detail.CampaignsDetailActivity");
    }

    /**
     * 商机详情
     */
    public static Class<?> toChanceDetailActivity() {
        return find("com.brarerix.crm.chance.chance_detail.ChanceDetailActivity");
    }

    /**
     * 商机管理
     */
    public static Class<?> toChanceManagerActivity() {
        return find("com.brarerix.crm.chance.chance_manager.ChanceManagerActivity");
    }

    /**
     * 商机数据记录
     */
    public static Class<?> toChanceRecordActivity() {
        // The CRM record screens (chance, consumer, contacts, invoice, order, thread and others)
        // sit under crm.record, one subpackage each; this one is crm.record.chance.
        return find("com.brarerix.crm.record.chance.ChanceRecordActivity");
    }

    /**
     * 打卡记录
     */
    public static Class<?> toClockInHistoryActivity() {
        return find("com.brarerix.oa.attendance.clockin.clockinhistory.ClockInHistoryActivity");
    }

    /**
     * 团队信息
     */
    public static Class<?> toCommonTeamInfoActivity() {
        return find("com.brarerix.oa.chat.activity.commonteaminfo.CommonTeamInfoActivity");
    }

    /**
     * 客户管理
     */
    public static Class<?> toConsumerManageActivity() {
        // The package path repeats consumer_manage twice, and the string must keep both segments
        // to match the class.
        return find("com.brarerix.crm.consumer_manage.consumer_manage.ConsumerManageActivity");
    }

    /**
     * 客户数据记录
     */
    public static Class<?> toConsumerRecordActivity() {
        return find("com.brarerix.crm.record.consumer.ConsumerRecordActivity");
    }

    /**
     * 联系人详情
     */
    public static Class<?> toContactDetailActivity() {
        return find("com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity");
    }

    /**
     * 联系人管理
     */
    public static Class<?> toContactsManagerActivity() {
        return find("com.brarerix.crm.contacts.contacts_manager.ContactsManagerActivity");
    }

    /**
     * 联系人数据记录
     */
    public static Class<?> toContactsRecordActivity() {
        return find("com.brarerix.crm.record.contact.ContactsRecordActivity");
    }

    /**
     * 新建费用
     */
    public static Class<?> toCostCreateActivity() {
        return find("com.brarerix.crm.cost.cost_create.CostCreateActivity");
    }

    /**
     * 费用数据
     */
    public static Class<?> toCostDataActivity() {
        // Unlike most record screens, this one sits one level deeper, in
        // crm.record.cost.cost_data.
        return find("com.brarerix.crm.record.cost.cost_data.CostDataActivity");
    }

    /**
     * 提成数据
     */
    public static Class<?> toDataCommissionActivity() {
        return find("com.brarerix.hrm.capacity_performance.activity.data.commission.DataCommissionActivity");
    }

    /**
     * 内推数据
     */
    public static Class<?> toDataInterpolateActivity() {
        return find("com.brarerix.hrm.recruitment_management.enterprise_recruitment.data.DataInterpolateActivity");
    }

    /**
     * 面试数据
     */
    public static Class<?> toDataInterviewActivity() {
        // The package segment Interview_management starts with a capital I; a lowercase string
        // would not resolve.
        return find("com.brarerix.hrm.recruitment_management.Interview_management.data.DataInterviewActivity");
    }

    /**
     * OKR 数据
     */
    public static Class<?> toDataOkrActivity() {
        return find("com.brarerix.hrm.okr.data.DataOkrActivity");
    }

    /**
     * 职位数据
     */
    public static Class<?> toDataPositionActivity() {
        return find("com.brarerix.hrm.recruitment_management.position.data.DataPositionActivity");
    }

    /**
     * 简历数据
     */
    public static Class<?> toDataResumeActivity() {
        return find("com.brarerix.hrm.recruitment_management.resume_management.data.DataResumeActivity");
    }

    /**
     * 员工数据
     */
    public static Class<?> toDataStaffActivity() {
        return find("com.brarerix.hrm.labor_relation_manager.data.DataStaffActivity");
    }

    /**
     * 部门跟进记录
     */
    public static Class<?> toDepartmentFollowRecordActivity() {
        // Department and personal follow records are separate classes under crm.record.follow; see
        // toPersonalFollowRecordActivity.
        return find("com.brarerix.crm.record.follow.department.DepartmentFollowRecordActivity");
    }

    /**
     * 企业招聘筛选
     */
    public static Class<?> toEnterpriseFilterActivity() {
        return find("com.brarerix.hrm.recruitment_management.enterprise_recruitment.filter.EnterpriseFilterActivity");
    }

    /**
     * 企业子页面
     */
    public static Class<?> toFirmChildWebViewActivity() {
        return find("com.brarerix.common.firm.firm_child_web_view.FirmChildWebViewActivity");
    }

    /**
     * 企业详情
     */
    public static Class<?> toFirmDetailActivity() {
        // Same string as selectFirmDetailActivity, so a rename must be made in both.
        return find("com.brarerix.common.firm.firm_detail.FirmDetailActivity");
    }

    /**
     * 发帖
     */
    public static Class<?> toForumCreateActivity() {
        return find("com.brarerix.oa.forum.create.ForumCreateActivity");
    }

    /**
     * 新建开票
     */
    public static Class<?> toInvoiceCreateActivity() {
        return find("com.brarerix.crm.invoice.invoice_create.InvoiceCreateActivity");
    }

    /**
     * 开票数据记录
     */
    public static Class<?> toInvoiceRecordActivity() {
        return find("com.brarerix.crm.record.invoice.InvoiceRecordActivity");
    }

    /**
     * 位置查看
     */
    public static Class<?> toLocationActivity() {
        // Returns LocationActivity, not the SelectLocationActivity of selectDetailAddressActivity;
        // the two share the oa.chat.activity prefix.
        return find("com.brarerix.oa.chat.activity.location.LocationActivity");
    }

    /**
     * 多团队组织架构
     */
    public static Class<?> toManyTeamOrganizationActivity() {
        return find("com.brarerix.common.organization_chart.many_team_organization.ManyTeamOrganizationActivity");
    }

    /**
     * 关联团队组织架构
     */
    public static Class<?> toManyTeamRelevanceTeamActivity() {
        return find("com.brarerix.common.organization_chart.relevance_team.many_team_relevance_team.ManyTeamRelevanceTeamActivity");
    }

    /**
     * 我的考勤统计
     */
    public static Class<?> toMineAttendanceStatisticsActivity() {
        return find("com.brarerix.oa.attendance.statistics.mine.MineAttendanceStatisticsActivity");
    }

    /**
     * 我的好友
     */
    public static Class<?> toMyFriendActivity() {
        return find("com.brarerix.esp.message.social_connection_new.myfriend.MyFriendActivity");
    }

    /**
     * 订单详情
     */
    public static Class<?> toOrderDetailActivity() {
        return find("com.brarerix.crm.order.order_detail.OrderDetailActivity");
    }

    /**
     * 订单管理
     */
    public static Class<?> toOrderManageActivity() {
        return find("com.brarerix.crm.order.order_manage.OrderManageActivity");
    }

    /**
     * 订单数据记录
     */
    public static Class<?> toOrderRecordActivity() {
        return find("com.brarerix.crm.record.order.OrderRecordActivity");
    }

    /**
     * 回款计划详情
     */
    public static Class<?> toPaymentPlanDetailActivity() {
        return find("com.brarerix.crm.payment_plan.payment_plan_detail.PaymentPlanDetailActivity");
    }

    /**
     * 待回款数据记录
     */
    public static Class<?> toPendingPaymentRecordActivity() {
        // The method name ends in RecordActivity, but the class is PendingPaymentActivity; only
        // the string decides what is loaded.
        return find("com.brarerix.crm.record.pending_payment.PendingPaymentActivity");
    }

    /**
     * 绩效考核流程
     */
    public static Class<?> toPerformanceCheckFlowActivity() {
        return find("com.brarerix.hrm.capacity_performance.activity.performance_check_flow.PerformanceCheckFlowActivity");
    }

    /**
     * 个人跟进记录
     */
    public static Class<?> toPersonalFollowRecordActivity() {
        return find("com.brarerix.crm.record.follow.personal.PersonalFollowRecordActivity");
    }

    /**
     * 职位查看
     */
    public static Class<?> toPositionCheckActivity() {
        return find("com.brarerix.hrm.recruitment_management.position.PositionCheckActivity");
    }

    /**
     * 发布朋友圈
     */
    public static Class<?> toPublishMomentActivity() {
        return find("com.brarerix.esp.circle.publishmoment.PublishMomentActivity");
    }

    /**
     * 汇报详情
     */
    public static Class<?> toReadReportDetailActivity() {
        return find("com.brarerix.oa.report.read.detail.ReadReportDetailActivity");
    }

    /**
     * 录制视频
     * <p>
     * No part of the app holds a video recording screen, so there is none to hand out.
     */
    public static Class<?> toRecordVideo() {
        // Returns null without calling find, so no warning is logged; a caller must treat this
        // result like a missing screen.
        return null;
    }

    /**
     * 新建退款
     */
    public static Class<?> toRefundCreateActivity() {
        return find("com.brarerix.crm.refund.refund_manage_create.RefundCreateActivity");
    }

    /**
     * 新建报销
     */
    public static Class<?> toReimburseCreateActivity() {
        return find("com.brarerix.crm.reimburse.reimburse_create.ReimburseCreateActivity");
    }

    /**
     * 关联团队选择单人
     */
    public static Class<?> toRelevanceSelectSingleMemberActivity() {
        // This method and the selection screens below use the com.velvalor root instead of
        // com.brarerix. find accepts any fully qualified name, so the root only has to match the
        // class.
        return find("com.velvalor.relevance_team.relevance_select_single_member.RelevanceSelectSingleMemberActivity");
    }

    /**
     * 关联团队选择多人
     */
    public static Class<?> toRelevanceTeamSelectManyMemberActivity() {
        // Three methods name a class SelectManyMemberActivity, under relevance_team, single_team
        // and many_team; only the package part of each string tells them apart.
        return find("com.velvalor.relevance_team.select_many_member.SelectManyMemberActivity");
    }

    /**
     * 汇报
     */
    public static Class<?> toReportMainActivity() {
        return find("com.brarerix.oa.report.main.ReportMainActivity");
    }

    /**
     * 回款数据记录
     */
    public static Class<?> toReturnMoneyRecordActivity() {
        // The method speaks of return money, but the class is PaymentRecordActivity in
        // crm.record.payment_manager.
        return find("com.brarerix.crm.record.payment_manager.PaymentRecordActivity");
    }

    /**
     * 工资审批
     */
    public static Class<?> toSalaryActivity() {
        // Salary approval sits in oa.approval.salary while toSalaryPayeeActivity looks in
        // hrm.salary, so one can be found while the other is not.
        return find("com.brarerix.oa.approval.salary.SalaryActivity");
    }

    /**
     * 工资领取人
     */
    public static Class<?> toSalaryPayeeActivity() {
        return find("com.brarerix.hrm.salary.salary_payee.SalaryPayeeActivity");
    }

    /**
     * 销售计划
     */
    public static Class<?> toSalePlanActivity() {
        // The package segment crm_sale_plan_new sits under common.plan, not under crm.
        return find("com.brarerix.common.plan.crm_sale_plan_new.SalePlanActivity");
    }

    /**
     * 单团队选择多部门
     */
    public static Class<?> toSelectManyDeptActivity() {
        return find("com.velvalor.single_team.select_many_dept.SelectManyDeptActivity");
    }

    /**
     * 单团队选择多人
     */
    public static Class<?> toSelectManyMemberActivity() {
        // The single_team variant; it differs from toSelectManyMemberActivityToManyTeam only in
        // the many_team segment.
        return find("com.velvalor.single_team.select_many_member.SelectManyMemberActivity");
    }

    /**
     * 多团队选择多人
     */
    public static Class<?> toSelectManyMemberActivityToManyTeam() {
        return find("com.velvalor.many_team.select_many_member.SelectManyMemberActivity");
    }

    /**
     * 选择省份
     */
    public static Class<?> toSelectProvinceActivity() {
        return find("com.brarerix.crm.consumer_manage.select_area.SelectProvinceActivity");
    }

    /**
     * 选择销售目标
     */
    public static Class<?> toSelectSaleTargetActivity() {
        return find("com.brarerix.common.plan.select_sale_target.SelectSaleTargetActivity");
    }

    /**
     * 单团队选择单个部门
     */
    public static Class<?> toSelectSingleDeptActivity() {
        return find("com.velvalor.single_team.select_single_dept.SelectSingleDeptActivity");
    }

    /**
     * 单团队选择单人
     */
    public static Class<?> toSelectSingleMemberActivity() {
        return find("com.velvalor.single_team.select_single_member.SelectSingleMemberActivity");
    }

    /**
     * 单团队组织架构（部门和人员）
     */
    public static Class<?> toSingleTeamOrganizationActivity() {
        return find("com.brarerix.common.organization_chart.single_team_organization.SingleTeamOrganizationActivity");
    }

    /**
     * 好友申请
     */
    public static Class<?> toSocialRequestActivity() {
        // Same string as selectAddFriend; both return SocialRequestActivity.
        return find("com.brarerix.esp.message.social_request.SocialRequestActivity");
    }

    /**
     * 策略
     */
    public static Class<?> toStrategyMainActivity() {
        // The only string here under com.brarerix.pes, so it alone depends on that package being
        // in the build.
        return find("com.brarerix.pes.strategy.main.StrategyMainActivity");
    }

    /**
     * 任务详情
     */
    public static Class<?> toTaskDetailNewActivity() {
        // Mirrors selectPlatTaskDetail, which resolves the same class.
        return find("com.brarerix.common.task.task_detail.TaskDetailNewActivity");
    }

    /**
     * 团队日考勤统计
     */
    public static Class<?> toTeamDayAttendanceStatisticsActivity() {
        return find("com.brarerix.oa.attendance.statistics.team.day.TeamDayAttendanceStatisticsActivity");
    }

    /**
     * 团队考勤统计
     */
    public static Class<?> toTeamSomeAttendanceStatisticsActivity() {
        return find("com.brarerix.oa.attendance.statistics.team.some.TeamSomeAttendanceStatisticsActivity");
    }

    /**
     * 线索详情
     */
    public static Class<?> toThreadDetailActivity() {
        return find("com.brarerix.crm.thread.thread_detail.ThreadDetailActivity");
    }

    /**
     * 线索管理
     */
    public static Class<?> toThreadManagerActivity() {
        return find("com.brarerix.crm.thread.thread_manager.ThreadManagerActivity");
    }

    /**
     * 线索数据记录
     */
    public static Class<?> toThreadRecordActivity() {
        return find("com.brarerix.crm.record.thread.ThreadRecordActivity");
    }

    /**
     * 工作计划详情
     */
    public static Class<?> toWorkPlanDetailActivity() {
        return find("com.brarerix.common.plan.work_plan_detail.WorkPlanDetailActivity");
    }

    /**
     * 工作节点详情
     */
    public static Class<?> toWorkPointDetailActivity() {
        // Work point and work plan details (toWorkPlanDetailActivity) are separate classes in
        // sibling packages under common.plan.
        return find("com.brarerix.common.plan.work_point_detail.WorkPointDetailActivity");
    }
}
