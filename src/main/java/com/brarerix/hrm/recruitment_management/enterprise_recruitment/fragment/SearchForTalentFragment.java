/*
 * Shows a list inside a pull-to-refresh layout and keeps paging state in one shared InterviewDTO
 * that requestList fills before each fetch. A refresh resets the page to 1 and a load-more adds
 * one to it. A keyword search copies only the keyword into the shared DTO and starts again at page
 * 1. initData and initListener both use the views found in initView, so those lookups must run
 * first.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.InterviewDTO;
import com.brarerix.hrm.model.InterviewListVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SearchForTalentFragment extends BaseMVPFragment<SearchForTalentListContract.View, SearchForTalentPresenter> implements
        SearchForTalentListContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    SmartRefreshLayout mRefreshLayout;
    private SearchForTalentAdapter mAdapter;
    RecyclerView mRvStaffContract;
    private int currentTab = 0;
    /**
     * Pages start at 1; search and getSeachKey reset the page to this value.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Shared, reused request state: page number, page size and keyword collect here across calls
     * instead of a new DTO being built for each request.
     */
    private InterviewDTO dto = new InterviewDTO();

    public static SearchForTalentFragment newInstance() {
        Bundle args = new Bundle();
        SearchForTalentFragment fragment = new SearchForTalentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_fragment_lookatopportunity_list_layout;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        mRvStaffContract = rootView.findViewById(R.id.rv_staff_contract);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new SearchForTalentAdapter();
        // The view is inflated against mRefreshLayout with attachToRoot false, so it gets that
        // parent's layout params without being added to it; the adapter shows it when its data is
        // empty.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.hrm_layout_empty_view, mRefreshLayout, false));
        mAdapter.setOnItemClickListener(this);
        mRvStaffContract.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvStaffContract.setAdapter(mAdapter);
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvStaffContract));
        requestList(true);

        // Four empty strings give the adapter four rows; setNewData replaces whatever list the
        // adapter held before.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        mAdapter.setNewData(list);

    }

    /**
     * Writes the current page and page size into the shared DTO. For example, after two load-more
     * calls from a fresh start the DTO holds page 3 with size 10.
     */
    private void requestList(boolean isRefresh) {
        dto.setPageNum(page);
        dto.setPageSize(pageSize);
    }

    @Override
    public void requestListSuccess(InterviewListVO vo) {
        // Returns early on a null result or an empty list, so the scroll below never gets a
        // negative position.
        if (vo == null) {
            return;
        }
        if (CollectionUtils.isEmpty(vo.getList())) {
            return;
        }
        if (vo.getList().size() <= 0) {
            return;
        }
        // Scrolls to the index of the last item in the received list: a page of 10 items scrolls
        // to position 9.
        mRvStaffContract.scrollToPosition(vo.getList().size() - 1);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Moves the page counter before building the request. From page 2, a load-more gives 3 and a
     * refresh gives 1.
     */
    public void search(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        requestList(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapte, View view, int position) {

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载
        // While a load is already running, this only ends the load-more, so a repeated trigger
        // does not move the page counter a second time.
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        } else {
            search(false);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
        search(true);
    }


    /**
     * A null argument is ignored. Only the keyword is taken from the passed DTO, and its other
     * fields are dropped. The page is reset to 1 both in the field and in the shared DTO.
     */
    public void getSeachKey(InterviewDTO dto) {//关键字搜索
        if (dto == null) return;
        this.dto.setKeyword(dto.getKeyword());
        page = 1;
        this.dto.setPageNum(1);
        requestList(true);
    }
}
