/*
 * Draws a red asterisk in the left padding of an enabled text view, after the normal text has been
 * drawn; a disabled view shows no asterisk.
 */
package com.brarerix.hrm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 必填项标题：可用（enabled）时在文字左侧的内边距里画一个红色“*”，不可用时不画。
 */
public class RequiredTextView extends AppCompatTextView {

    private final Paint mStarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RequiredTextView(Context context) {
        this(context, null);
    }

    public RequiredTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RequiredTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStarPaint.setColor(Color.parseColor("#F56C6C"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEnabled()) {
            // The text size is copied on every draw, so the star follows later setTextSize calls.
            mStarPaint.setTextSize(getTextSize());
            float starWidth = mStarPaint.measureText("*");
            // The star ends where the padding ends; when the padding is narrower than the star, x
            // is clamped to 0 and the star overlaps the text.
            float x = Math.max(0, getPaddingLeft() - starWidth);
            canvas.drawText("*", x, getBaseline(), mStarPaint);
        }
    }
}
