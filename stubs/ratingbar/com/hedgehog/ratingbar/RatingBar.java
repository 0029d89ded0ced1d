// Stand-in for hedgehog RatingBar (com.hedgehog.ratingbar), written from this app's calls.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of five stars drawn in code; setStar fills them (halves too). When clickable, a tap on a
 * star sets that many stars and calls the OnRatingChangeListener.
 */
public class RatingBar extends LinearLayout {

    /** Told the new rating after a tap. */
    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private static final int STAR_COUNT = 5;

    private boolean mClickable = true;
    private float mStar = 0f;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs only reach the superclass here, so any star count, size, image or clickable
     * setting in the layout XML is ignored: this stub always builds five 20dp stars 4dp apart,
     * drawn as paths, while the library reads those settings from its attributes.
     */
    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int index = i;
            StarView star = new StarView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = i < STAR_COUNT - 1 ? gap : 0;
            addView(star, lp);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) {
                        return;
                    }
                    setStar(index + 1);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(index + 1);
                    }
                }
            });
        }
    }

    /** Whether a tap changes the rating. */
    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /** Fills that many stars (0 to 5, halves shown as half stars). */
    public void setStar(float starCount) {
        mStar = Math.max(0f, Math.min(STAR_COUNT, starCount));
        for (int i = 0; i < getChildCount(); i++) {
            ((StarView) getChildAt(i)).setFill(Math.max(0f, Math.min(1f, mStar - i)));
        }
    }

    /** One star, filled from the left by the fraction set. */
    private static final class StarView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private float mFill = 0f;

        StarView(Context context) {
            super(context);
        }

        void setFill(float fill) {
            mFill = fill;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float outer = Math.min(getWidth(), getHeight()) / 2f;
            float inner = outer * 0.4f;
            mPath.reset();
            for (int i = 0; i < 10; i++) {
                double angle = Math.toRadians(-90 + i * 36);
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFE0E0E0);
            canvas.drawPath(mPath, mPaint);
            if (mFill > 0f) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth() * mFill, getHeight());
                mPaint.setColor(0xFFFFB400);
                canvas.drawPath(mPath, mPaint);
                canvas.restore();
            }
        }
    }
}
