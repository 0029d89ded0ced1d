/*
 * Expense filter screen with three grids of options you can switch on and off (classification,
 * type and reimbursement status), plus a start/end date pair and a low/high amount pair. The
 * classification and status grids are filled from local lists at start. The type grid is filled
 * only when the presenter reports back the queried list, and that callback then restores the
 * earlier selection from the launching intent's "cost_filter_model" extra. In each grid the first
 * entry works as an all switch, which onItemClick keeps in step with the rest. Pressing complete
 * checks the amounts, packs every choice into a new CostFilterIntentModel and returns it as
 * RESULT_OK under the same extra key.
 */
package com.brarerix.crm.cost.cost_filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 描述：费用筛选
 */
public class CostFilterActivity extends BaseMVPActivity<CostFilterContract.View, CostFilterPresenter>
        implements CostFilterContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, DateUtils.OnSelectDateListener {

    private ImageView mImgDelete;
    private NoDoubleClickTextView mTvReset, mTvComplete;
    private RecyclerView mRvCostClassify, mRvCostType, mRvReimbursementType;
    private TextView mTvCostDateStart, mTvCostDateEnd;
    private EditText mTvLowestAmount, mTvHighestAmount;
    /**
     * Visible only while one of the amount fields has focus; the focus listener in
     * setAmountListener shows and hides it.
     */
    private View mViewBottom;

    /**
     * The checked flags of the TypeModel objects in these adapters' lists are the filter state
     * that complete reads; index 0 of each list is treated as the all entry everywhere.
     */
    private CostFilterAdapter costClassifyAdapter;
    private CostFilterAdapter costTypeAdapter;
    private CostFilterAdapter reimbursementTypeAdapter;

    /**
     * Which date field the next onSelect result belongs to: 1 for start, 2 for end. It is set just
     * before the picker opens.
     */
    private int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.cost_activity_cost_filter;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgDelete = findViewById(R.id.img_delete);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
        mRvCostClassify = findViewById(R.id.rv_cost_classify);
        mRvCostType = findViewById(R.id.rv_cost_type);
        mRvReimbursementType = findViewById(R.id.rv_reimbursement_type);
        mTvCostDateStart = findViewById(R.id.tv_start_time);
        mTvCostDateEnd = findViewById(R.id.tv_end_time);
        mTvLowestAmount = findViewById(R.id.tv_lowest_amount);
        mTvHighestAmount = findViewById(R.id.tv_highest_amount);

        mViewBottom = findViewById(R.id.view_bottom1);
    }

    @Override
    protected void initData() {

        costClassifyAdapter = new CostFilterAdapter();
        mRvCostClassify.setLayoutManager(new GridLayoutManager(this, 3));
        mRvCostClassify.setAdapter(costClassifyAdapter);
        // Classification options are shown at once from a local list, but their saved selection is
        // only restored later, in fillDefaultData.
        costClassifyAdapter.setNewData(DataUtils.getCostClassifyList());

        costTypeAdapter = new CostFilterAdapter();
        mRvCostType.setLayoutManager(new GridLayoutManager(this, 3));
        mRvCostType.setAdapter(costTypeAdapter);
        // Type options arrive through queryTypeListSuccess, and fillDefaultData runs from there,
        // so the defaults for all three grids wait for this reply.
        mPresenter.queryAllType("14");

        reimbursementTypeAdapter = new CostFilterAdapter();
        mRvReimbursementType.setLayoutManager(new GridLayoutManager(this, 3));
        mRvReimbursementType.setAdapter(reimbursementTypeAdapter);
        reimbursementTypeAdapter.setNewData(DataUtils.getReimbursementStatusList());
    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mTvCostDateStart.setOnClickListener(this);
        mTvCostDateEnd.setOnClickListener(this);
        costClassifyAdapter.setOnItemClickListener(this);
        costTypeAdapter.setOnItemClickListener(this);
        reimbursementTypeAdapter.setOnItemClickListener(this);

        setAmountListener(mTvLowestAmount);
        setAmountListener(mTvHighestAmount);
    }

    /**
     * 金额输入限制：超过上限时回填最大值，失去焦点时保留两位小数
     */
    private void setAmountListener(final EditText editText) {
        // CashierInputFilter limits what can be typed; the watcher below then caps the parsed
        // value.
        editText.setFilters(new InputFilter[]{new CashierInputFilter()});
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Example: typing a value above 1000000000 replaces the text with
                    // 999999999.99. That setText enters this watcher again, but the new value is
                    // under the cap, so it stops after one extra pass.
                    if (Double.parseDouble(editable.toString()) > 1000000000) {
                        ToastUtils.show("费用金额不能超过十亿");
                        editText.setText("999999999.99");
                        // Puts the cursor at the end of the replaced text so typing continues
                        // after it.
                        editText.setSelection(editText.length());
                    }
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        // On losing focus the text is rewritten through StringUtils.keep2No, and this rewrite also
        // passes through the watcher above.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mViewBottom.setVisibility(View.GONE);
                editText.setText(StringUtils.keep2No(editText.getText().toString()));
            } else {
                mViewBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks are dispatched by view id. Only complete returns a result; the delete icon
        // finishes with none.
        if (view.getId() == mImgDelete.getId()) {
            finish();
        } else if (view.getId() == mTvCostDateStart.getId()) {
            // The target field is recorded before the picker opens so onSelect knows where to
            // write the chosen date.
            type = 1;
            DateUtils.selectDate(this, true, "yyyy/MM/dd", this);
        } else if (view.getId() == mTvCostDateEnd.getId()) {
            type = 2;
            DateUtils.selectDate(this, true, "yyyy/MM/dd", this);
        } else if (view.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (view.getId() == mTvComplete.getId()) {
            String lowestAmount = mTvLowestAmount.getText().toString();
            String highestAmount = mTvHighestAmount.getText().toString();
            // Amounts must come as a pair: if one is filled and the other is empty, a toast is
            // shown and nothing is returned.
            if (!TextUtils.isEmpty(lowestAmount) && TextUtils.isEmpty(highestAmount)) {
                ToastUtils.show("请输入最高金额");
                return;
            }
            if (TextUtils.isEmpty(lowestAmount) && !TextUtils.isEmpty(highestAmount)) {
                ToastUtils.show("请输入最低金额");
                return;
            }
            if (!TextUtils.isEmpty(lowestAmount) && !TextUtils.isEmpty(highestAmount)) {
                // Both values are compared as doubles. For example, a low of 500 with a high of
                // 200 is refused, while equal values pass.
                if (Double.valueOf(lowestAmount) > Double.valueOf(highestAmount)) {
                    ToastUtils.show("最低金额不能高于最高金额");
                    return;
                }
            }
            complete();
        }
    }

    /**
     * 填充默认值
     */
    private void fillDefaultData() {
        // The model's lists start empty, so an extra with no chosen ids leaves every option
        // unchecked.
        final CostFilterIntentModel costFilterIntentModel = (CostFilterIntentModel) getIntent().getSerializableExtra("cost_filter_model");

        // Every option whose dictionary id is in the saved list gets checked; saved ids with no
        // matching option are ignored.
        for (String id : costFilterIntentModel.getMenuType()) { // 费用分类默认数据
            for (TypeModel model : costClassifyAdapter.getData()) {
                if (TextUtils.equals(id, model.getDictionaryId())) {
                    model.setChecked(true);
                }
            }
        }
        // If every option after index 0 is now checked, the all entry is checked as well, matching
        // what onItemClick would show.
        boolean isAll = true;
        for (int i = 0; i < costClassifyAdapter.getData().size(); i++) {
            if (i == 0) continue;
            if (!costClassifyAdapter.getData().get(i).isChecked()) {
                isAll = false;
                break;
            }
        }
        if (isAll) costClassifyAdapter.getData().get(0).setChecked(true);
        costClassifyAdapter.notifyDataSetChanged();

        // Same restore for the type grid, whose options exist only after the query reply has been
        // set into the adapter.
        for (String id : costFilterIntentModel.getCostTypeArr()) { // 费用类型默认数据
            for (TypeModel model : costTypeAdapter.getData()) {
                if (TextUtils.equals(id, model.getDictionaryId())) {
                    model.setChecked(true);
                }
            }
        }
        boolean isAll1 = true;
        for (int i = 0; i < costTypeAdapter.getData().size(); i++) {
            if (i == 0) continue;
            if (!costTypeAdapter.getData().get(i).isChecked()) {
                isAll1 = false;
                break;
            }
        }
        if (isAll1) costTypeAdapter.getData().get(0).setChecked(true);
        costTypeAdapter.notifyDataSetChanged();

        // Same restore for the reimbursement status grid.
        for (String id : costFilterIntentModel.getReimbursementTypeArr()) { // 报销状态默认数据
            for (TypeModel model : reimbursementTypeAdapter.getData()) {
                if (TextUtils.equals(id, model.getDictionaryId())) {
                    model.setChecked(true);
                }
            }
        }
        boolean isAll2 = true;
        for (int i = 0; i < reimbursementTypeAdapter.getData().size(); i++) {
            if (i == 0) continue;
            if (!reimbursementTypeAdapter.getData().get(i).isChecked()) {
                isAll2 = false;
                break;
            }
        }
        if (isAll2) reimbursementTypeAdapter.getData().get(0).setChecked(true);
        reimbursementTypeAdapter.notifyDataSetChanged();

        // 过滤日期和金额默认数据
        mTvCostDateStart.setText(costFilterIntentModel.getCostDateStart());
        // Dates and amounts are copied back as saved. complete stores only non-empty text, so a
        // model built there leaves unset fields null.
        mTvCostDateEnd.setText(costFilterIntentModel.getCostDateEnd());
        mTvLowestAmount.setText(costFilterIntentModel.getCostLowAmount());
        mTvHighestAmount.setText(costFilterIntentModel.getCostHighAmount());
    }

    /**
     * 重置默认数据
     */
    private void resetAllData() {
        // Clears every check, the all entries included, and empties the date and amount fields.
        // Nothing is returned until complete is pressed.
        for (TypeModel model : costClassifyAdapter.getData()) {
            model.setChecked(false);
        }
        costClassifyAdapter.notifyDataSetChanged();

        for (TypeModel model : costTypeAdapter.getData()) {
            model.setChecked(false);
        }
        costTypeAdapter.notifyDataSetChanged();

        for (TypeModel model : reimbursementTypeAdapter.getData()) {
            model.setChecked(false);
        }
        reimbursementTypeAdapter.notifyDataSetChanged();

        mTvCostDateStart.setText("");
        mTvCostDateEnd.setText("");
        mTvLowestAmount.setText("");
        mTvHighestAmount.setText("");
    }

    /**
     * 完成
     */
    private void complete() {
        // A new model is built, so nothing from the incoming extra carries over unless it is still
        // shown on screen.
        CostFilterIntentModel costFilterIntentModel = new CostFilterIntentModel();
        for (int i = 0; i < costClassifyAdapter.getData().size(); i++) {
            TypeModel typeModel = costClassifyAdapter.getData().get(i);
            // Entries with an empty dictionary id are never sent, for example the 全部 entry that
            // queryTypeListSuccess adds with a null id.
            if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
                if (typeModel.isChecked()) costFilterIntentModel.setMenuType(typeModel.getDictionaryId());
            }
        }
        // The all flag is set when the checked count equals the list size minus one, the one being
        // the all entry. Example: 全部 plus four types, all four checked, gives 4 == 5 - 1.
        if (costFilterIntentModel.getMenuType().size() == costClassifyAdapter.getData().size() - 1) {
            costFilterIntentModel.setMenuTypeIsAll(true);
        }

        for (int i = 0; i < costTypeAdapter.getData().size(); i++) {
            TypeModel typeModel = costTypeAdapter.getData().get(i);
            if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
                if (typeModel.isChecked()) costFilterIntentModel.setCostTypeArr(typeModel.getDictionaryId());
            }
        }
        if (costFilterIntentModel.getCostTypeArr().size() == costTypeAdapter.getData().size() - 1) {
            costFilterIntentModel.setCostTypeIsAll(true);
        }

        for (int i = 0; i < reimbursementTypeAdapter.getData().size(); i++) {
            TypeModel typeModel = reimbursementTypeAdapter.getData().get(i);
            if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
                if (typeModel.isChecked()) costFilterIntentModel.setReimbursementTypeArr(typeModel.getDictionaryId());
            }
        }
        if (costFilterIntentModel.getReimbursementTypeArr().size() == reimbursementTypeAdapter.getData().size() - 1) {
            costFilterIntentModel.setReimbursementTypeIsAll(true);
        }

        // Empty dates and amounts stay null in the model instead of being stored as empty strings.
        String start = mTvCostDateStart.getText().toString();
        if (!TextUtils.isEmpty(start)) costFilterIntentModel.setCostDateStart(start);
        String end = mTvCostDateEnd.getText().toString();
        if (!TextUtils.isEmpty(end)) costFilterIntentModel.setCostDateEnd(end);

        String lowestAmount = mTvLowestAmount.getText().toString();
        if (!TextUtils.isEmpty(lowestAmount)) costFilterIntentModel.setCostLowAmount(lowestAmount);
        String highestAmount = mTvHighestAmount.getText().toString();
        if (!TextUtils.isEmpty(highestAmount)) costFilterIntentModel.setCostHighAmount(highestAmount);

        Intent intent = new Intent();
        // The caller reads the result under the same key it used to pass the defaults in.
        intent.putExtra("cost_filter_model", costFilterIntentModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void queryTypeListSuccess(String typeCode, List<TypeModel> typeList) {
        // Replies with an empty code are dropped before any grid is touched.
        if (TextUtils.isEmpty(typeCode)) return;
        switch (typeCode) {
            case "14":
                List<TypeModel> costTypeModels = new ArrayList<>();
                // Only types whose isShow is 0 are kept. The all entry with a null id is then put
                // first, so index 0 is always the switch.
                for (TypeModel model : typeList) if (model.getIsShow() == 0) costTypeModels.add(model);
                costTypeModels.add(0, new TypeModel(null, "全部"));
                costTypeAdapter.setNewData(costTypeModels);
                break;
            default:
        }
        // After a "14" reply the type list holds at least the all entry, so defaults are restored
        // each time such a reply arrives.
        if (CollectionUtils.isNotEmpty(costTypeAdapter.getData())) {
            fillDefaultData();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each of the three branches applies one rule to the grid that was tapped. Index 0 sets
        // every entry to its new state. Any other entry checks the all entry when it was the last
        // unchecked one, and clears it when turned off.
        if (adapter == costClassifyAdapter) {
            List<TypeModel> data = costClassifyAdapter.getData();
            TypeModel typeModel = costClassifyAdapter.getData().get(position);
            // The toggle happens first, so the branches below see the new state.
            typeModel.setChecked(!typeModel.isChecked());
            if (position == 0) {
                // Example: with three options unchecked, tapping 全部 checks it and then all three;
                // tapping it again clears all four.
                for (TypeModel model : data) {
                    model.setChecked(typeModel.isChecked());
                }
                costClassifyAdapter.notifyDataSetChanged();
            } else {
                if (typeModel.isChecked()) {
                    costClassifyAdapter.notifyItemChanged(position);
                    // 查看除了全部按钮之外的按钮时候都选中
                    boolean isAll = true;
                    // Example: options A, B and C with A and B checked; checking C leaves no
                    // unchecked option after index 0, so index 0 is checked and redrawn.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == 0) continue;
                        if (!data.get(i).isChecked()) {
                            isAll = false;
                            break;
                        }
                    }
                    if (isAll) {
                        data.get(0).setChecked(true);
                        costClassifyAdapter.notifyItemChanged(0);
                    }
                } else {
                    costClassifyAdapter.notifyItemChanged(position);
                    // Turning any option off clears the all entry even if it was already clear,
                    // and redraws it.
                    data.get(0).setChecked(false);
                    costClassifyAdapter.notifyItemChanged(0);
                }
            }
        } else if (adapter == costTypeAdapter) {
            // Same rule as the classification grid, applied to the type grid.
            List<TypeModel> data = costTypeAdapter.getData();
            TypeModel typeModel = costTypeAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            if (position == 0) {
                for (TypeModel model : data) {
                    model.setChecked(typeModel.isChecked());
                }
                costTypeAdapter.notifyDataSetChanged();
            } else {
                if (typeModel.isChecked()) {
                    costTypeAdapter.notifyItemChanged(position);
                    // 查看除了全部按钮之外的按钮时候都选中
                    boolean isAll = true;
                    for (int i = 0; i < data.size(); i++) {
                        if (i == 0) continue;
                        if (!data.get(i).isChecked()) {
                            isAll = false;
                            break;
                        }
                    }
                    if (isAll) {
                        data.get(0).setChecked(true);
                        costTypeAdapter.notifyItemChanged(0);
                    }
                } else {
                    costTypeAdapter.notifyItemChanged(position);
                    data.get(0).setChecked(false);
                    costTypeAdapter.notifyItemChanged(0);
                }
            }
        } else if (adapter == reimbursementTypeAdapter) {
            // Same rule again for the reimbursement status grid.
            List<TypeModel> data = reimbursementTypeAdapter.getData();
            TypeModel typeModel = reimbursementTypeAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            if (position == 0) {
                for (TypeModel model : data) {
                    model.setChecked(typeModel.isChecked());
                }
                reimbursementTypeAdapter.notifyDataSetChanged();
            } else {
                if (typeModel.isChecked()) {
                    reimbursementTypeAdapter.notifyItemChanged(position);
                    // 查看除了全部按钮之外的按钮时候都选中
                    boolean isAll = true;
                    for (int i = 0; i < data.size(); i++) {
                        if (i == 0) continue;
                        if (!data.get(i).isChecked()) {
                            isAll = false;
                            break;
                        }
                    }
                    if (isAll) {
                        data.get(0).setChecked(true);
                        reimbursementTypeAdapter.notifyItemChanged(0);
                    }
                } else {
                    reimbursementTypeAdapter.notifyItemChanged(position);
                    data.get(0).setChecked(false);
                    reimbursementTypeAdapter.notifyItemChanged(0);
                }
            }
        }
    }

    @Override
    public void onSelect(String date) {
        // Both dates are turned into stamps through time2Stamp, using the yyyy/MM/dd pattern the
        // picker was opened with.
        if (type == 1) {
            if (!TextUtils.isEmpty(mTvCostDateEnd.getText().toString())) {
                // A start later than the current end is refused: the start field is emptied
                // instead of keeping its old value, and a toast is shown. The same day as the end
                // is accepted.
                if (DateUtils.time2Stamp(date, "yyyy/MM/dd") > DateUtils.time2Stamp(mTvCostDateEnd.getText().toString(), "yyyy/MM/dd")) {
                    ToastUtils.show("开始时间不能大于结束时间");
                    mTvCostDateStart.setText("");
                } else {
                    mTvCostDateStart.setText(date);
                }
            } else {
                mTvCostDateStart.setText(date);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(mTvCostDateStart.getText().toString())) {
                // Mirror check for the end date: an end earlier than the current start empties the
                // end field.
                if (DateUtils.time2Stamp(date, "yyyy/MM/dd") < DateUtils.time2Stamp(mTvCostDateStart.getText().toString(), "yyyy/MM/dd")) {
                    ToastUtils.show("结束时间不能小于开始时间");
                    mTvCostDateEnd.setText("");
                } else {
                    mTvCostDateEnd.setText(date);
                }
            } else {
                mTvCostDateEnd.setText(date);
            }
        }
    }
}
