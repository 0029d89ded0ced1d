/*
 * Binds each operation entry into an icon-and-label row, setting the image from the entry's
 * drawable resource id and the label from its name. The adapter keeps no state of its own.
 */
package com.brarerix.hrm.recruitment_management.Interview_management;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.ResumeOperationVO;

public class ResumeOperationAdapter extends BaseQuickAdapter<ResumeOperationVO, BaseViewHolder> {
    public ResumeOperationAdapter() {
        super(R.layout.item_resume_operation);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeOperationVO item) {
        ImageView image = helper.getView(R.id.image);
        image.setImageResource(item.getRes());
        helper.setText(R.id.text, item.getName());
    }
}
