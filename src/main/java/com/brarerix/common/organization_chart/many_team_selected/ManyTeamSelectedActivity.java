/*
 * Shows the departments and members chosen in the many-team picker, lets the user remove entries,
 * and returns the result on confirm. getBundle loads the selections from intent extras, or from
 * OrganizationSingleTon when source_code is 1, nulling the singleton fields after copying.
 * initView builds one or both lists according to select_type; the adapters wrap the activity's own
 * lists, so deletions shrink what confirm sends. Confirm reconciles statuses in allDeptList,
 * stores the results in the singleton and returns to ManyTeamOrganizationActivity with source_code
 * 1.
 */
package com.brarerix.common.organization_chart.many_team_selected;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.many_team_organization.ManyTeamOrganizationActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public class ManyTeamSelectedActivity extends BaseMVPActivity<ManyTeamSelectedContract.View, ManyTeamSelectedPresenter>
        implements ManyTeamSelectedContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView deptRecycler, memberRecycler;
    private ManyTeamDeptAdapter deptAdapter;
    private ManyTeamMemberAdapter memberAdapter;
    /**
     * Shared with deptAdapter as its data, so removals through the adapter act on this list.
     */
    private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>();
    private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>();
    private int mSourceCode;

    /**
     * Every department with its selectStatus; only entries at 1 reach the confirmed result. Loaded
     * only in the two department modes.
     */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    /**
     * Defaults to -1; a value outside the three many-team modes leaves both recyclers without
     * adapters.
     */
    private int selectType;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            mSourceCode = intent.getIntExtra("source_code", 0);
            selectType = intent.getIntExtra("select_type", -1);

            OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
            // source code 1: the lists are handed over through the singleton instead of the intent
            if (mSourceCode == 1) {
                // Cleared first so only the current handoff is held; nulling the singleton field
                // keeps the same selection from being read again.
                selectedDeptList.clear();
                if (CollectionUtils.isNotEmpty(singleTon.getCommonSelectDeptList())) {
                    selectedDeptList.addAll(singleTon.getCommonSelectDeptList());
                    singleTon.setCommonSelectDeptList(null);
                }
                selectedMemberList.clear();
                if (CollectionUtils.isNotEmpty(singleTon.getCommonCurrentSelectMemberList())) {
                    selectedMemberList.addAll(singleTon.getCommonCurrentSelectMemberList());
                    singleTon.setCommonCurrentSelectMemberList(null);
                }
            } else {
                selectedDeptList = intent.getParcelableArrayListExtra("selected_dept_list");
                selectedMemberList = intent.getParcelableArrayListExtra("selected_member_list");
            }
            if (SelectType.MANY_TEAM_MANY_DEPT == selectType ||
                    SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                if (mSourceCode == 1) {
                    allDeptList.clear();
                    if (CollectionUtils.isNotEmpty(singleTon.getCommonAllDeptList())) {
                        allDeptList.addAll(singleTon.getCommonAllDeptList());
                        singleTon.setCommonAllDeptList(null);
                    }
                } else {
                    allDeptList = intent
                            .getParcelableArrayListExtra("all_dept_list");
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selected;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_select_no_num);
    }

    @Override
    protected void initView() {
        getTopbarView().rightText(getString(R.string.common_confirm), view -> {
            OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            // Departments are written back only in a department mode with a non-empty selection;
            // otherwise the singleton's department list stays as it was.
            if ((SelectType.MANY_TEAM_MANY_DEPT == selectType || SelectType.MANY_TEAM_DEPT_PERSON == selectType)
                    && CollectionUtils.isNotEmpty((selectedDeptList))) {
                ArrayList<SingleTeamOrganization> finalList = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(selectedDeptList)) {
                    //部门
                    selectedDeptList.forEach(deptA -> {
                        // Checks the list getDeptDownAllDept derives from this department's id. If
                        // every entry has a non-zero status, the parent chain is updated;
                        // otherwise this department is reset to 0. Example: statuses 1 and 0 fail
                        // allMatch, so the department drops out of finalList; an empty list passes
                        // allMatch.
                        List<SingleTeamOrganization> deptDownList = OrganizationManage
                                .getDeptDownAllDept(deptA.getOrganizationId(), allDeptList);
                        boolean isDownDeptAllSel = deptDownList.stream().allMatch(organization ->
                                organization.getSelectStatus() != 0);
                        if (isDownDeptAllSel) {
                            OrganizationManage.setDeptUpAllParentDeptStatus(deptA.getOrganizationPid(), allDeptList);
                        } else {
                            // Matched by keyIndex; get() expects the department to be present in
                            // allDeptList.
                            SingleTeamOrganization dept = allDeptList.stream().filter(organization ->
                                    organization.getKeyIndex().equals(deptA.getKeyIndex())).findFirst().get();
                            dept.setSelectStatus(0);
                        }
                    });
                    // Built from allDeptList rather than selectedDeptList, so it reflects the
                    // statuses set above and on deletion.
                    finalList = allDeptList.stream()
                            .filter(apartmentEntity -> apartmentEntity.getSelectStatus() == 1)
                            .collect(Collectors.toCollection(ArrayList::new));
                }
                singleTon.setCommonSelectDeptList(finalList);
            }
            singleTon.setCommonCurrentSelectMemberList(selectedMemberList);
            // CLEAR_TOP with SINGLE_TOP brings back an existing ManyTeamOrganizationActivity,
            // closing the screens above it, instead of starting a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent, ManyTeamOrganizationActivity.class);
        });
        deptRecycler = findViewById(R.id.activity_selected_deptRecycler);
        memberRecycler = findViewById(R.id.activity_selected_memberRecycler);
        if (SelectType.MANY_TEAM_MANY_PERSON == selectType) {
            initMemberAdapter();
        } else if (SelectType.MANY_TEAM_MANY_DEPT == selectType) {
            initDeptAdapter();
        } else if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            initMemberAdapter();
            initDeptAdapter();
        }
    }

    /**
     * The adapter keeps selectedMemberList itself, so getBundle must have set that field before
     * this runs.
     */
    private void initMemberAdapter() {
        BaseUtils.initRecyclerView(getContext(), memberRecycler);
        memberAdapter = new ManyTeamMemberAdapter(R.layout.item_selected_many_team_member,
                selectedMemberList);
        memberRecycler.setAdapter(memberAdapter);
        memberAdapter.setOnItemChildClickListener(this);
    }

    private void initDeptAdapter() {
        BaseUtils.initRecyclerView(getContext(), deptRecycler);
        deptAdapter = new ManyTeamDeptAdapter(R.layout.item_selected_many_team_dept, selectedDeptList);
        deptRecycler.setAdapter(deptAdapter);
        deptAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }

    /**
     * Positions from the two lists overlap, so the adapter identity decides which list loses the
     * entry.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (adapter.equals(deptAdapter)
                && id == R.id.item_selected_many_team_dept_del) {
            //将真实list中的数据选中状态 变成 非选中
            SingleTeamOrganization apartmentEntity = selectedDeptList.get(position);
            SingleTeamOrganization real = allDeptList.stream().
                    filter(apartmentEntity1 -> apartmentEntity1.getOrganizationId()
                            .equals(apartmentEntity.getOrganizationId()))
                    .findFirst().get();
            real.setSelectStatus(0);
            deptAdapter.remove(position);
            if (SelectType.SINGLE_TEAM_DEPT_PERSON == selectType) {

            }
        } else if (adapter.equals(memberAdapter)
                && id == R.id.item_selected_many_team_member_del) {
            // Removing a member changes only selectedMemberList; no status elsewhere is touched.
            memberAdapter.remove(position);
        }
    }
}
