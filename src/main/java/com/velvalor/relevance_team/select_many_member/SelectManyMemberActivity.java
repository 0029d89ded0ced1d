/*
 * Lets the user pick several members from teams, their superior units and their cooperation units,
 * all loaded over HTTP in initData. The loaded organizations are flattened into allDeptList and
 * allMemberList. Every click changes the select status (select, selected, forbid) on those shared
 * objects, and refreshSelectNum turns the statuses into currentSelectMemberList and the bottom
 * counters. The breadcrumb deptBarList and currentDeptId decide which level is shown;
 * currentDeptId 0 is the root list of first-level units, which shows no members. The search and
 * selected screens get this state through OrganizationSingleTon and hand it back through
 * onActivityResult or onNewIntent, and confirming passes the selection to
 * OrganizationManage.pushMemberData before finishing.
 */
package com.velvalor.relevance_team.select_many_member;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.velvalor.HttpUtils;
import com.velvalor.JoinType;
import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.velvalor.adapter.DeptBarAdapter;
import com.velvalor.adapter.SelectManyMemberAdapter;
import com.velvalor.search.many_member_search.ManyMemberSearchActivity;
import com.velvalor.selected.many_team_selected_member.ManyTeamSelectedMemberActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * @description 关联团队的多选人员
 */
