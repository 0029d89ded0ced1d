/*
 * Covers CreateOrderActivity on Robolectric, with setUp inserting a customer before every test.
 * orderWithAQuote opens the screen as launched from that customer, delivers a quote through
 * onNewIntent, and types the order's name and sign date. The tests then submit and read the order
 * back from OrderManageActivity or from the backend's order list. The refusal test skips the quote
 * and expects a toast while the screen stays open.
 */
package com.brarerix.crm.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.model.result.product.PriceIntentModel;
import com.brarerix.crm.order.order_create.CreateOrderActivity;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.order.order_manage.OrderManageActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 订单：从客户新建、关联了报价单的订单保存后打开详情，并带着客户名、签单日期、负责人和待回款金额出现在订单列表里。
 * 没有关联报价单的订单不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OrderTest {

    /**
     * Set anew by setUp before each test, so each test builds its order on a freshly inserted
     * customer.
     */
    private String customerId;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                TestSupport.record("customerName", "苏州精工机械有限公司")).getAsString();
    }

    @Test
    public void orderWithAQuoteIsSavedAndListed() {
        // The nanoTime remainder makes the order name unique to this run, so the lookups by name
        // find this order.
        String name = "数控机床一批" + System.nanoTime() % 100000;
        CreateOrderActivity create = orderWithAQuote(name);
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the order is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        // After saving, the screen goes on to the new order's detail, whose order_id extra is
        // matched against the listed order below.
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());

        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class).setup().get();
        OrderManageListVO.ListBean order = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recycler_view,
                OrderManageListVO.ListBean::getOrderName, name);
        assertEquals(detail.getStringExtra("order_id"), order.getOrderId());
        // The total equals the quote's reportPriceAllMoney of 228000.00, not its orderAllMoney of
        // 240000.00.
        assertEquals("228000.00", order.getOrderTotalPrice());
        assertEquals("苏州精工机械有限公司", order.getCustomerName());
        // substring(0, 10) keeps only the date part of signBillTime, dropping any time after it.
        assertEquals("2030/04/15", order.getSignBillTime().substring(0, 10));
        assertEquals(SharedUtils.getUserName(), order.getJoinUserName());
        // No payment has been recorded, so the whole 228000.00 total is still uncollected.
        assertEquals("228000.00", order.getUncollectedAmount());
    }

    @Test
    public void followTaskOfAnOrderKeepsItsTime() {
        String name = "数控机床一批" + System.nanoTime() % 100000;
        CreateOrderActivity create = orderWithAQuote(name);
        // 下次跟进任务：跟进时间选择器带时分
        ((CompoundButton) create.findViewById(R.id.switch_create_next_task)).setChecked(true);
        ((TextView) create.findViewById(R.id.tv_follow_time)).setText("2030/04/20 14:30");
        ((TextView) create.findViewById(R.id.et_follow_content)).setText("回访确认交付时间");
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the order is saved", create::isFinishing);
        // Reads one page of up to 100 orders and picks out the one with this run's name.
        JsonObject order = TestSupport.recordWith(TestSupport.post("/api-crm-deal/v1/crm/deal/queryOrderList",
                TestSupport.record("pageNum", 1, "pageSize", 100)), "orderName", name);
        // The next-follow time is stored with its hours and minutes in saveNextFollowDTO.
        assertEquals("2030/04/20 14:30", order.getAsJsonObject("saveNextFollowDTO").get("nextFollowTime").getAsString());
    }

    @Test
    public void orderWithoutAQuoteIsRefused() {
        Intent intent = new Intent().putExtra("source_code", 2)
                .putExtra("consumer_id", customerId).putExtra("consumer_name", "苏州精工机械有限公司");
        CreateOrderActivity create = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();
        ((TextView) create.findViewById(R.id.et_order_name)).setText("数控机床一批");
        ((TextView) create.findViewById(R.id.tv_sign_date)).setText("2030/04/15");
        create.findViewById(R.id.btn_next).performClick();

        // settle lets the click's handling run before the toast and the finishing state are read.
        TestSupport.settle();
        assertEquals("请关联报价单", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    /**
     * The new-order screen of the customer, back from a confirmed quote, with the order's name and sign date typed.
     */
    private CreateOrderActivity orderWithAQuote(String name) {
        // source_code 2 with the customer's id and name, the extras the screen is opened with from
        // a customer.
        Intent intent = new Intent().putExtra("source_code", 2)
                .putExtra("consumer_id", customerId).putExtra("consumer_name", "苏州精工机械有限公司");
        ActivityController<CreateOrderActivity> controller = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup();
        CreateOrderActivity create = controller.get();
        // 报价页确认后带着报价合计回到本页
        PriceIntentModel quote = new PriceIntentModel();
        quote.setOrderAllMoney("240000.00");
        quote.setReportPriceAllMoney("228000.00");
        quote.setProductAllNum("2");
        // Delivers the quote totals through onNewIntent to the existing screen, the way the screen
        // receives them when the quote page is confirmed.
        controller.newIntent(new Intent().putExtra("order_bean", quote));
        ((TextView) create.findViewById(R.id.et_order_name)).setText(name);
        ((TextView) create.findViewById(R.id.tv_sign_date)).setText("2030/04/15");
        return create;
    }
}
