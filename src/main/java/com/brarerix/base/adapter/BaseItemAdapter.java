/*
 * Binds a selectable list of dictionary names. Each item's checked flag decides the text colour,
 * the background and whether the check mark shows. Taps on the name go to the adapter's
 * child-click callback.
 */
package com.brarerix.base.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.model.TypeModel;

public class BaseItemAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public BaseItemAdapter() {
        super(R.layout.item_base);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        helper.setText(R.id.tv_name, item.getDictionaryName());
        // Only the name view is registered, so selection changes have to be handled in the
        // child-click callback.
        helper.addOnClickListener(R.id.tv_name);
        // Both branches set colour, background and the check mark, so a recycled row never keeps
        // another item's checked look.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.colorAccent));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.base_shape_f2f8ff_3);
            helper.setGone(R.id.iv_checked, true);
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color303133));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_f5_3);
            helper.setGone(R.id.iv_checked, false);
        }
    }
}
