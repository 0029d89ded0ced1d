/*
 * Shows the current team's membership screen: the company name from shared storage, member type,
 * expiry text and cloud-coin balance, plus entry points to renewal, function-model setup, purchase
 * history and the cloud-coin record. On every resume the presenter fetches the team's member info
 * and hands it back through query(result). That method caches the result in mMyTeamResult and
 * fills the views. Every click branch reads the cached result, so no button navigates until a
 * non-null result has arrived.
 */
package com.brarerix.common.market.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.market.cloud_coin_payment_consumption_record.CloudCoinPaymentConsumptionRecordActivity;
import com.brarerix.common.market.config.MemberConfigActivity;
import com.brarerix.common.market.config_function_model.ConfigFunctionModelActivity;
import com.brarerix.common.market.purchase.history.PurchaseHistoryActivity;
import com.brarerix.common.model.result.QueryMyTeamMemberResult;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * <b>功能描述：</b>我的会员<br>
 */
public class MemberMeActivity extends BaseMVPActivity<MemberMeContract.View, MemberMePresenter>
        implements MemberMeContract.View, View.OnClickListener {
    private NoDoubleClickTextView mTvRenew;
    private NoDoubleClickTextView mTvModelSetting;
    private NoDoubleClickTextView mTvBuyHistory;
    private TextView mTvCompany;
    private TextView mTvMemberExpiryTime;
    private TextView mTvMemberType;
    private RelativeLayout mRlMemberExpiryRenewal;
    private TextView mTvRemainingCloudCoin;
    private RelativeLayout mRlTeamCloudCoin;
    /**
     * Holds the last value passed to query(result), null included; each click branch returns early
     * while it is null.
     */
    private QueryMyTeamMemberResult mMyTeamResult;
    /**
     * Coin count copied from the last non-null result and forwarded to the cloud-coin record
     * screen; it stays 0 until a result arrives.
     */
    private int yunCoin;

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_member_me;
    }

    @Override
    protected String setTopBarTitle() {
        return "我的会员";
    }

    @Override
    protected void initView() {
        mTvCompany = findViewById(R.id.tv_company);
        mTvMemberType = findViewById(R.id.tv_member_type);
        mTvMemberExpiryTime = findViewById(R.id.tv_member_expiry_time);
        mTvRenew = findViewById(R.id.tv_renew);
        mRlMemberExpiryRenewal = findViewById(R.id.rl_member_expiry_renewal);
        mTvModelSetting = findViewById(R.id.tv_model_setting);
        mTvBuyHistory = findViewById(R.id.tv_buy_history);
        mTvRemainingCloudCoin = findViewById(R.id.tv_remaining_cloud_coin);
        mRlTeamCloudCoin = findViewById(R.id.rl_team_cloud_coin);
    }

    @Override
    protected void initData() {
        mTvCompany.setText(SharedUtils.getCompanyName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first start, so the shown data is reloaded each time
        // the screen returns to the front; any exception from the call is only printed.
        try {
            mPresenter.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        mTvRenew.setOnClickListener(this);
        mTvModelSetting.setOnClickListener(this);
        mTvBuyHistory.setOnClickListener(this);
        mRlTeamCloudCoin.setOnClickListener(this);
    }

    @Override
    public void query(QueryMyTeamMemberResult result) {
        mMyTeamResult = result;
        // The cache is assigned before this check, so a null result disables the buttons again
        // while the views keep their previous text.
        if (result == null) return;
        mTvMemberExpiryTime.setText(TextUtils.isEmpty(result.getMemberExpirationTime()) ? "" : ("会员到期时间：" + result.getMemberExpirationTime()));
        // Sets the first value for renewal visibility from the status; the switch below overwrites
        // it whenever the type name is non-empty, so this value only lasts when memberInfo is
        // empty.
        mRlMemberExpiryRenewal.setVisibility(result.getMemberExpirationStatus() == 1 ? View.VISIBLE : View.GONE);//有续费按钮
        yunCoin = result.getYunCoin();//拥有云币数量
        // Shows the balance as an int concatenation, e.g. a balance of 120 displays 剩余：120.
        mTvRemainingCloudCoin.setText("剩余：" + yunCoin);
        String memberInfo = result.getMemberInfo();//会员类型名称
        if (!TextUtils.isEmpty(memberInfo)) {
            mTvMemberType.setText("会员信息：" + memberInfo);
            // Codes 1 and 2 put a VIP or SVIP badge at the right edge of the type text and hide
            // renewal. Code 3 clears the badge and forces renewal visible whatever the expiry
            // status. Any other code clears the badge and hides renewal. Example: status 1 with
            // code 1 ends with renewal hidden.
            switch (result.getMemberInfoCode()) {
                case 1:
                    mTvMemberType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_member_type_vip), null);
                    mRlMemberExpiryRenewal.setVisibility(View.GONE);//隐藏续费按钮
                    break;
                case 2:
                    mTvMemberType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_member_type_svip), null);
                    mRlMemberExpiryRenewal.setVisibility(View.GONE);//隐藏续费按钮
                    break;
                case 3:
                    mTvMemberType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mRlMemberExpiryRenewal.setVisibility(View.VISIBLE);//有续费按钮
                    break;
                default:
                    mTvMemberType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mRlMemberExpiryRenewal.setVisibility(View.GONE);//隐藏续费按钮
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicked views are told apart by comparing their ids with the bound fields.
        if (v.getId() == mTvRenew.getId()) {
            if (mMyTeamResult == null) return;
            // Renewal opens the config screen only when status is 1, the same value query uses for
            // the first row visibility; member type 2 is sent with the combo id and grade.
            if (mMyTeamResult.getMemberExpirationStatus() == 1) {
                Intent intent = new Intent(this, MemberConfigActivity.class);
                intent.putExtra("ext_member_type", 2);
                intent.putExtra("ext_comboid", mMyTeamResult.getComboId());//套餐id
                intent.putExtra("member_buy_grade", mMyTeamResult.getGrade());
                startActivity(intent);
            }
        } else if (v.getId() == mTvModelSetting.getId()) {
            if (mMyTeamResult == null) return;
            startActivity(ConfigFunctionModelActivity.class);
        } else if (v.getId() == mTvBuyHistory.getId()) {
            if (mMyTeamResult == null) return;
            startActivity(PurchaseHistoryActivity.class);
        } else if (v.getId() == mRlTeamCloudCoin.getId()) {
            if (mMyTeamResult == null) return;
            Intent intent = new Intent();
            // Forwards the balance held in yunCoin, the same number shown on screen, as the
            // cloud_coin extra.
            intent.putExtra("cloud_coin", yunCoin);
            startActivity(intent, CloudCoinPaymentConsumptionRecordActivity.class);
        }
    }
}
