/*
 * Robolectric tests of the real-time monitor: the main screen with its company and department
 * tabs, the settings screen that builds a monitor, its business and time picker screens, and the
 * attendance detail. The settings screen starts each picker for result. choose() builds the
 * started picker, taps its first row, confirms, and passes the picker's result code and intent
 * back to the settings screen with receiveResult. setIntent gives the settings screen its option
 * lists directly, for tests that open it without going through the main screen. Backend data is
 * seeded with TestSupport.post, and asynchronous loads are awaited with waitUntil.
 */
package com.brarerix.pes.real_time_monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.MonitorVO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.pes.R;
import com.brarerix.pes.real_time_monitor.monitor_fragment.BusinessMonitorFragment;
import com.brarerix.pes.real_time_monitor.business_select.BusinessSelectActivity;
import com.brarerix.pes.real_time_monitor.monitor_set.MonitorSetActivity;
import com.brarerix.pes.real_time_monitor.time_select.TimeSelectActivity;
import com.brarerix.pes.real_time_monitor.work_length.WorkLengthActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 实时监控：在业务监控页添加，选好服务端给出的业务类型和时间范围的监控保存后列在页上，带着团队的记录数，
 * 部门监控页打开时才加载自己的列表；
 * 缺业务类型、部门监控缺部门时不保存；选择页一项未选就保存时提示并留在页上；不带查询的值打开的考勤明细为空。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RealTimeMonitorTest {

    /**
     * Runs before every test, so each test starts with the backend up and a team user signed in.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void chosenMonitorIsSavedAndShownWithItsCount() {
        // One customer in the signed-in team, so the 新增客户 monitor later counts 1.
        TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                TestSupport.record("customerName", "潍坊东方机械", "teamId", SharedUtils.getCompanyId()));
        RealTimeMonitorActivity monitor = TestSupport.show(RealTimeMonitorActivity.class, new Intent());
        BusinessMonitorFragment company = TestSupport.fragmentOf(monitor, BusinessMonitorFragment.class);
        // The no-data group becomes visible once the first load has answered with an empty page.
        TestSupport.waitUntil("the monitor page answers",
                () -> company.getView().findViewById(R.id.group_no_data).getVisibility() == View.VISIBLE);
        // tv_add starts the settings screen for result, and that intent is what the settings
        // screen is built from.
        company.getView().findViewById(R.id.tv_add).performClick();
        MonitorSetActivity set = Robolectric.buildActivity(MonitorSetActivity.class,
                shadowOf(monitor).getNextStartedActivityForResult().intent).setup().get();

        // Business types and time ranges are picked on their own screens and handed back.
        set.findViewById(R.id.tv_select_business).performClick();
        // The first business row offered by the backend is 新增客户.
        choose(set, BusinessSelectActivity.class);
        assertEquals("新增客户", ((TextView) set.findViewById(R.id.tv_select_business)).getText().toString());
        set.findViewById(R.id.tv_select_time).performClick();
        choose(set, TimeSelectActivity.class);
        assertEquals("今日", ((TextView) set.findViewById(R.id.tv_select_time)).getText().toString());
        set.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the monitor is saved", set::isFinishing);
        // The main screen gets RESULT_OK from the settings screen.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        // Waits for the group whose first business is 新增客户; the lambda's parameter type is written
        // out so that waitForItem can infer the row type.
        MonitorVO.CurrentTabBean.BusinessGroupVOListBean group = TestSupport.waitForItem(company.getView(),
                R.id.recyclerView, (MonitorVO.CurrentTabBean.BusinessGroupVOListBean shown) ->
                        shown.getBusinessVOList().get(0).getBusinessName(), "新增客户");
        MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean today =
                group.getBusinessVOList().get(0).getBusinessDataVOList().get(0);
        assertEquals("今日", today.getTimeIntervalName());
        // The count is "1", matching the single customer posted at the start.
        assertEquals("1", today.getValue().getVal());

        // The save reloads only its own tab: the department tab loads when it is opened, with its own list.
        TestSupport.clickText(monitor.getWindow().getDecorView(), "部门监控");
        // The department tab is the fragment whose arguments carry flag 1.
        View departments = monitor.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab.getArguments().getInt("flag") == 1).findFirst().get().getView();
        TestSupport.waitUntil("the department tab answers",
                () -> departments.findViewById(R.id.group_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void monitorNeedsBusinessAndForDepartmentsADepartment() {
        // flag 1 opens the department variant of the settings screen, which also needs a
        // department.
        MonitorSetActivity set = Robolectric.buildActivity(MonitorSetActivity.class, setIntent(1)).setup().get();
        // With nothing chosen, the business type is checked first.
        set.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择业务类型", ShadowToast.getTextOfLatestToast());

        set.findViewById(R.id.tv_select_business).performClick();
        // choose taps the first option from setIntent, 新增回款.
        choose(set, BusinessSelectActivity.class);
        set.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
    }

    @Test
    public void pickerSavedWithNothingPickedAsksForAChoice() {
        // flag 0 opens the variant without a department.
        MonitorSetActivity set = Robolectric.buildActivity(MonitorSetActivity.class, setIntent(0)).setup().get();
        set.findViewById(R.id.tv_select_time).performClick();
        Activity times = Robolectric.buildActivity(TimeSelectActivity.class,
                shadowOf(set).getNextStartedActivityForResult().intent).setup().get();
        // Confirming before any row is tapped must keep the picker open with a prompt.
        times.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择时间范围", ShadowToast.getTextOfLatestToast());
        assertFalse(times.isFinishing());

        set.findViewById(R.id.tv_select_business).performClick();
        Activity business = Robolectric.buildActivity(BusinessSelectActivity.class,
                shadowOf(set).getNextStartedActivityForResult().intent).setup().get();
        business.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择业务类型", ShadowToast.getTextOfLatestToast());
        assertFalse(business.isFinishing());
    }

    @Test
    public void attendanceOfAValueWithoutItsQueryOpensEmpty() {
        // A value with only val set and none of the query fields.
        MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean value =
                new MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean();
        value.setVal("3");
        WorkLengthActivity hours = Robolectric.buildActivity(WorkLengthActivity.class,
                new Intent().putExtra("bean", value)).setup().get();
        // settle lets the screen's load finish before the screen is checked.
        TestSupport.settle();
        assertFalse(hours.isFinishing());
        // The screen stays open and its list stays empty.
        assertEquals(0, TestSupport.adapterOf(hours.getWindow().getDecorView(), R.id.recyclerView).getData().size());
    }

    /**
     * Runs the picker the settings screen started, taps its first row and hands its result back.
     */
    private static void choose(MonitorSetActivity set, Class<? extends Activity> picker) {
        // Each picker is started for result, so its intent is read from the started-for-result
        // queue.
        Intent started = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, started).setup().get();
        // Row 0 is tapped before confirming, since a confirm with no row chosen keeps the picker
        // open.
        TestSupport.clickRow(screen.getWindow().getDecorView(), R.id.recyclerView, 0);
        screen.findViewById(R.id.btn_next).performClick();
        assertTrue(screen.isFinishing());
        // The result code and intent the picker set are delivered to the settings screen as if the
        // picker had returned.
        shadowOf(set).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static Intent setIntent(int flag) {
        // Two business options with codes "0" and "1", then one time range; the screens receive
        // them as parcelable lists.
        ArrayList<MonitorVO.BusinessVOListBeanX> business = new ArrayList<>();
        business.add(option("0", "新增回款"));
        business.add(option("1", "新增客户"));
        ArrayList<MonitorVO.BusinessVOListBeanX> times = new ArrayList<>();
        times.add(option("month", "本月"));
        return new Intent().putExtra("flag", flag)
                .putParcelableArrayListExtra("business_list", business)
                .putParcelableArrayListExtra("time_list", times);
    }

    private static MonitorVO.BusinessVOListBeanX option(String code, String name) {
        // Sets only the code and name that the picker rows need.
        MonitorVO.BusinessVOListBeanX option = new MonitorVO.BusinessVOListBeanX();
        option.setCode(code);
        option.setName(name);
        return option;
    }
}
