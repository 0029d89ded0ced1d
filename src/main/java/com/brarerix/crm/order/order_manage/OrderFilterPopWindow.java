/*
 * Filter popup for orders with three criteria: pay styles toggled in a grid, owner members picked
 * from the organization screen, and a creation date range. The member grid always ends with a
 * blank member whose userId is null. Tapping that member opens the picker, and every path that
 * rebuilds the list puts it back last, which complete() relies on when it drops the last entry.
 * notifyChanceSource supplies the pay styles and fillDefaultData restores earlier choices.
 * Complete validates the dates and passes a new OrderFilterIntentModel to the listener.
 */
package com.brarerix.crm.order.order_manage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterBelongToAdapter;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeAdapter;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderFilterPopWindow extends BasePopWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mRvPayStyle;
    private CrmFilterTypeAdapter mPayStyleAdapter;
    private RecyclerView mRvBelongTo;
    private CrmFilterBelongToAdapter mBelongToAdapter;
    private TextView mTvCreateStartTime;
    private TextView mTvCreateEndTime;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    private View mViewTranslucent;

    private OnFilterSelectListener onFilterSelectListener;

    private Context mContext;
    private BaseMVPActivity mActivity;

    /**
     * The context must be a BaseMVPActivity, since it is cast here and later passed to the member
     * picker; the three init calls must run in this order because the data and listeners use the
     * views found first.
     */
    public OrderFilterPopWindow(Context mContext, OnFilterSelectListener onFilterSelectListener) {
        super(mContext, R.layout.order_pop_window_filter);

        this.mContext = mContext;
        this.mActivity = (BaseMVPActivity) mContext;
        this.onFilterSelectListener = onFilterSelectListener;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvPayStyle = contentView.findViewById(R.id.rv_pay_style);
        mRvBelongTo = contentView.findViewById(R.id.rv_belong_to);
        mTvCreateStartTime = contentView.findViewById(R.id.tv_create_start_time);
        mTvCreateEndTime = contentView.findViewById(R.id.tv_create_end_time);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);
        mViewTranslucent = contentView.findViewById(R.id.view_translucent);
    }

    private void initData() {
        mBelongToAdapter = new CrmFilterBelongToAdapter();
        mRvBelongTo.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvBelongTo.setAdapter(mBelongToAdapter);
        mBelongToAdapter.setNewData(new ArrayList<>());
        // Seeds the grid with only the add tile, so complete() has a last entry to drop even when
        // no one is chosen.
        mBelongToAdapter.addData(new OrganizationMember());

        mPayStyleAdapter = new CrmFilterTypeAdapter();
        mRvPayStyle.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvPayStyle.setAdapter(mPayStyleAdapter);
        // Pay styles start empty until notifyChanceSource supplies them.
        mPayStyleAdapter.setNewData(new ArrayList<>());
    }

    private void initListener() {
        mTvCreateStartTime.setOnClickListener(this);
        mTvCreateEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mViewTranslucent.setOnClickListener(this);
        mBelongToAdapter.setOnItemClickListener(this);
        mBelongToAdapter.setOnItemChildClickListener(this);
        mPayStyleAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == mTvCreateStartTime.getId()) {
            // The picked start date is checked against the current end text; compareTime returns
            // an empty string when the order is wrong, which clears the field.
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", data -> {
                data = compareTime(true, data, mTvCreateEndTime.getText().toString());
                mTvCreateStartTime.setText(data);
            });

        } else if (i == mTvCreateEndTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", data -> {
                // Same check from the end side, using the current start text.
                data = compareTime(false, mTvCreateStartTime.getText().toString(), data);
                mTvCreateEndTime.setText(data);
            });

        } else if (i == mTvReset.getId()) {
            resetAllData();

        } else if (i == mTvComplete.getId()) {
            // The filter is delivered only when both dates are set or both are empty.
            if (validate()) {
                complete();
            }

        } else if (i == mViewTranslucent.getId()) {
            dismiss();

        }
    }

    /**
     * Returns the value to put in the field just picked. With both dates present, equal dates pass
     * on either side, while a start after the end or an end before the start shows a toast and
     * yields an empty string. A start picked with no end, or an end picked with no start, is
     * returned unchanged.
     */
    private String compareTime(boolean isStart, String startTime, String endTime) {
        if (isStart && !TextUtils.isEmpty(endTime)) {
            //先选了结束时间，再选开始时间
            if (DateSelectUtils.timeToStamp(startTime, "yyyy/MM/dd")
                    <= DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd")) {
                return startTime;
            } else {
                ToastUtils.show("开始时间要小于结束时间");
                return "";
            }

        } else if (!isStart) {
            //先选了开始时间，再选结束时间
            if (TextUtils.isEmpty(startTime)) {
                return endTime;
            }

            long startLong = DateSelectUtils.timeToStamp(startTime, "yyyy/MM/dd");
            if (DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd") >= startLong) {
                return endTime;
            } else {
                ToastUtils.show("结束时间要大于开始时间");
                return "";
            }

        }
        // Reached only when a start is picked and no end is set.
        return startTime;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (adapter == mBelongToAdapter) {
            // Only the add tile opens the picker; tapping an already chosen member does nothing.
            if (mBelongToAdapter.getData().get(i).getUserId() == null) {
                selectBelongTo();
            }

        } else if (adapter == mPayStyleAdapter) {
            TypeModel data = mPayStyleAdapter.getData().get(i);
            // Toggles the check in place and redraws just that cell; complete() reads the flags
            // later.
            data.setChecked(!data.isChecked());
            mPayStyleAdapter.notifyItemChanged(i);

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (adapter != mBelongToAdapter) {
            return;
        }

        if (view.getId() == R.id.img_delete) {
            // The add tile has a null userId, so its delete icon never removes it.
            if (mBelongToAdapter.getData().get(i).getUserId() != null) {
                mBelongToAdapter.remove(i);
            }
        }
    }

    /**
     * 选择归属人
     */
    private void selectBelongTo() {
        // Key indexes of the members already chosen, skipping the add tile, are passed to the
        // picker as the current selection.
        ArrayList<String> selectedList = new ArrayList<>();
        for (OrganizationMember member : mBelongToAdapter.getData()) {
            if (member.getUserId() == null) {
                continue;
            }

            selectedList.add(member.getKeyIndex());
        }

        JumpToOrganizationManage.selectManyTeamManyMember(mActivity,
                "CRM-M5",
                selectedList,
                selected -> {

                    // The picker's result replaces the whole list in place, then the add tile is
                    // appended again to keep it last.
                    List<OrganizationMember> data = mBelongToAdapter.getData();
                    data.clear();
                    data.addAll(selected);
                    data.add(new OrganizationMember());
                    mBelongToAdapter.notifyDataSetChanged();
                });
    }

    /**
     * 重置所有
     */
    private void resetAllData() {
        //归属人Clear
        mBelongToAdapter.getData().clear();
        // Clears the members, then restores the add tile, so the grid is back to its initial
        // state.
        mBelongToAdapter.notifyDataSetChanged();
        mBelongToAdapter.addData(new OrganizationMember());

        //支付方式
        for (TypeModel data : mPayStyleAdapter.getData()) {
            // Pay styles stay in the list and only their checks are cleared; the date fields are
            // emptied too.
            data.setChecked(false);
        }
        mPayStyleAdapter.notifyDataSetChanged();

        mTvCreateStartTime.setText("");
        mTvCreateEndTime.setText("");
    }

    private boolean validate() {
        String startTimeStr = mTvCreateStartTime.getText().toString();
        String endTimeStr = mTvCreateEndTime.getText().toString();

        // Either date alone is rejected with a toast asking for the other; both empty is valid.
        if (TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            ToastUtils.show("请选择开始时间");
            return false;
        }

        if (!TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr)) {
            ToastUtils.show("请选择结束时间");
            return false;
        }
        return true;
    }

    private void complete() {
        OrderFilterIntentModel intentModel = new OrderFilterIntentModel();

        //归属人----------------------------------------------------------
        List<OrganizationMember> belongToList = new ArrayList<>(mBelongToAdapter.getData());
        // Drops the trailing add tile from a copy of the adapter's list before it goes into the model.
        belongToList.remove(belongToList.size() - 1);
        intentModel.setBelongToList(belongToList);

        //支付方式----------------------------------------------------------
        List<TypeModel> orderTypeList = mPayStyleAdapter.getData();
        for (int i = 0; i < orderTypeList.size(); i++) {
            TypeModel data = orderTypeList.get(i);
            // Types without a dictionary id are never sent, even when checked; each checked id is
            // appended to the model once.
            if (TextUtils.isEmpty(data.getDictionaryId())) {
                continue;
            }

            if (data.isChecked()) {
                intentModel.setPayStyleList(data.getDictionaryId());
            }
        }
        //创建时间----------------------------------------------------------
        String createStartTime = mTvCreateStartTime.getText().toString();
        String createEndTime = mTvCreateEndTime.getText().toString();

        // Dates go out as the field texts, so an unset range is sent as two empty strings.
        intentModel.setCreateStartTime(createStartTime);
        intentModel.setCreateEndTime(createEndTime);

        // The listener gets a fresh model on every Complete; this window keeps no reference to it.
        onFilterSelectListener.onComplete(intentModel);
    }

    void notifyChanceSource(List<TypeModel> styleList) {
        // Replaces the pay-style choices; call this before fillDefaultData, which can only check
        // styles already in the adapter.
        mPayStyleAdapter.setNewData(styleList);
    }

    public void fillDefaultData(OrderFilterIntentModel intentModel) {
        //归属人----------------------------------------------------------
        List<OrganizationMember> belongToList = intentModel.getBelongToList();
        // Restored members go in at index 0 so the add tile stays last; they are added to the
        // current list, which is not cleared first.
        mBelongToAdapter.getData().addAll(0, belongToList);
        mBelongToAdapter.notifyDataSetChanged();

        //支付方式----------------------------------------------------------
        List<TypeModel> orderTypeList = mPayStyleAdapter.getData();
        List<String> styleIdList = intentModel.getPayStyleList();
        // Each saved id checks the first type with the same dictionary id; ids with no match are
        // skipped.
        for (String styleId : styleIdList) {
            for (int i = 0; i < orderTypeList.size(); i++) {
                TypeModel typeModel = orderTypeList.get(i);
                if (TextUtils.equals(styleId, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mPayStyleAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        //创建日期----------------------------------------------------------
        mTvCreateStartTime.setText(intentModel.getCreateStartTime());
        // Dates are restored as saved, without checking their order again.
        mTvCreateEndTime.setText(intentModel.getCreateEndTime());
    }

    /**
     * Receives the built filter when Complete passes validation.
     */
    public interface OnFilterSelectListener {
        void onComplete(OrderFilterIntentModel intentModel);
    }
}
