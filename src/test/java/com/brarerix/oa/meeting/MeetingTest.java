/*
 * Exercises the meeting screens under Robolectric against a backend that setUp starts and signs a
 * team member into. Most tests go through the create form: fill writes the fixed fields,
 * addParticipant inserts members straight into the participant adapter, and submitting is
 * confirmed by the form finishing. The backend is then read back through its query endpoints or
 * through a newly shown screen. Other tests seed records with TestSupport.post, often through
 * managed. They cover paging and reloads of the meeting home and manager lists, a booking result
 * passed back to the built screen, and attachments on an edited summary. The last two check the
 * manager's background thread after destroy and how the slide row lays out its menu.
 */
package com.brarerix.oa.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.addmeetingsummary.AddMeetingSummaryActivity;
import com.brarerix.oa.meeting.createmeeting.CreateMeetingActivity;
import com.brarerix.oa.meeting.meetingBuilt.MeetingBuiltActivity;
import com.brarerix.oa.meeting.meetingManager.MeetingManagerActivity;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.meeting.meetingmain.MeetingMainActivity;
import com.brarerix.oa.meeting.widget.RecyclerItemView;
import com.brarerix.oa.meetingroom.booking.BookingMeetingRoomActivity;
import com.brarerix.oa.model.request.meetingRequest.MeetingSummary;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.brarerix.oa.meetingroom.entity.SelectMeetingRoomResult;
import com.brarerix.organization.model.OrganizationMember;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 会议：发起的会议带着参会人保存并打开会议详情，列在会议首页，详情和列表显示填写的起止时间和选中的参会人；没有参会人或只有自己时不发起；预约会议室的起止时间
 * 填入新会议；翻页后会议被编辑，首页列表中每个会议只出现一次；编辑会议纪要时加上的附件随纪要保存。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MeetingTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void newMeetingIsSavedWithItsParticipantsAndShown() {
        // The nanoTime suffix lets the name filter in the query below match only this meeting.
        String name = "季度经营分析会" + System.nanoTime() % 100000;
        CreateMeetingActivity create = Robolectric.buildActivity(CreateMeetingActivity.class).setup().get();
        // At 720×1280 the form starts on the screen and 提交 stays at its foot.
        TestSupport.layout(create.getWindow().getDecorView());
        // Both the name field and the submit button must be on screen after laying out the decor
        // view at this test's screen size.
        assertTrue(TestSupport.onScreen(create.findViewById(R.id.oa_activity_create_meeting_input_meetingName)));
        assertTrue(TestSupport.onScreen(create.findViewById(R.id.oa_activity_create_meeting_submit)));
        fill(create, name);
        // SharedUtils.getUserId() is parsed to a long, which throws NumberFormatException if the
        // stored id is not numeric.
        addParticipant(create, Long.parseLong(SharedUtils.getUserId()));
        addParticipant(create, 4002L);
        create.findViewById(R.id.oa_activity_create_meeting_submit).performClick();

        // create::isFinishing is the signal that submission went through; the started intent is
        // read only after that.
        TestSupport.waitUntil("the meeting is created", create::isFinishing);
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(MeetingDetailsActivity.class.getName(), next.getComponent().getClassName());

        // onlyRecord is given the result of a query filtered by meetingName, so exactly one
        // meeting with this name is expected.
        JsonObject meeting = TestSupport.onlyRecord(TestSupport.get(
                "/api-meeting/v1/oa/meeting/queryMeetingList", "meetingName", name));
        assertEquals("三楼会议室", meeting.get("meetingSite").getAsString());
        // 发起人自己不作为参会人提交
        JsonArray participants = meeting.getAsJsonArray("participateUserKeyIndexs");
        // Two people were added, the signed-in user and 4002, and one key remains, so the key
        // compared next must be that of user 4002.
        assertEquals(1, participants.size());
        assertEquals(guest(4002L).getKeyIndex(), participants.get(0).getAsString());

        // The details screen is built from the very intent the form started, so it opens the
        // meeting the form just saved.
        MeetingDetailsActivity details = Robolectric.buildActivity(MeetingDetailsActivity.class, next).setup().get();
        TextView shown = details.findViewById(R.id.oa_activity_meeting_details_meetingName);
        TestSupport.waitUntil("the meeting is shown", () -> name.equals(shown.getText().toString()));
        // 起止时间与填写的一致
        assertEquals("2030/04/01 14:00", TestSupport.textOf(details.getWindow().getDecorView(),
                R.id.oa_activity_meeting_details_startTimeContent));
        assertEquals("2030/04/01 16:00", TestSupport.textOf(details.getWindow().getDecorView(),
                R.id.oa_activity_meeting_details_endTimeContent));
    }

    @Test
    public void bookedMeetingsAreListedOnTheMeetingHome() {
        // 会议名、开始、结束
        String[][] meetings = {{"年度预算评审会", "2030/04/01 14:00", "2030/04/01 16:00"},
                {"新品发布筹备会", "2030/05/08 09:30", "2030/05/08 11:00"}};
        for (String[] meeting : meetings) {
            CreateMeetingActivity create = Robolectric.buildActivity(CreateMeetingActivity.class).setup().get();
            // fill writes its default times first; the two setText calls after it overwrite them
            // with this meeting's span.
            fill(create, meeting[0]);
            ((TextView) create.findViewById(R.id.oa_activity_create_meeting_start_time_content)).setText(meeting[1]);
            ((TextView) create.findViewById(R.id.oa_activity_create_meeting_end_time_content)).setText(meeting[2]);
            addParticipant(create, 4002L);
            create.findViewById(R.id.oa_activity_create_meeting_submit).performClick();
            TestSupport.waitUntil("the meeting is booked", create::isFinishing);
        }

        MeetingMainActivity home = TestSupport.show(MeetingMainActivity.class, new Intent());
        View root = home.getWindow().getDecorView();
        // At least two rows are awaited, since the backend may already hold other meetings.
        TestSupport.waitUntil("both meetings are listed",
                () -> TestSupport.rowsOf(root, R.id.activity_meeting_main_recycler_view) >= 2);
        // each row, scrolled to, binds its status label, its start and its end (the date of another year in full)
        RecyclerView list = TestSupport.list(root, R.id.activity_meeting_main_recycler_view);
        // A set of name, start and end triples, because the order of the two rows on the home list
        // is not fixed.
        Set<List<String>> shown = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            // Each row is scrolled to and laid out before its view holder is read; an unbound row
            // would give a null holder.
            list.scrollToPosition(i);
            TestSupport.layout(list);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Date and time come from separate views and are joined with a space so each triple
            // reads like the yyyy/MM/dd HH:mm strings in meetings.
            shown.add(Arrays.asList(TestSupport.textOf(row, R.id.oa_item_meeting_list_meetingTitle),
                    TestSupport.textOf(row, R.id.oa_item_meeting_list_startDate) + " "
                            + TestSupport.textOf(row, R.id.oa_item_meeting_list_startTime),
                    TestSupport.textOf(row, R.id.oa_item_meeting_list_endDate) + " "
                            + TestSupport.textOf(row, R.id.oa_item_meeting_list_endTime)));
        }
        assertEquals(new HashSet<>(Arrays.asList(Arrays.asList(meetings[0]), Arrays.asList(meetings[1]))), shown);
    }

    @Test
    public void calledMeetingsShowTheParticipantsPicked() {
        TestSupport.addMember("王经理", "经理");
        TestSupport.addMember("李会计", "会计");
        // First tried with no one picked.
        CreateMeetingActivity empty = TestSupport.show(CreateMeetingActivity.class, new Intent());
        fill(empty, "无人参加的会");
        empty.findViewById(R.id.oa_activity_create_meeting_submit).performClick();
        // The toast check comes right after the tap; the exact count of two home rows later also
        // shows that this attempt created no meeting.
        assertEquals("请选择参会人员", ShadowToast.getTextOfLatestToast());

        // HashMap iteration order is not defined, so the meetings may be created in either order;
        // the home rows are matched by name, not by position.
        Map<String, List<String>> called = new HashMap<>();
        called.put("项目启动会", Collections.singletonList("王经理"));
        called.put("预算评审会", Arrays.asList("王经理", "李会计"));
        for (Map.Entry<String, List<String>> meeting : called.entrySet()) {
            CreateMeetingActivity form = TestSupport.show(CreateMeetingActivity.class, new Intent());
            fill(form, meeting.getKey());
            // Taps the first row of the participant list before the members are picked by name.
            TestSupport.clickRow(form.getWindow().getDecorView(), R.id.oa_activity_create_meeting_join_member_recyclerView, 0);
            TestSupport.pickMembers(form, meeting.getValue().toArray(new String[0]));
            form.findViewById(R.id.oa_activity_create_meeting_submit).performClick();
            TestSupport.waitUntil("the meeting is called", form::isFinishing);
            // Its detail shows each participant under 参会人.
            Activity details = TestSupport.show(shadowOf(form).getNextStartedActivity());
            View joined = details.findViewById(R.id.oa_activity_meeting_details_joinMemberRecyclerView);
            TestSupport.waitUntil("the participants are shown", () -> TestSupport.rowsOf(joined, joined.getId()) > 0);
            for (int i = 0; i < meeting.getValue().size(); i++) {
                // Names are compared by index, so the detail list must show participants in the
                // order they were picked.
                assertEquals(meeting.getValue().get(i),
                        TestSupport.textOf(TestSupport.rowAt(joined, joined.getId(), i), R.id.tv_name));
            }
        }
        // Each row of the meeting home carries its participants.
        MeetingMainActivity home = TestSupport.show(MeetingMainActivity.class, new Intent());
        View root = home.getWindow().getDecorView();
        // Exactly two rows: the two meetings created in the loop, with the empty attempt adding
        // none.
        TestSupport.waitUntil("both meetings are listed",
                () -> TestSupport.rowsOf(root, R.id.activity_meeting_main_recycler_view) == 2);
        for (Object row : TestSupport.adapterOf(root, R.id.activity_meeting_main_recycler_view).getData()) {
            List<String> names = new ArrayList<>();
            for (MeetingDetails.ConvenerPersonInfo person : ((MeetingDetails) row).getViewParticipateUsers()) {
                names.add(person.getUserName());
            }
            // Compares whole lists, so both order and count of participant names must match what
            // was picked for that meeting name.
            assertEquals(called.get(((MeetingDetails) row).getMeetingName()), names);
        }
    }

    @Test
    public void meetingWithOnlyTheOrganiserIsNotCreated() {
        CreateMeetingActivity create = Robolectric.buildActivity(CreateMeetingActivity.class).setup().get();
        fill(create, "一个人的会");
        // Only the signed-in user is added; the toast and a form that is not finishing show the
        // meeting was refused.
        addParticipant(create, Long.parseLong(SharedUtils.getUserId()));
        create.findViewById(R.id.oa_activity_create_meeting_submit).performClick();
        assertEquals("参会人不能仅包含召集人和发起人", ShadowToast.getTextOfLatestToast());
        // settle runs queued work first, so a finish posted after the toast would still make the
        // assertion fail.
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    @Test
    public void bookedRoomTimesFillTheNewMeeting() throws Exception {
        // As the meeting manager opens it for a new meeting.
        Bundle bundle = new Bundle();
        // The tag "new" in a Bundle under MeetingBuiltActivity.ACTIVITY mirrors how the meeting
        // manager opens this screen for a new meeting.
        bundle.putString("tag", "new");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingBuiltActivity.class);
        intent.putExtra(MeetingBuiltActivity.ACTIVITY, bundle);
        MeetingBuiltActivity built = Robolectric.buildActivity(MeetingBuiltActivity.class, intent).setup().get();
        built.findViewById(R.id.oa_activity_meeting_built_booking_address).performClick();
        Intent booking = shadowOf(built).getNextStartedActivity();
        // The booking-address tap must start the booking screen; its intent is kept so the result
        // can be delivered against it.
        assertEquals(BookingMeetingRoomActivity.class.getName(), booking.getComponent().getClassName());

        // The booking screen answers with the room and the booked span.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        SelectMeetingRoomResult booked = new SelectMeetingRoomResult();
        booked.setMeetingRoomId(6001L);
        booked.setMeetingRoomName("第一会议室");
        booked.setStartTime(format.parse("2030/05/06 10:00").getTime());
        booked.setEndTime(format.parse("2030/05/06 11:30").getTime());
        // receiveResult hands the booked room under "bean" back to the built screen as if the
        // booking screen had returned RESULT_OK.
        shadowOf(built).receiveResult(booking, Activity.RESULT_OK, new Intent().putExtra("bean", booked));
        assertEquals("2030/05/06 10:00",
                ((TextView) built.findViewById(R.id.oa_activity_meeting_built_start_date)).getText().toString());
        assertEquals("2030/05/06 11:30",
                ((TextView) built.findViewById(R.id.oa_activity_meeting_built_end_date)).getText().toString());
    }

    @Test
    public void aMeetingEditedAfterMorePagesIsListedOnce() throws Exception {
        // Twelve meetings: a first page of ten and a second of two.
        long start = new SimpleDateFormat("yyyy/MM/dd HH:mm").parse("2030/06/03 09:00").getTime();
        for (int i = 0; i < 12; i++) {
            TestSupport.post("https://api.meeting.example/api-meeting/v1/oa/meeting/createMeeting",
                    TestSupport.record("meetingName", "部门周会" + i, "meetingSite", "三楼会议室",
                            "startTime", start + i * 86400000L, "endTime", start + i * 86400000L + 3600000L));
        }
        MeetingMainActivity home = TestSupport.show(MeetingMainActivity.class, new Intent());
        View root = home.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed",
                () -> TestSupport.rowsOf(root, R.id.activity_meeting_main_recycler_view) == 10);
        // Scrolling by 100000 px moves well past the ten rows so the list reaches its end and asks
        // for the next page.
        TestSupport.list(root, R.id.activity_meeting_main_recycler_view).scrollBy(0, 100000);
        TestSupport.waitUntil("the second page is added",
                () -> TestSupport.rowsOf(root, R.id.activity_meeting_main_recycler_view) == 12);

        // A meeting edited elsewhere reloads the list.
        EventBus.getDefault().post(new EventBusMode(EventBusType.COMPILE_MEETING));
        TestSupport.settle(1000);
        List<String> names = new ArrayList<>();
        for (Object row : TestSupport.adapterOf(root, R.id.activity_meeting_main_recycler_view).getData()) {
            names.add(((MeetingDetails) row).getMeetingName());
        }
        // A set of the names must be as large as the list, so any name listed twice fails, and the
        // message prints the whole list.
        assertEquals(names.toString(), new HashSet<>(names).size(), names.size());
    }

    @Test
    public void fileAddedToAnEditedSummaryIsSaved() throws Exception {
        // As the meeting details open a summary without attachments for editing.
        long meetingId = 7_000_000L + System.nanoTime() % 100000;
        MeetingSummary summary = new MeetingSummary();
        summary.setMeetingId(meetingId);
        summary.setSummaryContent(new ArrayList<>(Collections.singletonList("确定下季度预算")));
        summary.setInformType(53301);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMeetingSummaryActivity.class);
        intent.putExtra("title", "修改会议纪要");
        // These extras match what the meeting details pass when opening an existing summary for
        // editing, with the summary itself under "bean".
        intent.putExtra("flag", true);
        intent.putExtra("id", meetingId);
        intent.putExtra("name", "预算评审会");
        intent.putExtra("bean", summary);
        AddMeetingSummaryActivity edit = Robolectric.buildActivity(AddMeetingSummaryActivity.class, intent).setup().get();

        // createTempFile inserts generated characters between prefix and suffix, so the expected
        // name is read from file.getName() and not written out.
        File file = File.createTempFile("会议记录", ".pdf");
        file.deleteOnExit();
        // The picked file is handed over as a file: Uri, as a picker would return it for the
        // add-attachment control.
        TestSupport.pick(edit, R.id.oa_activity_add_meeting_summary_add_accessory, new Intent().setData(Uri.fromFile(file)));
        edit.findViewById(R.id.oa_activity_add_meeting_summary_submit).performClick();
        TestSupport.waitUntil("the summary is saved", edit::isFinishing);

        JsonObject saved = TestSupport.onlyRecord(TestSupport.get(
                "/api-meeting/v1/oa/meetingSummary/queryMeetingSummaryList", "meetingId", String.valueOf(meetingId)));
        JsonArray files = saved.getAsJsonArray("attachmentInfo");
        // The summary started with no attachments, so exactly one saved file means the added one
        // was kept.
        assertEquals(1, files.size());
        assertEquals(file.getName(), files.get(0).getAsJsonObject().get("originalFileName").getAsString());
    }

    @Test
    public void thePendingCountComesFromItsOwnListWhenAnotherTabIsPicked() {
        // Two meetings to attend (type 2, 待参与) and one going on (type 5, 进行中).
        for (int type : new int[]{2, 2, 5}) {
            managed(type);
        }
        MeetingManagerActivity manager = Robolectric.buildActivity(MeetingManagerActivity.class).setup().get();
        CommonTabLayout tabs = manager.findViewById(R.id.oa_activity_meeting_manager_tabLayout);
        TestSupport.waitUntil("the count shows", () -> "待参与(2)".equals(tabs.getTitleView(0).getText().toString()));

        // A third is called; a search reloads 待参与, and 进行中 is picked before that answer arrives.
        managed(2);
        ((TextView) manager.findViewById(R.id.oa_activity_meeting_manager_search)).setText("例会");
        // Polls at most 300 times at 50 ms, about 15 s, and stops as soon as the main looper has
        // work queued, taken to be the search's answer.
        for (int i = 0; i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            SystemClock.sleep(50); // until the search's answer waits on the main looper
        }
        // The tab is switched while that answer is still queued; the count must still end at 3,
        // from the 待参与 list and not from the picked tab.
        TestSupport.clickText(tabs, "进行中");
        TestSupport.settle();
        assertEquals("待参与(3)", tabs.getTitleView(0).getText().toString());
    }

    @Test
    public void aFailedLoadMoreOfTheMeetingManagerIsRetried() {
        // Eleven records give one full first page of ten and one more for the load that is made to
        // fail and then retried.
        for (int i = 0; i < 11; i++) {
            managed(2);
        }
        MeetingManagerActivity manager = Robolectric.buildActivity(MeetingManagerActivity.class).setup().get();
        View root = manager.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed",
                () -> TestSupport.rowsOf(root, R.id.oa_activity_meeting_manager_recycler_view) == 10);

        TestSupport.loadMoreFailsAndIsRetried(root, R.id.oa_activity_meeting_manager_recycler_view);
    }

    @Test
    public void theMeetingManagerStopsItsTickerWhenClosed() {
        ActivityController<MeetingManagerActivity> controller = Robolectric.buildActivity(MeetingManagerActivity.class).setup();
        TestSupport.settle();
        // Runs the whole teardown so onDestroy has been called before threads are inspected.
        controller.pause().stop().destroy();
        // Waits until no live thread refers to this activity; an inner-class instance reaches its
        // enclosing object through a field named this$0.
        TestSupport.waitUntil("its ticker ends", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> {
            try {
                Field outer = thread.getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                return outer.get(thread) == controller.get();
            } catch (ReflectiveOperationException e) {
                return false;
            }
        }));
    }

    @Test
    public void aSlideRowLaysOutWithItsMenuPinnedAtTheRight() {
        // A row of content as wide as the view, and a 200 px menu to its right.
        Context context = RuntimeEnvironment.getApplication();
        RecyclerItemView item = new RecyclerItemView(context);
        LinearLayout row = new LinearLayout(context);
        // In the horizontal row the 720 px content fills the view width, so the 200 px menu is
        // laid out at x = 720 to 920.
        row.addView(new View(context), new LinearLayout.LayoutParams(720, 100));
        LinearLayout menu = new LinearLayout(context);
        row.addView(menu, new LinearLayout.LayoutParams(200, 100));
        item.addView(row);
        item.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        item.layout(0, 0, 720, 100);
        // Scrolled 50 px, the assertion expects the menu moved by 50 − 200 = −150 px, so its right
        // edge stays pinned at the view's right side.
        item.scrollTo(50, 0);
        assertEquals(-150f, menu.getTranslationX(), 0f);
    }

    /**
     * A meeting the meeting manager lists under the request type given.
     */
    private static void managed(int type) {
        // Every record gets the same name, status and times, so type is the only field that
        // differs between calls.
        TestSupport.post("https://api.example/api-meeting/v1/feign/oa/meeting/addUserMetingAllLike",
                TestSupport.record("mettingName", "部门例会", "status", "待开始", "type", type,
                        "strStartTime", "2030/04/01 14:00", "strEndTime", "2030/04/01 16:00"));
    }

    /**
     * Sets the name, convener (the signed-in user's name), site and a 14:00 to 16:00 span, which
     * the other tests compare against.
     */
    private static void fill(CreateMeetingActivity create, String name) {
        ((TextView) create.findViewById(R.id.oa_activity_create_meeting_input_meetingName)).setText(name);
        ((TextView) create.findViewById(R.id.oa_activity_create_meeting_convener_content)).setText(SharedUtils.getUserInfo().getUserName());
        ((TextView) create.findViewById(R.id.oa_activity_create_meeting_site_reserve)).setText("三楼会议室");
        ((TextView) create.findViewById(R.id.oa_activity_create_meeting_start_time_content)).setText("2030/04/01 14:00");
        ((TextView) create.findViewById(R.id.oa_activity_create_meeting_end_time_content)).setText("2030/04/01 16:00");
    }

    /**
     * As the member selector fills the list: people in front of the trailing "add" slot.
     */
    @SuppressWarnings("unchecked")
    private static void addParticipant(CreateMeetingActivity create, long userId) {
        BaseQuickAdapter<OrganizationMember, ?> adapter = (BaseQuickAdapter<OrganizationMember, ?>)
                TestSupport.adapterOf(create.getWindow().getDecorView(), R.id.oa_activity_create_meeting_join_member_recyclerView);
        // With n entries the member goes in at index n − 1, just ahead of the last entry; this
        // throws if the list is empty, since index −1 is out of range.
        adapter.addData(adapter.getData().size() - 1, guest(userId));
    }

    /**
     * A member of the team's own department as the member selector hands one over.
     */
    private static OrganizationMember guest(long userId) {
        // The company id must parse as a long; it becomes the member's team.
        long team = Long.parseLong(SharedUtils.getCompanyId());
        return TestSupport.member(userId, "参会人" + userId, "", team, "");
    }
}
