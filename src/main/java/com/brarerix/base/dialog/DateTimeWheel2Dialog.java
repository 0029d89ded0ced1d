/*
 * A bottom sheet of NumberPicker wheels for a date, plus either a half day or an hour and minute.
 * All state sits in three Calendars (start, end, selected) that exist before the views, so setters
 * can run before show. onCreate then applies texts, visibility and ranges. A change on the year,
 * month, day, hour or minute wheel goes through readWheels, which rebuilds the pick, clamps it
 * into the area and narrows each wheel's range. OK reads the wheels once more and passes the date
 * and half day to the callback.
 */
package com.brarerix.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarerix.base.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom dialog with wheels for a date, and depending on {@link #configShowUI(int)} for a half
 * day (上午/下午) or a time of day. The picked date is kept inside the area set with
 * {@link #setDateArea(Date, Date, boolean)}.
 */
public class DateTimeWheel2Dialog extends Dialog {

    /** 年 */
    public static final int SHOW_YEAR = 0;
    /** 年月 */
    public static final int SHOW_YEAR_MONTH = 1;
    /** 年月日 */
    public static final int SHOW_YEAR_MONTH_DAY = 2;
    /** 年月日 + 上午/下午 */
    public static final int SHOW_YEAR_MONTH_DAY_HALF_DAY = 3;
    /** 年月日时分 */
    public static final int SHOW_YEAR_MONTH_DAY_HOUR_MINUTE = 4;

    private static final String[] HALF_DAYS = {"上午", "下午"};

    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;
    private NumberPicker mHalfDayPicker;
    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;
    private TextView mTvCancel;
    private TextView mTvOk;

    /**
     * Until configShowUI is called, the dialog shows date, hour and minute.
     */
    private int mShowConfig = SHOW_YEAR_MONTH_DAY_HOUR_MINUTE;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    /**
     * Starts at the moment the dialog is built. Its seconds and milliseconds stay in the returned
     * date, because readWheels sets fields only down to the minute.
     */
    private final Calendar mSelected = Calendar.getInstance();
    private String mCancelText;
    private View.OnClickListener mCancelListener;
    private String mOkText;
    private OnClickCallBack mOkCallBack;

    public DateTimeWheel2Dialog(Context context) {
        super(context);
        // The default area runs from ten years before to ten years after the moment of
        // construction.
        mStart.add(Calendar.YEAR, -10);
        mEnd.add(Calendar.YEAR, 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_date_time_wheel2);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        mYearPicker = findViewById(R.id.base_dialog_date_time_wheel_year);
        mMonthPicker = findViewById(R.id.base_dialog_date_time_wheel_month);
        mDayPicker = findViewById(R.id.base_dialog_date_time_wheel_day);
        mHalfDayPicker = findViewById(R.id.base_dialog_date_time_wheel_half_day);
        mHourPicker = findViewById(R.id.base_dialog_date_time_wheel_hour);
        mMinutePicker = findViewById(R.id.base_dialog_date_time_wheel_minute);
        mTvCancel = findViewById(R.id.base_dialog_date_time_wheel_cancel);
        mTvOk = findViewById(R.id.base_dialog_date_time_wheel_ok);

        mHalfDayPicker.setMinValue(0);
        mHalfDayPicker.setMaxValue(HALF_DAYS.length - 1);
        mHalfDayPicker.setDisplayedValues(HALF_DAYS);
        // The half-day wheel only mirrors the hour: 0 before 12:00 and 1 from 12:00. Its value is
        // never written back into mSelected.
        mHalfDayPicker.setValue(mSelected.get(Calendar.HOUR_OF_DAY) < 12 ? 0 : 1);

        // The half-day wheel gets no listener; its value is read directly when OK is pressed.
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> readWheels();
        mYearPicker.setOnValueChangedListener(listener);
        mMonthPicker.setOnValueChangedListener(listener);
        mDayPicker.setOnValueChangedListener(listener);
        mHourPicker.setOnValueChangedListener(listener);
        mMinutePicker.setOnValueChangedListener(listener);

        mTvCancel.setOnClickListener(v -> {
            dismiss();
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            }
        });
        mTvOk.setOnClickListener(v -> {
            readWheels();
            // Only the half-day layout reports the wheel's value; every other layout passes 0.
            int extra = mShowConfig == SHOW_YEAR_MONTH_DAY_HALF_DAY ? mHalfDayPicker.getValue() : 0;
            // A null callback or a false answer closes the dialog; only true keeps it open.
            boolean keepOpen = mOkCallBack != null && mOkCallBack.callBack(v, mSelected.getTime(), extra);
            if (!keepOpen) {
                dismiss();
            }
        });
        // These apply whatever the setters stored before show. After this, setters apply directly
        // because the views are no longer null.
        applyTexts();
        applyShowConfig();
        refreshWheels();
    }

    /**
     * Which wheels show; one of the SHOW_ constants.
     */
    public void configShowUI(int showConfig) {
        mShowConfig = showConfig;
        // Does nothing to the views before onCreate, which applies the stored value itself.
        applyShowConfig();
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        mCancelText = text;
        mCancelListener = listener;
        applyTexts();
    }

    /**
     * The button that confirms the picked date; the call back's answer true keeps the dialog
     * open.
     */
    public void setOKButton(String text, OnClickCallBack callBack) {
        mOkText = text;
        mOkCallBack = callBack;
        applyTexts();
    }

    /**
     * Limits the dates that can be picked.
     *
     * @param keepLastSelected true keeps the current pick (moved inside the area when it lies
     *                         outside), false moves the pick to the start of the area
     */
    public void setDateArea(Date startDate, Date endDate, boolean keepLastSelected) {
        // Both dates must be non-null. The area also expects start no later than end, because
        // clampSelected tests start first.
        mStart.setTime(startDate);
        mEnd.setTime(endDate);
        if (!keepLastSelected) {
            mSelected.setTime(startDate);
        }
        // Clamps even when keepLastSelected is false, though the pick then already equals start.
        clampSelected();
        refreshWheels();
    }

    /**
     * Moves the wheels to this date (kept inside the date area).
     */
    public void updateSelectedDate(Date date) {
        mSelected.setTime(date);
        clampSelected();
        // The half-day wheel is null before onCreate, and onCreate sets it from mSelected then.
        if (mHalfDayPicker != null) {
            mHalfDayPicker.setValue(mSelected.get(Calendar.HOUR_OF_DAY) < 12 ? 0 : 1);
        }
        refreshWheels();
    }

    private void applyTexts() {
        if (mTvCancel != null) {
            mTvCancel.setText(mCancelText);
        }
        if (mTvOk != null) {
            mTvOk.setText(mOkText);
        }
    }

    private void applyShowConfig() {
        // All wheels are found together in onCreate, so one null check covers them all.
        if (mYearPicker == null) {
            return;
        }
        // Relies on the SHOW_ constants rising in order. Month shows from SHOW_YEAR_MONTH up and
        // day from SHOW_YEAR_MONTH_DAY up, so SHOW_YEAR shows the year alone.
        mMonthPicker.setVisibility(mShowConfig >= SHOW_YEAR_MONTH ? View.VISIBLE : View.GONE);
        mDayPicker.setVisibility(mShowConfig >= SHOW_YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
        mHalfDayPicker.setVisibility(mShowConfig == SHOW_YEAR_MONTH_DAY_HALF_DAY ? View.VISIBLE : View.GONE);
        boolean showTime = mShowConfig == SHOW_YEAR_MONTH_DAY_HOUR_MINUTE;
        mHourPicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        mMinutePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
    }

    private void clampSelected() {
        // Compares full timestamps, so a pick on the start day but earlier than the start's time
        // of day moves to that time.
        if (mSelected.before(mStart)) {
            mSelected.setTime(mStart.getTime());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTime(mEnd.getTime());
        }
    }

    /**
     * Takes the wheels' values into the picked date, keeping the day inside its month and the
     * date inside the area, and updates the wheels' ranges.
     */
    private void readWheels() {
        int year = mYearPicker.getValue();
        // The month wheel counts 1 to 12, while Calendar months count from 0.
        int month = mMonthPicker.getValue() - 1;
        // A separate cleared Calendar finds the month's length. Setting day 31 on a lenient
        // Calendar in a 30-day month would roll the pick into the next month.
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        // For example, moving from day 31 of month 3 to month 2 of a leap year gives a length of
        // 29, so the day becomes 29.
        int day = Math.min(mDayPicker.getValue(), first.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Hidden hour and minute wheels still hold the values refreshWheels gave them, so the time
        // of day survives in date-only layouts.
        mSelected.set(year, month, day, mHourPicker.getValue(), mMinutePicker.getValue());
        clampSelected();
        refreshWheels();
    }

    private void refreshWheels() {
        if (mYearPicker == null) {
            return;
        }
        int year = mSelected.get(Calendar.YEAR);
        int month = mSelected.get(Calendar.MONTH) + 1;
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        // The year range is set first because the month and day limits depend on whether the pick
        // lies in the area's first or last year and month.
        setRange(mYearPicker, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), year);

        // For example, with the area starting on day 15 of month 3, the start year's month wheel
        // runs 3 to 12, and that month's day wheel runs 15 to its end.
        int minMonth = year == mStart.get(Calendar.YEAR) ? mStart.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) + 1 : 12;
        setRange(mMonthPicker, minMonth, maxMonth, month);

        boolean startMonth = year == mStart.get(Calendar.YEAR) && month == mStart.get(Calendar.MONTH) + 1;
        boolean endMonth = year == mEnd.get(Calendar.YEAR) && month == mEnd.get(Calendar.MONTH) + 1;
        int minDay = startMonth ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        // Months other than the area's last month end at the selected month's own length.
        int maxDay = endMonth ? mEnd.get(Calendar.DAY_OF_MONTH) : mSelected.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mDayPicker, minDay, maxDay, day);

        setRange(mHourPicker, 0, 23, mSelected.get(Calendar.HOUR_OF_DAY));
        setRange(mMinutePicker, 0, 59, mSelected.get(Calendar.MINUTE));
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        // Displayed values are cleared first, because NumberPicker throws when the range grows
        // past a displayed-values array already set.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(Math.max(min, max));
        // Keeps max no lower than min and puts the value inside the range. For example, min 15,
        // max 31 and value 3 shows 15.
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    public interface OnClickCallBack {
        /**
         * @param selectedDate the picked date
         * @param extra        the half day in the half-day layout (0 上午, 1 下午), 0 otherwise
         * @return true to keep the dialog open
         */
        boolean callBack(View v, Date selectedDate, int extra);
    }
}
