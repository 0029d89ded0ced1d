package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A text view that can show a small red dot at the top right of its text, as on a tab with unread
 * news.
 */
public class RedPotTextView extends AppCompatTextView {

    private final Paint mPotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowRedPot;

    public RedPotTextView(Context context) {
        this(context, null);
    }

    public RedPotTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RedPotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPotPaint.setColor(Color.parseColor("#FF4D4F"));
    }

    /**
     * Any number above 0 shows the dot, 0 hides it.
     */
    public void setRedPotVisibility(int count) {
        boolean show = count > 0;
        if (show != mShowRedPot) {
            mShowRedPot = show;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowRedPot) {
            return;
        }
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        CharSequence text = getText();
        float textWidth = text == null ? 0 : getPaint().measureText(text.toString());
        // Just right of the text, or at the right edge when the text fills the view.
        float cx = Math.min((getWidth() + textWidth) / 2f + radius, getWidth() - radius);
        float cy = getPaddingTop() + radius;
        canvas.drawCircle(cx, cy, radius, mPotPaint);
    }
}
