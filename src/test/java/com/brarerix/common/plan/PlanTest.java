package com.brarerix.common.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.TypeCode;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PlanListBean;
import com.brarerix.common.plan.plan_manager.PlanManagerActivity;
import com.brarerix.common.plan.work_plan_detail.WorkPlanDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 计划管理：团队的工作计划列出，点开进入该计划的详情。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlanTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void planIsListedAndOpened() {
        JsonObject plan = new JsonObject();
        plan.addProperty("planName", "三月市场推广计划");
        plan.addProperty("planType", TypeCode.PLAN_TYPE_WORK);
        plan.addProperty("targetPeriod", "2030-03");
        String id = TestSupport.post("/api-crm-plan/v1/crm/plan/insertWork", plan).getAsJsonObject().get("id").getAsString();

        PlanManagerActivity list = Robolectric.buildActivity(PlanManagerActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(root, R.id.recyclerView);
        TestSupport.waitUntil("the plan is listed", () -> adapter.getData().size() > 0);
        assertEquals("三月市场推广计划", ((PlanListBean) adapter.getData().get(0)).getPlanName());

        adapter.getOnItemClickListener().onItemClick(adapter, root, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkPlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("plan_id"));
    }
}
