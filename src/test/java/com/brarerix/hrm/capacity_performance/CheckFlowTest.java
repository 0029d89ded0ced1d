/*
 * Drives PerformanceCheckFlowActivity with checks that the test posts through TestSupport. Each
 * test builds a check as JSON with check and node, then open posts it and starts the flow screen
 * with the returned id and the signed-in user's id. setUp must run first, because open posts to
 * the backend that TestSupport starts and reads the user id stored at sign-in. One test checks how
 * a node label with nothing after its colon is shown, and the other checks that a total-grade rule
 * lets the grade button reach GradeSubmitActivity.
 */
package com.brarerix.hrm.capacity_performance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.grade_submit.GradeSubmitActivity;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow.PerformanceCheckFlowActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 考核流程：只有节点名、没有处理人的流程节点照常显示；上级按总分评分时，不必给每个指标打分就能进入评分。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CheckFlowTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void flowNodeWithoutPersonIsShown() {
        JsonArray flow = new JsonArray();
        // This label ends at the colon with no person after it, and the row title is expected to
        // be the part before the colon.
        flow.add(node(FlowType.TARGET_FORMULATE, "目标制定:"));
        flow.add(node(FlowType.SELF_EVALUATION, "自评:张三"));
        JsonObject check = check(FlowType.TARGET_FORMULATE, flow, new JsonArray(), new JsonArray());
        View screen = open(check).getWindow().getDecorView();
        // The rows appear only after the screen loads the check, so the test waits for both nodes
        // instead of reading the list at once.
        TestSupport.waitUntil("the flow is loaded",
                () -> TestSupport.rowsOf(screen, R.id.activity_performance_check_flow_barRecyclerView) == 2);
        assertEquals("目标制定", TestSupport.textOf(TestSupport.rowAt(screen,
                R.id.activity_performance_check_flow_barRecyclerView, 0), R.id.item_flow_bar_title));
    }

    @Test
    public void totalGradeRuleNeedsNoIndicatorScores() {
        JsonArray flow = new JsonArray();
        flow.add(node(FlowType.SUPERIOR_EVALUATION, "上级评分:李四"));
        JsonObject norm = new JsonObject();
        norm.addProperty("normName", "回款率");
        norm.addProperty("normType", IndicatorType.QUANTIZATION.getValue());
        norm.addProperty("normWeight", 100);
        norm.addProperty("isAllowEvaluation", 101);
        norm.addProperty("normAssignGradeSwitch", OpenType.CLOSE);
        // Every per-indicator display flag is off, so the indicator shows no result or evaluation
        // values of its own.
        for (String shown : new String[]{"isNormResultValueDisplay", "isNormSelfEvaluationDisplay",
                "isNormMutualEvaluationDisplay", "isNormSuperiorEvaluationDisplay", "isNormOtherEvaluationDisplay"}) {
            norm.addProperty(shown, false);
        }
        JsonObject dimension = new JsonObject();
        dimension.addProperty("dimensionName", "业绩");
        dimension.addProperty("dimensionType", IndicatorType.QUANTIZATION.getValue());
        dimension.add("normColl", new JsonArray());
        dimension.getAsJsonArray("normColl").add(norm);
        JsonArray dimensions = new JsonArray();
        dimensions.add(dimension);
        JsonArray buttons = new JsonArray();
        // Grade and communication are the buttons the check offers at this node, and the test uses
        // the grade one.
        buttons.add(FlowButtonType.GRADE.getCode());
        buttons.add(FlowButtonType.COMMUNICATION.getCode());
        JsonObject check = check(FlowType.SUPERIOR_EVALUATION, flow, dimensions, buttons);
        // The rule is added after check() builds the object, so only this test's check carries it.
        check.addProperty("superiorEvaluationRule", GradeRuleType.TOTAL_GRADE);
        PerformanceCheckFlowActivity screen = open(check);
        View grade = screen.findViewById(R.id.activity_performance_check_flow_twoGrade);
        // The button becomes visible only after the check loads, so the click waits for it.
        TestSupport.waitUntil("the grade button shows", grade::isShown);
        // The click must start the grade screen even though no indicator was scored;
        // waitForStarted is given 2000 as its bound.
        grade.performClick();
        assertEquals(GradeSubmitActivity.class.getName(),
                TestSupport.waitForStarted(screen, 2000).getComponent().getClassName());
    }

    /**
     * The check flow of the signed-in user's check, as the check's details open it.
     */
    private static PerformanceCheckFlowActivity open(JsonObject check) {
        // The returned id comes back as text and is parsed to a long, so an id that is not a
        // number fails the test with NumberFormatException.
        String id = TestSupport.post("/api-hrm-perf/v1/hrm/perf/assess/addAssess", check).getAsJsonObject()
                .get("id").getAsString();
        // p_id is fixed at 1, and user_id comes from SharedUtils, which holds a value only after
        // setUp has signed in.
        return TestSupport.show(PerformanceCheckFlowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PerformanceCheckFlowActivity.class).putExtra("title", "六月考核").putExtra("id", Long.parseLong(id))
                .putExtra("p_id", 1L).putExtra("user_id", Long.parseLong(SharedUtils.getUserId())));
    }

    /**
     * A check at that node, as its flow is answered.
     */
    private static JsonObject check(FlowType current, JsonArray flow, JsonArray dimensions, JsonArray buttons) {
        // Dimensions and buttons may be empty arrays, as in the test that has only nodes.
        JsonObject check = new JsonObject();
        check.addProperty("assessName", "六月考核");
        check.addProperty("assessFlowCurrent", current.getCode());
        check.addProperty("joinUserName", "张三");
        check.add("flowInfo", flow);
        check.add("dimensionColl", dimensions);
        check.add("buttonCode", buttons);
        return check;
    }

    private static JsonObject node(FlowType type, String shown) {
        JsonObject node = new JsonObject();
        node.addProperty("assessFlowNode", type.getCode());
        node.addProperty("viewAssessFlowNode", shown);
        node.addProperty("showStatus", 301);
        return node;
    }
}
