/*
 * Exercises the payment plan creation form for an order made in setUp, which keeps the customer
 * id, order name and order id in fields. startForOrder builds the form with the order's extras and
 * fills in the first date, a period count of 3 and an interval of 1. It leaves the interval unit
 * unset, so each test decides it. One test saves a monthly plan and follows it into the detail,
 * the plan list and the order picker; the others check the refusal without a unit and the cap on a
 * pasted period count.
 */
package com.brarerix.crm.payment_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanListVO;
import com.brarerix.crm.payment_plan.payment_plan.PaymentPlanActivity;
import com.brarerix.crm.payment_plan.payment_plan_create.PaymentPlanCreateActivity;
import com.brarerix.crm.payment_plan.payment_plan_detail.PaymentPlanDetailActivity;
import com.brarerix.crm.payment_plan.select_order_without_plan.SelectOrderWithoutPlanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 回款计划：按月分期的新计划保存后打开详情，详情按期列出每期的日期和金额；计划带着自己的 id、订单名、
 * 待回款状态和创建人出现在回款计划列表里，新建计划可选的订单里不再有它的订单；没选间隔单位时不提交；
 * 粘贴的期数过长时压到 100。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PaymentPlanTest {

    private String customerId;
    private String orderName;
    private String orderId;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                TestSupport.record("customerName", "苏州精工机械有限公司")).getAsString();
        // The suffix sets this order's name apart from others, so the detail and list lookups
        // match this plan.
        orderName = "数控机床一批" + System.nanoTime() % 100000;
        orderId = TestSupport.post("/api-crm-deal/v1/crm/deal/saveOrder", TestSupport.record("orderAddDTO",
                TestSupport.record("orderName", orderName, "customerId", customerId, "orderTotalPrice", "228000.00"))).getAsString();
    }

    @Test
    public void monthlyPlanIsSavedAndListed() {
        PaymentPlanCreateActivity create = startForOrder();
        ((RadioButton) create.findViewById(R.id.rb_month)).setChecked(true);
        create.findViewById(R.id.btn_next).performClick();

        // Saving finishes the form and starts the detail, whose intent is then taken from the
        // form's shadow.
        TestSupport.waitUntil("the plan is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(PaymentPlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        PaymentPlanDetailActivity plan = TestSupport.show(PaymentPlanDetailActivity.class, detail);
        // 第 2 期在首期一个月后，金额是订单金额的三分之一
        TestSupport.waitUntil("the periods are shown", () -> TestSupport.findText(plan.getWindow().getDecorView(), "2/3") != null);
        // 2030/05/01 plus one month interval gives 2030/06/01.
        assertNotNull(TestSupport.findText(plan.getWindow().getDecorView(), "2030/06/01"));
        // 228000.00 divided by 3 gives 76000.00, so the split is taken from the sale price, not
        // the 240000.00 original price.
        assertNotNull(TestSupport.findText(plan.getWindow().getDecorView(), "76000.00"));

        PaymentPlanActivity list = Robolectric.buildActivity(PaymentPlanActivity.class).setup().get();
        PaymentPlanListVO.ListBean listed = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recycler_view,
                PaymentPlanListVO.ListBean::getOrderId, orderId);
        // The listed plan's id must equal the id the form passed to the detail.
        assertEquals(detail.getStringExtra("payment_plan_id"), listed.getPlanId());
        assertEquals(orderName, listed.getViewBackPayPlanName());
        assertEquals("苏州精工机械有限公司", listed.getCustomerName());
        assertEquals("待回款", listed.getViewBackPayStatus());
        assertEquals(SharedUtils.getUserName(), listed.getCreateName());

        // 新建计划时选订单：客户的订单里只剩没有计划的
        String otherName = "刀具年度框架" + System.nanoTime() % 100000;
        // A second order of the same customer, which has no plan.
        TestSupport.post("/api-crm-deal/v1/crm/deal/saveOrder", TestSupport.record("orderAddDTO",
                TestSupport.record("orderName", otherName, "customerId", customerId, "orderTotalPrice", "56000.00")));
        SelectOrderWithoutPlanActivity orders = Robolectric.buildActivity(SelectOrderWithoutPlanActivity.class,
                new Intent().putExtra("source_code", 1).putExtra("consumer_id", customerId)).setup().get();
        // The first order now has a plan and must be left out, so the picker shows exactly one
        // row, the new order.
        TestSupport.waitForItem(orders.getWindow().getDecorView(), R.id.recyclerView, OrderManageListVO.ListBean::getOrderName, otherName);
        assertEquals(1, TestSupport.rowsOf(orders.getWindow().getDecorView(), R.id.recyclerView));
    }

    @Test
    public void planWithoutIntervalUnitIsRefused() {
        PaymentPlanCreateActivity create = startForOrder();
        create.findViewById(R.id.btn_next).performClick();
        // The toast is checked right after the click, before settle, so the unit check happens
        // during the click itself.
        assertEquals("请选择间隔时间单位", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    @Test
    public void pastedPeriodCountTooLongForANumberIsCapped() {
        TextView periods = startForOrder().findViewById(R.id.et_payment_no);
        // 12345678901 has 11 digits and is above Integer.MAX_VALUE; the field must turn it into
        // 100.
        periods.setText("12345678901");
        assertEquals("100", periods.getText().toString());
    }

    private PaymentPlanCreateActivity startForOrder() {
        // The form takes the customer, the order and the order's original and sale prices from
        // these extras.
        Intent intent = new Intent().putExtra("source_code", 1)
                .putExtra("consumer_id", customerId).putExtra("consumer_name", "苏州精工机械有限公司")
                .putExtra("order_id", orderId).putExtra("order_title", orderName)
                .putExtra("order_old_price", "240000.00").putExtra("order_sale_price", "228000.00");
        PaymentPlanCreateActivity create = Robolectric.buildActivity(PaymentPlanCreateActivity.class, intent).setup().get();
        ((TextView) create.findViewById(R.id.tv_payment_date)).setText("2030/05/01");
        ((TextView) create.findViewById(R.id.et_payment_no)).setText("3");
        ((TextView) create.findViewById(R.id.et_payment_interval_time)).setText("1");
        // Returned filled in but not saved; each test finishes the input itself.
        return create;
    }
}
