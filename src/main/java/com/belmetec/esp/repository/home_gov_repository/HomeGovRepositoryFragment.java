/*
 * Builds a home screen of four knowledge-repository statistic cards (department upload ranking,
 * category summary, used ranking, viewed ranking) plus entry points to search, common issues and
 * the repository list. initView binds the views, and initData creates one adapter per card over a
 * field list and then calls requestData. initListener wires clicks and pull-to-refresh, and it
 * relies on the adapters that initData created. requestData asks the presenter for four lists, and
 * each reply comes back through one of the four success callbacks, which stop the refresh spinner
 * and either hide the card or refill its list in place. Row taps open a web detail page, and
 * header taps open the full statistic screens.
 */
package com.belmetec.esp.repository.home_gov_repository;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.repository.model.RepositoryListBean;
import com.belmetec.esp.repository.model.RepositoryListVO;
import com.belmetec.esp.repository.repository.RepositoryActivity;
import com.belmetec.esp.repository.repository_detail.EspWebViewActivity;
import com.belmetec.esp.repository.repository_statistic_table.RepositoryDeptStatisticActivity;
import com.belmetec.esp.repository.repository_statistic_used.RepositoryUsedStatisticActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseTopSearchWithoutEditText;
import com.brarerix.base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Acts as its own click listener for both plain views and adapter rows, so onClick tells sources
 * apart by view id and onItemClick by adapter identity.
 */
