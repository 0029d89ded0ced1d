// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of one chart; value text settings set here reach every data set. */
public abstract class ChartData<T> {

    protected List<T> mDataSets;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        notifyDataChanged();
    }

    /** The data set at that index as the shared base type. */
    @SuppressWarnings("unchecked")
    DataSet<? extends Entry> set(int index) {
        return (DataSet<? extends Entry>) mDataSets.get(index);
    }

    public void notifyDataChanged() {
        calcMinMax();
    }

    /**
     * Only overall bounds are kept; MPAndroidChart also keeps separate y bounds for the left and
     * right axis, which this stub lacks.
     */
    protected void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (int i = 0; i < mDataSets.size(); i++) {
            DataSet<? extends Entry> set = set(i);
            // Each set's bounds are recomputed here, whereas MPAndroidChart reads the sets' stored
            // bounds.
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            mYMax = Math.max(mYMax, set.getYMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mXMin = Math.min(mXMin, set.getXMin());
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public void setDrawValues(boolean enabled) {
        for (int i = 0; i < mDataSets.size(); i++) {
            set(i).setDrawValues(enabled);
        }
    }

    public void setValueTextSize(float size) {
        for (int i = 0; i < mDataSets.size(); i++) {
            set(i).setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (int i = 0; i < mDataSets.size(); i++) {
            set(i).setValueTextColor(color);
        }
    }

    public void setValueFormatter(ValueFormatter f) {
        for (int i = 0; i < mDataSets.size(); i++) {
            set(i).setValueFormatter(f);
        }
    }
}
