/*
 * Exercises the refund application flow against the test backend. setUp creates a fresh customer
 * and an 800.00 order for it. startForTheOrder drives the create screen through picking that
 * customer, that order, a contact and a date, and each test then types an amount and submits. The
 * fields customerName, customerId and orderName are reset before every test and read by both the
 * helper and the assertions. The second test depends on the first application it submits lowering
 * what the same order can still refund.
 */
package com.brarerix.crm.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.crm.common.select_my_order.SelectOrderActivity;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.model.result.refund.RefundManageListVO;
import com.brarerix.crm.refund.refund_manage.RefundManageActivity;
import com.brarerix.crm.refund.refund_manage_create.RefundCreateActivity;
import com.brarerix.oa.model.result.approval.WaitMyApproveVO;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * 退款：选了客户的订单的退款申请（可退金额是订单金额减去已申请的退款）提交后进入审批预览，并带着金额、日期和
 * 申请人出现在退款列表里，退款管理的“我发起的”里带着金额和客户；超过可退金额的退款不提交，金额改回可退金额。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RefundTest {

    /**
     * Suffixed in setUp with nanoTime modulo 100000, so rows from this run can be found by name
     * among the earlier rows in the shared backend.
     */
    private String customerName;
    /**
     * The id string the customer insert returns; both the order and the picked customer bean carry
     * it, which ties the order to the customer chosen on the create screen.
     */
    private String customerId;
    private String orderName;

    @Before
    public void setUp() {
        // The backend must be running and the user signed in before any post, and signing in fills
        // the SharedUtils values the assertions read later.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        customerName = "苏州精工机械有限公司" + System.nanoTime() % 100000;
        // The insert answers with the new id as a bare JSON string, hence getAsString.
        customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                TestSupport.record("customerName", customerName)).getAsString();
        orderName = "数控机床一批" + System.nanoTime() % 100000;
        // The order total of 800.00 is the starting point for every refundable amount these tests
        // check.
        TestSupport.post("/api-crm-deal/v1/crm/deal/saveOrder", TestSupport.record("orderAddDTO",
                TestSupport.record("orderName", orderName, "customerId", customerId, "orderTotalPrice", "800.00")));
    }

    @Test
    public void refundApplicationIsSubmitted() {
        RefundCreateActivity create = startForTheOrder();
        // With no refund yet applied to this order, the refundable amount equals the whole order
        // total.
        assertEquals("800.00", TestSupport.textOf(create.getWindow().getDecorView(), R.id.tv_can_refund_money));
        ((TextView) create.findViewById(R.id.et_refund_money)).setText("300.00");
        create.findViewById(R.id.btn_next).performClick();

        // Submission is asynchronous, so the test polls for the screen finishing instead of
        // asserting right after the click.
        TestSupport.waitUntil("the application is submitted", create::isFinishing);
        assertNotNull(shadowOf(create).getNextStartedActivity());
        RefundManageActivity list = Robolectric.buildActivity(RefundManageActivity.class).setup().get();
        // waitForItem polls the list and returns the row whose customer name matches, so refunds
        // left by other runs do not get in the way.
        RefundManageListVO.ListBean refund = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recycler_view,
                RefundManageListVO.ListBean::getCustomerName, customerName);
        assertEquals("300.00", refund.getRefundAmount());
        // The date typed with slashes comes back dash-separated with more after it, so only the
        // first ten characters are compared.
        assertEquals("2030-03-20", refund.getRefundDate().substring(0, 10));
        // The applicant shown is the signed-in user's name.
        assertEquals(SharedUtils.getUserName(), refund.getRefundBelongtoDesc());

        // 退款管理 (CRM-M11), as the home grid opens it: among mine, with its amount and customer
        View page = TestSupport.mineApprovals("1565750481980172");
        // The row is matched on the user's name plus the fixed suffix, and the synopsis list must
        // hold the amount first and the customer second, since list equality depends on order.
        WaitMyApproveVO.ListBean row = TestSupport.waitForItem(page, R.id.recycler_view,
                WaitMyApproveVO.ListBean::getApproveName, SharedUtils.getUserName() + "的退款申请");
        assertEquals(Arrays.asList("退款金额:300.00", "关联客户:" + customerName), row.getApproveSynopsis());
    }

    @Test
    public void refundAboveTheRefundableAmountIsRefused() {
        // A first application of 300.00 uses up part of the order's 800.00.
        RefundCreateActivity first = startForTheOrder();
        ((TextView) first.findViewById(R.id.et_refund_money)).setText("300.00");
        first.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the first application is submitted", first::isFinishing);

        // A second create screen for the same order must now reflect the refund already applied.
        RefundCreateActivity create = startForTheOrder();
        TextView money = create.findViewById(R.id.et_refund_money);
        money.setText("600");
        create.findViewById(R.id.btn_next).performClick();
        // The amount check runs on the click itself, so the toast is there to read without
        // waiting.
        assertEquals("申请退款金额不能大于可退款金额", ShadowToast.getTextOfLatestToast());
        // The typed 600 is replaced by what is left to refund: 800.00 order total minus the 300.00
        // already applied gives 500.00.
        assertEquals("500.00", money.getText().toString());
        // Pending work is drained first, so a submit that had slipped through would have finished
        // the screen before the check.
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    /**
     * The refund list's new application: the customer, then the order from the customer's orders (with the amount
     * it can still refund), a contact and the date.
     */
    private RefundCreateActivity startForTheOrder() {
        // setup runs the screen through create, start and resume.
        RefundCreateActivity create = Robolectric.buildActivity(RefundCreateActivity.class).setup().get();
        // 打开时会读审批人和草稿，等它们回来再填写
        TestSupport.settle();
        // Built the way the customer picker hands its choice back.
        ConsumerSelectVO.ListBean customer = new ConsumerSelectVO.ListBean();
        customer.setCustomerId(customerId);
        customer.setCustomerName(customerName);
        // pick taps the field and delivers this intent as the picker's result, under the extra key
        // the create screen reads.
        TestSupport.pick(create, R.id.tv_connect_consumer, new Intent().putExtra("consumer_up_consumer", customer));
        create.findViewById(R.id.tv_connect_order).performClick();
        // The order picker is started for a result; keeping that request lets the test both open
        // the picker and route its answer back to the same request.
        ShadowActivity.IntentForResult started = shadowOf(create).getNextStartedActivityForResult();
        SelectOrderActivity orders = TestSupport.show(SelectOrderActivity.class, started.intent);
        // The order list loads asynchronously; row 0 is checked once this run's order has
        // appeared, the customer having been created fresh with that one order.
        TestSupport.waitForItem(orders.getWindow().getDecorView(), R.id.recyclerView, OrderManageListVO.ListBean::getOrderName, orderName);
        TestSupport.clickInRow(orders.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.img_check);
        TestSupport.clickText(orders.getWindow().getDecorView(), "保存");
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is delivered to the create screen by hand with RESULT_OK.
        shadowOf(create).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(orders).getResultIntent());
        // The refundable amount is fetched after the order is chosen and reads "0" until it
        // arrives.
        TestSupport.waitUntil("the refundable amount is shown",
                () -> !"0".equals(TestSupport.textOf(create.getWindow().getDecorView(), R.id.tv_can_refund_money)));
        SelectContactListVO.ListBean contact = new SelectContactListVO.ListBean();
        // The contact is only a bean with a fixed id and name; no contact record is created for
        // it.
        contact.setContactsId("7001");
        contact.setContactsName("李四");
        TestSupport.pick(create, R.id.tv_contact, new Intent().putExtra("contact_list", contact));
        ((TextView) create.findViewById(R.id.tv_refund_date)).setText("2030/03/20");
        return create;
    }
}
