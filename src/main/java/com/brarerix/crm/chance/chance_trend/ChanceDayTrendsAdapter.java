/*
 * Binds one entry of a day's dynamics to a row: avatar, user name, job, content, keyword tag and a
 * time. Next-follow entries show their next follow time on distinct backgrounds with a distinct
 * tag colour. Every other type shows its creation time in the default style. The avatar and the
 * comment counter are registered as child click targets, which the owning ChanceTrendsAdapter
 * handles.
 */
package com.brarerix.crm.chance.chance_trend;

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

public class ChanceDayTrendsAdapter extends BaseQuickAdapter<DynamicVosBean, BaseViewHolder> {

    public ChanceDayTrendsAdapter() {
        super(R.layout.contacts_trends_day_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicVosBean item) {
        ConstraintLayout cl = helper.getView(R.id.cl);
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);
        helper.addOnClickListener(R.id.img_head);
        TextView name = helper.getView(R.id.name);
        TextView job = helper.getView(R.id.job);
        TextView content = helper.getView(R.id.content);
        TextView type = helper.getView(R.id.type);
        TextView time = helper.getView(R.id.time);
        FrescoUtil.loadImage(imgHead, item.getUserHeadUrl());
        CRMUtils.setText(name, item.getUserName());
        CRMUtils.setText(job, item.getUserJob());
        CRMUtils.setText(content, item.getContent());
        CRMUtils.setText(type, item.getDynamicKeywords());
        // Both branches set the time text, both backgrounds and the tag colour, so a recycled row
        // never keeps the other style.
        if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW) {// 跟进下次计划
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
        // Registered on every row, although the counter is only visible for follow types.
        helper.addOnClickListener(R.id.tv_comment_no);
        TextView tvCommentNo = helper.getView(R.id.tv_comment_no);
        // Only follow and next-follow entries show a comment counter: three comments show 3, and a
        // null or empty list shows 0. Other types hide it with GONE, so it takes no space.
        if (item.getDynamicType() == TypeCode.CONDITION_TYPE_NEXT_FOLLOW || item.getDynamicType() == TypeCode.CONDITION_TYPE_FOLLOW) {
            tvCommentNo.setVisibility(View.VISIBLE);
            List listComments = item.getCommentList();
            if (CollectionUtils.isEmpty(listComments)) {
                tvCommentNo.setText("0");
            } else {
                tvCommentNo.setText(String.valueOf(listComments.size()));
            }
        } else {
            tvCommentNo.setVisibility(View.GONE);
        }
    }
}
