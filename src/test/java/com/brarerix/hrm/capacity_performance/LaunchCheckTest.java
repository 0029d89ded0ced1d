/*
 * Drives the launch flow from the PerformanceCheckFragment inside CapacityPerformanceActivity.
 * openLaunch clicks the fragment's add button, and the test builds LaunchCheckActivity from the
 * started intent, fills it with fillMonthly and chooseGroups, and submits. Grade groups are posted
 * first with group, and the ids it returns are what the picker result carries. Results are checked
 * in the backend through queryAssessList, and in the fragment's list after the OK result is handed
 * back to the performance screen. The filter test sends a quarterly choice back as the filter
 * screen's result and waits for a monthly check to leave the list.
 */
package com.brarerix.hrm.capacity_performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.capacity_performance.CapacityPerformanceActivity;
import com.brarerix.hrm.capacity_performance.activity.filtrate.PerformanceFiltrateActivity;
import com.brarerix.hrm.capacity_performance.activity.launch_check.LaunchCheckActivity;
import com.brarerix.hrm.capacity_performance.activity.select_grade_group.SelectGradeGroupActivity;
import com.brarerix.hrm.capacity_performance.fragment.performance_check.PerformanceCheckFragment;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckResult;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起考核：绩效考核里发起的月度考核带着评分组保存，按名称搜索列在考核列表里，参与人数是各评分组人数之和；没选评分组的不发起；
 * 按考核周期筛选时别的周期的考核不列出。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LaunchCheckTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void launchedMonthlyCheckIsListedInPerformanceChecks() {
        // The numeric suffix, from 0 to 99999, keeps the name from matching checks made by other
        // tests, so the search finds only this one.
        String name = "六月考核" + System.nanoTime() % 100000;
        CapacityPerformanceActivity performance = Robolectric.buildActivity(CapacityPerformanceActivity.class).setup().get();
        PerformanceCheckFragment checks = TestSupport.fragmentOf(performance, PerformanceCheckFragment.class);
        ShadowActivity.IntentForResult started = openLaunch(performance, checks);
        LaunchCheckActivity launch = Robolectric.buildActivity(LaunchCheckActivity.class, started.intent).setup().get();
        fillMonthly(launch, name);
        // The groups have 3 and 2 people, and the list must later show 5 participants.
        chooseGroups(launch, group("销售组", 3), group("研发组", 2));
        launch.findViewById(R.id.activity_launch_check_submit).performClick();
        TestSupport.waitUntil("the check is launched", launch::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(launch).getResultCode());

        // onlyRecord takes the single check that the name query returns.
        JsonObject check = TestSupport.onlyRecord(TestSupport.post("/api-hrm-perf/v1/hrm/perf/assess/queryAssessList",
                TestSupport.record("assessName", name)));
        // getCode returns a boxed value, so intValue gives the int to compare with the stored
        // cycle.
        assertEquals(CheckPeriodType.MONTHLY.getCode().intValue(), check.get("assessCycle").getAsInt());
        // Both chosen groups must be saved with the check.
        assertEquals(2, check.getAsJsonArray("assessGroupColl").size());

        // Hands the launch screen's OK result to the performance screen for the same intent the
        // launch screen was started with.
        shadowOf(performance).receiveResult(started.intent, Activity.RESULT_OK, null);
        ((TextView) checks.getView().findViewById(R.id.fragment_performance_check_search)).setText(name);
        // Exactly one row must remain, and it must have this name.
        TestSupport.waitUntil("the check is listed", () -> {
            List<?> rows = TestSupport.adapterOf(checks.getView(), R.id.fragment_performance_check_recyclerView).getData();
            return rows.size() == 1 && name.equals(((PerformanceCheckResult) rows.get(0)).getAssessName());
        });
        // it counts the people of both groups
        assertEquals(5, ((PerformanceCheckResult) TestSupport.adapterOf(checks.getView(),
                R.id.fragment_performance_check_recyclerView).getData().get(0)).getAssessNum());
    }

    @Test
    public void checkWithoutGradeGroupIsNotLaunched() {
        CapacityPerformanceActivity performance = Robolectric.buildActivity(CapacityPerformanceActivity.class).setup().get();
        PerformanceCheckFragment checks = TestSupport.fragmentOf(performance, PerformanceCheckFragment.class);
        LaunchCheckActivity launch = Robolectric.buildActivity(LaunchCheckActivity.class,
                openLaunch(performance, checks).intent).setup().get();
        fillMonthly(launch, "没有评分组的考核");
        // No group was chosen, so submit must stop with this toast.
        launch.findViewById(R.id.activity_launch_check_submit).performClick();
        assertEquals("请选择参与评分组", ShadowToast.getTextOfLatestToast());
        // settle lets pending work run, so a late finish would still fail the assertion below.
        TestSupport.settle();
        assertFalse(launch.isFinishing());
    }

    @Test
    public void cycleFilterHidesChecksOfOtherCycles() {
        String name = "季度筛选" + System.nanoTime() % 100000;
        JsonObject check = new JsonObject();
        check.addProperty("assessName", name);
        // The check is posted as monthly, so a quarterly filter must hide it.
        check.addProperty("assessCycle", CheckPeriodType.MONTHLY.getCode());
        TestSupport.post("/api-hrm-perf/v1/hrm/perf/assess/addAssess", check);
        CapacityPerformanceActivity performance = Robolectric.buildActivity(CapacityPerformanceActivity.class).setup().get();
        PerformanceCheckFragment checks = TestSupport.fragmentOf(performance, PerformanceCheckFragment.class);
        // Waiting for the check to appear first means that its later absence comes from the filter
        // and not from a list that had not loaded.
        TestSupport.waitUntil("the monthly check is listed", () -> listed(checks, name));

        // The filter screen answers with the chosen cycle.
        performance.findViewById(R.id.img_top_right).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(performance).getNextStartedActivityForResult();
        assertEquals(PerformanceFiltrateActivity.class.getName(), filter.intent.getComponent().getClassName());
        // The result carries the quarterly code as an int under id and its label under content.
        shadowOf(performance).receiveResult(filter.intent, Activity.RESULT_OK, new Intent()
                .putExtra("id", CheckPeriodType.QUARTERLY.getCode().intValue())
                .putExtra("content", CheckPeriodType.QUARTERLY.getValue()));
        // The chosen cycle's label must show in the fragment's filter text.
        assertEquals(CheckPeriodType.QUARTERLY.getValue(), ((TextView) checks.getView()
                .findViewById(R.id.fragment_performance_check_searchContent)).getText().toString());
        TestSupport.waitUntil("the monthly check is no longer listed", () -> !listed(checks, name));
    }

    /**
     * Returns true when any row now in the adapter has that name, so it reflects only what the
     * list has loaded at the time of the call.
     */
    private static boolean listed(PerformanceCheckFragment checks, String name) {
        for (Object row : TestSupport.adapterOf(checks.getView(), R.id.fragment_performance_check_recyclerView).getData()) {
            if (name.equals(((PerformanceCheckResult) row).getAssessName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The check list's add button opens the launch screen for a result.
     */
    private static ShadowActivity.IntentForResult openLaunch(CapacityPerformanceActivity performance,
                                                             PerformanceCheckFragment checks) {
        checks.getView().findViewById(R.id.include_createImageView).performClick();
        ShadowActivity.IntentForResult started = shadowOf(performance).getNextStartedActivityForResult();
        assertEquals(LaunchCheckActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private static void fillMonthly(LaunchCheckActivity launch, String name) {
        ((TextView) launch.findViewById(R.id.activity_launch_check_nameContent)).setText(name);
        // Each field opens its own chooser: the period popup is picked by the monthly label, while
        // the time and grade-result pickers are submitted with their default choice.
        launch.findViewById(R.id.activity_launch_check_periodContent).performClick();
        TestSupport.clickInLatestPopup(CheckPeriodType.MONTHLY.getValue());
        launch.findViewById(R.id.activity_launch_check_timeContent).performClick();
        TestSupport.submitLatestPicker();
        launch.findViewById(R.id.activity_launch_check_gradeResultContent).performClick();
        TestSupport.submitLatestPicker();
    }

    /**
     * A grade group of the team with that many people to assess, as the performance settings keep it. Returns its id.
     */
    private static String group(String name, int people) {
        // The group is posted with examineeNum people, and its id comes back as text for the
        // picker result to pass on.
        return TestSupport.post("/api-hrm-perf/v1/hrm/perf/assessGroup/addAssessGroup", TestSupport.record(
                "assessGroupName", name, "examineeNum", people)).getAsJsonObject().get("id").getAsString();
    }

    /**
     * The grade group picker answers with the ids of the groups chosen.
     */
    private static void chooseGroups(LaunchCheckActivity launch, String... ids) {
        launch.findViewById(R.id.activity_launch_check_gradeGroupContent).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(launch).getNextStartedActivityForResult();
        assertEquals(SelectGradeGroupActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The ids are copied into an ArrayList for putStringArrayListExtra, and a call with no ids
        // sends an empty list.
        ArrayList<String> chosen = new ArrayList<>();
        for (String id : ids) {
            chosen.add(id);
        }
        // Answers the picker with RESULT_OK and the ids under list, without building the picker
        // screen.
        shadowOf(launch).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", chosen));
    }
}
