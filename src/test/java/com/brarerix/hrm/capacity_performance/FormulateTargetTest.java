/*
 * Opens FormulateTargetActivity directly with a CheckFlowResult holding one dimension, built by
 * dimension and norm, and checks the total-weight label, submission and the add-indicator route.
 * The screen gets type 0 and the check under the bean extra. Submission goes through a confirm
 * dialog and passes when the activity finishes. The add tests read AddIndicatorActivity's intent
 * from the shadow, and one of them builds that screen from the intent to check which layout shows.
 */
package com.brarerix.hrm.capacity_performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.add_indicator.AddIndicatorActivity;
import com.brarerix.hrm.capacity_performance.activity.formulate_target.FormulateTargetActivity;
import com.brarerix.hrm.capacity_performance.model.result.CheckFlowResult;
import com.brarerix.hrm.capacity_performance.model.result.DimensionColl;
import com.brarerix.hrm.capacity_performance.model.result.NormColl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 制定目标：没有指标的量化维度也能打开并显示总权重；权重之和等于维度总权重（如 59.5 + 40.5 = 100）时可以提交；加分维度里新增指标时显示加分项的填写内容。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FormulateTargetTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void dimensionWithoutIndicatorsOpens() {
        // With a null total weight, the label must equal the format string filled with an empty
        // value, so a missing total shows blank instead of stopping the screen from opening.
        FormulateTargetActivity targets = open(dimension(IndicatorType.QUANTIZATION, null, new ArrayList<>()));
        assertEquals(targets.getString(R.string.indicator_totalWeight, ""),
                ((TextView) targets.findViewById(R.id.activity_formulate_target_totalWeight)).getText().toString());
    }

    @Test
    public void weightsThatMakeTheTotalAreSubmitted() {
        List<NormColl> norms = new ArrayList<>();
        // BigDecimal keeps 59.5 and 40.5 exact, so their sum is exactly 100 and matches the
        // dimension total.
        norms.add(norm("回款率", "59.5"));
        norms.add(norm("新客户数", "40.5"));
        FormulateTargetActivity targets = open(dimension(IndicatorType.QUANTIZATION, new BigDecimal("100"), norms));
        targets.findViewById(R.id.activity_formulate_target_confirm).performClick();
        // Submitting first shows a dialog, and its confirm button is found by text and pressed
        // before the screen can finish.
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), targets.getString(R.string.confirm));
        TestSupport.waitUntil("the targets are submitted", targets::isFinishing);
    }

    @Test
    public void indicatorAddedToAnAwardDimensionAsksForTheAward() {
        FormulateTargetActivity targets = open(dimension(IndicatorType.AWARDED, null, new ArrayList<>()));
        targets.findViewById(R.id.activity_formulate_target_addIndicator).performClick();
        Intent started = shadowOf(targets).getNextStartedActivity();
        assertEquals(AddIndicatorActivity.class.getName(), started.getComponent().getClassName());
        // Building the add screen from the started intent keeps whatever extras the targets screen
        // put in it.
        AddIndicatorActivity add = Robolectric.buildActivity(AddIndicatorActivity.class, started).setup().get();
        // For an award dimension the add screen must show the award layout and hide the
        // quantization one.
        assertTrue(add.findViewById(R.id.activity_add_indicator_minuteLayout).isShown());
        assertFalse(add.findViewById(R.id.activity_add_indicator_quantizationLayout).isShown());
    }

    @Test
    public void dimensionShortOfItsIndicatorCountTakesAnotherIndicator() {
        List<NormColl> norms = new ArrayList<>();
        norms.add(norm("回款率", "50"));
        DimensionColl dimension = dimension(IndicatorType.QUANTIZATION, new BigDecimal("100"), norms);
        // 该维度下必须有2个指标，现有1个
        dimension.setNormNumLimit(2);
        FormulateTargetActivity targets = open(dimension);
        // With one of two required indicators present, the add button must still open the add
        // screen.
        targets.findViewById(R.id.activity_formulate_target_addIndicator).performClick();
        Intent started = shadowOf(targets).getNextStartedActivity();
        assertEquals(AddIndicatorActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * The targets screen as the check flow opens it to set the targets (type 0) of a check with that one dimension.
     */
    private static FormulateTargetActivity open(DimensionColl dimension) {
        CheckFlowResult check = new CheckFlowResult();
        check.setAssessId(1L);
        check.setAssessGroupId(1L);
        check.setJoinUser(1L);
        check.setJoinUserName("张三");
        check.setAssessFlowCurrent(FlowType.TARGET_FORMULATE.getCode());
        // Collections.singletonList cannot be changed, so it is copied into an ArrayList that the
        // screen can add to or remove from.
        check.setDimensionColl(new ArrayList<>(Collections.singletonList(dimension)));
        return Robolectric.buildActivity(FormulateTargetActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FormulateTargetActivity.class).putExtra("type", 0).putExtra("title", "六月考核").putExtra("bean", check))
                .setup().get();
    }

    /**
     * A dimension of the type whose indicators the employee may add to (switch 101), with no limit on their number.
     */
    private static DimensionColl dimension(IndicatorType type, BigDecimal totalWeight, List<NormColl> norms) {
        DimensionColl dimension = new DimensionColl();
        // Id 7 matches the dimensionId that norm gives each indicator, which ties the indicators
        // to this dimension.
        dimension.setDimensionId(7L);
        dimension.setDimensionName("业绩");
        dimension.setDimensionType(type.getValue());
        // totalWeight may be null, as in the tests that need no total.
        dimension.setNormSumWeight(totalWeight);
        dimension.setCustomizationAddNormSwitch(OpenType.OPEN);
        dimension.setNormColl(norms);
        return dimension;
    }

    private static NormColl norm(String name, String weight) {
        NormColl norm = new NormColl();
        norm.setDimensionId(7L);
        norm.setNormName(name);
        norm.setNormType(IndicatorType.QUANTIZATION.getValue());
        norm.setNormWeight(new BigDecimal(weight));
        norm.setNormGradeStandard("达到目标得满分");
        return norm;
    }
}
