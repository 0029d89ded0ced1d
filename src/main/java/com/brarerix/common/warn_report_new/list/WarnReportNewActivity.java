/*
 * Shows a paged list of warning reports, filtered by one of three tabs and an optional search
 * keyword. initData sets up the tabs and adapter, then sends the first request. Search, tab
 * switches, pull-to-refresh and load-more all go through requestData, which builds the query and
 * hands it to the presenter. The presenter answers through requestWarnDataSuccess, which commits
 * the requested page, replaces or extends mData and decides whether load-more stays on. mData is
 * the list given to the adapter, so it is changed in place and the adapter is then notified.
 */
package com.brarerix.common.warn_report_new.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.common.R;
import com.brarerix.common.model.WarnReportBean;
import com.brarerix.common.model.request.warn_report.WarnReportDataDTO;
import com.brarerix.common.model.result.warn_report.WarnReportDataVO;
import com.brarerix.common.warn_report_new.detail.WarnReportDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class WarnReportNewActivity extends BaseMVPActivity<WarnReportNewContract.View, WarnReportNewPresenter> implements WarnReportNewContract.View {

    private List<WarnReportBean> mData = new ArrayList<>();
    /**
     * Page of the last successful request. A refresh asks for page 1, a load-more for the page after it.
     */
    private int mPage = 1;
    /**
     * Page of the request in flight. It is copied into mPage only on success. After a failed
     * load-more from page 2, the next load-more asks for page 3 again.
     */
    private int mRequestPage = 1;
    private String mSearchContent;
    /**
     * Status filter sent to the server. It is the selected tab position plus one, so tabs 0, 1 and
     * 2 send 1, 2 and 3.
     */
    private int mProcessFlag;

    private WarnReportNewAdapter mAdapter;

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvCompany;
    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvData;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_warn_report_new;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title_top);
        mTvCompany = findViewById(R.id.tv_company_name);
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvData = findViewById(R.id.recycler_view);
    }

    /**
     * The base top bar is hidden, and this layout's own title and company views are filled in
     * instead.
     */
    private void initTitle() {
        getTopbarView().hideTopBar();
        mTvTitle.setText("智能预警");
        BaseUtils.setCompanyNameAndState(mTvCompany);
    }

    @Override
    protected void initData() {
        initTitle();
        initTabLayout();
        initAdapter();
        // Runs after initTabLayout, so the first request already carries filter 1. It is the only
        // call that asks for a progress dialog.
        requestData(true, true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("待办(0)", 0, 0));
        mTabEntities.add(new TabEntity("已处理", 0, 0));
        mTabEntities.add(new TabEntity("我处理的", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        // Matches tab 0 under the position-plus-one rule that the tab listener uses.
        mProcessFlag = 1;
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRvData);
        mAdapter = new WarnReportNewAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRvData, R.color.colorBg));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> finish());

        mEtSearch.hintText("搜索").setOnEtContentListener(contentText -> {
            mSearchContent = contentText;
            // A new keyword restarts from page 1. An empty keyword is kept, but it is left out of
            // the request.
            requestData(true, false);
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs changes the filter and reloads from page 1, keeping the current
                // keyword.
                mProcessFlag = position + 1;
                requestData(true, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Opening a report passes its id under the extra key id, with request code 0.
            if (view.getId() == R.id.layout_content) {
                Intent intent = new Intent();
                intent.putExtra("id", mData.get(position).getId());
                startActivityForResult(intent, WarnReportDetailActivity.class, 0);
            } else if (view.getId() == R.id.tv_cancel) {

            }
        });
    }

    /**
     * isRefresh picks page 1 or the page after the last successful one. isNeedLoadding asks the
     * presenter for a progress dialog. Example: with mPage at 2, a load-more requests page 3 and a
     * refresh requests page 1.
     */
    private void requestData(boolean isRefresh, boolean isNeedLoadding) {
        if (isRefresh) {
            mRequestPage = 1;
        } else {
            mRequestPage = mPage + 1;
        }

        WarnReportDataDTO dto = new WarnReportDataDTO();
        if (!TextUtils.isEmpty(mSearchContent))
            dto.setKeyword(mSearchContent);
        dto.setPageNo(mRequestPage);
        dto.setPageSize(10);
        dto.setProcessFlag(mProcessFlag);
        mPresenter.requestWarnData(dto, mRefreshLayout, isNeedLoadding);
    }

    @Override
    public void requestWarnDataSuccess(WarnReportDataVO vo) {
        // The page is committed only once the server has answered. A response for page 1 replaces
        // the list, and later pages append to it.
        mPage = mRequestPage;
        if (mPage == 1) {
            mData.clear();
        }

        // Load-more is turned off first and turned back on only when pages remain. Example: with 3
        // pages, results for page 2 keep it on, and results for page 3 leave it off. A null
        // response leaves it off, and on page 1 it also leaves the list empty.
        mRefreshLayout.setEnableLoadMore(false);
        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mData.addAll(vo.getList());
            }
            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

}
