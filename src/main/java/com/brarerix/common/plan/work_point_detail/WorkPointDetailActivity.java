/*
 * Shows one plan node: a header with its name, status and completion, and two tabs holding the
 * node's report list and its detail. initData asks the presenter for the node. setPointDetail
 * fills the header and, on its first pass while isSave is 0, builds the tabs, because the report
 * list needs the planId that only the detail supplies. Users with the permission extra get a
 * top-bar menu to edit or delete the node. onActivityResult re-queries the detail and reloads the
 * parts that the edit and report-creation screens changed.
 */
package com.brarerix.common.plan.work_point_detail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.R;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.bottom_dialog.DialogItemBean;
import com.brarerix.common.plan.model.request.PointOperateRequest;
import com.brarerix.common.plan.model.result.PointDetailResult;
import com.brarerix.common.plan.point_create.PointCreateActivity;
import com.brarerix.common.plan.point_detail.point_detail.PointDetailFragment;
import com.brarerix.common.plan.work_plan_detail.create_report.CreatePlanReportActivity;
import com.brarerix.common.plan.work_point_detail.report_list.PointReportListFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: WorkPointDetailActivity
 * @Description: 计划节点详情
 */
public class WorkPointDetailActivity extends
        BaseMVPActivity<WorkPointDetailContract.View, WorkPointDetailPresenter>
        implements WorkPointDetailContract.View, View.OnClickListener, BottomDialog.OnItemClickListener {

    private TextView mTvStatus;
    private TextView mTvPointName;
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private FragmentManager mFragmentManager;
    /**
     * Index 0 is the report list and index 1 the detail, matching the tab positions used by
     * onTabSelect.
     */
    private List<Fragment> fragmentList ;
    private String pointId;
    private ImageView mIvCreate;
    private String planId;
    private String planName;
    private String pointName;
    private TextView mTvComplete;
    private PointDetailFragment pointDetailFragment;
    private PointReportListFragment reportListFragment;
    private PointDetailResult pointDetailBean;
    private boolean isCharge;
    private int isSave = 0;// 1 once a child page returned a result; the tabs are then not rebuilt
    /**
     * Bottom-dialog entries, filled in initData. onItemClick matches on these titles, so the two
     * must stay in step.
     */
    private List<DialogItemBean> dialogTitleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_work_point_detail;
    }

    @Override
    protected void initView() {
        mTvStatus = findViewById(R.id.tv_point_status);
        mTabLayout = findViewById(R.id.commonTabLayout);
        mIvCreate = findViewById(R.id.create);
        mTvPointName = findViewById(R.id.tv_point_name);
        mTvComplete = findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData() {
       pointId = getIntent().getStringExtra("point_id");
       // Defaults to false when the extra is missing, and then no edit icon is added to the top
       // bar.
       isCharge = getIntent().getBooleanExtra("permission", false);
        mPresenter.queryPointDetail(pointId);
        dialogTitleList.add(new DialogItemBean("编辑节点", BaseUtils.getColor(this, R.color.colorAccent)));
        dialogTitleList.add(new DialogItemBean("删除节点", BaseUtils.getColor(this, R.color.colorFF3B30)));
    }

    @Override
    protected void initListener() {
        mIvCreate.setOnClickListener(this);
        if(isCharge) {
            getTopbarView().rightIcon(R.drawable.ic_task_edit).rightIcon(v -> {
                showMoreDialog();
            });
        }
    }

    private void showMoreDialog() {
        BottomDialog dialog = new BottomDialog(this, dialogTitleList, this);
        dialog.show();
    }

    private void showCompleteDialog() {
        DialogUtils.showWarningDialog(this, "确定标记完成吗?", getString(R.string.common_cancel), new WarnDialog.OnCancelClickListener() {
                    @Override
                    public void onLeftClick() {
                    }
                },
                getString(R.string.common_confirm), new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        PointOperateRequest request = new PointOperateRequest();
                        request.setNodeId(pointId);
                        request.setNodeStatus("2");
                        mPresenter.completePoint(request);
                    }
                });
    }

    private void showDeleteDialog(){
        DialogUtils.showWarningDialog(this, "确定删除此节点吗?", getString(R.string.common_cancel), new WarnDialog.OnCancelClickListener() {
                    @Override
                    public void onLeftClick() {
                    }
                },
                getString(R.string.common_confirm), new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        // Deletion runs only after confirmation; deleteSuccess then closes the
                        // screen.
                        mPresenter.deletePoint(pointId);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens that return a cancelled or failed result change nothing.
        if (RESULT_OK != resultCode) {
            return;
        }
        // Request code 0 reloads only the report list from page 1. Code 1, used for the node edit
        // screen, re-queries the header and the detail tab. Code 2, used for report creation,
        // re-queries the header and reloads the report list. Each branch sets isSave first, so the
        // re-query does not rebuild the tabs.
        if(requestCode == 0) {
            isSave = 1;
            reportListFragment.pageNum = 1;
            reportListFragment.requestList(true);
        } else if(requestCode == 1){
            isSave = 1;
            mPresenter.queryPointDetail(pointId);
            pointDetailFragment.mPresenter.queryPointDetail(pointId);
        } else if(requestCode == 2) {
            isSave = 1;
            mPresenter.queryPointDetail(pointId);
            reportListFragment.pageNum = 1;
            reportListFragment.requestList(false);
        }

    }


    /**
     * Reached from setPointDetail after planId has been set from the detail, since the report list
     * fragment is created with it.
     */
    private void initTabLayout() {
        mFragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        reportListFragment = PointReportListFragment.newInstance(planId, pointId);
        pointDetailFragment = PointDetailFragment.newInstance(pointId);
        fragmentList.add(reportListFragment);
        fragmentList.add(pointDetailFragment);
        // Fragments restored into the container after the activity was recreated are removed
        // first, so they do not lie under the new ones.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // setPointDetail runs this method again whenever isSave is still 0, so the same check also
        // clears fragments added by an earlier pass; a fragment's getId gives the id of its
        // container.
        for (Fragment old : mFragmentManager.getFragments()) {
            if (old != null && old.getId() == R.id.fl_content) {
                transaction.remove(old);
            }
        }
        // Both fragments are added once and afterwards only hidden or shown, so switching tabs
        // keeps each one's loaded state. The detail tab starts hidden to match tab 0.
        transaction.add(R.id.fl_content, fragmentList.get(0)).add(R.id.fl_content, fragmentList.get(1)).hide(fragmentList.get(1)).show(fragmentList.get(0)).commit();

        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("节点汇报", 0, 0));
        mTabEntities.add(new TabEntity("节点详情", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mFragmentManager.beginTransaction()
                        .hide(fragmentList.get(0)).hide(fragmentList.get(1))
                        .show(fragmentList.get(position))
                        .commitAllowingStateLoss();
                setCreateButton();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void setCreateButton() {
        // The create icon is shown on the reports tab and hidden on the detail tab.
        if (mTabLayout.getCurrentTab() == 0) {
            mIvCreate.setVisibility(View.VISIBLE);
        } else if (mTabLayout.getCurrentTab() == 1) {
            mIvCreate.setVisibility(View.GONE);
        }
    }


    @Override
    public void setPointDetail(PointDetailResult pointDetailBean) {
        // A null detail leaves the header, the ids and the tabs untouched.
        if(pointDetailBean == null) return;
        this.pointDetailBean = pointDetailBean;
        pointName = pointDetailBean.getNodeName();
        // planId, planName and pointName are only set here, and the create intent, the edit intent
        // and the tab setup read them.
        planId = pointDetailBean.getPlanId();
        planName = pointDetailBean.getPlanName();
        mTvPointName.setText(pointDetailBean.getNodeName());
        mTvStatus.setText(pointDetailBean.getNodeStatusDesc());
        // A completion of "40" shows as 40%; a null or empty value shows 0%.
        if(!TextUtils.isEmpty(pointDetailBean.getNodeCompletion())){
            mTvComplete.setText(pointDetailBean.getNodeCompletion()+"%");
        }else{
            mTvComplete.setText("0%");
        }
        if(isSave == 0 ) {
            initTabLayout();
        }
        // Runs on every update, since the tabs may just have been built with tab 0 selected.
        setCreateButton();
    }

    @Override
    public void deleteSuccess() {
        ToastNewUtils.show("删除成功");
        // RESULT_OK before finishing lets the calling screen react to the removal.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void completeSuccess() {
        ToastNewUtils.show("标记完成");
        // Refreshes both the header and the detail tab, sets RESULT_OK so the caller sees a change
        // whenever this screen is left, and posts a plan-list refresh event over EventBus.
        mPresenter.queryPointDetail(pointId);
        pointDetailFragment.mPresenter.queryPointDetail(pointId);
        setResult(RESULT_OK);
        EventBusMode busMode = new EventBusMode(EventBusType.CM_REFRESH_PLAN_LIST);
        EventBus.getDefault().post(busMode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mIvCreate.getId()) {
            Intent intent = new Intent();
            // Request code 2 makes onActivityResult re-query the node and reload the report list
            // when that screen returns RESULT_OK.
            intent.putExtra("source_code", 1);
            intent.putExtra("plan_id", planId);
            intent.putExtra("plan_name", planName);
            intent.putExtra("point_id", pointId);
            intent.putExtra("point_name", pointName);
            startActivityForResult(intent, CreatePlanReportActivity.class, 2);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Positions past the menu are ignored; the action is chosen by title, not by index.
        if (position >= dialogTitleList.size()) {
            return;
        }
        String title = dialogTitleList.get(position).getTitle();
        switch (title) {
            case "编辑节点":
                //编辑
                Intent intent = new Intent();
                intent.putExtra("plan_id", planId);
                // The edit screen gets the whole detail bean last stored by setPointDetail, and
                // request code 1 refreshes the header and the detail tab on return.
                intent.putExtra("point_bean", pointDetailBean);
                startActivityForResult(intent, PointCreateActivity.class, 1);
                break;
            case "删除节点":
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "计划节点详情";
    }
}
