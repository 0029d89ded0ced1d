/*
 * Bottom-sheet time picker with up to three wheels: an optional first wheel of weekdays or month
 * days, then hours and minutes. On completion it dismisses and hands the caller a list of string
 * pieces. Joined, the pieces form a time such as "05@09:30" for a month or "09:30" for a day.
 */
package com.brarerix.hrm.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.listener.CommonCallBackInterface;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe: 选择周、日期、时间弹窗
 */
public class SelectWeekDialog extends HrmBaseDialog {

    /**
     * Pieces of the chosen time in order: the first-wheel value plus "@" (not for DAY), the hour
     * plus ":", then the minute.
     */
    private List<String> resultList;

    public SelectWeekDialog(Context context, String title, TimeType timeType, CommonCallBackInterface<List<String>> backInterface) {
        super(context, R.layout.layout_okr_select_week_dialog);
        // Without a callback the constructor stops here, leaving the views unconfigured and
        // resultList null; the superclass has already registered with EventBus.
        if (backInterface == null) {
            return;
        }
        resultList = new ArrayList<>();
        setWidth(1.f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
        NoDoubleClickTextView tvTitle = (NoDoubleClickTextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        WheelView week = findViewById(R.id.week);
        WheelView hour = findViewById(R.id.hour);
        WheelView min = findViewById(R.id.min);
        setWheelView(week);
        setWheelView(hour);
        setWheelView(min);
        List<String> weekList = null;
        // For DAY the first wheel is neither made visible nor given an adapter, and its value is
        // never read.
        if (timeType != TimeType.DAY) {
            week.setVisibility(View.VISIBLE);
            if (timeType == TimeType.WEEK) {
                weekList = Arrays.asList(getContext().getResources().getStringArray(R.array.weekOperationSelect));
            } else {
                weekList = new ArrayList<>();
                // Month days run 1 to 28 only, zero-padded to two digits with the 日 suffix, so
                // every month offers the same choices.
                for (int i = 1; i < 29; i++) {

                    if (i < 10) {
                        weekList.add("0" + i + "日");
                    } else {
                        weekList.add(i + "日");
                    }
                }
            }
            week.setAdapter(new ArrayWheelAdapter<String>(weekList));
        }

        List<String> hourList = new ArrayList<>();
        List<String> minList = new ArrayList<>();
        // One pass fills both lists: 60 minutes "00分" to "59分" and, while i is below 24, hours
        // "00时" to "23时".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minList.add("0" + i + "分");
            } else {
                minList.add(i + "分");
            }
            if (i < 24) {
                if (i < 10) {
                    hourList.add("0" + i + "时");
                } else {
                    hourList.add(i + "时");
                }
            }
        }
        hour.setAdapter(new ArrayWheelAdapter<String>(hourList));
        min.setAdapter(new ArrayWheelAdapter<String>(minList));
        // Copied into an effectively final variable, since weekList is reassigned above and the
        // listener cannot capture it directly.
        List<String> finalMonthList = weekList;
        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (timeType != TimeType.DAY) {
                    if (timeType == TimeType.MONTH) {
                        // Suffixes are stripped so the pieces read as numbers: day 05, hour 09 and
                        // minute 30 become "05@", "09:" and "30"; weekday entries keep their full
                        // text.
                        resultList.add(finalMonthList.get(week.getCurrentItem()).replace("日", "") + "@");
                    } else {
                        resultList.add(finalMonthList.get(week.getCurrentItem()) + "@");
                    }
                }
                resultList.add(hourList.get(hour.getCurrentItem()).replace("时", "") + ":");
                resultList.add(minList.get(min.getCurrentItem()).replace("分", ""));
                backInterface.result(resultList);
            }
        });
    }
    /**
     * DAY shows hours and minutes only; WEEK adds the weekday array; MONTH adds days 1 to 28.
     */
    public enum TimeType{
        DAY,WEEK,MONTH
    }
}
