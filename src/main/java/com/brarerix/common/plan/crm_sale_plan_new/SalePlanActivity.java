/*
 * Shows one sales target at a time. The target is chosen from groups that the presenter loads by
 * period type: 1 year, 2 quarter and 3 month, as the radio handlers map them.
 * querySaleTargetSuccess picks a default target, and showSalePlan and getRelationList then request
 * its detail and its related child plans. Presenter callbacks fill in the progress figures, the
 * personal card or department list, and the relation list. The state they share is saleTargetList,
 * currentTargetBean, isPersonal and isMaster. Radio buttons, the plan-name picker and the range
 * label switch the target or scope, and returns from the create, edit and relate screens come back
 * through onActivityResult.
 */
package com.brarerix.common.plan.crm_sale_plan_new;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.TypeCode;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.R;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.data_home.data_crm.crm_data_fragment.PanelView;
import com.brarerix.common.plan.crm_sale_plan_new.adapter.DepartmentSaleAdapter;
import com.brarerix.common.plan.crm_sale_plan_new.adapter.SalePlanAdapter;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PlanRelateRequest;
import com.brarerix.common.plan.model.request.RelationPlanListRequest;
import com.brarerix.common.plan.model.request.SaleTargetDetailDTO;
import com.brarerix.common.plan.model.result.ChartModelBean;
import com.brarerix.common.plan.model.result.OrganizationListBean;
import com.brarerix.common.plan.model.result.PersonalDetailsModelBean;
import com.brarerix.common.plan.model.result.PlanDeleteRelateRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.model.result.PlanListBean;
import com.brarerix.common.plan.model.result.RelationPlanListResult;
import com.brarerix.common.plan.model.result.RelationPlanListResultNew;
import com.brarerix.common.plan.model.result.SaleTargetBean;
import com.brarerix.common.plan.model.result.SaleTargetDetailBean;
import com.brarerix.common.plan.model.result.SalesTargetSearchMenuListBean;
import com.brarerix.common.plan.model.result.TeamDetailsModel;
import com.brarerix.common.plan.plan_create.sell_plan_create.SellPlanCreateActivity;
import com.brarerix.common.plan.plan_detail.progress.sale_progress.SaleProgressActivity;
import com.brarerix.common.plan.select_my_plan.SelectPlanActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Serves as the presenter's view and as the click listener for its own views and for both list
 * adapters, so onClick, onItemClick and onItemChildClick dispatch by view id or by adapter type.
 */
