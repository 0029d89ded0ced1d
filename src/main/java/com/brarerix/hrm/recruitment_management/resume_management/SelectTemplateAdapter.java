/*
 * Renders each template row with its name and a checked or unchecked icon taken from the item's
 * isChecked flag, which the picker activity toggles before it notifies the adapter.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.OfferTemplateVO;

public class SelectTemplateAdapter extends BaseQuickAdapter<OfferTemplateVO, BaseViewHolder> {
    public SelectTemplateAdapter() {
        super(R.layout.item_seclect_template);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfferTemplateVO item) {
        ImageView image=helper.getView(R.id.image);
        if(item.isChecked()){
            image.setBackgroundResource(R.drawable.ic_blue_checked);
        }else {
            image.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
        helper.setText(R.id.text,item.getName());
    }
}
