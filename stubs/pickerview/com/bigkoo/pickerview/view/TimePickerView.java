// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), written from this app's calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheels for year, month, day, hours, minutes and seconds (those the type shows), kept inside the
 * range given (1900 to 2100 without one). Submit hands the chosen date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;

    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = pickerOptions.startDate != null ? (Calendar) pickerOptions.startDate.clone() : calendar(1900, 1, 1);
        end = pickerOptions.endDate != null ? (Calendar) pickerOptions.endDate.clone() : calendar(2100, 12, 31);
        String[] labels = {pickerOptions.labelYear, pickerOptions.labelMonth, pickerOptions.labelDay,
                pickerOptions.labelHours, pickerOptions.labelMinutes, pickerOptions.labelSeconds};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(mPickerOptions.textSizeContent);
            wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
            wheel.setDividerColor(mPickerOptions.dividerColor);
            wheel.setTextColorCenter(mPickerOptions.textColorCenter);
            wheel.setTextColorOut(mPickerOptions.textColorOut);
            // Every wheel of this stub's time picker is non-cyclic, whatever the options say; in
            // the library, the time picker's builder can make the wheels cyclic.
            wheel.setCyclic(false);
            wheel.setLabel(labels[i]);
            boolean shown = pickerOptions.type != null && i < pickerOptions.type.length && pickerOptions.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
            values.add(new ArrayList<Integer>());
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            final int which = i;
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (which < DAY) {
                        setTime(selected());
                    }
                }
            });
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    /** Shows the date given (kept inside the range). */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        if (c.before(start)) {
            c = (Calendar) start.clone();
        } else if (c.after(end)) {
            c = (Calendar) end.clone();
        }
        setTime(c);
    }

    private void setTime(Calendar c) {
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int startYear = start.get(Calendar.YEAR);
        int endYear = end.get(Calendar.YEAR);
        fill(YEAR, startYear, endYear, year);
        int firstMonth = year == startYear ? start.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == endYear ? end.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(firstMonth, Math.min(lastMonth, month));
        fill(MONTH, firstMonth, lastMonth, month);
        Calendar m = calendar(year, month, 1);
        int firstDay = year == startYear && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = year == endYear && month == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH) : m.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(DAY, firstDay, lastDay, c.get(Calendar.DAY_OF_MONTH));
        fill(HOUR, 0, 23, c.get(Calendar.HOUR_OF_DAY));
        fill(MINUTE, 0, 59, c.get(Calendar.MINUTE));
        fill(SECOND, 0, 59, c.get(Calendar.SECOND));
    }

    private void fill(int which, int from, int to, int current) {
        List<Integer> list = values.get(which);
        list.clear();
        for (int v = from; v <= to; v++) {
            list.add(v);
        }
        wheels[which].setAdapter(new ArrayWheelAdapter<>(list));
        int index = list.indexOf(Math.max(from, Math.min(to, current)));
        wheels[which].setCurrentItem(Math.max(0, index));
    }

    private int value(int which) {
        List<Integer> list = values.get(which);
        return list.isEmpty() ? 0 : list.get(wheels[which].getCurrentItem());
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int year = value(YEAR);
        int month = value(MONTH);
        Calendar m = calendar(year, month, 1);
        int day = Math.min(value(DAY), m.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(year, month - 1, day, value(HOUR), value(MINUTE), value(SECOND));
        return c;
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected().getTime(), clickView);
        }
    }
}
