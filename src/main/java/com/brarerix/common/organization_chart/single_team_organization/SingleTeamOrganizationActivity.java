/*
 * Drives a picker over one team's department tree. It reads the select type, team id and the
 * preselected and forbidden ids from the intent or from OrganizationSingleTon, then loads the tree
 * and shows one level of child departments and members at a time, with a breadcrumb bar. Every
 * item carries a select status: 0 unselected, 1 selected, 2 forbidden. Clicks change statuses on
 * the shared objects in allDeptList and allMemberList, and the selected lists are rebuilt from
 * those statuses. Confirming returns the selection through setResult or the OrganizationManage
 * push methods.
 */
package com.brarerix.common.organization_chart.single_team_organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.adapter.ManyDepartmentAdapter;
import com.brarerix.common.organization_chart.adapter.ManyMemberAdapter;
import com.brarerix.common.organization_chart.adapter.ManyPersonDepartmentAdapter;
import com.brarerix.common.organization_chart.adapter.SelectedDeptAdapter;
import com.brarerix.common.organization_chart.adapter.SingleDepartmentAdapter;
import com.brarerix.common.organization_chart.adapter.SingleMemberAdapter;
import com.brarerix.common.organization_chart.adapter.SinglePersonDepartmentAdapter;
import com.brarerix.common.organization_chart.organization_search.organization_search_of_dept_and_member.OrganizationSearchOfDeptAndMemberActivity;
import com.brarerix.common.organization_chart.organization_search.organization_search_select.OrganizationSearchSelectActivity;
import com.brarerix.common.organization_chart.single_team_selected.SelectedActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 单个组织架构选人
 */
