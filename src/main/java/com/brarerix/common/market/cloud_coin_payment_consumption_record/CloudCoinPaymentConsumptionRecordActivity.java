/*
 * Shows the company name, a coin balance handed in by the caller and a paged list of coin records,
 * which the presenter fetches. onResume, pull-to-refresh and load-more all go through loadData,
 * which sets pageNum and asks the presenter for that page. The presenter answers through
 * yunCoinAssemblyList, which reads the same pageNum to decide whether to replace or append rows.
 * Tapping a purchase record opens its purchase details, and the recharge button opens the
 * coin-buying screen.
 */
package com.brarerix.common.market.cloud_coin_payment_consumption_record;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.market.add.MemberBuyCloudCoinActivity;
import com.brarerix.common.market.purchase.detail.PurchaseDetailsActivity;
import com.brarerix.common.model.result.YunCoinAssemblyListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 云币支付-消费记录
 */
public class CloudCoinPaymentConsumptionRecordActivity extends BaseMVPActivity<CloudCoinPaymentConsumptionRecordContract.View, CloudCoinPaymentConsumptionRecordPresenter> implements CloudCoinPaymentConsumptionRecordContract.View,View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private NoDoubleClickTextView mTvRechargeCloudCoin;
    private TextView mTvCompany;
    private TextView mTvCoinNumber;
    private SmartRefreshLayout mSmartRefreshLayout;
    private CloudCoinPaymentConsumptionRecordAdapter mAdapter;
    /**
     * Shared between request and response: set in loadData before each request, and read again in
     * yunCoinAssemblyList when the page arrives.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_cloud_coin_payment_consumption_record;
    }

    @Override
    protected void initView() {
        mTvRechargeCloudCoin = findViewById(R.id.tv_recharge_cloud_coin);
        mTvCompany = findViewById(R.id.tv_company);
        mTvCoinNumber = findViewById(R.id.tv_coin_number);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new CloudCoinPaymentConsumptionRecordAdapter());
    }

    @Override
    protected void initData() {
        mTvCompany.setText(SharedUtils.getCompanyName());
        // Falls back to 0 when the caller puts no "cloud_coin" extra. The value is set once here
        // and is not refreshed when the list reloads.
        int cloudCoin = getIntent().getIntExtra("cloud_coin", 0);
        mTvCoinNumber.setText(String.valueOf(cloudCoin));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the list is fetched again after returning from
        // the recharge or purchase-details screen.
        loadData(true);
    }

    /**
     * A refresh resets to page 1; any other call moves one page on. For example, after pages 1 and
     * 2 have loaded, a load-more asks for page 3.
     */
    private void loadData(boolean isRefresh){
        if (isRefresh){
            pageNum=1;
        }else{
            pageNum ++;
        }
        // The refresh layout is handed on to the presenter, which passes it to the post call
        // together with the request.
        mPresenter.yunCoinAssemblyList(pageNum,mSmartRefreshLayout);
    }

    @Override
    protected void initListener() {
        mTvRechargeCloudCoin.setOnClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "云币支付";
    }

    @Override
    public void onClick(View v) {
        // 充值云币
        if (v.getId() == mTvRechargeCloudCoin.getId()){
            startActivity(MemberBuyCloudCoinActivity.class);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void yunCoinAssemblyList(YunCoinAssemblyListResult data) {
        List<YunCoinAssemblyListResult.YunCoinAssemblyBean.ListBean> list = data.getYunCoinAssembly().getList();
        List<YunCoinAssemblyListResult.YunCoinAssemblyBean.ListBean> adapterData = mAdapter.getData();
        // Page 1, or an empty adapter, replaces all rows. Later pages are appended unless the
        // adapter already contains every record in them, as judged by containsAll.
        if (CollectionUtils.isEmpty(adapterData) || pageNum == 1){
            mAdapter.setNewData(list);
        }else{
            // If a returned page repeats records that are already shown, it is dropped instead of
            // being added a second time.
            if(!adapterData.containsAll(list)){
                mAdapter.addData(list);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes straight into the adapter's data list, which holds the same records
        // that are shown on screen.
        YunCoinAssemblyListResult.YunCoinAssemblyBean.ListBean item = mAdapter.getData().get(position);
        if (item == null){
            return;
        }
        Integer yunCoinType = item.getYunCoinType();
        if (yunCoinType == null){
            return;
        }
        // 购买
        if (yunCoinType == 2){
            String orderNum = item.getOrderNum();

            // Without an order number there is nothing to open, so the tap is ignored.
            if (TextUtils.isEmpty(orderNum)){
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("order_num",orderNum);
            startActivity(intent,PurchaseDetailsActivity.class);
        }
    }

    @Override
    public void yunCoinAssemblyListError() {

    }
}
