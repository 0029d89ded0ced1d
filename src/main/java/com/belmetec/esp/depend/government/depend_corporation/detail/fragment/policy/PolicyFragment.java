/*
 * Lists the policies of one company inside its detail screen and opens a tapped policy in a web
 * view. initData reads the company id from the host activity, binds the adapter to mList and sends
 * the first request, and pull-to-refresh sends the same request again. The presenter reports both
 * success and failure through requestListSuccess, which refills mList in place and tells the
 * adapter. Only page 1 with ten items is ever requested.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.policy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.belmetec.esp.policy.model.PolicyListFYBean;
import com.belmetec.esp.policy.policy_info.PolicyInfoAdapter;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PolicyFragment extends BaseMVPFragment<PolicyContract.View, PolicyPresenter> implements PolicyContract.View {

    private String teamId;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvData;
    private PolicyInfoAdapter mAdapter;
    /**
     * Handed to the adapter in initAdapter, then only cleared and refilled, never reassigned, so
     * the list given to setNewData stays the one being updated.
     */
    private List<PolicyListFYBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_policy;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvData = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The host must be CompanyDetailActivity, since any other activity makes this cast throw
        // ClassCastException; initAdapter runs before requestList so mAdapter exists when the
        // answer arrives.
        teamId = ((CompanyDetailActivity) getActivity()).getCompanyId();
        initAdapter();
        requestList();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvData);
        mAdapter = new PolicyInfoAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvData, R.color.colorBg));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        // Load-more stays off because requestList always asks for page 1.
        mRefreshLayout.setEnableLoadMore(false);

        // The indicator is closed right after the request is sent, before any answer;
        // requestListSuccess closes it again when the answer arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestList();
            mRefreshLayout.finishRefresh();
        });

        // Opens the policy detail page in a web view, passing the session parameters in the URL
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String url = "http://policy.example/wqt-h5/zct/policy/pages/intelligent-match/match-detail?id="
                    + mAdapter.getData().get(position).getId() + "&Access_Token=" + SharedUtils.getToken() + "&teamId=" + SharedUtils.getCompanyId() + "&userId=" + SharedUtils.getUserId() + "&organizationId=" + SharedUtils.getDepartmentId()
                    + "&teamType=" + SharedUtils.getTeamType() + "&app-version=" + AppUtils.getVersionName(BaseApplication.getApp()) + "&version=4.1.3&Platform=Android";

            Intent intent = new Intent();
            intent.putExtra("title", "政策详情");
            intent.putExtra("type", 6);
            intent.putExtra("url", url);
            startActivity(intent, BaseWebViewActivity.class);
        });
    }

    private void requestList() {
        HomePolicyListDTO dto = new HomePolicyListDTO();
        dto.setPageNum(1);
        dto.setPageSize(10);
        dto.setTeamId(teamId);

        mPresenter.requestList(dto);
    }

    @Override
    public void requestListSuccess(PolicyInfoVO data) {
        mRefreshLayout.finishRefresh();
        // A null result, which the presenter sends on failure, becomes an empty PolicyInfoVO, so
        // the steps below clear the list instead of throwing.
        if (data == null) {
            data = new PolicyInfoVO();
        }
        // Clearing first makes each answer replace the list rather than append to it: 10 old items
        // and 4 new ones leave 4, and a failure leaves none, so the empty view shows.
        mList.clear();
        if (CollectionUtils.isNotEmpty(data.getPolicyList())) {
            mList.addAll(data.getPolicyList());
        }
        // Needed because mList was changed directly, outside the adapter's own methods.
        mAdapter.notifyDataSetChanged();
    }
}
