// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), written from this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Gets the chosen date when the submit button is tapped. */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
