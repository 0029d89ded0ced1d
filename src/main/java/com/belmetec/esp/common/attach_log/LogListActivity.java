/*
 * Pages through attached work logs, ten per request, with pull-to-refresh, load more and a title
 * search. mPage is the shared cursor: refresh, search and a returning child screen reset it to 1,
 * and load more advances it. requestListSuccess and requestListFailure then bring mList and the
 * load-more switch in line with the page that was asked for. Tapping an item opens
 * LogDetailsActivity, and the add actions open CreateLogActivity, all with request code 0, so a
 * RESULT_OK reloads the first page.
 */
package com.belmetec.esp.common.attach_log;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.common.adapter.LogListRlvAdapter;
import com.belmetec.esp.common.request_model.AttachLogDTO;
import com.belmetec.esp.common.result_model.LogListBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

public class LogListActivity extends BaseMVPActivity<LogListContract.View, LogListPresenter> implements LogListContract.View, OnRefreshListener, OnLoadMoreListener {

    private TopbarView mTopbarView;
    private BaseEditTextCanClear mSearchBar;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRlv;
    private LogListRlvAdapter mRlvAdapter;
    private NoDoubleClickImageView mAddLogBtn;

    private ArrayList<LogListBean.RecordsDTO> mList = new ArrayList<>();
    private int mPage = 1;
    private static final int PAGE_SIZE = 10;

    private AttachLogDTO mRequestDTO;
    /**
     * When true, the add actions are hidden. For isEspGov users the flag is also forwarded to the
     * detail screen, where it hides the buttons.
     */
    private boolean mFlag;
    private boolean isFromHomeSummaryData; // 是否为首页“专员受理数”点击进入日志列表

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_log_list_layout;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.esp_log_list_title);
    }

    @Override
    public void getBundle() {
        if (getIntent() != null) {
            mFlag = getIntent().getBooleanExtra("flag", false);
            isFromHomeSummaryData = getIntent().getBooleanExtra("is_from_home_summary_data", false);
            LogUtils.d("TAG", "getBundle mFlag = " + mFlag);
        }
    }

    @Override
    protected void initView() {
        mTopbarView = getTopbarView();
        mSearchBar = findViewById(R.id.search_bar);
        mSmartRefresh = findViewById(R.id.smart_refresh);
        mRlv = findViewById(R.id.rlv);
        mAddLogBtn = findViewById(R.id.add_log_btn);

        if (mFlag) {
            mAddLogBtn.setVisibility(View.GONE);
        } else {
            mAddLogBtn.setVisibility(View.VISIBLE);
            // 添加日志
            mTopbarView.rightText(getString(R.string.esp_log_list_add_log), l ->
                    startActivityForResult(CreateLogActivity.class, 0)
            );
        }

        if (isFromHomeSummaryData) {
            getTopbarView().title("专员受理数");
        }
    }

    @Override
    protected void initData() {
        // 列表
        mRlvAdapter = new LogListRlvAdapter();
        mRlvAdapter.setEmptyView(BaseUtils.getEmptyView(this, false,
                getString(R.string.esp_log_list_not_data)));
        mRlvAdapter.setFooterView(BaseUtils.getFooterView(this, mRlv));
        mRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlv.setAdapter(mRlvAdapter);
        // mList is handed to the adapter once. Later code changes mList and calls
        // notifyDataSetChanged instead of setting new data.
        mRlvAdapter.setNewData(mList);
        requestData(true);
    }

    @Override
    protected void initListener() {
        // 刷新
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);

        // 添加日志
        mAddLogBtn.setOnClickListener(v -> {
            startActivityForResult(CreateLogActivity.class, 0);
        });

        // 搜索
        mSearchBar.setOnEtContentListener(content -> {
            mPage = 1;
            requestData(false);
        });

        // 列表
        this.mRlvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, LogDetailsActivity.class);
            // position indexes mList directly, the same list given to the adapter.
            intent.putExtra("id", this.mList.get(position).getId());
            // Other users get no flag extra, so the detail screen reads false for them.
            if (SharedUtils.isEspGov()) {
                intent.putExtra("flag", mFlag);
            }
            startActivityForResult(intent, 0);
        });
    }

    private void requestData(boolean isFirstRequest) {
        // Each call builds a fresh DTO carrying the current page, the page size and the search bar
        // text as the title filter.
        mRequestDTO = new AttachLogDTO();
        mRequestDTO.setCurrent(mPage);
        mRequestDTO.setSize(PAGE_SIZE);
        mRequestDTO.setLogTitle(mSearchBar.getText());

        LogUtils.d("LogListActivity", "requestData SharedUtils.isEspGov() = " + SharedUtils.isEspGov());
        // Non-isEspGov users are limited to their own company by id, so the company id string must
        // parse as a long.
        if (!SharedUtils.isEspGov()) {
            mRequestDTO.setEnterpriseId(Long.parseLong(SharedUtils.getCompanyId()));
        }

        // Entry from the home summary uses a separate presenter call with the same request body.
        if (isFromHomeSummaryData) {
            mPresenter.requestListFromDataSummary(mRequestDTO, isFirstRequest);
        }
        else {
            mPresenter.requestList(mRequestDTO, isFirstRequest);
        }
    }

    @Override
    public void requestListSuccess(LogListBean data) {
        if (data == null) {
            data = new LogListBean();
        }
        // Page 1 replaces the list and later pages append to it. A null body counts as an empty
        // page.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getRecords())) {
            mList.addAll(data.getRecords());
        }

        mRlvAdapter.notifyDataSetChanged();
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();

        // Load more stays enabled while pages remain. For example, with 3 pages it is on after
        // pages 1 and 2 and off after page 3.
        mSmartRefresh.setEnableLoadMore(mPage < data.getPages() ? true : false);
    }

    @Override
    public void requestListFailure() {
        // Stepping back undoes the increment from onLoadMore, so the next load more asks for the
        // same page again.
        if (mPage > 1) {
            --mPage;
        } else {
            // 清空数据重新显示空布局
            mList.clear();
            mRlvAdapter.notifyDataSetChanged();
        }
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        requestData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request, and requestListFailure steps it back if the
        // request fails.
        mPage++;
        requestData(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: // 新增日志或刷新
                    mPage = 1;
                    requestData(true);
                    break;
            }
        }
    }

}
