/*
 * Shows a list of join options, each with a local image resource, a title and a divider line. The
 * divider appears only for items whose isShowLine is true.
 */
package com.brarerix.common.address.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.JoinModel;

import java.util.List;

/**
 * 加入适配器
 */
public class JoinAdapter extends BaseQuickAdapter<JoinModel, BaseViewHolder> {

    public JoinAdapter(List<JoinModel> data) {
        super(R.layout.common_item_join_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinModel item) {
        helper.setImageResource(R.id.img_head, item.getImgId())
                .setVisible(R.id.view, item.isShowLine())
                .setText(R.id.tv_title, item.getTitle());
    }
}
