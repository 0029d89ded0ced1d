/*
 * Binds each reply of a comment to a row with the author's avatar, name, text and short time. The
 * delete link appears only on replies written by the current user. Taps on that link go to the
 * activity's child-click listener.
 */
package com.brarerix.esp.circle.commentdetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.momentdetail.TblCircleCommentSonVOS;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommentDetailAdapter extends BaseQuickAdapter<TblCircleCommentSonVOS, BaseViewHolder> {

    /**
     * Read once when the adapter is created. Long.parseLong throws NumberFormatException if the
     * stored ID is null or not a decimal number.
     */
    private long userId = Long.parseLong(SharedUtils.getUserId());

    public CommentDetailAdapter(List<TblCircleCommentSonVOS> data) {
        super(R.layout.layout_circle_comment_detail_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TblCircleCommentSonVOS item) {
        // Registering the child click here is what routes delete taps to onItemChildClick with the
        // row position.
        helper.addOnClickListener(R.id.tv_delete);

        SimpleDraweeView iconDraweeView = helper.getView(R.id.iv_icon);
        FrescoUtil.loadImage(iconDraweeView, item.getUserHeadUrl());

        helper.setText(R.id.tv_name, item.getUserName());//用户名
        helper.setText(R.id.tv_content, item.getTblCircleCommentContent());//评论内容
        helper.setText(R.id.tv_time, item.getShortDateTime());//时间
        // setGone with true makes the view visible, so the link shows exactly when the reply's
        // author ID equals the current user ID.
        helper.setGone(R.id.tv_delete, item.getCreateBy() == userId);
    }
}
