/*
 * Draws a circular progress ring: a fixed-colour background ring, a white filled disc inside it,
 * and an arc in the accent colour whose sweep is proportional to the current progress. init reads
 * the ring width and start angle from XML attributes and builds three paints. onDraw lays the
 * shapes out from the view's width and height. setProgress either animates the stored progress up
 * from 0 to the target, redrawing on every frame, or resets it to 0 at once.
 */
package com.brarerix.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarerix.base.R;
import com.brarerix.base.utils.DensityUtils;

public class CircleProgressBarView extends View {

    private int startAngle;
    /**
     * Always replaced in init, by the round_width attribute or by 10 dp.
     */
    private int mRoundWidth = 8;
    private int mBgColor;
    private Paint mBgPaint;
    private Paint mBgWhitePaint;
    private Paint mProgressPaint;
    private int mProgressColor;
    /**
     * Progress value in the range 0 to maxProgress; only setProgress writes it.
     */
    private int mProgress;
    private int maxProgress = 100;


    public CircleProgressBarView(Context context) {
        super(context, null);
        init(context, null);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray localTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressBarView);
        mRoundWidth = (int) localTypedArray.getDimension(R.styleable.CircleProgressBarView_round_width, DensityUtils.dpToPx(context, 10.0F));
        // Canvas angles are in degrees clockwise from the 3 o'clock position, so the default of 90
        // starts the arc at the bottom of the circle.
        startAngle = localTypedArray.getInteger(R.styleable.CircleProgressBarView_start_angle, 90);
        localTypedArray.recycle();
        mBgPaint = new Paint();
        mBgColor = Color.parseColor("#EDEFF2");
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.STROKE);
        // The background ring and the progress arc share this stroke width, so the arc lies
        // exactly on top of the ring.
        mBgPaint.setStrokeWidth(mRoundWidth);
        mBgPaint.setAntiAlias(false);

        mBgWhitePaint = new Paint();
        mBgWhitePaint.setColor(Color.WHITE);
        mBgWhitePaint.setStyle(Paint.Style.FILL);
        mBgWhitePaint.setAntiAlias(true);  // 消除锯齿


        mProgressPaint = new Paint();
        mProgressPaint.setStrokeWidth(mRoundWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);  //设置画笔笔触样式
        mProgressColor = getResources().getColor(R.color.colorAccent);
        mProgressPaint.setColor(mProgressColor);  // 设置画笔颜色
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setAntiAlias(true);  // 消除锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /* 绘制圆环背景 */
        int centre = getWidth() / 2;
        int centreY = getHeight() / 2;
        // A stroke is centred on its path, so half the stroke width is taken off to keep the ring
        // inside the view: for width 200 and stroke 20, centre is 100, radius 90, and the stroke
        // spans 80 to 100 from the centre.
        int radius = centre - mRoundWidth / 2;
        canvas.drawCircle(centre, centreY, radius, mBgPaint);
        // Fills the area inside the ring's inner edge (radius 80 in the example above) with white.
        canvas.drawCircle(centre, centreY, radius - mRoundWidth / 2, mBgWhitePaint);

        float left, top, right, bottom;
        left = centre - radius;
        top = centreY - radius;
        right = centre + radius;
        bottom = centreY + radius;

        RectF oval = new RectF(left, top, right, bottom); // 用于定义的圆弧的形状和大小的界限
        // Integer arithmetic gives the sweep: progress 25 of 100 gives 25*360/100 = 90 degrees.
        canvas.drawArc(oval, startAngle, mProgress * 360 / maxProgress, false, mProgressPaint);
    }

    /**
     * Each call starts a new animation from 0. A progress or duration of 0 or less skips the
     * animation and clears the ring.
     */
    public synchronized void setProgress(int progress, int duration) {
        if (progress > 0 && duration > 0) {
            // A target above maxProgress is clamped to the literal 100.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress > maxProgress ? 100 : progress);
            valueAnimator.addUpdateListener(animation -> {
                mProgress = (Integer) animation.getAnimatedValue();
                invalidate();
            });
            valueAnimator.setDuration(duration);
            valueAnimator.start();
        } else {
            mProgress = 0;
            invalidate();
        }

    }


}
