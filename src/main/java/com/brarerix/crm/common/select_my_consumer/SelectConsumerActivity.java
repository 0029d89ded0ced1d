/*
 * Lets the user browse customers and, in any selection mode, search them, mark at most one and
 * hand it on as the source_code extra directs. initData reads the extras, sets up the search field
 * and adapter over mList, and loads page 1. requestList builds the query from the page and the
 * name text, and the presenter's callback requestListSuccess fills mList. Search, refresh and load
 * more all go through requestList after adjusting page. A row tap opens the customer detail
 * screen, and the check box toggles the single selection that the save action reads.
 */
package com.brarerix.crm.common.select_my_consumer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.model.request.consumer_manage.ConsumerManageListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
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

public class SelectConsumerActivity extends BaseMVPActivity<SelectConsumerContract.View, SelectConsumerPresenter> implements SelectConsumerContract.View {

    private RecyclerView mRecyclerView;
    private EditText mEtSearch;
    private ConsumerAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * The list given to the adapter; requestListSuccess clears it or appends to it and then
     * notifies the adapter.
     */
    private List<ConsumerSelectVO.ListBean> mList = new ArrayList<>();
    /**
     * 1-based page of the latest request, advanced by load more and stepped back when a load more
     * returns null data.
     */
    private int page = 1;

    /**
     * Defaults to SOURCE_CODE_SHOW, a browse-only mode without search, check boxes or save.
     */
    private int sourceCode;
    /**
     * Read only in RESULT mode: true returns a plain id and name instead of the whole bean.
     */
    private boolean isFromOtherModule;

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
        sourceCode = getIntent().getIntExtra("source_code", SourceCode.SOURCE_CODE_SHOW);
        isFromOtherModule = getIntent().getBooleanExtra("from_other_module", false);

        // In SOURCE_CODE_SHOW mode the search field is hidden, so its text stays empty and every
        // request sends an empty name.
        if (sourceCode != SourceCode.SOURCE_CODE_SHOW) {
            mEtSearch.setVisibility(View.VISIBLE);
        } else {
            mEtSearch.setVisibility(View.GONE);
        }

        mAdapter = new ConsumerAdapter();

        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无客户"));


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(mList);


