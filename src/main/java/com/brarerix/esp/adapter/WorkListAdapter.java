/*
 * Binds each module to a work-grid cell with an icon, a title and a pending-count badge. An
 * ordinary module shows its own name and remote icon. A module with a non-null collection flag
 * becomes a toggle cell with one of two fixed labels and matching local drawables. The list starts
 * empty and is filled through the base adapter.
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
 * @description: 工作台
 */
public class WorkListAdapter extends BaseQuickAdapter<ModuleLoginModel.ModuleBean, BaseViewHolder> {
    public WorkListAdapter() {
        super(R.layout.app_item_work_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleLoginModel.ModuleBean item) {

        DragBadgeView badgeView = helper.getView(R.id.draweeView_num);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_work_icon);
        TextView textView=helper.getView(R.id.tv_title);

        // A positive count makes the badge visible with that number, for example 7 shows "7". Zero
        // or below hides it with GONE.
        if (item.getBacklogNum() > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(item.getBacklogNum()));
        } else {
            badgeView.setVisibility(View.GONE);
        }
        // 不拖动
        badgeView.setDragEnable(false);

        // A null collection flag means the item is a real module, and its name and icon URL are
        // used.
        if (item.getCollection() == null) {
            textView.setText(item.getModuleName());
            FrescoUtil.loadImage(simpleDraweeView,item.getModuleIconUrl());

        } else {
            // True and false each pick a fixed label and drawable in place of the module's own
            // name and icon.
            if(item.getCollection()){
                textView.setText("收起");
                simpleDraweeView.setImageResource(R.drawable.ic_work_list_shouqi);
            }else {
                textView.setText("更多");
                simpleDraweeView.setImageResource(R.drawable.ic_work_list_more);
            }
        }
    }

    private void setPadding(BaseViewHolder holder) {
        int top=holder.getAdapterPosition()<5?2:1;
        int left=holder.getAdapterPosition()%5==0?2:1;
        int right=(holder.getAdapterPosition()+1)%5==0?2:1;
        int bottom=holder.getAdapterPosition()>=mData.size()-5?2:1;
        holder.itemView.setPadding(left,top,right,bottom);
    }
}
