/*
 * Shows a company's products in a list, or a prompt to get certified when the company's
 * certification status is neither 1 nor 2. newInstance supplies the team id and company details as
 * arguments. initData reads them, picks which layout to show and, for a certified company, asks
 * the presenter for the product list. The presenter calls back requestListSuccess, which refills
 * the list the adapter was given. Tapping a product opens its web detail page, and the bottom
 * button leads to certification.
 */
package com.brarerix.common.firm.firm_detail.product_fragment;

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
import com.brarerix.common.firm.firm_detail.FirmDetailProductAdapter;
import com.brarerix.common.firm.firm_my.create_fragment.ValidateResult;
import com.brarerix.common.firm.firm_request.RequestFirmActivity;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ProductFragment extends BaseMVPFragment<ProductContract.View, ProductPresenter>
        implements ProductContract.View , View.OnClickListener , BaseQuickAdapter.OnItemClickListener {

    /**
     * Company details from the arguments, read by isShowGoAuth and the certification click; an
     * empty object replaces a missing one.
     */
    private FirmDetailVO mDetailVO;
    /**
     * Team id as text: parsed to a long for the list request and appended as-is to the detail URL.
     */
    private String mTeamId;
    private RecyclerView mRvProduct;
    // 产品adapter
    public FirmDetailProductAdapter mProductAdapter;
    // 产品集合
    public List<ProductListVO.ListBean> mProductList = new ArrayList<>();
    // 底部的View
    private NoDoubleClickTextView mTvSure;
    private TextView mTvHint;
    // 空布局
    private LinearLayout mLlEmptyLayout;

    /**
     * Stores the details under "bean" and the team id under "teamId", the keys initData reads
     * back; putSerializable needs the details to be Serializable.
     */
    public static ProductFragment newInstance(String teamId, FirmDetailVO vo) {
        Bundle args = new Bundle();
        args.putSerializable("bean", vo);
        args.putString("teamId", teamId);
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_fragment_firm_detail_product;
    }

    @Override
    protected void initView(View view) {
        mRvProduct = view.findViewById(R.id.recycler_view_product);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvHint = view.findViewById(R.id.tv_hint);
        mLlEmptyLayout = view.findViewById(R.id.ll_empty_layout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // 促进认证
        mTvHint.setText("认证后发布产品信息, 让客户主动找到公司");

        // 获取数据
        Bundle bundle = getArguments();
        if(bundle != null) {
            mTeamId = bundle.getString("teamId");
            mDetailVO = (FirmDetailVO) (getArguments() != null ? getArguments().getSerializable("bean") : null);
            if(mDetailVO == null) { // 没有数据时使用空对象
                mDetailVO = new FirmDetailVO();
            }
        }

        // adapter设置
        mProductAdapter = new FirmDetailProductAdapter();
        // This empty view covers a certified company with no products; mLlEmptyLayout is the
        // separate certification prompt.
        mProductAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        // recyclerView设置
        mRvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        // 添加点击
        mProductAdapter.setOnItemClickListener(this);
        // 设置适配器
        mRvProduct.setAdapter(mProductAdapter);
        // 设置数据
        mProductAdapter.setNewData(mProductList);

        // 展示去认证布局
        if(!isShowGoAuth()) {
            // 已经认证展示List
            mRvProduct.setVisibility(View.VISIBLE);
            mLlEmptyLayout.setVisibility(View.GONE);

            // 开始请求List
            requestList();
        } else {
            // 未认证展示空界面
            mRvProduct.setVisibility(View.GONE);
            mLlEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mTvSure.setOnClickListener(this);
        // initData already set this listener, and both calls set the same fragment.
        mProductAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(android.view.View v) {
        // validateTeam checks the company name against the user's teams. A failed result stops
        // with a toast; otherwise its search id and the company fields go to RequestFirmActivity,
        // with -1L passed as shown.
        if(v.getId() == mTvSure.getId()) { // 去认证页面
            ValidateResult validateResult = RequestFirmActivity.validateTeam(mDetailVO.getFirmName());
            if(!validateResult.isValidate()) { // 不在该团队无法认证
                ToastUtils.show("您目前不在该团队，无法提交认证，请先创建或加入团队");
                return;
            }
            startActivity(RequestFirmActivity.startRequestFirm(getContext(),
                    mDetailVO.getFirmId(), mDetailVO.getLogo(), mDetailVO.getIsAttestation(),
                    mDetailVO.getFirmName(), -1L, validateResult.getmSearchId(), getActivity()));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // 详情根据类型跳转
        Intent intent = new Intent();
        // The URL joins the web base, the product detail path, the tapped row's product id, the
        // team id, the stored user id and the app suffix. For example, product 7 in team 3 gives
        // base+path?productId=7&teamId=3&userId=... plus the suffix.
        intent.putExtra("type",2);
        intent.putExtra("title","产品详情");
        intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + CommonUrl.FIRM_CHILD_WEB_VIEW_PRODUCT_DETAIL +
                "?productId=" + mProductAdapter.getData().get(position).getProductId() +
                "&teamId=" + mTeamId + "&userId=" + SharedUtils.getUserId() + CommonUrl.FIRM_CHILD_WEB_VIEW_IS_APP);
        startActivity(intent, FirmChildWebViewActivity.class);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络请求
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 产品列表
     * */
    public void requestList() {
        // Does nothing before initialisation or for an uncertified company. A blank team id leaves
        // teamId unset, while a non-numeric one makes Long.parseLong throw NumberFormatException.
        // Page 1 with size 1000 asks for the whole list in one call.
        if(isInit) {
            if(!isShowGoAuth()) {

                ProductListDTO productListDTO = new ProductListDTO();
                if (!TextUtils.isEmpty(mTeamId)) {
                    productListDTO.setTeamId(Long.parseLong(mTeamId));
                }
                productListDTO.setLikeType(1);
                productListDTO.setPageNum(1);
                productListDTO.setPageSize(1000);

                mPresenter.requestList(productListDTO);
            }
        }
    }

    @Override
    public void requestListSuccess(ProductListVO productListVO) {
        // Clearing first means a null response or an empty list shows the adapter's empty view,
        // not stale products.
        mProductList.clear();
        if(productListVO != null && CollectionUtils.isNotEmpty(productListVO.getList())) {
            mProductList.addAll(productListVO.getList());
        }

        // 通知数据更新
        mProductAdapter.notifyDataSetChanged();
    }

    /**
     * True with no details or a status other than 1 or 2. For example, status 0 shows the prompt,
     * while status 1 or 2 shows the list.
     */
    private boolean isShowGoAuth() {
        return mDetailVO == null ||
                (mDetailVO.getIsAttestation() != 2 && mDetailVO.getIsAttestation() != 1);
    }
}
