/*
 * Shows each ProvinceModelBean by name in common_firm_province_item and marks the checked province
 * three ways.
 */
package com.brarerix.common.firm.firm_search;

import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

public class FirmProvinceAdapter extends BaseQuickAdapter<ProvinceModelBean, BaseViewHolder> {

    public FirmProvinceAdapter() {
        super(R.layout.common_firm_province_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceModelBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ConstraintLayout clItem = helper.getView(R.id.cl_item);
        View view = helper.getView(R.id.view);
        TextView tv_name = helper.getView(R.id.tv_name);
        // A checked province shows the indicator view, a bold name and a colorFB background. An
        // unchecked one hides the indicator and uses normal weight with colorF5. Every branch
        // resets all three properties, because any one left unset would carry over from a recycled
        // row.
        if (item.isChecked()){
            view.setVisibility(View.VISIBLE);
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            clItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFB));
        }else {
            view.setVisibility(View.GONE);
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            clItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorF5));
        }
    }
}
