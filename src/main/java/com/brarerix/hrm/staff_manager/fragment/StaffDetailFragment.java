/*
 * Shows one employee's roster record in a fragment: a sectioned detail list, attendance counters
 * and a three-column holiday grid for the current month. initView fills the detail list with
 * placeholder sections and registers the fragment with the default EventBus. getReceiver then
 * takes events on the main thread and, by event type, passes the payload to getFill, setAttendance
 * or setHoliday. getFill rebuilds every section from a StaffInfoVONew: missing values become "-"
 * through hasInfo or hasInfoList, coded values become labels through RosterConstant lookups, and
 * timestamps are reformatted to a date pattern. setHoliday works through the adapter that
 * initHolidayAdapter creates, so that method must have run first.
 */
package com.brarerix.hrm.staff_manager.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.model.HolidayInfoVO;
import com.brarerix.hrm.model.PunchInfoVO;
import com.brarerix.hrm.model.StaffDocumentInfoItem;
import com.brarerix.hrm.model.StaffInfoVO;
import com.brarerix.hrm.model.StaffInfoVONew;
import com.brarerix.hrm.model.UserBankCard;
import com.brarerix.hrm.model.UserContract;
import com.brarerix.hrm.model.UserEducationBackground;
import com.brarerix.hrm.model.UserEmergencyContact;
import com.brarerix.hrm.model.UserFamilyInfo;
import com.brarerix.hrm.staff_manager.ToolUtils;
import com.brarerix.hrm.staff_manager.adapter.StaffInfoDetailAdapter;
import com.brarerix.hrm.staff_manager.adapter.StaffInfoHolidayAdapter;
import com.brarerix.mvp.BaseMVPFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Owns two RecyclerViews. The detail list is driven by staffInfoDetailAdapter and the holiday grid
 * by mHolidayAdapter. The code below changes the adapters' contents, mHolidayData and view text or
 * visibility.
 */
public class StaffDetailFragment extends BaseMVPFragment {
    /**
     * Backs the detail list. initView creates it once with placeholder sections, and getFill later
     * swaps in the real sections with setNewData. The adapter instance itself is only assigned in
     * initView.
     */
    private StaffInfoDetailAdapter staffInfoDetailAdapter;
    private StaffInfoVO.StaffContractVOBean staffContractVO;
    private RecyclerView mRlDetail;
    private Map<String, String> baseInfoMap = new LinkedHashMap<>();
    private Map<String, String> workInfoMap = new LinkedHashMap<>();
    private Map<String, String> personInfoMap = new LinkedHashMap<>();
    private Map<String, String> education1InfoMap = new LinkedHashMap<>();
    private Map<String, String> education2InfoMap = new LinkedHashMap<>();
    private Map<String, String> bankInfoMap = new LinkedHashMap<>();
    private Map<String, String> contractInfoMap = new LinkedHashMap<>();
    private Map<String, String> emergencyContactInfoMap = new LinkedHashMap<>();
    private Map<String, String> familyInfoMap = new LinkedHashMap<>();
    private Map<String, String> materiaInfoMap = new LinkedHashMap<>();
    private Map<String, String> attendance1InfoMap = new LinkedHashMap<>();
    private Map<String, String> attendance2InfoMap = new LinkedHashMap<>();
    private Map<Integer, Map<String, String>> mInfoAllMap = new HashMap<>();


