/*
 * Searches the members and sub-departments under one department and lets the user tick or untick
 * them from the results. getBundle reads the organization, the counters and the current department
 * id from the Intent, has OrganizationManage fill allDeptList and allMemberList, and narrows them
 * to the searchable sets. Each text change rebuilds at most two result groups, members first and
 * then departments, which OrganizationSearchOfDeptAndMemberAdapter shows. Clicks in that adapter
 * call back into selectManyMemberDeptClick and setManyDeptAndManyPerson. These change select
 * statuses on the shared objects, rebuild the selected lists and refresh the bottom counter.
 * Cancel, confirm, the back key and any returning sub-screen all end the screen with a result.
 */
package com.brarerix.common.organization_chart.organization_search.organization_search_of_dept_and_member;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.model.result.SearchOfDeptAndMember;
import com.brarerix.common.organization_chart.organization_search.check_more_dept.CheckMoreDeptActivity;
import com.brarerix.common.organization_chart.organization_search.check_more_member.CheckMoreMemberActivity;
import com.brarerix.common.organization_chart.organization_search.organization_search_select.OrganizationSearchDeptAdapter;
import com.brarerix.common.organization_chart.organization_search.organization_search_select.OrganizationSearchMemberAdapter;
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

/**
 * The activity is its own TextWatcher, click listener and adapter child-click listener, so every
 * UI event is routed through the methods below.
 */
public class OrganizationSearchOfDeptAndMemberActivity extends BaseMVPActivity<OrganizationSearchOfDeptAndMemberContract.View,OrganizationSearchOfDeptAndMemberPresenter> implements OrganizationSearchOfDeptAndMemberContract.View, TextWatcher, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {


    private EditText search;
    private ImageView clearSearch;
    private NoDoubleClickTextView cancel;
    private RecyclerView recyclerView;
    private OrganizationSearchOfDeptAndMemberAdapter searchOfDeptAndMemberAdapter;
    /**
     * initView hands this same instance to the adapter and each search passes it back through
     * setNewData. Clearing it here therefore also clears the adapter's data.
     */
    private List<SearchOfDeptAndMember> searchOfDeptAndMemberList = new ArrayList<>();
    /**
     * Stays -1 when the Intent has no select_type. It is compared with
     * SelectType.MANY_TEAM_DEPT_PERSON to choose which offset is added to the department count.
     */
    private int selectType;
    private SingleTeamOrganization singleTeamOrganization;
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    /**
     * Departments whose dict index contains currentDeptId, excluding the current department
     * itself; department searches only look here.
     */
    private List<SingleTeamOrganization> canSearchDeptList = new ArrayList<>();
    private ArrayList<SingleTeamOrganization> searchResultOfDept = new ArrayList<>();

    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    /**
     * Members whose dict index contains currentDeptId; member searches only look here.
     */
    private List<OrganizationMember> canSearchMemberList = new ArrayList<>();
    private ArrayList<OrganizationMember> searchResultOfMember = new ArrayList<>();

    private NoDoubleClickTextView bottomSelectNum;
    private NoDoubleClickTextView bottomSure;
    private String currentDeptId;
    /**
     * Rebuilt from the selectStatus == 1 flags each time a selection changes. Both exits return
     * this list to the caller.
     */
    private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>();
    private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>();
    private boolean isManyTeam;
    private int totalNum;
    /**
     * Count added to the selected-member count, and also to the department count unless the mode
     * is MANY_TEAM_DEPT_PERSON.
     */
    private int operationSelectNum;
    /**
     * Department count added only in MANY_TEAM_DEPT_PERSON mode.
     */
    private int deptAndMemberDeptNum;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            selectType = intent.getIntExtra("select_type", -1);
            int source_code = intent.getIntExtra("source_code", 0);
            // With source_code 1 the tree comes from the singleton, which is then set to null so a
            // later screen cannot pick up the same tree. Any other value reads it from the
            // serialized "bean" extra.
            if (1 == source_code){
                singleTeamOrganization = OrganizationSingleTon.getInstance().getCommonSingleTeamOrganization();
                //使用后重置
                OrganizationSingleTon.getInstance().setCommonSingleTeamOrganization(null);
            } else {
                singleTeamOrganization = (SingleTeamOrganization) intent.getSerializableExtra("bean");
            }
            currentDeptId = intent.getStringExtra("current_dept_id");
            totalNum = intent.getIntExtra("total_count", 0);
            operationSelectNum = intent.getIntExtra("num", 0);
            isManyTeam = intent.getBooleanExtra("flag", false);
            deptAndMemberDeptNum = intent.getIntExtra("selected_dept_num_of_dept_and_member_mixture", 0);

            // finish() does not return from this method, so the steps below still run before the
            // activity closes.
            if (selectType == -1){
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
            }

