/*
 * Lets the user pick members across several teams' department trees and return them or start a
 * group with them. The presenter's team query leads to queryTeamListSuccess, which loads the team
 * trees into flat department and member lists and applies the preset and forbidden choices. After
 * that, the breadcrumb bar, department list and member list all read and change the same
 * SelectStatus values on those shared objects, and currentDeptId says which level is shown. The
 * search and selected-member screens get the lists through OrganizationSingleTon and send changed
 * copies back, which replace the local lists before the view is redrawn.
 */
package com.velvalor.many_team.select_many_member;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.velvalor.HttpUtils;
import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.velvalor.adapter.DeptBarAdapter;
import com.velvalor.adapter.SelectManyMemberAdapter;
import com.velvalor.model.result.MyTeamListVO;
import com.velvalor.search.many_member_search.ManyMemberSearchActivity;
import com.velvalor.selected.many_team_selected_member.ManyTeamSelectedMemberActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectManyMemberActivity extends BaseMVPActivity<SelectManyMemberContract.View, SelectManyMemberPresenter> implements SelectManyMemberContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private NoDoubleClickTextView search;
    private ImageView allSelectIcon;
    private ConstraintLayout allSelectLayout;
    private NoDoubleClickTextView selectNum, sure;

    private DeptBarAdapter deptBarAdapter;
    private DeptAdapter deptAdapter;
    private SelectManyMemberAdapter memberAdapter;

    /**
     * True while the all-select icon is in its selected state for the current department;
     * clickAllSelect flips it and cancelAllSelect clears it.
     */
    private boolean allSelectStatusFlag = false;

    private boolean isDivisiveTeam;
    /**
     * Denominator shown next to the selected count; a non-zero value from the intent wins over the
     * computed member total.
     */
    private int totalNum;
    /**
     * Source 2 starts group creation with the chosen members; any other source pushes the
     * selection back and closes.
     */
    private int mSource;
    // source 2 需要传递的属性
    private OrganizationMember mChatMember;

    /**
     * Top-level teams in load order; refreshFirst uses their ids to rebuild the root level.
     */
    private ArrayList<SingleTeamOrganization> allTeamList = new ArrayList<>();
    private List<SingleTeamOrganization> deptBarList = new ArrayList<>();
    private List<SingleTeamOrganization> deptAdapterList = new ArrayList<>();
    private List<OrganizationMember> memberAdapterList = new ArrayList<>();

    /**
     * Every department and every member under all teams, flattened; backRefreshList replaces both
     * with the copies returned by the other screens.
     */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    /**
     * Members counted as selected; its size drives the bottom counter and it is what sure() hands
     * on.
     */
    private ArrayList<OrganizationMember> currentSelectMemberList = new ArrayList<>();
    /**
     * Key indexes of members chosen earlier, matched against getKeyIndex(); may be null when the
     * extra is absent.
     */
    private ArrayList<String> selectedMemberKeyIndexList = new ArrayList<>();
    /**
     * User ids, as strings, that must show as FORBID.
     */
    private ArrayList<String> forbidSelectedUserIdList = new ArrayList<>();

    /**
     * 0 means the root level, where only teams are listed and the member list and all-select row
     * are hidden.
     */
    private Long currentDeptId = 0L;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            mSource = intent.getIntExtra("source_code", 1);
            isDivisiveTeam = intent.getBooleanExtra("divisive_team", false);
            totalNum = intent.getIntExtra("total_count", 0);
            // Both list extras can be null; setSelectedMemberKeyIndexList and
            // setForbidSelectedUserIdList only act when CollectionUtils.isNotEmpty passes, so a
            // missing extra is skipped.
            selectedMemberKeyIndexList = intent.getStringArrayListExtra("selected_member_list");
            forbidSelectedUserIdList = intent.getStringArrayListExtra("forbid_select");
            // For source 2 the forbid list from the intent is discarded and replaced with two ids:
            // the chat member's and the logged-in user's, so neither can be picked.
            if (mSource == 2) {
                mChatMember = ((OrganizationMember) intent.getSerializableExtra("bean"));
                forbidSelectedUserIdList = new ArrayList<>();
                forbidSelectedUserIdList.add(String.valueOf(mChatMember.getUserId()));
                forbidSelectedUserIdList.add(SharedUtils.getUserId());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_many_team_select_many_member;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.select_member);
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.include_search);
        RecyclerView deptBarRecyclerView = findViewById(R.id.activity_many_team_select_many_member_deptBarRecyclerView);
        allSelectIcon = findViewById(R.id.activity_many_team_select_many_member_allSelectLayoutIcon);
        allSelectLayout = findViewById(R.id.activity_many_team_select_many_member_allSelectLayout);
        RecyclerView deptRecyclerView = findViewById(R.id.activity_many_team_select_many_member_deptRecyclerView);
        RecyclerView memberRecyclerView = findViewById(R.id.activity_many_team_select_many_member_memberRecyclerView);
        selectNum = findViewById(R.id.activity_many_team_select_many_member_bottomSelectNum);
        sure = findViewById(R.id.activity_many_team_select_many_member_bottomSure);

        BaseUtils.initRecyclerView(getContext(), deptBarRecyclerView, LinearLayoutManager.HORIZONTAL);
        deptBarRecyclerView.setAdapter(deptBarAdapter = new DeptBarAdapter(R.layout.item_selected_dept_bar, deptBarList));

        BaseUtils.initRecyclerView(getContext(), deptRecyclerView);
        deptRecyclerView.setAdapter(deptAdapter = new DeptAdapter(R.layout.item_relevance_team_dept, deptAdapterList));

        BaseUtils.initRecyclerView(getContext(), memberRecyclerView);
        memberRecyclerView.setAdapter(memberAdapter = new SelectManyMemberAdapter(R.layout.item_single_select_many_member, memberAdapterList));
    }

    @Override
    protected void initData() {
        mPresenter.queryTeamList();
    }

    @Override
    protected void initListener() {
        allSelectIcon.setOnClickListener(this);
        search.setOnClickListener(this);
        selectNum.setOnClickListener(this);
        sure.setOnClickListener(this);

        deptBarAdapter.setOnItemClickListener(this);
        deptAdapter.setOnItemClickListener(this);
        deptAdapter.setOnItemChildClickListener(this);
        memberAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so each listener target must have a distinct id.
        int id = v.getId();
        if (allSelectIcon.getId() == id) {
            clickAllSelect();
        } else if (search.getId() == id) {
            jumpToSearch();
        } else if (selectNum.getId() == id) {
            jumpToSelected();
        } else if (sure.getId() == id) {
            sure();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the department list has a child view with a click action; its arrow opens the next
        // level, while a click on the row itself selects the department.
        if (deptAdapter.equals(adapter)) {
            // 点击right部分进入下级部门
            if (R.id.item_relevance_team_dept_next == view.getId()) {
                jumpToJunior(position);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (deptBarAdapter.equals(adapter)) {
            // 部门导航栏
            showSelectedDept(position);
        } else if (deptAdapter.equals(adapter)) {
            // 部门选择
            clickDept(position);
        } else if (memberAdapter.equals(adapter)) {
            // 选择人员
            clickMember(position);
        }
    }

    /**
     * 人员和部门处理
     * 将同事部门和人员汇总并排除重复
     *
     * @param result 个人群组
     */
    @Override
    public void queryTeamListSuccess(List<MyTeamListVO> result) {
        // The team ids from the result are gathered here, while the department and member data
        // come from a separate HttpUtils request.
        List<Long> teamIdList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(result)) {
            for (MyTeamListVO myTeamListVO : result) {
                teamIdList.add(myTeamListVO.getTeamUserInfo().getTeamId());
            }
        }
        // 获取中间件的部门联系人
        HttpUtils.getRelevanceTeamOfMember(this, getNetTag(), teamDept -> {
            // 群数据异常直接返回
            if (CollectionUtils.isEmpty(teamDept)) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
                return;
            }

            ArrayList<SingleTeamOrganization> teamList = new ArrayList<>();
            // 返回的可能是多维结构
            for (List<OrganizationBean> organizationBeans : teamDept) {
                if (CollectionUtils.isEmpty(organizationBeans)) {
                    continue;
                }
                for (OrganizationBean organizationBean : organizationBeans) {
                    // Only entries with type 0 become top-level teams; any other type is skipped.
                    if (organizationBean.getType() != 0) {
                        continue;
                    }
                    SingleTeamOrganization organization = OrganizationManage.setDepartmentAndPersonData(organizationBean.getId(), organizationBean.getName(), "0", organizationBean);
                    // 设置 teamName
                    organization.setTeamName(organizationBean.getName());
                    // 设置 teamId
                    organization.setTeamId(TextUtils.isEmpty(organizationBean.getId()) ? null : Long.valueOf(Long.parseLong(organizationBean.getId())));
                    // 设置 teamLogo
                    organization.setTeamLogo(organizationBean.getAvatar());
                    // 加入到 群和联系人中
                    teamList.add(organization);
                }
            }
            // This also covers a response that had entries but none of type 0.
            if (CollectionUtils.isEmpty(teamList)) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
                return;
            }
            allTeamList.addAll(teamList);
            // Each team is added to allDeptList itself before
            // OrganizationManage.setAllDeptAndAllMember adds what lies below it, so the roots can
            // be found later by refreshFirst.
            teamList.forEach(individualTeam -> {
                allDeptList.add(individualTeam);
                OrganizationManage.setAllDeptAndAllMember(individualTeam, allDeptList, allMemberList);
            });

            addDeptBarData();
            deptAdapterList = teamList;
            deptAdapter.setNewData(teamList);
            // 人员去重
            ArrayList<OrganizationMember> allRelevanceMember = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, allMemberList);
            // The total is the member count after removing repeated members. For example, if no
            // total was passed and 12 distinct members remain, the counter reads out of 12.
            if (totalNum == 0) {
                totalNum = allRelevanceMember.size();
            }
            // 已经选中的数据
            setSelectedMemberKeyIndexList();
            // 禁止选择的数据
            setForbidSelectedUserIdList();
            refreshSelectNum(false);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one jumpToSearch uses. A true flag means the search screen
        // confirmed, so this screen finishes at once; otherwise it redraws from the returned
        // lists.
        if (RESULT_OK == resultCode && 1 == requestCode) {
            if (null == data) {
                return;
            }
            boolean flag = data.getBooleanExtra("flag", false);
            currentSelectMemberList = data.getParcelableArrayListExtra("selected_member_list");
            if (flag) {
                sure();
            } else {
                backRefreshList(data);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A new intent carries the same extras as a search result and goes through the same
            // refresh.
            currentSelectMemberList = intent.getParcelableArrayListExtra("selected_member_list");
            backRefreshList(intent);
        }
    }

    // 添加框架数据
    private void addDeptBarData() {
        if (CollectionUtils.isNotEmpty(deptBarList)) {
            deptBarList.clear();
        }
        // The root breadcrumb has id 0, which matches the root value of currentDeptId, so tapping
        // it returns to the team list.
        SingleTeamOrganization home = new SingleTeamOrganization();
        home.setOrganizationName(getString(R.string.organization_chart));
        home.setOrganizationId(0L);
        deptBarList.add(home);
        deptBarAdapter.setNewData(deptBarList);
    }

    // 刷新已选人数
    private void refreshSelectNum(boolean selectAllFlag) {
        // With true, the selection is rebuilt from the status of every member instead of being
        // kept up to date one member at a time; bulk actions such as department or all-select
        // clicks need this.
        if (selectAllFlag) {
            currentSelectMemberList = OrganizationManage.queryAllSelectedMemberList(allMemberList);
            currentSelectMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, currentSelectMemberList);
        }
        OrganizationManage.changeSelectedMemberData(getContext(), selectNum, sure, currentSelectMemberList.size(), totalNum);
    }

    // 提前选中已经选择的人
    private void setSelectedMemberKeyIndexList() {
        if (CollectionUtils.isNotEmpty(selectedMemberKeyIndexList)) {
            selectedMemberKeyIndexList.forEach(member -> {
                allMemberList.forEach(allMember -> {
                    // 逻辑1---设置已经选中的状态
                    if (TextUtils.equals(member, allMember.getKeyIndex())) {
                        allMember.setSelectStatus(SelectStatus.SELECTED.getCode());
                        currentSelectMemberList.add(allMember);
                    }
                    // 逻辑 2---设置禁止选择的状态 -- 其他组织的选择的状态改为禁止
                    if (!isDivisiveTeam && !TextUtils.equals(member, allMember.getKeyIndex()) && OrganizationManage.getUserId(member).equals(allMember.getUserId())) {
                        allMember.setSelectStatus(SelectStatus.FORBID.getCode());
                    }
                });
            });
            // Several key indexes can match entries of one person, so the collected list is passed
            // through the same repeat removal as the totals.
            currentSelectMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, currentSelectMemberList);
        }
    }

    // 禁止选择的人
    private void setForbidSelectedUserIdList() {
        if (CollectionUtils.isNotEmpty(forbidSelectedUserIdList)) {
            forbidSelectedUserIdList.forEach(member -> {
                allMemberList.forEach(allMember -> {
                    // 设置禁止选择的状态
                    if (TextUtils.equals(member, String.valueOf(allMember.getUserId()))) {
                        allMember.setSelectStatus(SelectStatus.FORBID.getCode());
                    }
                });
            });
        }
    }

    /**
     * 进入点击的组织部门的下级，并将其添加进框架底部的标题
     *
     * @param pos 点击的组织部门位置
     */
    private void jumpToJunior(int pos) {
        SingleTeamOrganization org = deptAdapterList.get(pos);
        currentDeptId = org.getOrganizationId();
        // The department is pushed onto the breadcrumbs before loading, so the bar ends with the
        // level being shown.
        deptBarList.add(org);
        getDeptAndMemberData();
    }

    /**
     * 点击下级部门刷新
     * 1. 获取该部门底下所有的部门
     * 2. 获取该部门底下所有的人员
     */
    private void getDeptAndMemberData() {
        // Any department level shows the all-select row, and its icon is reset because the new
        // level starts without all-select.
        showAllSelectLayout();
        cancelAllSelect();
        if (CollectionUtils.isNotEmpty(deptAdapterList)) {
            deptAdapterList.clear();
        }
        // The old adapter list is cleared before the field is pointed at a new list built by
        // OrganizationManage; the same is done for the member list.
        deptAdapterList = OrganizationManage.getCurrentDeptDownDept(currentDeptId, allDeptList);
        if (CollectionUtils.isNotEmpty(memberAdapterList)) {
            memberAdapterList.clear();
        }
        memberAdapterList = OrganizationManage.getCurrentDeptDownMember(currentDeptId, allMemberList);
        refreshAdapter();
    }

    // 点击底部框架
    private void showSelectedDept(int position) {
        // 最后一个部门取消点击
        if (position == deptBarList.size() - 1) {
            return;
        }
        // For example, with crumbs [root, A, B, C], tapping 1 keeps [root, A] and shows A's
        // children. Tapping 0 keeps only root, sets the id to 0 and rebuilds the team list.
        if (position == 0) {
            deptBarList = deptBarList.subList(0, 1);
            currentDeptId = deptBarList.get(position).getOrganizationId();
            refreshFirst();
        } else {
            deptBarList = deptBarList.subList(0, position + 1);
            currentDeptId = deptBarList.get(position).getOrganizationId();
            getDeptAndMemberData();
        }
    }

    // 组织部门点击功能
    private void clickDept(int pos) {
        SingleTeamOrganization org = deptAdapterList.get(pos);
        int status = org.getSelectStatus();


        // Forbidden departments ignore clicks. A selected department toggles back to SELECT, and
        // any other status becomes SELECTED.
        if (SelectStatus.FORBID.getCode() == status) {
            return;
        }
        int newStatus = SelectStatus.SELECTED.getCode();
        // 已选中则取消选择
        if (SelectStatus.SELECTED.getCode() == status) {
            newStatus = SelectStatus.SELECT.getCode();
            cancelAllSelect();
        }
        Long parentId = org.getOrganizationId();

        // 将此部门下的所有部门状态修改
        OrganizationManage.downCancelOrChecked(parentId, newStatus, allDeptList);
        // 将当前部门下的所有人员更改为新状态
        changeDeptDownAllStatus(parentId, newStatus);
        deptAdapter.notifyDataSetChanged();
        // Passing true recounts the selection from allMemberList, because many members may have
        // changed at once.
        refreshSelectNum(true);
    }

    // 更改当前部门下所有成员和其下级部门及其人员的 新状态
    private void changeDeptDownAllStatus(Long parentId, int newStatus) {
        List<OrganizationMember> memberList = OrganizationManage.getCurrentDeptDownAllMember(parentId, allMemberList);
        if (CollectionUtils.isNotEmpty(memberList)) {
            for (OrganizationMember member : memberList) {
                // 更改非禁止人员的状态
                if (SelectStatus.FORBID.getCode() != member.getSelectStatus()) {
                    member.setSelectStatus(newStatus);
                    // 更改人员关联人员状态
                    OrganizationManage.changeMemberStatusToRelevance(isDivisiveTeam, member, allMemberList);
                    // 取消选择时对成员所在部门向上取消
                    if (SelectStatus.SELECT.getCode() == newStatus) {
                        // Passing true stops upCancelDeptStatus from redrawing for each member;
                        // the caller redraws once at the end.
                        upCancelDeptStatus(member, true);
                    }
                }
            }
        }
    }

    // 人员点击功能
    private void clickMember(int pos) {
        OrganizationMember member = memberAdapterList.get(pos);
        int status = member.getSelectStatus();
        if (SelectStatus.FORBID.getCode() == status) {
            return;
        }
        int newStatus = SelectStatus.SELECTED.getCode();
        // 已选中的取消条件
        if (SelectStatus.SELECTED.getCode() == status) {
            newStatus = SelectStatus.SELECT.getCode();
            // 从 已经被选中的集合汇中剔除
            currentSelectMemberList.removeIf(allSelected -> allSelected.getKeyIndex().equals(member.getKeyIndex()));
            // 向上取消
            upCancelDeptStatus(member, false);
            // A single deselection means the level is no longer fully selected, so the all-select
            // icon is reset.
            cancelAllSelect();
        } else {
            // 选中用户队列
            currentSelectMemberList.add(member);
        }
        member.setSelectStatus(newStatus);
        // 关联人员更改状态
        OrganizationManage.changeMemberStatusToRelevance(isDivisiveTeam, member, allMemberList);
        // Only this row is redrawn; related entries elsewhere are changed in the data and show up
        // when their list is rebuilt.
        memberAdapter.notifyItemChanged(pos);
        refreshSelectNum(false);
    }

    // 向上取消选择选中
    private void upCancelDeptStatus(OrganizationMember member, boolean allSelected) {
        // For every entry of the same user, if that entry's master dept is not plain SELECT,
        // upCancel clears parent depts starting from that entry's dict index.
        allMemberList.forEach(memberAll -> {
            // A person can appear once per department. Each of their entries whose master
            // department is not plain SELECT has its ancestors cleared from that entry's dict
            // index, so no department stays marked once a member under it is cleared.
            if (member.getUserId().equals(memberAll.getUserId())) {
                SingleTeamOrganization teamDept = OrganizationManage.getDeptToDeptId(memberAll.getDepartmentIdMaster(), allDeptList);
                if (teamDept != null) {
                    if (SelectStatus.SELECT.getCode() != teamDept.getSelectStatus()) {
                        OrganizationManage.upCancel(memberAll.getDictIndex(), allDeptList);
                        if (!allSelected) {
                            deptAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    // 刷新根目录数据
    private void refreshFirst() {
        deptAdapterList.clear();
        // The root list is resolved by id through allDeptList rather than reusing allTeamList's
        // objects, because allDeptList may have been replaced with returned copies that hold the
        // current statuses.
        allTeamList.forEach(team -> allDeptList.stream().filter(dept -> dept.getOrganizationId().equals(team.getOrganizationId())).findFirst().ifPresent(finalDept -> deptAdapterList.add(finalDept)));
        refreshAdapter();
    }

    // 刷新 adapter 数据
    private void refreshAdapter() {
        deptBarAdapter.setNewData(deptBarList);
        deptAdapter.setNewData(deptAdapterList);
        // At the root only teams are shown, so the member list is emptied and the all-select row
        // hidden.
        if (currentDeptId.equals(0L)) {
            memberAdapterList.clear();
            hideAllSelectLayout();
        }
        memberAdapter.setNewData(memberAdapterList);
    }

    // 隐藏 ALL 根布局
    private void hideAllSelectLayout() {
        if (allSelectLayout.getVisibility() != View.GONE) {
            allSelectLayout.setVisibility(View.GONE);
        }
    }

    // 显示 ALL 根布局
    private void showAllSelectLayout() {
        if (allSelectLayout.getVisibility() != View.VISIBLE) {
            allSelectLayout.setVisibility(View.VISIBLE);
        }
    }

    // 跳转到搜索页面
    private void jumpToSearch() {
        Intent intent = new Intent();
        // 跳转标识
        intent.putExtra("source_code", 1);
        // 当前部门 ID
        intent.putExtra("id", currentDeptId);
        // 总体人数
        intent.putExtra("total_count", totalNum);
        // 群联系人是否分离
        intent.putExtra("divisive_team", isDivisiveTeam);
        // 通过单例传递各集合
        OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
        singleTon.setCommonCurrentSelectMemberList(currentSelectMemberList);
        singleTon.setCommonAllMemberList(allMemberList);
        singleTon.setCommonAllDeptList(allDeptList);
        // 跳转
        startActivityForResult(intent, ManyMemberSearchActivity.class, 1);
    }

    // 跳转已选页
    private void jumpToSelected() {
        Intent intent = new Intent();
        // 跳转标识
        intent.putExtra("source_code", 1);
        // 群联系人是否分离
        intent.putExtra("divisive_team", isDivisiveTeam);
        // 通过单例传递各集合
        OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
        singleTon.setCommonAllMemberList(allMemberList);
        singleTon.setCommonAllDeptList(allDeptList);
        singleTon.setCommonCurrentSelectMemberList(currentSelectMemberList);
        // 跳转
        startActivity(intent, ManyTeamSelectedMemberActivity.class);
    }

    // 全选按钮
    private void clickAllSelect() {
        // The status code is also used as the icon's image level, so SELECT and SELECTED map
        // straight to drawable levels.
        int status = SelectStatus.SELECTED.getCode();
        if (allSelectStatusFlag) {
            status = SelectStatus.SELECT.getCode();
        }
        // 改变部门选中数据
        OrganizationManage.downCancelOrChecked(currentDeptId, status, allDeptList);
        // 改变人员数据
        changeDeptDownAllStatus(currentDeptId, status);
        allSelectIcon.setImageLevel(status);
        allSelectStatusFlag = !allSelectStatusFlag;
        refreshAdapter();
        refreshSelectNum(true);
    }

    /**
     * 当直接点击取消和当前部门项非全选时，更改全选 - Icon
     */
    private void cancelAllSelect() {
        if (allSelectStatusFlag) {
            allSelectIcon.setImageLevel(SelectStatus.SELECT.getCode());
            allSelectStatusFlag = false;
        }
    }

    /**
     * 从搜索页面或已选页面返回后刷新数据
     */
    private void backRefreshList(Intent data) {
        allMemberList = data.getParcelableArrayListExtra("all_member_list");
        allDeptList = data.getParcelableArrayListExtra("all_dept_list");
        // The current level is redrawn from the replaced lists: the root through refreshFirst, any
        // other level through getDeptAndMemberData.
        if (0L == currentDeptId) {
            refreshFirst();
        } else {
            getDeptAndMemberData();
        }
        refreshSelectNum(false);
        // If all-select was on but any member or department below the current level came back as
        // SELECT, the icon is reset; checking stops at the first match.
        if (allSelectStatusFlag) {
            List<OrganizationMember> findMember = OrganizationManage.getCurrentDeptDownAllMember(currentDeptId, allMemberList);
            if (findMember.stream().anyMatch(member -> SelectStatus.SELECT.getCode() == member.getSelectStatus())) {
                cancelAllSelect();
                return;
            }
            List<SingleTeamOrganization> findDept = OrganizationManage.getCurrentDeptDownAllDept(currentDeptId, allDeptList);
            if (findDept.stream().anyMatch(dept -> SelectStatus.SELECT.getCode() == dept.getSelectStatus())) {
                cancelAllSelect();
            }
        }
    }

    // 结束
    private void sure() {
        if (mSource == 2) {
            // The limit is inclusive: 3000 members proceed to group creation, while 3001 shows the
            // limit message.
            if (CollectionUtils.isEmpty(currentSelectMemberList)) {
                ToastUtils.show("请选择群员");
            } else if (currentSelectMemberList.size() > 3000) {
                ToastUtils.show("单个群最多支持3000人，请重新选择人员。");
            } else {
                createGroupWithoutGroupId();
            }
        } else {
            // Any source other than 2 hands the selection to OrganizationManage.pushMemberData and
            // closes the screen.
            OrganizationManage.pushMemberData(currentSelectMemberList);
            finish();
        }
    }

    // 建群
    private void createGroupWithoutGroupId() {
        try {
            Intent intent = new Intent();
            // The chat member and the selected list are passed to the group-creation screen that
            // ModuleSelect returns.
            intent.putExtra("bean", (Serializable) mChatMember);
            intent.putParcelableArrayListExtra("list", currentSelectMemberList);
            startActivity(intent, ModuleSelect.selectCreateGroupActivity());
        } catch (Exception e) {
        }
    }

}
