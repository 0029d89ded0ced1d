// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/** Draws each data set as a line through its entries, with circles and value texts as set. */
public class LineChart extends BarLineChartBase<LineData> {

    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] p = new float[2];
        float[] prev = new float[2];
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            DataSet<? extends Entry> set = dataSet(s);
            if (set.getEntryCount() == 0) {
                continue;
            }
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            // Both bezier modes get control points at the midpoint x of each pair of points, which
            // is the library's horizontal bezier; the library's cubic bezier instead uses control
            // points scaled by the set's cubic intensity.
            boolean cubic = line != null && (line.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                    || line.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER);
            mPath.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                valueToPixel(e.getX(), e.getY(), p);
                if (i == 0) {
                    mPath.moveTo(p[0], p[1]);
                } else if (cubic) {
                    float cx = (prev[0] + p[0]) / 2f;
                    mPath.cubicTo(cx, prev[1], cx, p[1], p[0], p[1]);
                } else if (line != null && line.getMode() == LineDataSet.Mode.STEPPED) {
                    mPath.lineTo(p[0], prev[1]);
                    mPath.lineTo(p[0], p[1]);
                } else {
                    mPath.lineTo(p[0], p[1]);
                }
                prev[0] = p[0];
                prev[1] = p[1];
            }
            // No area under the line is filled here, while the library fills it when the set has
            // drawing filled turned on.
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(dp(line != null ? line.getLineWidth() : 1f));
            canvas.drawPath(mPath, mRenderPaint);
            if (line != null && line.isDrawCirclesEnabled()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    valueToPixel(e.getX(), e.getY(), p);
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(line.getCircleColor());
                    canvas.drawCircle(p[0], p[1], dp(line.getCircleRadius()), mRenderPaint);
                    // The hole is drawn whenever its radius is below the circle radius, whereas
                    // the library also requires the hole to be enabled on the set.
                    if (line.getCircleHoleRadius() < line.getCircleRadius()) {
                        mRenderPaint.setColor(line.getCircleHoleColor());
                        canvas.drawCircle(p[0], p[1], dp(line.getCircleHoleRadius()), mRenderPaint);
                    }
                }
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!isHighlighted(s, e)) {
                    continue;
                }
                valueToPixel(e.getX(), e.getY(), p);
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setColor(set.getHighLightColor());
                mRenderPaint.setStrokeWidth(dp(line != null ? line.getHighlightLineWidth() : 0.5f));
                if (line == null || line.isVerticalHighlightIndicatorEnabled()) {
                    canvas.drawLine(p[0], mContent.top, p[0], mContent.bottom, mRenderPaint);
                }
                if (line == null || line.isHorizontalHighlightIndicatorEnabled()) {
                    canvas.drawLine(mContent.left, p[1], mContent.right, p[1], mRenderPaint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float[] p = new float[2];
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            DataSet<? extends Entry> set = dataSet(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                valueToPixel(e.getX(), e.getY(), p);
                // Values sit a fixed 6 dp above each point, whereas the library lifts them by 1.75
                // times the circle radius, or half that when circles are off.
                canvas.drawText(formatValue(set, e.getY()), p[0], p[1] - dp(6f), mTextPaint);
            }
        }
    }

    /** The entry nearest to the tap in x (then in y), from any data set. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float[] p = new float[2];
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            DataSet<? extends Entry> set = dataSet(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                valueToPixel(e.getX(), e.getY(), p);
                float dx = Math.abs(p[0] - x);
                float dy = Math.abs(p[1] - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        if (best != null && bestDx > dp(500f)) {
            return null;
        }
        return best;
    }
}
