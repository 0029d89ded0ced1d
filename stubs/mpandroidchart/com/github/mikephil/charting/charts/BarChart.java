// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.model.GradientColor;

/** Draws each entry as a bar from 0 to its value, barWidth wide around its x. */
public class BarChart extends BarLineChartBase<BarData> {

    protected boolean mDrawBarShadow = false;
    protected boolean mDrawValueAboveBar = true;
    protected boolean mFitBars = false;
    private final RectF mBar = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** Places the bars of the data sets side by side in groups (see BarData.groupBars). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float xSpace() {
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    @Override
    protected boolean startAtZero() {
        return true;
    }

    private void barRect(Entry e, float barWidth, RectF out) {
        float[] a = new float[2];
        float[] b = new float[2];
        valueToPixel(e.getX() - barWidth / 2f, 0f, a);
        valueToPixel(e.getX() + barWidth / 2f, e.getY(), b);
        out.set(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float barWidth = mData.getBarWidth();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            DataSet<? extends Entry> set = dataSet(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (mDrawBarShadow) {
                    float[] a = new float[2];
                    float[] b = new float[2];
                    valueToPixel(e.getX() - barWidth / 2f, mYMin, a);
                    valueToPixel(e.getX() + barWidth / 2f, mYMax, b);
                    // This stub always uses this fixed grey, which is also the default bar shadow
                    // colour of MPAndroidChart's BarDataSet. A colour set on the data set for the
                    // shadow is not used here.
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), mRenderPaint);
                }
                if (e instanceof BarEntry && ((BarEntry) e).isStacked()) {
                    // one segment per stacked value, coloured by its place in the stack
                    float[] vals = ((BarEntry) e).getYVals();
                    float from = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        float[] a = new float[2];
                        float[] b = new float[2];
                        valueToPixel(e.getX() - barWidth / 2f, from, a);
                        valueToPixel(e.getX() + barWidth / 2f, from + vals[k], b);
                        mRenderPaint.setColor(set.getColor(k));
                        canvas.drawRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), mRenderPaint);
                        from += vals[k];
                    }
                    barRect(e, barWidth, mBar);
                } else {
                    barRect(e, barWidth, mBar);
                    // A gradient colour is drawn as its start colour only. MPAndroidChart's bar
                    // renderer fills the bar with a linear gradient from the start colour to the
                    // end colour.
                    GradientColor g = set.getGradientColor(i);
                    mRenderPaint.setColor(g != null ? g.getStartColor() : set.getColor(i));
                    canvas.drawRect(mBar, mRenderPaint);
                }
                if (isHighlighted(s, e)) {
                    mRenderPaint.setColor(set.getHighLightColor());
                    mRenderPaint.setAlpha(set instanceof BarDataSet ? ((BarDataSet) set).getHighLightAlpha() : 120);
                    canvas.drawRect(mBar, mRenderPaint);
                    mRenderPaint.setAlpha(255);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float barWidth = mData.getBarWidth();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            DataSet<? extends Entry> set = dataSet(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                barRect(e, barWidth, mBar);
                String text = formatValue(set, e.getY());
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(mDrawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float x = mDrawValueAboveBar ? mBar.right + dp(4f) : mBar.right - dp(4f);
                    canvas.drawText(text, x, mBar.centerY() + dp(set.getValueTextSize()) / 3f, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float y = mDrawValueAboveBar ? mBar.top - dp(4f) : mBar.top + dp(set.getValueTextSize()) + dp(4f);
                    canvas.drawText(text, mBar.centerX(), y, mTextPaint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float barWidth = mData.getBarWidth();
        float xValue = pixelToX(x, y);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            DataSet<? extends Entry> set = dataSet(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Only x is matched: the first bar, across data sets in order, whose width covers
                // the touched x is chosen. A stacked bar gives no stack index, whereas
                // MPAndroidChart's bar highlighter also picks the touched segment.
                if (Math.abs(e.getX() - xValue) <= barWidth / 2f) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }
}