        requestList(true, true);
    }

    /**
     * Needs mAdapter and sourceCode from initData, so it must run after initData.
     */
    @Override
    protected void initListener() {
        if (sourceCode != SourceCode.SOURCE_CODE_SHOW) {
            getTopbarView().rightText("保存", v -> {
                ConsumerSelectVO.ListBean checkedConsumer = null;
                // The first checked row is the only one, because the check-box handler clears all
                // the others.
                for (ConsumerSelectVO.ListBean bean : mAdapter.getData()) {
                    if (bean.isChecked()) {
                        checkedConsumer = bean;
                        break;
                    }
                }

                if (checkedConsumer == null) {
                    ToastUtils.show("请选择客户后保存");
                    return;
                }

                Intent intent = new Intent();
                // RESULT returns the choice and closes this screen; the create codes open a task
                // screen and keep this one open; code 5 passes the id and name to the platform
                // screen; any other code does nothing on save.
                if (sourceCode == SourceCode.SOURCE_CODE_RESULT) {
                    // Callers from other modules get two string extras, while callers inside this
                    // module get the whole bean under consumer_up_consumer.
                    if (isFromOtherModule) {
                        intent.putExtra("consumer_id", checkedConsumer.getCustomerId());
                        intent.putExtra("consumer_name", checkedConsumer.getCustomerName());
                    } else {
                        intent.putExtra("consumer_up_consumer", checkedConsumer);
                    }

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (sourceCode == SourceCode.SOURCE_CODE_CREATE_COMMON) {
                    intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_CONSUMER);
                    intent.putExtra("consumer_up_consumer", checkedConsumer);

                    startActivity(intent, CreateCommonTaskActivity.class);
                } else if (sourceCode == SourceCode.SOURCE_CODE_CREATE_FOLLOW) {
                    intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_CONSUMER);
                    intent.putExtra("consumer_up_consumer", checkedConsumer);

                    startActivity(intent, CreateFollowTaskActivity.class);
                } else if (sourceCode == 5) {
                    // hand the selected customer over to the platform's task creation screen
                    try {
                        // CLEAR_TOP with SINGLE_TOP brings an existing target screen forward and
                        // drops the screens above it, rather than opening a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("id", checkedConsumer.getCustomerId());
                        intent.putExtra("name", checkedConsumer.getCustomerName());
                        intent.putExtra("type", "CRM-M1");
                        startActivity(intent, ModuleSelect.selectPlatCreateTask());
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
                // Every text change restarts at page 1 as a refresh, so the reply replaces the
                // list.
                page = 1;

                requestList(true, false);
            }
        });

        // Opening the detail screen does not change the selection.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("consumer_id", mAdapter.getData().get(position).getCustomerId());
            startActivity(intent, ConsumerDetailActivity.class);
        });

        // Taps come from img_check only. Unchecking redraws one row; checking clears every row
        // first and redraws all of them, since the old checked position is not kept.
        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (mAdapter.getData().get(position).isChecked()) {
                mAdapter.getData().get(position).setChecked(false);
                mAdapter.notifyItemChanged(position);
            } else {
                for (ConsumerSelectVO.ListBean bean : mAdapter.getData()) {
                    bean.setChecked(false);
                }
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; a null reply lowers it again in requestListSuccess.
                page++;

                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;

                requestList(true, false);
            }
        });
    }


    /**
     * Builds a new query for each call; nothing but page and the search text changes between
     * calls.
     */
    private void requestList(boolean isRefresh, boolean isShowProgress) {

        ConsumerManageListDTO dto = new ConsumerManageListDTO();
        // The company and department ids are sent as the stored strings, with no empty check.
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setOrganizationId(SharedUtils.getDepartmentId());
        // The search type and the all-customers menu type are fixed, and no page size is set here.
        dto.setSearchType("1");
        dto.setPage(page);
        dto.setMenuType(TypeCode.CONSUMER_LIST_TYPE_ALL);
        // The name filter is sent untrimmed.
        dto.setCustomerName(mEtSearch.getText().toString());

        // type 1 makes the presenter post to its approve-query endpoint instead of the type-0 one.
        mPresenter.requestList(mRefreshLayout, isRefresh, isShowProgress, dto, 1);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ConsumerSelectVO result) {
        // Null data keeps the current list, and a load more gives its page back.
        if (result == null) {
            if (!isRefresh) {
                page--;
            }
            return;
        }

        // A refresh replaces the list and a load more appends; a null or empty list on refresh
        // leaves the list empty, so the empty view shows.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }

        mAdapter.notifyDataSetChanged();

        // For example, with 4 pages, page 3 keeps load more on and page 4 turns it off; 0 pages
        // turns it off at page 1.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择客户";
    }


    /**
     * Binds one customer row to its name, id, owner text and a check box that follows isChecked.
     */
    private class ConsumerAdapter extends BaseQuickAdapter<ConsumerSelectVO.ListBean, BaseViewHolder> {

        public ConsumerAdapter() {
            super(R.layout.consumer_item_select_consumer);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumerSelectVO.ListBean item) {
            // BaseQuickAdapter.setGone shows the view when passed true, so the box is visible in
            // every mode except SOURCE_CODE_SHOW.
            helper.setGone(R.id.img_check, sourceCode != SourceCode.SOURCE_CODE_SHOW);

            TextView tvCompanyName = helper.getView(R.id.tv_company_name);
            TextView tvConsumerNo = helper.getView(R.id.tv_system_no);
            TextView tvPersonName = helper.getView(R.id.tv_belong_person_name);

            CRMUtils.setText(tvCompanyName, item.getCustomerName());
            CRMUtils.setText(tvConsumerNo, item.getCustomerId());
            CRMUtils.setText(tvPersonName, item.getCustomerBelongtoDesc());

            ImageView imgCheck = helper.getView(R.id.img_check);
            if (item.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }

            // Routes img_check taps to the child-click listener that keeps the selection single.
            helper.addOnClickListener(R.id.img_check);
        }
    }
}
