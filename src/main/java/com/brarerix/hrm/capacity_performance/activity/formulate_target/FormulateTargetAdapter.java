/*
 * Binds each indicator (NormColl) to an editable card with its name, weight or score limit,
 * grading standard, remark and a nested list of quantization fields. Every edit is written
 * straight back into the bound item by a TextWatcher, so the data list always holds the current
 * input. Each EditText's tag keeps the watcher from its previous bind, and that watcher is removed
 * before new text is set. Otherwise a recycled view would write the new item's text into the item
 * it showed before. The isChangeTotalWeight flag, set by the activity, decides whether the delete
 * button is shown and whether weight edits ask the activity to recompute the total weight.
 */
package com.brarerix.hrm.capacity_performance.activity.formulate_target;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.InputFilterMinMax;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.StarTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.IndicatorType;
import com.brarerix.hrm.capacity_performance.model.result.NormColl;
import com.brarerix.hrm.capacity_performance.model.result.QuantizationColl;

import java.math.BigDecimal;
import java.util.List;

public class FormulateTargetAdapter extends BaseQuickAdapter<NormColl, BaseViewHolder> {
    private FormulateTargetActivity activity;
    /**
     * Starts true. While true, the delete button is hidden when only one item is listed, and
     * weight edits do not call activity.setTotalWeight(). While false, the button is always shown
     * and every weight edit triggers the recount.
     */
    private boolean isChangeTotalWeight = true;

    FormulateTargetAdapter(int layoutResId, List<NormColl> data, FormulateTargetActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NormColl item) {
        // In BaseQuickAdapter the second argument of setGone means "visible", so passing false
        // hides the button. With the flag true and a single card, the button is hidden. In every
        // other case it is shown.
        if (isChangeTotalWeight && getItemCount() == 1) {
            helper.setGone(R.id.item_formulate_target_del, false);
        } else {
            helper.setGone(R.id.item_formulate_target_del, true);
        }
        int adapterPosition = helper.getAdapterPosition();
        // The number shown is one more than the adapter position, so position 0 reads as item 1.
        // It is set only when the card is bound.
        helper.setText(R.id.item_formulate_target_title, mContext.getString(R.string.formulate_target_item_title, adapterPosition + 1))
                .addOnClickListener(R.id.item_formulate_target_del);

        EditText indicatorNameContent = helper.getView(R.id.item_formulate_target_indicatorNameContent);
        setIndicatorNameContent(item, indicatorNameContent);

        EditText weightContent = helper.getView(R.id.item_formulate_target_weightContent);
        StarTextView weightTitle = helper.getView(R.id.item_formulate_target_weightTitle);
        setWeightContent(item, weightTitle, weightContent);

        EditText checkStandardContent = helper.getView(R.id.item_formulate_target_checkStandardContent);
        setCheckStandardContent(item, checkStandardContent);

        EditText remarkContent = helper.getView(R.id.item_formulate_target_remarkContent);
        setRemarkContent(item, remarkContent);

        RecyclerView quantizationRecyclerView = helper.getView(R.id.item_formulate_target_quantizationRecyclerView);
        BaseUtils.initRecyclerView(mContext, quantizationRecyclerView);
        List<QuantizationColl> quantizationColl = item.getQuantizationColl();
        // A new nested adapter is built on every bind, backed by this item's own quantization
        // list. Edits inside it therefore land in this NormColl.
        quantizationRecyclerView.setAdapter(new QuantizationContentAdapter(R.layout.item_quantization_content, quantizationColl));
    }

