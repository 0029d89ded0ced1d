/*
 * Shows one clue's details in text views. The clue id travels in the fragment arguments from
 * newInstance to initData, which passes it to the presenter. The presenter later calls back
 * setThreadDetail with the fetched bean, which fills the views bound in initView. Those views must
 * therefore be bound before the response arrives.
 */
package com.brarerix.crm.thread.data_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.mvp.BaseMVPFragment;

public class DataDetailFragment extends BaseMVPFragment<DataDetailContract.View, DataDetailPresenter> implements DataDetailContract
        .View {
    /**
     * 线索详细信息
     */
    private TextView tvClueName;
    private TextView mOrder;
    private TextView mCreated;
    private TextView mDepartment;
    private TextView mCreateTime;
    private TextView mUpdateTime;
    /**
     * 联系人信息
     */
    private TextView mName;
    private TextView mPhone;
    private TextView mThreadStatus;
    private TextView mBelong;
    private TextView mTvRemark;
    /**
     * 跟进信息
     */
    private TextView mLastedFollow;
    private TextView mNextFollow;

    /**
     * 线索id
     */
    private String clueId;

    /**
     * Stores the id under "thread_id"; initData reads the same key, so the two must change
     * together.
     */
    public static DataDetailFragment newInstance(String param1) {
        Bundle args = new Bundle();
        DataDetailFragment fragment = new DataDetailFragment();
        args.putString("thread_id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.thread_fragment_data_detail;

    }

    @Override
    protected void initView(View view) {

        // setThreadDetail writes to each of these fields; an id missing from the layout leaves its
        // field null.
        tvClueName = (TextView) view.findViewById(R.id.tv_clue_name);
        mName = (TextView) view.findViewById(R.id.name);
        mPhone = (TextView) view.findViewById(R.id.phone);
        mThreadStatus = (TextView) view.findViewById(R.id.thread_status);
        mBelong = (TextView) view.findViewById(R.id.belong);
        mTvRemark = (TextView) view.findViewById(R.id.tv_remark);

        mOrder = (TextView) view.findViewById(R.id.order);
        mCreated = (TextView) view.findViewById(R.id.created);
        mDepartment = (TextView) view.findViewById(R.id.department);
        mCreateTime = (TextView) view.findViewById(R.id.create_time);
        mUpdateTime = (TextView) view.findViewById(R.id.update_time);

        mLastedFollow = (TextView) view.findViewById(R.id.lasted_follow);
        mNextFollow = (TextView) view.findViewById(R.id.next_follow);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requires the arguments set by newInstance; a fragment built another way has no
        // arguments, and this call fails.
        clueId = getArguments().getString("thread_id");
        // The result comes back through setThreadDetail rather than as a return value.
        mPresenter.queryClueDetail(clueId);
    }

    /**
     * Nothing on this screen reacts to input; it only displays.
     */
    @Override
    protected void initListener() {

    }


    @Override
    public void setThreadDetail(ClueListBean bean) {
        // A null bean, such as a response without data, leaves every field showing what it showed
        // before.
        if (bean == null) {
            return;
        }
        CRMUtils.setText(tvClueName, bean.getClueName());
        //联系人信息
        CRMUtils.setText(mName, bean.getContactsName());
        CRMUtils.setText(mPhone, bean.getContactsPhone());
        CRMUtils.setText(mThreadStatus, bean.getClueStatusName());
        CRMUtils.setText(mBelong, bean.getJoinUserName());
        CRMUtils.setText(mTvRemark, bean.getClueRemark());
        //线索信息
        CRMUtils.setText(mOrder, bean.getClueId());
        CRMUtils.setText(mCreated, bean.getCreateByName());
        CRMUtils.setText(mDepartment, bean.getOrganizationName());
        CRMUtils.setText(mCreateTime, bean.getCreateTime());
        CRMUtils.setText(mUpdateTime, bean.getUpdateTime());

        //跟进信息
        CRMUtils.setText(mLastedFollow, bean.getLastFollowTime());
        CRMUtils.setText(mNextFollow, bean.getNextFollowTime());
    }
}
