/*
 * Shows a horizontal strip of text options over a chat message and returns the tapped text to the
 * caller. The constructor builds the list and its click handler, and setTextList swaps in new
 * options later and remeasures the content. A tap dismisses the popup before the listener runs.
 */
package com.brarerix.oa.chat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.oa.R;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageBubblePopWindow2 extends BasePopWindow implements View.OnClickListener {
    private Context mContext;

    /**
     * 底部气泡的高度
     */
    private int popHeight = 42;

    private TextAdapter mTextAdapter;
    private List<String> textList = new ArrayList<>();
    private RecyclerView mRvText;

    /**
     * The adapter is given the same list reference, and the content is remeasured so its size
     * matches the new options.
     */
    public void setTextList(List<String> textList) {
        this.textList = textList;
        mTextAdapter.setNewData(textList);
        // Two zero measure specs mean unspecified, so the view reports its natural size for the
        // current items.
        contentView.measure(0, 0);
    }

    public ChatMessageBubblePopWindow2(Context context, OnClickTextListener listener) {
        super(context, R.layout.popwindow_chat_message_bubble);
        this.mContext = context;
        contentView.measure(0, 0);

        mRvText = (RecyclerView) contentView.findViewById(R.id.rv_text);

        // The width wraps the options while the height is fixed, so the strip grows sideways as
        // items are added.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(DensityUtils.dpToPx(context, popHeight));
        setOutsideTouchable(true);

        mTextAdapter = new TextAdapter();
        mTextAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            // The text is read from the adapter's data at tap time, so it follows the latest
            // setTextList.
            listener.onClickText(mTextAdapter.getData().get(position));
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvText.setLayoutManager(layoutManager);
        mRvText.setAdapter(mTextAdapter);
        mTextAdapter.setNewData(textList);
    }

    /**
     * 获取高度
     */
    public int getContentHeight() {
        return DensityUtils.dpToPx(mContext, popHeight);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface OnClickTextListener {
        void onClickText(String text);
    }

    private class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        TextAdapter() {
            super(R.layout.item_chat_message_bubble);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            // The vertical separator shows before every option except the first, so separators
            // fall only between neighbouring options.
            helper.setVisible(R.id.view_vertical, helper.getAdapterPosition() != 0);
            helper.setText(R.id.tv_text, item);

        }
    }
}
