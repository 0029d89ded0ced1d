/*
 * Shows the notification-reminder details for one conversation and lets the user turn
 * do-not-disturb on or off. The caller passes a JSON-encoded RemindDetailIntentBean under the
 * "bean" extra. initData parses it, and fillData writes its title, sets the switch from the
 * notification status and picks an icon from the type suffix of the target id. Toggling the switch
 * sends the stored conversation type, target id and status to PushUtils. Its callback stores the
 * returned status and posts an EventBus event.
 */
package com.brarerix.esp.message.message_remind_detail;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * description:消息提醒详情
 */
public class MessageRemindDetailActivity extends BaseMVPActivity<MessageRemindDetailContract.View, MessageRemindDetailPresenter> implements MessageRemindDetailContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvCompanyName;
    private ImageView mImgMessageType;
    private Switch mSwitchButton;
    private TextView mTvTitleTop;
    private TextView mTvMessageTitle;
    /**
     * Root of the custom top row in the layout; initData paints it white.
     */
    private View layoutTop;
    /**
     * Parsed from the "bean" extra and stays null when that extra is missing or empty. After each
     * do-not-disturb callback it holds the latest notification status.
     */
    private RemindDetailIntentBean mRemindDetailIntentBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_remind_detail;
    }

    @Override
    protected void initView() {

        layoutTop = findViewById(R.id.layout_top);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mImgMessageType = (ImageView) findViewById(R.id.img_message_type);
        mTvMessageTitle = (TextView) findViewById(R.id.tv_message_title);
        mSwitchButton = (Switch) findViewById(R.id.switchButton);
    }

    @Override
    protected void initData() {

        getTopbarView().hideTopBar();
        layoutTop.setBackgroundColor(Color.WHITE);
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        Intent intent = getIntent();
        String json = intent.getStringExtra("bean");
        // fillData runs only when there is JSON to parse, so with no extra every view keeps its
        // layout default.
        if(!TextUtils.isEmpty(json)) {
            mRemindDetailIntentBean = GsonUtils.toBean(json, RemindDetailIntentBean.class);
            fillData();
        }
    }

    private void fillData() {
        // The same title fills both the top row and the message heading.
        mTvTitleTop.setText(mRemindDetailIntentBean.getTitle());
        mTvMessageTitle.setText(mRemindDetailIntentBean.getTitle());

        // A status value of 1 unchecks the switch, and any other value, for example 0, checks it.
        // getNotificationStatus() must be non-null at this point.
        int status = mRemindDetailIntentBean.getNotificationStatus().getValue();
        // CompoundButton notifies its checked-change listener on programmatic changes as well. So
        // if initListener has already run, a state change here also calls setNoDisturb.
        if (status == 1) {
            mSwitchButton.setChecked(false);
        }else {
            mSwitchButton.setChecked(true);
        }

        // 消息类型取自 targetId 中 "|" 及其后的部分
        String targetId = mRemindDetailIntentBean.getTargetId();
        // Stays empty when targetId is empty or has no "|". That falls to the default case and
        // leaves the icon unchanged.
        String type = "";
        if (!TextUtils.isEmpty(targetId)) {
            if (targetId.contains("|")) {
                // For example "abc|0x03" yields "|0x03". A second pipe, as in "abc|0x03|x", yields
                // "|0x03|x", which matches no case.
                type = targetId.substring(targetId.indexOf("|"));
            }
        }
        // Matching is exact string equality, so "|0x03" and "|0x003" are different keys and pick
        // different icons.
        switch (type) {
            case "|0x001":
                //人员事务消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_hrm_message);
                break;
            case "|0x002":
                mImgMessageType.setImageResource(R.drawable.ic_pes_swipe_message_new);
                break;
            case "|0x003":
                mImgMessageType.setImageResource(R.drawable.ic_oa_swipe_message_new);
                break;
            case "|0x004":
                mImgMessageType.setImageResource(R.drawable.ic_msg_depend);
                break;
            case "|0x005":
                mImgMessageType.setImageResource(R.drawable.ic_msg_green_through_train);
                break;
            case "|0x101":
                //团队申请消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_relevance_team_apply_for);
                break;
            case "|0x102":
                //团队通知消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_relevance_team_inform);
                break;
            case "|0x03":
                //审批消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_shenpi_new);
                break;
            case "|0x04":
                //日志消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_report_swipe_message_new);
                break;
            case "|0x06":
                //公告消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_notice_new);
                break;
            case "|0x07":
                //申请入团消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_join_team_apply);
                break;
            case "|0x08":
                //邀请入团消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_invite_join_team);
                break;
            case "|0x09":
                //申请入团提醒
                mImgMessageType.setImageResource(R.drawable.ic_join_remind);
                break;
            case "|0x11":
                //系统消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_system_message);
                break;
            case "|0x12":
                //会议消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_meeting_new);
                break;
            case "|0x13":
                mImgMessageType.setImageResource(R.drawable.ic_oa_task_swipe);
                break;
            case "|0x22":
                mImgMessageType.setImageResource(R.drawable.ic_crm_message_new);
                break;
            case "|0x26":
                //团队消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_group_inform);
                break;
            case "|0x27":
                //云创小管家
                mImgMessageType.setImageResource(R.drawable.ic_yunchuang_msg_logo);
                break;
            case "|0x28":
                //任务消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_task_swipe_message_new);
                break;
            case "|0x29":
                //日程消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_schedule_message_new);
                break;
            case "|0x35":
                //外勤打卡消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_field_sign_in);
                break;
            case "|0x36":
                mImgMessageType.setImageResource(R.drawable.ic_ai_report_message_new);
                break;
            case "|0x37":
                //计划消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_plan_swipe_message);
                break;
            case "|0x38":
                //企业消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_message_company);
                break;
            case "|0x41":
                //考勤消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_clock_in_message_new);
                break;
            case "|0x42":
                mImgMessageType.setImageResource(R.drawable.ic_social_all_message_new);
                break;
            case "|0x43":
                //绩效
                mImgMessageType.setImageResource(R.drawable.ic_msg_performance);
                break;
            case "|0x44":
                mImgMessageType.setImageResource(R.drawable.ic_msg_mailbox);
                break;
            case "|0x50":
                //offer 消息提醒
                mImgMessageType.setImageResource(R.drawable.ic_msg_offer);
                break;
            case "|0x52":
                mImgMessageType.setImageResource(R.drawable.ic_warn_report_message_new);
                break;
            // An unknown suffix keeps whatever image the layout gives mImgMessageType.
            default:
                break;
        }

    }

    @Override
    protected void initListener() {

        mImgBack.setOnClickListener(this);

        // The new isChecked value is not read. setNoDisturb works from the status held in the
        // bean, so the stored status and the switch must stay in step.
        mSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setNoDisturb();
        });

    }

    /**
     * 设置会话免打扰
     */
    private void setNoDisturb() {
        // PushUtils receives the current status, not the desired one, and the lambda receives the
        // resulting status.
        PushUtils.setNoDisturb(mRemindDetailIntentBean.getConversationType(), mRemindDetailIntentBean.getTargetId(), mRemindDetailIntentBean.getNotificationStatus(), notificationStatus -> {
            // Storing the returned status means the next toggle passes the updated value.
            mRemindDetailIntentBean.setNotificationStatus(notificationStatus);
            // The event carries only its type. It tells listeners that this conversation's
            // do-not-disturb setting changed.
            EventBusMode mode = new EventBusMode<>(EventBusType.APP_MESSAGE_REMIND_SET_NO_DISTURB_NOTIFY_CONVERSATION);
            EventBus.getDefault().post(mode);
        });
    }

    /**
     * Returns null because initData hides the base top bar; the title is shown in mTvTitleTop
     * instead.
     */
    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener; any other id is ignored.
        if (v.getId() == mImgBack.getId()) {
            finish();
        }
    }
}
