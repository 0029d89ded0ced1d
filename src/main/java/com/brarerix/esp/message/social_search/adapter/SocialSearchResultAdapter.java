/*
 * Binds each ContactBean from a social search to one list row: avatar, name, an optional job
 * title, team and industry, and a friend-request button. convert runs once per bound row and
 * passes the button state to setFriendStatus. Because rows are recycled, every optional view is
 * set to either VISIBLE or GONE, so a row never keeps a value left from an earlier contact.
 */
package com.brarerix.esp.message.social_search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.socks.library.KLog;

import java.util.List;

public class SocialSearchResultAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    public SocialSearchResultAdapter(List<ContactBean> list) {
        super(R.layout.app_social_friend_search_item, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        // Makes the add button a child-click target, so taps on it go to the adapter's child-click
        // listener instead of the row click.
        helper.addOnClickListener(R.id.tv_add_friends);
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_icon), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName());


        // A value of 0 hides the job; any other value shows it, but only when the text is
        // non-empty.
        if (item.getIsEmployeeJobShow() == 0) {
            helper.getView(R.id.tv_profession).setVisibility(View.GONE);
        } else {

            String employeeJob = item.getEmployeeJob();
            if (!TextUtils.isEmpty(employeeJob)) {
                // Long titles are cut to 10 characters plus "...". A 14-character title shows its
                // first 10 characters, while a title of exactly 10 is shown whole.
                helper.setText(R.id.tv_profession, employeeJob.length() > 10 ? employeeJob.substring(0, 10) + "..." : employeeJob);
                helper.getView(R.id.tv_profession).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_profession).setVisibility(View.GONE);
            }
        }

        String teamName = item.getTeamName();
        if (!TextUtils.isEmpty(teamName)) {
            helper.setText(R.id.tv_company, teamName);
            helper.getView(R.id.tv_company).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_company).setVisibility(View.GONE);
        }

        String industryName = item.getIndustryName();
        KLog.d("SocialSearchResultAdapter:industryName = " + industryName);
        if (!TextUtils.isEmpty(industryName)) {
            helper.setText(R.id.tv_industry, industryName);
            helper.getView(R.id.tv_industry).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_industry).setVisibility(View.GONE);
        }

        // 判断加好友按钮显示,添加好友状态(0:加好友,1:等待通过,2:同意)
        Integer friendsStatus = item.getFriendsStatus();
        // A null status is treated as 0 (not yet friends). This also avoids unboxing null when the
        // Integer is passed as an int.
        if (friendsStatus == null) {
            setFriendStatus(0, helper);
        } else {
            setFriendStatus(friendsStatus, helper);
        }

    }

    /**
     * 设置加好友状态
     */
    private void setFriendStatus(int friendsStatus, BaseViewHolder helper) {
        TextView tv_add_friends = (TextView) helper.getView(R.id.tv_add_friends);
        TextView tv_send_friends = (TextView) helper.getView(R.id.tv_send_friends);

        // Status 0 shows "+ 好友" on the add button, status 1 swaps in the sent view, and status 2
        // relabels the add button "接受".
        switch (friendsStatus) {
            case 0:
                tv_add_friends.setVisibility(View.VISIBLE);
                tv_add_friends.setText("+ 好友");
                tv_send_friends.setVisibility(View.GONE);
                break;
            case 1:
                tv_add_friends.setVisibility(View.GONE);
                tv_send_friends.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The same add button is reused, so accepting a request raises the same child
                // click as adding a friend.
                tv_add_friends.setText("接受");
                tv_add_friends.setVisibility(View.VISIBLE);
                tv_send_friends.setVisibility(View.GONE);
                break;
        }

    }
}
