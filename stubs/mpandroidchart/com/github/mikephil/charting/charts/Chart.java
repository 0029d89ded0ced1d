// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Base of all charts: keeps the data, description, legend and x axis, draws the "no data" text
 * when there is no data, and turns a tap into a highlight that it reports to the listener.
 * Animations only redraw.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData = null;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    protected boolean mDragDecelerationEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected float mExtraTopOffset = 0f;
    protected float mExtraRightOffset = 0f;
    protected float mExtraBottomOffset = 0f;
    protected float mExtraLeftOffset = 0f;

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.#");
    private float mDownX;
    private float mDownY;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mTextPaint.setColor(Color.BLACK);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data == null) {
            invalidate();
            return;
        }
        data.notifyDataChanged();
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data, so that the chart shows its no-data text. */
    public void clear() {
        setData(null);
    }

    /** Recomputes the ranges after the data changed and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calcMinMax();
        }
        invalidate();
    }

    protected void calcMinMax() {
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = dp(offset);
    }

    /** Sets the highlighted entries (null clears them) without calling the listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /** The highlight for a tap at that point, or null when no entry is there. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Draws the data once there is data. */
    protected abstract void drawChart(Canvas canvas);

    /** The entry a highlight stands for, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h == null) {
            return null;
        }
        DataSet<? extends Entry> set = dataSet(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    protected DataSet<? extends Entry> dataSet(int index) {
        return (DataSet<? extends Entry>) mData.getDataSetByIndex(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    performClick();
                    if (mHighLightPerTapEnabled) {
                        onTap(getHighlightByTouchPoint(event.getX(), event.getY()));
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A tap on the highlighted entry or on no entry clears the highlight. */
    private void onTap(Highlight h) {
        Highlight last = valuesToHighlight() ? mIndicesToHighlight[0] : null;
        Entry e = getEntryForHighlight(h);
        if (h == null || e == null || (last != null && last.getX() == h.getX() && last.getY() == h.getY()
                && last.getDataSetIndex() == h.getDataSetIndex())) {
            highlightValues(null);
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            highlightValues(new Highlight[] {h});
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, h);
            }
        }
    }

    protected boolean isHighlighted(int dataSetIndex, Entry e) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h != null && h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX() && h.getY() == e.getY()) {
                return true;
            }
        }
        return false;
    }

    /** Text of an entry value through the data set's formatter. */
    protected String formatValue(DataSet<? extends Entry> set, float value) {
        ValueFormatter f = set.getValueFormatter();
        if (f != null) {
            return f.getFormattedValue(value);
        }
        // With no formatter on the set, this stub prints at most one decimal with grouping
        // separators. The library instead gives the data a default formatter whose number of
        // decimals follows the data's value range.
        return mDefaultFormat.format(value);
    }

    protected void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null
                || mDescription.getText().length() == 0) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(5f),
                getHeight() - getPaddingBottom() - dp(5f), mTextPaint);
    }

    /** Height the legend takes at the bottom, 0 when it is off or drawn inside. */
    protected float legendHeight() {
        if (mLegend == null || !mLegend.isEnabled() || mLegend.isDrawInsideEnabled()) {
            return 0f;
        }
        // This height is always taken from the bottom of the content area, even when the legend is
        // aligned to the top. The library reserves the room on the side where the legend is drawn.
        return dp(mLegend.getTextSize()) + dp(mLegend.getFormSize()) / 2f + dp(6f);
    }

    /** Draws one coloured form and label per item along the bottom. */
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (mLegend == null || !mLegend.isEnabled() || labels.isEmpty()) {
            return;
        }
        float textSize = dp(mLegend.getTextSize());
        float formSize = dp(mLegend.getFormSize());
        boolean drawForm = mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY;
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float total = 0f;
        for (String label : labels) {
            total += (drawForm ? formSize + dp(4f) : 0f) + mTextPaint.measureText(label == null ? "" : label) + dp(8f);
        }
        float x = getPaddingLeft() + dp(5f);
        if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
            x = (getWidth() - total) / 2f;
        } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            x = getWidth() - getPaddingRight() - dp(5f) - total;
        }
        // Any vertical alignment other than TOP, CENTER included, puts the legend at the bottom
        // here, whereas the library centres the legend vertically for CENTER.
        float baseline = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? getPaddingTop() + textSize + dp(3f)
                : getHeight() - getPaddingBottom() - dp(3f);
        for (int i = 0; i < labels.size(); i++) {
            if (drawForm) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(colors.get(i));
                float top = baseline - textSize / 2f - formSize / 2f;
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2f, top + formSize / 2f, formSize / 2f, mRenderPaint);
                } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                    canvas.drawRect(x, top + formSize / 2f - dp(1f), x + formSize, top + formSize / 2f + dp(1f), mRenderPaint);
                } else {
                    canvas.drawRect(x, top, x + formSize, top + formSize, mRenderPaint);
                }
                x += formSize + dp(4f);
            }
            String label = labels.get(i) == null ? "" : labels.get(i);
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + dp(8f);
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
