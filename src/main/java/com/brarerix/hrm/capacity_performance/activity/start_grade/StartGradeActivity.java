/*
 * Shows the assessment groups of one assessment, lets the user toggle which ones to start grading,
 * and submits the chosen group ids. getBundle reads the assessment id and title from the intent,
 * initData asks the presenter for the groups, and success swaps them into the list adapter.
 * Tapping a row flips its isSelect flag between 0 and 1 and adds or removes its group id in
 * assessGroupIds. Submit sends the assessment id with those ids, and submitSuccess returns -1
 * (RESULT_OK) and closes.
 */
package com.brarerix.hrm.capacity_performance.activity.start_grade;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.request.GradeSubmitParams;
import com.brarerix.hrm.capacity_performance.model.result.StartGradeCheckGroupResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class StartGradeActivity extends BaseMVPActivity<StartGradeContract.View,StartGradePresenter> implements StartGradeContract.View, View.OnClickListener {

    private Long assessId;
    private String title;

    private StartGradeAdapter startGradeAdapter;

    private NoDoubleClickTextView submit;

    private List<StartGradeCheckGroupResult> startGradeList = new ArrayList<>();
    /**
     * Group ids built only from row taps, kept in tap order; this list is what gets submitted.
     */
    private List<Long> assessGroupIds = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "id" extra yields the default -1, which is treated as an error: a toast is
            // shown and the activity finishes.
            assessId = intent.getLongExtra("id", -1L);
            title = intent.getStringExtra("title");
            if (-1 == assessId) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_grade;
    }

    @Override
    protected String setTopBarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        submit = findViewById(R.id.activity_start_grade_submit);
        RecyclerView recyclerView = findViewById(R.id.activity_start_grade_recyclerView);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        startGradeAdapter = new StartGradeAdapter(R.layout.item_grade_group, startGradeList);
        startGradeAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(startGradeAdapter);

    }

    @Override
    protected void initData() {
        mPresenter.getGradeList(assessId);
    }

    @Override
    protected void initListener() {
        submit.setOnClickListener(this);
        startGradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from startGradeList, which success replaces with the fetched list, so the
            // position lines up with the adapter's data.
            StartGradeCheckGroupResult result = startGradeList.get(position);
            int isSelect = result.getIsSelect();
            Long assessGroupId = result.getAssessGroupId();
            // Any value other than 0 counts as selected and is reset to 0.
            if (isSelect == 0) {
                isSelect = 1;
                assessGroupIds.add(assessGroupId);
            } else {
                isSelect = 0;
                assessGroupIds.removeIf(temp -> temp.equals(assessGroupId));
            }
            result.setIsSelect(isSelect);
            // Refreshes only this row, so convert redraws its icon from the new flag.
            startGradeAdapter.notifyItemChanged(position);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (submit.getId() == id) {
            // With nothing chosen, a toast is shown and no request is sent.
            if (CollectionUtils.isEmpty(assessGroupIds)) {
                ToastUtils.show("请选择开始评分的考评组");
                return;
            }
            GradeSubmitParams params = new GradeSubmitParams();
            params.setAssessId(assessId);
            params.setAssessGroupIds(assessGroupIds);
            mPresenter.submit(params);
        }
    }

    @Override
    public void success(List<StartGradeCheckGroupResult> list) {
        // Replaced together with the adapter data so the click handler indexes the same list the
        // adapter shows.
        startGradeList = list;
        startGradeAdapter.setNewData(list);
    }

    @Override
    public void submitSuccess() {
        setResult(-1);
        finish();
    }
}
