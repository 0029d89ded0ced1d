/*
 * Drives the cost screens in Robolectric against the backend that TestSupport starts, signed in
 * with a team and with the cost-type dictionary registered by setUp before any activity is built.
 * One test fills CostCreateActivity, submits it, and reads the saved cost back from the backend's
 * cost list. The other posts eleven costs on one order straight to the backend and opens
 * CostRecordActivity to check paging when loading a later page fails.
 */
package com.brarerix.crm.cost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.cost.cost_create.CostCreateActivity;
import com.brarerix.crm.cost.cost_record.CostRecordActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 费用：填好名称、类型、金额、日期和客户的费用申请提交后进入审批预览，申请带着这些内容保存。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CostTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // Registers "14" with a single entry, so the type picker has only one type to offer and
        // the saved cost's type name can be checked against it.
        TestSupport.dictionary("14", "差旅费");
    }

    @Test
    public void costApplicationIsSubmitted() {
        // The nanoTime remainder lies between 0 and 99999, so each run gets its own name, for
        // example the base text plus 4217. This lets the saved record be told apart from others.
        String name = "上门拜访交通费" + System.nanoTime() % 100000;
        CostCreateActivity create = Robolectric.buildActivity(CostCreateActivity.class).setup().get();
        // 打开时会读审批人和草稿，等它们回来再填写
        TestSupport.settle();
        ((TextView) create.findViewById(R.id.et_cost_name)).setText(name);
        // Opening the type picker and then submitting the latest picker confirms its current
        // choice, which with one dictionary entry is the only type.
        create.findViewById(R.id.tv_cost_type).performClick();
        TestSupport.submitLatestPicker();
        ((TextView) create.findViewById(R.id.tv_cost_ammount)).setText("356.50");
        ((TextView) create.findViewById(R.id.tv_cost_date)).setText("2030/03/12");
        // Hands the screen, as the result of tapping the customer field, the intent a customer
        // picker would return under consumer_up_consumer; customer() builds that bean.
        TestSupport.pick(create, R.id.tv_cost_customer,
                new Intent().putExtra("consumer_up_consumer", customer("5001", "苏州精工机械有限公司")));
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the application is submitted", create::isFinishing);
        // A started activity after finishing shows the submit went on to another screen rather
        // than only closing.
        assertNotNull(shadowOf(create).getNextStartedActivity());
        JsonArray saved = TestSupport.listOf(TestSupport.post("/api-approve/v1/oa/approve/crm/queryCostList", new JsonObject()));
        // The test takes the first listed cost as the one just submitted.
        JsonObject cost = saved.get(0).getAsJsonObject();
        assertEquals(name, cost.get("costName").getAsString());
        assertEquals("356.50", cost.get("costAmount").getAsString());
        assertEquals("差旅费", cost.get("costTypeName").getAsString());
        assertEquals("5001", cost.get("customerId").getAsString());
    }

    @Test
    public void anOrdersCostsStayAndPageOnAfterAFailedLoadMore() {
        String order = "7" + System.nanoTime() % 100000;
        // Eleven costs on one order: the list shows ten on its first page, so one is left for the
        // second page that loadMoreFailsAndIsRetried loads.
        for (int i = 0; i < 11; i++) {
            TestSupport.post("/api-approve/v1/oa/approve/crm/saveCost",
                    TestSupport.record("costName", "上门拜访交通费" + i, "costAmount", "100.00", "orderId", order));
        }
        CostRecordActivity record = Robolectric.buildActivity(CostRecordActivity.class,
                new Intent().putExtra("order_id", order)).setup().get();
        View root = record.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.rv_follow) == 10);

        // The network drops while the second page loads: the costs shown stay, and back online they page on.
        TestSupport.loadMoreFailsAndIsRetried(root, R.id.rv_follow);
    }

    /**
     * A customer as the customer pickers hand it back.
     */
    private static ConsumerSelectVO.ListBean customer(String id, String name) {
        ConsumerSelectVO.ListBean customer = new ConsumerSelectVO.ListBean();
        customer.setCustomerId(id);
        customer.setCustomerName(name);
        return customer;
    }
}
