/*
 * TextView that appends a red asterisk to each text passed to this setText overload, coloring only
 * that final character.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带*的文字
 */
public class StarTextView extends TextView {
    public StarTextView(Context context) {
        super(context);
    }

    public StarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Concatenation turns the text into a plain String, so spans on the incoming text are
        // dropped and null becomes "null*". Text read back with getText already ends in the
        // asterisk, so passing it in again adds a second one.
        SpannableString ss = new SpannableString(text + "*");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#EB4F6A"));
        // The span covers only the appended character: "Name" becomes "Name*" with the span from
        // index 4 to 5.
        ss.setSpan(span, ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(ss, type);
    }
}
