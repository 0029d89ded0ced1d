/*
 * Shows a popup list of modules that have pending work. Tapping a row dismisses the popup, then
 * passes that row's ModuleBean to the listener given at construction. A tap on the content view
 * outside a row only dismisses. setModuleList replaces the rows. The inner adapter binds each
 * row's icon, title and backlog badge, and picks a background from the row's position in the list.
 */
package com.brarerix.esp.ui.work_latest.work_latest_fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.ModuleLoginModel.ModuleBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WaitHandlePopWindow extends BasePopWindow implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private WaitHandlerAdapter mAdapter;

    private Context mContext;

    private OnClickWaitHandleListener mListener;

    public WaitHandlePopWindow(Context context, OnClickWaitHandleListener listener) {
        super(context, R.layout.app_work_latest_pop_wait_handle);

        mContext = context;

        mListener = listener;

        // Being focusable and touchable outside lets a touch outside the popup close it.
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        // contentView is inherited from BasePopWindow and must already hold the inflated layout
        // once super returns.
        mRecyclerView = contentView.findViewById(R.id.recyclerView);

        mAdapter = new WaitHandlerAdapter();
        mAdapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        contentView.setOnClickListener(this);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dismisses before notifying, then looks up the row by position in the adapter's current
        // data.
        dismiss();
        mListener.onClickWaitHandle(mAdapter.getData().get(position));
    }


    public void setModuleList(List<ModuleBean> list){
        mAdapter.setNewData(list);
    }


    @Override
    public void onClick(View view) {
        dismiss();
    }

    public class  WaitHandlerAdapter extends BaseQuickAdapter<ModuleBean, BaseViewHolder>{

        public WaitHandlerAdapter(){
            super(R.layout.app_item_todo_list_new);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModuleBean item) {
            DragBadgeView dragBadgeView = helper.getView(R.id.draweeView_num);
            // Dragging is turned off, so the badge only displays the count.
            dragBadgeView.setDragEnable(false);
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_work_icon), item.getModuleIconUrl());
            helper.setText(R.id.tv_title, item.getModuleName());

            // BaseViewHolder.setGone(id, true) makes the view visible and false makes it GONE. A
            // module with backlog 3 shows its badge "3", icon and title, while a module with
            // backlog 0 hides all three.
            if(item.getBacklogNum() > 0){
                helper.setGone(R.id.draweeView_num,true);
                helper.setGone(R.id.iv_work_icon,true);
                helper.setGone(R.id.tv_title,true);
                dragBadgeView.setText(String.valueOf(item.getBacklogNum()));
            }else{
                helper.setGone(R.id.draweeView_num,false);
                helper.setGone(R.id.iv_work_icon,false);
                helper.setGone(R.id.tv_title,false);
            }

            // A single row gets one background. Otherwise the first row gets the top background,
            // the last the bottom, and the rest the middle; for three rows, positions 0, 1 and 2
            // get top, middle and bottom.
            if(mData.size() == 1) {
                helper.itemView.setBackgroundResource(R.drawable.bg_open_upcoming);
            }else{
                if(helper.getAdapterPosition() == 0){
                    helper.itemView.setBackgroundResource(R.drawable.bg_work_list_top);
                }else if(helper.getAdapterPosition() == mData.size()-1){
                    helper.itemView.setBackgroundResource(R.drawable.bg_work_list_bottom);
                }else{
                    helper.itemView.setBackgroundResource(R.drawable.bg_work_list_middle);
                }
            }
        }
    }


    /**
     * Receives the module whose row was tapped, after the popup has already been dismissed.
     */
    public interface OnClickWaitHandleListener {
        void onClickWaitHandle(ModuleBean module);
    }
}
