/*
 * Shows one plan's details. On start it reads "plan_id" from the intent, registers with EventBus
 * and asks the presenter for the plan; the answer comes back through setPlanDetail, which fills
 * the header and, on the first answer only, builds three tabs. The plan type decides the first two
 * tabs: a sell plan gets progress and detail, any other type gets nodes and work detail, and the
 * third tab is always tasks. The create button and the top-bar menu start child activities for a
 * result, and onActivityResult reloads the parts matching the request code. Every reload sets
 * isSave to 1 first, so the tabs are never rebuilt.
 */
package com.brarerix.common.plan.plan_detail;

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
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.model.result.PlanVisibleBean;
import com.brarerix.common.plan.plan_create.sell_plan_create.SellPlanCreateActivity;
import com.brarerix.common.plan.plan_create.work_plan_create.WorkPlanCreateActivity;
import com.brarerix.common.plan.plan_detail.detail.PlanDetailFragment;
import com.brarerix.common.plan.plan_detail.detail.work_plan_detail.WorkPlanDetailFragment;
import com.brarerix.common.plan.plan_detail.point.PointFragment;
import com.brarerix.common.plan.plan_detail.progress.sell_progress.SellProgressFragment;
import com.brarerix.common.plan.plan_detail.progress.work_progress.WorkProgressFragment;
import com.brarerix.common.plan.plan_detail.task.TaskFragment;
import com.brarerix.common.plan.point_create.PointCreateActivity;
import com.brarerix.common.task.task_create.CreateTaskActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class PlanDetailActivity extends BaseMVPActivity<PlanDetailContract.View, PlanDetailPresenter> implements PlanDetailContract.View, View.OnClickListener {

    private CommonTabLayout mTabLayout;
    private TextView mTvPlanName;
    private TextView mTvPlanPeriod;
    private TextView mTvPlanType;
    private TextView mTvPlanTarget;
    private TextView mTvPlanCompleted;
    private TextView mTvCompletedProgress;

    /**
     * Latest detail from the server. It is passed as "plan_bean" to the edit screens, and its
     * completeSchedule is updated when request code 0 returns.
     */
    private PlanDetailResult planDetail;
    private String planId;
    private String planName;
    /**
     * Plan type as text. It is compared with String.valueOf of a TypeCode constant and decides the
     * tabs, the header units and the create button.
     */
    private String planType;
    /**
     * Target period of the plan, given to the sell progress fragment when the tabs are built.
     */
    private String period;
    private ArrayList<CustomTabEntity> mTabEntities;
    private ImageView mIvCreate;

    private FragmentManager mFragmentManager;
    private List<Fragment> fragmentList;
    private WorkProgressFragment workProgressFragment;
    private SellProgressFragment sellProgressFragment;
    private PointFragment pointFragment;
    private PlanDetailFragment planDetailFragment;
    private WorkPlanDetailFragment workPlanDetailFragment;
    private TaskFragment taskFragment;
    /**
     * Users from the latest detail. The list is passed as a Serializable "list" extra each time a
     * task is created from this plan.
     */
    private List<PlanVisibleBean> planVisibleList = new ArrayList<>();
    /**
     * Stays 0 until a reload is requested. setPlanDetail builds the tabs only while it is 0; every
     * path that queries the plan again first sets it to 1, so the fragments added earlier are
     * kept.
     */
    private int isSave = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_plan_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "计划详情";
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.commonTabLayout);
        mTvPlanName = findViewById(R.id.tv_plan_name);
        mTvPlanPeriod = findViewById(R.id.tv_plan_period);
        mTvPlanType = findViewById(R.id.tv_plan_type);
        mTvPlanTarget = findViewById(R.id.tv_plan_target);
        mTvPlanCompleted = findViewById(R.id.tv_plan_completed);
        mTvCompletedProgress = findViewById(R.id.tv_completed_progress);
        mIvCreate = findViewById(R.id.create);
    }

    @Override
    protected void initData() {
        // Registered here so that getEventBusData can reload the header when a progress-refresh
        // event is posted.
        EventBus.getDefault().register(this);
        // The plan id is used in every request and is handed to each fragment and child activity.
        this.planId = getIntent().getStringExtra("plan_id");
        getPlanDetail();
    }

    @Override
    protected void initListener() {
        getTopbarView()
                .rightFirstIcon(R.drawable.ic_plan_add_more)
                .rightFirstIcon(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreDialog();
                    }
                });
        // What the button does depends on the current tab. On tab 0 of a work plan it opens node
        // creation with request 1. On tab 2 it opens task creation with request 2. On tab 1 it
        // does nothing, and setCreateButton hides it there.
        mIvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                // TextUtils.equals is used so that a null planType, before the first answer
                // arrives, simply fails the match.
                if (mTabLayout.getCurrentTab() == 0 && TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
                    intent.putExtra("plan_id", planId);
                    startActivityForResult(intent, PointCreateActivity.class, 1);
                } else if (mTabLayout.getCurrentTab() == 2) {
                    // These are the same extras as menu item 0, so both routes open task creation
                    // the same way.
                    intent.putExtra("source_code", 7);
                    intent.putExtra("id", planId);
                    intent.putExtra("name", planName);
                    intent.putExtra("list", (Serializable) planVisibleList);
                    startActivityForResult(intent, CreateTaskActivity.class, 2);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The result arrives asynchronously through setPlanDetail, not as a return value.
     */
    private void getPlanDetail() {
        PlanDetailRequest request = new PlanDetailRequest();
        request.setPlanId(planId);
        mPresenter.queryPlanDetail(request);
    }

    private void showMoreDialog() {
        // The order of the entries matches switch positions 0 to 2 below.
        String[] array = {"新增任务", "编辑计划", "删除计划"};

        new BottomDialog(this, array, new BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        intent.putExtra("source_code", 7);
                        intent.putExtra("id", planId);
                        intent.putExtra("name", planName);
                        intent.putExtra("list", (Serializable) planVisibleList);
                        startActivityForResult(intent, CreateTaskActivity.class, 2);
                        break;
                    case 1:
                        // planType is null until the first detail arrives; editing then does
                        // nothing.
                        if (planType == null) break;
                        intent.putExtra("plan_bean", planDetail);
                        // A sell plan opens the sell editor and any other type opens the work
                        // editor. Both use request code 3, so onActivityResult handles them in one
                        // branch.
                        if (planType.equals(String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
                            startActivityForResult(intent, SellPlanCreateActivity.class, 3);
                        } else {
                            startActivityForResult(intent, WorkPlanCreateActivity.class, 3);
                        }
                        break;
                    case 2:
                        // Deletion happens only after the user confirms in the warning dialog.
                        showDeleteDialog();
                        break;
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the screen as it is.
        if (Activity.RESULT_OK != resultCode) return;
        if (requestCode == 0) {
            isSave = 1;
            // If the "num" extra is absent, the current value is kept. For example, with
            // completeSchedule 40 and no extra, the value stays 40.
            int num = data.getIntExtra("num", planDetail.getCompleteSchedule());
            planDetail.setCompleteSchedule(num);
            getPlanDetail();
            // Resetting to page 1 makes the reload replace the list rather than append a page. Only a
            // sell plan shows a progress tab (tab 0); a work plan's tab 0 holds its nodes.
            if (TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
                sellProgressFragment.pageNum = 1;
                sellProgressFragment.getServerData(true);
            }
        } else if (requestCode == 1) {
            // A node was created, so the node list is reloaded from page 1.
            pointFragment.pageNum = 1;
            pointFragment.getServerData(true);
        } else if (requestCode == 2) {
            // A task was created, so the task list is reloaded from page 1.
            taskFragment.pageNum = 1;
            taskFragment.getServerData(true);
        } else if (requestCode == 3) {
            // The plan was edited. The header is reloaded without rebuilding the tabs, and the
            // detail fragment of this plan type is refreshed; a work plan also reloads its nodes.
            isSave = 1;
            getPlanDetail();
            if (TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
                planDetailFragment.getPlanDetail();
            } else if (TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
                workPlanDetailFragment.getPlanDetail();
                pointFragment.pageNum = 1;
                pointFragment.getServerData(true);
            }
            // Reports the edit to the activity that opened this screen.
            setResult(Activity.RESULT_OK);
        }
    }

    private void showDeleteDialog() {
        // The cancel button only closes the dialog. Confirm calls deletePlan, and on success the
        // presenter calls deletePlanSuccess.
        DialogUtils.showWarningDialog(this, "确定删除此计划吗?", getString(R.string.common_cancel), new WarnDialog.OnCancelClickListener() {
            @Override
            public void onLeftClick() {
            }
        }, getString(R.string.common_confirm), new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                mPresenter.deletePlan(planId);
            }
        });
    }

    /**
     * Called once, from setPlanDetail, after planType and period are set, because the fragments
     * are created with those values.
     */
    private void initTabLayout() {

        mFragmentManager = getSupportFragmentManager();

        fragmentList = new ArrayList<>();
        // All six fragments are created whatever the type, so the fields used later (taskFragment,
        // workProgressFragment and both detail fragments) are not null. Only three of them are
        // added to the screen.
        workProgressFragment = WorkProgressFragment.newInstance(planId);
        sellProgressFragment = SellProgressFragment.newInstance(planId, period);
        pointFragment = PointFragment.newInstance(planId);
        planDetailFragment = PlanDetailFragment.newInstance(planId, planType);
        workPlanDetailFragment = WorkPlanDetailFragment.newInstance(planId, planType);
        taskFragment = TaskFragment.newInstance(planId);

        // Index 0 to 2 in fragmentList matches the tab positions, so onTabSelect can show
        // fragmentList.get(position) directly.
        if (TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
            fragmentList.add(sellProgressFragment);
            fragmentList.add(planDetailFragment);
        } else {
            fragmentList.add(pointFragment);
            fragmentList.add(workPlanDetailFragment);
        }
        fragmentList.add(taskFragment);

        // All three fragments are added up front and only shown or hidden afterwards, so each
        // keeps its loaded data across tab switches. Fragments restored into the container after
        // the activity was recreated are removed first, so they do not lie under the new ones.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment old : mFragmentManager.getFragments()) {
            if (old != null && old.getId() == R.id.fl_content) {
                transaction.remove(old);
            }
        }
        transaction
                .add(R.id.fl_content, fragmentList.get(0))
                .add(R.id.fl_content, fragmentList.get(1))
                .add(R.id.fl_content, fragmentList.get(2))
                .hide(fragmentList.get(1))
                .hide(fragmentList.get(2))
                .show(fragmentList.get(0))
                .commit();

        // The labels follow the same order as fragmentList; only the first label differs by plan
        // type.
        mTabEntities = new ArrayList<>();
        if (TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
            mTabEntities.add(new TabEntity("进度", 0, 0));
        } else {
            mTabEntities.add(new TabEntity("节点", 0, 0));
        }
        mTabEntities.add(new TabEntity("详情", 0, 0));
        mTabEntities.add(new TabEntity("任务", 0, 0));
        mTabLayout.setTabData(mTabEntities);

        mTabLayout.setCurrentTab(0);

        // For a work plan the button is made visible at once. setPlanDetail calls setCreateButton
        // right after this method, which then sets the icon for the current tab.
        if (TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
            mIvCreate.setVisibility(View.VISIBLE);
            mIvCreate.setImageResource(R.drawable.ic_plan_update_progress);
        }

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // All three fragments are hidden and the chosen one is shown.
                // commitAllowingStateLoss keeps a tab switch from throwing when the state has
                // already been saved.
                mFragmentManager.beginTransaction()
                        .hide(fragmentList.get(0))
                        .hide(fragmentList.get(1))
                        .hide(fragmentList.get(2))
                        .show(fragmentList.get(position))
                        .commitAllowingStateLoss();
                // On every tab switch the button is updated and delete mode is turned off in both
                // detail fragments.
                setCreateButton(planType);
                workDetailDelete();
                planDetailDelete();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void setPlanDetail(PlanDetailResult model) {
        // A null answer is ignored, so the header keeps its previous values.
        if (model == null) return;
        planDetail = model;
        planName = model.getPlanName();
        planType = model.getPlanType();
        period = model.getTargetPeriod();
        // Only the first answer builds the tabs. Later answers reuse the fragments and only
        // refresh the header and the shared fields.
        if (isSave == 0) {
            initTabLayout();
        }

        setCreateButton(planType);
        taskFragment.planName = model.getPlanName();
        CommonUtils.setText(mTvPlanName, model.getPlanName());
        CommonUtils.setText(mTvPlanPeriod, model.getTargetPeriod());
        CommonUtils.setText(mTvPlanType, model.getPlanTypeName());
        // A sell plan shows its target and completed amounts with "元", and a work plan with "项".
        // Any other type leaves both fields untouched.
        if (planType.equals(String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
            CommonUtils.setText(mTvPlanTarget, model.getTotalPerformanceTurnover() + "元");
            CommonUtils.setText(mTvPlanCompleted, model.getFinishPerformanceTurnover() + "元");
        } else if (planType.equals(String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
            CommonUtils.setText(mTvPlanTarget, model.getTotalPerformanceTurnover() + "项");
            CommonUtils.setText(mTvPlanCompleted, model.getFinishPerformanceTurnover() + "项");
        }
        CommonUtils.setText(mTvCompletedProgress, model.getFinishSchedule());

        // The complete schedule is copied into the work progress fragment on every answer.
        workProgressFragment.completeSchedule = model.getCompleteSchedule();

        // Replace rather than append, so a refresh does not duplicate the visible users
        planVisibleList.clear();
        if (CollectionUtils.isNotEmpty(model.getUserInfoList())) {
            planVisibleList.addAll(model.getUserInfoList());
        }

    }

    /**
     * Tab 0 shows the button only for a work plan, with the add-node icon. Tab 1 always hides it.
     * Tab 2 always shows it with the add icon. This matches the branches in the create button's
     * click handler.
     */
    private void setCreateButton(String planType) {
        if (mTabLayout.getCurrentTab() == 0) {
            if (TextUtils.equals(planType, String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
                mIvCreate.setVisibility(View.VISIBLE);
                mIvCreate.setImageResource(R.drawable.ic_plan_add_point);
            } else {
                mIvCreate.setVisibility(View.GONE);
            }
        } else if (mTabLayout.getCurrentTab() == 1) {
            mIvCreate.setVisibility(View.GONE);
        } else if (mTabLayout.getCurrentTab() == 2) {
            mIvCreate.setVisibility(View.VISIBLE);
            mIvCreate.setImageResource(R.drawable.ic_xinzeng);
        }
    }

    @Override
    public void deletePlanSuccess() {
        // RESULT_OK tells the opening screen that the plan is gone before this screen closes.
        ToastNewUtils.show("删除成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void getEventBusData(EventBusMode eventData) {
        // Only CM_REFRESH_PLAN_PROGRESS is handled. isSave is set so that the reload refreshes the
        // header without adding the fragments again.
        if (eventData == null) return;
        if (eventData.getEventBusType() == EventBusType.CM_REFRESH_PLAN_PROGRESS) {
            isSave = 1;
            getPlanDetail();
        }
    }

    /**
     * A null adapter means the related list has not been built yet, so there is no delete mode to
     * turn off.
     */
    private void workDetailDelete() {
        if (workPlanDetailFragment.getPlanRelatedAdapter() != null) {
            workPlanDetailFragment.setShowDelete(false);
            workPlanDetailFragment.getPlanRelatedAdapter().isShowDelete = false;
            workPlanDetailFragment.getPlanRelatedAdapter().notifyDataSetChanged();
        }
    }
    private void planDetailDelete() {
        if (planDetailFragment.getPlanRelatedAdapter() != null) {
            planDetailFragment.setShowDelete(false);
            planDetailFragment.getPlanRelatedAdapter().isShowDelete = false;
            planDetailFragment.getPlanRelatedAdapter().notifyDataSetChanged();
        }
    }

}
