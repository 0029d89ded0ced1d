/*
 * Shows the departments under the current department whose names contain the search text, lets the
 * user select or deselect each one, and returns the selected members to the caller. getBundle
 * reads the organization tree from the intent, flattens it through
 * OrganizationManage.setAllDeptAndAllMember, and then filters the flat lists into the starting
 * selection and the search result. A row click flips that department's status and updates its
 * members. setManyDeptAndManyPerson then pushes the change up to parent departments, rebuilds both
 * selected lists from the status flags, and refreshes the bottom counters. initView reads the
 * lists that getBundle fills, so getBundle has to run first.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_dept;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.single_team_selected.SelectedActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CheckMoreDeptActivity extends BaseMVPActivity<CheckMoreDeptContract.View, CheckMoreDeptPresenter>
        implements CheckMoreDeptContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView recyclerView;
    private CheckMoreDeptAdapter moreDeptAdapter;
    private NoDoubleClickTextView bottomSelectNum, bottomSure;

    /**
     * Flat lists of every department and member in the passed tree. searchResultOfDept and the
     * selected lists are filtered from these same objects, so a status set on a row object is also
     * seen here.
     */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>();  //选中的部门人员
    private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>(); //选中的部门
    private ArrayList<SingleTeamOrganization> searchResultOfDept = new ArrayList<>();  //查询结果集
    private String searchContent; //查询字段
    private String currentDeptId; //当前部门id
    private int selectType;//选择类型
    private int totalNum;  //上级界面选中的人数
    private SingleTeamOrganization singleTeamOrganization; //部门和成员树
    private boolean isManyTeam;
    private int operationSelectNum; //除去经营者选中的成员数和部门数,操作选中的成员数和部门数
    private List<SingleTeamOrganization> canSearchDeptList = new ArrayList<>();
    /**
     * Added to the department count only when selectType is MANY_TEAM_DEPT_PERSON; other select
     * types add operationSelectNum to both counts.
     */
    private int deptAndMemberDeptNum; //多选且部门人员混合形式,选中的部门数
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
            currentDeptId = intent.getStringExtra("current_dept_id");
            singleTeamOrganization = (SingleTeamOrganization) intent.getSerializableExtra("bean");
            searchContent = intent.getStringExtra("content");
            // A default of -1 marks a missing select_type, which the check below treats as a
            // system error.
            selectType = intent.getIntExtra("select_type", -1);
            totalNum = intent.getIntExtra("total_count", 0);
            isManyTeam = intent.getBooleanExtra("flag", false);
            operationSelectNum = intent.getIntExtra("num", 0);
            deptAndMemberDeptNum = intent.getIntExtra("selected_dept_num_of_dept_and_member_mixture", 0);
            if (selectType == -1){
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
            }
            // With no current department id, nothing is flattened and every list stays empty. The
            // screen then shows no rows, and the counters show only the numbers passed in the
            // extras.
            if (!TextUtils.isEmpty(currentDeptId)) {
                OrganizationManage.setAllDeptAndAllMember(singleTeamOrganization,allDeptList,allMemberList);
                // The starting selection comes from the status flags already on the tree objects,
                // where 1 means selected.
                selectedMemberList = allMemberList.stream().filter(item -> item.getSelectStatus() == 1).
                        collect(Collectors.toCollection(ArrayList::new));
                selectedDeptList = allDeptList.stream().filter(item -> item.getSelectStatus() == 1).
                        collect(Collectors.toCollection(ArrayList::new));
                // Candidates leave out the current department itself and keep only those whose
                // dictIndex contains currentDeptId, as OrganizationManage.dictIndexHasId decides.
                canSearchDeptList = allDeptList.stream().filter(dept -> !TextUtils.equals(String.valueOf(dept.getOrganizationId()), currentDeptId)
                        && OrganizationManage.dictIndexHasId(dept.getDictIndex(), currentDeptId)).collect(Collectors.toList());
                // The "content" extra must be non-null, because String.contains throws on a null
                // argument. The filter keeps the candidate objects themselves, not copies.
                searchResultOfDept = (ArrayList) canSearchDeptList.stream().filter(dept -> dept.getOrganizationName().contains(searchContent)).
                        collect(Collectors.toCollection(ArrayList::new));

            }
        }
    }

    @Override
    protected void initView() {
        // The top-bar back icon and the hardware back key both end in backOrSure(-1), so a result
        // is set on every exit.
        getTopbarView().leftIcon(view -> backOrSure(-1));

        recyclerView = findViewById(R.id.activity_check_more_dept_recycler);
        bottomSelectNum = findViewById(R.id.activity_check_more_dept_bottomSelectNum);
        bottomSure = findViewById(R.id.activity_check_more_dept_bottomSure);
        // For example, with 3 members selected here, operationSelectNum 2, 1 department selected
        // and deptAndMemberDeptNum 4, the counters receive 5 members and 5 departments.
        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType){
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size()+operationSelectNum, selectedDeptList.size()+deptAndMemberDeptNum,
                    bottomSelectNum, bottomSure, totalNum);
        }else{
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size()+operationSelectNum, selectedDeptList.size()+operationSelectNum,
                    bottomSelectNum, bottomSure, totalNum);
        }

        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter is given the searchResultOfDept instance itself, so status changes made in
        // place appear after notifyDataSetChanged.
        moreDeptAdapter = new CheckMoreDeptAdapter(R.layout.item_organization_search_dept, searchResultOfDept);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectManyMemberDeptClick(position);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens SelectedActivity to review the current selection, passing copies of the lists
        // through the intent; this screen stays open.
        if (id == bottomSelectNum.getId()) {//已选定
            Intent intent = new Intent();
            intent.putExtra("type", selectType);
            intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
            intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
            intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
            startActivity(intent, SelectedActivity.class);
        } else if (id == bottomSure.getId()) {
            backOrSure(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the result intent is always built before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backOrSure(-1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @desc 返回值结果处理
     */
    private void backOrSure(int resultCode) {
        // Only the member list is returned. Back and the top bar pass -1, which is the value of
        // Activity.RESULT_OK, and confirm passes 1.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * @desc 点击多选部门人员列表项
     */
    public void selectManyMemberDeptClick(int position) {
        // The position indexes searchResultOfDept, the same list the adapter displays.
        SingleTeamOrganization singleOrganization = searchResultOfDept.get(position);
        Long deptId = singleOrganization.getOrganizationId();
        int selectStatus = singleOrganization.getSelectStatus();

        // Selecting marks the department 1 and appends the members
        // OrganizationManage.getMemberToDeptId finds for it.
        if (selectStatus == 0) {//未选中
            singleOrganization.setSelectStatus(1);
            List<OrganizationMember> allList = OrganizationManage.getMemberToDeptId(allDeptList, allMemberList, deptId);
            selectedMemberList.addAll(allList);
        } else if (1 == selectStatus) {//已选定
            // Deselecting resets the department and clears the child departments and the members
            // below it that OrganizationManage returns with status 1. It then removes that
            // department's members from selectedMemberList.
            singleOrganization.setSelectStatus(0);
            OrganizationManage.setDeptDownAllChildDeptStatus(deptId, allDeptList, 1);
            List<OrganizationMember> allList = OrganizationManage.getDeptDownMember(allMemberList, deptId, 1);
            allList.forEach(item -> item.setSelectStatus(0));
            OrganizationManage.removeMemberToDeptId(selectedMemberList, deptId);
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
        // After the change is pushed up to the parent departments, both selected lists are rebuilt
        // from the status flags. The flags on the shared objects, not the additions or removals
        // above, decide what is counted and returned.
        OrganizationManage.setMemberUpAllParentDeptStatus(deptId,allDeptList, allMemberList);
        selectedDeptList = allDeptList.stream().filter(item -> item.getSelectStatus() == 1).
                collect(Collectors.toCollection(ArrayList::new));
        selectedMemberList = allMemberList.stream().filter(item -> item.getSelectStatus() == 1).
                collect(Collectors.toCollection(ArrayList::new));

        // Uses the same counting rule as initView, so the bottom bar stays consistent after each
        // click.
        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType){
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size()+operationSelectNum, selectedDeptList.size()+deptAndMemberDeptNum,
                    bottomSelectNum, bottomSure, totalNum);
        }else{
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size()+operationSelectNum, selectedDeptList.size()+operationSelectNum,
                    bottomSelectNum, bottomSure, totalNum);
        }


    }

}
