/*
 * Shows the notification settings screen for one work-notice conversation and lets the user change
 * its mute and pin-to-top settings. The notice's JSON content, passed in the launching intent,
 * gives the company name, logo, verification badge and sender id. The sender id is the target of
 * every server call. initView parses that content before initData asks the presenter for the
 * current state. The presenter calls back through the contract's view methods to set the two
 * switches.
 */
package com.brarerix.oa.inform.activity.workinformset;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ConversationState;
import com.brarerix.oa.model.result.LatestMessage;
import com.brarerix.oa.model.result.RongContent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

/**
 * The activity is both the MVP view the presenter reports to and the click listener for both
 * switches.
 */
public class WorkInformSetActivity extends BaseMVPActivity<WorkInformSetContract.View, WorkInformSetPresenter>
        implements WorkInformSetContract.View, View.OnClickListener {
    private Intent intent;
    private LatestMessage latestMessage;

    private TextView companyName;
    private SimpleDraweeView logo;

    private Switch disturbingSwitch;
    private Switch topSwitch;

    private RongContent rongContent;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_work_inform_set;
    }

    @Override
    public void getBundle() {
        intent = getIntent();
        if (intent != null) {
            // The extra is read during getBundle, so latestMessage is set before initView reads
            // its content.
            latestMessage = (LatestMessage) intent.getSerializableExtra("bean");
        }
    }

    @Override
    protected String setTopBarTitle() {
        return BaseUtils.getResString(R.string.oa_work_Inform_set);
    }


    @Override
    protected void initView() {
        companyName = findViewById(R.id.activity_work_inform_set_companyName);
        logo = findViewById(R.id.activity_work_inform_set_logo);
        disturbingSwitch = findViewById(R.id.activity_work_inform_set_msg_no_disturbing_switch);
        topSwitch = findViewById(R.id.activity_work_inform_set_top_switch);

        // With empty content, rongContent stays null and no setting is read or saved.
        if (!TextUtils.isEmpty(latestMessage.getContent())) {
            // The parsed content is kept in a field because initData and onClick both need the
            // sender id from it.
            rongContent = new Gson().fromJson(latestMessage.getContent(), RongContent.class);
            companyName.setText(rongContent.getCompanyName());
            FrescoUtil.loadImage(logo, rongContent.getCompanyLogoUrl());
            // Only a status of exactly 1 adds the verification badge to the right of the company
            // name. Any other value leaves the name without an icon.
            if (rongContent.getCompanyAuthenticationStatus() == 1) {
                Drawable drawableRight = getResources().getDrawable(R.drawable.ic_company_attestation);
                companyName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                companyName.setCompoundDrawablePadding(20);
            }
        }

    }

    @Override
    protected void initData() {
        if (rongContent != null) {
            // The conversation type "1" matches the type the presenter sends when it saves either
            // setting.
            mPresenter.getConversationNotificationStatus(SharedUtils.getUserId(), rongContent.getSenderId(), "1");
        }
    }

    @Override
    protected void initListener() {
        disturbingSwitch.setOnClickListener(this);
        topSwitch.setOnClickListener(this);
    }


    @Override
    public void setConversationNotificationStatus(ConversationState conversationState) {
        if (conversationState == null) {
            disturbingSwitch.setChecked(false);
            topSwitch.setChecked(false);
        } else {
            if (conversationState.getIsMute() == 0) {
                disturbingSwitch.setChecked(false);
            } else {
                disturbingSwitch.setChecked(true);
            }

            if (conversationState.getIsStick() == 0) {
                topSwitch.setChecked(false);
            } else {
                topSwitch.setChecked(true);
            }
        }
    }

    @Override
    public void msgTop(boolean isTop) {
        topSwitch.setChecked(isTop);
    }

    @Override
    public void msgNoDisturbing(boolean isNoDisturbing) {
        disturbingSwitch.setChecked(isNoDisturbing);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == disturbingSwitch.getId()) {
            boolean requested = disturbingSwitch.isChecked();
            disturbingSwitch.setChecked(!requested);
            if (rongContent != null) {
                mPresenter.setDisturbingStatus(requested, rongContent.getSenderId());
            }
        } else if (v.getId() == topSwitch.getId()) {
            boolean requested = topSwitch.isChecked();
            topSwitch.setChecked(!requested);
            if (rongContent != null) {
                mPresenter.setMsgTop(requested, rongContent.getSenderId());
            }
        }
    }
}
