/*
 * Shows the current membership screen. It fills in the company name from stored data once at
 * start, then asks the presenter to query membership info on every resume. The presenter calls
 * back querySuccess, which writes the expiry time and member type. Two text buttons open the
 * purchase-records and module-parameter screens.
 */
package com.brarerix.common.marketnew.memeber;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.modelsetting.ModelSettingActivity;
import com.brarerix.common.marketnew.purchaserecords.PurchaseRecordsActivity;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * @Decription: 我的会员
 */
public class MemberActivity extends BaseMVPActivity<MemberConstract.View, MemberPresenter> implements MemberConstract.View, View.OnClickListener {

    private TextView mTvCompany;
    private TextView mTvMemberType;
    private TextView mTvMemberExpiryTime;
    private NoDoubleClickTextView mTvBuyHistory;    // 购买历史
    private TextView mSettingTv;    // 功能模块
    /**
     * Holds the latest query result, including null when the query returned no data.
     */
    private QueryResult mMyTeamResult; //当前会员信息
    private int yunCoin;    //云币

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_member;
    }

    @Override
    protected void initView() {
        mTvCompany = findViewById(R.id.tv_company);
        mTvMemberType = findViewById(R.id.tv_member_type);
        mTvMemberExpiryTime = findViewById(R.id.tv_member_expiry_time);
        mTvBuyHistory = findViewById(R.id.tv_buy_history);
        mSettingTv = findViewById(R.id.tv_model_setting);
    }

    @Override
    protected void initData() {
        mTvCompany.setText(SharedUtils.getCompanyName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.query();
    }

    @Override
    protected void initListener() {
        mTvBuyHistory.setOnClickListener(this);
        mSettingTv.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "我的会员";
    }

    @Override
    public void onClick(View v) {
        // Compares view ids, so only clicks on these two registered views trigger navigation.
        if (v.getId() == mTvBuyHistory.getId()) {
            startActivity(PurchaseRecordsActivity.class); //购买记录
        } else if (v.getId() == mSettingTv.getId()) { //功能模块参数
            startActivity(ModelSettingActivity.class);
        }
    }

    @Override
    public void querySuccess(QueryResult myTeamResult) {
        // Stored before the null check, so a null result also replaces the previously held one.
        mMyTeamResult = myTeamResult;
        if (myTeamResult == null) {
            return;
        }
        String comboTimeOut = myTeamResult.getComboTimeOut();// 到期时间
        // Not guarded, so a null expiry shows the literal text null after the prefix.
        mTvMemberExpiryTime.setText("会员到期时间：" + comboTimeOut);
        String memberName = myTeamResult.getMemberName();// 会员类别
        // A null or empty member name leaves the type label with its previous text.
        if (!TextUtils.isEmpty(memberName)) {
            memberName = "会员信息：" + memberName;
            mTvMemberType.setText(memberName);
        }
    }
}
