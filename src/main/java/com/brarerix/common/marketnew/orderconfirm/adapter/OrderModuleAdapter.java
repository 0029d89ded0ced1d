/*
 * Two-level list adapter that maps each item's type to a row layout: TYPE_PARENT uses the parent
 * row layout and TYPE_CHILDREN the child row layout. convert switches on the holder's view type
 * but binds no data in any branch.
 */
package com.brarerix.common.marketnew.orderconfirm.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.common.R;

import java.util.List;

public class OrderModuleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * 父级条目类型
     */
    public static final int TYPE_PARENT = 0;
    /**
     * 子级条目类型
     */
    public static final int TYPE_CHILDREN = 1;

    public OrderModuleAdapter(List<MultiItemEntity> data) {
        super(data);
        // Both item types are registered here, so every row whose item reports 0 or 1 has a layout
        // to inflate.
        addItemType(TYPE_PARENT, R.layout.config_rv_parent_item);
        addItemType(TYPE_CHILDREN, R.layout.config_rv_child_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_PARENT:
                break;
            case TYPE_CHILDREN:
                break;
            default:
                break;
        }

    }
}