public class HomeGovRepositoryFragment extends BaseMVPFragment<HomeGovRepositoryContract.View,
        HomeGovRepositoryPresenter> implements HomeGovRepositoryContract.View,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * 顶部搜索框
     */
    private BaseTopSearchWithoutEditText mLayoutEditText;
    /**
     * 常见问题
     */
    private LinearLayout mLlCommonIssue;
    /**
     * 知识库列表
     */
    private LinearLayout mLlRepositoryList;
    /**
     * 下拉刷新
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 部门上传次数排行
     */
    private RecyclerView mRvDeptStatistic;
    /**
     * Handed to its adapter once in initData and afterwards only cleared and refilled in place, so
     * the same object must stay in this field for the card to update; the other three lists follow
     * the same rule.
     */
    private List<RepositoryListBean> mDeptStatisticList = new ArrayList<>();
    private HomeGovRepositoryTableAdapter mDeptStatisticAdapter;
    private NoDoubleClickRelativeLayout mRlDeptStatisticViewAll;
    private LinearLayout mLlDeptStatistic;

    /**
     * 知识库分类汇总
     */
    private View mHeaderSort;
    private RecyclerView mRvSortStatistic;
    private List<RepositoryListBean> mSortStatisticList = new ArrayList<>();
    private HomeGovRepositoryTableAdapter mSortStatisticAdapter;
    private NoDoubleClickRelativeLayout mRlSortStatisticViewAll;
    private LinearLayout mLlSortStatistic;

    /**
     * 知识库被使用排行
     */
    private RecyclerView mRvUsedStatistic;
    private List<RepositoryListBean> mUsedStatisticList = new ArrayList<>();
    private HomeGovRepositoryUsedAdapter mUsedStatisticAdapter;
    /**
     * Unlike the other cards, the used ranking's view-all target is a TextView; onClick matches it
     * by id like the rest.
     */
    private TextView mTvHotDoorAll;
    private LinearLayout mLlUsedStatistic;

    /**
     * 知识库被查看排行
     */
    private RecyclerView mRvViewStatistic;
    private List<RepositoryListBean> mViewStatisticList = new ArrayList<>();
    private HomeGovRepositoryUsedAdapter mViewStatisticAdapter;
    private NoDoubleClickRelativeLayout mRlViewStatisticViewAll;
    private LinearLayout mLlViewStatistic;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static HomeGovRepositoryFragment newInstance() {
        Bundle args = new Bundle();
        HomeGovRepositoryFragment fragment = new HomeGovRepositoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_repository_home_gov;
    }

    @Override
    protected void initView(View view) {
        mLayoutEditText = view.findViewById(R.id.layout_editText);
        mLlCommonIssue = view.findViewById(R.id.ll_common_issue);
        mLlRepositoryList = view.findViewById(R.id.ll_repository_list);
        // 下拉刷新
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // 部门上传文件次数排行
        mRvDeptStatistic = view.findViewById(R.id.rv_dept_statistic);
        mRlDeptStatisticViewAll = view.findViewById(R.id.rl_dept_statistic_view_all);
        mLlDeptStatistic = view.findViewById(R.id.ll_dept_statistic);
        // 知识库分类汇总
        mHeaderSort = view.findViewById(R.id.header_sort_statistic);
        mRvSortStatistic = view.findViewById(R.id.tv_sort_statistic);
        mRlSortStatisticViewAll = view.findViewById(R.id.rl_sort_statistic_view_all);
        mLlSortStatistic = view.findViewById(R.id.ll_sort_statistic);
        // 知识库被使用排行
        mRvUsedStatistic = view.findViewById(R.id.rv_used_statistic);
        mTvHotDoorAll = view.findViewById(R.id.tv_hot_door_all);
        mLlUsedStatistic = view.findViewById(R.id.ll_used_statistic);
        // 知识库被查看排行
        mRvViewStatistic = view.findViewById(R.id.rv_view_statistic);
        mRlViewStatisticViewAll = view.findViewById(R.id.rl_view_statistic_view_all);
        mLlViewStatistic = view.findViewById(R.id.ll_view_statistic);
    }

    @Override
    protected void initData(Bundle bundle) {
        mLayoutEditText.setHint("输入关键词搜索");
        // 部门上传文件次数排行
        mDeptStatisticAdapter = new HomeGovRepositoryTableAdapter(0);
        mRvDeptStatistic.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDeptStatistic.setAdapter(mDeptStatisticAdapter);
        mDeptStatisticAdapter.setNewData(mDeptStatisticList);

        // 知识库分类汇总
        ((TextView) mHeaderSort.findViewById(R.id.tv_header1)).setText("分类");
        mSortStatisticAdapter = new HomeGovRepositoryTableAdapter(1);
        mRvSortStatistic.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSortStatistic.setAdapter(mSortStatisticAdapter);
        mSortStatisticAdapter.setNewData(mSortStatisticList);

        // 知识库被使用排行
        mUsedStatisticAdapter = new HomeGovRepositoryUsedAdapter();
        mRvUsedStatistic.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvUsedStatistic.setAdapter(mUsedStatisticAdapter);
        mUsedStatisticAdapter.setNewData(mUsedStatisticList);

        // 知识库被查看排行
        mViewStatisticAdapter = new HomeGovRepositoryUsedAdapter();
        mRvViewStatistic.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvViewStatistic.setAdapter(mViewStatisticAdapter);
        mViewStatisticAdapter.setNewData(mViewStatisticList);

        // Fires the first load only after every adapter is bound to its list, so each reply finds
        // an adapter to notify.
        requestData();
    }

    @Override
    protected void initListener() {
        mLayoutEditText.setOnClickListener(this);
        // Pull-to-refresh reloads all four cards; load-more is off because each card shows only a
        // fixed first page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());
        mLlCommonIssue.setOnClickListener(this);
        mLlRepositoryList.setOnClickListener(this);
        mRlDeptStatisticViewAll.setOnClickListener(this);
        mRlSortStatisticViewAll.setOnClickListener(this);
        mRlViewStatisticViewAll.setOnClickListener(this);
        // Only the two ranking adapters get row taps; the table cards have none, which onItemClick
        // relies on.
        mUsedStatisticAdapter.setOnItemClickListener(this);
        mViewStatisticAdapter.setOnItemClickListener(this);
        mTvHotDoorAll.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Falls back to an empty id if the adapter is neither ranking adapter. The URL carries the
        // row id plus the user and company ids from SharedUtils, so for id 42 the query reads
        // ?id=42&userId=<user>&teamId=<company>.
        String id = "";
        if (adapter == mUsedStatisticAdapter) {
            id = mUsedStatisticAdapter.getData().get(position).getId();
        } else if (adapter == mViewStatisticAdapter) {
            id = mViewStatisticAdapter.getData().get(position).getId();
        }
        String url = EspUrl.REPOSITORY_DETAIL + "?id=" + id + "&userId="
                + SharedUtils.getUserId() + "&teamId=" + SharedUtils.getCompanyId();
        // The web view screen receives its page title and address as the title and url extras.
        Intent intent = new Intent();
        intent.putExtra("title", "知识详情");
        intent.putExtra("url", url);
        startActivity(intent, EspWebViewActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, and several targets open the same activity; a source_code extra
        // of 1 marks the second variant, e.g. common issues versus plain search for
        // RepositoryActivity.
        int id = v.getId();
        if (id == mLayoutEditText.getId()) {
            // 点击搜索框
            startActivity(RepositoryActivity.class);
        } else if (id == mLlCommonIssue.getId()) {
            // 点击常见问题
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            startActivity(intent, RepositoryActivity.class);
        } else if (id == mLlRepositoryList.getId()) {
            // 点击知识库列表
            startActivity(RepositoryActivity.class);
        } else if (id == mRlDeptStatisticViewAll.getId()) {
            // 点击部门上传文件次数排行
            startActivity(RepositoryDeptStatisticActivity.class);
        } else if (id == mRlSortStatisticViewAll.getId()) {
            // 点击知识库分类汇总
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            startActivity(intent, RepositoryDeptStatisticActivity.class);
        } else if (id == mTvHotDoorAll.getId()) {
            // 点击知识库被使用排行
            startActivity(RepositoryUsedStatisticActivity.class);
        } else if (id == mRlViewStatisticViewAll.getId()) {
            // 点击知识库被查看排行
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            startActivity(intent, RepositoryUsedStatisticActivity.class);
        }
    }

    /**
     * Requests page 1 with 5 rows for each card: the dept ranking, the sort summary and the viewed
     * and used rankings.
     */
    private void requestData() {
        // The four requests are independent and may reply in any order.
        mPresenter.requestDeptStatisticList(1, 5);
        mPresenter.requestSortStatisticList(1, 5);
        mPresenter.requestUsedOrViewStatisticList(1, 5, 1); // 1:被查看
        mPresenter.requestUsedOrViewStatisticList(1, 5, 2); // 2:被使用
    }

    @Override
    public void requestDeptStatisticListSuccess(RepositoryListVO repositoryListVO) {
        // Every success callback stops the refresh, so the spinner ends when the first of the four
        // replies arrives, not the last.
        mRefreshLayout.finishRefresh();
        // Null comes from the presenter's failure path. Null or an empty list hides the whole card
        // and returns without clearing, so old rows stay in the hidden list until a later
        // non-empty reply.
        if (repositoryListVO == null || CollectionUtils.isEmpty(repositoryListVO.getList())) {
            mLlDeptStatistic.setVisibility(View.GONE);
            return;
        }
        mLlDeptStatistic.setVisibility(View.VISIBLE);
        // Clear-then-addAll keeps the list object the adapter was given in initData.
        mDeptStatisticList.clear();
        mDeptStatisticList.addAll(repositoryListVO.getList());
        mDeptStatisticAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestSortStatisticListSuccess(RepositoryListVO repositoryListVO) {
        mRefreshLayout.finishRefresh();
        if (repositoryListVO == null || CollectionUtils.isEmpty(repositoryListVO.getList())) {
            mLlSortStatistic.setVisibility(View.GONE);
            return;
        }
        mLlSortStatistic.setVisibility(View.VISIBLE);
        mSortStatisticList.clear();
        mSortStatisticList.addAll(repositoryListVO.getList());
        mSortStatisticAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestViewStatisticListSuccess(RepositoryListVO repositoryListVO) {
        // Reached for type 1 requests; a failure delivers null and hides the viewed card.
        mRefreshLayout.finishRefresh();
        if (repositoryListVO == null || CollectionUtils.isEmpty(repositoryListVO.getList())) {
            mLlViewStatistic.setVisibility(View.GONE);
            return;
        }
        mLlViewStatistic.setVisibility(View.VISIBLE);
        mViewStatisticList.clear();
        mViewStatisticList.addAll(repositoryListVO.getList());
        mViewStatisticAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestUsedStatisticListSuccess(RepositoryListVO repositoryListVO) {
        // Reached for type 2, and for any other type except 1, because of how the presenter routes
        // replies.
        mRefreshLayout.finishRefresh();
        if (repositoryListVO == null || CollectionUtils.isEmpty(repositoryListVO.getList())) {
            mLlUsedStatistic.setVisibility(View.GONE);
            return;
        }
        mLlUsedStatistic.setVisibility(View.VISIBLE);
        mUsedStatisticList.clear();
        mUsedStatisticList.addAll(repositoryListVO.getList());
        mUsedStatisticAdapter.notifyDataSetChanged();
    }
}
