/*
 * Tests the lead screens against the test backend, with setUp adding a status dictionary entry of
 * type 16 so the create screen has a status to show. New leads are filled through startCreate and
 * fill, saved, then found in the manager list and matched to the id the detail intent carries.
 * Editing opens the create screen with a different thread_operate value and a prepared
 * ClueListBean, and converting opens the convert screen with such a bean; both results are read
 * back from the backend by clue id. Each test starts from a fresh sign-in.
 */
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
 * 线索：新建的线索保存后打开详情，并出现在线索列表里；缺联系人姓名时不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ThreadTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // startCreate waits for this entry's name to appear, so it is the status a new lead starts
        // with.
        TestSupport.dictionary("16", "初步接洽");
    }

    @Test
    public void newClueIsSavedAndListed() {
        String name = "华东区展会线索" + System.nanoTime() % 100000;
        // Returns only once the statuses have loaded into the form.
        ThreadCreateActivity create = startCreate();
        fill(create, name, "李四");
        create.findViewById(R.id.btn_next).performClick();

        // The screen finishes once the backend has saved the lead.
        TestSupport.waitUntil("the clue is saved", create::isFinishing);
        // The detail intent carries the new lead's id as thread_id.
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(ThreadDetailActivity.class.getName(), detail.getComponent().getClassName());

        ThreadManagerActivity list = Robolectric.buildActivity(ThreadManagerActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.recyclerView);
        // Waits for at least one row, then takes row 0 as the lead just saved.
        TestSupport.waitUntil("the clue is listed", () -> adapter.getData().size() > 0);
        ClueListBean clue = (ClueListBean) adapter.getData().get(0);
        assertEquals(name, clue.getClueName());
        assertEquals(detail.getStringExtra("thread_id"), clue.getClueId());
        // The lead keeps the status the form showed on opening.
        assertEquals("初步接洽", clue.getClueStatusName());
    }

    @Test
    public void clueWithoutContactNameIsNotSaved() {
        ThreadCreateActivity create = startCreate();
        // An empty contact name is what gets refused.
        fill(create, "没有联系人的线索", "");
        create.findViewById(R.id.btn_next).performClick();
        // The check runs on the click, so the toast is already there.
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        // Pending work is drained so that a save that had started would finish the screen before
        // the check.
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    @Test
    public void editedClueKeepsItsStatus() {
        // A second status of type 16 is added, so the status list has more than one entry to
        // choose from.
        TestSupport.post("/api-crm-base/v1/crm/dictionary/addDictionary", TestSupport.record("teamId",
                SharedUtils.getCompanyId(), "dictionaryType", "16", "dictionaryId", "16001", "dictionaryName", "意向明确",
                "isShow", 0));
        // 线索的状态不是状态列表的第一项
        JsonArray states = TestSupport.listOf(TestSupport.get(
                "/api-crm-base/v1/crm/dictionary/queryByTeamIdAndDictionaryType/" + SharedUtils.getCompanyId() + "/16"));
        // The last entry differs from the first one the form shows by default once two or more
        // exist, so a save that fell back to that default would change the stored status.
        JsonObject state = states.get(states.size() - 1).getAsJsonObject();
        String name = "西南区代理线索" + System.nanoTime() % 100000;
        JsonObject saved = new JsonObject();
        saved.addProperty("clueName", name);
        // The dictionaryId element is copied into clueStatus as it is, keeping its JSON form.
        saved.add("clueStatus", state.get("dictionaryId"));
        String clueId = TestSupport.post("/api-crm-clue/v1/crm/clue/saveClue", saved).getAsString();

        // 线索详情的“编辑”带着这条线索打开
        ClueListBean clue = new ClueListBean();
        clue.setClueId(clueId);
        clue.setClueName(name);
        clue.setContactsName("王五");
        clue.setContactsPhone("13800002222");
        clue.setClueStatus(state.get("dictionaryId").getAsString());
        clue.setClueStatusName(state.get("dictionaryName").getAsString());
        // 80003 is the thread_operate value the detail's edit opens with, where startCreate passes
        // 80002.
        Intent intent = new Intent().putExtra("thread_operate", 80003).putExtra("thread_list", clue);
        ThreadCreateActivity edit = Robolectric.buildActivity(ThreadCreateActivity.class, intent).setup().get();
        // 打开时会读线索状态，等它回来再保存
        TestSupport.settle();
        // Saved without any change to the form.
        edit.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the clue is saved", edit::isFinishing);
        // The lead is read back by id to check the status was kept.
        JsonObject edited = TestSupport.get("/api-crm-clue/v1/crm/clue/queryClue?clueId=" + clueId).getAsJsonObject();
        assertEquals(state.get("dictionaryId").getAsString(), edited.get("clueStatus").getAsString());
    }

    /**
     * Statuses load asynchronously, so this waits until the status field shows the name added in
     * setUp before handing the screen back.
     */
    private static ThreadCreateActivity startCreate() {
        Intent intent = new Intent().putExtra("thread_operate", 80002);
        ThreadCreateActivity create = Robolectric.buildActivity(ThreadCreateActivity.class, intent).setup().get();
        TextView status = create.findViewById(R.id.clue_status);
        TestSupport.waitUntil("the clue states are loaded", () -> "初步接洽".contentEquals(status.getText()));
        return create;
    }

    /**
     * Only the name and contact vary between callers; the phone is always the same.
     */
    private static void fill(ThreadCreateActivity create, String name, String contact) {
        ((TextView) create.findViewById(R.id.clue_name)).setText(name);
        ((TextView) create.findViewById(R.id.contacts_name)).setText(contact);
        ((TextView) create.findViewById(R.id.phone)).setText("13800001111");
    }

    @Test
    public void clueIsConvertedOnlyUnderAFreeCustomerName() {
        // A customer is created under this name first, so converting the lead under it must clash.
        String taken = "苏州精工机械有限公司" + System.nanoTime() % 100000;
        JsonObject customer = new JsonObject();
        customer.addProperty("customerName", taken);
        // teamId is the company id string parsed to a number.
        customer.addProperty("teamId", Long.parseLong(SharedUtils.getCompanyId()));
        TestSupport.post("/api-crm-customer/v1/crm/customer/insert", customer);
        JsonObject saved = new JsonObject();
        saved.addProperty("clueName", taken);
        // The lead is given the same name as the existing customer.
        String clueId = TestSupport.post("/api-crm-clue/v1/crm/clue/saveClue", saved).getAsString();

        // 线索详情“更多”里的“转为客户”带着这条线索打开
        ClueListBean clue = new ClueListBean();
        clue.setClueId(clueId);
        clue.setClueName(taken);
        clue.setContactsName("周经理");
        clue.setContactsPhone("13812345678");
        ConvertConsumerActivity convert = Robolectric.buildActivity(ConvertConsumerActivity.class,
                new Intent().putExtra("thread_list", clue)).setup().get();
        // The first attempt converts under the lead's own name, which is already taken.
        convert.findViewById(R.id.btn_next).performClick();
        // The name check answers asynchronously, so the test waits for its toast.
        TestSupport.waitUntil("the name check answers",
                () -> "已有相同名称的客户存在,无法完成创建".equals(ShadowToast.getTextOfLatestToast()));
        // The clash leaves the screen open for another name.
        assertFalse(convert.isFinishing());

        // A second name with a fresh suffix, so no customer holds it yet.
        String free = "苏州精工精密机械" + System.nanoTime() % 100000;
        ((TextView) convert.findViewById(R.id.et_query_name)).setText(free);
        convert.findViewById(R.id.btn_next).performClick();
        // A conversion under the free name finishes the screen with RESULT_OK.
        TestSupport.waitUntil("the clue is converted", convert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(convert).getResultCode());
        JsonObject converted = TestSupport.get("/api-crm-clue/v1/crm/clue/queryClue?clueId=" + clueId).getAsJsonObject();
        // The lead now holds the name of the customer it became.
        assertEquals(free, converted.get("customerName").getAsString());
    }
}
