/*
 * Checks invoice applications on Robolectric. Customers and orders are posted straight to the
 * backend that TestSupport starts, InvoiceCreateActivity is filled and submitted, and
 * InvoiceManagerActivity is then opened to find the invoice by its order. Each test calls settle
 * after opening the create screen, because the screen loads approvers and a draft when it opens.
 * The draft test saves through the 保存 action and then opens a second create screen with no extras,
 * so every value it shows must come from the draft.
 */
package com.brarerix.crm.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.invoice.invoice_create.InvoiceCreateActivity;
import com.brarerix.crm.invoice.invoie_manager.InvoiceManagerActivity;
import com.brarerix.crm.invoice.model.result.InvoiceListBean;
import com.brarerix.crm.model.result.order.OrderDetailVO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 开票：从客户发起、选了订单的开票申请提交后进入审批预览，并带着订单、金额、发票类型和申请人出现在发票列表里；
 * 右上角“保存”存下的草稿在下次打开开票申请时填回。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InvoiceTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void invoiceApplicationIsSubmitted() {
        // Text and names carry the nanoTime remainder, so a lookup by order name matches only this
        // run's invoice.
        String content = "技术服务费" + System.nanoTime() % 100000;
        // The customer insert answers with the new id as a string, which both the order and the
        // intent use.
        String customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                TestSupport.record("customerName", "苏州精工机械有限公司")).getAsString();
        String orderName = "数控机床一批" + System.nanoTime() % 100000;
        // saveOrder takes the order nested under orderAddDTO and answers with the order id.
        String orderId = TestSupport.post("/api-crm-deal/v1/crm/deal/saveOrder", TestSupport.record("orderAddDTO",
                TestSupport.record("orderName", orderName, "customerId", customerId, "orderTotalPrice", "228000.00"))).getAsString();
        Intent intent = new Intent().putExtra("consumer_id", customerId).putExtra("consumer_name", "苏州精工机械有限公司");
        InvoiceCreateActivity create = Robolectric.buildActivity(InvoiceCreateActivity.class, intent).setup().get();
        // 打开时会读审批人和草稿，等它们回来再填写
        TestSupport.settle();
        // A list bean with only id and name, as an order picker returns it; pick delivers it as
        // the result of tapping tv_order.
        OrderManageListVO.ListBean order = new OrderManageListVO.ListBean();
        order.setOrderId(orderId);
        order.setOrderName(orderName);
        TestSupport.pick(create, R.id.tv_order, new Intent().putExtra("order_bean", order));
        ((TextView) create.findViewById(R.id.tv_invoice_amount)).setText("1000.00");
        ((TextView) create.findViewById(R.id.tv_invoice_content)).setText(content);
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the application is submitted", create::isFinishing);
        // The submit starts another screen before this one finishes.
        assertNotNull(shadowOf(create).getNextStartedActivity());
        InvoiceManagerActivity list = Robolectric.buildActivity(InvoiceManagerActivity.class).setup().get();
        // waitForItem polls the list until a row's order name matches, then returns that row.
        InvoiceListBean invoice = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recyclerView,
                InvoiceListBean::getOrderName, orderName);
        assertEquals("1000.00", invoice.getInvoiceAmount());
        // This test never picks an invoice type, so the listed type is the one the form starts
        // with, and the applicant is the signed-in user.
        assertEquals("增值税专用发票", invoice.getInvoiceTypeDesc());
        assertEquals(SharedUtils.getUserName(), invoice.getInvoiceBelongtoDesc());
    }

    @Test
    public void invoiceFromAnOrderIsListedWithItsOrderAndDate() {
        String content = "设备安装费" + System.nanoTime() % 100000;
        String customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                TestSupport.record("customerName", "常州恒力电机有限公司")).getAsString();
        String orderName = "伺服电机一批" + System.nanoTime() % 100000;
        String orderId = TestSupport.post("/api-crm-deal/v1/crm/deal/saveOrder", TestSupport.record("orderAddDTO",
                TestSupport.record("orderName", orderName, "customerId", customerId, "orderTotalPrice", "56000.00"))).getAsString();
        // 订单详情“开票”带着这张订单打开
        OrderDetailVO order = new Gson().fromJson(new Gson().toJson(TestSupport.record("orderId", orderId,
                "orderName", orderName, "customerId", customerId, "customerName", "常州恒力电机有限公司")), OrderDetailVO.class);
        // order_bean carries an OrderDetailVO built by a Gson round trip with only the order id,
        // name and customer fields set, as the order detail screen would pass it.
        InvoiceCreateActivity create = Robolectric.buildActivity(InvoiceCreateActivity.class,
                new Intent().putExtra("order_bean", order)).setup().get();
        TestSupport.settle();
        // pickDate returns the date text it set, which the listed invoice must show unchanged.
        String date = TestSupport.pickDate(create, R.id.et_invoice_date);
        ((TextView) create.findViewById(R.id.tv_invoice_amount)).setText("500.00");
        ((TextView) create.findViewById(R.id.tv_invoice_content)).setText(content);
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the application is submitted", create::isFinishing);
        InvoiceManagerActivity list = Robolectric.buildActivity(InvoiceManagerActivity.class).setup().get();
        InvoiceListBean invoice = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recyclerView,
                InvoiceListBean::getOrderId, orderId);
        assertEquals(orderName, invoice.getOrderName());
        assertEquals("常州恒力电机有限公司", invoice.getCustomerName());
        assertEquals(date, invoice.getInvoiceDate());
    }

    @Test
    public void draftIsRestoredOnTheNextOpening() {
        String content = "软件维护费" + System.nanoTime() % 100000;
        Intent intent = new Intent().putExtra("consumer_id", "5002").putExtra("consumer_name", "无锡精密铸造厂");
        InvoiceCreateActivity first = Robolectric.buildActivity(InvoiceCreateActivity.class, intent).setup().get();
        TestSupport.settle();
        ((TextView) first.findViewById(R.id.tv_invoice_amount)).setText("800.00");
        ((TextView) first.findViewById(R.id.tv_invoice_content)).setText(content);
        // Saving shows the 保存草稿成功 toast; waiting for it ensures a stored draft exists before the
        // second screen opens.
        TestSupport.clickText(first.getWindow().getDecorView(), "保存");
        TestSupport.waitUntil("the draft is saved", () -> "保存草稿成功".equals(ShadowToast.getTextOfLatestToast()));

        // Opened with no extras, so the customer, amount and content shown can only have come back
        // from the draft.
        InvoiceCreateActivity again = Robolectric.buildActivity(InvoiceCreateActivity.class).setup().get();
        TextView restored = again.findViewById(R.id.tv_invoice_content);
        TestSupport.waitUntil("the draft is restored", () -> content.contentEquals(restored.getText()));
        assertEquals("800.00", ((TextView) again.findViewById(R.id.tv_invoice_amount)).getText().toString());
        assertEquals("无锡精密铸造厂", ((TextView) again.findViewById(R.id.tv_customer)).getText().toString());
    }
}
