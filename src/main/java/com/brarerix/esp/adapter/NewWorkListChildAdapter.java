/*
 * Binds each module entry to a grid cell that holds an icon, a title and a badge with the module's
 * pending count. A module whose collection flag is null shows its own name and remote icon. A
 * non-null flag turns the cell into a toggle cell, which shows one of two fixed labels with a
 * matching local drawable. The adapter starts with an empty list, so the items must be supplied
 * later through the base adapter.
 */
package com.brarerix.esp.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.ModuleLoginModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * @description: 新的工作台
 */
public class NewWorkListChildAdapter extends BaseQuickAdapter<ModuleLoginModel.ModuleBean, BaseViewHolder> {
    public NewWorkListChildAdapter() {
        super(R.layout.app_item_new_work_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleLoginModel.ModuleBean item) {

        DragBadgeView badgeView = helper.getView(R.id.draweeView_num);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_work_icon);
        TextView textView=helper.getView(R.id.tv_title);

        // The badge is shown only for a positive count: a count of 3 shows "3". Zero or below
        // hides the badge with GONE, so it takes no space in the cell.
        if (item.getBacklogNum() > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(item.getBacklogNum()));
        } else {
            badgeView.setVisibility(View.GONE);
        }
        // 不拖动
        badgeView.setDragEnable(false);

        // Null marks an ordinary module; true and false choose between the two toggle cells,
        // whatever the module name is.
        if (item.getCollection() == null) {
            textView.setText(item.getModuleName());
            FrescoUtil.loadImage(simpleDraweeView,item.getModuleIconUrl());

        } else {
            if(item.getCollection()){
                textView.setText("收起");
                simpleDraweeView.setImageResource(R.drawable.ic_work_list_shouqi);
            }else {
                textView.setText("更多");
                simpleDraweeView.setImageResource(R.drawable.ic_work_list_more);
            }
        }
    }


}
