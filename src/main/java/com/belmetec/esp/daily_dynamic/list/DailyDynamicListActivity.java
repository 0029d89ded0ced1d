/*
 * Shows a paged, searchable list of entries loaded through DailyDynamicListPresenter and shown by
 * DailyDynamicListAdapter. initData loads page 1 with a progress dialog. Search, pull-to-refresh
 * and a successful return from the detail or create screen reload page 1 without it, while
 * load-more advances pageNum. The presenter reports back through onSuccess or onFailure, which
 * change the shared mList and pageNum. The create button starts hidden and appears only when the
 * optional app-model-code query returns CM-M7-P1-E1.
 */
package com.belmetec.esp.daily_dynamic.list;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.daily_dynamic.create.DailyDynamicCreateActivity;
import com.belmetec.esp.daily_dynamic.detail.DailyDynamicDetailActivity;
import com.belmetec.esp.daily_dynamic.model.request.DailyDynamicListDTO;
import com.belmetec.esp.daily_dynamic.model.result.DailyDynamicListVO;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 工作动态列表
 */
public class DailyDynamicListActivity extends BaseMVPActivity<DailyDynamicListContract.View, DailyDynamicListPresenter> implements DailyDynamicListContract.View, QueryAppModelCodeListener {

    /**
     * Hidden in initData and made visible only by queryAppModelCodeSuccess.
     */
    private ImageView mIvCreate;

    private ImageView mImgBack;
    private TextView mTvCompanyName;
    private TextView mTvTitleTop;
    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private DailyDynamicListAdapter mAdapter;
    /**
     * Handed to the adapter in initAdapter; onSuccess and onFailure change it in place and then
     * call notifyDataSetChanged so the rows follow.
     */
    private List<DailyDynamicListVO.ListEntity> mList = new ArrayList<>();
    /**
     * 1-based page to request next; page 1 means the response replaces the list instead of
     * extending it.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_daily_dynamic_list;
    }

    @Override
    protected void initView() {

        mImgBack = findViewById(com.brarerix.common.R.id.img_back);
        mTvTitleTop = findViewById(com.brarerix.common.R.id.tv_title_top);
        mTvCompanyName = findViewById(com.brarerix.common.R.id.tv_company_name);
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);

        mIvCreate = findViewById(R.id.include_createImageView);
    }

    @Override
    protected void initData() {

        mIvCreate.setVisibility(View.GONE);

        mEtSearch.clearFocus();
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("工作动态");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        mTvCompanyName.setText("市服务企业发展办公室");

        initAdapter();

        ArrayList<String> codes = new ArrayList<>();
        // The code query runs only for this account type, so for other accounts the create button
        // never becomes visible.
        if (SharedUtils.isEspGov()) {
            codes.add("CM-M7-P1");
            BaseUtils.queryAppModelCode(getNetTag(), new QueryAppModelCodeRequest(codes), this);
        }
        // true here only turns on the progress dialog for this first load; every later reload
        // passes false.
        requestList(true);
    }

    private void initAdapter() {

        mAdapter = new DailyDynamicListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {

        mImgBack.setOnClickListener(view -> finish());
        mEtSearch.setOnEtContentListener(s -> {
            // Resetting to page 1 makes onSuccess drop the old rows before the filtered results
            // are added.
            pageNum = 1;
            requestList(false);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            requestList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request is sent; onFailure steps it back if that page fails.
            pageNum++;
            requestList(false);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // 详情
            Intent intent = new Intent();
            // The clicked entity's id goes to the detail screen, opened with request code 0, which
            // onActivityResult turns into a reload.
            intent.putExtra("id", mAdapter.getItem(position).getId());
            startActivityForResult(intent, DailyDynamicDetailActivity.class, 0);
        });
        //发布工作动态
        mIvCreate.setOnClickListener(v -> {
            startActivityForResult(DailyDynamicCreateActivity.class, 0);
        });
    }

    /**
     * The argument only chooses whether the presenter shows a progress dialog. Whether the
     * response replaces or extends the list comes from pageNum == 1, which is passed as the
     * presenter's first argument. Keywords are sent only when the search box is non-empty.
     */
    private void requestList(boolean isRefresh) {

        DailyDynamicListDTO listDTO = new DailyDynamicListDTO();
        listDTO.setPageNum(pageNum);
        listDTO.setPageSize(pageSize);
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            listDTO.setKeyWords(mEtSearch.getText());
        }
        mPresenter.requestList(pageNum == 1, isRefresh, listDTO);
    }

    @Override
    public void onSuccess(boolean isRefresh, DailyDynamicListVO data) {

        // Both indicators are ended before the null check, so a null payload still stops the
        // refresh or load-more animation.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        if (data == null) {
            return;
        }

        // isRefresh here is pageNum == 1 from requestList, so page 1 replaces the rows and later
        // pages append to them.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();

        // 无更多数据
        if (pageNum >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {

        if (mRefreshLayout != null) {
            // 结束刷新
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the loaded items and steps the page back; other failures
        // empty the list so the empty view is shown.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a cancelled detail or create screen leaves the list
        // and pageNum unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                //详情或发布页返回成功后刷新列表
                pageNum = 1;
                requestList(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> response) {
        if (CollectionUtils.isEmpty(response)) {
            return;
        }
        for (QueryAppModelCodeResult model : response) {
            // One matching code is enough; the loop stops at the first match and ignores the rest.
            if (TextUtils.equals(model.getCode(), "CM-M7-P1-E1")) {
                // 展示右侧发布按钮
                mIvCreate.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "工作动态";
    }
}
