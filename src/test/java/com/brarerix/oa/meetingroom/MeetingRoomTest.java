/*
 * Tests the meeting room screens under Robolectric against a backend that setUp starts and signs a
 * team member into. The add form is filled by fill, submitted, and judged by its toast and whether
 * it finishes, and added rooms are then looked up by name in the manager list's adapter. Other
 * tests seed twelve rooms to check paging with a failed load more, point the backend property at a
 * closed port to check the failure path, and save opening times through the setting screen before
 * reading the stored record back.
 */
package com.brarerix.oa.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.add.AddMeetingRoomActivity;
import com.brarerix.oa.meetingroom.entity.MeetingRoomBean;
import com.brarerix.oa.meetingroom.roommanager.MeetingRoomManagerActivity;
import com.brarerix.oa.meetingroom.roomsetting.MeetingRoomSettingTimeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 会议室：新增的会议室出现在会议室管理列表中；可容纳人数为 0 时不新增；服务器无响应时提示并留在新增页；加载更多失败后重试，下一页的会议室照样列出；
 * 会议室开放时间设为中午 12 点时按 12 点保存。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MeetingRoomTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void addedRoomIsListedByTheManager() {
        // The nanoTime suffix lets the name lookup in the manager list match this room rather than
        // one already on the backend.
        String name = "第一会议室" + System.nanoTime() % 100000;
        AddMeetingRoomActivity add = Robolectric.buildActivity(AddMeetingRoomActivity.class).setup().get();
        fill(add, name, "12");
        add.findViewById(R.id.tv_add_meeting_room_device_submit).performClick();
        TestSupport.waitUntil("the room is added", add::isFinishing);
        // The toast is read after the form finishes, so it shows the success message and not an
        // earlier one.
        assertEquals("新增会议室成功", ShadowToast.getTextOfLatestToast());

        MeetingRoomManagerActivity manager = Robolectric.buildActivity(MeetingRoomManagerActivity.class).setup().get();
        BaseQuickAdapter<?, ?> rooms = TestSupport.adapterOf(manager.getWindow().getDecorView(), R.id.oa_fragment_rv_meeting_manager);
        // indexOf is given the room-name getter, so only a row with exactly this name counts as
        // listed.
        TestSupport.waitUntil("the room is listed",
                () -> TestSupport.indexOf(rooms, MeetingRoomBean::getMeetingRoomName, name) >= 0);
        assertTrue(rooms.getData().size() >= 1);
    }

    @Test
    public void roomForNobodyIsNotAdded() {
        AddMeetingRoomActivity add = Robolectric.buildActivity(AddMeetingRoomActivity.class).setup().get();
        // A capacity of "0" is typed as text; the refusal toast must appear right after the tap.
        fill(add, "空会议室", "0");
        add.findViewById(R.id.tv_add_meeting_room_device_submit).performClick();
        assertEquals("可容纳人数不能为0", ShadowToast.getTextOfLatestToast());
        // settle runs queued work first, so a finish posted after the toast would still fail the
        // assertion.
        TestSupport.settle();
        assertFalse(add.isFinishing());
    }

    @Test
    public void unreachableServerIsReportedAndTheFormStays() {
        AddMeetingRoomActivity add = Robolectric.buildActivity(AddMeetingRoomActivity.class).setup().get();
        fill(add, "第二会议室", "8");
        // Nothing listens on port 1.
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        add.findViewById(R.id.tv_add_meeting_room_device_submit).performClick();
        // Waits for the specific toast and then requires the form to still be open, so nothing was
        // added.
        TestSupport.waitUntil("the failure is reported", () -> "服务器无响应".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void roomsOfAPageWhoseLoadFailedAreListedOnRetry() {
        // Twelve rooms: a first page of ten and a second of two.
        for (int i = 0; i < 12; i++) {
            // Twelve rooms of capacity 8 fill a first page of ten and leave two for the page whose
            // load fails.
            TestSupport.post("https://api.oa-service.example/api-meeting/v1/oa/meetingRoom/addMeetingRoom",
                    TestSupport.record("meetingRoomName", "会议室" + i, "meetingRoomSite", "办公楼三层", "meetingRoomNumber", 8));
        }
        MeetingRoomManagerActivity manager = TestSupport.show(MeetingRoomManagerActivity.class, new Intent());
        View root = manager.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.oa_fragment_rv_meeting_manager) == 10);
        TestSupport.loadMoreFailsAndIsRetried(root, R.id.oa_fragment_rv_meeting_manager);
        // After the retry all twelve rows must be present: ten from the first page and the two
        // from the retried page.
        assertEquals(12, TestSupport.rowsOf(root, R.id.oa_fragment_rv_meeting_manager));
    }

    @Test
    public void noonOpeningIsSavedAsNoon() {
        MeetingRoomSettingTimeActivity setting = TestSupport.show(MeetingRoomSettingTimeActivity.class, new Intent());
        // The saved setting (none yet) is shown first.
        TestSupport.settle();
        ((TextView) setting.findViewById(R.id.tv_oa_meeting_time_setting_start)).setText("12:00");
        ((TextView) setting.findViewById(R.id.tv_oa_meeting_time_setting_end)).setText("18:00");
        // Picking the slot length saves the times shown.
        setting.findViewById(R.id.rl_oa_setting_period_of_time).performClick();
        // Submitting the slot-length picker is what triggers the save, with both times as shown.
        TestSupport.submitLatestPicker();
        TestSupport.waitUntil("the times are saved", () -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));

        // What the server keeps, as the app sent it.
        JsonObject saved = TestSupport.recordWith(TestSupport.get("/api-meeting/v1/oa/meetingRoom/queryMeetingRoomList"),
                "scheduledType", "53111");
        // HH gives hours 0 to 23, so a stored midnight would read 00:00 and fail, while noon reads
        // 12:00.
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm");
        assertEquals("12:00", hour.format(new Date(saved.get("beginTime").getAsLong())));
        assertEquals("18:00", hour.format(new Date(saved.get("endTime").getAsLong())));
    }

    /**
     * Capacity is passed as text so tests can enter values such as "0" exactly as a user would.
     */
    private static void fill(AddMeetingRoomActivity add, String name, String people) {
        ((TextView) add.findViewById(R.id.et_oa_add_meeting_room_name)).setText(name);
        ((TextView) add.findViewById(R.id.et_oa_add_meeting_room_address)).setText("办公楼三层");
        ((TextView) add.findViewById(R.id.et_oa_add_meeting_room_people)).setText(people);
    }
}
