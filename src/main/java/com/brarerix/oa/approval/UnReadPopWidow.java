/*
 * Two-option popup in which each tap marks the chosen option as selected, dismisses the window and
 * then reports the choice. The selection lives only in the two TextViews' selected flags, so
 * reopening the same instance shows the last choice.
 */
package com.brarerix.oa.approval;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarerix.oa.R;

/**
 * “抄送我”页签的阅读状态弹窗：全部 / 未读。选中后回调并关闭。
 */
public class UnReadPopWidow extends PopupWindow {

    public interface OnReadStateSelectListener {
        /**
         * @param isAll true 为全部，false 为仅未读
         */
        void onSelect(boolean isAll);
    }

    private TextView mTvAll;
    private TextView mTvUnread;

    public UnReadPopWidow(Context context, OnReadStateSelectListener listener) {
        super(context);
        // The layout is inflated with a null root, so its root layout params are ignored; the size
        // is set explicitly afterwards.
        View contentView = LayoutInflater.from(context).inflate(R.layout.oa_approval_pop_read_state, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touchability lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        mTvAll = contentView.findViewById(R.id.tv_read_state_all);
        mTvUnread = contentView.findViewById(R.id.tv_read_state_unread);
        // The initial state, before any choice is made.
        mTvAll.setSelected(true);
        mTvAll.setOnClickListener(v -> select(true, listener));
        mTvUnread.setOnClickListener(v -> select(false, listener));
    }

    private void select(boolean isAll, OnReadStateSelectListener listener) {
        mTvAll.setSelected(isAll);
        mTvUnread.setSelected(!isAll);
        // The popup is dismissed before the callback, so the listener already sees it closed.
        dismiss();
        if (listener != null) {
            listener.onSelect(isAll);
        }
    }
}