    /**
     * 指标名称
     */
    private void setIndicatorNameContent(NormColl item, EditText indicatorNameContent) {
        // Must run before setText below. Otherwise the old watcher would fire on that setText and
        // overwrite the name of the previously bound item.
        if (indicatorNameContent.getTag() instanceof TextWatcher) {
            indicatorNameContent.removeTextChangedListener((TextWatcher) indicatorNameContent.getTag());
        }
        String normName = item.getNormName();
        indicatorNameContent.setText(normName);
        // Puts the cursor after the existing name, e.g. after the fourth character for a
        // four-character name.
        indicatorNameContent.setSelection(normName.length());
        showSoftInputFromWindow(indicatorNameContent);
        TextWatcher indicatorNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored trimmed, so surrounding spaces never reach the model even though they
                // stay visible in the field.
                item.setNormName(s.toString().trim());
            }
        };
        indicatorNameContent.setTag(indicatorNameWatcher);
        indicatorNameContent.addTextChangedListener(indicatorNameWatcher);
    }

    /**
     * 权重，减分上限，加分上限
     */
    private void setWeightContent(NormColl item, StarTextView weightTitle, EditText weightContent) {
        if (weightContent.getTag() instanceof TextWatcher) {
            weightContent.removeTextChangedListener((TextWatcher) weightContent.getTag());
        }
        BigDecimal upperLimit;
        Integer normType = item.getNormType();
        // normType picks the field the input maps to. Awarded and deduct indicators edit the upper
        // limit with a filter starting at 0. Any other type edits the weight.
        if (IndicatorType.AWARDED.getValue().equals(normType)) {
            weightContent.setFilters(new InputFilter[]{new InputFilterMinMax(0F, -1F)});
            upperLimit = item.getNormUpperLimit();
            weightTitle.setText("加分上限");
            weightContent.setText(BaseUtils.getBigDecimal(upperLimit));
        } else if (IndicatorType.DEDUCT.getValue().equals(normType)) {
            weightContent.setFilters(new InputFilter[]{new InputFilterMinMax(0F, -1F)});
            upperLimit = item.getNormUpperLimit();
            weightTitle.setText("减分上限");
            weightContent.setText(BaseUtils.getBigDecimal(upperLimit));
        } else {//权重
            // For weights, InputFilterMinMax is given the range 0 to 100, matching the "%" title.
            weightContent.setFilters(new InputFilter[]{new InputFilterMinMax(0F, 100F)});
            BigDecimal normWeight = item.getNormWeight();
            weightTitle.setText("权重(%)");
            weightContent.setText(BaseUtils.getBigDecimal(normWeight));
        }
        TextWatcher normWeightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cleared field stores null rather than zero, for both the limit and the weight.
                if (TextUtils.isEmpty(s)) {
                    if (IndicatorType.DEDUCT.getValue().equals(normType) || IndicatorType.AWARDED.getValue().equals(normType)) {
                        item.setNormUpperLimit(null);
                    } else {
                        item.setNormWeight(null);
                    }
                } else {
                    // The trimmed text is parsed as a decimal, e.g. "12.5" becomes 12.5. It then
                    // goes to the upper limit or the weight according to the same type test used
                    // when binding.
                    BigDecimal value = new BigDecimal(s.toString().trim());
                    if (IndicatorType.DEDUCT.getValue().equals(normType) || IndicatorType.AWARDED.getValue().equals(normType)) {
                        item.setNormUpperLimit(value);
                    } else {
                        item.setNormWeight(value);
                    }
                }
                // The activity is asked to recount only when the flag is false. While it is true,
                // edits change the item without a recount.
                if (!isChangeTotalWeight) {
                    activity.setTotalWeight();
                }
            }
        };
        weightContent.setTag(normWeightWatcher);
        weightContent.addTextChangedListener(normWeightWatcher);
    }

    /**
     * 考评标准
     */
    private void setCheckStandardContent(NormColl item, EditText checkStandardContent) {
        if (checkStandardContent.getTag() instanceof TextWatcher) {
            checkStandardContent.removeTextChangedListener((TextWatcher) checkStandardContent.getTag());
        }
        BaseUtils.fixEditTextScrollBug(checkStandardContent);
        checkStandardContent.setText(item.getNormGradeStandard());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNormGradeStandard(s.toString().trim());
            }
        };
        checkStandardContent.setTag(watcher);
        checkStandardContent.addTextChangedListener(watcher);
    }

    /**
     * 指标说明
     */
    private void setRemarkContent(NormColl item, EditText remarkContent) {
        if (remarkContent.getTag() instanceof TextWatcher) {
            remarkContent.removeTextChangedListener((TextWatcher) remarkContent.getTag());
        }
        BaseUtils.fixEditTextScrollBug(remarkContent);
        remarkContent.setText(item.getNormRemark());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNormRemark(s.toString().trim());
            }
        };
        remarkContent.setTag(watcher);
        remarkContent.addTextChangedListener(watcher);
    }

    /**
     * Only makes the field focusable and requests focus. Because it is called on every name bind,
     * focus follows the most recently bound card.
     */
    private void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Called from the activity to switch both the delete-button rule in convert and the recount on
     * weight edits.
     */
    void setIsChangeTotalWeight(boolean isChangeTotalWeight) {
        this.isChangeTotalWeight = isChangeTotalWeight;
    }
}
