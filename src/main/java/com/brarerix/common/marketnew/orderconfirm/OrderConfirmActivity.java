/*
 * Order confirmation screen: initView binds the arrow, two vertical lists, the agreement text and
 * the confirm button, and initListener routes their clicks through one onClick. Tapping the arrow
 * flips mShowRecycler and shows or hides the function list, swapping the arrow icon to match. The
 * agreement text opens AgreementNewActivity with type 1. The confirm button opens a bottom payment
 * dialog whose chosen position is logged and passed to pay. The paired presenter declares no calls
 * of its own.
 */
package com.brarerix.common.marketnew.orderconfirm;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.widget.BaseDialog;
import com.brarerix.common.R;
import com.brarerix.common.login.agreement_new.AgreementNewActivity;
import com.brarerix.common.market.widget.BottomPayDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.socks.library.KLog;

public class OrderConfirmActivity extends BaseMVPActivity<OrderConfirmConstract.View, OrderConfirmPresenter> implements OrderConfirmConstract.View, View.OnClickListener {

    private ImageView mArrowImg;
    private RecyclerView mFuntionsRV; //功能列表
    private TextView mProtocolTv; //协议
    private TextView mConfirfmTv; //确认支付
    /**
     * Starts false, so the first arrow tap counts as expanding the list; controlReycler is the
     * only place that changes it.
     */
    private boolean mShowRecycler; //是否显示列表
    private RecyclerView mFuntionShowRV; //功能展示

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_confirm;
    }

    @Override
    protected void initView() {
        mArrowImg = findViewById(R.id.iv_arrow);
        mFuntionsRV = findViewById(R.id.rv_funtions);
        mFuntionShowRV = findViewById(R.id.rv_funtcions_show);
        mProtocolTv = findViewById(R.id.tv_common_member_buy_use_protocol);
        mConfirfmTv = findViewById(R.id.tv_common_member_buy_pay_confirm);
        initRecyclerView();
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, because one manager instance cannot be
     * attached to two RecyclerViews at once.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFuntionShowRV.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mFuntionsRV.setLayoutManager(linearLayoutManager1);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initListener() {
        // All three views share this activity as listener, so onClick tells them apart by view id.
        mArrowImg.setOnClickListener(this);
        mProtocolTv.setOnClickListener(this);
        mConfirfmTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_arrow == v.getId()) {
            controlReycler();
        }else if (R.id.tv_common_member_buy_use_protocol == v.getId()) { //购买协议
            jumpAgreement();
        }else if (R.id.tv_common_member_buy_pay_confirm == v.getId()) { //确认支付
            showPayDialog();
        }
    }

    private void showPayDialog() {
        new BottomPayDialog.Builder(this)
                .setListener(position -> {
                    KLog.d("支付方式：" + position);
                    pay(position);
                })
                .setConfirm("确认支付xxxx元")
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .create()
                .show();
    }

    private void pay(int position) {
    }

    private void jumpAgreement() {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        startActivity(intent, AgreementNewActivity.class);
    }

    private void controlReycler() {
        // 展开收起
        mShowRecycler = !mShowRecycler;
        // After the toggle, true means expanded: the list becomes VISIBLE with icon_arrow_down_2.
        // False sets it GONE, so it takes no layout space, and shows icon_arrow_down_1.
        if (mShowRecycler) { //展开
            mArrowImg.setImageResource(R.drawable.icon_arrow_down_2);
            mFuntionsRV.setVisibility(View.VISIBLE);
        }else {
            mArrowImg.setImageResource(R.drawable.icon_arrow_down_1);
            mFuntionsRV.setVisibility(View.GONE);
        }
    }
}
