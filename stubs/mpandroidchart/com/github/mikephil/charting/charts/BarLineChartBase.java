// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the bar and line charts: an x axis, a left and a right y axis, grid, borders and the
 * mapping of values onto the content area. Drag and zoom settings are kept; the stand-in neither
 * drags nor zooms.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDrawBorders = false;
    protected int mBorderColor = Color.BLACK;
    protected float mBorderWidth = 1f;
    protected boolean mDrawGridBackground = false;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;

    /** The content area and the value ranges it shows. */
    protected final RectF mContent = new RectF();
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Ends a touch in progress; nothing is tracked between touches here. */
    public void resetTracking() {
    }

    /** True when the x values run up the left side and the y values along the bottom. */
    protected boolean isHorizontal() {
        return false;
    }

    /** Extra room on both ends of the x range (half a bar for bar charts). */
    protected float xSpace() {
        return 0f;
    }

    /** Whether the y range always includes 0. */
    protected boolean startAtZero() {
        return false;
    }

    @Override
    protected void calcMinMax() {
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        if (yMin > yMax) {
            yMin = 0f;
            yMax = 0f;
        }
        xMin -= xSpace();
        xMax += xSpace();
        if (mXAxis.isAxisMinCustom()) {
            xMin = mXAxis.getAxisMinimum();
        }
        if (mXAxis.isAxisMaxCustom()) {
            xMax = mXAxis.getAxisMaximum();
        }
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        mXMin = xMin;
        mXMax = xMax;
        mXAxis.mAxisMinimum = xMin;
        mXAxis.mAxisMaximum = xMax;

        if (startAtZero()) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        float range = Math.abs(yMax - yMin);
        // A zero y range, as from a single value of 5, becomes a range of 5 here, so the axis runs
        // from 4.5 to 5.5. The library instead widens a zero range by 1 on each side before adding
        // its space.
        if (range == 0f) {
            range = Math.abs(yMax) > 0f ? Math.abs(yMax) : 1f;
        }
        // The padding here is fixed at a tenth of the range, and the bottom padding is dropped
        // when startAtZero holds and no value is negative. For values 2 to 12 on a line chart, the
        // axis gets 1 to 13. The library takes both paddings from the y axis's space-top and
        // space-bottom percentages, which are 10 by default.
        float min = yMin - (startAtZero() && yMin >= 0f ? 0f : range * 0.1f);
        float max = yMax + range * 0.1f;
        if (mAxisLeft.isAxisMinCustom()) {
            min = mAxisLeft.getAxisMinimum();
        }
        if (mAxisLeft.isAxisMaxCustom()) {
            max = mAxisLeft.getAxisMaximum();
        }
        if (max <= min) {
            max = min + 1f;
        }
        mYMin = min;
        mYMax = max;
        mAxisLeft.mAxisMinimum = min;
        mAxisLeft.mAxisMaximum = max;
        // The right axis copies the left axis's range unless its bounds are set by hand. In the
        // library, each y axis gets its own range from the data sets that depend on it.
        mAxisRight.mAxisMinimum = mAxisRight.isAxisMinCustom() ? mAxisRight.getAxisMinimum() : min;
        mAxisRight.mAxisMaximum = mAxisRight.isAxisMaxCustom() ? mAxisRight.getAxisMaximum() : max;
    }

    /** Label positions of an axis over [min, max]: a rounded step, or labelCount even steps when forced. */
    protected float[] axisEntries(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        double range = Math.abs(max - min);
        if (range <= 0 || count <= 0) {
            return new float[0];
        }
        if (axis.isForceLabelsEnabled()) {
            float[] out = new float[count];
            double step = range / (count - 1);
            for (int i = 0; i < count; i++) {
                out[i] = (float) (min + i * step);
            }
            return out;
        }
        double interval = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        interval = Math.ceil(interval / magnitude) * magnitude;
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        int sigDigit = (int) (interval / magnitude);
        if (sigDigit > 5) {
            interval = Math.floor(10 * magnitude);
        }
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        double offset = axis.isCenterAxisLabelsEnabled() ? interval / 2 : 0;
        double first = Math.ceil((min - offset) / interval) * interval + offset;
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= max + interval * 1e-6 && values.size() < 100; v += interval) {
            values.add((float) v);
        }
        float[] out = new float[values.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = values.get(i);
        }
        return out;
    }

    /** Pixel position of an (x, y) value. */
    protected void valueToPixel(float x, float y, float[] out) {
        float fx = (x - mXMin) / (mXMax - mXMin);
        float fy = (y - mYMin) / (mYMax - mYMin);
        if (isHorizontal()) {
            out[0] = mContent.left + fy * mContent.width();
            out[1] = mContent.bottom - fx * mContent.height();
        } else {
            out[0] = mContent.left + fx * mContent.width();
            out[1] = mContent.bottom - fy * mContent.height();
        }
    }

    /** The x value under a pixel position. */
    protected float pixelToX(float px, float py) {
        if (isHorizontal()) {
            return mXMin + (mContent.bottom - py) / mContent.height() * (mXMax - mXMin);
        }
        return mXMin + (px - mContent.left) / mContent.width() * (mXMax - mXMin);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0f;
        for (float v : axisEntries(axis, axis.mAxisMinimum, axis.mAxisMaximum)) {
            w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        return Math.max(w + dp(10f), dp(axis.getMinWidth()));
    }

    private float labelHeight(AxisBase axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        return dp(axis.getTextSize()) + dp(8f);
    }

    private void computeContent() {
        float left = getPaddingLeft() + mExtraLeftOffset + dp(5f);
        float right = getWidth() - getPaddingRight() - mExtraRightOffset - dp(5f);
        float top = getPaddingTop() + mExtraTopOffset + dp(5f);
        float bottom = getHeight() - getPaddingBottom() - mExtraBottomOffset - legendHeight() - dp(5f);
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean xTop = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED;
        if (isHorizontal()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            float xw = 0f;
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                for (float v : axisEntries(mXAxis, mXMin, mXMax)) {
                    xw = Math.max(xw, mTextPaint.measureText(mXAxis.getFormattedLabel(v)));
                }
                xw += dp(8f);
            }
            left += xBottom ? xw : 0f;
            right -= xTop ? xw : 0f;
            top += labelHeight(mAxisLeft);
            bottom -= labelHeight(mAxisRight);
        } else {
            left += labelWidth(mAxisLeft);
            right -= labelWidth(mAxisRight);
            top += xTop ? labelHeight(mXAxis) : 0f;
            bottom -= xBottom ? labelHeight(mXAxis) : 0f;
        }
        if (right < left) {
            right = left;
        }
        if (bottom < top) {
            bottom = top;
        }
        mContent.set(left, top, right, bottom);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        computeContent();
        if (mDrawGridBackground) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mRenderPaint);
        }
        drawAxes(canvas);
        canvas.save();
        canvas.clipRect(mContent.left - dp(1f), mContent.top - dp(1f), mContent.right + dp(1f), mContent.bottom + dp(1f));
        drawData(canvas);
        canvas.restore();
        drawValues(canvas);
        if (mDrawBorders) {
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setColor(mBorderColor);
            mGridPaint.setStrokeWidth(dp(mBorderWidth));
            canvas.drawRect(mContent, mGridPaint);
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = dataSet(i);
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
        drawLegend(canvas, labels, colors);
    }

    private void drawAxes(Canvas canvas) {
        float[] p = new float[2];
        mGridPaint.setStyle(Paint.Style.STROKE);
        // x axis: grid lines and labels at the label positions
        float[] xs = axisEntries(mXAxis, mXMin, mXMax);
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean xTop = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED;
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            for (float x : xs) {
                valueToPixel(x, mYMin, p);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mGridPaint.setColor(mXAxis.getGridColor());
                    mGridPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                    if (isHorizontal()) {
                        canvas.drawLine(mContent.left, p[1], mContent.right, p[1], mGridPaint);
                    } else {
                        canvas.drawLine(p[0], mContent.top, p[0], mContent.bottom, mGridPaint);
                    }
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    String label = mXAxis.getFormattedLabel(x);
                    if (isHorizontal()) {
                        float baseline = p[1] + dp(mXAxis.getTextSize()) / 3f;
                        if (xBottom) {
                            mTextPaint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(label, mContent.left - dp(4f), baseline, mTextPaint);
                        }
                        if (xTop) {
                            mTextPaint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(label, mContent.right + dp(4f), baseline, mTextPaint);
                        }
                    } else {
                        mTextPaint.setTextAlign(Paint.Align.CENTER);
                        if (xBottom) {
                            drawLabel(canvas, label, p[0], mContent.bottom + dp(mXAxis.getTextSize()) + dp(4f));
                        }
                        if (xTop) {
                            drawLabel(canvas, label, p[0], mContent.top - dp(4f));
                        }
                    }
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mGridPaint.setColor(mXAxis.getAxisLineColor());
                mGridPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
                if (isHorizontal()) {
                    if (xBottom) {
                        canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mGridPaint);
                    }
                    if (xTop) {
                        canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mGridPaint);
                    }
                } else {
                    if (xBottom) {
                        canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mGridPaint);
                    }
                    if (xTop) {
                        canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mGridPaint);
                    }
                }
            }
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] p = new float[2];
        float min = axis.mAxisMinimum;
        float max = axis.mAxisMaximum;
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        for (float v : axisEntries(axis, min, max)) {
            // positions on the left axis's scale
            float onLeft = mYMin + (v - min) / (max - min) * (mYMax - mYMin);
            valueToPixel(mXMin, onLeft, p);
            if (axis.isDrawGridLinesEnabled()) {
                mGridPaint.setColor(axis.getGridColor());
                mGridPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
                if (isHorizontal()) {
                    canvas.drawLine(p[0], mContent.top, p[0], mContent.bottom, mGridPaint);
                } else {
                    canvas.drawLine(mContent.left, p[1], mContent.right, p[1], mGridPaint);
                }
            }
            if (axis.isDrawLabelsEnabled()) {
                String label = axis.getFormattedLabel(v);
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float y = left ? mContent.top - dp(4f) : mContent.bottom + dp(axis.getTextSize()) + dp(4f);
                    canvas.drawText(label, p[0], y, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float x = left ? mContent.left - dp(5f) : mContent.right + dp(5f);
                    canvas.drawText(label, x, p[1] + dp(axis.getTextSize()) / 3f, mTextPaint);
                }
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(axis.getAxisLineColor());
            mGridPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            if (isHorizontal()) {
                float y = left ? mContent.top : mContent.bottom;
                canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
            } else {
                float x = left ? mContent.left : mContent.right;
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
            }
        }
    }

    private void drawLabel(Canvas canvas, String label, float x, float y) {
        float angle = mXAxis.getLabelRotationAngle();
        if (angle == 0f) {
            canvas.drawText(label, x, y, mTextPaint);
            return;
        }
        canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawText(label, x, y, mTextPaint);
        canvas.restore();
    }

    /** Draws the entries inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the value texts of the data sets that show values. */
    protected abstract void drawValues(Canvas canvas);
}
