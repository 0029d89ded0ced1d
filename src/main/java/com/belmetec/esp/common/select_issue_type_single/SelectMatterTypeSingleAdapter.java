/*
 * Binds one matter type per row. The icon is loaded through FrescoUtil, the name is used as the
 * title, and the description goes into a ReadMoreTextView that also gets the name as its title.
 * The check icon is chosen from isCheck, which the activity sets for the earlier choice.
 */
package com.belmetec.esp.common.select_issue_type_single;

import android.widget.ImageView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.ReadMoreTextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 选择问题类型适配器（单选）
 */

public class SelectMatterTypeSingleAdapter extends BaseQuickAdapter<MatterTypeData, BaseViewHolder> {

    public SelectMatterTypeSingleAdapter() {
        super(R.layout.esp_item_select_issue_type_single);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatterTypeData item) {
        SimpleDraweeView ivLogo = helper.getView(R.id.img_logo);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ReadMoreTextView tvDesc = helper.getView(R.id.tv_desc);
        ImageView ivCheck = helper.getView(R.id.img_check);

        FrescoUtil.loadImage(ivLogo,item.getProblemIcon());
        tvTitle.setText(item.getProblemName());
        tvDesc.setText(item.getProblemDesc() == null?"":item.getProblemDesc());
        tvDesc.setTitle(item.getProblemName());
        if (item.isCheck()) {
            ivCheck.setImageResource(R.drawable.base_ic_select_single_check);
        } else {
            ivCheck.setImageResource(R.drawable.base_ic_select_single_uncheck);
        }
        // Registers layout_check for child clicks; this is the only view whose taps reach the
        // activity's item-child-click listener and return a result.
        helper.addOnClickListener(R.id.layout_check);
    }
}
