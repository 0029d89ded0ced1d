/*
 * Shows the read-only details of one indicator passed in by the launching screen and lets the user
 * delete or edit it. getBundle reads the IndicatorResult extra, and initView binds the rows.
 * initData then fills them once through refreshUi and setCommonalityData, which pick labels and a
 * number by indicator type and hide any row whose data is absent. Delete asks for confirmation,
 * after which the presenter posts the removal and calls delSuccess; edit hands the same bean on to
 * AddIndicatorActivity.
 */
package com.brarerix.hrm.capacity_performance.activity.indicator_details;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.GradeType;
import com.brarerix.hrm.capacity_performance.IndicatorType;
import com.brarerix.hrm.capacity_performance.Utils;
import com.brarerix.hrm.capacity_performance.activity.add_indicator.AddIndicatorActivity;
import com.brarerix.hrm.capacity_performance.adapter.FlowLayoutAdapter;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorResult;
import com.brarerix.hrm.capacity_performance.model.result.TagResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

public class IndicatorDetailsActivity extends BaseMVPActivity<IndicatorDetailsContract.View, IndicatorDetailsPresenter> implements IndicatorDetailsContract.View, View.OnClickListener {

    /**
     * Indicator read from the "bean" extra in getBundle; every display method and both buttons
     * read it, so it must be set before initData runs.
     */
    private IndicatorResult managementResult;

    /**
     * Containers for the value row, the standard row and the tag row; each is set to GONE when its
     * data is empty rather than shown blank.
     */
    private ConstraintLayout weightLayout;
    private ConstraintLayout standardLayout;
    private ConstraintLayout tagLayout;
    private TextView indicatorTypeContent;
    private TextView indicatorNameContent;

    private TextView indicatorWeightContent;
    private TextView indicatorWeightTitle;
    private TextView indicatorStandardTitle;

    private TextView indicatorStandardContent;
    private TagFlowLayout tagFlowLayout;
    private NoDoubleClickTextView del;
    /**
     * Edit button; it and delLine are hidden together for formula-calculated grade types, leaving
     * only delete.
     */
    private NoDoubleClickTextView compile;
    private View delLine;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            managementResult = (IndicatorResult) intent.getSerializableExtra("bean");
            // A null extra means no bean was passed, so the screen shows a system error toast and
            // closes instead of drawing empty rows.
            if (managementResult == null) {
                ToastUtils.show(R.string.system_error);
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indicator_details;
    }

    @Override
    protected void initView() {
        weightLayout = findViewById(R.id.activity_indicator_details_indicatorWeightLayout);
        standardLayout = findViewById(R.id.activity_indicator_details_indicatorStandardLayout);
        tagLayout = findViewById(R.id.activity_indicator_details_indicatorTagLayout);
        indicatorTypeContent = findViewById(R.id.activity_indicator_details_indicatorTypeContent);
        indicatorNameContent = findViewById(R.id.activity_indicator_details_indicatorNameContent);
        indicatorWeightContent = findViewById(R.id.activity_indicator_details_indicatorWeightContent);
        indicatorWeightTitle = findViewById(R.id.activity_indicator_details_indicatorWeightTitle);
        indicatorStandardTitle = findViewById(R.id.activity_indicator_details_indicatorStandardTitle);
        indicatorStandardContent = findViewById(R.id.activity_indicator_details_indicatorStandardContent);
        tagFlowLayout = findViewById(R.id.activity_indicator_details_indicatorTagFlowLayout);
        del = findViewById(R.id.activity_indicator_details_del);
        compile = findViewById(R.id.activity_indicator_details_compile);
        delLine = findViewById(R.id.activity_indicator_details_delLine);
    }


    @Override
    protected void initData() {
        // getBundle may have closed the screen; the base class still calls initData.
        if (isFinishing()) {
            return;
        }
        refreshUi();
    }

