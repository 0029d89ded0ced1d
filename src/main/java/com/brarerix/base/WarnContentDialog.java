/*
 * A confirm-style dialog configured through chained setters. BaseDialog inflates the layout in the
 * constructor, so each setter changes its view at once and returns this; setters work in any
 * order, before or after show. Both buttons share one click handler, which dismisses first and
 * then calls the listener stored for that button, if any. An empty button text hides that button,
 * and hiding the left one also hides the divider between the two.
 */
package com.brarerix.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;

/**
 * Warning dialog with a title, a scrollable content text and up to two buttons. Any click on a
 * button dismisses it before its listener runs.
 */
public class WarnContentDialog extends BaseDialog implements View.OnClickListener {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final ScrollView svContent;
    private final NoDoubleClickTextView tvCancel;
    private final NoDoubleClickTextView tvSure;
    private final View divider;
    private OnCancelClickListener cancelListener;
    private OnSureClickListener sureListener;

    /**
     * Both buttons route to onClick, which tells them apart by view id.
     */
    public WarnContentDialog(Context context) {
        super(context, R.layout.base_dialog_warn_content);
        tvTitle = findViewById(R.id.base_dialog_warn_content_title);
        tvContent = findViewById(R.id.base_dialog_warn_content_text);
        svContent = findViewById(R.id.base_dialog_warn_content_scroll);
        tvCancel = findViewById(R.id.base_dialog_warn_content_cancel);
        tvSure = findViewById(R.id.base_dialog_warn_content_sure);
        divider = findViewById(R.id.base_dialog_warn_content_divider);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * 设置标题
     */
    public WarnContentDialog setTitle(String title) {
        tvTitle.setText(title);
        // An empty or null title hides the title row instead of leaving a blank gap.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public WarnContentDialog setTitleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    /**
     * 设置内容文本
     */
    public WarnContentDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * Fixes the height of the content area, in dp; longer text scrolls inside it.
     */
    public WarnContentDialog setContentHeight(int height) {
        // Keeps the scroll view's existing params and replaces only their height.
        ViewGroup.LayoutParams params = svContent.getLayoutParams();
        // applyDimension turns dp into pixels. For example, 200 dp on a density 3.0 screen gives
        // 600 px, and the cast drops any fraction.
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                getContext().getResources().getDisplayMetrics());
        svContent.setLayoutParams(params);
        return this;
    }

    /**
     * 设置左边文本信息、监听器；文本为空时隐藏左侧按钮
     */
    public WarnContentDialog leftText(String text, OnCancelClickListener listener) {
        // Hiding the left button also drops the divider so a lone right button has no separator. A
        // listener stored earlier is kept but cannot fire while the button is gone.
        if (TextUtils.isEmpty(text)) {
            tvCancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tvCancel.setText(text);
            // The listener is replaced only when the text is non-empty; passing null here clears
            // an earlier one.
            this.cancelListener = listener;
        }
        return this;
    }

    /**
     * 设置右边文本信息、监听器；文本为空时隐藏右侧按钮
     */
    public WarnContentDialog rightText(String text, OnSureClickListener listener) {
        // Unlike leftText, hiding the right button leaves the divider visible.
        if (TextUtils.isEmpty(text)) {
            tvSure.setVisibility(View.GONE);
        } else {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(text);
            this.sureListener = listener;
        }
        return this;
    }

    public WarnContentDialog setRightColor(int color) {
        tvSure.setTextColor(color);
        return this;
    }

    /**
     * 只显示一个按钮
     */
    public WarnContentDialog showSingle() {
        // Has the same effect as leftText with empty text, but keeps the left button's text and
        // listener.
        tvCancel.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Closing first means a listener that opens another dialog or finishes the screen runs
        // after this one is already gone.
        dismiss();
        if (v.getId() == tvCancel.getId()) {
            // A button shown without a listener only closes the dialog.
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (v.getId() == tvSure.getId()) {
            if (sureListener != null) {
                sureListener.onRightClick();
            }
        }
    }

    /**
     * 左侧点击监听器
     */
    public interface OnCancelClickListener {
        void onLeftClick();
    }

    /**
     * 右侧点击监听器
     */
    public interface OnSureClickListener {
        void onRightClick();
    }
}
