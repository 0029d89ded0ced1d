/*
 * Tests the reimbursement screens against the test backend. The create screen is filled by handing
 * it the results its pickers would send, either the chosen costs as a JSON string with two totals
 * or a picked customer, and is then submitted. Saved claims are read back through the expense list
 * endpoint or the user's own approvals list. The amounts screen is tested on its own for the total
 * it hands back, and two tests check that a claim missing its amount or its costs is refused with
 * a toast. The tests share no fields, and each signs in afresh in setUp.
 */
package com.brarerix.crm.reimburse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.reimburse.reimburse_cost_money.ReimburseCostMoneyActivity;
import com.brarerix.crm.reimburse.reimburse_create.ReimburseCreateActivity;
import com.brarerix.oa.model.result.approval.WaitMyApproveVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 报销：带着选好的费用和选人页选的审批人、抄送人提交的报销申请进入审批预览，申请带着费用明细、合计和审批人、
 * 抄送人保存；关联客户的报销没填金额时不提交，提交后在报销管理的“我发起的”里带着报销金额和客户；没选费用时不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReimburseTest {

    @Before
    public void setUp() {
        // The backend must be up and the user signed in before the screens load, since they read
        // the approvers and the user's details.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void reimbursementWithChosenCostsIsSubmitted() {
        // The controller is kept, not just the activity, because the cost picker's result reaches
        // the screen through newIntent.
        ActivityController<ReimburseCreateActivity> controller = Robolectric.buildActivity(ReimburseCreateActivity.class).setup();
        ReimburseCreateActivity create = controller.get();
        // 打开时会读审批人和草稿，等它们回来再填写
        TestSupport.settle();
        // 费用选择页带回选中的费用（JSON）与合计
        controller.newIntent(new Intent()
                .putExtra("reimburse_list", "[{\"costId\":\"8001\",\"costName\":\"上门拜访交通费\",\"customerId\":\"5001\","
                        + "\"customerName\":\"苏州精工机械有限公司\",\"costAmount\":\"356.50\",\"costTrueAmount\":\"300.00\","
                        + "\"costDate\":\"2030/03/12 09:30\"}]")
                .putExtra("reimburse_cost_money", "356.50")
                .putExtra("reimburse_money", "300.00"));
        // 审批人 and 抄送人: the user, picked in the member picker
        TestSupport.pickApprovalPerson(create, R.id.recyclerView_approval_person, SharedUtils.getUserName());
        // The copy-to person is picked in its own list the same way as the approver.
        TestSupport.pickApprovalPerson(create, R.id.recyclerView_copy_to_person, SharedUtils.getUserName());
        create.findViewById(R.id.btn_next).performClick();

        // Submission is asynchronous; a finishing screen shows the save went through.
        TestSupport.waitUntil("the application is submitted", create::isFinishing);
        assertNotNull(shadowOf(create).getNextStartedActivity());
        // The first claim the expense list returns is taken to be the one just submitted.
        JsonArray saved = TestSupport.listOf(TestSupport.post("/api-approve/v1/oa/approve/crm/queryExpenseList", new JsonObject()));
        JsonObject claim = saved.get(0).getAsJsonObject();
        // approvers comes back as a single id string, while recipients is an array whose first
        // entry is the user id.
        assertEquals(SharedUtils.getUserId(), claim.get("approvers").getAsString());
        assertEquals(SharedUtils.getUserId(), claim.getAsJsonArray("recipients").get(0).getAsString());
        // The claim stores the 300.00 passed as reimburse_money, not the 356.50 cost total.
        assertEquals("300.00", claim.get("trueExpenseMoney").getAsString());
        // The department id is kept as a string in SharedUtils, so it is parsed to a long to
        // compare with the numeric field.
        assertEquals(Long.parseLong(SharedUtils.getDepartmentId()), claim.get("expenseOrganizationId").getAsLong());
        JsonObject cost = claim.getAsJsonArray("cost").get(0).getAsJsonObject();
        assertEquals("8001", cost.get("costId").getAsString());
        // The saved cost keeps the 300.00 reimbursement amount taken from the JSON given to the
        // screen.
        assertEquals("300.00", cost.get("costTrueAmount").getAsString());
    }

    @Test
    public void costAmountsAlreadyEnteredAreTotalledAndSaved() {
        // the costs come back to the amounts page with the reimbursement amounts entered before
        ReimburseCostMoneyActivity money = Robolectric.buildActivity(ReimburseCostMoneyActivity.class, new Intent()
                .putExtra("reimburse_list", "[{\"costId\":\"8001\",\"costName\":\"上门拜访交通费\",\"costAmount\":\"356.50\","
                        + "\"costTrueAmount\":\"300.00\"},{\"costId\":\"8002\",\"costName\":\"客户招待餐费\","
                        + "\"costAmount\":\"120.00\",\"costTrueAmount\":\"56.50\"}]")).setup().get();
        // The total adds the amounts already entered, 300.00 plus 56.50, giving 356.50; it does
        // not add the costAmount values, which would give 476.50.
        assertEquals("356.50", TestSupport.textOf(money.getWindow().getDecorView(), R.id.tv_reimburse_money));

        // 保存 without edits hands that total back to the application
        money.findViewById(R.id.tv_save).performClick();
        // Saving starts the next screen with the total as an extra, so the intent is read from the
        // started activities rather than from a result.
        Intent saved = shadowOf(money).getNextStartedActivity();
        // The total is put as a CharSequence extra, so String.valueOf turns it into text for the
        // comparison.
        assertEquals("356.50", String.valueOf(saved.getCharSequenceExtra("reimburse_money")));
    }

    @Test
    public void reimbursementsForACustomerShowTheirAmountAndCustomer() {
        // A fresh customer per run, so its name picks out this test's rows in the approvals list.
        String customerName = "常州精密轴承厂" + System.nanoTime() % 100000;
        String customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                TestSupport.record("customerName", customerName)).getAsString();
        // Two applications with different amounts, so the list must show each one with its own
        // amount.
        for (String amount : new String[]{"320.00", "1580.00"}) {
            ReimburseCreateActivity create = Robolectric.buildActivity(ReimburseCreateActivity.class).setup().get();
            // Lets the approvers and draft loaded on opening arrive before the form is touched.
            TestSupport.settle();
            // 报销关联: 客户, then the customer picked
            create.findViewById(R.id.tv_select_reimburse_connect).performClick();
            // Chooses the option at index 1 in the picker the click just opened, which brings up
            // the customer field used next.
            TestSupport.submitLatestPicker(1);
            ConsumerSelectVO.ListBean customer = new ConsumerSelectVO.ListBean();
            customer.setCustomerId(customerId);
            customer.setCustomerName(customerName);
            TestSupport.pick(create, R.id.tv_select_customer, new Intent().putExtra("consumer_up_consumer", customer));
            create.findViewById(R.id.btn_next).performClick();
            // The first click, without an amount, is refused at once; the same screen is then
            // filled and submitted again.
            assertEquals("请输入报销金额", ShadowToast.getTextOfLatestToast());
            ((TextView) create.findViewById(R.id.et_customer_reimburse_money)).setText(amount);
            create.findViewById(R.id.btn_next).performClick();
            TestSupport.waitUntil("the application is submitted", create::isFinishing);
        }

        // 报销管理 (CRM-M14), as the home grid opens it: among mine, each with its amount and customer
        BaseQuickAdapter<?, ?> mine = TestSupport.adapterOf(TestSupport.mineApprovals("1565750481980175"),
                R.id.recycler_view);
        // Waits for exactly two rows, and the set comparison below then accounts for every row.
        TestSupport.waitUntil("both applications are listed", () -> mine.getData().size() == 2);
        // Collected as a set because the row order is not fixed; each synopsis list still keeps
        // amount before customer.
        Set<List<String>> synopses = new HashSet<>();
        for (Object row : mine.getData()) {
            synopses.add(((WaitMyApproveVO.ListBean) row).getApproveSynopsis());
        }
        assertEquals(new HashSet<>(Arrays.asList(Arrays.asList("报销金额:320.00", "关联客户:" + customerName),
                Arrays.asList("报销金额:1580.00", "关联客户:" + customerName))), synopses);
    }

    @Test
    public void reimbursementWithoutCostsIsRefused() {
        // No costs are ever given to this screen.
        ReimburseCreateActivity create = Robolectric.buildActivity(ReimburseCreateActivity.class).setup().get();
        TestSupport.settle();
        create.findViewById(R.id.btn_next).performClick();

        // Pending work is drained so that a submit which had started would show before the checks.
        TestSupport.settle();
        assertEquals("请选择费用", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }
}
