/*
 * Draws a semicircular sales gauge: a thick background arc and a thinner dashed scale arc over the
 * top half of a circle, each overlaid with a blue gradient arc whose sweep grows with progress,
 * plus a three-ring knob and a percentage label at the progress end. init converts the dp sizes to
 * pixels and builds the paints, onSizeChanged centres the gradient shader on the real width, and
 * onDraw derives every coordinate from one shared circle centre. setProgress drives mProgress
 * through a ValueAnimator, and each frame calls invalidate so onDraw repaints.
 */
package com.brarerix.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.brarerix.base.utils.DensityUtils;

/**
 * 销售业绩圆弧仪表盘
 */
public class SalePerformancePanelView extends View {

    /**
     * Gauge palette; the two blue values are the start and end stops of the progress gradient, and
     * the three circle colors paint the knob from its outer ring inwards.
     */
    int mBgColor = Color.parseColor("#F0F6FF");
    int mBlueStart = Color.parseColor("#27A1FF");
    int mBlueEnd = Color.parseColor("#307DFF");
    int mProgressCircleOutWhiteColor = Color.parseColor("#D9F6FCFF");
    int mProgressCircleCenterBlueColor = Color.parseColor("#609AFF");
    int mProgressCircleInWhiteColor = Color.WHITE;
    int mProgressTextColor = Color.parseColor("#328CFF");

    //大圆弧
    private int mArcRadius = 125;
    //刻度弧形半径
    private int mArcScaleRadius = 108;
    /**
     * Every size in this block starts as a dp value and is overwritten in place with pixels by
     * init, which each constructor runs before anything else.
     */
    private int mRoundWidth = 16;
    private int mScaleStrokeWidth = 4;
    private int mIntervalWidth = 17;
    private int mWhiteCircleWidth = 17;
    private int mBlueCircleWidth = 13;
    private int mSmallWhiteCircleWidth = 8;
    /**
     * Distance of the percentage label from the circle centre; it is larger than the outer arc
     * radius, so the label sits outside the arc.
     */
    private int mTextRadius = 154;
    private int mTextWidth = 24;
    /**
     * Besides sizing the label, this height is added to the centre's y, reserving room above the
     * arc for a label near the top.
     */
    private int mTextHeight = 16;
    private int mTextSize = 11;

    private Paint mBgPaint;
    private Paint mProgressPaint;
    private Paint mBgScalePaint;
    private Paint mProgressScalePaint;
    private Paint mWhiteCirclePaint;
    private Paint mBlueCirclePaint;
    private Paint mSmallWhiteCirclePaint;
    private Paint mProgressTextPaint;

    /**
     * Current progress from 0 to maxProgress; only setProgress changes it, either directly to 0 or
     * through animator frames.
     */
    private int mProgress;
    /**
     * Denominator of the sweep: progress 50 gives 180 * 50 / 100 = 90 degrees.
     */
    private int maxProgress = 100;
    private int mWidthDropDis = 33;
    private int mHeightDropDis = 4;
    private Context mContext;
    /**
     * The running animation, kept so a later setProgress call can cancel it before starting
     * another.
     */
    private ValueAnimator mAnimator;


    public SalePerformancePanelView(Context context) {
        super(context, null);
        init(context);
    }

