/*
 * Collects the settings for a new assessment and submits them: a name, a period, a time that fits
 * that period, whether results are public, three visibility switches and the groups taking part.
 * The period must be picked first, because it decides which time picker opens and which code is
 * passed to the group screen. Picking a period clears the time text, any custom start and end
 * dates, and the chosen groups. Pickers write the shared state fields as they go. The submit click
 * checks them in screen order, then builds LaunchCheckParams and hands them to the presenter.
 */
package com.brarerix.hrm.capacity_performance.activity.launch_check;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.CheckPeriodType;
import com.brarerix.hrm.capacity_performance.OpenType;
import com.brarerix.hrm.capacity_performance.Utils;
import com.brarerix.hrm.capacity_performance.activity.select_grade_group.SelectGradeGroupActivity;
import com.brarerix.hrm.capacity_performance.model.request.LaunchCheckParams;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceFiltrate;
import com.brarerix.hrm.dialog.SelectWheelViewTextDialog;
import com.brarerix.hrm.utils.HrmDateUtil;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * 功能描述：发起考核
 */
public class LaunchCheckActivity extends BaseMVPActivity<LaunchCheckContract.View, LaunchCheckPresenter> implements LaunchCheckContract.View, View.OnClickListener {

    /**
     * Anchor view for the period popup window.
     */
    private ConstraintLayout layoutContent;

    private EditText inputNameContent;                  //考核名称

    private NoDoubleClickTextView periodContent;        //周期
    private NoDoubleClickTextView timeContent;          //日期
    private NoDoubleClickTextView startTimeContent;     //开始时间
    private NoDoubleClickTextView endTimeContent;       //结束时间
    private NoDoubleClickTextView gradeResultContent;   //评分结果是否公开
    private NoDoubleClickTextView gradeGroupContent;    //参与考核组

    private Switch communicationSwitch;                 //沟通记录
    private Switch gradeSeeSwitch;                      //分数是否可见
    private Switch gradeIdeaSeeSwitch;                  //评分意见是否可见

    /**
     * Shown for every period except the custom one; switchGroupTime always sets this group and
     * startAndEndGroup to opposite visibility.
     */
    private Group checkTimeGroup;
    private Group startAndEndGroup;

    private NoDoubleClickButton launchCheck;


