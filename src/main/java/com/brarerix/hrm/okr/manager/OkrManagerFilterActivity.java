/*
 * Shows target classifications in a three-column grid for single selection and returns the chosen
 * dictionary id to the caller. On start, the item whose id matches the incoming extra is
 * preselected. Item clicks and reset keep the models' checked flags and mIndex in step. Complete
 * returns the checked item's id, or an empty string, under the same extra key it was opened with.
 */
package com.brarerix.hrm.okr.manager;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.HrmDataUtils;
import com.brarerix.hrm.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.List;

/**
 * 目标过滤筛选页
 */

public class OkrManagerFilterActivity extends BaseMVPActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {
    private List<TypeModel> targetClassify;
    private OkrManagerFilterAdapter mFilterAdapter;

    private ImageView mImgDelete;
    private RecyclerView mRecyclerView;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;

    /**
     * Position in targetClassify of the checked item, or -1 when nothing is checked; every click
     * and reset updates it together with the models' checked flags.
     */
    private int mIndex = -1;

    private String selectValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_okr_manager_filter;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.okr_manager_filter_classify);
    }

    @Override
    protected void initView() {
        mImgDelete = findViewById(R.id.img_delete);
        mRecyclerView = findViewById(R.id.rv_source);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData() {
        // The same extra key carries the preselected dictionary id in and the chosen id back out
        // in complete.
        selectValue = getIntent().getStringExtra("okr_manager_select_cycle_filter");

        getTopbarView().hideTopBar();

        mFilterAdapter = new OkrManagerFilterAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mFilterAdapter);

        targetClassify = HrmDataUtils.getTargetClassify();

        // The search stops at the first model whose dictionary id equals the incoming value, so at
        // most one item is marked here.
        if (!TextUtils.isEmpty(selectValue)) {
            for (int i = 0; i < targetClassify.size(); i++) {
                TypeModel model = targetClassify.get(i);
                if (model.getDictionaryId().equals(selectValue)) {
                    mIndex = i;
                    model.setChecked(true);
                    break;
                }

            }
        }

        mFilterAdapter.setNewData(targetClassify);
    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mFilterAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == mImgDelete.getId()) {
            // Closing through the delete icon sets no result, so the caller keeps its previous
            // filter.
            finish();
        } else if (id == mTvReset.getId()) {
            resetAllData();
        } else if (id == mTvComplete.getId()) {
            complete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already selected item does nothing, so only reset can clear a selection. For
        // example, with mIndex 2, tapping position 5 checks 5, unchecks 2, refreshes both cells
        // and sets mIndex to 5.
        if (mIndex != position) {
            targetClassify.get(position).setChecked(true);
            adapter.notifyItemChanged(position);
            if (mIndex != -1) {
                targetClassify.get(mIndex).setChecked(false);
                adapter.notifyItemChanged(mIndex);
            }

            mIndex = position;
        }
    }

    private void resetAllData() {
        // Adapter data is the targetClassify list set in initData, so this clears the same models
        // that complete later scans.
        for (TypeModel typeModel : mFilterAdapter.getData()) {
            typeModel.setChecked(false);
        }
        mIndex = -1;
        mFilterAdapter.notifyDataSetChanged();
    }

    private void complete() {
        // The checked flag is read from the models rather than through mIndex; both point to the
        // same item because clicks update them together.
        if (mIndex != -1) {
            for (TypeModel typeModel : targetClassify) {
                if (typeModel.isChecked()) {
                    selectValue = typeModel.getDictionaryId();
                    break;
                }
            }
        } else {
            // An empty string tells the caller that no classification filter is selected.
            selectValue = "";
        }

        Intent intent = new Intent();
        intent.putExtra("okr_manager_select_cycle_filter", selectValue);
        setResult(RESULT_OK, intent);
        finish();
    }
}
