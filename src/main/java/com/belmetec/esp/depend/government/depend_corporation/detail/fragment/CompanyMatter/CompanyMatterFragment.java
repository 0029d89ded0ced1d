/*
 * Shows one company's problem matters as a paged list with pull-to-refresh and load-more. Every
 * load goes through requestList, which moves the page counter before asking the presenter. The
 * presenter answers with requestListSuccess or requestListFailure, which either merge the page
 * into mList or roll the counter back. mList is the list the adapter displays, so results are
 * written there and the adapter is only notified. A page-1 reload also runs from initData and on a
 * PROBLEM_MATTER_LIST_REFRESH event.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.CompanyMatter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.belmetec.esp.depend.government.depend_corporation.model.request.CompanyMatterDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.CompanyMatterListVO;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CompanyMatterFragment extends BaseMVPFragment<CompanyMatterContract.View, CompanyMatterPresenter>
        implements CompanyMatterContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvData;
    private CompanyMatterListAdapter mAdapter;
    /**
     * Shared with the adapter through setNewData. requestListSuccess only edits this list and
     * calls notifyDataSetChanged, so it must not be replaced after initAdapter.
     */
    private List<CompanyMatterListVO.MatterBean> mList = new ArrayList<>();
    private String teamId;
    private int position;


    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_company_matter;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvData = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fragment must sit in CompanyDetailActivity, since any other host fails this cast.
        // The id goes into every request as teamId.
        teamId = ((CompanyDetailActivity) getActivity()).getCompanyId();
        initAdapter();
        requestList(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvData);
        mList = new ArrayList<>();
        mAdapter = new CompanyMatterListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvData, com.brarerix.common.R.color.colorBg));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestList(true);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent();
            // i is a position in the adapter's data, which is mList, so the id belongs to the
            // tapped row.
            intent.putExtra("id", mAdapter.getData().get(i).getId());
            startActivity(intent, BlowWhistleDetailActivity.class);
        });

    }

    private int mPage = 1;
    /** Value of mPage before the latest request, restored if that request fails. */
    private int mPrevPage = 1;

    /**
     * Example: with mPage at 3, load more saves 3 and asks for page 4, while refresh saves 3 and
     * asks for page 1. Either way a failure puts 3 back. Each page asks for 10 rows.
     */
    private void requestList(boolean isRefresh) {
        mPrevPage = mPage;
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        CompanyMatterDTO dto = new CompanyMatterDTO();
        dto.setPageNo(mPage);
        dto.setPageSize(10);
        dto.setTeamId(teamId);
        mPresenter.requestList(dto, mRefreshLayout);
    }

    @Override
    public void requestListSuccess(CompanyMatterListVO data) {
        // Page 1 means the result replaces the list, so rows from earlier pages go. A null result
        // on page 1 leaves the list empty.
        if (mPage == 1) {
            mList.clear();
        }
        // Load more stays off unless the server reports more pages. With 3 pages, pages 1 and 2
        // turn it back on, and page 3 leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (CollectionUtils.isNotEmpty(data.getList())) {
                mList.addAll(data.getList());
            }
            if (this.mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed request restores the page counter, so a failed load more retries the same page
        // and a failed refresh keeps the count of the pages still shown.
        mPage = mPrevPage;
    }

    @Override
    public void getEventBusData(EventBusMode event) {
        super.getEventBusData(event);
        switch (event.getEventBusType()) {
            case PROBLEM_MATTER_LIST_REFRESH:
                requestList(true);
                break;
            default:
                break;
        }
    }
}
