/*
 * Builds a bottom popup in code, with a Cancel and Confirm row above three number wheels for year,
 * month and day. Builder gathers the texts, sizes, colours, year range and callback, and build()
 * rejects an inverted range before the private constructor reads those settings. The wheels start
 * at today, with the year clamped into the range, and moving the year or month recomputes that
 * month's day count. Confirm reads the three wheels, calls the listener if one is present and
 * dismisses, while Cancel only dismisses.
 */
package com.brarerix.common.plan.plan_create;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 从屏幕底部弹出的年月日选择框，“完成”时回调所选日期和 yyyy-MM-dd 格式的文字。
 */
public class DatePickerPopWin extends PopupWindow {

    /**
     * Kept so the helper methods can read the context and size settings after construction.
     */
    private final Builder builder;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private DatePickerPopWin(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(builder.textCancel, builder.colorCancel);
        TextView confirm = button(builder.textConfirm, builder.colorConfirm);
        // Width 0 with weight 1 gives the two buttons equal halves of the row; the wheels below
        // use the same layout for equal thirds.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        Calendar today = Calendar.getInstance();
        // Clamps the current year into the range. If maxYear is below the current year the wheel
        // opens at maxYear, and if minYear is above it the wheel opens at minYear.
        yearPicker = picker(builder.minYear, builder.maxYear,
                Math.max(builder.minYear, Math.min(builder.maxYear, today.get(Calendar.YEAR))));
        // Calendar.MONTH counts from 0, so +1 maps it onto the 1–12 wheel.
        monthPicker = picker(1, 12, today.get(Calendar.MONTH) + 1);
        // The first day range comes from today's month and is recomputed only once the year or
        // month moves.
        dayPicker = picker(1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH));
        pickers.addView(yearPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(monthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(pickers);

        // 年、月变化时调整当月的天数
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> updateDays();
        // The day wheel gets no listener, since changing the day never changes the month length.
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);

        cancel.setOnClickListener(v -> dismiss());
        // dismiss runs whether or not a listener was given, so Confirm always closes the popup.
        confirm.setOnClickListener(v -> {
            int year = yearPicker.getValue();
            int month = monthPicker.getValue();
            int day = dayPicker.getValue();
            if (builder.listener != null) {
                // %02d pads month and day, so month 3 and day 7 give "03" and "07"; the fixed
                // locale keeps the digits independent of the device default.
                builder.listener.onDatePickCompleted(year, month, day,
                        String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day));
            }
            dismiss();
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.btnTextSize);
        view.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels for the current screen density, since setPadding takes pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                builder.context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(builder.context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // The wheel stops at its ends instead of cycling, so scrolling past 12 does not jump back
        // to 1.
        picker.setWrapSelectorWheel(false);
        // NumberPicker.setTextSize exists only from API 29, so older devices keep the default
        // size. The method takes pixels, hence the sp conversion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.viewTextSize,
                    builder.context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the chosen year and month, on day 1,
        // decide the month length.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: with 31 selected, switching to February of a non-leap year gives a max of 28.
        // The value is lowered to 28 before the maximum shrinks. Moving back to a 31-day month
        // only raises the maximum and keeps 28.
        if (dayPicker.getValue() > max) {
            dayPicker.setValue(max);
        }
        dayPicker.setMaxValue(max);
    }

    /**
     * 在 activity 底部弹出
     */
    public void showPopWin(Activity activity) {
        // Anchored to the decor view so the popup sits over the whole window, pinned to the bottom
        // edge at the full width set in the constructor.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnDatePickedListener {
        /**
         * month 为 1-12
         */
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    /**
     * Its fields are private but the outer class reads them directly, which Java allows for nested
     * classes; each setter returns this for chaining.
     */
    public static class Builder {
        private final Context context;
        /**
         * May be null, in which case Confirm just closes the popup.
         */
        private final OnDatePickedListener listener;
        private String textConfirm = "Confirm";
        private String textCancel = "Cancel";
        private int btnTextSize = 16;
        /**
         * Wheel text size in sp, applied only on API 29 and later.
         */
        private int viewTextSize = 25;
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int minYear = 1900;
        /**
         * Computed when the Builder is created, as one year past the current year.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public DatePickerPopWin build() {
            // Equal years are allowed and give a single-value year wheel; only an inverted range
            // throws.
            if (minYear > maxYear) {
                throw new IllegalArgumentException("minYear must not be after maxYear");
            }
            return new DatePickerPopWin(this);
        }
    }
}
