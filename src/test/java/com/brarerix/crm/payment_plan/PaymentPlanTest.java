package com.brarerix.crm.payment_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanListVO;
import com.brarerix.crm.payment_plan.payment_plan.PaymentPlanActivity;
import com.brarerix.crm.payment_plan.payment_plan_create.PaymentPlanCreateActivity;
import com.brarerix.crm.payment_plan.payment_plan_detail.PaymentPlanDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 回款计划：按月分期的新计划保存后打开详情，并出现在回款计划列表里；没选间隔单位时不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PaymentPlanTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void monthlyPlanIsSavedAndListed() {
        PaymentPlanCreateActivity create = startForOrder();
        ((RadioButton) create.findViewById(R.id.rb_month)).setChecked(true);
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the plan is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(PaymentPlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject saved = TestSupport.listOf(TestSupport.post("/api-crm-backpay/v1/crm/backPay/queryBackPayPlanList",
                new JsonObject())).get(0).getAsJsonObject();
        assertEquals(0, saved.get("intervalTimeUnit").getAsInt());
        assertEquals(3, saved.get("backPayPeriods").getAsInt());

        PaymentPlanActivity list = Robolectric.buildActivity(PaymentPlanActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.recycler_view);
        TestSupport.waitUntil("the plan is listed", () -> adapter.getData().size() > 0);
        assertEquals("6001", ((PaymentPlanListVO.ListBean) adapter.getData().get(0)).getOrderId());
    }

    @Test
    public void planWithoutIntervalUnitIsRefused() {
        PaymentPlanCreateActivity create = startForOrder();
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择间隔时间单位", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    private static PaymentPlanCreateActivity startForOrder() {
        Intent intent = new Intent().putExtra("source_code", 1)
                .putExtra("consumer_id", "5001").putExtra("consumer_name", "苏州精工机械有限公司")
                .putExtra("order_id", "6001").putExtra("order_title", "数控机床一批")
                .putExtra("order_old_price", "240000.00").putExtra("order_sale_price", "228000.00");
        PaymentPlanCreateActivity create = Robolectric.buildActivity(PaymentPlanCreateActivity.class, intent).setup().get();
        ((TextView) create.findViewById(R.id.tv_payment_date)).setText("2030/05/01");
        ((TextView) create.findViewById(R.id.et_payment_no)).setText("3");
        ((TextView) create.findViewById(R.id.et_payment_interval_time)).setText("1");
        return create;
    }
}
