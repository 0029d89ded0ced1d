/*
 * Seeds one clue, opens the business-type screen, taps its clue row and follows the intent that
 * tap starts into the clue picker, where it checks the first row and saves. The picker must then
 * start the common task form with a business code and the chosen clue as a serializable extra
 * whose id and name match the seeded clue.
 */
package com.brarerix.crm.connect_presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.connect_presenter.select_thread.SelectThreadActivity;
import com.brarerix.crm.model.result.thread.SelectThreadListVO;
import com.brarerix.crm.task.create_common_task.CreateCommonTaskActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 关联业务：选“线索”后在线索列表里勾选一条保存，带着这条线索去新建任务。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ConnectPresenterTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void chosenClueIsLinkedToANewTask() {
        // The 0 to 99999 suffix keeps this clue's name apart from clues seeded by earlier runs, so
        // the name check at the end refers to this one.
        String name = "华东区展会线索" + System.nanoTime() % 100000;
        JsonObject clue = new JsonObject();
        clue.addProperty("clueName", name);
        clue.addProperty("teamId", Long.parseLong(SharedUtils.getCompanyId()));
        String clueId = TestSupport.post("/api-crm-clue/v1/crm/clue/saveClue", clue).getAsString();

        ConnectPresenterActivity types = Robolectric.buildActivity(ConnectPresenterActivity.class).setup().get();
        TestSupport.clickRow(types.getWindow().getDecorView(), R.id.recyclerView, 2); // 线索
        // Robolectric records started intents instead of launching them. The recorded one is
        // reused below, so the picker is built with whatever extras the type screen put in.
        Intent pickClue = shadowOf(types).getNextStartedActivity();
        assertEquals(SelectThreadActivity.class.getName(), pickClue.getComponent().getClassName());

        SelectThreadActivity select = Robolectric.buildActivity(SelectThreadActivity.class, pickClue).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(select.getWindow().getDecorView(), R.id.recyclerView);
        // Checking row 0 only picks a clue once the adapter holds data, which is why the wait
        // comes first.
        TestSupport.waitUntil("the clue is listed", () -> adapter.getData().size() > 0);
        TestSupport.clickInRow(select.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.img_check);
        TestSupport.clickText(select.getWindow().getDecorView(), "保存");

        Intent newTask = shadowOf(select).getNextStartedActivity();
        assertEquals(CreateCommonTaskActivity.class.getName(), newTask.getComponent().getClassName());
        // A default of 0 means a missing extra fails this assertion instead of throwing.
        assertEquals(10003, newTask.getIntExtra("task_business_code", 0));
        SelectThreadListVO.ListBean linked = (SelectThreadListVO.ListBean) newTask.getSerializableExtra("thread_list");
        assertEquals(clueId, linked.getClueId());
        assertEquals(name, linked.getClueName());
    }
}