public class SelectManyMemberActivity extends BaseMVPActivity<SelectManyMemberContract.View, SelectManyMemberPresenter> implements SelectManyMemberContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private boolean isDivisiveTeam;//是否是分散团队
    private int isMailbox;//是否是邮箱-选择人员  0-不是 1-是
    private boolean allSelectStatusFlag = false;//全选按钮的状态 false-普通 true-当前部门下所有的人
    /**
     * Denominator of the bottom counter; when the intent leaves it at 0, initData replaces it with
     * the deduplicated member count.
     */
    private int totalNum;//总人数
    private ConstraintLayout allSelectLayout;
    //已选组织架构
    private List<SingleTeamOrganization> deptBarList = new ArrayList<>();

    //部门列表数据
    private List<SingleTeamOrganization> deptAdapterList = new ArrayList<>();
    /**
     * Members shown for the current department; refreshAdapter empties it whenever the root level
     * is shown.
     */
    private List<OrganizationMember> memberAdapterList = new ArrayList<>();
    /**
     * Set on entering a department through jumpToJunior or a breadcrumb, and not reset on
     * returning to the root; clickAllSelect and backRefreshList read it.
     */
    private SingleTeamOrganization currentOrganization;//当前部门
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();//所有部门列表
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();//所有人员列表
    /**
     * Rebuilt from member statuses by refreshSelectNum(true), edited directly by clickMember, and
     * replaced by the singleton copy after returning from other screens.
     */
    private ArrayList<OrganizationMember> currentSelectMemberList = new ArrayList<>();//当前选择的成员列表
    /**
     * Filled from the intent; getStringArrayListExtra gives null when the extra is absent, and
     * setSelectedMemberKeyIndexList checks emptiness with CollectionUtils, which accepts null.
     */
    private ArrayList<String> selectedMemberKeyIndexList = new ArrayList<>();//已经选择的人员列表
    /**
     * Holds user ids as strings, compared against String.valueOf of each member's user id.
     */
    private ArrayList<String> forbidSelectedUserIdList = new ArrayList<>();//禁止选择的成员列表
    private Long currentDeptId = 0L;//当前部门ID，0为已选部门的顶级部门
    private ImageView allSelectIcon;
    private NoDoubleClickTextView search;//搜索
    private NoDoubleClickTextView selectNum, sure;//已选几人,确定
    //adapter
    private DeptBarAdapter deptBarAdapter;
    private SelectManyMemberToDeptAdapter deptAdapter;
    private SelectManyMemberAdapter memberAdapter;

    /**
     * Shared with the search and selected screens to pass the full lists without putting them in
     * an Intent.
     */
    private OrganizationSingleTon mOrganizationSingleTon;

    public SelectManyMemberActivity() {
        mOrganizationSingleTon = OrganizationSingleTon.getInstance();
    }

    /**
     * 获取Bundle数据
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            isDivisiveTeam = intent.getBooleanExtra("divisive_team", false);
            totalNum = intent.getIntExtra("total_count", 0);
            // Value 1 turns on the email filter in initData; any other value leaves members
            // unfiltered.
            isMailbox = intent.getIntExtra("type", 0); // 0 不是邮箱 1 是邮箱

            // Replaces the empty list the field started with, so after this the field may be null.
            selectedMemberKeyIndexList = intent.getStringArrayListExtra("selected_member_list");//所有已经选择的成员
            forbidSelectedUserIdList = intent.getStringArrayListExtra("forbid_select");//禁止选择的成员列表
        }
    }

    //设置布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_team_select_many_member;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.select_member);
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.include_search);
        allSelectLayout = findViewById(R.id.activity_many_team_relevance_team_select_many_member_allSelectLayout);
        allSelectIcon = findViewById(R.id.activity_many_team_relevance_team_select_many_member_allSelectLayoutIcon);
        RecyclerView deptBarRecyclerView = findViewById(R.id.activity_many_team_relevance_team_deptBarRecyclerView);
        RecyclerView deptRecyclerView = findViewById(R.id.activity_many_team_relevance_team_deptRecyclerView);
        RecyclerView memberRecyclerView = findViewById(R.id.activity_many_team_relevance_team_memberRecyclerView);
        selectNum = findViewById(R.id.activity_many_team_relevance_team_bottomSelectNum);
        sure = findViewById(R.id.activity_many_team_relevance_team_bottomSure);
        //初始化已选的部门水平列表
        BaseUtils.initRecyclerView(getContext(),deptBarRecyclerView, LinearLayoutManager.HORIZONTAL);
        // The adapter starts on deptBarList; showSelectedDept later swaps in a subList, so
        // refreshAdapter hands the current list over again with setNewData.
        deptBarRecyclerView.setAdapter(deptBarAdapter = new DeptBarAdapter(R.layout.item_selected_dept_bar,deptBarList));
        //初始化部门列表
        BaseUtils.initRecyclerView(getContext(),deptRecyclerView);
        // A multi-type adapter; regroupAdapterData sets each row's item type to dept, superior or
        // cooperation before adding it.
        deptRecyclerView.setAdapter(deptAdapter = new SelectManyMemberToDeptAdapter(deptAdapterList));
        //初始化成员列表
        BaseUtils.initRecyclerView(getContext(),memberRecyclerView);
        memberRecyclerView.setAdapter(memberAdapter = new SelectManyMemberAdapter(R.layout.item_single_select_many_member,memberAdapterList));

    }

    @Override
    protected void initData() {
        // The callback gets one inner list of OrganizationBean per team: type 0 is the team
        // itself, type 1 a superior unit, type 2 a cooperation unit. The whole load runs only once
        // the data arrives, so nothing is shown before then.
        HttpUtils.getRelevanceTeamOfMember(this, getNetTag(), dataList -> {
            if (CollectionUtils.isEmpty(dataList)) {
                return;
            }
            // Resets the breadcrumb to the single root entry before the lists are rebuilt.
            addDeptBarData();
            for (List<OrganizationBean> data : dataList) {
                // Starts as an empty placeholder, so superior or cooperation beans that come
                // before the type 0 bean in the same inner list get that placeholder's team id as
                // their relation.
                SingleTeamOrganization teamOrganization = new SingleTeamOrganization();
                List<SingleTeamOrganization> allSuperiorList = new ArrayList<>();
                List<SingleTeamOrganization> allCooperationList = new ArrayList<>();
                for (OrganizationBean organizationBean : data) {
                    if (organizationBean.getType() == 0) {
                        //组装顶级部门和人员数据
                        teamOrganization = OrganizationManage.setDepartmentAndPersonData(organizationBean.getId(), organizationBean.getName(), "0", organizationBean);
                        teamOrganization.setTeamName(organizationBean.getName());
                        // An empty id leaves the team id null; otherwise the string is parsed as a
                        // long.
                        teamOrganization.setTeamId(TextUtils.isEmpty(organizationBean.getId()) ? null : Long.valueOf(Long.parseLong(organizationBean.getId())));
                        teamOrganization.setTeamLogo(organizationBean.getAvatar());
                    } else if (organizationBean.getType() == 1) {
                        SingleTeamOrganization superior = OrganizationManage.setDepartmentAndPersonData(organizationBean.getId(), organizationBean.getName(), "0", organizationBean);
                        //设置上级单位所属ID
                        superior.setRelation(teamOrganization.getTeamId());
                        allSuperiorList.add(superior);
                    } else if (organizationBean.getType() == 2) {
                        SingleTeamOrganization cooperation = OrganizationManage.setDepartmentAndPersonData(organizationBean.getId(), organizationBean.getName(), "0", organizationBean);
                        //设置协作单位所属ID
                        cooperation.setRelation(teamOrganization.getTeamId());
                        allCooperationList.add(cooperation);
                    }
                }
                //所有部门列表
                allDeptList.add(teamOrganization);
                // The team goes in first, then its superior units and its cooperation units, and
                // each is also passed to setAllDeptAndAllMember together with the shared flat
                // lists.
                OrganizationManage.setAllDeptAndAllMember(teamOrganization, allDeptList, allMemberList);
                if (CollectionUtils.isNotEmpty(allSuperiorList)) {
                    allDeptList.addAll(allSuperiorList);
                    allSuperiorList.forEach(t -> OrganizationManage.setAllDeptAndAllMember(t, allDeptList, allMemberList));
                }
                if (CollectionUtils.isNotEmpty(allCooperationList)) {
                    allDeptList.addAll(allCooperationList);
                    allCooperationList.forEach(t -> OrganizationManage.setAllDeptAndAllMember(t, allDeptList, allMemberList));
                }
            }
            // Forbidden ids are applied after the preselection, so a member in both lists ends
            // with forbid status.
            setSelectedMemberKeyIndexList();
            setForbidSelectedUserIdList();
            //重组部门和人员列表
            regroupAdapterData(allDeptList);
            // In mailbox mode, members without an email are dropped. Each department's sum is then
            // recounted as the number of remaining members whose key index lists that
            // department's id.
            if (1 == isMailbox){
                allMemberList.removeIf(user -> {
                    if (TextUtils.isEmpty(user.getUserEmail())){
                        return true;
                    }
                    return false;
                });
                // The selection is filtered the same way, so a preselected member without an email
                // is not counted.
                currentSelectMemberList.removeIf(user -> TextUtils.isEmpty(user.getUserEmail()));

                allDeptList.forEach(t -> {
                    t.setSum(0);
                    int count = (int)allMemberList.stream().filter(user -> OrganizationManage.dictIndexHasId(user.getKeyIndex(), t.getOrganizationId())).count();
                    t.setSum(count);
                });
            }
            // Only used to work out the default total; allMemberList itself keeps every entry.
            ArrayList<OrganizationMember> members = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, allMemberList);
            if (totalNum == 0){
                totalNum = members.size();
            }
            // Passes false because currentSelectMemberList was already built from the preselected
            // key indexes and needs no rescan of statuses.
            refreshSelectNum(false);
        });
    }

    //初始化监听
    @Override
    protected void initListener() {
        //选择全部
        allSelectIcon.setOnClickListener(this);
        //搜索
        search.setOnClickListener(this);
        //已选
        selectNum.setOnClickListener(this);
        //确定
        sure.setOnClickListener(this);
        //已选部门列表
        deptBarAdapter.setOnItemClickListener(this);
        //下级以及成员列表
        deptAdapter.setOnItemClickListener(this);
        //下级按钮
        deptAdapter.setOnItemChildClickListener(this);
        //成员列表
        memberAdapter.setOnItemClickListener(this);
    }

    /**
     * 点击事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Compares the clicked view's id with each bound view's id to pick the action.
        int id = v.getId();
        if (allSelectIcon.getId() == id) {
            //全选
            clickAllSelect();
        } else if (search.getId() == id) {
            //搜索
            jumpToSearch();
        } else if (selectNum.getId() == id) {
            //已选
            jumpToSelected();
        } else if (sure.getId() == id) {
            //确定
            sure();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The next arrow on any of the three row kinds opens that row's children instead of
        // toggling it.
        if (id == R.id.item_relevance_team_dept_next || id == R.id.item_relevance_team_superior_next
                || id == R.id.item_relevance_team_cooperation_next) {
            jumpToJunior(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Checks which of the three adapters raised the click.
        if (adapter.equals(deptBarAdapter)) {
            //显示部门数据，顶级部门单独处理
            showSelectedDept(position);
        } else if (adapter.equals(deptAdapter)) {
            //点击一级部门和二级部门
            clickDept(position);
        } else if (adapter.equals(memberAdapter)) {
            //成员列表
            clickMember(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result leaves the state unchanged.
        if (-1 == resultCode) {
            switch (requestCode) {
                // Request code 1 is the search screen started by jumpToSearch.
                case 1:
                    if (data != null) {
                        // A true flag means the user confirmed on the search screen, so the
                        // selection it returned is pushed at once without redrawing this screen.
                        boolean flag = data.getBooleanExtra("flag", false);
                        currentSelectMemberList = mOrganizationSingleTon.getCommonCurrentSelectMemberList();
                        if (flag) {
                            sure();
                        } else {
                        // Passes true because the search screen returns its lists through the
                        // singleton.
                        backRefreshList(true, data);
                    }
                }
                break;
            default:
                break;
        }
    }
}

    @Override
    protected void onNewIntent(Intent intent) {
super.onNewIntent(intent);
        if ( intent != null ) {
// Source code 1 means the lists come back through the singleton; any other value means they come
// as parcelable extras in the intent.
int sourceCode = intent.getIntExtra("source_code", 0);
        if ( sourceCode == 1 ) {
currentSelectMemberList = mOrganizationSingleTon.getCommonCurrentSelectMemberList();
        } else {
currentSelectMemberList = intent.getParcelableArrayListExtra("selected_member_list");
        }
        // The same source decides where backRefreshList reads the full member and department
        // lists.
        backRefreshList( sourceCode == 1, intent );
        }
        }

    /**
     * 设置已经选择的成员列表
     */
    private void setSelectedMemberKeyIndexList() {
        // Each key index is checked against every member. An exact key match becomes selected and
        // is added to the selection. In a team that is not divisive, another entry with the same
        // user id but a different key index becomes forbid. Example: key "A" whose derived user id
        // is 7, with members A (user 7) and B (user 7): A is selected and B is forbidden.
        if (CollectionUtils.isNotEmpty(selectedMemberKeyIndexList)) {
            selectedMemberKeyIndexList.forEach(keyIndex -> allMemberList.forEach(member -> {
                if (TextUtils.equals(keyIndex, member.getKeyIndex())) {
                    member.setSelectStatus(SelectStatus.SELECTED.getCode());
                    currentSelectMemberList.add(member);
                }
                if (!isDivisiveTeam) {
                    if (!TextUtils.equals(keyIndex, member.getKeyIndex())
                            && OrganizationManage.getUserId(keyIndex).equals(member.getUserId())) {
                        member.setSelectStatus(SelectStatus.FORBID.getCode());
                    }
                }
            }));
            // Passes the selection through memberLeaveRepetition with the team mode, since an
            // entry may have been added more than once.
            currentSelectMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, currentSelectMemberList);
        }
    }

    /**
     * 设置禁选人员
     */
    private void setForbidSelectedUserIdList() {
        // Marks every member whose user id, as a string, is in the forbid list; forbid members are
        // skipped by every click handler.
        if (CollectionUtils.isNotEmpty(forbidSelectedUserIdList)) {
            forbidSelectedUserIdList.forEach(userId -> allMemberList.forEach(member -> {
                if (TextUtils.equals(userId, String.valueOf(member.getUserId()))) {
                    member.setSelectStatus(SelectStatus.FORBID.getCode());
                }
            }));
        }
    }

    /**
     * 先添加已选的顶级部门
     */
    private void addDeptBarData() {
        // Places the root crumb with id 0, which matches the currentDeptId value used for the root
        // level.
        if (CollectionUtils.isNotEmpty(deptBarList)) {
            deptBarList.clear();
        }
        SingleTeamOrganization dept = new SingleTeamOrganization();
        dept.setOrganizationName(getString(R.string.organization_chart));
        dept.setOrganizationId(0L);
        deptBarList.add(dept);
    }

    /**
     * 重组列表数据
     *
     * @param allDeptList 所有部门列表
     */
    private void regroupAdapterData(ArrayList<SingleTeamOrganization> allDeptList) {
        // Rebuilds the root list: only entries whose getLeave is 1 are shown, split by classify
        // into departments, superior units and synergy units.
        if (CollectionUtils.isNotEmpty(deptAdapterList)) {
            deptAdapterList.clear();
        }

        //筛选层级为1的部门
        Map<Integer, List<SingleTeamOrganization>> map = allDeptList.stream().collect(Collectors.groupingBy(SingleTeamOrganization::getLeave));
        List<SingleTeamOrganization> allLeave = map.get(1);
        // Returns early with the list cleared when there are no level 1 entries or no department
        // entries; refreshAdapter is not reached in either case.
        if (CollectionUtils.isEmpty(allLeave)) {
            return;
        }
        //根据所属单位分部门
        Map<Integer, List<SingleTeamOrganization>> deptMap = allLeave.stream().collect(Collectors.groupingBy(SingleTeamOrganization::getClassify));
        List<SingleTeamOrganization> deptDataList = deptMap.get(JoinType.DEPT);
        List<SingleTeamOrganization> superiorList = deptMap.get(JoinType.SUPERIOR);
        List<SingleTeamOrganization> synergyList = deptMap.get(JoinType.SYNERGY);
        if (CollectionUtils.isEmpty(deptDataList)) {
            return;
        }
        // Each department is followed by its superior units and then its cooperation units,
        // matched when relation equals the department's id. The item type marks each row's kind.
        deptDataList.forEach(dept -> {
            dept.setItemType(SelectManyMemberToDeptAdapter.TYPE_DEPT);
            deptAdapterList.add(dept);
            if (CollectionUtils.isNotEmpty(superiorList)) {
                superiorList.forEach(superior -> {
                    // The relation is compared with equals on the Long, so the types must match
                    // for the unit to be shown.
                    if (superior.getRelation().equals(dept.getOrganizationId())) {
                        superior.setItemType(SelectManyMemberToDeptAdapter.TYPE_SUPERIOR);
                        deptAdapterList.add(superior);
                    }
                });
            }
            if (CollectionUtils.isNotEmpty(synergyList)) {
                synergyList.forEach(cooperation -> {
                    if (cooperation.getRelation().equals(dept.getOrganizationId())) {
                        cooperation.setItemType(SelectManyMemberToDeptAdapter.TYPE_COOPERATION);
                        deptAdapterList.add(cooperation);
                    }
                });
            }
        });
        // Pushes the rebuilt root list and, since currentDeptId is 0 at the root, clears the
        // member list and hides the select-all bar.
        refreshAdapter();
    }

    /**
     * 跳转到下级
     *
     * @param position
     */
    private void jumpToJunior(int position) {
        // Pushes the chosen row onto the breadcrumb and loads that row's children and members.
        currentOrganization = deptAdapterList.get(position);
        deptBarList.add(currentOrganization);
        getDeptAndMemberData(currentOrganization);
    }

    /**
     * 显示已选的部门
     * <p>
     * 如果是最后一个，不需要刷新
     *
     * @param position
     */
    private void showSelectedDept(int position) {
        // The last crumb is the level already shown, so tapping it does nothing.
        if (position == deptBarList.size() - 1) {
            return;
        }
        //点击的是0角标，就是已选的根目录
        if (position == 0) {
            // Truncates to the root crumb and rebuilds the root list. subList gives a view of the
            // old list, which then becomes the breadcrumb.
            deptBarList = deptBarList.subList(0, 1);
            SingleTeamOrganization dept = deptBarList.get(position);
            currentDeptId = dept.getOrganizationId();
            regroupAdapterData(allDeptList);
        } else {
            // Keeps the crumbs up to the tapped one. Example: crumbs [root, A, B] with position 1
            // become [root, A], and A's contents are loaded.
            deptBarList = deptBarList.subList(0, position + 1);
            currentOrganization = deptBarList.get(position);
            getDeptAndMemberData(currentOrganization);
        }
    }

    /**
     * 点击部门
     *
     * @param position
     */
    private void clickDept(int position) {
        // A forbidden department ignores the click. Otherwise the row toggles: unselected becomes
        // selected, and selected becomes unselected, which also clears the select-all flag.
        SingleTeamOrganization dept = deptAdapterList.get(position);
        int deptSelectStatus = dept.getSelectStatus();
        if (SelectStatus.FORBID.getCode() == deptSelectStatus) {
            return;
        }
        //未选择->选中，此时全选未选中，选中的部门状态改变，重新刷新allDeptList
        int status = SelectStatus.SELECTED.getCode();
        if (SelectStatus.SELECTED.getCode() == deptSelectStatus) {
            //选中->取消，此时全选未选中，选中的部门状态改变，重新刷新allDeptList
            status = SelectStatus.SELECT.getCode();
            cancelAllSelect();
        }
        // Gives the new status to downCancelOrChecked with the department id over allDeptList,
        // then changeDeptDownAllStatus applies it to the members under the department.
        OrganizationManage.downCancelOrChecked(dept.getOrganizationId(), status, allDeptList);
        changeDeptDownAllStatus(dept, status);
        deptAdapter.notifyDataSetChanged();
        // Passes true because a department click can change many members, so the selection is
        // rebuilt from statuses.
        refreshSelectNum(true);
    }

    /**
     * 点击成员
     *
     * @param position
     */
    private void clickMember(int position) {
        // Toggles one member; forbidden members ignore the click.
        final OrganizationMember member = memberAdapterList.get(position);
        int memberSelectStatus = member.getSelectStatus();
        if (SelectStatus.FORBID.getCode() == memberSelectStatus) {
            return;
        }
        int status = SelectStatus.SELECTED.getCode();
        if (SelectStatus.SELECTED.getCode() == memberSelectStatus) {
            status = SelectStatus.SELECT.getCode();
            //部门也需要取消
            currentSelectMemberList.removeIf(single -> single.getKeyIndex().equals(member.getKeyIndex()));
            // Passes false so the department list redraws after each upward cancel.
            upCancelDeptStatus(member, false);
            cancelAllSelect();
        } else {
            currentSelectMemberList.add(member);
        }
        member.setSelectStatus(status);
        // Passes the changed member to changeMemberStatusToRelevance with the team mode and
        // allMemberList.
        OrganizationManage.changeMemberStatusToRelevance(isDivisiveTeam, member, allMemberList);
        memberAdapter.notifyItemChanged(position);
        // Passes false because currentSelectMemberList was already edited above.
        refreshSelectNum(false);
    }

    /**
     * 取消员工，相关部门状态需要改变
     *
     * @param member 员工
     */
    private void upCancelDeptStatus(OrganizationMember member, boolean all) {
        // The return inside the lambda only skips this entry. If the entry's master department is
        // already unselected there is nothing to cancel upward.
        allMemberList.forEach(single -> {
            // Looks at every entry with the same user id and finds each one's master department in
            // allDeptList.
            if (member.getUserId().equals(single.getUserId())) {
                SingleTeamOrganization dept = OrganizationManage.getDeptToDeptId(single.getDepartmentIdMaster(), allDeptList);
                if (dept != null) {
                    if (SelectStatus.SELECT.getCode() == dept.getSelectStatus()) {
                        return;
                    }
                    // Passes the entry's dict index to upCancel over allDeptList.
                    OrganizationManage.upCancel(single.getDictIndex(), allDeptList);
                    // In bulk calls, all is true and this per-member redraw is skipped; the caller
                    // refreshes once at the end.
                    if (!all) {
                        deptAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 获取当前部门数据
     *
     * @param dept 部门
     */
    private void getDeptAndMemberData(SingleTeamOrganization dept) {
        // Moving to a department shows the select-all bar and resets the select-all flag, since
        // that flag belongs to one level.
        currentDeptId = dept.getOrganizationId();
        //显示全选
        showAllSelectLayout();
        cancelAllSelect();
        if (CollectionUtils.isNotEmpty(deptAdapterList)) {
            deptAdapterList.clear();
        }
        // The old list is cleared and then the field points to a new list returned by
        // OrganizationManage, so the adapters get it through refreshAdapter.
        deptAdapterList = OrganizationManage.queryDeptDownDeptByDeptId(dept, allDeptList);
        if (CollectionUtils.isNotEmpty(memberAdapterList)) {
            memberAdapterList.clear();
        }
        List<OrganizationMember> members = OrganizationManage.getCurrentDeptDownMember(currentDeptId, allMemberList);
        // The members under currentDeptId are passed through memberLeaveRepetition with the team
        // mode before being shown.
        memberAdapterList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, members);
        refreshAdapter();
    }

    /**
     * 全选部门或者人员
     */
    private void clickAllSelect() {
        // The flag picks the action: false selects everything under the current department, true
        // unselects it; the icon level is set to the chosen status code.
        int status = SelectStatus.SELECTED.getCode();
        if (allSelectStatusFlag) {
            status = SelectStatus.SELECT.getCode();
        }
        // Departments are changed by currentDeptId, while members are collected from
        // currentOrganization, so both must point to the same department.
        OrganizationManage.downCancelOrChecked(currentDeptId, status, allDeptList);
        changeDeptDownAllStatus(currentOrganization, status);
        allSelectIcon.setImageLevel(status);
        // The flag flips only after the statuses have been applied.
        allSelectStatusFlag = !allSelectStatusFlag;
        // Passes true to refreshSelectNum because many members may have changed.
        refreshAdapter();
        refreshSelectNum(true);
    }

    /**
     * Resets only the flag and the icon; no department or member status changes here.
     */
    private void cancelAllSelect() {
        if (allSelectStatusFlag) {
            allSelectIcon.setImageLevel(SelectStatus.SELECT.getCode());
            allSelectStatusFlag = false;
        }
    }

    /**
     * 改变部门下成员的状态
     */
    private void changeDeptDownAllStatus(SingleTeamOrganization dept, int status) {
        // Collects the members under the department into a new list, then applies the status to
        // each one that is not forbidden.
        List<OrganizationMember> downMemberList = new ArrayList<>();
        OrganizationManage.setAllDeptDownAllMember(dept, downMemberList);
        if (CollectionUtils.isNotEmpty(downMemberList)) {
            for (OrganizationMember member : downMemberList) {
                if (SelectStatus.FORBID.getCode() != member.getSelectStatus()) {
                    member.setSelectStatus(status);
                    OrganizationManage.changeMemberStatusToRelevance(isDivisiveTeam, member, allMemberList);
                    // On unselect, each member's departments above are cancelled too, with the
                    // per-member redraw turned off.
                    if (SelectStatus.SELECT.getCode() == status) {
                        upCancelDeptStatus(member, true);
                    }
                }
            }
        }
    }

    /**
     * 刷新Adapter
     */
    private void refreshAdapter() {
        // Sends the current list objects to all three adapters, since the fields may now point to
        // new lists.
        deptBarAdapter.setNewData(deptBarList);
        deptAdapter.setNewData(deptAdapterList);

        // At the root the member list is emptied and the select-all bar is hidden, because the
        // root shows only units.
        if (currentDeptId.equals(0L)) {
            memberAdapterList.clear();
            hideAllSelectLayout();
        }
        memberAdapter.setNewData(memberAdapterList);
    }

    /**
     * 刷新选择人数
     *
     * @param flag 是否刷新列表
     */
    private void refreshSelectNum(boolean flag) {
        // With true, the selection is rebuilt from the statuses in allMemberList and then passed
        // through memberLeaveRepetition; with false, the existing list is only counted.
        if (flag) {
            currentSelectMemberList = OrganizationManage.queryAllSelectedMemberList(allMemberList);
            currentSelectMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, currentSelectMemberList);
        }
        // Shows the selection size against totalNum on the counter and the confirm button.
        OrganizationManage.changeSelectedMemberData(getContext(), selectNum, sure, currentSelectMemberList.size(), totalNum);
    }

    private void hideAllSelectLayout() {
        // Changes visibility only when it differs.
        if (allSelectLayout.getVisibility() != View.GONE) {
            allSelectLayout.setVisibility(View.GONE);
        }
    }

    private void showAllSelectLayout() {
        if (allSelectLayout.getVisibility() != View.VISIBLE) {
            allSelectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转到搜索
     */
    private void jumpToSearch() {
        // Sends the current department id, the total and the team mode, and sets source_code 1, so
        // the full lists travel through the singleton.
        Intent intent = new Intent();
        intent.putExtra("id", currentDeptId);
        intent.putExtra("total_count", totalNum);
        intent.putExtra("divisive_team", isDivisiveTeam);
        intent.putExtra( "is_relevance", true );
        intent.putExtra( "source_code", 1 );

        mOrganizationSingleTon.setCommonAllDeptList(allDeptList);
        mOrganizationSingleTon.setCommonAllMemberList(allMemberList);
        mOrganizationSingleTon.setCommonCurrentSelectMemberList(currentSelectMemberList);

        // Request code 1 matches the branch in onActivityResult.
        startActivityForResult(intent, ManyMemberSearchActivity.class, 1);
    }

    /**
     * 跳转到已选的界面
     */
    private void jumpToSelected() {
        // Same handoff as for search, but without a request code, so no result reaches
        // onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("divisive_team", isDivisiveTeam);
        intent.putExtra( "is_relevance", true );
        intent.putExtra( "source_code", 1 );

        mOrganizationSingleTon.setCommonAllDeptList(allDeptList);
        mOrganizationSingleTon.setCommonAllMemberList(allMemberList);
        mOrganizationSingleTon.setCommonCurrentSelectMemberList(currentSelectMemberList);

        startActivity(intent, ManyTeamSelectedMemberActivity.class);
    }

    /**
     * 确定
     */
    private void sure() {
        // Passes the current selection to OrganizationManage.pushMemberData before finishing.
        OrganizationManage.pushMemberData(currentSelectMemberList);
        finish();
    }

    /**
     * 返回刷新列表
     *
     * @param isSource 是否从单例中读取数据
     * @param data
     */
    private void backRefreshList(boolean isSource, Intent data) {
        // From the singleton, the contents are copied into the existing lists and the singleton
        // fields are set to null. Otherwise the fields point to the lists carried in the intent
        // extras.
        if (isSource) {
            allMemberList.clear();
            if (CollectionUtils.isNotEmpty(mOrganizationSingleTon.getCommonAllMemberList())) {
                allMemberList.addAll(mOrganizationSingleTon.getCommonAllMemberList());
            }
            mOrganizationSingleTon.setCommonAllMemberList(null);

            allDeptList.clear();
            if (CollectionUtils.isNotEmpty(mOrganizationSingleTon.getCommonAllDeptList())) {
                allDeptList.addAll(mOrganizationSingleTon.getCommonAllDeptList());
            }
            mOrganizationSingleTon.setCommonAllDeptList(null);
        } else {
            allMemberList = data.getParcelableArrayListExtra("all_member_list");
            allDeptList = data.getParcelableArrayListExtra("all_dept_list");
        }

        // Redraws the level the user was on: the root list or the current department.
        if (0L == currentDeptId) {
            regroupAdapterData(allDeptList);
        } else {
            getDeptAndMemberData(currentOrganization);
        }

        // Passes false because the caller has already set currentSelectMemberList.
        refreshSelectNum(false);

        // Select-all stays on only if nothing under the current department is left unselected. Any
        // member or department still unselected turns it off.
        if (allSelectStatusFlag) {
            boolean selectedUser = OrganizationManage.getCurrentDeptDownAllMember(currentDeptId, allMemberList)
                    .stream().anyMatch(t -> SelectStatus.SELECT.getCode() == t.getSelectStatus());
            if (selectedUser) {
                cancelAllSelect();
            } else {
                boolean selectedDept = OrganizationManage.getCurrentDeptDownAllDept(currentDeptId, allDeptList)
                        .stream().anyMatch(t -> SelectStatus.SELECT.getCode() == t.getSelectStatus());
                if (selectedDept) {
                    cancelAllSelect();
                }
            }
        }
    }
}
