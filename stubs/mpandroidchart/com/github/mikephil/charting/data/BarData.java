// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** The bar series of a bar chart with the bar width in x units. */
public class BarData extends ChartData<IBarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Places the bars of all series side by side: group i starts at fromX + i * group width; in
     * each group every series gets barSpace + barWidth, and the group ends with groupSpace.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int setCount = mDataSets.size();
        if (setCount <= 1) {
            return;
        }
        int maxEntryCount = 0;
        for (int i = 0; i < setCount; i++) {
            maxEntryCount = Math.max(maxEntryCount, set(i).getEntryCount());
        }
        float groupSpaceHalf = groupSpace / 2f;
        float barSpaceHalf = barSpace / 2f;
        float barWidthHalf = mBarWidth / 2f;
        for (int i = 0; i < maxEntryCount; i++) {
            fromX += groupSpaceHalf;
            for (int s = 0; s < setCount; s++) {
                DataSet<? extends Entry> set = set(s);
                fromX += barSpaceHalf + barWidthHalf;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(fromX);
                }
                fromX += barWidthHalf + barSpaceHalf;
            }
            fromX += groupSpaceHalf;
        }
        notifyDataChanged();
    }
}
