/*
 * Shows members from every team that match a search text, lets the user tick them, and sends the
 * selection back to ManyTeamOrganizationActivity. getBundle takes the team list from the
 * OrganizationSingleTon handoff or from the intent. It flattens all teams into shared department
 * and member lists, then derives the selected lists and the search hits from select status. A tap
 * flips one member and locks or unlocks that person's copies in other teams; parent departments,
 * the selected lists and the counter are then refreshed. Confirm and back both relaunch the
 * organization screen with the selection and differ only in the flag extra.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_member_of_many_team;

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
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * 查看更多成员界面
 *
 */
public class CheckMoreMemberOfManyTeamActivity extends BaseMVPActivity<CheckMoreMemberOfManyTeamContract.View, CheckMoreMemberOfManyTeamPresenter> implements CheckMoreMemberOfManyTeamContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;//查看更多成员Recycler
    private NoDoubleClickTextView bottomSelectNum;//底部已选人数
    private NoDoubleClickTextView bottomSure;//底部确定按钮

    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();//所有部门
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();//所有成员
    private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>();//已经选中的成员
    private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>();//已经选中的部门
    /**
     * Search covers all teams, so the same user can appear here more than once, each time with a
     * different keyIndex.
     */
    private ArrayList<OrganizationMember> searchResultOfMember = new ArrayList<>();//搜索结果成员列表
    private ManySearchMoreMemberAdapter moreMemberAdapter;//查看更多成员适配器
    private int totalNum;//可以选择的人数总数
    private int selectType;//选择类型
    private String searchContent;//搜索内容

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            searchContent = intent.getStringExtra("content");
            selectType = intent.getIntExtra("select_type", -1);
            totalNum = intent.getIntExtra("total_count", 0);
            // A source_code of 1 means the team list is waiting in OrganizationSingleTon; any
            // other value reads it from the all_list extra.
            int sourceCode = intent.getIntExtra("source_code", 0);
            ArrayList<SingleTeamOrganization> organizationList = new ArrayList<>();
            if (sourceCode == 1) {
                OrganizationSingleTon organization = OrganizationSingleTon.getInstance();
                if (CollectionUtils.isNotEmpty(organization.getCommonAllDeptList())) {
                    organizationList.addAll(organization.getCommonAllDeptList());
                }
                // The singleton slot is cleared after copying, so the handoff is consumed once and
                // not left behind in the singleton.
                organization.setCommonAllDeptList(null);
            } else {
                organizationList = intent.getParcelableArrayListExtra("all_list");
            }
            if (selectType == -1) {
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
            }
            // Every team is passed with the same two lists, so the selection and the search below
            // work across all teams at once. The search is a case-sensitive substring match on
            // department master name, user name or phone.
            organizationList.forEach(singleTeamOrganization -> {
                OrganizationManage.setAllDeptAndAllMember(singleTeamOrganization, allDeptList, allMemberList);
            });
            //获取已经选中的人员
            selectedMemberList = allMemberList.stream().filter(member -> member.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
            //获取已经选中的部门
            selectedDeptList = allDeptList.stream().filter(organization -> organization.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
            //搜索匹配到的成员
            searchResultOfMember = allMemberList.stream().filter(x -> x.getDepartmentMasterName().contains(searchContent) || x.getUserName().contains(searchContent) || x.getUserPhone().contains(searchContent)).collect(Collectors.toCollection(ArrayList::new));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_more_member;
    }

    @Override
    protected void initView() {
        // The top-bar back icon takes the same path as the hardware back key: the selection is
        // still sent back, with flag false.
        getTopbarView().leftIcon(v -> deptAndMember(false));
        recyclerView = findViewById(R.id.activity_check_more_member_recycler);
        bottomSelectNum = findViewById(R.id.activity_check_more_member_bottomSelectNum);
        bottomSure = findViewById(R.id.activity_check_more_member_bottomSure);
        //刷新选中的人数
        OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The search text is handed to the adapter as well, to be used with each row's name and
        // phone.
        moreMemberAdapter = new ManySearchMoreMemberAdapter(R.layout.item_organization_search_member, searchResultOfMember, searchContent);
        recyclerView.setAdapter(moreMemberAdapter);
    }

    @Override
    protected void initListener() {
        bottomSelectNum.setOnClickListener(this);
        bottomSure.setOnClickListener(this);
        moreMemberAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Opens ManyTeamSelectedActivity with the selection and all departments; this screen is
        // not finished, so it stays underneath.
        if (i == bottomSelectNum.getId()) {//已选项目
            Intent intent = new Intent();
            intent.putExtra("select_type", selectType);
            intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
            intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
            intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
            startActivity(intent, ManyTeamSelectedActivity.class);
        } else if (i == bottomSure.getId()) {//确定
            deptAndMember(true);
        }
    }

    /**
     * 如果点击手机物理回退建完成
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//所以点击了回退键
            deptAndMember(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 取消或者确定后传递的信息
     */
    private void deptAndMember(boolean isSure) {
        //需要用户点击 确认 或者 返回 时，把已经选中的值传递给活动
        Intent intent = new Intent();
        // Departments are returned too, since parent department statuses are recomputed after each
        // tap.
        intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
        intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
        // The flag is true only from the confirm button; both back paths pass false.
        intent.putExtra("flag", isSure);
        jumpToManyTeam(intent);
        finish();
    }

    private void jumpToManyTeam(Intent intent) {
        // With CLEAR_TOP and SINGLE_TOP, when ManyTeamOrganizationActivity is already in the task,
        // the screens above it are closed and the existing instance receives this intent instead
        // of a new one being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent, ManyTeamOrganizationActivity.class);
    }

    @Override
    protected String setTopBarTitle() {
        return "更多成员";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectManyMemberClick(position);
    }

    /**
     * 多选成员点击事件
     */
    private void selectManyMemberClick(int position) {
        OrganizationMember userBean = searchResultOfMember.get(position);
        // The status is read before the change and kept final, so the loop below reacts to the old
        // value.
        final int intStatus = userBean.getSelectStatus();
        if (2 == intStatus) {//判断当前用户是否可以选择
            return;
        }
        if (intStatus == 0) {
            userBean.setSelectStatus(1);
        } else if (1 == intStatus) {
            userBean.setSelectStatus(0);
        }
        //判断更多成员中是否有其他成员与其id相同 然后修改状态
        allMemberList.forEach(x -> {
            // This matches the same person (same userId) in another team (different keyIndex).
            // Example: a user appears in teams A and B, both at 0. Ticking A's copy sets A to 1
            // and B to 2, which locks B. Unticking A (old status 1) sets A to 0 and B back to 0.
            // Locked copies return early above, so they cannot be toggled.
            if (x.getUserId().equals(userBean.getUserId()) && !x.getKeyIndex().equals(userBean.getKeyIndex())) {
                if (intStatus == 0) {
                    x.setSelectStatus(2);
                } else if (intStatus == 1) {
                    x.setSelectStatus(0);
                }
            }
        });
        // The whole list is redrawn because copies of the same person may sit at other positions
        // in the search results.
        moreMemberAdapter.notifyDataSetChanged();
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
        OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
    }
}
