/*
 * Exercises the message reminder screens against a started backend. Each test stores records
 * through backend paths the way the app's forms send them, opens a reminder screen, and checks its
 * rows, the activity a tap opens, or its paging. Tests with two users call remindedAndSender,
 * which signs in the reminded user only to record its id and then leaves a sender signed in with a
 * new team. That order matters because SharedUtils reflects whoever signed in last. Paging tests
 * expect a first page of ten rows, and one helper points the backend property at an unreachable
 * address for a single pull.
 */
package com.brarerix.esp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.follow.follow_detail.FollowDetailActivity;
import com.brarerix.crm.task.detail_common_activity.CommonTaskDetailActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.message.clock_in.ClockInRemindActivity;
import com.brarerix.esp.message.crm_follow.FollowActivity;
import com.brarerix.esp.message.crm_next_follow.NextFollowActivity;
import com.brarerix.esp.message.crm_remind.CRMRemindActivity;
import com.brarerix.esp.message.depend.DependMessageActivity;
import com.brarerix.esp.message.green_through_trian.GreenThroughTrainMessageActivity;
import com.brarerix.esp.message.meeting_remind.MeetingActivity;
import com.brarerix.esp.message.meeting_remind.ResultStatus;
import com.brarerix.esp.message.notice_remind.NoticeActivity;
import com.brarerix.esp.message.oa_remind.OaRemindActivity;
import com.brarerix.esp.message.oa_task.OATaskActivity;
import com.brarerix.esp.message.plat_task.PlatTaskRemindActivity;
import com.brarerix.esp.message.report_remind.ReportRemindActivity;
import com.brarerix.esp.message.sys_remind.SystemRemindActivity;
import com.brarerix.esp.message.team_certification.TeamCertificationActivity;
import com.brarerix.oa.announcement.announcementDetail.AnnounceDetailActivity;
import com.brarerix.oa.approval.custom.detail.ApprovalCustomDetailActivity;
import com.brarerix.oa.meeting.createmeeting.CreateMeetingActivity;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.brarerix.oa.model.result.meeting.ReceiptListResult;
import com.brarerix.oa.task.task_detail.TaskDetailActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 消息提醒：系统提醒列出服务端保存的提醒；公告提醒点开对应的公告；新建的任务提醒它的负责人（带着提醒的时间），点开是那个任务；
 * 新会议提醒在成员选择里选的每个参会人（要回执的带着同意、拒绝），参会人的回执留在提醒和会议里，召集人的回执列表数出
 * 并列出每个参会人的回执；发出的汇报提醒接收人，带着完成的工作和计划；客户管理里派给别人的任务提醒负责人，点开是那个任务，
 * 下次跟进提醒跟进人。下拉加载更早的一页后下拉结束，企业认证、任务提醒、专员服务和绿色直通车的下拉失败了也结束；下拉失败的那一页下次再下拉时重新加载；从详情回来重新加载的跟进提醒不重复；
 * 自定义审批的提醒点开是那个审批。
 */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Each test starts with a fresh signed-in user; tests that need other users sign in again.
        TestSupport.signIn();
    }

    @Test
    public void aNewTaskRemindsItsLeader() {
        String leaderPhone = TestSupport.newPhone();
        // The leader signs in only to learn its id; the bare signIn() after it starts the session
        // that creates the team and sends the task.
        TestSupport.signIn(leaderPhone);
        String leader = SharedUtils.getUserId();
        TestSupport.signIn();
        String team = TestSupport.createTeam("任务提醒测试公司");
        // As the task form sends a new task.
        String name = "整理季度报表" + leaderPhone;
        // The leader's id goes in a one-element array of longs, and the creator and team ids are
        // parsed from the stored strings into numbers.
        TestSupport.post("https://api.task-service.example/api-task/v1/feign/oa/mission/addMission", TestSupport.record(
                "missionName", name, "missionLeaderIds", new long[]{Long.parseLong(leader)},
                "createBy", Long.parseLong(SharedUtils.getUserId()), "teamId", Long.parseLong(team)));
        // The task id is read back by searching on its name, which is unique per run because it
        // ends with the leader's new phone number.
        String mission = TestSupport.listOf(TestSupport.get("/api-task/v1/feign/oa/mission/queryMissionList",
                "missionName", name)).get(0).getAsJsonObject().get("id").getAsString();

        // The leader, working in that team, opens the task reminders from the message list.
        TestSupport.signIn(leaderPhone);
        // The leader was never added to the team, so its id is written straight into the stored
        // company id before the screen opens.
        SharedUtils.saveCompanyId(team);
        OATaskActivity screen = TestSupport.show(OATaskActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        TestSupport.waitUntil("the reminder is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 1);
        View row = TestSupport.list(root, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestSupport.textOf(row, R.id.no_reply_content).contains(name));
        assertFalse(TestSupport.textOf(row, R.id.tv_time).isEmpty());
        TestSupport.clickRow(root, R.id.recyclerView, 0);
        // Robolectric records the started intent instead of launching it; its class and task_id
        // extra must match the task found above.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(mission, opened.getStringExtra("task_id"));
    }

    @Test
    public void eachNewMeetingRemindsItsGuest() {
        String guestPhone = TestSupport.newPhone();
        remindedAndSender(guestPhone, "会议提醒测试公司");
        // remindedAndSender leaves the host signed in, so this is the name the reminder text must
        // begin with.
        String host = SharedUtils.getUserName();
        invite("参会人", guestPhone);
        // The colleague gives the third meeting a guest who is not the reminded user.
        TestSupport.addMember("同事", "职员");
        // As the meeting form calls them: the guest in two meetings (the second asks for a receipt), not in the third.
        callMeeting("产品评审会", false, "参会人");
        callMeeting("年度总结会", true, "参会人");
        callMeeting("部门例会", false, "同事");

        TestSupport.signIn(guestPhone);
        View root = TestSupport.show(MeetingActivity.class, new Intent()).getWindow().getDecorView();
        TestSupport.waitUntil("the reminders are listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) > 0);
        // Settled before counting so the check isn't made on a half-loaded list; the count must be
        // two because the third meeting did not invite this guest.
        TestSupport.settle();
        assertEquals(2, TestSupport.rowsOf(root, R.id.recyclerView));
        View first = TestSupport.rowAt(root, R.id.recyclerView, 0);
        // A meeting without a receipt shows in the content layout; the one asking for a receipt
        // uses the operation layout with its agree button.
        assertEquals(host + "邀请你参加会议「产品评审会」", TestSupport.textOf(first, R.id.app_item_meeting_content_content));
        assertFalse(TestSupport.textOf(first, R.id.app_item_meeting_content_time).isEmpty());
        View second = TestSupport.rowAt(root, R.id.recyclerView, 1);
        assertEquals(host + "邀请你参加会议「年度总结会」", TestSupport.textOf(second, R.id.app_item_meeting_operation_content));
        assertEquals(View.VISIBLE, second.findViewById(R.id.app_item_meeting_operation_agree).getVisibility());
    }

    @Test
    public void aGuestsReceiptIsKeptAndCountedForTheConvener() {
        String guestPhone = TestSupport.newPhone();
        String hostPhone = TestSupport.newPhone();
        // Here the host's phone is kept so the test can sign in as the convener again later.
        String guest = remindedAndSender(guestPhone, hostPhone, "会议回执测试公司");
        invite("参会人", guestPhone);
        TestSupport.addMember("同事", "职员");
        // One meeting asking for a receipt, with both the guest and the colleague; its id is used
        // below to open its details.
        long meeting = callMeeting("年度总结会", true, "参会人", "同事");

        // The guest agrees in the meeting reminders; reopened, the reminder and the meeting keep the answer.
        TestSupport.signIn(guestPhone);
        View reminders = meetingReminders();
        TestSupport.clickInRow(reminders, R.id.recyclerView, 0, R.id.app_item_meeting_operation_agree);
        // The tapped row showing 已同意 means the answer was sent.
        TestSupport.waitUntil("the reminder shows the answer", () -> TestSupport.findText(reminders, "已同意") != null);
        // The screen is opened again, so the 已同意 result must come from the saved reminder and not
        // from the tapped row.
        assertEquals("已同意", TestSupport.textOf(TestSupport.rowAt(meetingReminders(), R.id.recyclerView, 0),
                R.id.app_item_meeting_result_tv));
        // After the answer, the guest's meeting details hide the receipt status layout.
        assertEquals(View.GONE, meetingDetails(meeting)
                .findViewById(R.id.oa_activity_meeting_details_receiptStatusLayout).getVisibility());

        // The convener's receipt list: the guest agreed, the colleague has not answered.
        TestSupport.signIn(hostPhone);
        MeetingDetailsActivity details = meetingDetails(meeting);
        // The convener sees that layout hidden too; the receipts are reached through the receipt
        // list layout instead.
        assertEquals(View.GONE,
                details.findViewById(R.id.oa_activity_meeting_details_receiptStatusLayout).getVisibility());
        details.findViewById(R.id.oa_activity_meeting_details_receiptListLayout).performClick();
        // The receipt list is whatever activity the click started, shown here from the recorded
        // intent.
        View receipts = TestSupport.show(shadowOf(details).getNextStartedActivity()).getWindow().getDecorView();
        // One guest agreed, no one refused and the colleague has not answered, so the title counts
        // 1, 0 and 1.
        TestSupport.waitUntil("the receipts are counted", () -> "同意1人，拒绝0人，未回执1人".equals(
                TestSupport.textOf(receipts, R.id.tv_oa_return_receipt_title)));
        TestSupport.waitUntil("the guests are listed",
                () -> TestSupport.rowsOf(receipts, R.id.rv_return_receipt_list) == 2);
        // The guest's row is found by its join user id as a string, the same id remindedAndSender
        // returned.
        ReceiptListResult answered = TestSupport.itemOf(TestSupport.adapterOf(receipts, R.id.rv_return_receipt_list),
                (ReceiptListResult row) -> String.valueOf(row.getJoinUser()), guest);
        assertEquals(ResultStatus.AGREE, answered.getReceiptStatus());
    }

    @Test
    public void eachReportSentRemindsItsReceiver() {
        String receiverPhone = TestSupport.newPhone();
        String receiver = remindedAndSender(receiverPhone, "汇报提醒测试公司");
        // The sender is still signed in, so this is the name the titles must show.
        String writer = SharedUtils.getUserName();
        // As the daily report form sends them: the work done and the work planned.
        String[][] reports = {{"完成登录页联调", "编写接口文档"}, {"修复支付回调", "联调退款接口"}};
        for (String[] work : reports) {
            // Each daily report sends one finished item and one planned item to the receiver's
            // numeric id, within the sender's company.
            TestSupport.post("/api-report/v1/oa/report/writeReport", TestSupport.record("reportTypeId", 1,
                    "reportTypeName", "日报", "companyId", SharedUtils.getCompanyId(),
                    "finishWorkList", new Object[]{TestSupport.record("content", work[0])},
                    "workPlanList", new Object[]{TestSupport.record("content", work[1])},
                    "receiverDTOList", new Object[]{TestSupport.record("receiverId", Long.parseLong(receiver))}));
        }

        TestSupport.signIn(receiverPhone);
        View root = TestSupport.show(ReportRemindActivity.class, new Intent()).getWindow().getDecorView();
        TestSupport.waitUntil("the reminders are listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 2);
        for (int i = 0; i < reports.length; i++) {
            // Row i must hold reports[i], so the rows follow the order the reports were sent in.
            View row = TestSupport.rowAt(root, R.id.recyclerView, i);
            assertEquals(writer + "的日报", TestSupport.textOf(row, R.id.tv_title));
            RecyclerView content = row.findViewById(R.id.rv_content);
            // Child 0 of a row's content list is the finished work and child 1 the plan, each
            // after its label and two spaces.
            assertEquals("完成工作:  " + reports[i][0], TestSupport.textOf(content.getChildAt(0), R.id.tv_content));
            assertEquals("工作计划:  " + reports[i][1], TestSupport.textOf(content.getChildAt(1), R.id.tv_content));
        }
    }

    @Test
    public void aCrmTaskForAnotherAndANextFollowUpRemindTheirPeople() throws Exception {
        String otherPhone = TestSupport.newPhone();
        String other = remindedAndSender(otherPhone, "客户提醒测试公司");
        String me = SharedUtils.getUserId();
        // As the task form sends them: one for the other user, one for myself.
        String task = null;
        // One task joined by the other user and one by me; only the first may appear in the other
        // user's reminders.
        for (String[] sent : new String[][]{{"回访老客户", other}, {"整理报价单", me}}) {
            JsonObject made = TestSupport.post("/api-crm-base/v1/crm/task/addPlainTask", TestSupport.record("taskTitle",
                    sent[0], "joinUser", Long.parseLong(sent[1]), "createBy", Long.parseLong(me))).getAsJsonObject();
            // Keeps only the first post's id, the other user's task, which tapping the first row
            // must open.
            task = task == null ? made.get("id").getAsString() : task;
        }
        // As the clue's follow-up form sends a follow-up with the other user's next follow-up.
        long next = new SimpleDateFormat("yyyy/MM/dd HH:mm").parse("2030/04/01 10:00").getTime();
        TestSupport.post("/api-crm-base/v1/crm/follow/addClueFollow", TestSupport.record("clueId", "4001",
                "content", "电话沟通了报价", "nextFollowInfo", TestSupport.record("content", "寄送样品",
                        "joinUser", Long.parseLong(other), "nextFollowTime", next,
                        "businessCode", TypeCode.CONDITION_PRESENTER_THREAD)));
        // Read while the sender is still signed in, for the task row's title.
        String name = SharedUtils.getUserName();

        TestSupport.signIn(otherPhone);
        CRMRemindActivity screen = TestSupport.show(CRMRemindActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        // Exactly two rows, the other user's task and next follow-up; my own task is not among
        // them.
        TestSupport.waitUntil("the reminders are listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 2);
        View first = TestSupport.rowAt(root, R.id.recyclerView, 0);
        assertEquals("任务", TestSupport.textOf(first, R.id.type));
        assertEquals(name + "给你分配了任务", TestSupport.textOf(first, R.id.tv_title));
        assertEquals("回访老客户", TestSupport.textOf(first, R.id.tv_content));
        View second = TestSupport.rowAt(root, R.id.recyclerView, 1);
        assertEquals("下次跟进", TestSupport.textOf(second, R.id.type));
        assertEquals("下次跟进 2030/04/01 10:00", TestSupport.textOf(second, R.id.tv_title));
        assertEquals("寄送样品", TestSupport.textOf(second, R.id.tv_content));
        TestSupport.clickRow(root, R.id.recyclerView, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // Tapping the task row must open the CRM common task detail, not the OA task detail.
        assertEquals(CommonTaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(task, opened.getStringExtra("task_id"));
    }

    @Test
    public void systemRemindersAreListedWithoutTheirHtml() {
        // The content is stored with paragraph tags and a non-breaking space entity.
        TestSupport.post("/api-sso/api/message/addWesSystemMessage", TestSupport.record("msgTitle", "系统升级通知",
                "msgContent", "<p>今晚&nbsp;22:00 升级</p>", "createTime", "2030-03-12 10:00"));

        SystemRemindActivity screen = TestSupport.show(SystemRemindActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        TestSupport.waitUntil("the reminder is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 1);
        View row = TestSupport.list(root, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统升级通知", TestSupport.textOf(row, R.id.tv_title));
        // The row must show the content with its tags stripped and the entity as a plain space.
        assertEquals("今晚 22:00 升级", TestSupport.textOf(row, R.id.tv_content));
    }

    @Test
    public void tappingANoticeReminderOpensThatNotice() {
        // The notice id goes in as a long and must come back as the long id extra of the notice
        // detail intent; the 0 passed below is only the default getLongExtra returns when the
        // extra is absent.
        TestSupport.post("/api-notice/v1/oa/notice/addNoticeMessage", TestSupport.record("noticeId", 7007L,
                "noticeTitle", "五一放假安排", "noticeContentRemark", "5月1日至5日放假", "createTime", "2030-04-20 09:00"));

        NoticeActivity screen = TestSupport.show(NoticeActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        TestSupport.waitUntil("the notice reminder is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 1);
        TestSupport.clickRow(root, R.id.recyclerView, 0);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(AnnounceDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7007L, opened.getLongExtra("id", 0));
    }

    @Test
    public void aPullOnTheClockInRemindersEndsWhenThePageArrives() {
        // Creates the team the attendance messages are stored for.
        TestSupport.createTeam("打卡提醒测试公司");
        // Eleven messages: ten fill the first page and the pull must add the eleventh.
        post(11, "/api-attendance/v1/feign/oa/attendance/addAttenMsg", "msg", "今天还未打卡");
        View root = TestSupport.show(ClockInRemindActivity.class, new Intent()).getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 10);

        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        TestSupport.waitUntil("the older page is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 11);
        // Checked with no settle, so the spinner must already have stopped when the eleventh row
        // arrived.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aSystemReminderPageThatFailedIsAskedForAgain() {
        TestSupport.createTeam("系统通知分页测试公司");
        // With 25 stored, page 2 holds ten and page 3 five, so the helper's expected 20 rows tells
        // a retried page 2 apart from a skip to page 3, which would give 15.
        post(25, "/api-sso/api/message/addWesSystemMessage", "msgTitle", "系统通知");
        failedPullEndsAndItsPageIsAskedForAgain(SystemRemindActivity.class);
    }

    @Test
    public void aFailedPullOnTheCertificationMessagesEndsAndItsPageIsAskedForAgain() {
        TestSupport.createTeam("企业认证测试公司");
        // Certification messages are stored through the same CRM task message path as the task
        // reminders below, each screen with its own team.
        post(25, "/api-crm-base/v1/crm/msg/addCrmTaskMsg", "msgTitle", "企业认证通过");
        failedPullEndsAndItsPageIsAskedForAgain(TeamCertificationActivity.class);
    }

    @Test
    public void aFailedPullOnTheTaskRemindersEndsAndItsPageIsAskedForAgain() {
        TestSupport.createTeam("任务提醒测试公司");
        post(25, "/api-crm-base/v1/crm/msg/addCrmTaskMsg", "msgTitle", "任务提醒");
        failedPullEndsAndItsPageIsAskedForAgain(PlatTaskRemindActivity.class);
    }

    @Test
    public void aFailedPullOnTheCommissionerMessagesEndsAndItsPageIsAskedForAgain() {
        TestSupport.createTeam("专员服务测试公司");
        // Type 1 messages, numbered 1 to 25, as the shared check needs.
        postMessages(25, 1, "专员服务");
        failedPullEndsAndItsPageIsAskedForAgain(DependMessageActivity.class);
    }

    @Test
    public void aFailedPullOnTheGreenThroughTrainMessagesEndsAndItsPageIsAskedForAgain() {
        TestSupport.createTeam("绿色直通车测试公司");
        // Type 2 messages, numbered 1 to 25, as the shared check needs.
        postMessages(25, 2, "绿色直通车");
        failedPullEndsAndItsPageIsAskedForAgain(GreenThroughTrainMessageActivity.class);
    }

    /**
     * Opens the reminder screen on its first page of 10 and pulls twice, the network down for the first pull and back
     * for the second: the failed pull ends, and the second brings the page that failed.
     */
    private static void failedPullEndsAndItsPageIsAskedForAgain(Class<? extends Activity> screen) {
        View root = TestSupport.show(screen, new Intent()).getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 10);
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);

        // The backend property is saved here so it can be restored for the second pull.
        String backend = System.getProperty(NetWorkManager.BACKEND_PROPERTY);
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        refresh.autoRefresh();
        // Restoring only after this pull stops keeps its requests aimed at the dead address.
        TestSupport.waitUntil("the pull has failed", () -> !refresh.isRefreshing());
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, backend);
        // The second pull must ask again for the page that failed.
        refresh.autoRefresh();
        TestSupport.waitUntil("the pull has ended", () -> !refresh.isRefreshing());
        TestSupport.settle();
        // 20 rows: the first page plus the failed page, loaded by the second pull.
        assertEquals(20, TestSupport.rowsOf(root, R.id.recyclerView));
    }

    @Test
    public void pullingTheNextFollowUpRemindersAddsTheOlderPage() {
        TestSupport.createTeam("下次跟进分页测试公司");
        // Fifteen records: the pull must add the five left after the first ten.
        post(15, "/api-crm-base/v1/crm/msg/addNextFollowMsg", "messageTitle", "下次跟进客户");
        View root = TestSupport.show(NextFollowActivity.class, new Intent()).getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 10);

        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        TestSupport.settle();
        // All 15 after settling; the older page must be added to the first, not replace it.
        assertEquals(15, TestSupport.rowsOf(root, R.id.recyclerView));
    }

    @Test
    public void theFollowUpRemindersReloadedAfterADetailAreListedOnce() {
        TestSupport.createTeam("跟进提醒测试公司");
        post(3, "/api-crm-base/v1/crm/msg/addFollowMsg", "messageTitle", "跟进了客户");
        FollowActivity screen = TestSupport.show(FollowActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        TestSupport.waitUntil("the reminders are listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 3);

        // Tapping the detail area records an intent to the follow detail screen.
        TestSupport.clickInRow(root, R.id.recyclerView, 0, R.id.ll_detail);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(FollowDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Feeding back an OK result acts as the detail closing, which triggers the reload.
        shadowOf(screen).receiveResult(detail, Activity.RESULT_OK, new Intent());
        TestSupport.settle();
        // Still three, not six: the reloaded reminders must not be added to the ones already
        // shown.
        assertEquals(3, TestSupport.rowsOf(root, R.id.recyclerView));
    }

    @Test
    public void aCustomApprovalReminderOpensThatApproval() {
        TestSupport.createTeam("自定义审批提醒测试公司");
        // detailId is sent as a string and must come back as the approve_id extra; the other
        // fields are stored as given.
        TestSupport.post("/api-approve/yc/message/addYcMessage", TestSupport.record("msgType", 7, "dataType", 0,
                "approveMessageType", 2, "approveType", 0, "approveId", 901, "detailId", "7701",
                "messageTitle", "报销的审批", "approveStatus", 3));
        OaRemindActivity screen = TestSupport.show(OaRemindActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        TestSupport.waitUntil("the reminder is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 1);

        TestSupport.clickRow(root, R.id.recyclerView, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApprovalCustomDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extra carries the detail id, not the separate approveId field.
        assertEquals("7701", opened.getStringExtra("approve_id"));
    }

    /**
     * Adds the person of that phone to the signed-in user's team as the add-member form does.
     */
    private static void invite(String name, String phone) {
        // The team id also serves as the master department id, as the add-member form sends it.
        String team = SharedUtils.getCompanyId();
        TestSupport.post("/api-sso/api/teamJoin/invite", TestSupport.record("teamId", team, "userName", name,
                "userPhone", phone, "masterDeptId", team));
    }

    /**
     * Calls a meeting on the meeting form, its guests picked by name in the member picker that the form's add slot
     * opens, with or without a receipt asked. Returns the meeting's id.
     */
    private static long callMeeting(String name, boolean receipt, String... guests) {
        CreateMeetingActivity form = TestSupport.show(CreateMeetingActivity.class, new Intent());
        ((TextView) form.findViewById(R.id.oa_activity_create_meeting_input_meetingName)).setText(name);
        ((TextView) form.findViewById(R.id.oa_activity_create_meeting_site_reserve)).setText("三楼会议室");
        ((TextView) form.findViewById(R.id.oa_activity_create_meeting_start_time_content)).setText("2030/04/01 14:00");
        ((TextView) form.findViewById(R.id.oa_activity_create_meeting_end_time_content)).setText("2030/04/01 16:00");
        // The receipt switch is clicked only when a receipt is asked for.
        if (receipt) {
            form.findViewById(R.id.oa_activity_create_meeting_join_member_receipt_switch).performClick();
        }
        // Row 0 of the member list is the add slot; clicking it opens the member picker, where
        // pickMembers chooses the guests by name.
        TestSupport.clickRow(form.getWindow().getDecorView(),
                R.id.oa_activity_create_meeting_join_member_recyclerView, 0);
        TestSupport.pickMembers(form, guests);
        form.findViewById(R.id.oa_activity_create_meeting_submit).performClick();
        // The form finishing is taken as the meeting having been saved.
        TestSupport.waitUntil("the meeting is called", form::isFinishing);
        // The form starts the meeting details with a MeetingDetails extra named bean, and the
        // meeting id is read from it.
        return ((MeetingDetails) shadowOf(form).getNextStartedActivity().getSerializableExtra("bean")).getMeetingId();
    }

    /**
     * The signed-in user's meeting reminders, once the one reminder is listed.
     */
    private static View meetingReminders() {
        View root = TestSupport.show(MeetingActivity.class, new Intent()).getWindow().getDecorView();
        // Waits for exactly one row, so callers use it only while the user has a single meeting
        // reminder.
        TestSupport.waitUntil("the reminder is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 1);
        return root;
    }

    /**
     * The meeting's details as a reminder opens them, once shown.
     */
    private static MeetingDetailsActivity meetingDetails(long meeting) {
        MeetingDetailsActivity details = TestSupport.show(MeetingDetailsActivity.class,
                new Intent().putExtra("id", meeting));
        // The details count as loaded once the meeting name field is no longer empty.
        TestSupport.waitUntil("the meeting is shown", () -> !TestSupport.textOf(details.getWindow().getDecorView(),
                R.id.oa_activity_meeting_details_meetingName).isEmpty());
        return details;
    }

    /**
     * Signs the phone in (the user to be reminded), then a new user who creates a team of that name and sends.
     * Returns the first user's id.
     */
    private static String remindedAndSender(String phone, String team) {
        // A throwaway phone serves as the sender when the caller won't sign in as it again.
        return remindedAndSender(phone, TestSupport.newPhone(), team);
    }

    /**
     * As remindedAndSender(phone, team), the sender signed in with the second phone.
     */
    private static String remindedAndSender(String phone, String senderPhone, String team) {
        TestSupport.signIn(phone);
        // Read before the next sign-in replaces the stored user id.
        String reminded = SharedUtils.getUserId();
        TestSupport.signIn(senderPhone);
        // The team is created in the sender's session, so the sender stays signed in with it as
        // the current team.
        TestSupport.createTeam(team);
        return reminded;
    }

    /**
     * Keeps that many enterprise service messages of the type (1 commissioner, 2 green through train), titled 1, 2, ...
     */
    private static void postMessages(int count, int msgType, String title) {
        // Counts from 1, so the titles run from title1 to titleN, and every message has the same
        // create time.
        for (int i = 1; i <= count; i++) {
            TestSupport.post("/api-wes/wes/base/addMessage", TestSupport.record("msgType", msgType, "msgSubType", 1,
                    "msgTitle", title + i, "createTime", "2030-03-12 10:00"));
        }
    }

    /**
     * Keeps that many records of the signed-in user's team at the path, the field numbered 1, 2, ...
     */
    private static void post(int count, String path, String field, String text) {
        for (int i = 1; i <= count; i++) {
            // All records share one create time, so only the numbered field tells them apart.
            TestSupport.post(path, TestSupport.record(field, text + i, "createTime", "2030-03-12 10:00"));
        }
    }
}
