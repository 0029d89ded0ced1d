/*
 * Exercises the plan screens against a live backend. Plans, nodes and tasks are created through
 * the endpoints the app posts to, and then the list and detail activities are built with
 * Robolectric and read through their recycler adapters and text views. Each test first signs in
 * with a team, so SharedUtils.getCompanyId supplies the teamId that every plan needs. Several
 * tests seed eleven items so that a second page exists after the first page of ten. They then
 * either load that page, or cut the backend off by rewriting NetWorkManager.BACKEND_PROPERTY
 * before scrolling. The rest cover the node-count summary, a list-typed picture field, the tab
 * fragments after recreation and the finance detail's tabs.
 */
package com.brarerix.common.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.TypeCode;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PlanListBean;
import com.brarerix.common.plan.plan_detail.PlanDetailActivity;
import com.brarerix.common.plan.plan_detail.task.TaskFragment;
import com.brarerix.common.plan.plan_manager.PlanManagerActivity;
import com.brarerix.common.plan.work_plan_detail.WorkPlanDetailActivity;
import com.brarerix.common.plan.work_plan_detail.point.PointFragment;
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

import java.util.List;

/**
 * 计划管理：团队的工作计划列出，点开进入该计划的详情，详情数出它的计划节点和已完成的节点。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlanTest {

    /**
     * Shared path prefix; each call appends the endpoint name, as in PLAN + "insertWork".
     */
    private static final String PLAN = "/api-crm-plan/v1/crm/plan/";

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Signing in with a team makes getCompanyId the team that every plan below is created
        // under.
        TestSupport.signInWithTeam();
    }

    @Test
    public void planIsListedAndOpenedWithItsNodesCounted() {
        // As the work plan form sends a plan with two nodes.
        JsonObject plan = new JsonObject();
        plan.addProperty("planName", "三月市场推广计划");
        plan.addProperty("planType", TypeCode.PLAN_TYPE_WORK);
        plan.addProperty("targetPeriod", "2030-03");
        plan.addProperty("teamId", SharedUtils.getCompanyId());
        JsonArray nodes = new JsonArray();
        // Both nodes get the same March window; only their names differ.
        for (String name : new String[]{"市场调研", "渠道投放"}) {
            JsonObject node = new JsonObject();
            node.addProperty("nodeName", name);
            node.addProperty("startTime", "2030-03-01 09:00");
            node.addProperty("endTime", "2030-03-31 18:00");
            nodes.add(node);
        }
        plan.add("planNode", nodes);
        // insertWork answers with the new plan's id, which is used to fetch its nodes and to check
        // the extra that the list passes to the detail.
        String id = TestSupport.post(PLAN + "insertWork", plan).getAsJsonObject().get("id").getAsString();
        // One node is marked finished, as the node's detail does.
        JsonObject listed = TestSupport.listOf(TestSupport.post(PLAN + "selectPlanNodeList",
                TestSupport.record("planId", id))).get(0).getAsJsonObject();
        // Gives the first listed node status "2", which the comment above calls finished, so one
        // of the two nodes is done.
        TestSupport.post(PLAN + "operationPlanNode", TestSupport.record("nodeId", listed.get("nodeId").getAsString(),
                "nodeStatus", "2"));

        PlanManagerActivity list = Robolectric.buildActivity(PlanManagerActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // Waits for the row with this plan name, since the list loads asynchronously and may hold
        // other plans of the team.
        PlanListBean row = TestSupport.waitForItem(root, R.id.recyclerView, PlanListBean::getPlanName, "三月市场推广计划");
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(root, R.id.recyclerView);
        // The adapter's item click listener is called directly with the row's own index, in place
        // of a tap on it.
        adapter.getOnItemClickListener().onItemClick(adapter, root, adapter.getData().indexOf(row));
        // The detail is not launched; its intent is captured so the class and plan_id can be
        // checked and the intent reused.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkPlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("plan_id"));

        WorkPlanDetailActivity shown = Robolectric.buildActivity(WorkPlanDetailActivity.class, detail).setup().get();
        // Two nodes with one finished give 1 / 2 = 50%, so the summary must read exactly this
        // text.
        TestSupport.waitUntil("the detail counts the nodes", () -> "2项计划节点已完成1项，总体完成度：50%".equals(
                TestSupport.textOf(shown.getWindow().getDecorView(), R.id.tv_plan_completed)));
    }

    @Test
    public void aFailedLoadMoreKeepsTheNodesShown() {
        JsonObject plan = new JsonObject();
        plan.addProperty("planName", "四月渠道拓展计划");
        plan.addProperty("planType", TypeCode.PLAN_TYPE_WORK);
        plan.addProperty("targetPeriod", "2030-04");
        plan.addProperty("teamId", SharedUtils.getCompanyId());
        JsonArray nodes = new JsonArray();
        // Eleven nodes with no times: one more than the first page of ten, so a second page exists
        // to load.
        for (int i = 0; i < 11; i++) {
            JsonObject node = new JsonObject();
            node.addProperty("nodeName", "走访渠道" + i);
            nodes.add(node);
        }
        plan.add("planNode", nodes);
        String id = TestSupport.post(PLAN + "insertWork", plan).getAsJsonObject().get("id").getAsString();

        WorkPlanDetailActivity detail = Robolectric.buildActivity(WorkPlanDetailActivity.class,
                new Intent().putExtra("plan_id", id)).setup().get();
        View nodesTab = TestSupport.viewOf(detail, PointFragment.class);
        // The nodes tab is reached through its PointFragment's view; ten rows show that the first
        // page is in.
        TestSupport.waitUntil("the first page of nodes is listed", () -> TestSupport.rowsOf(nodesTab, R.id.recyclerView) == 10);

        // The network drops while the second page loads: the nodes shown stay.
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        // A scroll far past the end brings the list to its bottom, which is what asks for the next
        // page.
        TestSupport.list(nodesTab, R.id.recyclerView).scrollBy(0, 100000);
        // Lets the failed request and its handling run before the rows are counted.
        TestSupport.settle();
        // The failed page must leave the ten rows already shown in place, neither cleared nor
        // replaced.
        assertEquals(10, TestSupport.rowsOf(nodesTab, R.id.recyclerView));
    }

    @Test
    public void aFailedLoadMoreKeepsThePlansTasksShown() {
        JsonObject plan = new JsonObject();
        plan.addProperty("planName", "五月回访计划");
        plan.addProperty("planType", TypeCode.PLAN_TYPE_WORK);
        plan.addProperty("targetPeriod", "2030-05");
        plan.addProperty("teamId", SharedUtils.getCompanyId());
        String id = TestSupport.post(PLAN + "insertWork", plan).getAsJsonObject().get("id").getAsString();
        // Tasks are tied to the plan through businessCode CM-M2 with businessId set to the plan
        // id; eleven of them again force a second page.
        for (int i = 0; i < 11; i++) {
            TestSupport.post("/api-task/v1/crm/task/insert", TestSupport.record("taskTitle", "回访客户" + i,
                    "businessCode", "CM-M2", "businessId", id));
        }

        WorkPlanDetailActivity detail = Robolectric.buildActivity(WorkPlanDetailActivity.class,
                new Intent().putExtra("plan_id", id)).setup().get();
        View tasksTab = TestSupport.viewOf(detail, TaskFragment.class);
        TestSupport.waitUntil("the first page of tasks is listed", () -> TestSupport.rowsOf(tasksTab, R.id.recyclerView) == 10);
        ((View) ((CommonTabLayout) detail.findViewById(R.id.commonTabLayout)).getTitleView(3).getParent()).performClick();

        // The network drops while the second page loads: the tasks shown stay.
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        // Same failure path as for nodes, but on the tasks tab after another tab has been
        // selected.
        TestSupport.list(tasksTab, R.id.recyclerView).scrollBy(0, 100000);
        TestSupport.settle();
        // The ten task rows must survive the failed second page.
        assertEquals(10, TestSupport.rowsOf(tasksTab, R.id.recyclerView));
    }

    @Test
    public void aTaskWithAListOfPicturesIsListedUnderItsPlan() {
        JsonObject plan = new JsonObject();
        plan.addProperty("planName", "七月培训计划");
        plan.addProperty("planType", TypeCode.PLAN_TYPE_WORK);
        plan.addProperty("targetPeriod", "2030-07");
        plan.addProperty("teamId", SharedUtils.getCompanyId());
        String id = TestSupport.post(PLAN + "insertWork", plan).getAsJsonObject().get("id").getAsString();
        // The task's pictures are a list, as in the task list's sample.
        TestSupport.post("/api-task/v1/crm/task/insert", TestSupport.record("taskTitle", "新人培训",
                "businessCode", "CM-M2", "businessId", id, "taskPicture", new JsonArray()));

        // The task was posted with taskPicture as a JSON array; one row appearing shows that the
        // tasks tab accepts that shape.
        WorkPlanDetailActivity detail = Robolectric.buildActivity(WorkPlanDetailActivity.class,
                new Intent().putExtra("plan_id", id)).setup().get();
        View tasksTab = TestSupport.viewOf(detail, TaskFragment.class);
        TestSupport.waitUntil("the task is listed", () -> TestSupport.rowsOf(tasksTab, R.id.recyclerView) == 1);
    }

    @Test
    public void aRecreatedPlanDetailHoldsOneSetOfTabs() {
        JsonObject plan = new JsonObject();
        plan.addProperty("planName", "六月巡店计划");
        plan.addProperty("planType", TypeCode.PLAN_TYPE_WORK);
        plan.addProperty("targetPeriod", "2030-06");
        plan.addProperty("teamId", SharedUtils.getCompanyId());
        String id = TestSupport.post(PLAN + "insertWork", plan).getAsJsonObject().get("id").getAsString();
        ActivityController<WorkPlanDetailActivity> controller = Robolectric.buildActivity(WorkPlanDetailActivity.class,
                new Intent().putExtra("plan_id", id)).setup();
        // The tabs are brought up once before recreating, so there are fragments for the restore
        // to bring back.
        TestSupport.viewOf(controller.get(), PointFragment.class);

        // As after a rotation: the restored tabs are not left under the new ones.
        controller.recreate();
        // Lets the recreated screen attach its fragments before they are counted.
        TestSupport.settle();
        // Only fragments placed in fl_content are counted; the detail has four tabs, so a second
        // set left behind by the restore would make this 8.
        assertEquals(4, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fl_content).count());
    }

    @Test
    public void searchedPlansKeepTheFirstPageWhenMoreAreLoaded() {
        // The random suffix lets the search match only the eleven plans made here.
        String name = "分页搜索计划" + System.nanoTime() % 100000;
        // Eleven plans: a first page of ten plus one on page 2.
        for (int i = 0; i < 11; i++) {
            JsonObject plan = new JsonObject();
            plan.addProperty("planName", name);
            plan.addProperty("planType", TypeCode.PLAN_TYPE_WORK);
            plan.addProperty("targetPeriod", "2030-03");
            plan.addProperty("teamId", SharedUtils.getCompanyId());
            TestSupport.post(PLAN + "insertWork", plan);
        }
        PlanManagerActivity list = Robolectric.buildActivity(PlanManagerActivity.class).setup().get();
        ((EditText) list.findViewById(R.id.et_search)).setText(name);
        // rows below is read through the same adapter data list, so the waits see it change
        // without fetching it again.
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        List<PlanListBean> rows = ((BaseQuickAdapter<PlanListBean, ?>) recyclerView.getAdapter()).getData();
        // Ten rows that all carry the searched name show that the search's first page has replaced
        // whatever the screen first listed.
        TestSupport.waitUntil("the first page of the search is listed",
                () -> rows.size() == 10 && rows.stream().allMatch(row -> name.equals(row.getPlanName())));
        // The screen's own first load gives the same rows; its answer is let in before scrolling.
        TestSupport.settle();
        // Scrolling to the end loads page 2, which is appended to page 1.
        TestSupport.layout(list.getWindow().getDecorView());
        // The layout above gives the recycler a size, so this scroll can reach its end and ask for
        // page 2.
        recyclerView.scrollBy(0, 100000);
        // 10 + 1 = 11 only if page 2 is appended; had page 2 replaced page 1, the list would hold
        // 1 row.
        TestSupport.waitUntil("page 2 is appended", () -> rows.size() == 11);
    }

    @Test
    public void financePlanDetailOpensWithItsThreeTabs() {
        JsonObject plan = new JsonObject();
        plan.addProperty("planName", "年度财务计划");
        // A finance plan is created through insertMarket rather than insertWork, and opened in
        // PlanDetailActivity.
        plan.addProperty("planType", TypeCode.PLAN_TYPE_FINANCE);
        plan.addProperty("targetPeriod", "2030年度");
        plan.addProperty("teamId", SharedUtils.getCompanyId());
        String id = TestSupport.post(PLAN + "insertMarket", plan).getAsJsonObject().get("id").getAsString();

        PlanDetailActivity shown = Robolectric.buildActivity(PlanDetailActivity.class,
                new Intent().putExtra("plan_id", id)).setup().get();
        View root = shown.getWindow().getDecorView();
        // The plan name in tv_plan_name shows that the detail has loaded before the tabs are read.
        TestSupport.waitUntil("the detail shows the plan", () -> "年度财务计划".equals(TestSupport.textOf(root, R.id.tv_plan_name)));
        // A tab at index 2 titled 任务 means the detail holds at least three tabs, the third being
        // tasks.
        assertEquals("任务", ((CommonTabLayout) shown.findViewById(R.id.commonTabLayout)).getTitleView(2).getText().toString());
    }
}
