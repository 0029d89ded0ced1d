/*
 * Binds each FriendRequestContact to a friend request row: avatar, unread dot, name, job, company,
 * industry, verification remark, and an action area chosen by buttonState. Taps on the accept view
 * and the say-hi view are forwarded to the activity's item child click listener. Because
 * RecyclerView reuses row views, most fields set their text or visibility in both branches, so a
 * reused row does not keep another request's content.
 */
package com.brarerix.esp.message.social_request_list.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 我的好友申请列表的适配器
 */
public class FriendRequestListAdapter extends BaseQuickAdapter<FriendRequestContact, BaseViewHolder> {

    public FriendRequestListAdapter(List<FriendRequestContact> list) {
        super(R.layout.app_social_friend_request_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendRequestContact item) {

        // Registering these views lets the activity's onItemChildClick receive the tapped view and
        // the row position.
        helper.addOnClickListener(R.id.tv_agree);
        helper.addOnClickListener(R.id.tv_say_hi);

        SimpleDraweeView icon = helper.getView(R.id.iv_icon);
        FrescoUtil.loadImage(icon, item.getToUserHeadUrl());

        if (item.getIsRead() == 0) {
            setViewStatus(R.id.iv_red_pot, true, helper);
        } else {
            setViewStatus(R.id.iv_red_pot, false, helper);
        }

        String name = item.getToUserName();
        // An empty name is written as an empty string rather than skipped, so a reused row does
        // not show the previous name.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.tv_name, name);
        } else {
            helper.setText(R.id.tv_name, "");
        }

        String profession = item.getToEmployeeJob();
        if (!TextUtils.isEmpty(profession)) {

            // For example, a 12-character job keeps its first 10 characters followed by "...". A
            // job of 10 characters or fewer is shown whole.
            if (profession.length() > 10) {
                profession = profession.substring(0, 10) + "...";
            }
            setViewStatus(R.id.tv_profession, true, helper);
            helper.setText(R.id.tv_profession, profession);
        } else {
            setViewStatus(R.id.tv_profession, false, helper);

        }

        // 所在的公司名字
        String companyName = BaseUtils.getText(item.getToTeamName());
        helper.setText(R.id.tv_company, companyName);

        // 所在的行业
        String industry = item.getTeamIndustry();
        if (!TextUtils.isEmpty(industry)) {
            helper.setText(R.id.tv_industry, industry);
        } else {
            helper.setText(R.id.tv_industry, "");
        }

        // 验证消息
        String message = item.getRemarks();
        if (!TextUtils.isEmpty(message)) {
            helper.setText(R.id.tv_social_remark, message);
            setViewStatus(R.id.tv_social_remark, true, helper);
        } else {
            setViewStatus(R.id.tv_social_remark, false, helper);
        }

        // 最后的按钮点击状态  0 待接受 待认证  1 等待添加好友    2再次添加 3 已成为好友展示聊天  4 过期

        int buttonState = item.getButtonState();
        // Each branch sets all four action views, so the row shows exactly one action or label
        // whatever the reused view showed before. A state outside 0 to 5 changes none of them.
        if (buttonState == 0) {
            // 接受状态
            setViewStatus(R.id.tv_agree, true, helper);
            helper.setText(R.id.tv_agree, "接受");
            setViewStatus(R.id.ll_say_hi, false, helper);
            setViewStatus(R.id.tv_wait_agree, false, helper);
            setViewStatus(R.id.tv_overdue, false, helper);
        } else if (buttonState == 1) {
            // 等待接受中
            setViewStatus(R.id.tv_agree, false, helper);
            setViewStatus(R.id.ll_say_hi, false, helper);
            setViewStatus(R.id.tv_wait_agree, true, helper);
            setViewStatus(R.id.tv_overdue, false, helper);
        } else if (buttonState == 2) {
            // 再次添加
            setViewStatus(R.id.tv_agree, true, helper);
            helper.setText(R.id.tv_agree, "再次添加");
            setViewStatus(R.id.ll_say_hi, false, helper);
            setViewStatus(R.id.tv_wait_agree, false, helper);
            setViewStatus(R.id.tv_overdue, false, helper);
        } else if (buttonState == 3) {
            // 显示聊天状态
            setViewStatus(R.id.tv_agree, false, helper);
            setViewStatus(R.id.ll_say_hi, true, helper);
            setViewStatus(R.id.tv_wait_agree, false, helper);
            setViewStatus(R.id.tv_overdue, false, helper);
        } else if (buttonState == 4 || buttonState == 5) {

            // 过期或再次添加
            setViewStatus(R.id.tv_agree, false, helper);
            setViewStatus(R.id.ll_say_hi, false, helper);
            setViewStatus(R.id.tv_wait_agree, false, helper);
            setViewStatus(R.id.tv_overdue, true, helper);

            // 4 reads "expired" and 5 reads "already added again".
            if (buttonState == 4) {
                helper.setText(R.id.tv_overdue, "已过期");
            } else {
                helper.setText(R.id.tv_overdue, "已再次添加");
            }
        }
    }

    /**
     * 根据状态设置 View 的状态是否可见
     *
     * @param viewId     id
     * @param showStatus true  进行显示   false 不进行显示
     */
    private void setViewStatus(int viewId, boolean showStatus, BaseViewHolder helper) {

        // A view id that the layout lacks is skipped. GONE is used so that hidden views take no
        // space in the row.
        View view = helper.getView(viewId);
        if (view != null) {
            if (showStatus) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
