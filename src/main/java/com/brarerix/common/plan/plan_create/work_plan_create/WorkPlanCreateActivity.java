/*
 * Screen for creating or editing a work plan. It collects a name, a target period, a scope of
 * departments and people, responsible people, a visible range, work content, up to ten milestone
 * nodes and linked targets, then sends them as one WorkPlanAddRequest through the presenter. When
 * the intent carries a "plan_bean" PlanDetailResult, initData switches to edit mode and fillData
 * preloads every field; otherwise the current user becomes the default responsible person. Pickers
 * answer later through lambdas, an EventBus event, onSelect and onActivityResult, and the
 * node-level ones depend on mPosition and type being set in onItemChildClick first. validate must
 * pass before commit builds the request, and addSuccess or editSuccess then close the screen with
 * RESULT_OK.
 */
package com.brarerix.common.plan.plan_create.work_plan_create;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.TypeCode;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanWorkDTO;
import com.brarerix.common.plan.model.request.PointAddRequest;
import com.brarerix.common.plan.model.request.WorkPlanAddRequest;
import com.brarerix.common.plan.model.request.WorkPlanScope;
import com.brarerix.common.plan.model.result.PlanChargeVO;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.model.result.PlanScopeVO;
import com.brarerix.common.plan.model.result.PlanVisibleBean;
import com.brarerix.common.plan.model.result.TargetData;
import com.brarerix.common.plan.plan_create.DatePickerPopWin;
import com.brarerix.common.plan.plan_create.target.TargetDataActivity;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 创建工作计划--->基础信息
 */
