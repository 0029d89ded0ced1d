/*
 * Shows a filter screen for plans: a year picker plus grids for period, plan type, a hide option
 * and a scope of departments and people, and returns the choices to the caller. initData fills
 * each grid from CommonDataUtils. fillDefaultData then checks items to match the
 * PlanFilterIntentModel passed in under "plan_filter_model". Taps flip TypeModel checked flags in
 * place and refresh the adapters, while scope edits go through planScopeList, which the
 * organization selector callback or the full-list screen's result replaces. complete reads the
 * flags back into a new model and finishes with RESULT_OK under the same key, so the caller can
 * pass it in again next time.
 */
package com.brarerix.common.plan.plan_filter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.adapter.FilterBaseAdapter;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PlanFilterActivity extends BaseMVPActivity<PlanFilterContract.View, PlanFilterPresenter>
        implements PlanFilterContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private ImageView mImgDelete;
    private RecyclerView mRvPeriod;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    private TextView mTvYear;
    private RecyclerView mRvPlanType;
    private RecyclerView mRvPlanHide;
    private PlanFilterAdater planPeriodAdapter;
    private PlanFilterAdater planTypeAdapter;
    private FilterBaseAdapter planHideAdapter;
    private RecyclerView mRvPlanScope;
    private PersonMoreAdapter planScopeAdapter;
    private int type;
    /**
     * Selected departments (type 1) and people (type 2). The scope grid is always rebuilt from
     * this list, and fillDefaultData and onActivityResult replace the list object rather than
     * editing it.
     */
    private List<PersonOrDepartmentBean> planScopeList = new ArrayList<>();
    private TextView mTvScopeTitle;
    private TextView mTvHideTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_plan_filter;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgDelete = (ImageView) findViewById(R.id.img_delete);
        mRvPeriod = (RecyclerView) findViewById(R.id.rv_period);
        mTvReset = (NoDoubleClickTextView) findViewById(R.id.tv_reset);
        mTvComplete = (NoDoubleClickTextView) findViewById(R.id.tv_complete);
        mTvYear = (TextView) findViewById(R.id.tv_year);
        mRvPlanType = (RecyclerView) findViewById(R.id.rv_type);
        mRvPlanHide = (RecyclerView) findViewById(R.id.rv_plan_hide);
        mRvPlanScope = (RecyclerView) findViewById(R.id.rv_plan_scope);
        mTvScopeTitle = (TextView) findViewById(R.id.tv_scope_title);
        mTvHideTitle = (TextView) findViewById(R.id.tv_hide_title);
    }

    @Override
    protected void initData() {
        DateSelectUtils.getCurrDate("yyyy");

        planPeriodAdapter = new PlanFilterAdater();
        // Period, type and hide lists each use a three-column grid; the scope grid uses six.
        mRvPeriod.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPeriod.setAdapter(planPeriodAdapter);
        // fillDefaultData later checks entries by index 1 to 3, with index 0 treated as the
        // whole-year entry, so this list needs at least four entries in that order.
        planPeriodAdapter.setNewData(CommonDataUtils.getPlanPeriodList());

        planTypeAdapter = new PlanFilterAdater();
        mRvPlanType.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPlanType.setAdapter(planTypeAdapter);
        planTypeAdapter.setNewData(CommonDataUtils.getPlanTypeList());

        planHideAdapter = new FilterBaseAdapter();
        mRvPlanHide.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPlanHide.setAdapter(planHideAdapter);
        planHideAdapter.setNewData(CommonDataUtils.getPlanHideList());

        planScopeAdapter = new PersonMoreAdapter(true, 5);
        mRvPlanScope.setLayoutManager(new GridLayoutManager(this, 6));
        mRvPlanScope.setAdapter(planScopeAdapter);

        // A value of 0 shows the scope and hide sections; 0 is also the default when the extra is
        // missing. Any other value hides them, though complete still writes their state into the
        // result.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0){
            mTvScopeTitle.setVisibility(View.VISIBLE);
            mRvPlanScope.setVisibility(View.VISIBLE);
            mTvHideTitle.setVisibility(View.VISIBLE);
            mRvPlanHide.setVisibility(View.VISIBLE);
        } else {
            mTvScopeTitle.setVisibility(View.GONE);
            mRvPlanScope.setVisibility(View.GONE);
            mTvHideTitle.setVisibility(View.GONE);
            mRvPlanHide.setVisibility(View.GONE);
        }

        // Runs last because it flips checked flags on the data the adapters were just given.
        fillDefaultData();
    }

    /**
     * Uses the adapters created in initData, so it has to run after initData.
     */
    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mTvYear.setOnClickListener(this);
        planPeriodAdapter.setOnItemClickListener(this);
        planTypeAdapter.setOnItemClickListener(this);
        planHideAdapter.setOnItemClickListener(this);
        planScopeAdapter.setOnItemClickListener(this);
        planScopeAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            finish();
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {
            complete();
        } else if (v.getId() == mTvYear.getId()) {
            // Opens a year-only picker; the chosen text goes straight into mTvYear, which complete
            // later reads as the year.
            DateSelectUtils.selectDate(getContext(), true, "yyyy", s -> {
                mTvYear.setText(s);
            });
        }
    }

    /**
     * Dispatches on which adapter was tapped; every branch changes TypeModel flags or
     * planScopeList in place and then refreshes the grid.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == planPeriodAdapter) {
            List<TypeModel> data = planPeriodAdapter.getData();
            TypeModel typeModel = planPeriodAdapter.getData().get(position);
            //自己取反
            typeModel.setChecked(!typeModel.isChecked());
            // Position 0 is the whole-year entry: its new state is copied to every entry, so one
            // tap checks or clears all periods at once.
            if (position == 0) {//点击的是全年则逻辑如下：
                for (TypeModel model : data) {
                    model.setChecked(typeModel.isChecked());
                }
                planPeriodAdapter.notifyDataSetChanged();
            } else {
                // Example: with entries 1 and 2 checked, checking 3 leaves no unchecked entry
                // after index 0, so entry 0 gets checked too.
                if (typeModel.isChecked()) {//点击之后为true了，判断除了全年还有没有其他未选中的，没有则全年也要选中
                    planPeriodAdapter.notifyItemChanged(position);
                    boolean isAllChecked = true;
                    for (int i = 0, size = data.size(); i < size; i++) {
                        if (0 == i) {
                            continue;
                        }
                        if (!data.get(i).isChecked()) {
                            isAllChecked = false;
                        }
                    }
                    if (isAllChecked) {
                        data.get(0).setChecked(true);
                        planPeriodAdapter.notifyItemChanged(0);
                    }
                } else {//点击之后为false了，把全年改为false
                    // Clearing any single period means not all are chosen, so entry 0 is always
                    // cleared here.
                    planPeriodAdapter.notifyItemChanged(position);
                    data.get(0).setChecked(false);
                    planPeriodAdapter.notifyItemChanged(0);
                }
            }
        } else if (adapter == planTypeAdapter) {
            // Works as a single choice that can also be cleared: the tapped entry toggles and
            // every other entry is unchecked, so at most one stays checked.
            for (int i = 0; i < planTypeAdapter.getData().size(); i++) {
                TypeModel model = planTypeAdapter.getData().get(i);
                if (i == position) {
                    model.setChecked(!model.isChecked());
                } else {
                    model.setChecked(false);
                }
            }
            planTypeAdapter.notifyDataSetChanged();
        } else if (adapter == planHideAdapter) {
            BaseUtils.setFilterAdapterCheck(planHideAdapter,position);
        } else if (adapter == planScopeAdapter) {
            PersonOrDepartmentBean clickBean = planScopeAdapter.getData().get(position);
            // The empty bean is the add tile. Current picks are split by type into department and
            // employee key indexes, so the selector opens with them already chosen.
            if (clickBean.isEmpty()) { // 点击添加项
                ArrayList<String> checkDeptId=new ArrayList<>();
                ArrayList<String> checkEmployeeId=new ArrayList<>();
                for (PersonOrDepartmentBean bean : planScopeList) {
                    if (bean.getType() == 1) {
                        checkDeptId.add(bean.getKeyIndex());
                    } else if (bean.getType() == 2) {
                        checkEmployeeId.add(bean.getKeyIndex());
                    }
                }
                JumpToOrganizationManage.selectSingleTeamDeptAndPerson(this, checkDeptId, checkEmployeeId, (organizations, members) -> {
                    // The callback replaces the whole scope list with the returned selection
                    // instead of merging, and adds departments before members.
                    planScopeList.clear();
                    if (CollectionUtils.isNotEmpty(organizations)) {
                        PersonOrDepartmentBean bean;
                        for (SingleTeamOrganization organization : organizations) {
                            // Departments get type 1 and a member count from getSum; the add tile
                            // above splits on this type.
                            bean = new PersonOrDepartmentBean(String.valueOf(organization.getOrganizationId()), organization.getOrganizationName(), organization.getTeamLogo(), 1);
                            bean.setKeyIndex(organization.getKeyIndex());
                            bean.setNum(organization.getSum());
                            planScopeList.add(bean);
                        }
                    }
                    if (CollectionUtils.isNotEmpty(members)) {
                        PersonOrDepartmentBean personOrDepartmentBean;
                        for (OrganizationMember member : members) {
                            // Members get type 2 and no count.
                            personOrDepartmentBean = new PersonOrDepartmentBean(String.valueOf(member.getUserId()), member.getUserName(), member.getUserHeadUrl(), 2);
                            personOrDepartmentBean.setKeyIndex(member.getKeyIndex());
                            planScopeList.add(personOrDepartmentBean);
                        }
                    }
                    BaseUtils.setPersonMoreAdapter(planScopeAdapter,planScopeList);
                });
            } else if (clickBean.isMore()) { // 点击more
                // The more tile opens the full list with request code 0, which onActivityResult
                // matches to take the edited list back.
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "选择计划范围", true, planScopeList, 0);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == planScopeAdapter) {
            planScopeList.remove(position);
            setPlanScopeData();
        }
    }

    private void fillDefaultData() {
        // The caller must supply this extra with a period list, since both the model and the list
        // are used directly.
        PlanFilterIntentModel intentModel = (PlanFilterIntentModel) getIntent().getSerializableExtra("plan_filter_model");
        if (!TextUtils.isEmpty(intentModel.getYear())) {
            mTvYear.setText(intentModel.getYear());
        }
        List<String> periodArr = intentModel.getPeriodArr();
        // Each saved period string is matched by the text it contains to a fixed index: "年度" to 1,
        // "季度" to 2, "月" to 3. This mirrors how complete builds them, with the year text in front.
        for (String period : periodArr) {
            if (TextUtils.isEmpty(period)) {
                continue;
            } else if (period.contains("年度")) {
                planPeriodAdapter.getData().get(1).setChecked(true);
            } else if (period.contains("季度")) {
                planPeriodAdapter.getData().get(2).setChecked(true);
            } else if (period.contains("月")) {
                planPeriodAdapter.getData().get(3).setChecked(true);
            }
        }
        // Same rule as a tap: if every entry after index 0 is checked, the whole-year entry is
        // checked too, for example when all three period strings were saved.
        boolean isAllChecked = true;
        for (int i = 0, size = planPeriodAdapter.getData().size(); i < size; i++) {
            if (i == 0) {
                continue;
            }
            if (!planPeriodAdapter.getData().get(i).isChecked()) {
                isAllChecked = false;
            }
        }
        if (isAllChecked) {
            planPeriodAdapter.getData().get(0).setChecked(true);
        }
        planPeriodAdapter.notifyDataSetChanged();

        // The entry whose dictionary id equals the saved type is checked; an unmatched saved type
        // leaves every entry unchecked.
        for (TypeModel model : planTypeAdapter.getData()) {
            if (TextUtils.equals(intentModel.getPlanType(), model.getDictionaryId())) {
                model.setChecked(true);
            }
        }
        planTypeAdapter.notifyDataSetChanged();

        // An empty saved hide value checks every hide entry; otherwise only the entry with the
        // matching id is checked.
        if (TextUtils.isEmpty(intentModel.getPlanHide())) {
            for (TypeModel model : planHideAdapter.getData()) {
                model.setChecked(true);
            }
        } else {
            for (TypeModel model : planHideAdapter.getData()) {
                if (TextUtils.equals(intentModel.getPlanHide(), model.getDictionaryId())) {
                    model.setChecked(true);
                }
            }
        }
        planHideAdapter.notifyDataSetChanged();

        // A new list object is made, so removals and clears here do not touch the model's list,
        // though the beans in it are the same objects.
        planScopeList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(intentModel.getPlanScopeList())) {
            planScopeList.addAll(intentModel.getPlanScopeList());
        }
        setPlanScopeData();
    }

    /**
     * 设置计划范围数据
     */
    private void setPlanScopeData() {
        BaseUtils.setPersonMoreAdapter(planScopeAdapter, planScopeList);
    }

    /**
     * Returns every section to its cleared state without leaving the screen; the empty year text
     * means complete will leave the year unset.
     */
    private void resetAllData() {
        DateSelectUtils.getCurrDate("yyyy");
        mTvYear.setText("");

        for (TypeModel model : planPeriodAdapter.getData()) {
            model.setChecked(false);
        }
        planPeriodAdapter.notifyDataSetChanged();

        for (TypeModel model : planTypeAdapter.getData()) {
            model.setChecked(false);
        }
        planTypeAdapter.notifyDataSetChanged();

        // Hide entries reset by id: those with an empty id or id "2" are cleared, and all others
        // are checked.
        for (TypeModel model : planHideAdapter.getData()) {
            if (TextUtils.isEmpty(model.getDictionaryId()) || "2".equals(model.getDictionaryId())) {
                model.setChecked(false);
            } else {
                model.setChecked(true);
            }
        }
        planHideAdapter.notifyDataSetChanged();

        planScopeList.clear();
        setPlanScopeData();

    }

    /**
     * Builds a fresh PlanFilterIntentModel from the current view state, returns it as the result
     * and closes the screen.
     */
    private void complete() {
        PlanFilterIntentModel intentModel = new PlanFilterIntentModel();
        // The year is only set when the text is not blank, so after a reset the result carries no
        // year.
        if (!TextUtils.isEmpty(mTvYear.getText().toString().trim())) {
            intentModel.setYear(mTvYear.getText().toString().trim());
        }

        for (int i = 0; i < planPeriodAdapter.getData().size(); i++) {
            TypeModel model = planPeriodAdapter.getData().get(i);
            // Each checked period at index 1, 2 or 3 is stored as the year text followed by "年度",
            // "季度" or "月". Index 0 adds no string of its own.
            String trim = mTvYear.getText().toString().trim();
            if (!TextUtils.isEmpty(model.getDictionaryName()) && model.isChecked()) {
                if (i == 1) {
                    intentModel.setPeriodArr(trim + "年度");
                } else if (i == 2) {
                    intentModel.setPeriodArr(trim + "季度");
                } else if (i == 3) {
                    intentModel.setPeriodArr(trim + "月");
                }
            }
        }
        // With a four-entry list, checking the three periods gives three strings, which equals 4
        // minus 1, so periodIsAll is set.
        if (intentModel.getPeriodArr().size() == planPeriodAdapter.getData().size() - 1) {
            //去除全年 的数量等于了设置项总数-1，则代表设置的是全部项
            intentModel.setPeriodIsAll(true);
        }

        // If more than one type were checked, the last one with an id would win; taps keep at most
        // one checked.
        for (int i = 0; i < planTypeAdapter.getData().size(); i++) {
            TypeModel model = planTypeAdapter.getData().get(i);
            if (!TextUtils.isEmpty(model.getDictionaryId()) && model.isChecked()) {
                intentModel.setPlanType(model.getDictionaryId());
            }
        }

        // Only the first checked hide entry is kept. So when fillDefaultData has checked every
        // entry, the result carries the first entry's id.
        for (TypeModel model : planHideAdapter.getData()) {
            if (model.isChecked()) {
                if (TextUtils.isEmpty(model.getDictionaryId())) {
                    intentModel.setPlanHide(model.getDictionaryId());
                } else {
                    intentModel.setPlanHide(model.getDictionaryId());
                }
                break;
            }
        }

        // The list object itself is handed over, not a copy.
        intentModel.setPlanScopeList(planScopeList);

        Intent intent = new Intent();
        // Same key that fillDefaultData reads, so the caller can feed the result back in as the
        // next starting state.
        intent.putExtra("plan_filter_model", intentModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the current selection unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 0 comes from the more tile. GsonUtils parses its "list" extra as JSON into
        // a new scope list that replaces the old one.
        if (requestCode == 0) {//计划范围所有成员跳转回来的
            String list = data.getStringExtra("list");
            planScopeList = GsonUtils.toList(list, PersonOrDepartmentBean.class);
            setPlanScopeData();
        }
    }

    /**
     * Required by PlanFilterContract.View; the body does nothing.
     */
    @Override
    public void queryTypeListSuccess(String typeCode, List<TypeModel> typeModels) {

    }
}