    /**
     * Sent as assessCycleValue. It is written by the month/year and quarter/half-year pickers, by
     * the daily picker, and as a side effect of getCheckTimeToYearMonthDay, so the last writer
     * before submit decides its value.
     */
    private String checkTime;                               //考核时间
    /**
     * Date separator: it splits picked dates into parts and tells a month pick ("yyyy-MM") from a
     * year pick ("yyyy").
     */
    private String replaceContent = "-";
    /**
     * Recomputed from checkPeriodIndex before each use, at submit and when opening the group
     * screen.
     */
    private Integer checkPeriodCode;
    private ArrayList<PerformanceFiltrate> checkPeriodList = Utils.getPerformanceFiltrate(false);
    /**
     * Filled in initView in the same order as checkPeriodList, so a popup position indexes
     * straight into checkPeriodList.
     */
    private List<String> checkPeriodShowList = new ArrayList<>();
    /**
     * -1 means no period picked yet; every check tests it together with the period label text.
     */
    private int checkPeriodIndex = -1;
    /**
     * -1 until a visibility option is picked; it is set only in the picker callback.
     */
    private int gradeResultCode = -1;
    /**
     * Group ids kept as strings; launchCheck converts them to Long before sending.
     */
    private ArrayList<String> gradeGroupList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_check;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.launch_check);
    }

    @Override
    protected void initView() {
        layoutContent = findViewById(R.id.activity_launch_check_layout);
        inputNameContent = findViewById(R.id.activity_launch_check_nameContent);

        checkTimeGroup = findViewById(R.id.activity_launch_check_checkTimeGroup);
        startAndEndGroup = findViewById(R.id.activity_launch_check_startAndEndTimeGroup);
        startTimeContent = findViewById(R.id.activity_launch_check_startTimeContent);
        endTimeContent = findViewById(R.id.activity_launch_check_endTimeContent);

        periodContent = findViewById(R.id.activity_launch_check_periodContent);
        timeContent = findViewById(R.id.activity_launch_check_timeContent);
        communicationSwitch = findViewById(R.id.activity_launch_check_communicationSwitch);

        gradeSeeSwitch = findViewById(R.id.activity_launch_check_gradeSeeSwitch);
        gradeIdeaSeeSwitch = findViewById(R.id.activity_launch_check_gradeIdeaSeeSwitch);
        gradeResultContent = findViewById(R.id.activity_launch_check_gradeResultContent);
        gradeGroupContent = findViewById(R.id.activity_launch_check_gradeGroupContent);
        launchCheck = findViewById(R.id.activity_launch_check_submit);

        checkPeriodList.forEach(e -> checkPeriodShowList.add(e.getName()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        periodContent.setOnClickListener(this);
        timeContent.setOnClickListener(this);
        gradeResultContent.setOnClickListener(this);
        gradeGroupContent.setOnClickListener(this);
        launchCheck.setOnClickListener(this);
        startTimeContent.setOnClickListener(this);
        endTimeContent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every picker branch closes the keyboard first, so the name field's keyboard does not
        // stay open over the picker.
        if (periodContent.getId() == v.getId()) {
            //选择考核周期
            closeKeyboard();
            selectPeriod();

        } else if (timeContent.getId() == v.getId()) {
            //选择时间
            closeKeyboard();
            selectCheckTime();
        } else if (startTimeContent.getId() == v.getId()) {
            //选择开始时间
            closeKeyboard();
            selectStartTime();
        } else if (endTimeContent.getId() == v.getId()) {
            //选择结束时间
            closeKeyboard();
            selectEndTime();
        } else if (gradeResultContent.getId() == v.getId()) {
            //评结果公开
            closeKeyboard();
            Utils.optionsPickerView(getContext(), Utils.getGradeResultList(), filtrate -> {
                // Code and label are stored together; submit rejects the form if either is
                // missing.
                gradeResultCode = filtrate.getCode();
                gradeResultContent.setText(filtrate.getName());
            });
        } else if (gradeGroupContent.getId() == v.getId()) {
            //选择评分组
            closeKeyboard();
            selectCheckGroup();
        } else if (launchCheck.getId() == v.getId()) {
            //发起考核
            if (TextUtils.isEmpty(getCheckName())) {
                ToastUtils.show("请输入考核名称");
                return;
            }

            if (TextUtils.isEmpty(getPeriodContent()) || -1 == checkPeriodIndex) {
                ToastUtils.show("请选择考核周期");
                return;
            }
            checkPeriodCode = checkPeriodList.get(checkPeriodIndex).getCode();

            // For a custom period, both dates are converted with side effects on checkTime, then
            // checkTime is overwritten with their joined result.
            if (CheckPeriodType.CUSTOM_PERIOD.getCode().equals(checkPeriodCode)) {
                if (TextUtils.isEmpty(getStartTime())) {
                    ToastUtils.show("请选择开始时间");
                    return;
                }
                String startTime = getCheckTimeToYearMonthDay(getStartTime(), true);
                if (TextUtils.isEmpty(getEndTime())) {
                    ToastUtils.show("请选择结束时间");
                    return;
                }
                String endTime = getCheckTimeToYearMonthDay(getEndTime(), false);
                // Must come after both conversions, because each call to
                // getCheckTimeToYearMonthDay overwrites checkTime with just its own part.
                checkTime = startTime + endTime;
            } else {
                // Other periods already wrote checkTime in their picker callbacks, so only the
                // visible time text is checked here.
                if (TextUtils.isEmpty(getCheckTime())) {
                    ToastUtils.show("请选择考核时间");
                    return;
                }
            }

            if (TextUtils.isEmpty(getGradeResultContent()) || -1 == gradeResultCode) {
                ToastUtils.show("请选择评分结果是否公开");
                return;
            }

            if (CollectionUtils.isEmpty(gradeGroupList)) {
                ToastUtils.show("请选择参与评分组");
                return;
            }
            launchCheck();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one selectCheckGroup uses; canceled results leave the current
        // selection unchanged.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            if (data != null) {
                // Replaces the whole list with the one the group screen returns.
                gradeGroupList = data.getStringArrayListExtra("list");
                gradeGroupContent.setText(getString(R.string.select_join_check_group_num, gradeGroupList.size()));
            }
        }
    }

    private void selectPeriod() {
        new FollowIosPopupWindow(getContext(), layoutContent)
                .setData(checkPeriodShowList)
                .setOnItemClickListener((text, position) -> {
                    // A new period makes the old time text invalid, so it is cleared; checkTime
                    // keeps its old value until a time is picked again.
                    timeContent.setText(getString(R.string.empty));
                    checkPeriodIndex = position;
                    periodContent.setText(text);
                    switchGroupTime(text.equals(CheckPeriodType.CUSTOM_PERIOD.getValue()));
                    // The group screen is opened with the period code, so groups picked under
                    // another period are dropped.
                    if (CollectionUtils.isNotEmpty(gradeGroupList)) {
                        gradeGroupList.clear();
                    }
                    gradeGroupContent.setText(getString(R.string.empty));
                });
    }

    private void selectCheckTime() {
        if (TextUtils.isEmpty(getPeriodContent()) || -1 == checkPeriodIndex) {
            ToastUtils.show("请选择考核周期");
            return;
        }
        // Picks the picker by comparing the period label with each type's value; the custom period
        // has no branch here because its time group is hidden.
        if (getPeriodContent().equals(CheckPeriodType.MONTHLY.getValue()) || getPeriodContent().equals(CheckPeriodType.ANNUAL.getValue())) {
            dealSelectType();
        } else if (getPeriodContent().equals(CheckPeriodType.QUARTERLY.getValue()) || getPeriodContent().equals(CheckPeriodType.SEMI_ANNUAL.getValue())) {
            dealTimePeriodSelect();
        } else if (getPeriodContent().equals(CheckPeriodType.DAILY.getValue())) {
            DateSelectUtils.selectDate(this, false, "yyyy-MM-dd", date -> {
                // The return value is unused; the call only sets checkTime to the year_month_day
                // form of the picked date.
                getCheckTimeToYearMonthDay(date, false);
                timeContent.setText(date);
            });
        }
    }

    /**
     * 处理按年和按月选择
     */
    private void dealSelectType() {
        // Monthly picks a "yyyy-MM" date, anything else here a "yyyy" date.
        String pattern = periodContent.getText().toString().equals(CheckPeriodType.MONTHLY.getValue()) ? "yyyy-MM" : "yyyy";

        DateSelectUtils.selectDate(this, false, pattern, date -> {
            // Only a month pick contains the separator. Its first "-" is swapped for the year
            // string, then the result is wrapped in many_month; a bare year goes into many_year.
            if (date.contains(replaceContent)) {
                checkTime = date.replaceFirst(replaceContent, getString(R.string.okr_year));
                checkTime = getString(R.string.many_month, checkTime);
            } else {
                checkTime = getString(R.string.many_year, date);
            }
            timeContent.setText(date);
        });
    }

    /**
     * 处理半年和季度的时间选择
     */
    private void dealTimePeriodSelect() {

        // The first wheel offers two years, the previous one and the current one, as HrmDateUtil
        // formats them.
        List<String> firstLevels = new ArrayList<>(2);
        firstLevels.add(HrmDateUtil.getUpYear(true));
        firstLevels.add(HrmDateUtil.getCurrentYear(true));

        // The second wheel lists quarters or halves from string arrays, depending on the period
        // label.
        List<String> thirdLevels = getPeriodContent().equals(CheckPeriodType.QUARTERLY.getValue()) ?
                Arrays.asList(getResources().getStringArray(R.array.q_select)) : Arrays.asList(getResources().getStringArray(R.array.year_select));

        new SelectWheelViewTextDialog(this, firstLevels, thirdLevels,
                SelectWheelViewTextDialog.TextSelectType.TWO, (result, selectIndex) -> {
            // Quarter text keeps its first five characters as the year part and its last character
            // as the quarter number. Half-year text has every "-" removed.
            String text = result.get(0);
            if (text.contains("Q")) {
                String year = text.substring(0, 5);
                String quarter = text.substring(text.length() - 1);
                checkTime = getString(R.string.many_quarter, year, quarter);
            } else {
                //半年
                checkTime = text.replace(replaceContent, "");
            }
            timeContent.setText(text);
        }, true).show();
    }

    private void selectStartTime() {
        DateSelectUtils.selectDate(this, false, "yyyy-MM-dd", date -> {
            // A new start date is refused when DateSelectUtils.getHours on the existing end date
            // and the picked date is positive; with no end date, any start is taken.
            if (!TextUtils.isEmpty(getEndTime()) && DateSelectUtils.getHours(getEndTime(), date, "yyyy-MM-dd") > 0) {
                ToastUtils.show("开始时间不能大于结束时间");
                return;
            }
            startTimeContent.setText(date);
        });
    }

    private void selectEndTime() {
        DateSelectUtils.selectDate(this, false, "yyyy-MM-dd", date -> {
            // The mirror check of selectStartTime: an end date is refused when getHours on the
            // start date and the picked date is negative.
            if (!TextUtils.isEmpty(getStartTime()) && DateSelectUtils.getHours(getStartTime(), date, "yyyy-MM-dd") < 0) {
                ToastUtils.show("结束时间不能小于开始时间");
                return;
            }
            endTimeContent.setText(date);
        });
    }


    /**
     * 切换布局组的时间显示
     */
    private void switchGroupTime(boolean isCustom) {

        checkTimeGroup.setVisibility(isCustom ? View.GONE : View.VISIBLE);
        startAndEndGroup.setVisibility(isCustom ? View.VISIBLE : View.GONE);

        // Runs on every period pick, so custom dates never carry over from an earlier custom
        // choice.
        if (!TextUtils.isEmpty(getStartTime()) || !TextUtils.isEmpty(getEndTime())) {
            startTimeContent.setText(getString(R.string.empty));
            endTimeContent.setText(getString(R.string.empty));
        }
    }

    /**
     * 选择考核组
     */
    private void selectCheckGroup() {
        // A period is required because its code is passed to the group screen as "status".
        if (TextUtils.isEmpty(getPeriodContent()) || -1 == checkPeriodIndex) {
            ToastUtils.show("请选择考核周期");
            return;
        }
        checkPeriodCode = checkPeriodList.get(checkPeriodIndex).getCode();
        Intent intent = new Intent();
        // Sends the current selection under "list"; onActivityResult reads the answer back under
        // the same key.
        intent.putStringArrayListExtra("list", gradeGroupList);
        intent.putExtra("status", checkPeriodCode);
        intent.putExtra("title", getString(R.string.launch_check));
        startActivityForResult(intent, SelectGradeGroupActivity.class, 1);
    }

    private void launchCheck() {
        LaunchCheckParams params = new LaunchCheckParams();
        params.setAssessName(getCheckName());
        params.setAssessCycle(checkPeriodCode);
        // Only monthly assessments carry timestamps: the first and last instant of the picked
        // month, in epoch milliseconds from hutool's beginOfMonth and endOfMonth.
        if (CheckPeriodType.MONTHLY.getCode().equals(checkPeriodCode)) {
            //按月份的，需要添加时间戳
            DateTime dateTime = DateUtil.parse(timeContent.getText().toString(), "yyyy-MM");
            params.setStartTime(DateUtil.beginOfMonth(dateTime).getTime());
            params.setEndTime(DateUtil.endOfMonth(dateTime).getTime());
        }
        params.setAssessCycleValue(checkTime);
        params.setFeedbackSwitch(communicationSwitch.isChecked() ? OpenType.OPEN : OpenType.CLOSE);
        params.setInfoPublicScore(gradeSeeSwitch.isChecked() ? OpenType.OPEN : OpenType.CLOSE);
        params.setInfoPublicOpinion(gradeIdeaSeeSwitch.isChecked() ? OpenType.OPEN : OpenType.CLOSE);
        params.setResultPublicType(gradeResultCode);
        // Each id string must parse as a decimal long, or Long.valueOf throws
        // NumberFormatException.
        params.setAssessGroupColl(gradeGroupList.stream().map(Long::valueOf).collect(Collectors.toList()));
        // On success the presenter calls launchCheckSuccess.
        mPresenter.launchCheck(params);
    }

    private String getCheckName() {
        // Trimmed, so a name of only spaces counts as empty.
        return inputNameContent.getText().toString().trim();
    }

    private String getPeriodContent() {
        return periodContent.getText().toString().trim();
    }

    private String getCheckTime() {
        // Not trimmed, unlike the name and period getters.
        return timeContent.getText().toString();
    }

    public String getStartTime() {
        return startTimeContent.getText().toString();
    }

    public String getEndTime() {
        return endTimeContent.getText().toString();
    }

    public String getGradeResultContent() {
        return gradeResultContent.getText().toString();
    }

    @Override
    public void launchCheckSuccess() {
        // Returns RESULT_OK to the activity that started this screen, then closes it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Splits a "yyyy-MM-dd" date on "-" into year, month and day. The three parts are formatted
     * with year_month_day_joint for a start date or year_month_day for an end date, stored in
     * checkTime and returned.
     */
    private String getCheckTimeToYearMonthDay(String date, boolean isStart) {
        // Without a separator it returns the empty string resource and leaves checkTime unchanged.
        if (!date.contains(replaceContent)) {
            return getString(R.string.empty);
        }
        // Needs at least three parts; indexes 0 to 2 are read as year, month and day.
        String[] dateArr = date.split(replaceContent);
        if (isStart) {
            checkTime = getString(R.string.year_month_day_joint, dateArr[0], dateArr[1], dateArr[2]);
        } else {
            checkTime = getString(R.string.year_month_day, dateArr[0], dateArr[1], dateArr[2]);
        }
        return checkTime;
    }
}
