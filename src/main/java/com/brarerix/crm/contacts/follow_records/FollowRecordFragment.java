/*
 * Shows a contact's follow-up records as a paged, pull-to-refresh list grouped by day. pageNum is
 * the shared cursor: refresh resets it to 1, load-more advances it, and getServerData builds the
 * request from it. onSuccess and onFailure use it to decide whether to replace or append rows,
 * whether more pages exist and how to roll back. Rows live in list, which is edited in place and
 * then announced with notifyDataSetChanged.
 */
package com.brarerix.crm.contacts.follow_records;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.model.request.QueryDynamicListRequest;
import com.brarerix.crm.contacts.model.result.DynamicListBean;
import com.brarerix.crm.contacts.model.result.DynamicListResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟进记录 页面
 */
public class FollowRecordFragment extends BaseMVPFragment<FollowRecordContract.View, FollowRecordPresenter> implements FollowRecordContract.View, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private FollowRecordAdapter followRecordAdapter;
    private SmartRefreshLayout mRefreshLayout;
    public int pageNum = 1;
    private List<DynamicListBean> list = new ArrayList<>();
    private int pageSize = 10;
    //联系人ID
    private String businessId;

    /**
     * The argument key includes a trailing semicolon; initData reads it back with the identical
     * string, so the two must be changed together.
     */
    public static FollowRecordFragment newInstance(String contact) {
        Bundle args = new Bundle();
        FollowRecordFragment fragment = new FollowRecordFragment();
        args.putString("contact_businessId;", contact);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_fragment_follow_record;
    }

    @Override
    protected void initView(android.view.View view) {
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        businessId = getArguments().getString("contact_businessId;");
        initRecyclerView();
    }

    /**
     * Relies on initData having created followRecordAdapter first; if this ran before that, it
     * would throw a NullPointerException.
     */
    @Override
    protected void initListener() {
        followRecordAdapter.setOnItemClickListener(this);
    }

    private void initRecyclerView() {
        //为mRecyclerView设置适配器
        followRecordAdapter = new FollowRecordAdapter(getContext(), list);
        android.view.View view=LayoutInflater.from(getContext()).inflate(R.layout.crm_layout_empty_view,null);
		followRecordAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(followRecordAdapter);
        followRecordAdapter.setNewData(list);
        // Both listeners pass false, but the refresh flag the presenter receives comes from
        // pageNum == 1 in getServerData, so a refresh still replaces the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getServerData(false);
            }
        });
        // The first load runs with pageNum at 1, so its result replaces the empty list.
        getServerData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // Each row is a whole day, so position is a day index; clicks on single entries are
        // handled inside FollowRecordAdapter.
        if (adapter == followRecordAdapter) {
            ToastUtils.show("跟进记录" + position);
        }
    }

    /**
     * 加载服务器数据
     */
    public void getServerData(boolean isRefresh) {
        QueryDynamicListRequest request = new QueryDynamicListRequest();
        // The user id and team id are sent only when saved, and they must be numeric, because
        // Long.valueOf throws NumberFormatException on other text.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            request.setUserId(Long.valueOf(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            request.setTeamId(Long.valueOf(SharedUtils.getCompanyId()));
        }
        // The query is fixed to follow-type dynamics of a contacts business for this page's
        // contact.
        request.setBusinessCode(TypeCode.CONDITION_PRESENTER_CONTACTS);
        request.setBusinessId(businessId);
        request.setDynamicType(TypeCode.CONDITION_TYPE_FOLLOW);
        request.setPage(pageNum);
        request.setPageSize(pageSize);
        mPresenter.queryFollowList(pageNum == 1, request);
    }

    @Override
    public void onSuccess(boolean isRefresh, DynamicListResult bean) {
        // Both loading states are ended on every success, even one with a null body, so whichever
        // one was started stops.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (bean == null) return;
        if (isRefresh) {
            list.clear();
        }
        if (bean.getList() != null) {
            list.addAll(bean.getList());
        }
        followRecordAdapter.notifyDataSetChanged();
        // Load-more stays enabled only while pages remain: with 3 pages, loading page 3 disables
        // it, and a result of 0 pages disables it right after the first page.
        if (pageNum >= bean.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed refresh empties the whole list; a failed load-more keeps it and steps the page back.
        if (pageNum > 1) {
            // For example, a failed load of page 3 sets pageNum back to 2, so the next load-more
            // asks for page 3 again.
            pageNum--;
        } else {
            list.clear();
            followRecordAdapter.notifyDataSetChanged();
        }
    }
}
