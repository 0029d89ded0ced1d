/*
 * Shows a paged, searchable list of activities and lets the user check one, then acts on it
 * according to the "source_code" extra. requestList builds a page request from the page counter
 * and the search text and hands it to the presenter, which calls requestListSuccess to replace or
 * extend mList, the list the adapter shows. The page field is shared by refresh, load-more, search
 * and the return from the detail screen, and each of them sets it before requesting. With source 6
 * the list is read-only: no save button and no check images, only the detail click.
 */
package com.brarerix.crm.common.select_my_activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.campaigns.campaigns_detail.CampaignsDetailActivity;
import com.brarerix.crm.campaigns.model.CampaignsListBean;
import com.brarerix.crm.campaigns.model.CampaignsListRequestDTO;
import com.brarerix.crm.campaigns.model.CampaignsListResponse;
import com.brarerix.crm.task.create_common_task.CreateCommonTaskActivity;
import com.brarerix.crm.task.create_follow_task.CreateFollowTaskActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择活动
 */
public class SelectMyActivity extends BaseMVPActivity<SelectMyContract.View, SelectMyPresenter> implements SelectMyContract.View {

    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private OrderAdapter mAdapter;
    //分页加载控件
    private SmartRefreshLayout mRefreshLayout;
    //分页模块
    private int page = 1;
    /**
     * Passed to the adapter in initData; requestListSuccess edits it in place and then notifies
     * the adapter.
     */
    private List<CampaignsListBean> mList = new ArrayList<>();
    //来源
    private int sourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_select_consumer;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        sourceCode = getIntent().getIntExtra("source_code", 1);
        mEtSearch.setHint("搜索活动");

        mAdapter = new OrderAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无活动"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // Only this first load shows the progress bar; reloads from search, refresh, load-more or
        // the detail screen pass false.
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        //来源为6时不显示保存按钮
        if (sourceCode != 6) {
            getTopbarView().rightText("保存", v -> {
                CampaignsListBean selectBean = null;
                // Selection is single, so the first checked item found is the only one.
                for (CampaignsListBean item : mAdapter.getData()) {
                    if (item.isChecked()) {
                        selectBean = item;
                        break;
                    }
                }

                if (selectBean == null) {
                    ToastUtils.show("请选择活动后保存");
                    return;
                }

                Intent intent = new Intent();

                // Code 1 returns the item to the caller; 2 and 3 open the common-task or
                // follow-task creation screen with the activity and a business code, leaving this
                // screen open; 4 opens the platform task creation screen; any other code does
                // nothing.
                if (sourceCode == 1) {
                    intent.putExtra("activity_bean", selectBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (sourceCode == 2) {
                    //任务
                    intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_CAMPAIGNS);
                    intent.putExtra("activity_bean", selectBean);
                    startActivity(intent, CreateCommonTaskActivity.class);
                } else if (sourceCode == 3) {
                    //跟进
                    intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_CAMPAIGNS);
                    intent.putExtra("activity_bean", selectBean);
                    startActivity(intent, CreateFollowTaskActivity.class);
                } else if (sourceCode == 4) {
                    // Any exception while building or starting this intent is only printed, and
                    // the screen stays open.
                    try {
                        Intent intent2 = new Intent();
                        // Clear-top with single-top reuses an existing instance of the target
                        // screen on the back stack instead of stacking a new one.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        //活动ID
                        intent2.putExtra("id", selectBean.getActivityId());
                        //活动名称
                        intent2.putExtra("name", selectBean.getActivityTitle());
                        //活动type
                        intent2.putExtra("type", "CRM-M10");
                        startActivity(intent2, ModuleSelect.selectPlatCreateTask());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });
        }


        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts from the first page with the new keyword, without a progress
                // bar.
                page = 1;
                requestList(true, false);
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only hides the keyboard, since typing has already triggered the
            // query.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Opens the detail screen for the tapped activity; an OK result there reloads the list
            // in onActivityResult.
            intent.putExtra("activity_id", mAdapter.getData().get(position).getActivityId());
            startActivityForResult(intent, CampaignsDetailActivity.class, 31001);

        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping the checked row's box unchecks it and redraws that row alone. Checking
            // another clears every item first, so at most one stays checked; e.g. with row 2
            // checked, tapping row 5 unchecks row 2 and checks row 5, and the whole list is
            // redrawn because both rows changed.
            if (mAdapter.getData().get(position).isChecked()) {
                mAdapter.getData().get(position).setChecked(false);
                mAdapter.notifyItemChanged(position);
            } else {
                for (CampaignsListBean item : mAdapter.getData()) {
                    item.setChecked(false);
                }
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        //刷新和加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; requestListSuccess steps it back when
                // the response is null.
                page++;
                requestList(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });
    }


    @Override
    protected String setTopBarTitle() {
        return "选择活动";
    }


    /**
     * Requests ten items for the current page, filtered by the trimmed search text; isRefresh
     * tells the callback whether to replace or append.
     */
    private void requestList(boolean isRefresh, boolean showProgressBar) {
        CampaignsListRequestDTO params = new CampaignsListRequestDTO();
        params.setPageNum(page);
        params.setPageSize(10);
        //搜索关键词
        params.setActivityTitle(mEtSearch.getText().toString().trim());
        mPresenter.requestList(mRefreshLayout, isRefresh, showProgressBar, params);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, CampaignsListResponse result) {
        // A null response leaves the list and the load-more state unchanged, and a load more
        // gives its page back.
        if (result == null) {
            if (!isRefresh) {
                page--;
            }
            return;
        }

        // A refresh replaces the list and a load-more appends; an empty page adds nothing but
        // still redraws.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();

        //更多
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only the detail screen opened with 31001 triggers a reload from page 1.
        if (requestCode == 31001) {
            page = 1;
            requestList(true, false);
        }
    }

    /**
     * Binds title, id and person name for each activity; the check image follows the item's
     * checked flag, is hidden for source 6, and taps on it go to the item-child click listener.
     */
    private class OrderAdapter extends BaseQuickAdapter<CampaignsListBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.crm_public_item_select_chance);
        }

        @Override
        protected void convert(BaseViewHolder helper, CampaignsListBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvSystemNo = helper.getView(R.id.tv_system_no);
            TextView tvBelongPersonName = helper.getView(R.id.tv_belong_person_name);

            CRMUtils.setText(tvName, item.getActivityTitle());
            CRMUtils.setText(tvSystemNo, item.getActivityId());
            CRMUtils.setText(tvBelongPersonName, item.getActivityFunctionaryName());

            ImageView imgCheck = helper.getView(R.id.img_check);
            imgCheck.setVisibility(sourceCode == 6 ? View.GONE : View.VISIBLE);

            if (item.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }

            helper.addOnClickListener(R.id.img_check);

        }
    }

}