    private RecyclerView mRvHoliday;//假期统计
    private StaffInfoHolidayAdapter mHolidayAdapter;
    /**
     * Rows for the holiday grid. initHolidayAdapter replaces this initial empty list with another
     * empty one and hands that one to the adapter.
     */
    private List<HolidayInfoVO> mHolidayData = new ArrayList<>();
    /**
     * Title above the holiday grid. setHoliday shows or hides it together with mRvHoliday.
     */
    private TextView mTvHoliday;
    /**
     * Current month in the range 1–12. Calendar.MONTH is zero-based, so January gives 0 + 1 = 1
     * and the titles read "1月…". It is set once in initView, so the titles keep that month if the
     * fragment stays open into the next month.
     */
    private int month = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_fragment_emloyee_detail_layout;
    }

    @Override
    protected void initView(View rootView) {
        LayoutInflater.from(getContext());
        mRlDetail = rootView.findViewById(R.id.rv_detail);
        mRvHoliday = rootView.findViewById(R.id.rv_holiday);
        // Registering here lets getReceiver receive roster, attendance and holiday events. Its
        // holiday branch reaches mHolidayAdapter, which is created in initHolidayAdapter, not in
        // this method.
        EventBus.getDefault().register(this);
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // This is the same tv_approve view whose text is set two lines below.
        mTvHoliday = rootView.findViewById(R.id.tv_approve);
        ((TextView) rootView.findViewById(R.id.tv_punch)).setText(month + "月考勤统计");
        ((TextView) rootView.findViewById(R.id.tv_approve)).setText(month + "月假期统计");
        // Builds the placeholder sections shown until getFill runs. Every value is "-" except the
        // material rows, and every third argument is empty. These labels are separate literals
        // from the ones in getFill, so a renamed label must be changed in both places. getFill
        // also builds its own list and puts work info before personal info.
        List<StaffDocumentInfoItem> list = new ArrayList<>();
        StaffDocumentInfoItem baseInfo = new StaffDocumentInfoItem();
        baseInfo.itemTag = "基本信息";
        baseInfo.contentList = new ArrayList<>();
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("邮箱", "-", ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("部门", "-", ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("职务", "-", ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("手机号", "-", ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("工号", "-", ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("办公地点", "-", ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("备注", "-", ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("司龄", "-", ""));
        list.add(baseInfo);
        StaffDocumentInfoItem personWorkInfo = new StaffDocumentInfoItem();
        personWorkInfo.itemTag = "个人信息";
        personWorkInfo.contentList = new ArrayList<>();
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("身份证姓名", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("证件号码", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("出生日期", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("年龄", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("性别", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("民族", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("身份证地址", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("证件有效期", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("首次参加工作时间", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("证件有效期", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("工龄（系统计算）", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("户籍类型", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("住址", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("政治面貌", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("个人社保账号", "-", ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("个人公积金账号", "-", ""));
        list.add(personWorkInfo);
        StaffDocumentInfoItem worlkInfo = new StaffDocumentInfoItem();
        worlkInfo.itemTag = "工作信息";
        worlkInfo.contentList = new ArrayList<>();
        worlkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("员工类型", "-", ""));
        worlkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("员工状态", "-", ""));
        worlkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("试用期", "-", ""));
        worlkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("转正日期", "-", ""));
        worlkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("岗位职级", "-", ""));
        list.add(worlkInfo);
        StaffDocumentInfoItem studyInfo = new StaffDocumentInfoItem();
        studyInfo.itemTag = "学历信息";
        studyInfo.contentList = new ArrayList<>();
        studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("学历", "-", ""));
        studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("毕业院校", "-", ""));
        studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("毕业时间", "-", ""));
        studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("所学专业", "-", ""));
        list.add(studyInfo);
        StaffDocumentInfoItem bankInfo = new StaffDocumentInfoItem();
        bankInfo.itemTag = "银行卡信息";
        bankInfo.contentList = new ArrayList<>();
        bankInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("银行卡卡号", "-", ""));
        bankInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("开户行", "-", ""));
        list.add(bankInfo);
        StaffDocumentInfoItem contract = new StaffDocumentInfoItem();
        contract.itemTag = "合同信息";
        contract.contentList = new ArrayList<>();
        contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("合同公司", "-", ""));
        contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("合同类型", "-", ""));
        contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("现合同起始日", "-", ""));
        contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("现合同到期日", "-", ""));
        contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("合同期限", "-", ""));
        contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("续签次数", "-", ""));
        list.add(contract);
        StaffDocumentInfoItem emergencyInfo = new StaffDocumentInfoItem();
        emergencyInfo.itemTag = "紧急联系人";
        emergencyInfo.contentList = new ArrayList<>();
        emergencyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("紧急联系人姓名", "-", ""));
        emergencyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("联系人关系", "-", ""));
        emergencyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("联系人电话", "-", ""));
        list.add(emergencyInfo);
        StaffDocumentInfoItem familyInfo = new StaffDocumentInfoItem();
        familyInfo.itemTag = "家庭信息";
        familyInfo.contentList = new ArrayList<>();
        familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("姓名（家人）", "-", ""));
        familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("关系（家人）", "-", ""));
        familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("性别（家人）", "-", ""));
        familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("生日（家人）", "-", ""));
        familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("电话（家人）", "-", ""));
        list.add(familyInfo);
        StaffDocumentInfoItem sourceInfo = new StaffDocumentInfoItem();
        sourceInfo.itemTag = "个人材料";
        sourceInfo.contentList = new ArrayList<>();
        // Material rows start with "未上传" as their value, the same text getFill uses when a
        // material is missing.
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("身份证（人像面）", "未上传", ""));
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("身份证（国徽面）", "未上传", ""));
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("学历证书", "未上传", ""));
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("学位证书", "未上传", ""));
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("前公司离职证明", "未上传", ""));
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("员工照片", "未上传", ""));
        list.add(sourceInfo);
        // The adapter takes this list as its initial data. getFill later replaces the whole list
        // rather than editing rows.
        staffInfoDetailAdapter = new StaffInfoDetailAdapter(list);
        mRlDetail.setAdapter(staffInfoDetailAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the holiday grid needs setup here, because the detail list already got its adapter
        // in initView.
        initHolidayAdapter();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 初始化假期统计适配器
     */
    private void initHolidayAdapter() {
        // setHoliday never calls setNewData again. It clears and refills whatever list
        // mHolidayData points to and then calls notifyDataSetChanged. So keep the list given to
        // the adapter here and the field as one instance.
        mHolidayData = new ArrayList<>();
        // Three columns, so holiday entries wrap into rows of three: seven entries fill three rows
        // (3 + 3 + 1).
        mRvHoliday.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mHolidayAdapter = new StaffInfoHolidayAdapter();
        mRvHoliday.setAdapter(mHolidayAdapter);
        mHolidayAdapter.setNewData(mHolidayData);
    }

    /**
     * 设置考勤统计
     */
    public void setAttendance(PunchInfoVO punchInfo) {
        // A null payload leaves the six counters showing whatever they showed before.
        if (punchInfo == null) {
            return;
        }
        // Each count is turned into text by concatenating it with an empty string.
        // ToolUtils.setText receives the hosting activity and a view id, not this fragment's root
        // view.
        ToolUtils.setText(getActivity(), R.id.workDays, punchInfo.getWorkDays() + "");//出勤天数
        ToolUtils.setText(getActivity(), R.id.leaveDays, punchInfo.getLeaveSumDay() + "");//请假天数
        ToolUtils.setText(getActivity(), R.id.lateAndEarlyNumbers, punchInfo.getLateAndLeaveEarlyCount() + "");//迟到早退
        ToolUtils.setText(getActivity(), R.id.absenteeismDays, punchInfo.getAbsenteeismDays() + "");//旷工天数
        ToolUtils.setText(getActivity(), R.id.lackCardDays, punchInfo.getSumLackCount() + "");//缺卡数
        ToolUtils.setText(getActivity(), R.id.workOverDays, punchInfo.getWorkAddSumDays() + "");//加班天数
    }

    /**
     * 设置假期统计
     */
    public void setHoliday(List<HolidayInfoVO> holiday) {
        // The list is emptied first so old entries never remain. As a result, null or empty input
        // leaves the grid both empty and hidden.
        mHolidayData.clear();
        // CollectionUtils.isNotEmpty treats null the same as an empty list, so both cases take the
        // else branch and hide the grid and its title.
        if (CollectionUtils.isNotEmpty(holiday)) {
            mRvHoliday.setVisibility(View.VISIBLE);
            mTvHoliday.setVisibility(View.VISIBLE);
            mHolidayData.addAll(holiday);
        } else {
            mRvHoliday.setVisibility(View.GONE);
            mTvHoliday.setVisibility(View.GONE);
        }
        // Runs in both branches, so the adapter sees the cleared list even when the section is
        // hidden.
        mHolidayAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread, which the view updates in every branch require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode event) {
        if (event == null) {
            return;
        }
        // The payload type depends on the event type: StaffInfoVONew for roster detail,
        // PunchInfoVO for attendance and a List of HolidayInfoVO for holidays. A payload of any
        // other type makes the cast throw ClassCastException. The list cast is unchecked, so wrong
        // element types only surface when the elements are used.
        switch (event.getEventBusType()) {
            case HRM_ROSTER_DETAIL:
                StaffInfoVONew staffInfo = (StaffInfoVONew) event.getMode();
                getFill(staffInfo);
                break;
            case HRM_ATTENDANCE_DETAIL://考勤统计
                PunchInfoVO punchInfo = (PunchInfoVO) event.getMode();
                setAttendance(punchInfo);
                break;
            case HRM_HOLIDAY_DETAIL://假期统计
                List<HolidayInfoVO> holiday = (List<HolidayInfoVO>) event.getMode();
                setHoliday(holiday);
                break;
            // Other event types reach this subscriber too and are ignored here.
            default:
                break;
        }
    }

    /**
     * Builds the complete section list from scratch and replaces the adapter data in one
     * setNewData call at the end, so nothing from the placeholder list or an earlier call
     * survives. staffInfoVO must not be null, because it is dereferenced at once; each nested info
     * object is null-checked. Sections come in this order: basic, work, personal, one or more each
     * of education, bank card, contract, emergency contact and family, then materials.
     */
    public void getFill(StaffInfoVONew staffInfoVO) {
        List<StaffDocumentInfoItem> list = new ArrayList<>();
        StaffDocumentInfoItem baseInfo = new StaffDocumentInfoItem();
        baseInfo.itemTag = "基本信息";
        baseInfo.contentList = new ArrayList<>();
        // Every basic-info row follows one pattern. A null getUserBasicInfo() or an empty field
        // yields "", which hasInfo turns into "-". For example, an email of "" shows as "-".
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("邮箱", hasInfo(staffInfoVO.getUserBasicInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserBasicInfo().getUserEmail()) ? staffInfoVO.getUserBasicInfo().getUserEmail() : ""), ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("部门", hasInfo(staffInfoVO.getUserBasicInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserBasicInfo().getDepartmentNameMaster()) ? staffInfoVO.getUserBasicInfo().getDepartmentNameMaster() : ""), ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("职务", hasInfo(staffInfoVO.getUserBasicInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserBasicInfo().getEmployeeJob()) ? staffInfoVO.getUserBasicInfo().getEmployeeJob() : ""), ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("手机号", hasInfo(staffInfoVO.getUserBasicInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserBasicInfo().getUserPhone()) ? staffInfoVO.getUserBasicInfo().getUserPhone() : ""), ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("工号", hasInfo(staffInfoVO.getUserBasicInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserBasicInfo().getEmployeeNo()) ? staffInfoVO.getUserBasicInfo().getEmployeeNo() : ""), ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("办公地点", hasInfo(staffInfoVO.getUserBasicInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserBasicInfo().getEmployeeOfficeLocation()) ? staffInfoVO.getUserBasicInfo().getEmployeeOfficeLocation() : ""), ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("备注", hasInfo(staffInfoVO.getUserBasicInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserBasicInfo().getEmployeeDescribe()) ? staffInfoVO.getUserBasicInfo().getEmployeeDescribe() : ""), ""));
        baseInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("司龄", hasInfo(staffInfoVO.getUserBasicInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserBasicInfo().getSiLing()) ? staffInfoVO.getUserBasicInfo().getSiLing() : ""), ""));
        list.add(baseInfo);
        StaffDocumentInfoItem worlkInfo = new StaffDocumentInfoItem();
        worlkInfo.itemTag = "工作信息";
        worlkInfo.contentList = new ArrayList<>();
        // Coded fields are null-checked and then mapped to a display label by the matching
        // RosterConstant enum's getValueByCode. Whatever that lookup returns decides the text
        // shown, and an empty result still falls back to "-".
        worlkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("员工类型", hasInfo(staffInfoVO.getUserWorkInfo() != null && staffInfoVO.getUserWorkInfo().getEmployeeType() != null ? RosterConstant.EmployeeTypeEnum.getValueByCode(staffInfoVO.getUserWorkInfo().getEmployeeType()) : ""), ""));
        worlkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("员工状态", hasInfo((staffInfoVO.getUserWorkInfo() != null && staffInfoVO.getUserWorkInfo().getEmployeeStatus() != null) ? RosterConstant.EmployStatusEnum.getValueByCode(staffInfoVO.getUserWorkInfo().getEmployeeStatus()) : ""), ""));
        worlkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("试用期", hasInfo((staffInfoVO.getUserWorkInfo() != null && staffInfoVO.getUserWorkInfo().getProbationPeriod() != null) ? RosterConstant.ProbationPeriodEnum.getValueByCode(staffInfoVO.getUserWorkInfo().getProbationPeriod()) : ""), ""));
        // Timestamps go to DateSelectUtils.format2format with the source pattern "yyyy-MM-dd
        // HH:mm:ss" and the target pattern "yyyy-MM-dd".
        worlkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("转正日期", hasInfo(staffInfoVO.getUserWorkInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserWorkInfo().getEmployeePositiveTime()) ? DateSelectUtils.format2format(staffInfoVO.getUserWorkInfo().getEmployeePositiveTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : ""), ""));
        worlkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("岗位职级", hasInfo(staffInfoVO.getUserWorkInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserWorkInfo().getJobRank()) ? staffInfoVO.getUserWorkInfo().getJobRank() : ""), ""));
        list.add(worlkInfo);
        // Every personal row reads getUserPersonalInfo(). If that object is null, the section
        // becomes "-" rows, except that age and work years show "0" and the ID validity row is
        // left out.
        StaffDocumentInfoItem personWorkInfo = new StaffDocumentInfoItem();
        personWorkInfo.itemTag = "个人信息";
        personWorkInfo.contentList = new ArrayList<>();
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("身份证姓名", hasInfo(staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getIdCardName()) ? staffInfoVO.getUserPersonalInfo().getIdCardName() : ""), ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("证件号码", hasInfo(staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getIdNumber()) ? staffInfoVO.getUserPersonalInfo().getIdNumber() : ""), ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("出生日期", hasInfo(staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getUserBirth()) ? DateSelectUtils.format2format(staffInfoVO.getUserPersonalInfo().getUserBirth(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : ""), ""));
        // Age is computed only when a birth string exists. parse reads just the leading
        // "yyyy-MM-dd" part, because SimpleDateFormat.parse(String) may stop before the end of the
        // text, so a value with a trailing time part still parses. Without a birth string the row
        // shows "0", not "-".
        if (staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getUserBirth())) {
            try {
                personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("年龄", getAge(parse(staffInfoVO.getUserPersonalInfo().getUserBirth())) + "", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("年龄", "0", ""));
        }
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("性别", hasInfo((staffInfoVO.getUserPersonalInfo() != null && staffInfoVO.getUserPersonalInfo().getUserGender() != null) ? RosterConstant.SexStatusEnum.getValueByCode(staffInfoVO.getUserPersonalInfo().getUserGender()) : ""), ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("民族", hasInfo(staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getNation()) ? staffInfoVO.getUserPersonalInfo().getNation() : ""), ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("身份证地址", hasInfo(staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getIdCardAddress()) ? staffInfoVO.getUserPersonalInfo().getIdCardAddress() : ""), ""));
        // The validity row depends on getIdCardValidityType(). Null adds no row at all. 0 shows
        // the reformatted expiry date, or "-" when it is empty. Any other value shows "长期"
        // whatever date is stored.
        if (staffInfoVO.getUserPersonalInfo() != null && staffInfoVO.getUserPersonalInfo().getIdCardValidityType() != null) {
            if (staffInfoVO.getUserPersonalInfo().getIdCardValidityType() == 0) {
                personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("证件有效期", hasInfo(staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getIdCardValidity()) ? DateSelectUtils.format2format(staffInfoVO.getUserPersonalInfo().getIdCardValidity(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : ""), ""));
            } else {
                personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("证件有效期", "长期", ""));
            }
        }
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("婚姻状况", hasInfo((staffInfoVO.getUserPersonalInfo() != null && staffInfoVO.getUserPersonalInfo().getMaritalStatus() != null) ? RosterConstant.MaritalStatusEnum.getValueByCode(staffInfoVO.getUserPersonalInfo().getMaritalStatus()) : ""), ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("首次参加工作时间", hasInfo(staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getFirstTimeWorkingHours()) ? DateSelectUtils.format2format(staffInfoVO.getUserPersonalInfo().getFirstTimeWorkingHours(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : ""), ""));
        // Unlike the other rows, a missing work-years value defaults to "0" before hasInfo, so
        // this row shows "0" rather than "-".
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("工龄（系统计算）", hasInfo(staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getWorkYears()) ? staffInfoVO.getUserPersonalInfo().getWorkYears() : "0"), ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("户籍类型", hasInfo(staffInfoVO.getUserPersonalInfo() != null && staffInfoVO.getUserPersonalInfo().getHouseholdType() != null ? RosterConstant.HouseholdTypeEnum.getValueByCode(staffInfoVO.getUserPersonalInfo().getHouseholdType()) : ""), ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("住址", hasInfo(staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getAddress()) ? staffInfoVO.getUserPersonalInfo().getAddress() : ""), ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("政治面貌", hasInfo(staffInfoVO.getUserPersonalInfo() != null && staffInfoVO.getUserPersonalInfo().getPoliticsStatus() != null ? RosterConstant.PoliticsStatusEnum.getValueByCode(staffInfoVO.getUserPersonalInfo().getPoliticsStatus()) : ""), ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("个人社保账号", hasInfo(staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getSocialSecurityAccount()) ? staffInfoVO.getUserPersonalInfo().getSocialSecurityAccount() : ""), ""));
        personWorkInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("个人公积金账号", hasInfo(staffInfoVO.getUserPersonalInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserPersonalInfo().getProvidentFundAccount()) ? staffInfoVO.getUserPersonalInfo().getProvidentFundAccount() : ""), ""));
        list.add(personWorkInfo);
        // Education yields one section per entry, numbered from 1 in the tag: two entries give
        // "学历信息1" and "学历信息2". A null or empty list gives a single unnumbered placeholder section
        // with every value "-". Each entry must be non-null, because its getters are called
        // directly.
        if (CollectionUtils.isNotEmpty(staffInfoVO.getUserEducationBackgroundList())) {
            // The counter starts at 1 so it can serve as the tag number, and get(i - 1) maps it
            // back to the zero-based index.
            for (int i = 1; i <= staffInfoVO.getUserEducationBackgroundList().size(); i++) {
                UserEducationBackground userEducationBackground = staffInfoVO.getUserEducationBackgroundList().get(i - 1);
                StaffDocumentInfoItem studyInfo = new StaffDocumentInfoItem();
                studyInfo.itemTag = "学历信息" + i;
                studyInfo.contentList = new ArrayList<>();
                // Values are read straight from the entry. A null education code becomes "", which
                // hasInfo shows as "-".
                studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("学历", hasInfo(userEducationBackground.getEducationInfo() == null ? "" : RosterConstant.EducationInfoEnum.getValueByCode(userEducationBackground.getEducationInfo())), ""));
                studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("毕业院校", hasInfo(userEducationBackground.getGraduateSchool()), ""));
                studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("毕业时间", hasInfo(TextUtils.isEmpty(userEducationBackground.getGraduationTime()) ? "" : DateSelectUtils.format2format(userEducationBackground.getGraduationTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")), ""));
                studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("所学专业", hasInfo(userEducationBackground.getProfessional()), ""));
                list.add(studyInfo);
            }
        } else {
            StaffDocumentInfoItem studyInfo = new StaffDocumentInfoItem();
            studyInfo.itemTag = "学历信息";
            studyInfo.contentList = new ArrayList<>();
            studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("学历", "-", ""));
            studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("毕业院校", "-", ""));
            studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("毕业时间", "-", ""));
            studyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("所学专业", "-", ""));
            list.add(studyInfo);
        }

        // Bank cards, contracts, emergency contacts and family members follow the same shape as
        // education, except that repeated sections share one unnumbered tag. For example, three
        // cards produce three sections, all tagged "银行卡信息".
        if (CollectionUtils.isNotEmpty(staffInfoVO.getUserBankCardList())) {
            for (int i = 1; i <= staffInfoVO.getUserBankCardList().size(); i++) {
                UserBankCard userBankCard = staffInfoVO.getUserBankCardList().get(i - 1);
                StaffDocumentInfoItem bankInfo = new StaffDocumentInfoItem();
                bankInfo.itemTag = "银行卡信息";
                bankInfo.contentList = new ArrayList<>();
                bankInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("银行卡卡号", hasInfo(userBankCard.getBankCardNumber()), ""));
                bankInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("开户行", hasInfo(userBankCard.getOpeningBank()), ""));
                list.add(bankInfo);
            }
        } else {
            StaffDocumentInfoItem bankInfo = new StaffDocumentInfoItem();
            bankInfo.itemTag = "银行卡信息";
            bankInfo.contentList = new ArrayList<>();
            bankInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("银行卡卡号", "-", ""));
            bankInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("开户行", "-", ""));
            list.add(bankInfo);
        }
        if (CollectionUtils.isNotEmpty(staffInfoVO.getUserContractList())) {
            // This loop is zero-based, unlike the others. Both forms visit every entry once, in
            // list order.
            for (int i = 0; i < staffInfoVO.getUserContractList().size(); i++) {
                UserContract userContract = staffInfoVO.getUserContractList().get(i);
                StaffDocumentInfoItem contract = new StaffDocumentInfoItem();
                contract.itemTag = "合同信息";
                contract.contentList = new ArrayList<>();
                // hasInfoList applies the same null-or-empty-to-"-" rule as hasInfo, so missing
                // values look the same in the list-driven sections.
                contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("合同公司", hasInfoList(userContract.getContractCompany()), ""));
                contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("合同类型", hasInfoList(userContract.getContractType() == null ? "" : RosterConstant.ContractTypeEnum.getValueByCode(userContract.getContractType())), ""));
                contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("现合同起始日", hasInfoList(TextUtils.isEmpty(userContract.getContractStartTime()) ? "" : DateSelectUtils.format2format(userContract.getContractStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")), ""));
                contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("现合同到期日", hasInfoList(TextUtils.isEmpty(userContract.getContractEndTime()) ? "" : DateSelectUtils.format2format(userContract.getContractEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")), ""));
                contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("合同期限", hasInfoList(userContract.getContractDeadlineType() == null ? "" : RosterConstant.ContractDeadlineEnum.getValueByCode(userContract.getContractDeadlineType())), ""));
                // The renew count is converted to text by string concatenation before hasInfoList
                // sees it.
                contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("续签次数", hasInfoList(userContract.getRenewNumber() + ""), ""));
                list.add(contract);
            }
        } else {
            StaffDocumentInfoItem contract = new StaffDocumentInfoItem();
            contract.itemTag = "合同信息";
            contract.contentList = new ArrayList<>();
            contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("合同公司", "-", ""));
            contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("合同类型", "-", ""));
            contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("现合同起始日", "-", ""));
            contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("现合同到期日", "-", ""));
            contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("合同期限", "-", ""));
            contract.contentList.add(new StaffDocumentInfoItem.StaffItemContent("续签次数", "-", ""));
            list.add(contract);
        }

        if (CollectionUtils.isNotEmpty(staffInfoVO.getUserEmergencyContactList())) {
            for (int i = 1; i <= staffInfoVO.getUserEmergencyContactList().size(); i++) {
                UserEmergencyContact userEmergencyContact = staffInfoVO.getUserEmergencyContactList().get(i - 1);
                StaffDocumentInfoItem emergencyContact = new StaffDocumentInfoItem();
                emergencyContact.itemTag = "紧急联系人";
                emergencyContact.contentList = new ArrayList<>();
                emergencyContact.contentList.add(new StaffDocumentInfoItem.StaffItemContent("紧急联系人姓名", hasInfoList(userEmergencyContact.getContactName()), ""));
                emergencyContact.contentList.add(new StaffDocumentInfoItem.StaffItemContent("联系人关系", hasInfoList(userEmergencyContact.getContactRelationship() == null ? "" : RosterConstant.ContactRelationshipEnum.getValueByCode(userEmergencyContact.getContactRelationship())), ""));
                emergencyContact.contentList.add(new StaffDocumentInfoItem.StaffItemContent("联系人电话", hasInfoList(userEmergencyContact.getContactPhone()), ""));
                list.add(emergencyContact);
            }
        } else {
            StaffDocumentInfoItem emergencyContact = new StaffDocumentInfoItem();
            emergencyContact.itemTag = "紧急联系人";
            emergencyContact.contentList = new ArrayList<>();
            emergencyContact.contentList.add(new StaffDocumentInfoItem.StaffItemContent("紧急联系人姓名", "-", ""));
            emergencyContact.contentList.add(new StaffDocumentInfoItem.StaffItemContent("联系人关系", "-", ""));
            emergencyContact.contentList.add(new StaffDocumentInfoItem.StaffItemContent("联系人电话", "-", ""));
            list.add(emergencyContact);
        }

        // Family relation and gender use enum lookups too. Gender goes through the same
        // SexStatusEnum as the employee's own gender row.
        if (CollectionUtils.isNotEmpty(staffInfoVO.getUserFamilyInfoList())) {
            for (int i = 1; i <= staffInfoVO.getUserFamilyInfoList().size(); i++) {
                UserFamilyInfo userFamilyInfo = staffInfoVO.getUserFamilyInfoList().get(i - 1);
                StaffDocumentInfoItem familyInfo = new StaffDocumentInfoItem();
                familyInfo.itemTag = "家庭信息";
                familyInfo.contentList = new ArrayList<>();
                familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("姓名（家人）", hasInfoList(userFamilyInfo.getName()), ""));
                familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("关系（家人）", hasInfoList(userFamilyInfo.getRelation() == null ? "" : RosterConstant.FamilyRelationshipEnum.getValueByCode(userFamilyInfo.getRelation())), ""));
                familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("性别（家人）", hasInfoList(userFamilyInfo.getGender() == null ? "" : RosterConstant.SexStatusEnum.getValueByCode(userFamilyInfo.getGender())), ""));
                familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("生日（家人）", hasInfoList(TextUtils.isEmpty(userFamilyInfo.getBirthday()) ? "" : DateSelectUtils.format2format(userFamilyInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")), ""));
                familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("电话（家人）", hasInfoList(userFamilyInfo.getPhone()), ""));
                list.add(familyInfo);
            }
        } else {
            StaffDocumentInfoItem familyInfo = new StaffDocumentInfoItem();
            familyInfo.itemTag = "家庭信息";
            familyInfo.contentList = new ArrayList<>();
            familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("姓名（家人）", "-", ""));
            familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("关系（家人）", "-", ""));
            familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("性别（家人）", "-", ""));
            familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("生日（家人）", "-", ""));
            familyInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("电话（家人）", "-", ""));
            list.add(familyInfo);
        }

        // 已上传的材料显示为空文字并带上图片地址，未上传的显示提示文字
        StaffDocumentInfoItem sourceInfo = new StaffDocumentInfoItem();
        sourceInfo.itemTag = "个人材料";
        sourceInfo.contentList = new ArrayList<>();
        // Each material row checks getUserMaterialInfo() and the field twice: once for the value
        // and once for the third argument. Both checks must stay identical, so that a row never
        // gets both the hint text and a material string, or neither.
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("身份证（人像面）", staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getIdCardFace()) ? "" : "未上传", (staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getIdCardFace()) ? staffInfoVO.getUserMaterialInfo().getIdCardFace() : "")));
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("身份证（国徽面）", staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getIdCardNationalEmblem()) ? "" : "未上传", (staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getIdCardNationalEmblem()) ? staffInfoVO.getUserMaterialInfo().getIdCardNationalEmblem() : "")));
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("学历证书", staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getDegreeCertificate()) ? "" : "未上传", (staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getDegreeCertificate()) ? staffInfoVO.getUserMaterialInfo().getDegreeCertificate() : "")));
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("学位证书", staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getDiploma()) ? "" : "未上传", (staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getDiploma()) ? staffInfoVO.getUserMaterialInfo().getDiploma() : "")));
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("前公司离职证明", staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getPreviousCompanyResignationCertificate()) ? "" : "未上传", (staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getPreviousCompanyResignationCertificate()) ? staffInfoVO.getUserMaterialInfo().getPreviousCompanyResignationCertificate() : "")));
        sourceInfo.contentList.add(new StaffDocumentInfoItem.StaffItemContent("员工照片", staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getStaffPhotos()) ? "" : "未上传", (staffInfoVO.getUserMaterialInfo() != null && !TextUtils.isEmpty(staffInfoVO.getUserMaterialInfo().getStaffPhotos()) ? staffInfoVO.getUserMaterialInfo().getStaffPhotos() : "")));
        list.add(sourceInfo);
        // The data is replaced only after every section is built. So an exception while building,
        // such as one from a null staffInfoVO, leaves the previous contents on screen.
        staffInfoDetailAdapter.setNewData(list);
    }

    /**
     * Returns the text unchanged when it has at least one character, and "-" for null or empty
     * input. Whitespace is not trimmed, so " " stays " ". getFill uses it for basic, work,
     * personal and education values.
     */
    public String hasInfo(String context) {
        if (context != null && !context.isEmpty()) {
            return context;
        } else {
            return "-";
        }
    }

    /**
     * Same rule and result as hasInfo. getFill applies it to contract, emergency contact and
     * family values.
     */
    public String hasInfoList(String context) {
        if (context != null && !context.isEmpty()) {
            return context;
        } else {
            return "-";
        }
    }

    /**
     * Same null-or-empty test as hasInfo, but the fallback is "未上传", the hint text the material
     * rows use.
     */
    public String hasPic(String context) {
        if (context != null && !context.isEmpty()) {
            return context;
        } else {
            return "未上传";
        }
    }

    /**
     * 获得date类型数据
     *
     * @param strDate String类型数据
     * @return date类型数据
     */
    public static Date parse(String strDate) throws ParseException {
        // A new formatter per call means no SimpleDateFormat instance, which holds mutable parse
        // state, is shared between callers of this static method. It uses the default locale and
        // time zone and is lenient, so an out-of-range month such as 13 rolls into the next year
        // instead of failing. Text whose start does not match the pattern throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(strDate);
    }

    /**
     * Counts whole years between birthday and now from calendar fields in the default time zone.
     * Throws IllegalArgumentException when birthday is after the current moment.
     */
    public static int getAge(Date birthday) throws Exception {

        Calendar cal = Calendar.getInstance();

        if (cal.getTime().before(birthday)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }

        // Today's fields are read before cal is reused for the birthday, because setTime
        // overwrites them.
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthday);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // Subtracts one year while this year's birthday is still ahead. With a year difference of
        // 34, monthNow 2 and monthBirth 4 give 33; equal months with day 19 against day 20 give
        // 33; day 20 against day 20 keeps 34. Both months are zero-based, so comparing them
        // directly is consistent.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }

        return age;
    }
}
