/*
 * Builds a full-width popup for filtering the AI report list by report cycle, person-or-team scope
 * and a start/end date range. The constructor inflates the layout, then initView finds the views,
 * initData fills two three-column grids from CommonDataUtils, and initListener wires the clicks.
 * Grid taps toggle the checked flag stored on each TypeModel, and the text of the two date labels
 * is itself the date state. The complete button validates the range, collects checked ids and both
 * dates into an AiReportFilterIntentModel, and hands it to the listener given at construction.
 */
package com.brarerix.common.ai_report.ai_report_list;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.R;
import com.brarerix.dialog.FilterSelectTypeAdapter;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * AI报告列表 - 更多筛选弹窗
 */
public class AiReportMoreFilterPopWindow extends BasePopWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Kept from the constructor for building the two grid layout managers.
     */
    private Context mContext;
    private TextView mTvStartTime, mTvEndTime;
    private RecyclerView mRvReportCycle, mRvReportType;
    private NoDoubleClickTextView mTvReset, mTvComplete;
    private View mViewTranslucent;
    private FilterSelectTypeAdapter mReportCycleAdapter, mReportTypeAdapter;
    /**
     * Called once for each successful complete, with the filter built from the current selections.
     */
    private OnFilterSelectListener onFilterSelectListener;

    AiReportMoreFilterPopWindow(Context context, OnFilterSelectListener onFilterSelectListener) {
        super(context, R.layout.ai_report_pop_window_filter);
        this.mContext = context;
        this.onFilterSelectListener = onFilterSelectListener;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        // This order is required: initData uses the RecyclerViews that initView finds, and
        // initListener attaches to the adapters that initData creates.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvReportCycle = contentView.findViewById(R.id.rv_report_cycle);
        mRvReportType = contentView.findViewById(R.id.rv_report_type);
        mTvStartTime = contentView.findViewById(R.id.tv_start_time);
        mTvEndTime = contentView.findViewById(R.id.tv_end_time);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);
        mViewTranslucent = contentView.findViewById(R.id.view_translucent);
    }

    /**
     * Each grid gets its own adapter and three columns. The adapter lists are the live selection
     * state, because later methods flip and read isChecked on these same TypeModel objects.
     */
    private void initData() {
        mReportCycleAdapter = new FilterSelectTypeAdapter();
        mRvReportCycle.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvReportCycle.setAdapter(mReportCycleAdapter);
        mReportCycleAdapter.setNewData(CommonDataUtils.getAiReportCycleList());

        mReportTypeAdapter = new FilterSelectTypeAdapter();
        mRvReportType.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvReportType.setAdapter(mReportTypeAdapter);
        mReportTypeAdapter.setNewData(CommonDataUtils.getAiReportPersonOrTeamList());
    }

    private void initListener() {
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mViewTranslucent.setOnClickListener(this);

        mReportCycleAdapter.setOnItemClickListener(this);
        mReportTypeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvStartTime.getId()) {
            // The picked date is checked against the current end label. On a conflict compareTime
            // returns an empty string, so the start label is cleared rather than keeping its old
            // date.
            DateSelectUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String time = compareTime(true, date, mTvEndTime.getText().toString());
                mTvStartTime.setText(time);
            });
        } else if (v.getId() == mTvEndTime.getId()) {
            // Here the start label is the fixed side and the picked date is the candidate end.
            DateSelectUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String time = compareTime(false, mTvStartTime.getText().toString(), date);
                mTvEndTime.setText(time);
            });
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {
            // complete runs only when validate accepts the date pair. The popup does not dismiss
            // itself here.
            if (validate()) {
                complete();
            }
        } else if (v.getId() == mViewTranslucent.getId()) {
            dismiss();
        }
    }

    /**
     * 判断开始时间是否小于结束时间
     */
    private String compareTime(boolean isStartTime, String time, String otherTime) {
        // For a start pick with an end already shown, both dates are parsed with the same
        // yyyy/MM/dd pattern and the pick is kept when it is not later. For example, stamps 100
        // against 100 keep it, while 200 against 100 shows a toast and returns an empty string.
        if (isStartTime && !TextUtils.isEmpty(otherTime)) {
            long lTime = DateSelectUtils.timeToStamp(time, "yyyy/MM/dd");
            long lTime1 = DateSelectUtils.timeToStamp(otherTime, "yyyy/MM/dd");
            if (lTime <= lTime1) {
                return time;
            } else {
                ToastUtils.show("\u5f00\u59cb\u65e5\u671f\u8981\u5c0f\u4e8e\u7ed3\u675f\u65e5\u671f");
                return "";
            }
        } else if (!isStartTime) {
            if (TextUtils.isEmpty(time)) {
                return otherTime;
            } else {
                long lTime = DateSelectUtils.timeToStamp(time, "yyyy/MM/dd");
                long lTime1 = DateSelectUtils.timeToStamp(otherTime, "yyyy/MM/dd");
                if (lTime1 >= lTime) {
                    return otherTime;
                } else {
                    ToastUtils.show("\u7ed3\u675f\u65e5\u671f\u8981\u5927\u4e8e\u5f00\u59cb\u65e5\u671f");
                    return "";
                }
            }
        }
        // Reached only for a start pick while the end label is empty, so the pick is accepted as
        // it is.
        return time;
    }

    @Override
    public void onItemClick(BaseQuickAdapter a, View view, int i) {
        // The adapter reference tells which grid was tapped. A tap flips that item's flag and
        // redraws only that cell, so any number of items per grid can be checked.
        if (a == mReportCycleAdapter) {
            TypeModel typeModel = mReportCycleAdapter.getData().get(i);
            typeModel.setChecked(!typeModel.isChecked());
            mReportCycleAdapter.notifyItemChanged(i);
        } else if (a == mReportTypeAdapter) {
            TypeModel typeModel = mReportTypeAdapter.getData().get(i);
            typeModel.setChecked(!typeModel.isChecked());
            mReportTypeAdapter.notifyItemChanged(i);
        }
    }

    /**
     * 重置所有筛选条件
     */
    private void resetAllData() {
        // Unchecks every item in both grids and empties both date labels, which together are the
        // whole filter state.
        List<TypeModel> scheduleTypeList = mReportCycleAdapter.getData();
        for (TypeModel typeModel : scheduleTypeList) {
            typeModel.setChecked(false);
        }
        mReportCycleAdapter.notifyDataSetChanged();

        List<TypeModel> priorityList = mReportTypeAdapter.getData();
        for (TypeModel typeModel : priorityList) {
            typeModel.setChecked(false);
        }
        mReportTypeAdapter.notifyDataSetChanged();

        mTvStartTime.setText("");
        mTvEndTime.setText("");
    }

    /**
     * 验证是否可以提交选中的数据
     */
    private boolean validate() {
        // Both dates empty or both filled pass. Exactly one filled shows a toast for the missing
        // side and blocks the submit.
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u5f00\u59cb\u65e5\u671f");
            return false;
        }
        if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u7ed3\u675f\u65e5\u671f");
            return false;
        }
        return true;
    }

    private void complete() {
        // Only checked items with a non-empty dictionary id are collected, with one setter call
        // per item in grid order. Empty labels are passed on as empty date strings.
        AiReportFilterIntentModel intentModel = new AiReportFilterIntentModel();
        List<TypeModel> scheduleTypeList = mReportCycleAdapter.getData();
        for (int i = 0; i < scheduleTypeList.size(); i++) {
            TypeModel typeModel = scheduleTypeList.get(i);
            if (!TextUtils.isEmpty(typeModel.getDictionaryId()) && typeModel.isChecked()) {
                intentModel.setAiReportCycleList(typeModel.getDictionaryId());
            }
        }

        List<TypeModel> priorityList = mReportTypeAdapter.getData();
        for (int i = 0; i < priorityList.size(); i++) {
            TypeModel typeModel = priorityList.get(i);
            if (!TextUtils.isEmpty(typeModel.getDictionaryId()) && typeModel.isChecked()) {
                intentModel.setScopeList(typeModel.getDictionaryId());
            }
        }

        intentModel.setStartTime(mTvStartTime.getText().toString());
        intentModel.setEndTime(mTvEndTime.getText().toString());
        onFilterSelectListener.onComplete(intentModel);
    }

    /**
     * Matching items are only ever set to checked and others are never cleared. Ids with no
     * matching item are skipped, and break stops the search at the first match.
     */
    public void fillDefaultData(AiReportFilterIntentModel bean) {
        List<TypeModel> scheduleTypeList = mReportCycleAdapter.getData();
        for (String type : bean.getAiReportCycleList()) {
            for (int i = 0; i < scheduleTypeList.size(); i++) {
                TypeModel typeModel = scheduleTypeList.get(i);
                if (TextUtils.equals(type, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mReportCycleAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        List<TypeModel> priorityList = mReportTypeAdapter.getData();
        for (String priority : bean.getScopeList()) {
            for (int i = 0; i < priorityList.size(); i++) {
                TypeModel typeModel = priorityList.get(i);
                if (TextUtils.equals(priority, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mReportTypeAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        // The dates are restored directly, without the ordering check that the pickers apply
        // through compareTime.
        mTvStartTime.setText(bean.getStartTime());
        mTvEndTime.setText(bean.getEndTime());
    }

    public interface OnFilterSelectListener {
        void onComplete(AiReportFilterIntentModel bean);
    }
}
