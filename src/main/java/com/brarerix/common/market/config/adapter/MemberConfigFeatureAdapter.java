/*
 * Lists feature-authorization groups. Each row shows a group's menu name and fills a nested list
 * with that group's children through MemberConfigFeatureSubAdapter.
 */
package com.brarerix.common.market.config.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.ModuleChildEntity;
import com.brarerix.common.market.entity.ModuleEntity;
import com.brarerix.common.market.widget.NestedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 功能授权数据
 */
public class MemberConfigFeatureAdapter extends BaseQuickAdapter<ModuleEntity, BaseViewHolder> {

    /**
     * Holds the same list reference the base adapter was given.
     */
    private List<ModuleEntity> mList;

    public MemberConfigFeatureAdapter(List<ModuleEntity> childEntityList) {
        super(R.layout.common_item_member_config_feature, childEntityList);
        this.mList = childEntityList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleEntity item) {
        helper.setText(R.id.tv_common_item_config_member_sub_title, item.getMenuName());

        NestedListView listView = helper.getView(R.id.nlv_common_config_member_feature);
        List<ModuleChildEntity> children = item.getChildren();
        // A null children list is replaced by an empty one because the sub adapter calls size() on
        // its list and would throw on null.
        if (children == null) {
            children = new ArrayList<>();
        }
        // A fresh sub adapter is set on every bind, replacing whatever a recycled row's nested
        // list showed before.
        listView.setAdapter(new MemberConfigFeatureSubAdapter(mContext, children));
    }
}