    @Override
    protected void initListener() {
        del.setOnClickListener(this);
        compile.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Delete calls the presenter only after the user confirms in the warning dialog; the
        // server reply then drives delSuccess.
        if (del.getId() == id) {
            DialogUtils.showWarningDialog(getContext(), "确认删除该指标？", getString(R.string.confirm), getString(R.string.cancel), () -> {
                mPresenter.del(managementResult.getNormId());
            });
        } else if (compile.getId() == id) {
            // The edit screen gets the same bean under the "bean" key this screen reads, plus type
            // 1 and the edit title.
            Intent intent = new Intent();
            intent.putExtra("bean", managementResult);
            intent.putExtra("type", 1);
            intent.putExtra("title", getString(R.string.compile_indicator));
            startActivity(intent, AddIndicatorActivity.class);
        }
    }

    /**
     * Type and name are set directly; everything that depends on the indicator type goes through
     * setCommonalityData.
     */
    private void refreshUi() {
        indicatorTypeContent.setText(managementResult.getNormTypeTag());
        indicatorNameContent.setText(managementResult.getNormName());
        setCommonalityData(managementResult.getNormType());
    }

    @Override
    protected String setTopBarTitle() {
        return "标库详情";
    }

    /**
     * Called by the presenter once the removal request succeeds; it navigates through
     * Utils.jumpToIndicatorManagement rather than just finishing.
     */
    @Override
    public void delSuccess() {
        Utils.jumpToIndicatorManagement(this);
    }

    /**
     * Action indicators show their weight with a percent sign, awarded and deducted ones show
     * their upper limit with no suffix, and any other type shows its weight with no suffix.
     * Visibility is only ever set to GONE, which holds because this runs once per screen.
     */
    private void setCommonalityData(int indicatorType) {
        String indicatorWeightTitleString;
        String indicatorStandardTitleString;
        BigDecimal bigDecimal;
        String symbol = "";
        if (IndicatorType.ACTION.getValue() == indicatorType) {
            indicatorWeightTitleString = getString(R.string.weight);
            indicatorStandardTitleString = getString(R.string.check_standard);
            bigDecimal = managementResult.getNormWeight();
            symbol = "%";
        } else if (IndicatorType.AWARDED.getValue() == indicatorType) {
            indicatorWeightTitleString = "加分上限";
            indicatorStandardTitleString = "加分标准";
            bigDecimal = managementResult.getNormUpperLimit();
        } else if (IndicatorType.DEDUCT.getValue() == indicatorType) {
            indicatorWeightTitleString = "减分上限";
            indicatorStandardTitleString = "减分标准";
            bigDecimal = managementResult.getNormUpperLimit();
        } else {
            indicatorWeightTitleString = getString(R.string.weight);
            indicatorStandardTitleString = getString(R.string.check_standard);
            bigDecimal = managementResult.getNormWeight();
            Integer normGradeType = managementResult.getNormGradeType();
            // The null check comes first, so a missing grade type keeps the edit button visible.
            if (normGradeType != null && GradeType.FORMULA_CALCULATE.getCode().equals(normGradeType)) {
                compile.setVisibility(View.GONE);
                delLine.setVisibility(View.GONE);
            }
        }
        // A missing or zero value hides the whole row: 0.00 gives floatValue 0 and is hidden,
        // while an action weight of 20 shows as getBigDecimal's text for 20 followed by %.
        if (bigDecimal == null || bigDecimal.floatValue() == 0) {
            weightLayout.setVisibility(View.GONE);
        } else {
            indicatorWeightTitle.setText(indicatorWeightTitleString);
            indicatorWeightContent.setText(BaseUtils.getBigDecimal(bigDecimal) + symbol);
        }
        String normGradeStandard = managementResult.getNormGradeStandard();
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // standard row.
        if (TextUtils.isEmpty(normGradeStandard)) {
            standardLayout.setVisibility(View.GONE);
        } else {
            indicatorStandardTitle.setText(indicatorStandardTitleString);
            indicatorStandardContent.setText(normGradeStandard);
        }
        ArrayList<TagResult> normTags = managementResult.getNormTags();
        // The tag row appears only for a non-null, non-empty list, drawn with the details selector
        // drawable.
        if (CollectionUtils.isNotEmpty(normTags)) {
            FlowLayoutAdapter flowLayoutAdapter = new FlowLayoutAdapter(getContext(), normTags, tagFlowLayout, R.drawable.selector_tag_normal_details);
            tagFlowLayout.setAdapter(flowLayoutAdapter);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }
}
