// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.interfaces.datasets;

/** A bar series (BarDataSet). */
public interface IBarDataSet {
}
