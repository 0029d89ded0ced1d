/*
 * Seeds a public sea and a customer through the backend, moves the customer into the sea, then
 * follows the screens from the sea list to the customer detail and claims the customer there. Each
 * move is also checked on the backend: the customer leaves the customer list when moved in, and
 * leaves the sea and returns to the customer list once claimed.
 */
package com.brarerix.crm.public_sea_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.model.result.public_sea.PublicSeaConsumerListVO;
import com.brarerix.crm.public_sea_manage.public_sea_manage.PublicSeaManageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 公海：打开公海管理时选中第一个公海，列出这个公海里的客户；点开客户详情，从“更多”领取这个客户，
 * 客户离开公海、回到客户列表。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PublicSeaTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void customerOfTheFirstSeaIsListedAndClaimed() {
        // The sea id is "71" plus a numeric suffix, so each run makes its own sea.
        String seasId = "71" + System.nanoTime() % 100000;
        String name = "无锡精密铸造厂" + System.nanoTime() % 100000;
        JsonObject sea = new JsonObject();
        sea.addProperty("seasId", seasId);
        sea.addProperty("seasName", "华东公海");
        TestSupport.post("/api-crm-seas/v1/crm/publicSeas/insert", sea);
        JsonObject customer = new JsonObject();
        customer.addProperty("customerName", name);
        String customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert", customer).getAsString();
        // 移入公海：客户离开客户列表，进入这个公海
        JsonObject move = new JsonObject();
        move.addProperty("customerId", customerId);
        move.addProperty("seasId", seasId);
        TestSupport.post("/api-crm-seas/v1/crm/customerPool/moveInSeas", move);
        // recordWith finds no entry with this customerId in the customer list, so the move took
        // the customer out.
        assertNull(TestSupport.recordWith(TestSupport.post("/api-crm-customer/v1/crm/customer/selectList", new JsonObject()),
                "customerId", customerId));

        PublicSeaManageActivity seas = Robolectric.buildActivity(PublicSeaManageActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(seas.getWindow().getDecorView(), R.id.rv_consumer);
        // The sea's customers load asynchronously after the screen opens.
        TestSupport.waitUntil("the sea's customers are listed", () -> adapter.getData().size() > 0);
        assertEquals("华东公海", ((TextView) seas.findViewById(R.id.tv_public_sea)).getText().toString());
        // The first row must be this customer, the only one moved into this sea.
        assertEquals(name, ((PublicSeaConsumerListVO.ListBean) adapter.getData().get(0)).getCustomerName());

        TestSupport.clickRow(seas.getWindow().getDecorView(), R.id.rv_consumer, 0);
        // The row opens the detail for a result, with both the customer id and the sea id as
        // extras.
        Intent open = shadowOf(seas).getNextStartedActivityForResult().intent;
        assertEquals(ConsumerDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(customerId, open.getStringExtra("consumer_id"));
        assertEquals(seasId, open.getStringExtra("public_sea_id"));
        ConsumerDetailActivity detail = Robolectric.buildActivity(ConsumerDetailActivity.class, open).setup().get();
        TextView customerName = detail.findViewById(R.id.tv_customer_name);
        // The detail has loaded once its name view shows this customer.
        TestSupport.waitUntil("the customer is shown", () -> name.contentEquals(customerName.getText()));
        // 不是公海管理员：“更多”里只有“领取客户”
        detail.findViewById(R.id.img_top_right).performClick();
        // The first row of the latest dialog is the claim entry.
        TestSupport.clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 0);
        // The detail reports RESULT_OK once the claim succeeds, and the wait watches for that.
        TestSupport.waitUntil("the customer is claimed", () -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        // 领取后离开公海，出现在客户列表里
        assertNull(TestSupport.recordWith(TestSupport.post("/api-crm-seas/v1/crm/customerPool/selectList", TestSupport.record("seasId", seasId)),
                "customerId", customerId));
        assertNotNull(TestSupport.recordWith(TestSupport.post("/api-crm-customer/v1/crm/customer/selectList", new JsonObject()), "customerId", customerId));
    }
}
