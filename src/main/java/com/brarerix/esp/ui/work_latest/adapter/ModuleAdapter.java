/*
 * Fills one module tile with its title, an icon loaded through FrescoUtil from the module's URL,
 * and a badge holding the backlog count.
 */
package com.brarerix.esp.ui.work_latest.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.ModuleLoginModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class ModuleAdapter extends BaseQuickAdapter<ModuleLoginModel.ModuleBean, BaseViewHolder> {
    public ModuleAdapter() {
        super(R.layout.app_item_work_latest_module);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleLoginModel.ModuleBean item) {
        DragBadgeView drawee_num = helper.getView(R.id.draweeView_num);
        SimpleDraweeView iv_work_icon = helper.getView(R.id.iv_work_icon);
        TextView tv_title = helper.getView(R.id.tv_title);
        // The badge shows only for a positive count. Zero or a negative count hides it with GONE,
        // so it takes no space in the tile.
        if(item.getBacklogNum() > 0){
            drawee_num.setVisibility(View.VISIBLE);
            drawee_num.setText(String.valueOf(item.getBacklogNum()));
        }else {
            drawee_num.setVisibility(View.GONE);
        }
        // Dragging is switched off on every bind, whether or not the badge is visible.
        drawee_num.setDragEnable(false);
        tv_title.setText(item.getModuleName());
        FrescoUtil.loadImage(iv_work_icon, item.getModuleIconUrl());
    }
}
