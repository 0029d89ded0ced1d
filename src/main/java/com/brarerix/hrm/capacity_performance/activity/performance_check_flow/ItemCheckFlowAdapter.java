/*
 * Binds one card per indicator of a dimension. It shows the name, grading standard and weight or
 * limit, plus a nested list of quantization values. It also shows the result, self, mutual,
 * superior and designated-person scores, each gated by the item's own display flag. When a current
 * flow step is set, an editable grade module may appear. Whether it does depends on the superior
 * grading rule from the shared CheckFlowResult, the item's allow flag, and for the
 * designated-person step the item's assignment settings. Text typed into the module is written
 * straight back into the bound NormColl, so the list data itself carries the user's entries.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.InputFilterMinMax;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.FlowType;
import com.brarerix.hrm.capacity_performance.GradeRuleType;
import com.brarerix.hrm.capacity_performance.IndicatorType;
import com.brarerix.hrm.capacity_performance.OpenType;
import com.brarerix.hrm.capacity_performance.model.result.CheckFlowResult;
import com.brarerix.hrm.capacity_performance.model.result.NormColl;
import com.brarerix.hrm.capacity_performance.model.result.QuantizationColl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 检查标准、分数信息 Adapter
 */
public class ItemCheckFlowAdapter extends BaseQuickAdapter<NormColl, BaseViewHolder> {

    /**
     * Only its superior evaluation rule is read here, when deciding whether the grade module
     * shows.
     */
    private CheckFlowResult checkFlowResult;
    private String dimensionName;
    /**
     * Null means no editable step: the grade module is hidden for every item.
     */
    private Integer assessFlowCurrent;
    void setCheckFlowResult(CheckFlowResult checkFlowResult) {
        this.checkFlowResult = checkFlowResult;
    }

    void setAssessFlowCurrent(Integer assessFlowCurrent) {
        this.assessFlowCurrent = assessFlowCurrent;
    }

