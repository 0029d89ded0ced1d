/*
 * Binds each like-or-comment record into one row: the operator's avatar, name and time, an
 * optional nested summary of the report that was acted on, and a middle text view that shows
 * either the comment text or a like icon. The list starts empty and is filled later through the
 * base adapter. convert runs for each bound row and rewrites the views it touches, but the nested
 * report fields are set only when report info exists.
 */
package com.brarerix.oa.report.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.LikeCommentListResultBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class LikeCommentListAdapter extends BaseQuickAdapter<LikeCommentListResultBean.ListBean, BaseViewHolder> {


    public LikeCommentListAdapter() {
        super(R.layout.oa_item_read_like_comment, new ArrayList<>());

    }

    @Override
    protected void convert(BaseViewHolder helper, LikeCommentListResultBean.ListBean item) {

        SimpleDraweeView photo = helper.getView(R.id.iv_photo);
        FrescoUtil.loadImage(photo, item.getOperateHeadUrl());
        // Avatar taps go to the adapter's child-click listener and are not handled here.
        helper.addOnClickListener(R.id.iv_photo);
        helper.setText(R.id.tv_name, item.getOperateName())
                .setText(R.id.tv_time, item.getOperateTime());
        if (item.getReportInfo() != null) {
            helper.setText(R.id.tv_name_child, item.getReportInfo().getNameAndReportType())
                    .setText(R.id.tv_time_child, item.getReportInfo().getCreateTime());
        }
        TextView textView = helper.getView(R.id.tv_pinglun_dianzan);

        // Type 1 shows the comment text with no icon, and type 2 shows an icon with empty text.
        // Each branch clears what the other sets, because recycled views keep the previous row's
        // state. Any other type leaves the view unchanged.
        if (item.getOperateType() == 1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setText(item.getOperateContent());

        } else if (item.getOperateType() == 2) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_dianzan_yidian);
            // setCompoundDrawables needs bounds to draw, so the drawable is given its minimum
            // width and height here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText("");

        }

        if (item.getReportInfo() != null && item.getReportInfo().getFinishWorkList() != null) {
            // The separator starts empty and becomes "、" after the first entry, so contents "a",
            // "b", "c" give "a、b、c" with no leading or trailing separator.
            String temp = "";
            StringBuilder builder = new StringBuilder();
            for (LikeCommentListResultBean.ListBean.ReportInfoBean.FinishWorkListBean bean : item.getReportInfo().getFinishWorkList()) {
                builder.append(temp).append(bean.getContent());
                temp = "、";
            }

            helper.setText(R.id.tv_content_child, builder.toString());
        }


    }

}
