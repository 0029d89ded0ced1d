/*
 * Builds a sales plan form, either blank or pre-filled from a plan passed in the intent, and
 * submits it through the presenter as an add or an edit request. initData registers for EventBus,
 * reads the optional plan, seeds one blank performance row and fills the year and period lists
 * that the period picker uses. Each performance row gets its department from the organization
 * chooser, its members from the presenter, its functionaries from an EventBus person-selection
 * result, and its per-employee targets from PerformanceTargetActivity. mPosition records which row
 * is waiting for one of these asynchronous results. validate checks every row and fills in default
 * values before commit builds the request.
 */
package com.brarerix.common.plan.plan_create.sell_plan_create;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.TypeCode;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanAddRequest;
import com.brarerix.common.plan.model.request.PlanPerformanceDTO;
import com.brarerix.common.plan.model.request.PlanPerformanceTurnover;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.performance_target.PerformanceTargetActivity;
import com.brarerix.common.plan.plan_create.PlanSellAchievementAdapter;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 销售计划
 */
public class SellPlanCreateActivity extends BaseMVPActivity<SellPlanCreateContract.View, SellPlanCreatePresenter> implements SellPlanCreateContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Submit button; its click runs validate, which calls commit only if every check passes.
     */
    private NoDoubleClickButton mBtnNext;
    private EditText mEtPlanName;
    private TextView mTvPeriod;
    private TextView mTvType;
    private TextView mTvPerformanceSource;
    private TextView mTvViewRange;
    private LinearLayout mLlAddDetail;
    private RecyclerView mRvAchievement;

    /*业绩施工对象*/
    private PlanSellAchievementAdapter achievementAdapter;
    /**
     * Backing list for the achievement adapter; it starts with one blank row, and when editing,
     * fillData replaces it with the plan's own list.
     */
    private List<PlanPerformanceDTO> achievementVOList = new ArrayList<>();
    /**
     * Plan read from the "plan_bean" extra; when it is non-null, the screen is in edit mode and
     * commit sends a planId and calls editPlan.
     */
    private PlanDetailResult planDetail;

    /**
     * Users chosen for the visible range, kept so that reopening the selector can pass their ids
     * back as preselected.
     */
    private List<TakerAdapterBean> mRangeList = new ArrayList<>();
    /**
     * visibleList holds the visible user ids as strings and is sent as the request's visible
     * scope. yearList and monthList are the two columns of the period picker.
     */
    private List<String> visibleList = new ArrayList<>(), yearList = new ArrayList<>(), monthList = new ArrayList<>();

    private OptionsPickerView pickerView;
    /**
     * Indexes into yearList and monthList that the period picker selects when it opens.
     */
    private int option1, option2;
    /**
     * Index of the achievement row that the next department, functionary, member or target result
     * will be written to.
     */
    private int mPosition;
    private List<PlanPerformanceTurnover> performanceTurnoverList = new ArrayList<>();
    /**
     * Total employee target returned from PerformanceTargetActivity; it defaults to "0" when the
     * result carries none.
     */
    private String employeeTurnoverNumber;
    /**
     * Selected performance source; its dictionaryId is parsed as an int in commit, so it must be
     * numeric text.
     */
    private TypeModel mPerformanceSourceModel;
    private NestedScrollView mScrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_sell_plan_create;
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mEtPlanName = findViewById(R.id.et_plan_name);
        mTvPeriod = findViewById(R.id.tv_period);
        mTvType = findViewById(R.id.tv_type);
        mTvPerformanceSource = findViewById(R.id.tv_performance_source);
        mTvViewRange = findViewById(R.id.tv_view_range);
        mLlAddDetail = findViewById(R.id.ll_add_detail);
        mRvAchievement = findViewById(R.id.rv_achievement);
        mScrollView = findViewById(R.id.scrollView);
    }

    @Override
    protected void initData() {
        // Registering here lets getEventBusData receive person-selection results, which arrive
        // with request code 0 for the visible range and 2 for functionaries.
        EventBus.getDefault().register(this);

        // Edit mode depends only on this extra being present.
        planDetail = (PlanDetailResult) getIntent().getSerializableExtra("plan_bean");

        //销售目标业绩来源
        mPerformanceSourceModel = CommonDataUtils.getSaleTargetPerformanceSource().get(0);
        // The first source in the list is shown by default; when editing, fillData replaces it
        // with the plan's matching source if one is found.
        mTvPerformanceSource.setText(mPerformanceSourceModel.getDictionaryName());

        // 业绩目标 部门业绩成交数
        achievementAdapter = new PlanSellAchievementAdapter();
        achievementAdapter.setOnItemChildClickListener(this);
        mRvAchievement.setLayoutManager(new LinearLayoutManager(this));
        mRvAchievement.setAdapter(achievementAdapter);

        // One empty row is added so the form always opens with a row to fill in. In edit mode,
        // fillData swaps the whole list out.
        PlanPerformanceDTO achievement = new PlanPerformanceDTO();
        achievementVOList.add(achievement);
        achievementAdapter.setNewData(achievementVOList);

        // fillData runs before initPeriodDate, so the picker still opens on the current year and
        // month even when a stored period is shown.
        if (planDetail != null) {
            getTopbarView().title("编辑销售计划");
            fillData();
        }

        initPeriodDate();
    }

    /**
     * 初始化日期窗口数据
     */
    private void initPeriodDate() {
        // Both lists are rebuilt from scratch, so calling this again does not duplicate any
        // entries.
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        int minYear = instance.get(Calendar.YEAR) - 10;
        int maxYear = instance.get(Calendar.YEAR) + 10;

        //初始化
        int size = maxYear - minYear;
        // Years run from ten before the current year to nine after it, because the loop stops
        // before maxYear (size is 20). An offset of 10 therefore selects the current year.
        option1 = instance.get(Calendar.YEAR) - minYear;
        // The month column starts with five non-month entries (year plus four quarters), so the
        // 0-based Calendar month plus 5 points at that month. For example, March has MONTH 2,
        // which gives index 7, and monthList[7] is "03".
        option2 = instance.get(Calendar.MONTH) + 5;
        //年份
        for (int i = 0; i < size; i++) {
            String year = format2LenStr(minYear + i);
            yearList.add(year);
        }
        monthList.add("年度");
        monthList.add("第一季度");
        monthList.add("第二季度");
        monthList.add("第三季度");
        monthList.add("第四季度");
        for (int i = 0; i < 12; i++) {
            monthList.add(format2LenStr(i + 1));
        }
    }

    /**
     * Pads values below 10 with a leading zero: 5 becomes "05", 12 stays "12", and a four-digit
     * year is returned unchanged.
     */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    @Override
    protected void initListener() {
        // The top bar's back icon asks for confirmation instead of closing the screen directly.
        getTopbarView().leftIcon(v -> showWarningDialog());
        mLlAddDetail.setOnClickListener(this);
        mTvPeriod.setOnClickListener(this);
        mTvType.setOnClickListener(this);
        mTvPerformanceSource.setOnClickListener(this);
        mTvViewRange.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (adapter == achievementAdapter) {
            if (viewId == R.id.img_delete) {
                DialogUtils.showWarningDialog(this, "您确定要删除部门业绩" + (position + 1) + "吗?", "确定", "取消", () -> {
                    // The row is removed only after the user confirms. Rows below it move up, so
                    // their displayed numbers change.
                    achievementVOList.remove(position);
                    achievementAdapter.notifyDataSetChanged();
                });
            } else if (viewId == R.id.tv_department) {
                // The row index is stored before the chooser opens, because selectDept writes its
                // result back to achievementVOList at mPosition.
                mPosition = position;
                selectDept();
            } else if (viewId == R.id.tv_taker) {
                PlanPerformanceDTO item = achievementAdapter.getData().get(position);
                List<Long> memberIdList = item.getFunctionary();
                ArrayList<String> selectIdList = new ArrayList<>();
                // The row's current functionaries are passed as string ids so the selector can
                // show them already checked.
                if (CollectionUtils.isNotEmpty(memberIdList)) {
                    for (Long s : memberIdList) {
                        selectIdList.add(String.valueOf(s));
                    }
                }
                int maxDepartment = 3;
                // Request code 2 comes back with the selection event, and getEventBusData uses it
                // to treat the event as a functionary choice for row mPosition.
                BaseUtils.selectPersons(this, "选择负责人", SharedUtils.getCompanyId(), maxDepartment, selectIdList, 2);
                mPosition = position;
            } else if (viewId == R.id.tv_achievement) {
                String period = mTvPeriod.getText().toString().trim();
                // A target period is required before opening the target screen, because that
                // screen receives it as "plan_period".
                if (TextUtils.isEmpty(period)) {
                    ToastUtils.show("请先选择目标周期");
                    return;
                }
                PlanPerformanceDTO item = achievementAdapter.getItem(position);
                // A department must be chosen first, because the target screen receives the row's
                // organization ids and its current per-employee targets.
                if (item.getOrganizationIds() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("plan_target", (Serializable) achievementVOList.get(position).getEmployeePerformanceTurnoverList());
                    intent.putExtra("plan_all_target", achievementVOList.get(position).getEmployeeTurnoverNumber());
                    intent.putExtra("plan_period", mTvPeriod.getText().toString().trim());
                    intent.putExtra("plan_organization", (Serializable) achievementVOList.get(position).getOrganizationIds());
                    // Request code 4 is handled in onActivityResult, which writes the returned
                    // targets into row mPosition.
                    startActivityForResult(intent, PerformanceTargetActivity.class, 4);
                } else {
                    ToastUtils.show("请先选择部门");
                }
            }
        }
    }

    /**
     * Builds and shows a two-column picker (years and the period list). Confirming writes a period
     * label into mTvPeriod, and commit sends that label unchanged as targetPeriod.
     */
    private void showPeriodPicker() {
        pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            StringBuffer tx = new StringBuffer();
            tx.append(yearList.get(options1)).append("年");
            // Index 0 produces "年度", indexes 1 to 4 append the quarter name, and higher indexes
            // append the padded month plus "月". For example, index 7 produces the year, "年", then
            // "03月".
            if (options2 == 0) {
                tx.append("度");
            } else if (options2 < 5) {
                tx.append(monthList.get(options2));
            } else {
                tx.append(monthList.get(options2) + "月");
            }

            mTvPeriod.setText(tx.toString());
            pickerView.dismiss();
        })
                .setTitleBgColor(0xFFFFFFFF)
                .setDividerColor(getResources().getColor(R.color.colorEEE))
                .setCancelColor(getResources().getColor(R.color.color999))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setTitleText("")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTextColorCenter(getResources().getColor(R.color.color333))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .build();
        //弹出窗口
        Dialog dialog = pickerView.getDialog();
        // The dialog's window is restyled as a full-width, bottom-aligned sheet with a transparent
        // background. The null checks skip this styling if the picker did not create a dialog.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.bottom_sheet_anim_style);
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        ViewGroup viewGroup = pickerView.getDialogContainerLayout();
        if (viewGroup != null) {
            // Margins of the content container are cleared so the sheet spans the full screen
            // width.
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) viewGroup.getLayoutParams();
            frameLayoutParams.leftMargin = 0;
            frameLayoutParams.rightMargin = 0;
            viewGroup.setLayoutParams(frameLayoutParams);
        }
        pickerView.setNPicker(yearList, monthList, null);
        // Opens on the remembered indexes, which initPeriodDate sets to the current year and
        // month.
        pickerView.setSelectOptions(option1, option2);
        pickerView.show();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_add_detail) {
            addAchievement();
        } else if (viewId == R.id.tv_period) {
            closeKeyboard();
            showPeriodPicker();
        } else if (viewId == R.id.tv_view_range) {
            closeKeyboard();
            // The currently visible users are passed in as preselected ids. Request code 0 routes
            // the result to the visible-range branch of getEventBusData.
            ArrayList<String> selectIdList = new ArrayList<>();
            for (TakerAdapterBean bean : mRangeList) {
                selectIdList.add(String.valueOf(bean.getUserId()));
            }
            int maxDepartment = 3;
            BaseUtils.selectPersons(this, "选择参与人员", SharedUtils.getCompanyId(), maxDepartment, selectIdList, 0);
        } else if (viewId == mTvPerformanceSource.getId()) {
            // The chosen index is read against a fresh call to getSaleTargetPerformanceSource, so
            // this relies on that list keeping the same order as the one shown in the dialog.
            List<TypeModel> saleTargetPerformanceSource = CommonDataUtils.getSaleTargetPerformanceSource();
            BaseUtils.showTypeDialog(this, saleTargetPerformanceSource, (options1, option2, options3, v) -> {
                mPerformanceSourceModel = CommonDataUtils.getSaleTargetPerformanceSource().get(options1);
                mTvPerformanceSource.setText(mPerformanceSourceModel.getDictionaryName());
            });
        } else if (viewId == R.id.btn_next) {
            validate();
        }
    }

    private void selectDept() {
        JumpToOrganizationManage.selectSingleTeamSingleDept(this, organizationBean -> {
            // The result is ignored when no department or organization id is returned.
            if (organizationBean != null && organizationBean.getOrganizationId() != null) {
                Long organizationId = organizationBean.getOrganizationId();
                // Every row is checked, including the one being edited, so choosing the department
                // a row already has also shows the duplicate toast.
                for (PlanPerformanceDTO achievementBean : achievementVOList) {
                    List<Long> ids = achievementBean != null ? achievementBean.getOrganizationIds() : null;
                    if (achievementBean == null || CollectionUtils.isEmpty(ids)) {
                        continue;
                    }

                    if (ids.contains(organizationId)) {
                        ToastUtils.show("部门不可重复选择");
                        return;
                    }
                }

                List<Long> ids = new ArrayList<>();
                ids.add(organizationId);
                String organizationName = organizationBean.getOrganizationName();
                // The result goes into the row recorded in mPosition when the department field was
                // tapped.
                PlanPerformanceDTO achievementBean = achievementVOList.get(mPosition);
                //部门名称
                achievementBean.setOrganizationIdsStrName(organizationName);
                //部门Id
                achievementBean.setOrganizationIds(ids);
                achievementAdapter.notifyItemChanged(mPosition);
                // The department's members come back through queryMembersByDeptIdSuccess, which
                // fills in that same row's employee list.
                mPresenter.queryMembersByDeptId(organizationId);
            }
        });
    }

    /**
     * Turns the department's members into per-employee target entries for row mPosition. It resets
     * the row's total to "0" so earlier targets do not stay attached to the new department.
     */
    @Override
    public void queryMembersByDeptIdSuccess(List<QueryTeamOrgEmpTreeResult> data) {
        // With no members returned, the row keeps its previous employee list and total.
        if (CollectionUtils.isEmpty(data)) return;
        List<PlanPerformanceTurnover> databeans = new ArrayList<>();
        for (QueryTeamOrgEmpTreeResult result : data) {
            PlanPerformanceTurnover bean = new PlanPerformanceTurnover();
            bean.setUserId(String.valueOf(result.getUserId()));
            bean.setUserName(result.getUserName());
            bean.setUserHeadUrl(result.getUserHeadUrl());
            databeans.add(bean);
        }

        // This uses mPosition at the time the response arrives, so it relies on no other row
        // having been tapped since the query started.
        PlanPerformanceDTO planPerformanceDTO = achievementAdapter.getData().get(mPosition);
        planPerformanceDTO.setEmployeePerformanceTurnoverList(databeans);
        planPerformanceDTO.setPerformanceTurnover("0");
        achievementAdapter.notifyItemChanged(mPosition);
    }

    private void addAchievement() {

        // A new row can be added only when every existing row has a department, at least one
        // functionary and a total. The first incomplete row stops the add with a toast.
        for (PlanPerformanceDTO achievement : achievementVOList) {
            if (CollectionUtils.isEmpty(achievement.getOrganizationIds())) {
                ToastUtils.show("请选择部门");
                return;
            }
            if (CollectionUtils.isEmpty(achievement.getFunctionary())) {
                ToastUtils.show("请选择负责人");
                return;
            }
            if (TextUtils.isEmpty(achievement.getPerformanceTurnover())) {
                ToastUtils.show("请完善员工业绩达成数");
                return;
            }
        }

        PlanPerformanceDTO achievement = new PlanPerformanceDTO();
        achievementVOList.add(achievement);
        achievementAdapter.notifyDataSetChanged();
        // Scrolls down by a fixed 280dp so the newly added row comes into view.
        mScrollView.scrollBy(0,DensityUtil.dp2px(280));
    }

    /**
     * Checks the name, the period, the visible scope and every row in order, stopping at the first
     * failure with a toast. Along the way it writes "0" into empty employee totals and empty
     * per-employee targets, so the rows are changed even when validation later fails.
     */
    private void validate() {
        String name = mEtPlanName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入计划名称");
            return;
        }
        String period = mTvPeriod.getText().toString();
        if (TextUtils.isEmpty(period)) {
            ToastUtils.show("请选择目标周期");
            return;
        }

        // The visible scope is required, either from the person selector or from the plan being
        // edited.
        if (!CollectionUtils.isNotEmpty(visibleList)) {
            ToastUtils.show("请选择可见范围");
            return;
        }

        for (PlanPerformanceDTO achievement : achievementVOList) {
            if (CollectionUtils.isEmpty(achievement.getOrganizationIds())) {
                ToastUtils.show("请选择部门");
                return;
            }
            if (CollectionUtils.isEmpty(achievement.getFunctionary())) {
                ToastUtils.show("请选择负责人");
                return;
            }

            // An empty employee total is filled with "0" rather than rejected, while an empty
            // overall total is rejected below.
            if (TextUtils.isEmpty(achievement.getEmployeeTurnoverNumber())) {
                achievement.setEmployeeTurnoverNumber("0");
            }
            if (TextUtils.isEmpty(achievement.getPerformanceTurnover())) {
                ToastUtils.show("请输入总业绩达成数");
                return;
            }

            List<PlanPerformanceTurnover> employeePerformanceTurnoverList = achievement.getEmployeePerformanceTurnoverList();
            if (employeePerformanceTurnoverList != null && employeePerformanceTurnoverList.size() > 0) {
                for (PlanPerformanceTurnover list : employeePerformanceTurnoverList) {
                    if (TextUtils.isEmpty(list.getEmployeePerformanceTarget())) {
                        list.setEmployeePerformanceTarget("0");
                    }
                }
            }
        }
        // commit runs only after every row has passed the checks.
        commit();
    }

    private void commit() {
        PlanAddRequest request = new PlanAddRequest();
        if (planDetail != null) {
            // planId is set only when editing; a new plan goes out without one.
            request.setPlanId(planDetail.getPlanId());
        }
        // The organization is the current user's stored department, not a department from any row.
        request.setOrganizationId(SharedUtils.getDepartmentId());
        request.setPlanName(mEtPlanName.getText().toString().trim());
        request.setTargetPeriod(mTvPeriod.getText().toString());
        request.setPlanType(String.valueOf(TypeCode.PLAN_TYPE_SELL));
        request.setPerformanceSource(Integer.parseInt(mPerformanceSourceModel.getDictionaryId()));
        request.setVisibleScope(visibleList);

        // The rows are sent exactly as validate left them, including the "0" values it filled in.
        request.setPlanPerformancesList(achievementVOList);
        if (planDetail != null) {
            mPresenter.editPlan(request);
        } else {
            mPresenter.addMarketPlan(request);
        }
    }

    private void fillData() {
        mEtPlanName.setText(planDetail.getPlanName());
        mTvPeriod.setText(planDetail.getTargetPeriod());
        mTvType.setText(planDetail.getPlanTypeName());
        // The plan type cannot be changed while editing; the click is disabled and the drawables
        // are cleared.
        mTvType.setEnabled(false);
        mTvType.setCompoundDrawables(null, null, null, null);

        String performanceSource = planDetail.getPerformanceSource();
        List<TypeModel> saleTargetPerformanceSource = CommonDataUtils.getSaleTargetPerformanceSource();
        // Finds the stored source by dictionaryId. If none matches, the first source chosen in
        // initData stays selected.
        for (TypeModel typeModel : saleTargetPerformanceSource) {
            if (TextUtils.equals(performanceSource, typeModel.getDictionaryId())) {
                mPerformanceSourceModel = typeModel;
                mTvPerformanceSource.setText(mPerformanceSourceModel.getDictionaryName());
                break;
            }
        }
        // The plan's own visible-scope list becomes visibleList. mRangeList is rebuilt from its
        // ids, which must parse as longs, so the selector can preselect those users.
        visibleList = planDetail.getVisibleScope();
        mRangeList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(visibleList)) {
            for (String s : visibleList) {
                TakerAdapterBean bean = new TakerAdapterBean();
                bean.setUserId(Long.parseLong(s));
                mRangeList.add(bean);
            }
        }

        List<String> visibleScopeName = planDetail.getVisibleScopeName();
        if (visibleScopeName != null) {
            for (String name : visibleScopeName) {
                // Joins the names with commas and no trailing comma. sRange is a field initialised
                // to "" before any method runs, so the first name is appended on its own.
                if (TextUtils.isEmpty(sRange)) {
                    sRange += name;
                } else {
                    sRange += "," + name;
                }
            }
        }
        mTvViewRange.setText(sRange);

        // Only sell-type plans load their rows; for other types, the blank row from initData
        // stays.
        if (planDetail.getPlanType().equals(String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
            mRvAchievement.setVisibility(View.VISIBLE);
            mLlAddDetail.setVisibility(View.VISIBLE);
            // The plan's row list replaces the local list, so later changes and the submitted
            // request use the plan's rows.
            achievementVOList = planDetail.getPlanPerformanceList();
            achievementAdapter.setNewData(achievementVOList);
        }
    }

    private String sRange = "";

    @Override
    public void addSuccess() {
        ToastNewUtils.show("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void editSuccess() {
        ToastNewUtils.show("编辑成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or failed are ignored and leave the row unchanged.
        if (RESULT_OK != resultCode) return;
        if (requestCode == 4) {
            // The target screen returns the per-employee list under "plan_target" and the total
            // under "plan_all_target".
            performanceTurnoverList = (List<PlanPerformanceTurnover>) data.getSerializableExtra("plan_target");
            employeeTurnoverNumber = data.getStringExtra("plan_all_target");
            if (TextUtils.isEmpty(employeeTurnoverNumber)) {
                employeeTurnoverNumber = "0";
            }

            achievementVOList.get(mPosition).setEmployeePerformanceTurnoverList(performanceTurnoverList);
            achievementVOList.get(mPosition).setEmployeeTurnoverNumber(employeeTurnoverNumber);
            // The same total is stored both as the employee total and as the row's overall total,
            // so validate's required-total check passes for this row.
            achievementVOList.get(mPosition).setPerformanceTurnover(employeeTurnoverNumber);

            // setNewData is called again so the adapter redraws the updated row.
            achievementAdapter.setNewData(achievementVOList);
        }
    }

    //EventBus 人员选择
    @Override
    public void getEventBusData(EventBusMode msg) {
        // Only person-selection events with a non-empty list are handled; the request code chooses
        // whether the list is the visible range (0) or the functionaries of row mPosition (2).
        if (msg == null) return;
        if (msg.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> functionaryResultList = (ArrayList<QueryTeamOrgEmpTreeResult>) msg.getMode();
            if (functionaryResultList != null && functionaryResultList.size() > 0) {
                switch (msg.getRequestCode()) {
                    case 0: //选择查看范围
                        // The previous visible range is cleared completely, so the new selection
                        // replaces it rather than adding to it.
                        visibleList.clear();
                        sRange = "";
                        mRangeList.clear();
                        if (CollectionUtils.isEmpty(functionaryResultList)) {
                            return;
                        }

                        for (QueryTeamOrgEmpTreeResult rangeResult : functionaryResultList) {
                            TakerAdapterBean bean = new TakerAdapterBean();
                            bean.setUserId(rangeResult.getUserId());
                            bean.setUserName(rangeResult.getUserName());
                            bean.setIconUrl(rangeResult.getUserHeadUrl());
                            mRangeList.add(bean);

                            // Ids are stored as strings because commit sends visibleList directly
                            // as the visible scope.
                            visibleList.add(String.valueOf(rangeResult.getUserId()));
                            if (TextUtils.isEmpty(sRange)) {
                                sRange += rangeResult.getUserName();
                            } else {
                                sRange += "," + rangeResult.getUserName();
                            }
                        }

                        mTvViewRange.setText(sRange);
                        break;
                    case 2: //选择负责人
                        List<Long> ids = new ArrayList<>();
                        StringBuilder functionaryName = new StringBuilder();
                        // Every returned user id is kept, but names are joined only when not
                        // empty. For example, users A and B build "A,B,", and the trailing comma
                        // is cut off below.
                        for (QueryTeamOrgEmpTreeResult result : functionaryResultList) {
                            ids.add(result.getUserId());
                            String userName = result.getUserName();
                            if (!TextUtils.isEmpty(userName)) {
                                functionaryName.append(userName).append(",");
                            }
                        }
                        PlanPerformanceDTO planPerformanceDTO = achievementVOList.get(mPosition);
                        planPerformanceDTO.setFunctionary(ids);
                        String realFunctionaryName = functionaryName.toString();
                        // If none of the users has a name, the row's functionary name is cleared
                        // to null.
                        if (TextUtils.isEmpty(realFunctionaryName)) {
                            planPerformanceDTO.setFunctionaryName(null);
                        } else {
                            planPerformanceDTO.setFunctionaryName(realFunctionaryName.substring(0, realFunctionaryName.length() - 1));
                        }
                        achievementAdapter.notifyItemChanged(mPosition);
                        break;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same confirmation as the top bar icon and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        // The "取消" button does nothing, and only "确定" closes the screen without saving.
        DialogUtils.showWarningDialog(this, "提交的内容尚未保存, 您确定要离开吗?", "取消", () -> {
        }, "确定", () -> {
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        // Default title for a new plan; initData replaces it with the edit title when a plan was
        // passed in.
        return "新建销售计划";
    }
}
