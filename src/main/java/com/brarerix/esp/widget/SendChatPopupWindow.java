/*
 * Popup that shows a list of chat modes, each as a name and an icon. initView builds the list and
 * its adapter, and setData fills it. A click on an item reports that item's name and position and
 * then dismisses the popup. A click on the parent layout also dismisses it.
 */
package com.brarerix.esp.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BasePopupWindow;
import com.brarerix.esp.R;
import com.brarerix.oa.model.request.group.ChatMode;

import java.util.List;

public class SendChatPopupWindow extends BasePopupWindow implements View.OnClickListener {


    private ConstraintLayout constraintLayout;
    private RecyclerView recyclerView;
    /**
     * Created in initView, so setData and setOnItemClickListener need initView to have run first
     * or they throw NullPointerException.
     */
    private SendChatAdapter mAdapter;

    public SendChatPopupWindow(Context context, View view) {
        super(context, R.layout.popup_send_chat, view);
    }

    @Override
    protected void initView() {
        constraintLayout = (ConstraintLayout) contentView.findViewById(R.id.popup_send_chat_parent_layout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.popup_send_chat_recyclerView);
        BaseUtils.initRecyclerView(context,recyclerView);
        // Starts with no data, so rows appear only after setData.
        mAdapter = new SendChatAdapter(R.layout.item_popup_send_chat,null);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        constraintLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == constraintLayout.getId()){
            dismiss();
        }
    }

    /**
     * Replaces the shown list and returns this so calls can be chained.
     */
    public SendChatPopupWindow setData(List<ChatMode> chatModes){
        mAdapter.setNewData(chatModes);
        return this;
    }

    public SendChatPopupWindow setOnItemClickListener(OnItemClickListener onItemClickListener){
        // Reads the name from the adapter's current data at the clicked position, so it reflects
        // the list last passed to setData.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClickListener.onItemClick(mAdapter.getData().get(position).getImgName(),position);
            // Dismisses after the callback, so the listener runs while the popup is still showing.
            dismiss();
        });
        return this;
    }

    public interface OnItemClickListener{
        void onItemClick(String name,int position);
    }

    private class SendChatAdapter extends BaseQuickAdapter<ChatMode, BaseViewHolder> {

        public SendChatAdapter(int layoutResId, List<ChatMode> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatMode item) {
            helper.setText(R.id.popup_send_chat_tv,item.getImgName())
                    .setImageResource(R.id.popup_send_chat_ic,item.getImgId());
        }
    }
}
