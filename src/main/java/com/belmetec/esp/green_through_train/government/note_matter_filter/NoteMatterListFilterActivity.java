/*
 * Filter screen for note matters. It shows a three-column grid of selectable statuses and a start
 * and end date, pre-filled from the Intent's "bean" extra. When confirmed, it returns a new model
 * under the same key with RESULT_OK. Clicks are routed through onClick, and each picked date is
 * checked against the other date by compareTime before it is shown. The two date TextViews hold
 * the only date state, in "yyyy/MM/dd" form, and complete reads them back.
 */
package com.belmetec.esp.green_through_train.government.note_matter_filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.adapter.EspFilterSelectAdapter;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * description:过车事项筛选
 */
public class NoteMatterListFilterActivity extends BaseMVPActivity implements View.OnClickListener {
    private NoDoubleClickImageView mImgClose;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvConfirm;
    private RecyclerView mRvStatus;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    /**
     * Holds the status options; each TypeModel's checked flag is the selection state that complete
     * reads.
     */
    private EspFilterSelectAdapter mStatusAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_note_matter_filter;
    }

    @Override
    protected void initView() {
        mImgClose = findViewById(R.id.img_close);
        mTvReset = findViewById(R.id.tv_reset);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mRvStatus = findViewById(R.id.rv_status);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
    }

    @Override
    protected String setTopBarTitle() {
        return "筛选";
    }

    @Override
    protected void initData() {
        // The screen draws its own close, reset and confirm controls, so the shared top bar is
        // hidden.
        getTopbarView().hideTopBar();
        mStatusAdapter = new EspFilterSelectAdapter();
        mRvStatus.setLayoutManager(new GridLayoutManager(this, 3));
        mRvStatus.setAdapter(mStatusAdapter);
        // Options must be loaded before fillDefaultData, which marks them checked by matching
        // against this adapter data.
        mStatusAdapter.setNewData(EspDataUtils.getNoteMatterStatusList());

        //填充历史记录
        fillDefaultData();
    }

    /**
     * Restores the previous filter: each incoming status id checks the first option with the same
     * dictionary id, and ids with no match are ignored. Expects the launching Intent to carry a
     * "bean" NoteMatterListFilterIntentModel.
     */
    private void fillDefaultData() {
        NoteMatterListFilterIntentModel model = (NoteMatterListFilterIntentModel) getIntent().getSerializableExtra("bean");
        List<TypeModel> statusAdapterData = mStatusAdapter.getData();
        for (String status : model.getStatusList()) {
            for (int i = 0; i < statusAdapterData.size(); i++) {
                TypeModel typeModel = statusAdapterData.get(i);
                if (TextUtils.equals(status, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mStatusAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        // Incoming times are in "yyyy-MM-dd HH:mm" and are cut to the day for display; an empty
        // value leaves the field blank.
        if (!TextUtils.isEmpty(model.getStartTime())) {
            mTvStartTime.setText(DateSelectUtils.format2format(model.getStartTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd"));
        }
        if (!TextUtils.isEmpty(model.getEndTime())) {
            mTvEndTime.setText(DateSelectUtils.format2format(model.getEndTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd"));
        }
    }

    @Override
    protected void initListener() {
        mImgClose.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);


        // Toggles a status in place; several statuses can be checked at once.
        mStatusAdapter.setOnItemClickListener((adapter, view, position) -> {
            //状态
            if (adapter == mStatusAdapter) {
                TypeModel model = mStatusAdapter.getData().get(position);
                model.setChecked(!model.isChecked());
                mStatusAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Routes each registered click by view id to close, a date picker, reset or confirm.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mImgClose.getId()) {
            finish();
        } else if (v.getId() == mTvStartTime.getId()) {
            //开始时间
            DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", date -> {
                // The picked start day is kept only if it is not after the current end day;
                // otherwise the field is cleared.
                String compareTime = compareTime(true, date, mTvEndTime.getText().toString());
                mTvStartTime.setText(compareTime);
            });
        } else if (v.getId() == mTvEndTime.getId()) {
            //结束时间
            DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", date -> {
                String compareTime = compareTime(false, mTvStartTime.getText().toString(), date);
                mTvEndTime.setText(compareTime);
            });
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvConfirm.getId()) {
            //确定
            complete();
        }
    }

    /**
     * Returns the date to show in the field being edited: startTime when isStartCompare is true,
     * endTime otherwise. After a toast it returns an empty string when the pair would be out of
     * order. Equal days pass, since the checks use >= and <=. If the other field is blank, the new
     * value is returned as is. For example, picking an end day earlier than the shown start day
     * toasts and returns "", which blanks the end field.
     */
    private String compareTime(boolean isStartCompare, String startTime, String endTime) {
        if (!isStartCompare) {
            //结束时间比较
            if (TextUtils.isEmpty(startTime)) {
                //开始时间未选择
                return endTime;
            } else {
                long startStamp = DateSelectUtils.timeToStamp(startTime, "yyyy/MM/dd");
                long endStamp = DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd");
                if (endStamp >= startStamp) {
                    return endTime;
                } else {
                    ToastUtils.show("结束日期要大于开始日期");
                }
            }
        } else {
            //开始时间比较
            if (!TextUtils.isEmpty(endTime)) {
                //结束日期已经选择
                long startStamp = DateSelectUtils.timeToStamp(startTime, "yyyy/MM/dd");
                long endStamp = DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd");
                if (startStamp <= endStamp) {
                    return startTime;
                } else {
                    ToastUtils.show("开始日期要小于结束日期");
                }
            } else {
                return startTime;
            }
        }
        return "";
    }

    /**
     * Unchecks all statuses and blanks both dates; a full refresh is used because every row may
     * change.
     */
    private void resetAllData() {
        //重置
        List<TypeModel> statusList = mStatusAdapter.getData();
        for (TypeModel model : statusList) {
            model.setChecked(false);
        }
        mStatusAdapter.notifyDataSetChanged();

        mTvStartTime.setText("");
        mTvEndTime.setText("");

    }

    /**
     * Builds the result from the current UI state: each checked status with a non-empty dictionary
     * id is passed to setStatusList one at a time. Dates are turned back to "yyyy-MM-dd" and
     * widened to the whole day, so one chosen day runs from 00:00:00 to 23:59:59. Blank fields
     * leave the times unset.
     */
    private void complete() {
        //筛选完成
        NoteMatterListFilterIntentModel intentModel = new NoteMatterListFilterIntentModel();
        List<TypeModel> statusAdapterData = mStatusAdapter.getData();
        for (int i = 0; i < statusAdapterData.size(); i++) {
            TypeModel model = statusAdapterData.get(i);
            if (!TextUtils.isEmpty(model.getDictionaryId())) {
                if (model.isChecked()) {
                    intentModel.setStatusList(model.getDictionaryId());
                }
            }
        }
        if (!TextUtils.isEmpty(mTvStartTime.getText().toString())) {
            String startTime = DateSelectUtils.format2format(mTvStartTime.getText().toString(), "yyyy/MM/dd", "yyyy-MM-dd") + " 00:00:00";
            intentModel.setStartTime(startTime);
        }
        if (!TextUtils.isEmpty(mTvEndTime.getText().toString())) {
            String endTime = DateSelectUtils.format2format(mTvEndTime.getText().toString(), "yyyy/MM/dd", "yyyy-MM-dd") + " 23:59:59";
            intentModel.setEndTime(endTime);
        }

        Intent intent = new Intent();
        // Returned under the same "bean" key the screen reads its starting state from.
        intent.putExtra("bean", intentModel);
        setResult(RESULT_OK, intent);
        finish();
    }
}
