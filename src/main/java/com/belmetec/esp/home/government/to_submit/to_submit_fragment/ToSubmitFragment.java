/*
 * Shows a paged, searchable list of items whose query carries a type read from the fragment
 * arguments. Every load goes through requestList, which sets the shared page counter and builds a
 * ten-per-page query for ToSubmitPresenter. The presenter answers through requestListSuccess or
 * requestListFailure, which read that same counter to decide whether to replace or append rows and
 * whether to roll the page back. Tapping a row opens BlowWhistleDetailActivity, and an OK result
 * from it reloads from page one.
 */
package com.belmetec.esp.home.government.to_submit.to_submit_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.belmetec.esp.blow_whistle.model.request.ToSubmitListDTO;
import com.belmetec.esp.blow_whistle.model.result.BlowWhistleListVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ToSubmitFragment extends BaseMVPFragment<ToSubmitContract.View, ToSubmitPresenter> implements ToSubmitContract.View {
    /**
     * Holds the "type" argument, or 0 when the fragment has no arguments; it is sent with every
     * query.
     */
    private int mType;
    private RecyclerView mRvBlowWhistle;
    private SmartRefreshLayout mRefreshLayout;
    private ToSubmitListAdapter mAdapter;
    /**
     * Page of the last request sent, starting at 1; requestList moves it before the request and
     * the callbacks read it afterwards.
     */
    private int mPage = 1;
    private List<ProblemMatterBean> mList;
    /**
     * Stays null until searchTitle is called, and is then reused as the keyword for refreshes and
     * later pages.
     */
    private String mSearchContent;
    private TextView mTvNum;

    /**
     * Use this factory so the type survives in the arguments bundle that initData reads.
     */
    public static ToSubmitFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ToSubmitFragment fragment = new ToSubmitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_blow_whistle_list;
    }

    @Override
    protected void initView(android.view.View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvBlowWhistle = view.findViewById(R.id.recycler_view);
        mTvNum = view.findViewById(R.id.tv_num);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
        }
        initAdapter();
        // The first load is a refresh, so it starts at page 1 and replaces the empty list.
        requestList(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvBlowWhistle);
        mList = new ArrayList<>();
        mAdapter = new ToSubmitListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvBlowWhistle, R.color.colorBg));
        mRvBlowWhistle.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestList(false);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The adapter position is used directly as an index into mList.
            intent.putExtra("id", mList.get(position).getId());
            // Request code 0 is the one onActivityResult checks before reloading.
            startActivityForResult(intent, BlowWhistleDetailActivity.class, 0);
        });
    }

    /**
     * A new search always restarts from page 1, so rows from the old keyword are cleared on
     * success.
     */
    public void searchTitle(String content) {
        mSearchContent = content;
        requestList(true);
    }

    private void requestList(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            // Load-more asks for the next page; requestListFailure undoes this step if the request
            // fails.
            mPage += 1;
        }
        ToSubmitListDTO dto = new ToSubmitListDTO();
        dto.setPageNo(mPage);
        dto.setPageSize(10);
        dto.setType(mType);
        dto.setKeyword(mSearchContent);
        mPresenter.requestList(dto, mRefreshLayout);
    }

    @Override
    public void requestListSuccess(BlowWhistleListVO data) {
        // Page 1 means a refresh or a new search, so old rows are dropped; later pages append.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more is switched off first and re-enabled only while pages remain, so null data
        // leaves it off; with 3 pages it stays on after pages 1 and 2 and turns off after page 3.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (CollectionUtils.isNotEmpty(data.getList())) {
                mList.addAll(data.getList());
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            // Shows the server's total count, not the number of rows loaded so far.
            mTvNum.setText("事项数：" + data.getTotal());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed later page rolls the counter back, so the next pull asks again for it: page 3
        // fails, mPage becomes 2, and load-more requests 3 again.
        if (mPage != 1) {
            mPage -= 1;
        } else {
            // A failed first page keeps the current rows but blocks load-more until a refresh
            // succeeds.
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only an OK result for request code 0 triggers a reload, so backing out of the detail
        // screen leaves the list as it was.
        if (requestCode == 0) {
            requestList(true);
        }
    }
}
