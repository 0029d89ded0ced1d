/*
 * Lets the user pick one member from the teams related to them: their own teams plus each team's
 * superior and cooperation teams. initData fetches the relations once and flattens them into
 * allDeptList and allMemberList, and regroupAdapterData then builds the top-level list. Tapping a
 * row drills down and tapping the breadcrumb bar climbs back; each step swaps the lists of the
 * three adapters through refreshAdapter. A chosen member, whether tapped here or returned from the
 * search screen, is handed to OrganizationManage.pushMemberData and the activity finishes.
 */
package com.velvalor.relevance_team.relevance_select_single_member;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvalor.HttpUtils;
import com.velvalor.JoinType;
import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.velvalor.adapter.DeptBarAdapter;
import com.velvalor.adapter.SingleMemberAdapter;
import com.velvalor.search.many_team_single_member_search.ManyTeamSingleMemberSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public class RelevanceSelectSingleMemberActivity extends BaseMVPActivity<RelevanceSelectSingleMemberContract.View, RelevanceSelectSingleMemberPresenter> implements RelevanceSelectSingleMemberContract.View, BaseQuickAdapter.OnItemClickListener {


    private NoDoubleClickTextView search;

    private DeptBarAdapter deptBarAdapter;
    private SelectSingleMemberToDeptAdapter deptAdapter;
    private SingleMemberAdapter memberAdapter;
    /*--------------------------------------------------------------------------------------------*/
    /**
     * 组织架构选择的团队条放至片段
     * 第一项始终都是 架构图
     */
    private List<SingleTeamOrganization> deptBarList = new ArrayList<>();
    /**
     * 部门 - 成员列表适配器里面的数据
     * <p>
     * 部门条目下方依次跟随其上级团队与协同团队
     */
    private List<SingleTeamOrganization> deptAdapterList = new ArrayList<>();
    /**
     * 成员列表适配器里面的数据
     * 即存储当前 部门/子公司/协同团队 下直属成员列表
     */
    private List<OrganizationMember> memberAdapterList = new ArrayList<>();

    /**
     * Every organization flattened from the fetched relations; drill-down queries read from this
     * list instead of fetching again.
     */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();

    /**
     * Every member gathered alongside allDeptList; it is an ArrayList so it can be passed whole to
     * the search screen as a parcelable list extra.
     */
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();

    /**
     * Organization most recently opened, from either the list or the breadcrumb bar.
     */
    private SingleTeamOrganization currentOrganization;

    /**
     * Organization id of the level on screen; 0 stands for the chart root, which matches the id
     * given to the bar's first item.
     */
    private Long currentDeptId = 0L;
    /*--------------------------------------------------------------------------------------------*/

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_select_single_member;
    }

    @Override
    protected void initView() {
        search = (NoDoubleClickTextView) findViewById(R.id.include_search);

        RecyclerView deptBarRecyclerView = (RecyclerView) findViewById(R.id.activity_relevance_select_single_member_deptBarRecyclerView);
        RecyclerView deptRecyclerView = (RecyclerView) findViewById(R.id.activity_relevance_select_single_member_deptRecyclerView);
        RecyclerView memberRecyclerView = (RecyclerView) findViewById(R.id.activity_relevance_select_single_member_memberRecyclerView);

        BaseUtils.initRecyclerView(getContext(), deptBarRecyclerView, 0);
        deptBarRecyclerView.setAdapter(deptBarAdapter = new DeptBarAdapter(R.layout.item_selected_dept_bar, deptBarList));

        BaseUtils.initRecyclerView(getContext(), deptRecyclerView);
        deptRecyclerView.setAdapter(deptAdapter = new SelectSingleMemberToDeptAdapter(deptAdapterList));

        BaseUtils.initRecyclerView(getContext(), memberRecyclerView);
        memberRecyclerView.setAdapter(memberAdapter = new SingleMemberAdapter(R.layout.item_single_member, memberAdapterList));
    }

    @Override
    protected void initData() {
        // The callback gets one inner list per team; an empty result returns before the bar is
        // reset, so nothing is shown.
        HttpUtils.getRelevanceTeamOfMember(this, getNetTag(),list ->{
            if (CollectionUtils.isEmpty(list)) return;
            addDeptBarData();
            // 每个团队(type 0)及其上级(1)、协同(2)单位，连同下属部门和人员放入 allDeptList / allMemberList
            for (List<OrganizationBean> data : list) {
                // Reset for each inner list, so relations never carry over between teams; type 1
                // and 2 entries take the id of the latest type 0 entry before them in the same
                // list.
                Long teamId = null;
                for (OrganizationBean bean : data) {
                    // Only types 0, 1 and 2 become organizations; any other type is skipped.
                    if (bean.getType() != 0 && bean.getType() != 1 && bean.getType() != 2) continue;
                    SingleTeamOrganization organization = OrganizationManage.setDepartmentAndPersonData(bean.getId(), bean.getName(), "0", bean);
                    if (bean.getType() == 0) {
                        teamId = organization.getTeamId();
                        organization.setTeamLogo(bean.getAvatar());
                    } else {
                        organization.setRelation(teamId);
                    }
                    allDeptList.add(organization);
                    OrganizationManage.setAllDeptAndAllMember(organization, allDeptList, allMemberList);
                }
            }
            // The top-level list is rebuilt once, after all teams are gathered, not once per team.
            regroupAdapterData(allDeptList);
        });
    }

    @Override
    protected void initListener() {
        deptBarAdapter.setOnItemClickListener(this);
        deptAdapter.setOnItemClickListener(this);
        memberAdapter.setOnItemClickListener(this);
        search.setOnClickListener(v -> jumpToSearch());
    }

    /**
     * Resets the breadcrumb bar to its single chart entry with id 0, which showSelectedDept treats
     * as the root.
     */
    private void addDeptBarData() {
        if (CollectionUtils.isNotEmpty(deptBarList)) deptBarList.clear();
        SingleTeamOrganization organizationChart = new SingleTeamOrganization();
        organizationChart.setOrganizationName(getString(R.string.organization_chart));
        organizationChart.setOrganizationId(0L);
        deptBarList.add(organizationChart);
    }

    /**
     * Builds the root view: level 1 organizations are split by classify, and each department is
     * followed by the superior teams and then the cooperation teams whose relation equals its
     * organization id. For example, department 5 with superior S (relation 5) and cooperation C
     * (relation 5) yields [dept 5, S, C]. If there are no level 1 entries or no department
     * entries, it returns before refreshAdapter, so the adapters keep their old rows.
     */
    private void regroupAdapterData(ArrayList<SingleTeamOrganization> allDeptList) {
        if (CollectionUtils.isNotEmpty(deptAdapterList)) deptAdapterList.clear();
        /**
         * 先取 leave 为 1 的数据, 再根据 classify 分为
         *   部门 / 上级团队 / 协同团队
         */
        Map<Integer, List<SingleTeamOrganization>> leaveMap = allDeptList
                .stream()
                .collect(Collectors.groupingBy(SingleTeamOrganization::getLeave));
        List<SingleTeamOrganization> singleTeamOrganizationList = leaveMap.get(1);
        if (CollectionUtils.isEmpty(singleTeamOrganizationList)) return;
        Map<Integer, List<SingleTeamOrganization>> divide = singleTeamOrganizationList
                .stream()
                .collect(Collectors.groupingBy(SingleTeamOrganization::getClassify));
        /**
         * 对上述数据实施拼装
         */
        List<SingleTeamOrganization> deptData = divide.get(JoinType.DEPT);
        List<SingleTeamOrganization> superTeamData = divide.get(JoinType.SUPERIOR);
        List<SingleTeamOrganization> cooperationData = divide.get(JoinType.SYNERGY);
        if (CollectionUtils.isEmpty(deptData)) return;
        deptData.forEach(dept -> {
            dept.setItemType(SelectSingleMemberToDeptAdapter.DEPT);
            deptAdapterList.add(dept);
            // 部门类别  ==>  增加部门下属的上下级公司
            if (CollectionUtils.isNotEmpty(superTeamData)) {
                superTeamData.forEach(superTeam -> {
                    if (superTeam.getRelation().equals(dept.getOrganizationId())) {
                        superTeam.setItemType(SelectSingleMemberToDeptAdapter.SUPERIOR);
                        deptAdapterList.add(superTeam);
                    }
                });
            }
            // 部门类别  ==>  增加部门下属的协同团队
            if (CollectionUtils.isNotEmpty(cooperationData)) {
                cooperationData.forEach(cooperation -> {
                    if (cooperation.getRelation().equals(dept.getOrganizationId())) {
                        cooperation.setItemType(SelectSingleMemberToDeptAdapter.COOPERATION);
                        deptAdapterList.add(cooperation);
                    }
                });
            }
        });
        refreshAdapter();
    }

    /**
     * The three list fields are reassigned elsewhere (sublists, query results), so each adapter is
     * handed the current list object rather than the one it was built with.
     */
    private void refreshAdapter() {
        deptBarAdapter.setNewData(deptBarList);
        deptAdapter.setNewData(deptAdapterList);
        // At the root only teams are listed, no members; for example, after a tap on the chart
        // item currentDeptId becomes 0 and the member list empties.
        if (currentDeptId.equals((long) 0)) memberAdapterList.clear();
        memberAdapter.setNewData(memberAdapterList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches by which of the three adapters sent the tap, since this activity listens to
        // all of them.
        if (deptBarAdapter.equals(adapter)) {
            showSelectedDept(position);
        } else if (deptAdapter.equals(adapter)) {
            jumpToJunior(position);
        } else if (memberAdapter.equals(adapter)) {
            // Picking a member ends the screen; the choice goes through OrganizationManage, not
            // through setResult.
            OrganizationManage.pushMemberData(memberAdapter.getData().get(position));
            finish();
        }
    }

    private void showSelectedDept(int position) {
        // Tapping the level already shown does nothing.
        if (position == deptBarList.size() - 1) return;
        if (position == 0) {
            // Root: trim the bar to the chart item and rebuild the top-level list from allDeptList
            // instead of querying.
            deptBarList = deptBarList.subList(0, 1);
            currentDeptId = deptBarList.get(position).getOrganizationId();
            regroupAdapterData(allDeptList);
            return;
        }
        // Trim the bar up to the tapped item; for example, bar [chart, A, B, C] and a tap on
        // position 1 leaves [chart, A] and reloads A.
        deptBarList = deptBarList.subList(0, position + 1);
        currentOrganization = deptBarList.get(position);
        getDeptAndMemberData(currentOrganization);
    }

    private void jumpToJunior(int position) {
        currentOrganization = deptAdapterList.get(position);
        // Appends the tapped row to the bar so that showSelectedDept can climb back to it.
        deptBarList.add(currentOrganization);
        getDeptAndMemberData(currentOrganization);
    }

    /**
     * Loads a level's child organizations and direct members from the cached lists, and records
     * its id as currentDeptId, which refreshAdapter and the search screen read.
     */
    private void getDeptAndMemberData(SingleTeamOrganization organization) {
        currentDeptId = organization.getOrganizationId();
        if (CollectionUtils.isNotEmpty(deptAdapterList)) deptAdapterList.clear();
        deptAdapterList = OrganizationManage.queryDeptDownDeptByDeptId(organization, allDeptList);
        if (CollectionUtils.isNotEmpty(memberAdapterList)) memberAdapterList.clear();
        memberAdapterList = OrganizationManage.getCurrentDeptDownMember(currentDeptId, allMemberList);
        refreshAdapter();
    }

    private void jumpToSearch() {
        Intent intent = new Intent();
        // The search is scoped by the current level id and is given the whole member list.
        intent.putExtra("id", currentDeptId);
        intent.putExtra("is_relevance", true);
        intent.putParcelableArrayListExtra("all_member_list", allMemberList);
        startActivityForResult(intent, ManyTeamSingleMemberSearchActivity.class, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches jumpToSearch; the chosen member arrives as the serializable extra
        // "bean" and is pushed just like a direct tap.
        if (RESULT_OK == resultCode && 1 == requestCode && data != null) {
            OrganizationManage.pushMemberData((OrganizationMember) data.getSerializableExtra("bean"));
            finish();
        }
    }
}
