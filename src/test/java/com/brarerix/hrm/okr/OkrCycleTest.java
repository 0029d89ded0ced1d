/*
 * Robolectric tests for OKR cycles. The first saves a custom-type cycle through OkrCreateActivity
 * and checks it on the backend. It then has OkrManagerSelectActivity filter down to that cycle and
 * return its id and name as the result. The second shows that a cycle with no type is refused by a
 * toast built from the type field's hint.
 */
package com.brarerix.hrm.okr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.okr.bean.OkrCycleListBean;
import com.brarerix.hrm.okr.create.OkrCreateActivity;
import com.brarerix.hrm.okr.manager.OkrManagerSelectActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * OKR 周期：新建的自定义周期保存后出现在周期选择里，搜索只留名称相符的周期，选中后带回它的 id；
 * 没选周期类型的不保存。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OkrCycleTest {

    @Before
    public void setUp() {
        // A backend and a signed-in user with a team are in place for each test.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void createdCycleIsOfferedByTheCyclePicker() {
        // The name carries a nanoTime suffix, so the listCycle query and the picker's filter find
        // only this cycle.
        String name = "2030年攻坚" + System.nanoTime() % 100000;
        OkrCreateActivity create = Robolectric.buildActivity(OkrCreateActivity.class).setup().get();
        // The type field opens a popup, and the custom entry is chosen by its string-resource
        // label.
        create.findViewById(R.id.tv_zq_select).performClick();
        String custom = create.getString(R.string.okr_create_zx_type_5);
        TestSupport.clickInLatestPopup(custom);
        assertEquals(custom, ((TextView) create.findViewById(R.id.tv_zq_select)).getText().toString());
        ((TextView) create.findViewById(R.id.et_input_zq_name)).setText(name);
        create.findViewById(R.id.btn_save).performClick();
        TestSupport.waitUntil("the cycle is saved", create::isFinishing);
        // The create screen must finish with RESULT_OK for its caller to refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // listCycle is filtered by the cycle's name, so exactly one record is expected back.
        JsonArray cycles = TestSupport.listOf(TestSupport.post("/api-hrm-salary/v1/hrm/okr/cycle/listCycle", TestSupport.record("cycleName", name)));
        assertEquals(1, cycles.size());
        JsonObject cycle = cycles.get(0).getAsJsonObject();
        // 自定义是第5种周期类型
        assertEquals(5, cycle.get("cycleType").getAsInt());

        // The OKR manager opens the picker with the cycle it shows.
        Intent intent = new Intent().putExtra("okr_manager_select_cycle_id", -1L);
        OkrManagerSelectActivity picker = Robolectric.buildActivity(OkrManagerSelectActivity.class, intent).setup().get();
        // Waits for the first load, because the filter below works on loaded data.
        TestSupport.waitUntil("the cycles are listed",
                () -> TestSupport.adapterOf(picker.getWindow().getDecorView(), R.id.recyclerView).getData().size() >= 1);
        ((TextView) picker.findViewById(R.id.et_input_content)).setText(name);
        // The row count is read right after setText, so the filter must apply at once.
        List<?> rows = TestSupport.adapterOf(picker.getWindow().getDecorView(), R.id.recyclerView).getData();
        assertEquals(1, rows.size());
        OkrCycleListBean shown = (OkrCycleListBean) rows.get(0);
        assertEquals(name, shown.getCycleName());

        // The item listener is called directly with a null adapter and view, selecting position 0.
        TestSupport.adapterOf(picker.getWindow().getDecorView(), R.id.recyclerView)
                .getOnItemClickListener().onItemClick(null, null, 0);
        picker.findViewById(R.id.btn_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // getLongExtra defaults to 0, so a missing id fails the comparison.
        assertEquals(cycle.get("id").getAsLong(), result.getLongExtra("okr_manager_select_cycle_id", 0));
        assertEquals(name, result.getStringExtra("okr_manager_select_cycle_name"));
    }

    @Test
    public void cycleWithoutTypeIsNotSaved() {
        OkrCreateActivity create = Robolectric.buildActivity(OkrCreateActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.et_input_zq_name)).setText("没有类型的周期");
        create.findViewById(R.id.btn_save).performClick();
        TextView type = create.findViewById(R.id.tv_zq_select);
        // The refusal toast is the type field's hint followed by the okr_create_zq_type string.
        assertEquals(type.getHint() + create.getString(R.string.okr_create_zq_type), ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }
}
