// Stand-in for CalendarView 3.x (com.haibin.calendarview), written from this app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month calendar: a week bar over a grid of six weeks. It keeps the selected day and the marked
 * days (setSchemeDate), moves between months (scrollToPre/Next/Calendar/Current) and tells the
 * listeners. The month view and week bar classes come from the layout attributes "month_view" and
 * "week_bar_view" (class names, read by name); "calendar_height" sets the row height. The stand-in
 * shows the month view only (no week view, no year view).
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    /** Row height in px. */
    int mItemHeight;
    /**
     * Weeks always start on Sunday here. The library lets the week_start attribute and its
     * setWeekStar methods change the first day.
     */
    private final int mWeekStart = 1;
    private final MonthView mMonthView;
    private final WeekBar mWeekBar;
    private final Calendar mToday;
    private Calendar mSelected;
    private int mShownYear;
    private int mShownMonth;
    private boolean mKeepDayOfMonth = false;
    private Map<String, Calendar> mSchemeDates = new HashMap<>();

    private OnCalendarSelectListener mCalendarSelectListener;
    private OnCalendarLongClickListener mCalendarLongClickListener;
    private boolean mPreventLongPressedSelect = true;
    private OnCalendarInterceptListener mCalendarInterceptListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnYearChangeListener mYearChangeListener;
    private OnWeekChangeListener mWeekChangeListener;
    private OnYearViewChangeListener mYearViewChangeListener;
    private OnViewChangeListener mViewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = Math.round(56 * density);
        String monthViewClass = null;
        String weekBarClass = null;
        if (attrs != null) {
            // Attributes are matched by bare name in any namespace, and only these three are read.
            // The library's other CalendarView attributes, such as colours, week_start and the
            // year range, have no effect in this stub.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("month_view".equals(name)) {
                    monthViewClass = attrs.getAttributeValue(i);
                } else if ("week_bar_view".equals(name)) {
                    weekBarClass = attrs.getAttributeValue(i);
                } else if ("calendar_height".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) {
                        mItemHeight = getResources().getDimensionPixelSize(res);
                    } else {
                        // A literal value has its trailing unit letters stripped and is then
                        // always scaled by density, so "50px" gives the same height as "50dp". The
                        // library resolves the dimension with its real unit.
                        String v = attrs.getAttributeValue(i).replaceAll("[a-z]+$", "");
                        try {
                            mItemHeight = Math.round(Float.parseFloat(v) * density);
                        } catch (NumberFormatException ignored) {
                            // keeps the default height
                        }
                    }
                }
            }
        }
        MonthView monthView = instantiate(context, monthViewClass, MonthView.class);
        mMonthView = monthView != null ? monthView : new DefaultMonthView(context);
        WeekBar weekBar = instantiate(context, weekBarClass, WeekBar.class);
        mWeekBar = weekBar != null ? weekBar : new WeekBar(context);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mWeekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(mMonthView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMonthView.mCalendarView = this;

        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = mToday;
        mShownYear = mToday.getYear();
        mShownMonth = mToday.getMonth();
        mWeekBar.onWeekStartChange(mWeekStart);
        showMonth();
        mWeekBar.onDateSelected(mSelected, mWeekStart, false);
    }

    @SuppressWarnings("unchecked")
    private static <V> V instantiate(Context context, String className, Class<V> type) {
        if (className == null || className.trim().length() == 0) {
            return null;
        }
        try {
            Class<?> c = Class.forName(className.trim());
            Constructor<?> constructor = c.getConstructor(Context.class);
            Object o = constructor.newInstance(context);
            return type.isInstance(o) ? (V) o : null;
        } catch (Exception e) {
            throw new IllegalStateException("Can not create " + className, e);
        }
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** A day with its today/this-month flags and its marks from the scheme map. */
    private Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        java.util.Calendar now = java.util.Calendar.getInstance();
        c.setCurrentDay(year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH));
        c.setCurrentMonth(year == mShownYear && month == mShownMonth);
        if (mSchemeDates != null) {
            c.mergeScheme(mSchemeDates.get(c.toString()));
        }
        return c;
    }

    /** Lays out the shown month: the days before it in its first week, the month, then days after it up to six weeks. */
    private void showMonth() {
        List<Calendar> items = new ArrayList<>();
        Calendar first = day(mShownYear, mShownMonth, 1);
        int lead = (first.getWeek() - (mWeekStart - 1) + 7) % 7;
        int prevYear = mShownMonth == 1 ? mShownYear - 1 : mShownYear;
        int prevMonth = mShownMonth == 1 ? 12 : mShownMonth - 1;
        int prevDays = daysInMonth(prevYear, prevMonth);
        for (int i = lead; i > 0; i--) {
            items.add(day(prevYear, prevMonth, prevDays - i + 1));
        }
        int days = daysInMonth(mShownYear, mShownMonth);
        for (int d = 1; d <= days; d++) {
            items.add(day(mShownYear, mShownMonth, d));
        }
        int nextYear = mShownMonth == 12 ? mShownYear + 1 : mShownYear;
        int nextMonth = mShownMonth == 12 ? 1 : mShownMonth + 1;
        for (int d = 1; items.size() < 42; d++) {
            items.add(day(nextYear, nextMonth, d));
        }
        if (mSelected != null) {
            mSelected.mergeScheme(mSchemeDates == null ? null : mSchemeDates.get(mSelected.toString()));
        }
        mMonthView.setItems(items);
        mMonthView.requestLayout();
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /** Marks the days of the map (keyed by Calendar.toString()) with their scheme. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates;
        showMonth();
    }

    /** On a month change the same day of month stays selected, also in the current month. */
    public void setLastMonthViewSelectDayIgnoreCurrent() {
        mKeepDayOfMonth = true;
    }

    public void scrollToCurrent() {
        scrollToCalendar(mToday.getYear(), mToday.getMonth(), mToday.getDay(), false, true);
    }

    /**
     * smoothScroll is ignored and the month changes at once. In the library, true animates the
     * month pager.
     */
    public void scrollToPre(boolean smoothScroll) {
        if (mShownMonth == 1) {
            moveToMonth(mShownYear - 1, 12, null);
        } else {
            moveToMonth(mShownYear, mShownMonth - 1, null);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        if (mShownMonth == 12) {
            moveToMonth(mShownYear + 1, 1, null);
        } else {
            moveToMonth(mShownYear, mShownMonth + 1, null);
        }
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false, true);
    }

    /**
     * Selects that day and shows its month. A month change tells the month listener and then the
     * select listener; without one the select listener is told only when invokeListener is true.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        // Only a valid date is checked: this stub has no minimum or maximum year range. So
        // onCalendarOutOfRange and onCalendarLongClickOutOfRange are never called, while the
        // library calls them for days outside its range.
        if (year <= 0 || month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month)) {
            return;
        }
        if (year != mShownYear || month != mShownMonth) {
            moveToMonth(year, month, day(year, month, day));
            return;
        }
        mSelected = day(year, month, day);
        showMonth();
        mWeekBar.onDateSelected(mSelected, mWeekStart, false);
        if (invokeListener && mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelected, false);
        }
    }

    /** Shows another month, selects the day given or the month's default day, and tells the listeners. */
    private void moveToMonth(int year, int month, Calendar select) {
        int oldYear = mShownYear;
        mShownYear = year;
        mShownMonth = month;
        if (select == null) {
            int dayOfMonth = 1;
            if (mKeepDayOfMonth && mSelected != null) {
                dayOfMonth = Math.min(mSelected.getDay(), daysInMonth(year, month));
            } else if (year == mToday.getYear() && month == mToday.getMonth()) {
                dayOfMonth = mToday.getDay();
            }
            select = day(year, month, dayOfMonth);
        }
        mSelected = select;
        showMonth();
        mWeekBar.onDateSelected(mSelected, mWeekStart, false);
        if (oldYear != year && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelected, false);
        }
    }

    /** A tap on a day of the grid. */
    void onDayClick(Calendar calendar) {
        if (mCalendarInterceptListener != null && mCalendarInterceptListener.onCalendarIntercept(calendar)) {
            mCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        Calendar clicked = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        mSelected = clicked;
        if (clicked.getYear() != mShownYear || clicked.getMonth() != mShownMonth) {
            int oldYear = mShownYear;
            mShownYear = clicked.getYear();
            mShownMonth = clicked.getMonth();
            showMonth();
            if (oldYear != mShownYear && mYearChangeListener != null) {
                mYearChangeListener.onYearChange(mShownYear);
            }
            if (mMonthChangeListener != null) {
                mMonthChangeListener.onMonthChange(mShownYear, mShownMonth);
            }
        } else {
            showMonth();
        }
        mWeekBar.onDateSelected(mSelected, mWeekStart, true);
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelected, true);
        }
    }

    /** A long press on a day: tells the listener, and selects the day unless that is prevented. */
    void onDayLongClick(Calendar calendar) {
        if (mCalendarLongClickListener == null) {
            onDayClick(calendar);
            return;
        }
        if (!mPreventLongPressedSelect) {
            onDayClick(calendar);
        }
        mCalendarLongClickListener.onCalendarLongClick(calendar);
    }

    /** Sets the listener and tells it the selected day at once. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
        if (listener != null && mSelected != null) {
            listener.onCalendarSelect(mSelected, false);
        }
    }

    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelect) {
        mCalendarLongClickListener = listener;
        mPreventLongPressedSelect = preventLongPressedSelect;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mCalendarInterceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    /** Kept; the stand-in shows no week view, so it is not called. */
    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mWeekChangeListener = listener;
    }

    /** Kept; the stand-in shows no year view, so it is not called. */
    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        mYearViewChangeListener = listener;
    }

    /** Kept; the view stays on the month view, so it is not called. */
    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }
}
