/*
 * Screen for buying cloud coins. It loads the coin packages into a three-column grid, preselects
 * the first one, lets the user pick one, and shows its price on the buy button. On tap it reads
 * the selected package's price and coin amount from the adapter data and opens a payment sheet;
 * the choice made there is sent to the presenter. The activity is registered with PayListenerUtils
 * between onCreate and onDestroy, and it closes itself after a reported success.
 */
package com.brarerix.common.market.add;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.widget.BaseDialog;
import com.brarerix.common.R;
import com.brarerix.common.market.add.adapter.MemberBuyCloudCoinAdapter;
import com.brarerix.common.market.entity.BuyCoinEntity;
import com.brarerix.common.market.entity.QueryCoinRes;
import com.brarerix.common.market.widget.BottomPayDialog;
import com.brarerix.common.market.widget.GridSectionAverageGapItemDecoration;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pay.PayListenerUtils;
import com.brarerix.pay.PayResultListener;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 *  购买云币
 *
 */
public class MemberBuyCloudCoinActivity extends BaseMVPActivity<MemberBuyCloudCoinContract.View, MemberBuyCloudCoinPresenter> implements MemberBuyCloudCoinContract.View, View.OnClickListener, PayResultListener {

    /**
     * RecyclerView
     */
    private RecyclerView recyclerView;

    /**
     * 购买按钮
     */
    private TextView tvBuyBtn;

    /**
     * 适配器
     */
    private MemberBuyCloudCoinAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy; payment outcomes arrive through the three
        // PayResultListener methods below.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_buy_cloud_coin;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv_common_member_buy_cloud_coin);
        tvBuyBtn = findViewById(R.id.tv_common_member_buy_cloud_coin_btn);
    }

    @Override
    protected void initData() {
        mPresenter.getCoinList();
    }

    @Override
    protected void initListener() {
        tvBuyBtn.setOnClickListener(this);

        // 创建GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(10f, 10f, 10f, 8f));

        // The adapter starts empty; queryCoinListSuccess replaces its data, and the click listener
        // below always reads the adapter's current list.
        mAdapter = new MemberBuyCloudCoinAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnBuyCoinClickLisenter(entity -> {
            List<BuyCoinEntity> data = mAdapter.getData();
            if(CollectionUtils.isEmpty(data)) return;

            // Deselecting every entry first leaves exactly the tapped one selected.
            for(BuyCoinEntity e : data) {
                e.setSelect(false);
            }

            entity.setSelect(true);
            mAdapter.notifyDataSetChanged();
            // MessageFormat groups digits by locale, so a price of 1200 shows as 确认支付1,200元.
            tvBuyBtn.setText(MessageFormat.format("确认支付{0}元", entity.getPrice()));
        });

    }

    @Override
    protected String setTopBarTitle() {
        return "云币支付";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_common_member_buy_cloud_coin_btn) {
            toPay();
        }
    }

    @Override
    public void queryCoinListSuccess(QueryCoinRes res) {
        List<BuyCoinEntity> list = res.getYunCoinIfo();
        if(list == null) {
            list = new ArrayList<>();
        }

        // The first package is preselected before the data reaches the adapter, so the highlighted
        // cell and the button text agree from the start. An empty list leaves the button text
        // unchanged.
        if(list.size() > 0) {
            list.get(0).setSelect(true);
            tvBuyBtn.setText(MessageFormat.format("确认支付{0}元", list.get(0).getPrice()));
        }

        mAdapter.setNewData(list);
    }

    private void toPay() {
        // mAdapter is null only before initListener has run.
        if(mAdapter == null) return;

        List<BuyCoinEntity> data = mAdapter.getData();
        if(CollectionUtils.isEmpty(data)) return;

        int price = 0;
        int yunCoin = 0;
        // If several entries were selected the last one wins. With none selected, price stays 0
        // and the toast below asks for a choice. A package priced 0 or less is also treated as not
        // chosen.
        for(BuyCoinEntity e : data) {
            if(e.isSelect()) {
                price = e.getPrice();
                yunCoin = e.getYunCoin();
            }
        }

        if(price <= 0) {
            ToastUtils.show("请选择购买云币数量");
            return;
        }

        // Effectively final copies, so the dialog lambda can capture them.
        int finalYunCoin = yunCoin;
        int finalPrice = price;
        // 0：微信支付，1：支付宝支付
        new BottomPayDialog.Builder(this).setListener((int payType) -> {
            KLog.d("支付方式：" + payType);
            if(payType == 0) {
                // The coin amount goes first and the price second; the int price widens to double.
                mPresenter.sendWxPay(finalYunCoin, finalPrice);
            }else if(payType == 1) {
                mPresenter.sendAliPay(finalYunCoin, finalPrice);
            }

        }).setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .create()
                .show();
    }

    @Override
    public void onPaySuccess(int payType) {
        KLog.d("支付成功：购买云币");
        // 1：支付宝，2：微信
        if(payType == 1) {
            ToastUtils.show("支付宝支付成功");
            finish();
        }else if(payType == 2) {
            ToastUtils.show("微信支付成功");
            finish();
        }
    }

    @Override
    public void onPayError(int payType) {
        // Failure and cancel only show a toast; the screen and its selection stay, so the user can
        // pay again.
        ToastUtils.show("支付失败");
    }

    @Override
    public void onPayCancel(int payType) {
        ToastUtils.show("支付已取消");
    }
}
