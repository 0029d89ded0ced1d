/*
 * Binds one DynamicVosBean, a single activity entry, into a contacts_trends_day_item row inside a
 * day group of ContactsTrendsAdapter. It fills the avatar, user name, job, content and keyword
 * tag. It then picks a time and a colour scheme by dynamic type, and shows a comment count only
 * for follow-up entries. Clicks on the avatar and on the count are handled by the listeners
 * ContactsTrendsAdapter sets on each instance.
 */
package com.brarerix.crm.contacts.contacts_trends;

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

/**
 * 联系人活动信息表
 */

public class ContactsDayTrendsAdapter extends BaseQuickAdapter<DynamicVosBean, BaseViewHolder> {

    public ContactsDayTrendsAdapter() {
        super(R.layout.contacts_trends_day_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicVosBean item) {
        ConstraintLayout cl = helper.getView(R.id.cl);
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);
        TextView name = helper.getView(R.id.name);
        TextView jobView = helper.getView(R.id.job);
        TextView content = helper.getView(R.id.content);
        TextView type = helper.getView(R.id.type);
        TextView time = helper.getView(R.id.time);
        FrescoUtil.loadImage(imgHead, item.getUserHeadUrl());
        CRMUtils.setText(name, item.getUserName());
        CRMUtils.setText(jobView, item.getUserJob());
        CRMUtils.setText(content, item.getContent());
        CRMUtils.setText(type, item.getDynamicKeywords());
        // Next-follow entries show their planned follow time and teal styling, and every other
        // type shows its creation time and the accent styling. Both branches set all three values,
        // so a recycled row never keeps the other type's look.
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
        // The avatar and the comment counter are registered for child clicks on every row, the
        // counter even on rows where it is hidden.
        helper.addOnClickListener(R.id.img_head);
        helper.addOnClickListener(R.id.tv_comment_no);
        TextView tvCommentNo = helper.getView(R.id.tv_comment_no);
        // Only follow and next-follow entries show the count. CollectionUtils.isEmpty is also true
        // for a null list, so a missing or empty comment list shows "0", while a list of 5 shows
        // "5".
        if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW || item.getDynamicType() == TypeCode.CONDITION_TYPE_FOLLOW) {
            tvCommentNo.setVisibility(View.VISIBLE);
            List<Object> commentList = item.getCommentList();
            if (CollectionUtils.isEmpty(commentList)) {
                tvCommentNo.setText("0");
            } else {
                tvCommentNo.setText(String.valueOf(commentList.size()));
            }
        } else {
            tvCommentNo.setVisibility(View.GONE);
        }
    }
}