    ItemCheckFlowAdapter(int layoutResId, @Nullable List<NormColl> data) {
        super(layoutResId, data);
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    @Override
    protected void convert(BaseViewHolder helper, NormColl item) {
        // Numbering restarts for each dimension because each dimension has its own adapter, e.g.
        // "X(1)", "X(2)".
        helper.setText(R.id.tv_check_flow_title,dimensionName+"("+ (helper.getAdapterPosition()+1)+")");
        helper.setText(R.id.adapter_item_check_flow_name,item.getNormName())
                .setText(R.id.adapter_item_check_flow_checkStandardContent,item.getNormGradeStandard());

        //加分项 和 扣分项 需要显示加分上限 和 扣分上限
        Integer normType = item.getNormType();
        // Award and deduct indicators show their upper limit under the weight row; every other
        // type shows its weight percentage.
        if (IndicatorType.AWARDED.getValue().equals(normType)) {
            setWeightOrLimit(item.getNormUpperLimit(),helper,"加分上限:");

        }else if (IndicatorType.DEDUCT.getValue().equals(normType)) {
            setWeightOrLimit(item.getNormUpperLimit(),helper,"减分上限:");
        }else {
            setWeightOrLimit(item.getNormWeight(),helper,"权重(%):");
        }

        //量化信息
        RecyclerView adapter_item_check_flow_quantizationRecyclerView = helper.getView(R.id.adapter_item_check_flow_quantizationRecyclerView);
        BaseUtils.initRecyclerView(mContext,adapter_item_check_flow_quantizationRecyclerView);

        // Only non-null entries with a non-empty value are kept, so empty quantization rows are
        // never drawn.
        List<QuantizationColl> quantizationCollList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(item.getQuantizationColl())){
           for (QuantizationColl coll: item.getQuantizationColl()){
                if (coll != null && !TextUtils.isEmpty(coll.getQuantizationValue())) {
                    quantizationCollList.add(coll);
                }
            }
        }

        if (CollectionUtils.isEmpty(quantizationCollList)) {
            adapter_item_check_flow_quantizationRecyclerView.setVisibility(View.GONE);
        }else {
            adapter_item_check_flow_quantizationRecyclerView.setVisibility(View.VISIBLE);
        }

        // The adapter is attached even for an empty list, so a recycled nested list never keeps an
        // earlier card's entries.
        ItemCheckFlowQuantizationAdapter quantizationAdapter = new ItemCheckFlowQuantizationAdapter(R.layout.item_check_flow_quantization, quantizationCollList);
        adapter_item_check_flow_quantizationRecyclerView.setAdapter(quantizationAdapter);

        //计分结果
        ConstraintLayout m_resultValue = helper.getView(R.id.adapter_item_check_flow_resultValueLayout);
        BigDecimal normResultValue = item.getNormResultValue();
        boolean normResultValueDisplay = item.getIsNormResultValueDisplay();
        // A zero result is treated like a missing one: 0 or 0.00 hides the row just as null does.
        if (normResultValue == null || normResultValue.floatValue() == 0 || !normResultValueDisplay){
            m_resultValue.setVisibility(View.GONE);
        }else {
            m_resultValue.setVisibility(View.VISIBLE);
            helper.setText(R.id.adapter_item_check_flow_resultValueContent,normResultValue.toString());
        }

        //自评
        BigDecimal selfEvaluationFinalValue = item.getSelfEvaluationFinalValue();
        String selfEvaluationExplain = item.getSelfEvaluationExplain();
        // A missing explanation is shown as "--", so an explanation is always present when a self
        // score is displayed.
        String selfExplain = TextUtils.isEmpty(selfEvaluationExplain) ? "--":selfEvaluationExplain;
        boolean normSelfEvaluationDisplay = item.getIsNormSelfEvaluationDisplay();
        if (selfEvaluationFinalValue != null && normSelfEvaluationDisplay) {
            if (TextUtils.isEmpty(selfExplain)){
                helper.setGone(R.id.adapter_item_check_flow_showGradeLayout,true)
                        .setGone(R.id.adapter_item_check_flow_selfGradeExplainLayout,false)
                        .setText(R.id.adapter_item_check_flow_selfGradeContent, BaseUtils.getValueWithZero(selfEvaluationFinalValue.toPlainString()));
            }else {
                helper.setGone(R.id.adapter_item_check_flow_showGradeLayout,true)
                        .setGone(R.id.adapter_item_check_flow_selfGradeExplainLayout,true)
                        .setText(R.id.adapter_item_check_flow_selfGradeContent, BaseUtils.getValueWithZero(selfEvaluationFinalValue.toPlainString()))
                        .setText(R.id.adapter_item_check_flow_selfGradeExplainContent,selfExplain);
            }
        }else {
            helper.setGone(R.id.adapter_item_check_flow_showGradeLayout,false);
        }

        //互评
        BigDecimal MEFV = item.getMutualEvaluationFinalValue();
        boolean normMutualEvaluationDisplay = item.getIsNormMutualEvaluationDisplay();
        if (MEFV != null && normMutualEvaluationDisplay) {
            // Registering the click here is what lets CheckFlowAdapter open the mutual comment
            // detail; a hidden row has no listener registered.
            helper.setGone(R.id.rl_mutual_check_flow,true)
            .addOnClickListener(R.id.rl_mutual_check_flow)
            .setText(R.id.tv_mutual_check_flow_content,BaseUtils.getValueWithZero(MEFV.toPlainString()));
        }else {
            helper.setGone(R.id.rl_mutual_check_flow,false);
        }

        //上级评分
        BigDecimal SEFV = item.getSuperiorEvaluationFinalValue();
        boolean normSuperiorEvaluationDisplay = item.getIsNormSuperiorEvaluationDisplay();
        if (SEFV != null && normSuperiorEvaluationDisplay) {
            // Same pattern as the mutual row, routed to the superior comment detail screen.
            helper.setGone(R.id.rl_super_check_flow, true)
                    .addOnClickListener(R.id.rl_super_check_flow)
                    .setText(R.id.tv_super_check_flow_content, BaseUtils.getValueWithZero(SEFV.toPlainString()));
        }else {
            helper.setGone(R.id.rl_super_check_flow,false);
        }

        //指定人评分
        BigDecimal OEFV = item.getOtherEvaluationFinalValue();
        String otherExplain = item.getOtherEvaluationExplain();
        // As with self evaluation, an empty explanation becomes "--" before display.
        otherExplain = TextUtils.isEmpty(otherExplain) ? "--" : otherExplain;
        boolean normOtherEvaluationDisplay = item.getIsNormOtherEvaluationDisplay();
        if (OEFV != null && normOtherEvaluationDisplay) {
            if (TextUtils.isEmpty(otherExplain)){
                helper.setGone(R.id.ll_specify_check_flow, true)
                        .setGone(R.id.ll_specify_check_flow_content,false)
                        .setText(R.id.tv_specify_name,"指定人评分:")
                        .setText(R.id.tv_specify_score, BaseUtils.getValueWithZero(OEFV.toPlainString()));
            }else {
                helper.setGone(R.id.ll_specify_check_flow, true)
                        .setGone(R.id.ll_specify_check_flow_content,true)
                        .setText(R.id.tv_specify_name,"指定人评分:")
                        .setText(R.id.tv_specify_score, BaseUtils.getValueWithZero(OEFV.toPlainString()))
                        .setText(R.id.tv_specify_check_flow_content,otherExplain);
            }

        }else {
            helper.setGone(R.id.ll_specify_check_flow,false);
        }

        //评分模块
        ConstraintLayout gradeLayout = helper.getView(R.id.adapter_item_check_flow_gradeLayout);
        if (assessFlowCurrent == null) {
            gradeLayout.setVisibility(View.GONE);
        }else {
            gradeLayout.setVisibility(View.VISIBLE);
            EditText gradeContentET = helper.getView(R.id.adapter_item_check_flow_gradeContent);
            EditText gradeExplainContentET = helper.getView(R.id.adapter_item_check_flow_gradeExplainContent);

            Integer isAllowEvaluation = item.getIsAllowEvaluation();

            // Three superior-step facts are needed. First, the rule is neither null nor indicator
            // grading. Second, the rule is total grading. Third, the rule is not total grading and
            // the item's allow flag is 102.
            boolean superiorNotIndicatorGrade = assessFlowCurrent.equals(FlowType.SUPERIOR_EVALUATION.getCode()) && checkFlowResult != null &&
                    checkFlowResult.getSuperiorEvaluationRule() != null &&
                    !GradeRuleType.INDICATOR_GRADE.equals(checkFlowResult.getSuperiorEvaluationRule());
            boolean superiorTotalGrade = assessFlowCurrent.equals(FlowType.SUPERIOR_EVALUATION.getCode()) && checkFlowResult != null &&
                    checkFlowResult.getSuperiorEvaluationRule() != null &&
                    GradeRuleType.TOTAL_GRADE.equals(checkFlowResult.getSuperiorEvaluationRule());

            boolean superiorNotAllowed = assessFlowCurrent.equals(FlowType.SUPERIOR_EVALUATION.getCode()) && checkFlowResult != null &&
                    checkFlowResult.getSuperiorEvaluationRule() != null &&
                    !GradeRuleType.TOTAL_GRADE.equals(checkFlowResult.getSuperiorEvaluationRule()) && isAllowEvaluation != null && isAllowEvaluation.equals(102);

            // Outside the superior step, only the item's allow flag (102) is consulted.
            boolean otherNotAllowed = !assessFlowCurrent.equals(FlowType.SUPERIOR_EVALUATION.getCode()) && isAllowEvaluation != null && isAllowEvaluation.equals(102);
            //按上级评分规则及指标是否允许评分决定是否隐藏
            if (superiorTotalGrade || (!(superiorNotIndicatorGrade) &&(superiorNotAllowed||otherNotAllowed))) {
                gradeLayout.setVisibility(View.GONE);
            }
            //指定人评分时，未开启指定评分、当前用户不是指定人或为行为指标时隐藏
            else if (assessFlowCurrent.equals(FlowType.OTHER_EVALUATION.getCode()) &&
                    (OpenType.OPEN != item.getNormAssignGradeSwitch().intValue() ||
                    !TextUtils.equals(SharedUtils.getUserId(),String.valueOf(item.getNormAssignGradeUser())) || IndicatorType.ACTION.getValue().equals(normType))) {
                gradeLayout.setVisibility(View.GONE);
            }
            //其余情况下加载
            else {
                gradeLayout.setVisibility(View.VISIBLE);
            }

            // Filters and watchers are only attached when the module is visible; a hidden module
            // keeps whatever its EditTexts last had.
            if (gradeLayout.getVisibility() == View.VISIBLE) {
                //加分/扣分的上限
                if(IndicatorType.AWARDED.getValue().equals(normType) || IndicatorType.DEDUCT.getValue().equals(normType)) {
                    // Award and deduct scores are bounded from "0" to the item's upper limit,
                    // passing "-1" when no limit exists; other types get the float pair 0.0 and
                    // -1.0.
                    gradeContentET.setFilters(new InputFilter[]{new InputFilterMinMax("0",item.getNormUpperLimit() == null ? "-1" : item.getNormUpperLimit().toString()) });
                }else {
                    gradeContentET.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F,-1.0F)});
                }
                // Views are recycled, so the watcher left by an earlier card is removed first;
                // otherwise the setText below would write this card's value into that card's
                // NormColl.
                if (gradeContentET.getTag() instanceof TextWatcher) {
                    gradeContentET.removeTextChangedListener((TextWatcher) gradeContentET.getTag());
                }
                // Text is filled before the new watcher is added, so loading a value does not fire
                // a write-back.
                gradeContentET.setText(item.getEvaluationValue() == null ? "" : item.getEvaluationValue().toPlainString());
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the field stores null rather than zero, so an emptied grade
                        // reads as not entered.
                        if (s.length() > 0) item.setEvaluationValue(new BigDecimal(s.toString()));
                        else item.setEvaluationValue(null);
                    }
                };
                // The tag keeps the watcher so the next bind of this view can find and remove it.
                gradeContentET.setTag(textWatcher);
                gradeContentET.addTextChangedListener(textWatcher);
                //评分说明
                if (gradeExplainContentET.getTag() instanceof TextWatcher){
                    gradeExplainContentET.removeTextChangedListener((TextWatcher) gradeExplainContentET.getTag());
                }
                gradeExplainContentET.setText(item.getGradeExplain());
                // Applied on every bind before the watcher is added.
                BaseUtils.fixEditTextScrollBug(gradeExplainContentET);
                TextWatcher explainTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Stored trimmed, so surrounding spaces never reach the model.
                        item.setGradeExplain(s.toString().trim());
                    }
                };
                gradeExplainContentET.setTag(explainTextWatcher);
                gradeExplainContentET.addTextChangedListener(explainTextWatcher);
            }
        }
    }

    /**
     * A null or zero value hides the whole row. For example, a weight of 30 shows "权重(%):" with
     * the value formatted by BaseUtils.getBigDecimal, while 0 hides it.
     */
    private void setWeightOrLimit(BigDecimal bigDecimal,BaseViewHolder view,String type) {
        if (bigDecimal == null || bigDecimal.floatValue() == 0){
            view.setGone(R.id.adapter_item_check_flow_weightLayout,false);
        }else {
            view.setGone(R.id.adapter_item_check_flow_weightLayout,true);
            view.setText(R.id.adapter_item_check_flow_weightTitle, type);
            view.setText(R.id.adapter_item_check_flow_weightContent, BaseUtils.getBigDecimal(bigDecimal));
        }
    }
}
