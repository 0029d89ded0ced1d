/*
 * Wraps a NoDoubleClickButton inflated from a layout. The button takes its initial label from the
 * btn_tv_text attribute and forwards clicks to a no-argument listener, and both setters return
 * this so calls can be chained.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brarerix.base.R;

public class BaseBottomButton extends FrameLayout {

    private NoDoubleClickButton mBtn;
    private String mText;
    private OnClickListener mListener;

    public BaseBottomButton(Context context) {
        this(context, null);
    }

    public BaseBottomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseBottomButton, defStyleAttr, 0);
        mText = ta.getString(R.styleable.BaseBottomButton_btn_tv_text);
        ta.recycle();

        initView(context);
        initListener();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.base_bottom_button, this, true);
        mBtn = findViewById(R.id.button);
        // An empty or missing attribute keeps whatever label the layout gives the button.
        if (!TextUtils.isEmpty(mText)) {
            mBtn.setText(mText);
        }
    }

    private void initListener() {
        // The listener is read at click time, so it can be set at any point after construction;
        // until then, clicks do nothing.
        mBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });
    }

    /**
     * Overrides the label, including one set from XML.
     */
    public BaseBottomButton buttonText(String text) {
        mBtn.setText(text);
        return this;
    }

    public BaseBottomButton setBtnOnClickListener(OnClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnClickListener {
        void onClick();
    }
}
