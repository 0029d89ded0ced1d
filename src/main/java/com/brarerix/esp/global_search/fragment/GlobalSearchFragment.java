/*
 * Shows one tab of a global search as a paged list with pull-to-refresh and load-more. The "flag"
 * argument fixes which presenter query search() calls, and the host activity supplies the current
 * search key. The page counter is reset to 1 on refresh, incremented on load-more and stepped back
 * on error. Results return through query, queryEmpty or queryError, which close the refresh and
 * load indicators and then replace or append adapter data. Taps go to the presenter, while a
 * "more" tap on an all-tab row switches the activity's tab.
 */
package com.brarerix.esp.global_search.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.global_search.activity.GlobalSearchHomeActivity;
import com.brarerix.esp.global_search.adapter.GlobalSearchAdapter;
import com.brarerix.esp.global_search.model.GlobalAllModel;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Several methods cast getActivity() to GlobalSearchHomeActivity, so this fragment must be hosted
 * by that activity.
 */
public class GlobalSearchFragment extends BaseMVPFragment<GlobalSearchContract.View, GlobalSearchPresenter>
        implements GlobalSearchContract.View,
        OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        GlobalSearchAdapter.ClickGlobalSearchAllItemListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private GlobalSearchAdapter globalSearchAdapter;
    /**
     * 当前页
     */
    private int page = 1;
    /**
     * 0-全部，1-联系人，2-群组/群成员/公告，3-部门，4-模块，5-公告，6-机构，7-文化活动
     */
    private int currentTab = 0;

    /**
     * The flag values 0 to 7 match the cases in search(), and any other value makes search() issue
     * no query.
     */
    public static GlobalSearchFragment newInstance(int flag) {
        GlobalSearchFragment fragment = new GlobalSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments currentTab keeps its default of 0, so the fragment acts as the "all"
        // tab; a missing "flag" key also reads as 0.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        currentTab = arguments.getInt("flag");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_global_search;
    }

    @Override
    protected void initView(android.view.View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        // Without a context, no listeners, layout manager or adapter are set up here.
        if (getContext() == null) {
            return;
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        globalSearchAdapter = new GlobalSearchAdapter(getContext());
        globalSearchAdapter.setOnItemClickListener(this);
        globalSearchAdapter.setOnItemChildClickListener(this);
        globalSearchAdapter.setListener(this);
        // Inflated against mRefreshLayout with attachToRoot false, so it gets parent layout params
        // without being added; the adapter shows it whenever its data is empty, which is how
        // queryEmpty's empty list becomes visible.
        android.view.View emptyView = LayoutInflater.from(mRefreshLayout.getContext()).inflate(R.layout.layout_empty_view, mRefreshLayout, false);
        emptyView.setBackgroundResource(R.color.colorF8);
        globalSearchAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(globalSearchAdapter);
    }

    /**
     * A page-1 result replaces the list, while later pages are appended. An empty later page turns
     * load-more off so the footer stops asking; for example, an empty page 3 disables load-more
     * and keeps pages 1 and 2 on screen.
     */
    @Override
    public void query(List<MultiItemEntity> list) {
        // Indicators are closed before the activity check so the spinner stops even when the
        // fragment is detached.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
        if (getActivity() != null) {
            String searchKey = ((GlobalSearchHomeActivity) getActivity()).getSearchKey();
            globalSearchAdapter.setSearchKey(searchKey);
            if (page == 1) {
                // An empty first page clears the list through queryEmpty but leaves the load-more
                // setting as it was.
                if (CollectionUtils.isEmpty(list)) {
                    queryEmpty();
                } else {
                    globalSearchAdapter.setNewData(list);
                    mRefreshLayout.setEnableLoadMore(true);
                }
            } else {
                if (CollectionUtils.isEmpty(list)) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    globalSearchAdapter.addData(list);
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    public void queryEmpty() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
        globalSearchAdapter.setNewData(new ArrayList<>());
    }

    @Override
    public void queryError() {
        // Undoes the increment made by search() so the next load-more retries the same page; for
        // example, a failed page 3 sets page back to 2 and the next load-more asks for 3 again.
        // Page 1 is never lowered.
        if (page > 1) {
            page = page - 1;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * A refresh restarts at page 1, while load-more advances the counter before the request, so
     * page always names the page currently requested.
     */
    public void search(boolean refresh, String searchKey) {
        if (getActivity() == null) {
            return;
        }
        if (refresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        // The tab index picks the category; indices match those used by setTabSelect in
        // onItemChildClick.
        switch (currentTab) {
            case 0:
                mPresenter.queryAll(page, searchKey);
                break;
            case 1:
                mPresenter.queryContacts(page, searchKey);
                break;
            case 2:
                mPresenter.queryGroupAndGroupMember(page, searchKey);
                break;
            case 3:
                mPresenter.queryDeportment(page, searchKey);
                break;
            case 4:
                mPresenter.queryFunctionModule(page, searchKey);
                break;
            case 5:
                mPresenter.queryAnnouncement(page, searchKey);
                break;
            case 6:
                mPresenter.queryInstitution(page, searchKey);
                break;
            case 7:
                mPresenter.queryCulture(page, searchKey);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // Only the "more" child view is handled. The row at position is cast to GlobalAllModel, so
        // this path assumes the rows are aggregate models as on the all tab.
        if (view.getId() == R.id.tv_more_content) {
            // 查看更多
            if (getActivity() == null) {
                return;
            }
            GlobalAllModel globalAllModel = (GlobalAllModel) globalSearchAdapter.getData().get(position);

            // The row type is compared with localized string resources to find the tab to open; a
            // type matching none of them does nothing.
            if (TextUtils.equals(globalAllModel.getType(), BaseUtils.getResString(R.string.contact_person))) {
                // 联系人
                ((GlobalSearchHomeActivity) getActivity()).setTabSelect(1);
            } else if (TextUtils.equals(globalAllModel.getType(), BaseUtils.getResString(R.string.group_chat))) {
                // 群聊
                ((GlobalSearchHomeActivity) getActivity()).setTabSelect(2);
            } else if (TextUtils.equals(globalAllModel.getType(), BaseUtils.getResString(R.string.department))) {
                // 部门
                ((GlobalSearchHomeActivity) getActivity()).setTabSelect(3);
            } else if (TextUtils.equals(globalAllModel.getType(), BaseUtils.getResString(R.string.features))) {
                // 功能模块
                ((GlobalSearchHomeActivity) getActivity()).setTabSelect(4);
            } else if (TextUtils.equals(globalAllModel.getType(), BaseUtils.getResString(R.string.search_announcement))) {
                // 公告
                ((GlobalSearchHomeActivity) getActivity()).setTabSelect(5);
            } else if (TextUtils.equals(globalAllModel.getType(), BaseUtils.getResString(R.string.search_institution))) {
                // 机构
                ((GlobalSearchHomeActivity) getActivity()).setTabSelect(6);
            } else if (TextUtils.equals(globalAllModel.getType(), BaseUtils.getResString(R.string.search_culture))) {
                // 文化活动
                ((GlobalSearchHomeActivity) getActivity()).setTabSelect(7);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // The whole adapter list and position are passed so the presenter can pick the entity and
        // dispatch by its type.
        mPresenter.itemClick(globalSearchAdapter.getData(), position);
    }

    @Override
    public void clickGlobalSearchAllItem(BaseQuickAdapter adapter, View view, int position, List<MultiItemEntity> dataSource) {
        // Taps inside an aggregate row carry that row's own sublist, so position indexes the
        // sublist rather than the adapter data.
        mPresenter.itemClick(dataSource, position);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (getActivity() == null) {
            return;
        }
        // The all tab is not paged: load-more only closes the indicator and page is left
        // unchanged.
        if (currentTab == 0) {
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            search(false, ((GlobalSearchHomeActivity) getActivity()).getSearchKey());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (getActivity() == null) {
            return;
        }
        // Refresh always re-queries page 1 with the activity's current key.
        search(true, ((GlobalSearchHomeActivity) getActivity()).getSearchKey());
    }
}
