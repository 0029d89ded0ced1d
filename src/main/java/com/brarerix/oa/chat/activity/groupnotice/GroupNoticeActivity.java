/*
 * Shows a group notice in one of two modes chosen by the "type" extra. Values 1 or 2 open an
 * editor where the notice can be rewritten and published; any other value shows the notice
 * read-only with the publisher's name, avatar and time. initView and initListener both branch on
 * isManage, set in getBundle, and only the matching mode's views are looked up. Publishing goes
 * through a confirm dialog to the presenter, and on success the result is broadcast on the event
 * bus and the screen closes.
 */
package com.brarerix.oa.chat.activity.groupnotice;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * 群公告
 * Intent type : 1或2、是群管理或群主，可以发布群公告                 进入本页面需传入：群id、公告、群类型、发布公告人头像、发布公告人姓名
 *               其他、是普通成员，不能发布群公告，只能查看           进入本页面需传入：群id、公告、群类型、发布公告人头像、发布公告人姓名、公告发布时间
 */
public class GroupNoticeActivity extends BaseMVPActivity<GroupNoticeContract.View, GroupNoticePresenter> implements GroupNoticeContract.View, TextWatcher {

    private EditText         inputNotice;
    private TextView         inputLength;
    private ConstraintLayout manageLayout;

    // 普通成员
    private ConstraintLayout memberLayout;
    private SimpleDraweeView userLogo;
    private TextView         userName;
    private TextView         time;
    private TextView         content;

    private String           groupId;
    private String           groupNotice;
    private int              groupTyoe;
    private int              isManage;
    private String           releaseNoticeLogoPath;
    private String           releaseNoticeName;
    private String           releaseNoticeTime;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "type" falls back to -1 and a missing "group_type" to 0, so without these
            // extras the read-only member mode is used.
            isManage = intent.getIntExtra("type", -1);
            groupId = intent.getStringExtra("id");
            groupNotice = intent.getStringExtra("content");
            groupTyoe = intent.getIntExtra("group_type", 0);
            // Both branches read "name" and "path"; only the read-only branch also reads "time",
            // which the editor does not display.
            if (isManage == 1|| isManage == 2) {
                releaseNoticeLogoPath = intent.getStringExtra("path");
                releaseNoticeName = intent.getStringExtra("name");
            } else {
                releaseNoticeName = intent.getStringExtra("name");
                releaseNoticeTime = intent.getStringExtra("time");
                releaseNoticeLogoPath = intent.getStringExtra("path");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_group_notice;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_group_notice);
    }

    @Override
    protected void initView() {
        if (isManage == 1|| isManage == 2) {
            inputNotice = findViewById(R.id.oa_activity_group_notice_inputNotice);
            inputLength = findViewById(R.id.oa_activity_group_notice_inputLength);
            manageLayout = findViewById(R.id.oa_activity_group_notice_manage);
            // The complete button asks for confirmation first; submit then receives the current
            // editor text, the publisher name and avatar from the intent, and the CustomContent
            // built for the message.
            getTopbarView().rightText(getString(R.string.complete), v -> {
                DialogUtils.showWarningDialog(getContext(), getString(R.string.oa_release_notice_hint),
                        getString(R.string.sure), getString(R.string.cancel),
                        () -> mPresenter.submit(groupId, getGroupNotice(), releaseNoticeName, releaseNoticeLogoPath, getCustomContent()));
            });

            manageLayout.setVisibility(View.VISIBLE);
            inputNotice.setText(groupNotice);
            // A null or empty notice counts as length 0; the counter is filled with the current
            // length and 1000, e.g. a 120-character notice shows 120 against 1000.
            int length = 0;
            if (!TextUtils.isEmpty(groupNotice)) {
                length = groupNotice.length();
            }
            inputLength.setText(getString(R.string.oa_group_input_length, length, 1000));
        } else {
            memberLayout = findViewById(R.id.oa_activity_group_notice_member);
            userLogo = findViewById(R.id.oa_activity_group_notice_member_userLogo);
            userName = findViewById(R.id.oa_activity_group_notice_member_userName);
            time = findViewById(R.id.oa_activity_group_notice_member_time);
            content = findViewById(R.id.oa_activity_group_notice_member_notice_content);
            memberLayout.setVisibility(View.VISIBLE);
            // In read-only mode the top-bar button just closes the screen.
            getTopbarView().rightText(getString(R.string.sure), v -> {
                finish();
            });

            userName.setText(releaseNoticeName);
            time.setText(releaseNoticeTime);
            // The notice body is set through BaseUtils.setShowTextContainsUrl instead of a plain
            // setText.
            BaseUtils.setShowTextContainsUrl(getContext(), content, groupNotice);
            FrescoUtil.loadImage(userLogo, releaseNoticeLogoPath);
        }
    }

    @Override
    protected void initListener() {
        // inputNotice exists only in editor mode; in member mode it is never looked up, so the
        // listener is added under the same check.
        if (isManage == 1 || isManage == 2) {
            inputNotice.addTextChangedListener(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit to refresh the counter with the new length; it is registered only
        // in editor mode, where inputLength exists.
        inputLength.setText(getString(R.string.oa_group_input_length, s.length(), 1000));
    }

    private String getGroupNotice() {
        return inputNotice.getText().toString();
    }

    @Override
    public void submitSuccess(String notice, Message message) {
        // The notice text travels in tempStr and the sent message as the event's mode, so
        // GROUP_NOTICE receivers get both.
        EventBusMode<Message> mode = new EventBusMode<>(EventBusType.GROUP_NOTICE);
        mode.setTempStr(notice);
        mode.setMode(message);
        EventBus.getDefault().post(mode);

        // 关闭当前页面
        finish();
    }

    private CustomContent getCustomContent() {
        CustomContent content = new CustomContent();
        // 群发通知
        content.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        // The fields ending in Two carry the current user's logo, name and id from SharedUtils.
        content.setNoticeTitleTwo(SharedUtils.getUserName());
        content.setSenderIdTwo(SharedUtils.getUserId());
        content.setGroupType(groupTyoe);

        // The unsuffixed fields carry the publisher logo and name from the intent, with the group
        // id as senderId; the presenter adds the notice text later.
        content.setCompanyLogoUrl(releaseNoticeLogoPath);
        content.setNoticeTitle(releaseNoticeName);
        content.setSenderId(groupId);
        content.setRightMouseEvent("false");
        content.setNoticeType(12);
        return content;
    }
}
