/*
 * Circular progress ring drawn in three layers: a grey stroke ring, a white disc filling its
 * inside, and an accent arc that starts at the bottom and sweeps clockwise. setProgress animates
 * mProgress up from 0, and each frame invalidates so onDraw redraws the arc.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;

public class CircleProgressBarView extends View {

    //画笔
    private Paint mBgPaint;

    private Paint mBgWhitePaint;

    private Paint mProgressPaint;

    //bgcolor&&progressbar的颜色
    private int mBgColor;

    private int mProgressColor;

    //圆圈宽度
    private int mRoundWidth = 8;

    //最大进度
    private int maxProgress = 100;

    //当前进度
    private int mProgress;

    private ValueAnimator mAnimator;

    public CircleProgressBarView(Context context) {
        super(context, null);
        //初始化
        init(context);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        //初始化
        init(context);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // mRoundWidth holds 8 dp until here and pixels afterwards, so both paints and onDraw work
        // in pixels; at density 2 it becomes 16.
        mRoundWidth = DensityUtils.dpToPx(context, mRoundWidth);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgColor = Color.parseColor("#EDEFF2");
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mRoundWidth);


        mBgWhitePaint = new Paint();
        mBgWhitePaint.setColor(Color.WHITE);
        mBgWhitePaint.setStyle(Paint.Style.FILL);
        mBgWhitePaint.setAntiAlias(true);

        mProgressPaint = new Paint();
        mProgressPaint.setStrokeWidth(mRoundWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressColor = getResources().getColor(R.color.colorAccent);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //圆心坐标
        int centreX = getWidth() / 2;
        int centreY = getHeight() / 2;

        // The stroke is centered on the radius, so pulling it in by half the width keeps the ring
        // inside the view: a 200 px wide view with a 16 px ring gives radius 92 and an outer edge
        // at 100. Only the width sets the radius.
        int radius = centreX - mRoundWidth / 2;
        canvas.drawCircle(centreX, centreY, radius, mBgPaint);

        // Radius 84 in that example, the ring's inner edge, so the disc fills the center without
        // covering the ring.
        canvas.drawCircle(centreX, centreY, radius - mRoundWidth / 2, mBgWhitePaint);

        // 用于定义的圆弧的形状和大小的界限
        RectF oval = new RectF(centreX - radius, centreY - radius, centreX
                + radius, centreY + radius);
        // Angle 90 is the bottom, and the sweep is integer math with multiplication first:
        // progress 50 gives 180 degrees, 33 gives 118.
        canvas.drawArc(oval, 90, mProgress * 360 / maxProgress, false, mProgressPaint);
    }

    /**
     * The running animation is cancelled first so two animators never write mProgress together.
     * Progress above maxProgress animates to 100, and a progress or duration of zero or less
     * empties the ring at once.
     */
    public synchronized void setProgress(int progress, int duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }

        if(progress > 0 && duration > 0) {
            ValueAnimator va = ValueAnimator.ofInt(0, (progress > maxProgress) ? 100 : progress);
            va.addUpdateListener(animation -> {
                mProgress = (Integer) animation.getAnimatedValue();
                invalidate();
            });
            va.setDuration(duration);
            mAnimator = va;
            va.start();
        } else {
            mProgress = 0;
            invalidate();
        }
    }
}
