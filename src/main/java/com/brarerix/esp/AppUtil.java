/*
 * Routes a home-screen function code to the screen it opens. The five-argument jump2FunctionModel
 * first drops empty codes and blocked entries, then switches on the code. Most cases only choose a
 * target activity class and add extras to a shared Intent, and one launch step after the switch
 * fills in the title and starts that screen from the activity given by ActivityManage.peek(). The
 * mailbox and whistle-report codes instead start their screens from callbacks and skip that step,
 * while unknown codes only show a toast. Three private helpers build warning dialogs that lead to
 * the join-team or shop screens, or only inform.
 */
package com.brarerix.esp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belmetec.esp.blow_whistle.create_first.BlowWhistleCreateFirstActivity;
import com.belmetec.esp.blow_whistle.list.BlowWhistleListActivity;
import com.belmetec.esp.daily_dynamic.list.DailyDynamicListActivity;
import com.belmetec.esp.data_main.DataMainActivity;
import com.belmetec.esp.depend.company.depend_cadre.DependCadreActivity;
import com.belmetec.esp.depend.company.depend_explain.DependExplainActivity;
import com.belmetec.esp.depend.company.evaluate.ServiceEvaluationActivity;
import com.belmetec.esp.depend.government.depend_corporation.DependCorporationActivity;
import com.belmetec.esp.depend.government.depend_setting.DependSettingActivity;
import com.belmetec.esp.depend.government.visit.list.VisitListActivity;
import com.belmetec.esp.expert.expert.ExpertLibActivity;
import com.belmetec.esp.help.HelpActivity;
import com.belmetec.esp.institution.list.InstitutionListActivity;
import com.belmetec.esp.repository.repository.RepositoryActivity;
import com.evlelor.Utils;
import com.evlelor.activity.mailbox_bind.MailboxBindActivity;
import com.evlelor.activity.mailbox_main.MailboxMainActivity;
import com.evlelor.listener.OnMailboxBindListener;
import com.brarerix.TypeCode;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.base.ActivityManage;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.ai_report.ai_report_new.AiReportNewActivity;
import com.brarerix.common.data_home.checkdata.CheckDataActivity;
import com.brarerix.common.firm.firm_search.SearchFirmActivity;
import com.brarerix.common.honour.HonourNewActivity;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.common.marketnew.markethome.ShopHomeActivity;
import com.brarerix.common.plan.crm_sale_plan_new.SalePlanActivity;
import com.brarerix.common.plan.plan_manager.PlanManagerActivity;
import com.brarerix.common.task.task.TaskActivity;
import com.brarerix.common.warn_report.WarnReportActivity;
import com.brarerix.crm.campaigns.campaigns_manager.CampaignsManagerActivity;
import com.brarerix.crm.chance.chance_manager.ChanceManagerActivity;
import com.brarerix.crm.consumer_manage.consumer_manage.ConsumerManageActivity;
import com.brarerix.crm.contacts.contacts_manager.ContactsManagerActivity;
import com.brarerix.crm.order.order_manage.OrderManageActivity;
import com.brarerix.crm.payment_manage.payment_manage.PaymentManageActivity;
import com.brarerix.crm.payment_plan.payment_plan.PaymentPlanActivity;
import com.brarerix.crm.product.product_manage.ProductManageActivity;
import com.brarerix.crm.public_sea_manage.public_sea_manage.PublicSeaManageActivity;
import com.brarerix.crm.thread.thread_manager.ThreadManagerActivity;
import com.brarerix.crm.thread_pool.thread_pool_manager.ThreadPoolManagerActivity;
import com.brarerix.esp.message.social_connection_new.SocialConnectionActivity;
import com.brarerix.hrm.capacity_performance.activity.capacity_performance.CapacityPerformanceActivity;
import com.brarerix.hrm.capacity_performance.activity.my_capacity_performance.MyCapacityPerformanceActivity;
import com.brarerix.hrm.labor_relation_manager.contract_manager.ContractManagerActivity;
import com.brarerix.hrm.labor_relation_manager.manager.StaffActionManagerActivity;
import com.brarerix.hrm.okr.manager.OkrManagerActivity;
import com.brarerix.hrm.recruitment_management.Interview_management.InterviewManagementActivity;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.EnterpriseRecruitmentActivity;
import com.brarerix.hrm.recruitment_management.position.PositionManagerActivity;
import com.brarerix.hrm.recruitment_management.resume_management.ResumeManagementActivity;
import com.brarerix.hrm.salary.main.SalaryMainActivity;
import com.brarerix.hrm.staff_manager.info.StaffInfoActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.announcement.announcementlist.AnnouncementListActivity;
import com.brarerix.oa.approval.approval_fragment.ApprovalActivity;
import com.brarerix.oa.approval.asset.received.ReceivedActivity;
import com.brarerix.oa.attendance.clockin.clockinmain.ClockInMainActivity;
import com.brarerix.oa.attendance.holiday.MyHolidayActivity;
import com.brarerix.oa.culture.CultureNewActivity;
import com.brarerix.oa.document.documentsmanagement.DocumentsManagementActivity;
import com.brarerix.oa.forum.ForumActivity;
import com.brarerix.oa.meeting.createmeeting.CreateMeetingActivity;
import com.brarerix.oa.meeting.launchvideomeeting.LaunchVideoMeetingActivity;
import com.brarerix.oa.meeting.meetingmain.MeetingMainActivity;
import com.brarerix.oa.meetingroom.roommanager.MeetingRoomManagerActivity;
import com.brarerix.oa.report.main.ReportMainActivity;
import com.brarerix.oa.schedule.home.ScheduleActivity;
import com.brarerix.oa.sign_in_field.sign_in_field.SignInFieldActivity;
import com.brarerix.oa.system.SystemActivity;
import com.brarerix.pes.command_dispatch.CommandDispatchActivity;
import com.brarerix.pes.data_provide.DataProvideActivity;
import com.brarerix.pes.real_time_monitor.RealTimeMonitorActivity;
import com.brarerix.pes.strategy.main.StrategyMainActivity;
import com.hjq.toast.ToastUtils;

