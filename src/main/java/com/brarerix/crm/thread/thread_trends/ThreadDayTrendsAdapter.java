/*
 * Binds one DynamicVosBean to each row of a single day's trend list. Next-follow entries show
 * their next-follow time with their own background and tag colour, and all other entries show the
 * creation time with the default styling. A comment-count badge appears only for follow and
 * next-follow entries and is registered as a child click target, so the parent adapter can handle
 * taps on it.
 */
package com.brarerix.crm.thread.thread_trends;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.model.result.DynamicVosBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ThreadDayTrendsAdapter extends BaseQuickAdapter<DynamicVosBean, BaseViewHolder> {

    public ThreadDayTrendsAdapter() {
        super(R.layout.contacts_trends_day_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicVosBean item) {
        ConstraintLayout cl = helper.getView(R.id.cl);
        SimpleDraweeView img_head = helper.getView(R.id.img_head);
        TextView name = helper.getView(R.id.name);
        TextView job = helper.getView(R.id.job);
        TextView content = helper.getView(R.id.content);
        TextView type = helper.getView(R.id.type);
        TextView time = helper.getView(R.id.time);
        FrescoUtil.loadImage(img_head, item.getUserHeadUrl());
        CRMUtils.setText(name, item.getUserName());
        CRMUtils.setText(job, item.getUserJob());
        CRMUtils.setText(content, item.getContent());
        CRMUtils.setText(type, item.getDynamicKeywords());


        // Each branch sets the time text, both backgrounds and the text colour, because a recycled
        // row would otherwise keep the styling of its previous item.
        if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW) {
            CRMUtils.setText(time, item.getNextFollowTime());
            cl.setBackgroundResource(R.drawable.shape_bg_condition_next_follow);
            type.setBackgroundResource(R.drawable.shape_bg_next_follow);
            type.setTextColor(mContext.getResources().getColor(R.color.color19C2BA));
        } else {
            CRMUtils.setText(time, item.getCreateTime());
            cl.setBackgroundResource(R.drawable.shape_item_consumer_manage);
            type.setBackgroundResource(R.drawable.shape_bg_filter_check);
            type.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }

        // Registered for every row, even when the badge is hidden below; a view set to GONE gets
        // no taps.
        helper.addOnClickListener(R.id.tv_comment_no);
        TextView tv_comment_no = helper.getView(R.id.tv_comment_no);
        if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW || item.getDynamicType() == TypeCode.CONDITION_TYPE_FOLLOW) {
            tv_comment_no.setVisibility(View.VISIBLE);
            List<Object> commentList = item.getCommentList();
            // A null or empty comment list shows "0" instead of hiding the badge.
            if (CollectionUtils.isEmpty(commentList)) {
                tv_comment_no.setText("0");
            } else {
                tv_comment_no.setText(String.valueOf(commentList.size()));
            }
        }else{
            tv_comment_no.setVisibility(View.GONE);
        }

    }
}
