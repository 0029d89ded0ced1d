/*
 * Lists modules that have pending items as one stacked card, each row showing an icon, a title and
 * a pending badge. Each row's background is chosen from its position and the data size, so the
 * first and last rows form the ends of the card.
 */
package com.brarerix.esp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.WaitHandleModule;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @description: 工作台
 */
public class WorkTodoListAdapter extends BaseQuickAdapter<WaitHandleModule.RecordsBeanX.RecordsBean, BaseViewHolder> {
    public WorkTodoListAdapter(List<WaitHandleModule.RecordsBeanX.RecordsBean> datas) {
        super(R.layout.app_item_todo_list_new, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitHandleModule.RecordsBeanX.RecordsBean item) {

        DragBadgeView badgeView = helper.getView(R.id.draweeView_num);
        badgeView.setDragEnable(false);
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_work_icon), item.getModuleIconUrl());
        helper.setText(R.id.tv_title, item.getModuleName());
        // A positive count shows the badge with that number; zero or below hides only the badge.
        // The icon and title always stay visible.
        helper.setGone(R.id.draweeView_num, item.getBacklogNum() > 0);
        if (item.getBacklogNum() > 0) {
            badgeView.setText(String.valueOf(item.getBacklogNum()));
        }

        // A single row gets the standalone background. Otherwise row 0 gets the top drawable, the
        // last row gets the bottom drawable and the rest get the middle one; with 3 items that
        // gives top, middle, bottom. Because the choice reads mData.size(), rows must be bound
        // again after items are added or removed so the ends stay correct.
        if(mData.size()==1){
            helper.itemView.setBackgroundResource(R.drawable.bg_open_upcoming);
        }else {
            if (helper.getAdapterPosition() == 0) {
                helper.itemView.setBackgroundResource(R.drawable.bg_work_list_top);
            } else if (helper.getAdapterPosition() == mData.size() - 1) {
                helper.itemView.setBackgroundResource(R.drawable.bg_work_list_bottom);
            } else {
                helper.itemView.setBackgroundResource(R.drawable.bg_work_list_middle);
            }
        }
    }
}
