package com.brarerix.base.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A description cut to two lines. When the text does not fit, tapping it shows the whole text in
 * a dialog titled with {@link #setTitle(String)}; text that fits takes no taps, so they reach the
 * row underneath.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final int MAX_LINES = 2;

    private String mTitle;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(MAX_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Title of the dialog that shows the whole text.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isCut()) {
            setOnClickListener(v -> new AlertDialog.Builder(getContext())
                    .setTitle(mTitle)
                    .setMessage(getText())
                    .setPositiveButton("确定", null)
                    .show());
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
    }

    private boolean isCut() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() == 0) {
            return false;
        }
        return layout.getLineCount() > MAX_LINES || layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }
}
