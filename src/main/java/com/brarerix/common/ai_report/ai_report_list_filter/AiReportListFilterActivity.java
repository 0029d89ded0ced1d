/*
 * Shows the AI report list filter as a full screen, started with an AiReportFilterIntentModel
 * under the "bean" extra and an optional "is_show_cycle" flag. initData builds two three-column
 * grids from CommonDataUtils, then restores the incoming filter into the grids and the date
 * labels. Grid taps toggle flags held on the adapters' TypeModel items, and date picks pass
 * through compareTime. The complete button validates the range, builds a fresh model from the
 * checked ids and the labels, and returns it as the "bean" result extra with RESULT_OK before
 * finishing.
 */
package com.brarerix.common.ai_report.ai_report_list_filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_list.AiReportFilterIntentModel;
import com.brarerix.dialog.FilterSelectTypeAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * AI报告列表 - 筛选界面
 */
public class AiReportListFilterActivity extends BaseMVPActivity implements View.OnClickListener {
    private TextView mTvStartTime, mTvEndTime, mTvCycle;
    private RecyclerView mRvReportCycle, mRvReportType;
    private NoDoubleClickTextView mTvReset, mTvComplete;
    private NoDoubleClickImageView mIvClose;
    private FilterSelectTypeAdapter mReportCycleAdapter, mReportTypeAdapter;

    /**
     * Defaults to true and is overwritten from the intent in initData. It affects only visibility.
     */
    private boolean isShowCycle = true;//是否显示 周期 筛选条件

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_ai_report_list_filter;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mTvCycle = findViewById(R.id.tv_title_cycle);
        mRvReportCycle = findViewById(R.id.rv_report_cycle);
        mRvReportType = findViewById(R.id.rv_report_type);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
        mIvClose = findViewById(R.id.img_close);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();

        // A missing extra falls back to true, which shows the cycle section.
        isShowCycle = getIntent().getBooleanExtra("is_show_cycle", true);

        mReportCycleAdapter = new FilterSelectTypeAdapter();
        mRvReportCycle.setLayoutManager(new GridLayoutManager(this, 3));
        mRvReportCycle.setAdapter(mReportCycleAdapter);
        mReportCycleAdapter.setNewData(CommonDataUtils.getAiReportCycleList());

        mReportTypeAdapter = new FilterSelectTypeAdapter();
        mRvReportType.setLayoutManager(new GridLayoutManager(this, 3));
        mRvReportType.setAdapter(mReportTypeAdapter);
        mReportTypeAdapter.setNewData(CommonDataUtils.getAiReportPersonOrTeamList());

        // This must come after both setNewData calls, because fillDefaultData checks items in
        // those lists.
        AiReportFilterIntentModel bean = (AiReportFilterIntentModel) getIntent().getSerializableExtra("bean");
        fillDefaultData(bean);
    }

    @Override
    protected void initListener() {
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        // Each tap flips one item's checked flag and redraws just that cell. Items are
        // independent, so any number of them can be selected.
        mReportCycleAdapter.setOnItemClickListener((a, view, i) -> {
            TypeModel typeModel = mReportCycleAdapter.getData().get(i);
            typeModel.setChecked(!typeModel.isChecked());
            mReportCycleAdapter.notifyItemChanged(i);
        });
        mReportTypeAdapter.setOnItemClickListener((a, view, i) -> {
            TypeModel typeModel = mReportTypeAdapter.getData().get(i);
            typeModel.setChecked(!typeModel.isChecked());
            mReportTypeAdapter.notifyItemChanged(i);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvStartTime.getId()) {
            // compareTime returns an empty string on a conflict, so the label is cleared instead
            // of keeping the old date.
            DateSelectUtils.selectDate(this, true, "yyyy/MM/dd", date -> {
                String time = compareTime(true, date, mTvEndTime.getText().toString());
                mTvStartTime.setText(time);
            });
        } else if (v.getId() == mTvEndTime.getId()) {
            DateSelectUtils.selectDate(this, true, "yyyy/MM/dd", date -> {
                String time = compareTime(false, mTvStartTime.getText().toString(), date);
                mTvEndTime.setText(time);
            });
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {
            // A failed validation keeps the screen open with its toast; on success, complete ends
            // the activity.
            if (validate()) {
                complete();
            }
        } else if (v.getId() == mIvClose.getId()) {
            // The activity finishes without calling setResult, so the caller gets the default
            // cancelled result.
            finish();
        }
    }

    public void fillDefaultData(AiReportFilterIntentModel bean) {
        // Hiding the cycle grid does not touch its items, so cycle ids restored from the bean stay
        // checked and are still returned by complete.
        if (isShowCycle) {
            mRvReportCycle.setVisibility(View.VISIBLE);
            mTvCycle.setVisibility(View.VISIBLE);
        } else {
            mRvReportCycle.setVisibility(View.GONE);
            mTvCycle.setVisibility(View.GONE);
        }

        List<TypeModel> scheduleTypeList = mReportCycleAdapter.getData();
        // For each id in the bean, the first item with an equal dictionary id is checked, and
        // unknown ids match nothing. Nothing is unchecked here, and the lists were freshly loaded
        // in initData.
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

        // The dates are restored as given, without the ordering check that the pickers apply.
        mTvStartTime.setText(bean.getStartTime());
        mTvEndTime.setText(bean.getEndTime());
    }

    /**
     * 判断开始时间是否小于结束时间
     */
    private String compareTime(boolean isStartTime, String time, String otherTime) {
        // With parsed stamps, a start of 300 against an end of 500 is kept, while 500 against 300
        // shows a toast and gives an empty start. With no end shown, the pick skips to the final
        // return and is kept.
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
        return time;
    }

    /**
     * 重置所有筛选条件
     */
    private void resetAllData() {
        // Every item in both grids is unchecked and redrawn with notifyDataSetChanged, then both
        // dates are emptied.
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
        // Only a half-filled range is rejected; two empty dates mean no date filter and pass.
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
        // A new model is built instead of editing the incoming bean, so only the current checks
        // with non-empty ids and the current labels are returned.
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

        // The model goes back under the same "bean" key it arrived with.
        Intent intent = new Intent();
        intent.putExtra("bean", intentModel);
        setResult(RESULT_OK, intent);
        finish();
    }
}
