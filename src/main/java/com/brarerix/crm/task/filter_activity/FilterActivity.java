/*
 * Shows a filter screen for the task list and returns the choice as an activity result. The user
 * picks one task category, any set of urgency levels and a start and end date range. initData
 * fills two FilterAdapter grids from DataUtils, choosing the category list by the incoming task
 * type, and then fillDefaultData restores the previous selection from the launching intent. The
 * adapters must therefore hold their data before it runs. Selection state lives in each
 * TypeModel's checked flag: onItemClick edits it, and complete reads it back into the same extra
 * keys the screen was opened with.
 */
package com.brarerix.crm.task.filter_activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseMVPActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private ImageView mImgDelete;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    private RecyclerView mRvSort;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private RecyclerView mRvUrgencyLevel;

    /**
     * Category grid with single choice: at most one item is checked, which onItemClick maintains.
     */
    private FilterAdapter taskSortAdapter;
    /**
     * Urgency grid with multiple choice, where position 0 is a select-all entry whose checked flag
     * mirrors whether every other entry is checked.
     */
    private FilterAdapter taskUrgencyAdapter;
    private int taskType;

    @Override
    protected int getLayoutId() {
        return R.layout.crm_task_activity_filter;
    }

    @Override
    protected void initView() {
        mImgDelete = findViewById(R.id.img_delete);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
        mRvSort = findViewById(R.id.rv_sort);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mRvUrgencyLevel = findViewById(R.id.rv_urgency_level);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();

        // 0: common task, otherwise follow task
        taskType = getIntent().getIntExtra("task_type", 0);

        // 任务分类
        taskSortAdapter = new FilterAdapter();
        mRvSort.setLayoutManager(new GridLayoutManager(this, 3));
        mRvSort.setAdapter(taskSortAdapter);

        // Any nonzero task type falls to the follow-task categories, so a caller passing 1 from
        // TaskActivity.commonOrFollow gets that list.
        if (taskType == 0) {
            taskSortAdapter.setNewData(DataUtils.getCommonTaskSortList());
        } else {
            taskSortAdapter.setNewData(DataUtils.getFollowTaskSortList());
        }

        // 紧急程度
        taskUrgencyAdapter = new FilterAdapter();
        mRvUrgencyLevel.setLayoutManager(new GridLayoutManager(this, 3));
        mRvUrgencyLevel.setAdapter(taskUrgencyAdapter);
        taskUrgencyAdapter.setNewData(DataUtils.getUrgencyLevelList());

        // Must run after both setNewData calls, because it searches the adapters' data for ids to
        // check.
        fillDefaultData();
    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        taskSortAdapter.setOnItemClickListener(this);
        taskUrgencyAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            finish();
        } else if (v.getId() == mTvStartTime.getId()) {
            selectStartTime();
        } else if (v.getId() == mTvEndTime.getId()) {
            selectEndTime();
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {
            String startTime = mTvStartTime.getText().toString();
            String endTime = mTvEndTime.getText().toString();
            // Only a half-filled range is rejected; both empty (no date filter) or both set go
            // through to complete.
            if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                ToastUtils.show("请选择开始时间");
            } else if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                ToastUtils.show("请选择结束时间");
            } else {
                complete();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Identity comparison tells the two grids apart, because both share this listener.
        if (adapter == taskSortAdapter) {
            List<TypeModel> data = taskSortAdapter.getData();
            TypeModel typeModel = taskSortAdapter.getData().get(position);
            // Tapping the checked category clears it and leaves no category; tapping another one
            // unchecks all and checks only it, so at most one stays checked.
            if (typeModel.isChecked()) {
                typeModel.setChecked(false);
                taskSortAdapter.notifyItemChanged(position);
            } else {
                for (int i = 0, length = data.size(); i < length; i++) {
                    data.get(i).setChecked(false);
                }
                data.get(position).setChecked(true);
                taskSortAdapter.notifyDataSetChanged();
            }
        } else if (adapter == taskUrgencyAdapter) {
            List<TypeModel> data = taskUrgencyAdapter.getData();
            TypeModel typeModel = taskUrgencyAdapter.getData().get(position);
            // The tapped entry flips first; for position 0 its new state is then copied to every
            // entry, including itself.
            typeModel.setChecked(!typeModel.isChecked());
            if (position == 0) {
                // 全部
                for (TypeModel model : data) {
                    model.setChecked(typeModel.isChecked());
                }
                taskUrgencyAdapter.notifyDataSetChanged();
            } else {
                // Example with four entries (select-all plus three levels): with levels 1 and 2
                // checked, checking 3 leaves every entry past 0 checked, so entry 0 is checked
                // too; unchecking any level afterwards always clears entry 0.
                if (typeModel.isChecked()) {
                    taskUrgencyAdapter.notifyItemChanged(position);
                    // 判断其他的是否都选中
                    boolean tag = true;
                    // Index 0 is skipped because the select-all entry is the one being decided.
                    for (int i = 0, length = data.size(); i < length; i++) {
                        if (i != 0) {
                            if (!data.get(i).isChecked()) {
                                tag = false;
                                break;
                            }
                        }
                    }
                    if (tag) {
                        data.get(0).setChecked(true);
                        taskUrgencyAdapter.notifyItemChanged(0);
                    }
                } else {
                    taskUrgencyAdapter.notifyItemChanged(position);
                    data.get(0).setChecked(false);
                    taskUrgencyAdapter.notifyItemChanged(0);
                }
            }
        }
    }

    /**
     * Clears the selections and dates on screen only; nothing is returned until complete runs.
     */
    private void resetAllData() {
        for (TypeModel typeModel : taskSortAdapter.getData()) {
            typeModel.setChecked(false);
        }
        taskSortAdapter.notifyDataSetChanged();

        for (TypeModel typeModel : taskUrgencyAdapter.getData()) {
            typeModel.setChecked(false);
        }
        taskUrgencyAdapter.notifyDataSetChanged();

        mTvStartTime.setText("");
        mTvEndTime.setText("");
    }

    private void complete() {
        // 任务分类
        String checkId = null;
        for (TypeModel typeModel : taskSortAdapter.getData()) {
            if (typeModel.isChecked()) {
                checkId = typeModel.getDictionaryId();
                break;
            }
        }
        // 紧急程度
        ArrayList<Integer> urgencyLevelIds = new ArrayList<>();
        for (TypeModel typeModel : taskUrgencyAdapter.getData()) {
            // Entries with an empty dictionary id are skipped; Integer.parseInt throws
            // NumberFormatException if a non-empty id is not a decimal integer.
            if (!TextUtils.isEmpty(typeModel.getDictionaryId()) && typeModel.isChecked()) {
                urgencyLevelIds.add(Integer.parseInt(typeModel.getDictionaryId()));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("task_check_id", checkId);
        intent.putIntegerArrayListExtra("task_urgency_level_id", urgencyLevelIds);
        // Dates go back as displayed text in yyyy/MM/dd form, or as empty strings when unset.
        intent.putExtra("task_start_time", mTvStartTime.getText().toString());
        intent.putExtra("task_end_time", mTvEndTime.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void fillDefaultData() {
        // Reads the same keys that complete writes, so a reopened screen shows the caller's last
        // choice.
        String checkId = getIntent().getStringExtra("task_check_id");
        // Iterated below without a null check, so the launching intent must carry this list;
        // TaskActivity always puts a non-null, possibly empty list.
        ArrayList<Integer> urgencyLevelIds = getIntent().getIntegerArrayListExtra("task_urgency_level_id");
        String startTime = getIntent().getStringExtra("task_start_time");
        String endTime = getIntent().getStringExtra("task_end_time");

        mTvStartTime.setText(startTime);
        mTvEndTime.setText(endTime);

        // Only the first category with a matching dictionary id is checked, which keeps the
        // single-choice rule.
        if (!TextUtils.isEmpty(checkId)) {
            for (int i = 0, length = taskSortAdapter.getData().size(); i < length; i++) {
                TypeModel typeModel = taskSortAdapter.getData().get(i);
                if (TextUtils.equals(typeModel.getDictionaryId(), checkId)) {
                    typeModel.setChecked(true);
                    taskSortAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        // Ids are matched as decimal strings, so id 3 checks the entry whose dictionary id is "3".
        for (Integer id : urgencyLevelIds) {
            for (TypeModel model : taskUrgencyAdapter.getData()) {
                if (TextUtils.equals(id + "", model.getDictionaryId()))
                    model.setChecked(true);
            }
        }

        // Recomputes the select-all entry the same way onItemClick does, because the restored ids
        // are matched to entries by dictionary id only. get(0) is reached when all other entries
        // are checked, including when the list has a single entry, so the list must not be empty.
        boolean allCheck = true;
        for (int i = 0, length = taskUrgencyAdapter.getData().size(); i < length; i++) {
            if (i != 0) {
                if (!taskUrgencyAdapter.getData().get(i).isChecked()) {
                    allCheck = false;
                    break;
                }
            }
        }
        if (allCheck) {
            taskUrgencyAdapter.getData().get(0).setChecked(true);
        }

        // One full refresh covers both the restored level flags and entry 0.
        taskUrgencyAdapter.notifyDataSetChanged();
    }

    public void selectStartTime() {
        // The picked date and the end date are both parsed with the same pattern. A start after
        // the end clears the start field and shows a toast, while an equal date is kept.
        DateUtils.selectDate(this, true, "yyyy/MM/dd",date -> {
            String endTime = mTvEndTime.getText().toString();
            if (TextUtils.isEmpty(endTime)) {
                mTvStartTime.setText(date);
            } else {
                long endStamp = DateUtils.time2Stamp(endTime, "yyyy/MM/dd");
                long pickedStamp = DateUtils.time2Stamp(date, "yyyy/MM/dd");
                if (pickedStamp > endStamp) {
                    ToastUtils.show("开始时间要小于结束时间");
                    mTvStartTime.setText("");
                } else {
                    mTvStartTime.setText(date);
                }
            }
        });
    }

    public void selectEndTime() {
        // Mirror of selectStartTime: an end before the start clears the end field, and equal dates
        // are accepted.
        DateUtils.selectDate(this, true, "yyyy/MM/dd",date -> {
            String startTime = mTvStartTime.getText().toString();
            if (TextUtils.isEmpty(startTime)) {
                mTvEndTime.setText(date);
            } else {
                long startStamp = DateUtils.time2Stamp(startTime, "yyyy/MM/dd");
                long pickedStamp = DateUtils.time2Stamp(date, "yyyy/MM/dd");
                if (startStamp > pickedStamp) {
                    ToastUtils.show("结束时间要大于开始时间");
                    mTvEndTime.setText("");
                } else {
                    mTvEndTime.setText(date);
                }
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
