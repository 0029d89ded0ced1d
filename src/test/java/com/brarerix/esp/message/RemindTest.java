package com.brarerix.esp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarerix.esp.EspTestSupport;
import com.brarerix.esp.R;
import com.brarerix.esp.message.notice_remind.NoticeActivity;
import com.brarerix.esp.message.sys_remind.SystemRemindActivity;
import com.brarerix.oa.announcement.announcementDetail.AnnounceDetailActivity;
import com.google.gson.JsonObject;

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
        EspTestSupport.startBackend();
        EspTestSupport.signIn(EspTestSupport.PHONE);
    }

    @Test
    public void systemRemindersAreListedWithoutTheirHtml() {
        JsonObject remind = new JsonObject();
        remind.addProperty("msgTitle", "系统升级通知");
        remind.addProperty("msgContent", "<p>今晚&nbsp;22:00 升级</p>");
        remind.addProperty("createTime", "2030-03-12 10:00");
        EspTestSupport.post("/api-sso/api/message/addWesSystemMessage", remind);

        SystemRemindActivity screen = EspTestSupport.show(SystemRemindActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        EspTestSupport.waitUntil("the reminder is listed", () -> EspTestSupport.rowsOf(root, R.id.recyclerView) == 1);
        View row = EspTestSupport.list(root, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统升级通知", EspTestSupport.textOf(row, R.id.tv_title));
        assertEquals("今晚 22:00 升级", EspTestSupport.textOf(row, R.id.tv_content));
    }

    @Test
    public void tappingANoticeReminderOpensThatNotice() {
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeId", 7007L);
        notice.addProperty("noticeTitle", "五一放假安排");
        notice.addProperty("noticeContentRemark", "5月1日至5日放假");
        notice.addProperty("createTime", "2030-04-20 09:00");
        EspTestSupport.post("/api-notice/v1/oa/notice/addNoticeMessage", notice);

        NoticeActivity screen = EspTestSupport.show(NoticeActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        EspTestSupport.waitUntil("the notice reminder is listed", () -> EspTestSupport.rowsOf(root, R.id.recyclerView) == 1);
        EspTestSupport.clickRow(root, R.id.recyclerView, 0);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(AnnounceDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7007L, opened.getLongExtra("id", 0));
    }
}
