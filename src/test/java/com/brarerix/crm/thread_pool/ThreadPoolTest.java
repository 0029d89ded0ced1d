package com.brarerix.crm.thread_pool;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.CrmTestSupport;
import com.brarerix.crm.R;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread_pool.thread_pool_detail.ThreadPoolDetailActivity;
import com.brarerix.crm.thread_pool.thread_pool_manager.ThreadPoolManagerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 线索池：列出第一个线索池里的线索；线索池里的线索详情只显示打码的手机号。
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
    public void cluesOfThePoolAreListedWithMaskedPhones() {
        String seasId = "72" + System.nanoTime() % 100000;
        String name = "园区招商线索" + System.nanoTime() % 100000;
        JsonObject pool = new JsonObject();
        pool.addProperty("seasId", seasId);
        pool.addProperty("seasName", "华东线索池");
        CrmTestSupport.post("/api-crm-seas/v1/crm/clueSeas/insert", pool);
        JsonObject clue = new JsonObject();
        clue.addProperty("seasId", seasId);
        clue.addProperty("clueName", name);
        clue.addProperty("contactsName", "周经理");
        clue.addProperty("contactsPhone", "13812345678");
        String clueId = CrmTestSupport.post("/api-crm-seas/v1/crm/cluePool/insert", clue).getAsJsonObject().get("id").getAsString();

        ThreadPoolManagerActivity pools = Robolectric.buildActivity(ThreadPoolManagerActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = CrmTestSupport.adapterOf(pools.getWindow().getDecorView(), R.id.recyclerView);
        CrmTestSupport.waitUntil("the pool's clues are listed", () -> adapter.getData().size() > 0);
        assertEquals(name, ((ClueListBean) adapter.getData().get(0)).getClueName());

        ThreadPoolDetailActivity detail = Robolectric.buildActivity(ThreadPoolDetailActivity.class,
                new Intent().putExtra("thread_id", clueId)).setup().get();
        TextView phone = detail.findViewById(R.id.phone);
        CrmTestSupport.waitUntil("the clue is shown", () -> phone.getText().length() > 0);
        assertEquals("138****5678", phone.getText().toString());
    }
}
