/*
 * Shows the recommended policy list for the user's bound company in pages of ten rows, with
 * pull-to-refresh and load-more. initView finds the views, initData attaches a
 * HomePolicyChildAdapter fed from mList and requests page 1, and initListener wires up refresh,
 * load-more, the search links and row taps. Each request goes through the presenter, and its
 * callback requestListSuccess merges the page into mList, switches between the list and the empty
 * view, and turns load-more on or off. Listeners set mPage before each request, and the callback
 * reads it to decide between replacing and appending.
 */
package com.belmetec.esp.policy.home_policy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.belmetec.esp.policy.model.PolicyListChildBean;
import com.belmetec.esp.policy.policy_info.PolicyInfoActivity;
import com.belmetec.esp.repository.repository_detail.EspWebViewActivity;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseTopSearchWithoutEditText;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class HomePolicyFragment extends BaseMVPFragment<HomePolicyContract.View, HomePolicyPresenter> implements HomePolicyContract.View {

    private BaseTopSearchWithoutEditText mLayoutEditText;
    private TextView mTvRecommendAll;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvEmptyText;
    private LinearLayout mLlEmpty;

    private HomePolicyChildAdapter mAdapter;

    /**
     * Rows gathered across all loaded pages; initData hands this list to the adapter, and
     * requestListSuccess rebuilds it before calling notifyDataSetChanged.
     */
    private List<PolicyListChildBean> mList = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1; load-more raises it before sending, and a
     * failed load-more lowers it again.
     */
    private int mPage = 1;

    public static HomePolicyFragment newInstance() {
        Bundle args = new Bundle();
        HomePolicyFragment fragment = new HomePolicyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_policy_home;
    }

    @Override
    protected void initView(View view) {
        mLayoutEditText = (BaseTopSearchWithoutEditText) view.findViewById(R.id.layout_editText);
        mTvRecommendAll = (TextView) view.findViewById(R.id.tv_recommend_all);
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mTvEmptyText = (TextView) view.findViewById(R.id.tv_empty_text);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mTvEmptyText.setText("暂无推荐政策");

        mAdapter = new HomePolicyChildAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        requestList();
    }

    @Override
    protected void initListener() {
        mLayoutEditText.setOnClickListener(v -> startActivity(PolicyInfoActivity.class));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the callback sees the page that was asked for; on
                // failure the callback steps it back.
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes the callback clear mList before it adds the fresh rows.
                mPage = 1;
                requestList();
            }
        });

        mTvRecommendAll.setOnClickListener(v -> startActivity(PolicyInfoActivity.class));
        // mAdapter is created in initData, so this registration needs initData to have run before
        // initListener.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String itemId = mAdapter.getData().get(position).getId();
            String url = String.format("%s/policyDetail?id=%s", SystemConfig.CURRENT_URL_WEB_VIEW, itemId);

            Intent i = new Intent();
            i.putExtra("title", "政策详情");
            i.putExtra("url", url);
            // Passes the intent with its extras and the target class together, while the search
            // links pass only the class.
            startActivity(i, EspWebViewActivity.class);
        });
    }

    private void requestList() {

        // 未绑定企业时不请求，直接显示空页面
        if (TextUtils.isEmpty(SharedUtils.getCompanyId()) || TextUtils.equals("0", SharedUtils.getCompanyId())) {
            // Stops any refresh or load-more spinner, since no request is sent. A company id of "0"
            // counts as unbound, the same as an empty one.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            mRvList.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            return;
        }

        HomePolicyListDTO dto = new HomePolicyListDTO();
        dto.setPageNum(mPage);
        // Ten rows per page, the same size for refresh and load-more.
        dto.setPageSize(10);

        mPresenter.requestList(dto);
    }

    @Override
    public void requestListSuccess(PolicyInfoVO data) {

        mRefreshLayout.finishRefresh();
        // Both spinners are stopped first, whichever action started the request and before any
        // early return below.
        mRefreshLayout.finishLoadMore();

        // A null value means the request failed. A failed load-more keeps the rows and steps the page
        // back. Otherwise an empty object lets the steps below run, so page 1 still clears and the
        // empty view appears.
        if (data == null){
            if (mPage > 1) {
                mPage--;
                return;
            }
            data = new PolicyInfoVO();
        }
        // Only page 1 replaces the list; later pages append to it.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();

        // The check uses the accumulated list rather than this page's rows, so an empty later page
        // keeps the earlier rows on screen.
        if (CollectionUtils.isEmpty(mList)) {
            mRvList.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvList.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        }

        // Example: with pages equal to 3, loading page 3 gives 3 >= 3 and load-more is disabled,
        // while page 2 keeps it enabled; a pages value of 0 disables it even on page 1.
        if (mPage >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }
}
