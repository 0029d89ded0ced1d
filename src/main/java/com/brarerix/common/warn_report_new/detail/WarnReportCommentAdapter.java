/*
 * Binds each comment of a warning report into a row: avatar loaded with Fresco, commenter name,
 * time and text. The delete button and the avatar are registered as child click targets. The
 * hosting activity's item-child listener receives taps on them and tells them apart by view id.
 */
package com.brarerix.common.warn_report_new.detail;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.warn_report.WarnReportDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class WarnReportCommentAdapter extends BaseQuickAdapter<WarnReportDetailVO.WarnCommentBean, BaseViewHolder> {

    public WarnReportCommentAdapter() {
        super(R.layout.common_item_warn_report_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarnReportDetailVO.WarnCommentBean item) {

        // setGone shows the delete button only when the logged-in user id equals the comment's
        // commentId. The activity also uses that id to open the commenter's user info.
        helper.setGone(R.id.tv_delete, TextUtils.equals(SharedUtils.getUserId(), item.getCommentId()));

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_head), item.getCommentUrl());
        helper.setText(R.id.tv_user_name, item.getCommentator());
        helper.setText(R.id.tv_date, item.getCommentTime());
        helper.setText(R.id.tv_content, item.getCommentContent());

        helper.addOnClickListener(R.id.tv_delete).addOnClickListener(R.id.iv_user_head);
    }
}
