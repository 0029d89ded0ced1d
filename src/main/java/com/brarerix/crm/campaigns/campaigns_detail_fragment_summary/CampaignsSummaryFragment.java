/*
 * Shows the summary section of one campaign. newInstance stores the activity id in the arguments,
 * and initData reads it back and asks the presenter for the campaign detail. The presenter's
 * callback then fills the text views from the summary part of the response. initView finds those
 * views, so it must run before the callback writes to them.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_summary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.CampaignsDetailBean;
import com.brarerix.crm.campaigns.model.CampaignsSummaryBean;
import com.brarerix.oa.util.DeleteHTMLTag;
import com.brarerix.mvp.BaseMVPFragment;

public class CampaignsSummaryFragment extends BaseMVPFragment<CampaignsSummaryContract.View,CampaignsSummaryPresenter> implements CampaignsSummaryContract.View{
    private TextView mSummaryPerson,mSummaryTime,mReallyCost,mReallyRevenue,mActualCosts,mActualReturn,mDetail;
    private String activityId;

    @Override
    protected int getLayoutId() {
        return R.layout.campaigns_fragment_summary;
    }

    /**
     * The "activity_id" key must match the one read in initData. A fragment created any other way
     * has no arguments, and initData reads them without a null check.
     */
    public static CampaignsSummaryFragment newInstance(String activityId) {
        Bundle args = new Bundle();
        CampaignsSummaryFragment fragment = new CampaignsSummaryFragment();
        args.putString("activity_id",activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mSummaryPerson = view.findViewById(R.id.summary_person);
        mSummaryTime = view.findViewById(R.id.summary_time);
        mReallyCost = view.findViewById(R.id.really_cost);
        mReallyRevenue = view.findViewById(R.id.really_revenue);
        mActualCosts = view.findViewById(R.id.actual_costs);
        mActualReturn = view.findViewById(R.id.actual_return);
        mDetail = view.findViewById(R.id.detail);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityId = getArguments().getString("activity_id");
        requestSummary();
    }

    /**
     * Public so the request can be sent again later; it does nothing while isInit is false.
     */
    public void requestSummary(){
        if (isInit){
            mPresenter.queryCampaignsSummary(activityId);
        }

    }

    @Override
    public void queryCampaignsSummarySuccess(CampaignsDetailBean mData) {
        // A missing body or a missing summary part leaves every view as it was.
        if (mData == null || mData.getQueryActivitySummaryVO() == null){
            return;
        }
        CampaignsSummaryBean mSummaryNeeded = mData.getQueryActivitySummaryVO();
        CRMUtils.setText(mSummaryPerson,mSummaryNeeded.getCreateName());
        CRMUtils.setText(mSummaryTime,mSummaryNeeded.getCreateTime());
        CRMUtils.setMoneyText(mReallyCost,true,mSummaryNeeded.getActivityRealCost());
        CRMUtils.setMoneyText(mReallyRevenue,true,mSummaryNeeded.getActivityRealIncome());
        String mhtml = mSummaryNeeded.getActivitySummaryDescribe();
        // Tags are stripped only from non-empty text; null or empty text goes straight to the
        // detail view.
        if (!TextUtils.isEmpty(mhtml)){
            mhtml = DeleteHTMLTag.delHTMLTag(mhtml);
        }
        CRMUtils.setText(mDetail,mhtml);
    }

}
