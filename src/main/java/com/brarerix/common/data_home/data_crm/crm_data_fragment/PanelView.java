/*
 * Draws a semicircular gauge: a solid grey track with a gradient progress arc over it, a dashed
 * scale arc inside them, and a white-and-blue dot at the end of the progress arc. init converts
 * the dp sizes to pixels and builds the paints. onSizeChanged rebuilds the gradient shader once
 * the width is known, and onDraw lays everything out from the width alone. setProgress animates
 * mProgress from 0 to the target and redraws on every frame, so the gauge fills from the left end
 * towards the right.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.brarerix.base.utils.DensityUtils;

public class PanelView extends View {
    private Paint mBgPaint;
    private Paint mProgressPaint;
    private Paint mBgScalePaint;
    private Paint mProgressScalePaint;
    private Paint mWhiteCirclePaint;
    private Paint mBlueCirclePaint;

    /**
     * Colours of the grey track and both ends of the blue gradient.
     */
    int mBgColor = Color.parseColor("#EDEFF2");
    int mBlueStart = Color.parseColor("#8BBEFF"), mBlueEnd = Color.parseColor("#328CFF");
    /**
     * Current value drawn by onDraw, in the range 0..maxProgress; only the animator in setProgress
     * writes it.
     */
    private int mProgress;

    //基础控件尺寸数据，单位dp，init中转换为px

    //圆弧宽度
    private int mRoundWidth = 10;
    //刻度尺宽度
    private int mScaleStrokeWidth = 2;
    //刻度尺与圆弧间隔宽度
    private int mIntervalWidth = 14;
    //白色与蓝色小点半径
    private int mWhiteCircleWidth = 8;
    private int mBlueCircleWidth = 6;


    //圆距离控件顶部距离
    private int dropDis = 0;

    private int maxProgress = 100;
    private ValueAnimator mAnimator;


    public PanelView(Context context) {
        super(context, null);
        init(context);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        //将自定义的尺寸单位设置成px
        mRoundWidth = DensityUtils.dpToPx(context, mRoundWidth);
        mScaleStrokeWidth = DensityUtils.dpToPx(context, mScaleStrokeWidth);
        mIntervalWidth = DensityUtils.dpToPx(context, mIntervalWidth);
        mWhiteCircleWidth = DensityUtils.dpToPx(context, mWhiteCircleWidth);
        mBlueCircleWidth = DensityUtils.dpToPx(context, mBlueCircleWidth);
        // This must come after the dp conversion, because it mixes two converted widths.
        dropDis = mWhiteCircleWidth - mRoundWidth / 2;

        //渐变色
        int[] colors = new int[]{mBlueEnd, mBlueStart};
        // getWidth() is still 0 while the constructor runs, so this shader is only a placeholder
        // until onSizeChanged builds one around the real centre. The 180° rotation moves the
        // sweep's start from the right end to the left end, where the arcs begin.
        Shader shader = new SweepGradient(getWidth() / 2, getWidth() / 2 + dropDis, colors, new float[]{0.5f, 1f});
        Matrix matrix = new Matrix();
        matrix.setRotate(180, getWidth() / 2, getWidth() / 2 + dropDis);
        shader.setLocalMatrix(matrix);

        // The dash lengths, 6 on and 8 off, are raw pixels; they do not go through dpToPx.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{6f, 8f}, 1f);


        //圆弧画笔
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mRoundWidth);

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setShader(shader);
        mProgressPaint.setStrokeWidth(mRoundWidth);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        //刻度尺背景
        mBgScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgScalePaint.setColor(mBgColor);
        mBgScalePaint.setStyle(Paint.Style.STROKE);
        mBgScalePaint.setStrokeWidth(mScaleStrokeWidth);
        mBgScalePaint.setPathEffect(dashPathEffect);

        mProgressScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressScalePaint.setShader(shader);
        mProgressScalePaint.setStyle(Paint.Style.STROKE);
        mProgressScalePaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressScalePaint.setStrokeWidth(mScaleStrokeWidth);
        mProgressScalePaint.setPathEffect(dashPathEffect);

        //白色与蓝色
        mWhiteCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWhiteCirclePaint.setStyle(Paint.Style.FILL);
        mWhiteCirclePaint.setColor(Color.WHITE);

        mBlueCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBlueCirclePaint.setStyle(Paint.Style.FILL);
        mBlueCirclePaint.setColor(mBlueEnd);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //渐变色
        int[] colors = new int[]{mBlueEnd, mBlueStart};
        // This rebuilds the same gradient as init, now centred on the arc's real centre (w/2, w/2
        // + dropDis). Both progress paints share the one shader.
        Shader shader = new SweepGradient(w / 2, w / 2 + dropDis, colors, new float[]{0.5f, 1f});
        Matrix matrix = new Matrix();
        matrix.setRotate(180, w / 2, w / 2 + dropDis);
        shader.setLocalMatrix(matrix);
        mProgressPaint.setShader(shader);
        mProgressScalePaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getWidth() / 2;//控件中心点x
        // The vertical centre also comes from the width: the view draws only the top half of a
        // circle whose diameter is the view width, and it never reads the height.
        int centerY = getWidth() / 2;//控件中心点y
        // This is the radius of the stroke's centre line, so the thick track fits exactly inside
        // the view width.
        int radius = (getWidth() / 2) - mRoundWidth / 2;
        // The scale sits mIntervalWidth inside the track's centre line.
        int scaleRadius = centerX - mIntervalWidth - mRoundWidth / 2;

        RectF rectF = new RectF(mRoundWidth / 2, mRoundWidth / 2 + dropDis, centerX * 2 - mRoundWidth / 2, centerY * 2 - mRoundWidth / 2 + dropDis);

        //从180度开始绘制，到0度结束
        canvas.drawArc(rectF, 180, 180, false, mBgPaint);

        // The sweep uses integer division, so for example mProgress 33 gives 33*180/100 = 59
        // degrees.
        canvas.drawArc(rectF, 180, mProgress * 180 / maxProgress, false, mProgressPaint);

        RectF scaleRectF = new RectF(centerX - scaleRadius, centerY - scaleRadius + dropDis, centerX + scaleRadius, centerY + scaleRadius + dropDis);
        //刻度
        canvas.drawArc(scaleRectF, 180, 180, false, mBgScalePaint);
        canvas.drawArc(scaleRectF, 180, mProgress * 180 / maxProgress, false, mProgressScalePaint);

        /**
         * 进行三角函数计算，
         * 圆要计算出构成的正方形，然后进行三角函数计算
         */
        //角度
        int regreeProgress = mProgress * 180 / maxProgress;
        // No dot is drawn at the two ends, 0 and 180 degrees.
        if (regreeProgress != 0 && regreeProgress != 180) {
            //圆边距-圆宽度*0.5
            double tmpX;
            double tmpY =radius;
            double tan = Math.abs(Math.sin(regreeProgress * Math.PI / 180) * tmpY);
            float cirX;
            // cos θ is negative above 90°, so each branch takes the absolute value and picks the
            // sign by hand. Both branches come to centerX - r·cos θ.
            if (regreeProgress <= 90) {
                //正方形边长
                tmpX =radius;
                double cos = Math.abs(Math.cos(regreeProgress * Math.PI / 180) * tmpX);

                cirX = (float) (centerX - cos);
            } else {
                //正方形边长
                tmpX =radius;
                double cos = Math.abs(Math.cos(regreeProgress * Math.PI / 180) * tmpX);
                cirX = (float) (centerX + cos);
            }
            float cirY = (float) (centerY - tan+dropDis);

            //白色点
            canvas.drawCircle(cirX, cirY, mWhiteCircleWidth, mWhiteCirclePaint);
            //蓝色点
            canvas.drawCircle(cirX, cirY, mBlueCircleWidth, mBlueCirclePaint);
        }
    }

    /**
     * A call cancels any running animation first. A progress or duration of 0 or less shows an
     * empty gauge at once. Otherwise mProgress animates from 0 to the target over time
     * milliseconds.
     */
    public synchronized void setProgress(int progress, int time) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (progress <= 0 || time <= 0) {
            mProgress = 0;
            invalidate();
            return;
        }
        // Targets above maxProgress are clamped to 100, which equals maxProgress as it is set now.
        ValueAnimator objectAnimator = ValueAnimator.ofInt(0, progress > maxProgress ? 100 : progress);
        objectAnimator.addUpdateListener(valueAnimator -> {
            mProgress = (int) valueAnimator.getAnimatedValue();
            invalidate();
        });
        objectAnimator.setDuration(time);
        objectAnimator.start();
        mAnimator = objectAnimator;
    }

}
