package com.brarerix.oa.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.oa.OaTestSupport;
import com.brarerix.oa.R;
import com.brarerix.oa.task.create_task.CreateTaskActivity;
import com.brarerix.oa.model.result.task.TaskManageListBean;
import com.brarerix.oa.task.task_manage.TaskManageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务：新建的任务带着负责人保存并回到任务列表，列在“我发起的”里；没有负责人的任务不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TaskTest {

    @Before
    public void setUp() {
        OaTestSupport.startBackend();
        OaTestSupport.signIn();
    }

    @Test
    public void newTaskIsSavedWithItsLeaderAndTheListIsOpened() {
        String name = "整理季度报表" + System.nanoTime() % 100000;
        CreateTaskActivity create = Robolectric.buildActivity(CreateTaskActivity.class).setup().get();
        fill(create, name);
        pickLeader(4001L, "李负责");
        create.findViewById(R.id.btn_next).performClick();

        OaTestSupport.waitUntil("the task list is opened",
                () -> shadowOf(create).peekNextStartedActivity() != null);
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(TaskManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新建任务", next.getStringExtra("task_refresh"));

        JsonArray saved = OaTestSupport.listOf(OaTestSupport.query(
                "/api-task/v1/feign/oa/mission/queryMissionList", "missionName", name));
        assertEquals(1, saved.size());
        JsonObject task = saved.get(0).getAsJsonObject();
        assertEquals(4001L, task.getAsJsonArray("missionLeaderIds").get(0).getAsLong());
        // 紧急程度默认“正常”（0）
        assertEquals(0, task.get("missionExigence").getAsInt());
        assertEquals(OaTestSupport.USER_ID, task.get("createBy").getAsString());

        // The list the form returns to shows it under "我发起的".
        ActivityController<TaskManageActivity> manage = Robolectric.buildActivity(TaskManageActivity.class).setup();
        manage.newIntent(next);
        BaseQuickAdapter<?, ?> rows = OaTestSupport.adapterOf(manage.get().getWindow().getDecorView(), R.id.recycler_view);
        OaTestSupport.waitUntil("the task is listed as mine", () -> {
            for (Object row : rows.getData()) {
                if (name.equals(((TaskManageListBean) row).getMissionName())) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(3, ((CommonTabLayout) manage.get().findViewById(R.id.tabLayout)).getCurrentTab());
    }

    @Test
    public void taskWithoutLeaderIsNotSubmitted() {
        CreateTaskActivity create = Robolectric.buildActivity(CreateTaskActivity.class).setup().get();
        fill(create, "没有负责人的任务");
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择负责人", ShadowToast.getTextOfLatestToast());
        OaTestSupport.settle();
        assertNull(shadowOf(create).peekNextStartedActivity());
    }

    private static void fill(CreateTaskActivity create, String name) {
        ((TextView) create.findViewById(R.id.et_task_name)).setText(name);
        ((TextView) create.findViewById(R.id.tv_start_time)).setText("2030/03/01 09:00");
        ((TextView) create.findViewById(R.id.tv_end_time)).setText("2030/03/05 18:00");
    }

    /**
     * The person selector answers with SELECT_PERSON and the leader request code 1.
     */
    private static void pickLeader(long userId, String userName) {
        QueryTeamOrgEmpTreeResult person = new QueryTeamOrgEmpTreeResult();
        person.setUserId(userId);
        person.setUserName(userName);
        List<QueryTeamOrgEmpTreeResult> picked = new ArrayList<>();
        picked.add(person);
        EventBusMode<List<QueryTeamOrgEmpTreeResult>> event = new EventBusMode<>(EventBusType.SELECT_PERSON);
        event.setMode(picked);
        event.setRequestCode(1);
        EventBus.getDefault().post(event);
    }
}
