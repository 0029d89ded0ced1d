/*
 * Seeds one order for the signed-in team through the backend, then drives the order picker screen
 * in Robolectric. Saving with nothing checked must only raise a prompt, and saving after checking
 * the first row must finish with RESULT_OK and hand back that order as a serializable extra. setUp
 * runs before the test, so the company and user ids read from SharedUtils are already set when the
 * order is built.
 */
package com.brarerix.crm.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.select_my_order.SelectOrderActivity;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 选择我的订单：列出我参与的订单，勾选一个保存后带回给调用方；没勾选时不保存。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommonSelectTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void checkedOrderIsHandedBack() {
        // The nanoTime suffix, 0 to 99999, gives the name a part that differs between runs, so the
        // final name check is unlikely to match an order left by an earlier run.
        String name = "数控机床一批" + System.nanoTime() % 100000;
        JsonObject order = new JsonObject();
        order.addProperty("orderName", name);
        order.addProperty("teamId", Long.parseLong(SharedUtils.getCompanyId()));
        order.addProperty("joinUser", Long.parseLong(SharedUtils.getUserId()));
        JsonObject body = new JsonObject();
        body.add("orderAddDTO", order);
        // The save call answers with the new id, which is kept to compare against what the picker
        // returns.
        String orderId = TestSupport.post("/api-crm-deal/v1/crm/deal/saveOrder", body).getAsString();

        SelectOrderActivity select = Robolectric.buildActivity(SelectOrderActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(select.getWindow().getDecorView(), R.id.recyclerView);
        TestSupport.waitUntil("the order is listed", () -> adapter.getData().size() > 0);
        // No row is checked yet, so this save is expected to stop at the prompt below.
        TestSupport.clickText(select.getWindow().getDecorView(), "保存");
        assertEquals("请选择订单后保存", ShadowToast.getTextOfLatestToast());

        TestSupport.clickInRow(select.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.img_check);
        TestSupport.clickText(select.getWindow().getDecorView(), "保存");
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        OrderManageListVO.ListBean chosen = (OrderManageListVO.ListBean) shadowOf(select).getResultIntent()
                .getSerializableExtra("order_bean");
        assertEquals(orderId, chosen.getOrderId());
        assertEquals(name, chosen.getOrderName());
    }
}
