/*
 * Shows the departments and members already picked in an organization picker, lets the user remove
 * them, and on confirm sends the remaining choices back to SingleTeamOrganizationActivity.
 * getBundle reads three lists and a select type from the intent; initView wires the confirm button
 * and two recycler views; initData attaches an adapter to each recycler only when its list is
 * non-empty. Removals change the shared lists in place. Removing a department also resets its
 * entry in allDeptList, which the confirm step scans to rebuild the department result.
 */
package com.brarerix.common.organization_chart.single_team_selected;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.single_team_organization.SingleTeamOrganizationActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public class SelectedActivity extends BaseMVPActivity<SelectedContract.View, SelectedPresenter> implements SelectedContract.View,BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 已选集合
     */
    private ArrayList<SingleTeamOrganization> selectedDeptList;
    /**
     * 全部集合
     */
    private ArrayList<SingleTeamOrganization> allDeptList;
    private ArrayList<OrganizationMember> selectedMemberList;
    private RecyclerView deptRecycler;
    private RecyclerView memberRecycler;
    private int selectType;
    private SingleTeamDeptAdapter singleTeamDeptAdapter;
    private SingleTeamMemberAdapter singleTeamMemberAdapter;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // The lists are held by reference, so adapter removals and status changes below act on
            // these same objects; each is null if its extra is absent.
            selectedDeptList = intent.getParcelableArrayListExtra("selected_dept_list");
            allDeptList = intent.getParcelableArrayListExtra("all_dept_list");
            selectedMemberList = intent.getParcelableArrayListExtra("selected_member_list");
            selectType=intent.getIntExtra("type",-1);
            // -1 is the default when no type extra was sent, which is treated as missing: an error
            // toast is shown and the screen finishes.
            if(selectType==-1){
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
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
        getTopbarView().rightText(getString(R.string.common_confirm), v -> {
            //确定
            Intent intent=new Intent();
            // Members go back as they stand, already trimmed by any deletions on this screen.
            intent.putParcelableArrayListExtra("selected_member_list",selectedMemberList);
            // Starts empty, so with no selected departments an empty list, not null, is returned.
            ArrayList<SingleTeamOrganization> newSelectDeptList=new ArrayList<>();
            if (CollectionUtils.isNotEmpty(selectedDeptList)) {//部门部状态处理
                selectedDeptList.forEach(SingleTeamOrganization -> {
                    // Gathers the departments below each still-selected department from
                    // allDeptList.
                    List<SingleTeamOrganization> deptDownAllDept = OrganizationManage.getDeptDownAllDept(SingleTeamOrganization.getOrganizationId(), allDeptList);
                    // True only when none of them has status 0; an empty sub-list also gives true,
                    // since allMatch on an empty stream is true.
                    Boolean isExistHalf=deptDownAllDept.stream().allMatch(item->item.getSelectStatus()!=0);
                    if(isExistHalf){
                        //子部门全选
                        OrganizationManage.setDeptUpAllParentDeptStatus(SingleTeamOrganization.getOrganizationPid(),allDeptList);
                    }else{
                        // Otherwise the department's own entry in allDeptList, matched by key
                        // index, is reset to status 0.
                        SingleTeamOrganization singleTeamOrganization=allDeptList.stream().filter(item->item.getKeyIndex().equals(SingleTeamOrganization.getKeyIndex())).findFirst().get();
                        singleTeamOrganization.setSelectStatus(0);
                    }
                });
                // The returned list is rebuilt from allDeptList, keeping only status 1, so it
                // reflects the status changes above rather than selectedDeptList itself.
                newSelectDeptList=allDeptList.stream().filter(item->item.getSelectStatus()==1).collect(Collectors.toCollection(() -> new ArrayList<>()));
            }
            intent.putParcelableArrayListExtra("selected_dept_list",newSelectDeptList);
            // If SingleTeamOrganizationActivity is already in the task, these flags close the
            // activities above it and hand the intent to that existing instance instead of
            // creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent, SingleTeamOrganizationActivity.class);
        });

        deptRecycler = findViewById(R.id.activity_selected_deptRecycler);
        memberRecycler = findViewById(R.id.activity_selected_memberRecycler);
        BaseUtils.initRecyclerView(getContext(), deptRecycler);
        BaseUtils.initRecyclerView(getContext(), memberRecycler);

    }

    @Override
    protected void initData() {

        // An adapter is attached only for a non-empty list, so a null or empty list leaves its
        // recycler with no adapter and no click listener.
        if (CollectionUtils.isNotEmpty(selectedMemberList)) {
            singleTeamMemberAdapter = new SingleTeamMemberAdapter(R.layout.item_selected_single_team_member, selectedMemberList);
            memberRecycler.setAdapter(singleTeamMemberAdapter);
            singleTeamMemberAdapter.setOnItemChildClickListener(this);
        }
        if (CollectionUtils.isNotEmpty(selectedDeptList)) {
            // selectType is passed on so each department row can decide whether to show a member
            // count.
            singleTeamDeptAdapter = new SingleTeamDeptAdapter(R.layout.item_selected_single_team_dept, selectedDeptList,selectType);
            deptRecycler.setAdapter(singleTeamDeptAdapter);
            singleTeamDeptAdapter.setOnItemChildClickListener(this);
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id=view.getId();
        // equals compares against the stored adapters, so a click is handled only for the delete
        // button of the adapter it came from.
        if(adapter.equals(singleTeamDeptAdapter)&&(id== R.id.item_selected_single_team_dept_del)){
            SingleTeamOrganization SingleTeamOrganization=selectedDeptList.get(position);
            // The shared entry in allDeptList, matched by organization id, is reset to status 0 so
            // that the confirm step leaves it out.
            SingleTeamOrganization singleTeamOrganization=allDeptList.stream().filter(item->item.getOrganizationId().equals(SingleTeamOrganization.getOrganizationId())).findFirst().get();
            singleTeamOrganization.setSelectStatus(0);
            // remove deletes from the adapter's backing list, which is selectedDeptList itself, so
            // the emptiness check below sees the shortened list.
            singleTeamDeptAdapter.remove(position);
            if(SelectType.SINGLE_TEAM_DEPT_PERSON == selectType){
                //该选择类型下不设置空视图
                return;
            }
            // Once the last department is gone, a placeholder empty view takes the place of the
            // rows.
            if(CollectionUtils.isEmpty(selectedDeptList)){
                singleTeamDeptAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
            }
        }else if(adapter.equals(singleTeamMemberAdapter)&&(id== R.id.item_selected_single_team_member_del)){
            // Only selectedMemberList changes here; confirm sends this list back as it then
            // stands.
            singleTeamMemberAdapter.remove(position);
            if(CollectionUtils.isEmpty(selectedMemberList)){
                singleTeamMemberAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
            }
        }
    }
}
