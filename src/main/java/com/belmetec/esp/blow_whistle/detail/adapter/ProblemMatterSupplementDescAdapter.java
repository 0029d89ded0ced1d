/*
 * Binds each supplementary-note entry of a matter into one list row, showing the author's avatar,
 * name, role, creation time and note text. The avatar is registered as a child click target, so
 * taps on it reach the owner's item-child click listener rather than the row's item click. The
 * divider is shown on every row except the last.
 */
package com.belmetec.esp.blow_whistle.detail.adapter;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 事项详情，补充说明适配器
 */
public class ProblemMatterSupplementDescAdapter extends BaseQuickAdapter<ProblemMatterDetailBean.MatterSupplementDescBean,BaseViewHolder> {


    public ProblemMatterSupplementDescAdapter() {
        super(R.layout.esp_item_matter_supplement_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemMatterDetailBean.MatterSupplementDescBean item) {
        SimpleDraweeView sdvUserHead = helper.getView(R.id.iv_user_head);
        FrescoUtil.loadImage(sdvUserHead,item.getUserHeadUrl());
        helper.setText(R.id.tv_user_name, BaseUtils.getText(item.getUserName()));
        helper.setText(R.id.tv_user_department, BaseUtils.getText(item.getRoleName()));
        helper.setText(R.id.tv_date,item.getCreateTime());
        helper.setText(R.id.tv_content,item.getRemark());
        helper.addOnClickListener(R.id.iv_user_head);
        // The divider hides only when this row is the final item. With 3 items, positions 0 and 1
        // show it, and at position 2 the check 2 != 3-1 is false, so it is hidden.
        helper.setVisible(R.id.view_line,helper.getAdapterPosition()!=getData().size()-1);
    }
}
