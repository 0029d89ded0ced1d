/*
 * Shows a single-choice list of companies for a team and user, and returns the tapped entry to the
 * caller as the "bean" extra with RESULT_OK. The intent extras "user_id" and "teamId" choose the
 * query. When either is blank, the stored value from SharedUtils is used instead. The presenter
 * fetches the list and hands it back through requestListSuccess, which refills the shared mList
 * that the adapter displays. Pull-to-refresh reruns the same request, load-more is off, and the
 * search box stays hidden.
 */
package com.belmetec.esp.blow_whistle.select_company_service_member_bind;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectCompanyServiceMemberBindActivity extends BaseMVPActivity<SelectCompanyServiceMemberBindContract.View, SelectCompanyServiceMemberBindPresenter> implements SelectCompanyServiceMemberBindContract.View {

    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private SelectCompanyServiceMemberBindAdapter mAdapter;
    /**
     * The adapter receives this exact list instance through setNewData, so later reloads change it
     * in place and need only a notify call.
     */
    private final List<ServiceMemberBindCompanyInfoBean> mList = new ArrayList<>();

    private String mTeamId;
    private String mUserId;

    @Override
    public void getBundle() {
        super.getBundle();
        mUserId = getIntent().getStringExtra("user_id");
        mTeamId = getIntent().getStringExtra("teamId");
        // TextUtils.isEmpty treats both a missing extra (null) and "" as absent, so either one
        // falls back to the saved user id.
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = SharedUtils.getUserId();
        }
        if (TextUtils.isEmpty(mTeamId)) {
            mTeamId = SharedUtils.getCompanyId();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_single_select_with_search;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // The request takes no keyword, so the shared layout's search box has nothing to do and is
        // hidden.
        mEtSearch.setVisibility(View.GONE);
        mAdapter = new SelectCompanyServiceMemberBindAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is attached and bound to mList before the first request, so a result always
        // has a list to fill.
        mAdapter.setNewData(mList);
        requestList();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList());

        // This relies on mAdapter already being created in initData.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServiceMemberBindCompanyInfoBean bean = mAdapter.getData().get(position);
            // Every item is unchecked before the tapped one is marked, so at most one item carries
            // the checked flag when it is returned.
            for (ServiceMemberBindCompanyInfoBean item : mAdapter.getData()) {
                item.setChecked(false);
            }
            bean.setChecked(true);
            mAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "企业选择";
    }

    private void requestList() {
        mPresenter.requestList(mTeamId, mUserId);
    }

    @Override
    public void requestListSuccess(List<ServiceMemberBindCompanyInfoBean> data) {
        mRefreshLayout.finishRefresh();
        // Clearing first means a null or empty response leaves no stale rows, and the empty view
        // shows instead.
        mList.clear();
        if (CollectionUtils.isNotEmpty(data)) {
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }


}
