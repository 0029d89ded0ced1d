// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Shortens large values with k, m, b and t (1500 -> 1.5k). */
public class LargeValueFormatter extends ValueFormatter {

    private static final String[] SUFFIX = new String[] {"", "k", "m", "b", "t"};

    private final DecimalFormat mFormat = new DecimalFormat("###.##");

    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int i = 0;
        while (Math.abs(v) >= 1000 && i < SUFFIX.length - 1) {
            v /= 1000;
            i++;
        }
        return mFormat.format(v) + SUFFIX[i];
    }
}
