/*
 * Draws a circular progress ring and animates it to a target value. The constructor reads the ring
 * width and start angle from XML attributes and sets up one stroke paint for the track and one for
 * the progress arc. setProgress drives mProgress through a ValueAnimator whose updates call
 * invalidate, and onDraw turns mProgress into a sweep angle on each frame.
 */
package com.brarerix.hrm.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarerix.base.utils.DensityUtils;
import com.brarerix.hrm.R;

/**
 * 圆环进度条：灰色圆环上画一段圆头进度弧，进度 0~100，从 start_angle 开始顺时针。
 */
public class CircleProgressBarView extends View {

    private static final int MAX_PROGRESS = 100;

    private int startAngle;
    private int mRoundWidth;
    private Paint mBgPaint;
    private Paint mProgressPaint;
    private int mProgress;
    private final RectF mOval = new RectF();
    private ValueAnimator mAnimator;

    public CircleProgressBarView(Context context) {
        this(context, null);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBarView);
        // The width defaults to 10dp converted to pixels and is cast to int, which drops any
        // fractional pixel.
        mRoundWidth = (int) a.getDimension(R.styleable.CircleProgressBarView_round_width, DensityUtils.dpToPx(context, 10.0F));
        // The default of -90 degrees puts the start at the top, since Canvas angles begin at three
        // o'clock and grow clockwise.
        startAngle = a.getInteger(R.styleable.CircleProgressBarView_start_angle, -90);
        a.recycle();

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.parseColor("#EDEFF2"));
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mRoundWidth);

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(getResources().getColor(R.color.color328CFF));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mRoundWidth);
        // Only the progress paint gets a round cap, so the arc has rounded ends while the
        // background circle is a closed loop.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting half the stroke keeps the whole stroke inside the view; e.g. a 200 by 100
        // view with a 20px stroke gives a radius of 50 - 10 = 40.
        float radius = Math.min(cx, cy) - mRoundWidth / 2f;
        // Skips drawing when the view is too small to hold the ring, such as before layout when
        // the width and height are 0.
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, mBgPaint);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The sweep is the progress scaled to 360 degrees; e.g. a progress of 25 sweeps 25 * 360 /
        // 100 = 90 degrees.
        canvas.drawArc(mOval, startAngle, mProgress * 360f / MAX_PROGRESS, false, mProgressPaint);
    }

    /**
     * 以 duration 毫秒的动画从0走到 progress（超过100按100）；progress 或 duration 不大于0时直接置0。
     */
    public synchronized void setProgress(int progress, int duration) {
        // Cancelling the previous animation first stops its listener from overwriting mProgress
        // with stale values.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (progress > 0 && duration > 0) {
            ValueAnimator animator = ValueAnimator.ofInt(0, Math.min(progress, MAX_PROGRESS));
            animator.addUpdateListener(animation -> {
                // Runs on each animation frame; invalidate schedules onDraw so the ring is redrawn
                // with the new value.
                mProgress = (Integer) animation.getAnimatedValue();
                invalidate();
            });
            animator.setDuration(duration);
            animator.start();
            mAnimator = animator;
        } else {
            mProgress = 0;
            invalidate();
        }
    }

    /**
     * Returns the current animated value, which can be partway through an animation rather than
     * the requested target.
     */
    public int getProgress() {
        return mProgress;
    }
}
