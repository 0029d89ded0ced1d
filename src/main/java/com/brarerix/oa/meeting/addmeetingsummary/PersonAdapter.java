/*
 * Shows chosen members in at most six visible cells: the first five show avatar and name, the
 * sixth shows a count of people, and any later cell is hidden. The final list item is an
 * add-member entry. Tapping a delete icon removes that member from the adapter's list and redraws
 * every cell.
 */
package com.brarerix.oa.meeting.addmeetingsummary;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PersonAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {
    public PersonAdapter(final List<OrganizationMember> data) {
        super(R.layout.oa_announce_item_add_receceiver, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrganizationMember item) {
        final SimpleDraweeView imgLog = helper.getView(R.id.draweeView);
        final ImageView imgDel = helper.getView(R.id.img_delete);
        if(helper.getAdapterPosition()<5){
            helper.setGone(R.id.tv_more,false);
            helper.setGone(R.id.draweeView,true);
            helper.setGone(R.id.tv_name,true);
            // The final list item is drawn as the add button with no delete icon, but only when it
            // falls within the first five positions.
            if(helper.getAdapterPosition()!=getData().size()-1){
                helper.setGone(R.id.img_delete,true);
                FrescoUtil.loadImage(imgLog, item.getUserHeadUrl());
            }else{
                //邀请成员
                helper.setGone(R.id.img_delete,false);
                imgLog.setImageResource(R.drawable.ic_approval_add_approval);
            }
            helper.setText(R.id.tv_name,item.getUserName());
        }else if (helper.getAdapterPosition()==5){
            //参与者
            helper.setGone(R.id.draweeView,true);
            imgLog.setImageResource(R.drawable.shape_announce_receiver_more);
            helper.setGone(R.id.tv_more,true);
            helper.setGone(R.id.tv_name,true);
            // Counts every item except the final add entry; for example, eight items give 7 with
            // the unit suffix, while positions 6 and 7 stay hidden.
            helper.setText(R.id.tv_more,getData().size()-1+"人");
            helper.setText(R.id.tv_name,"更多");
            helper.setGone(R.id.img_delete,false);
        }else{
            helper.setGone(R.id.draweeView,false);
            helper.setGone(R.id.tv_more,false);
            helper.setGone(R.id.tv_name,false);
            helper.setGone(R.id.img_delete,false);
        }
        imgDel.setOnClickListener(v->{
            int position = helper.getAdapterPosition();
            // A negative position means the holder is no longer bound to a row, so nothing is
            // removed.
            if (position < 0) {
                return;
            }
            mData.remove(position);
            notifyDataSetChanged();
        });
    }
}
