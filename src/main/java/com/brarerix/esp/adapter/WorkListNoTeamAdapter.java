/*
 * Fills a four-column grid of fixed work entries, each with a name and a local drawable. Positions
 * below 11 show their own entry, position 11 becomes a fixed "more" cell, and later positions are
 * bound but hidden, so at most twelve cells are visible. Both views are made visible first on
 * every bind, so a recycled cell that was hidden comes back.
 */
package com.brarerix.esp.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.model.WorkListModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @description: 无父组织
 */
public class WorkListNoTeamAdapter extends BaseQuickAdapter<WorkListModel, BaseViewHolder> {
    public WorkListNoTeamAdapter(List<WorkListModel> data) {
        super(R.layout.app_item_work_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListModel item) {
        // The padding is set before anything else, because it depends only on the position and the
        // data size.
        setPadding(helper);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_work_icon);
        TextView textView = helper.getView(R.id.tv_title);
        textView.setVisibility(View.VISIBLE);
        simpleDraweeView.setVisibility(View.VISIBLE);
        if (helper.getAdapterPosition() < 11) {
            textView.setText(item.getName());
            simpleDraweeView.setImageResource(item.getResId());
        }else if(helper.getAdapterPosition() == 11) {
            item.setName("更多");
            item.setResId(R.drawable.ic_work_list_more);
            textView.setText(item.getName());
            simpleDraweeView.setImageResource(item.getResId());
        } else {
            textView.setText(item.getName());
            simpleDraweeView.setImageResource(item.getResId());
            textView.setVisibility(View.GONE);
            simpleDraweeView.setVisibility(View.GONE);
        }
    }

    /**
     * Thickens the outer edges of a four-column grid: the first row gets top 2, column 0 gets left
     * 2, column 3 gets right 2 and the last four positions get bottom 2, and every other side gets
     * 1. With 10 items, position 0 gets left 2 and top 2, position 3 gets right 2, and positions 6
     * to 9 get bottom 2 because each is at least 10 - 4.
     */
    private void setPadding(BaseViewHolder holder) {
        int top=holder.getAdapterPosition()<4?2:1;
        int left=holder.getAdapterPosition()%4==0?2:1;
        int right=(holder.getAdapterPosition()+1)%4==0?2:1;
        int bottom=holder.getAdapterPosition()>=mData.size()-4?2:1;
        holder.itemView.setPadding(left,top,right,bottom);
    }
}
