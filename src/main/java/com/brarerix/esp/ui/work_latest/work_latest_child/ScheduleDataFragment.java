/*
 * Shows one page of schedule entries, which are passed in as a JSON array string together with the
 * page position. In initData the string is parsed into mData and handed to ScheduleDataAdapter.
 * The list is then indented by position: page 0 sits near the edge with no connector line, and
 * later pages are indented further and show the line. A tap opens the detail screen for the
 * entry's schedule type, always with request code 0. When such a screen returns RESULT_OK, the
 * fragment posts WORK_SCHEDULE_REFRESH on the default EventBus instead of reloading its own list.
 */
package com.brarerix.esp.ui.work_latest.work_latest_child;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.task.task_detail.TaskDetailNewActivity;
import com.brarerix.crm.campaigns.campaigns_detail.CampaignsDetailActivity;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.payment_plan.payment_plan_detail.PaymentPlanDetailActivity;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.schedule.detail.ScheduleDetailActivity;
import com.brarerix.oa.schedule.modle.ScheduleEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScheduleDataFragment extends BaseMVPFragment {

    private RecyclerView mRvData;
    /**
     * Reassigned in setViewData. The click handler indexes it by adapter position, so it must stay
     * the list passed to setNewData.
     */
    private List<ScheduleEntity> mData = new ArrayList<>();
    private ScheduleDataAdapter mAdapter;
    private View mView;
    /**
     * Page index from the arguments. It is 0 when no arguments were set, and it only affects the
     * indent and the connector line.
     */
    private int position;


    /**
     * The JSON string is stored with putSerializable but read back with getString. This works
     * because the stored object is still a String.
     */
    public static ScheduleDataFragment newInstance(String data, int position) {
        Bundle args = new Bundle();
        args.putSerializable("bean", data);
        args.putInt("position", position);
        ScheduleDataFragment fragment = new ScheduleDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments, or an empty or null string, mData stays an empty list and position stays
     * 0. Otherwise mData becomes whatever GsonUtils.toList parses from the string.
     */
    private void setViewData() {
        String bean = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = bundle.getString("bean");
            position = bundle.getInt("position");
        }
        mData = new ArrayList<>();
        if (!TextUtils.isEmpty(bean)) {
            mData = GsonUtils.toList(bean, ScheduleEntity.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_data;
    }

    @Override
    protected void initView(View v) {
        mRvData = (RecyclerView) v.findViewById(R.id.recycler_view);
        mView = v.findViewById(R.id.view_line);
    }

    /**
     * Uses mRvData and mView, so initView must already have run. setViewData comes before
     * setNewData so the adapter receives the parsed list.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setViewData();
        BaseUtils.initRecyclerView(getContext(), mRvData);
        mAdapter = new ScheduleDataAdapter();
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
        // The cast requires the RecyclerView's direct parent in fragment_schedule_data to be a
        // ConstraintLayout. With any other parent it throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRvData.getLayoutParams();
        // Page 0 gets a 15dp left margin and no connector line. Every other page gets 46dp and
        // shows the line.
        if (position == 0) {
            layoutParams.leftMargin = DensityUtils.dpToPx(_mActivity, 15);
            mView.setVisibility(View.GONE);
        } else {
            layoutParams.leftMargin = DensityUtils.dpToPx(_mActivity, 46);
            mView.setVisibility(View.VISIBLE);
        }
        // The margins were changed on the existing params object, and setting it again makes the
        // RecyclerView lay itself out with the new margin.
        mRvData.setLayoutParams(layoutParams);
    }

    /**
     * mAdapter is created in initData, so this must run after initData or setOnItemClickListener
     * will hit a null adapter.
     */
    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, pos) -> {
            ScheduleEntity item = mData.get(pos);
            //判断当天如果没有日程数据，则不做跳转
            if (item.isTodayEmptyData()) {
                return;
            }
            // A null type is ignored here, before any comparison, because comparing the boxed
            // value would unbox it and throw.
            Integer scheduleType = item.getScheduleType();
            if (scheduleType == null) {
                return;
            }
            // Each branch checks that its own id is present before building an Intent. A missing
            // id makes the tap do nothing, and types above 11 or below 0 match no branch.
            if (scheduleType == 0) {
                //日程详情
                Long id = item.getId();
                // Both a null id and 0 count as absent. The id then reaches the detail screen as a
                // string inside a nested Bundle.
                if (id == null || id == 0L) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bd = new Bundle();
                bd.putString("scheduleDetailId", String.valueOf(id));
                intent.putExtra("schedule_detail_activity", bd);
                // All detail screens use request code 0, which onActivityResult relies on to
                // trigger the refresh event.
                startActivityForResult(intent, ScheduleDetailActivity.class, 0);
            } else if (scheduleType == 1 || scheduleType == 10 || scheduleType == 11) {
                Long meetingId = item.getMeetingId();
                if (meetingId == null || meetingId == 0L) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("id", meetingId);
                startActivityForResult(intent, MeetingDetailsActivity.class, 0);
            } else if (scheduleType == 2) {
                //任务详情
                String taskId = item.getTaskId();
                if (TextUtils.isEmpty(taskId)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("task_id", taskId);
                startActivityForResult(intent, TaskDetailNewActivity.class, 0);
            } else if (scheduleType == 3) {
                //客户详情
                String clientFollowId = item.getClientFollowId();
                // Client and marketing ids are also rejected when they hold the literal text
                // "null" or "0". The other string ids are rejected only when empty or null.
                if (TextUtils.isEmpty(clientFollowId) || clientFollowId.equals("null") || clientFollowId.equals("0")) {
                    return;
                }
                Intent intent = new Intent();
                // "source_code" is sent with a fixed value of 2 alongside the customer id.
                intent.putExtra("source_code", 2);
                intent.putExtra("consumer_id", clientFollowId);
                startActivityForResult(intent, ConsumerDetailActivity.class, 0);
            } else if (scheduleType == 4) {
                //营销活动详情
                String marketId = item.getMarketId();
                if (TextUtils.isEmpty(marketId) || marketId.equals("null") || marketId.equals("0")) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("activity_id", marketId);
                startActivityForResult(intent, CampaignsDetailActivity.class, 0);
            } else if (scheduleType == 5) {
                //线索详情
                String clueId = item.getClueId();
                // Clue, chance, contact, order and payment ids are checked only with
                // TextUtils.isEmpty, so a literal "0" still opens the detail screen.
                if (TextUtils.isEmpty(clueId)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("thread_id", clueId);
                startActivityForResult(intent, ThreadDetailActivity.class, 0);
            } else if (scheduleType == 6) {
                //商机详情
                String chanceId = item.getChanceId();
                if (TextUtils.isEmpty(chanceId)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("chance_id", chanceId);
                startActivityForResult(intent, ChanceDetailActivity.class, 0);
            } else if (scheduleType == 7) {
                //联系人详情
                String contactsId = item.getContactsId();
                if (TextUtils.isEmpty(contactsId)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("contact_id", contactsId);
                startActivityForResult(intent, ContactsDetailActivity.class, 0);
            } else if (scheduleType == 8) {
                //订单
                String orderId = item.getOrderId();
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("order_id", orderId);
                startActivityForResult(intent, OrderDetailActivity.class, 0);

            } else if (scheduleType == 9) {
                //回款计划
                String backPayId = item.getBackPayId();
                if (TextUtils.isEmpty(backPayId)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("payment_plan_id", backPayId);
                startActivityForResult(intent, PaymentPlanDetailActivity.class, 0);
            }
        });
    }

    /**
     * Cancelled or failed returns post nothing. A RESULT_OK return with code 0 posts the refresh
     * event for other listeners and leaves this fragment's list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                //通知刷新日程
                EventBusMode<Void> message = new EventBusMode<>(EventBusType.WORK_SCHEDULE_REFRESH);
                EventBus.getDefault().post(message);
                break;
        }
    }


}
