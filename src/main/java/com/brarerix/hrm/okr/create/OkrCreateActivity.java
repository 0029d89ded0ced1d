/*
 * Provides the form for creating or editing an OKR cycle. The form covers the cycle type, a time
 * period or custom date range, the name, which company, department and personal OKR levels are on
 * with their chosen members or departments, and an optional progress reminder. In edit mode the
 * cycle id from the intent is loaded through the presenter, and queryCycleByIdSuccess fills the
 * widgets and the cached selection lists. Clicks go through onClick to pickers and dialogs that
 * write their choice back into text views and fields. save() reads those same views and lists,
 * checks them in a fixed order, and sends an OkrCreatePara to the presenter's create or editCycle.
 * The presenter reports back through operationSuccess, which returns RESULT_OK and closes.
 */
package com.brarerix.hrm.okr.create;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.dialog.SelectPeriodDialog;
import com.brarerix.hrm.dialog.SelectWeekDialog;
import com.brarerix.hrm.dialog.SelectWheelViewTextDialog;
import com.brarerix.hrm.listener.CommonCallBackInterface;
import com.brarerix.hrm.listener.CommonCallBackWithIndexInterface;
import com.brarerix.hrm.okr.bean.OkrCreatePara;
import com.brarerix.hrm.okr.bean.OkrEditBean;
import com.brarerix.hrm.okr.bean.OkrSelectResultBean;
import com.brarerix.hrm.view.RequiredTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/*
* Class: OKR周期新建
* */
public class OkrCreateActivity extends BaseMVPActivity<OkrCreateConstract.View, OkrCreatePresenter> implements OkrCreateConstract.View , View.OnClickListener {
    public static final String TAG = "OkrCreateActivity";
    /**
     * 0-based position of the chosen cycle type in the zq_select array, or -1 while none is
     * chosen; save() stops at -1 and sends zqIndex+1 as the cycle type.
     */
    private int zqIndex = -1;

    /**
     * Set from the intent in setTopBarTitle; initData and save() branch on it, so it must have
     * been read there before they run.
     */
    private boolean isEdit;
    /**
     * Id of the cycle being edited, read only in edit mode and used for the query, the edit and
     * the delete; defaults to 0 when the extra is missing.
     */
    private long mCycleId;
    private ConstraintLayout layoutContent;
    private AppCompatEditText etInput;
    private NoDoubleClickTextView mTvZqSelect;
    private NoDoubleClickTextView mTvTimeZqSelect;
    /**
     * Time-period picker row, shown for every non-custom cycle type.
     */
    private Group groupTimeZq;
    /**
     * Start and end date rows, shown only for the custom cycle type.
     */
    private Group groupSelectTimeZq;
    // 开始日期
    private NoDoubleClickTextView tvStartTime;
    // 截止日期
    private NoDoubleClickTextView tvEndTime;
    // 提醒时间
    private NoDoubleClickTextView mTvNoticeTime;
    private NoDoubleClickTextView tvSelectCompany;
    private NoDoubleClickTextView tvSelectApartment;
    private NoDoubleClickTextView tvPerson;
    private NoDoubleClickTextView tvDelete;
    /**
     * Checkboxes in fixed order: company, department, personal OKR, then reminder. save() and
     * queryCycleByIdSuccess address them by index 0 to 3.
     */
    private List<AppCompatCheckBox> listSwitch;
    // 提醒周期类别
    private int noticeSelectIndex;
    // 缓存选择的提醒时间点数据
    private List<String> mResult;