public class SalePlanActivity extends BaseMVPActivity<SalePlanConstract.View, SalePlanPresenter> implements SalePlanConstract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private TextView mTvTitleTop;
    private ImageView mImgBack;
    private PanelView mProgressPanel;
    private TextView mTvCompanyName;
    private RadioGroup mPeriodRg;
    private TextView mRangeTv;
    private TextView mPlanNameTv;
    /**
     * 周期目标
     */
    private TextView mTargetMoneyTv;
    /**
     * 完成业绩
     */
    private TextView mCompleteMoneyTv;
    /**
     * 进度
     */
    private TextView mProgressTv;
    /**
     * 关联订单金额
     */
    private TextView mTvConnectOrderMoney;
    private RecyclerView mRelationPlanRv;
    private RecyclerView mDepartmentSaleRv;
    private RadioButton mRbMonth;
    private RadioButton mRbSeason;
    private RadioButton mRbYear;
    private TextView mTvHaveBackMoney;
    private ImageView mAddIv;
    private TextView mTvStatisticsSource;
    private TextView mTimeCycleTv;
    private TextView mCreateTimeTv;
    private TextView mCreatorTv;
    private ConstraintLayout mClTopRadio;
    private LinearLayout mLlAllEmpty;

    /**
     * 关联计划
     */
    private TextView mRelatedPlanTv;
    private ImageView mRelatedIv;
    private ConstraintLayout mPersonPlanRl;
    private SimpleDraweeView mUserIcon;
    private TextView mNameTv;
    private TextView mRelatedOrderTv;
    private TextView mAchievementTv;
    private ImageView mRightTopIv;
    /**
     * Overall progress percentage next to the chart, separate from mProgressTv, which holds the
     * personal card's percentage.
     */
    private TextView mTvPerformanceProgress;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: create and
     * edit both lead to a reload of the target list, and relate leads to relatePlan.
     */
    private static final int RESULT_TYPE_CREATE = 0;
    private static final int RESULT_TYPE_EDIT = 3;
    private static final int RESULT_TYPE_RELATE = 1;
    /**
     * 团队还是个人
     */
    private boolean isPersonal;

    private OptionsPickerView pickerView;
    /**
     * Targets of the checked period type, rebuilt by initPickerList before each picker opens; the
     * picker's selected index reads from this list.
     */
    private List<SalesTargetSearchMenuListBean> pickerList = new ArrayList<> ();
    /**
     * Target currently shown; null after setEmptyView or when a period has no target. Set by
     * querySaleTargetSuccess, the period radio listener and the picker.
     */
    private SalesTargetSearchMenuListBean currentTargetBean;
    /**
     * 已经保存的周期数据
     */
    private List<SaleTargetBean> saleTargetList;

    /**
     * The adapter holds this same instance, so updates clear and refill it in place rather than
     * assigning a new list.
     */
    private List<OrganizationListBean> departmentSaleList;
    private DepartmentSaleAdapter departmentSaleAdapter;

    /**
     * Owned the same way by relationAdapter; getRelationListSuccess refills it and
     * deleteRelateSuccess removes rows by position.
     */
    private List<RelationPlanListResultNew> relationList;
    private SalePlanAdapter relationAdapter;

    /**
     * Comes from requestIsMasterSuccess and, together with the creator check, decides whether the
     * more menu shows.
     */
    private boolean isMaster;

    /**
     * Plan id from the launching intent; when set, every reload prefers the target with this id
     * over the default.
     */
    private String mPlanId;

    @Override
    public void getBundle() {
        // A missing extra leaves mPlanId null, which makes querySaleTargetSuccess fall back to
        // getNewestTarget.
        Intent intent = getIntent ();
        if (intent != null) {
            mPlanId = intent.getStringExtra ("plan_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_sale_plan_new;
    }

    @Override
    protected String setTopBarTitle() {
        // The shared top bar is hidden; the layout's own title row with mTvTitleTop and mImgBack
        // takes its place and gets its text in initData.
        getTopbarView ().hideTopBar ();
        return "销售目标";
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById (R.id.img_back);
        mRightTopIv = (ImageView) findViewById (R.id.img_right_top);
        mTvTitleTop = (TextView) findViewById (R.id.tv_title_top);
        mTvCompanyName = (TextView) findViewById (R.id.tv_company_name);
        mPeriodRg = (RadioGroup) findViewById (R.id.rg_period);
        mProgressPanel = (PanelView) findViewById (R.id.progress);
        mRangeTv = (TextView) findViewById (R.id.tv_range);
        mPlanNameTv = (TextView) findViewById (R.id.tv_plan_name);
        mTargetMoneyTv = (TextView) findViewById (R.id.tv_target_money);
        mCompleteMoneyTv = (TextView) findViewById (R.id.tv_complete_money);
        mTvPerformanceProgress = findViewById (R.id.tv_performance_progress);
        mTvConnectOrderMoney = (TextView) findViewById (R.id.tv_connect_order_money);
        mTvHaveBackMoney = (TextView) findViewById (R.id.tv_have_back_money);
        mTvStatisticsSource = findViewById (R.id.tv_statistics_source);
        mTimeCycleTv = (TextView) findViewById (R.id.tv_time);
        mRelatedPlanTv = (TextView) findViewById (R.id.tv_related_plan);
        mRelatedIv = (ImageView) findViewById (R.id.iv_relate);
        mRelationPlanRv = (RecyclerView) findViewById (R.id.rv_sale_plans);
        mDepartmentSaleRv = (RecyclerView) findViewById (R.id.rv_department_sale);
        mRbMonth = (RadioButton) findViewById (R.id.rb_month);
        mRbSeason = (RadioButton) findViewById (R.id.rb_season);
        mRbYear = (RadioButton) findViewById (R.id.rb_year);
        mPersonPlanRl = findViewById (R.id.cl_person_sale_data_detail);
        mUserIcon = (SimpleDraweeView) findViewById (R.id.sv_plan_detail_person_icon);
        mNameTv = (TextView) findViewById (R.id.tv_name);
        mRelatedOrderTv = (TextView) findViewById (R.id.tv_plan_detail_related_order);
        mAchievementTv = (TextView) findViewById (R.id.tv_all_achievent);
        mProgressTv = (TextView) findViewById (R.id.tv_progress);
        mAddIv = (ImageView) findViewById (R.id.img_add);
        mCreatorTv = (TextView) findViewById (R.id.tv_creator);
        mCreateTimeTv = (TextView) findViewById (R.id.tv_create_time);
        mClTopRadio = (ConstraintLayout) findViewById (R.id.cl_radio);
        mLlAllEmpty = (LinearLayout) findViewById (R.id.ll_all_empty);
    }

    @Override
    protected void initData() {
        // Shown here and later corrected by showRightTopButton once the target list and the master
        // flag arrive.
        mRightTopIv.setImageResource (R.drawable.ic_gengduo);
        mRightTopIv.setVisibility (View.VISIBLE);
        mTvTitleTop.setText ("销售目标");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // Starts the main chain: querySaleTargetSuccess chooses a target and triggers the detail
        // and relation requests.
        mPresenter.querySaleTarget ();

        BaseUtils.initRecyclerView (this, mDepartmentSaleRv);
        // initListener registers on these two adapters, so they must exist before it runs.
        departmentSaleList = new ArrayList<> ();
        departmentSaleAdapter = new DepartmentSaleAdapter (this, departmentSaleList);
        BaseUtils.initRecyclerView (this, mRelationPlanRv);
        mDepartmentSaleRv.setAdapter (departmentSaleAdapter);
        relationList = new ArrayList<> ();
        relationAdapter = new SalePlanAdapter (relationList);
        mRelationPlanRv.setAdapter (relationAdapter);
        requestIsMaster ();
        //是否有"新建销售目标"权限
        mPresenter.queryHaveCreatePermission ("CRM-M19-P1-A1");
    }

    @Override
    protected void initListener() {
        mRangeTv.setOnClickListener (this);
        mPlanNameTv.setOnClickListener (this);
        mRelatedIv.setOnClickListener (this);
        mImgBack.setOnClickListener (this);
        mAddIv.setOnClickListener (this);
        mRightTopIv.setOnClickListener (this);
        relationAdapter.setOnItemClickListener (this);
        relationAdapter.setOnItemChildClickListener (this);
        departmentSaleAdapter.setOnItemChildClickListener (this);
        // The listener is kept in a field so setRelationText can detach it while checking a button
        // in code and attach the same instance again.
        mPeriodRg.setOnCheckedChangeListener (onCheckedChangeListener = (group, checkedId) -> {
            SalesTargetSearchMenuListBean currentTargetBeanNew = null;
            String toastMsg = "";
            if (checkedId == R.id.rb_month) {
                // switchPeriod returns the target for the current month, quarter or year within
                // that type, or the group's first target.
                currentTargetBeanNew = switchPeriod (3);
                toastMsg = "暂无月度计划";
            } else {
                if (checkedId == R.id.rb_season) {
                    currentTargetBeanNew = switchPeriod (2);
                    toastMsg = "暂无季度计划";

                } else {
                    if (checkedId == R.id.rb_year) {
                        currentTargetBeanNew = switchPeriod (1);
                        toastMsg = "暂无年度计划";
                    }
                }
            }

            currentTargetBean = currentTargetBeanNew;
            showRightTopButton ();
            // With no target of that period, the toast names the missing period and setEmptyView
            // resets the screen.
            if (currentTargetBeanNew != null) {
                setRelationText (currentTargetBeanNew, true);
                showSalePlan (currentTargetBeanNew);
                getRelationList (currentTargetBeanNew.getPlanId ());
                requestPlanDetail (currentTargetBeanNew.getPlanId ());
            } else {
                ToastUtils.show (toastMsg);
                setEmptyView ();
            }

        });
        mRelatedOrderTv.setOnClickListener (this);
    }

    /**
     * A quarterly target relates monthly targets and a yearly one relates quarterly targets; any
     * other period hides the relation header and its icon. When isClick is false, the matching
     * radio button is checked in code. The listener is detached around this so the check does not
     * run switchPeriod and replace the target just chosen. An empty period text changes nothing
     * visible.
     */
    private void setRelationText(SalesTargetSearchMenuListBean bean, boolean isClick) {
        if (bean != null) {
            String period = bean.getTargetPeriod ();
            mPeriodRg.setOnCheckedChangeListener (null);
            if (!TextUtils.isEmpty (period)) {
                if (period.contains ("季度")) {
                    mRelatedPlanTv.setText ("关联的月度目标");
                    mRelatedPlanTv.setVisibility (View.VISIBLE);
                    mRelatedIv.setVisibility (View.VISIBLE);
                    if (!isClick)
                        mRbSeason.setChecked (true);
                } else {
                    if (period.contains ("年度")) {
                        mRelatedPlanTv.setText ("关联的季度目标");
                        mRelatedPlanTv.setVisibility (View.VISIBLE);
                        mRelatedIv.setVisibility (View.VISIBLE);
                        if (!isClick)
                            mRbYear.setChecked (true);
                    } else {
                        mRelatedPlanTv.setText ("关联的月度目标");
                        mRelatedPlanTv.setVisibility (View.GONE);
                        mRelatedIv.setVisibility (View.GONE);
                        if (!isClick)
                            mRbMonth.setChecked (true);
                    }
                }
            }
            mPeriodRg.setOnCheckedChangeListener (onCheckedChangeListener);
        }
    }


    /**
     * Assigned when initListener registers it; setRelationText reattaches this instance after
     * detaching it.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

    @Override
    public void onClick(View v) {

        int id = v.getId ();

        // The label toggles scope only when the other scope has data: personal is shown and team
        // data exists, or team is shown and personal data exists. The label is redrawn either way.
        if (id == R.id.tv_range) {//团队/个人
            if (currentTargetBean != null) {
                // isPersonal is re-read from the label text so the toggle starts from what the
                // user sees.
                updateIsPersonal ();
                if (isPersonal && currentTargetBean.isIsHasTeam () ||
                        !isPersonal && currentTargetBean.isIsHasPersonal ()) {
                    isPersonal = !isPersonal;
                    // The detail is requested again with the flipped scope, and
                    // querySaleTargetDetailSuccess then shows the personal card or the department
                    // list.
                    requestPlanDetail (currentTargetBean.getPlanId ());
                }
                showTeamOrPerson (currentTargetBean);
            }

        } else if (id == mImgBack.getId ()) {
            finish ();
        } else if (id == mPlanNameTv.getId ()) {
            // With no period checked, or no targets of that period, pickerList stays empty and the
            // toast below shows; when nothing is checked, it follows initPickerList's own prompt.
            initPickerList ();
            if (pickerList != null && pickerList.size () > 0) {
                showPickerView ();
            } else {
                ToastUtils.show ("没有相关的销售计划");
            }
        } else if (id == mRelatedIv.getId ()) {
            if (currentTargetBean != null) {
                // SelectPlanActivity receives the current plan, its period, the plan type and the
                // plans already related, and returns its choice under RESULT_TYPE_RELATE.
                Intent intent = new Intent ();
                intent.putExtra ("plan_id", currentTargetBean.getPlanId ());
                intent.putExtra ("plan_period", currentTargetBean.getTargetPeriod ());
                intent.putExtra ("plan_type", String.valueOf (TypeCode.PLAN_TYPE_SELL));
                intent.putExtra ("plan_related_list", (Serializable) transRaltionList2Old ());
                startActivityForResult (intent, SelectPlanActivity.class, RESULT_TYPE_RELATE);
            }
        } else if (id == mRelatedOrderTv.getId ()) {
            // Any exception while building or starting this intent is caught and only logged, so
            // nothing opens; this includes a null currentTargetBean at its first getter.
            try {
                Intent intent = new Intent ();
                intent.putExtra ("type", 1);
                intent.putExtra ("plan_type", currentTargetBean.getTargetPeriodType ());
                intent.putExtra ("plan_id", currentTargetBean.getPlanId ());
                intent.putExtra ("start_time", currentTargetBean == null ? "" : currentTargetBean.getTargetPeriodStartTime ());
                intent.putExtra ("end_time", currentTargetBean == null ? "" : currentTargetBean.getTargetPeriodEndTime ());
                startActivity (intent, ModuleSelect.selectSaleTargetConnectOrder ());
            } catch (Exception e) {
                Log.i ("info", "SaleTargetConnectOrderActivity路径配置错误");
            }
        } else if (id == mAddIv.getId ()) {
            // A created target comes back as RESULT_TYPE_CREATE and triggers a reload of the list.
            startActivityForResult (SellPlanCreateActivity.class, RESULT_TYPE_CREATE);
        } else if (id == mRightTopIv.getId ()) {
            showMoreDialog ();
        }
    }

    /**
     * Label text other than the two scope words leaves isPersonal unchanged.
     */
    private void updateIsPersonal() {
        String rangeCurrentTxt = mRangeTv.getText ().toString ();
        if (TextUtils.equals (rangeCurrentTxt, "团队")) {
            isPersonal = false;
        } else {
            if (TextUtils.equals (rangeCurrentTxt, "个人")) {
                isPersonal = true;
            }
        }
    }

    /**
     * Copies six fields of each related plan into the result type that SelectPlanActivity takes;
     * the relation id is not carried. A null or empty relationList gives an empty list, never
     * null.
     */
    private List<RelationPlanListResult> transRaltionList2Old() {
        List<RelationPlanListResult> result = new ArrayList<> ();
        if (relationList != null && relationList.size () > 0) {
            for (RelationPlanListResultNew relationPlanListResultNew : relationList) {
                RelationPlanListResult oldBean = new RelationPlanListResult ();
                oldBean.setPlanId (relationPlanListResultNew.getPlanId ());
                oldBean.setPlanName (relationPlanListResultNew.getPlanName ());
                oldBean.setCreateByDesc (relationPlanListResultNew.getCreateByDesc ());
                oldBean.setNodeCount (relationPlanListResultNew.getNodeCount ());
                oldBean.setStatusTypeDesc (relationPlanListResultNew.getStatusTypeDesc ());
                oldBean.setTargetPeriod (relationPlanListResultNew.getTargetPeriod ());
                result.add (oldBean);
            }
        }
        return result;
    }

    /**
     * The response arrives in getRelationListSuccess, which replaces the contents of relationList.
     */
    private void getRelationList(String planId) {
        RelationPlanListRequest request = new RelationPlanListRequest ();
        request.setPlanParentId (planId);
        mPresenter.searchRelateList (request);
    }

    /**
     * 计划选择
     */
    private void showPickerView() {

        //条件选择器
        pickerView = new OptionsPickerBuilder (this, (options1, option2, options3, v) -> {
            // options1 is the index of the chosen row in pickerList, which initPickerList filled
            // just before the picker was built.
            SalesTargetSearchMenuListBean salesTargetManageListResultBean = pickerList.get (options1);
            currentTargetBean = salesTargetManageListResultBean;
            showRightTopButton ();
            if (salesTargetManageListResultBean != null) {
                mPlanNameTv.setText (salesTargetManageListResultBean.getPlanName ());
                // With isClick false, the radio button for the chosen target's period is checked
                // without firing the period listener.
                setRelationText (salesTargetManageListResultBean, false);
                showSalePlan (salesTargetManageListResultBean);
                requestPlanDetail (salesTargetManageListResultBean.getPlanId ());
                getRelationList (salesTargetManageListResultBean.getPlanId ());
            } else {
                // A null entry leaves currentTargetBean null, so the more menu hides and only the
                // name label changes.
                mPlanNameTv.setText ("无");
            }
            pickerView.dismiss ();
        })
                .setTitleBgColor (Color.WHITE)
                .setDividerColor (getResources ().getColor (R.color.colorEEE))
                .setCancelColor (getResources ().getColor (R.color.color999))
                .setSubmitColor (getResources ().getColor (R.color.colorAccent))
                .setTextColorCenter (getResources ().getColor (R.color.color333))
                .setContentTextSize (18)
                .setLineSpacingMultiplier (2f)
                .build ();
        pickerView.setPicker (pickerList);
        pickerView.show ();
    }

    private void requestIsMaster() {
        mPresenter.requestIsMaster ();
    }

    @Override
    public void requestIsMasterSuccess(boolean isMaster) {
        this.isMaster = isMaster;
        showRightTopButton ();
    }

    private void showRightTopButton() {
        // With no loaded targets, the menu hides regardless of the master flag.
        if (CollectionUtils.isEmpty (saleTargetList)) {
            mRightTopIv.setVisibility (View.GONE);
            return;
        }
        // The more menu shows only when a current target exists and the user is master or created
        // it. It is re-evaluated after every change of currentTargetBean and when the
        // master flag arrives, because the flag and the target list come from separate requests.
        if (currentTargetBean != null && (isMaster || TextUtils.equals (SharedUtils.getUserId (), currentTargetBean.getCreateBy ()))) {
            mRightTopIv.setVisibility (View.VISIBLE);
        } else {
            mRightTopIv.setVisibility (View.GONE);
        }
    }

    /**
     * The scope is read from isPersonal at call time, so isPersonal must be updated before this is
     * called.
     */
    private void requestPlanDetail(String planId) {
        SaleTargetDetailDTO saleTargetDetailDTO = new SaleTargetDetailDTO ();
        saleTargetDetailDTO.setPlanId (planId);
        saleTargetDetailDTO.setScope (isPersonal ? 1 : 2);
        mPresenter.querySaleTargetDetail (saleTargetDetailDTO);
    }

    /**
     * Team scope is the default whenever the target has team data, and personal otherwise, so an
     * earlier toggle from the range label does not survive showing a target again.
     */
    private void showSalePlan(SalesTargetSearchMenuListBean salesTargetManageListResultBean) {
        if (salesTargetManageListResultBean != null) {
            mPlanNameTv.setText (salesTargetManageListResultBean.getPlanName ());
            isPersonal = !salesTargetManageListResultBean.isIsHasTeam ();
            requestPlanDetail (salesTargetManageListResultBean.getPlanId ());
            showTeamOrPerson (salesTargetManageListResultBean);
        }
    }

    /**
     * The switch icon appears only when the other scope exists, matching the condition onClick
     * uses to allow a toggle; setBounds is needed because setCompoundDrawables draws a drawable at
     * its bounds.
     */
    private void showTeamOrPerson(SalesTargetSearchMenuListBean salesTargetManageListResultBean) {
        if (isPersonal) {
            mRangeTv.setText ("个人");
            if (salesTargetManageListResultBean.isIsHasTeam ()) {
                Drawable drawable = getResources ().getDrawable (R.drawable.ic_sale_target_switch);
                drawable.setBounds (0, 0, drawable.getMinimumWidth (), drawable.getMinimumHeight ());
                mRangeTv.setCompoundDrawables (drawable, null, null, null);
            } else {
                mRangeTv.setCompoundDrawables (null, null, null, null);
            }
        } else {
            mRangeTv.setText ("团队");
            if (salesTargetManageListResultBean.isIsHasPersonal ()) {
                Drawable drawable = getResources ().getDrawable (R.drawable.ic_sale_target_switch);
                drawable.setBounds (0, 0, drawable.getMinimumWidth (), drawable.getMinimumHeight ());
                mRangeTv.setCompoundDrawables (drawable, null, null, null);
            } else {
                mRangeTv.setCompoundDrawables (null, null, null, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Cancelled returns are ignored, so the data is read only for RESULT_OK.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == RESULT_TYPE_RELATE) {
            // The selection screen returns its chosen plans as a serializable list under "list",
            // and relatePlan turns them into plan ids.
            List<PlanListBean> result = (List<PlanListBean>) data.getSerializableExtra ("list");
            relatePlan (result);
        } else {
            if (requestCode == RESULT_TYPE_EDIT || requestCode == RESULT_TYPE_CREATE) {
                // The reload reselects a target: the intent's plan id if it is still present,
                // otherwise the default from getNewestTarget.
                mPresenter.querySaleTarget ();
            }
        }
    }

    private void showMoreDialog() {
        String[] reportTxtArr = new String[]{"编辑当前目标", "删除当前目标"};
        // Row 0 edits by first fetching the full plan detail, which arrives in setPlanDetail; row
        // 1 asks to confirm deletion.
        BottomDialog bottomDialog = new BottomDialog (SalePlanActivity.this, reportTxtArr, position -> {
            switch (position) {
                case 0:
                    getPlanDetail ();
                    break;
                case 1:
                    showDeleteDialog ();
                    break;
            }
        });
        bottomDialog.show ();
    }

    private void getPlanDetail() {
        PlanDetailRequest planDetailRequest = new PlanDetailRequest ();
        // The response goes to setPlanDetail, which opens the create screen in edit mode.
        planDetailRequest.setPlanId (currentTargetBean.getPlanId ());
        mPresenter.queryPlanDetail (planDetailRequest);
    }

    /**
     * 显示删除目标对话框
     */
    private void showDeleteDialog() {
        // Cancel does nothing; confirm deletes the current plan, and deletePlanSuccess reloads the
        // list.
        DialogUtils.showWarningDialog (SalePlanActivity.this, "确定删除此计划吗?", getString (R.string.common_cancel), () -> {

        }, getString (R.string.common_confirm), (WarnDialog.OnSureClickListener) () -> mPresenter.deletePlan (currentTargetBean.getPlanId ()));
    }

    /**
     * 关联计划
     */
    private void relatePlan(List<PlanListBean> ids) {
        // Without a current target, no request is sent.
        if (currentTargetBean != null) {
            PlanRelateRequest planRelateRequest = new PlanRelateRequest ();
            /*关联的父级目标id*/
            planRelateRequest.setPlanParentId (currentTargetBean.getPlanId ());

            /*有需要关联的目标的时候再设置*/
            if (CollectionUtils.isNotEmpty (ids)) {
                List<String> planIds = new ArrayList<> ();
                for (PlanListBean planBean : ids) {
                    planIds.add (planBean.getPlanId ());
                }
                planRelateRequest.setPlanId (planIds);
            }
            // The request goes out even when no ids were chosen, carrying only the parent id;
            // relateSuccess then refreshes the relation list.
            mPresenter.relatePlan (planRelateRequest);
        }
    }

    /**
     * 设置数据为初始状态
     */
    private void setEmptyView() {
        // Clears currentTargetBean, so handlers that check it do nothing until a target is chosen
        // again.
        mPlanNameTv.setText ("无");
        currentTargetBean = null;
        showRightTopButton ();
        mTargetMoneyTv.setText ("0");
        mCompleteMoneyTv.setText ("0");
        mTvPerformanceProgress.setText ("0%");

        // Cleared in place because the adapters hold these same instances.
        departmentSaleList.clear ();
        departmentSaleAdapter.notifyDataSetChanged ();
        mDepartmentSaleRv.setVisibility (View.GONE);
        relationList.clear ();
        relationAdapter.notifyDataSetChanged ();
        mRelatedPlanTv.setVisibility (View.GONE);
        mRelatedIv.setVisibility (View.GONE);

        mAchievementTv.setText ("无");
        mProgressTv.setText ("无");

        mTimeCycleTv.setText ("无");
        mCreateTimeTv.setText ("无");
        mCreatorTv.setText ("无");
        mTvStatisticsSource.setText ("无");
    }

    @Override
    public void queryHaveCreatePermissionSuccess(boolean havePermission) {
        // The add icon shows only when the create permission asked for in initData is granted.
        mAddIv.setVisibility (havePermission ? View.VISIBLE : View.GONE);
    }

    @Override
    public void querySaleTargetSuccess(List<SaleTargetBean> list) {

        // Each reload reselects a target; the previous currentTargetBean is kept only if it
        // matches mPlanId or is the default again.
        saleTargetList = list;
        if (CollectionUtils.isNotEmpty (saleTargetList)) {
            //有目标
            mClTopRadio.setVisibility (View.VISIBLE);
            mLlAllEmpty.setVisibility (View.GONE);

            //默认选中
            if (TextUtils.isEmpty (mPlanId)) {
                currentTargetBean = getNewestTarget (saleTargetList);
            } else {
                // An intent plan id that matches no target, for example after that plan was
                // deleted, falls back to the default target.
                currentTargetBean = getSelectedTarget (saleTargetList);
                if (currentTargetBean == null) {
                    currentTargetBean = getNewestTarget (saleTargetList);
                }
            }
            showRightTopButton ();
            // This is null when no target could be chosen, e.g. when every group's menu list is
            // empty.
            if (currentTargetBean == null) {
                setEmptyView ();
            } else {
                // showSalePlan sends the detail request, and setRelationText checks the radio
                // button for this target's period without firing the listener.
                showSalePlan (currentTargetBean);
                setRelationText (currentTargetBean, false);
                getRelationList (currentTargetBean.getPlanId ());
            }

        } else {//无目标
            mPeriodRg.setEnabled (false);
            mClTopRadio.setVisibility (View.GONE);
            mLlAllEmpty.setVisibility (View.VISIBLE);
            setEmptyView ();
        }


    }

    @Override
    public void querySaleTargetDetailSuccess(SaleTargetDetailBean data, int scope) {
        // A null body leaves the previous figures on screen.
        if (data == null) {
            return;
        }

        //图形进度条
        ChartModelBean chartModelBean = data.getChartModel ();
        if (chartModelBean != null) {
            String targetPerformance = chartModelBean.getTargetPerformance ();
            // Null figures show as 0 in the labels; calculateProgress receives the raw values and
            // maps empty ones to 0 itself.
            if (targetPerformance == null) {
                targetPerformance = "0";
            }
            //目标业绩
            mTargetMoneyTv.setText (targetPerformance);

            String finishPerformance = chartModelBean.getFinishPerformance ();
            if (finishPerformance == null) {
                finishPerformance = "0";
            }
            //完成业绩
            mCompleteMoneyTv.setText (finishPerformance);
            // maxLimit is false, so progress above 100 is shown as it is: 300 finished against a
            // 200 target gives 150%.
            int progress = calculateProgress (false, chartModelBean.getFinishPerformance (), chartModelBean.getTargetPerformance ());
            // 进度
            mTvPerformanceProgress.setText (MessageFormat.format ("{0}%", String.valueOf (progress)));

            mProgressPanel.setProgress (progress, 1000);
        } else {
            mTvPerformanceProgress.setText ("0%");
        }
        //（连带）订单金额
        mTvConnectOrderMoney.setText (data.getOrderMoney ());
        //回款
        mTvHaveBackMoney.setText (data.getBackMoneyCondition ());

        // scope says which view the response belongs to: 1 shows the personal card and hides the
        // department list, and 2 hides the personal card.
        if (scope == 1) {//个人
            mPersonPlanRl.setVisibility (View.VISIBLE);
            mDepartmentSaleRv.setVisibility (View.GONE);
            PersonalDetailsModelBean personalDetailsModelBean = data.getPersonalDetailsModel ();
            if (personalDetailsModelBean != null) {
                FrescoUtil.loadImage (mUserIcon, personalDetailsModelBean.getUserHeadUrl ());
                mNameTv.setText (personalDetailsModelBean.getUserName ());
                mRelatedOrderTv.setText ("业绩相关订单");

                //个人业绩信息
                mAchievementTv.setText (personalDetailsModelBean.getTargetPerformance ());
                // Same calculation as the chart, on the personal figures, again without the 100
                // cap.
                int progress = calculateProgress (false, personalDetailsModelBean.getFinishPerformance (), personalDetailsModelBean.getTargetPerformance ());
                mProgressTv.setText (MessageFormat.format ("{0}%", String.valueOf (progress)));
                //目标周期
                mTimeCycleTv.setText (personalDetailsModelBean.getTargetPeriod ());
                //统计来源
                mTvStatisticsSource.setText (personalDetailsModelBean.getSourceStr ());

                //创建人
                mCreatorTv.setText (personalDetailsModelBean.getCreateByDesc ());
                //创建时间
                mCreateTimeTv.setText (personalDetailsModelBean.getCreateTime ());
            }

        } else if (scope == 2) {//团队
            //隐藏个人信息卡片
            mPersonPlanRl.setVisibility (View.GONE);
            TeamDetailsModel teamDetailsModel = data.getTeamDetailsModel ();
            if (teamDetailsModel != null) {
                //目标周期
                mTimeCycleTv.setText (teamDetailsModel.getTargetPeriod ());

                //部门列表
                List<OrganizationListBean> organizationListBeans = teamDetailsModel.getOrganizationList ();
                // The department list shows only when there is at least one department; otherwise
                // the view is hidden while its old rows stay in departmentSaleList.
                if (organizationListBeans != null && organizationListBeans.size () > 0) {
                    mDepartmentSaleRv.setVisibility (View.VISIBLE);
                    departmentSaleList.clear ();
                    departmentSaleList.addAll (organizationListBeans);
                    departmentSaleAdapter.notifyDataSetChanged ();
                }

                if (organizationListBeans == null || organizationListBeans.size () == 0) {
                    mDepartmentSaleRv.setVisibility (View.GONE);
                }
                //统计来源
                mTvStatisticsSource.setText (teamDetailsModel.getSourceStr ());

                //创建人
                mCreatorTv.setText (teamDetailsModel.getCreateByDesc ());
                //创建时间
                mCreateTimeTv.setText (teamDetailsModel.getCreateTime ());
            }else {
                mDepartmentSaleRv.setVisibility (View.GONE);
            }
        }

    }

    @Override
    public void getRelationListSuccess(List<RelationPlanListResultNew> result) {
        // An empty result clears relationList and hides the list.
        if (result != null && result.size () != 0) {
            mRelationPlanRv.setVisibility (View.VISIBLE);
            relationList.clear ();
            relationList.addAll (result);
            relationAdapter.notifyDataSetChanged ();
        } else {
            relationList.clear ();
            relationAdapter.notifyDataSetChanged ();
            mRelationPlanRv.setVisibility (View.GONE);
        }

    }

    @Override
    public void deleteRelateSuccess(int position) {
        ToastNewUtils.show ("解除关联成功");
        // The position is checked against the current size, so a position past the end removes
        // nothing.
        if (position < relationList.size ()) {
            relationList.remove (position);
            relationAdapter.notifyDataSetChanged ();
        }

    }

    @Override
    public void relateSuccess() {
        ToastNewUtils.show ("关联成功");
        if (currentTargetBean != null) {
            // Fetches the list for the current parent target again so the new relations appear
            // with their relation ids.
            getRelationList (currentTargetBean.getPlanId ());
        }
    }

    @Override
    public void setPlanDetail(PlanDetailResult planDetailResult) {
        // The full detail goes to the create screen as plan_bean, and its RESULT_TYPE_EDIT return
        // reloads the list.
        if (planDetailResult != null) {
            Intent intent = new Intent ();
            intent.putExtra ("plan_bean", planDetailResult);
            startActivityForResult (intent, SellPlanCreateActivity.class, RESULT_TYPE_EDIT);
        }
    }

    @Override
    public void deletePlanSuccess() {
        // The reload reselects a target from the updated list through querySaleTargetSuccess.
        mPresenter.querySaleTarget ();
    }

    /**
     * 筛选当前周期的所有数据
     */
    private void initPickerList() {
        // The checked button maps to a period type: year 1, quarter 2, anything else 3. Every
        // target of matching groups goes into pickerList; -1 means no button is checked, and the
        // list is left empty.
        pickerList.clear ();
        int selectedPeroid = 0;

        int checkedRadioButtonId = mPeriodRg.getCheckedRadioButtonId ();
        if (checkedRadioButtonId == -1) {
            ToastUtils.show ("请选择计划周期");
            return;
        } else {
            if (checkedRadioButtonId == mRbYear.getId ()) {
                selectedPeroid = 1;
            } else if (checkedRadioButtonId == mRbSeason.getId ()) {
                selectedPeroid = 2;
            } else {
                selectedPeroid = 3;
            }
        }

        if (saleTargetList != null) {
            for (SaleTargetBean saleTargetBean : saleTargetList) {
                if (saleTargetBean.getTargetPeriodType () == selectedPeroid) {
                    List<SalesTargetSearchMenuListBean> targetSearchMenuList = saleTargetBean.getSalesTargetSearchMenuList ();
                    for (SalesTargetSearchMenuListBean target : targetSearchMenuList) {
                        pickerList.add (target);
                    }
                }
            }
        }

    }

    /**
     * 切换周期
     *
     * @return SalesTargetSearchMenuListBean
     */
    private SalesTargetSearchMenuListBean switchPeriod(int selectedPeriod) {
        // Only the first group of the requested type is used. Month picks the target whose year
        // and month are the current ones, quarter the one in the current year and quarter, and
        // year the one in the current year. With no match, the group's first target is returned.
        // No group of that type, or an empty menu list, gives null, which the period listener
        // reports with a toast.
        if (CollectionUtils.isEmpty (saleTargetList)) {
            return null;
        }

        for (SaleTargetBean saleTargetManageListResultBean : saleTargetList) {
            if (saleTargetManageListResultBean.getTargetPeriodType () == selectedPeriod) {
                List<SalesTargetSearchMenuListBean> list = saleTargetManageListResultBean.getSalesTargetSearchMenuList ();
                if (CollectionUtils.isEmpty (list)) {
                    break;
                }
                if (selectedPeriod == 3) {
                    for (SalesTargetSearchMenuListBean salesTargetManageListResultBean_ : list) {
                        // Both Integer values are null-checked first because comparing them with
                        // == against an int unboxes them.
                        if (null != salesTargetManageListResultBean_.getYear () && salesTargetManageListResultBean_.getYear () == TimeUtil.getCurrentYear () && salesTargetManageListResultBean_.getMonth () != null && salesTargetManageListResultBean_.getMonth () == TimeUtil.getCurrentMonth ()) {
                            return salesTargetManageListResultBean_;
                        }
                    }
                    return list.get (0);
                } else if (selectedPeriod == 2) {
                    for (SalesTargetSearchMenuListBean salesTargetManageListResultBean_ : list) {
                        if (salesTargetManageListResultBean_.getYear () != null && salesTargetManageListResultBean_.getYear () == TimeUtil.getCurrentYear ()) {
                            // The quarter is the month divided by 3, rounded up: 5 gives 1 with a
                            // remainder, so quarter 2; 6 gives exactly 2; 1 gives 0 plus 1.
                            int currentQuarter = TimeUtil.getCurrentMonth () / 3;
                            if (TimeUtil.getCurrentMonth () % 3 != 0) {
                                currentQuarter++;
                            }
                            if (salesTargetManageListResultBean_.getQuarter () != null && salesTargetManageListResultBean_.getQuarter () == currentQuarter) {
                                return salesTargetManageListResultBean_;
                            }
                        }
                    }
                    return list.get (0);
                } else if (selectedPeriod == 1) {
                    for (SalesTargetSearchMenuListBean salesTargetManageListResultBean_ : list) {
                        if (salesTargetManageListResultBean_.getYear () != null && salesTargetManageListResultBean_.getYear () == TimeUtil.getCurrentYear ()) {
                            return salesTargetManageListResultBean_;
                        }
                    }
                    return list.get (0);
                }
            }
        }
        return null;
    }

    /**
     * 获取选中目标
     *
     * @param list SaleTargetBean集合
     * @return SalesTargetSearchMenuListBean
     */
    private SalesTargetSearchMenuListBean getSelectedTarget(List<SaleTargetBean> list) {
        // Searches every group's menu list and returns the first target whose plan id equals
        // mPlanId, or null when none matches or the list is empty.
        if (CollectionUtils.isEmpty (list)) {
            return null;
        }
        for (SaleTargetBean manageListResultBean : list) {
            List<SalesTargetSearchMenuListBean> menuListBeans = manageListResultBean.getSalesTargetSearchMenuList ();
            if (CollectionUtils.isEmpty (menuListBeans)) {
                continue;
            }
            for (SalesTargetSearchMenuListBean menuListBean : menuListBeans) {
                if (TextUtils.equals (menuListBean.getPlanId (), mPlanId)) {
                    return menuListBean;
                }
            }

        }
        return null;
    }

    /**
     * 从多个目标中找出默认显示的目标：依次查找当月、当季、当年的目标；
     * 都没有时返回开始时间不早于当前且最近的目标，仍没有则返回第一个目标
     *
     * @param list SaleTargetBean集合
     * @return SalesTargetSearchMenuListBean
     */
    private SalesTargetSearchMenuListBean getNewestTarget(List<SaleTargetBean> list) {
        // Each stage returns at once, so a current-month target wins over a current-quarter or
        // current-year one even when all of them exist.
        if (CollectionUtils.isEmpty (list)) {
            return null;
        }
        for (SaleTargetBean manageListResultBean : list) {
            if (manageListResultBean.getTargetPeriodType () == 3) {//有当月
                List<SalesTargetSearchMenuListBean> localArrayList = manageListResultBean.getSalesTargetSearchMenuList ();
                // An empty monthly group ends the whole monthly search, so a later monthly group
                // is not checked.
                if (CollectionUtils.isEmpty (localArrayList)) {
                    //当前月没有目标
                    break;
                }
                for (SalesTargetSearchMenuListBean salesTargetManageListResultBean_ : localArrayList) {
                    if (null != salesTargetManageListResultBean_.getYear () && salesTargetManageListResultBean_.getYear () == TimeUtil.getCurrentYear () && salesTargetManageListResultBean_.getMonth () != null && salesTargetManageListResultBean_.getMonth () == TimeUtil.getCurrentMonth ()) {
                        return salesTargetManageListResultBean_;
                    }
                }
            }
        }
        for (SaleTargetBean manageListResultBean : list) {
            if (manageListResultBean.getTargetPeriodType () == 2) {//有当季
                List<SalesTargetSearchMenuListBean> localArrayList = manageListResultBean.getSalesTargetSearchMenuList ();
                if (CollectionUtils.isEmpty (localArrayList)) {
                    break;
                }
                for (SalesTargetSearchMenuListBean salesTargetManageListResultBean_ : localArrayList) {
                    if (salesTargetManageListResultBean_.getYear () != null && salesTargetManageListResultBean_.getYear () == TimeUtil.getCurrentYear ()) {
                        // Same rounded-up quarter as in switchPeriod: month 8 gives 2 with a
                        // remainder, so quarter 3.
                        int currentQuarter = TimeUtil.getCurrentMonth () / 3;
                        if (TimeUtil.getCurrentMonth () % 3 != 0) {
                            currentQuarter++;
                        }
                        if (salesTargetManageListResultBean_.getQuarter () != null && salesTargetManageListResultBean_.getQuarter () == currentQuarter) {
                            return salesTargetManageListResultBean_;
                        }
                    }
                }

            }
        }

        for (SaleTargetBean manageListResultBean : list) {
            if (manageListResultBean.getTargetPeriodType () == 1) {//有当年
                List<SalesTargetSearchMenuListBean> localArrayList = manageListResultBean.getSalesTargetSearchMenuList ();

                for (SalesTargetSearchMenuListBean salesTargetManageListResultBean_ : localArrayList) {
                    if (salesTargetManageListResultBean_.getYear () != null && salesTargetManageListResultBean_.getYear () == TimeUtil.getCurrentYear ()) {
                        return salesTargetManageListResultBean_;
                    }
                }

            }
        }

        // Fallback: among targets that start now or later, keep the one that starts soonest. With
        // now at 1000 ms and starts at 1500 and 1200, the differences are 500 and 200, so the 1200
        // target wins. diff starts at currentTime, and <= lets a later equal difference replace an
        // earlier one.
        SalesTargetSearchMenuListBean result = null;
        long currentTime = System.currentTimeMillis ();
        long diff = currentTime;
        for (SaleTargetBean manageListResultBean : list) {

            List<SalesTargetSearchMenuListBean> localArrayList = manageListResultBean.getSalesTargetSearchMenuList ();
            if (CollectionUtils.isNotEmpty (localArrayList)) {
                for (SalesTargetSearchMenuListBean salesTargetManageListResultBean_ : localArrayList) {
                    if (TextUtils.isEmpty (salesTargetManageListResultBean_.getTargetPeriodStartTime ())) {
                        continue;
                    }
                    // Start times are parsed with the pattern yyyy/MM/dd HH:mm; targets that have
                    // already started, or that have no start time, are skipped.
                    long startTime = DateSelectUtils.timeToStamp (salesTargetManageListResultBean_.getTargetPeriodStartTime (), "yyyy/MM/dd HH:mm");
                    if (startTime < currentTime) {
                        continue;
                    }
                    long newDiff = startTime - currentTime;

                    if (Math.abs (newDiff) <= diff) {
                        diff = Math.abs (newDiff);
                        result = salesTargetManageListResultBean_;
                    }
                }
            }
        }

        // With no upcoming target, the first target of the first non-empty group is returned.
        if (result == null) {
            for (SaleTargetBean manageListResultBean : list) {

                List<SalesTargetSearchMenuListBean> localArrayList = manageListResultBean.getSalesTargetSearchMenuList ();
                if (CollectionUtils.isEmpty (localArrayList)) {
                    continue;
                }
                result = localArrayList.get (0);
                return result;
            }
        }

        return result;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters report child clicks here. A delete icon on a related plan asks to remove
        // that relation; a department name opens its sales progress for the current target's
        // period and time range.
        if (adapter instanceof SalePlanAdapter) {
            if (view.getId () == R.id.ic_delete) {
                deleteDialog (relationList.get (position).getRelationId (), position);
            }
        } else if (adapter instanceof DepartmentSaleAdapter) {
            if (view.getId () == R.id.tv_department_name) {
                Intent intent = new Intent ();
                if (currentTargetBean != null) {
                    intent.putExtra ("plan_type", currentTargetBean.getTargetPeriodType ());
                    intent.putExtra ("plan_id", currentTargetBean.getPlanId ());
                    intent.putExtra ("department_id", departmentSaleList.get (position).getOrganizationId ());
                    intent.putExtra ("name", departmentSaleList.get (position).getOrganizationName ());
                    intent.putExtra ("start_time", currentTargetBean.getTargetPeriodStartTime ());
                    intent.putExtra ("end_time", currentTargetBean.getTargetPeriodEndTime ());
                    startActivity (intent, SaleProgressActivity.class);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opening a related plan starts a new instance of this screen with that plan id, where
        // querySaleTargetSuccess selects it through getSelectedTarget.
        if (adapter instanceof SalePlanAdapter) {
            if (currentTargetBean != null) {
                Intent intent = new Intent ();
                intent.putExtra ("plan_id", ((SalePlanAdapter) adapter).getData ().get (position).getPlanId ());
                startActivity (intent, SalePlanActivity.class);
            }
        }
    }

    /**
     * 解除关联对话框
     */
    private void deleteDialog(String id, int position) {

        // Cancel does nothing; confirm sends the relation id with the row position, which
        // deleteRelateSuccess uses to remove that row.
        DialogUtils.showWarningDialog (getContext (), "确定解除关联吗?", getString (R.string.common_cancel), () -> {

        }, getString (R.string.common_confirm), (WarnDialog.OnSureClickListener) () -> {
            PlanDeleteRelateRequest request = new PlanDeleteRelateRequest ();
            request.setRelationId (id);
            mPresenter.deleteRelation (request, position);
        });
    }

    /**
     * 计算进度
     *
     * @param per      完成业绩
     * @param target   目标业绩
     * @param maxLimit 最大进度，100%
     */
    private int calculateProgress(boolean maxLimit, String per, String target) {
        // Empty values count as 0. Both zero gives 0, and a zero target with a nonzero finished
        // value gives 100. Otherwise the ratio is rounded half-up to two decimals and then
        // multiplied by 100: 1 of 3 gives 0.33, so 33, and 50 of 200 gives 0.25, so 25. A string
        // that is not a number makes the BigDecimal constructor throw NumberFormatException.
        if (TextUtils.isEmpty (per)) {
            per = "0";
        }

        if (TextUtils.isEmpty (target)) {
            target = "0";
        }
        BigDecimal decimalTarget = new BigDecimal (target);

        BigDecimal decimalPer = new BigDecimal (per);
        String progressStr = "0";
        if (decimalTarget.compareTo (BigDecimal.ZERO) != 0 || decimalPer.compareTo (BigDecimal.ZERO) != 0) {
            //分子分母不全为0
            if (decimalTarget.compareTo (BigDecimal.ZERO) == 0) {
                //分子不为0
                progressStr = "100";
            } else {
                //分母不是0
                BigDecimal totalDecimal = decimalPer.divide (decimalTarget, 2, BigDecimal.ROUND_HALF_UP).multiply (new BigDecimal ("100"));
                progressStr = totalDecimal.toString ();
            }
        }
        // A two-decimal ratio times 100 is already whole, so the cast through double loses
        // nothing; 0.33 becomes "33.00" and then 33.
        int progress = (int) (Double.parseDouble (progressStr));
        // Both callers pass false, so this cap does not apply to the progress shown on screen.
        if (maxLimit && progress > 100) {
            progress = 100;
        }
        return progress;
    }
}
