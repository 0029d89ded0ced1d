/*
 * Robolectric tests that drive the schedule screens: a newly created schedule is listed under its
 * day's header and opens its detail; an end time before the start is refused; the edit screen
 * offers seven reminder choices; and a volume key leaves the detail open. setUp starts the backend
 * and signs in a user with a team before each test. seed posts a schedule directly and reads its
 * id back from the day query, so the edit and detail tests can open screens by id, the way the
 * list does. stamp and titles convert times and rows into the forms the assertions compare.
 */
package com.brarerix.oa.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.schedule.create.ScheduleCreateActivity;
import com.brarerix.oa.schedule.detail.ScheduleDetailActivity;
import com.brarerix.oa.schedule.home.ScheduleActivity;
import com.brarerix.oa.schedule.modle.ScheduleEntity;
import com.brarerix.oa.schedule.modle.ScheduleListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 日程：新建的日程列在日程页上它那一天的下面，点开是它的详情，带着它的起止时间；结束时间早于开始时间时不保存；编辑时提醒的选项
 * 各列一次；详情页按音量键不关闭。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScheduleTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void newScheduleIsListedOnItsDay() {
        // The workbench opens the schedule screen without extras: today's list.
        ScheduleActivity home = Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class)).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(home.getWindow().getDecorView(), R.id.rv_oa_schedule_list);
        // Today's first answer is awaited here, so the later wait on the title only passes once
        // the list has been filled for the day handed back.
        TestSupport.waitUntil("today's list", () -> !adapter.getData().isEmpty());

        // The remainder gives a suffix from 0 to 99999 (a nanoTime ending in 67891 gives
        // 客户回访67891), so schedules left by earlier runs on the same backend are not matched.
        String title = "客户回访" + System.nanoTime() % 100000;
        ScheduleCreateActivity create = openNew();
        ((TextView) create.findViewById(R.id.oa_activity_schedule_create_title)).setText(title);
        ((TextView) create.findViewById(R.id.oa_activity_schedule_create_start_time)).setText("2030/01/15 09:00");
        ((TextView) create.findViewById(R.id.oa_activity_schedule_create_end_time)).setText("2030/01/15 10:30");
        ((TextView) create.findViewById(R.id.oa_activity_schedule_create_place)).setText("客户公司");
        create.findViewById(R.id.btn_save).performClick();
        TestSupport.waitUntil("the schedule is saved", create::isFinishing);
        // The form closes itself on a successful save and hands back RESULT_OK along with the
        // intent that the home screen receives next.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // The schedule screen started the form for request 1 and goes to the day handed back.
        shadowOf(home).callOnActivityResult(1, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        TestSupport.waitUntil("the schedule is listed", () -> titles(adapter).contains(title));
        // Row 0 must be the day's header, whose date is written with dashes although the form took
        // slashes.
        ScheduleListEntity header = (ScheduleListEntity) adapter.getData().get(0);
        assertTrue(header.isHeader);
        assertEquals("2030-01-15", header.getTimeTitle());

        // Tapping it opens its detail.
        adapter.getOnItemClickListener().onItemClick(adapter, null, titles(adapter).indexOf(title));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ScheduleDetailActivity.class.getName(), detail.getComponent().getClassName());
        ScheduleDetailActivity shown = Robolectric.buildActivity(ScheduleDetailActivity.class, detail).setup().get();
        TestSupport.waitUntil("the detail shows the schedule", () -> title.equals(
                TestSupport.textOf(shown.getWindow().getDecorView(), R.id.oa_activity_schedule_detail_title)));
        // The detail writes the date once and only the time of the end: 09:00 to 10:30 on
        // 2030-01-15 reads "2030-01-15 09:00 - 10:30".
        assertEquals("2030-01-15 09:00 - 10:30",
                TestSupport.textOf(shown.getWindow().getDecorView(), R.id.oa_activity_schedule_detail_time));
    }

    @Test
    public void scheduleEndingBeforeItStartsIsNotSaved() {
        ScheduleCreateActivity create = openNew();
        ((TextView) create.findViewById(R.id.oa_activity_schedule_create_title)).setText("倒着的日程");
        ((TextView) create.findViewById(R.id.oa_activity_schedule_create_start_time)).setText("2030/01/15 11:00");
        TextView end = create.findViewById(R.id.oa_activity_schedule_create_end_time);
        end.setText("2030/01/15 10:00");
        create.findViewById(R.id.btn_save).performClick();
        assertEquals("日程的结束时间必须晚于日程的开始时间", ShadowToast.getTextOfLatestToast());
        // The wrong end time is cleared.
        assertEquals("请选择", end.getText().toString());
        // Pending work is run first, so a save that was still under way would have finished the
        // activity before the check.
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    @Test
    public void editedScheduleOffersEachReminderOnce() {
        String title = "周例会" + System.nanoTime() % 100000;
        // Schedules are seeded through the backend, so these tests do not depend on the
        // new-schedule form.
        String id = seed(title);
        // As the schedule list's edit swipe opens it: the id only, the detail then asked for.
        Bundle bundle = new Bundle();
        bundle.putString("tag", "edit");
        bundle.putString(ScheduleCreateActivity.EXT_SCHEDULE_ID, id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleCreateActivity.class);
        intent.putExtra(ScheduleCreateActivity.ACTIVITY, bundle);
        // Only the id is passed, so the title appears after the detail is fetched; that is why the
        // next line waits instead of asserting at once.
        ScheduleCreateActivity edit = Robolectric.buildActivity(ScheduleCreateActivity.class, intent).setup().get();
        TestSupport.waitUntil("the schedule is shown", () -> title.equals(
                TestSupport.textOf(edit.getWindow().getDecorView(), R.id.oa_activity_schedule_create_title)));

        edit.findViewById(R.id.oa_activity_schedule_create_rl_remind).performClick();
        NumberPicker wheel = TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // Seven displayed values means each reminder option is listed exactly once; any count
        // above seven means an option appears twice.
        assertEquals(7, wheel.getDisplayedValues().length);
    }

    @Test
    public void volumeKeyLeavesTheDetailOpen() {
        String title = "客户拜访" + System.nanoTime() % 100000;
        // As the schedule list opens a single-person schedule's detail.
        Bundle bundle = new Bundle();
        bundle.putString("scheduleDetailId", seed(title));
        bundle.putInt("flag", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailActivity.class);
        intent.putExtra(ScheduleDetailActivity.ACTIVITY, bundle);
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil("the detail shows the schedule", () -> title.equals(
                TestSupport.textOf(detail.getWindow().getDecorView(), R.id.oa_activity_schedule_detail_title)));

        // Both the down and the up event are sent, as with a real press, since a screen may react
        // to either one.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(detail.isFinishing());
    }

    /**
     * Keeps a schedule of the title on 2030-01-15 at the stand-in as the new-schedule form sends it (with a
     * reminder 10 minutes before); returns its id.
     */
    private static String seed(String title) {
        TestSupport.post("/api-schedule/v1/feign/oa/schedule/addSchedule", TestSupport.record("scheduleTitle", title,
                "scheduleBeginTime", stamp("2030-01-15T09:00"), "scheduleEndTime", stamp("2030-01-15T10:30"),
                "scheduleRemind", "2", "createBy", SharedUtils.getUserId()));
        // The day query answers with groups that each hold a linkedList of schedules; every group
        // is searched for the title.
        JsonElement day = TestSupport.get("/api-schedule/v1/feign/oa/schedule/queryDaySchedule/2030-01-15/"
                + SharedUtils.getUserId());
        for (JsonElement group : TestSupport.listOf(day)) {
            for (JsonElement schedule : group.getAsJsonObject().getAsJsonArray("linkedList")) {
                JsonObject record = schedule.getAsJsonObject();
                if (title.equals(record.get("scheduleTitle").getAsString())) {
                    return record.get("id").getAsString();
                }
            }
        }
        // The whole answer goes into the message, so a failure shows what the day held.
        throw new AssertionError("schedule not kept: " + day);
    }

    private static String stamp(String time) {
        // The ISO local time is read in the JVM's default zone and sent as epoch milliseconds, so
        // the screens, formatting in the same zone, show 09:00 and 10:30 again.
        return String.valueOf(LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    private static List<String> titles(BaseQuickAdapter<?, ?> adapter) {
        List<String> titles = new ArrayList<>();
        for (Object row : adapter.getData()) {
            ScheduleEntity schedule = ((ScheduleListEntity) row).t;
            // Header rows carry no schedule in t, so they add null and the list keeps one entry
            // per adapter row.
            titles.add(schedule == null ? null : schedule.getScheduleTitle());
        }
        return titles;
    }

    private static ScheduleCreateActivity openNew() {
        // As ScheduleActivity opens it for a new single-person schedule on the selected day.
        Bundle bundle = new Bundle();
        // The extras are bundled under ScheduleCreateActivity.ACTIVITY: tag "new" selects the
        // creation mode, and selectDate gives the day the form starts on.
        bundle.putString("tag", "new");
        bundle.putString("selectDate", "2030-01-15");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleCreateActivity.class);
        intent.putExtra(ScheduleCreateActivity.ACTIVITY, bundle);
        return Robolectric.buildActivity(ScheduleCreateActivity.class, intent).setup().get();
    }
}
