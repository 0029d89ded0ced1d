/*
 * A dropdown filter panel for the chance list, built from the chance_popwindow_filter layout. The
 * constructor finds the views, then fills the three grid adapters, then wires the click handlers;
 * each step uses what the previous one set up. Clicks on date fields open a picker whose result
 * passes through compareTime before it is shown. Item clicks toggle checked flags or open the
 * member selector. Pressing complete runs validate and then complete, which copies the on-screen
 * state into a ChanceFilterIntentNewModel and hands it to the listener. fillDefaultData does the
 * reverse so a saved filter can be shown again, and notifyChanceSource supplies the source
 * options, which start empty.
 */
package com.brarerix.crm.chance.chance_manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterBelongToAdapter;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeAdapter;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ChanceFilterPopWindow extends BasePopWindow implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The constructor casts the context to this type, so the popup may only be created from a
     * ChanceManagerActivity; any other context throws ClassCastException. The member selector
     * needs it.
     */
    private ChanceManagerActivity mActivity;
    private TextView mTvSignStartTime;
    private TextView mTvSignEndTime;
    private EditText mEtMoneyLow;
    private EditText mEtMoneyHigh;
    private RecyclerView mRvBelongTo;
    private RecyclerView mRvDealProbability;
    private TextView mTvLastFollowStartTime;
    private TextView mTvLastFollowEndTime;
    private TextView mTvCreateStartTime;
    private TextView mTvCreateEndTime;
    private RecyclerView mRvChanceSource;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;

    private Context mContext;
    private View mViewTranslucent;

    /**
     * The owner grid always ends with one empty OrganizationMember whose userId is null. It is the
     * "add" cell, and the click, delete, select and complete code all depend on it being last.
     */
    private CrmFilterBelongToAdapter mBelongToAdapter;
    private CrmFilterTypeAdapter mDealProbabilityAdapter;
    private CrmFilterTypeAdapter mChanceSourceAdapter;

    /**
     * Called only from complete, after validate has passed.
     */
    private OnFilterSelectListener onFilterSelectListener;

    public interface OnFilterSelectListener {
        void onComplete(ChanceFilterIntentNewModel filterModel);
    }

    public ChanceFilterPopWindow(Context context, OnFilterSelectListener onFilterSelectListener) {
        super(context, R.layout.chance_popwindow_filter);
        this.mContext = context;
        this.mActivity = (ChanceManagerActivity) context;
        this.onFilterSelectListener = onFilterSelectListener;

        // Full-width, focusable and dismissed by touches outside, so the EditTexts can take input
        // while the popup is open.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        // The order matters: initData needs the views from initView, and initListener attaches to
        // the adapters that initData creates.
        initView();
        initData();
        initListener();

    }

    private void initView() {
        mTvSignStartTime = contentView.findViewById(R.id.tv_sign_start_time);
        mTvSignEndTime = contentView.findViewById(R.id.tv_sign_end_time);
        mEtMoneyLow = contentView.findViewById(R.id.et_money_low);
        mEtMoneyHigh = contentView.findViewById(R.id.et_money_high);
        mRvBelongTo = contentView.findViewById(R.id.rv_belong_to);
        mRvDealProbability = contentView.findViewById(R.id.rv_deal_probability);
        mTvLastFollowStartTime = contentView.findViewById(R.id.tv_last_follow_start_time);
        mTvLastFollowEndTime = contentView.findViewById(R.id.tv_last_follow_end_time);
        mTvCreateStartTime = contentView.findViewById(R.id.tv_create_start_time);
        mTvCreateEndTime = contentView.findViewById(R.id.tv_create_end_time);
        mRvChanceSource = contentView.findViewById(R.id.rv_chance_source);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);
        mViewTranslucent = contentView.findViewById(R.id.view_translucent);

    }

    private void initData() {
        mBelongToAdapter = new CrmFilterBelongToAdapter();
        mRvBelongTo.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvBelongTo.setAdapter(mBelongToAdapter);
        // Starts with only the placeholder cell, so the grid shows just the add entry until
        // members are picked or restored.
        mBelongToAdapter.setNewData(new ArrayList<>());
        mBelongToAdapter.addData(new OrganizationMember());

        mDealProbabilityAdapter = new CrmFilterTypeAdapter();
        mRvDealProbability.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvDealProbability.setAdapter(mDealProbabilityAdapter);
        // Deal-probability options are fixed and loaded here. Chance sources start empty and are
        // filled later by notifyChanceSource.
        mDealProbabilityAdapter.setNewData(DataUtils.getChanceDealProbabilityList());

        mChanceSourceAdapter = new CrmFilterTypeAdapter();
        mRvChanceSource.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvChanceSource.setAdapter(mChanceSourceAdapter);
        mChanceSourceAdapter.setNewData(new ArrayList<>());

        // The same filter instance limits both money fields.
        CashierInputFilter moneyInputFilter = new CashierInputFilter();
        mEtMoneyLow.setFilters(new InputFilter[]{moneyInputFilter});
        mEtMoneyHigh.setFilters(new InputFilter[]{moneyInputFilter});

        CRMUtils.setFocusListener(mEtMoneyLow);
        CRMUtils.setFocusListener(mEtMoneyHigh);

    }

    private void initListener() {
        mTvSignStartTime.setOnClickListener(this);
        mTvSignEndTime.setOnClickListener(this);
        mTvCreateStartTime.setOnClickListener(this);
        mTvCreateEndTime.setOnClickListener(this);
        mTvLastFollowStartTime.setOnClickListener(this);
        mTvLastFollowEndTime.setOnClickListener(this);

        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mViewTranslucent.setOnClickListener(this);

        mBelongToAdapter.setOnItemClickListener(this);
        mBelongToAdapter.setOnItemChildClickListener(this);
        mChanceSourceAdapter.setOnItemClickListener(this);
        mDealProbabilityAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each date branch only opens a picker. The lambda runs later with the chosen text, checks
        // it against the other end of its pair, and writes the result, which is an empty string
        // when the order is wrong.
        if (v.getId() == mTvSignStartTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true,
                    "yyyy/MM/dd", selectTime -> {
                        // Picking a start date passes the new value as start and the current end
                        // text as end; the end branches do the mirror image.
                        String startTime = compareTime(true, selectTime, mTvSignEndTime.getText().toString());
                        mTvSignStartTime.setText(startTime);
                    });
        } else if (v.getId() == mTvSignEndTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true,
                    "yyyy/MM/dd", selectTime -> {
                        String endTime = compareTime(false, mTvSignStartTime.getText().toString(), selectTime);
                        mTvSignEndTime.setText(endTime);
                    });
        } else if (v.getId() == mTvLastFollowStartTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true,
                    "yyyy/MM/dd", selectTime -> {
                        String startTime = compareTime(true, selectTime, mTvLastFollowEndTime.getText().toString());
                        mTvLastFollowStartTime.setText(startTime);
                    });
        } else if (v.getId() == mTvLastFollowEndTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true,
                    "yyyy/MM/dd", selectTime -> {
                        String endTime = compareTime(false, mTvLastFollowStartTime.getText().toString(), selectTime);
                        mTvLastFollowEndTime.setText(endTime);
                    });
        } else if (v.getId() == mTvCreateStartTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true,
                    "yyyy/MM/dd", selectTime -> {
                        String startTime = compareTime(true, selectTime, mTvCreateEndTime.getText().toString());
                        mTvCreateStartTime.setText(startTime);
                    });
        } else if (v.getId() == mTvCreateEndTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true,
                    "yyyy/MM/dd", selectTime -> {
                        String endTime = compareTime(false, mTvCreateStartTime.getText().toString(), selectTime);
                        mTvCreateEndTime.setText(endTime);
                    });
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {
            // complete runs only when validate passes; otherwise validate has already shown a
            // toast and the popup stays open.
            if (validate()) {
                complete();
            }
        } else if (v.getId() == mViewTranslucent.getId()) {
            dismiss();
        }
    }

    /**
     * Returns the value to display for the side being edited: the new start or end date if it
     * keeps start ≤ end, or "" after a toast if it does not. Equal dates are accepted. For
     * example, start 2020/01/05 with end 2020/01/03 gives "", which clears the start field. Both
     * strings must be in yyyy/MM/dd form.
     */
    private String compareTime(boolean isStart, String startTime, String endTime) {
        // The start is compared only when an end already exists. An empty end falls to the else
        // branch, which returns the start unchecked.
        if (isStart && !TextUtils.isEmpty(endTime)) {
            if (DateSelectUtils.timeToStamp(startTime, "yyyy/MM/dd") <= DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd")) {
                return startTime;
            } else {
                ToastUtils.show("开始时间要小于结束时间");
            }
        } else {
            if (isStart) {
                return startTime;
            } else {
                // With no start set, any end date is accepted as is.
                if (TextUtils.isEmpty(startTime)) {
                    return endTime;
                } else {
                    if (DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd") >=
                            DateSelectUtils.timeToStamp(startTime, "yyyy/MM/dd")) {
                        return endTime;
                    } else {
                        ToastUtils.show("结束时间要大于开始时间");
                    }
                }
            }
        }
        // Reached only after a failed comparison, so the field being edited is cleared.
        return "";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mBelongToAdapter) {
            // Only the placeholder cell (null userId) opens the selector; tapping a real member
            // does nothing.
            if (mBelongToAdapter.getData().get(position).getUserId() == null) {
                selectBelongTo();
            }
        } else if (adapter == mDealProbabilityAdapter) {
            TypeModel item = mDealProbabilityAdapter.getData().get(position);
            item.setChecked(!item.isChecked());
            mDealProbabilityAdapter.notifyItemChanged(position);
        } else if (adapter == mChanceSourceAdapter) {
            TypeModel item = mChanceSourceAdapter.getData().get(position);
            item.setChecked(!item.isChecked());
            mChanceSourceAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only owner cells have a delete child; the placeholder is never removed because its
        // userId is null.
        if (adapter != mBelongToAdapter) return;
        if (view.getId() == R.id.img_delete) {
            OrganizationMember belongToModel = mBelongToAdapter.getData().get(position);
            if (belongToModel.getUserId() != null) {
                mBelongToAdapter.remove(position);
            }
        }
    }

    /**
     * 负责人列表
     */
    private void selectBelongTo() {
        // Collects the key indexes of the members already chosen, skipping the placeholder, so the
        // selector opens with them preselected.
        ArrayList<String> seletedList = new ArrayList<>();
        for (OrganizationMember item : mBelongToAdapter.getData()) {
            if (item.getUserId() == null) continue;
            seletedList.add(item.getKeyIndex());
        }

        JumpToOrganizationManage.selectManyTeamManyMember(mActivity, "CRM-M4", seletedList,
                selectedData -> {
                    // The adapter's list is replaced in place with the selection, and the
                    // placeholder is added back at the end so it stays the last cell.
                    List<OrganizationMember> data = mBelongToAdapter.getData();
                    data.clear();
                    data.addAll(selectedData);
                    data.add(new OrganizationMember());
                    mBelongToAdapter.notifyDataSetChanged();
                });
    }

    private void resetAllData() {
        // Clears the list and then adds a new placeholder, giving the same single-cell state that
        // initData sets up.
        mBelongToAdapter.getData().clear();
        mBelongToAdapter.notifyDataSetChanged();
        mBelongToAdapter.addData(new OrganizationMember());

        // Options are kept and only unchecked, so the source list loaded by notifyChanceSource
        // survives a reset.
        for (TypeModel item : mDealProbabilityAdapter.getData()) {
            item.setChecked(false);
        }
        mDealProbabilityAdapter.notifyDataSetChanged();

        for (TypeModel item : mChanceSourceAdapter.getData()) {
            item.setChecked(false);
        }
        mChanceSourceAdapter.notifyDataSetChanged();

        // Empty text means "no bound" both to validate and to the model.
        mTvSignStartTime.setText("");
        mTvSignEndTime.setText("");
        mTvLastFollowStartTime.setText("");
        mTvLastFollowEndTime.setText("");
        mTvCreateStartTime.setText("");
        mTvCreateEndTime.setText("");

        mEtMoneyLow.setText("");
        mEtMoneyHigh.setText("");

    }

    /**
     * 校验
     */
    private boolean validate() {
        // Date texts are taken as shown; money texts are trimmed, so a value of only spaces counts
        // as empty.
        String signStartTime = mTvSignStartTime.getText().toString();
        String signEndTime = mTvSignEndTime.getText().toString();
        String lastFollowStartTime = mTvLastFollowStartTime.getText().toString();
        String lastFollowEndTime = mTvLastFollowEndTime.getText().toString();
        String createStartTime = mTvCreateStartTime.getText().toString();
        String createEndTime = mTvCreateEndTime.getText().toString();
        String moneyLow = mEtMoneyLow.getText().toString().trim();
        String moneyHigh = mEtMoneyHigh.getText().toString().trim();

        // Each date range must be fully set or fully empty; a half-filled pair is rejected with a
        // toast naming the missing side.
        if (TextUtils.isEmpty(signStartTime) && !TextUtils.isEmpty(signEndTime)) {
            ToastUtils.show("请选择预计签单日期开始日期");
            return false;
        }
        if (!TextUtils.isEmpty(signStartTime) && TextUtils.isEmpty(signEndTime)) {
            ToastUtils.show("请选择预计签单日期结束日期");
            return false;
        }

        if (TextUtils.isEmpty(lastFollowStartTime) && !TextUtils.isEmpty(lastFollowEndTime)) {
            ToastUtils.show("请选择最后跟进时间开始时间");
            return false;
        }
        if (!TextUtils.isEmpty(lastFollowStartTime) && TextUtils.isEmpty(lastFollowEndTime)) {
            ToastUtils.show("请选择最后跟进时间结束时间");
            return false;
        }

        if (TextUtils.isEmpty(createStartTime) && !TextUtils.isEmpty(createEndTime)) {
            ToastUtils.show("请选择创建时间开始时间");
            return false;
        }
        if (!TextUtils.isEmpty(createStartTime) && TextUtils.isEmpty(createEndTime)) {
            ToastUtils.show("请选择创建时间结束时间");
            return false;
        }

        // Compares the money values exactly with BigDecimal. For low "100" and high "99.5", low
        // minus high is 0.5, which is above zero, so the filter is rejected; equal values pass. A
        // single-sided range is not checked.
        if (!TextUtils.isEmpty(moneyLow) && !TextUtils.isEmpty(moneyHigh)) {
            BigDecimal moneyRa = new BigDecimal(moneyLow).subtract(new BigDecimal(moneyHigh));
            if (moneyRa.compareTo(BigDecimal.ZERO) > 0) {
                ToastUtils.show("最低金额不能高于最高金额");
                return false;
            }
        }
        return true;
    }

    /**
     * @description：完成
     */
    private void complete() {
        ChanceFilterIntentNewModel filterModel = new ChanceFilterIntentNewModel();

        // The probability and source lists are read straight from the adapters, so what is sent is
        // exactly what is checked on screen at this moment.
        List<TypeModel> dealProbabilityList = mDealProbabilityAdapter.getData();
        List<OrganizationMember> belongToList = new ArrayList<>(mBelongToAdapter.getData());
        // Drops the trailing placeholder so only real members reach the model. The size is at
        // least 1 because the placeholder is always present. This edits a copy, so the adapter
        // keeps its placeholder and the model does not share the adapter's list.
        belongToList.remove(belongToList.size() - 1);
        filterModel.setBelongToList(belongToList);
        // Only checked options are added, one id per setter call, because the model's setter
        // appends rather than replaces.
        for (int j = 0; j < dealProbabilityList.size(); j++) {
            TypeModel item = dealProbabilityList.get(j);
            if (item.isChecked()) {
                filterModel.setDealProbabilityList(item.getDictionaryId());
            }
        }
        List<TypeModel> chanceSourceList = mChanceSourceAdapter.getData();
        for (int j = 0; j < chanceSourceList.size(); j++) {
            TypeModel item = chanceSourceList.get(j);
            // Source options with an empty dictionary id are skipped even when checked.
            if (!TextUtils.isEmpty(item.getDictionaryId()) && item.isChecked()) {
                filterModel.setChanceSource(item.getDictionaryId());
            }
        }

        // Empty date or money strings are stored as they are; validate has already made sure each
        // date pair is both set or both empty.
        filterModel.setSignStartTime(mTvSignStartTime.getText().toString());
        filterModel.setSignEndTime(mTvSignEndTime.getText().toString());
        filterModel.setLastFollowStartTime(mTvLastFollowStartTime.getText().toString());
        filterModel.setLastFollowEndTime(mTvLastFollowEndTime.getText().toString());
        filterModel.setCreateStartTime(mTvCreateStartTime.getText().toString());
        filterModel.setCreateEndTime(mTvCreateEndTime.getText().toString());
        filterModel.setLowMoney(mEtMoneyLow.getText().toString().trim());
        filterModel.setHighMoney(mEtMoneyHigh.getText().toString().trim());

        onFilterSelectListener.onComplete(filterModel);
    }

    /**
     * 更新机会来源
     */
    public void notifyChanceSource(List<TypeModel> chanceSources) {
        // Replaces the source options with a new list; any checked flags come from the TypeModel
        // objects passed in.
        mChanceSourceAdapter.setNewData(chanceSources);
    }

    /**
     * 填充默认数据
     */
    public void fillDefaultData(ChanceFilterIntentNewModel filterModel) {
        // Meant to run on a freshly built popup. The members are inserted before the existing
        // placeholder, so the placeholder stays last; calling this twice would add the members
        // again.
        List<OrganizationMember> belongToList = filterModel.getBelongToList();
        //添加负责人
        mBelongToAdapter.getData().addAll(0, belongToList);
        mBelongToAdapter.notifyDataSetChanged();

        //选择成交意向
        List<TypeModel> dealProbabilityList = mDealProbabilityAdapter.getData();
        List<String> dealProbabilityListStr = filterModel.getDealProbabilityList();

        // For each saved id, checks the first option with a matching dictionary id. Ids with no
        // match are ignored, so sources saved before notifyChanceSource has loaded their options
        // are not restored.
        for (String probability : dealProbabilityListStr) {
            for (int i = 0; i < dealProbabilityList.size(); i++) {
                TypeModel item = dealProbabilityList.get(i);
                if (TextUtils.equals(probability, item.getDictionaryId())) {
                    item.setChecked(true);
                    mDealProbabilityAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        //选择机会来源
        List<TypeModel> chanceSourceList = mChanceSourceAdapter.getData();
        List<String> chanceSourceListStr = filterModel.getChanceSource();

        for (String chanceSource : chanceSourceListStr) {
            for (int i = 0; i < chanceSourceList.size(); i++) {
                TypeModel item = chanceSourceList.get(i);
                if (TextUtils.equals(chanceSource, item.getDictionaryId())) {
                    item.setChecked(true);
                    mChanceSourceAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        // Writes the texts without going through compareTime; the saved values already passed
        // validate when they were produced.
        mTvSignStartTime.setText(filterModel.getSignStartTime());
        mTvSignEndTime.setText(filterModel.getSignEndTime());
        mTvCreateStartTime.setText(filterModel.getCreateStartTime());
        mTvCreateEndTime.setText(filterModel.getCreateEndTime());
        mTvLastFollowStartTime.setText(filterModel.getLastFollowStartTime());
        mTvLastFollowEndTime.setText(filterModel.getLastFollowEndTime());

        mEtMoneyLow.setText(filterModel.getLowMoney());
        mEtMoneyHigh.setText(filterModel.getHighMoney());
    }

}
