package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A single-line text view without the font's blank space above and below the glyphs, so large
 * numbers line up with the views next to them. Its height is the height of the drawn glyphs.
 */
public class NoPaddingTextView extends AppCompatTextView {

    private final Rect mTextBounds = new Rect();

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        String text = getText() == null ? "" : getText().toString();
        if (text.isEmpty()) {
            return;
        }
        getPaint().getTextBounds(text, 0, text.length(), mTextBounds);
        int height = mTextBounds.height() + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText() == null ? "" : getText().toString();
        if (text.isEmpty()) {
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.getTextBounds(text, 0, text.length(), mTextBounds);
        // The glyphs' top edge sits on the top padding; mTextBounds.top is negative (above the
        // baseline).
        float textWidth = paint.measureText(text);
        float x;
        int horizontalGravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
            x = (getWidth() - textWidth) / 2f;
        } else if (horizontalGravity == Gravity.RIGHT || horizontalGravity == Gravity.END) {
            x = getWidth() - getPaddingRight() - textWidth;
        } else {
            x = getPaddingLeft();
        }
        float y = getPaddingTop() - mTextBounds.top;
        canvas.drawText(text, x, y, paint);
    }
}
