/*
 * Builds the form that creates a plan, or edits one when a plan detail arrives in the "plan_bean"
 * extra. The name, period, type and visible scope are held in views and fields, and the detail
 * rows sit in one of three lists (sales performance, work, finance). The chosen type decides which
 * list is shown. Department and visible-scope picks are opened through BaseUtils.selectPersons
 * with request codes 0 to 3. Their results come back as SELECT_PERSON events in getEventBusData,
 * which writes them into the row recorded in mPosition. The per-row performance target comes back
 * through onActivityResult under request code 4. The next button runs validate, which calls commit
 * only when every check passes; commit sends one PlanAddRequest to the presenter, whose success
 * callbacks set RESULT_OK and finish.
 */
package com.brarerix.common.plan.plan_create;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.TypeCode;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanAddRequest;
import com.brarerix.common.plan.model.request.PlanFinanceDTO;
import com.brarerix.common.plan.model.request.PlanPerformanceDTO;
import com.brarerix.common.plan.model.request.PlanPerformanceTurnover;
import com.brarerix.common.plan.model.request.PlanWorkDTO;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.performance_target.PerformanceTargetActivity;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 新增计划
 */

public class PlanCreateActivity extends BaseMVPActivity<PlanCreateContract.View, PlanCreatePresenter> implements PlanCreateContract.View, View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Next button; its click runs validate, and the plan is only sent once every check there
     * passes.
     */
    private NoDoubleClickButton mBtnNext;
    private EditText mEtPlanName;//计划名称
    private TextView mTvPeriod;//目标周期
    private TextView mTvType;//计划类型
    private TextView mTvViewRange;//可见范围
    /**
     * Add-row control for the sales list; it is visible only while the sales type is active, and
     * its click calls addAchievement.
     */
    private LinearLayout mLlAddDetail;//计划明细
    private RecyclerView mRvAchievement;//销售计划

    private PlanSellAchievementAdapter achievementAdapter;//销售业绩适配器
    /**
     * The list the sales adapter displays. Rows are edited in place by picker events and by
     * onActivityResult, and the list is sent as-is in commit.
     */
    private List<PlanPerformanceDTO> achievementVOList = new ArrayList<>();//部门业绩明细
    private List<PlanWorkDTO> planWorkList = new ArrayList<>();//工作计划明细
    private List<PlanFinanceDTO> planFinanceList = new ArrayList<>();//财务计划明细
    /**
     * Beans for the users picked as visible scope; their ids are passed back as the preselection
     * when the picker is reopened.
     */
    private List<TakerAdapterBean> mRangeList = new ArrayList<>();//可见范围
    /**
     * User ids sent as the visible scope; validate refuses to submit while this is empty.
     */
    private List<String> visibleList = new ArrayList<>();//可见范围集合
    /**
     * Non-null means edit mode: the form is filled from it, the type is locked, and commit sends
     * its planId through editPlan.
     */
    private PlanDetailResult planDetail; // 计划详情
    /**
     * The chosen plan type. Its dictionary id decides which list is shown, which rows validate
     * checks and which presenter call commit makes; null until a type is picked or filled.
     */
    private TypeModel mTypeModel;
    /**
     * Index of the row whose department control was last tapped. Picker results are written into
     * this row, so it must still be a valid index when they arrive.
     */
    private int mPosition;//记录点击的是哪一条明细
    /**
     * Comma-joined names shown in the visible-range field, built so the first name gets no leading
     * comma.
     */
    private String sRange = "";

    private NestedScrollView mScrollView;

    private RecyclerView mRvWork;//工作计划
    private RecyclerView mRvFinance;//财务计划
    private PlanWorkAdapter planWorkAdapter;//工作计划适配器
    private PlanFinanceAdapter planFinanceAdapter;//财务计划适配器
    private LinearLayout mLlWork;
    private LinearLayout mLlFinance;
    /**
     * Its organization ids are passed to the department picker as the preselected ids.
     */
    private List<QueryTeamOrgEmpTreeResult> mDepartmentList = new ArrayList<>();//部门
    /**
     * Last target breakdown returned by the performance target screen under request code 4.
     */
    private List<PlanPerformanceTurnover> performanceTurnoverList = new ArrayList<>();//销售计划的目标周转

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_create;
    }

    @Override
    protected String setTopBarTitle() {
        return "新增计划";
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mEtPlanName = findViewById(R.id.et_plan_name);
        mTvPeriod = findViewById(R.id.tv_period);
        mTvType = findViewById(R.id.tv_type);
        mTvViewRange = findViewById(R.id.tv_view_range);
        mLlAddDetail = findViewById(R.id.ll_add_detail);
        mRvAchievement = findViewById(R.id.rv_achievement);
        mScrollView = findViewById(R.id.scrollView);
        mRvWork = findViewById(R.id.rv_work);
        mLlWork = findViewById(R.id.ll_add_work_detail);
        mRvFinance = findViewById(R.id.rv_finance);
        mLlFinance = findViewById(R.id.ll_add_finance_detail);
    }

    @Override
    protected void initData() {
        // Registers on the default bus so the selection results posted by the picker screens can
        // reach getEventBusData.
        EventBus.getDefault().register(this);

        // When creating, the extra is absent, so planDetail stays null and the form starts empty.
        planDetail = (PlanDetailResult) getIntent().getSerializableExtra("plan_bean");

        //销售计划
        achievementAdapter = new PlanSellAchievementAdapter();
        // Each of the three adapters reports its row buttons to onItemChildClick, which tells the
        // lists apart by comparing the adapter reference.
        achievementAdapter.setOnItemChildClickListener(this);
        mRvAchievement.setLayoutManager(new LinearLayoutManager(this));
        mRvAchievement.setAdapter(achievementAdapter);

        //工作计划
        planWorkAdapter = new PlanWorkAdapter();
        planWorkAdapter.setOnItemChildClickListener(this);
        mRvWork.setLayoutManager(new LinearLayoutManager(this));
        mRvWork.setAdapter(planWorkAdapter);

        // 财务计划
        planFinanceAdapter = new PlanFinanceAdapter();
        planFinanceAdapter.setOnItemChildClickListener(this);
        mRvFinance.setLayoutManager(new LinearLayoutManager(this));
        mRvFinance.setAdapter(planFinanceAdapter);

        // Filling runs after the adapters exist because fillData hands the loaded lists straight
        // to them.
        if (planDetail != null) {

            fillData();
        }
    }

    // 回填数据
    private void fillData() {

        // Copies the saved plan into the views and working fields.
        mEtPlanName.setText(planDetail.getPlanName());
        mTvPeriod.setText(planDetail.getTargetPeriod());
        mTvType.setText(planDetail.getPlanTypeName());
        // Rebuilds a TypeModel from the detail so validate and commit see a type without the type
        // picker ever being opened.
        mTypeModel = new TypeModel();
        mTypeModel.setDictionaryName(planDetail.getPlanTypeName());
        mTypeModel.setDictionaryId(String.valueOf(planDetail.getPlanType()));
        // The type is fixed while editing; clearing the compound drawables removes the field's
        // picker indicator.
        mTvType.setEnabled(false);
        mTvType.setCompoundDrawables(null, null, null, null);

        // Takes the detail's own list object, so a later visible-scope pick clears and refills
        // that same list.
        visibleList = planDetail.getVisibleScope();
        List<String> nameList = planDetail.getVisibleScopeName();
        if (nameList != null) {
            for (String s : nameList) {
                // Joins the names, e.g. ["A", "B"] gives "A" on the first pass and "A,B" on the
                // second.
                if (TextUtils.isEmpty(sRange)) {
                    sRange += s;
                    continue;
                }
                sRange += "," + s;
            }
        }

        mTvViewRange.setText(sRange);

        // Only the section for the saved type is shown. The working list field is replaced by the
        // detail's list, so add and delete act on the list the adapter displays. getPlanType is
        // compared as a string here.
        if (planDetail.getPlanType().equals(String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
            mRvAchievement.setVisibility(View.VISIBLE);
            mLlAddDetail.setVisibility(View.VISIBLE);
             List<PlanPerformanceDTO> planPerformances = planDetail.getPlanPerformanceList();
             achievementVOList = planPerformances;
            achievementAdapter.setNewData(planPerformances);

        } else if (planDetail.getPlanType().equals(String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
            mRvWork.setVisibility(View.VISIBLE);
            mLlWork.setVisibility(View.VISIBLE);
            List<PlanWorkDTO> planWorkEntityList = planDetail.getPlanWordEntityList();
            planWorkList = planWorkEntityList;
            planWorkAdapter.setNewData(planWorkEntityList);
        } else if (planDetail.getPlanType().equals(String.valueOf(TypeCode.PLAN_TYPE_FINANCE))) {
            mRvFinance.setVisibility(View.VISIBLE);
            mLlFinance.setVisibility(View.VISIBLE);

            List<PlanFinanceDTO> planFinanceEntityList = planDetail.getPlanFinanceEntityList();
            planFinanceList = planFinanceEntityList;
            planFinanceAdapter.setNewData(planFinanceEntityList);
        }
    }


    @Override
    protected void initListener() {
        // The top-bar back icon and the hardware back key both go through the same
        // leave-confirmation dialog.
        getTopbarView().leftIcon(v -> showWarningDialog());
        mLlAddDetail.setOnClickListener(this);
        mTvPeriod.setOnClickListener(this);
        mTvType.setOnClickListener(this);
        mTvViewRange.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mLlWork.setOnClickListener(this);
        mLlFinance.setOnClickListener(this);
    }


    @Override
    public void queryTypeListSuccess(String typeCode, List<TypeModel> typeList) {
        if (TextUtils.isEmpty(typeCode)) {
        }

    }

    @Override
    public void addSuccess() {
        // Sets RESULT_OK before finishing so the starting activity receives a success result.
        ToastNewUtils.show("提交成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void editSuccess() {
        ToastNewUtils.show("编辑成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Routes row-button taps by adapter: delete asks for confirmation, department opens the
        // picker with a request code naming the list, and the achievement field opens the target
        // screen.
        final int id = view.getId();
        //销售业绩
        if (adapter == achievementAdapter) {
            if (id == R.id.img_delete) {
                // The prompt shows a 1-based number, e.g. position 0 reads as item 1. The row is
                // removed only when the confirm button is pressed, using the position captured at
                // click time.
                DialogUtils.showWarningDialog(this, "您确定要删除部门业绩" + (position + 1) + "吗?",
                        "确定", "取消", new WarnDialog.OnSureClickListener() {
                            @Override
                            public void onRightClick() {
                                achievementVOList.remove(position);
                                achievementAdapter.notifyDataSetChanged();
                            }
                        });
            }
            // 1.点击部门
            if (id == R.id.tv_department) {
                ArrayList<String> sids = new ArrayList<>();
                for (QueryTeamOrgEmpTreeResult tem :
                        mDepartmentList) {
                    sids.add(String.valueOf(tem.getOrganizationId()));
                }
                // Request code 1 marks the picker result as belonging to the sales list, so
                // getEventBusData handles it in case 1.
                BaseUtils.selectPersons(this, "选择部门", SharedUtils.getCompanyId(), 5, sids, 1);

                // Saved so the asynchronous picker result knows which row to fill.
                mPosition = position;
            }

            // 2.总业绩达成
            if (id == R.id.tv_achievement) {

                // The target screen needs both a period and the row's departments; the period is
                // checked first, so a row missing both reports the period.
                if (!TextUtils.isEmpty(mTvPeriod.getText().toString().trim())) {
                    if (!CollectionUtils.isEmpty(achievementAdapter.getItem(position).getOrganizationIds())) {
                        Intent intent = new Intent();
                        // The row's existing breakdown and total are handed over so the target
                        // screen can show earlier entries; its result returns under request code
                        // 4.
                        intent.putExtra("plan_target", (Serializable) achievementVOList.get(position).getEmployeePerformanceTurnoverList());//为了回填
                        intent.putExtra("plan_all_target", achievementVOList.get(position).getEmployeeTurnoverNumber());//为了回填
                        intent.putExtra("plan_period", mTvPeriod.getText().toString().trim());
                        intent.putExtra("plan_organization", (Serializable) achievementVOList.get(position).getOrganizationIds());
                        startActivityForResult(intent, PerformanceTargetActivity.class, 4);
                    } else {
                        ToastUtils.show("请先选择部门");
                    }
                } else {
                    ToastUtils.show("请先选择目标周期");
                }
            }
        }

        //工作计划
        if (adapter == planWorkAdapter) {

            if (id == R.id.img_delete) {
                DialogUtils.showWarningDialog(this, "您确定要删除工作计划" + (position + 1) + "吗?",
                        "确定", "取消", new WarnDialog.OnSureClickListener() {
                            @Override
                            public void onRightClick() {
                                planWorkList.remove(position);
                                planWorkAdapter.notifyDataSetChanged();
                            }
                        });
            }

            if (id == R.id.tv_department) {
                ArrayList<String> sids = new ArrayList<>();
                for (QueryTeamOrgEmpTreeResult tem :
                        mDepartmentList) {
                    sids.add(String.valueOf(tem.getOrganizationId()));
                }
                // Request code 2 sends the result to the work-plan case in getEventBusData.
                BaseUtils.selectPersons(this, "选择部门", SharedUtils.getCompanyId(), 5, sids, 2);

                mPosition = position;
            }
        }

        // 财务计划
        if (adapter == planFinanceAdapter) {

            if (id == R.id.img_delete) {
                DialogUtils.showWarningDialog(this, "您确定要删除财务计划" + (position + 1) + "吗?",
                        "确定", "取消", new WarnDialog.OnSureClickListener() {
                            @Override
                            public void onRightClick() {
                                planFinanceList.remove(position);
                                planFinanceAdapter.notifyDataSetChanged();
                            }
                        });
            }

            if (id == R.id.tv_department) {

                ArrayList<String> sids = new ArrayList<>();
                for (QueryTeamOrgEmpTreeResult tem : mDepartmentList) {
                    sids.add(String.valueOf(tem.getOrganizationId()));
                }
                // Request code 3 sends the result to the finance-plan case in getEventBusData.
                BaseUtils.selectPersons(this, "选择部门", SharedUtils.getCompanyId(), 5, sids, 3);

                mPosition = position;
            }
        }
    }


    @Override
    public void onClick(final View v) {
        // Dispatches clicks on the add-row controls, the period, type and visible-range fields,
        // and the next button; each branch returns after handling its view.
        int id = v.getId();
        if (id == R.id.ll_add_detail) {
            addAchievement();
            return;
        } else if (id == R.id.ll_add_work_detail) {
            addWorkPlan();
            return;
        } else if (id == R.id.ll_add_finance_detail) {
            addFinancePlan();
            return;
        } else if (id == R.id.tv_period) {
            closeKeyboard();
            // Opens a date picker limited to the years 1990 through 2550. The picker's dateDesc
            // text becomes the period exactly as shown, and commit sends that text unchanged.
            new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                    mTvPeriod.setText(dateDesc);
                }
            }).textConfirm("完成").textCancel("取消").btnTextSize(18).viewTextSize(18)
                    .colorCancel(Color.parseColor("#ff999999")).colorConfirm(Color.parseColor("#328CFF"))
                    .minYear(1990).maxYear(2550).build().showPopWin(this);
            return;
        } else if (id == R.id.tv_type) {
            // Hides the keyboard so the picker dialog isn't covered while the name field has
            // focus.
            closeKeyboard();
            //类型
            CommonUtils.showTypeDialog(this, CommonDataUtils.getPlanTypeList(), (options1, option2, options3, v1) -> {
                // options1 indexes the same list that was handed to the dialog, so it maps
                // straight back to a TypeModel.
                mTypeModel = CommonDataUtils.getPlanTypeList().get(options1);
                mTvType.setText(mTypeModel.getDictionaryName());
                // 重新填列表
                if (mTypeModel.getDictionaryId().equals(String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
                    // Shows the chosen section, appends a blank row to its list and clears the
                    // other two lists, so commit sends rows only for the chosen type.
                    mRvAchievement.setVisibility(View.VISIBLE);
                    mLlAddDetail.setVisibility(View.VISIBLE);
                    achievementVOList.add(new PlanPerformanceDTO());
                    achievementAdapter.setNewData(achievementVOList);

                    mRvWork.setVisibility(View.GONE);
                    mLlWork.setVisibility(View.GONE);
                    planWorkList.clear();
                    mRvFinance.setVisibility(View.GONE);
                    mLlFinance.setVisibility(View.GONE);
                    planFinanceList.clear();
                } else if (mTypeModel.getDictionaryId().equals(String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
                    mRvWork.setVisibility(View.VISIBLE);
                    mLlWork.setVisibility(View.VISIBLE);
                    planWorkList.add(new PlanWorkDTO());
                    planWorkAdapter.setNewData(planWorkList);

                    mRvAchievement.setVisibility(View.GONE);
                    mLlAddDetail.setVisibility(View.GONE);
                    achievementVOList.clear();

                    mRvFinance.setVisibility(View.GONE);
                    mLlFinance.setVisibility(View.GONE);
                    planFinanceList.clear();
                } else if (mTypeModel.getDictionaryId().equals(String.valueOf(TypeCode.PLAN_TYPE_FINANCE))) {

                    mRvAchievement.setVisibility(View.GONE);
                    mLlAddDetail.setVisibility(View.GONE);
                    achievementVOList.clear();

                    mRvWork.setVisibility(View.GONE);
                    mLlWork.setVisibility(View.GONE);
                    planWorkList.clear();

                    mRvFinance.setVisibility(View.VISIBLE);
                    mLlFinance.setVisibility(View.VISIBLE);
                    planFinanceList.add(new PlanFinanceDTO());
                    planFinanceAdapter.setNewData(planFinanceList);
                }
            });
            return;
        } else if (id == R.id.tv_view_range) {
            closeKeyboard();
            // 可见范围
            ArrayList<String> sidsSelect = new ArrayList<>();
            // Current picks are sent as the preselection; request code 0 routes the result to the
            // visible-scope case.
            for (TakerAdapterBean tem : mRangeList) {
                sidsSelect.add(String.valueOf(tem.getUserId()));
            }

            BaseUtils.selectPersons(this, "选择可见范围", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 3, sidsSelect, 0);
            return;
        } else if (id == R.id.btn_next) {
            // Submission goes through validate, and commit runs only if every check passes.
            validate();
        }
    }


    /**
     * A new blank sales row is added only when every existing row has departments and a turnover.
     * The first incomplete row stops it with a toast, and an empty list adds at once. The scroll
     * of 280dp brings the new row into view.
     */
    private void addAchievement() {
        // 添加一个销售计划部门业绩明细, 判断上一个明细是否填写完整，完成才可以添加
        for (PlanPerformanceDTO vo : achievementVOList) {
            if (CollectionUtils.isEmpty(vo.getOrganizationIds())) {
                ToastUtils.show("请选择部门");
                return;
            }
            if (TextUtils.isEmpty(vo.getPerformanceTurnover())) {
                ToastUtils.show("请输入总业绩达成数");
                return;
            }
        }
        PlanPerformanceDTO achievementVO = new PlanPerformanceDTO();
        achievementVOList.add(achievementVO);
        achievementAdapter.notifyDataSetChanged();
        mScrollView.scrollBy(0, DensityUtil.dp2px(280));
    }

    /**
     * Same rule as addAchievement for work rows: departments and work content must be filled on
     * every existing row before a blank one is appended.
     */
    private void addWorkPlan() {

        for (PlanWorkDTO workPlan : planWorkList) {
            if (CollectionUtils.isEmpty(workPlan.getOrganizationIds())) {
                ToastUtils.show("请选择部门");
                return;
            }
            if (TextUtils.isEmpty(workPlan.getWorkContent())) {
                ToastUtils.show("请输入工作内容");
                return;
            }
        }

        PlanWorkDTO planWorkDTO = new PlanWorkDTO();
        planWorkList.add(planWorkDTO);
        planWorkAdapter.notifyDataSetChanged();

        mScrollView.scrollBy(0, DensityUtil.dp2px(280));
    }

    /**
     * Finance rows need departments, predicted income and predicted cost; the checks run in that
     * order per row, so the first gap found is the one reported.
     */
    private void addFinancePlan() {

        for (PlanFinanceDTO financePlan : planFinanceList) {
            if (CollectionUtils.isEmpty(financePlan.getOrganizationIds())) {
                ToastUtils.show("请选择部门");
                return;
            }
            if (TextUtils.isEmpty(financePlan.getPredictIncome())) {
                ToastUtils.show("请输入预计盈收");
                return;
            }
            if (TextUtils.isEmpty(financePlan.getPredictCost())) {
                ToastUtils.show("请输入预计成本");
                return;
            }
        }

        PlanFinanceDTO financeDTO = new PlanFinanceDTO();
        planFinanceList.add(financeDTO);
        planFinanceAdapter.notifyDataSetChanged();

        mScrollView.scrollBy(0, DensityUtil.dp2px(280));
    }

    /**
     * Checks run in a fixed order: the trimmed name, the untrimmed period, the type, the visible
     * scope, then each row of the chosen type. The first failure shows a toast and returns, so
     * only one problem is reported per tap.
     */
    private void validate() {
        //计划名称
        if (TextUtils.isEmpty(mEtPlanName.getText().toString().trim())) {
            ToastUtils.show("请输入计划名称");
            return;
        }

        //目标周期
        if (TextUtils.isEmpty(mTvPeriod.getText().toString())) {
            ToastUtils.show("请选择目标周期");
            return;
        }

        //类型
        if (mTypeModel == null) {
            ToastUtils.show("请选择选择类型");
            return;
        }

        //可见范围
        if (!CollectionUtils.isNotEmpty(visibleList)) {
            ToastUtils.show("请选择可见范围");
            return;
        }

        //销售业绩验证
        if (TextUtils.equals(mTypeModel.getDictionaryId(), String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
            // Rows of the chosen type only; the other two lists were cleared when the type was
            // picked.
            for (PlanPerformanceDTO vo : achievementVOList) {
                if (CollectionUtils.isEmpty(vo.getOrganizationIds())) {
                    ToastUtils.show("请选择部门");
                    return;
                }
                if (TextUtils.isEmpty(vo.getEmployeeTurnoverNumber())) {
                    // A blank employee total is defaulted to "0" on the row itself, so commit
                    // sends "0". Rows before a failing row keep this default on the next attempt.
                    vo.setEmployeeTurnoverNumber("0");
                }
                if (TextUtils.isEmpty(vo.getPerformanceTurnover())) {
                    ToastUtils.show("请输入总业绩达成数");
                    return;
                }

            }
        }

        //工作计划验证
        if (TextUtils.equals(mTypeModel.getDictionaryId(), String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
            for (PlanWorkDTO workPlan : planWorkList) {
                if (CollectionUtils.isEmpty(workPlan.getOrganizationIds())) {
                    ToastUtils.show("请选择部门");
                    return;
                }
                if (TextUtils.isEmpty(workPlan.getWorkContent())) {
                    ToastUtils.show("请输入工作内容");
                    return;
                }
            }
        }

        // 财务计划验证
        if (TextUtils.equals(mTypeModel.getDictionaryId(), String.valueOf(TypeCode.PLAN_TYPE_FINANCE))) {
            for (PlanFinanceDTO financePlan : planFinanceList) {
                if (CollectionUtils.isEmpty(financePlan.getOrganizationIds())) {
                    ToastUtils.show("请选择部门");
                    return;
                }

                if (TextUtils.isEmpty(financePlan.getPredictIncome())) {
                    ToastUtils.show("请输入预计盈收");
                    return;
                }

                if (TextUtils.isEmpty(financePlan.getPredictCost())) {
                    ToastUtils.show("请输入预计成本");
                    return;
                }
            }
        }

        commit();
    }

    //提交
    private void commit() {
        // Builds one request holding every field, then picks the presenter call.
        PlanAddRequest addRequest = new PlanAddRequest();
        if (planDetail != null) {
            addRequest.setPlanId(planDetail.getPlanId());
        }
        // The owning organization is the user's stored department id, not a departments chosen in
        // the rows.
        addRequest.setOrganizationId(SharedUtils.getDepartmentId());
        // 计划名称
        addRequest.setPlanName(mEtPlanName.getText().toString().trim());// 名称
        // The period is sent as the picker's display text.
        addRequest.setTargetPeriod(mTvPeriod.getText().toString());//目标周期
        //计划类型
        if (mTypeModel != null)
            addRequest.setPlanType(mTypeModel.getDictionaryId());
        //可见范围
        addRequest.setVisibleScope(visibleList);

        //销售业绩详情
        addRequest.setPlanPerformancesList(achievementVOList);

        //工作计划
        addRequest.setPlanWordEntityList(planWorkList);

        // 财务计划
        addRequest.setPlanFinanceEntityList(planFinanceList);

        // The plan lists are passed by reference, so defaults set during validate go with them.
        // Edit mode always calls editPlan. Creation chooses addMarketPlan or addWorkPlan by
        // matching the type id against two literal ids.
        if (planDetail != null) {
            mPresenter.editPlan(addRequest);
        } else {
            if (mTypeModel != null) {
                if (mTypeModel.getDictionaryId().equals("200001")) {
                    mPresenter.addMarketPlan(addRequest);
                } else if (mTypeModel.getDictionaryId().equals("200002")) {
                    mPresenter.addWorkPlan(addRequest);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns leave the row untouched, and data is read only after a
        // RESULT_OK.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Code 4 comes from the performance target screen. The returned total is written as both
        // the employee total and the performance turnover, so addAchievement and validate then see
        // the row as filled.
        if (requestCode == 4) {
            performanceTurnoverList = (List<PlanPerformanceTurnover>) data.getSerializableExtra("plan_target");
            employeeTurnoverNumber = data.getStringExtra("plan_all_target");
            achievementVOList.get(mPosition).setEmployeePerformanceTurnoverList(performanceTurnoverList);
            achievementVOList.get(mPosition).setEmployeeTurnoverNumber(employeeTurnoverNumber);
            achievementVOList.get(mPosition).setPerformanceTurnover(employeeTurnoverNumber);
            // Resets the adapter on the same list to redraw every row.
            achievementAdapter.setNewData(achievementVOList);
        }
    }

    /**
     * Last total returned by the target screen, kept between results.
     */
    private String employeeTurnoverNumber;


    @Override
    public void getEventBusData(EventBusMode mode) {
        // Only person or department selection events are handled; any other event type is ignored.
        if (mode == null || mode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }

        // The payload is cast to the picker's result type without a check.
        List<QueryTeamOrgEmpTreeResult> msgList2 = (List<QueryTeamOrgEmpTreeResult>) mode.getMode();

        // A null or empty selection is ignored, so earlier picks and the field text stay as they
        // were.
        if (msgList2 != null && msgList2.size() > 0) {
            switch (mode.getRequestCode()) {
                // Visible scope: the selection replaces all previous picks, clearing the ids, the
                // beans and the display text before rebuilding them.
                case 0: {
                    visibleList.clear();
                    sRange = "";
                    mRangeList.clear();
                    if (CollectionUtils.isEmpty(msgList2)) {

                        return;
                    }

                    // Each picked user adds a bean for preselection, an id for the request, and a
                    // name, e.g. users A then B give the text "A,B".
                    for (QueryTeamOrgEmpTreeResult tem : msgList2) {
                        TakerAdapterBean takerBean = new TakerAdapterBean();
                        takerBean.setUserId(tem.getUserId());
                        takerBean.setUserName(tem.getUserName());
                        takerBean.setIconUrl(tem.getUserHeadUrl());
                        mRangeList.add(takerBean);
                        visibleList.add(String.valueOf(tem.getUserId()));
                        if (TextUtils.isEmpty(sRange)) {
                            sRange += tem.getUserName();
                        } else {
                            sRange += "," + tem.getUserName();
                        }
                    }

                    mTvViewRange.setText(sRange);
                }
                break;

                // Sales departments for the row at mPosition.
                case 1: {
                    //返回选择部门
                    if (CollectionUtils.isEmpty(msgList2)) {
                        return;
                    }
                    // Any chosen department already used by another row of this list is dropped with a
                    // toast, and i steps back so the next element, which has moved into slot i, is
                    // still checked. For example, picking departments 7 and 9 when another row already
                    // holds 7 stores only 9.
                    for (int i = 0; i < msgList2.size(); i++) {
                        // Rows other than the one being edited are compared, so re-picking a row's
                        // own earlier departments isn't treated as a repeat.
                        Long iDId = msgList2.get(i).getOrganizationId();
                        for (PlanPerformanceDTO vo : achievementVOList) {
                            if (vo != null && vo != achievementVOList.get(mPosition) && !CollectionUtils.isEmpty(vo.getOrganizationIds())) {
                                if (vo.getOrganizationIds().contains(iDId)) {
                                    ToastUtils.show("部门不可重复选择");
                                    msgList2.remove(i);
                                    i--;
                                    // 这么写主要是防止一直走for导致越界
                                }
                            }
                        }

                    }
                    // Builds the id list and the comma-joined name text from what survived the
                    // duplicate check.
                    List<Long> ids = new ArrayList<>();
                    String idsStrName = "";
                    for (QueryTeamOrgEmpTreeResult tem : msgList2) {
                        ids.add(tem.getOrganizationId());
                        if (TextUtils.isEmpty(idsStrName)) {
                            idsStrName += tem.getOrganizationName();
                        } else {
                            idsStrName += "," + tem.getOrganizationName();
                        }
                    }
                    achievementVOList.get(mPosition).setOrganizationIdsStrName(idsStrName);
                    // Overwrites the row's departments completely, and only that row is redrawn.
                    achievementVOList.get(mPosition).setOrganizationIds(ids);
                    //跟着你的position 走
                    achievementAdapter.notifyItemChanged(mPosition);
                }
                break;
                // Work-plan departments, using the same duplicate rule and rebuild as the sales
                // case.
                case 2: {
                    //返回选择部门
                    if (CollectionUtils.isEmpty(msgList2)) {
                        return;
                    }
                    for (int i = 0; i < msgList2.size(); i++) {
                        Long iDId = msgList2.get(i).getOrganizationId();
                        for (PlanWorkDTO vo : planWorkList) {
                            if (vo != null && vo != planWorkList.get(mPosition) && !CollectionUtils.isEmpty(vo.getOrganizationIds())) {
                                if (vo.getOrganizationIds().contains(iDId)) {
                                    ToastUtils.show("部门不可重复选择");
                                    msgList2.remove(i);
                                    i--;
                                    // 这么写主要是防止一直走for导致越界
                                }
                            }
                        }

                    }
                    List<Long> ids = new ArrayList<>();
                    String idsStrName = "";
                    for (QueryTeamOrgEmpTreeResult tem : msgList2) {
                        ids.add(tem.getOrganizationId());
                        if (TextUtils.isEmpty(idsStrName)) {
                            idsStrName += tem.getOrganizationName();
                        } else {
                            idsStrName += "," + tem.getOrganizationName();
                        }
                    }
                    planWorkList.get(mPosition).setOrganizationIdsStrName(idsStrName);
                    planWorkList.get(mPosition).setOrganizationIds(ids);
                    //跟着你的position 走
                    planWorkAdapter.notifyItemChanged(mPosition);
                }
                break;
                // Finance-plan departments, using the same duplicate rule and rebuild as the sales
                // case.
                case 3: {
                    //返回选择部门
                    if (CollectionUtils.isEmpty(msgList2)) {
                        return;
                    }
                    for (int i = 0; i < msgList2.size(); i++) {
                        Long iDId = msgList2.get(i).getOrganizationId();
                        for (PlanFinanceDTO vo : planFinanceList) {
                            if (vo != null && vo != planFinanceList.get(mPosition) && !CollectionUtils.isEmpty(vo.getOrganizationIds())) {
                                if (vo.getOrganizationIds().contains(iDId)) {
                                    ToastUtils.show("部门不可重复选择");
                                    msgList2.remove(i);
                                    i--;
                                    // 这么写主要是防止一直走for导致越界
                                }
                            }
                        }

                    }
                    List<Long> ids = new ArrayList<>();
                    String idsStrName = "";
                    for (QueryTeamOrgEmpTreeResult tem : msgList2) {
                        ids.add(tem.getOrganizationId());
                        if (TextUtils.isEmpty(idsStrName)) {
                            idsStrName += tem.getOrganizationName();
                        } else {
                            idsStrName += "," + tem.getOrganizationName();
                        }
                    }
                    planFinanceList.get(mPosition).setOrganizationIdsStrName(idsStrName);
                    planFinanceList.get(mPosition).setOrganizationIds(ids);
                    //跟着你的position 走
                    planFinanceAdapter.notifyItemChanged(mPosition);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        // The left "取消" button does nothing. The right "确定" button finishes the activity and drops
        // the unsaved form without setting a result.
        DialogUtils.showWarningDialog(this, "提交的内容尚未保存, 您确定要离开吗?", "取消", () -> {
        }, "确定", (WarnDialog.OnSureClickListener) () -> {
            finish();
        });
    }
}
