// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie. */
public class PieDataSet extends DataSet<PieEntry> {

    /** Space between slices in dp. */
    private float mSliceSpace = 0f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Space between slices in dp, at most 20. */
    public void setSliceSpace(float spaceDp) {
        if (spaceDp > 20f) {
            spaceDp = 20f;
        }
        if (spaceDp < 0f) {
            spaceDp = 0f;
        }
        mSliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }
}
