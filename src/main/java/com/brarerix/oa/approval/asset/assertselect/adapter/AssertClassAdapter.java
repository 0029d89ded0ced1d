/*
 * Binds asset class rows for the picker, showing each class name and giving the selected row a
 * white background.
 */
package com.brarerix.oa.approval.asset.assertselect.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.asset.assertselect.AssertClassBean;
import com.brarerix.oa.approval.asset.assertselect.SelectAssertActivity;

import java.util.List;

public class AssertClassAdapter extends BaseQuickAdapter<AssertClassBean, BaseViewHolder> {


    public AssertClassAdapter(List<AssertClassBean> data) {
        super(R.layout.oa_select_calss_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssertClassBean item) {
        // The selected index lives in SelectAssertActivity's static field; rows rebind only when
        // the activity calls notifyDataSetChanged after changing it.
        if (SelectAssertActivity.getmCLassPosition() == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundColor(Color.WHITE);
        } else {
            // 0 is fully transparent, which clears the white from a recycled row that was selected
            // before.
            helper.itemView.setBackgroundColor(0);
        }
        helper.setText(R.id.tv_assert_class_item, item.getAssetClassName());
    }
}
