/*
 * Screen for buying extra member seats. It loads preset seat packages plus one editable custom
 * entry into a three-column grid, tracks the chosen seat count and price, and opens a payment
 * sheet on submit. Picking a preset takes its price straight from the entry. Typing a custom count
 * instead asks the presenter for a price, which arrives later through queryCustomPeopleSuccess.
 * The activity is registered with PayListenerUtils from onCreate to onDestroy, and after a
 * successful payment it opens the result screen with the new seat ceiling.
 */
package com.brarerix.common.market.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.widget.BaseDialog;
import com.brarerix.common.R;
import com.brarerix.common.market.add.adapter.MemberAddPeopleAdapter;
import com.brarerix.common.market.entity.AddPeopleEntity;
import com.brarerix.common.market.entity.AddPeopleParamRes;
import com.brarerix.common.market.entity.GoBuyComboParam;
import com.brarerix.common.market.payresult.PayResultActivity;
import com.brarerix.common.market.widget.BottomPayDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pay.PayListenerUtils;
import com.brarerix.pay.PayResultListener;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 增加人数
 *
 */
public class MemberAddPeopleActivity extends BaseMVPActivity<MemberAddPeopleContract.View, MemberAddPeoplePresenter> implements MemberAddPeopleContract.View, View.OnClickListener, PayResultListener {

    /**
     * 当前人数上限值
     */
    private TextView tvCurrentMaxPeople;

    /**
     * RecyclerView
     */
    private RecyclerView recyclerView;

    /**
     * 提示语
     */
    private TextView tvMessage;

    /**
     * 到时时间值
     */
    private TextView tvTime;

    /**
     * 提交按钮
     */
    private TextView tvSubmit;

    /**
     * 适配器
     */
    private MemberAddPeopleAdapter mAdapter;

    /**
     * 添加人数集合
     */
    private List<AddPeopleEntity> mList = new ArrayList<>();

    /**
     * 最终人数
     */
    private int mFinalNum;

    /**
     * 最终价格
     */
    private double mFinalPrice;

    /**
     * 当前人数上限
     */
    private int mCurrentMaxNum = 0;

