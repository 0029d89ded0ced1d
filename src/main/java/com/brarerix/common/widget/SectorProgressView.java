/*
 * Draws a round progress indicator: an outlined circle with a filled pie wedge that grows
 * clockwise from twelve o'clock. setProgress takes a percentage and animates the wedge angle from
 * 0 to the matching number of degrees. Each animation step stores the angle and invalidates the
 * view, so onDraw repaints with the new value. Centre and radius are recomputed from the current
 * view size on every draw.
 */
package com.brarerix.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SectorProgressView extends View {

    public static final String TAG = "SectorProgressView";
    /**
     * The radius is shortened by this many pixels so the 3-pixel stroke of the circle is not
     * clipped at the view's edges.
     */
    public static final int PADDING = 2;
    private Context mContext ;
    private Paint mCirclePaint;
    private Paint mProgressPaint;
    private int circleColor = Color.parseColor("#1ACC67");
    private int progressColor = Color.parseColor("#31C824");
    private int centerX;
    private int centerY;
    private int radius;
    /**
     * Minus 90 degrees points to the top, because Canvas angles start at three o'clock and
     * increase clockwise.
     */
    private float currentStartAngle = -90;
    private int MaxAngle = 360;
    /**
     * Current sweep in degrees; the animator writes it and onDraw reads it.
     */
    private int mWeepAngle = 0;
    private ValueAnimator mAnimator;

    public SectorProgressView(Context context) {
        this(context, null);

    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectorProgressView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        //背景画笔
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(circleColor);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(3);

        //画扇形
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(progressColor);
        mProgressPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景圆
        radius = Math.min(getWidth() / 2 - PADDING, getHeight() / 2 - PADDING);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The outline circle is drawn first and the wedge on top, inside the same bounding square.
        // Passing true for useCenter closes the arc through the centre, which turns it into a pie
        // slice.
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);
        //画扇形进度,扇形角度为角度占比乘以总共角度
        canvas.drawArc(new RectF(centerX - radius,centerY - radius,centerX + radius,centerY + radius),currentStartAngle,mWeepAngle,true,
                mProgressPaint);
    }

    /**
     * 设置进度
     * @param current 当前进度
     * @param speed 动画时长(毫秒)
     */
    public synchronized void setProgress(final int current, final int speed) {
        // Cancelling the running animation first stops two animators from writing mWeepAngle at
        // the same time.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Zero or negative progress or duration clears the wedge at once, without animating.
        if (current <=0 || speed <=0){
            mWeepAngle = 0;
            invalidate();
            return;
        }
        if (current > 100){
            mWeepAngle = MaxAngle;
        }
        // The target is current/100 of a full turn. For example, current 25 animates from 0 to 90
        // degrees and current 50 from 0 to 180.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,(int)((current / 100.0f) * 360));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWeepAngle = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        // speed is the animation length in milliseconds.
        valueAnimator.setDuration(speed);
        mAnimator = valueAnimator;
        valueAnimator.start();
    }
}
