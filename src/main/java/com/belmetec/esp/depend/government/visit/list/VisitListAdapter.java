/*
 * Binds each visit to an item_common_visit_list row: creation time, creator avatar and name, team,
 * visit date range, read state and like state. The read and like indicators change text, colour
 * and left icon according to the bean's flags. Taps on the content area and on the like view are
 * forwarded to the adapter's item-child click listener, which the list activity handles.
 */
package com.belmetec.esp.depend.government.visit.list;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.belmetec.esp.depend.government.visit.model.result.VisitListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VisitListAdapter extends BaseQuickAdapter<VisitListVO.VisitBean, BaseViewHolder> {

    /**
     * The constructor is package-private, and its row layout comes from the common module's R
     * class.
     */
    VisitListAdapter() {
        super(R.layout.item_common_visit_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitListVO.VisitBean item) {

        helper.setText(R.id.tv_create_date, item.getCreateTime());
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_header), item.getCreateByHeadUrl());
        helper.setText(R.id.tv_name, item.getCreateByName() + "的联系服务");
        helper.setText(R.id.tv_firm, item.getInvestigationsTeamName());
        // Begin and end times are joined with "-" exactly as the bean returns them, with no date
        // formatting.
        helper.setText(R.id.tv_visit_date, item.getInvestigationsBeginTime() + "-" + item.getInvestigationsEndTime());

        TextView tvRead = helper.getView(R.id.tv_read);
        // A fully read visit shows fixed text in the accent colour. Otherwise the reader count is
        // shown in grey, with a different icon for zero readers than for one or more.
        if (item.isRead()) {
            tvRead.setText("全部已读");
            tvRead.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            tvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_base_read_logo_all), null, null, null);
        } else {
            tvRead.setText(item.getReadUserNumber() + "人已读");
            tvRead.setTextColor(ContextCompat.getColor(mContext, R.color.color909399));
            if (item.getReadUserNumber() == 0)
                tvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_base_read_logo_no_person), null, null, null);
            else
                tvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_base_read_logo_have_person), null, null, null);
        }

        TextView tvLike = helper.getView(R.id.tv_like);
        // Liked rows use the accent colour and blue icon, and the rest use grey. visitLikeSuccess
        // and onActivityResult redraw a row after flipping this flag.
        if (item.isLike()) {
            tvLike.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            tvLike.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_base_item_like_logo_blue), null, null, null);
        } else {
            tvLike.setTextColor(ContextCompat.getColor(mContext, R.color.color909399));
            tvLike.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_base_item_like_logo), null, null, null);
        }

        // Only these two child views report clicks. The activity treats layout_content as "open
        // detail" and any other id as a like tap.
        helper.addOnClickListener(R.id.layout_content)
                .addOnClickListener(R.id.tv_like);
    }
}
