/*
 * Lists the members currently chosen, lets the user remove some, and on confirm writes the results
 * back for SelectManyMemberActivity. getBundle loads the selected members, all members and all
 * departments, from OrganizationSingleTon when source_code is 1 or else from parcelable extras.
 * Removals are collected in delMemberList. sure() matches them in allMemberList by key index,
 * updates their status and their master department, then parks all three lists in the singleton.
 * It returns with source_code 1, the same handoff getBundle reads.
 */
package com.velvalor.single_team.selected_member;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.velvalor.single_team.select_many_member.SelectManyMemberActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectedMemberActivity extends BaseMVPActivity<SelectedMemberContract.View, SelectedMemberPresenter>
        implements SelectedMemberContract.View {
    private SelectedMemberAdapter memberAdapter;
    // 选中的成员
    private ArrayList<OrganizationMember> currentSelectMemberList = new ArrayList<>();
    // 所有成员列表
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    // 所有部门列表
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    // 当前要删除的成员
    private List<OrganizationMember> delMemberList = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each list is copied from the singleton and its slot nulled, so the data is consumed
            // once; a slot holding an empty list is left as it is.
            if (intent.getIntExtra("source_code", 0) == 1) {//公用返回方法
                OrganizationSingleTon organizationSingleTon = OrganizationSingleTon.getInstance();
                currentSelectMemberList.clear();
                if (CollectionUtils.isNotEmpty(organizationSingleTon.getCommonCurrentSelectMemberList())) {
                    currentSelectMemberList.addAll(organizationSingleTon.getCommonCurrentSelectMemberList());

                    organizationSingleTon.setCommonCurrentSelectMemberList(null);
                }
                allMemberList.clear();
                if (CollectionUtils.isNotEmpty(organizationSingleTon.getCommonAllMemberList())) {
                    allMemberList.addAll(organizationSingleTon.getCommonAllMemberList());

                    organizationSingleTon.setCommonAllMemberList(null);
                }

                allDeptList.clear();
                if (CollectionUtils.isNotEmpty(organizationSingleTon.getCommonAllDeptList())) {
                    allDeptList.addAll(organizationSingleTon.getCommonAllDeptList());

                    organizationSingleTon.setCommonAllDeptList(null);
                }
            } else {
                // Without source_code 1, the three fields are replaced by the lists carried in
                // these extras.
                currentSelectMemberList = intent.getParcelableArrayListExtra("selected_member_list");
                allMemberList = intent.getParcelableArrayListExtra("all_member_list");
                allDeptList = intent.getParcelableArrayListExtra("all_dept_list");
            }

        }
    }

    @Override
    protected int getLayoutId() {
        // Reuses the department screen's layout and recycler id; only the item layout differs.
        return R.layout.activity_single_selected_dept;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.selected);
    }

    @Override
    protected void initView() {
        getTopbarView().rightText(getString(R.string.confirm), v -> sure());
        RecyclerView selectedDeptRecycle = findViewById(R.id.activity_single_selected_dept_recycler);
        BaseUtils.initRecyclerView(getContext(), selectedDeptRecycle);
        memberAdapter = new SelectedMemberAdapter(R.layout.item_single_selected_member, currentSelectMemberList);
        memberAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        selectedDeptRecycle.setAdapter(memberAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.item_single_selected_member_del == view.getId()) {
                // The member is captured before remove(position) shifts the later rows down one
                // index.
                delMemberList.add(currentSelectMemberList.get(position));
                memberAdapter.remove(position);
            }
        });

    }

    /**
     * 确定
     */
    private void sure() {
        if (CollectionUtils.isNotEmpty(delMemberList)) {
            // Every deleted member is compared with every entry of allMemberList by keyIndex. Cost
            // is deletions times members, and all entries sharing a key index get updated.
            delMemberList.forEach(member -> allMemberList.forEach(item -> {
                if (TextUtils.equals(member.getKeyIndex(), item.getKeyIndex())) {
                    // The matched entry in allMemberList, not the deleted row, receives
                    // SelectStatus.SELECT's code.
                    item.setSelectStatus(SelectStatus.SELECT.getCode());
                    // 删除成员, 判断成员所在的部门是否选中, 选中则取消打对号
                    SingleTeamOrganization SingleTeamOrganization = OrganizationManage.getDeptToDeptId(member.getDepartmentIdMaster(), allDeptList);

                    // This return leaves only the inner lambda: the department step is skipped for
                    // this entry while the scan goes on with the next.
                    if (SingleTeamOrganization == null) {
                        return;
                    }

                    if (SelectStatus.SELECTED.getCode() == SingleTeamOrganization.getSelectStatus()) {
                        // upCancel is called, with the member's dict index and allDeptList, only
                        // when the master department holds the SELECTED code.
                        OrganizationManage.upCancel(member.getDictIndex(), allDeptList);
                    }
                }

            }));
        }
        Intent intent = new Intent();
        // source_code 1 makes the receiving getBundle read from the singleton, so the three
        // setters below must run before the activity starts.
        intent.putExtra("source_code", 1);
        OrganizationSingleTon organizationSingleTon = OrganizationSingleTon.getInstance();
        organizationSingleTon.setCommonAllMemberList(allMemberList);
        organizationSingleTon.setCommonAllDeptList(allDeptList);
        organizationSingleTon.setCommonCurrentSelectMemberList(currentSelectMemberList);
        // CLEAR_TOP with SINGLE_TOP returns to an existing SelectManyMemberActivity, finishing the
        // screens above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent, SelectManyMemberActivity.class);
    }
}
