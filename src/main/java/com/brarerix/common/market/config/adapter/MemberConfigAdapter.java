/*
 * Renders a sectioned grid of member configuration options: header entries show a section title
 * and content entries show one option. Each content cell shows its option's name and reports
 * clicks, with the whole section entry, to an optional listener. Colour and background follow the
 * option's select flag. The adapter never changes that flag itself, so whoever handles the click
 * must update the data and refresh the adapter for the highlight to move.
 */
package com.brarerix.common.market.config.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.MemberConfigItem;
import com.brarerix.common.market.entity.MemberConfigParent;

import java.util.List;

public class MemberConfigAdapter extends BaseSectionQuickAdapter<MemberConfigParent, BaseViewHolder> {

    private OnConfigItemClickListener onConfigItemClickListener;

    /**
     * Uses the default content and header layouts. Any layout passed to the other constructor must
     * contain the view ids looked up in convert and convertHead.
     */
    public MemberConfigAdapter(List<MemberConfigParent> data) {
        this(R.layout.common_member_config_content_layout, R.layout.common_member_config_header_layout, data);
    }

    public MemberConfigAdapter(int layoutResId, int headerLayoutResId, List<MemberConfigParent> data) {
        super(layoutResId, headerLayoutResId, data);
    }


    /**
     * Header entries only set the section title; they carry no click handling or selection
     * styling.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, MemberConfigParent item) {
        TextView headTextView = helper.getView(R.id.tv_common_member_config_head_title);
        headTextView.setText(item.getTitle());
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberConfigParent item) {
        final TextView tvDesc = helper.getView(R.id.tv_common_member_config_content_val);
        // A new click listener is attached on every bind, so a recycled cell always reports the
        // item it currently shows. The listener field is read at click time, so setting it after
        // binding still takes effect.
        tvDesc.setOnClickListener(v -> {
            if (onConfigItemClickListener != null) {
                onConfigItemClickListener.onItemClick(item);
            }
        });
        // For content entries the option is in item.t. A null option gets empty text and normal
        // styling before returning, so no text or highlight from a recycled cell stays visible.
        MemberConfigItem config = item.t;
        if (config == null) {
            tvDesc.setText("");
            tvDesc.setTextColor(mContext.getResources().getColor(R.color.color909399));
            tvDesc.setBackgroundResource(R.drawable.shape_common_member_grid_item_normal);
            return;
        }
        tvDesc.setText(config.getName());
        // 是否选中
        boolean isSelect = config.isSelect();
        // Both branches set colour and background, so a recycled cell never keeps the previous
        // item's highlight.
        if (isSelect) {
            tvDesc.setTextColor(mContext.getResources().getColor(R.color.colorFF5E46));
            tvDesc.setBackgroundResource(R.drawable.shape_common_member_grid_item_select);
        } else {
            tvDesc.setTextColor(mContext.getResources().getColor(R.color.color909399));
            tvDesc.setBackgroundResource(R.drawable.shape_common_member_grid_item_normal);
        }
    }

    public void setOnConfigItemClickListener(OnConfigItemClickListener onConfigItemClickListener) {
        this.onConfigItemClickListener = onConfigItemClickListener;
    }

    /**
     * Receives the tapped section entry, whose t holds the option, or null for an empty cell.
     */
    public interface OnConfigItemClickListener {
        void onItemClick(MemberConfigParent item);
    }

}
