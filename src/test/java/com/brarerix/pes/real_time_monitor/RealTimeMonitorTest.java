package com.brarerix.pes.real_time_monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.MonitorVO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.pes.R;
import com.brarerix.pes.real_time_monitor.business_select.BusinessSelectActivity;
import com.brarerix.pes.real_time_monitor.monitor_set.MonitorSetActivity;
import com.brarerix.pes.real_time_monitor.time_select.TimeSelectActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 实时监控设置：选好业务类型和时间范围的监控保存到服务端；缺业务类型、部门监控缺部门时不保存。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RealTimeMonitorTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void chosenMonitorIsSaved() {
        MonitorSetActivity set = Robolectric.buildActivity(MonitorSetActivity.class, setIntent(0)).setup().get();

        // Business types and time ranges are picked on their own screens and handed back.
        set.findViewById(R.id.tv_select_business).performClick();
        choose(set, BusinessSelectActivity.class);
        assertEquals("新增回款", ((TextView) set.findViewById(R.id.tv_select_business)).getText().toString());
        set.findViewById(R.id.tv_select_time).performClick();
        choose(set, TimeSelectActivity.class);
        assertEquals("本月", ((TextView) set.findViewById(R.id.tv_select_time)).getText().toString());

        set.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the monitor is saved", set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        boolean kept = false;
        for (JsonElement monitor : TestSupport.get("/api-bi/api/monitor/query").getAsJsonObject()
                .getAsJsonArray("list")) {
            JsonObject fields = monitor.getAsJsonObject();
            kept |= String.valueOf(fields.get("businessCodeList")).equals("[\"0\"]")
                    && String.valueOf(fields.get("timeIntervalCodeList")).equals("[\"month\"]");
        }
        assertTrue(kept);
    }

    @Test
    public void monitorNeedsBusinessAndForDepartmentsADepartment() {
        MonitorSetActivity set = Robolectric.buildActivity(MonitorSetActivity.class, setIntent(1)).setup().get();
        set.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择业务类型", ShadowToast.getTextOfLatestToast());

        set.findViewById(R.id.tv_select_business).performClick();
        choose(set, BusinessSelectActivity.class);
        set.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
    }

    /**
     * Runs the picker the settings screen started, taps its first row and hands its result back.
     */
    private static void choose(MonitorSetActivity set, Class<? extends Activity> picker) {
        Intent started = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, started).setup().get();
        TestSupport.clickRow(screen.getWindow().getDecorView(), R.id.recyclerView, 0);
        screen.findViewById(R.id.btn_next).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(set).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static Intent setIntent(int flag) {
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
        MonitorVO.BusinessVOListBeanX option = new MonitorVO.BusinessVOListBeanX();
        option.setCode(code);
        option.setName(name);
        return option;
    }
}