public class SingleTeamOrganizationActivity extends BaseMVPActivity<SingleTeamOrganizationContract.View,
        SingleTeamOrganizationPresenter> implements SingleTeamOrganizationContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    /**
     * Adapter for the horizontal breadcrumb of opened departments. It is created for every select
     * type. Of the adapters below, only the group matching selectType is created; the others stay
     * null.
     */
    private SelectedDeptAdapter selectedDeptBarAdapter;
    private SingleDepartmentAdapter singleDepartmentAdapter;
    private SinglePersonDepartmentAdapter singlePersonDepartmentAdapter;
    private SingleMemberAdapter singleMemberAdapter;
    private ManyDepartmentAdapter manyDepartmentAdapter;
    private ManyPersonDepartmentAdapter manyPersonDepartmentAdapter;
    private ManyMemberAdapter manyMemberAdapter;
    /**
     * True when the launcher passed a whole team tree (extra "flag"). In that case the tree comes
     * from the intent or the singleton, and the breadcrumb starts with a 组织架构 entry that leads
     * back to the caller. Backing out then sends RESULT_OK.
     */
    private boolean isManyTeam;

    /**
     * 展示选中的dept
     */
    private RecyclerView selectedDeptBarRecycler;
    /**
     * 展示的dept
     */
    private RecyclerView deptRecycler;
    /**
     * 展示的member
     */
    private RecyclerView memberRecycler;

    /**
     * 底部
     */
    private ConstraintLayout bottomLayout;
    /**
     * 选中的个数
     */
    private NoDoubleClickTextView selectNumView;
    /**
     * 确定
     */
    private NoDoubleClickTextView sure;
    /**
     * Opens the search screen with request code 1; the answer is handled in onActivityResult.
     */
    private NoDoubleClickTextView search;
    /**
     * 全选按钮
     */
    private ConstraintLayout allSelectLayout;
    /**
     * 全选的icon
     */
    private ImageView allSelectIcon;
    /**
     * 全选状态
     */
    private boolean allSelectFlag;

    /**
     * 组织架构的来源
     */
    private int mSourceCode;
    /**
     * 选择类型
     */
    private int selectType;
    /**
     * 当前应选择的人员或部门的总个数
     */
    private int totalNum;

    /**
     * Team whose tree is shown. It is -1 when the extra is missing, which makes getBundle show an
     * error toast and finish.
     */
    private Long teamId;
    /**
     * Root of the team tree, used for breadcrumb position 0 and handed to the search screen and to
     * the many-team return. Single-team launches store it when the loaded tree arrives; many-team
     * launches take it from the intent or the singleton in getBundle.
     */
    private SingleTeamOrganization singleTeamOrganization;

    /**
     * Breadcrumb entries from the root (or the 组织架构 entry) down to the level now shown; the last
     * entry is the current level.
     */
    private List<SingleTeamOrganization> selectedDeptBarList = new ArrayList<>();
    /**
     * Child departments and members of the level now shown. Navigation reassigns these to another
     * department's own lists instead of mutating them, so refreshAdapter must pass the new
     * references on.
     */
    private List<SingleTeamOrganization> deptList = new ArrayList<>();
    private List<OrganizationMember> memberList = new ArrayList<>();
    /**
     * Current selection. After most changes it is rebuilt by filtering the flat lists for status
     * 1; it is replaced outright by lists returned from the search and selected screens.
     */
    private List<OrganizationMember> selectedMemberList = new ArrayList<>();
    private List<SingleTeamOrganization> selectedDeptList = new ArrayList<>();
    /**
     * Every department and member in the tree, flattened once when the data arrives. Visible rows
     * show the same objects, so a status set here is what the rows display.
     */
    private List<SingleTeamOrganization> allDeptList = new ArrayList<>();
    private List<OrganizationMember> allMemberList = new ArrayList<>();

    /**
     * Id of the department whose level is shown; it is sent to the search screen as a string.
     */
    private Long currentDeptId;
    /**
     * 限制选择的列表
     */
    private List<String> forbidSelectList = new ArrayList<>();
    /**
     * 初始选中的operation
     */
    private List<String> operationSelectList = new ArrayList<>();
    /**
     * Preselected department ids for the mixed department-and-member types, read from the intent
     * or the singleton.
     */
    private List<String> operationDeptList = new ArrayList<>();
    /**
     * 非当前团队初始已选择的人员个数
     */
    private int operationSelectNum;
    /**
     * 混合人员和部门的情况下,非当前团队初始已选择的部门个数
     */
    private int deptAndMemberDeptNum;

    /**
     * Reads the launch parameters. With source_code 1, the tree and the preselection come from
     * OrganizationSingleTon, and each slot is set to null right after it is read, so a later
     * launch cannot pick up stale values. Otherwise they come from intent extras. forbid_select is
     * read only for single-team launches. A missing teamId or select_type (both default to -1)
     * shows an error toast and finishes.
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            mSourceCode = intent.getIntExtra("source_code", 0);
            /*选择的类型---多个人、多个部门、混合*/
            selectType = intent.getIntExtra("select_type", -1);
            /*表中所有的人员或者部门总数量;单选不需要*/
            totalNum = intent.getIntExtra("total_count", 0);
            /*人员所在的团队*/
            teamId = intent.getLongExtra("teamId", -1L);
            /*是否是多团队,false则为当前团队*/
            isManyTeam = intent.getBooleanExtra("flag", false);
            /*传过来的是否是多团队*/
            if (isManyTeam) {
                /*团队数据*/
                if (mSourceCode == 1) {
                    OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
                    singleTeamOrganization = singleTon.getCommonSingleTeamOrganization();
                    singleTon.setCommonSingleTeamOrganization(null);
                } else {
                    singleTeamOrganization = (SingleTeamOrganization) intent.getSerializableExtra("bean");
                }
            } else {
                /*选择限制列表*/
                forbidSelectList = intent.getStringArrayListExtra("forbid_select");
            }
            /*operation的初始选中的用户*/
            if (mSourceCode == 1) {
                OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
                ArrayList<String> operationMemberList1 = singleTon.getOperationSelect();
                operationSelectList.clear();
                if (CollectionUtils.isNotEmpty(operationMemberList1)) {
                    operationSelectList.addAll(operationMemberList1);
                }
                ArrayList<String> operationDeptList1 = singleTon.getOperationMixtureDeptSelect();
                operationDeptList.clear();
                if (CollectionUtils.isNotEmpty(operationDeptList1)) {
                    operationDeptList.addAll(operationDeptList1);
                }
                singleTon.setOperationSelect(null);
                singleTon.setOperationMixtureDeptSelect(null);
            } else {
                /*operation的初始选中的用户*/
                operationSelectList = intent.getStringArrayListExtra("operation_select");
                operationDeptList = intent.getStringArrayListExtra("operation_mixture_dept_select");
            }

            if (teamId == -1 || selectType == -1) {
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
            }
            if (isManyTeam) {
                /*非当前团队初始已经选择的人员个数*/
                if (CollectionUtils.isNotEmpty(operationSelectList)) {
                    // Counts preselected ids that belong to other teams:
                    // OrganizationManage.getTeamId takes the team id out of each entry, and
                    // entries whose team differs from teamId are counted. Example: five
                    // preselected ids, two of them in this team, give 3. These selections are
                    // never shown here, so the count is added to every on-screen total.
                    operationSelectNum = operationSelectList.stream().filter(p -> !teamId.equals(OrganizationManage.getTeamId(p))).collect(Collectors.toList()).size();
                }
            }
            /*混合类型非当前团队初始已选择的部门*/
            if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                if (CollectionUtils.isNotEmpty(operationDeptList)) {
                    // Same count for preselected departments of other teams. Only
                    // MANY_TEAM_DEPT_PERSON uses it, as the offset for its department total.
                    deptAndMemberDeptNum = operationDeptList.stream().filter(p -> !teamId.equals(OrganizationManage.getTeamId(p))).collect(Collectors.toList()).size();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_team_organization;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_select_member);
    }

    /**
     * Binds the views and creates the adapters that selectType needs. Single-person types get a
     * department list and a member list, where a member tap finishes. Multi-person and mixed types
     * get checkbox adapters, the all-select row and the bottom bar. Department types get only a
     * department adapter. initListener and refreshAdapter repeat the same grouping; a type added
     * to one must be added to all three, or the adapter used there is null.
     */
    @Override
    protected void initView() {
        // Registers this activity with the default EventBus.
        EventBus.getDefault().register(this);
        getTopbarView().leftIcon(view1 -> back());
        bottomLayout = findViewById(R.id.activity_single_team_organization_bottomLayout);
        selectNumView = findViewById(R.id.activity_single_team_organization_bottomSelectNum);
        sure = findViewById(R.id.activity_single_team_organization_bottomSure);
        search = findViewById(R.id.activity_single_team_organization_search);
        selectedDeptBarRecycler = findViewById(R.id.activity_single_team_organization_showSelectDeptRecycler);
        allSelectIcon = findViewById(R.id.activity_single_team_organization_allSelectLayoutIcon);
        allSelectLayout = findViewById(R.id.activity_single_team_organization_allSelectLayout);
        deptRecycler = findViewById(R.id.activity_single_team_organization_deptRecycler);
        memberRecycler = findViewById(R.id.activity_single_team_organization_personRecycler);

        /*recycler设置*/
        BaseUtils.initRecyclerView(getContext(), selectedDeptBarRecycler, RecyclerView.HORIZONTAL);
        BaseUtils.initRecyclerView(getContext(), deptRecycler);
        BaseUtils.initRecyclerView(getContext(), memberRecycler);
        /*选中的部门adapter*/
        selectedDeptBarAdapter = new SelectedDeptAdapter(R.layout.item_selected_dept_bar, selectedDeptBarList);
        selectedDeptBarRecycler.setAdapter(selectedDeptBarAdapter);

        if (SelectType.SINGLE_TEAM_SINGLE_PERSON == selectType
                || SelectType.MANY_TEAM_SINGLE_PERSON == selectType) {
            /*单个人员部门*/
            singlePersonDepartmentAdapter = new SinglePersonDepartmentAdapter(R.layout.item_department, deptList);
            deptRecycler.setAdapter(singlePersonDepartmentAdapter);
            /*单个人员*/
            singleMemberAdapter = new SingleMemberAdapter(R.layout.item_member, memberList);
            memberRecycler.setAdapter(singleMemberAdapter);

        } else if (SelectType.SINGLE_TEAM_MANY_PERSON == selectType
                || SelectType.SINGLE_TEAM_DEPT_PERSON == selectType
                || SelectType.MANY_TEAM_MANY_PERSON == selectType
                || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            // Multi-select types need the all-select row and the bottom bar with the count and the
            // confirm button. Single-select types finish on the first pick, so those views stay as
            // the layout defines them.
            manySelectShowView();
            /*多选人员部门*/
            manyPersonDepartmentAdapter = new ManyPersonDepartmentAdapter(R.layout.item_many_person_department, deptList);
            deptRecycler.setAdapter(manyPersonDepartmentAdapter);
            /*多选人员*/
            manyMemberAdapter = new ManyMemberAdapter(R.layout.item_many_member, memberList, selectType);
            memberRecycler.setAdapter(manyMemberAdapter);
        } else if (SelectType.SINGLE_TEAM_SINGLE_DEPT == selectType
                || SelectType.MANY_TEAM_SINGLE_DEPT == selectType) {
            /*单个部门*/
            singleDepartmentAdapter = new SingleDepartmentAdapter(R.layout.item_single_department, deptList);
            deptRecycler.setAdapter(singleDepartmentAdapter);
        } else if (SelectType.SINGLE_TEAM_MANY_DEPT == selectType
                || SelectType.MANY_TEAM_MANY_DEPT == selectType) {
            manySelectShowView();
            /*多选部门*/
            manyDepartmentAdapter = new ManyDepartmentAdapter(R.layout.item_many_department, deptList);
            deptRecycler.setAdapter(manyDepartmentAdapter);
        }

    }

    /**
     * Many-team launches already carry the tree, so it is fed straight into the same handlers the
     * view contract exposes. Single-team launches ask the presenter to load the tree by teamId.
     * Person and mixed types go through the member handler; department-only types go through the
     * department handler.
     */
    @Override
    protected void initData() {
        if (isManyTeam) {
            if (SelectType.MANY_TEAM_SINGLE_PERSON == selectType
                    || SelectType.MANY_TEAM_MANY_PERSON == selectType
                    || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                getTeamMemberMsgSuccess(singleTeamOrganization);
            } else {
                getTeamDeptMsg(singleTeamOrganization);
            }
        } else {
            if (SelectType.SINGLE_TEAM_SINGLE_PERSON == selectType
                    || SelectType.SINGLE_TEAM_MANY_PERSON == selectType
                    || SelectType.SINGLE_TEAM_DEPT_PERSON == selectType) {
                mPresenter.getTeamMemberMsg(teamId);
            } else {
                mPresenter.getTeamDeptMsg(teamId);
            }
        }
    }

    /**
     * Attaches handlers only to the adapters initView created for this selectType. The
     * selected-count text also acts as a button that opens the selected list.
     */
    @Override
    protected void initListener() {
        sure.setOnClickListener(this);
        search.setOnClickListener(this);
        selectNumView.setOnClickListener(this);
        selectedDeptBarAdapter.setOnItemClickListener(this);
        allSelectIcon.setOnClickListener(this);
        if (SelectType.SINGLE_TEAM_SINGLE_PERSON == selectType
                || SelectType.MANY_TEAM_SINGLE_PERSON == selectType) {
            singlePersonDepartmentAdapter.setOnItemClickListener(this);
            singleMemberAdapter.setOnItemClickListener(this);
        } else if (SelectType.SINGLE_TEAM_MANY_PERSON == selectType
                || SelectType.SINGLE_TEAM_DEPT_PERSON == selectType
                || SelectType.MANY_TEAM_MANY_PERSON == selectType
                || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            manyPersonDepartmentAdapter.setOnItemClickListener(this);
            manyPersonDepartmentAdapter.setOnItemChildClickListener(this);
            manyMemberAdapter.setOnItemClickListener(this);
        } else if (SelectType.SINGLE_TEAM_SINGLE_DEPT == selectType
                || SelectType.MANY_TEAM_SINGLE_DEPT == selectType) {
            singleDepartmentAdapter.setOnItemClickListener(this);
            singleDepartmentAdapter.setOnItemChildClickListener(this);
        } else if (SelectType.SINGLE_TEAM_MANY_DEPT == selectType
                || SelectType.MANY_TEAM_MANY_DEPT == selectType) {
            manyDepartmentAdapter.setOnItemClickListener(this);
            manyDepartmentAdapter.setOnItemChildClickListener(this);
        }
    }

    /**
     * Prepares a tree that includes members. It flattens the tree into allDeptList and
     * allMemberList, pushes the root onto the breadcrumb, shows the root's children and members,
     * then applies the preselected and forbidden lists before showing the counts. A null tree, or
     * one with no members at all, shows an error toast and finishes.
     */
    @Override
    public void getTeamMemberMsgSuccess(SingleTeamOrganization singleTeamOrganization) {

        if (singleTeamOrganization == null) {
            ToastUtils.show(getString(R.string.common_system_error));
            finish();
            return;
        }
        /*保存当前展示的部门id*/
        this.currentDeptId = singleTeamOrganization.getOrganizationId();
        /*提前将所有的部门成员数据递归获取放到集合*/
        OrganizationManage.setAllDeptAndAllMember(singleTeamOrganization, allDeptList, allMemberList);

        if (CollectionUtils.isEmpty(allMemberList)) {
            ToastUtils.show(getString(R.string.common_system_error));
            finish();
        }
        /*得到当前团队所有人员的个数*/
        if (totalNum == 0) {
            totalNum = allMemberList.size();
        }

        /*选中列表显示数据,多团队时在第一层前加上组织架构*/
        if (!isManyTeam) {
            this.singleTeamOrganization = singleTeamOrganization;
        } else {
            // Breadcrumb entry with only a name and no id. Tapping it sends the selection back to
            // the team picker (see selectedDeptShow).
            SingleTeamOrganization p = new SingleTeamOrganization();
            p.setOrganizationName("组织架构");
            selectedDeptBarList.add(p);
        }
        selectedDeptBarList.add(singleTeamOrganization);
        /*部门*/
        deptList = singleTeamOrganization.getChildrenOrganizations();
        /*成员*/
        memberList = singleTeamOrganization.getMembers();

        // Mixed types can preselect whole departments: SINGLE_TEAM_DEPT_PERSON always does, and
        // MANY_TEAM_DEPT_PERSON does only when department ids were passed. The helper gets both
        // flat lists and the ids, and the selected departments are then read back from status 1.
        // Members are read back here only for the single-team mixed type.
        if (SelectType.SINGLE_TEAM_DEPT_PERSON == selectType
                || (SelectType.MANY_TEAM_DEPT_PERSON == selectType && CollectionUtils.isNotEmpty(operationDeptList))) {
            /*设置初始选中的部门*/
            OrganizationManage.setDeptDownAllChildDeptAndMemberStatus(allDeptList, allMemberList, operationDeptList);
            selectedDeptList = allDeptList.stream().filter(p -> p.getSelectStatus() == 1).collect(Collectors.toList());
            if (SelectType.MANY_TEAM_DEPT_PERSON != selectType) {
                selectedMemberList = allMemberList.stream().filter(p -> p.getSelectStatus() == 1).collect(Collectors.toList());
            }
        }
        /*设置初始状态*/

        if (CollectionUtils.isNotEmpty(operationSelectList) && CollectionUtils.isEmpty(forbidSelectList)) {
            /*初始选中有值,禁止选择无值*/
            OrganizationManage.setInitSelectStatus(deptList, allDeptList, allMemberList, forbidSelectList, operationSelectList, selectedMemberList, 1, allSelectIcon, isManyTeam);
        } else if (CollectionUtils.isNotEmpty(forbidSelectList) && CollectionUtils.isEmpty(operationSelectList)) {
            /*禁止选择有值,初始选中无值*/
            OrganizationManage.setInitSelectStatus(deptList, allDeptList, allMemberList, forbidSelectList, operationSelectList, selectedMemberList, 2, allSelectIcon, isManyTeam);
        } else if (CollectionUtils.isNotEmpty(forbidSelectList) && CollectionUtils.isNotEmpty(operationSelectList)) {
            /*禁止选择和初始选中的都有值*/
            OrganizationManage.setInitSelectStatus(deptList, allDeptList, allMemberList, forbidSelectList, operationSelectList, selectedMemberList, 3, allSelectIcon, isManyTeam);
        }
        refreshAdapter();
        // Shown counts combine selections made here with those made in other teams. Members always
        // add operationSelectNum. Departments add deptAndMemberDeptNum for MANY_TEAM_DEPT_PERSON
        // and operationSelectNum for every other type. Example: 4 members selected here and 3
        // elsewhere show 7. The same pair of calls recurs after every change below.
        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            /*设置选中数量*/
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + deptAndMemberDeptNum, selectNumView, sure, totalNum);
        } else {
            /*设置选中数量*/
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + operationSelectNum, selectNumView, sure, totalNum);
        }
    }

    /**
     * 部门数据
     *
     * @param singleTeamOrganization
     */
    @Override
    public void getTeamDeptMsg(SingleTeamOrganization singleTeamOrganization) {
        // Department-only counterpart of getTeamMemberMsgSuccess. It flattens only departments,
        // uses their count as the default total, and treats operationSelectList as the departments
        // to preselect. A null tree shows an error toast and finishes.
        if (singleTeamOrganization == null) {
            ToastUtils.show(getString(R.string.common_system_error));
            finish();
            return;
        }
        /*选中列表显示数据*/
        if (!isManyTeam) {
            this.singleTeamOrganization = singleTeamOrganization;
        } else {
            SingleTeamOrganization p = new SingleTeamOrganization();
            p.setOrganizationName("组织架构");
            selectedDeptBarList.add(p);
        }
        this.currentDeptId = singleTeamOrganization.getOrganizationId();
        /*提前将所有的部门放到集合,方便搜索和展开收缩*/
        OrganizationManage.setAllDept(singleTeamOrganization, allDeptList);
        /*得到当前团队所有部门的个数*/
        if (totalNum == 0) {
            totalNum = allDeptList.size();
        }
        selectedDeptBarList.add(singleTeamOrganization);
        deptList = singleTeamOrganization.getChildrenOrganizations();
        // Departments are read back from status 1 only when a preselection exists; otherwise
        // selectedDeptList stays empty.
        if (CollectionUtils.isNotEmpty(operationSelectList)) {
            /*设置初始选中的部门*/
            OrganizationManage.setOperationInitDept(allDeptList, operationSelectList);
            selectedDeptList = allDeptList.stream().filter(p -> p.getSelectStatus() == 1).collect(Collectors.toList());
        }
        refreshAdapter();
        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            /*设置选中数量*/
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + deptAndMemberDeptNum, selectNumView, sure, totalNum);
        } else {
            /*设置选中数量*/
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + operationSelectNum, selectNumView, sure, totalNum);
        }
    }

    /**
     * Child clicks come from the arrow or "next" area of a department row. For multi-person types
     * it opens the level together with its members; for department types it opens only the child
     * departments. The row body stays free to toggle the selection.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(manyPersonDepartmentAdapter) && view.getId() == R.id.item_many_person_department_next) {
            selectSingleMemberDeptClick(position);
        } else if (adapter.equals(singleDepartmentAdapter) && view.getId() == R.id.item_single_department_nextLayout) {
            showNextDept(position);
        } else if (adapter.equals(manyDepartmentAdapter) && view.getId() == R.id.item_many_department_next) {
            showNextDept(position);
        }
    }

    /**
     * Routes row taps by adapter identity. Only one adapter group exists per selectType, so at
     * most one branch across the three if chains matches. Single-person and single-department taps
     * finish at once: single-team types push the pick through OrganizationManage, and many-team
     * types return it as extra "bean" with RESULT_FIRST_USER.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(selectedDeptBarAdapter)) {
            /*选中部门条切换*/
            selectedDeptShow(position);
        } else if (adapter.equals(singlePersonDepartmentAdapter)) {
            /*单个人员,点击条目,切换到下一级*/
            selectSingleMemberDeptClick(position);
        } else if (adapter.equals(singleMemberAdapter)) {
            /*单个人,点击完毕,退出*/
            OrganizationMember selectedMember = memberList.get(position);
            // Status 2 marks a forbidden member, so the tap is ignored and the screen stays open.
            if (2 == selectedMember.getSelectStatus()) {
                /*禁止选择*/
                return;
            }
            /*单团队单选人放到单例,其余回传*/
            if (SelectType.SINGLE_TEAM_SINGLE_PERSON == selectType) {
                OrganizationManage.pushMemberData(selectedMember);
            } else {
                Intent refreshIntent = new Intent();
                refreshIntent.putExtra("bean", (Serializable) selectedMember);
                setResult(Activity.RESULT_FIRST_USER, refreshIntent);
            }
            finish();
        }
        if (adapter.equals(manyPersonDepartmentAdapter)) {
            /*多人员部门,切换*/
            selectManyMemberDeptClick(position);

        } else if (adapter.equals(manyMemberAdapter)) {
            /*多人员,单个人点击*/
            selectManyMemberClick(position);

        } else if (adapter.equals(singleDepartmentAdapter)) {
            /*单个部门,点击完毕,退出*/
            SingleTeamOrganization singleDeptBean = deptList.get(position);
            /*单团队单选部门放到单例,其余回传*/
            if (SelectType.SINGLE_TEAM_SINGLE_DEPT == selectType) {
                OrganizationManage.pushDeptData(singleDeptBean);
            } else {
                Intent refreshIntent = new Intent();
                refreshIntent.putExtra("bean", (Serializable) singleDeptBean);
                setResult(Activity.RESULT_FIRST_USER, refreshIntent);
            }
            finish();
        }
        if (adapter.equals(manyDepartmentAdapter)) {
            /*多部门,点击*/
            selectManyDeptClick(position);
        }
    }

    /**
     * Opens a child department for department-only types. It becomes the current level and the
     * last breadcrumb entry; members are not loaded here.
     */
    private void showNextDept(int position) {
        SingleTeamOrganization singleTeamOrganization = deptList.get(position);
        /*当前展示的是哪个部门*/
        this.currentDeptId = singleTeamOrganization.getOrganizationId();
        /*展示选中列表*/
        selectedDeptBarList.add(singleTeamOrganization);
        /*获取下一级的部门数据*/
        deptList = singleTeamOrganization.getChildrenOrganizations();
        refreshAdapter();
    }

    /**
     * 单个人员,点击条目,切换到下一级
     *
     * @param position
     */
    private void selectSingleMemberDeptClick(int position) {
        SingleTeamOrganization singleTeamOrganization = deptList.get(position);
        /*当前展示的是哪个部门*/
        this.currentDeptId = singleTeamOrganization.getOrganizationId();
        /*展示选中列表*/
        selectedDeptBarList.add(singleTeamOrganization);
        /*获取下一级的两组数据*/
        deptList = singleTeamOrganization.getChildrenOrganizations();
        /*获取人员*/
        memberList = singleTeamOrganization.getMembers();
        /*单个人员,设置禁止选择*/
        if (CollectionUtils.isNotEmpty(forbidSelectList) || CollectionUtils.isNotEmpty(operationSelectList)) {
            // When forbidden or preselected ids exist, the statuses of the new child departments
            // are recomputed against allMemberList before they are shown.
            OrganizationManage.setDeptSelectStatus(deptList, allMemberList);
        }
        refreshAdapter();
    }

    /**
     * 多人员部门,切换
     *
     * @param position
     */
    private void selectManyMemberDeptClick(int position) {
        // Toggles a whole department for multi-person types. Selecting adds the department's
        // members from getMemberToDeptId. Deselecting clears status 1 on the departments and
        // members below it and removes its members from the list. Any other status leaves the data
        // unchanged, though the row and counts still refresh. setManyDeptAndManyPerson then
        // rebuilds selectedMemberList from the statuses.
        SingleTeamOrganization singleTeamOrganization = deptList.get(position);
        Long organizationId = singleTeamOrganization.getOrganizationId();
        int selectStatus = singleTeamOrganization.getSelectStatus();
        if (selectStatus == 0) {
            /*未选中,设置为选中*/
            singleTeamOrganization.setSelectStatus(1);
            /*获取得到当前部门的所有人员,传给集合*/
            selectedMemberList.addAll(OrganizationManage.getMemberToDeptId(allDeptList, allMemberList, organizationId));
        } else if (1 == selectStatus) {
            /*选中*/
            singleTeamOrganization.setSelectStatus(0);
            /*改变该部门下面所有已选中的部门状态*/
            OrganizationManage.setDeptDownAllChildDeptStatus(organizationId, allDeptList, 1);
            /*改变部门下面所有人员状态*/
            OrganizationManage.getDeptDownMember(allMemberList, organizationId, 1).forEach(p -> p.setSelectStatus(0));
            /*集合中移除*/
            OrganizationManage.removeMemberToDeptId(selectedMemberList, organizationId);
        }
        /*刷新*/
        manyPersonDepartmentAdapter.notifyItemChanged(position);
        /*根据该部门,设置向上所有部门状态,设置全选状态*/
        setManyDeptAndManyPerson(organizationId);
    }

    /**
     * 多人员,单个人点击
     *
     * @param position
     */
    private void selectManyMemberClick(int position) {
        OrganizationMember selectedMember = memberList.get(position);
        // Status changes 0 to 1 and 1 to 0. Status 2 is forbidden and returns before any refresh.
        int status = selectedMember.getSelectStatus();
        if (2 == status) {
            /*禁止选择*/
            return;
        } else if (status == 0) {
            /*未选中状态,变为选中状态*/
            selectedMember.setSelectStatus(1);
        } else if (1 == status) {
            /*选中*/
            selectedMember.setSelectStatus(0);
        }
        /*刷新*/
        manyMemberAdapter.notifyItemChanged(position);
        /*根据该部门,设置向上所有部门状态,设置全选状态*/
        setManyDeptAndManyPerson(selectedMember.getDepartmentIdMaster());
    }

    /**
     * 根据部门id,设置向上所有部门状态,设置全选状态
     *
     * @param departmentIdMaster
     */
    private void setManyDeptAndManyPerson(Long departmentIdMaster) {
        /*设置部门向上的状态*/
        OrganizationManage.setMemberUpAllParentDeptStatus(departmentIdMaster, allDeptList, allMemberList);
        /*根据集合,选数据*/
        if (SelectType.SINGLE_TEAM_DEPT_PERSON == selectType
                || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            // Departments count as selections only in the mixed types; the other person types
            // leave selectedDeptList as it is.
            selectedDeptList = allDeptList.stream().filter(p -> p.getSelectStatus() == 1).collect(Collectors.toList());

        }
        // Rebuilt from the statuses instead of being edited, so it matches what the rows show
        // after the parent update above.
        selectedMemberList = allMemberList.stream().filter(p -> p.getSelectStatus() == 1).collect(Collectors.toList());
        // allSelectFlag keeps the all-select state the helper reports; the next all-select tap
        // passes it back in.
        allSelectFlag = OrganizationManage.setAllSelectStatusOfMember(allMemberList, allSelectIcon);
        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            /*设置选中数量*/
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + deptAndMemberDeptNum, selectNumView, sure, totalNum);
        } else {
            /*设置选中数量*/
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + operationSelectNum, selectNumView, sure, totalNum);
        }
    }

    /**
     * 多部门,点击
     *
     * @param position
     */
    private void selectManyDeptClick(int position) {
        SingleTeamOrganization singleTeamOrganization = deptList.get(position);
        // selectStatus keeps the value from before the toggle, and that is what the
        // child-department helper receives. For example, it is 0 when the tap has just selected
        // the department.
        int selectStatus = singleTeamOrganization.getSelectStatus();
        if (2 == selectStatus) {
            /*禁止选择*/
            return;
        } else if (selectStatus == 0) {
            /*未选中状态,变为选中状态*/
            singleTeamOrganization.setSelectStatus(1);
        } else if (1 == selectStatus) {
            /*选中*/
            singleTeamOrganization.setSelectStatus(0);
        }
        /*改变该部门下面所有部门状态*/
        OrganizationManage.setDeptDownAllChildDeptStatus(singleTeamOrganization.getOrganizationId(), allDeptList, selectStatus);
        /*改变部门上面所有关联部门状态*/
        OrganizationManage.setDeptUpAllParentDeptStatus(singleTeamOrganization.getOrganizationPid(), allDeptList);
        /*刷新*/
        manyDepartmentAdapter.notifyItemChanged(position);
        /*根据集合,选数据*/
        selectedDeptList = allDeptList.stream().filter(p -> p.getSelectStatus() == 1).collect(Collectors.toList());
        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            /*设置选中数量*/
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + deptAndMemberDeptNum, selectNumView, sure, totalNum);

        } else {
            /*设置选中数量*/
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + operationSelectNum, selectNumView, sure, totalNum);

        }

        // The all-select icon and flag are recomputed after the counts, from the department
        // statuses.
        allSelectFlag = OrganizationManage.setAllSelectStatusOfDept(allDeptList, allSelectIcon);
    }

    /**
     * 选中部门条切换
     *
     * @param position
     */
    private void selectedDeptShow(int position) {
        /*如果是最后一个,进行拦截,无效果*/
        if (position == selectedDeptBarList.size() - 1) {
            return;
        }
        /*混合团队回去*/
        if (isManyTeam && position == 0) {
            // In many-team mode, the first entry is the 組織架構 entry. The current selection, the
            // all-select flag and the tree are sent back with result code 2: through the singleton
            // when launched with source_code 1, and as extras otherwise.
            Intent intent = new Intent();
            if (mSourceCode == 1) {
                intent.putExtra("source_code", mSourceCode);
                OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
                singleTon.setCommonCurrentSelectMemberList((ArrayList<OrganizationMember>) selectedMemberList);
                singleTon.setCommonSelectDeptList((ArrayList<SingleTeamOrganization>) selectedDeptList);
                singleTon.setCommonSingleTeamOrganization(singleTeamOrganization);
            } else {
                intent.putParcelableArrayListExtra("selected_member_list", (ArrayList<? extends Parcelable>) selectedMemberList);
                intent.putParcelableArrayListExtra("selected_dept_list", (ArrayList<? extends Parcelable>) selectedDeptList);
                intent.putExtra("bean", (Serializable) singleTeamOrganization);
            }
            intent.putExtra("flag", allSelectFlag);
            setResult(2, intent);
            finish();

        }
        // Keeps the breadcrumb up to the tapped entry. With [root, A, B] and a tap on position 1,
        // the bar becomes [root, A] and A's level is shown.
        selectedDeptBarList = selectedDeptBarList.subList(0, position + 1);
        if (SelectType.SINGLE_TEAM_SINGLE_PERSON == selectType
                || SelectType.SINGLE_TEAM_MANY_PERSON == selectType
                || SelectType.SINGLE_TEAM_DEPT_PERSON == selectType
                || SelectType.MANY_TEAM_SINGLE_PERSON == selectType
                || SelectType.MANY_TEAM_MANY_PERSON == selectType
                || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            /*切换成人员*/
            selectPerson(position);

        } else if (SelectType.SINGLE_TEAM_SINGLE_DEPT == selectType
                || SelectType.SINGLE_TEAM_MANY_DEPT == selectType
                || SelectType.MANY_TEAM_SINGLE_DEPT == selectType
                || SelectType.MANY_TEAM_MANY_DEPT == selectType) {
            /*切换成部门*/
            selectDept(position);
        }
        refreshAdapter();
    }

    /**
     * Position 0 shows the stored root. Any other position reads the department from the trimmed
     * breadcrumb, whose last entry is the one tapped.
     */
    private void selectDept(int position) {
        if (position == 0) {
            /*第一层*/
            deptList = singleTeamOrganization.getChildrenOrganizations();
            /*拿到展示的部门id*/
            currentDeptId = singleTeamOrganization.getOrganizationId();
        } else {
            SingleTeamOrganization seledctDept;
            if (isManyTeam) {
                seledctDept = selectedDeptBarList.get(position);
            } else {
                seledctDept = selectedDeptBarList.get(position);
            }
            /*拿到展示的部门id*/
            currentDeptId = seledctDept.getOrganizationId();
            /*拿到点击的层级的部门*/
            deptList = seledctDept.getChildrenOrganizations();
        }
    }

    /**
     * Like selectDept, but it also reloads the members of the chosen level for the person and
     * mixed types.
     */
    private void selectPerson(int position) {
        if (position == 0) {
            /*第一层*/
            deptList = singleTeamOrganization.getChildrenOrganizations();
            memberList = singleTeamOrganization.getMembers();
            /*拿到展示的部门id*/
            currentDeptId = singleTeamOrganization.getOrganizationId();
        } else {
            SingleTeamOrganization seledctDept;
            if (isManyTeam) {
                seledctDept = selectedDeptBarList.get(position);
            } else {
                seledctDept = selectedDeptBarList.get(position);
            }
            /*拿到展示的部门id*/
            currentDeptId = seledctDept.getOrganizationId();
            /*拿到点击的层级的部门和人员*/
            deptList = seledctDept.getChildrenOrganizations();
            memberList = seledctDept.getMembers();
        }
    }


    /**
     * Passes the current list references to the adapters. This is needed after every navigation
     * because deptList and memberList then point at another department's lists.
     */
    private void refreshAdapter() {
        selectedDeptBarAdapter.setNewData(selectedDeptBarList);
        if (SelectType.SINGLE_TEAM_SINGLE_PERSON == selectType
                || SelectType.MANY_TEAM_SINGLE_PERSON == selectType) {
            /*个人选择*/
            singlePersonDepartmentAdapter.setNewData(deptList);
            singleMemberAdapter.setNewData(memberList);

        } else if (SelectType.SINGLE_TEAM_MANY_PERSON == selectType
                || SelectType.SINGLE_TEAM_DEPT_PERSON == selectType
                || SelectType.MANY_TEAM_MANY_PERSON == selectType
                || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            /*多人,人员*/
            manyPersonDepartmentAdapter.setNewData(deptList);
            manyMemberAdapter.setNewData(memberList);

        } else if (SelectType.SINGLE_TEAM_SINGLE_DEPT == selectType
                || SelectType.MANY_TEAM_SINGLE_DEPT == selectType) {
            /*单个部门*/
            singleDepartmentAdapter.setNewData(deptList);
        } else if (SelectType.SINGLE_TEAM_MANY_DEPT == selectType
                || SelectType.MANY_TEAM_MANY_DEPT == selectType) {
            /*多个部门*/
            manyDepartmentAdapter.setNewData(deptList);
        }
    }


    private void manySelectShowView() {
        allSelectLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The search screen always gets source_code 1, with the tree placed in
        // OrganizationSingleTon instead of the intent. Mixed types use their own search screen,
        // which also gets the other-team department offset.
        if (id == search.getId()) {
            /*搜索*/
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            intent.putExtra("select_type", selectType);
            OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
            singleTon.setCommonSingleTeamOrganization(singleTeamOrganization);
            intent.putExtra("current_dept_id", String.valueOf(currentDeptId));
            intent.putExtra("total_count", totalNum);
            intent.putExtra("num", operationSelectNum);
            intent.putExtra("flag", isManyTeam);
            /*混合人员部门*/
            if (SelectType.SINGLE_TEAM_DEPT_PERSON == selectType
                    || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                intent.putExtra("selected_dept_num_of_dept_and_member_mixture", deptAndMemberDeptNum);
                startActivityForResult(intent, OrganizationSearchOfDeptAndMemberActivity.class, 1);
            } else {
                startActivityForResult(intent, OrganizationSearchSelectActivity.class, 1);
            }


        } else if (id == allSelectIcon.getId()) {
            /*全选*/
            if (SelectType.SINGLE_TEAM_MANY_PERSON == selectType
                    || SelectType.SINGLE_TEAM_DEPT_PERSON == selectType
                    || SelectType.MANY_TEAM_MANY_PERSON == selectType
                    || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                /*全选人员*/
                allSelectPerson();
            } else if (SelectType.SINGLE_TEAM_MANY_DEPT == selectType
                    || SelectType.MANY_TEAM_MANY_DEPT == selectType) {
                /*全选部门*/
                allSelectDept();
            }
            // All-select changes many statuses at once, so both totals are recomputed afterwards.
            if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                /*设置选中数量*/
                OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + deptAndMemberDeptNum, selectNumView, sure, totalNum);
            } else {
                /*设置选中数量*/
                OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + operationSelectNum, selectNumView, sure, totalNum);

            }
        } else if (id == sure.getId()) { /*确定*/
            // Many-team types return the selection to the caller with RESULT_FIRST_USER and
            // teamId; single-team types push it through OrganizationManage. Single-select types
            // have no branch here, and the activity finishes in every case.
            if (isManyTeam && SelectType.MANY_TEAM_MANY_PERSON == selectType) {
                sureManyTeamManyPerson();
            } else if (isManyTeam && SelectType.MANY_TEAM_MANY_DEPT == selectType) {
                sureManyTeamManyDept();
            } else if (isManyTeam && SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                /*混合人员部门*/
                setSureSelectDeptAndMember(false);
            } else if (!isManyTeam && SelectType.SINGLE_TEAM_MANY_PERSON == selectType) {
                /*个人多选*/
                OrganizationManage.pushMemberData(selectedMemberList);

            } else if (!isManyTeam && SelectType.SINGLE_TEAM_MANY_DEPT == selectType) {
                setSureSelectDeptAndMember(true);
            } else if (!isManyTeam && SelectType.SINGLE_TEAM_DEPT_PERSON == selectType) {
                /*混合人员部门*/
                setSureSelectDeptAndMember(false);
            }
            finish();
        } else if (id == selectNumView.getId()) {
            /*选中列表查看*/
            Intent intent = new Intent();
            // Opens the selected list with copies of the selections as ArrayLists. The selected
            // and full department lists are sent only for department or mixed types that have a
            // department selected; members are sent only when any are selected.
            intent.putExtra("type", selectType);
            intent.putExtra("num", operationSelectNum);
            intent.putExtra("total_count", totalNum);
            intent.putExtra("flag", isManyTeam);
            intent.putExtra("selected_dept_num_of_dept_and_member_mixture", deptAndMemberDeptNum);

            if ((SelectType.SINGLE_TEAM_DEPT_PERSON == selectType || SelectType.SINGLE_TEAM_MANY_DEPT == selectType
                    || SelectType.MANY_TEAM_DEPT_PERSON == selectType || SelectType.MANY_TEAM_MANY_DEPT == selectType)
                    && CollectionUtils.isNotEmpty(selectedDeptList)) {
                ArrayList<SingleTeamOrganization> deptArrayList = new ArrayList<>(selectedDeptList.size());
                deptArrayList.addAll(selectedDeptList);
                intent.putParcelableArrayListExtra("selected_dept_list", deptArrayList);
                intent.putParcelableArrayListExtra("all_dept_list", (ArrayList<? extends Parcelable>) allDeptList);
            }
            if (CollectionUtils.isNotEmpty(selectedMemberList)) {
                ArrayList<OrganizationMember> memberArrayList = new ArrayList<>(selectedMemberList.size());
                memberArrayList.addAll(selectedMemberList);
                intent.putParcelableArrayListExtra("selected_member_list", memberArrayList);
            }

            startActivityForResult(intent, SelectedActivity.class, 1);
        }

    }

    /**
     * 全选人员
     */
    private void allSelectPerson() {
        // The helper takes the current flag and the lists and returns the new flag. Any row may
        // change, so both adapters redraw in full.
        allSelectFlag = OrganizationManage.setAllSelectPersonStatus(allSelectFlag, allDeptList, allMemberList, selectedDeptList, selectedMemberList, allSelectIcon);
        manyPersonDepartmentAdapter.notifyDataSetChanged();
        manyMemberAdapter.notifyDataSetChanged();

    }

    /**
     * 全选部门
     */
    private void allSelectDept() {

        // Department-only version: the flag comes back from the helper and the department list
        // redraws in full.
        allSelectFlag = OrganizationManage.setAllSelectDeptStatus(allSelectFlag, allDeptList, selectedDeptList, allSelectIcon);
        manyDepartmentAdapter.notifyDataSetChanged();
    }

    /**
     * 人员和部门
     *
     * @param deptStatus true 只提交部门
     */
    private void setSureSelectDeptAndMember(boolean deptStatus) {
        /*选择的部门个数*/
        ArrayList<SingleTeamOrganization> deptArrayList = new ArrayList<>(selectedDeptList.size());
        // Works on a copy so that removeIf does not change selectedDeptList while forEach iterates
        // over it.
        deptArrayList.addAll(selectedDeptList);
        /*自己和其子集存在,删除子集*/
        selectedDeptList.forEach(dept -> deptArrayList.removeIf(p -> !p.getOrganizationId().equals(dept.getOrganizationId()) && OrganizationManage.dictIndexHasId(p.getDictIndex(), dept.getOrganizationId())));
        if (deptStatus) {
            OrganizationManage.pushDeptData(deptArrayList);
        } else {
            /*选择的部门中选中人员和选择的人员重复移除*/
            deptArrayList.forEach(dept -> selectedMemberList.removeIf(member -> OrganizationManage.dictIndexHasId(member.getDictIndex(), dept.getOrganizationId())));
            if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                /*多团队混合类型*/
                sureManyTeamDeptAndPerson(deptArrayList, selectedMemberList);
            } else {
                OrganizationManage.pushDeptAndMemberData(deptArrayList, selectedMemberList);
            }
        }
    }


    /**
     * Request code 1 is shared by both search screens and the selected list. RESULT_OK (-1) means
     * the selection was edited there: it is applied here when data is present, and the counts are
     * refreshed either way. RESULT_FIRST_USER means confirm was pressed there, so this screen
     * confirms with the returned data and finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*正常搜索*/
        if (resultCode == -1) {
            if (requestCode == 1 && data != null) {
                if (SelectType.SINGLE_TEAM_MANY_PERSON == selectType
                        || SelectType.SINGLE_TEAM_DEPT_PERSON == selectType
                        || SelectType.MANY_TEAM_MANY_PERSON == selectType
                        || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                    /*多人*/
                    searchResultManyPerson(data, false);
                } else if (SelectType.SINGLE_TEAM_MANY_DEPT == selectType
                        || SelectType.MANY_TEAM_MANY_DEPT == selectType) {
                    /*多部门*/
                    searchResultManyDept(data);
                }
            }
            if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                /*设置选中数量*/
                OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + deptAndMemberDeptNum, selectNumView, sure, totalNum);
            } else {
                /*设置选中数量*/
                OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + operationSelectNum, selectNumView, sure, totalNum);

            }
            /*搜索点击了已选,进行确定回调*/
        } else if (resultCode == Activity.RESULT_FIRST_USER && data != null) {
            if (isManyTeam) {
                manyTeamSure(data);
            } else {
                singleTeamSure(data);
            }

        }

    }

    /**
     * Confirms on behalf of a child screen in many-team mode. Mixed types reapply and submit the
     * selection; multi types take the returned list and return it; single types pass the child's
     * result straight through. The activity finishes in every case.
     */
    private void manyTeamSure(Intent data) {
        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            /*混合*/
            searchResultManyPerson(data, true);
        } else if (SelectType.MANY_TEAM_MANY_PERSON == selectType) {
            /*多组织多人*/
            selectedMemberList = data.getParcelableArrayListExtra("selected_member_list");
            sureManyTeamManyPerson();
        } else if (SelectType.MANY_TEAM_MANY_DEPT == selectType) {
            /*多组织多个部门*/
            selectedDeptList = data.getParcelableArrayListExtra("selected_dept_list");
            sureManyTeamManyDept();
        } else if (SelectType.MANY_TEAM_SINGLE_PERSON == selectType
                || SelectType.MANY_TEAM_SINGLE_DEPT == selectType) {
            /*多组织单个人或单个部门*/
            setResult(Activity.RESULT_FIRST_USER, data);
        }
        finish();
    }

    /**
     * 多组织多部门点击确定
     */
    private void sureManyTeamManyDept() {
        /*选择的部门个数*/
        ArrayList<SingleTeamOrganization> deptArrayList = new ArrayList<>(selectedDeptList.size());
        // Same topmost-department filtering as setSureSelectDeptAndMember; the result is then
        // returned along with teamId.
        deptArrayList.addAll(selectedDeptList);
        /*自己和其子集存在,删除子集*/
        selectedDeptList.forEach(dept -> deptArrayList.removeIf(p -> !p.getOrganizationId().equals(dept.getOrganizationId()) && OrganizationManage.dictIndexHasId(p.getDictIndex(), dept.getOrganizationId())));
        Intent intent = new Intent();
        intent.putExtra("teamId", teamId);
        intent.putParcelableArrayListExtra("selected_dept_list", deptArrayList);
        setResult(Activity.RESULT_FIRST_USER, intent);
    }

    /**
     * 多组织多人点击确定
     */
    private void sureManyTeamManyPerson() {
        // Returns the member selection unchanged, together with teamId.
        Intent intent = new Intent();
        intent.putExtra("teamId", teamId);
        intent.putParcelableArrayListExtra("selected_member_list", (ArrayList<? extends Parcelable>) selectedMemberList);
        setResult(Activity.RESULT_FIRST_USER, intent);

    }

    /**
     * 多组织混合选择点击确定
     */
    private void sureManyTeamDeptAndPerson(ArrayList<SingleTeamOrganization> deptArrayList, List<OrganizationMember> memberArrayList) {
        // Returns the filtered departments and the reduced member list from
        // setSureSelectDeptAndMember, together with teamId.
        Intent intent = new Intent();
        intent.putExtra("teamId", teamId);
        intent.putParcelableArrayListExtra("selected_dept_list", deptArrayList);
        intent.putParcelableArrayListExtra("selected_member_list", (ArrayList<? extends Parcelable>) memberArrayList);
        setResult(Activity.RESULT_FIRST_USER, intent);
    }

    /**
     * Single-team counterpart of manyTeamSure. It takes the child's selection and pushes it
     * through OrganizationManage instead of returning it. Single picks arrive as extra "bean". The
     * activity finishes in every case.
     */
    private void singleTeamSure(Intent data) {
        if (SelectType.SINGLE_TEAM_DEPT_PERSON == selectType) {
            /*混合*/
            searchResultManyPerson(data, true);
        } else if (SelectType.SINGLE_TEAM_MANY_PERSON == selectType) {
            /*个人多选*/
            selectedMemberList = data.getParcelableArrayListExtra("selected_member_list");
            OrganizationManage.pushMemberData(selectedMemberList);
        } else if (SelectType.SINGLE_TEAM_MANY_DEPT == selectType) {
            /*部门多选*/
            selectedDeptList = data.getParcelableArrayListExtra("selected_dept_list");
            setSureSelectDeptAndMember(true);
        } else if (SelectType.SINGLE_TEAM_SINGLE_PERSON == selectType) {
            /*单个人*/
            OrganizationMember selectedMemberBean = (OrganizationMember) data.getSerializableExtra("bean");
            OrganizationManage.pushMemberData(selectedMemberBean);
        } else if (SelectType.SINGLE_TEAM_SINGLE_DEPT == selectType) {
            /*单个部门*/
            SingleTeamOrganization selectedDeptBean = (SingleTeamOrganization) data.getSerializableExtra("bean");
            OrganizationManage.pushDeptData(selectedDeptBean);
        }
        finish();
    }

    /**
     * 多人
     *
     * @param dark
     */
    private void searchResultManyPerson(Intent dark, boolean flag) {
        // Replaces the selection with the returned member list. Status 1 is cleared in both flat
        // lists while forbidden status 2 is kept. Each returned member is then matched by keyIndex
        // in allMemberList, marked, and its parent departments recomputed. Every returned member
        // must have a match there, because get() throws NoSuchElementException when none is found.
        selectedMemberList = dark.getParcelableArrayListExtra("selected_member_list");
        allMemberList.forEach(member -> {
            if (member.getSelectStatus() == 1) {
                member.setSelectStatus(0);
            }
        });
        allDeptList.forEach(dept -> {
            if (dept.getSelectStatus() == 1) {
                dept.setSelectStatus(0);
            }
        });
        if (CollectionUtils.isNotEmpty(selectedMemberList)) {
            selectedMemberList.forEach(member -> {
                OrganizationMember organizationMember = allMemberList.stream().filter(p -> member.getKeyIndex().equals(p.getKeyIndex())).findFirst().get();
                organizationMember.setSelectStatus(1);
                /*设置向上所有部门引用的状态*/
                OrganizationManage.setMemberUpAllParentDeptStatus(organizationMember.getDepartmentIdMaster(), allDeptList, allMemberList);
                if (SelectType.SINGLE_TEAM_DEPT_PERSON == selectType || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                    selectedDeptList = allDeptList.stream().filter(p -> p.getSelectStatus() == 1).collect(Collectors.toList());
                }
            });
            // With flag true (confirm pressed in a child screen), mixed types submit right away.
            // This needs at least one returned member; with none, the method only refreshes.
            if (flag && (SelectType.SINGLE_TEAM_DEPT_PERSON == selectType || SelectType.MANY_TEAM_DEPT_PERSON == selectType)) {
                setSureSelectDeptAndMember(false);
                return;
            }
        }
        manyMemberAdapter.notifyDataSetChanged();
        manyPersonDepartmentAdapter.notifyDataSetChanged();
        // The all-select icon follows the new member statuses.
        allSelectFlag = OrganizationManage.setAllSelectStatusOfMember(allMemberList, allSelectIcon);
    }

    /**
     * 多部门
     *
     * @param dark
     */
    private void searchResultManyDept(Intent dark) {
        // Department counterpart: it clears status 1 on all departments, marks each returned
        // department found by keyIndex, and recomputes the all-select flag. Child and parent
        // departments are not recomputed here, and an unmatched keyIndex makes get() throw.
        selectedDeptList = dark.getParcelableArrayListExtra("selected_dept_list");
        allDeptList.forEach(dept -> {
            if (dept.getSelectStatus() == 1) {
                dept.setSelectStatus(0);
            }
        });
        if (CollectionUtils.isNotEmpty(selectedDeptList)) {
            selectedDeptList.forEach(dept -> {
                SingleTeamOrganization singleTeamOrganization = allDeptList.stream().filter(p -> dept.getKeyIndex().equals(p.getKeyIndex())).findFirst().get();
                singleTeamOrganization.setSelectStatus(1);
            });
        }
        manyDepartmentAdapter.notifyDataSetChanged();
        allSelectFlag = OrganizationManage.setAllSelectStatusOfDept(allDeptList, allSelectIcon);
    }

    /**
     * An intent delivered to this running instance carries a selection in the same extras as a
     * search result. It is applied the same way, then the counts are refreshed, without
     * confirming.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (SelectType.SINGLE_TEAM_MANY_PERSON == selectType
                    || SelectType.SINGLE_TEAM_DEPT_PERSON == selectType
                    || SelectType.MANY_TEAM_MANY_PERSON == selectType
                    || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                /*多人*/
                searchResultManyPerson(intent, false);
            } else if (SelectType.SINGLE_TEAM_MANY_DEPT == selectType
                    || SelectType.MANY_TEAM_MANY_DEPT == selectType) {
                /*多部门*/
                searchResultManyDept(intent);
            }
            if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                /*设置选中数量*/
                OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + deptAndMemberDeptNum, selectNumView, sure, totalNum);
            } else {
                /*设置选中数量*/
                OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + operationSelectNum, selectNumView, sure, totalNum);

            }
        }
    }

    /**
     * The hardware back key goes through back() so that many-team callers receive their result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 返回键和回退
     */
    private void back() {
        // Many-team callers get RESULT_OK with no data; single-team launches finish with the
        // default result.
        if (isManyTeam) {
            /*混合团队回去*/
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

}
