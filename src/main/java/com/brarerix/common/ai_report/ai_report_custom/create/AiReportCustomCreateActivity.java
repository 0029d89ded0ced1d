/*
 * Collects the settings for a custom AI report and submits them through the presenter. initData
 * builds the list adapter and asks the presenter for the available report modules;
 * getCustomReportModulesSuccess turns them into up to three checkable groups. The user then picks
 * a data scope (personal or department, followed by people or departments) and a date type (week,
 * month or custom range). Each of these choices writes into shared fields. The confirm button
 * gathers the checked module ids, packs all of them into a CustomReportDTO and sends it only when
 * validate passes. customReportSuccess then returns RESULT_OK and closes the screen.
 */
package com.brarerix.common.ai_report.ai_report_custom.create;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_custom.setting.fragment.AiReportCustomSettingAdapter;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.model.result.ai_report.AiReportCustomSettingBean;
import com.brarerix.common.model.result.ai_report.AiReportMoulesListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 创建自定义AI报告
 */
public class AiReportCustomCreateActivity extends BaseMVPActivity<AiReportCustomCreateContract.View, AiReportCustomCreatePresenter> implements AiReportCustomCreateContract.View {
    /**
     * Opens the data-range picker. It shows the chosen range name, and that text decides whether
     * people or departments are picked next.
     */
    private TextView mTvDataScope;
    /**
     * Row holding the people/department picker; it is made visible once a data range has been
     * chosen.
     */
    private ConstraintLayout mLayoutDataScope;
    /**
     * Label of the picker row; its text ("选择人员" or "选择部门") decides whether the value click opens
     * member or department selection.
     */
    private TextView mTextDataScope;
    /**
     * Shows the chosen names joined by commas; clicking it opens member or department selection.
     */
    private TextView mTvDataScopeValue;
    /**
     * Shows the chosen date type name; the date-scope click compares this text against "周" and
     * "月".
     */
    private TextView mTvDateType;
    /**
     * Row holding the single week/month range; it is hidden when the custom type is chosen.
     */
    private ConstraintLayout mLayoutTimeValue;
    /**
     * Shows the picked week or month as "start~end" in yyyy/MM/dd form.
     */
    TextView mTvDateScope;
    /**
     * Visible only for the custom date type, together with the end-time row.
     */
    private ConstraintLayout mLayoutStartTime;
    /**
     * Holds the custom start date in yyyy/MM/dd; the end-date check reads this text back.
     */
    private TextView mTvStartTime;
    private ConstraintLayout mLayoutEndTime;
    /**
     * Holds the custom end date in yyyy/MM/dd; the start-date check reads this text back.
     */
    private TextView mTvEndTime;
    private RecyclerView mRvData;
    private BaseBottomButton mBtnConfirm;

    /**
     * Week picker; kept so the current week can be preselected before it is shown.
     */
    private OptionsPickerView mDefinePickerView;
    /**
     * Rebuilt on each open of the data-range dialog; the picker index maps straight into it.
     */
    private List<TypeModel> dataRangeList = new ArrayList<>();
    /**
     * Members chosen in the last person selection; their key indexes preselect them the next time
     * the selector opens.
     */
    private List<PersonOrDepartmentBean> mScopeData = new ArrayList<>();
    private List<TypeModel> dataTypeList = new ArrayList<>();
    /**
     * Week ranges in yyyy-MM-dd, kept index-parallel to mDefinePickerList so a picker index yields
     * the dates to submit.
     */
    private List<EventBusParam> mDefineList = new ArrayList<>();
    /**
     * Display labels for the week picker, one per entry of mDefineList at the same index.
     */
    private List<TypeModel> mDefinePickerList = new ArrayList<>();
    private TypeModel selectDataRange;
    private TypeModel selectDataType;
    private AiReportCustomSettingAdapter mAdapter;
    /**
     * Groups shown in the list; the adapter callbacks and the confirm handler all index into this
     * same list.
     */
    private List<AiReportCustomSettingBean> mData = new ArrayList<>();
    private List<AiReportCustomSettingBean.AiReportModulesBean> oaModulesList = new ArrayList<>();
    private List<AiReportCustomSettingBean.AiReportModulesBean> crmModulesList = new ArrayList<>();
    private List<AiReportCustomSettingBean.AiReportModulesBean> hrmModulesList = new ArrayList<>();

