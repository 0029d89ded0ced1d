/*
 * Shows one plan's detail screen: it loads the plan by the id from the intent through the
 * presenter, and each result fills the header, the bottom-sheet menu and, on the first load only,
 * four tabbed fragments (nodes, reports, details, tasks). A create button opens a different
 * creation screen depending on the current tab, and the more icon opens a menu whose actions go
 * back to the presenter. Returns from those screens and a progress-refresh event reload the plan.
 * The isSave flag keeps later reloads from rebuilding the tabs, and several fields are only set
 * once the first detail has arrived.
 */
package com.brarerix.common.plan.work_plan_detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.TypeCode;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.bottom_dialog.DialogItemBean;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PointAddRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.model.result.PlanVisibleBean;
import com.brarerix.common.plan.plan_create.sell_plan_create.SellPlanCreateActivity;
import com.brarerix.common.plan.plan_create.work_plan_create.WorkPlanCreateActivity;
import com.brarerix.common.plan.plan_detail.detail.work_plan_detail.WorkPlanDetailFragment;
import com.brarerix.common.plan.plan_detail.task.TaskFragment;
import com.brarerix.common.plan.point_create.PointCreateActivity;
import com.brarerix.common.plan.work_plan_detail.create_report.CreatePlanReportActivity;
import com.brarerix.common.plan.work_plan_detail.point.PointFragment;
import com.brarerix.common.plan.work_plan_detail.report_list.ReportListFragment;
import com.brarerix.common.task.task_create.CreateTaskActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class WorkPlanDetailActivity extends BaseMVPActivity<WorkPlanDetailContract.View, WorkPlanDetailPresenter> implements WorkPlanDetailContract.View, View.OnClickListener, BottomDialog.OnItemClickListener {

    private ArrayList<CustomTabEntity> mTabEntities;
    private CommonTabLayout mTabLayout;
    private List<Fragment> fragmentList;
    private FragmentManager mFragmentManager;
    private TextView mTvPlanName;
    private TextView mTvPlanPeriod;
    private TextView mTvPlanCompleted;
    private ImageView mIvCreate;
    private TextView mTvPlanStatus;
    private WorkPlanDetailFragment workPlanDetailFragment;
    private TaskFragment taskFragment;
    private PointFragment pointFragment;
    private ReportListFragment reportListFragment;

    /**
     * Copied from the latest detail in setPlanDetail, except planId, which comes from the intent;
     * the others stay null until the first load.
     */
    private String period, planType, planId, planName;
    private PlanDetailResult planDetail;
    private List<PlanVisibleBean> planVisibleList = new ArrayList<>();
    /**
     * Stays 0 until a child screen returns OK or the refresh event fires; while it is 0,
     * setPlanDetail builds the tabs, so setting it to 1 before a reload keeps the existing
     * fragments and their state.
     */
    private int isSave = 0;
    /**
     * Menu titles for the more dialog; after a non-null load index 0 is the show/hide entry, and
     * planShowSuccess replaces that slot.
     */
    private List<DialogItemBean> dialogTitleList = new ArrayList<>();
    //节点列表
    private List<TypeModel> nodeList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_plan_detail_work;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.commonTabLayout);
        mTvPlanName = findViewById(R.id.tv_plan_name);
        mTvPlanPeriod = findViewById(R.id.tv_plan_period);
        mTvPlanCompleted = findViewById(R.id.tv_plan_completed);
        mIvCreate = findViewById(R.id.create);
        mTvPlanStatus = findViewById(R.id.tv_plan_status);
    }


    @Override
    protected void initData() {
        // Registration lets getEventBusData receive the progress-refresh event.
        EventBus.getDefault().register(this);
        planId = getIntent().getStringExtra("plan_id");
        getPlanDetail();
    }

    @Override
    protected void initListener() {
        getTopbarView()
                .rightFirstIcon(R.drawable.ic_more)
                .rightFirstIcon(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreDialog();
                    }
                });
        //创建按钮
        mIvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // On tab 0, node creation opens only for work plans; request code 1 then reloads
                // the plan and the node list from page 1.
                if (mTabLayout.getCurrentTab() == 0 && TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
                    intent.putExtra("plan_id", planId);
                    startActivityForResult(intent, PointCreateActivity.class, 1);
                } else if (mTabLayout.getCurrentTab() == 1) {
                    intent.putExtra("source_code", 0);//来源 0. 工作计划
                    intent.putExtra("plan_id", planId);
                    intent.putExtra("plan_name", planName);
                    intent.putExtra("point_list", GsonUtils.toString(nodeList));
                    startActivityForResult(intent, CreatePlanReportActivity.class, 4);
                }
                // Tab 3 opens task creation with the plan's visible users; request code 2 reloads
                // only the task list. Tab 2 launches nothing.
                if (mTabLayout.getCurrentTab() == 3) {
                    intent.putExtra("source_code", 7);
                    intent.putExtra("id", planId);
                    intent.putExtra("name", planName);
                    intent.putExtra("list", (Serializable) planVisibleList);
                    startActivityForResult(intent, CreateTaskActivity.class, 2);
                }
            }
        });
    }

    /**
     * Every reload goes through here; the answer arrives asynchronously in setPlanDetail.
     */
    private void getPlanDetail() {
        PlanDetailRequest request = new PlanDetailRequest();
        request.setPlanId(planId);
        mPresenter.queryPlanDetail(request);
    }


    /**
     * Built from the current dialogTitleList, so it shows the latest load and any show/hide
     * toggle.
     */
    private void showMoreDialog() {
        BottomDialog bottomDialog = new BottomDialog(this, dialogTitleList, this);
        bottomDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Takes the new progress, falling back to the current value when the extra is missing, and
        // then reloads the plan.
        if (requestCode == 0) {
            isSave = 1;
            int num = data.getIntExtra("num", planDetail.getCompleteSchedule());
            planDetail.setCompleteSchedule(num);
            getPlanDetail();
        } else if (requestCode == 1) {
            isSave = 1;
            getPlanDetail();
            pointFragment.pageNum = 1;
            pointFragment.getServerData(true);
        } else if (requestCode == 2) {
            taskFragment.pageNum = 1;
            taskFragment.getServerData(true);
        } else if (requestCode == 3) {
            isSave = 1;
            getPlanDetail();
            if (!TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_SELL))
                    && TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
                workPlanDetailFragment.getPlanDetail();
                pointFragment.pageNum = 1;
                pointFragment.getServerData(true);
            }
            setResult(Activity.RESULT_OK);
        } else if (requestCode == 4) {
            isSave = 1;
            getPlanDetail();
            reportListFragment.pageNum = 1;
            reportListFragment.requestList(false);
        }

    }

    private void showDeleteDialog() {
        //显示确认弹窗
        DialogUtils.showWarningDialog(this, "确定删除此计划吗?", getString(R.string.common_cancel),
                new WarnDialog.OnCancelClickListener() {
                    @Override
                    public void onLeftClick() {

                    }
                }, getString(R.string.common_confirm),
                new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        mPresenter.deletePlan(planId);
                    }
                });

    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Called only from setPlanDetail while isSave is 0. List order must match the tab titles
     * below, because a tab position indexes fragmentList directly. The tab listener keeps the
     * isCharge of this load.
     */
    private void initTabLayout(boolean isCharge) {
        mFragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        pointFragment = PointFragment.newInstance(planId, isCharge);
        reportListFragment = ReportListFragment.newInstance(planId);
        workPlanDetailFragment = WorkPlanDetailFragment.newInstance(planId, planType);
        taskFragment = TaskFragment.newInstance(planId);
        fragmentList.add(pointFragment);
        fragmentList.add(reportListFragment);
        fragmentList.add(workPlanDetailFragment);
        fragmentList.add(taskFragment);
        // Fragments restored into the container after the activity was recreated are removed
        // first, so they do not lie under the new ones.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment old : mFragmentManager.getFragments()) {
            if (old != null && old.getId() == R.id.fl_content) {
                transaction.remove(old);
            }
        }
        // All four are added once and then hidden or shown rather than replaced, so each keeps its
        // data when tabs switch.
        transaction
                .add(R.id.fl_content, fragmentList.get(0))
                .add(R.id.fl_content, fragmentList.get(1))
                .add(R.id.fl_content, fragmentList.get(2))
                .add(R.id.fl_content, fragmentList.get(3))
                .hide(fragmentList.get(1))
                .hide(fragmentList.get(2))
                .hide(fragmentList.get(3))
                .show(fragmentList.get(0))
                .commit();

        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("节点", 0, 0));
        mTabEntities.add(new TabEntity("汇报", 0, 0));
        mTabEntities.add(new TabEntity("详情", 0, 0));
        mTabEntities.add(new TabEntity("任务", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        //当前页面
        mTabLayout.setCurrentTab(0);
        // setPlanDetail calls setCreateButton right after this method, which resets this icon for
        // tab 0.
        if (TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
            mIvCreate.setVisibility(View.VISIBLE);
            mIvCreate.setImageResource(R.drawable.ic_plan_update_progress);
        }
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // commitAllowingStateLoss lets a switch that happens after state saving still
                // apply instead of throwing.
                mFragmentManager.beginTransaction()
                        .hide(fragmentList.get(0))
                        .hide(fragmentList.get(1))
                        .hide(fragmentList.get(2))
                        .hide(fragmentList.get(3))
                        .show(fragmentList.get(position))
                        .commitAllowingStateLoss();

                setCreateButton(planType, isCharge);
                workDetailDelete();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    public void setPlanDetail(PlanDetailResult detailResult) {
        // Reset before the null check, so a null result leaves the menu empty.
        dialogTitleList = new ArrayList<>();
        if (detailResult == null) {
            return;
        }
        if (detailResult.isShow()) {
            dialogTitleList.add(new DialogItemBean("隐藏计划", BaseUtils.getColor(this, R.color.colorAccent)));
        } else {
            dialogTitleList.add(new DialogItemBean("显示计划", BaseUtils.getColor(this, R.color.colorAccent)));
        }
        boolean isCharge = false;
        //负责人显示
        if (CollectionUtils.isNotEmpty(detailResult.getFunctionary())) {
            if (detailResult.getFunctionary().contains(SharedUtils.getUserId())) {
                isCharge = true;
                dialogTitleList.add(new DialogItemBean("编辑计划", BaseUtils.getColor(this, R.color.colorAccent)));
                dialogTitleList.add(new DialogItemBean("删除计划", BaseUtils.getColor(this, R.color.colorFF3B30)));
            }
        }


        planDetail = detailResult;
        planName = detailResult.getPlanName();
        planType = detailResult.getPlanType();
        period = detailResult.getTargetPeriod();
        // Tabs are built only on the first load; later reloads just refresh the fragments' host
        // data.
        if (isSave == 0) {
            initTabLayout(isCharge);
        }
        setCreateButton(planType, isCharge);
        //将计划名称传给任务页
        taskFragment.planName = detailResult.getPlanName();

        CommonUtils.setText(mTvPlanName, detailResult.getPlanName());
        CommonUtils.setText(mTvPlanPeriod, detailResult.getTargetPeriod());
        planVisibleList.clear();
        if (CollectionUtils.isNotEmpty(detailResult.getUserInfoList())) {
            planVisibleList.addAll(detailResult.getUserInfoList());
        }
        CommonUtils.setText(mTvPlanStatus, detailResult.getRunningStatus());

        // For example, values 10, 4 and 40 give "10项计划节点已完成4项，总体完成度：40%".
        mTvPlanCompleted.setText(detailResult.getTotalPerformanceTurnover() + "项计划节点已完成" + detailResult.getFinishedTotal() + "项，总体完成度：" + detailResult.getFinishSchedule() + "%");
        nodeList.clear();
        if (CollectionUtils.isNotEmpty(detailResult.getNodeList())) {
            // Each node becomes a TypeModel holding its id and name, the form serialized for
            // report creation.
            for (PointAddRequest pointAddRequest : detailResult.getNodeList()) {
                TypeModel nodeModel = new TypeModel();
                nodeModel.setDictionaryId(pointAddRequest.getNodeId());
                nodeModel.setDictionaryName(pointAddRequest.getNodeName());
                nodeList.add(nodeModel);
            }
        }

    }

    /**
     * On tab 0 only a work-plan person in charge sees the add icon; tabs 1 and 3 always show it;
     * tab 2 hides it. The parameters shadow the fields of the same name.
     */
    private void setCreateButton(String planType, boolean isCharge) {
        if (mTabLayout.getCurrentTab() == 0) {
            //工作计划在负责人的时候添加节点
            if (TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
                if (isCharge) {
                    mIvCreate.setVisibility(View.VISIBLE);
                    mIvCreate.setImageResource(R.drawable.ic_xinzeng);
                }else {
                    mIvCreate.setVisibility(View.GONE);
                }
            } else {
                mIvCreate.setVisibility(View.GONE);
            }

        } else if (mTabLayout.getCurrentTab() == 1) {
            //汇报
            mIvCreate.setVisibility(View.VISIBLE);
            mIvCreate.setImageResource(R.drawable.ic_xinzeng);
        } else if (mTabLayout.getCurrentTab() == 2) {
            //详情
            mIvCreate.setVisibility(View.GONE);
        } else if (mTabLayout.getCurrentTab() == 3) {
            //任务
            mIvCreate.setVisibility(View.VISIBLE);
            mIvCreate.setImageResource(R.drawable.ic_xinzeng);
        }
    }


    @Override
    protected String setTopBarTitle() {
        return "计划详情";
    }

    @Override
    public void deletePlanSuccess() {
        ToastNewUtils.show("删除成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void getEventBusData(EventBusMode data) {
        if (data == null) return;
        // A progress change elsewhere reloads the header without rebuilding the tabs.
        if (data.getEventBusType() == EventBusType.CM_REFRESH_PLAN_PROGRESS) {
            isSave = 1;
            getPlanDetail();
        }
    }

    /**
     * Runs on every tab switch to leave delete mode in the detail fragment's related list; it is
     * skipped while that fragment has no adapter yet.
     */
    private void workDetailDelete() {
        if (workPlanDetailFragment.getPlanRelatedAdapter() != null) {
            workPlanDetailFragment.setShowDelete(false);
            workPlanDetailFragment.getPlanRelatedAdapter().isShowDelete = false;
            workPlanDetailFragment.getPlanRelatedAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void planShowSuccess(int show) {
        setResult(Activity.RESULT_OK);
        // show is the value that was sent: 0 means the plan is now shown, so slot 0 becomes the
        // hide entry, and 1 the reverse. RESULT_OK tells the opening screen that the visibility
        // changed.
        if (show == 0) {
            ToastUtils.show("显示计划成功");
            dialogTitleList.set(0, new DialogItemBean("隐藏计划", BaseUtils.getColor(this, R.color.colorAccent)));
        } else {
            ToastUtils.show("隐藏计划成功");
            dialogTitleList.set(0, new DialogItemBean("显示计划", BaseUtils.getColor(this, R.color.colorAccent)));
        }
    }

    @Override
    public void onItemClick(int position) {
        if (position >= dialogTitleList.size()) {
            return;
        }
        // Dispatches by title text, so these cases must match the titles added in setPlanDetail
        // and planShowSuccess exactly.
        switch (dialogTitleList.get(position).getTitle()) {
            case "编辑计划":
                Intent intent = new Intent();
                intent.putExtra("plan_bean", planDetail);
                // Both edit screens return with request code 3.
                if (planType.equals(String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
                    startActivityForResult(intent, SellPlanCreateActivity.class, 3);
                } else {
                    startActivityForResult(intent, WorkPlanCreateActivity.class, 3);
                }
                break;
            case "显示计划":
                mPresenter.planShow(0, planId);
                break;
            case "隐藏计划":
                mPresenter.planShow(1, planId);
                break;
            case "删除计划":
                // Deletion runs only after the user confirms; success ends in deletePlanSuccess,
                // which finishes with RESULT_OK.
                showDeleteDialog();
                break;
            default:
        }
    }

}
