/*
 * Lists the members currently selected in the multi-member flow and lets the user remove them. On
 * confirm it sends the member, department and selection lists back to a SelectManyMemberActivity.
 * With source code 1 the lists travel through the OrganizationSingleTon holder, read and nulled in
 * getBundle and written back in sure; otherwise they travel as parcelable intent extras. Removed
 * members are collected in delMemberList so that sure can reset their select status and update
 * department states before handing the data on.
 */
package com.velvalor.selected.many_team_selected_member;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.velvalor.relevance_team.select_many_member.SelectManyMemberActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @description: 多人员选择模式，选中人员界面
 * <p>
 * 备注：重要-转场
 * <p>
 * 同selectManyMember界面进行转场
 * <p>
 * 1.当前人员集合中人员无删除
 * <p>
 * 2.当前人员集合中人员有删除
 * <p>
 * 备注：不重要-转场
 * <p>
 * 1.当前选中集合为空
 * <p>
 * 2.修改人员或部门数据，则status也需要修改
 **/
public class ManyTeamSelectedMemberActivity extends BaseMVPActivity<ManyTeamSelectedMemberContract.View, ManyTeamSelectedMemberPresenter>
        implements ManyTeamSelectedMemberContract.View {

    //region 变量名
    //不重要-数据源
    private ManyTeamSelectedMemberAdapter memberAdapter;
    //当前选中人员
    private ArrayList<OrganizationMember> currentSelectMemberList = new ArrayList<>();
    //选中-人员
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    //选中-所有部门
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();

    //重要标记--来源
    private int mSourceCode;

    //重要标记--联动模式
    private boolean isRelevance;
    //重要标记-打散组织
    private boolean isDivisiveTeam;

    //重要数据源-被删除人员集合
    private List<OrganizationMember> delMemberList = new ArrayList<>();
    //剪贴板数据
    private OrganizationSingleTon mOrganizationSingleTon = OrganizationSingleTon.getInstance();
    //endregion

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null){
            // The code is 0 when absent, which takes the intent-extra path in the switch.
            mSourceCode = intent.getIntExtra("source_code", 0);
            switch (mSourceCode) {
                case 1:
                    //部门
                    allDeptList.clear();
                    if (CollectionUtils.isNotEmpty(mOrganizationSingleTon.getCommonAllDeptList())) {
                        allDeptList.addAll(mOrganizationSingleTon.getCommonAllDeptList());
                    }
                    // Each holder field is copied into a local list and then nulled; sure puts the
                    // lists back into the holder on confirm.
                    mOrganizationSingleTon.setCommonAllDeptList(null);


                    allMemberList.clear();
                    //人员
                    if (CollectionUtils.isNotEmpty(mOrganizationSingleTon.getCommonAllMemberList())) {
                        allMemberList.addAll(mOrganizationSingleTon.getCommonAllMemberList());
                    }
                    mOrganizationSingleTon.setCommonAllMemberList(null);


                    currentSelectMemberList.clear();
                    //当前人员
                    if (CollectionUtils.isNotEmpty(mOrganizationSingleTon.getCommonCurrentSelectMemberList())) {
                        currentSelectMemberList.addAll(mOrganizationSingleTon.getCommonCurrentSelectMemberList());
                    }
                    mOrganizationSingleTon.setCommonCurrentSelectMemberList(null);


                    break;
                default:
                    // These lists are replaced by the extras' own objects, not copied into the
                    // initial empty lists.
                    currentSelectMemberList = intent.getParcelableArrayListExtra
                            ("selected_member_list");
                    allMemberList = intent.getParcelableArrayListExtra
                            ("all_member_list");
                    allDeptList = intent.getParcelableArrayListExtra("all_dept_list");
                    break;
            }

            // Both flags are read for either source; isRelevance picks the return screen in sure,
            // and isDivisiveTeam is passed on when the remaining members' status changes.
            isRelevance = intent.getBooleanExtra("is_relevance", false);
            isDivisiveTeam = intent.getBooleanExtra("divisive_team", false);

        }



    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_many_team_selected_member;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.select);
    }

    @Override
    protected void initView() {
        // Confirm in the top bar runs sure, the one place the lists are handed back.
        getTopbarView().rightText(getString(R.string.confirm), v -> sure());
        RecyclerView recyclerView = findViewById(R.id.activity_many_team_selected_member_recycler);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter is built on currentSelectMemberList, so removing a row in the adapter also
        // removes it from the list that sure sends back.
        memberAdapter = new ManyTeamSelectedMemberAdapter(R.layout.item_many_team_selected_member,
                currentSelectMemberList);
        memberAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(memberAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.item_many_team_selected_member_del == view.getId()) {
                // The member is read before remove, which drops the row at this position and
                // shifts later rows up.
                delMemberList.add(currentSelectMemberList.get(position));
                memberAdapter.remove(position);
            }
        });
    }

    private void sure() {
        //重要判断--改变人员和部门选中状态
        if (CollectionUtils.isNotEmpty(delMemberList)) {
            // For each removed member this sets its select status to SelectStatus.SELECT's code
            // and updates the departments of every entry with its userId. It then lets
            // OrganizationManage.changeMemberStatusToRelevance adjust allMemberList using
            // isDivisiveTeam. These updates run only when at least one member was removed.
            changeMemberAndDeptStatus();
        }
        //重要-转数据
        Intent intent = new Intent();

        // Source 1 puts only the code in the intent and returns the lists through the holder,
        // mirroring how getBundle received them.
        if (mSourceCode == 1) {
            intent.putExtra("source_code", 1);

            //剪贴板
            mOrganizationSingleTon.setCommonAllDeptList(allDeptList);
            mOrganizationSingleTon.setCommonAllMemberList(allMemberList);
            mOrganizationSingleTon.setCommonCurrentSelectMemberList(currentSelectMemberList);
        } else {
            intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
            intent.putParcelableArrayListExtra("all_member_list", allMemberList);
            intent.putParcelableArrayListExtra("selected_member_list", currentSelectMemberList);
        }
        // CLEAR_TOP with SINGLE_TOP makes an existing instance of the target in the task receive
        // this intent in onNewIntent, finishing the activities above it, this screen included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


        // Linkage mode returns to the relevance_team SelectManyMemberActivity, otherwise to the
        // many_team one.
        if (isRelevance) {
            //联动数据
            startActivity(intent, SelectManyMemberActivity.class);
        } else {
            //多人员数据模式
            startActivity(intent, com.velvalor.many_team.select_many_member.SelectManyMemberActivity.class);
        }
    }

    //改变人员和部门状态
    private void changeMemberAndDeptStatus() {
        //改变所有部门选中状态 && 改变剩余人员选中状态
        delMemberList.forEach(item -> {
            //人员状态
            item.setSelectStatus(SelectStatus.SELECT.getCode());
            //当前人员部门状态
            upCancelDeptStatus(item);
            //剩余人员
            OrganizationManage.changeMemberStatusToRelevance(isDivisiveTeam, item, allMemberList);
        });

    }

    //改变剩余所有部门选中状态
    private void upCancelDeptStatus(OrganizationMember member) {
        // Every entry sharing the removed member's userId is handled, so that userId must not be
        // null. The department is looked up from each entry, and upCancel gets each
        // entry's own dictIndex.
        allMemberList.forEach(item -> {
            if (member.getUserId().equals(item.getUserId())) {
                //当前部门
                SingleTeamOrganization singleTeamOrganization = OrganizationManage.getDeptToDeptId(item.getDepartmentIdMaster(), allDeptList);

                // A department not found in allDeptList, or one whose status already equals
                // SELECT's code, is left alone.
                if (singleTeamOrganization == null || SelectStatus.SELECT.getCode() == singleTeamOrganization.getSelectStatus()) {

                    // Returns from the lambda only, so forEach moves on to the next entry.
                    return;
                }
                //同步部门
                OrganizationManage.upCancel(item.getDictIndex(), allDeptList);
            }
        });
    }

}
