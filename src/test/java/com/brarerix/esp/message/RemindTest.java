package com.brarerix.esp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.esp.R;
import com.brarerix.esp.message.notice_remind.NoticeActivity;
import com.brarerix.esp.message.sys_remind.SystemRemindActivity;
import com.brarerix.oa.announcement.announcementDetail.AnnounceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 消息提醒：系统提醒列出服务端保存的提醒；公告提醒点开对应的公告。
 */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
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
