// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), written from this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the chosen option indexes (0 for a wheel not shown) when the submit button is tapped. */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
