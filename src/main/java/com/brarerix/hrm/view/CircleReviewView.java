/*
 * Draws a small progress ring: a light grey full circle with a coloured arc on top, both stroked
 * with the same width set once in the constructor. setColor stores the arc colour and a clamped
 * percentage and requests a redraw, and onDraw turns that percentage into a sweep angle that
 * starts at twelve o'clock.
 */
package com.brarerix.hrm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarerix.base.utils.DensityUtils;

/**
 * OKR 进度小圆环：灰色底环上按进度（0~100）画一段给定颜色的弧，从12点方向顺时针。
 */
public class CircleReviewView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Percentage in 0..100, clamped by setColor on every call.
     */
    private float mProgress;

    public CircleReviewView(Context context) {
        this(context, null);
    }

    public CircleReviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = DensityUtils.dpToPx(context, 3.0F);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(strokeWidth);
        mBgPaint.setColor(Color.parseColor("#EDEFF2"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        // Round caps give both ends of the progress arc a rounded finish; the grey ring has no
        // ends, so it keeps the default cap.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 进度弧的颜色与进度（百分数，超出 0~100 的按边界画）。
     */
    public void setColor(int color, float progress) {
        mProgressPaint.setColor(color);
        // For example, 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBgPaint.getStrokeWidth() / 2f;
        // The radius is pulled in by half the stroke so the stroke stays inside the view: a 6px
        // stroke in a 40x40 view gives a radius of 17.
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, mBgPaint);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Start angle -90 is twelve o'clock, and 25 percent sweeps 25 * 360 / 100 = 90 degrees
        // clockwise.
        canvas.drawArc(mOval, -90, mProgress * 360f / 100f, false, mProgressPaint);
    }
}
