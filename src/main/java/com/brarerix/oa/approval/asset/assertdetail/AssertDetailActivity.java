/*
 * Shows the detail of one collected item, either a consumable or an asset. The kind and the item
 * id come from the launching intent. getBundle reads both, initView binds the views, and initData
 * uses the kind to choose the presenter request and which status and return controls stay visible.
 * The presenter calls back onAssertDetailSuccess or onConsumeDetailSuccess. Each turns the
 * response bean into label/value rows and attaches a fresh AssertAdapter. The return button opens
 * the asset return screen.
 */
package com.brarerix.oa.approval.asset.assertdetail;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.return_of_assets.ReturnOfAssetsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产、消耗品详情
 */

public class AssertDetailActivity extends BaseMVPActivity<AssertDetailConstract.View,AssertDetailPresenter> implements AssertDetailConstract.View,View.OnClickListener {

    /**
     * Sent as the request parameter; it is null when the intent carries no such extra.
     */
    private String goodsID;
    /**
     * 1 selects a consumable and 2 an asset. It defaults to 0 when the extra is missing, and then
     * initData sends no request.
     */
    private int type;
    private TextView mTitleText;
    private TextView mCompanyText;
    private RecyclerView mRecyclerView;
    private TextView mStatusText;
    private ConstraintLayout mReturnlayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_assert_detail;
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        goodsID = intent.getStringExtra("goods_detail_id");
        type = intent.getIntExtra("goods_type",0);
    }

    @Override
    protected void initView() {
        mTitleText =  findViewById(R.id.tv_title_top);
        mCompanyText = findViewById(R.id.tv_company_name);
        mRecyclerView = findViewById(R.id.recyclerview);
        Button btn_return = findViewById(R.id.btn_return);
        mReturnlayout = findViewById(R.id.return_layout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        ImageView imgBack = findViewById(R.id.img_back);
        mStatusText = findViewById(R.id.tv_status);
        imgBack.setOnClickListener(this);
        // The adapter is not set here; the list stays without one until a success callback
        // arrives.
        btn_return.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTitleText.setText(R.string.oa_received_myreceived);
        BaseUtils.setCompanyNameAndState(mCompanyText);
        // For type 1 the status label and return section are hidden and the consumable request is
        // sent. For type 2 both stay visible, the status gets a fixed label, and the asset request
        // is sent. Any other value leaves the list empty.
        if(type==1){
            mStatusText.setVisibility(View.GONE);
            mReturnlayout.setVisibility(View.GONE);
            mPresenter.getConsumableData("https://api.example/api-asset/v1/asset/consumables/queryConsumablesRecipientsById",goodsID);
        }else if(type==2){
            mStatusText.setText("领用中");
            mPresenter.getAssertData("https://api.example/api-asset/v1/asset/asset/queryAssetRecipientsById",goodsID);
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.btn_return) {
            Intent intent = new Intent(getContext(),ReturnOfAssetsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onAssertDetailSuccess(AssertDetailBeanNew adbn) {

        // Each response builds a new adapter and replaces whatever adapter the list had before.
        List<AssertItemBean> list =  getAssertItem(adbn);

        AssertAdapter mAdapter = new AssertAdapter(list);

        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onConsumeDetailSuccess(ConsumeDetailBean bean) {

        List<AssertItemBean> list = getConsumeItem(bean);

        AssertAdapter mAdapter = new AssertAdapter(list);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDetailFailure() {

    }

    /**
     * Maps the asset detail to thirteen rows in a fixed display order, pairing each label with the
     * matching getter. Text values are passed through unchanged, so a null from a getter becomes
     * null row content.
     */
    private List<AssertItemBean> getAssertItem(AssertDetailBeanNew adbn){
        List<AssertItemBean> list = new ArrayList<>();
        AssertItemBean bean1 = new AssertItemBean("资产名称：",adbn.getAssetName());
        list.add(bean1);
        AssertItemBean bean2 = new AssertItemBean("种类：",adbn.getAssetClassName());
        list.add(bean2);
        AssertItemBean bean3 = new AssertItemBean("型号：",adbn.getAssetModel());
        list.add(bean3);
        AssertItemBean bean4 = new AssertItemBean("规格：",adbn.getAssetSpecification());
        list.add(bean4);
        AssertItemBean bean5 = new AssertItemBean("编号：",adbn.getAssetNo());
        list.add(bean5);
        AssertItemBean bean6 = new AssertItemBean("SN码：",adbn.getAssetSnCode());
        list.add(bean6);
        AssertItemBean bean7 = new AssertItemBean("归属人：",adbn.getBelonger());
        list.add(bean7);
        AssertItemBean bean8 = new AssertItemBean("部门：",adbn.getDepartmentName());
        list.add(bean8);
        AssertItemBean bean9 = new AssertItemBean("领用时间：",adbn.getRecipientsTime());
        list.add(bean9);
        // The price is turned into text by string concatenation, so a price of 1500 becomes
        // "1500".
        AssertItemBean bean10 = new AssertItemBean("价格(元)：",adbn.getAssetPrice() + "");
        list.add(bean10);
        AssertItemBean bean11 = new AssertItemBean("购买时间：",adbn.getAssetBuyTime());
        list.add(bean11);
        AssertItemBean bean12 = new AssertItemBean("所在仓库：",adbn.getAssetWarehouseName());
        list.add(bean12);
        AssertItemBean bean13 = new AssertItemBean("领用说明：",adbn.getRecipientsReason());
        list.add(bean13);

        return list;
    }

    /**
     * Maps the consumable detail to four rows: name, class, quantity and collection reason. The
     * first row reuses the same label as the asset list.
     */
    private List<AssertItemBean> getConsumeItem(ConsumeDetailBean bean){
        List<AssertItemBean> list = new ArrayList<>();
        AssertItemBean bean1 = new AssertItemBean("资产名称：",bean.getConsumablesName());
        list.add(bean1);
        AssertItemBean bean2 = new AssertItemBean("种类：",bean.getAssetClassName());
        list.add(bean2);
        // The int quantity becomes text by concatenation, so 3 shows as "3", and a bean whose
        // goodsNum was never set shows "0".
        AssertItemBean bean4 = new AssertItemBean("数量：",bean.getGoodsNum() + "");
        list.add(bean4);
        AssertItemBean bean5 = new AssertItemBean("领用说明：",bean.getRecipientsReason());
        list.add(bean5);

        return list;
    }
}
