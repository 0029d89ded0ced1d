/*
 * Shows whether this app may post notifications, and opens the system settings where the user can
 * change that.
 */
package com.brarerix.esp.ui.setting;

import android.widget.TextView;

import com.brarerix.base.NotificationUtil;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * 新消息通知：显示本应用的通知是否打开，点击这一行打开系统的通知设置；回到本页时刷新状态。
 */
public class MessageNotificationActivity extends BaseMVPActivity {

    /**
     * Set in initView and read in onResume to show the current state.
     */
    private TextView mTvNotificationState;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_message_notification;
    }

    @Override
    protected String setTopBarTitle() {
        return "新消息通知";
    }

    @Override
    protected void initView() {
        mTvNotificationState = findViewById(R.id.tv_notification_state);
    }

    @Override
    protected void initData() {

    }

    /**
     * The state is read here rather than in initData, so after the user returns from the system
     * settings the label reflects any change made there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTvNotificationState.setText(NotificationUtil.isNotificationEnabled(this) ? "已开启" : "已关闭");
    }

    @Override
    protected void initListener() {
        // The click only opens the system screen; the new state appears when onResume runs on
        // return.
        findViewById(R.id.rl_notification).setOnClickListener(v -> NotificationUtil.openNotification(this));
    }
}
