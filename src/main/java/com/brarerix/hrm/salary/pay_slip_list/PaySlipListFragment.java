/*
 * Lists pay slips page by page with pull-to-refresh, load-more and an optional name search. Each
 * request is built from the current page, the search text and the company id. requestDataSuccess
 * resets the list on page 1, otherwise appends, and enables load-more only while pages remain.
 * Tapping a row opens the send screen for that slip, but only when its status allows it.
 */
package com.brarerix.hrm.salary.pay_slip_list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.request.SalaryListDTO;
import com.brarerix.hrm.salary.model.result.PaySlipListVO;
import com.brarerix.hrm.salary.pay_slip_send.PaySlipSendActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PaySlipListFragment extends BaseMVPFragment<PaySlipContract.View,
        PaySlipListPresenter> implements PaySlipContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private PaySlipListAdapter mAdapter;
    /**
     * The page number is 1-based. It is reset by refresh and search and raised by load-more before
     * each request.
     */
    private int mPage = 1;
    private List<PaySlipListVO.ListBean> mData = new ArrayList<>();
    /**
     * This stays set after a search, so later refreshes and load-more pages keep the same filter.
     */
    private String mSearchText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_slip_list;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initAdapter();
        requestData(false);
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PaySlipListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getActivity(), false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getActivity(), mRecyclerView));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        // Load-more starts disabled and is turned on only by a response that reports further
        // pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestData(false);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A click is ignored when the list is empty or when the position equals the item
            // count, which is the row just after the last item.
            if (CollectionUtils.isEmpty(mAdapter.getData()) || position == mData.size()) {
                return;
            }
            // 只有状态为 4（已核算）的工资单可以查看，否则提示
            PaySlipListVO.ListBean itemData = mData.get(position);
            if (itemData.getSalaryStatus() != null && (4 == itemData.getSalaryStatus())) {
                Intent intent = new Intent(getActivity(), PaySlipSendActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                startActivity(intent);
            } else {
                ToastUtils.show("薪资未核算完成，核算后查看");
            }
        });
    }

    private void requestData(boolean isShowProgress) {
        SalaryListDTO salaryListDTO = new SalaryListDTO();
        salaryListDTO.setPageNo(mPage);
        // Pages hold 10 items, and the team filter comes from the stored company id.
        salaryListDTO.setPageSize(10);
        salaryListDTO.setSalaryName(mSearchText);
        salaryListDTO.setTeamId(SharedUtils.getCompanyId());
        mPresenter.requestData(mRefreshLayout, isShowProgress, salaryListDTO);
    }

    @Override
    public void requestDataSuccess(PaySlipListVO vo) {
        // Page 1 replaces the list while later pages append to it. Load-more is switched off first
        // and re-enabled only if more pages exist: with 3 pages, it stays on after pages 1 and 2
        // and stays off after page 3.
        if (1 == mPage) {
            mData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (null != vo) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mData.addAll(vo.getList());
            }
            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        // This runs even for a null response, so page 1 with no data shows the empty view.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Starts a fresh filtered query from page 1. The results replace the list when they arrive.
     */
    public void search(String text) {
        mSearchText = text;
        mPage = 1;
        requestData(false);
    }

}
