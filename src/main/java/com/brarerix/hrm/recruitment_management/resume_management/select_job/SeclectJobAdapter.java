/*
 * Binds each job row to its name and to a checked or unchecked icon taken from the row's checked
 * flag; the activity changes those flags and calls notifyDataSetChanged to redraw.
 */
package com.brarerix.hrm.recruitment_management.resume_management.select_job;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.PositionManagerVO;

public class SeclectJobAdapter extends BaseQuickAdapter<PositionManagerVO.ListEntity, BaseViewHolder> {
    private int flag;

    public SeclectJobAdapter(int flag) {
        super(R.layout.item_seclect_job);
        this.flag = flag;
    }


    @Override
    protected void convert(BaseViewHolder helper, PositionManagerVO.ListEntity item) {

        ImageView imageview = helper.getView(R.id.imageview);
        helper.setText(R.id.tv_name, item.getName());
        // The icon is set from isChecked on every bind, so a recycled view never keeps a stale
        // mark.
        if (item.isChecked()) {
            imageview.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imageview.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }


    }
}
