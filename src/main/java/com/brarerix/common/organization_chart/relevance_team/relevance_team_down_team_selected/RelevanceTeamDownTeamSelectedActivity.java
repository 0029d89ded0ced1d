/*
 * Shows the departments and members already chosen for team relevance and lets the user drop some
 * before confirming. getBundle reads the full and selected lists from the intent, and initView
 * builds one or both lists according to selectType. Deletions are only queued in delMemberList and
 * delDeptList. On confirm, the queued items are cleared (status 0) in the full lists, and both
 * full lists are sent back to ManyTeamRelevanceTeamActivity. initView reads selectType and the
 * selected lists, so getBundle must have filled them first.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_selected;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.JoinType;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.relevance_team.many_team_relevance_team.ManyTeamRelevanceTeamActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RelevanceTeamDownTeamSelectedActivity extends BaseMVPActivity<RelevanceTeamDownTeamSelectedContract.View, RelevanceTeamDownTeamSelectedPresenter> implements RelevanceTeamDownTeamSelectedContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private int selectType;
    private RecyclerView recyclerView;
    private RelevanceTeamDeptAdapter deptAdapter;
    private RecyclerView memberRecycler;
    private RelevanceTeamMemberAdapter memberAdapter;
    private boolean isDivisiveTeam;

    /**
     * Back the two visible lists; rows deleted on screen leave these lists, and emptiness of both
     * decides when the empty view appears.
     */
    private ArrayList<SingleTeamOrganization> selectedDeptList;
    private ArrayList<OrganizationMember> selectedMemberList;
    /**
     * Complete trees passed in and returned on confirm; only their select statuses change here.
     */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();

    /**
     * Items the user deleted on this screen, applied to the full lists only when confirm is
     * pressed.
     */
    private ArrayList<OrganizationMember> delMemberList = new ArrayList<>();
    private ArrayList<SingleTeamOrganization> delDeptList = new ArrayList<>();

    @Override
    protected void initData() {
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to true when the extra is absent; the value is only passed on to
            // changeAllEqualMemberStatus.
            isDivisiveTeam = intent.getBooleanExtra("divisive_team", true);
            selectType = intent.getIntExtra("select_type", 0);
            allDeptList = intent.getParcelableArrayListExtra("all_dept_list");
            allMemberList = intent.getParcelableArrayListExtra("all_member_list");
            selectedMemberList = intent.getParcelableArrayListExtra("selected_member_list");
            selectedDeptList = intent.getParcelableArrayListExtra("selected_dept_list");
            // In mixed dept-and-person mode, nested selections are collapsed so only the topmost
            // chosen departments and members outside them are listed.
            if (SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType) {
                // Iterating a snapshot lets removeIf change selectedDeptList without touching the
                // collection being looped; removed departments still act as ancestors for later
                // checks.
                ArrayList<SingleTeamOrganization> temp = new ArrayList<>(selectedDeptList.size());
                temp.addAll(selectedDeptList);
                // First pass drops DEPT-type departments whose dict index holds the id of another
                // selected department, so a child is not listed under its selected parent.
                temp.forEach(organization -> selectedDeptList.removeIf(root ->
                        !root.getOrganizationId().equals(organization.getOrganizationId()) && OrganizationManage.dictIndexHasId(root.getDictIndex(), String.valueOf(organization.getOrganizationId())) && root.getJoinType().equals(JoinType.DEPT)));
                //去除选中的部门下对应的人员
                if (CollectionUtils.isNotEmpty(selectedDeptList)) {
                    // With dept 5 selected, any member whose dict index holds "5" is removed,
                    // since the department row already covers it.
                    selectedDeptList.forEach(dept -> selectedMemberList.removeIf(member -> OrganizationManage.dictIndexHasId(member.getDictIndex(), String.valueOf(dept.getOrganizationId()))));
                }
                // Second pass repeats the nesting check without the DEPT join-type filter,
                // removing nested entries of any join type.
                temp.forEach(organization -> selectedDeptList.removeIf(root -> !root.getOrganizationId().equals(organization.getOrganizationId()) && OrganizationManage.dictIndexHasId(root.getDictIndex(), String.valueOf(organization.getOrganizationId()))));
            }
            // 0 is the getIntExtra default, meaning no mode was passed, so the screen reports an
            // error and closes.
            if (selectType == 0) {
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_selected;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_select_no_num);
    }

    /**
     * For each deleted member, unselects every full-list member with the same userId and every
     * department whose id is in the member's dict chain from gainDictList.
     */
    private void removeCheckedMemeber() {
        if (CollectionUtils.isEmpty(delMemberList)) {
            return;
        }
        delMemberList.forEach(member -> {
            allMemberList.forEach(root -> {
                if (root.getUserId().equals(member.getUserId())) {
                    root.setSelectStatus(0);
                }
            });
            // For a dict index naming departments 1 and 4, departments 1 and 4 in allDeptList are
            // set to status 0.
            List<Long> deptList = OrganizationManage.gainDictList(member.getDictIndex());
            allDeptList.forEach(dept -> {
                if (deptList.contains(dept.getOrganizationId())) {
                    dept.setSelectStatus(0);
                }
            });
        });
    }

    /**
     * For each deleted department, every full-list department whose dict index holds its id is
     * unselected, along with every member whose dict index holds that department's id.
     */
    private void removeCheckedDept() {
        if (CollectionUtils.isEmpty(delDeptList)) {
            return;
        }
        delDeptList.forEach(dept -> allDeptList.forEach(root -> {
            if (OrganizationManage.dictIndexHasId(root.getDictIndex(), String.valueOf(dept.getOrganizationId()))) {
                allMemberList.forEach(member -> {
                    if (OrganizationManage.dictIndexHasId(member.getDictIndex(), String.valueOf(root.getOrganizationId()))) {
                        member.setSelectStatus(0);
                    }
                });
                root.setSelectStatus(0);
            }
        }));
    }

    @Override
    protected void initView() {
        // Confirm applies the queued deletions for the current mode, then returns the updated full
        // lists with flag false.
        getTopbarView().rightText(getString(R.string.common_confirm), view -> {
            if (SelectType.RELEVANCE_TEAM_MANY_PERSON == selectType) {
                delMember();
            } else if (SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType) {
                delDept();
            } else if (SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType) {
                removeCheckedMemeber();
                removeCheckedDept();
            }
            Intent intent = new Intent();
            intent.putExtra("all_member_list", allMemberList);
            intent.putExtra("all_dept_list", allDeptList);
            intent.putExtra("flag", false);
            // CLEAR_TOP with SINGLE_TOP makes an existing ManyTeamRelevanceTeamActivity in the
            // task receive this intent instead of a new copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent, ManyTeamRelevanceTeamActivity.class);
        });

        recyclerView = findViewById(R.id.activity_relevance_selected_recyclerView);
        memberRecycler = findViewById(R.id.activity_relevance_selected_memberRecyclerView);

        // The list not shown in a mode is emptied so the both-empty check in onItemChildClick
        // depends only on the visible list.
        if (SelectType.RELEVANCE_TEAM_MANY_PERSON == selectType) {
            if (CollectionUtils.isNotEmpty(selectedDeptList)) {
                selectedDeptList.clear();
            }
            initMemberAdapter();
        } else if (SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType) {
            if (CollectionUtils.isNotEmpty(selectedMemberList)) {
                selectedMemberList.clear();
            }
            initDeptAdapter();
        } else if (SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType) {
            initMemberAdapter();
            initDeptAdapter();
        }
    }

    /**
     * Each deleted member is unselected, matching members in the full list follow it, and its
     * ancestor departments are unselected too.
     */
    private void delMember() {
        if (CollectionUtils.isNotEmpty(delMemberList)) {
            delMemberList.forEach(root -> {
                root.setSelectStatus(0);
                //全部联动
                OrganizationManage.changeAllEqualMemberStatus(isDivisiveTeam, root, allMemberList);
                //向上取消
                OrganizationManage.upCancel(root.getDictIndex(), allDeptList);
            });
        }
    }

    /**
     * Each deleted department is unselected along with equal departments, its ancestors and its
     * descendants.
     */
    private void delDept() {
        if (CollectionUtils.isNotEmpty(delDeptList)) {
            delDeptList.forEach(root -> {
                root.setSelectStatus(0);
                //全部联动
                OrganizationManage.changeAllEqualDeptStatus(root, allDeptList);
                //向上取消
                OrganizationManage.upCancel(root.getDictIndex(), allDeptList);
                //向下取消
                OrganizationManage.downCancelOrChecked(root.getOrganizationId(), 0, allDeptList);
            });
        }
    }

    /**
     * Delete clicks from both adapters come back to onItemChildClick on this activity.
     */
    private void initMemberAdapter() {
        BaseUtils.initRecyclerView(getContext(), memberRecycler);
        memberAdapter = new RelevanceTeamMemberAdapter(R.layout.item_selected_many_team_member, selectedMemberList);
        memberRecycler.setAdapter(memberAdapter);
        memberAdapter.setOnItemChildClickListener(this);
    }

    private void initDeptAdapter() {
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        deptAdapter = new RelevanceTeamDeptAdapter(R.layout.item_selected_many_team_dept, selectedDeptList);
        recyclerView.setAdapter(deptAdapter);
        deptAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Both adapters share one listener, so the adapter and view id pick the branch; the item
        // is read before remove(position) drops its row.
        if (adapter.equals(deptAdapter) && id == R.id.item_selected_many_team_dept_del) {
            delDeptList.add(selectedDeptList.get(position));
            deptAdapter.remove(position);
            // The empty view is set only once no department and no member remain selected.
            if (CollectionUtils.isEmpty(selectedDeptList) && CollectionUtils.isEmpty(selectedMemberList)) {
                deptAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据..."));
            }
        }
        // Same flow as the department branch, for the member list.
        if (adapter.equals(memberAdapter) && id == R.id.item_selected_many_team_member_del) {
            delMemberList.add(selectedMemberList.get(position));
            memberAdapter.remove(position);
            if (CollectionUtils.isEmpty(selectedMemberList) && CollectionUtils.isEmpty(selectedDeptList)) {
                memberAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据..."));
            }
        }
    }
}