    /**
     * Dictionary id of the chosen data range: "1" for personal data or "2" for department data.
     */
    private String dataScopeType = "";//数据范围
    /**
     * Ids of the chosen members or departments as strings; it is emptied whenever the data range
     * changes.
     */
    private List<String> dataScope = new ArrayList<>();
    /**
     * Dictionary id of the chosen date type: "2" for week, "3" for month, "0" for custom.
     */
    private String dateType = "";//时间类型
    /**
     * Sent in yyyy-MM-dd form: slashes from the pickers are replaced before storing.
     */
    String startDate = "";//开始时间
    String endDate = "";//结束时间
    /**
     * Filled only at confirm time from the checked items, then de-duplicated before submission;
     * the CRM and HRM lists below work the same way.
     */
    private List<String> oaModules = new ArrayList<>();//OA综合办公
    private List<String> crmModules = new ArrayList<>();//CRM客户管理
    private List<String> hrmModules = new ArrayList<>();//HRM人事管理


    /**
     * Layout inflated for this screen; initView expects every id it looks up to exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_ai_report_custom_create;
    }

    /**
     * Binds every view field; this must run before initData and initListener, since both use these
     * references.
     */
    @Override
    protected void initView() {
        mTvDataScope = findViewById(R.id.tv_data_scope);
        mLayoutDataScope = findViewById(R.id.layout_data_scope);
        mTextDataScope = findViewById(R.id.text_data_scope);
        mTvDataScopeValue = findViewById(R.id.tv_data_scope_value);
        mTvDateType = findViewById(R.id.tv_date_type);
        mLayoutTimeValue = findViewById(R.id.layout_time_value);
        mTvDateScope = findViewById(R.id.tv_date_scope);
        mLayoutStartTime = findViewById(R.id.layout_start_time);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mLayoutEndTime = findViewById(R.id.layout_end_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mRvData = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    /**
     * The adapter is created before the request so that getCustomReportModulesSuccess has an
     * adapter to fill.
     */
    @Override
    protected void initData() {
        initAdapter();
        mPresenter.getCustomReportModules();
    }

    /**
     * 获取自定义AI报告模块 回调
     */
    @Override
    public void getCustomReportModulesSuccess(AiReportMoulesListVO moulesListVO) {
        // Rebuilds the groups from scratch on each response. A section whose module list is null
        // or empty is left out, so zero to three groups result. Each group keeps a display title
        // plus a fixed key in name; the confirm handler switches on that key to route checked ids
        // to the right list.
        oaModulesList = moulesListVO.getOaModules();
        crmModulesList = moulesListVO.getCrmModules();
        hrmModulesList = moulesListVO.getHrmModules();

        mData.clear();

        if (CollectionUtils.isNotEmpty(oaModulesList)) {
            //综合办公
            AiReportCustomSettingBean data = new AiReportCustomSettingBean("综合办公");
            data.setName("oaModules");
            data.setItemList(oaModulesList);

            // Mirrors each module as a TypeModel (id, name) because the check state is tracked on
            // these copies, not on the module beans.
            List<TypeModel> typeModelList = new ArrayList<>();
            for (int i = 0; i < data.getItemList().size(); i++) {
                typeModelList.add(
                        new TypeModel(
                                data.getItemList().get(i).getId(),
                                data.getItemList().get(i).getName()
                        )
                );
            }
            data.setTypeModelData(typeModelList);

            mData.add(data);
        }

        // Same build as the office section, keyed "crmModules" so checked ids land in crmModules
        // at confirm time.
        if (CollectionUtils.isNotEmpty(crmModulesList)) {
            //客户管理
            AiReportCustomSettingBean data = new AiReportCustomSettingBean("客户管理");
            data.setName("crmModules");
            data.setItemList(crmModulesList);

            List<TypeModel> typeModelList = new ArrayList<>();
            for (int i = 0; i < data.getItemList().size(); i++) {
                typeModelList.add(
                        new TypeModel(
                                data.getItemList().get(i).getId(),
                                data.getItemList().get(i).getName()
                        )
                );
            }
            data.setTypeModelData(typeModelList);

            mData.add(data);
        }

        // Same build again, keyed "hrmModules".
        if (CollectionUtils.isNotEmpty(hrmModulesList)) {
            //人事管理
            AiReportCustomSettingBean data = new AiReportCustomSettingBean("人事管理");
            data.setName("hrmModules");
            data.setItemList(hrmModulesList);

            List<TypeModel> typeModelList = new ArrayList<>();
            for (int i = 0; i < data.getItemList().size(); i++) {
                typeModelList.add(
                        new TypeModel(
                                data.getItemList().get(i).getId(),
                                data.getItemList().get(i).getName()
                        )
                );
            }
            data.setTypeModelData(typeModelList);

            mData.add(data);
        }

        // Hands the rebuilt list to the adapter; with all three sections empty the list shows
        // nothing.
        mAdapter.setNewData(mData);
    }

    /**
     * Creates the adapter with a per-item click callback that toggles one item and keeps the
     * group's all-checked flag in step. For example, checking the last unchecked item of a group
     * with three items leaves all three checked, so allChecked becomes true; unchecking any item
     * sets it to false at once.
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(getContext(), mRvData);
        mAdapter = new AiReportCustomSettingAdapter((groupPosition, childPosition) -> {
            // isChecked holds the state before the toggle, so the branch below tests the new state
            // by its negation.
            boolean isChecked = mData.get(groupPosition).getTypeModelData().get(childPosition).isChecked();
            mData.get(groupPosition).getTypeModelData().get(childPosition).setChecked(!isChecked);

            // Only a newly checked item can complete the group, so the full scan runs only in this
            // branch.
            if (!isChecked) {
                boolean allChecked = true;
                for (TypeModel typeModel : mData.get(groupPosition).getTypeModelData()) {
                    if (!typeModel.isChecked()) {
                        allChecked = false;
                        break;
                    }
                }
                mData.get(groupPosition).setAllChecked(allChecked);
            } else {
                // Unchecking one item always breaks "all checked", so no scan is needed.
                mData.get(groupPosition).setAllChecked(false);
            }
            // Refreshes the whole list so that both the item and the group's select-all control
            // are redrawn.
            mAdapter.notifyDataSetChanged();
        });
        mRvData.setAdapter(mAdapter);
    }

    /**
     * Wires every control. The confirm handler reads only the shared fields that the pickers below
     * write.
     */
    @Override
    protected void initListener() {
        //确定生成报告
        mBtnConfirm.buttonText("生成报告")
                .setBtnOnClickListener(() -> {
                    //每次按当前勾选状态重新收集
                    oaModules.clear();
                    crmModules.clear();
                    hrmModules.clear();
                    // Walks each group and copies the dictionary ids of its checked items into the
                    // list named by the group's key. Because all three lists were cleared first,
                    // items unchecked since the last tap are not sent.
                    for (int i = 0; i < mData.size(); i++) {
                        switch (mData.get(i).getName()) {
                            case "oaModules": {
                                //综合办公选中
                                if (CollectionUtil.isNotEmpty(mData.get(i).getTypeModelData())) {
                                    for (int j = 0; j < mData.get(i).getTypeModelData().size(); j++) {
                                        if (mData.get(i).getTypeModelData().get(j).isChecked()) {
                                            oaModules.add(mData.get(i).getTypeModelData().get(j).getDictionaryId());
                                        }
                                    }
                                }
                            }
                            break;

                            case "crmModules": {
                                //客户管理选中
                                if (CollectionUtils.isNotEmpty(mData.get(i).getTypeModelData())) {
                                    for (int j = 0; j < mData.get(i).getTypeModelData().size(); j++) {
                                        if (mData.get(i).getTypeModelData().get(j).isChecked()) {
                                            crmModules.add(mData.get(i).getTypeModelData().get(j).getDictionaryId());
                                        }
                                    }
                                }
                            }
                            break;

                            case "hrmModules": {
                                //人事管理选中
                                if (CollectionUtils.isNotEmpty(mData.get(i).getTypeModelData())) {
                                    for (int j = 0; j < mData.get(i).getTypeModelData().size(); j++) {
                                        if (mData.get(i).getTypeModelData().get(j).isChecked()) {
                                            hrmModules.add(mData.get(i).getTypeModelData().get(j).getDictionaryId());
                                        }
                                    }
                                }
                            }
                            break;

                            default:
                                break;
                        }
                    }

                    // The DTO takes the list instances themselves, which are then de-duplicated in
                    // place below.
                    CustomReportDTO dto = new CustomReportDTO();
                    dto.setDataScopeType(dataScopeType);
                    dto.setDataScope(dataScope);
                    dto.setDateType(dateType);
                    dto.setStartDate(startDate);
                    dto.setEndDate(endDate);

                    // Passing through a HashSet drops duplicate ids but gives no fixed order; for
                    // example oaModules [a, b, a] becomes two entries, a and b, in any order.
                    HashSet<String> hs1 = new HashSet<>(oaModules);
                    oaModules.clear();
                    oaModules.addAll(hs1);
                    dto.setOaModules(oaModules);

                    HashSet<String> hs2 = new HashSet<>(crmModules);
                    crmModules.clear();
                    crmModules.addAll(hs2);
                    dto.setCrmModules(crmModules);

                    HashSet<String> hs3 = new HashSet<>(hrmModules);
                    hrmModules.clear();
                    hrmModules.addAll(hs3);
                    dto.setHrmModules(hrmModules);

                    // Fields are checked in a fixed order and only the first gap is reported;
                    // nothing is sent while one is missing.
                    if (validate()) {
                        mPresenter.customReport(dto);
                    }
                });

        //全选或全不选
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Select-all for a group: flips its flag and forces every item in it to the new state,
            // so a group that was partly checked becomes fully checked.
            boolean isChecked = mData.get(position).isAllChecked();
            mData.get(position).setAllChecked(!isChecked);

            for (TypeModel typeModel : mData.get(position).getTypeModelData()) {
                typeModel.setChecked(!isChecked);
            }
            mAdapter.notifyDataSetChanged();
        });

        //数据范围
        mTvDataScope.setOnClickListener((View view) -> {
            showDataRangeDialog();
        });

        //选择人员或部门
        mTvDataScopeValue.setOnClickListener((View view) -> {
            // Member selection passes the ids of those chosen before, so the selector opens with
            // them already selected; department selection passes none.
            if (mTextDataScope.getText().equals("选择人员")) {
                ArrayList<String> chooseIds = new ArrayList<>();
                for (PersonOrDepartmentBean personOrDepartmentBean : mScopeData) {
                    chooseIds.add(personOrDepartmentBean.getKeyIndex());
                }
                JumpToOrganizationManage.selectSingleTeamManyMember(AiReportCustomCreateActivity.this, chooseIds, members -> {
                    // Clears the earlier selection before reading the result so that replaced
                    // members do not linger.
                    mScopeData.clear();
                    dataScope.clear();
                    mTvDataScopeValue.setText("");
                    // With an empty result the member list, dataScope and the shown names are
                    // all emptied.
                    if (CollectionUtils.isNotEmpty(members)) {
                        for (OrganizationMember member : members) {
                            PersonOrDepartmentBean bean = new PersonOrDepartmentBean(String.valueOf(member.getUserId()),
                                    member.getUserName(), member.getUserHeadUrl(), 2);
                            bean.setKeyIndex(member.getKeyIndex());
                            mScopeData.add(bean);
                        }

                        // Builds the id list and the comma-joined names in one pass. A comma
                        // follows every name except the last, so picking A and B shows "A,B".
                        dataScope.clear();
                        String str = "";
                        for (int i = 0; i < mScopeData.size(); i++) {
                            dataScope.add(mScopeData.get(i).getId());
                            if (i != mScopeData.size() - 1) {
                                str = str + mScopeData.get(i).getName() + ",";
                            } else {
                                str = str + mScopeData.get(i).getName();
                            }
                        }
                        mTvDataScopeValue.setText(str);

                        LogUtils.d("人员id集合", new Gson().toJson(dataScope));
                    }
                });
            } else {
                // A null result leaves the previous department selection untouched. Otherwise the
                // ids are replaced and the names are joined the same way as for members.
                JumpToOrganizationManage.selectSingleTeamManyDept(AiReportCustomCreateActivity.this, (List<SingleTeamOrganization> params) -> {
                    if (params == null) {
                        return;
                    }
                    LogUtils.d("多选部门", new Gson().toJson(params));

                    dataScope.clear();
                    String str = "";
                    for (int i = 0; i < params.size(); i++) {
                        // The organization id is turned into a string by concatenating it with an
                        // empty string, because dataScope holds strings.
                        dataScope.add(params.get(i).getOrganizationId() + "");
                        if (i != params.size() - 1) {
                            str = str + params.get(i).getOrganizationName() + ",";
                        } else {
                            str = str + params.get(i).getOrganizationName();
                        }
                    }
                    mTvDataScopeValue.setText(str);

                    LogUtils.d("部门id集合", new Gson().toJson(dataScope));
                });
            }
        });

        //时间类型
        mTvDateType.setOnClickListener((View view) -> {
            showDataTypeDialog();
        });

        //选择日期~周/月
        mTvDateScope.setOnClickListener((View view) -> {
            // The choice depends on the shown type name. With the custom type or no type chosen,
            // this row is hidden and the click does nothing.
            if (mTvDateType.getText().equals("周")) {
                showDefineWeekTimeDialog();
            } else if (mTvDateType.getText().equals("月")) {
                closeKeyboard();
                // The picker works at month granularity; the chosen date is widened to that
                // month's full span.
                DateSelectUtils.selectDtEndCurrent(this, "yyyy/MM", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(date);
                        // Moves to the month's last day via getActualMaximum, which handles month
                        // lengths and leap years: a 30-day month gives day 30, a leap-year
                        // February gives 29.
                        calendar1.set(Calendar.DATE, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH));
                        String lastDay = sdf.format(calendar1.getTime());

                        // endDate is stored with dashes and startDate is the month formatted and
                        // given day 01; so a 30-day month yields start yyyy-MM-01 and end
                        // yyyy-MM-30.
                        endDate = sdf.format(calendar1.getTime()).replace("/", "-");
                        String firstDay = DateSelectUtils.dateToTime("yyyy/MM", date) + "/01";
                        startDate = firstDay.replace("/", "-");

                        mTvDateScope.setText(firstDay + "~" + lastDay);
                    }
                });
            }
        });

        //开始时间
        mTvStartTime.setOnClickListener((View view) -> {
            // The same date dialog serves both ends; the flag says which field to fill and which
            // order check to apply.
            showDefineStrEndTimeDialog(true);
        });

        //结束时间
        mTvEndTime.setOnClickListener((View view) -> {
            showDefineStrEndTimeDialog(false);
        });
    }

    /**
     * 自定义AI报告 回调
     */
    @Override
    public void customReportSuccess() {
        // Reports RESULT_OK to the caller and closes the screen.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 参数校验
     *
     * @return 参数是否完整
     */
    private boolean validate() {
        // Date type alone does not prove a range was picked, because every change of date type
        // clears both dates; so start and end are checked separately.
        if (TextUtils.isEmpty(dataScopeType)) {
            ToastUtils.show("请选择数据范围");
            return false;
        } else if (CollectionUtil.isEmpty(dataScope)) {
            ToastUtils.show("请选择人员或者部门");
            return false;
        } else if (TextUtils.isEmpty(dateType)) {
            ToastUtils.show("请选择时间类型");
            return false;
        } else if (TextUtils.isEmpty(startDate)) {
            ToastUtils.show("请选择开始时间");
            return false;
        } else if (TextUtils.isEmpty(endDate)) {
            ToastUtils.show("请选择结束时间");
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected String setTopBarTitle() {
        return "自定义AI报告";
    }


    /**
     * 数据范围筛选弹窗
     */
    private void showDataRangeDialog() {
        // The list is rebuilt on every open, so a picker index always maps to one of these two
        // entries.
        dataRangeList.clear();
        dataRangeList.add(new TypeModel("1", "个人数据"));
        dataRangeList.add(new TypeModel("2", "部门数据"));

        closeKeyboard();
        // A new data range takes effect at once: its id goes to dataScopeType and the label
        // switches between people and departments.
        CommonUtils.showTypeDialog(this, dataRangeList, (options1, option2, options3, v) -> {
            selectDataRange = dataRangeList.get(options1);
            mTvDataScope.setText(selectDataRange.getDictionaryName());
            dataScopeType = selectDataRange.getDictionaryId();

            // Choosing either range clears the shown names and dataScope, so ids picked under the
            // other range type are never submitted.
            if (mTvDataScope.getText().equals("个人数据")) {
                mLayoutDataScope.setVisibility(View.VISIBLE);
                mTextDataScope.setText("选择人员");
                mTvDataScopeValue.setText("");
                dataScope.clear();

            } else if (mTvDataScope.getText().equals("部门数据")) {
                mLayoutDataScope.setVisibility(View.VISIBLE);
                mTextDataScope.setText("选择部门");
                mTvDataScopeValue.setText("");
                dataScope.clear();

            } else {
                mLayoutDataScope.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 时间类型筛选弹窗
     */
    private void showDataTypeDialog() {
        // The ids are the values sent as dateType: week "2", month "3", custom "0".
        dataTypeList.clear();
        dataTypeList.add(new TypeModel("2", "周"));
        dataTypeList.add(new TypeModel("3", "月"));
        dataTypeList.add(new TypeModel("0", "自定义"));

        closeKeyboard();
        CommonUtils.showTypeDialog(this, dataTypeList, (options1, option2, options3, v) -> {
            selectDataType = dataTypeList.get(options1);
            mTvDateType.setText(selectDataType.getDictionaryName());
            dateType = selectDataType.getDictionaryId();

            // Custom shows separate start and end rows; week and month share the single range row.
            if (mTvDateType.getText().equals("自定义")) {
                mLayoutTimeValue.setVisibility(View.GONE);
                mLayoutStartTime.setVisibility(View.VISIBLE);
                mLayoutEndTime.setVisibility(View.VISIBLE);
            } else {
                mLayoutTimeValue.setVisibility(View.VISIBLE);
                mLayoutStartTime.setVisibility(View.GONE);
                mLayoutEndTime.setVisibility(View.GONE);
            }

            //清空选择的值
            mTvDateScope.setText("");
            // Dates from the previous type are wiped so that, for example, a month range is not
            // kept after switching to week.
            mTvStartTime.setText("");
            mTvEndTime.setText("");
            startDate = "";
            endDate = "";
        });
    }


    /**
     * 周选择弹窗，列出包含本周在内的最近48周，默认选中本周
     */
    private void showDefineWeekTimeDialog() {
        // Builds 48 consecutive Monday-to-Sunday weeks ending with the current one, oldest first,
        // and opens the picker on the newest.
        closeKeyboard();

        mDefineList.clear();
        mDefinePickerList.clear();

        Date date = Calendar.getInstance().getTime();
        // Each pass records the week containing date, then steps date back into the week before.
        for (int i = 0; i < 48; i++) {
            String startTime = getFirstDayOfWeek(date);
            String endTime = getLastDayOfWeek(date);

            EventBusParam eventData = new EventBusParam();
            eventData.setStartTime(startTime);
            eventData.setEndTime(endTime);
            // Inserting at index 0 keeps both lists oldest first, so index size-1 is the current
            // week.
            mDefineList.add(0, eventData);

            TypeModel pickerData = new TypeModel();
            // The label uses slashes while the stored values keep dashes, so submission needs no
            // conversion.
            String startTimeStr = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "yyyy/MM/dd");
            String endTimeStr = DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "yyyy/MM/dd");
            pickerData.setDictionaryName(String.format("%s~%s", startTimeStr, endTimeStr));
            mDefinePickerList.add(0, pickerData);

            //周一往前推3天，落入上一周
            long millons = DateSelectUtils.timeToStamp(startTime, "yyyy-MM-dd");
            // Three days before a Monday is always the Friday of the previous week, so the next
            // pass lands one week earlier. The milliseconds fit in an int (259200000) before being
            // subtracted from the long.
            date = new Date(millons - 3 * 24 * 60 * 60 * 1000);
        }

        // On selection, the same index reads the label from one list and the dates from the other.
        mDefinePickerView = BaseUtils.showTypeDialog(this, mDefinePickerList, (options1, option2, options3, v) -> {
            EventBusParam eventData = mDefineList.get(options1);
            mTvDateScope.setText(mDefinePickerList.get(options1).getDictionaryName());
            startDate = eventData.getStartTime();
            endDate = eventData.getEndTime();

        });
        // Preselects the last entry, which is the current week.
        mDefinePickerView.setSelectOptions(mDefinePickerList.size() - 1);
        mDefinePickerView.show();
    }

    //获得当前日期所属周的起始日期
    private String getFirstDayOfWeek(Date date) {
        // Fixes Monday as the week start no matter the device locale, then moves to that week's
        // Monday. For a Wednesday this gives the Monday two days earlier.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        int day = calendar.getFirstDayOfWeek();
        calendar.set(Calendar.DAY_OF_WEEK, day);
        return DateSelectUtils.dateToTime("yyyy-MM-dd", calendar.getTime());
    }

    //获得当前日期所属周的结束日期
    private String getLastDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        // Monday plus six gives 8, which the lenient Calendar resolves as six days after the
        // week's Monday, that is the closing Sunday. For a Wednesday this gives the Sunday four
        // days later.
        int day = calendar.getFirstDayOfWeek() + 6;
        calendar.set(Calendar.DAY_OF_WEEK, day);
        return DateSelectUtils.dateToTime("yyyy-MM-dd", calendar.getTime());
    }


    /**
     * 自定义开始时间结束时间
     */
    private void showDefineStrEndTimeDialog(boolean isStartTime) {
        closeKeyboard();
        // The picked time arrives as yyyy/MM/dd text. The order check compares it with the other
        // field's shown text, so it runs only when that field is filled.
        DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", (String time) -> {
            if (isStartTime) {
                // Equal start and end dates pass, because only a start strictly after the end is
                // refused.
                if (!TextUtils.isEmpty(mTvEndTime.getText().toString())) {
                    //该条件需要满足startTime必须早于endTime
                    if (DateSelectUtils.timeToStamp(time, "yyyy/MM/dd") >
                            DateSelectUtils.timeToStamp(mTvEndTime.getText().toString(), "yyyy/MM/dd")) {
                        ToastUtils.show("自定义报告的" + "开始时间必须早于" + "自定义报告的" + "结束时间");
                        mTvStartTime.setText("");
                        // After a refusal the field is emptied, so startDate becomes empty and
                        // validate will block submission until a new start is picked.
                        startDate = mTvStartTime.getText().toString().trim().replace("/", "-");
                    } else {
                        mTvStartTime.setText(time);
                        startDate = mTvStartTime.getText().toString().trim().replace("/", "-");
                    }
                } else {
                    mTvStartTime.setText(time);
                    startDate = mTvStartTime.getText().toString().trim().replace("/", "-");
                }
            } else {
                // Mirrors the start-date branch: an end earlier than the shown start empties the
                // end field and endDate, while an equal date is accepted.
                if (!TextUtils.isEmpty(mTvStartTime.getText().toString())) {
                    //该条件需要满足startTime必须早于endTime
                    if (DateSelectUtils.timeToStamp(mTvStartTime.getText().toString(), "yyyy/MM/dd") >
                            DateSelectUtils.timeToStamp(time, "yyyy/MM/dd")) {
                        ToastUtils.show("自定义报告的" + "结束时间必须晚于" + "自定义报告的" + "开始时间");
                        mTvEndTime.setText("");
                        endDate = mTvEndTime.getText().toString().trim().replace("/", "-");
                    } else {
                        mTvEndTime.setText(time);
                        endDate = mTvEndTime.getText().toString().trim().replace("/", "-");
                    }
                } else {
                    mTvEndTime.setText(time);
                    endDate = mTvEndTime.getText().toString().trim().replace("/", "-");
                }
            }
        });
    }
}
