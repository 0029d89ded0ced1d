/*
 * Lets the user browse the departments and people beneath one organization, mark them as chosen,
 * and then hand the updated lists back to ManyTeamRelevanceTeamActivity. The full department and
 * member lists come in through the intent. Each level on screen is a deduplicated slice of those
 * lists, and every toggle writes its status back into them so that copies of the same department
 * or person stay in step. A breadcrumb bar records the path walked down, and the selected counts
 * are rebuilt from the full lists after each change. Single-person and single-department modes
 * skip marking and return the tapped item at once.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.adapter.ManyMemberAdapter;
import com.brarerix.common.organization_chart.adapter.SelectedDeptAdapter;
import com.brarerix.common.organization_chart.relevance_team.many_team_relevance_team.ManyTeamRelevanceTeamActivity;
import com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_search.RelevanceTeamDownTeamSearchActivity;
import com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_selected.RelevanceTeamDownTeamSelectedActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * Clicks from every adapter and button come to this one instance; the handlers tell them apart by
 * adapter identity or by view id.
 */
public class RelevanceTeamDownTeamActivity extends BaseMVPActivity<RelevanceTeamDownTeamContract.View, RelevanceTeamDownTeamPresenter> implements
    RelevanceTeamDownTeamContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    
    private Long parentId;//需要查看的人员或部门所在部门的id
    /**
     * The organization now opened; it starts as the one passed in and is replaced when drilling
     * down or jumping back through the breadcrumb.
     */
    private SingleTeamOrganization singleTeamOrganization;
    private int selectType;//选择是人员还是部门
    private boolean allSelectFlag;//全选按钮
    private List<SingleTeamOrganization> currentTeamAllDept = new ArrayList<>();//获取本组织或部门下所有的部门
    private List<OrganizationMember> currentTeamAllMember = new ArrayList<>();//获取本组织或部门下所有的人员
    private ImageView allSelectIcon;
    private RecyclerView deptRecycler;
    private ConstraintLayout allSelectLayout;
    private ConstraintLayout bottomLayout;
    private RecyclerView memberRecycler;
    /**
     * Breadcrumb shown in the top bar: index 0 is a placeholder titled 组织架构 with no id set, index
     * 1 is the starting organization, then each department drilled into.
     */
    private List<SingleTeamOrganization> selectedDeptBarList = new ArrayList<>();
    
    //组织架构集合
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    //人员集合
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    
    /**
     * Departments and members at the level now on screen, each a deduplicated query over
     * allDeptList or allMemberList; the adapters are given these lists, so click positions index
     * into them.
     */
    private List<SingleTeamOrganization> deptList = new ArrayList<>();
    private List<OrganizationMember> memberList = new ArrayList<>();
    /**
     * Current selections, rebuilt from the status-1 entries of the full lists; their sizes drive
     * the counter and they are sent to the selected-items screen.
     */
    private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>();
    private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>();
    private RecyclerView selectedDeptBarRecycler;
    private SelectedDeptAdapter selectedDeptBarAdapter;
    private ManyMemberAdapter memberAdapter;
    private RelevanceTeamDownTeamDeptAdapter downTeamDeptAdapter;
    private RelevanceTeamDownTeamSingleDeptAdapter singleDeptAdapter;
    private NoDoubleClickTextView selectNumView;
    private NoDoubleClickTextView sure;
    /**
     * Id of the organization whose children are shown; sent as "id" to the search screen.
     */
    private Long currentDeptId;
    private NoDoubleClickTextView search;
    private boolean allDeptSelectStatus = false;
    private boolean allMemberSelectStatus = false;
    /**
     * Passed unchanged to refreshRelevanceTeamSelectedNum and to the search screen.
     */
    private int totalNum;
    private boolean isDivisiveTeam;//是否是 多组织展示 拆分的组织

    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_team_down_team;
    }
    
    @Override
    protected String setTopBarTitle() {
        // Only the two department modes get the department title; every other select type,
        // including 0, shows the person title.
        if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT != selectType && SelectType.RELEVANCE_TEAM_MANY_DEPT != selectType) {
            return "选择人员";
        }
        return "选择部门";
    }
    
    @Override
    protected void initData() {
        // Fills the first level from the organization read in getBundle; the adapters used there
        // must already have been built in initView.
        getTeamMemberMsgSuccess(singleTeamOrganization);
    }
    
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 for id and 0 for select_type are the missing-value defaults caught by the check
            // below; divisive_team defaults to true.
            parentId = intent.getLongExtra("id", -1);
            singleTeamOrganization = (SingleTeamOrganization) intent.getSerializableExtra("bean");
            selectType = intent.getIntExtra("select_type", 0);
            allDeptList = intent.getParcelableArrayListExtra("all_dept_list");
            allMemberList = intent.getParcelableArrayListExtra("all_member_list");
            totalNum = intent.getIntExtra("total_count", 0);
            isDivisiveTeam = intent.getBooleanExtra("divisive_team", true);
            
            if (null == singleTeamOrganization || selectType == 0 || parentId == -1) {
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
                return;
            }
            
            //获取本组织或部门下所有的部门
            OrganizationManage.setAllDept(singleTeamOrganization, currentTeamAllDept);
            //获取本组织或部门下所有的人员
            OrganizationManage.setAllDeptDownAllMember(singleTeamOrganization, currentTeamAllMember);
            
            //查询所有已选择的人员
            selectedMemberList = allMemberList.stream().filter(member -> member.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
            // Selections are seeded from status-1 entries and deduplicated, so the counter is
            // right before any click.
            selectedMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, selectedMemberList);
            selectedDeptList = allDeptList.stream().filter(member -> member.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
            selectedDeptList = OrganizationManage.deptLeaveRepetition(selectedDeptList);
        }
    }
    
    /**
     * Pushes the placeholder root and the starting organization onto the breadcrumb, then shows
     * that organization's child departments and members.
     */
    public void getTeamMemberMsgSuccess(final SingleTeamOrganization singleTeamOrganization) {
        SingleTeamOrganization organization = new SingleTeamOrganization();
        organization.setOrganizationName("组织架构");
        selectedDeptBarList.add(organization);
        selectedDeptBarList.add(singleTeamOrganization);
        currentDeptId = singleTeamOrganization.getOrganizationId();
        deptList = OrganizationManage.queryDeptDownDeptByDeptIdAll(singleTeamOrganization, allDeptList);
        deptList = OrganizationManage.deptLeaveRepetition(deptList);
        memberList = OrganizationManage.queryDeptDownMemberByDeptId(currentDeptId, allMemberList);
        memberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, memberList);
        // Only one of the two department adapters is built in initView, chosen by the same
        // select-type test, so this picks the one that exists.
        if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType) {
            singleDeptAdapter.setNewData(deptList);
        } else {
            downTeamDeptAdapter.setNewData(deptList);
        }
        memberAdapter.setNewData(memberList);
    }
    
    @Override
    protected void initView() {
        // The top-bar arrow goes through back(false), like the hardware back key, so the lists are
        // returned uncommitted instead of the screen simply finishing.
        getTopbarView().leftIcon(v -> back(false));
        
        bottomLayout = findViewById(R.id.activity_relevance_team_down_team_bottomLayout);
        selectNumView = findViewById(R.id.activity_relevance_team_down_team_bottomSelectNum);
        sure = findViewById(R.id.activity_relevance_team_down_team_bottomSure);
        search = findViewById(R.id.activity_relevance_team_down_team_search);
        selectedDeptBarRecycler = findViewById(R.id.activity_relevance_team_down_team_showSelectDeptRecycler);
        allSelectIcon = findViewById(R.id.activity_relevance_team_down_team_allSelectLayoutIcon);
        allSelectLayout = findViewById(R.id.activity_relevance_team_down_team_allSelectLayout);
        deptRecycler = findViewById(R.id.activity_relevance_team_down_team_deptRecycler);
        memberRecycler = findViewById(R.id.activity_relevance_team_down_team_personRecycler);
        
        // Single-pick modes return on the first tap, so the count and confirm bar and the
        // select-all row are hidden.
        if (SelectType.RELEVANCE_TEAM_SINGLE_PERSON == selectType || SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType) {
            bottomLayout.setVisibility(View.GONE);
            allSelectLayout.setVisibility(View.GONE);
        }
        
        // Shows the counts taken in getBundle before any tap.
        OrganizationManage.refreshRelevanceTeamSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(),
            selectNumView, sure, totalNum);
        //显示已选择部门RecyclerView
        BaseUtils.initRecyclerView(getContext(), selectedDeptBarRecycler, LinearLayoutManager.HORIZONTAL);
        //对组织展示  部门
        BaseUtils.initRecyclerView(getContext(), deptRecycler);
        //对组织展示  人员
        BaseUtils.initRecyclerView(getContext(), memberRecycler);
        //选择部门适配器
        selectedDeptBarAdapter = new SelectedDeptAdapter(R.layout.item_selected_dept_bar, selectedDeptBarList);
        selectedDeptBarRecycler.setAdapter(selectedDeptBarAdapter);
        // Single-department mode uses its own row layout. The adapter not built stays null, and
        // adapter.equals(null) in the click handlers is false, so the branches for the missing
        // adapter are skipped.
        if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType) {
            singleDeptAdapter = new RelevanceTeamDownTeamSingleDeptAdapter(R.layout.item_relevance_team_down_team_single_dept, deptList, selectType);
            deptRecycler.setAdapter(singleDeptAdapter);
            singleDeptAdapter.setOnItemClickListener(this);
            singleDeptAdapter.setOnItemChildClickListener(this);
        } else {
            downTeamDeptAdapter = new RelevanceTeamDownTeamDeptAdapter(R.layout.item_relevance_team_down_team_dept, deptList, selectType);
            deptRecycler.setAdapter(downTeamDeptAdapter);
            downTeamDeptAdapter.setOnItemClickListener(this);
            downTeamDeptAdapter.setOnItemChildClickListener(this);
        }
        memberAdapter = new ManyMemberAdapter(R.layout.item_many_member, memberList, selectType);
        memberRecycler.setAdapter(memberAdapter);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts back so the current full lists go to ManyTeamRelevanceTeamActivity rather
        // than the screen just closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
    /**
     * 点击部门上的右箭头
     * */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // With either department adapter, the arrow drills into the tapped row: that row becomes
        // the opened organization, is appended to the breadcrumb, and its children replace the
        // lists. Example: breadcrumb [组织架构, A] and a tap on child B gives [组织架构, A, B].
        if (adapter.equals(downTeamDeptAdapter) &&
            view.getId() == R.id.item_relevance_team_down_team_dept_next) {
            singleTeamOrganization = deptList.get(position);
            selectedDeptBarList.add(singleTeamOrganization);
            selectedDeptBarAdapter.setNewData(selectedDeptBarList);
            refreshDeptAndMember(singleTeamOrganization);
            return;
        }
        if (adapter.equals(singleDeptAdapter) &&
            view.getId() == R.id.item_relevance_team_down_team_single_dept_next) {
            singleTeamOrganization = deptList.get(position);
            selectedDeptBarList.add(singleTeamOrganization);
            selectedDeptBarAdapter.setNewData(selectedDeptBarList);
            refreshDeptAndMember(singleTeamOrganization);
            return;
        }
    }
    
    /**
     * 条目点击事件
     * 点击已选部门  某个部门字段
     * 点击部门
     * 点击人员
     * */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(selectedDeptBarAdapter)) {
            // Tapping the last crumb does nothing because that level is already shown; tapping the
            // placeholder at 0 leaves the screen.
            if (position == selectedDeptBarList.size() - 1) {
                return;
            }
            if (position == 0) {
                back(false);
                return;
            }
            // Keeps crumbs 0 through position. Example: [组织架构, A, B, C] and a tap at position 1
            // gives [组织架构, A], and A's children are loaded.
            selectedDeptBarList = selectedDeptBarList.subList(0, position + 1);
            selectedDeptBarAdapter.setNewData(selectedDeptBarList);
            singleTeamOrganization = selectedDeptBarList.get(position);
            refreshDeptAndMember(singleTeamOrganization);
        } else if (adapter.equals(memberAdapter)) {
            OrganizationMember member = memberList.get(position);
            
            // In single-person mode the tapped member is returned straight away with flag true,
            // and the selection lists are not touched.
            if (SelectType.RELEVANCE_TEAM_SINGLE_PERSON == selectType) {
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) member);
                intent.putExtra("flag", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent, ManyTeamRelevanceTeamActivity.class);
                return;
            }
            //查看关联人员
            //查看时不可以做操作
            int selectStatus = member.getSelectStatus();
            // Status 2 marks an entry that can only be viewed, so the tap is ignored.
            if (2 == selectStatus) {
                return;
            }
            
            // Unselecting first clears select-all. The member is then removed by keyIndex, which
            // drops every entry sharing that key.
            if (1 == selectStatus) { //点击前已选中  则取消
                cancelAllSelect();
                member.setSelectStatus(0);
                selectedMemberList.removeIf(selected -> selected.getKeyIndex().equals(member.getKeyIndex()));
            } else { //点击前未选中 则选中 并加入已选集合
                member.setSelectStatus(1);
                selectedMemberList.add(member);
            }
            // Copies the new status to the matching entries in allMemberList so the same person
            // shown elsewhere agrees.
            OrganizationManage.changeAllEqualMemberStatus(isDivisiveTeam, member, allMemberList);
            memberAdapter.notifyItemChanged(position);
            OrganizationManage.refreshRelevanceTeamSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(),
                selectNumView, sure, totalNum);
        } else if (adapter.equals(downTeamDeptAdapter)) {
            // A multi-department tap toggles the department and cascades the new status up to its
            // ancestors (only when unselecting), down to its child departments and to every member
            // beneath it. Both selected lists are then rebuilt from the full lists.
            SingleTeamOrganization dept = deptList.get(position);
            //选择部门
            int selectStatus = dept.getSelectStatus();
            if (2 == selectStatus) {
                return;
            }
            //被点击时 需要操作的id
            Long deptId = dept.getOrganizationId();
            int checkStatus;
            if (1 == selectStatus) { //点击前已选中  则取消
                cancelAllSelect();
                //更新此部门的父节点全部状态
                OrganizationManage.upCancel(dept.getDictIndex(), allDeptList);
                checkStatus = 0;
            } else { //点击前未选中 则选中 并加入已选集合
                checkStatus = 1;
            }
            //更新此部门的所有子节点全部状态
            OrganizationManage.downCancelOrChecked(deptId, checkStatus, allDeptList);
            
            
            // Gathers this department's subtree so each department in it can be synced across
            // every copy in allDeptList.
            List<SingleTeamOrganization> allDown = new ArrayList<>();
            OrganizationManage.setAllDept(dept, allDown);
            //设置此部门的所有子节点部门状态
            OrganizationManage.setDeptDownAllChildDeptStatus(deptId, allDeptList, selectStatus);
            //同步总表中相同部门的状态
            allDown.forEach(d -> OrganizationManage.changeAllEqualDeptStatus(d, allDeptList));
            
            //更新人员状态
            List<OrganizationMember> deptDownAllMember = new ArrayList<>();
            // Members anywhere under the department get checkStatus, are deduplicated, and each is
            // then synced into allMemberList.
            OrganizationManage.setAllDeptDownAllMember(dept, deptDownAllMember);
            //子节点中的全部人员状态都修改
            OrganizationManage.setAllMemberStatus(deptDownAllMember, checkStatus);

            deptDownAllMember = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, deptDownAllMember);
            //更新总表中的人员状态
            deptDownAllMember.forEach(mem ->
                OrganizationManage.changeAllEqualMemberStatus(isDivisiveTeam, mem, allMemberList)
            );
            
            //更新视图
            downTeamDeptAdapter.notifyDataSetChanged();
            
            // Recounts from allMemberList rather than patching selectedMemberList, because the
            // cascade may have changed many members at once.
            selectedMemberList = allMemberList.stream()
                .filter(selected -> selected.getSelectStatus() == 1)
                .collect(Collectors.toCollection(ArrayList::new));

            selectedMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, selectedMemberList);
            
            // Departments are counted only in the two modes that select departments; in other
            // modes selectedDeptList keeps its earlier value.
            if (SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType || SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType) {
                selectedDeptList = allDeptList.stream()
                    .filter(selected -> selected.getSelectStatus() == 1)
                    .collect(Collectors.toCollection(ArrayList::new));
            }
            OrganizationManage.refreshRelevanceTeamSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(),
                selectNumView, sure, totalNum);
        }
        
        // A separate if, outside the chain above: in single-department mode a row tap returns that
        // department at once with flag true.
        if (adapter.equals(singleDeptAdapter)) {
            SingleTeamOrganization dept = deptList.get(position);
            if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType) {
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) dept);
                intent.putExtra("flag", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent, ManyTeamRelevanceTeamActivity.class);
                return;
            }
        }
    }
    
    /**
     * Returns the full lists with CLEAR_TOP and SINGLE_TOP, so an existing
     * ManyTeamRelevanceTeamActivity in the task is brought forward and the activities above it are
     * closed. The flag is true only when called from the confirm button.
     */
    private void back(boolean isCommit) {
        Intent intent = new Intent();
        intent.putExtra("all_member_list", allMemberList);
        intent.putExtra("all_dept_list", allDeptList);
        intent.putExtra("flag", isCommit);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent, ManyTeamRelevanceTeamActivity.class);
    }
    
    /**
     * Same list reload as getTeamMemberMsgSuccess but without touching the breadcrumb, which the
     * callers update themselves.
     */
    private void refreshDeptAndMember(SingleTeamOrganization singleTeamOrganization) {
        currentDeptId = singleTeamOrganization.getOrganizationId();
        deptList = OrganizationManage.queryDeptDownDeptByDeptIdAll(singleTeamOrganization, allDeptList);
        deptList = OrganizationManage.deptLeaveRepetition(deptList);
        memberList = OrganizationManage.queryDeptDownMemberByDeptId(currentDeptId, allMemberList);
        memberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, memberList);
        if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType) {
            singleDeptAdapter.setNewData(deptList);
        } else {
            downTeamDeptAdapter.setNewData(deptList);
        }
        memberAdapter.setNewData(memberList);
    }
    
    /**
     * 页面返回带回的选择数据
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 1 with RESULT_OK and non-null data. All four lists are
        // replaced by the returned ones, and in the department modes selectedDeptList is then
        // rebuilt from allDeptList.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            allMemberList = data.getParcelableArrayListExtra("all_member_list");
            allDeptList = data.getParcelableArrayListExtra("all_dept_list");
            selectedDeptList = data.getParcelableArrayListExtra("selected_dept_list");
            selectedMemberList = data.getParcelableArrayListExtra("selected_member_list");
            if (SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType || SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType) {
                selectedDeptList = allDeptList.stream()
                    .filter(selected -> selected.getSelectStatus() == 1)
                    .collect(Collectors.toCollection(ArrayList::new));
            }
            OrganizationManage.refreshRelevanceTeamSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(),
                selectNumView, sure, totalNum);
        }
    }
    
    @Override
    protected void initListener() {
        // The department adapters got their listeners in initView, since which one exists depends
        // on the select type.
        selectedDeptBarAdapter.setOnItemClickListener(this);
        memberAdapter.setOnItemClickListener(this);
        sure.setOnClickListener(this);
        search.setOnClickListener(this);
        selectNumView.setOnClickListener(this);
        allSelectIcon.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == allSelectIcon.getId()) {
            //全选
            setAllSelect(allSelectFlag ? 0 : 1);
            allSelectFlag = !allSelectFlag;
        } else if (vId == sure.getId()) {
            back(true);
        } else if (vId == selectNumView.getId()) {
            // Opens the selected-items screen with both selected lists, both full lists, the mode
            // and the divisive flag.
            Intent intent = new Intent();
            intent.putExtra("select_type", selectType);
            intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
            intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
            intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
            intent.putParcelableArrayListExtra("all_member_list", allMemberList);
            intent.putExtra("divisive_team", isDivisiveTeam);
            startActivity(intent, RelevanceTeamDownTeamSelectedActivity.class);
        } else if (vId == search.getId()) {
            
            // Search works on the current level: it receives that level's id, both full lists, the
            // mode, the total and the divisive flag.
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("all_member_list", allMemberList);
            intent.putExtra("id", currentDeptId);
            intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
            intent.putExtra("select_type", selectType);
            intent.putExtra("total_count", totalNum);
            intent.putExtra("divisive_team", isDivisiveTeam);
            startActivity(intent, RelevanceTeamDownTeamSearchActivity.class);
        }
    }
    
    //全选 or 取消全选
    private void setAllSelect(int flag) {
        // Select-all covers currentTeamAllDept and currentTeamAllMember, the whole tree under the
        // starting organization from getBundle, not only the level now shown. Each entry is set
        // and then matched by organizationId or userId in the full lists, so every copy changes
        // too.
        currentTeamAllDept.forEach(dept -> {
            dept.setSelectStatus(flag);
            allDeptList.forEach(d -> {
                if (dept.getOrganizationId().equals(d.getOrganizationId())) {
                    d.setSelectStatus(flag);
                }
            });
        });
        
        if (CollectionUtils.isNotEmpty(currentTeamAllMember)) {
            currentTeamAllMember.forEach(member -> {
                member.setSelectStatus(flag);
                allMemberList.forEach(mem -> {
                    if (member.getUserId().equals(mem.getUserId())) {
                        mem.setSelectStatus(flag);
                    }
                });
            });
        }
        // The starting organization's own entry, found by parentId, also follows the flag.
        allDeptList.forEach(dept -> {
            if (dept.getOrganizationId().equals(parentId)) {
                dept.setSelectStatus(flag);
            }
        });
        allSelectIcon.setImageLevel(flag);
        // Both selected lists are rebuilt from the full lists, with departments counted only in
        // the department modes, the same way as after a single tap.
        selectedMemberList = allMemberList.stream()
            .filter(selected -> selected.getSelectStatus() == 1)
            .collect(Collectors.toCollection(ArrayList::new));
        selectedMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, selectedMemberList);
        if (SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType || SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType) {
            selectedDeptList = allDeptList.stream()
                .filter(selected -> selected.getSelectStatus() == 1)
                .collect(Collectors.toCollection(ArrayList::new));
        }
        // Refreshes both visible lists after the status changes.
        downTeamDeptAdapter.notifyDataSetChanged();
        memberAdapter.notifyDataSetChanged();
        OrganizationManage.refreshRelevanceTeamSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(),
            selectNumView, sure, totalNum);
    }
    
    //取消全选
    private void cancelAllSelect() {
        // Runs only while select-all is on. It clears the flag, the icon and the starting
        // organization's own status, and leaves every other entry as it is, since unselecting one
        // item means the whole tree is no longer all chosen.
        if (allSelectFlag) {
            allSelectFlag = false;
            allSelectIcon.setImageLevel(0);
            allDeptList.forEach(dept -> {
                if (dept.getOrganizationId().equals(parentId)) {
                    dept.setSelectStatus(0);
                }
            });
        }
    }
}
