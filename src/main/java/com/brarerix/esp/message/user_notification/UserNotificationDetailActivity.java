/*
 * Displays the newest user notice. initData asks the presenter to fetch it, and the presenter
 * answers through requestUserNotificationSuccess, which fills the title, time and body views.
 * Those views are bound in initView, so initView has to run before any response arrives.
 */
package com.brarerix.esp.message.user_notification;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.UserNotificationBean;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * 用户告知书
 */
public class UserNotificationDetailActivity extends BaseMVPActivity<UserNotificationDetailContract.View, UserNotificationDetailPresenter> implements UserNotificationDetailContract.View, View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_user_notification_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "用户告知书";
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_time);
        mTvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.requestUserNotification();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void requestUserNotificationSuccess(UserNotificationBean bean) {
        // The presenter passes null when the request fails, so a failed fetch leaves the three
        // views as the layout set them.
        if (bean == null) {
            return;
        }

        mTvTitle.setText(BaseUtils.getText(bean.getTitle()));

        // 时间
        if (!TextUtils.isEmpty(bean.getTurnOnTime())) {
            // The turn-on time is parsed as yyyy-MM-dd HH:mm:ss and rewritten as yyyy/MM/dd HH:mm,
            // which drops the seconds.
            String time = DateSelectUtils.format2format(bean.getTurnOnTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            mTvTime.setText(time);
        } else {
            // A null or empty time shows a dash placeholder instead of being handed to the
            // formatter.
            mTvTime.setText("--");
        }

        mTvContent.setText(BaseUtils.getText(bean.getContent()));
    }
}
