/*
 * A pop-up window that lists modules with their backlog counts and reports which one the user
 * picks. The owner creates it with a listener, fills it through setModuleList, and shows it
 * through the BasePopWindow API. Choosing an item closes the window and then passes that module to
 * the listener. Tapping the window's own content area closes it without a callback. The inner
 * adapter draws each row and picks a rounded background from the row's place in the list.
 */
package com.brarerix.esp.ui.service_fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.ModuleLoginModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 待办气泡消息
 */
public class WaitHandlePopWindow extends BasePopWindow implements BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener {
    /**
     * The context passed in, used to build the RecyclerView layout manager.
     */
    private Context mContext;
    private WaitHandlerAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Receives the chosen module; it is called only from onItemClick.
     */
    private OnClickWaitHandleListener mListener;

    public WaitHandlePopWindow(Context context, OnClickWaitHandleListener listener) {
        super(context, R.layout.app_work_latest_pop_wait_handle);
        mContext = context;
        mListener = listener;
        // Outside-touchable and focusable together let a tap outside the window close it.
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // contentView comes from the base class, inflated from the layout passed to super above.
        mRecyclerView = contentView.findViewById(R.id.recyclerView);
        mAdapter = new WaitHandlerAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        contentView.setOnClickListener(this);
        // Both dimensions wrap the list, so the window's size follows the number of rows.
        setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces the whole list; passing a new list re-renders every row and its background.
     */
    public void setModuleList(List<ModuleLoginModel.ModuleBean> moduleList) {
        mAdapter.setNewData(moduleList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The window is closed before the callback runs, so the listener can open another screen
        // without the pop-up still showing.
        dismiss();
        mListener.onClickWaitHandle(mAdapter.getData().get(position));
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface OnClickWaitHandleListener {
        void onClickWaitHandle(ModuleLoginModel.ModuleBean moduleBean);
    }

    public class WaitHandlerAdapter extends BaseQuickAdapter<ModuleLoginModel.ModuleBean, BaseViewHolder> {

        public WaitHandlerAdapter() {
            super(R.layout.app_item_todo_list_new);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModuleLoginModel.ModuleBean item) {
            // Each row's badge is made non-draggable here, since the same view is reused from row
            // to row.
            DragBadgeView dragBadgeView = helper.getView(R.id.draweeView_num);
            dragBadgeView.setDragEnable(false);
            SimpleDraweeView draweeView = helper.getView(R.id.iv_work_icon);
            FrescoUtil.loadImage(draweeView, item.getModuleIconUrl());
            helper.setText(R.id.tv_title, item.getModuleName());
            // In this adapter library, setGone(id, true) makes the view visible and false makes it
            // gone. So a positive backlog shows the badge, icon and title with the count, while
            // zero or less hides all three.
            if (item.getBacklogNum() > 0) {
                helper.setGone(R.id.draweeView_num, true);
                helper.setGone(R.id.iv_work_icon, true);
                helper.setGone(R.id.tv_title, true);
                dragBadgeView.setText(String.valueOf(item.getBacklogNum()));
            } else {
                helper.setGone(R.id.draweeView_num, false);
                helper.setGone(R.id.iv_work_icon, false);
                helper.setGone(R.id.tv_title, false);

            }
            // A single row gets a standalone background. Otherwise the first row gets the top
            // style, the last the bottom style and the rest the middle style; with three rows,
            // positions 0, 1 and 2 get top, middle and bottom.
            if (mData.size() == 1) {
                helper.itemView.setBackgroundResource(R.drawable.bg_open_upcoming);
            } else {
                if (helper.getAdapterPosition() == 0) {
                    helper.itemView.setBackgroundResource(R.drawable.bg_work_list_top);
                } else if (helper.getAdapterPosition() == (mData.size() - 1)) {
                    helper.itemView.setBackgroundResource(R.drawable.bg_work_list_bottom);
                } else {
                    helper.itemView.setBackgroundResource(R.drawable.bg_work_list_middle);
                }
            }
        }
    }
}
