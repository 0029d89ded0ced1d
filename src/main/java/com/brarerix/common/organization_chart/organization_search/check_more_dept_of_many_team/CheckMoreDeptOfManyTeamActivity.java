/*
 * Searches department names across several teams, lets the user toggle departments, and sends both
 * selected lists back to ManyTeamOrganizationActivity. getBundle takes the team trees either from
 * the OrganizationSingleTon holder or from the intent. It flattens each tree into one shared pair
 * of department and member lists and filters every department by the search text, with no
 * current-department limit. A row click updates statuses, including other entries of the same user
 * by userId. setManyDeptAndManyPerson then rebuilds the selected lists from the flags and
 * refreshes the counters. Every exit restarts ManyTeamOrganizationActivity with the selection and
 * a flag telling confirm from back.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_dept_of_many_team;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.many_team_organization.ManyTeamOrganizationActivity;
import com.brarerix.common.organization_chart.many_team_selected.ManyTeamSelectedActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public class CheckMoreDeptOfManyTeamActivity extends BaseMVPActivity<CheckMoreDeptOfManyTeamContract.View, CheckMoreDeptOfManyTeamPresenter>
        implements CheckMoreDeptOfManyTeamContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private ManySearchMoreDeptAdapter moreDeptAdapter;
    private NoDoubleClickTextView bottomSelectNum, bottomSure;

    /**
     * The departments and members of all teams are gathered into these two lists. The search rows
     * and the selected lists refer to the same objects.
     */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>();  //选中的部门人员
    private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>(); //选中的部门
    private ArrayList<SingleTeamOrganization> searchResultOfDept = new ArrayList<>();  //查询结果集
    private String searchContent; //查询字段
    private int selectType;//选择类型
    private int totalNum;  //上级界面选中的人数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_more_dept;
    }

    @Override
    protected String setTopBarTitle() {
        return "\u66f4\u591a\u90e8\u95e8";
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            searchContent = intent.getStringExtra("content");
            selectType = intent.getIntExtra("select_type", -1);
            totalNum = intent.getIntExtra("total_count", 0);
            // When source_code is 1, the team list is read from OrganizationSingleTon instead of
            // the intent.
            int sourceCode = intent.getIntExtra("source_code", 0);
            ArrayList<SingleTeamOrganization> allList = new ArrayList<>();
            if (sourceCode == 1) {
                OrganizationSingleTon organizationSingleTon = OrganizationSingleTon.getInstance();
                if (CollectionUtils.isNotEmpty(organizationSingleTon.getCommonAllDeptList())) {
                    allList.addAll(organizationSingleTon.getCommonAllDeptList());
                }
                // The holder slot is cleared after copying, so the list is taken only once and is
                // not held by the singleton afterwards.
                organizationSingleTon.setCommonAllDeptList(null);
            } else {
                // When source_code is not 1, the "all_list" extra must be present, because the
                // forEach below runs on this list.
                allList = intent.getParcelableArrayListExtra("all_list");
            }

            if (selectType == -1) {
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
            }
            // Each team root is flattened into the same two lists, so departments from different
            // teams sit side by side.
            allList.forEach(singleTeamOrganization -> OrganizationManage.setAllDeptAndAllMember(singleTeamOrganization, allDeptList, allMemberList));

            selectedMemberList = allMemberList.stream().filter(item -> item.getSelectStatus() == 1).
                    collect(Collectors.toCollection(ArrayList::new));
            selectedDeptList = allDeptList.stream().filter(item -> item.getSelectStatus() == 1).
                    collect(Collectors.toCollection(ArrayList::new));
            // Every department of every team is matched by name. The "content" extra must be
            // non-null for String.contains.
            searchResultOfDept = (ArrayList) allDeptList.stream().filter(dept -> dept.getOrganizationName().contains(searchContent)).
                    collect(Collectors.toCollection(ArrayList::new));
        }
    }

    @Override
    protected void initView() {
        // The top-bar back icon returns with flag false, the same as the hardware back key.
        getTopbarView().leftIcon(view -> deptAndMember(false));

        recyclerView = findViewById(R.id.activity_check_more_dept_recycler);
        bottomSelectNum = findViewById(R.id.activity_check_more_dept_bottomSelectNum);
        bottomSure = findViewById(R.id.activity_check_more_dept_bottomSure);
        // Unlike the single-team screen, the counters add no offsets from the caller, only
        // totalNum.
        OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(),
                bottomSelectNum, bottomSure, totalNum);

        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The search text is passed to the adapter so the matching part of each name can be
        // highlighted.
        moreDeptAdapter = new ManySearchMoreDeptAdapter(R.layout.item_organization_search_dept, searchResultOfDept, searchContent);
        recyclerView.setAdapter(moreDeptAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        bottomSelectNum.setOnClickListener(this);
        bottomSure.setOnClickListener(this);
        moreDeptAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens ManyTeamSelectedActivity with the current lists for review; this screen stays
        // open.
        if (id == bottomSelectNum.getId()) {//已选定
            Intent intent = new Intent();
            intent.putExtra("select_type", selectType);
            intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
            intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
            intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
            startActivity(intent, ManyTeamSelectedActivity.class);
        } else if (id == bottomSure.getId()) {
            deptAndMember(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectManyMemberDeptClick(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deptAndMember(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns both selected lists. The flag is true from the confirm button and false from back.
     */
    private void deptAndMember(boolean flag) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
        intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
        intent.putExtra("flag", flag);
        // With CLEAR_TOP and SINGLE_TOP, an existing ManyTeamOrganizationActivity in the task has
        // the activities above it removed and receives this intent through onNewIntent instead of
        // being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent, ManyTeamOrganizationActivity.class);
        finish();
    }

    /**
     * @desc 点击多选部门人员列表项
     */
    public void selectManyMemberDeptClick(int position) {
        // The position indexes searchResultOfDept, the list the adapter holds.
        SingleTeamOrganization singleOrganization = searchResultOfDept.get(position);
        Long deptId = singleOrganization.getOrganizationId();
        int selectStatus = singleOrganization.getSelectStatus();

        if (selectStatus == 0) {//未选中
            singleOrganization.setSelectStatus(1);
            List<OrganizationMember> allList = OrganizationManage.getMemberToDeptId(allDeptList, allMemberList, deptId);
            // When members are already selected, every other entry of the same user (same userId,
            // different keyIndex) is set to status 2 before the new members are appended.
            if (CollectionUtils.isNotEmpty(selectedMemberList)) {
                selectedMemberList.forEach(selectMember -> allMemberList.forEach(member -> {
                    if (selectMember.getUserId().equals(member.getUserId())) {
                        if (!selectMember.getKeyIndex().equals(member.getKeyIndex())) {
                            member.setSelectStatus(2);
                        }
                    }
                }));
                selectedMemberList.addAll(allList);
            }
        } else if (1 == selectStatus) {//已选定
            // Deselecting clears the child departments and members below the department that
            // OrganizationManage returns with status 1.
            singleOrganization.setSelectStatus(0);
            OrganizationManage.setDeptDownAllChildDeptStatus(deptId, allDeptList, 1);
            List<OrganizationMember> allList = OrganizationManage.getDeptDownMember(allMemberList, deptId, 1);
            allList.forEach(item -> item.setSelectStatus(0));
            if (CollectionUtils.isNotEmpty(allList)) {
                // Every entry sharing a userId with a cleared member is also reset to 0, including
                // entries under other departments or teams and those marked 2.
                allList.forEach(selectMember -> allMemberList.forEach(member -> {
                    if (selectMember.getUserId().equals(member.getUserId())) {
                        member.setSelectStatus(0);
                    }
                }));
                OrganizationManage.removeMemberToDeptId(selectedMemberList, deptId);
            }
        }
        // A status other than 0 or 1 changes nothing, but the list and the counters are still
        // refreshed.
        moreDeptAdapter.notifyDataSetChanged();
        setManyDeptAndManyPerson(deptId);
    }

    /**
     * @desc 设置部门及成员的选中状态并刷新选中数
     */
    public void setManyDeptAndManyPerson(Long deptId) {
        // Pushes the change up to the parent departments, then rebuilds both selected lists from
        // status 1. The flags on the shared objects are what get counted and sent back.
        OrganizationManage.setMemberUpAllParentDeptStatus(deptId, allDeptList, allMemberList);
        selectedDeptList = allDeptList.stream().filter(item -> item.getSelectStatus() == 1).
                collect(Collectors.toCollection(ArrayList::new));
        selectedMemberList = allMemberList.stream().filter(item -> item.getSelectStatus() == 1).
                collect(Collectors.toCollection(ArrayList::new));

        OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(),
                bottomSelectNum, bottomSure, totalNum);
    }
}