    public SalePerformancePanelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public SalePerformancePanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Converts each dp size once in place, so a second call would scale them twice; it then
     * creates all the paints that onDraw reuses.
     */
    private void init(Context context) {
        mContext = context;
        mArcRadius = DensityUtils.dpToPx(context, mArcRadius);
        mArcScaleRadius = DensityUtils.dpToPx(context, mArcScaleRadius);
        mRoundWidth = DensityUtils.dpToPx(context, mRoundWidth);
        mScaleStrokeWidth = DensityUtils.dpToPx(context, mScaleStrokeWidth);
        mIntervalWidth = DensityUtils.dpToPx(context, mIntervalWidth);
        mWhiteCircleWidth = DensityUtils.dpToPx(context, mWhiteCircleWidth);
        mBlueCircleWidth = DensityUtils.dpToPx(context, mBlueCircleWidth);
        mSmallWhiteCircleWidth = DensityUtils.dpToPx(context, mSmallWhiteCircleWidth);
        mTextRadius = DensityUtils.dpToPx(context, mTextRadius);
        mTextWidth = DensityUtils.dpToPx(context, mTextWidth);
        mTextHeight = DensityUtils.dpToPx(context, mTextHeight);
        mTextSize = DensityUtils.dpToPx(context, mTextSize);
        mWidthDropDis = DensityUtils.dpToPx(context, mWidthDropDis);
        mHeightDropDis = DensityUtils.dpToPx(context, mHeightDropDis);
        int[] colors = {mBlueStart, mBlueEnd};
        // Same centre y as onDraw computes, so the gradient's centre lines up with the arcs.
        int top = mArcRadius + (mRoundWidth / 2) + mHeightDropDis + mTextHeight;
        // Provisional shader that gives the progress paints one before the first layout;
        // onSizeChanged replaces it with one centred on the measured width.
        SweepGradient sweepGradient = new SweepGradient(getWidth() / 2, top, colors, new float[]{0.5f, 1f});
        Matrix gradientMatrix = new Matrix();
        gradientMatrix.setRotate(180f);
        sweepGradient.setLocalMatrix(gradientMatrix);

        // Dash intervals are raw pixels (2 on, 15 off) and are not passed through dpToPx like the
        // sizes above; on the inner arc they produce the tick marks.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{2, 15}, 0);//建立虚线效果
        //背景弧
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mRoundWidth);
        //进度弧
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setShader(sweepGradient);
        mProgressPaint.setStrokeWidth(mRoundWidth);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        //背景刻度虚线弧
        mBgScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgScalePaint.setColor(mBgColor);
        mBgScalePaint.setStyle(Paint.Style.STROKE);
        mBgScalePaint.setStrokeWidth(mScaleStrokeWidth);
        mBgScalePaint.setPathEffect(dashPathEffect);
        //进度刻度虚线弧
        mProgressScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressScalePaint.setShader(sweepGradient);
        mProgressScalePaint.setStyle(Paint.Style.STROKE);
        mProgressScalePaint.setStrokeWidth(mScaleStrokeWidth);
        mProgressScalePaint.setPathEffect(dashPathEffect);
        //中间白色圆
        mWhiteCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWhiteCirclePaint.setStyle(Paint.Style.FILL);
        mWhiteCirclePaint.setColor(mProgressCircleOutWhiteColor);
        //中间蓝色圆
        mBlueCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBlueCirclePaint.setStyle(Paint.Style.FILL);
        mBlueCirclePaint.setColor(mProgressCircleCenterBlueColor);
        //中间小白色圆
        mSmallWhiteCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSmallWhiteCirclePaint.setStyle(Paint.Style.FILL);
        mSmallWhiteCirclePaint.setColor(mProgressCircleInWhiteColor);
        //进度百分比文字
        mProgressTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressTextPaint.setStyle(Paint.Style.FILL);
        mProgressTextPaint.setColor(mProgressTextColor);
        mProgressTextPaint.setTextSize(mTextSize);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int top = mArcRadius + (mRoundWidth / 2) + mHeightDropDis + mTextHeight;
        // Unrotated, the sweep runs clockwise from 3 o'clock, so 0.5 to 1 covers the dial from 9
        // o'clock over the top.
        SweepGradient sweepGradient = new SweepGradient(w / 2, top, new int[]{mBlueStart, mBlueEnd}, new float[]{0.5f, 1f});
        // Rebuilt on every size change because the gradient centre depends on the width w; both
        // progress paints share this one shader.
        mProgressPaint.setShader(sweepGradient);
        mProgressScalePaint.setShader(sweepGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //大圆弧
        int radius = mArcRadius;
        //大圆圆心
        int centX = getWidth() / 2;
        //大圆圆心的y坐标
        int centy = radius + (mRoundWidth / 2) + mHeightDropDis + mTextHeight;
        // 大圆弧的左边坐标
        float left = centX - radius;
        //大圆弧的上边坐标
        float top = mTextHeight + mHeightDropDis + (mRoundWidth / 2);
        //大圆弧右边坐标
        float right = centX + radius;
        //大圆弧下边坐标
        float bottom = centy + radius;

        //刻度圆弧
        int scaleRadius = mArcScaleRadius;
        // The scale circle shares the outer arc's centre and differs only in radius.
        float scaleLeft = centX - scaleRadius;
        float scaleTop = centy - scaleRadius;
        float scaleRight = centX + scaleRadius;
        float scaleBottom = centy + scaleRadius;

        //绘制大圆弧
        RectF bigOval = new RectF(left, top, right, bottom);
        // Start 180 with sweep 180 draws the upper half clockwise from 9 o'clock to 3 o'clock;
        // both progress arcs start at the same point.
        canvas.drawArc(bigOval, 180f, 180f, false, mBgPaint);
        //进度圆弧
        canvas.drawArc(bigOval, 180f, 180 * mProgress / maxProgress, false, mProgressPaint);
        //绘制小圆弧
        RectF samllOval = new RectF(scaleLeft, scaleTop, scaleRight, scaleBottom);
        canvas.drawArc(samllOval, 180f, 180f, false, mBgScalePaint);
        //进度小圆弧
        canvas.drawArc(samllOval, 180f, 180 * mProgress / maxProgress, false, mProgressScalePaint);

        //进度端点坐标
        int angle = 180 * mProgress / maxProgress;
        // Integer division truncates: progress 37 gives 180 * 37 / 100 = 66 degrees, the same
        // sweep the arcs use, so the knob lands on the arc end.
        double progressAngles = angle;
        // The angle runs clockwise from 9 o'clock, so the end point is centre minus r·cos on x and
        // minus r·sin on y; absolute values plus the side choice below reproduce cos turning
        // negative past 90 degrees. Example: 60 degrees gives x = centX - 0.5r, y = centy -
        // 0.866r.
        double dy = Math.abs(Math.sin(Math.PI * progressAngles / 180) * radius);
        double dx = Math.abs(radius * Math.cos(Math.PI * progressAngles / 180));
        //不超过90度时端点在圆心左侧，否则在右侧
        float x = angle <= 90 ? (float) (centX - dx) : (float) (centX + dx);
        float y = (float) (centy - dy);
        // Knob and label are hidden at exactly 0 and 100; otherwise three filled circles of
        // shrinking radius are stacked into a ringed knob.
        if (mProgress != 0 && mProgress != 100) {
            canvas.drawCircle(x, y, mWhiteCircleWidth, mWhiteCirclePaint);
            canvas.drawCircle(x, y, mBlueCircleWidth, mBlueCirclePaint);
            canvas.drawCircle(x, y, mSmallWhiteCircleWidth, mSmallWhiteCirclePaint);

            //画进度文字
            double ox = Math.abs(mTextRadius * Math.cos(Math.PI * progressAngles / 180));
            // The label sits on a larger circle at the same angle, moved left by half the text
            // width to centre it, and on the left half moved 3 dp back to the right.
            float txtX = angle <= 90 ? (float) (centX - ox - mTextWidth / 2 + dp2Px(3)) : (float) (centX + ox - mTextWidth / 2);
            double oy = Math.abs(mTextRadius * Math.sin(Math.PI * progressAngles / 180));
            // Both branches give the same y, 15 dp below the label-circle point less half the text
            // height; drawText treats this y as the text baseline.
            float txtY = angle <= 90 ? (float) (centy - oy - mTextHeight / 2 + dp2Px(15)) : (float) (centy - oy - mTextHeight / 2 + dp2Px(15));
            String text = mProgress + "%";
            canvas.drawText(text, txtX, txtY, mProgressTextPaint);
        }
    }


    /**
     * 设置进度
     *
     * @param progress 进度
     * @param duration 时间
     */
    public synchronized void setProgress(final int progress, int duration) {
        // Cancelling first keeps an older animation's listener from overwriting mProgress after
        // this call.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Non-positive progress or duration skips the animation and shows 0 at once, even when
        // progress itself is positive.
        if (progress <= 0 || duration <= 0) {
            mProgress = 0;
            invalidate();
            return;
        }
        //该方法返回一个ValueAnimator对象，将传入的int类型的变量在指定时间内从初始值平滑过渡到结束值。
        ValueAnimator animator = ValueAnimator.ofInt(0, progress > maxProgress ? 100 : progress);
        //监听动画值的变化，更新进度并重绘
        animator.addUpdateListener(animation -> {
            mProgress = (int) animation.getAnimatedValue();
            invalidate();
        });
        //设置执行动画的时间。
        animator.setDuration(duration);
        //启动动画。
        mAnimator = animator;
        animator.start();
    }

    /**
     * Uses the context saved by init.
     */
    private int dp2Px(int dp) {
        return DensityUtils.dpToPx(mContext, dp);
    }

}
