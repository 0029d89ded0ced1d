/*
 * Exercises the follow screens through Robolectric against the backend TestSupport starts, with
 * setUp signing in before every test. The create tests open CreateFollowActivity or
 * CreateNewFollowActivity with the extras of the screen that would launch them, then wait for the
 * follow-type dictionary to fill the type field. They submit and read the saved follow back from
 * the backend's list for that business. The detail tests first post a follow straight to the
 * backend, open FollowDetailActivity by the returned id, and wait for its fragments before
 * touching them. The paging test seeds eleven follows so that a second page exists, and the pull
 * test points the backend property elsewhere for one refresh.
 */
package com.brarerix.crm.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.connect_presenter.select_contact.SelectContactActivity;
import com.brarerix.crm.follow.create_follow.CreateFollowActivity;
import com.brarerix.crm.follow.create_new_follow.CreateNewFollowActivity;
import com.brarerix.crm.follow.follow_detail.FollowDetailActivity;
import com.brarerix.crm.follow.follow_detail_comment.FollowCommentFragment;
import com.brarerix.crm.follow.follow_detail_more_info.FollowMoreInfoFragment;
import com.brarerix.crm.follow.follow_record.FollowRecordActivity;
import com.brarerix.crm.model.result.consumer_manage.ConsumerConditionVO;
import com.brarerix.crm.model.result.follow.FollowCommentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

