/*
 * Shows the read-only detail of a common task and lets the user open the record the task is linked
 * to. The host calls fillData with a CommonTaskDetailVO after initView has bound the views.
 * fillData writes each field into its TextView and keeps the object. The click listener set in
 * initListener later reads that stored object, through hasCondition, to choose which detail
 * activity to open for the linked record.
 */
package com.brarerix.crm.task.detail_common_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.campaigns.campaigns_detail.CampaignsDetailActivity;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.model.result.task.CommonTaskDetailVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;

public class CommonDetailFragment extends BaseMVPFragment {
    /**
     * Turns true in initData and is never reset in this class; it is public so code outside the
     * fragment can read it.
     */
    public boolean hasFocus = false;
    private TextView mTvRemindStyle;
    private TextView mTvTaskTitle;
    private TextView mTvTaskStatus;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvUrgencyLevel;
    private TextView mTvConnectPresenter;
    private TextView mTvChargePerson;
    private TextView mTvJoinPersons;
    private TextView mTvTaskRemind;
    private TextView mTvCreateTime;
    private TextView mTvLastUpdate;
    private TextView mTvActiveDetail;
    private TextView mTvDealPerson;
    private TextView mTvDealTime;
    private TextView mTvRemark;
    private TextView mTvTaskType;
    /**
     * Set by fillData and read by the click listener; it stays null until fillData runs, and in
     * that case a tap only shows the no-link toast.
     */
    private CommonTaskDetailVO taskDetailVO;
    private LinearLayout mLlActiveDetail;
    private ConstraintLayout mClDealInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.crm_task_fragment_common_detail;
    }

    @Override
    protected void initView(View view) {
        mTvTaskType = view.findViewById(R.id.tv_task_type);
        mTvTaskTitle = view.findViewById(R.id.tv_task_title);
        mTvTaskStatus = view.findViewById(R.id.tv_task_status);
        mTvStartTime = view.findViewById(R.id.tv_start_time);
        mTvEndTime = view.findViewById(R.id.tv_end_time);
        mTvUrgencyLevel = view.findViewById(R.id.tv_urgency_level);
        mTvConnectPresenter = view.findViewById(R.id.tv_connect_presenter);
        mTvChargePerson = view.findViewById(R.id.tv_charge_person);
        mTvJoinPersons = view.findViewById(R.id.tv_join_persons);
        mTvTaskRemind = view.findViewById(R.id.tv_task_remind);
        mTvRemindStyle = view.findViewById(R.id.tv_remind_style);
        mTvCreateTime = view.findViewById(R.id.tv_create_time);
        mTvLastUpdate = view.findViewById(R.id.tv_last_update);
        mTvActiveDetail = view.findViewById(R.id.tv_active_detail);
        mLlActiveDetail = view.findViewById(R.id.ll_active_detail);
        mTvDealPerson = view.findViewById(R.id.tv_deal_person);
        mTvDealTime = view.findViewById(R.id.tv_deal_time);
        mTvRemark = view.findViewById(R.id.tv_remark);
        mClDealInfo = view.findViewById(R.id.cl_deal_info);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        hasFocus = true;
    }

    /**
     * Must run after initView, because it writes into the bound views, and with a non-null
     * argument, because its getters are called without a null check. The task type label is always
     * the fixed common-task text; every other label comes from the object. Calling it again
     * replaces the stored object and rewrites all fields.
     */
    public void fillData(CommonTaskDetailVO taskDetailVO) {
        this.taskDetailVO = taskDetailVO;
        CRMUtils.setText(mTvTaskType, "普通任务");
        CRMUtils.setText(mTvTaskTitle, taskDetailVO.getTaskTitle());
        CRMUtils.setText(mTvTaskStatus, taskDetailVO.getViewTaskStatus());
        CRMUtils.setText(mTvStartTime, taskDetailVO.getStartTime());
        CRMUtils.setText(mTvEndTime, taskDetailVO.getEndTime());
        CRMUtils.setText(mTvUrgencyLevel, taskDetailVO.getViewTaskEmergencyDegree());
        CRMUtils.setText(mTvConnectPresenter, taskDetailVO.getViewBusiness());
        CRMUtils.setText(mTvChargePerson, taskDetailVO.getJoinUserName());
        CRMUtils.setText(mTvJoinPersons, taskDetailVO.getViewRelatedUsers());
        CRMUtils.setText(mTvTaskRemind, taskDetailVO.getViewNextFollowRemindDuration());
        CRMUtils.setText(mTvRemindStyle, taskDetailVO.getViewNextFollowRemindType());
        CRMUtils.setText(mTvCreateTime, taskDetailVO.getCreateTime());
        CRMUtils.setText(mTvLastUpdate, taskDetailVO.getUpdateTime());
        // The activity-content block is made visible on every fill, even when the task content is
        // empty.
        mLlActiveDetail.setVisibility(View.VISIBLE);
        CRMUtils.setText(mTvActiveDetail, taskDetailVO.getTaskContent());
        //已处理显示处理信息
        if (!TextUtils.isEmpty(taskDetailVO.getDisposeUserName())) {
            mClDealInfo.setVisibility(View.VISIBLE);
            CRMUtils.setText(mTvDealPerson, taskDetailVO.getDisposeUserName());
            CRMUtils.setText(mTvDealTime, taskDetailVO.getDisposeTime());
            CRMUtils.setText(mTvRemark, taskDetailVO.getDisposeInfo());
        } else {//未处理隐藏处理信息
            mClDealInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Only the linked-business label is clickable. The business code is compared against the
     * TypeCode constants in a fixed order, and the matching branch puts the business id under the
     * key that the target activity reads. Consumer, contacts and thread open with plain
     * startActivity; chance, order and campaign use the for-result variant, each with its own
     * request code. A code that matches none of the six opens nothing and shows no toast.
     */
    @Override
    protected void initListener() {
        mTvConnectPresenter.setOnClickListener(v -> {
            if (hasCondition()) {
                Intent intent = new Intent();
                // equals is called on the code itself, which hasCondition has already checked is
                // not null.
                if (taskDetailVO.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_CONSUMER)) {
                    intent.putExtra("consumer_id", taskDetailVO.getBusinessId());//传入客户id
                    startActivity(intent, ConsumerDetailActivity.class);

                } else if (taskDetailVO.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_CONTACTS)) {
                    intent.putExtra("contact_id", taskDetailVO.getBusinessId());//传入联系人id
                    startActivity(intent, ContactsDetailActivity.class);

                } else if (taskDetailVO.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_THREAD)) {
                    intent.putExtra("thread_id", taskDetailVO.getBusinessId());//传入线索id
                    startActivity(intent, ThreadDetailActivity.class);

                } else if (taskDetailVO.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_BUSINESS)) {//商机
                    // Only the chance screen receives this extra source code besides its id.
                    intent.putExtra("source_code", 2);
                    intent.putExtra("chance_id", taskDetailVO.getBusinessId());//传入商机id
                    startActivityForResult(intent, ChanceDetailActivity.class, 20005);

                } else if (taskDetailVO.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_ORDER)) {//订单
                    intent.putExtra("order_id", taskDetailVO.getBusinessId());//传入订单id
                    startActivityForResult(intent, OrderDetailActivity.class, 20006);

                } else if (taskDetailVO.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_CAMPAIGNS)) {//活动
                    intent.putExtra("activity_id", taskDetailVO.getBusinessId());//传入活动id
                    startActivityForResult(intent, CampaignsDetailActivity.class, 20007);

                }
            }else {
                // Shown when there is no stored task, no business id or no business code.
                ToastUtils.show("暂无关联");
            }
        });
    }

    /**
     * 判断是否存在关联对象
     */
    private boolean hasCondition() {
        // Returns false when the object is missing, the business id is null or empty, or the
        // business code is null.
        if (taskDetailVO == null || TextUtils.isEmpty(taskDetailVO.getBusinessId())
                || taskDetailVO.getBusinessCode() == null)
            return false;
        return true;
    }


}
