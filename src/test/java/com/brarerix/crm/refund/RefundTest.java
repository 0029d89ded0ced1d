package com.brarerix.crm.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.crm.model.result.order.OrderDetailVO;
import com.brarerix.crm.refund.refund_manage_create.RefundCreateActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 退款：从订单发起的退款申请提交后进入审批预览并保存；超过可退金额的退款不提交，金额改回可退金额。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RefundTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void refundApplicationIsSubmitted() {
        RefundCreateActivity create = startFromOrder();
        ((TextView) create.findViewById(R.id.et_refund_money)).setText("300.00");
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the application is submitted", create::isFinishing);
        assertNotNull(shadowOf(create).getNextStartedActivity());
        JsonArray saved = TestSupport.listOf(TestSupport.post("/api-approve/v1/oa/approve/crm/queryRefundList", new JsonObject()));
        JsonObject refund = saved.get(0).getAsJsonObject();
        assertEquals("6001", refund.get("orderId").getAsString());
        assertEquals("5001", refund.get("customerId").getAsString());
    }

    @Test
    public void refundAboveTheRefundableAmountIsRefused() {
        RefundCreateActivity create = startFromOrder();
        TextView money = create.findViewById(R.id.et_refund_money);
        money.setText("600");
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("申请退款金额不能大于可退款金额", ShadowToast.getTextOfLatestToast());
        assertEquals("500.00", money.getText().toString());
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    private static RefundCreateActivity startFromOrder() {
        OrderDetailVO order = new Gson().fromJson("{\"orderId\":\"6001\",\"orderName\":\"数控机床一批\","
                + "\"customerId\":\"5001\",\"customerName\":\"苏州精工机械有限公司\","
                + "\"orderStandardPrice\":\"800.00\",\"orderTotalPrice\":\"800.00\"}", OrderDetailVO.class);
        Intent intent = new Intent().putExtra("source_code", 2).putExtra("order_bean", order).putExtra("title", "500.00");
        RefundCreateActivity create = Robolectric.buildActivity(RefundCreateActivity.class, intent).setup().get();
        // 打开时会读审批人和草稿，等它们回来再填写
        TestSupport.settle();
        SelectContactListVO.ListBean contact = new SelectContactListVO.ListBean();
        contact.setContactsId("7001");
        contact.setContactsName("李四");
        TestSupport.pick(create, R.id.tv_contact, new Intent().putExtra("contact_list", contact));
        ((TextView) create.findViewById(R.id.tv_refund_date)).setText("2030/03/20");
        return create;
    }
}