    /**
     * 操作后最大数量
     */
    private int mMaxPeopleNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy; results of payments started here come back
        // through onPaySuccess, onPayError and onPayCancel.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_member_add_people;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_member_add_people);
    }

    @Override
    protected void initView() {
        tvCurrentMaxPeople = findViewById(R.id.tv_common_member_current_max_people);
        recyclerView = findViewById(R.id.rv_common_member_add_people);
        tvMessage = findViewById(R.id.tv_common_member_add_people_message);
        tvTime = findViewById(R.id.tv_common_member_add_people_endtime);
        tvSubmit = findViewById(R.id.tv_common_member_add_people_buy);
    }

    @Override
    protected void initData() {
        // Only the request is sent here; the list and the current seat count are filled in by
        // queryPeopleSuccess when the presenter calls back.
        mPresenter.queryPeopleList();
    }

    @Override
    protected void initListener() {
        tvSubmit.setOnClickListener(this);

        // 创建GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        // A single editable placeholder is shown before the server list arrives;
        // queryPeopleSuccess later rebuilds mList and appends a fresh editable entry.
        AddPeopleEntity entity = new AddPeopleEntity();
        entity.setEditble(true);

        mList.add(entity);

        mAdapter = new MemberAddPeopleAdapter(mList);
        mAdapter.setOnAddPeopleClickListener(new MemberAddPeopleAdapter.OnAddPeopleClickListener() {
            @Override
            public void itemClick(AddPeopleEntity entity) {
                List<AddPeopleEntity> data = mAdapter.getData();
                if(CollectionUtils.isEmpty(data)) return;

                // Clearing every entry first keeps at most one entry selected, so the grid acts
                // like a radio group.
                for(AddPeopleEntity e : data) {
                    e.setSelect(false);
                }

                // The preset's configParam is the number of seats to add. With 10 seats in use and
                // configParam 5, the message reads 增加5人，增加后上限为15人. The price goes through intValue
                // before becoming a double, and a null price becomes 0, which later stops submit.
                entity.setSelect(true);

                // 修改文本
                updatePeopleNumMsg(entity.getConfigParam());
                // 修改支付价格
                updatePayPrice(entity.getCurrentPrice() == null ? 0.0 : (double) entity.getCurrentPrice().intValue());

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(String peopleNum) {
                // Runs as the custom entry's text changes; empty text is ignored, so clearing the
                // field keeps the previous count and price.
                KLog.d(peopleNum);
                // 这里可以实时获取EditText的内容
                if(TextUtils.isEmpty(peopleNum)) return;

                updatePeopleNumMsg(Integer.valueOf(peopleNum));

                // The custom price is not known locally: plusPeople asks the server, and
                // mFinalPrice changes only when queryCustomPeopleSuccess runs.
                mPresenter.plusPeople(Integer.valueOf(peopleNum));
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void queryPeopleSuccess(AddPeopleParamRes res) {
        // The list is rebuilt from scratch on every response: server presets first, then one
        // editable entry appended last, so the custom input always sits at the end of the grid.
        mList.clear();

        if(res == null) return;

        // mCurrentMaxNum is the base that updatePeopleNumMsg adds the chosen count to; a missing
        // value counts as 0.
        this.mCurrentMaxNum = res.getCurrentUsingPeople() == null ? 0 : res.getCurrentUsingPeople().intValue();

        List<AddPeopleEntity> list = res.getPeopleParamList();
        if(list == null) {
            list = new ArrayList<>();
        }

        mList.addAll(list);

        AddPeopleEntity entity = new AddPeopleEntity();
        entity.setEditble(true);
        mList.add(entity);
        mAdapter.setNewData(mList);

        tvCurrentMaxPeople.setText(this.mCurrentMaxNum + "人");
        tvTime.setText("购买人数使用期限为会员到期时间：" +res.getMemberExpirationTime());
        tvTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void queryCustomPeopleSuccess(Integer price) {
        updatePayPrice(price == null ? 0.0 : (double) price.intValue());
    }

    /**
     * Stores the chosen count in mFinalNum and the resulting ceiling in mMaxPeopleNum, which
     * onPaySuccess passes on. A null count becomes 0, which makes submit do nothing.
     */
    private void updatePeopleNumMsg(Integer peopleNum) {
        if(peopleNum == null) {  // 异常情况
            peopleNum = 0;
        }
        this.mFinalNum = peopleNum;

        this.mMaxPeopleNum = mCurrentMaxNum + peopleNum;

        // 修改文本
        String pn = String.valueOf(peopleNum);
        int edMax = mCurrentMaxNum + peopleNum;
        String tx = "增加" + pn + "人，增加后上限为" + edMax + "人";

        tvMessage.setText(tx);
    }

    private void updatePayPrice(Double price) {
        // The double is concatenated directly, so a price of 99 shows as 确认支付99.0元.
        this.mFinalPrice = price == null ? 0 : price;
        // 修改支付价格
        tvSubmit.setText("确认支付" + this.mFinalPrice + "元");
    }

    private void submit() {
        // Both a seat count and a price are needed. If either is 0 (no selection yet, null values,
        // or a custom count whose price has not returned), the click does nothing and shows no
        // message.
        if(mFinalNum == 0 || mFinalPrice == 0) return;

        // 0：微信支付，1：支付宝支付
        new BottomPayDialog.Builder(this).setListener((int payType) -> {
            KLog.d("支付方式：" + payType);
            // Any other pay type starts nothing; the presenter creates the order and then launches
            // the chosen payment app.
            if(payType == 0) {
                mPresenter.sendWxPay(mFinalNum, mFinalPrice);
            }else if(payType == 1) {
                mPresenter.sendAliPay(mFinalNum, mFinalPrice);
            }

        }).setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .create().show();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == tvSubmit.getId()) {
            submit();
        }
    }

    @Override
    public void onPaySuccess(int payType) {
        KLog.d("支付成功：购买人数");
        // 跳转到支付结果界面
        GoBuyComboParam param = new GoBuyComboParam();
        // mMaxPeopleNum comes from the last updatePeopleNumMsg call, that is, seats in use plus
        // the purchased amount.
        param.setMaxPeople(this.mMaxPeopleNum);

        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("member_pay_result_type", 4);
        intent.putExtra("member_pay_result_data", param);
        // This screen is not finished, so it stays on the back stack behind the result screen.
        startActivity(intent);
    }

    @Override
    public void onPayError(int payType) {
        // Failure and cancel only show a toast; the selection and price are kept, so the user can
        // pay again.
        ToastUtils.show("支付失败");
    }

    @Override
    public void onPayCancel(int payType) {
        ToastUtils.show("支付已取消");
    }
}
