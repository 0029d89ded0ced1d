/*
 * Shows the read-only fields of one chance and lets the user open the linked customer or contact.
 * newInstance stores the chance id in the arguments, initData reads it back and asks the presenter
 * for the detail, and the presenter calls setChanceDetail with the response. setChanceDetail fills
 * the text views and keeps the bean. onClick reads that bean to decide whether to navigate. A
 * customer or contact status of 0 controls two things: whether the name is shown and whether a tap
 * opens its detail screen.
 */
package com.brarerix.crm.chance.chance_data_detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.model.result.ChanceDetailBean;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;

public class DataDetailFragment extends BaseMVPFragment<DataDetailContract.View, DataDetailPresenter> implements DataDetailContract.View, View.OnClickListener {
    private TextView mChanceName, mConsumerName, mContactsName, mSaleAmmount, mSingDate, mSaleStage, mTurnPro, mChanceSource, mGetDate, mJoinUser, mRemark, mOrder, mCreated, mDepartment, mCreateTime, mUpdateTime, mLastedFollow, mNextFollow;
    private String chanceId;
    /**
     * Starts as an empty bean rather than null, so onClick has an object to read if the user taps
     * before any response arrives.
     */
    private ChanceDetailBean chanceDetailBean = new ChanceDetailBean();

    /**
     * The key "chance_id" must match the one read in initData. A fragment made without this
     * factory has no arguments, and initData would then fail.
     */
    public static DataDetailFragment newInstance(String chanceId) {
        Bundle bundle = new Bundle();
        DataDetailFragment fragment = new DataDetailFragment();
        bundle.putString("chance_id", chanceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chance_fragment_data_detail;
    }

    @Override
    protected void initView(View contentView) {
        mChanceName = contentView.findViewById(R.id.chance_name);
        mConsumerName = contentView.findViewById(R.id.customer);
        mContactsName = contentView.findViewById(R.id.contacts);
        mSaleAmmount = contentView.findViewById(R.id.saleAmmount);
        mSingDate = contentView.findViewById(R.id.singDate);
        mSaleStage = contentView.findViewById(R.id.saleStage);
        mTurnPro = contentView.findViewById(R.id.turnPro);
        mChanceSource = contentView.findViewById(R.id.chance_source);
        mGetDate = contentView.findViewById(R.id.getDate);
        mJoinUser = contentView.findViewById(R.id.joinUser);
        mRemark = contentView.findViewById(R.id.remark);
        mOrder = contentView.findViewById(R.id.order);
        mCreated = contentView.findViewById(R.id.created);
        mDepartment = contentView.findViewById(R.id.department);
        mCreateTime = contentView.findViewById(R.id.create_time);
        mUpdateTime = contentView.findViewById(R.id.update_time);
        mLastedFollow = contentView.findViewById(R.id.lasted_follow);
        mNextFollow = contentView.findViewById(R.id.next_follow);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        chanceId = getArguments().getString("chance_id");
        // The query is fired on every initData call. Its result arrives asynchronously through
        // setChanceDetail.
        mPresenter.queryChanceDetail(chanceId);
    }

    @Override
    protected void initListener() {
        // These views are looked up in initView, so they must already be set when listeners are
        // attached.
        mConsumerName.setOnClickListener(this);
        mContactsName.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // A tap on the customer or contact name only navigates when it has a non-empty id and a
        // status of 0. Otherwise the click does nothing, which matches the blank name shown by
        // setChanceDetail. Both targets receive source_code 2 plus their own id extra.
        Intent intent=new Intent();
        if(vId==mConsumerName.getId()){
            if(chanceDetailBean!=null&&!TextUtils.isEmpty(chanceDetailBean.getCustomerId())){
                if(chanceDetailBean.getCustomerStatus()==0){//状态是0才跳转
                    intent.putExtra("source_code", 2);
                    intent.putExtra("consumer_id",chanceDetailBean.getCustomerId());
                    startActivity(intent,ConsumerDetailActivity.class);
                }
            }
        }else if(vId==mContactsName.getId()){
            if(chanceDetailBean!=null&&!TextUtils.isEmpty(chanceDetailBean.getPrimaryContact())){
                if(chanceDetailBean.getContactsStatus()==0){//状态是0才跳转
                    intent.putExtra("source_code", 2);
                    intent.putExtra("contact_id",chanceDetailBean.getPrimaryContact());
                    startActivity(intent,ContactsDetailActivity.class);
                }
            }
        }
    }

    /**
     * Re-runs the same query with the id from the arguments, so the shown fields and the bean used
     * by onClick are replaced with fresh data.
     */
    public void updateDetail() {
        mPresenter.queryChanceDetail(chanceId);
    }

    @Override
    public void setChanceDetail(ChanceDetailBean chanceDetail) {
        // A null response leaves the previous bean and all shown text as they were.
        if (chanceDetail == null) return;
        // Saved before the views are filled, so later clicks use the ids and statuses of this
        // response.
        this.chanceDetailBean = chanceDetail;
        CRMUtils.setText(mChanceName, chanceDetail.getChanceName());
        // For any status other than 0 the name is blanked rather than left stale from an earlier
        // response.
        if(chanceDetail.getCustomerStatus()==0){//状态是0才显示具体名字
            CRMUtils.setText(mConsumerName, chanceDetail.getCustomerName());
        }else{
            CRMUtils.setText(mConsumerName, "");
        }
        if(chanceDetail.getContactsStatus()==0){//状态是0才显示具体名字
            CRMUtils.setText(mContactsName, chanceDetail.getPrimaryContactName());
        }else{
            CRMUtils.setText(mContactsName, "");
        }
        CRMUtils.setMoneyText(mSaleAmmount,true,chanceDetail.getEstimatedSalesAmount());
        CRMUtils.setText(mSingDate, chanceDetail.getExpectedSigningDate());
        CRMUtils.setText(mSaleStage, chanceDetail.getSalesStageDesc());

        CRMUtils.setText(mTurnPro, chanceDetail.getTurnoverProbabilityDesc());
        CRMUtils.setText(mChanceSource, chanceDetail.getChanceSourceDesc());
        CRMUtils.setText(mGetDate, chanceDetail.getGetDate());
        CRMUtils.setText(mJoinUser, chanceDetail.getChanceBelongtoDesc());
        CRMUtils.setText(mRemark, chanceDetail.getChanceRemark());
        // The order field shows the chance id itself.
        CRMUtils.setText(mOrder, chanceDetail.getChanceId());
        CRMUtils.setText(mCreated, chanceDetail.getCreateByDesc());
        CRMUtils.setText(mDepartment, chanceDetail.getOrganizationDesc());
        CRMUtils.setText(mCreateTime, chanceDetail.getCreateTime());
        CRMUtils.setText(mUpdateTime, chanceDetail.getUpdateTime());
        CRMUtils.setText(mLastedFollow, chanceDetail.getLastFollowTime());
        CRMUtils.setText(mNextFollow, chanceDetail.getNextFollowTime());
    }

}
