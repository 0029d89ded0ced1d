/*
 * Shows a filter screen for approvals with an optional single-choice status grid and a list of
 * approval groups holding type entries, and returns the chosen status and type to the caller.
 * initData builds a fixed set of groups, reads the previous choice from the launching intent, then
 * requests the server's modules. The request's success or failure callback appends those modules
 * to the matching groups and calls setDefault to restore the previous choice. Selection lives only
 * in the checked flags of statusList and typeList, which the click handlers rewrite before
 * notifying the adapters; Complete reads them back into the result intent.
 */
package com.brarerix.oa.approval.filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.ApprovalGroupTypeEnum;
import com.brarerix.oa.approval.custom.module.ApprovalCustomModuleData;
import com.brarerix.oa.model.ApprovalFilterModel;
import com.brarerix.oa.model.ApprovalFilterTypeModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FilterActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> implements View.OnClickListener,
        ApprovalFilterTypeAdapter.OnSelectListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView mImgClose;
    private TextView mTvApprovalStatus;
    private RecyclerView mRecyclerViewStatus;
    private RecyclerView mRecyclerViewType;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;

    /**
     * Fixed three-entry status list; setDefault's mapping from status code to position depends on
     * this order.
     */
    private List<ApprovalFilterModel> statusList = new ArrayList<>();
    /**
     * Groups shown in the type list, built by getTypeList and extended with server modules; the
     * entries' checked flags hold the type selection.
     */
    private List<ApprovalFilterTypeModel> typeList = new ArrayList<>();

    private ApprovalFilterTypeAdapter typeAdapter;
    private ApprovalStatusAdapter statusAdapter;

    /**
     * When false the status section is hidden and any incoming status is dropped.
     */
    private boolean isShowStatus;

    /**
     * -1 means no status chosen; otherwise it is one of the codes 0, 1 or 2 given to the status
     * entries.
     */
    private int approveStatus = -1;
    private String approveStatusName;
    private String approvalTypeId;
    private String approvalTypeName;

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_filter;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgClose = (ImageView) findViewById(R.id.img_close);
        mTvApprovalStatus = (TextView) findViewById(R.id.tv_approval_status);
        mRecyclerViewStatus = (RecyclerView) findViewById(R.id.recyclerView_status);
        mRecyclerViewType = (RecyclerView) findViewById(R.id.recyclerView_type);
        mTvReset = (NoDoubleClickTextView) findViewById(R.id.tv_reset);
        mTvComplete = (NoDoubleClickTextView) findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData() {
        // getTypeList must run before the server response is handled, because that handler appends
        // modules into the groups it creates.
        getTypeList();
        typeAdapter = new ApprovalFilterTypeAdapter(this);
        mRecyclerViewType.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewType.setAdapter(typeAdapter);

        // Status codes and positions differ: position 0 holds code 1, position 1 code 0, position
        // 2 code 2.
        statusList.add(new ApprovalFilterModel("审批完成", 1));
        statusList.add(new ApprovalFilterModel("审批中", 0));
        statusList.add(new ApprovalFilterModel("已撤销", 2));

        statusAdapter = new ApprovalStatusAdapter();
        statusAdapter.setOnItemClickListener(this);
        mRecyclerViewStatus.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewStatus.setAdapter(statusAdapter);
        statusAdapter.setNewData(statusList);

        // The extras are read before the request so that setDefault, run from its callback, can
        // restore them; missing extras give false, -1 and null.
        isShowStatus = getIntent().getBooleanExtra("isShowStatus", false);
        approveStatus = getIntent().getIntExtra("approveStatus", -1);
        approvalTypeId = getIntent().getStringExtra("approvalTypeId");

        // The type adapter gets no data until this request ends; on failure an empty module list
        // is passed, so the fixed groups are still shown and the previous choice is still
        // restored.
        HttpClient.request(getNetTag(), new TypeToken<Response<List<ApprovalCustomModuleData>>>() {}.getType(),
                (request, response) -> requestApprovalModuleDataSuccess(response.getData()))
                .onFailure((failure) -> requestApprovalModuleDataSuccess(new ArrayList<>()))
                .url("https://oa-api.example/api-oa-approval-process/oa/approve/custom/getApproveModules")
                .get();
    }

    /**
     * Merges server modules into the fixed groups: for every group, each block with the same group
     * id and a non-empty module list adds its qualifying modules to the end of that group's
     * entries. For example, a finance block with two enabled modules leaves that group with five
     * entries instead of three. Entries are only appended, so a second call would add them again;
     * initData calls it once per request.
     */
    private void requestApprovalModuleDataSuccess(List<ApprovalCustomModuleData> moduleDataList) {
        for (ApprovalFilterTypeModel filterTypeModel : typeList) {
            for (ApprovalCustomModuleData moduleData : moduleDataList) {
                if (filterTypeModel.getGroupId() != moduleData.getGroupId() || CollectionUtils.isEmpty(moduleData.getModuleList())) {
                    continue;
                }

                for (ApprovalCustomModuleData.ModuleData item : moduleData.getModuleList()) {
                    // Non-admins only see enabled modules
                    if (item.getIsAdmin() != 0 || item.isEnable()) {
                        ApprovalFilterModel t = new ApprovalFilterModel(item.getModuleId(), item.getFlowName());
                        filterTypeModel.getTypeList().add(t);
                    }
                }
            }
        }

        // Data reaches the adapter only after merging, and setDefault then restores the incoming
        // selection, which may name a server-added entry.
        typeAdapter.setNewData(typeList);
        setDefault();
    }

    /**
     * Applies the state read from the intent: shows or hides the status section, checks the status
     * entry for approveStatus, and checks every type entry whose id equals approvalTypeId.
     */
    private void setDefault() {
        if (isShowStatus) {
            mTvApprovalStatus.setVisibility(View.VISIBLE);
            mRecyclerViewStatus.setVisibility(View.VISIBLE);
        } else {
            // Clearing the status here means no status entry gets checked below, so Complete
            // returns -1 for the status.
            approveStatus = -1;
            mTvApprovalStatus.setVisibility(View.GONE);
            mRecyclerViewStatus.setVisibility(View.GONE);
        }

        // Maps the code to its list position, e.g. approveStatus 0 checks position 1; -1 or any
        // other value matches no case and leaves every entry unchecked.
        switch (approveStatus) {
            case 0:
                statusList.get(1).setChecked(true);
                break;
            case 1:
                statusList.get(0).setChecked(true);
                break;
            case 2:
                statusList.get(2).setChecked(true);
                break;
        }

        statusAdapter.notifyDataSetChanged();

        // With no incoming type id there is nothing to mark, so the type list is left as the
        // caller's setNewData drew it.
        if (TextUtils.isEmpty(approvalTypeId)) {
            return;
        }

        for (ApprovalFilterTypeModel typeModel : typeList) {
            for (ApprovalFilterModel model : typeModel.getTypeList()) {
                // The match runs over all groups, so an id present in two groups would check both
                // entries; Complete then returns the first one in list order.
                if (TextUtils.equals(model.getId(), approvalTypeId)) {
                    model.setChecked(true);
                }
            }
        }

        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the fixed groups in display order, each with a title, a group id from
     * ApprovalGroupTypeEnum and its built-in entries; the last group starts empty and gets entries
     * only from the server response.
     */
    private void getTypeList() {
        List<ApprovalFilterModel> attendance = new ArrayList<>();
        ApprovalFilterModel leave = new ApprovalFilterModel("1565750481490059", "请假");
        ApprovalFilterModel dispatchOut = new ApprovalFilterModel("1565750481620095", "出差");
        ApprovalFilterModel goOut = new ApprovalFilterModel("1565750481980168", "外出");
        ApprovalFilterModel overTime = new ApprovalFilterModel("1565750481460278", "加班");
        ApprovalFilterModel clock_apply = new ApprovalFilterModel("1565750481760200", "补卡申请");
        attendance.add(leave);
        attendance.add(dispatchOut);
        attendance.add(goOut);
        attendance.add(overTime);
        attendance.add(clock_apply);
        ApprovalFilterTypeModel attendanceType = new ApprovalFilterTypeModel();
        attendanceType.setTitle("出勤请假");
        // This group id is what requestApprovalModuleDataSuccess compares with each server block,
        // so server modules land only in the group whose code matches.
        attendanceType.setGroupId(ApprovalGroupTypeEnum.ATTENDANCE.getCode());
        attendanceType.setTypeList(attendance);
        typeList.add(attendanceType);

        List<ApprovalFilterModel> finance = new ArrayList<>();
        ApprovalFilterModel bx = new ApprovalFilterModel("1565750481670480", "报销");
        ApprovalFilterModel fk = new ApprovalFilterModel("1565750481960533", "付款");
        ApprovalFilterModel contract = new ApprovalFilterModel("1565750481590522", "采购");
        finance.add(bx);
        finance.add(fk);
        finance.add(contract);
        ApprovalFilterTypeModel financeType = new ApprovalFilterTypeModel();
        financeType.setTitle("财务审批");
        financeType.setGroupId(ApprovalGroupTypeEnum.FINANCE.getCode());
        financeType.setTypeList(finance);
        typeList.add(financeType);

        List<ApprovalFilterModel> general = new ArrayList<>();
        ApprovalFilterModel other = new ApprovalFilterModel("1565750481330619", "通用审批");
        ApprovalFilterModel sector = new ApprovalFilterModel("1565750481530628", "部门申请");
        ApprovalFilterModel task = new ApprovalFilterModel("1565750481870652", "工作请示");
        ApprovalFilterModel project = new ApprovalFilterModel("1565750481340734", "立项申请");
        ApprovalFilterModel file_approval = new ApprovalFilterModel("1565750481410818", "文件审批");

        general.add(other);
        general.add(sector);
        general.add(task);
        general.add(project);
        general.add(file_approval);
        ApprovalFilterTypeModel generalType = new ApprovalFilterTypeModel();
        generalType.setTitle("通用审批");
        generalType.setGroupId(ApprovalGroupTypeEnum.GENERAL.getCode());
        generalType.setTypeList(general);
        typeList.add(generalType);

        List<ApprovalFilterModel> hr = new ArrayList<>();
        ApprovalFilterModel formalApply = new ApprovalFilterModel("1565750481870350", "转正");
        ApprovalFilterModel recruitApply = new ApprovalFilterModel("1565750481060454", "招聘");
        ApprovalFilterModel dimission_apply = new ApprovalFilterModel("1565750481030441", "离职");
        ApprovalFilterModel salary_apply = new ApprovalFilterModel("1565750481980171", "发薪审批");
        hr.add(formalApply);
        hr.add(recruitApply);
        hr.add(dimission_apply);
        hr.add(salary_apply);
        ApprovalFilterTypeModel hrType = new ApprovalFilterTypeModel();
        hrType.setTitle("人事审批");
        hrType.setGroupId(ApprovalGroupTypeEnum.HR.getCode());
        hrType.setTypeList(hr);
        typeList.add(hrType);

        List<ApprovalFilterModel> administration = new ArrayList<>();
        ApprovalFilterModel seal = new ApprovalFilterModel("1565750481790776", "用印申请");
        ApprovalFilterModel backMoney = new ApprovalFilterModel("1565750481410817", "备用金申请");
        ApprovalFilterModel assUse = new ApprovalFilterModel("1565750481980169", "资产领用");
        ApprovalFilterModel assReturn = new ApprovalFilterModel("1565750481980170", "资产归还");
        administration.add(seal);
        administration.add(backMoney);
        administration.add(assUse);
        administration.add(assReturn);
        ApprovalFilterTypeModel administrationType = new ApprovalFilterTypeModel();
        administrationType.setTitle("行政审批");
        administrationType.setGroupId(ApprovalGroupTypeEnum.ADMINISTRATIVE.getCode());
        administrationType.setTypeList(administration);
        typeList.add(administrationType);

        List<ApprovalFilterModel> customer = new ArrayList<>();
        ApprovalFilterModel FYBX = new ApprovalFilterModel("1565750481980173", "费用申请");
        ApprovalFilterModel FPSQ = new ApprovalFilterModel("1565750481980174", "发票申请");
        ApprovalFilterModel KHBX = new ApprovalFilterModel("1565750481980175", "客户报销");
        ApprovalFilterModel THSQ = new ApprovalFilterModel("1565750481980172", "退款申请");
        customer.add(FYBX);
        customer.add(FPSQ);
        customer.add(KHBX);
        customer.add(THSQ);

        ApprovalFilterTypeModel customerType = new ApprovalFilterTypeModel();
        customerType.setTitle("客户审批");
        customerType.setGroupId(ApprovalGroupTypeEnum.CRM.getCode());
        customerType.setTypeList(customer);
        typeList.add(customerType);

        ApprovalFilterTypeModel other2 = new ApprovalFilterTypeModel();
        other2.setTitle("其他");
        other2.setGroupId(ApprovalGroupTypeEnum.OTHER.getCode());
        other2.setTypeList(new ArrayList<>());
        typeList.add(other2);
    }

    @Override
    protected void initListener() {
        mImgClose.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgClose.getId()) {
            finish();
        } else if (v.getId() == mTvReset.getId()) {
            approveStatus = -1;
            approveStatusName = "";

            for (ApprovalFilterModel model : statusList) {
                model.setChecked(false);
            }

            statusAdapter.notifyDataSetChanged();

            approvalTypeId = "";
            approvalTypeName = "";

            for (ApprovalFilterTypeModel typeModel : typeList) {
                for (ApprovalFilterModel model : typeModel.getTypeList()) {
                    model.setChecked(false);
                }
            }

            typeAdapter.notifyDataSetChanged();
        } else if (v.getId() == mTvComplete.getId()) {
            // The result fields start from the nothing-chosen values, -1 and empty strings, which
            // are returned unchanged when no entry is checked.
            approveStatus = -1;
            approveStatusName = "";

            approvalTypeId = "";
            approvalTypeName = "";

            // Takes the first checked type entry in group order, then entry order; isBreak is
            // needed because the inner break only leaves one group's loop.
            for (ApprovalFilterTypeModel typeModel : typeList) {
                boolean isBreak = false;
                for (ApprovalFilterModel model : typeModel.getTypeList()) {
                    if (model.isChecked()) {
                        approvalTypeId = model.getId();
                        approvalTypeName = model.getTypeName();
                        isBreak = true;
                        break;
                    }
                }

                if (isBreak) {
                    break;
                }
            }

            for (ApprovalFilterModel model : statusList) {
                if (model.isChecked()) {
                    approveStatus = model.getApprovalStatus();
                    approveStatusName = model.getTypeName();
                    break;
                }
            }

            // The caller receives RESULT_OK with all four extras even when nothing is chosen.
            Intent intent = new Intent();
            intent.putExtra("approveStatus", approveStatus);
            intent.putExtra("approveStatusName", approveStatusName);
            intent.putExtra("approvalTypeId", approvalTypeId);
            intent.putExtra("approvalTypeName", approvalTypeName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onSelect(int typePosition, int childPosition) {
        for (ApprovalFilterTypeModel typeModel : typeList) {
            for (ApprovalFilterModel model : typeModel.getTypeList()) {
                model.setChecked(false);
            }
        }

        if (!typeList.get(typePosition).getTypeList().get(childPosition).isChecked()) {
            typeList.get(typePosition).getTypeList().get(childPosition).setChecked(true);
        }

        // Notifying the outer adapter rebinds every row, and each rebind builds a fresh grid
        // adapter, which is how the new flags reach the visible cells.
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (ApprovalFilterModel model : statusList) {
            model.setChecked(false);
        }

        if (!statusList.get(position).isChecked()) {
            statusList.get(position).setChecked(true);
        }

        statusAdapter.notifyDataSetChanged();
    }
}
