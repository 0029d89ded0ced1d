// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the slices as arcs from the rotation angle on, clockwise, with the hole, the centre text
 * and the entry labels and values as set. A tap highlights the slice under it (x of the highlight
 * is the slice index). Rotation by touch is not done.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    /** Hole radius in percent of the pie radius. */
    private float mHoleRadiusPercent = 50f;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private int mCenterTextColor = Color.BLACK;
    /** Centre text size in dp. */
    private float mCenterTextSize = 12f;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private final RectF mCircle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setRotationAngle(float angle) {
        // A negative angle stays negative here (-90 stays -90), while the library first adds 360
        // until it is not negative (giving 270).
        mRotationAngle = angle % 360f;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    private float sliceAngle(PieEntry e, float sum) {
        return sum == 0f ? 0f : Math.abs(e.getValue()) / sum * 360f;
    }

    private void computeCircle() {
        float left = getPaddingLeft() + mExtraLeftOffset;
        float top = getPaddingTop() + mExtraTopOffset;
        float right = getWidth() - getPaddingRight() - mExtraRightOffset;
        float bottom = getHeight() - getPaddingBottom() - mExtraBottomOffset - legendHeight();
        float size = Math.max(0f, Math.min(right - left, bottom - top)) - dp(10f);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        mCircle.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
    }

    private float absSum(PieDataSet set) {
        float sum = 0f;
        for (PieEntry e : set.getValues()) {
            sum += Math.abs(e.getValue());
        }
        return sum;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeCircle();
        PieDataSet set = mData.getDataSet();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (set != null && mCircle.width() > 0) {
            float sum = absSum(set);
            float angle = mRotationAngle;
            float space = set.getSliceSpace();
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float sweep = sliceAngle(e, sum);
                GradientColor g = set.getGradientColor(i);
                // A gradient slice is filled with its start colour only, while the library paints
                // a linear gradient from start to end colour.
                mRenderPaint.setColor(g != null ? g.getStartColor() : set.getColor(i));
                float gap = sweep > space * 2 && set.getEntryCount() > 1 ? space / 2f : 0f;
                canvas.drawArc(mCircle, angle + gap, sweep - gap * 2f, true, mRenderPaint);
                if (isHighlighted(0, e)) {
                    mRenderPaint.setAlpha(120);
                    mRenderPaint.setColor(set.getHighLightColor());
                    canvas.drawArc(mCircle, angle + gap, sweep - gap * 2f, true, mRenderPaint);
                    mRenderPaint.setAlpha(255);
                }
                angle += sweep;
                labels.add(e.getLabel());
                colors.add(set.getColor(i));
            }
            float radius = mCircle.width() / 2f;
            // Only the solid hole is drawn, while the library by default also draws a
            // half-transparent ring out to 55 percent of the radius around it.
            if (mDrawHole) {
                mRenderPaint.setColor(mHoleColor);
                canvas.drawCircle(mCircle.centerX(), mCircle.centerY(), radius * mHoleRadiusPercent / 100f, mRenderPaint);
            }
            drawSliceTexts(canvas, set, sum, radius);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setColor(mCenterTextColor);
            // Lines break only at newline characters and are neither wrapped nor fitted to the
            // hole, unlike the library, which lays the centre text out to the hole's width.
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = dp(mCenterTextSize) * 1.2f;
            float y = mCircle.centerY() - lineHeight * (lines.length - 1) / 2f + dp(mCenterTextSize) / 3f;
            for (String line : lines) {
                canvas.drawText(line, mCircle.centerX(), y, mTextPaint);
                y += lineHeight;
            }
        }
        drawLegend(canvas, labels, colors);
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, float sum, float radius) {
        boolean drawValues = set.isDrawValuesEnabled();
        if (!drawValues && !mDrawEntryLabels) {
            return;
        }
        float labelRadius = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.6f;
        float angle = mRotationAngle;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sliceAngle(e, sum);
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = mCircle.centerX() + (float) (labelRadius * Math.cos(mid));
            float y = mCircle.centerY() + (float) (labelRadius * Math.sin(mid));
            float value = mUsePercentValues ? (sum == 0f ? 0f : e.getValue() / sum * 100f) : e.getValue();
            if (drawValues) {
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                mTextPaint.setColor(set.getValueTextColor());
                canvas.drawText(formatValue(set, value), x, y, mTextPaint);
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                mTextPaint.setTextSize(dp(13f));
                mTextPaint.setColor(mEntryLabelColor);
                canvas.drawText(e.getLabel(), x, y + dp(14f), mTextPaint);
            }
            angle += sweep;
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null) {
            return null;
        }
        computeCircle();
        float dx = x - mCircle.centerX();
        float dy = y - mCircle.centerY();
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist > mCircle.width() / 2f) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float rel = ((touchAngle - mRotationAngle) % 360f + 360f) % 360f;
        PieDataSet set = mData.getDataSet();
        float sum = absSum(set);
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sliceAngle(e, sum);
            if (rel >= start && rel < start + sweep) {
                return new Highlight(i, e.getValue(), 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h == null || mData.getDataSet() == null) {
            return null;
        }
        int index = (int) h.getX();
        PieDataSet set = mData.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected boolean isHighlighted(int dataSetIndex, Entry e) {
        if (!valuesToHighlight() || mData.getDataSet() == null) {
            return false;
        }
        int index = mData.getDataSet().getValues().indexOf(e);
        for (Highlight h : mIndicesToHighlight) {
            if (h != null && (int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }
}
