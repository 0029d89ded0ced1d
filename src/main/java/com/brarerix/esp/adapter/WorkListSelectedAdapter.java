/*
 * Shows the user's chosen modules in a draggable four-column grid, each with an icon, a name and a
 * remove button. A tap on the remove button goes to the listener registered through
 * setOnEditClickListener, together with the item and its current position. The listener must be
 * registered before the user can tap.
 */
package com.brarerix.esp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.ModuleLoginModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @description: 选择的应用
 */
public class WorkListSelectedAdapter extends BaseItemDraggableAdapter<ModuleLoginModel.ModuleBean, BaseViewHolder> {

    /**
     * Receives the remove taps. It is set only through setOnEditClickListener.
     */
    private OnEditClickListener onEditClickListener;

    public WorkListSelectedAdapter(List<ModuleLoginModel.ModuleBean> datas) {
        super(R.layout.app_item_edit_application_have, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleLoginModel.ModuleBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_application_icon);
        // Only items with status 0 get their icon, title and click handler bound here.
        if(item.getStatusView()==0) {
            FrescoUtil.loadImage(simpleDraweeView, item.getModuleIconUrl());
            helper.setText(R.id.tv_edit_application_title, item.getModuleName());
            ImageView imageView=helper.getView(R.id.img_remove);
            imageView.setOnClickListener(view -> {
                // The position is read when the tap happens, not when the item is bound, so it
                // reflects any moves made by dragging since then.
                onEditClickListener.editItemClick(item,helper.getAdapterPosition());

            });
        }
        // Applies the same outer-edge padding as the other four-column grids: top 2 for positions
        // 0 to 3, left or right 2 for the first or last column, and bottom 2 for the last four
        // positions.
        int top=helper.getAdapterPosition()<4?2:1;
        int left=helper.getAdapterPosition()%4==0?2:1;
        int right=(helper.getAdapterPosition()+1)%4==0?2:1;
        int bottom=helper.getAdapterPosition()>=mData.size()-4?2:1;
        helper.itemView.setPadding(left,top,right,bottom);
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener){
        this.onEditClickListener=onEditClickListener;
    }

    public interface OnEditClickListener{
        void editItemClick(ModuleLoginModel.ModuleBean moduleBean, int position);
    }
}
