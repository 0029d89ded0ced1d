/*
 * Edits one real-time monitor setting: it pre-fills the chosen business types, time ranges and, on
 * tabs 1 and 2, departments or members from the intent's bean, then lets the user change each one
 * through a picker. When every required choice is made, it sends the codes to the presenter. The
 * business and time pickers are separate activities that answer through onActivityResult with
 * request codes 0 and 1, while the department and member pickers answer through callbacks. The
 * flag from the intent sets the tab code that is sent and decides whether apartmentList or
 * mDataList holds the scope. On success it returns the flag as the result and posts a MONITOR_LIST
 * event.
 */
package com.brarerix.pes.real_time_monitor.monitor_set;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.MonitorVO;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.brarerix.pes.R;
import com.brarerix.pes.model.request.MonitorEditDTO;
import com.brarerix.pes.real_time_monitor.business_select.BusinessSelectActivity;
import com.brarerix.pes.real_time_monitor.time_select.TimeSelectActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class MonitorSetActivity extends BaseMVPActivity<MonitorSetContract.View, MonitorSetPresenter>
        implements MonitorSetContract.View, View.OnClickListener {
    private TextView mTvSelectBusiness;
    private TextView mTvSelectData;
    private TextView mTvSelectTime;
    private TextView mTvSelectDataDes;
    private TextView mTvSelectDataMust;
    /**
     * Full list of selectable business types from the intent; items that match the bean are marked
     * selected in place, and this same list is later handed to the business picker.
     */
    private List<MonitorVO.BusinessVOListBeanX> mBusinessList = new ArrayList<>();
    /**
     * Full list of selectable time intervals, handled the same way as mBusinessList.
     */
    private List<MonitorVO.BusinessVOListBeanX> mTimeIntervalList = new ArrayList<>();
    /**
     * Time intervals currently chosen; commit sends their codes, and validate requires at least
     * one.
     */
    private List<MonitorVO.BusinessVOListBeanX> timeCodeList = new ArrayList<>();
    /**
     * Business types currently chosen; commit sends their codes, and validate requires at least
     * one.
     */
    private List<MonitorVO.BusinessVOListBeanX> mBusinessCodeList = new ArrayList<>();
    /**
     * Members chosen as the scope, used only when flag is 2.
     */
    private List<OrganizationMember> mDataList = new ArrayList<>();
    /**
     * Departments chosen as the scope, used only when flag is 1.
     */
    private ArrayList<SingleTeamOrganization> apartmentList = new ArrayList<>();
    /**
     * Tab from the intent, default 0: 0 hides the scope row and sends no scope, 1 uses
     * departments, 2 uses members.
     */
    private int flag;
    /**
     * Existing setting being edited, or null for a new one; commit sends its business id list
     * back.
     */
    private MonitorVO.CurrentTabBean.BusinessGroupVOListBean mItemBean;
    private NoDoubleClickButton mTvSave;

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_real_time_monitor_set;
    }

    @Override
    protected void initView() {
        mTvSelectBusiness = findViewById(R.id.tv_select_business);
        mTvSelectData = findViewById(R.id.tv_select_data);
        mTvSelectTime = findViewById(R.id.tv_select_time);
        mTvSave = findViewById(R.id.btn_next);
        mTvSelectDataDes = findViewById(R.id.tv2);
        mTvSelectDataMust = findViewById(R.id.tv4);
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, so the scope row is hidden and no scope is required.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0) {
            mTvSelectData.setVisibility(View.GONE);
            mTvSelectDataDes.setVisibility(View.GONE);
            mTvSelectDataMust.setVisibility(View.GONE);
        } else {
            mTvSelectData.setVisibility(View.VISIBLE);
            mTvSelectDataDes.setVisibility(View.VISIBLE);
            mTvSelectDataMust.setVisibility(View.VISIBLE);
        }
        // These replace the empty initial lists and are null when an extra is absent; the matching
        // loops below guard with isNotEmpty before using them.
        mBusinessList = getIntent().getParcelableArrayListExtra("business_list");
        mTimeIntervalList = getIntent().getParcelableArrayListExtra("time_list");
        mItemBean = getIntent().getParcelableExtra("bean");
        if (mItemBean != null) {
            if (CollectionUtils.isNotEmpty(mItemBean.getBusinessVOList())) {
                List<MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean> list = mItemBean.getBusinessVOList();
                StringBuilder business = new StringBuilder();
                // For each business in the bean, scan the full list for an equal code; a match
                // adds the bean's name to the label, flags the list item selected and adds it to
                // mBusinessCodeList. Example: bean codes A and C against list A, B, C give label
                // "nameA,nameC" and selections [A, C].
                for (MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean bean : list) {
                    if (CollectionUtils.isNotEmpty(mBusinessList)) {
                        for (MonitorVO.BusinessVOListBeanX businessVOListBeanX : mBusinessList) {
                            if (TextUtils.equals(bean.getBusinessCode(), businessVOListBeanX.getCode())) {
                                business.append(bean.getBusinessName());
                                business.append(",");
                                businessVOListBeanX.setSelect(true);
                                mBusinessCodeList.add(businessVOListBeanX);
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(business.toString())) {
                    // Drops the trailing comma: "X,Y," becomes "X,Y".
                    mTvSelectBusiness.setText(business.toString().substring(0, business.toString().length() - 1));
                }
                // The time intervals are taken from the first business entry
                StringBuilder time = new StringBuilder();
                // The check on the business list above guarantees at least one entry, so index 0
                // exists.
                MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean daemon = list.get(0);
                if (CollectionUtils.isNotEmpty(daemon.getBusinessDataVOList())) {
                    for (MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean businessDataVOListBean : daemon.getBusinessDataVOList()) {
                        if (CollectionUtils.isNotEmpty(mTimeIntervalList)) {
                            for (MonitorVO.BusinessVOListBeanX businessVOListBeanX : mTimeIntervalList) {
                                // Time names come from the bean's data entries, but the selected
                                // items added to timeCodeList are the picker's own list items.
                                if (TextUtils.equals(businessDataVOListBean.getTimeIntervalCode(), businessVOListBeanX.getCode())) {
                                    time.append(businessDataVOListBean.getTimeIntervalName());
                                    time.append(",");
                                    businessVOListBeanX.setSelect(true);
                                    timeCodeList.add(businessVOListBeanX);
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(time.toString())) {
                    mTvSelectTime.setText(time.toString().substring(0, time.toString().length() - 1));
                }
            }
            if (CollectionUtils.isNotEmpty(mItemBean.getUserInfoList())) {
                StringBuilder stringBuilder = new StringBuilder();
                // Every user goes into the label, but only flags 1 and 2 turn users into
                // departments or members; Long.parseLong throws NumberFormatException for a
                // non-numeric user id.
                for (MonitorVO.CurrentTabBean.BusinessGroupVOListBean.AuthorInfo user : mItemBean.getUserInfoList()) {
                    stringBuilder.append(user.getUserName());
                    stringBuilder.append(",");
                    if (flag == 1) {
                        SingleTeamOrganization single = new SingleTeamOrganization();
                        single.setOrganizationId(Long.parseLong(user.getUserId()));
                        single.setOrganizationName(user.getUserName());
                        apartmentList.add(single);
                    } else if (flag == 2) {
                        OrganizationMember member = new OrganizationMember();
                        member.setUserId(Long.parseLong(user.getUserId()));
                        member.setUserName(user.getUserName());
                        mDataList.add(member);
                    }
                }
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    mTvSelectData.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                }
            }

        }
    }

    @Override
    protected void initListener() {
        mTvSelectBusiness.setOnClickListener(this);
        mTvSelectData.setOnClickListener(this);
        mTvSelectTime.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "设置";
    }


    @Override
    public void onClick(View v) {
        // One intent serves both pickers; the department and member branches do not use it.
        Intent intent = new Intent();
        if (v.getId() == mTvSelectBusiness.getId()) {
            // The full list is passed with its current select flags so the picker receives the
            // existing marks.
            intent.putParcelableArrayListExtra("business_list", (ArrayList<? extends Parcelable>) mBusinessList);
            startActivityForResult(intent, BusinessSelectActivity.class, 0);
        } else if (v.getId() == mTvSelectData.getId()) {
            // Ids of the current choices, given to the organization picker as its starting
            // selection.
            ArrayList<String> dataIds = new ArrayList<>();
            if (flag == 1) {
                for (SingleTeamOrganization org : apartmentList) {
                    dataIds.add(org.getOrganizationId() + "");
                }
                JumpToOrganizationManage.selectSingleTeamManyDept(this, dataIds, organizations -> {
                    // The callback replaces the department choices entirely; an empty result
                    // clears the list but leaves the label text unchanged.
                    apartmentList.clear();
                    apartmentList.addAll(organizations);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (SingleTeamOrganization org : organizations) {
                        stringBuilder.append(org.getOrganizationName());
                        stringBuilder.append(",");
                    }
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        mTvSelectData.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                    }
                });
            } else if (flag == 2) {
                for (OrganizationMember org : mDataList) {
                    dataIds.add(String.valueOf(org.getUserId()));
                }
                JumpToOrganizationManage.selectSingleTeamManyMember(this, dataIds, organizations -> {
                    // Same replace-then-relabel step as for departments, applied to members.
                    mDataList.clear();
                    mDataList.addAll(organizations);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (OrganizationMember org : organizations) {
                        stringBuilder.append(org.getUserName());
                        stringBuilder.append(",");
                    }
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        mTvSelectData.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                    }
                });
            }
        } else if (v.getId() == mTvSelectTime.getId()) {
            intent.putParcelableArrayListExtra("time_list", (ArrayList<? extends Parcelable>) mTimeIntervalList);
            startActivityForResult(intent, TimeSelectActivity.class, 1);
        } else if (v.getId() == mTvSave.getId()) {
            validate();
        }
    }

    /**
     * Checks business types, then departments (flag 1), then members (flag 2), then time ranges;
     * the first missing choice shows a toast and stops, so commit runs only when all pass.
     */
    private void validate() {
        if (CollectionUtils.isEmpty(mBusinessCodeList)) {
            ToastUtils.show("请选择业务类型");
            return;
        }
        if (flag == 1 && CollectionUtils.isEmpty(apartmentList)) {
            ToastUtils.show("请选择部门");
            return;
        }
        if (flag == 2 && CollectionUtils.isEmpty(mDataList)) {
            ToastUtils.show("请选择人员");
            return;
        }
        if (CollectionUtils.isEmpty(timeCodeList)) {
            ToastUtils.show("请选择时间范围");
            return;
        }

        commit();
    }

    private void commit() {
        MonitorEditDTO dto = new MonitorEditDTO();
        // The tab code sent is the flag itself.
        dto.setTabCode(flag);
        List<String> timeCodes = new ArrayList<>();
        for (MonitorVO.BusinessVOListBeanX businessVOListBeanX : timeCodeList) {
            timeCodes.add(businessVOListBeanX.getCode());
        }
        dto.setTimeIntervalCodeList(timeCodes);
        List<String> businessCodes = new ArrayList<>();
        for (MonitorVO.BusinessVOListBeanX businessVOListBeanX : mBusinessCodeList) {
            businessCodes.add(businessVOListBeanX.getCode());
        }
        dto.setBusinessCodeList(businessCodes);
        List<String> authorInfoList = new ArrayList<>();
        // The scope list is set only for flags 1 and 2 and only when non-empty; with flag 0 it
        // stays unset.
        if (flag == 1) {
            if (CollectionUtils.isNotEmpty(apartmentList)) {
                for (SingleTeamOrganization org : apartmentList) {
                    authorInfoList.add(org.getOrganizationId() + "");
                }
                dto.setScopeOfAuthorityList(authorInfoList);
            }
        }
        if (flag == 2) {
            if (CollectionUtils.isNotEmpty(mDataList)) {
                for (OrganizationMember org : mDataList) {
                    authorInfoList.add(org.getUserId() + "");
                }
                dto.setScopeOfAuthorityList(authorInfoList);
            }
        }
        // A new setting has no bean, so no business id list is sent.
        if(mItemBean!=null){
            dto.setBusinessIdList(mItemBean.getBusinessIdList());
        }
        // The reply comes back through editMonitorSuccess.
        mPresenter.editMonitor(dto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves all selections and labels as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {//业务类型
            // The business picker's "bean" extra replaces the selection; the label is rewritten
            // only when that list has items.
            mBusinessCodeList = data.getParcelableArrayListExtra("bean");
            if (CollectionUtils.isNotEmpty(mBusinessCodeList)) {
                StringBuilder stringBuilder = new StringBuilder();
                for (MonitorVO.BusinessVOListBeanX businessVOListBeanX : mBusinessCodeList) {
                    stringBuilder.append(businessVOListBeanX.getName());
                    stringBuilder.append(",");
                }
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    mTvSelectBusiness.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                }
            }
        } else if (requestCode == 1) {//时间范围
            // The same rule applies to the time picker's result.
            timeCodeList = data.getParcelableArrayListExtra("bean");
            if (CollectionUtils.isNotEmpty(timeCodeList)) {
                StringBuilder stringBuilder = new StringBuilder();
                for (MonitorVO.BusinessVOListBeanX businessVOListBeanX : timeCodeList) {
                    stringBuilder.append(businessVOListBeanX.getName());
                    stringBuilder.append(",");
                }
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    mTvSelectTime.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                }
            }
        }
    }

    @Override
    public void editMonitorSuccess(String data) {
        ToastUtils.show("操作成功");
        Intent intent = new Intent();
        intent.putExtra("flag", flag);
        setResult(RESULT_OK, intent);
        finish();
        EventBusMode eventBus = new EventBusMode(EventBusType.MONITOR_LIST);
        eventBus.setTempInt(flag);
        EventBus.getDefault().post(eventBus);
    }
}
