// Stand-in for CalendarView 3.x (com.haibin.calendarview), written from this app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of weekday names over the month. The plain WeekBar builds seven labels itself; a
 * subclass adds its own children (seven of them, one per weekday).
 */
public class WeekBar extends LinearLayout {

    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        if (getClass() == WeekBar.class) {
            int pad = Math.round(8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < 7; i++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, pad, 0, pad);
                addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    /** A day was selected (by a tap when isClick). */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /** The first day of the week changed: 1 Sunday, 2 Monday, 7 Saturday. */
    protected void onWeekStartChange(int weekStart) {
        if (getClass() != WeekBar.class) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            int index = weekStart == 2 ? (i + 1) % 7 : weekStart == 7 ? (i + 6) % 7 : i;
            ((TextView) getChildAt(i)).setText(NAMES[index]);
        }
    }

    /** The column of the day's weekday for that week start. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int week = calendar.getWeek();
        if (weekStart == 1) {
            return week;
        }
        if (weekStart == 2) {
            return week == 0 ? 6 : week - 1;
        }
        return week == 6 ? 0 : week + 1;
    }
}
