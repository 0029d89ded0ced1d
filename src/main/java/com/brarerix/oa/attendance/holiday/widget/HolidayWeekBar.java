/*
 * Labels and highlights the week-header columns. The constructor inflates custom_week_bar into
 * this view, onWeekStartChange writes a day name into each child, and onDateSelected moves the
 * selected state to the date's column.
 */
package com.brarerix.oa.attendance.holiday.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.brarerix.oa.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

public class HolidayWeekBar extends WeekBar {

    public HolidayWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // mPreSelectedIndex starts at 0, so the first call clears column 0. The new index is
        // stored so the next call can clear it.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int index = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(index).setSelected(true);
        mPreSelectedIndex = index;

    }

    private int mPreSelectedIndex;

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView, or this cast fails.
            TextView tvWeek = (TextView) getChildAt(i);
            tvWeek.setText(getWeekString(i, weekStart));
        }
    }

    private String getWeekString(int i, int weekStart) {

        String[] weeks = getContext().getResources().getStringArray(R.array.week_string_array);
        // For weekStart 2, each column shows the next entry and column 6 wraps to weeks[0]. For
        // any value other than 1 or 2, each column shows the previous entry, so column 0 shows
        // weeks[6] and column 3 shows weeks[2].
        switch (weekStart) {
            case 1:
                return weeks[i];
            case 2:
                if (i == 6) {
                    return weeks[0];
                }
                return weeks[i + 1];

            default:
                if (i == 0) {
                    return weeks[6];
                }
                return weeks[i - 1];
        }
    }
}
