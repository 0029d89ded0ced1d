package com.brarerix.crm.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.thread.convert_consumer.ConvertConsumerActivity;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread.thread_create.ThreadCreateActivity;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.crm.thread.thread_manager.ThreadManagerActivity;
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
 * 线索：新建的线索保存后打开详情，并出现在线索列表里；缺联系人姓名时不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ThreadTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        TestSupport.dictionary("16", "初步接洽");
    }

    @Test
    public void newClueIsSavedAndListed() {
        String name = "华东区展会线索" + System.nanoTime() % 100000;
        ThreadCreateActivity create = startCreate();
        fill(create, name, "李四");
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the clue is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(ThreadDetailActivity.class.getName(), detail.getComponent().getClassName());

        ThreadManagerActivity list = Robolectric.buildActivity(ThreadManagerActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.recyclerView);
        TestSupport.waitUntil("the clue is listed", () -> adapter.getData().size() > 0);
        ClueListBean clue = (ClueListBean) adapter.getData().get(0);
        assertEquals(name, clue.getClueName());
        assertEquals(detail.getStringExtra("thread_id"), clue.getClueId());
        assertEquals("初步接洽", clue.getClueStatusName());
    }

    @Test
    public void clueWithoutContactNameIsNotSaved() {
        ThreadCreateActivity create = startCreate();
        fill(create, "没有联系人的线索", "");
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    private static ThreadCreateActivity startCreate() {
        Intent intent = new Intent().putExtra("thread_operate", 80002);
        ThreadCreateActivity create = Robolectric.buildActivity(ThreadCreateActivity.class, intent).setup().get();
        TextView status = create.findViewById(R.id.clue_status);
        TestSupport.waitUntil("the clue states are loaded", () -> "初步接洽".contentEquals(status.getText()));
        return create;
    }

    private static void fill(ThreadCreateActivity create, String name, String contact) {
        ((TextView) create.findViewById(R.id.clue_name)).setText(name);
        ((TextView) create.findViewById(R.id.contacts_name)).setText(contact);
        ((TextView) create.findViewById(R.id.phone)).setText("13800001111");
    }

    @Test
    public void clueIsConvertedOnlyUnderAFreeCustomerName() {
        String taken = "苏州精工机械有限公司" + System.nanoTime() % 100000;
        JsonObject customer = new JsonObject();
        customer.addProperty("customerName", taken);
        customer.addProperty("teamId", Long.parseLong(SharedUtils.getCompanyId()));
        TestSupport.post("/api-crm-customer/v1/crm/customer/insert", customer);
        JsonObject saved = new JsonObject();
        saved.addProperty("clueName", taken);
        String clueId = TestSupport.post("/api-crm-clue/v1/crm/clue/saveClue", saved).getAsString();

        // 线索详情“更多”里的“转为客户”带着这条线索打开
        ClueListBean clue = new ClueListBean();
        clue.setClueId(clueId);
        clue.setClueName(taken);
        clue.setContactsName("周经理");
        clue.setContactsPhone("13812345678");
        ConvertConsumerActivity convert = Robolectric.buildActivity(ConvertConsumerActivity.class,
                new Intent().putExtra("thread_list", clue)).setup().get();
        convert.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the name check answers",
                () -> "已有相同名称的客户存在,无法完成创建".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(convert.isFinishing());

        String free = "苏州精工精密机械" + System.nanoTime() % 100000;
        ((TextView) convert.findViewById(R.id.et_query_name)).setText(free);
        convert.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the clue is converted", convert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(convert).getResultCode());
        JsonObject converted = TestSupport.get("/api-crm-clue/v1/crm/clue/queryClue?clueId=" + clueId).getAsJsonObject();
        assertEquals(free, converted.get("customerName").getAsString());
    }
}
