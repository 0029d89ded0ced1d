package com.brarerix.esp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.notice_remind.NoticeActivity;
import com.brarerix.esp.message.oa_task.OATaskActivity;
import com.brarerix.esp.message.sys_remind.SystemRemindActivity;
import com.brarerix.oa.announcement.announcementDetail.AnnounceDetailActivity;
import com.brarerix.oa.task.task_detail.TaskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 消息提醒：系统提醒列出服务端保存的提醒；公告提醒点开对应的公告；新建的任务提醒它的负责人（带着提醒的时间），点开是那个任务。
 */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
    }

    @Test
    public void aNewTaskRemindsItsLeader() {
        String leaderPhone = TestSupport.newPhone();
        TestSupport.signIn(leaderPhone);
        String leader = SharedUtils.getUserId();
        TestSupport.signIn();
        String team = TestSupport.createTeam("任务提醒测试公司");
        // As the task form sends a new task.
        String name = "整理季度报表" + leaderPhone;
        TestSupport.post("https://api.task-service.example/api-task/v1/feign/oa/mission/addMission", TestSupport.record(
                "missionName", name, "missionLeaderIds", new long[]{Long.parseLong(leader)},
                "createBy", Long.parseLong(SharedUtils.getUserId()), "teamId", Long.parseLong(team)));
        String mission = TestSupport.listOf(TestSupport.get("/api-task/v1/feign/oa/mission/queryMissionList",
                "missionName", name)).get(0).getAsJsonObject().get("id").getAsString();

        // The leader, working in that team, opens the task reminders from the message list.
        TestSupport.signIn(leaderPhone);
        SharedUtils.saveCompanyId(team);
        OATaskActivity screen = TestSupport.show(OATaskActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        TestSupport.waitUntil("the reminder is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 1);
        View row = TestSupport.list(root, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestSupport.textOf(row, R.id.no_reply_content).contains(name));
        assertFalse(TestSupport.textOf(row, R.id.tv_time).isEmpty());
        TestSupport.clickRow(root, R.id.recyclerView, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(mission, opened.getStringExtra("task_id"));
    }

    @Test
    public void systemRemindersAreListedWithoutTheirHtml() {
        TestSupport.post("/api-sso/api/message/addWesSystemMessage", TestSupport.record("msgTitle", "系统升级通知",
                "msgContent", "<p>今晚&nbsp;22:00 升级</p>", "createTime", "2030-03-12 10:00"));

        SystemRemindActivity screen = TestSupport.show(SystemRemindActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        TestSupport.waitUntil("the reminder is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 1);
        View row = TestSupport.list(root, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统升级通知", TestSupport.textOf(row, R.id.tv_title));
        assertEquals("今晚 22:00 升级", TestSupport.textOf(row, R.id.tv_content));
    }

    @Test
    public void tappingANoticeReminderOpensThatNotice() {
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
}
