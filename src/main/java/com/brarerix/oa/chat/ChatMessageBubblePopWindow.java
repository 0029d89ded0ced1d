/*
 * Shows a small popup over a chat message offering copy and recall, and reports which option was
 * tapped by its view id. The constructor finds both options and their shared divider. The two
 * setters only hide options, so an option hidden once stays hidden for the life of the popup.
 */
package com.brarerix.oa.chat;

import android.content.Context;
import android.view.View;

import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.oa.OnBubbleClickListener;
import com.brarerix.oa.R;

public class ChatMessageBubblePopWindow extends BasePopWindow implements View.OnClickListener {
    private Context mContext;
    private OnBubbleClickListener listener;
    private NoDoubleClickTextView mTvCopy;
    private NoDoubleClickTextView mTvRecall;
    private View mViewCopyRecall;

    /**
     * 底部气泡的高度
     */
    private int popHeight = 42;

    public void setCopyTextGone(boolean isShowCopyText) {

        // Passing true does nothing; hiding either option also hides the divider between them.
        if (!isShowCopyText) {
            mTvCopy.setVisibility(View.GONE);
            mViewCopyRecall.setVisibility(View.GONE);
        }
    }
    public void setRecallTextGone(boolean isRecallMsg) {

        if (!isRecallMsg) {
            mTvRecall.setVisibility(View.GONE);
            mViewCopyRecall.setVisibility(View.GONE);
        }
    }
    public ChatMessageBubblePopWindow(Context context, OnBubbleClickListener listener) {
        super(context, R.layout.popwindow_chat_item_message_bubble);
        this.mContext = context;
        this.listener = listener;
        mTvCopy = (NoDoubleClickTextView) contentView.findViewById(R.id.tv_copy);
        mViewCopyRecall = contentView.findViewById(R.id.view_copy_recall);
        mTvRecall = (NoDoubleClickTextView) contentView.findViewById(R.id.tv_recall);
        setHeight(DensityUtils.dpToPx(context, popHeight));
        setOutsideTouchable(true);

        mTvCopy.setOnClickListener(this);
        mTvRecall.setOnClickListener(this);

    }

    /**
     * 获取高度
     */
    public int getContentHeight() {
        return DensityUtils.dpToPx(mContext, popHeight);
    }

    /**
     * 获取宽度
     */
    public int getContentWidth() {
        // The width of 95 is only reported to callers placing the popup; the window's own width is
        // not set here.
        return DensityUtils.dpToPx(mContext, 95.0F);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before forwarding, so the listener runs with the popup already closed.
        dismiss();
        listener.onBubbleClick(v.getId());
    }
}