    // 缓存选择的数据
    private List<OkrSelectResultBean> companySelectList = new ArrayList<>();
    /**
     * Departments reuse OkrSelectResultBean with the organization id stored in the user-id slot,
     * so save() reads department ids through getUserId.
     */
    private List<OkrSelectResultBean> apartmentSelectList = new ArrayList<>();
    private List<OkrSelectResultBean> personSelectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_okr_create;
    }

    @Override
    protected String setTopBarTitle() {
        // isEdit is read here rather than in initData; initData branches on it, so this must run
        // first.
        isEdit = getIntent().getBooleanExtra("okr_manager_edit", false);
        return isEdit ? getString(R.string.okr_edit_title) : getString(R.string.okr_create_title);
    }

    @Override
    protected void initView() {
        listSwitch = new ArrayList<>();
        layoutContent = findViewById(R.id.layoutContent);

        etInput = findViewById(R.id.et_input_zq_name);
        mTvZqSelect = findViewById(R.id.tv_zq_select);
        mTvTimeZqSelect = findViewById(R.id.tv_time_zq_select);
        groupTimeZq = findViewById(R.id.group_time_zq);
        groupSelectTimeZq = findViewById(R.id.group_select_time_zq);
        tvStartTime = findViewById(R.id.tv_time_zq_select_start);
        tvEndTime = findViewById(R.id.tv_time_zq_select_end);
        mTvNoticeTime = findViewById(R.id.tv_zxj_time);
        // Added in the index order that save() and queryCycleByIdSuccess depend on.
        listSwitch.add(findViewById(R.id.cb_gsj_switch));
        listSwitch.add(findViewById(R.id.cb_bmj_switch));
        listSwitch.add(findViewById(R.id.cb_grj_switch));
        listSwitch.add(findViewById(R.id.cb_zxj_switch));
        tvSelectCompany = findViewById(R.id.tv_gsj_okr_key);
        tvSelectApartment = findViewById(R.id.tv_bmj_okr_key);
        tvPerson = findViewById(R.id.tv_grj_key);
        tvDelete = findViewById(R.id.tv_delete);
    }

    @Override
    protected void initData() {
        mResult = new ArrayList<>();
        BaseUtils.setEditTextInhibitInputSpeChat(etInput);
        // Only attaches click handlers; the enabled look of each section is synced by setCheck on
        // click or after edit data loads.
        setCheckSwitch();
        if (isEdit) {
            // A missing extra gives id 0, which is still sent to the presenter as "0".
            mCycleId = getIntent().getLongExtra("okr_manager_select_cycle_id", 0);
            mPresenter.queryCycleById(String.valueOf(mCycleId));
        }
    }

    @Override
    protected void initListener() {
        mTvZqSelect.setOnClickListener(this);
        mTvTimeZqSelect.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        mTvNoticeTime.setOnClickListener(this);
        tvSelectCompany.setOnClickListener(this);
        tvSelectApartment.setOnClickListener(this);
        tvPerson.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // 选择周期
        if (zqIndex == -1) {
            ToastUtils.show(mTvZqSelect.getHint().toString() + getString(R.string.okr_create_zq_type));
            return;
        }
        OkrCreatePara para = new OkrCreatePara();
        // Server cycle types are 1-based: picking the third entry (zqIndex 2) sends 3, and
        // queryCycleByIdSuccess reverses this.
        para.setCycleType(zqIndex+1);
        // The custom group is visible only for the custom type. Start and end dates are optional
        // here; they are sent as epoch stamps parsed from yyyy-MM-dd text and turned into strings
        // by the + "".
        if (groupSelectTimeZq.getVisibility() == View.VISIBLE) { // 自定义
            if (!TextUtils.isEmpty(tvStartTime.getText())) {
                para.setCustomCycleBeginTime(DateSelectUtils.timeToStamp(tvStartTime.getText().toString(), "yyyy-MM-dd") + "");
            }
            if (!TextUtils.isEmpty(tvEndTime.getText())) {
                para.setCustomCycleEndTime(DateSelectUtils.timeToStamp(tvEndTime.getText().toString(), "yyyy-MM-dd") + "");
            }
        } else if (TextUtils.isEmpty(mTvTimeZqSelect.getText().toString())) {
            ToastUtils.show(mTvTimeZqSelect.getHint().toString() + getString(R.string.okr_create_time_zq));
            return;
        }
        // Sent for every type, custom included, with whatever the time-period view currently
        // shows.
        para.setTimeCycle(mTvTimeZqSelect.getText().toString());

        // okr名称
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.show(etInput.getHint().toString());
            return;
        }

        // Company selection is optional even when switched on: an empty list sets no ids and shows
        // no toast, unlike the department and personal checks below.
        if (listSwitch.get(0).isChecked() && companySelectList.size() > 0) {
            List<Long> list = new ArrayList<>();
            for (OkrSelectResultBean item: companySelectList) {
                list.add(item.getUserId());
            }
            para.setCompanyOkrUserIds(list);
        }

        if (listSwitch.get(1).isChecked()) {
            if (apartmentSelectList.size() <= 0) {
                ToastUtils.show(getString(R.string.okr_create_hint_1));
                return;
            }
            List<Long> list = new ArrayList<>();
            for (OkrSelectResultBean item: apartmentSelectList) {
                list.add(item.getUserId());
            }
            // These are department ids, kept in the user-id slot when picked or loaded.
            para.setDeptOkrDeptIds(list);
        }

        if (listSwitch.get(2).isChecked()) {
            if (personSelectList.size() <= 0) {
                ToastUtils.show(getString(R.string.okr_create_hint_2));
                return;
            }
            List<Long> list = new ArrayList<>();
            for (OkrSelectResultBean item: personSelectList) {
                list.add(item.getUserId());
            }
            para.setPersonalOkrUserIds(list);
        }

        if (listSwitch.get(3).isChecked()) {
            if (TextUtils.isEmpty(mTvNoticeTime.getText().toString())) {
                ToastUtils.show(getString(R.string.okr_create_hint_3));
                return;
            }
            // The reminder text format depends on the index. At 1 the whole text is the time; at 2
            // and 3 it must be "first time" with one space, as built by setNotice or
            // queryCycleByIdSuccess. Example: "Mon 09:00" at index 2 gives remindWeek Mon and
            // remindTime 09:00.
            para.setRemindCycleType(noticeSelectIndex);
            if (noticeSelectIndex == 1) { // 天
                para.setRemindTime(mTvNoticeTime.getText().toString());
            } else if (noticeSelectIndex == 2 || noticeSelectIndex == 3) { // 周 月
                String[] split = mTvNoticeTime.getText().toString().split(" ");
                if (noticeSelectIndex == 2) {
                    para.setRemindWeek(split[0]);
                } else {
                    para.setRemindDay(split[0]);
                }
                para.setRemindTime(split[1]);
            }
        }
        // Enable flags follow the checkboxes even when a section's ids were not set.
        para.setEnableCompanyOkr(listSwitch.get(0).isChecked());
        para.setEnableDeptOkr(listSwitch.get(1).isChecked());
        para.setEnablePersonalOkr(listSwitch.get(2).isChecked());
        para.setAutoRemindUpdateProgress(listSwitch.get(3).isChecked());
        para.setCycleName(etInput.getText().toString());

        // Edit mode sends the loaded id through editCycle, otherwise create; both report back
        // through operationSuccess.
        if (isEdit) {
            para.setId(mCycleId);
            mPresenter.editCycle(para);
        } else {
            mPresenter.create(para);
        }

    }

    @Override
    public void onClick(View v) {
        // The time-period view is routed by the current cycle type text. Types 1 and 4 use a date
        // picker, and types 2 and 3 use the two-column wheel. With any other text, including
        // before a type is picked, the click matches no branch and does nothing.
        if (v.getId() == mTvZqSelect.getId()) {
            dealPeriodType();
        } else if (v.getId() == tvStartTime.getId() || v.getId() == tvEndTime.getId()
                || (v.getId() == mTvTimeZqSelect.getId() &&
                    (mTvZqSelect.getText().toString().equals(getString(R.string.okr_create_zx_type_1)) ||
                        mTvZqSelect.getText().toString().equals(getString(R.string.okr_create_zx_type_4))))) {
            dealSelectType(v);
        } else if (v.getId() == mTvTimeZqSelect.getId() &&
                (mTvZqSelect.getText().toString().equals(getString(R.string.okr_create_zx_type_2)) ||
                        mTvZqSelect.getText().toString().equals(getString(R.string.okr_create_zx_type_3)))) {
            dealTimePeriodSelect();
        } else if (v.getId() == mTvNoticeTime.getId()) {
            setNotice();
        } else if (v.getId() == tvSelectCompany.getId()) { // 选择公司目标
            // Current picks are passed as string user ids so the picker can preselect them; the
            // callback replaces the whole list rather than merging into it.
            ArrayList<String> selectUserList = new ArrayList<>();
            for (OkrSelectResultBean item: companySelectList) {
                selectUserList.add(item.getUserId()+"");
            }

            JumpToOrganizationManage.selectSingleTeamManyMember(this, selectUserList,
                    members -> {
                        companySelectList = new ArrayList<>();
                        for (OrganizationMember bean: members) {
                            OkrSelectResultBean item =  new OkrSelectResultBean(bean.getUserId(), bean.getUserName());
                            item.setKeyIndex(item.getKeyIndex());
                            companySelectList.add(item);
                        }
                        tvSelectCompany.setText(getSelectResultText(companySelectList));
                    });
        } else if (v.getId() == tvSelectApartment.getId()) { // 选择部门目标
            // Departments are preselected by keyIndex, not by id; the callback stores each
            // organization id together with its keyIndex.
            ArrayList<String> selectOrganizationList = new ArrayList<>();
            for (OkrSelectResultBean item: apartmentSelectList) {
                selectOrganizationList.add(item.getKeyIndex());
            }

            JumpToOrganizationManage.selectSingleTeamManyDept(this, selectOrganizationList, organizations -> {
                apartmentSelectList = new ArrayList<>();
                for (SingleTeamOrganization bean: organizations) {
                    OkrSelectResultBean item =  new OkrSelectResultBean(bean.getOrganizationId(), bean.getOrganizationName());
                    item.setKeyIndex(bean.getKeyIndex());
                    apartmentSelectList.add(item);
                }
                tvSelectApartment.setText(getSelectResultText(apartmentSelectList));
            });
        } else if (v.getId() == tvPerson.getId()) { // 选择个人目标
            ArrayList<String> selectUserList = new ArrayList<>();
            for (OkrSelectResultBean item: personSelectList) {
                selectUserList.add(item.getUserId()+"");
            }

            JumpToOrganizationManage.selectSingleTeamManyMember(this, selectUserList,
                    members -> {
                        personSelectList = new ArrayList<>();
                        for (OrganizationMember bean: members) {
                            OkrSelectResultBean item =  new OkrSelectResultBean(bean.getUserId(), bean.getUserName());
                            item.setKeyIndex(item.getKeyIndex());
                            personSelectList.add(item);
                        }
                        tvPerson.setText(getSelectResultText(personSelectList));
                    });

        } else if (v.getId() == tvDelete.getId()) { // 删除 tv_delete
            // Deletion happens only after the user confirms, and cancel does nothing. tvDelete is
            // made visible only once an edit-mode cycle has loaded.
            DialogUtils.showWarningDialog(this,
                    "确认删除该条记录吗?", "取消", () -> {}, "确定", (WarnDialog.OnSureClickListener) () -> {
                        mPresenter.deleteCycle(String.valueOf(mCycleId));
                    });
        }
    }

    /**
     * Joins names with commas and drops the trailing one: names A and B build "A,B," and return
     * "A,B"; an empty list returns an empty string.
     */
    private String getSelectResultText(List<OkrSelectResultBean> list) {
        StringBuilder sb = new StringBuilder();
        for (OkrSelectResultBean item: list) {
            sb.append(item.getName());
            sb.append(",");
        }
        String result = sb.toString();
        // 去掉末尾的逗号
        return result.isEmpty() ? result : result.substring(0, result.length() - 1);
    }

    private List<OkrSelectResultBean> getLastList(boolean isUser,
                                                  List<OkrSelectResultBean> selectList,
                                                  List<QueryTeamOrgEmpTreeResult> resultList) {
        List<OkrSelectResultBean> list = new ArrayList<>();
        List<OkrSelectResultBean> selectBean = new ArrayList<>(selectList);
        // 如果没选择门户架构信息，不需要对比去重
        if (CollectionUtils.isEmpty(resultList)) {
            return selectBean;
        }

        // 从结果中移除已经选择的项
        int size = selectBean.size();
        for (int a = 0; a < size; a++) {
            Long selectBeanUserId = selectBean.get(a).getUserId();
            for (int i = 0; i < resultList.size(); i++) {
                Long resultId;
                if (isUser) {
                    resultId = resultList.get(i).getUserId();
                } else {
                    resultId = resultList.get(i).getOrganizationId();
                }
                if (resultId == null || selectBeanUserId.equals(resultId)) { // 如果相同移除
                    resultList.remove(i);
                    i--;
                }
            }
        }

        list.addAll(selectBean);

        if (CollectionUtils.isEmpty(resultList)) {
            return list;
        }

        List<OkrSelectResultBean> selectResultBeanList = new ArrayList<>();
        for (QueryTeamOrgEmpTreeResult bean: resultList) {
            if (isUser) {
                OkrSelectResultBean resultBean = new OkrSelectResultBean();
                resultBean.setUserId(bean.getUserId());
                resultBean.setName(bean.getUserName());
                selectResultBeanList.add(resultBean);
            } else {
                OkrSelectResultBean resultBean = new OkrSelectResultBean();
                resultBean.setUserId(bean.getOrganizationId());
                resultBean.setName(bean.getOrganizationName());
                selectResultBeanList.add(resultBean);
            }
        }

        list.addAll(selectResultBeanList);


        return list;
    }

    // 选择周期类别
    private void dealPeriodType() {
        List<String> periodDataSource = Arrays.asList(getResources().getStringArray(R.array.zq_select));
        new FollowIosPopupWindow(getContext(), layoutContent)
                .setData(periodDataSource)
                .setOnItemClickListener((item, postion) -> {
                    // Clears the time period so a value chosen under another type is not kept. It
                    // then stores the 0-based position and shows the start/end layout only for the
                    // custom type.
                    mTvTimeZqSelect.setText("");
                    zqIndex = postion;
                    mTvZqSelect.setText(item);
                    // 切换UI
                    switchGroupTime(item.equals(getString(R.string.okr_create_zx_type_5)));
                });
    }

    // 时间周期选择
    private void dealTimePeriodSelect() {
        List<String> yearList = new ArrayList<>();
        // The year column has 200 entries starting 100 years back: for current year Y they run
        // from Y-100 to Y+99, each suffixed with 年.
        int currentSelectYear = Calendar.getInstance().get(Calendar.YEAR);
        int beforeYear = currentSelectYear-100;
        for (int i = 0; i < 200; i++) {
            yearList.add(beforeYear + i + "年");
        }
        List<String> select2List;
        // Type 2 pairs the years with q_select entries; any other type reaching here (type 3) uses
        // year_select.
        if (mTvZqSelect.getText().toString().equals(getString(R.string.okr_create_zx_type_2))) {
            select2List = Arrays.asList(getResources().getStringArray(R.array.q_select));
        } else {
            select2List = Arrays.asList(getResources().getStringArray(R.array.year_select));
        }
        new SelectWheelViewTextDialog(this, yearList, select2List,
                SelectWheelViewTextDialog.TextSelectType.TWO, new CommonCallBackWithIndexInterface<List<String>>() {
            // Only the first picked string, the year, is shown, with the okr_year text removed if
            // present; the second column's pick is not written anywhere here.
            @Override
            public void result(List<String> list, int index) {
                // 返回是2个字符串
                mTvTimeZqSelect.setText(list.get(0).contains(getString(R.string.okr_year)) ?
                        list.get(0).replace(getString(R.string.okr_year), "") : list.get(0));
            }
        }, true).show();
    }

    private void dealSelectType(View v) {
        // The format follows the target. Start and end use yyyy-MM-dd; the time period uses
        // yyyy-MM for type 1 and otherwise yyyy, since type 4 is the only other type routed here.
        String format = "yyyy";
        if (v.getId() == tvStartTime.getId() || v.getId() == tvEndTime.getId()) {
            format = "yyyy-MM-dd";
        } else {
            if (mTvZqSelect.getText().toString().equals(getString(R.string.okr_create_zx_type_1))) {
                format = "yyyy-MM";
            }
        }
        // 弹窗选择时间
        DateSelectUtils.selectDate(this, false, format, date -> {
            // The picked string goes back to the clicked view; save() parses start and end with
            // the same yyyy-MM-dd pattern, so the formats must match.
            if (v.getId() == tvEndTime.getId()) {
                tvEndTime.setText(date);
            } else if (v.getId() == tvStartTime.getId()) {
                tvStartTime.setText(date);
            } else {
                mTvTimeZqSelect.setText(date);
            }
        });
    }

    // 设置提醒时间
    private void setNotice() {
        // Two dialogs run in sequence. The first yields a period name and its index, mapped to
        // DAY, WEEK or, for anything else, MONTH; the second yields the time strings.
        SelectPeriodDialog selectPeriodDialog = new SelectPeriodDialog(this, new CommonCallBackWithIndexInterface<String>() {
            @Override
            public void result(String content, int index) {
                SelectWeekDialog.TimeType timeType = content.equals(getString(R.string.okr_time_day)) ? SelectWeekDialog.TimeType.DAY :
                        (content.equals(getString(R.string.okr_time_week)) ? SelectWeekDialog.TimeType.WEEK :
                                SelectWeekDialog.TimeType.MONTH);
                CommonCallBackInterface<List<String>> callBack = strings -> {
                    // noticeSelectIndex and mResult change only when the second dialog returns, so
                    // backing out keeps the previous reminder; save() treats index 1 as day, 2 as
                    // week and 3 as month.
                    noticeSelectIndex = index;
                    mResult.clear();
                    mResult.addAll(strings);
                    // The list's toString is flattened: brackets, commas and spaces are removed,
                    // and each @ becomes the single space that save() splits on. Example: ["Mon@",
                    // "09:00"] gives "[Mon@, 09:00]", then "Mon@09:00", then "Mon 09:00".
                    String text = mResult.toString();
                    mTvNoticeTime.setText(text.substring(1, text.length() - 1)
                            .replaceAll(",", "")
                            .replaceAll(" ", "")
                            .replace("@", " "));
                };
                SelectWeekDialog selectWeekDialog = new SelectWeekDialog(OkrCreateActivity.this, content, timeType, callBack);
                selectWeekDialog.show();
            }
        });
        selectPeriodDialog.show();
    }

    // 切换形式
    private void switchGroupTime(boolean isVisible) {
        // The two groups never show together: true shows the start/end dates and hides the
        // time-period picker, false the reverse.
        groupTimeZq.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        groupSelectTimeZq.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    // 控制开关打开 选项可操作
    private void setCheckSwitch() {
        for (AppCompatCheckBox item: listSwitch) {
            // The click listener runs after the checkbox has toggled, so setCheck sees the new
            // state.
            item.setOnClickListener(v -> setCheck((AppCompatCheckBox) v));
        }
    }

    /**
     * Acts on siblings in the checkbox's parent, which must be a ConstraintLayout or the cast
     * fails. Children tagged text must be RequiredTextView and are recolored and enabled or
     * disabled; children tagged img are shown or hidden; untagged children are skipped.
     */
    private void setCheck(AppCompatCheckBox appCompatCheckBox) {
        ConstraintLayout parent = (ConstraintLayout) appCompatCheckBox.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getTag() == null) {
                continue;
            }
            String tag = parent.getChildAt(i).getTag().toString();
            boolean checked = appCompatCheckBox.isChecked();
            if (tag.equals("text")) {
                RequiredTextView textView = (RequiredTextView) parent.getChildAt(i);
                textView.setTextColor(getResources().getColor(checked ? R.color.color303133 : R.color.colorCCC));
                textView.setEnabled(checked);
            } else if (tag.equals("img")) {
                parent.getChildAt(i).setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void queryCycleByIdSuccess(OkrEditBean bean) {
        // A null result leaves the form empty and the delete action hidden.
        if (bean != null) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText(String.format(getString(R.string.okr_edit_delete), bean.getCycleName()));

            // The server cycle type is 1-based and 5 means custom. It is decremented below for the
            // zq_select lookup, so zqIndex ends 0-based and save() adds 1 back. Example: type 3
            // shows zq_select entry 2 and saves as 3.
            zqIndex = bean.getCycleType();
            // 控制UI 自定义
            switchGroupTime(zqIndex == 5);

            if (zqIndex == 5) {
                // Stored times carry a time of day; only the date part is shown, matching the
                // yyyy-MM-dd that save() parses.
                if (!TextUtils.isEmpty(bean.getCustomCycleBeginTime())) {
                    tvStartTime.setText(DateSelectUtils.format2format(bean.getCustomCycleBeginTime(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                }
                if (!TextUtils.isEmpty(bean.getCustomCycleEndTime())) {
                    tvEndTime.setText(DateSelectUtils.format2format(bean.getCustomCycleEndTime(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                }
            }

            List<String> periodDataSource = Arrays.asList(getResources().getStringArray(R.array.zq_select));
            mTvZqSelect.setText(periodDataSource.get(--zqIndex));
            mTvTimeZqSelect.setText(bean.getTimeCycle());
            etInput.setText(bean.getCycleName());

            // Loaded selections are appended to the cached lists so a later save or picker sees
            // them; department entries keep the dept id in the user-id slot.
            listSwitch.get(0).setChecked(bean.isEnableCompanyOkr());
            // 如果打开了开关，获取选择的人
            if (bean.isEnableCompanyOkr() && bean.getCompanyOkrUsers() != null && bean.getCompanyOkrUsers().size() > 0) {
                for (OkrEditBean.CompanyOkrUsers item: bean.getCompanyOkrUsers()) {
                    companySelectList.add(new OkrSelectResultBean(item.getUserId(), item.getUserName()));
                }
                tvSelectCompany.setText(getSelectResultText(companySelectList));
            }

            listSwitch.get(1).setChecked(bean.isEnableDeptOkr());
            // 如果打开了开关，获取选择的部门
            if (bean.isEnableDeptOkr() && bean.getDeptOkrDepts() != null && bean.getDeptOkrDepts().size() > 0) {
                for (OkrEditBean.DeptOkrDepts item: bean.getDeptOkrDepts()) {
                    apartmentSelectList.add(new OkrSelectResultBean(item.getDeptId(), item.getDeptName()));
                }
                tvSelectApartment.setText(getSelectResultText(apartmentSelectList));
            }

            listSwitch.get(2).setChecked(bean.isEnablePersonalOkr());
            // 如果打开了开关，获取选择的个人
            if (bean.isEnablePersonalOkr() && bean.getPersonalOkrUsers() != null && bean.getPersonalOkrUsers().size() > 0) {
                for (OkrEditBean.PersonalOkrUsers item: bean.getPersonalOkrUsers()) {
                    personSelectList.add(new OkrSelectResultBean(item.getUserId(), item.getUserName()));
                }
                tvPerson.setText(getSelectResultText(personSelectList));
            }

            listSwitch.get(3).setChecked(bean.isAutoRemindUpdateProgress());
            // 打开了开关，获取时间点
            if (bean.isAutoRemindUpdateProgress()) {
                noticeSelectIndex = bean.getRemindCycleType();
                // Rebuilds the text in the one-space form that save() splits: the time alone for
                // day, otherwise week or day-of-month, a space, then the time.
                if (noticeSelectIndex == 1) {
                    mTvNoticeTime.setText(bean.getRemindTime());
                } else if (noticeSelectIndex == 2) {
                    mTvNoticeTime.setText(bean.getRemindWeek() + " " + bean.getRemindTime());
                } else {
                    mTvNoticeTime.setText(bean.getRemindDay() + " " + bean.getRemindTime());
                }
            }

            // setChecked does not fire the click listener, so each section's enabled look is
            // synced by hand here.
            for (AppCompatCheckBox item: listSwitch) {
                setCheck(item);
            }
        }
    }

    @Override
    public void operationSuccess(String msg, boolean isDelete) {
        // Shared by create, edit and delete. The caller gets RESULT_OK, plus
        // okr_manager_edit_delete set to delete only after a delete, so it can tell the cases
        // apart.
        ToastUtils.show(msg);
        Intent intent = new Intent();
        if (isDelete) {
            intent.putExtra("okr_manager_edit_delete", "delete");
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
