/*
 * Drives the payment screens end to end against a backend that is started and signed in before
 * each test. setUp creates a customer, an order and a three-period plan, and keeps the order name
 * and plan id in fields. startFromPlan opens the plan detail, taps its add button and builds the
 * payment form from the intent that tap started, so every test begins at the same form. The tests
 * then either record a payment for one period and check the list, the plan and the detail link, or
 * check that the form stays open when input is missing or cleared.
 */
package com.brarerix.crm.payment_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brarerix.TestSupport;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.payment_manage.PaymentManageListVO;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;
import com.brarerix.crm.payment_manage.payment_manage.PaymentManageActivity;
import com.brarerix.crm.payment_manage.payment_manage_create.PaymentManageCreateActivity;
import com.brarerix.crm.payment_manage.payment_manage_detail.PaymentManageDetailActivity;
import com.brarerix.crm.payment_manage.select_payment_plan_one.SelectPaymentPlanOneActivity;
import com.brarerix.crm.payment_plan.payment_plan_detail.PaymentPlanDetailActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * 回款：在回款计划详情里按当期登记的回款保存后回到计划，那一期记为已回款；回款带着订单名、日期和登记人
 * 出现在回款列表里，点开是它的详情；没选回款期次时不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PaymentManageTest {

    /**
     * Name of the order made in setUp; the plan detail, the payment list row and its record title
     * are all found by this text.
     */
    private String orderName;
    /**
     * Id returned by the plan insert; startFromPlan hands it to the plan detail, and the payment
     * test reads the plan back from the backend by it.
     */
    private String planId;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        String customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                TestSupport.record("customerName", "苏州精工机械有限公司")).getAsString();
        // The nanoTime suffix sets this order's name apart from other orders, so text lookups
        // match only this one.
        orderName = "数控机床一批" + System.nanoTime() % 100000;
        String orderId = TestSupport.post("/api-crm-deal/v1/crm/deal/saveOrder", TestSupport.record("orderAddDTO",
                TestSupport.record("orderName", orderName, "customerId", customerId, "orderTotalPrice", "228000.00"))).getAsString();
        // 按月三期、首期 2030/05/01 的计划，如新建计划页保存的
        planId = TestSupport.post("/api-crm-backpay/v1/crm/backPay/addBackPayPlan", TestSupport.record(
                "customerId", customerId, "orderId", orderId, "orderTotalPrice", "228000.00",
                "firstBackPayTime", 1903824000000L, "backPayPeriods", 3, "intervalTimeNum", 1, "intervalTimeUnit", 0))
                .getAsString();
    }

    @Test
    public void paymentOfAPlanPeriodIsSavedAndListed() {
        PaymentManageCreateActivity create = startFromPlan();
        create.findViewById(R.id.tv_payment_num).performClick();
        // The period picker is started for a result; its intent is kept so the picked period can
        // be delivered back to the form further down.
        ShadowActivity.IntentForResult periods = shadowOf(create).getNextStartedActivityForResult();
        // Each call pops one recorded started intent, so the loop ends once the form's queue is
        // empty.
        while (shadowOf(create).getNextStartedActivity() != null) {
            // the screens started so far: the plan's payment form and its period picker
        }
        // Robolectric does not launch the picker on its own, so it is shown from the captured
        // intent.
        SelectPaymentPlanOneActivity select = TestSupport.show(SelectPaymentPlanOneActivity.class, periods.intent);
        // Three rows are expected because setUp's plan has three periods.
        TestSupport.waitUntil("the periods are listed", () -> TestSupport.rowsOf(select.getWindow().getDecorView(), R.id.recyclerView) == 3);
        // Row 0 is the first period, dated 2030/05/01, which is the date the payment list shows
        // later.
        TestSupport.clickRow(select.getWindow().getDecorView(), R.id.recyclerView, 0);
        // Handing the picker's result intent to the form's pending request fills in the chosen
        // period before saving.
        shadowOf(create).receiveResult(periods.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        create.findViewById(R.id.btn_next).performClick();

        // 回到计划详情
        TestSupport.waitUntil("the payment is saved", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        PaymentManageActivity list = Robolectric.buildActivity(PaymentManageActivity.class).setup().get();
        PaymentManageListVO.ListBean payment = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recycler_view,
                PaymentManageListVO.ListBean::getViewBackPayRecordName, orderName);
        // 228000.00 split over three periods gives 76000.00 for the first one.
        assertEquals("76000.00", payment.getBackPayMoney());
        assertEquals("2030/05/01", payment.getBackPayTime());
        assertEquals(SharedUtils.getUserName(), payment.getCreateByName());
        // The plan is read back from the backend rather than the screen, to see the paid period's
        // status and the plan's current period.
        JsonObject plan = TestSupport.get("/api-crm-backpay/v1/crm/backPay/queryBackPayPlanInfo", "planId", planId)
                .getAsJsonObject();
        assertEquals(250002, plan.getAsJsonArray("setBackPayPlan").get(0).getAsJsonObject().get("backPayStatus").getAsInt());
        // With period 1 paid, the plan's current period moves on to 2.
        assertEquals(2, plan.get("currentPeriods").getAsInt());

        // Tapping the row that shows the order name must open the detail with the same record id
        // the list item holds.
        TestSupport.clickRowShowing(list.getWindow().getDecorView(), R.id.recycler_view, orderName);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PaymentManageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(payment.getBackPayRecordId(), detail.getStringExtra("payment_manage_id"));
    }

    @Test
    public void paymentWithoutAPeriodIsRefused() {
        PaymentManageCreateActivity create = startFromPlan();
        // No period has been picked, so saving must raise the period toast and leave the form
        // open.
        create.findViewById(R.id.btn_next).performClick();

        // settle lets pending work run, so a late finish would still be caught by the assert.
        TestSupport.settle();
        assertEquals("请选择回款期次", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void noticePeoplePickedAwayLeaveOnlyTheAddCell() {
        PaymentManageCreateActivity create = startFromPlan();
        // Feeds the signed-in user to the form as the only notice person, using the form's request
        // code.
        TestSupport.pickPerson(ActivityCode.EVENT_CODE_PAYMENT_MANAGE_SELECT_NOTICE_PERSON, TestSupport.person(Long.parseLong(SharedUtils.getUserId()), SharedUtils.getUserName()));
        TestSupport.settle();
        // Two cells: the picked person plus the trailing add cell.
        assertEquals(2, TestSupport.rowsOf(create.getWindow().getDecorView(), R.id.rv_notice_person));

        // 再次选择通知人员时一个也不选
        EventBusMode<ArrayList<QueryTeamOrgEmpTreeResult>> none = new EventBusMode<>(EventBusType.SELECT_PERSON);
        // An empty selection sent with the same request code replaces the people picked before.
        none.setMode(new ArrayList<>());
        none.setRequestCode(ActivityCode.EVENT_CODE_PAYMENT_MANAGE_SELECT_NOTICE_PERSON);
        EventBus.getDefault().post(none);
        TestSupport.settle();
        // Only the add cell remains; the list keeps it even with nobody picked.
        assertEquals(1, TestSupport.rowsOf(create.getWindow().getDecorView(), R.id.rv_notice_person));
    }

    /**
     * The plan's detail, and its "add a payment" button.
     */
    private PaymentManageCreateActivity startFromPlan() {
        // The plan detail loads by the id extra; the test waits for the order name to appear
        // before tapping its create button.
        PaymentPlanDetailActivity plan = Robolectric.buildActivity(PaymentPlanDetailActivity.class,
                new Intent().putExtra("payment_plan_id", planId)).setup().get();
        TestSupport.waitUntil("the plan is shown", () -> TestSupport.findText(plan.getWindow().getDecorView(), orderName) != null);
        plan.findViewById(R.id.iv_create).performClick();
        ShadowActivity.IntentForResult started = shadowOf(plan).getNextStartedActivityForResult();
        // The started intent must carry the plan as a serialized PaymentPlanDetailVO with this
        // plan's id; the form is then built from that same intent.
        assertEquals(planId, ((PaymentPlanDetailVO) started.intent.getSerializableExtra("payment_plan_bean")).getPlanId());
        return Robolectric.buildActivity(PaymentManageCreateActivity.class, started.intent).setup().get();
    }
}
