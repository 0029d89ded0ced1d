/*
 * Binds report comments into rows that show time, text, avatar and commenter name, starting from
 * an empty list. The commenter id is compared with the signed-in user id from SharedUtils. A match
 * labels the row "我" and shows a delete link registered for child clicks; otherwise the real name
 * is shown and the link is hidden. Avatar clicks also go through the child-click listener.
 */
package com.brarerix.oa.report.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ReadReportDetailResultBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CommentAdapter extends BaseQuickAdapter<ReadReportDetailResultBean.ReportCommentListBean, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.oa_item_read_report_detail_common, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadReportDetailResultBean.ReportCommentListBean item) {

        helper.setText(R.id.tv_time, item.getCommentTime())
                .setText(R.id.tv_content, item.getCommentContent());
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_photo);
        FrescoUtil.loadImage(simpleDraweeView, item.getCommentatorHeadUrl());
        helper.addOnClickListener(R.id.iv_photo);
        // TextUtils.equals counts two nulls as equal, so a missing user id together with a missing
        // commenter id is treated as the user's own comment.
        if (TextUtils.equals(SharedUtils.getUserId(), item.getCommentatorId())) {
            //自己的评论
            helper.setText(R.id.tv_name, "我");
            helper.setGone(R.id.tv_delete_comment, true);
            helper.addOnClickListener(R.id.tv_delete_comment);
        } else {
            helper.setText(R.id.tv_name, item.getCommentatorName());
            helper.setGone(R.id.tv_delete_comment, false);
        }
    }
}
