/*
 * Shows a paged, searchable list of salary runs for the current company, with refresh, load-more
 * and an add button. Each request carries mPage, a page size of 10, the search text and the
 * company id. Results come back through requestDataSuccess, which replaces the list on page 1 and
 * appends to it otherwise. Tapping a row or the add icon opens SalaryCreateActivity, and only a
 * row tap adds the row's id and month as extras.
 */
package com.brarerix.hrm.salary.salary_list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.request.SalaryListDTO;
import com.brarerix.hrm.salary.model.result.SalaryListVO;
import com.brarerix.hrm.salary.salary_create.SalaryCreateActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SalaryListFragment extends BaseMVPFragment<SalaryListContract.View, SalaryListPresenter> implements SalaryListContract.View {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ImageView mIvAdd;
    private SalaryListAdapter mAdapter;
    private int mPage = 1;
    /**
     * Given to the adapter once; later results change this list in place before
     * notifyDataSetChanged.
     */
    private List<SalaryListVO.ListBean> mData = new ArrayList<>();
    /**
     * Salary-name filter sent with every request; it stays null until search is called.
     */
    private String mSearchText;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_salary_list;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mIvAdd = view.findViewById(R.id.include_createImageView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initAdapter();

        requestData(false);
    }

    private void initAdapter() {
        mData = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SalaryListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getActivity(), false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getActivity(), mRecyclerView));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        // Opens the create screen with no extras, unlike a row tap.
        mIvAdd.setOnClickListener(view -> {
            startActivity(SalaryCreateActivity.class);
        });
        // Load-more starts off and is turned on only by a response that reports further pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPage ++;
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                requestData(false);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // There is nothing to open when the adapter holds no rows.
            if (CollectionUtils.isEmpty(mAdapter.getData())){
                return;
            }
            // the footer view sits right after the last item
            if (position == mData.size()){
                return ;
            }
            Intent intent = new Intent(getActivity(), SalaryCreateActivity.class);
            // The row's calMonth travels under the key type, next to its id.
            intent.putExtra("id", mData.get(position).getId());
            intent.putExtra("type", mData.get(position).getCalMonth());
            startActivity(intent);
        });
    }

    private void requestData(boolean isShowProgress) {
        SalaryListDTO salaryListDTO = new SalaryListDTO();
        salaryListDTO.setPageNo(mPage);
        salaryListDTO.setPageSize(10);
        salaryListDTO.setSalaryName(mSearchText);
        // The team id comes from the stored company id, which limits the list to that company.
        salaryListDTO.setTeamId(SharedUtils.getCompanyId());
        mPresenter.requestData(mRefreshLayout, isShowProgress,salaryListDTO);
    }

    @Override
    public void requestDataSuccess(SalaryListVO vo) {
        if (1 == mPage) {
            mData.clear();
        }

        // Reset first so that a null response or the last page leaves load-more off. For example,
        // mPage 2 with totalPages 2 keeps it off, and mPage 1 with totalPages 2 turns it on.
        mRefreshLayout.setEnableLoadMore(false);

        if (null != vo) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mData.addAll(vo.getList());
            }

            if (mPage < vo.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Starting again from page 1 makes requestDataSuccess clear the old rows, so results for the
     * new text replace the list rather than extend it.
     */
    public void search(String mSearchText) {
        this.mSearchText = mSearchText;
        mPage = 1;
        requestData(false);
    }
}