            // With no current department id, all lists stay empty and every search shows the empty
            // view.
            if (! TextUtils.isEmpty(currentDeptId)){
                OrganizationManage.setAllDeptAndAllMember(singleTeamOrganization, allDeptList, allMemberList);

                //获取已选数据
                selectedMemberList = allMemberList.stream().filter(orgMember -> orgMember.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
                // Selection is kept only as selectStatus on the shared objects. These two lists
                // are snapshots of the entries flagged 1.
                selectedDeptList = allDeptList.stream().filter(organization -> organization.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));

                canSearchMemberList = allMemberList.stream().filter(orgMember -> OrganizationManage.dictIndexHasId(orgMember.getDictIndex(), currentDeptId)).collect(Collectors.toList());
                // A department matches when its own id, as a string, differs from currentDeptId
                // and OrganizationManage.dictIndexHasId finds currentDeptId in its dict index.
                canSearchDeptList = allDeptList.stream().filter(organization -> ! TextUtils.equals(String.valueOf(organization.getOrganizationId()), currentDeptId)).filter(organization -> OrganizationManage.dictIndexHasId(organization.getDictIndex(), currentDeptId)).collect(Collectors.toList());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_search_of_dept_and_member;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        search = findViewById(R.id.activity_organization_search_of_dept_and_member_search);
        clearSearch = findViewById(R.id.activity_organization_search_of_dept_and_member_searchDelIcon);
        cancel = findViewById(R.id.activity_organization_search_of_dept_and_member_cancel);
        recyclerView = findViewById(R.id.activity_organization_search_of_dept_and_member_recycler);
        bottomSelectNum = findViewById(R.id.activity_organization_search_of_dept_and_member_bottomSelectNum);
        bottomSure = findViewById(R.id.activity_organization_search_of_dept_and_member_bottomSure);

        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType){
            // Example: 2 selected members, operationSelectNum 3, 1 selected department and
            // deptAndMemberDeptNum 4 give counts of 5 and 5 here. The else branch would give 5 and
            // 4.
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + deptAndMemberDeptNum, bottomSelectNum, bottomSure, totalNum);
        } else {
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + operationSelectNum, bottomSelectNum, bottomSure, totalNum);
        }

        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // Passing this lets the adapter read the search text and forward item clicks to the
        // selection methods below.
        searchOfDeptAndMemberAdapter = new OrganizationSearchOfDeptAndMemberAdapter(R.layout.item_organization_search_of_dept_and_member, searchOfDeptAndMemberList, selectType, this);
        searchOfDeptAndMemberAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        recyclerView.setAdapter(searchOfDeptAndMemberAdapter);
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        cancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        bottomSelectNum.setOnClickListener(this);
        bottomSure.setOnClickListener(this);

        searchOfDeptAndMemberAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter registers a child click only for this "more" view, so other child views
        // never reach this branch.
        if (view.getId() == R.id.item_organization_search_of_dept_and_member_moreMember){
           // Each row's type sets the target screen: 0 is the member group and 1 is the department
           // group. All extras, including the current query, are passed on so that screen can
           // repeat the search.
           int type = searchOfDeptAndMemberAdapter.getData().get(position).getType();
           Intent intent = new Intent();
            intent.putExtra("total_count", totalNum);
            intent.putExtra("select_type", selectType);
            intent.putExtra("bean", (Serializable) singleTeamOrganization);
            intent.putExtra("content", getSearchContent());
            intent.putExtra("current_dept_id", currentDeptId);
            intent.putExtra("flag", isManyTeam);
            intent.putExtra("num", operationSelectNum);
            intent.putExtra("selected_dept_num_of_dept_and_member_mixture", deptAndMemberDeptNum);

            // Both screens use request code 1. Their result comes back through onActivityResult,
            // which passes it straight to this screen's caller.
            if (0 == type){
                //跳转更多成员
                startActivityForResult(intent, CheckMoreMemberActivity.class, 1);
            } else {
                //跳转更多部门
                startActivityForResult(intent, CheckMoreDeptActivity.class, 1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including the clear in onClick, so results always follow the
        // current text.
        getSearchResultOfDeptAndMember(s);
    }

    private void getSearchResultOfDeptAndMember(Editable s) {
        // For empty text, the clear icon is hidden and no group rows are left.
        if(TextUtils.isEmpty(s)){
            clearSearch.setVisibility(View.GONE);
            searchOfDeptAndMemberList.clear();
            searchOfDeptAndMemberAdapter.setNewData(searchOfDeptAndMemberList);
            return;
        }

        if (clearSearch.getVisibility() != View.VISIBLE){
            clearSearch.setVisibility(View.VISIBLE);
        }

        // Members match when the query appears in the master department name, the user name or the
        // phone. Departments match on the organization name only. Both checks use a case-sensitive
        // contains.
        searchOfDeptAndMemberList.clear();

        //成员
        searchResultOfMember = canSearchMemberList.stream().filter(orgMember -> orgMember.getDepartmentMasterName().contains(s)||
                                orgMember.getUserName().contains(s)||orgMember.getUserPhone().contains(s))
                .collect(Collectors.toCollection(ArrayList::new));
        // The member group is added before the department group, so members show first and there
        // are at most two rows. Example: two matching members and no matching departments give a
        // single type 0 row.
        if (CollectionUtils.isNotEmpty(searchResultOfMember)){
            SearchOfDeptAndMember search = new SearchOfDeptAndMember();
            search.setMemberList(searchResultOfMember);
            search.setType(0);
            searchOfDeptAndMemberList.add(search);
        }

        //部门
        searchResultOfDept = canSearchDeptList.stream().filter(organization -> organization.getOrganizationName().contains(s)).collect(Collectors.toCollection(ArrayList::new));
        if (CollectionUtils.isNotEmpty(searchResultOfDept)){
            SearchOfDeptAndMember search = new SearchOfDeptAndMember();
            search.setDeptList(searchResultOfDept);
            search.setType(1);
            searchOfDeptAndMemberList.add(search);
        }

        // The adapter is refreshed even when both groups are empty, which brings up its empty
        // view.
        searchOfDeptAndMemberAdapter.setNewData(searchOfDeptAndMemberList);
    }

    public String getSearchContent(){
        // Also read by the adapter during binding and passed to the nested adapters.
        return search.getText().toString();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing the text fires afterTextChanged, which hides this icon and empties the results.
        if (id == clearSearch.getId()){
            search.getText().clear();
        }

        //取消
        if (id == cancel.getId()){
            // Cancel returns -1 and confirm returns 1. Both go through backOrSure, so each one
            // returns the current selected member list.
            backOrSure(-1);
        }

        //选择数量
        if (id == bottomSelectNum.getId()){
            // Opens the summary of current choices as a plain start, so nothing comes back from
            // it.
            Intent intent = new Intent();
            intent.putExtra("type", selectType);
            intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
            intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
            intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
            startActivity(intent, SelectedActivity.class);
        }

        //确定
        if (id == bottomSure.getId()){
            //回退
            backOrSure(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and treated like cancel, so the caller still gets the selected
        // members.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            //回退
            backOrSure(-1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * resultcode goes to setResult unchanged. Only members are returned; department selections are
     * not put in the Intent.
     */
    private void backOrSure(int resultcode) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
        setResult(resultcode, intent);
        finish();
    }

    /**
     * 部门和人的选择
     */
    public void setManyDeptAndManyPerson(Long organizationId) {
        // OrganizationManage updates statuses for the departments above organizationId. The
        // selected lists are then rebuilt from the flags, so they reflect both that update and the
        // click that caused it.
        OrganizationManage.setMemberUpAllParentDeptStatus(organizationId, allDeptList, allMemberList);
        //获取已选数据
        selectedDeptList = allDeptList.stream().filter(singleTeamOrganization -> singleTeamOrganization.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
        selectedMemberList = allMemberList.stream().filter(orgMember -> orgMember.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));

        // Uses the same offsets as initView, so the counter agrees with the one shown on first
        // open.
        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType){
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + deptAndMemberDeptNum, bottomSelectNum, bottomSure, totalNum);
        } else {
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + operationSelectNum, bottomSelectNum, bottomSure, totalNum);
        }
    }

    public void selectManyMemberDeptClick(List<SingleTeamOrganization> departmentList, int position, OrganizationSearchDeptAdapter deptAdapter, OrganizationSearchMemberAdapter memberAdapter){
        // This local shadows the field of the same name and refers only to the clicked department.
        SingleTeamOrganization singleTeamOrganization = departmentList.get(position);
        Long deptId = singleTeamOrganization.getOrganizationId();
        int selectStatus = singleTeamOrganization.getSelectStatus();
        // Unselected becomes selected, and the department's members are appended to
        // selectedMemberList.
        if (0 == selectStatus){
            singleTeamOrganization.setSelectStatus(1);
            selectedMemberList.addAll(OrganizationManage.getMemberToDeptId(allDeptList, allMemberList, deptId));
        } else if (1 == selectStatus){
            // Deselecting also clears the child departments and the members below deptId, then
            // drops those members from the selected list. Any other status, such as 2, changes
            // nothing here.
            singleTeamOrganization.setSelectStatus(0);
            OrganizationManage.setDeptDownAllChildDeptStatus(deptId, allDeptList, 1);
            OrganizationManage.getDeptDownMember(allMemberList, deptId,1).forEach(member -> member.setSelectStatus(0));
            OrganizationManage.removeMemberToDeptId(selectedMemberList, deptId);
        }
        deptAdapter.notifyDataSetChanged();

        // Runs for every status so the counter and the parent departments stay in step with the
        // click.
        setManyDeptAndManyPerson(deptId);
        // memberAdapter is null until a member group has been bound, which happens when a search
        // finds only departments.
        if (memberAdapter != null){
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever code and data the sub-screen returned are passed on unchanged. This screen then
        // closes, so the caller gets the sub-screen's result directly.
        setResult(resultCode, data);
        finish();
    }
}
