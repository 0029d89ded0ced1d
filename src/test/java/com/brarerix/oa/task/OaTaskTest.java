/*
 * Exercises task creation, the task list and the task detail under Robolectric, against a backend
 * started and signed into before each test. The main test fills the form with fill(), picks a
 * leader and submits. It reads the saved task back by name, builds the task list, hands it the
 * intent the form started, and follows the listed row to the detail. savedTask() creates tasks
 * directly on the backend with given image paths, so the detail and edit screens can be opened on
 * them by id. The other tests check the missing-leader rule, the image viewer's position and the
 * add cell when editing.
 */
package com.brarerix.oa.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.task.create_task.CreateTaskActivity;
import com.brarerix.oa.model.result.task.TaskManageListBean;
import com.brarerix.oa.task.task_detail.TaskDetailActivity;
import com.brarerix.oa.task.task_manage.TaskManageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 任务：新建的任务带着负责人保存并回到任务列表，列在“我发起的”里，点开的详情显示填写的起止时间；没有负责人的任务不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OaTaskTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void newTaskIsSavedWithItsLeaderAndTheListIsOpened() {
        // The nanoTime remainder keeps the name distinct, so the query by name below finds only
        // this task.
        String name = "整理季度报表" + System.nanoTime() % 100000;
        CreateTaskActivity create = Robolectric.buildActivity(CreateTaskActivity.class).setup().get();
        fill(create, name);
        // Person 4001 picked here becomes the first entry of the saved missionLeaderIds.
        TestSupport.pickPerson(1, TestSupport.person(4001L, "李负责"));
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the task list is opened",
                () -> shadowOf(create).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, which is delivered later to the running
        // list.
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(TaskManageActivity.class.getName(), next.getComponent().getClassName());
        // The extra tells the list which action sent it there.
        assertEquals("新建任务", next.getStringExtra("task_refresh"));

        JsonObject task = TestSupport.onlyRecord(TestSupport.get(
                "/api-task/v1/feign/oa/mission/queryMissionList", "missionName", name));
        assertEquals(4001L, task.getAsJsonArray("missionLeaderIds").get(0).getAsLong());
        // 紧急程度默认“正常”（0）
        assertEquals(0, task.get("missionExigence").getAsInt());
        // createBy is compared to the signed-in user's id as a string.
        assertEquals(SharedUtils.getUserId(), task.get("createBy").getAsString());

        // The list the form returns to shows it under "我发起的".
        Dialog before = ShadowDialog.getLatestDialog();
        ActivityController<TaskManageActivity> manage = Robolectric.buildActivity(TaskManageActivity.class).setup();
        // The wait ends when a different dialog is the latest one and it has closed, meaning the
        // load it covered is over.
        TestSupport.waitUntil("the first tab is loaded", () -> ShadowDialog.getLatestDialog() != before
                && !ShadowDialog.getLatestDialog().isShowing());
        // The form's intent reaches the running list as a new intent, and only after the first
        // tab's load has closed.
        manage.newIntent(next);
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(manage.get().getWindow().getDecorView(), R.id.recycler_view);
        TestSupport.waitUntil("the task is listed as mine",
                () -> TestSupport.indexOf(rows, TaskManageListBean::getMissionName, name) >= 0);
        // getCurrentTab is zero-based, so 3 is the fourth tab.
        assertEquals(3, ((CommonTabLayout) manage.get().findViewById(R.id.tabLayout)).getCurrentTab());

        // Its row opens its detail, with the start and end filled in.
        TestSupport.clickText(TestSupport.list(manage.get().getWindow().getDecorView(), R.id.recycler_view), name);
        // The started intent is used to show the detail screen for the clicked row.
        Activity detail = TestSupport.show(shadowOf(manage.get()).getNextStartedActivity());
        View shown = detail.getWindow().getDecorView();
        TestSupport.waitUntil("the task is shown", () -> name.equals(TestSupport.textOf(shown, R.id.tv_task_name)));
        // Each time shows in its row, on the screen at 720×1280.
        TestSupport.layout(shown);
        View start = detail.findViewById(R.id.ll_start_time);
        View end = detail.findViewById(R.id.ll_end_time);
        assertTrue("the time rows are on the screen", TestSupport.onScreen(start) && TestSupport.onScreen(end));
        // These are the same strings fill() typed into the form, now read from the detail rows.
        assertNotNull(TestSupport.findText(start, "2030/03/01 09:00"));
        assertNotNull(TestSupport.findText(end, "2030/03/05 18:00"));
    }

    @Test
    public void taskWithoutLeaderIsNotSubmitted() {
        CreateTaskActivity create = Robolectric.buildActivity(CreateTaskActivity.class).setup().get();
        fill(create, "没有负责人的任务");
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择负责人", ShadowToast.getTextOfLatestToast());
        // settle lets pending work run, so a navigation started late would still be caught below.
        TestSupport.settle();
        assertNull(shadowOf(create).peekNextStartedActivity());
    }

    @Test
    public void tappedTaskImageAfterOneWithoutPathOpensItself() {
        // The first image has an empty path, so three rows are expected, and row 2 is the last
        // image.
        String id = savedTask("", "https://files.example/a.png", "https://files.example/b.png");
        TaskDetailActivity detail = TestSupport.show(TaskDetailActivity.class, new Intent().putExtra("task_id", id));
        View root = detail.getWindow().getDecorView();
        TestSupport.waitUntil("the images are shown", () -> TestSupport.rowsOf(root, R.id.rv_image) == 3);
        TestSupport.clickRow(root, R.id.rv_image, 2);
        // The viewer receives the image list and a position, and the entry at that position must
        // be the tapped image, whatever the list does with the empty path.
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals("https://files.example/b.png",
                photo.getStringArrayListExtra("image_list").get(photo.getIntExtra("position", -1)));
    }

    @Test
    public void editedTaskWithEightImagesKeepsTheAddCell() {
        // Eight images, so the add cell makes nine cells.
        String[] images = new String[8];
        for (int i = 0; i < images.length; i++) {
            images[i] = "https://files.example/" + i + ".png";
        }
        String id = savedTask(images);
        CreateTaskActivity edit = TestSupport.show(CreateTaskActivity.class,
                new Intent().putExtra("source_code", 2).putExtra("task_id", id));
        BaseQuickAdapter<?, ?> cells = TestSupport.adapterOf(edit.getWindow().getDecorView(), R.id.rv_image);
        // The wait accepts eight or more cells, and the exact count of nine is asserted
        // afterwards.
        TestSupport.waitUntil("the images are shown", () -> cells.getData().size() >= 8);
        assertEquals(9, cells.getData().size());
        // The add cell is recognised by its empty absolute path, at index 8 after the eight
        // images.
        assertTrue("the add cell is last", TextUtils.isEmpty(((ImageResultModel) cells.getData().get(8)).getAbsolutePath()));
    }

    /**
     * Keeps a task with the image paths, as the task service does, and returns its id.
     */
    private static String savedTask(String... paths) {
        // The nanoTime remainder keeps the name distinct, so the lookup by name returns this task
        // alone.
        String name = "带图片的任务" + System.nanoTime() % 100000;
        JsonArray images = new JsonArray();
        for (String path : paths) {
            JsonObject image = new JsonObject();
            image.addProperty("absolutePath", path);
            images.add(image);
        }
        JsonObject task = new JsonObject();
        task.addProperty("missionName", name);
        task.add("missionImg", images);
        // The add response is not used; the id comes from querying the distinct name.
        TestSupport.post("/api-task/v1/feign/oa/mission/addMission", task);
        return TestSupport.onlyRecord(TestSupport.get(
                "/api-task/v1/feign/oa/mission/queryMissionList", "missionName", name)).get("id").getAsString();
    }

    /**
     * Sets the time views' text directly rather than through pickers, and these exact strings are
     * later looked for on the detail.
     */
    private static void fill(CreateTaskActivity create, String name) {
        ((TextView) create.findViewById(R.id.et_task_name)).setText(name);
        ((TextView) create.findViewById(R.id.tv_start_time)).setText("2030/03/01 09:00");
        ((TextView) create.findViewById(R.id.tv_end_time)).setText("2030/03/05 18:00");
    }

}