/**
 * Holds only static members and no fields; each call works from its arguments and the user data
 * read through SharedUtils.
 */
public class AppUtil {

    /**
     * 应用首页跳转
     */
    public static void jump2FunctionModel(String modelCode, String title) {
        // Passes num 0, needPermission false and controllerType 0, so the permission block never
        // applies and the approval screen receives num 0.
        jump2FunctionModel(modelCode, title, 0, false, 0);
    }

    /**
     * 应用首页跳转
     */
    public static void jump2FunctionModel(String modelCode, String title, int num, Boolean needPermission, Integer controllerType) {
        // Null or empty codes return silently, with no toast or launch, unlike unknown codes,
        // which reach the default branch.
        if (TextUtils.isEmpty(modelCode)) {
            return;
        }
        //需要权限但尚未分配时直接提示
        if (needPermission != null && needPermission && controllerType != null && controllerType == 1) {
            ToastUtils.show("请联系管理员");
            return;
        }
        // Every launch and callback below uses this one activity as its context; the OA-M15 and
        // ESP-COM-M0 callbacks capture it.
        Activity activity = ActivityManage.peek();
        // Cases put extras into this Intent before its class is known; setClass fills in the
        // target after the switch.
        Intent intent = new Intent();
        // Stays null in the default branch and in the callback-driven cases, which keeps the
        // shared launch step from starting anything.
        Class targetClass = null;
        switch (modelCode) {
            case "OA-M13":
                //外勤签到
                targetClass = SignInFieldActivity.class;
                break;
            case "OA-M14":
                targetClass = ReceivedActivity.class;
                break;
            case "OA-M15":
                //邮箱：已绑定则进入邮箱，未绑定则进入绑定页面
                Utils.mailboxBind(activity, "22", new OnMailboxBindListener() {
                    @Override
                    public void onSuccess(String name) {
                        Intent intentMailbox = new Intent(activity, MailboxMainActivity.class);
                        // The name reported by onSuccess is handed to the mailbox screen under the
                        // key name.
                        intentMailbox.putExtra("name", name);
                        activity.startActivity(intentMailbox);
                    }

                    @Override
                    public void onFailure(int code) {
                        // Code 800110001 leads to the bind screen and the synchronization code to
                        // a wait message; any other failure code is ignored and the user gets no
                        // feedback.
                        if (800110001 == code) {
                            Intent intentMailbox = new Intent(activity, MailboxBindActivity.class);
                            activity.startActivity(intentMailbox);
                        } else if (HttpFailure.MAILBOX_DATA_SYNCHRONIZATION == code) {
                            ToastUtils.show("邮箱数据正在同步中，请稍后进入邮箱");
                        }
                    }
                });
                // return, not break: this skips the shared launch block, because the mailbox
                // screen is chosen later in the callbacks.
                return;
            case "OA-M16":
                targetClass = HonourNewActivity.class;
                break;
            case "OA-M17":
                targetClass = ForumActivity.class;
                break;
            //工作服务
            case "SER-KN":
                targetClass = RepositoryActivity.class;
                break;
            case "SER-WT":
                targetClass = DailyDynamicListActivity.class;
                break;
            case "SER-PO":
                // type 6 is the same value the other BaseWebViewActivity cases, SER-LV and
                // SER-WFYD, pass.
                intent.putExtra("type", 6);
                intent.putExtra("title", title);
                intent.putExtra("url", "http://www.weifang.gov.cn/zcts/manage/home");
                targetClass = BaseWebViewActivity.class;
                break;
            case "ESP-HELP":
                // The help address is the configured web-view base plus /help, so it follows
                // whatever SystemConfig.CURRENT_URL_WEB_VIEW holds at call time.
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "/help");
                targetClass = HelpActivity.class;
                break;
            case "SER-LV":
                // With an empty title no extras are set, and the web view opens with only the
                // fallback title. With a title, the shown title is fixed to the literal text
                // rather than the caller's.
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra("type", 6);
                    intent.putExtra("title", "学习视频");
                    String userId = SharedUtils.getUserId();
                    // Same signed-out test as MainActivity: empty, the text null and 0 all count
                    // as no user, and then the url extra is left out.
                    if (!TextUtils.isEmpty(userId) && !"null".equals(userId) && !"0".equals(userId)) {
                        intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "/enterpriseHelp?userId=" + userId);
                    }
                }
                targetClass = BaseWebViewActivity.class;
                break;
            case "SER-SP":
                targetClass = ExpertLibActivity.class;
                break;
            case "ESP-GOV-M1":
                //数据中心
                targetClass = DataMainActivity.class;
                break;
            case "ESP-GOV-M2":
                //依存企业
                targetClass = DependCorporationActivity.class;
                break;
            case "ESP-GOV-M3":
                //走访计划
                targetClass = VisitListActivity.class;
                break;
            case "ESP-GOV-M4":
                //依存企业设置
                targetClass = DependSettingActivity.class;
                break;
            case "ESP-GOV-M5":
                //吹哨人列表
                targetClass = BlowWhistleListActivity.class;
                break;
            case "ESP-COM-M0":
                //我要吹哨
                CommonUtils.getFirmCertificationState(activity, ((BaseMVPActivity) activity).getNetTag(), SharedUtils.getCompanyId(), isCertification -> {
                    if (isCertification) {
                        activity.startActivity(new Intent(activity, BlowWhistleCreateFirstActivity.class));
                    }
                });
                break;
            case "ESP-COM-M1":
                //吹哨人记录
                targetClass = BlowWhistleListActivity.class;
                break;
            case "ESP-COM-M2":
                //服务评价
                targetClass = ServiceEvaluationActivity.class;
                break;
            case "ESP-COM-M3":
                //依存干部
                targetClass = DependCadreActivity.class;
                break;
            case "ESP-COM-M4":
                //依存说明
                targetClass = DependExplainActivity.class;
                break;
            case "ESP-institution"://组织机构
                targetClass = InstitutionListActivity.class;
                break;
            case "OA-M1":
                //考勤管理
                targetClass = ClockInMainActivity.class;
                break;
            case "OA-M2":
                //请假管理
                targetClass = MyHolidayActivity.class;
                break;
            case "OA-M3":
                //工作汇报
                targetClass = ReportMainActivity.class;
                break;
            case "OA-M4":
                //文档管理
                targetClass = DocumentsManagementActivity.class;
                break;
            case "OA-M5":
                //我的审批
                intent.putExtra("num", num);
                targetClass = ApprovalActivity.class;
                break;
            case "OA-M6":
                //通知公告
                intent.putExtra("title", title);
                targetClass = AnnouncementListActivity.class;
                break;
            case "OA-M7":
                //系统应用
                targetClass = SystemActivity.class;
                break;
            case "OA-M8":
                //企业风采
                targetClass = CultureNewActivity.class;
                break;
            case "OA-M9":
                //会议管理
                targetClass = MeetingMainActivity.class;
                break;
            case "USE-ME-CRE-B1":
                //发起视频会议
                intent.putExtra("flag", true);
                targetClass = LaunchVideoMeetingActivity.class;
                break;
            case "USE-ME-CRE-B2":
                //发起语音会议
                intent.putExtra("flag", false);
                targetClass = LaunchVideoMeetingActivity.class;
                break;
            case "USE-ME-CRE-B3":
                //发起预约会议
                intent.putExtra("is_work", true);
                targetClass = CreateMeetingActivity.class;
                break;
            case "OA-M9-P28":
                targetClass = MeetingMainActivity.class;
                break;
            case "OA-M9-P29":
                targetClass = MeetingRoomManagerActivity.class;
                break;
            case "CM-M1":
                //日程安排
                targetClass = ScheduleActivity.class;
                break;
            case "CM-M2":
                //计划管理
                intent.putExtra("type", TypeCode.PLAN_TYPE_WORK);//工作计划
                targetClass = PlanManagerActivity.class;
                break;
            case "CM-M3":
                //任务管理
                targetClass = TaskActivity.class;
                break;
            case "CM-M4":
                //数据查看
                targetClass = CheckDataActivity.class;
                break;
            case "CM-M5":
                //智能分析
                targetClass = AiReportNewActivity.class;
                break;
            case "CM-M6":
                //战略管理
                intent.putExtra("type", 1);
                targetClass = StrategyMainActivity.class;
                break;
            case "CM-M7":
                //工作动态
                targetClass = DailyDynamicListActivity.class;
                break;
            case "CM-M8":
                //工作安排
                intent.putExtra("type", 1);
                targetClass = TaskActivity.class;
                break;
            case "CM-M9":
                //预警
                targetClass = WarnReportActivity.class;
                break;
            case "CRM-M1":
                //客户管理
                targetClass = ConsumerManageActivity.class;
                break;
            case "CRM-M2":
                //联系人管理
                targetClass = ContactsManagerActivity.class;
                break;
            case "CRM-M3":
                //线索管理
                targetClass = ThreadManagerActivity.class;
                break;
            case "CRM-M4":
                //商机管理
                targetClass = ChanceManagerActivity.class;
                break;
            case "CRM-M5":
                //订单管理
                targetClass = OrderManageActivity.class;
                break;
            case "CRM-M6":
                //产品管理
                targetClass = ProductManageActivity.class;
                break;
            case "CRM-M7":
                //任务管理
                targetClass = com.brarerix.crm.task.task_activity.TaskActivity.class;
                break;
            case "CRM-M8":
                //回款计划
                targetClass = PaymentPlanActivity.class;
                break;
            case "CRM-M9":
                //回款管理
                targetClass = PaymentManageActivity.class;
                break;
            case "CRM-M10":
                //市场活动
                targetClass = CampaignsManagerActivity.class;
                break;
            case "CRM-M11":
                //客户导入
                intent.putExtra("flag", 0);
                intent.putExtra("approve_type_id", "1565750481980172");
                targetClass = ApprovalActivity.class;
                break;
            case "CRM-M12":
                //客户跟进
                intent.putExtra("flag", 1);
                intent.putExtra("approve_type_id", "1565750481980174");
                targetClass = ApprovalActivity.class;
                break;
            case "CRM-M13":
                //客户分配
                intent.putExtra("flag", 2);
                intent.putExtra("approve_type_id", "1565750481980173");
                targetClass = ApprovalActivity.class;
                break;
            case "CRM-M14":
                //客户转移
                intent.putExtra("flag", 3);
                intent.putExtra("approve_type_id", "1565750481980175");
                targetClass = ApprovalActivity.class;
                break;
            case "CRM-M15":
                //公海管理
                targetClass = PublicSeaManageActivity.class;
                break;
            case "CRM-M16":
                //线索公海
                targetClass = ThreadPoolManagerActivity.class;
                break;
            case "CRM-M17":
                //企业查询
                targetClass = SearchFirmActivity.class;
                break;
            case "CRM-M18":
                //客户社交
                targetClass = SocialConnectionActivity.class;
                break;
            case "CRM-M19":
                //销售计划
                targetClass = SalePlanActivity.class;
                break;
            case "HRM-M1":
                //员工信息
                targetClass = StaffInfoActivity.class;
                break;
            case "HRM-M2":
                //员工调动
                targetClass = StaffActionManagerActivity.class;
                // HRM-M2, M3 and M4 share StaffActionManagerActivity and choose the action through
                // staffAction 0, 1 or 2.
                intent.putExtra("staffAction", 0);
                break;
            case "HRM-M3":
                //员工离职
                targetClass = StaffActionManagerActivity.class;
                intent.putExtra("staffAction", 1);
                break;
            case "HRM-M4":
                //员工晋升
                targetClass = StaffActionManagerActivity.class;
                intent.putExtra("staffAction", 2);
                break;
            case "HRM-M5":
                //劳务合同
                targetClass = ContractManagerActivity.class;
                break;
            case "HRM-M7":
                //岗位管理
                targetClass = PositionManagerActivity.class;
                break;
            case "HRM-M8":
                //企业招聘
                targetClass = EnterpriseRecruitmentActivity.class;
                break;
            case "HRM-M9":
                //简历管理
                targetClass = ResumeManagementActivity.class;
                break;
            case "HRM-M10":
                //面试管理
                targetClass = InterviewManagementActivity.class;
                break;
            case "HRM-M12":
                //绩效管理
                targetClass = CapacityPerformanceActivity.class;
                break;
            case "HRM-M14":
                //OKR管理
                targetClass = OkrManagerActivity.class;
                break;
            case "HRM-M21":
                //我的绩效
                targetClass = MyCapacityPerformanceActivity.class;
                break;
            case "HRM-M24":
                //薪酬管理
                targetClass = SalaryMainActivity.class;
                break;
            case "HRM-M16":
                //绩效管理  考核
                targetClass = CapacityPerformanceActivity.class;
                // Same screen as HRM-M12; the position extra of 1 is the only difference.
                intent.putExtra("position", 1);
                break;
            case "CM-M10":
                //数据维护
                targetClass = DataProvideActivity.class;
                break;
            case "CM-M11":
                //实时监测
                targetClass = RealTimeMonitorActivity.class;
                break;
            case "CM-M12":
                //指令下发
                targetClass = CommandDispatchActivity.class;
                break;
            case "USE-ME-LIST-B1":
                //进入会议
                targetClass = MeetingMainActivity.class;
                break;
            case "SER-WFYD":
                //工作服务网页，title 格式为 "标题,地址"
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra("type", 6);
                    // Expects title as text, a comma, then an address. For example, "Guide,page"
                    // gives the title Guide and the url page, and any text after a second comma is
                    // dropped. An empty title skips both extras.
                    intent.putExtra("title", title.split(",")[0]);
                    intent.putExtra("url", title.split(",")[1]);
                }
                targetClass = BaseWebViewActivity.class;
                break;
            default:
                // Unknown codes leave targetClass null, so after this toast the launch step does
                // nothing.
                ToastUtils.show("暂无权限，请联系管理员");
                break;
        }
        // Exceptions from setClass or startActivity, such as ActivityNotFoundException, are
        // printed and swallowed, so a failed launch gives the user no message.
        try {
            if (targetClass != null) {
                // A title extra a branch set earlier is kept; otherwise the opened screen
                // receives the caller's title.
                if (!intent.hasExtra("title")) {
                    intent.putExtra("title", title);
                }
                // The class is set last, so the extras gathered above, including the title, travel
                // with the launch.
                intent.setClass(activity, targetClass);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a two-button warning. The left button's listener is empty, so it adds no action of its
     * own, and the right button opens JoinTeamActivity with the same context.
     */
    private static void showAddTeamDialog(Context context) {
        DialogUtils.showWarningDialog(context, "请先加入团队或创建公司后使用更多功能?", "稍后", () -> {
        }, "立即前往", (WarnDialog.OnSureClickListener) () -> {
            Intent intent = new Intent();
            intent.setClass(context, JoinTeamActivity.class);
            context.startActivity(intent);
        });
    }

    /**
     * Same layout as showAddTeamDialog, but the confirm button opens ShopHomeActivity.
     */
    private static void showControllerExpireRemindDialog(Context context) {
        DialogUtils.showWarningDialog(context, "该模块为付费功能,请购买后使用?", "稍后", () -> {
        }, "立即购买", (WarnDialog.OnSureClickListener) () -> {
            Intent intent = new Intent();
            intent.setClass(context, ShopHomeActivity.class);
            context.startActivity(intent);
        });
    }

    /**
     * Single-button form with only a message and the acknowledge text, and no navigation.
     */
    private static void showOrdinaryExpireRemindDialog(Context context) {
        DialogUtils.showWarningDialog(context, "该模块为付费功能，请联系公司管理员购买后使用", "知道了");
    }

}