/**
 * 跟进：给线索写的跟进（默认“电话”类型）连同下次跟进提交后保存；给客户写的跟进（联系人从客户的联系人里选）
 * 按天列在客户的跟进记录里；
 * 在跟进详情发表的评论列在它的评论列表里。
 * 没带业务类型打开的跟进详情，“更多信息”按详情里的业务类型显示。
 * 断网时下拉刷新评论，刷新头会收起。
 * 跟进记录加载下一页失败时，已列出的天仍在，恢复网络后接着加载。
 * 从跟进记录打开的跟进删除后，回到原来的跟进记录列表。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FollowTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void followOfAClueIsSaved() {
        // Registers two follow types under "15"; the tests wait until the type field reads the
        // second one, which the screen fills in by default.
        TestSupport.dictionary("15", "上门", "电话");
        String content = "电话沟通了报价" + System.nanoTime() % 100000;
        // source_code 3 with a thread id opens the screen for a clue; the thread_id value comes
        // back as the saved follow's clueId.
        Intent intent = new Intent().putExtra("source_code", 3).putExtra("thread_id", "4001")
                .putExtra("thread_status_id", "160001").putExtra("thread_status_name", "初步接洽");
        CreateFollowActivity create = Robolectric.buildActivity(CreateFollowActivity.class, intent).setup().get();
        TextView type = create.findViewById(R.id.tv_follow_type);
        // The type field is filled only after the dictionary arrives, so waiting here makes sure
        // the screen's first load is done before fields are typed into.
        TestSupport.waitUntil("the follow types are loaded", () -> "电话".contentEquals(type.getText()));
        ((TextView) create.findViewById(R.id.et_follow_content)).setText(content);
        // 默认同时约下次跟进
        ((TextView) create.findViewById(R.id.tv_follow_time2)).setText("2030/04/01 10:00");
        ((TextView) create.findViewById(R.id.et_follow_content2)).setText("寄送样品");
        create.findViewById(R.id.btn_next).performClick();

        // isFinishing turns true once the save has gone through, and the screen then reports
        // RESULT_OK.
        TestSupport.waitUntil("the follow is saved", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The test takes get(0) of the clue follow list as the follow just saved, then checks its
        // content, clue and type.
        JsonObject saved = TestSupport.listOf(TestSupport.post("/api-crm-base/v1/crm/follow/queryClueFollowList",
                new JsonObject())).get(0).getAsJsonObject();
        assertEquals(content, saved.get("content").getAsString());
        assertEquals("4001", saved.get("clueId").getAsString());
        assertEquals("15001", saved.get("followType").getAsString());
        // The next-follow fields typed above are saved as a nested nextFollowInfo object inside
        // the same follow.
        assertEquals("寄送样品", saved.getAsJsonObject("nextFollowInfo").get("content").getAsString());
    }

    @Test
    public void followOfAContactIsSavedWithItsCustomerName() {
        TestSupport.dictionary("15", "上门", "电话");
        String content = "电话确认了交货期" + System.nanoTime() % 100000;
        // 联系人详情“写跟进”打开，所属客户显示在联系人一栏
        Intent intent = new Intent().putExtra("source_code", 2).putExtra("consumer_id", "5002")
                .putExtra("task_consumer_name", "无锡精密铸造厂").putExtra("contact_id", "6002")
                .putExtra("contact_name", "王五");
        CreateFollowActivity create = Robolectric.buildActivity(CreateFollowActivity.class, intent).setup().get();
        TextView type = create.findViewById(R.id.tv_follow_type);
        TestSupport.waitUntil("the follow types are loaded", () -> "电话".contentEquals(type.getText()));
        ((TextView) create.findViewById(R.id.et_follow_content)).setText(content);
        ((TextView) create.findViewById(R.id.tv_follow_time2)).setText("2030/04/01 10:00");
        ((TextView) create.findViewById(R.id.et_follow_content2)).setText("寄送合同");
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the follow is saved", create::isFinishing);
        // recordWith picks the contact follow whose content matches this run's text, so other
        // follows in the list do not affect the checks.
        JsonObject saved = TestSupport.recordWith(TestSupport.post("/api-crm-base/v1/crm/follow/queryContactsFollowList",
                new JsonObject()), "content", content);
        assertEquals("6002", saved.get("contactsId").getAsString());
        // The customer name comes from the task_consumer_name extra, since nothing is typed into a
        // customer field.
        assertEquals("无锡精密铸造厂", saved.get("customerName").getAsString());
    }

    @Test
    public void followOfACustomerIsListedInItsRecordsByDay() {
        TestSupport.dictionary("15", "上门", "电话");
        JsonObject customer = new JsonObject();
        // The customer and its contact are posted together with isContacts set; that contact is
        // the only row the picker lists for this customer later on.
        customer.add("customer", new JsonParser().parse("{\"customerName\":\"苏州精工机械有限公司\"}"));
        customer.add("contacts", new JsonParser().parse("{\"contactsName\":\"李四\",\"contactsPhone\":\"13800001111\"}"));
        customer.addProperty("isContacts", true);
        // The insert answers with the new customer id as a plain string, which the intent below
        // carries.
        String customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert", customer).getAsString();
        String content = "上门演示样机" + System.nanoTime() % 100000;

        // 客户详情“跟进记录”打开的写跟进页，联系人从客户的联系人里选
        Intent intent = new Intent().putExtra("source_code", 1).putExtra("consumer_id", customerId)
                .putExtra("task_consumer_name", "苏州精工机械有限公司");
        // The controller is kept so the contact picker's answer can be delivered back to this same
        // activity.
        ActivityController<CreateNewFollowActivity> controller = Robolectric.buildActivity(CreateNewFollowActivity.class, intent).setup();
        CreateNewFollowActivity create = controller.get();
        TextView type = create.findViewById(R.id.tv_follow_type);
        TestSupport.waitUntil("the follow types are loaded", () -> "电话".contentEquals(type.getText()));
        create.findViewById(R.id.tv_consumer_contact_name).performClick();
        // TestSupport.show starts the picker from the intent the create screen launched when its
        // contact field was tapped.
        SelectContactActivity contacts = TestSupport.show(SelectContactActivity.class, shadowOf(create).getNextStartedActivity());
        TestSupport.waitUntil("the customer's contact is listed", () -> TestSupport.rowsOf(contacts.getWindow().getDecorView(), R.id.recyclerView) == 1);
        // Ticks the first row's check box; 保存 then makes the picker start the create screen with
        // the chosen contact.
        TestSupport.clickInRow(contacts.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.img_check);
        TestSupport.clickText(contacts.getWindow().getDecorView(), "保存");
        // Robolectric does not route that started intent, so it is passed to the kept controller,
        // which delivers it through onNewIntent to the existing create screen.
        controller.newIntent(shadowOf(contacts).getNextStartedActivity());
        assertEquals("李四", TestSupport.textOf(create.getWindow().getDecorView(), R.id.tv_consumer_contact_name));
        ((TextView) create.findViewById(R.id.tv_follow_time)).setText("2026/03/12 10:00");
        ((TextView) create.findViewById(R.id.et_follow_content)).setText(content);
        create.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the follow is saved", create::isFinishing);

        Intent records = new Intent().putExtra("follow_business_id", customerId)
                .putExtra("follow_business_code", TypeCode.CONDITION_PRESENTER_CONSUMER);
        FollowRecordActivity record = Robolectric.buildActivity(FollowRecordActivity.class, records).setup().get();
        // Days are matched by dynamicScroll, and the follow is looked up under today's date in
        // yyyy-MM-dd form, so it is found under the day it was saved rather than under the follow
        // time typed.
        ConsumerConditionVO.ListBean day = TestSupport.waitForItem(record.getWindow().getDecorView(), R.id.rv_follow,
                ConsumerConditionVO.ListBean::getDynamicScroll, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        ConsumerConditionVO.ListBean.DynamicVOSBean follow = day.getDynamicVOS().get(0);
        assertEquals(content, follow.getContent());
        // The day's first entry must be a follow dynamic whose keywords carry the default type
        // name and whose author is the signed-in user.
        assertEquals(TypeCode.CONDITION_TYPE_FOLLOW, follow.getDynamicType());
        assertEquals("电话", follow.getDynamicKeywords());
        assertEquals(SharedUtils.getUserName(), follow.getUserName());
    }

    @Test
    public void commentOnAFollowIsListedUnderIt() {
        String comment = "样机参数已确认" + System.nanoTime() % 100000;
        JsonObject follow = new JsonObject();
        follow.addProperty("clueId", "4003");
        follow.addProperty("content", "上门演示样机");
        // The backend answers with the new follow's id, which the detail screen is opened with
        // below.
        String dynamicId = TestSupport.post("/api-crm-base/v1/crm/follow/addClueFollow", follow)
                .getAsJsonObject().get("id").getAsString();

        // 动态列表点“评论”打开跟进详情的评论页
        Intent intent = new Intent().putExtra("source_code", 1).putExtra("position", true)
                .putExtra("follow_business_id", "4003").putExtra("follow_business_code", TypeCode.CONDITION_PRESENTER_THREAD)
                .putExtra("follow_condition_id", dynamicId).putExtra("follow_condition_code", TypeCode.CONDITION_TYPE_FOLLOW);
        // An earlier comment is posted before the screen opens, so the first load lists exactly
        // one; the final size check then expects 1 + 1 = 2.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("dynamicId", dynamicId);
        earlier.addProperty("comment", "已约下周复访");
        TestSupport.post("/api-crm-base/v1/crm/dynamic/insertComment", earlier);
        FollowDetailActivity detail = Robolectric.buildActivity(FollowDetailActivity.class, intent).setup().get();
        // The detail screen has fragments only once it has loaded the follow, so the comment
        // fragment is looked up after at least one is present.
        TestSupport.waitUntil("the follow is shown", () -> !detail.getSupportFragmentManager().getFragments().isEmpty());
        FollowCommentFragment comments = TestSupport.fragmentOf(detail, FollowCommentFragment.class);
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(comments.getView(), R.id.rv_comment);
        // The first load has listed the earlier comment before the new one is written.
        TestSupport.waitUntil("the earlier comment is listed", () -> adapter.getData().size() == 1);
        // On this screen ll_delete opens the comment dialog; its et_content takes the text and
        // tv_sure sends it.
        detail.findViewById(R.id.ll_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_content)).setText(comment);
        dialog.findViewById(R.id.tv_sure).performClick();

        // Waiting for this run's comment to appear first means the size check runs only after the
        // list has taken the new comment in.
        TestSupport.waitUntil("the comment is listed",
                () -> TestSupport.indexOf(adapter, FollowCommentListBean::getComment, comment) >= 0);
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void detailOpenedWithoutABusinessCodeShowsTheRowsOfTheFollowsBusiness() {
        // A chance follow: its business type is the one the detail must take from the loaded
        // follow, because the intent carries no business code.
        JsonObject follow = new JsonObject();
        follow.addProperty("chanceId", "7001");
        follow.addProperty("content", "报价已发出");
        String dynamicId = TestSupport.post("/api-crm-base/v1/crm/follow/addChanceFollow", follow)
                .getAsJsonObject().get("id").getAsString();

        // 打开时没带业务类型，详情里的商机类型决定“更多信息”显示哪些行
        Intent intent = new Intent().putExtra("follow_condition_id", dynamicId)
                .putExtra("follow_condition_code", TypeCode.CONDITION_TYPE_FOLLOW);
        FollowDetailActivity detail = Robolectric.buildActivity(FollowDetailActivity.class, intent).setup().get();
        // The business label is filled only once the detail has loaded, so the more-info fragment
        // is checked after this wait.
        TestSupport.waitUntil("the follow is shown",
                () -> "来自商机:".equals(TestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_business_from)));
        View moreInfo = TestSupport.viewOf(detail, FollowMoreInfoFragment.class);
        // A visible ll_business_level shows the more-info rows were chosen for the follow's
        // business.
        assertEquals(View.VISIBLE, moreInfo.findViewById(R.id.ll_business_level).getVisibility());
    }

    @Test
    public void pullOnTheCommentsEndsWhenTheNetworkIsDown() {
        JsonObject follow = new JsonObject();
        follow.addProperty("clueId", "4005");
        follow.addProperty("content", "电话回访");
        String dynamicId = TestSupport.post("/api-crm-base/v1/crm/follow/addClueFollow", follow)
                .getAsJsonObject().get("id").getAsString();
        Intent intent = new Intent().putExtra("position", true).putExtra("follow_condition_id", dynamicId)
                .putExtra("follow_business_code", TypeCode.CONDITION_PRESENTER_THREAD)
                .putExtra("follow_condition_code", TypeCode.CONDITION_TYPE_FOLLOW);
        FollowDetailActivity detail = Robolectric.buildActivity(FollowDetailActivity.class, intent).setup().get();
        // The refresh header belongs to the comment fragment's view; settle lets the first load
        // finish, so the pull below is the only request that meets the swapped backend.
        SmartRefreshLayout refresh = TestSupport.viewOf(detail, FollowCommentFragment.class).findViewById(R.id.refreshLayout);
        TestSupport.settle();

        // The backend property is saved and swapped for an unreachable address for the pull. It is
        // restored before the assertion so that later requests reach the backend again.
        String backend = System.getProperty(NetWorkManager.BACKEND_PROPERTY);
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        refresh.autoRefresh();
        // Waits until the header is actually refreshing, so the check below concerns the header
        // closing after the failure and not a pull that never began.
        TestSupport.waitUntil("the pull has started", refresh::isRefreshing);
        TestSupport.settle(1000);
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, backend);
        // After the failed request, the header must have collapsed by itself.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void recordsShownStayWhenTheNextPageFailsToLoad() {
        // 5100 plus the nanoTime remainder gives this run its own customer id, for example 5100 +
        // 4217 = 9317.
        String customerId = String.valueOf(5100 + System.nanoTime() % 100000);
        // One follow per day, with %02d padding day 3 to 03, gives eleven days. The list shows ten
        // on its first page, leaving one for the second.
        for (int day = 1; day <= 11; day++) {
            TestSupport.post("/api-crm-base/v1/crm/follow/addCustomerFollow", TestSupport.record("customerId",
                    customerId, "content", "回访" + day, "createTime", String.format("2030/03/%02d 10:00", day)));
        }
        Intent records = new Intent().putExtra("follow_business_id", customerId)
                .putExtra("follow_business_code", TypeCode.CONDITION_PRESENTER_CONSUMER);
        View root = Robolectric.buildActivity(FollowRecordActivity.class, records).setup().get().getWindow().getDecorView();
        // Exactly ten rows confirm the first page is complete before loading the second page is
        // made to fail.
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.rv_follow) == 10);

        // The network drops while the second page loads: the days shown stay, and back online they page on.
        TestSupport.loadMoreFailsAndIsRetried(root, R.id.rv_follow);
    }

    @Test
    public void followDeletedFromItsRecordsReturnsToThoseRecords() {
        JsonObject follow = new JsonObject();
        follow.addProperty("customerId", "5003");
        follow.addProperty("content", "电话回访");
        String dynamicId = TestSupport.post("/api-crm-base/v1/crm/follow/addCustomerFollow", follow)
                .getAsJsonObject().get("id").getAsString();
        // 跟进记录列表点一条跟进打开的详情（来源 6）
        Intent intent = new Intent().putExtra("source_code", 6).putExtra("follow_business_id", "5003")
                .putExtra("follow_business_code", TypeCode.CONDITION_PRESENTER_CONSUMER)
                .putExtra("follow_condition_id", dynamicId).putExtra("follow_condition_code", TypeCode.CONDITION_TYPE_FOLLOW);
        FollowDetailActivity detail = Robolectric.buildActivity(FollowDetailActivity.class, intent).setup().get();
        // The follow must be loaded, shown by its fragments, before it is deleted.
        TestSupport.waitUntil("the follow is shown", () -> !detail.getSupportFragmentManager().getFragments().isEmpty());
        detail.findViewById(R.id.ll_delete).performClick();
        // Confirming 确定 in the latest dialog deletes the follow, after which the detail starts the
        // record list.
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        // The record list below is brought back (and reloads in onNewIntent), not a new one without its business.
        Intent records = TestSupport.waitForStarted(detail, 15000);
        assertEquals(FollowRecordActivity.class.getName(), records.getComponent().getClassName());
        // Masking with both flags and comparing to both passes only when CLEAR_TOP and SINGLE_TOP
        // are both set, whatever other flags the intent carries.
        int back = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(back, records.getFlags() & back);
    }
}
