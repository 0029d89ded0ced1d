package com.brarerix.crm.thread_pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.CrmTestSupport;
import com.brarerix.crm.R;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.crm.thread_pool.thread_pool_manager.ThreadPoolManagerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 线索池：列出第一个线索池里的线索；点开线索详情，从“更多”领取这条线索后回到线索池，
 * 线索离开线索池、回到线索列表。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ThreadPoolTest {

    @Before
    public void setUp() {
        CrmTestSupport.startBackend();
        CrmTestSupport.signIn();
    }

    @Test
    public void clueOfThePoolIsListedAndClaimed() {
        String seasId = "72" + System.nanoTime() % 100000;
        String name = "园区招商线索" + System.nanoTime() % 100000;
        JsonObject pool = new JsonObject();
        pool.addProperty("seasId", seasId);
        pool.addProperty("seasName", "华东线索池");
        CrmTestSupport.post("/api-crm-seas/v1/crm/clueSeas/insert", pool);
        JsonObject clue = new JsonObject();
        clue.addProperty("clueName", name);
        clue.addProperty("contactsName", "周经理");
        String clueId = CrmTestSupport.post("/api-crm-clue/v1/crm/clue/saveClue", clue).getAsString();
        // 移入线索池：线索离开线索列表，进入这个线索池
        JsonObject move = new JsonObject();
        move.addProperty("clueId", clueId);
        move.addProperty("seasId", seasId);
        String itemId = CrmTestSupport.post("/api-crm-seas/v1/crm/cluePool/moveInSeas", move).getAsJsonObject().get("id").getAsString();
        assertFalse(clueIds("/api-crm-clue/v1/crm/clue/queryClueList", new JsonObject()).contains(clueId));

        ThreadPoolManagerActivity pools = Robolectric.buildActivity(ThreadPoolManagerActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = CrmTestSupport.adapterOf(pools.getWindow().getDecorView(), R.id.recyclerView);
        CrmTestSupport.waitUntil("the pool's clues are listed", () -> adapter.getData().size() > 0);
        assertEquals(name, ((ClueListBean) adapter.getData().get(0)).getClueName());

        CrmTestSupport.clickRow(pools.getWindow().getDecorView(), R.id.recyclerView, 0);
        Intent open = shadowOf(pools).getNextStartedActivityForResult().intent;
        assertEquals(ThreadDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(clueId, open.getStringExtra("thread_id"));
        assertEquals(itemId, open.getStringExtra("id"));
        ThreadDetailActivity detail = Robolectric.buildActivity(ThreadDetailActivity.class, open).setup().get();
        TextView clueName = detail.findViewById(R.id.tv_customer_name);
        CrmTestSupport.waitUntil("the clue is shown", () -> name.contentEquals(clueName.getText()));
        // 不是线索池管理员：“更多”里只有“领取线索”
        detail.findViewById(R.id.img_top_first_right).performClick();
        CrmTestSupport.clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 0);

        CrmTestSupport.waitUntil("the clue is claimed", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // 领取后离开线索池，出现在线索列表里
        JsonObject query = new JsonObject();
        query.addProperty("seasId", seasId);
        assertFalse(clueIds("/api-crm-seas/v1/crm/cluePool/selectCluePoolList", query).contains(clueId));
        assertTrue(clueIds("/api-crm-clue/v1/crm/clue/queryClueList", new JsonObject()).contains(clueId));
    }

    private static List<String> clueIds(String path, JsonObject query) {
        List<String> ids = new ArrayList<>();
        for (JsonElement record : CrmTestSupport.listOf(CrmTestSupport.post(path, query))) {
            JsonElement id = record.getAsJsonObject().get("clueId");
            if (id != null && !id.isJsonNull()) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }
}
