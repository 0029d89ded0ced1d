/*
 * Renders comments from the ReadReportDetailResultBeanNew model with the same layout and rules as
 * CommentAdapter. Each row gets time, content and avatar. The signed-in user's own comments read
 * "我" and expose a delete link through child clicks. Everyone else's comments show their name and
 * have no delete link.
 */
package com.brarerix.oa.report.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ReadReportDetailResultBeanNew;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CommentNewAdapter extends BaseQuickAdapter<ReadReportDetailResultBeanNew.ReportCommentListBean, BaseViewHolder> {

    public CommentNewAdapter() {
        super(R.layout.oa_item_read_report_detail_common, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadReportDetailResultBeanNew.ReportCommentListBean item) {

        helper.setText(R.id.tv_time, item.getCommentTime())
                .setText(R.id.tv_content, item.getCommentContent());
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_photo);
        FrescoUtil.loadImage(simpleDraweeView, item.getCommentatorHeadUrl());
        helper.addOnClickListener(R.id.iv_photo);
        // Ownership is decided only by id equality with the stored user id. Two null ids also
        // match.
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
