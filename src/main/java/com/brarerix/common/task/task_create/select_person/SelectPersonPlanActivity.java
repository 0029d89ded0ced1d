/*
 * Shows a checkable list of people passed in under the "bean" extra and returns the checked ones
 * to the caller. initData reads the list and hands it to the adapter. Each row's checkbox writes
 * its state straight back into that item's checked flag. The top-bar save action then scans the
 * adapter data, turns each checked item into a TakerAdapterBean and finishes with RESULT_OK,
 * carrying them under "list". initRecyclerView uses mRecyclerView, so it depends on initView
 * having found the view first.
 */
package com.brarerix.common.task.task_create.select_person;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.task.PlanVisibleBean;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPersonPlanActivity extends BaseMVPActivity {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SelectPersonPlanAdapter mAdapter;
    /**
     * Replaced wholesale in initData by the list from the intent, so the empty default is only
     * what exists before that.
     */
    private List<PlanVisibleBean> planVisibleList = new ArrayList<>();

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_select_person;
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void initRecyclerView() {
        mAdapter = new SelectPersonPlanAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(planVisibleList);
    }

    @Override
    protected void initData() {
        // Unchecked cast: the caller must put a serializable List whose elements are
        // PlanVisibleBean, or iterating it in the save action fails with a ClassCastException.
        planVisibleList = (List<PlanVisibleBean>) getIntent().getSerializableExtra("bean");
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        getTopbarView().rightText("保存", v -> {
            List<TakerAdapterBean> list = new ArrayList<>();
            for (PlanVisibleBean bean : mAdapter.getData()) {
                if (bean.isChecked()) {
                    TakerAdapterBean findBean = new TakerAdapterBean();
                    // Long.parseLong throws NumberFormatException when userId is not a plain
                    // decimal number, e.g. "12a" or null, which would abort the save click.
                    findBean.setUserId(Long.parseLong(bean.getUserId()));
                    findBean.setUserName(bean.getUserName());
                    findBean.setIconUrl(bean.getUserHeadUrl());
                    list.add(findBean);
                }
            }
            // With nothing checked the screen stays open and only a toast is shown, so the caller
            // never receives an empty list.
            if (list.isEmpty()) {
                ToastUtils.show("请选择人员后保存");
                return;
            }
            Intent intent = new Intent();
            // The cast picks the Serializable overload of putExtra; it relies on the list being an
            // ArrayList, which is serializable.
            intent.putExtra("list", (Serializable) list);
            setResult(RESULT_OK, intent);
            finish();
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
        });
    }

    public class SelectPersonPlanAdapter extends BaseQuickAdapter<PlanVisibleBean, BaseViewHolder> {

        public SelectPersonPlanAdapter() {
            super(R.layout.plan_task_select_person_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanVisibleBean item) {
            CheckBox checkBox = helper.getView(R.id.checkbox);
            // Clear the listener before setChecked; otherwise a recycled row's old listener would
            // fire and write this item's state into whatever item the row showed before.
            checkBox.setOnCheckedChangeListener(null);
            SimpleDraweeView headView = helper.getView(R.id.iv_header);
            helper.setText(R.id.tv_name, item.getUserName());
            FrescoUtil.loadImage(headView, item.getUserHeadUrl());
            if (item.isChecked()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Attached only after the box reflects the item, so the only later changes that reach
            // item come from the user.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> item.setChecked(isChecked));
        }
    }
}
