/*
 * Lets the user pick one day or a date range and hands it back to the calling screen. It reads an
 * EventBusParam from the "bean" extra and a "flag" extra, then shows day, week and month shortcuts
 * numbered 1 to 9 plus a start/end range. Each shortcut, each picker callback and the confirm
 * button end in onSure. onSure writes topIndex, dayTime, startTime and endTime into that same
 * param object, returns it under "bean" with RESULT_OK and finishes. Day picks fill only dayTime,
 * week and month picks fill start and end, and dates are strings in yyyy-MM-dd form.
 */
package com.brarerix.common.data_home.selecttime;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectTimeActivity extends BaseMVPActivity<SelectTimeContract.View, SelectTimePresenter> implements SelectTimeContract.View, View.OnClickListener {

    private TextView cancel;
    private TextView confirm;
    private TextView startTime;
    private RelativeLayout startLayout;
    private TextView endTime;
    private RelativeLayout endLayout;
    private TextView mTvDayNow;
    private TextView mTvDayLast;
    private TextView mTvDayDefine;
    /**
     * The object received from the caller; it is changed in place and returned by onSure.
     */
    private EventBusParam mSelectParam;
    private TextView mTvWeekNow;
    private TextView mTvWeekLast;
    private TextView mTvWeekDefine;
    private TextView mTvMonthNow;
    private TextView mTvMonthLast;
    private TextView mTvMonthDefine;
    private ConstraintLayout mClDefineTime;
    private ConstraintLayout mClDay;
    private ConstraintLayout mClWeek;
    /**
     * Parallel to mDefineWeekPickerList: both lists are filled together once in
     * showDefineWeekDialog, so a picker index selects the matching week's start and end here.
     */
    private List<EventBusParam> mDefineWeekList = new ArrayList<>();
    private List<TypeModel> mDefineWeekPickerList = new ArrayList<>();
    private OptionsPickerView mDefineWeekPickerView;
    /**
     * False hides the start/end range panel.
     */
    private boolean isShowDefineTime = true;


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_select_time;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        cancel = findViewById(R.id.common_activity_select_time_cancel);
        confirm = findViewById(R.id.common_activity_select_time_confirm);
        startTime = findViewById(R.id.common_activity_select_time_startTime);
        startLayout = findViewById(R.id.common_activity_select_time_startLayout);
        endTime = findViewById(R.id.common_activity_select_time_endTime);
        endLayout = findViewById(R.id.common_activity_select_time_endLayout);
        mTvDayNow = findViewById(R.id.tv_day_now);
        mTvDayLast = findViewById(R.id.tv_day_last);
        mTvDayDefine = findViewById(R.id.tv_day_define);
        mTvWeekNow = findViewById(R.id.tv_week_now);
        mTvWeekLast = findViewById(R.id.tv_week_last);
        mTvWeekDefine = findViewById(R.id.tv_week_define);
        mTvMonthNow = findViewById(R.id.tv_month_now);
        mTvMonthLast = findViewById(R.id.tv_month_last);
        mTvMonthDefine = findViewById(R.id.tv_month_define);
        mClDefineTime = findViewById(R.id.common_activity_select_time_contentLayout);
        mClDay = findViewById(R.id.cl_day);
        mClWeek = findViewById(R.id.cl_week);
    }

    @Override
    protected void initData() {
        // A missing "flag" extra counts as true, so the range panel shows by default.
        isShowDefineTime = getIntent().getBooleanExtra("flag", true);//true显示自定义日期
        if (isShowDefineTime) {
            mClDefineTime.setVisibility(View.VISIBLE);
        } else {
            mClDefineTime.setVisibility(View.GONE);
        }
        mSelectParam = (EventBusParam) getIntent().getSerializableExtra("bean");
        // A non-null topIndex means a shortcut was chosen last time, so only its highlight is
        // restored; otherwise the previous range text is put back in the start and end fields.
        Integer index = mSelectParam.getTopIndex();
        if (index != null) {//选的快捷选项
            setSelected(index);
        } else {//自定义或未选
            startTime.setText(mSelectParam.getStartTime());
            endTime.setText(mSelectParam.getEndTime());
        }

        if (mSelectParam != null) {
            if (mSelectParam.isShowDay()) {
                mClDay.setVisibility(View.VISIBLE);
            } else {
                mClDay.setVisibility(View.GONE);
            }
            if (mSelectParam.isShowWeek()) {
                mClWeek.setVisibility(View.VISIBLE);
            } else {
                mClWeek.setVisibility(View.GONE);
            }
        }
    }



    @Override
    protected void initListener() {
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        mTvDayNow.setOnClickListener(this);
        mTvDayLast.setOnClickListener(this);
        mTvDayDefine.setOnClickListener(this);
        mTvWeekNow.setOnClickListener(this);
        mTvWeekLast.setOnClickListener(this);
        mTvWeekDefine.setOnClickListener(this);
        mTvMonthNow.setOnClickListener(this);
        mTvMonthLast.setOnClickListener(this);
        mTvMonthDefine.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }


    @Override
    public void onClick(View view) {
        // Any shortcut that sets a value highlights its button first and then calls onSure, which
        // closes the screen at once.
        if (view.getId() == cancel.getId()) {//取消
            finish();
        }
        /**当天**/
        else if (view.getId() == mTvDayNow.getId()) {
            setSelected(1);
            // Offset 0 gives today and -1 gives yesterday; both go out as dayTime with a null
            // start and end.
            onSure(1, getDayTime(0), null, null);
        }
        /**昨天**/
        else if (view.getId() == mTvDayLast.getId()) {
            setSelected(2);
            onSure(2, getDayTime(-1), null, null);
        }
        /**自定义日期**/
        else if (view.getId() == mTvDayDefine.getId()) {
            // The highlight is set before the picker opens; only its callback returns a result, as
            // dayTime with index 3.
            setSelected(3);
            //时间选择器
            DateSelectUtils.selectDtEndCurrent(this, (date, v1) -> {
                setSelected(3);
                String time = DateSelectUtils.dateToTime("yyyy-MM-dd", date);
                onSure(3, time, null, null);
            });
        }
        /**本周**/
        else if (view.getId() == mTvWeekNow.getId()) {
            setSelected(4);
            // Monday to Sunday of the current week: a Wednesday gives the Monday two days earlier
            // and the Sunday four days later.
            Date date = Calendar.getInstance().getTime();
            String startTime = getFirstDayOfWeek(date);
            String endtime = getLastDayOfWeek(date);
            onSure(4, null, startTime, endtime);
        }
        /**上周**/
        else if (view.getId() == mTvWeekLast.getId()) {
            setSelected(5);
            Date date = Calendar.getInstance().getTime();
            // Type 1 gives last week's Monday and type 2 gives its Sunday.
            String startTime = getLastDayOfLastWeek(date, 1);
            String endtime = getLastDayOfLastWeek(date, 2);
            onSure(5, null, startTime, endtime);
        }
        /**自定义周**/
        else if (view.getId() == mTvWeekDefine.getId()) {
            // The week is chosen from an eight-week list rather than a calendar picker.
            setSelected(6);
            showDefineWeekDialog();
        }
        /**本月**/
        else if (view.getId() == mTvMonthNow.getId()) {
            setSelected(7);
            // First to last day of the current month, for example day 1 to day 30 in a 30-day
            // month.
            Date date = Calendar.getInstance().getTime();
            String startTime = getFirstDayOfMonth(date);
            String endtime = getLastDayOfMonth(date);
            onSure(7, null, startTime, endtime);
        }
        /**上月**/
        else if (view.getId() == mTvMonthLast.getId()) {
            setSelected(8);
            Date date = Calendar.getInstance().getTime();
            // Type 1 gives the first day of the previous month and type 2 gives its last day.
            String startTime = getLastDayOfLastMonth(date, 1);
            String endtime = getLastDayOfLastMonth(date, 2);
            onSure(8, null, startTime, endtime);
        }
        /**自定义月**/
        else if (view.getId() == mTvMonthDefine.getId()) {
            setSelected(9);

            //时间选择器
            DateSelectUtils.selectDtEndCurrent(this, "yyyy-MM", (date, v1) -> {
                String startTime = getFirstDayOfMonth(date);
                String endtime = getLastDayOfMonth(date);
                onSure(9, null, startTime, endtime);
            });
        }
        /**开始时间**/
        else if (view.getId() == startLayout.getId()) {
            //时间选择器
            DateSelectUtils.selectDate(getContext(), true, "yyyy-MM-dd", date -> {
                // A start date is only checked against an end date that is already set; when a
                // positive DateSelectUtils.getHours(end, picked) rejects it, the toast shows and
                // the old text stays.
                if (!TextUtils.isEmpty(getEndTime())) {
                    //当前时间大于结束时间
                    double diffDate = DateSelectUtils.getHours(getEndTime(), date, "yyyy-MM-dd");
                    if (diffDate > 0) {
                        ToastUtils.show("开始时间不能大于结束时间");
                        return;
                    }
                }
                startTime.setText(date);
            });
        }
        /**结束时间**/
        else if (view.getId() == endLayout.getId()) {
            //时间选择器
            DateSelectUtils.selectDate(getContext(), true, "yyyy-MM-dd", date -> {
                // The mirror of the start check: a negative getHours(start, picked) rejects the
                // picked end date and leaves the field unchanged.
                if (!TextUtils.isEmpty(getStartTime())) {
                    //当前时间小于开始时间
                    double diffDate = DateSelectUtils.getHours(getStartTime(), date, "yyyy-MM-dd");
                    if (diffDate < 0) {
                        ToastUtils.show("结束时间不能小于开始时间");
                        return;
                    }
                }
                endTime.setText(date);
            });
        }
        /**确认**/
        else if (view.getId() == confirm.getId()) {
            String start = getStartTime();
            String end = getEndTime();
            // Both fields must be non-empty; each missing one gets its own toast and the screen
            // stays open.
            if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                ToastUtils.show("请选择开始时间和结束时间");
            } else if (TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                ToastUtils.show("请选择开始时间");
            } else if (!TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                ToastUtils.show("请选择结束时间");
            } else {
                // A null topIndex marks a custom range, so initData will restore the text rather
                // than a highlight next time.
                onSure(null, null, start, end);
            }
        }
    }

    /**
     * Clears all nine shortcuts and then highlights the one numbered 1 to 9, in the same order as
     * the topIndex values; any other number leaves none highlighted.
     */
    private void setSelected(int position) {
        mTvDayNow.setSelected(false);
        mTvDayLast.setSelected(false);
        mTvDayDefine.setSelected(false);
        mTvWeekNow.setSelected(false);
        mTvWeekLast.setSelected(false);
        mTvWeekDefine.setSelected(false);
        mTvMonthNow.setSelected(false);
        mTvMonthLast.setSelected(false);
        mTvMonthDefine.setSelected(false);
        switch (position) {
            case 1:
                mTvDayNow.setSelected(true);
                break;
            case 2:
                mTvDayLast.setSelected(true);
                break;
            case 3:
                mTvDayDefine.setSelected(true);
                break;
            case 4:
                mTvWeekNow.setSelected(true);
                break;
            case 5:
                mTvWeekLast.setSelected(true);
                break;
            case 6:
                mTvWeekDefine.setSelected(true);
                break;
            case 7:
                mTvMonthNow.setSelected(true);
                break;
            case 8:
                mTvMonthLast.setSelected(true);
                break;
            case 9:
                mTvMonthDefine.setSelected(true);
                break;
        }
    }

    //当前日期偏移指定天数
    private String getDayTime(int day) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, day);
        Date currentDate = date.getTime();
        return DateSelectUtils.dateToTime("yyyy-MM-dd", currentDate);
    }

    // 获取这个月的第一天
    private String getFirstDayOfMonth(Date selectDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        // 首先将calendar设置为这个月的第一天
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        Date date = calendar.getTime();
        return DateSelectUtils.dateToTime("yyyy-MM-dd", date);
    }

    // 获取这个月最后一天
    private String getLastDayOfMonth(Date selectDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        // 首先将calendar设置为这个月的第一天
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        //最后一天
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        return DateSelectUtils.dateToTime("yyyy-MM-dd", date);
    }

    // get lastMonth first/last day
    private String getLastDayOfLastMonth(Date selectDate, int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        // 将calendar设置为上个月的第一天
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) - 1, 1);
        if (type == 2) {
            //最后一天
            calendar.roll(Calendar.DAY_OF_MONTH, -1);
        }
        Date date = calendar.getTime();
        return DateSelectUtils.dateToTime("yyyy-MM-dd", date);
    }

    // get weekFirstDay
    private String getFirstDayOfWeek(Date selectDate) {
        Calendar calendar = Calendar.getInstance();
        //设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(selectDate);
        //设置为本周的第一天
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        Date date = calendar.getTime();
        return DateSelectUtils.dateToTime("yyyy-MM-dd", date);
    }

    // get weekLastDay
    private String getLastDayOfWeek(Date selectDate) {
        Calendar calendar = Calendar.getInstance();
        //设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(selectDate);
        //设置为本周的最后一天
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6);
        Date date = calendar.getTime();
        return DateSelectUtils.dateToTime("yyyy-MM-dd", date);
    }

    /**
     * 获取上一周的第一天和最后一天
     *
     * @param fisrt 1为上周第一天，其他为上周最后一天
     * @return 日期字符串 yyyy-MM-dd
     */
    private String getLastDayOfLastWeek(Date selectDate, int fisrt) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        int currentYear = calendar.get(Calendar.YEAR);
        // 获取当前日期是本年的第几周
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR) - 1;
        // 本年的第一天
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.YEAR, currentYear);
        calendar2.set(Calendar.MONTH, Calendar.JANUARY);
        calendar2.set(Calendar.DAY_OF_MONTH, 1);
        calendar2 = (Calendar) calendar2.clone();
        int previousWeek = currentWeek - 1;
        // Steps back seven days from the selected date. The helpers then snap that date to its
        // Monday or Sunday.
        calendar2.setTime(selectDate);
        calendar2.add(Calendar.DATE, -7);
        // Example: from a Wednesday the step back lands on the Wednesday before, which snaps to
        // the Monday nine days before the original date or to the Sunday three days before it.
        if (fisrt == 1) {//获取上周第一天
            String lastWeekFirstDay = getFirstDayOfWeek(calendar2.getTime());
            return lastWeekFirstDay;
        } else {//获取上周最后的一天
            String lastWeekLastDay = getLastDayOfWeek(calendar2.getTime());
            return lastWeekLastDay;
        }
    }

    //显示自定义周弹窗
    private void showDefineWeekDialog() {
        // The picker and both lists are built only on the first call, so later opens show the same
        // eight weeks that were computed then.
        if (mDefineWeekPickerView != null) {
            mDefineWeekPickerView.show();
            return;
        }

        Date date = Calendar.getInstance().getTime();
        // Eight weeks, starting with the current one; each is inserted at index 0, so both lists
        // run from oldest (seven weeks back) to the current week.
        for (int i = 0; i < 8; i++) {
            String firstDayOfWeek = getFirstDayOfWeek(date);
            String lastDayOfWeek = getLastDayOfWeek(date);
            EventBusParam param = new EventBusParam();
            param.setStartTime(firstDayOfWeek);
            param.setEndTime(lastDayOfWeek);
            mDefineWeekList.add(0, param);

            TypeModel typeModel = new TypeModel();
            // The label reads "yyyy/MM/dd~yyyy/MM/dd" for the week's Monday and Sunday.
            typeModel.setDictionaryName(String.format("%s~%s", DateSelectUtils.format2format(firstDayOfWeek, "yyyy-MM-dd", "yyyy/MM/dd")
                    , DateSelectUtils.format2format(lastDayOfWeek, "yyyy-MM-dd", "yyyy/MM/dd")));
            mDefineWeekPickerList.add(0, typeModel);

            //开始时间减3天
            long timeStamp = DateSelectUtils.timeToStamp(firstDayOfWeek, "yyyy-MM-dd") - 3 * 24 * 60 * 60 * 1000;
            date = new Date(timeStamp);
        }

        mDefineWeekPickerView = BaseUtils.showTypeDialog(this, mDefineWeekPickerList, (options1, options2, options3, v) -> {
            EventBusParam selectParam = mDefineWeekList.get(options1);
            onSure(6, null, selectParam.getStartTime(), selectParam.getEndTime());
        });
        // Preselects the last entry, which is the current week.
        mDefineWeekPickerView.setSelectOptions(mDefineWeekPickerList.size() - 1);
        mDefineWeekPickerView.show();
    }

    /**
     * All four fields are overwritten, so values left by an earlier pick are cleared; for example
     * a week pick sets dayTime to null.
     */
    private void onSure(Integer topIndex, String dayTime, String startTime, String endTime) {
        mSelectParam.setTopIndex(topIndex);
        mSelectParam.setDayTime(dayTime);
        mSelectParam.setStartTime(startTime);
        mSelectParam.setEndTime(endTime);

        Intent intent = new Intent();
        intent.putExtra("bean", mSelectParam);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Returns the text on screen; the range checks and confirm treat an empty string as no date
     * chosen.
     */
    public String getStartTime() {
        return this.startTime.getText().toString();
    }

    public String getEndTime() {
        return this.endTime.getText().toString();
    }
}
