/*
 * Shows one campaign's details. The id given to newInstance is stored in the arguments, read back
 * in initData and handed to the presenter. The presenter's success callback then fills ten text
 * fields and a WebView. Views must be bound in initView before the callback writes to them. A null
 * result leaves whatever was shown before.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.CampaignsDetailBean;
import com.brarerix.mvp.BaseMVPFragment;

public class CampaignsDetailFragment extends BaseMVPFragment<CampaignsDetailContract.View, CampaignsDetailPresenter>
        implements CampaignsDetailContract.View {

    /**
     * Read from the arguments in initData; stays null if the fragment has no arguments.
     */
    private String activityId;

    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mAnticipateCost;
    private TextView mAnticipateRevenue;
    private TextView mCampaignsType;
    private TextView mCampaignsAddress;
    private TextView mResponsiblePerson;
    private TextView mParticipants;
    private TextView mCreateTime;
    private TextView mLastedUpdate;
    private WebView mDetail;

    public static CampaignsDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        CampaignsDetailFragment fragment = new CampaignsDetailFragment();
        // Stored under the same key that initData reads, so the two strings must stay equal.
        args.putString("activity_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.campaigns_fragment_detail;
    }

    @Override
    protected void initView(View view) {
        mStartTime = ((TextView) view.findViewById(R.id.start_time));
        mEndTime = ((TextView) view.findViewById(R.id.end_time));
        mAnticipateCost = ((TextView) view.findViewById(R.id.anticipate_cost));
        mAnticipateRevenue = ((TextView) view.findViewById(R.id.anticipate_revenue));
        mCampaignsType = ((TextView) view.findViewById(R.id.campaigns_type));
        mCampaignsAddress = ((TextView) view.findViewById(R.id.campaigns_address));
        mResponsiblePerson = ((TextView) view.findViewById(R.id.responsible_person));
        mParticipants = ((TextView) view.findViewById(R.id.participants));
        mCreateTime = ((TextView) view.findViewById(R.id.create_time));
        mLastedUpdate = ((TextView) view.findViewById(R.id.lasted_update));
        mDetail = ((WebView) view.findViewById(R.id.detail));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("activity_id");
        }

        // The first load runs here, after activityId is set, so the request carries the id.
        requestCampaignsDetail();
    }

    @Override
    protected void initListener() {
    }

    public void requestCampaignsDetail() {
        // Public so the detail can be reloaded from outside. It sends nothing while the base
        // fragment's isInit flag is false, and a call made then is dropped, not queued.
        if (!isInit) return;
        mPresenter.queryCampaignsDetail(activityId);
    }

    /**
     * Called by the presenter with the response data. Each field is written through a CRMUtils
     * helper, with the two projected amounts going through the money formatter. The rich detail
     * text and its images are loaded into the WebView.
     */
    @Override
    public void requestCampaignsDetailSuccess(CampaignsDetailBean campaignsDetailBean) {
        if (campaignsDetailBean == null) return;

        CRMUtils.setText(mStartTime, campaignsDetailBean.getActivityStartTime());
        CRMUtils.setText(mEndTime, campaignsDetailBean.getActivityEndTime());
        CRMUtils.setMoneyText(mAnticipateCost, true, campaignsDetailBean.getActivityProjectedCost());
        CRMUtils.setMoneyText(mAnticipateRevenue, true, campaignsDetailBean.getActivityProjectedIncome());
        CRMUtils.setText(mCampaignsType, campaignsDetailBean.getActivityTypeName());
        CRMUtils.setText(mCampaignsAddress, campaignsDetailBean.getActivityAddress());
        CRMUtils.setText(mResponsiblePerson, campaignsDetailBean.getActivityFunctionaryName());
        CRMUtils.setText(mParticipants, campaignsDetailBean.getActivityPlayerUserIdsName());
        CRMUtils.setText(mCreateTime, campaignsDetailBean.getCreateTime());
        CRMUtils.setText(mLastedUpdate, campaignsDetailBean.getUpdateTime());
        BaseUtils.loadRichTextWithImage(getContext(), mDetail, campaignsDetailBean.getActivityDetail());
    }
}
