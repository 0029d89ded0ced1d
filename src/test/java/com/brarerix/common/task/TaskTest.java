/*
 * Robolectric tests of the task screens, run against the backend that TestSupport starts, signed
 * in with a team before each test. Most tests seed tasks by posting to the task insert endpoint
 * for the current user, build a list activity, and poll its RecyclerView until the seeded rows
 * show. Titles end in a number taken from System.nanoTime(), so a test can tell its own rows apart
 * from rows left by others. Input that the screens refuse (no title, a reply of only spaces) is
 * checked through the text of the latest toast.
 */
package com.brarerix.common.task;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.request.task.ReplyAddDTO;
import com.brarerix.common.model.result.task.TaskListVO;
import com.brarerix.common.task.data.DataTaskActivity;
import com.brarerix.common.task.task.TaskActivity;
import com.brarerix.common.task.task_detail.base_info.ReplyDialog;
import com.brarerix.common.task.task_create.CreateTaskActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 任务：团队的任务出现在任务列表；没有标题的任务不能提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TaskTest {

    @Before
    public void setUp() {
        // The backend has to be running before signing in, because signing in talks to it.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void taskIsListed() {
        // The suffix keeps titles distinct between tests, e.g. a nanoTime of 123456789 gives
        // 123456789 % 100000 = 56789.
        String title = "整理季度总结" + System.nanoTime() % 100000;
        JsonObject task = new JsonObject();
        task.addProperty("taskTitle", title);
        task.addProperty("taskStatus", 1);
        task.addProperty("taskDegree", 1);
        JsonArray responsible = new JsonArray();
        // SharedUtils.getUserId() holds the signed-in user only after setUp, so the task is
        // assigned to whoever the list shows tasks for.
        responsible.add(Long.parseLong(SharedUtils.getUserId()));
        task.add("responsibleUserIds", responsible);
        TestSupport.post("/api-task/v1/crm/task/insert", task);

        TaskActivity list = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // The adapter is fetched once, and the lambda below reads its live data on every poll.
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.recycler_view);
        // Loading is asynchronous, so the test waits for the adapter to fill rather than reading
        // it right after setup.
        TestSupport.waitUntil("the task is listed", () -> adapter.getData().size() > 0);
        // The first row is cast to TaskListVO.ListBean, which is the row type this list's adapter
        // holds.
        assertEquals(title, ((TaskListVO.ListBean) adapter.getData().get(0)).getTaskTitle());
    }

    @Test
    public void taskWithoutATitleIsRefused() {
        CreateTaskActivity create = Robolectric.buildActivity(CreateTaskActivity.class).setup().get();
        // Nothing has been typed, so pressing next with an empty name must show the toast and not
        // submit.
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("请填写任务名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchAfterLoadMoreStartsAgainAtPageOne() {
        String title = "走访客户" + System.nanoTime() % 100000;
        // Eleven tasks are one more than the ten rows the first page is expected to show, so a
        // second page exists with exactly one row.
        for (int i = 0; i < 11; i++) {
            TestSupport.post("/api-task/v1/crm/task/insert", TestSupport.record("taskTitle", title + "-" + i,
                    "taskStatus", 1, "taskDegree", 1,
                    "responsibleUserIds", Collections.singletonList(Long.parseLong(SharedUtils.getUserId()))));
        }
        TaskActivity list = Robolectric.buildActivity(TaskActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.recycler_view) == 10);
        // A large scroll reaches the end of the list and triggers loading the next page.
        TestSupport.list(root, R.id.recycler_view).scrollBy(0, 100000);
        TestSupport.waitUntil("page 2 is added", () -> TestSupport.rowsOf(root, R.id.recycler_view) == 11);

        ((EditText) list.findViewById(R.id.et_search)).setText(title + "-3");
        // Only one task has the title ending in -3, so 1 row means the search replaced all 11
        // loaded rows instead of being merged with them.
        TestSupport.settle();
        assertEquals(1, TestSupport.rowsOf(root, R.id.recycler_view));
    }

    @Test
    public void theDataScreensTasksAreFilteredByTheSearch() {
        String title = "盘点库存" + System.nanoTime() % 100000;
        // A second task with an unrelated name gives the search something to filter out.
        for (String name : new String[]{title, "其他任务"}) {
            TestSupport.post("/api-task/v1/crm/task/insert", TestSupport.record("taskTitle", name,
                    "taskStatus", 1, "taskDegree", 1,
                    "responsibleUserIds", Collections.singletonList(Long.parseLong(SharedUtils.getUserId()))));
        }
        // The start_time extra is the date the data screen is opened for.
        DataTaskActivity list = Robolectric.buildActivity(DataTaskActivity.class,
                new Intent().putExtra("start_time", "2030-03-01")).setup().get();
        View root = list.getWindow().getDecorView();
        // This uses at least, not exactly, because other tasks may also fall in the screen's
        // range.
        TestSupport.waitUntil("the tasks are listed", () -> TestSupport.rowsOf(root, R.id.recycler_view) >= 2);

        ((EditText) list.findViewById(R.id.et_search)).setText(title);
        TestSupport.settle();
        // Of the two seeded tasks only the one with the searched title stays.
        assertEquals(1, TestSupport.rowsOf(root, R.id.recycler_view));
    }

    @Test
    public void replyOfOnlySpacesIsRefused() {
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ReplyDialog dialog = new ReplyDialog(screen);
        // An empty ReplyAddDTO and a no-op callback are enough, since the reply must be refused
        // before it is sent.
        dialog.setReplyListener(new ReplyAddDTO(), () -> { });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("   ");
        // Three spaces must count as empty content.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
    }
}
