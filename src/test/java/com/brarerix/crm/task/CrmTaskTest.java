/*
 * Tests task creation, listing, handling and participant editing against the test backend. The
 * records a task links to are created through the backend, and the create screen receives them the
 * way its linking picker returns them: an intent with a business code plus the chosen chance or
 * lead bean, delivered through newIntent. After saving, the test opens the task list with the
 * intent the create screen started, reads rows from its TaskFragment and follows a row to its
 * detail. The remaining tests check the refusal when no record is linked, the saved outcome of
 * handling a task as not finished, and the members page returning the list minus a removed person.
 */
package com.brarerix.crm.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.model.result.common.ChanceListVO;
import com.brarerix.crm.model.result.consumer_manage.TaskRecordListVO;
import com.brarerix.crm.model.result.thread.SelectThreadListVO;
import com.brarerix.crm.task.create_common_task.AddPersonAdapterBean;
import com.brarerix.crm.task.create_common_task.CreateCommonTaskActivity;
import com.brarerix.crm.task.deal_task.DealTaskActivity;
import com.brarerix.crm.task.detail_common_activity.CommonTaskDetailActivity;
import com.brarerix.crm.task.task_activity.TaskActivity;
import com.brarerix.crm.task.task_fragment.TaskFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 任务：关联了商机的新任务保存后打开任务列表，带着商机名、负责人和“未开始”出现在“全部”任务里，点开是它自己的
 * 详情；关联线索的任务带着线索名（不是线索的联系人）；没有关联业务的任务不提交；
 * 标为“未能完成”的任务带着处理说明提交，并回到任务详情。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CrmTaskTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void taskLinkedToAChanceIsSavedAndListed() {
        String title = "整理报价方案" + System.nanoTime() % 100000;
        // The inner post creates the customer first, and its id becomes the chance's customerId;
        // the outer insert answers with the chance id.
        String chanceId = TestSupport.post("/api-crm-chance/v1/crm/chance/insert",
                TestSupport.record("chanceName", "数控机床采购", "expectedSigningDate", "2030/06/30",
                        "customerId", TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                TestSupport.record("customerName", "苏州精工机械有限公司")).getAsString())).getAsString();
        // The controller is kept so the linking result can be delivered through newIntent.
        ActivityController<CreateCommonTaskActivity> controller = Robolectric.buildActivity(CreateCommonTaskActivity.class).setup();
        CreateCommonTaskActivity create = controller.get();
        // 关联业务页选了一个商机后回到本页
        ChanceListVO.ListBean chance = new Gson().fromJson("{\"chanceId\":\"" + chanceId + "\",\"chanceName\":\"数控机床采购\"}",
                ChanceListVO.ListBean.class);
        // The business code tells the screen which bean extra to read, here the chance bean.
        controller.newIntent(new Intent().putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_BUSINESS)
                .putExtra("chance_bean", chance));
        // The linked field is filled from the bean as soon as the intent arrives, with no backend
        // call to wait for.
        assertEquals("数控机床采购", ((TextView) create.findViewById(R.id.tv_connect_presenter)).getText().toString());
        ((TextView) create.findViewById(R.id.et_task_title)).setText(title);
        ((TextView) create.findViewById(R.id.tv_start_time)).setText("2030/04/01 09:00");
        ((TextView) create.findViewById(R.id.tv_end_time)).setText("2030/04/02 18:00");
        create.findViewById(R.id.btn_next).performClick();

        // peek leaves the started intent queued, so the next line can still take it.
        TestSupport.waitUntil("the task is saved", () -> shadowOf(create).peekNextStartedActivity() != null);
        Intent next = shadowOf(create).getNextStartedActivity();
        // Saving opens the task list screen.
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
        // The new task's id is looked up in the backend by its title, to compare later with the id
        // the detail screen gets.
        String taskId = TestSupport.recordWith(TestSupport.post("/api-crm-base/v1/crm/task/searchPlainTaskList",
                new JsonObject()), "taskTitle", title).get("taskId").getAsString();

        // a second task, on a lead (线索) whose contact is 周经理: its 关联业务 is the lead's name
        String clueId = TestSupport.post("/api-crm-clue/v1/crm/clue/saveClue",
                TestSupport.record("clueName", "厂房改造咨询", "contactsName", "周经理")).getAsString();
        // A separate screen and controller, so nothing carries over from the first task.
        ActivityController<CreateCommonTaskActivity> onLead =
                Robolectric.buildActivity(CreateCommonTaskActivity.class).setup();
        CreateCommonTaskActivity second = onLead.get();
        // The lead bean carries only the id and name; the contact name exists only on the backend
        // record.
        SelectThreadListVO.ListBean clue = new Gson().fromJson("{\"clueId\":\"" + clueId + "\",\"clueName\":\"厂房改造咨询\"}",
                SelectThreadListVO.ListBean.class);
        // The lead code pairs with the thread_list extra, as the chance code pairs with
        // chance_bean.
        onLead.newIntent(new Intent().putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_THREAD)
                .putExtra("thread_list", clue));
        ((TextView) second.findViewById(R.id.et_task_title)).setText(title + "线索");
        ((TextView) second.findViewById(R.id.tv_start_time)).setText("2030/04/03 09:00");
        ((TextView) second.findViewById(R.id.tv_end_time)).setText("2030/04/04 18:00");
        second.findViewById(R.id.btn_next).performClick();
        // Waiting on the started activity again shows the second save went through.
        TestSupport.waitUntil("the second task is saved", () -> shadowOf(second).peekNextStartedActivity() != null);

        // Opening the list with the intent the first save started puts it in the state a user
        // reaches after saving.
        TaskActivity list = Robolectric.buildActivity(TaskActivity.class, next).setup().get();
        // The rows sit in the fragment's view, not the activity's own layout.
        TaskFragment all = TestSupport.fragmentOf(list, TaskFragment.class);
        // The task on the lead shows the lead's name as its linked business, not the contact 周经理.
        assertEquals("厂房改造咨询", TestSupport.waitForItem(all.getView(), R.id.recyclerView,
                TaskRecordListVO.ListBean::getTaskTitle, title + "线索").getViewBusiness());
        TaskRecordListVO.ListBean task = TestSupport.waitForItem(all.getView(), R.id.recyclerView,
                TaskRecordListVO.ListBean::getTaskTitle, title);
        assertEquals("数控机床采购", task.getViewBusiness());
        // A newly saved task shows as not yet started.
        assertEquals("未开始", task.getViewTaskStatus());
        // The person shown on the task is the signed-in user.
        assertEquals(SharedUtils.getUserName(), task.getJoinUserName());
        // The row is found by the text it shows and clicked, which starts the detail screen from
        // the list.
        TestSupport.clickRowShowing(all.getView(), R.id.recyclerView, title);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the same id the backend holds for the task.
        assertEquals(taskId, detail.getStringExtra("task_id"));
    }

    @Test
    public void taskWithoutALinkedRecordIsRefused() {
        // No newIntent is delivered, so the screen holds no linked record.
        CreateCommonTaskActivity create = Robolectric.buildActivity(CreateCommonTaskActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.et_task_title)).setText("整理报价方案");
        ((TextView) create.findViewById(R.id.tv_start_time)).setText("2030/04/01 09:00");
        ((TextView) create.findViewById(R.id.tv_end_time)).setText("2030/04/02 18:00");
        create.findViewById(R.id.btn_next).performClick();

        // Pending work is drained before checking that nothing was started.
        TestSupport.settle();
        assertEquals("请选择关联业务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void taskThatCouldNotBeFinishedIsMarkedAndItsDetailOpens() {
        String title = "回访老客户" + System.nanoTime() % 100000;
        JsonObject task = new JsonObject();
        task.addProperty("taskTitle", title);
        // addPlainTask answers with an object whose id field holds the new id, unlike the inserts
        // that return a bare id string.
        String taskId = TestSupport.post("/api-crm-base/v1/crm/task/addPlainTask", task).getAsJsonObject().get("id").getAsString();

        // 详情页“未能完成”打开处理页：task_type 2
        DealTaskActivity deal = Robolectric.buildActivity(DealTaskActivity.class,
                new Intent().putExtra("task_id", taskId).putExtra("task_type", 2)).setup().get();
        ((TextView) deal.findViewById(R.id.et_remark)).setText("客户出差，下周再约");
        deal.findViewById(R.id.btn_next).performClick();

        // Handling is asynchronous; the next started screen marks it done.
        TestSupport.waitUntil("the task is handled", () -> shadowOf(deal).peekNextStartedActivity() != null);
        // After handling, the task detail screen is started.
        assertEquals(CommonTaskDetailActivity.class.getName(), shadowOf(deal).getNextStartedActivity().getComponent().getClassName());
        JsonObject query = new JsonObject();
        query.addProperty("taskTitle", title);
        // The query is narrowed by title, and the row is then matched on the same title.
        JsonObject saved = TestSupport.recordWith(TestSupport.post("/api-crm-base/v1/crm/task/searchPlainTaskList", query),
                "taskTitle", title);
        // Handling with task_type 2 is saved as taskOperation 80002, with the remark as the
        // dynamic remark.
        assertEquals(80002, saved.get("taskOperation").getAsInt());
        assertEquals("客户出差，下周再约", saved.get("taskDynamicRemark").getAsString());
    }

    @Test
    public void participantRemovedOnTheMembersPageIsLeftOut() {
        // 创建任务页“更多”参与人员打开的成员页：删掉一人，返回时带回其余的人
        SelectPersonActivity page = Robolectric.buildActivity(SelectPersonActivity.class, new Intent().putExtra("title", "选择参与人员")
                .putExtra("list", "[{\"userId\":7,\"userName\":\"王芳\"},{\"userId\":8,\"userName\":\"李强\"}]")).setup().get();
        // Deleting row 0 removes 王芳, leaving only 李强.
        TestSupport.clickInRow(page.getWindow().getDecorView(), R.id.rv_person, 0, R.id.img_delete);
        // It is the back key that hands the remaining people back as the result.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // The result uses the same "list" key and JSON form as the input, read back into beans.
        List<AddPersonAdapterBean> left = GsonUtils.toList(shadowOf(page).getResultIntent().getStringExtra("list"), AddPersonAdapterBean.class);
        assertEquals(1, left.size());
        assertEquals("李强", left.get(0).getUserName());
    }
}
