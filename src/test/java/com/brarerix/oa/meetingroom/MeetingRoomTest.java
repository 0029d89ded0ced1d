package com.brarerix.oa.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.add.AddMeetingRoomActivity;
import com.brarerix.oa.meetingroom.entity.MeetingRoomBean;
import com.brarerix.oa.meetingroom.roommanager.MeetingRoomManagerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 会议室：新增的会议室出现在会议室管理列表中；可容纳人数为 0 时不新增；服务器无响应时提示并留在新增页。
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
        String name = "第一会议室" + System.nanoTime() % 100000;
        AddMeetingRoomActivity add = Robolectric.buildActivity(AddMeetingRoomActivity.class).setup().get();
        fill(add, name, "12");
        add.findViewById(R.id.tv_add_meeting_room_device_submit).performClick();
        TestSupport.waitUntil("the room is added", add::isFinishing);
        assertEquals("新增会议室成功", ShadowToast.getTextOfLatestToast());

        MeetingRoomManagerActivity manager = Robolectric.buildActivity(MeetingRoomManagerActivity.class).setup().get();
        BaseQuickAdapter<?, ?> rooms = TestSupport.adapterOf(manager.getWindow().getDecorView(), R.id.oa_fragment_rv_meeting_manager);
        TestSupport.waitUntil("the room is listed",
                () -> TestSupport.indexOf(rooms, MeetingRoomBean::getMeetingRoomName, name) >= 0);
        assertTrue(rooms.getData().size() >= 1);
    }

    @Test
    public void roomForNobodyIsNotAdded() {
        AddMeetingRoomActivity add = Robolectric.buildActivity(AddMeetingRoomActivity.class).setup().get();
        fill(add, "空会议室", "0");
        add.findViewById(R.id.tv_add_meeting_room_device_submit).performClick();
        assertEquals("可容纳人数不能为0", ShadowToast.getTextOfLatestToast());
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
        TestSupport.waitUntil("the failure is reported", () -> "服务器无响应".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    private static void fill(AddMeetingRoomActivity add, String name, String people) {
        ((TextView) add.findViewById(R.id.et_oa_add_meeting_room_name)).setText(name);
        ((TextView) add.findViewById(R.id.et_oa_add_meeting_room_address)).setText("办公楼三层");
        ((TextView) add.findViewById(R.id.et_oa_add_meeting_room_people)).setText(people);
    }
}
