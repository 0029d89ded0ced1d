/*
 * Renders a two-level expandable list on top of BaseMultiItemQuickAdapter, where parent rows are
 * ModuleTreeListBean entries and child rows are their ChildrenBean entries, both held in the same
 * flat data list. The constructor maps each item type to its own layout, and convert branches on
 * the holder's view type to cast the item and fill that layout. Tapping a parent calls the
 * library's expand or collapse at its current position, which changes the flat list and rebinds
 * rows so the arrow icon follows the bean's expanded flag; tapping a child only shows a toast.
 */
package com.brarerix.common.marketnew.configure.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.configure.mockbean.ModuleTreeListBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class ConfigAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type values that items must report from getItemType so convert picks the matching cast;
     * any other value matches no case and leaves the row unbound.
     */
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILDREN = 1;

    public ConfigAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_PARENT, R.layout.config_rv_parent_item);
        addItemType(TYPE_CHILDREN, R.layout.config_rv_child_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_PARENT:
                ModuleTreeListBean bean = (ModuleTreeListBean) item;
                helper.setText(R.id.tv_item_centers_module_parent_title, bean.getMenuName());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.icon), ((ModuleTreeListBean) item).getIcon());
                if (bean.isExpanded()) {
                    helper.setImageResource(R.id.iv_item_centers_module_parent_arrow,
                            R.drawable.icon_arrow_down_2);
                } else {
                    helper.setImageResource(R.id.iv_item_centers_module_parent_arrow,
                            R.drawable.icon_arrow_down_1);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at bind time,
                        // because expanding or collapsing other parents shifts the rows below
                        // them.
                        int pos = helper.getAdapterPosition();
                        if (bean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_CHILDREN:
                ModuleTreeListBean.ChildrenBean childrenBean = (ModuleTreeListBean.ChildrenBean) item;
                helper.setText(R.id.tv_item_centers_model_name, childrenBean.getMenuName());
                helper.setText(R.id.tv_item_centers_model_desc, childrenBean.getDescription());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_item_centers_model), childrenBean.getMiniatureIcon());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(helper.getAdapterPosition() + "条目被点击了");
                    }
                });
                break;
        }
    }

}
