/*
 * Shows a paged list of salary groups with pull-to-refresh and load-more. initData builds the
 * adapter over mData and asks the presenter for page 1, and the refresh and load-more listeners
 * reset or advance mPage before asking again. requestDataSuccess clears mData only on page 1,
 * appends the page's rows, and turns load-more on only while pages remain. requestDataFailure
 * closes whichever gesture is active and rolls mPage back.
 */
package com.brarerix.hrm.salary.salary_group;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryGroupBean;
import com.brarerix.hrm.salary.model.request.SalaryGroupDTO;
import com.brarerix.hrm.salary.model.result.SalaryGroupDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SalaryGroupActivity extends BaseMVPActivity<SalaryGroupContract.View, SalaryGroupPresenter> implements SalaryGroupContract.View{
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private SalaryGroupAdapter mAdapter;
    /**
     * Rows shown by the adapter; requestDataSuccess changes this list in place and then notifies
     * the adapter.
     */
    private List<SalaryGroupBean> mData = new ArrayList<>();
    /**
     * 1-based page to request next; the listeners advance or reset it, and it steps back after a
     * failed load-more.
     */
    private int mPage = 1;
    @Override
    protected String setTopBarTitle() {
        return "薪资组";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_group;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
    }
    @Override
    protected void initData() {
        initAdapter();

        requestData(false);
    }
    private void initAdapter() {
        mData = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SalaryGroupAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRecyclerView));
        mRecyclerView.setAdapter(mAdapter);
        // Later pages go into this same list through requestDataSuccess followed by
        // notifyDataSetChanged, not through another setNewData call.
        mAdapter.setNewData(mData);
    }
    @Override
    protected void initListener() {
        // Load-more stays off until a successful response reports more pages than mPage.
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
    }
    private void requestData(boolean isShowProgress) {
        SalaryGroupDTO salaryGroupDTO = new SalaryGroupDTO();
        salaryGroupDTO.setPageNo(mPage);
        salaryGroupDTO.setPageSize(10);
        mPresenter.requestData(mRefreshLayout, isShowProgress, salaryGroupDTO);
    }

    @Override
    public void requestDataSuccess(SalaryGroupDataVO vo) {
        if (1 == mPage) {
            mData.clear();
        }

        // Turned off first so that a null body, or a response with no pages left, leaves load-more
        // disabled.
        mRefreshLayout.setEnableLoadMore(false);

        if (null != vo) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mData.addAll(vo.getList());
            }

            // For example, mPage 2 with totalPages 3 enables load-more, while mPage 3 with
            // totalPages 3 leaves it off.
            if (mPage < vo.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        // During a refresh mPage is already 1, so only the gesture is closed. Otherwise a failed
        // load of page 3 sets mPage back to 2, so the next load-more asks for 3 again; the first
        // load also lands here and keeps mPage at 1.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
            if (mPage > 1) {
                mPage --;
            }
        }
    }
}
