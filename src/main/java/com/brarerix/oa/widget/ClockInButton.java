/*
 * A square custom button that draws a gradient disc inside a faint ring and, while its animator
 * runs in a non-disabled state, a coloured arc sweeping from 0 to 360 degrees once a second. The
 * current state picks the colours. Shaders are built on first use and cached in one SparseArray,
 * keyed by the state for fills and by 10 plus the state for sweeps. onMeasure must give an EXACTLY
 * width before drawing, because only that path sets center, radius and the ring rectangle. The
 * animator feeds progress through onAnimationUpdate, which invalidates the view, and a lift of the
 * finger within 1000 ms of the last accepted one is consumed.
 */
package com.brarerix.oa.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.brarerix.oa.R;

/**
 * 打卡按钮
 * <pre>
 *     更改当前状态调用setCurState方法即可
 *     开始动画调用start，结束动画调用stop,查询是否在动画状态调用isRunning方法
 * </pre>
 *
 */

public class ClockInButton extends View implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public static final int STATE_DISABLE = 0;//不可用
    public static final int STATE_ENABLE = 1;//可用
    public static final int STATE_INVALID = 2;//无效

    private int radius;
    private int center;
    private int strokeW;
    private Paint inPaint;
    private Paint outPaint;
    private RectF outRectF = new RectF();//外圆环中轨道
    private SparseArray<Shader> shaderSparseArray = new SparseArray<>();
    /**
     * Time in ms of the last accepted ACTION_UP. It starts at 0, so the first lift always passes
     * the 1000 ms check.
     */
    private long previousTime;

    private int curState;

    public ClockInButton(Context context) {
        this(context, null);
    }

    public ClockInButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        curState = STATE_DISABLE;//默认不可用
        init();
    }

    /**
     * Current sweep angle of the arc, 0 to 360, written by onAnimationUpdate and read by onDraw.
     */
    private int progress;

    private ValueAnimator animator;

    /**
     * strokeW is 10 dp converted to px with the fraction truncated, e.g. 30 px at density 3, and
     * it sizes both the ring stroke and the insets in onMeasure.
     */
    private void init() {

        //PX = DP * DPI / 160
        strokeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());


        inPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inPaint.setStyle(Paint.Style.FILL);

        outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outPaint.setStyle(Paint.Style.STROKE);
        outPaint.setStrokeWidth(strokeW);
        outPaint.setStrokeJoin(Paint.Join.ROUND);
        outPaint.setStrokeCap(Paint.Cap.ROUND);

        // Counts 0 to 360 over 1000 ms and restarts without end, so it only stops through stop()
        // or the cancel in onDetachedFromWindow.
        animator = ValueAnimator.ofInt(0, 360);
        animator.setDuration(1000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);

    }

    /**
     * 返回当前状体
     *
     * @return 对应状态int值
     */
    public int getCurState() {
        return curState;
    }

    /**
     * 设置当前状态
     *
     * @param curState0 状态整形值
     */
    public void setCurState(int curState0) {
        // Java's remainder keeps the sign: 4 becomes 1 (enabled), but -1 stays -1, which
        // getColorByState treats with the disabled colours.
        curState = curState0 % 3;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Example with w = 300 and strokeW = 30: center 150, radius (300 - 90) / 2 = 105, ring
        // track from 30 to 270 (radius 120). The stroke spans radii 105 to 135, so the disc edge
        // meets the ring's inner edge. For other modes these fields stay 0.
        if (widthMode == MeasureSpec.EXACTLY) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            center = w / 2;
            radius = (w - strokeW * 3) / 2;
            outRectF.set(strokeW, strokeW, w - strokeW, w - strokeW);
            //高度与宽度一致
            heightMeasureSpec = widthMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelling the infinite animator stops it from invalidating the view after it leaves
            // the window.
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // inPaint serves both the fill and the ring, so each pass resets width, style, alpha and
        // shader. The ring reuses the disc gradient at alpha 0x20 (about 1/8 opacity).
        inPaint.setStrokeWidth(0);
        inPaint.setStyle(Paint.Style.FILL);
        inPaint.setAlpha(0xFF);
        inPaint.setShader(getShaderByState());
        canvas.drawCircle(center, center, radius, inPaint);

        inPaint.setStrokeWidth(strokeW);
        inPaint.setStyle(Paint.Style.STROKE);
        inPaint.setAlpha(0x20);
        inPaint.setShader(getShaderByState());
        canvas.drawArc(outRectF, 0, 360, false, inPaint);

        //设置起始点位置
        canvas.rotate(90, center, center);
        // After the 90 degree clockwise rotation, start angle -180 lands at the top, so the arc
        // grows clockwise from 12 o'clock by progress degrees.
        if (isRunning() && curState > STATE_DISABLE) {
            outPaint.setShader(getAShaderByState());
            canvas.drawArc(outRectF, -180, progress, false, outPaint);
        }
    }

    /**
     * Vertical gradient from the first colour at y = strokeW to the second at the bottom inset. It
     * is built once per state with the size at that moment and reused afterwards.
     */
    private Shader getShaderByState() {
        Shader shader = shaderSparseArray.get(curState);
        if (shader == null) {
            int[] colors = getColorByState();
            LinearGradient linearGradient = new LinearGradient(radius, strokeW,
                    radius, getMeasuredHeight() - strokeW,
                    getColor(colors[0]), getColor(colors[1]), Shader.TileMode.CLAMP);
            shaderSparseArray.put(curState, linearGradient);
            shader = linearGradient;
        }
        return shader;
    }

    private Shader getAShaderByState() {
        // Offsetting by 10 keeps sweep shaders apart from fill shaders, which use keys 0 to 2.
        int key = 10 + curState;
        Shader shader = null;
        if (shaderSparseArray != null && shaderSparseArray.size() > 0) {
            shader = shaderSparseArray.get(key);
        }
        if (shader == null) {
            // Only called from onDraw when curState > STATE_DISABLE, whose colour arrays have a
            // third entry. The disabled array has two, so colors[2] is read only for the states
            // that define it.
            int[] colors = getColorByState();
            SweepGradient sweepGradient = new SweepGradient(center, center,
                    new int[]{getColor(colors[1]), getColor(colors[2]), getColor(colors[1])}, null);
            shaderSparseArray.put(key, sweepGradient);
            shader = sweepGradient;
        }
        return shader;
    }

    /**
     * Entries are resource ids, not colours: fill top, fill bottom and sweep middle.
     */
    private int[] getColorByState() {
        int[] colors = null;
        switch (curState) {
            case STATE_ENABLE:
                colors = new int[]{R.color.color8ccafe, R.color.color1a6ad0, R.color.color001a6ad0};
                break;
            case STATE_INVALID:
                colors = new int[]{R.color.colorFF9E9E, R.color.colorFF6565, R.color.color00FF9E9E};
                break;
            default:
                colors = new int[]{R.color.colore1e3e8, R.color.colorBFC2CC};
        }
        return colors;
    }


    private int getColor(int colorId) {
        return getResources().getColor(colorId);
    }


    @Override
    public void start() {
        // A disabled button never starts animating, and onDraw hides the arc for it anyway.
        if (curState > STATE_DISABLE) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Once ended, isRunning returns false, so onDraw stops drawing the arc.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progress = (int) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: a lift at t = 5000 is accepted, one at 5600 returns true without reaching
        // super, so no click fires, and one at 6100 passes (1100 ms later).
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long ms = System.currentTimeMillis();
            if (ms - previousTime < 1000) {
                return true;
            }
            previousTime = ms;
        }
        return super.onTouchEvent(event);
    }
}
