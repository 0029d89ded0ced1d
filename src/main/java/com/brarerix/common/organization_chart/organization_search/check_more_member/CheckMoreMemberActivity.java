/*
 * Shows the members of one department that match a search text, lets the user tick or untick them,
 * and returns the member selection to the caller. getBundle flattens the serialized organization
 * into department and member lists, then derives the selected lists and the search hits from each
 * item's select status. initView binds the hits to the adapter and shows the selected counts. Each
 * tap flips one member's status, and setManyDeptAndManyPerson then updates parent departments and
 * rebuilds both selected lists and the counter. The adapter is built on the searchResultOfMember
 * filled in getBundle, so getBundle has to have run first.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_member;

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

/**
 * 查看更多成员界面
 *
 */
public class CheckMoreMemberActivity extends BaseMVPActivity<CheckMoreMemberContract.View, CheckMoreMemberPresenter> implements CheckMoreMemberContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;//查看更多成员Recycler
    private NoDoubleClickTextView bottomSelectNum;//底部已选人数
    private NoDoubleClickTextView bottomSure;//底部确定按钮

    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();//所有部门
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();//所有成员
    /**
     * Rebuilt from allMemberList after every tap rather than edited item by item; it is the list
     * that backOrSure hands back.
     */
    private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>();//已经选中的成员
    private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>();//已经选中的部门

    private String currentDeptId;//当前部门ID
    private SingleTeamOrganization singleTeamOrganization;//单团队部门结构体
    private ArrayList<OrganizationMember> searchResultOfMember = new ArrayList<>();//搜索结果成员列表
    private CheckMoreMemberAdapter moreMemberAdapter;//查看更多成员适配器
    private int selectType;//选择类型
    private int totalNum;//可以选择的人数上线
    /**
     * Added to the selected department count only when selectType is MANY_TEAM_DEPT_PERSON; other
     * select types add operationSelectNum there instead.
     */
    private int deptAndMemberDeptNum;//可固定选取的部门数目(混合)
    /**
     * Added to the member count for every select type, and to the department count for every type
     * except MANY_TEAM_DEPT_PERSON.
     */
    private int operationSelectNum;//可以操作时选中的部门数目
    /**
     * Holds only members of currentDeptId; the search runs over this list, not over allMemberList.
     */
    private List<OrganizationMember> canSearchMemberList = new ArrayList<>();//可以搜索的成员列表
    private String searchContent;//搜索内容
    private boolean isManyTeam;//是否为多团队

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            currentDeptId = intent.getStringExtra("current_dept_id");
            singleTeamOrganization = (SingleTeamOrganization) intent.getSerializableExtra("bean");
            searchContent = intent.getStringExtra("content");
            selectType = intent.getIntExtra("select_type", -1);
            totalNum = intent.getIntExtra("total_count", 0);
            isManyTeam = intent.getBooleanExtra("flag", false);
            operationSelectNum = intent.getIntExtra("num", 0);
            deptAndMemberDeptNum = intent.getIntExtra("selected_dept_num_of_dept_and_member_mixture", 0);
            if (selectType == -1) {
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
            }
            // With no department id every derived list stays empty, so the screen shows no results
            // and the counter starts from the passed offsets alone.
            if (!TextUtils.isEmpty(currentDeptId)) {
                // After this call the two lists are read as the flat departments and members.
                // Select status 1 means ticked. The search below is a case-sensitive substring
                // match on department master name, user name or phone, so the content "138" hits
                // the phone "13800001111".
                OrganizationManage.setAllDeptAndAllMember(singleTeamOrganization, allDeptList, allMemberList);
                //获取已经选中的成员列表
                selectedMemberList = allMemberList.stream().filter(member -> member.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
                //获取已经选中的部门列表
                selectedDeptList = allDeptList.stream().filter(organization -> organization.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
                //找到当前部门所有成员
                canSearchMemberList = allMemberList.stream().filter(member -> OrganizationManage.dictIndexHasId(member.getDictIndex(), currentDeptId)).collect(Collectors.toList());
                //对成员进行搜索
                searchResultOfMember = canSearchMemberList.stream().filter(x -> x.getDepartmentMasterName().contains(searchContent) || x.getUserName().contains(searchContent) || x.getUserPhone().contains(searchContent)).collect(Collectors.toCollection(ArrayList::new));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_more_member;
    }

    @Override
    protected void initView() {
        // The top-bar back icon leaves the same way as the hardware back key: result code -1, with
        // the current selection attached.
        getTopbarView().leftIcon(v -> backOrSure(-1));
        recyclerView = findViewById(R.id.activity_check_more_member_recycler);
        bottomSelectNum = findViewById(R.id.activity_check_more_member_bottomSelectNum);
        bottomSure = findViewById(R.id.activity_check_more_member_bottomSure);
        // Example: 3 members ticked here, operationSelectNum 2, 1 department ticked,
        // deptAndMemberDeptNum 4. For MANY_TEAM_DEPT_PERSON the counts passed are 5 members and 5
        // departments. For any other type they are 5 and 3.
        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            //刷新选中的人数
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + deptAndMemberDeptNum, bottomSelectNum, bottomSure, totalNum);
        } else {
            //刷新选中的人数
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + operationSelectNum, bottomSelectNum, bottomSure, totalNum);
        }
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // Taps change the members' status in place, so the adapter only needs a notify to redraw
        // them.
        moreMemberAdapter = new CheckMoreMemberAdapter(R.layout.item_organization_search_member, searchResultOfMember);
        recyclerView.setAdapter(moreMemberAdapter);
    }

    @Override
    protected void initListener() {
        bottomSelectNum.setOnClickListener(this);
        bottomSure.setOnClickListener(this);
        moreMemberAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectManyMemberClick(position);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The counter text opens SelectedActivity with the selected departments, all departments
        // and the selected members for review.
        if (i == bottomSelectNum.getId()) {
            Intent intent = new Intent();
            intent.putExtra("type", selectType);
            intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
            intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
            intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
            startActivity(intent, SelectedActivity.class);
        } else if (i == bottomSure.getId()) {
            backOrSure(1);
        }
    }

    /**
     * Both exits return selected_member_list, and departments are not returned. Confirm passes
     * code 1 and back passes -1, so the result code is the only way to tell them apart.
     */
    private void backOrSure(int code) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
        setResult(code, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key keeps the default back handling from finishing without setResult,
        // which would drop the selection.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//所以点击了回退键
            backOrSure(-1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 多选成员点击事件
     */
    private void selectManyMemberClick(int position) {
        // The position indexes searchResultOfMember, the list the adapter shows.
        OrganizationMember userBean = searchResultOfMember.get(position);
        final int intStatus = userBean.getSelectStatus();
        if (2 == intStatus) {//判断当前用户是否可以选择
            return;
        }
        // Status 0 becomes 1 and 1 becomes 0. A status 2 member has already returned above, so a
        // tap never locks or unlocks anyone here.
        if (intStatus == 0) {
            userBean.setSelectStatus(1);
        } else if (1 == intStatus) {
            userBean.setSelectStatus(0);
        }
        // Only the tapped row is redrawn before the department and count refresh.
        moreMemberAdapter.notifyItemChanged(position);
        // The member's master department is the starting point for updating parent department
        // status.
        setManyDeptAndManyPerson(userBean.getDepartmentIdMaster());
    }

    /**
     * 多选部门时，处理成员复选框选中
     */
    public void setManyDeptAndManyPerson(Long departMentID) {
        //修改当前成员上级部门状态
        OrganizationManage.setMemberUpAllParentDeptStatus(departMentID, allDeptList, allMemberList);
        //获取已经选中的部门列表
        selectedDeptList = allDeptList.stream().filter(x -> x.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
        //获取已经选中的成员列表 修改成员选中的只需要修改选中成员状态即可
        selectedMemberList = allMemberList.stream().filter(x -> x.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
        //刷新选中的人数
        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            //刷新选中的人数
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + deptAndMemberDeptNum, bottomSelectNum, bottomSure, totalNum);
        } else {
            //刷新选中的人数
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum, selectedDeptList.size() + operationSelectNum, bottomSelectNum, bottomSure, totalNum);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "更多成员";
    }
}
