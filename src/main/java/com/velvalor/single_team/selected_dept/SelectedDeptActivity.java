/*
 * Shows the departments currently chosen, lets the user strike some out, and on confirm sends the
 * full department list back to SelectManyDeptActivity. getBundle fills the selected list and the
 * full list, either from OrganizationSingleTon when source_code is 1 or from parcelable extras.
 * initView binds the selected list to SelectedDeptAdapter. The delete listener collects removed
 * entries in delDeptList, and sure() replays them against allDeptList before returning.
 */
package com.velvalor.single_team.selected_dept;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.velvalor.single_team.select_many_dept.SelectManyDeptActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectedDeptActivity extends BaseMVPActivity<SelectedDeptContract.View, SelectedDeptPresenter>
        implements SelectedDeptContract.View {
    /**
     * Created in initView; initListener dereferences it, so initListener must run after initView.
     */
    private SelectedDeptAdapter selectedDeptAdapter;
    // 选中的部门列表
    private ArrayList<SingleTeamOrganization> deptAdapterList = new ArrayList<>();
    // 删除的部门列表
    private List<SingleTeamOrganization> delDeptList = new ArrayList<>();
    // 所有部门列表
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {

            // With source_code 1 the lists arrive through the shared singleton. Each one is copied
            // in and its slot set to null, so the handoff is consumed once; a slot holding an
            // empty list is left untouched.
            if (intent.getIntExtra("source_code", 0) == 1) {//公用返回方法
                OrganizationSingleTon organizationSingleTon = OrganizationSingleTon.getInstance();
                deptAdapterList.clear();
                if (CollectionUtils.isNotEmpty(organizationSingleTon.getCommonSelectDeptList())) {
                    deptAdapterList.addAll(organizationSingleTon.getCommonSelectDeptList());

                    organizationSingleTon.setCommonSelectDeptList(null);
                }
                allDeptList.clear();
                if (CollectionUtils.isNotEmpty(organizationSingleTon.getCommonAllDeptList())) {
                    allDeptList.addAll(organizationSingleTon.getCommonAllDeptList());

                    organizationSingleTon.setCommonAllDeptList(null);
                }
            } else {

                // Without source_code 1, both fields are replaced by the lists carried in these
                // extras, discarding the instances created at declaration.
                deptAdapterList = intent.getParcelableArrayListExtra("selected_dept_list");
                allDeptList = intent.getParcelableArrayListExtra("all_dept_list");
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_selected_dept;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.select);
    }

    @Override
    protected void initView() {
        getTopbarView().rightText(getString(R.string.confirm), v -> sure());
        RecyclerView selectedDeptRecycle = findViewById(R.id.activity_single_selected_dept_recycler);
        BaseUtils.initRecyclerView(getContext(), selectedDeptRecycle);
        selectedDeptAdapter = new SelectedDeptAdapter(R.layout.item_single_selected_dept, deptAdapterList);
        selectedDeptAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        selectedDeptRecycle.setAdapter(selectedDeptAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        selectedDeptAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_single_selected_dept_del) {
                // The entry is read before remove(position); in the other order it would record
                // the item that shifted into that position.
                delDeptList.add(deptAdapterList.get(position));
                selectedDeptAdapter.remove(position);
            }
        });
    }

    /**
     * 确定
     */
    private void sure() {
        if (CollectionUtils.isNotEmpty(delDeptList)) {
            // Each removed department's id goes to downCancelOrChecked with SelectStatus.SELECT's
            // code and allDeptList. Nothing is done when no row was deleted.
            delDeptList.forEach(dept -> {
                OrganizationManage.downCancelOrChecked(dept.getOrganizationId(), SelectStatus.SELECT.getCode(), allDeptList);
            });
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing
        // SelectManyDeptActivity and hands it this intent instead of creating a new instance. Here
        // allDeptList travels as an extra, not through the singleton.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent, SelectManyDeptActivity.class);
    }
}
