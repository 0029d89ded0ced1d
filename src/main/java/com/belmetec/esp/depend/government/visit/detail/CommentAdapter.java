/*
 * Binds each comment of a visit detail into an item_common_detail row, showing the author's avatar
 * through Fresco, name, creation time and comment text.
 */
package com.belmetec.esp.depend.government.visit.detail;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.visit.model.result.VisitDetailVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentAdapter extends BaseQuickAdapter<VisitDetailVO.CommentUserBean, BaseViewHolder> {
    /**
     * Package-private, so only code in this package can create it; the layout id is inflated for
     * every row.
     */
    CommentAdapter() {
        super(R.layout.item_common_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisitDetailVO.CommentUserBean item) {
        // Every field is set on each bind, so a recycled row never keeps the previous comment's
        // values; the time string is shown exactly as received.
        SimpleDraweeView ivPhoto = holder.getView(R.id.iv_photo);
        FrescoUtil.loadImage(ivPhoto, item.getCreateByHeadUrl());
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getCreateByName());
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setText(item.getCreateTime());
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(item.getCommentContent());
    }
}
