/*
 * Binds each follow-up type label to a row of item_new_follow_up, setting its text, an icon chosen
 * by the label and whether a divider line shows.
 */
package com.brarerix.oa.schedule.new_follow_up;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;

import java.util.List;

public class FollowUpAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FollowUpAdapter(List<String> data) {
        super(R.layout.item_new_follow_up, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String item) {
        viewHolder.setText(R.id.tv_name, item);

        // With BaseViewHolder, setGone(id, true) makes the view visible and false makes it GONE.
        // So every row but the last shows view_line. With 3 labels, positions 0 and 1 pass 1<3 and
        // 2<3 and show it, while position 2 fails 3<3 and hides it.
        int adapterPosition = viewHolder.getAdapterPosition();
        int size = mData.size();
        if (adapterPosition + 1 < size) {
            viewHolder.setGone(R.id.view_line, true);
        } else {
            viewHolder.setGone(R.id.view_line, false);
        }
        // A label with no case leaves the ImageView as the layout or a recycled row last set it.
        switch (item) {
            case "客户跟进":
                viewHolder.setImageResource(R.id.iv, R.drawable.ic_follow_up_customer);
                break;
            case "商机跟进":
                viewHolder.setImageResource(R.id.iv, R.drawable.ic_follow_up_chance);
                break;
            case "线索跟进":
                viewHolder.setImageResource(R.id.iv, R.drawable.ic_follow_up_thread);
                break;
            case "订单跟进":
                viewHolder.setImageResource(R.id.iv, R.drawable.ic_follow_up_order);
                break;
            case "联系人跟进":
                viewHolder.setImageResource(R.id.iv, R.drawable.ic_follow_up_contact);
                break;

            default:
                break;
        }
    }
}
