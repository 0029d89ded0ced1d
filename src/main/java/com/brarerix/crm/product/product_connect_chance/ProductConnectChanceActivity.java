/*
 * Shows a paged, searchable list of the sales opportunities linked to one product, with a result
 * label and pull-to-refresh and load-more gestures. requestList builds a query from the current
 * page, a page size of 10, the product id and the search text, then hands it to the presenter. The
 * presenter answers through requestListSuccess or requestListFailure. The shared page counter
 * decides what those callbacks do: page 1 replaces the rows in mList, a later page appends to
 * them, and a failed later page rolls the counter back. mList is the list the adapter renders, so
 * every fetch changes it in place.
 */
package com.brarerix.crm.product.product_connect_chance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.product.product_connect_order.ProductConnectOrderDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 关联商机
 */
public class ProductConnectChanceActivity extends BaseMVPActivity<ProductConnectChanceContract.View
        , ProductConnectChancePresenter> implements ProductConnectChanceContract.View, View.OnClickListener {

    private ImageView mImgBack;//返回
    private TextView mTvTitleTop;//顶部的标题
    private TextView mTvCompanyName;//公司名字
    private EditText mEtSearch;//搜索框
    private TextView mTvResult;//结果个数
    private RecyclerView mRecyclerView;//recycleView
    private SmartRefreshLayout mRefreshLayout;//SmartRefreshLayout
    /**
     * Read once from the "product_id" intent extra and sent unchanged with every request.
     */
    private String productId;
    /*** 商机个数 ***/
    private int connectChanceNum;

    /**
     * Handed to the adapter at start-up and afterwards only cleared, appended to and followed by
     * notifyDataSetChanged, so item clicks read the same rows through mAdapter.getData().
     */
    private List<ProductConnectChanceVO.ListBean> mList = new ArrayList<>();
    /**
     * 1-based page to request next. Search, refresh and a successful result reset it to 1,
     * load-more increments it, and a failed later page decrements it.
     */
    private int page = 1;
    private ChanceAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.product_activity_connect_order;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mEtSearch = findViewById(R.id.et_search);
        mTvResult = findViewById(R.id.tv_result);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        productId = getIntent().getStringExtra("product_id");
        // The "flag" extra carries the total linked count, defaulting to 0. It only feeds the
        // label and is never changed by a response.
        connectChanceNum = getIntent().getIntExtra("flag", 0);
        mTvTitleTop.setText("相关商机列表");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);//设置公司名
        mEtSearch.setHint("搜索商机名称,归属人");
        // The visible count starts at 0 until the first response reports a total.
        mTvResult.setText(String.format("关联商机：%d个   权限范围内可查看到：0个", connectChanceNum));

        mAdapter = new ChanceAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无商机"));//设置空布局
        mRecyclerView.setAdapter(mAdapter);
        // The list is bound before the first request, which is made with a progress dialog.
        mAdapter.setNewData(mList);
        //初次进入页面请求列表
        requestList(true);

    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);

        //搜索框监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change restarts at page 1 and queries without a dialog, so every
                // keystroke sends a request and its result replaces the list.
                page = 1;
                requestList(false);
            }
        });

        /** 搜索监听 **/
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Results already follow the typing, so the search key only closes the keyboard and
            // returns true to consume the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });

        // position indexes the adapter's data, which is mList. The customer id is passed under the
        // "consumer_id" key.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductConnectChanceVO.ListBean listBean = mAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("chance_id", listBean.getChanceId());
            intent.putExtra("consumer_id", listBean.getCustomerId());
            startActivity(intent, ChanceDetailActivity.class);
        });

        //刷新与加载更多监听
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and requestListFailure undoes this if
                // the request fails.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestList(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mImgBack.getId()) {
            finish();
        }
    }

    /**
     * 请求列表数据
     *
     * @param showProgress 是否需要加载框
     */
    private void requestList(boolean showProgress) {
        // The order query DTO is reused for this request. The trimmed search text goes into its
        // orderName field, and an empty box sends an empty string.
        ProductConnectOrderDTO dto = new ProductConnectOrderDTO();
        dto.setPage(page);
        dto.setLimit(10);
        dto.setProductId(productId);
        dto.setOrderName(mEtSearch.getText().toString().trim());
        mPresenter.requestList(showProgress, dto);
    }

    /**
     * True for a first-page load. Success uses it to clear old rows, and failure uses it to keep
     * the page from dropping below 1.
     */
    private boolean isRefresh() {
        return page == 1;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    /**
     * 列表成功回调数据
     *
     * @param vo vo
     */
    @Override
    public void requestListSuccess(ProductConnectChanceVO vo) {
        // Both indicators are stopped whatever gesture started the request, and before the null
        // check, so a null body still ends the spinner.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (vo == null) return;
        // The response total is shown as the visible count next to the fixed linked count from the
        // intent.
        int searchChanceNum = vo.getTotal();
        mTvResult.setText(String.format("关联商机：%d个   权限范围内可查看到：%d个", connectChanceNum, searchChanceNum));
        if (isRefresh()) mList.clear();
        // A null or empty page appends nothing, but the adapter is still notified so that a
        // cleared first page shows the empty view.
        if (CollectionUtils.isNotEmpty(vo.getList())) mList.addAll(vo.getList());
        mAdapter.notifyDataSetChanged();
        // For example, with pages = 3, loading page 3 disables load-more. A search with no results
        // (page 1, pages 0) disables it too.
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 列表请求失败
     */
    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The visible count goes back to 0, while the rows already loaded stay in the list.
        mTvResult.setText(String.format("关联商机：%d个   权限范围内可查看到：0个", connectChanceNum));
        // For example, if page 3 fails, page returns to 2, so the next load-more asks for 3 again.
        if (!isRefresh()) page--;
    }

    /**
     * activity的回调返回状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Only request code 0 with RESULT_OK reloads, and it reloads from page 1.
        int codeAdd = 0;
        if (requestCode == codeAdd) {
            page = 1;
            requestList(false);
        }
    }

    /**
     * @desc 相关商机列表适配器
     */
    private class ChanceAdapter extends BaseQuickAdapter<ProductConnectChanceVO.ListBean, BaseViewHolder> {

        public ChanceAdapter() {
            super(R.layout.chance_manager_list_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, ProductConnectChanceVO.ListBean item) {
            holder.setGone(R.id.view_top,true);
            RelativeLayout rlDate = holder.getView(R.id.rl_date);
            // The date row of the shared item layout is hidden for this list.
            rlDate.setVisibility(View.GONE);
            TextView chanceName = holder.getView(R.id.chance_name);
            ImageView imgLevel = holder.getView(R.id.img_chance_level);
            TextView chanceStatus = holder.getView(R.id.saleStage);
            TextView chanceMoney = holder.getView(R.id.salesAmount);
            TextView tvData = holder.getView(R.id.signingDate);
            TextView employeeName = holder.getView(R.id.name);
            SimpleDraweeView imgHeader = holder.getView(R.id.img_head);

            //商机名称
            CRMUtils.setText(chanceName, item.getChanceName());
            CRMUtils.setText(chanceStatus, item.getSalesStageDesc());
            // ¥23  普通的文本加金额
            CRMUtils.setMoneyText(chanceMoney, true, item.getEstimatedSalesAmount());
            CRMUtils.setText(tvData, item.getExpectedSigningDate());
            CRMUtils.setText(employeeName, item.getUserName());
            FrescoUtil.loadImage(imgHeader, item.getUserHeadUrl());

            // An empty stage falls back to the first stage, and a non-numeric stage makes parseInt
            // throw NumberFormatException.
            Integer salesStage = TypeCode.CHANCE_STATUS_FIRST;
            if (!TextUtils.isEmpty(item.getSalesStage())) {
                salesStage = Integer.parseInt(item.getSalesStage());
            }
            // Each known stage code picks its level icon. Any other code sets no icon.
            if (salesStage.equals(TypeCode.CHANCE_STATUS_FIRST)) {//初步沟通
                imgLevel.setImageResource(R.drawable.ic_chance_level_25);
            } else if (salesStage.equals(TypeCode.CHANCE_DEEP_COMMUNICATE)) {//深度沟通
                imgLevel.setImageResource(R.drawable.ic_chance_level_50);
            } else if (salesStage.equals(TypeCode.CHANCE_STATUS_ORDER_PRICE)) {//订单价格
                imgLevel.setImageResource(R.drawable.ic_chance_level_75);
            } else if (salesStage.equals(TypeCode.CHANCE_STATUS_TURNOVER)) {//已成交
                imgLevel.setImageResource(R.drawable.ic_chance_level_100);
            } else if (salesStage.equals(TypeCode.CHANCE_STATUS_WAST)) {//已丢单
                imgLevel.setImageResource(R.drawable.ic_chance_level_0);
            }
        }
    }
}
