/*
 * Lists a firm's news, or shows a prompt to authenticate when the firm is not authenticated.
 * initData reads the FirmDetailVO from the arguments and attaches NewsAdapter to the shared mList.
 * isShowGoAuth then decides between showing the list and requesting news, or showing the prompt
 * layout. NewsPresenter answers through requestNewsListSuccess, which refills mList. Tapping an
 * item opens a web view with the news detail, and the sure button starts a firm authentication
 * request after a team-membership check.
 */
package com.brarerix.common.firm.firm_detail.news_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_child_web_view.FirmChildWebViewActivity;
import com.brarerix.common.firm.firm_my.create_fragment.ValidateResult;
import com.brarerix.common.firm.firm_newsmanage.FirmInfoListModel;
import com.brarerix.common.firm.firm_newsmanage.FirmNewsBean;
import com.brarerix.common.firm.firm_request.RequestFirmActivity;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 描述: 新闻列表
 */
public class NewsFragment extends BaseMVPFragment<NewsContract.View, NewsPresenter> implements NewsContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRvInformation;
    private NoDoubleClickTextView mTvSure;
    private TextView mTvHint;
    private LinearLayout mLlEmptyLayout;
    private FirmDetailVO mDetailVO;
    private NewsAdapter mAdapter;
    /**
     * The adapter displays this very list instance, so it is changed in place and each change is
     * followed by a notify call, never replaced.
     */
    public List<FirmNewsBean.FirmNewsItem> mList = new ArrayList<>();


    public static NewsFragment newInstance(FirmDetailVO firmDetailVO) {
        Bundle args = new Bundle();
        args.putSerializable("bean", firmDetailVO);
        NewsFragment productsFragment = new NewsFragment();
        productsFragment.setArguments(args);
        return productsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_fragment_firm_detail_news;
    }

    @Override
    protected void initView(View rootView) {
        mRvInformation = rootView.findViewById(R.id.recycler_view_product);
        mTvSure = rootView.findViewById(R.id.tv_sure);
        mTvHint = rootView.findViewById(R.id.tv_hint);
        mLlEmptyLayout = rootView.findViewById(R.id.ll_empty_layout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        mDetailVO = (FirmDetailVO) (arguments != null ? arguments.getSerializable("bean") : null);
        // The empty fallback lets isShowGoAuth, requestNewsList and the click handlers call
        // getters without null checks.
        if (mDetailVO == null) mDetailVO = new FirmDetailVO();

        mTvHint.setText("认证后发布公司新闻, 让客户了解公司");

        mAdapter = new NewsAdapter();
        // The adapter shows this empty view when mList has no items. It is separate from
        // mLlEmptyLayout, which holds the authentication prompt.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mRvInformation.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvInformation.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // The list and the prompt are mutually exclusive. For example, isAttestation 1 shows the
        // list and sends the request, while 0 shows the prompt and sends nothing.
        if (!isShowGoAuth()) {
            mRvInformation.setVisibility(View.VISIBLE);
            mLlEmptyLayout.setVisibility(View.GONE);

            requestNewsList();
        } else {
            mRvInformation.setVisibility(View.GONE);
            mLlEmptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        mTvSure.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取新闻列表
     */
    public void requestNewsList() {
        // Public so callers can refresh the list. It returns early before isInit is set, or
        // whenever the firm counts as unauthenticated.
        if (!isInit || isShowGoAuth()) {
            return;
        }
        FirmInfoListModel firmInfoListModel = new FirmInfoListModel();
        firmInfoListModel.setPage(1);
        // Sends a single request for page 1 with up to 500 items. No later pages are fetched.
        firmInfoListModel.setPageSize(500);
        // Without a firm id, the query goes out with no firmId set. A non-numeric id makes
        // parseLong throw NumberFormatException, which is not caught here.
        if (!TextUtils.isEmpty(mDetailVO.getFirmId())) {
            firmInfoListModel.setFirmId(Long.parseLong(mDetailVO.getFirmId()));
        }
        mPresenter.requestNewsList(firmInfoListModel);
    }

    /**
     * 获取新闻列表成功
     *
     * @param result 新闻
     */
    @Override
    public void requestNewsListSuccess(FirmNewsBean result) {
        mList.clear();
        // A null result or an empty list leaves mList cleared, so the adapter's empty view
        // appears.
        if (result != null && CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == mTvSure.getId()) {//认证
            // Checks team membership by firm name. On failure, a toast is shown and no intent is
            // built.
            ValidateResult validateResult = RequestFirmActivity.validateTeam(mDetailVO.getFirmName());
            if (!validateResult.isValidate()) {
                ToastUtils.show("您目前不在该团队，无法提交认证，请先创建或加入团队");
                return;
            }

            // Forwards the firm's id, logo, attestation state and name, a fixed -1L, and the
            // search id taken from the validation result.
            Intent intent = RequestFirmActivity.startRequestFirm(getContext(), mDetailVO.getFirmId(), mDetailVO.getLogo(), mDetailVO.getIsAttestation(), mDetailVO.getFirmName(), -1L, validateResult.getmSearchId(), getActivity());
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("title", "新闻详情");
        // Builds the detail URL from the item at the tapped position. For example, item id 42 and
        // user id 7 give base + page path + "?id=42&userId=7" + the is-app suffix.
        intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + CommonUrl.FIRM_CHILD_WEB_VIEW + "?id=" + mAdapter.getData().get(position).getId() + "&userId=" + SharedUtils.getUserId() + CommonUrl.FIRM_CHILD_WEB_VIEW_IS_APP);
        startActivity(intent, FirmChildWebViewActivity.class);
    }

    private boolean isShowGoAuth() {
        // Only attestation values 1 and 2 count as authenticated. A null detail object or any
        // other value, such as 0 or 3, returns true and shows the prompt.
        return null == mDetailVO ? true : (mDetailVO.getIsAttestation() != 2 && mDetailVO.getIsAttestation() != 1);
    }
}