public class WorkPlanCreateActivity extends BaseMVPActivity<WorkPlanCreateContract.View,
        WorkPlanCreatePresenter> implements WorkPlanCreateContract.View, BaseQuickAdapter
        .OnItemChildClickListener, View.OnClickListener, DateSelectUtils.OnSelectDateListener {

    private NoDoubleClickButton mBtnNext;
    private EditText mEtPlanName;
    private TextView mTvPeriod;
    private TextView mTvViewRange;
    private TextView mTvPlanScope;
    private TextView mTvPlanCharge;
    private NestedScrollView mScrollView;
    private TextView mTvAddPoint;
    private RecyclerView mRvPoint;
    private EditText mEtContent;
    private TextView mTvTarget;

    /**
     * Receives pointList itself in initData, so code elsewhere changes pointList directly and then
     * only calls a notify method to refresh rows.
     */
    private PointAdapter pointAdapter;
    /**
     * Nodes being edited; commit sends these same objects as the plan's node list, and onClick
     * stops adding at 10.
     */
    private List<PointAddRequest> pointList = new ArrayList<>();
    /**
     * Last options picked in the status and ratio dialogs; they are read only inside those
     * dialogs' callbacks, to copy an id and a name into the node.
     */
    private TypeModel statusModel;
    private TypeModel ratioModel;
    /**
     * Index of the node row clicked last; onSelect, the status and ratio callbacks and
     * getEventBusData all write into pointList at this index, so it must be set before those
     * pickers open.
     */
    private int mPosition;
    /**
     * Responsible people from the most recent person-selection event; it is cleared and rebuilt on
     * every matching event.
     */
    private List<TakerAdapterBean> mResponsibleList = new ArrayList<>();
    /**
     * Tells onSelect which node date to fill: 1 for the start time, 2 for the end time, set by the
     * tv_start or tv_end click.
     */
    private int type = 1;
    /**
     * Plan being edited, read from the "plan_bean" extra; null means create mode, which decides
     * the title, whether commit sends a plan id, and whether it calls editPlan or addWorkPlan.
     */
    private PlanDetailResult planDetail;
    /**
     * Scope entries; type 1 marks a department and type 2 a person, and each keyIndex lets the
     * organization picker show it as already selected.
     */
    private List<PersonOrDepartmentBean> planScopeList = new ArrayList<>();
    /**
     * Responsible people; their key indexes preselect the picker and their user ids become the
     * functionary list in commit.
     */
    private List<OrganizationMember> planChargeList = new ArrayList<>();
    /**
     * Members of the visible range; their user ids become visibleScope in commit.
     */
    private List<OrganizationMember> planRangeList = new ArrayList<>();
    private QueryTeamOrgEmpTreeResult mChargePersonModel;

    /**
     * Linked targets, handed to TargetDataActivity and read back under the "list" extra; commit
     * sends them only when the list is non-empty.
     */
    private ArrayList<TargetData> targetList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_work_plan_create;
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mEtPlanName = findViewById(R.id.et_plan_name);
        mTvPeriod = findViewById(R.id.tv_period);
        mTvViewRange = findViewById(R.id.tv_view_range);
        mTvPlanScope = findViewById(R.id.tv_view_plan_scope);
        mTvPlanCharge = findViewById(R.id.tv_view_plan_charge);
        mScrollView = findViewById(R.id.scrollView);
        mTvAddPoint = findViewById(R.id.tv_addPoint);
        mRvPoint = findViewById(R.id.rv_point);
        mEtContent = findViewById(R.id.et_content);
        mTvTarget = findViewById(R.id.tv_target);
    }

    @Override
    protected void initData() {
        // Registration lets getEventBusData receive the result of the node person selector opened
        // in onItemChildClick.
        EventBus.getDefault().register(this);
        planDetail = (PlanDetailResult) getIntent().getSerializableExtra("plan_bean");
        pointAdapter = new PointAdapter();
        pointAdapter.setOnItemChildClickListener(this);
        mRvPoint.setLayoutManager(new LinearLayoutManager(this));
        mRvPoint.setAdapter(pointAdapter);
        // The adapter is given pointList itself, which is why later additions and removals on
        // pointList only need a notify call.
        pointAdapter.setNewData(pointList);
        if (planDetail != null) {
            // Edit mode replaces the default "新建计划" title returned by setTopBarTitle.
            getTopbarView().title("编辑计划");
            fillData();
        } else {
            //设置创建人为负责人
            planChargeList = new ArrayList<>();
            OrganizationMember member = new OrganizationMember();
            // The stored user id is parsed as a long, so a non-numeric value throws
            // NumberFormatException here.
            member.setUserId(Long.parseLong(SharedUtils.getUserId()));
            member.setUserName(SharedUtils.getUserName());
            // The key index lets the responsible-person picker show the creator as already
            // selected.
            member.setKeyIndex(JumpToOrganizationManage.getOneSelfKeyIndex());
            planChargeList.add(member);

            mTvPlanCharge.setText(SharedUtils.getUserName());
        }
    }

    private void fillData() {
        mEtPlanName.setText(planDetail.getPlanName());
        mTvPeriod.setText(planDetail.getTargetPeriod());

        //计划范围
        planScopeList = new ArrayList<>();
        // Each name is appended with a leading comma and the first character is dropped
        // afterwards, e.g. "Sales" and "Ops" give ",Sales,Ops" and then "Sales,Ops"; with no
        // entries the label becomes "".
        String scopeName = "";
        if (CollectionUtils.isNotEmpty(planDetail.getScopeList())) {
            for (PlanScopeVO data : planDetail.getScopeList()) {
                scopeName += "," + data.getItemName();
                PersonOrDepartmentBean model = new PersonOrDepartmentBean(data.getItemId(),
                        data.getItemName(), data.getHeadUrl(), data.getType());
                // Type 1 entries get a department key index from the company and item id, type 2
                // entries a user key index that also needs the department; any other type keeps no
                // key index and cannot be preselected.
                if (data.getType() == 1) {
                    model.setKeyIndex(JumpToOrganizationManage.getDepartmentKeyIndex(SharedUtils.getCompanyId(), data.getItemId()));
                } else if (data.getType() == 2) {
                    model.setKeyIndex(JumpToOrganizationManage.getUserKeyIndex(SharedUtils.getCompanyId(), data.getDeptId(),
                            data.getItemId()));
                }
                planScopeList.add(model);
            }
        }
        mTvPlanScope.setText(scopeName.length() > 0 ? scopeName.substring(1) : scopeName);

        //负责人
        planChargeList = new ArrayList<>();
        String chargeNames = "";
        if (CollectionUtils.isNotEmpty(planDetail.getFunctionaryInfoList())) {
            for (PlanChargeVO data : planDetail.getFunctionaryInfoList()) {
                chargeNames += "," + data.getUserName();
                OrganizationMember member = new OrganizationMember();
                member.setUserId(data.getUserId());
                member.setDepartmentIdMaster(data.getDeptId());
                member.setUserName(data.getUserName());
                member.setUserHeadUrl(data.getUserHeadUrl());
                // The key index is built from the string forms of the department and user ids, so
                // the picker can match this person when it opens.
                member.setKeyIndex(JumpToOrganizationManage.getUserKeyIndex(SharedUtils.getCompanyId(),
                        String.valueOf(member.getDepartmentIdMaster()), String.valueOf(member.getUserId())));
                planChargeList.add(member);
            }
        }
        mTvPlanCharge.setText(chargeNames.length() > 0 ? chargeNames.substring(1) : chargeNames);

        //查看范围
        planRangeList = new ArrayList<>();
        String userNames = "";
        if (CollectionUtils.isNotEmpty(planDetail.getUserInfoList())) {
            for (PlanVisibleBean data : planDetail.getUserInfoList()) {
                userNames += "," + data.getUserName();
                OrganizationMember member = new OrganizationMember();
                // Here the user id comes as a string and is parsed, so a non-numeric id throws
                // NumberFormatException.
                member.setUserId(Long.parseLong(data.getUserId()));
                member.setDepartmentIdMaster(data.getDeptId());
                member.setUserName(data.getUserName());
                member.setUserHeadUrl(data.getUserHeadUrl());
                member.setKeyIndex(JumpToOrganizationManage.getUserKeyIndex(SharedUtils.getCompanyId(),
                        String.valueOf(member.getDepartmentIdMaster()), String.valueOf(member.getUserId())));
                planRangeList.add(member);
            }
        }
        mTvViewRange.setText(userNames.length() > 0 ? userNames.substring(1) : userNames);

        //工作内容
        if (CollectionUtils.isNotEmpty(planDetail.getPlanWordEntityList())) {
            // Only the first work entry is shown, matching commit, which always sends exactly one
            // entry.
            if (planDetail.getPlanWordEntityList().get(0) != null) {
                mEtContent.setText(planDetail.getPlanWordEntityList().get(0).getWorkContent());
            }
        }

        //插入节点列表
        if (CollectionUtils.isNotEmpty(planDetail.getNodeList())) {
            // The detail's node objects go into pointList directly, so edits change them in place
            // and untouched nodes are sent back as loaded.
            pointList.addAll(planDetail.getNodeList());
            pointAdapter.notifyDataSetChanged();
        }

        // targetList is still empty here, so the targets shown are exactly the plan's own.
        setTargetText(planDetail.getTargetList());
    }

    /**
     * Appends list to targetList and shows the names; a null or empty list returns at once and
     * leaves both the list and the label as they were.
     */
    private void setTargetText(List<TargetData> list){
        if(!CollectionUtils.isNotEmpty(list)){
            return;
        }
        targetList.addAll(list);
        String targetName = "";
        for (TargetData model : targetList) {
            // A type 1 target takes over the label: the text becomes only its name and the loop
            // stops. E.g. [A type 2, B type 1, C] gives ",B" and shows "B"; [A type 2, C type 3]
            // gives ",A,C" and shows "A,C".
            if (model.getType() == 1) {
                targetName = "," + model.getTargetName();
                break;
            } else {
                targetName += "," + model.getTargetName();
            }

        }
        // A bare "," from an empty name fails the length check and leaves the previous text on the
        // label.
        if (!TextUtils.isEmpty(targetName) && targetName.length() > 1) {
            mTvTarget.setText(targetName.substring(1));
        }
    }

    @Override
    protected void initListener() {

        // The top bar back icon goes through the same leave confirmation as the hardware back key.
        getTopbarView().leftIcon(v -> showWarningDialog());
        mTvPeriod.setOnClickListener(this);
        mTvViewRange.setOnClickListener(this);
        mTvPlanScope.setOnClickListener(this);
        mTvPlanCharge.setOnClickListener(this);
        mTvAddPoint.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mTvTarget.setOnClickListener(this);

        BaseUtils.fixEditTextScrollBug(mEtContent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (adapter == pointAdapter) {
            // Saved for callbacks that fire later; the delete branch instead uses the position
            // captured by its own listener.
            mPosition = position;
            if (id == R.id.img_delete) { //删除
                // The message numbers nodes from 1, so the row at position 0 is shown as node 1.
                DialogUtils.showWarningDialog(this, "您确定要删除节点" + (position + 1) + "吗?", "确定", "取消", new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        // Later nodes shift down after the removal, so the whole list is refreshed
                        // rather than one item.
                        pointList.remove(position);
                        pointAdapter.notifyDataSetChanged();
                    }
                });
            } else if (id == R.id.tv_start) { //开始时间
                closeKeyboard();
                // Recorded before the picker opens, because onSelect only receives the date text
                // and reads type to choose the field.
                type = 1;
                DateSelectUtils.selectDate(this, true, "yyyy/MM/dd", this);
            } else if (id == R.id.tv_end) { //结束时间
                closeKeyboard();
                type = 2;
                DateSelectUtils.selectDate(this, true, "yyyy/MM/dd", this);
            } else if (id == R.id.tv_responsible) { //负责人员
                closeKeyboard();
                List<String> userId = new ArrayList<>();
                for (TakerAdapterBean model : mResponsibleList) {
                    userId.add(String.valueOf(model.getUserId()));
                }
                pointList.get(position).getNodeFunctionary();
                // Opens the person selector with the node's current responsible ids preselected;
                // the result comes back through EventBus, and the final argument 1 is the request
                // code that getEventBusData checks.
                BaseUtils.selectPersons(this, "选择负责人", SharedUtils.getCompanyId(), 3, pointList.get(position).getNodeFunctionary(), 1);

            } else if (id == R.id.tv_status) { //状态
                closeKeyboard();
                // The callback writes both dictionary id and name to the row at mPosition, then
                // rebinds just that row.
                CommonUtils.showTypeDialog(this, CommonDataUtils.getPointStatusList(), (position1, option2, option3, view1) -> {
                    statusModel = CommonDataUtils.getPointStatusList().get(position1);
                    pointList.get(mPosition).setNodeType(statusModel.getDictionaryId());
                    pointList.get(mPosition).setNodeTypeName(statusModel.getDictionaryName());
                    pointAdapter.notifyItemChanged(mPosition);
                });

            } else if (id == R.id.tv_ratio) { //比例
                closeKeyboard();
                // The proportion id set here is what addPoint and validate require before a node
                // counts as complete.
                CommonUtils.showTypeDialog(this, CommonDataUtils.getPointRatioList(), (position1, option2, option3, view1) -> {
                    ratioModel = CommonDataUtils.getPointRatioList().get(position1);
                    pointList.get(mPosition).setNodeProportion(ratioModel.getDictionaryId());
                    pointList.get(mPosition).setNodeProportionName(ratioModel.getDictionaryName());
                    pointAdapter.notifyItemChanged(mPosition);
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mTvAddPoint.getId()) { //添加节点
            // The 10-node limit is checked before addPoint runs its completeness checks.
            if (pointList.size() >= 10) {
                ToastUtils.show("最多可添加10个节点");
            } else {
                addPoint();
            }
        } else if (id == R.id.tv_period) { //选择目标周期
            closeKeyboard();
            // Only dateDesc is used; it is shown as is, and commit later sends that label text as
            // the target period.
            new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                    mTvPeriod.setText(dateDesc);
                }
            })
                    .textConfirm("完成") //text of confirm button
                    .textCancel("取消") //text of cancel button
                    .btnTextSize(18) // button text size
                    .viewTextSize(18) // pick view text size
                    .colorCancel(Color.parseColor("#ff999999")) //color of cancel button
                    .colorConfirm(Color.parseColor("#328CFF"))//color of confirm button
                    .minYear(1990) //min year in loop
                    .maxYear(2550) // max year in loop
                    .build().showPopWin(this);
        } else if (id == R.id.tv_view_range) { //选择查看范围
            // Current members go in as key indexes so the selector opens with them checked; the
            // result then replaces planRangeList completely and the names are joined again.
            ArrayList<String> memberList = new ArrayList<>();
            for (OrganizationMember member : planRangeList) {
                memberList.add(member.getKeyIndex());
            }
            JumpToOrganizationManage.selectSingleTeamManyMember(this, false, memberList, (ArrayList<OrganizationMember> memberList1) -> {
                planRangeList.clear();
                planRangeList.addAll(memberList1);
                String userName = "";
                for (OrganizationMember member : planRangeList) {
                    userName += "," + member.getUserName();
                }
                mTvViewRange.setText(userName.length() > 0 ? userName.substring(1) : userName);
            });
        } else if (id == R.id.btn_next) { //下一步
            validate();
        } else if (id == mTvPlanScope.getId()) { //计划范围
            // Scope entries are split by type into department and person key indexes so both kinds
            // are preselected.
            ArrayList<String> userId = new ArrayList<>();
            ArrayList<String> orgId = new ArrayList<>();
            for (PersonOrDepartmentBean model : planScopeList) {
                if (model.getType() == 1) {
                    orgId.add(model.getKeyIndex());
                } else if (model.getType() == 2) {
                    userId.add(model.getKeyIndex());
                }
            }
            // The list is rebuilt with departments first (type 1, carrying a member count from
            // getSum) and persons after (type 2), and the label lists names in that order.
            JumpToOrganizationManage.selectSingleTeamDeptAndPerson(this, orgId, userId, (orgList1, memberList) -> {
                planScopeList.clear();
                if (CollectionUtils.isNotEmpty(orgList1)) {
                    for (SingleTeamOrganization org : orgList1) {
                        PersonOrDepartmentBean model = new PersonOrDepartmentBean(String.valueOf(org.getOrganizationId()), org.getOrganizationName(),
                                org.getTeamLogo(), 1);
                        model.setKeyIndex(org.getKeyIndex());
                        model.setNum(org.getSum());
                        planScopeList.add(model);
                    }
                }
                if (CollectionUtils.isNotEmpty(memberList)) {
                    for (OrganizationMember member : memberList) {
                        PersonOrDepartmentBean model = new PersonOrDepartmentBean(String.valueOf(member.getUserId()), member.getUserName(),
                                member.getUserHeadUrl(), 2);
                        model.setKeyIndex(member.getKeyIndex());
                        planScopeList.add(model);
                    }
                }
                String name = "";
                for (PersonOrDepartmentBean model : planScopeList) {
                    name += "," + model.getName();
                }
                mTvPlanScope.setText(name.length() > 0 ? name.substring(1) : name);
            });
        } else if (id == mTvPlanCharge.getId()) { //选择计划负责人
            // Works like the view-range picker but fills planChargeList; the label text set here
            // is what commit sends as functionaryName.
            ArrayList<String> memberList = new ArrayList<>();
            for (OrganizationMember member : planChargeList) {
                memberList.add(member.getKeyIndex());
            }
            JumpToOrganizationManage.selectSingleTeamManyMember(this, false, memberList, (ArrayList<OrganizationMember> memberList1) -> {
                planChargeList.clear();
                planChargeList.addAll(memberList1);
                String userName = "";
                for (OrganizationMember member : planChargeList) {
                    userName += "," + member.getUserName();
                }
                mTvPlanCharge.setText(userName.length() > 0 ? userName.substring(1) : userName);
            });
        }else if(id == mTvTarget.getId()){
            Intent intent=new Intent();
            intent.putExtra("list",targetList);
            // The base class overload is given TargetDataActivity and request code 2, which
            // onActivityResult matches.
            startActivityForResult(intent, TargetDataActivity.class,2);
        }

    }

    /**
     * A new blank node is added only when every existing node has a name, start time, end time, at
     * least one responsible person and a proportion; the first gap shows a toast and stops. With
     * no nodes yet, the blank node is added at once.
     */
    private void addPoint() {
        for (PointAddRequest request : pointList) {
            if (TextUtils.isEmpty(request.getNodeName())) {
                ToastUtils.show("请输入节点名称");
                return;
            }
            if (TextUtils.isEmpty(request.getStartTime())) {
                ToastUtils.show("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(request.getEndTime())) {
                ToastUtils.show("请选择结束时间");
                return;
            }
            if (CollectionUtils.isEmpty(request.getNodeFunctionary())) {
                ToastUtils.show("请选择负责人员");
                return;
            }
            if (TextUtils.isEmpty(request.getNodeProportion())) {
                ToastUtils.show("请选择节点占比");
                return;
            }
        }
        pointList.add(new PointAddRequest());
        pointAdapter.notifyDataSetChanged();
        // Scrolls down by 280dp, converted to pixels, so the new row comes into view.
        mScrollView.scrollBy(0, DensityUtil.dp2px(280));
    }

    /**
     * Fields are checked in screen order and the first failure shows a toast and stops; nodes get
     * the same checks as in addPoint, node status is not required, and an empty node list passes.
     */
    private void validate() {
        if (TextUtils.isEmpty(mEtPlanName.getText().toString().trim())) {
            ToastUtils.show("请输入计划名称");
            return;
        }
        // Only non-empty text is required; the label is filled by the period picker or by
        // fillData.
        if (TextUtils.isEmpty(mTvPeriod.getText().toString())) {
            ToastUtils.show("请选择目标周期");
            return;
        }
        if (CollectionUtils.isEmpty(planScopeList)) {
            ToastUtils.show("请选择计划范围");
            return;
        }
        if (CollectionUtils.isEmpty(planChargeList)) {
            ToastUtils.show("请选择负责人");
            return;
        }
        if (CollectionUtils.isEmpty(planRangeList)) {
            ToastUtils.show("请选择可见范围");
            return;
        }
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtils.show("请输入工作内容");
            return;
        }
        for (PointAddRequest request : pointList) {
            if (TextUtils.isEmpty(request.getNodeName())) {
                ToastUtils.show("请输入节点名称");
                return;
            }
            if (TextUtils.isEmpty(request.getStartTime())) {
                ToastUtils.show("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(request.getEndTime())) {
                ToastUtils.show("请选择结束时间");
                return;
            }
            if (CollectionUtils.isEmpty(request.getNodeFunctionary())) {
                ToastUtils.show("请选择负责人员");
                return;
            }
            if (TextUtils.isEmpty(request.getNodeProportion())) {
                ToastUtils.show("请选择节点占比");
                return;
            }
        }
        commit();
    }

    private void commit() {
        WorkPlanAddRequest request = new WorkPlanAddRequest();
        // Only edit mode sends a plan id, and that id is what separates an edit from a new plan in
        // the request.
        if (planDetail != null) {
            request.setPlanId(planDetail.getPlanId());
        }
        // The organization id comes from the user's stored department, not from the chosen scope.
        request.setOrganizationId(SharedUtils.getDepartmentId());
        request.setPlanName(mEtPlanName.getText().toString().trim());
        request.setTargetPeriod(mTvPeriod.getText().toString());
        List<WorkPlanScope> scopeList = new ArrayList<>();
        for (PersonOrDepartmentBean bean : planScopeList) {
            // Each scope entry is sent as its id, name and type, so departments and persons stay
            // told apart.
            scopeList.add(new WorkPlanScope(bean.getId(), bean.getName(), bean.getType()));
        }
        request.setScopeList(scopeList);
        List<String> functionaryIds = new ArrayList<>();
        List<String> functionaryNames = new ArrayList<>();
        for (OrganizationMember member : planChargeList) {
            functionaryIds.add(String.valueOf(member.getUserId()));
            functionaryNames.add(member.getUserName());
        }
        request.setFunctionary(functionaryIds);
        // The responsible names are taken from the label, i.e. the comma-joined names shown on
        // screen.
        request.setFunctionaryName(mTvPlanCharge.getText().toString());

        List<String> visibleIds = new ArrayList<>();
        for (OrganizationMember member : planRangeList) {
            visibleIds.add(String.valueOf(member.getUserId()));
        }
        request.setVisibleScope(visibleIds);
        // The plan type is always the work-plan code, whichever mode is active.
        request.setPlanType(String.valueOf(TypeCode.PLAN_TYPE_WORK));
        PlanWorkDTO planWorkEntityDTO = new PlanWorkDTO();
        planWorkEntityDTO.setWorkContent(mEtContent.getText().toString().trim());
        List<PlanWorkDTO> workList = new ArrayList<>();
        // Exactly one work entry holds the content, matching fillData, which reads only the first.
        workList.add(planWorkEntityDTO);
        request.setPlanWordEntityList(workList);

        // The nodes are sent as the same objects the adapter shows, including any edits made in
        // place.
        request.setPlanNode(pointList);

        // When there are no targets, the request's target list is left as WorkPlanAddRequest sets
        // it by default.
        if (CollectionUtils.isNotEmpty(targetList)) {
            request.setTargetList(targetList);
        }
        if (planDetail != null) {
            mPresenter.editPlan(request);
        } else {
            mPresenter.addWorkPlan(request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return leaves the current targets untouched.
        if (RESULT_OK != resultCode) {
            return;
        }
        // Request code 2 is the one used by the target label click.
        if(requestCode==2){
            ArrayList<TargetData> list = (ArrayList<TargetData>) data.getSerializableExtra("list");
            // the returned list replaces the current selection
            targetList.clear();
            // setTargetText refills targetList from the returned list and redraws the label.
            setTargetText(list);
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        // Handled only for SELECT_PERSON events with a non-empty list and request code 1, which
        // the node's responsible click uses; other events are ignored.
        if (mode != null && mode.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
            if (list != null && list.size() > 0 && mode.getRequestCode() == 1) {
                ArrayList<String> userIds = new ArrayList<>();
                String selectedNames = "";
                mResponsibleList.clear();
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                // Each person becomes a TakerAdapterBean; ids are kept as strings and names joined
                // with commas but no leading comma, e.g. "Li" then "Wang" gives "Li,Wang".
                for (QueryTeamOrgEmpTreeResult model : list) {
                    TakerAdapterBean bean = new TakerAdapterBean();
                    bean.setUserId(model.getUserId());
                    bean.setUserName(model.getUserName());
                    bean.setIconUrl(model.getUserHeadUrl());
                    mResponsibleList.add(bean);
                    userIds.add(String.valueOf(model.getUserId()));
                    if (TextUtils.isEmpty(selectedNames)) {
                        selectedNames += model.getUserName();
                    } else {
                        selectedNames += "," + model.getUserName();
                    }
                }
                // Results go to the node at mPosition, the row whose responsible field was clicked
                // last.
                pointList.get(mPosition).setNodeFunctionary(userIds);
                pointList.get(mPosition).setNodeFunctionaryName(selectedNames);
                pointAdapter.notifyItemChanged(mPosition);
            }
        }
    }

    @Override
    public void onSelect(String dateValue) {
        // Dates are turned into timestamps with the "yyyy/MM/dd" pattern and stored as strings,
        // and comparisons parse the stored string again. A start is refused only when strictly
        // later than the end, e.g. a stored end of 1000 rejects a start of 1200 but accepts 1000.
        if (type == 1) {
            if (!TextUtils.isEmpty(pointList.get(mPosition).getEndTime()) && DateSelectUtils.timeToStamp(dateValue,
                    "yyyy/MM/dd") > Long.parseLong(pointList.get(mPosition).getEndTime())) {
                ToastUtils.show("开始时间要小于结束时间");
            } else {
                pointList.get(mPosition).setStartTime(String.valueOf(DateSelectUtils.timeToStamp(dateValue,
                        "yyyy/MM/dd")));
                pointAdapter.notifyItemChanged(mPosition);
            }
        } else if (type == 2) {
            // Mirrors the start check: an end is refused only when strictly earlier than the
            // stored start, so both dates may be the same day.
            if (!TextUtils.isEmpty(pointList.get(mPosition).getStartTime()) && Long.parseLong(pointList.get(mPosition).getStartTime()) >
                    DateSelectUtils.timeToStamp(dateValue, "yyyy/MM/dd")) {
                ToastUtils.show("结束时间要大于开始时间");
            } else {
                pointList.get(mPosition).setEndTime(String.valueOf(DateSelectUtils.timeToStamp(dateValue,
                        "yyyy/MM/dd")));
                pointAdapter.notifyItemChanged(mPosition);
            }
        }
    }

    @Override
    public void addSuccess() {
        // The RESULT_OK set here is what the starting activity receives when this screen closes.
        ToastNewUtils.show("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void editSuccess() {
        ToastNewUtils.show("编辑成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and replaced by the leave confirmation; other keys keep the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        // "取消" does nothing and "确定" finishes without saving; no result is set on that path, so
        // the caller gets RESULT_CANCELED.
        DialogUtils.showWarningDialog(this, "提交的内容尚未保存, 您确定要离开吗?", "取消", () -> {
        }, "确定", () -> finish());
    }

    @Override
    protected String setTopBarTitle() {
        // Default title for create mode; initData changes it to "编辑计划" when a plan is being
        // edited.
        return "新建计划";
    }
}
