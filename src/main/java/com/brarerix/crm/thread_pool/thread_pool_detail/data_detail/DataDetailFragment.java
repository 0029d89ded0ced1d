/*
 * Shows one clue's fields read-only. newInstance stores the id in the arguments and initView binds
 * every label. initData reads the id back and asks DataDetailPresenter to load the clue, which
 * answers through setThreadDetail. getDetails lets a host reload the same clue after it changes.
 */
package com.brarerix.crm.thread_pool.thread_pool_detail.data_detail;

import android.os.Bundle;
import android.widget.TextView;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.utils.SensitiveInfoUtils;
import com.brarerix.mvp.BaseMVPFragment;

public class DataDetailFragment extends BaseMVPFragment<DataDetailContract.View,DataDetailPresenter> implements DataDetailContract.View {


    /**
     * Set in initData and reused by getDetails, so a refresh before initData has run would query
     * with null.
     */
    private String clueId;
    private TextView mName;
    private TextView mRespect;
    private TextView mJob;
    private TextView mRole;
    private TextView mPhone;
    private TextView mLineNumber;
    private TextView mEmail;
    private TextView mQq;
    private TextView mFaxNumber;
    private TextView mWeChat;
    private TextView mThreadSource;
    private TextView mThreadStatus;
    private TextView mBelong;
    private TextView mOrder;
    private TextView mCreated;
    private TextView mDepartment;
    private TextView mCreateTime;
    private TextView mUpdateTime;
    private TextView mLastedFollow;
    private TextView mNextFollow;
    private TextView clueName;
    private TextView mBirthday;


    public static DataDetailFragment newInstance(String threadId) {
        Bundle bundle = new Bundle();
        DataDetailFragment fragment = new DataDetailFragment();
        // The key thread_id must match the one read in initData, or the id is lost.
        bundle.putString("thread_id", threadId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.thread_fragment_data_detail;
    }

    @Override
    protected void initView(android.view.View view) {
        // Each cast assumes the layout's view with that id is a TextView; a view of another type
        // would throw ClassCastException here.
        mName = (TextView) view.findViewById(R.id.name);
        mRespect = (TextView) view.findViewById(R.id.respect);
        mJob = (TextView) view.findViewById(R.id.job);
        mRole = (TextView) view.findViewById(R.id.role);
        mPhone = (TextView) view.findViewById(R.id.phone);
        mLineNumber = (TextView) view.findViewById(R.id.line_number);
        mEmail = (TextView) view.findViewById(R.id.email);
        mQq = (TextView) view.findViewById(R.id.qq);
        mFaxNumber = (TextView) view.findViewById(R.id.fax_number);
        mWeChat = (TextView) view.findViewById(R.id.weChat);
        mThreadSource = (TextView) view.findViewById(R.id.thread_source);
        mThreadStatus = (TextView) view.findViewById(R.id.thread_status);
        mBelong = (TextView) view.findViewById(R.id.belong);
        mOrder = (TextView) view.findViewById(R.id.order);
        mCreated = (TextView) view.findViewById(R.id.created);
        mDepartment = (TextView) view.findViewById(R.id.department);
        mCreateTime = (TextView) view.findViewById(R.id.create_time);
        mUpdateTime = (TextView) view.findViewById(R.id.update_time);
        mLastedFollow = (TextView) view.findViewById(R.id.lasted_follow);
        mNextFollow = (TextView) view.findViewById(R.id.next_follow);
        clueName = (TextView) view.findViewById(R.id.clue_name);
        mBirthday = (TextView) view.findViewById(R.id.birthday);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The id comes only from the arguments, so the fragment must be built through newInstance,
        // or given the same key, for the query to carry an id.
        clueId = getArguments().getString("thread_id");
        //请求线索详情数据并展示
        mPresenter.queryClueDetail(clueId);
    }

    @Override
    protected void initListener() {

    }
    //对外暴露的刷新数据的方法
    public void getDetails() {
        // Re-sends the same query, and the result overwrites every label through setThreadDetail.
        mPresenter.queryClueDetail(clueId);
    }

    @Override
    public void setThreadDetail(ClueListBean bean) {
        // A null payload leaves whatever was shown before untouched rather than clearing the
        // labels.
        if (bean == null) {
            return;
        }
        CRMUtils.setText(clueName, bean.getClueName());
        CRMUtils.setText(mName, bean.getContactsName());
        // Maps the salutation code to text by comparing it with the int values of the TypeCode
        // constants: unknown, female (Ms.) or male (Mr.). Any other code keeps this empty default,
        // so the label shows blank.
        String respect = "";
        if (bean.getContactsCalled() == TypeCode.CONTACT_TYPE_UNKNOWN.intValue()) {
            respect = "未知";
        } else if (bean.getContactsCalled() == TypeCode.CONTACT_TYPE_FEMALE.intValue()) {
            respect = "女士";
        } else if (bean.getContactsCalled() == TypeCode.CONTACT_TYPE_MALE.intValue()) {
            respect = "先生";
        }
        CRMUtils.setText(mRespect, respect);
        CRMUtils.setText(mJob, bean.getContactsPosition());
        CRMUtils.setText(mRole, bean.getContactsRoleName());
        CRMUtils.setText(mBirthday, bean.getContactsBirthday());
        // The phone number is passed through SensitiveInfoUtils.mobile before display, while the
        // other contact fields are set from the bean as they are.
        String phone = SensitiveInfoUtils.mobile(bean.getContactsPhone());
        CRMUtils.setText(mPhone, phone);
        CRMUtils.setText(mLineNumber, bean.getContactsFixTel());
        CRMUtils.setText(mEmail, bean.getContactsEmail());
        CRMUtils.setText(mQq, bean.getContactsQq());
        CRMUtils.setText(mFaxNumber, bean.getContactsPortraiture());
        CRMUtils.setText(mWeChat, bean.getContactsWechat());
        CRMUtils.setText(mThreadSource, bean.getClueSourceName());
        CRMUtils.setText(mThreadStatus, bean.getClueStatusName());
        CRMUtils.setText(mBelong, bean.getJoinUserName());
        // The order label shows the clue id itself.
        CRMUtils.setText(mOrder, bean.getClueId());
        CRMUtils.setText(mCreated, bean.getCreateByName());
        CRMUtils.setText(mDepartment, bean.getOrganizationName());
        CRMUtils.setText(mCreateTime, bean.getCreateTime());
        CRMUtils.setText(mUpdateTime, bean.getUpdateTime());
        CRMUtils.setText(mLastedFollow, bean.getLastFollowTime());
        CRMUtils.setText(mNextFollow, bean.getNextFollowTime());
    }
}
