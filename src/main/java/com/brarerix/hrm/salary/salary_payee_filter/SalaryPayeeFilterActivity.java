/*
 * Edits the three filters of the payee list and returns them to the caller. getIntentData seeds
 * the chosen ids from the caller's extras, initList builds the fixed status and type options with
 * an empty-id select-all entry at index 0, and initAdapter checks the options whose ids were
 * chosen. Departments live in mDataDepartment, followed by one empty placeholder row that holds
 * the add button. Option taps go through setCheck, and confirm collects the checked ids with
 * setChoose and returns them with RESULT_OK under the keys the caller used. initListener attaches
 * to adapters created in initData, so initData must run first.
 */
package com.brarerix.hrm.salary.salary_payee_filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.adapter.FilterBaseAdapter;
import com.brarerix.base.model.TypeModel;
import com.brarerix.hrm.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SalaryPayeeFilterActivity extends BaseMVPActivity {

    private RelativeLayout mLayoutClose;
    private RecyclerView mRecyclerViewPerson;
    private RecyclerView mRecyclerViewState;
    private RecyclerView mRecyclerViewDepartment;
    private TextView mTvReset;
    private TextView mTvConfirm;

    private FilterBaseAdapter mAdapterPerson;
    private FilterBaseAdapter mAdapterState;
    private DepartmentAdapter mAdapterDepartment;

    /**
     * Option lists for employee status and employee type; index 0 of each is the select-all entry.
     */
    private ArrayList<TypeModel> mDataPerson = new ArrayList<>();
    private ArrayList<TypeModel> mDataState = new ArrayList<>();
    private ArrayList<SingleTeamOrganization> mDataDepartment = new ArrayList<>();

    /**
     * Chosen ids as strings. Status and type ids are option dictionary ids, and department ids are
     * organization ids.
     */
    private ArrayList<String> mChoosePerson = new ArrayList<>();
    private ArrayList<String> mChooseState = new ArrayList<>();
    private ArrayList<String> mChooseDepartment = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_payee_filter;
    }

    @Override
    protected void initView() {
        mLayoutClose = findViewById(R.id.layout_close);
        mRecyclerViewPerson = findViewById(R.id.recycler_view_person);
        mRecyclerViewState = findViewById(R.id.recycler_view_state);
        mRecyclerViewDepartment = findViewById(R.id.recycler_view_department);
        mTvReset = findViewById(R.id.tv_reset);
        mTvConfirm = findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        getIntentData();
        initList();
        mAdapterPerson = new FilterBaseAdapter();
        mAdapterState = new FilterBaseAdapter();
        initAdapter(mRecyclerViewPerson, mAdapterPerson, mDataPerson, mChoosePerson);
        initAdapter(mRecyclerViewState, mAdapterState, mDataState, mChooseState);
        initDepartmentAdapter();
    }

    private void getIntentData(){
        mChoosePerson = new ArrayList<>();
        mChooseState = new ArrayList<>();
        mChooseDepartment = new ArrayList<>();
        // All selection state is rebuilt from the intent, so the screen opens from the caller's
        // current filters alone.
        mDataDepartment = new ArrayList<>();

        Intent intent = getIntent();

        if (CollectionUtils.isNotEmpty(intent.getStringArrayListExtra("array"))) {
            mChoosePerson.addAll(intent.getStringArrayListExtra("array"));
        }

        if (CollectionUtils.isNotEmpty(intent.getStringArrayListExtra("list"))) {
            mChooseState.addAll(intent.getStringArrayListExtra("list"));
        }

        ArrayList<SingleTeamOrganization> departmentList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty((ArrayList<SingleTeamOrganization>)intent.getSerializableExtra("department_user_list"))){
            departmentList.addAll((ArrayList<SingleTeamOrganization>)intent.getSerializableExtra("department_user_list"));

            // Organizations without an id are dropped, which also discards a placeholder row
            // returned by an earlier confirm. Each kept one is stored both as a display row and as
            // an id string.
            for (SingleTeamOrganization organization : departmentList){
                if (organization.getOrganizationId() != null){
                    mChooseDepartment.add(organization.getOrganizationId() + "");
                    mDataDepartment.add(organization);
                }
            }
        }
    }

    private void initList() {
        mDataPerson = new ArrayList<>();
        // The empty dictionary id marks the select-all option; initAdapter skips it when matching,
        // and setChoose never returns it.
        TypeModel model10 = new TypeModel("", "全部");
        TypeModel model11 = new TypeModel("0", "离职");
        TypeModel model12 = new TypeModel("3", "试用");
        TypeModel model13 = new TypeModel("2", "退出");
        TypeModel model14 = new TypeModel("1", "正式");
        mDataPerson.add(model10);
        mDataPerson.add(model11);
        mDataPerson.add(model12);
        mDataPerson.add(model13);
        mDataPerson.add(model14);

        mDataState = new ArrayList<>();
        TypeModel model20 = new TypeModel("", "全部");
        TypeModel model21 = new TypeModel("1", "全职");
        TypeModel model22 = new TypeModel("2", "兼职");
        TypeModel model23 = new TypeModel("3", "实习");
        TypeModel model24 = new TypeModel("4", "劳务派遣");
        TypeModel model25 = new TypeModel("5", "劳务外包");
        TypeModel model26 = new TypeModel("6", "退休返聘");
        mDataState.add(model20);
        mDataState.add(model21);
        mDataState.add(model22);
        mDataState.add(model23);
        mDataState.add(model24);
        mDataState.add(model25);
        mDataState.add(model26);
    }

    private void initAdapter(RecyclerView recyclerView, FilterBaseAdapter adapter, List<TypeModel> data, List<String> chooseData) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // flag ends true only if every option with a non-empty id is in chooseData. Chosen ids
        // "0", "3", "2" and "1" check all four real status options and the select-all one at index
        // 0, while an empty choice list leaves flag false.
        boolean flag = true;
        for (TypeModel model : data) {
            if (TextUtils.isEmpty(model.getDictionaryId())) {
                continue;
            }
            if (chooseData.contains(model.getDictionaryId())) {
                model.setChecked(true);
            } else {
                model.setChecked(false);
                flag = false;
            }
        }

        // All options chosen: check the "all" item too
        if (flag) {
            data.get(0).setChecked(true);
        }

        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
    }

    @Override
    protected void initListener() {

        // Closing finishes without setting a result, so the caller sees no RESULT_OK and keeps its
        // filters.
        mLayoutClose.setOnClickListener(v -> finish());

        mAdapterPerson.setOnItemClickListener((adapter, view, position) -> setCheck(mDataPerson, position, mAdapterPerson));

        mAdapterState.setOnItemClickListener((adapter, view, position) -> setCheck(mDataState, position, mAdapterState));

        mAdapterDepartment.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_add) {
                // The picker opens with the current department ids preselected. Its callback
                // replaces both the id list and the rows, then re-appends the placeholder so the
                // add button stays last.
                JumpToOrganizationManage.selectSingleTeamManyDept(this, mChooseDepartment, dataDepartments -> {

                    mChooseDepartment.clear();

                    for (SingleTeamOrganization organization : dataDepartments){
                        mChooseDepartment.add(organization.getOrganizationId() + "");
                    }

                    mDataDepartment.clear();
                    mDataDepartment.addAll(dataDepartments);
                    mDataDepartment.add(new SingleTeamOrganization());

                    mAdapterDepartment.notifyDataSetChanged();
                });
            } else if (view.getId() == R.id.img_delete) {
                // Delete removes the department's id in the same string form used when it was
                // added, then drops its row from the adapter.
                mChooseDepartment.remove(mDataDepartment.get(position).getOrganizationId() + "");
                mAdapterDepartment.remove(position);
            }
        });

        mTvReset.setOnClickListener(v -> {
            // Reset unchecks every option, select-all included, and leaves only the placeholder
            // among the departments; nothing is returned until confirm.
            for (TypeModel model : mDataPerson) {
                model.setChecked(false);
            }
            mAdapterPerson.notifyDataSetChanged();

            for (TypeModel model : mDataState) {
                model.setChecked(false);
            }
            mAdapterState.notifyDataSetChanged();

            mChooseDepartment.clear();
            mDataDepartment.clear();
            mDataDepartment.add(new SingleTeamOrganization());
            mAdapterDepartment.notifyDataSetChanged();
        });

        mTvConfirm.setOnClickListener(v -> {
            // The status and type lists are rebuilt from the checked options, so choosing
            // select-all sends every real id rather than an empty list.
            mChoosePerson = new ArrayList<>();
            mChooseState = new ArrayList<>();
            setChoose(mDataPerson, mChoosePerson);
            setChoose(mDataState, mChooseState);

            Intent intent = new Intent();
            intent.putStringArrayListExtra("array", mChoosePerson);
            intent.putStringArrayListExtra("list", mChooseState);
            // The department rows go back whole, trailing placeholder included; the caller skips
            // entries without an organization id.
            intent.putExtra("department_user_list", mDataDepartment);

            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void initDepartmentAdapter(){
        mAdapterDepartment = new DepartmentAdapter();
        // Departments are laid out six per row, while the option grids in initAdapter use three.
        mRecyclerViewDepartment.setLayoutManager(new GridLayoutManager(this, 6));
        mRecyclerViewDepartment.setAdapter(mAdapterDepartment);

        // Placeholder item for the "add" button
        mDataDepartment.add(new SingleTeamOrganization());
        mAdapterDepartment.setNewData(mDataDepartment);
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    private void setChoose(List<TypeModel> data, List<String> chooseList) {
        for (TypeModel model : data) {
            // Only checked options with a non-empty id are collected, in option order.
            if (model.isChecked() && !TextUtils.isEmpty(model.getDictionaryId())) {
                chooseList.add(model.getDictionaryId());
            }
        }
    }

    /**
     * Tapping select-all at position 0 toggles it and copies its new state to every option.
     * Tapping a checked option unchecks it and select-all. Tapping an unchecked option checks it
     * and, if every option from index 1 on is now checked, checks select-all too; among the seven
     * type options, checking the last unchecked one of the six turns select-all on.
     */
    private void setCheck(List<TypeModel> data, int position, FilterBaseAdapter adapter) {
        TypeModel model = data.get(position);
        if (position == 0) {
            model.setChecked(!model.isChecked());
            for (TypeModel model1 : data) {
                model1.setChecked(model.isChecked());
            }
        } else {
            if (model.isChecked()) {
                data.get(0).setChecked(false);
                model.setChecked(false);
            } else {
                model.setChecked(true);
                boolean isAllCheck = true;

                for (int i = 1; i < data.size(); i++) {
                    if (!data.get(i).isChecked()) {
                        isAllCheck = false;
                    }
                }

                if (isAllCheck) {
                    data.get(0).setChecked(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
