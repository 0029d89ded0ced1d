/*
 * Shows how many follow-up records a clue has and opens the follow-record list when that count is
 * tapped. The clue id comes in through the arguments set by newInstance and is read in initData.
 * It is then sent to the presenter as the query's clue id, and the presenter answers through
 * setMore. The same id and two type codes go as extras to FollowRecordActivity.
 */
package com.brarerix.crm.thread.more_information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.follow.follow_record.FollowRecordActivity;
import com.brarerix.crm.thread.model.request.QueryMoreRequest;
import com.brarerix.crm.thread.model.result.ThreadMoreBean;
import com.brarerix.mvp.BaseMVPFragment;

/**
 * 线索明细页面>>更多页面
 */
public class MoreInformationFragment extends BaseMVPFragment<MoreInformationContract.View,MoreInformationPresenter> implements MoreInformationContract.View, View.OnClickListener {
    private TextView recordNum;
    private String businessId;

    /**
     * Build the fragment here rather than with the constructor. initData reads the id back under
     * the same key, and without arguments getArguments returns null.
     */
    public static MoreInformationFragment newInstance(String businessId) {
        Bundle bundle = new Bundle();
        MoreInformationFragment moreInformationFragment = new MoreInformationFragment();
        bundle.putString("thread_businessId", businessId);
        moreInformationFragment.setArguments(bundle);
        return moreInformationFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.thread_fragment_more_information;
    }

    @Override
    protected void initView(View view) {

        recordNum = view.findViewById(R.id.follow_record);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before getFollowNum, because the request takes its clue id from businessId. A
        // missing key yields null, which is passed on unchanged.
        businessId = getArguments().getString("thread_businessId");
        getFollowNum();
    }

    @Override
    protected void initListener() {

        recordNum.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the count view is registered in initListener, so any other id does nothing.
        if (v.getId() == recordNum.getId()) {
            Intent intent = new Intent();
            intent.putExtra("follow_business_id", businessId);
            intent.putExtra("follow_business_code", TypeCode.CONDITION_PRESENTER_THREAD);
            intent.putExtra("follow_condition_code", TypeCode.CONDITION_TYPE_FOLLOW);
            startActivity(intent, FollowRecordActivity.class);
        }

    }

    public void getFollowNum() {
        QueryMoreRequest queryMoreRequest = new QueryMoreRequest();
        queryMoreRequest.setClueId(businessId);
        mPresenter.getFollowNum(queryMoreRequest);
    }

    @Override
    public void setMore(ThreadMoreBean bean) {
        // A null response bean leaves the previous text in place instead of showing a count.
        if(bean ==null)return;
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id. For example, a count of 3 would be looked up as resource 3 instead of
        // showing "3".
        recordNum.setText(String.valueOf(bean.getFollowNums()));
    }

}
