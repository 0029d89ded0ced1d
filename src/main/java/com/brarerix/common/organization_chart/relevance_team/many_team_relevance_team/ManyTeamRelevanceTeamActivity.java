/*
 * Lets the user pick departments, members or both across every team returned by
 * CommonUtils.getMyTeamList, including each team's superior and cooperation team trees. initData
 * asks the presenter for department or member data, and getManyTeamMagSuccess flattens every
 * returned tree into allDeptList and allMemberList, marks echoed selections and forbidden users,
 * and builds adapterList from the root nodes. Row clicks change select status across those shared
 * lists and recompute selectedMemberList and selectedDeptList, which drive the bottom counter. The
 * drill-down, search and selected screens receive the full lists, and onNewIntent takes updated
 * lists back and either redraws or finishes the selection through sure.
 */
package com.brarerix.common.organization_chart.relevance_team.many_team_relevance_team;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.organization_chart.JoinType;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.model.result.RelevanceTeamBean;
import com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team.RelevanceTeamDownTeamActivity;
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
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * 企业关联界面
 */
public class ManyTeamRelevanceTeamActivity extends BaseMVPActivity<ManyTeamRelevanceTeamContract.View, ManyTeamRelevanceTeamPresenter> implements ManyTeamRelevanceTeamContract.View,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * One of the SelectType constants, read in getBundle and 0 when the extra is absent; it
     * chooses department or member loading, the title, whether the bottom bar shows and how sure
     * pushes the result.
     */
    private int selectType;
    private NoDoubleClickTextView search;
    private RecyclerView recyclerView;
    private NoDoubleClickTextView bottomSelectNum;
    private NoDoubleClickTextView bottomSure;
    private ManyTeamRelevanceTeamAdapter relevanceTeamAdapter;
    private ConstraintLayout bottomLayout;
    /**
     * 关联的部门
     */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    /**
     * 关联的人员
     */
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    /**
     * Entries of allMemberList with status 1, passed through memberLeaveRepetition; its size is
     * the member count in the bottom bar.
     */
    private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>();
    /**
     * Filled from allDeptList in recombineData, and in onItemClick only for the DEPT_PERSON and
     * MANY_DEPT modes, so it stays empty in the member-only modes.
     */
    private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>();
    /**
     * The list instance handed to the adapter in initView; regroupAdapterData clears and refills
     * it, and click positions index into it.
     */
    private List<SingleTeamOrganization> adapterList = new ArrayList<>();
    /**
     * 选择人员时的人员总数
     */
    private int totalNum;
    /**
     * 是否按团队区分成员（为否时同一用户跨团队去重）
     */
    private boolean isDivisiveTeam;
    /**
     * 回显数据
     */
    private ArrayList<String> selectedMemberKeyIndexList;
    /**
     * 禁止选择数据
     */
    private ArrayList<String> forbidList;

    /**
     * When getIntent() returns null nothing is read, so the two lists stay null and isDivisiveTeam
     * keeps the field default false; with an intent but no "divisive_team" extra it becomes true.
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            selectType = intent.getIntExtra("select_type", 0);
            selectedMemberKeyIndexList = intent.getStringArrayListExtra("selected_member_list");
            forbidList = intent.getStringArrayListExtra("forbid_select");
            isDivisiveTeam = intent.getBooleanExtra("divisive_team", true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_many_team_relevance_team;
    }

    @Override
    protected String setTopBarTitle() {
        // Either department mode gets the department title; every other mode, DEPT_PERSON
        // included, gets the member title.
        return (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType || SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType) ? "选择部门" : "选择人员";
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.activity_many_team_relevance_team_search);
        recyclerView = findViewById(R.id.activity_many_team_relevance_team_recyclerView);
        bottomSelectNum = findViewById(R.id.activity_many_team_relevance_team_bottomSelectNum);
        bottomSure = findViewById(R.id.activity_many_team_relevance_team_bottomSure);
        bottomLayout = findViewById(R.id.activity_many_team_relevance_team_bottomLayout);

        // The adapter is built on the still-empty adapterList, and rows appear once
        // regroupAdapterData fills it after loading.
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        relevanceTeamAdapter = new ManyTeamRelevanceTeamAdapter(adapterList, selectType);
        recyclerView.setAdapter(relevanceTeamAdapter);

        // 单选时隐藏底部栏
        if (SelectType.RELEVANCE_TEAM_SINGLE_PERSON == selectType || SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Both branches send the same team id list; only the presenter call differs by mode.
        if (SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType || SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType) {
            mPresenter.getManyTeamOfDept(getTeamIdList());
        } else {
            mPresenter.getManyTeamOfMember(getTeamIdList());
        }
    }

    /**
     * 团队id列表
     *
     * @return
     */
    private List<Long> getTeamIdList() {
        // If no team list is available the screen shows a toast and finishes, yet still returns an
        // empty list, which initData passes to the presenter.
        List<MyTeamListBean> myTeamList = CommonUtils.getMyTeamList();
        if (CollectionUtils.isEmpty(myTeamList)) {
            ToastUtils.show("获取团队信息失败，请稍后再试...");
            finish();
            return new ArrayList<>();
        }

        List<Long> list = new ArrayList<>();
        myTeamList.forEach(e -> {
            // Teams with an empty id are skipped; every other id must parse as a long, or
            // parseLong throws NumberFormatException.
            if (!TextUtils.isEmpty(e.getId())) {
                list.add(Long.parseLong(e.getId()));
            }
        });

        return list;
    }


    @Override
    protected void initListener() {
        bottomSelectNum.setOnClickListener(this);
        bottomSure.setOnClickListener(this);
        search.setOnClickListener(this);
        relevanceTeamAdapter.setOnItemChildClickListener(this);
        relevanceTeamAdapter.setOnItemClickListener(this);
    }

    /**
     * Each bean adds its own team root and then the superior and cooperation roots to allDeptList,
     * and setAllDeptAndAllMember is called on each root with both shared lists.
     */
    @Override
    public void getManyTeamMagSuccess(ArrayList<RelevanceTeamBean> data) {
        data.forEach(allData -> {
            // 设置本团队树
            SingleTeamOrganization teamTree = allData.getTeamTree();

            allDeptList.add(teamTree);
            OrganizationManage.setAllDeptAndAllMember(teamTree, allDeptList, allMemberList);

            // 上级团队树
            List<SingleTeamOrganization> superiorTree = allData.getSuperiorTeamTree();
            // 协同团队树
            List<SingleTeamOrganization> cooperationTree = allData.getCooperationTeamTree();

            if (CollectionUtils.isNotEmpty(superiorTree)) {
                allDeptList.addAll(superiorTree);

                superiorTree.forEach(e -> OrganizationManage.setAllDeptAndAllMember(e, allDeptList, allMemberList));
            }

            if (CollectionUtils.isNotEmpty(cooperationTree)) {
                allDeptList.addAll(cooperationTree);

                cooperationTree.forEach(e -> OrganizationManage.setAllDeptAndAllMember(e, allDeptList, allMemberList));
            }
        });

        /* 回显数据 */
        if (CollectionUtils.isNotEmpty(selectedMemberKeyIndexList)) {
            // For each echoed key index, the member entry with that key index gets status 1. When
            // members are not split by team, every other entry whose user id matches the one
            // OrganizationManage.getUserId derives from that key index gets status 2. Example:
            // entries K1 (team 1) and K2 (team 2) share a user and K1 is echoed, so K1 becomes 1
            // and K2 becomes 2.
            selectedMemberKeyIndexList.forEach(keyIndex -> {
                allMemberList.forEach(e -> {
                    // 与所选成员匹配，设置选择状态
                    if (TextUtils.equals(keyIndex, e.getKeyIndex())) {
                        e.setSelectStatus(1);
                    }
                    // 去重则匹配该成员在其他团队中所属的成员为禁用状态
                    if (!isDivisiveTeam && !TextUtils.equals(keyIndex, e.getKeyIndex())) {
                        if (OrganizationManage.getUserId(keyIndex).equals(e.getUserId())) {
                            e.setSelectStatus(2);
                        }
                    }
                });
            });
            // Filtering starts from the per-team entries, so the dedupe step decides whether one
            // user picked in two teams counts once or twice.
            selectedMemberList = allMemberList.stream().filter(e -> e.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
            selectedMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, selectedMemberList);
        }
        /* 禁选 */
        if (CollectionUtils.isNotEmpty(forbidList)) {
            // Forbidden ids are compared with each entry's user id, so every entry of that user
            // becomes 2; this runs after the echo, so it overrides an echoed 1.
            forbidList.forEach(e -> {
                allMemberList.forEach(m -> {
                    if (TextUtils.equals(e, String.valueOf(m.getUserId()))) {
                        m.setSelectStatus(2);
                    }
                });
            });
        }
        /* 删去部门数中的重复元素 */
        regroupAdapterData(allDeptList);
        OrganizationManage.deptLeaveRepetition(allDeptList);
        /* 总数应该是重新计算的人员总数 */
        ArrayList<OrganizationMember> newList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, allMemberList);
        if (0 == totalNum) {
            totalNum = newList.size();
        }

        OrganizationManage.refreshRelevanceTeamSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(), bottomSelectNum,
                bottomSure, totalNum);
    }

    /**
     * 重新根据选择类型分配数据
     *
     * @param data
     */
    private void regroupAdapterData(ArrayList<SingleTeamOrganization> data) {
        // Groups all nodes by getLeave and keeps level 1 as roots, then groups those by
        // getClassify. Each DEPT root is added as type 0, followed by the SUPERIOR roots and then
        // the SYNERGY roots whose relation equals its organization id, as types 1 and 2. Example:
        // own root X with superior S and cooperation C both related to X gives [X(0), S(1), C(2)].
        // With no level-1 or no DEPT roots it returns with adapterList cleared and setNewData not
        // called.
        if (CollectionUtils.isNotEmpty(adapterList)) {
            adapterList.clear();
        }
        // 1 为根部节点
        List<SingleTeamOrganization> rootDepartment = data.stream().collect(Collectors.groupingBy(SingleTeamOrganization::getLeave)).get(1);
        if (CollectionUtils.isEmpty(rootDepartment)) {
            return;
        }
        Map<Integer, List<SingleTeamOrganization>> byClassify = rootDepartment.stream().collect(Collectors.groupingBy(SingleTeamOrganization::getClassify));

        // 一等
        List<SingleTeamOrganization> deptOfList = byClassify.get(JoinType.DEPT);
        // 二等
        List<SingleTeamOrganization> superiorList = byClassify.get(JoinType.SUPERIOR);
        // 三等
        List<SingleTeamOrganization> synergyList = byClassify.get(JoinType.SYNERGY);

        if (CollectionUtils.isEmpty(deptOfList)) {
            return;
        }

        deptOfList.forEach(deptBean -> {
            deptBean.setItemType(0);
            adapterList.add(deptBean);
            if (CollectionUtils.isNotEmpty(superiorList)) {
                superiorList.forEach(e -> {
                    if (e.getRelation().equals(deptBean.getOrganizationId())) {
                        e.setItemType(1);
                        adapterList.add(e);
                    }
                });
            }
            if (CollectionUtils.isNotEmpty(synergyList)) {
                synergyList.forEach(e -> {
                    if (e.getRelation().equals(deptBean.getOrganizationId())) {
                        e.setItemType(2);
                        adapterList.add(e);
                    }
                });
            }
        });

        relevanceTeamAdapter.setNewData(adapterList);
    }

    /**
     * Sends the clicked node and the full lists to the drill-down screen; onNewIntent reads
     * "all_member_list", "all_dept_list", "flag" and "bean" from any intent delivered to this
     * activity.
     */
    public void jumpToJunior(SingleTeamOrganization organization) {
        Intent intent = new Intent();
        intent.putExtra("bean", (Serializable) organization);
        intent.putExtra("total_count", totalNum);
        intent.putExtra("select_type", selectType);
        intent.putExtra("all_dept_list", allDeptList);
        intent.putExtra("all_member_list", allMemberList);
        intent.putExtra("divisive_team", isDivisiveTeam);
        intent.putExtra("id", organization.getOrganizationId());
        startActivity(intent, RelevanceTeamDownTeamActivity.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (null != intent) {
            // 是否为确定状态（跳转界面可能为确定或取消）
            boolean isSure = intent.getBooleanExtra("flag", false);

            // Both shared lists are replaced by the returned ones, so statuses changed on the
            // other screen become the state here.
            allMemberList = intent.getParcelableArrayListExtra("all_member_list");
            allDeptList = intent.getParcelableArrayListExtra("all_dept_list");
            recombineData(isSure, intent);
        }
    }

    /**
     * 重新组合数据
     */
    private void recombineData(boolean isSure, Intent intent) {
        /* 重新选择选中的成员数据 */
        if (CollectionUtils.isNotEmpty(allMemberList)) {
            selectedMemberList = allMemberList.stream().filter(e -> e.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
            if (CollectionUtils.isNotEmpty(selectedMemberList)) {
                selectedMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, selectedMemberList);
            }
        }

        if (CollectionUtils.isNotEmpty(allDeptList)) {
            selectedDeptList = allDeptList.stream().filter(e -> e.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));

            if (CollectionUtils.isNotEmpty(selectedDeptList)) {
                selectedDeptList = OrganizationManage.deptLeaveRepetition(selectedDeptList);
            }
        }

        if (isSure) {
            sure(selectedMemberList, selectedDeptList, intent);
        } else {
            regroupAdapterData(allDeptList);
            OrganizationManage.refreshRelevanceTeamSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(), bottomSelectNum,
                    bottomSure, totalNum);
        }
    }

    /**
     * Single modes push the "bean" extra of the given intent, so they do nothing when called from
     * the bottom button with a null intent; that bar is hidden in single modes. The fields are
     * passed in, so the DEPT_PERSON branch edits selectedMemberList and selectedDeptList in place.
     */
    private void sure(ArrayList<OrganizationMember> selectedMember, ArrayList<SingleTeamOrganization> selectedDept, Intent intent) {
        if (SelectType.RELEVANCE_TEAM_SINGLE_PERSON == selectType) {
            if (null != intent) {
                OrganizationManage.pushMemberData((OrganizationMember) intent.getSerializableExtra("bean"));
                finish();
            }
        } else if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType) {
            if (null != intent) {
                OrganizationManage.pushDeptData((SingleTeamOrganization) intent.getSerializableExtra("bean"));
                finish();
            }
        } else if (SelectType.RELEVANCE_TEAM_MANY_PERSON == selectType) {
            OrganizationManage.pushMemberData(selectedMember);
            finish();
        } else if (SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType) {
            sureOfDept();
            finish();
        } else if (SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType) {
            // 去除被重复选择了的人
            selectedDept.forEach(deptBean -> selectedMember.removeIf(e -> OrganizationManage.dictIndexHasId(e.getDictIndex(), String.valueOf(deptBean.getOrganizationId()))));
            // 去除已选上级部门下被重复选中的子部门
            ArrayList<SingleTeamOrganization> listClone = new ArrayList<>(selectedDept.size());
            listClone.addAll(selectedDept);
            listClone.forEach(clone -> {
                selectedDept.removeIf(clear -> {
                    // Removes a DEPT-type department whose dict index contains the id of another
                    // selected department. Example: A and B are selected and B's dict index holds
                    // A's id, so only A is pushed.
                    if (!clear.getOrganizationId().equals(clone.getOrganizationId()) && OrganizationManage.dictIndexHasId(clear.getDictIndex(), String.valueOf(clone.getOrganizationId())) && clear.getJoinType().equals(JoinType.DEPT)) {
                        return true;
                    }

                    return false;
                });
            });
            OrganizationManage.pushDeptAndMemberData(selectedDept, selectedMember);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The counter opens the selected-items screen with both selections and both full lists.
        if (id == bottomSelectNum.getId()) {
            Intent intent = new Intent();
            intent.putExtra("select_type", selectType);
            intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
            intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
            intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
            intent.putParcelableArrayListExtra("all_member_list", allMemberList);
            intent.putExtra("divisive_team", isDivisiveTeam);
            startActivity(intent, RelevanceTeamDownTeamSelectedActivity.class);
        } else if (id == bottomSure.getId()) {
            // Confirming from the bottom bar passes no intent, which only the multi-select modes
            // act on.
            sure(selectedMemberList, selectedDeptList, null);
        } else if (id == search.getId()) {
            // Search gets the full lists and total so it can show and change the same selection
            // state.
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("all_member_list", allMemberList);
            intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
            intent.putExtra("select_type", selectType);
            intent.putExtra("total_count", totalNum);
            intent.putExtra("divisive_team", isDivisiveTeam);
            startActivity(intent, RelevanceTeamDownTeamSearchActivity.class);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // All three row layouts have their own next button, and each one drills into the row at
        // that position.
        if (viewId == R.id.item_relevance_team_child_0_next || viewId == R.id.item_relevance_team_child_1_next || viewId == R.id.item_relevance_team_child_2_next) {
            jumpToJunior(adapterList.get(position));
        }
    }

    /**
     * Single modes drill down instead of selecting. Otherwise a forbidden row (2) is ignored, a
     * selected row (1) becomes 0 and upCancelOfHome is called with its id, and any other status
     * becomes 1; downCancelOrChecked then sets that value for the id in allDeptList.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SingleTeamOrganization clickTeamBean = adapterList.get(position);

        if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType || SelectType.RELEVANCE_TEAM_SINGLE_PERSON == selectType) {
            jumpToJunior(clickTeamBean);
            return;
        }

        int status = clickTeamBean.getSelectStatus();
        // 禁选不执行
        if (2 == status) {
            return;
        }

        Long organizationId = clickTeamBean.getOrganizationId();
        // 根据点击进行反选 选中后的反选要将自身和上级的状态都进行改变
        int selectStatus = 0;
        if (1 == status) {
            selectStatus = 0;

            OrganizationManage.upCancelOfHome(clickTeamBean.getOrganizationId(), allDeptList);
        } else {
            selectStatus = 1;
        }
        // 向下取消或选中
        OrganizationManage.downCancelOrChecked(organizationId, selectStatus, allDeptList);

        // 保存修改过的部门数据
        List<SingleTeamOrganization> singleTeamOrganizationList = new ArrayList<>();
        OrganizationManage.setAllDept(clickTeamBean, singleTeamOrganizationList);
        // 将改变后的所有部门设置为相同状态
        OrganizationManage.setDeptDownAllChildDeptStatus(organizationId, allDeptList, status);
        // 在所有部门中找出和选中部门名称和ID相同部门改变为相同状态
        singleTeamOrganizationList.forEach(e -> OrganizationManage.changeAllEqualDeptStatus(e, allDeptList));

        ArrayList<OrganizationMember> memberList = new ArrayList<>();
        // Members under the clicked department get the new status, are deduplicated and then
        // matched against allMemberList, so entries of the same person elsewhere follow the
        // change.
        OrganizationManage.setAllDeptDownAllMember(clickTeamBean, memberList);
        OrganizationManage.setAllMemberStatus(memberList, selectStatus);
        // 去重
        memberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, memberList);
        memberList.forEach(e -> OrganizationManage.changeAllEqualMemberStatus(isDivisiveTeam, e, allMemberList));


        // Rows are rebuilt so their icons show the new statuses before the counts are refreshed.
        regroupAdapterData(allDeptList);

        selectedMemberList = allMemberList.stream().filter(e -> e.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
        selectedMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, selectedMemberList);

        // 全部可选时选择的部门
        if (SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType || SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType) {
            selectedDeptList = allDeptList.stream().filter(e -> e.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
        }

        OrganizationManage.refreshRelevanceTeamSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(), bottomSelectNum,
                bottomSure, totalNum);
    }

    /**
     * Keeps only the topmost selected departments, with the same copy-and-removeIf rule as the
     * DEPT_PERSON branch of sure, then pushes the rest.
     */
    private void sureOfDept() {
        ArrayList<SingleTeamOrganization> listClone = new ArrayList<>(selectedDeptList.size());
        listClone.addAll(selectedDeptList);
        listClone.forEach(clone -> {
            selectedDeptList.removeIf(clear -> {
                if (!clear.getOrganizationId().equals(clone.getOrganizationId()) && OrganizationManage.dictIndexHasId(clear.getDictIndex(), String.valueOf(clone.getOrganizationId())) && clear.getJoinType().equals(JoinType.DEPT)) {
                    return true;
                }

                return false;
            });
        });
        OrganizationManage.pushDeptData(selectedDeptList);
    }
}
