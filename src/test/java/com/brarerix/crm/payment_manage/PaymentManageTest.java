package com.brarerix.crm.payment_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.payment_manage.PaymentManageListVO;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;
import com.brarerix.crm.payment_manage.payment_manage.PaymentManageActivity;
import com.brarerix.crm.payment_manage.payment_manage_create.PaymentManageCreateActivity;
import com.brarerix.crm.payment_manage.payment_manage_detail.PaymentManageDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 回款：按回款计划的一期登记的回款保存后打开详情，并出现在回款列表里；没选回款期次时不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PaymentManageTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void paymentOfAPlanPeriodIsSavedAndListed() {
        PaymentManageCreateActivity create = openCreate("6101");
        // 回款期次页带回第 2 期
        PaymentPlanDetailVO.SetBackPayPlanBean period = new PaymentPlanDetailVO.SetBackPayPlanBean();
        period.setPlanBackPayTime("2030/06/01");
        period.setPlanBackPayMoney("76000.00");
        TestSupport.pick(create, R.id.tv_payment_num,
                new Intent().putExtra("payment_manage_position", 2).putExtra("payment_manage_bean", period));
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the payment is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(PaymentManageDetailActivity.class.getName(), detail.getComponent().getClassName());

        PaymentManageActivity list = Robolectric.buildActivity(PaymentManageActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.recycler_view);
        TestSupport.waitUntil("the payment is listed", () -> adapter.getData().size() > 0);
        PaymentManageListVO.ListBean payment = (PaymentManageListVO.ListBean) adapter.getData().get(0);
        assertEquals(detail.getStringExtra("payment_manage_id"), payment.getBackPayRecordId());
        assertEquals("76000.00", payment.getBackPayMoney());
    }

    @Test
    public void paymentWithoutAPeriodIsRefused() {
        PaymentManageCreateActivity create = openCreate("6102");
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.settle();
        assertEquals("请选择回款期次", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    /**
     * The new payment form as a payment plan's detail opens it.
     */
    private static PaymentManageCreateActivity openCreate(String planId) {
        PaymentPlanDetailVO plan = new PaymentPlanDetailVO();
        plan.setPlanId(planId);
        plan.setCustomerId("5001");
        plan.setCustomerName("苏州精工机械有限公司");
        plan.setOrderId("6001");
        plan.setOrderName("数控机床一批");
        return Robolectric.buildActivity(PaymentManageCreateActivity.class,
                new Intent().putExtra("payment_plan_bean", plan)).setup().get();
    }
}
