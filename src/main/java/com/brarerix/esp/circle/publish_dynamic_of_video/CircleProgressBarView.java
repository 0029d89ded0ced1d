/*
 * Draws a circular recording progress indicator: a translucent grey ring around a white filled
 * disc, with a blue arc growing clockwise from the top. Callers push progress through setProgress,
 * which stores the value and redraws. The arc maps 60 progress units to a full circle.
 */
package com.brarerix.esp.circle.publish_dynamic_of_video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.esp.R;

public class CircleProgressBarView extends View {

    private Paint mBgPaint, mBgWhitePaint, mProgressPaint;

    private int mProgress;

    /**
     * Stroke width of the ring, given in dp and converted to pixels once in init.
     */
    private int mRoundWidth = 10;

    public CircleProgressBarView(Context context) {
        this(context, null);

    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // Overwrites the dp value with pixels, and all stroke widths and radii below use this
        // pixel value.
        mRoundWidth = DensityUtils.dpToPx(context, mRoundWidth);

        mBgPaint = new Paint();
        String bgColor = "#CC606266";
        mBgPaint.setColor(Color.parseColor(bgColor));
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mRoundWidth);
        mBgPaint.setAntiAlias(true);//抗锯齿

        mBgWhitePaint = new Paint();
        mBgWhitePaint.setColor(Color.parseColor("#FFFFFFFF"));
        mBgWhitePaint.setStyle(Paint.Style.FILL);
        mBgWhitePaint.setAntiAlias(true);//抗锯齿

        mProgressPaint = new Paint();
        mProgressPaint.setStrokeWidth(mRoundWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        int color = BaseUtils.getColor(context, R.color.color328CFF);
        mProgressPaint.setColor(color);
        mProgressPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getWidth() / 2;
        int height = this.getHeight() / 2;

        // 画圆环
        int radius = width - mRoundWidth / 2;
        // A stroke is centred on its path, so the radius is reduced by half the stroke to keep the
        // ring's outer edge at the view edge. For example, a 200 px wide view with a 30 px stroke
        // gives centre x 100 and radius 85. The centre and radius are taken from the width alone.
        canvas.drawCircle(width, height, radius, mBgPaint);

        // 画内圆
        int innerRadius = radius - mRoundWidth / 2;
        // Inner radius stops where the ring's stroke begins, so the white disc fills exactly the
        // inside of the ring.
        canvas.drawCircle(width, height, innerRadius, mBgWhitePaint);

        // The arc shares the ring's bounds, so progress is painted over the grey ring. Android
        // angles run clockwise from three o'clock, so 270 is the top. The sweep uses integer math,
        // mProgress * 360 / 60, so progress 15 gives 90 degrees.
        RectF oval = new RectF(width - radius, height - radius, width + radius, height + radius);
        //角度
        float startAngle = 270;
        //当前弧形的角度
        float sweepAngle = mProgress * 360 / 60;

        // 画进度
        canvas.drawArc(oval, startAngle, sweepAngle, false, mProgressPaint);

    }

    public void setProgress(int progress) {
        // No clamping is done, and drawArc draws a full circle for sweeps of 360 or more, so
        // progress 60 or above shows a complete ring.
        mProgress = progress;
        invalidate();
    }


}
