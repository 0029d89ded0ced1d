/*
 * Shows one plan node: a header with its type, responsible person and proportion, and two tabs, a
 * trend list and a detail page, each a fragment built from the node id in the launching intent.
 * initData reads that id, asks the presenter for the node and builds the tabs. The presenter's
 * reply lands in setPointDetail, which caches the name, plan id, status and whole bean that the
 * menu actions need later. A top-bar icon opens a menu to add a task, mark the node complete, edit
 * it or delete it. Returns from the task and edit screens, and a completed node, trigger fresh
 * queries, while deletion closes the screen with RESULT_OK.
 */
package com.brarerix.common.plan.point_detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.plan.model.request.PointOperateRequest;
import com.brarerix.common.plan.model.result.PointDetailResult;
import com.brarerix.common.plan.point_create.PointCreateActivity;
import com.brarerix.common.plan.point_detail.point_detail.PointDetailFragment;
import com.brarerix.common.plan.point_detail.point_trend.PointTrendFragment;
import com.brarerix.common.task.task_create.CreateTaskActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PointDetailActivity extends BaseMVPActivity<PointDetailContract.View, PointDetailPresenter> implements PointDetailContract.View {

    private TextView mTvStatus, mTvResponsible, mTvRatio;
    private CommonTabLayout mTabLayout;
    private LinearLayout mLlAddTask;
    /**
     * Tab titles are in the same order as fragmentList, so a tab position also indexes the
     * fragment to show.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    private FragmentManager mFragmentManager;
    /**
     * Once initTabLayout has run, index 0 holds the trend fragment and index 1 holds the detail
     * fragment.
     */
    private List<Fragment> fragmentList;
    /**
     * These references are kept so onActivityResult and completeSuccess can make the fragments
     * reload.
     */
    private PointTrendFragment pointTrendFragment;
    private PointDetailFragment pointDetailFragment;

    /**
     * Read from the "point_id" extra and used for every query, request and fragment on this
     * screen.
     */
    private String pointId;
    /**
     * Set only by setPointDetail, so it stays null until the first detail reply arrives; the
     * add-task intents pass it as the "name" extra.
     */
    private String pointName;
    private String pointStatus;//节点状态
    private String planId;//所属阶段id
    private PointDetailResult pointDetailBean;//节点对象


    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_point_detail;
    }

    @Override
    protected void initView() {
        mTvStatus = findViewById(R.id.tv_status);
        mTvResponsible = findViewById(R.id.tv_responsible);
        mTvRatio = findViewById(R.id.tv_ratio);
        mTabLayout = findViewById(R.id.commonTabLayout);
        mLlAddTask = findViewById(R.id.ll_add_task);

    }

    @Override
    protected void initData() {
        // pointId must be read first because both the query and the fragment factories in
        // initTabLayout use it.
        pointId = getIntent().getStringExtra("point_id");
        mPresenter.queryPointDetail(pointId);
        initTabLayout();
    }

    @Override
    protected void initListener() {
        //添加任务
        mLlAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // Request code 0 marks task creation; onActivityResult refreshes the trend
                    // list when that screen returns RESULT_OK.
                    intent.putExtra("source_code", 8);
                    intent.putExtra("id", pointId);
                    intent.putExtra("name", pointName);
                    startActivityForResult(intent, CreateTaskActivity.class, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //更多icon
        getTopbarView().rightIcon(R.drawable.ic_task_edit).rightIcon(view -> showMoreDialog());
    }


    private void showMoreDialog() {
        // Menu positions 0 to 3 map to the switch cases below: add task, mark complete, edit node
        // and delete node.
        String[] mDatas = {"添加任务", "标记完成", "编辑节点", "删除节点"};
        BottomDialog bottomDialog = new BottomDialog(this, mDatas, new BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        try {
                            intent.putExtra("source_code", 8);
                            intent.putExtra("id", pointId);
                            intent.putExtra("name", pointName);
                            startActivityForResult(intent, CreateTaskActivity.class, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 1:
                        // Status "4" counts as already completed, so a toast replaces the confirm
                        // dialog; a null status (no reply yet) counts as not completed, because
                        // TextUtils.equals(null, "4") is false.
                        if (!TextUtils.equals(pointStatus, "4")) {
                            showCompleteDialog();
                        } else {
                            ToastUtils.show("该节点已经完成");
                        }
                        break;

                    case 2:
                        // Editing reuses PointCreateActivity with the cached plan id and bean
                        // under request code 1; both are still null if the detail has not loaded
                        // yet.
                        intent.putExtra("plan_id", planId);
                        intent.putExtra("point_bean", pointDetailBean);
                        startActivityForResult(intent, PointCreateActivity.class, 1);
                        break;

                    case 3:
                        showDeleteDialog();
                        break;

                }
            }
        });
        bottomDialog.show();


    }

    /**
     * 标记完成节点
     */
    private void showCompleteDialog() {
        // The cancel handler does nothing; only confirm sends the completion request.
        DialogUtils.showWarningDialog(this, "确定标记完成吗?", getString(R.string.common_cancel), new WarnDialog.OnCancelClickListener() {
            @Override
            public void onLeftClick() {

            }
        }, getString(R.string.common_confirm), new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                PointOperateRequest param = new PointOperateRequest();
                param.setNodeId(pointId);
                // The completion request sends node status "2" for pointId, and completeSuccess
                // updates the screen afterwards.
                param.setNodeStatus("2");
                mPresenter.completePoint(param);
            }
        });

    }

    /**
     * 删除节点
     */
    private void showDeleteDialog() {
        DialogUtils.showWarningDialog(this, "确定删除此节点吗?", getString(R.string.common_cancel), new WarnDialog.OnCancelClickListener() {
            @Override
            public void onLeftClick() {

            }
        }, getString(R.string.common_confirm), new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                // The delete request is sent only after confirmation, and deleteSuccess closes
                // this screen on success.
                mPresenter.deletePoint(pointId);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns from either child screen that are not RESULT_OK are ignored.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 0) {
            //刷新动态
            pointTrendFragment.pageNum = 1;
            pointTrendFragment.getServerData(true);

        } else if (requestCode == 1) {
            //编辑成功
            mPresenter.queryPointDetail(pointId);
            pointDetailFragment.mPresenter.queryPointDetail(pointId);
        }
    }


    @Override
    protected String setTopBarTitle() {
        // Returns null because the title is set from the node name in setPointDetail once the
        // detail arrives.
        return null;
    }

    /**
     * 初始化TaB和切换页
     */
    private void initTabLayout() {
        mFragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        // After the activity is recreated, the FragmentManager may already hold both fragments.
        // They are picked up by type so that new copies are not stacked in fl_content.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof PointTrendFragment) {
                pointTrendFragment = (PointTrendFragment) fragment;
            } else if (fragment instanceof PointDetailFragment) {
                pointDetailFragment = (PointDetailFragment) fragment;
            }
        }
        if (pointTrendFragment == null) {
            pointTrendFragment = PointTrendFragment.newInstance(pointId);
        }
        if (pointDetailFragment == null) {
            pointDetailFragment = PointDetailFragment.newInstance(pointId);
        }

        fragmentList.add(pointTrendFragment);
        fragmentList.add(pointDetailFragment);

        //设置Fragment
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // For the same reason, only fragments not yet added are added. The trend fragment then
        // starts visible and the detail fragment hidden, matching setCurrentTab(0).
        if (!fragmentList.get(0).isAdded()) {
            transaction.add(R.id.fl_content, fragmentList.get(0));
        }
        if (!fragmentList.get(1).isAdded()) {
            transaction.add(R.id.fl_content, fragmentList.get(1));
        }
        transaction
                .hide(fragmentList.get(1))
                .show(fragmentList.get(0))
                .commit();

        //添加tab
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("动态", 0, 0));
        mTabEntities.add(new TabEntity("详情", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        //tab监听器
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both fragments are hidden and the one at the tab's position is shown;
                // commitAllowingStateLoss lets the switch commit even after state has been saved,
                // where commit would throw.
                mFragmentManager.beginTransaction()
                        .hide(fragmentList.get(0))
                        .hide(fragmentList.get(1))
                        .show(fragmentList.get(position)).commitAllowingStateLoss();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    public void setPointDetail(PointDetailResult bean) {
        // A null payload is ignored, so any values cached earlier are kept.
        if (bean == null) {
            return;
        }
        // The cached bean, name, plan id and status feed the menu actions for editing, task
        // creation and the completion check.
        pointDetailBean = bean;
        getTopbarView().title(bean.getNodeName());
        pointName = bean.getNodeName();
        planId = bean.getPlanId();
        pointStatus = bean.getNodeStatus();
        CommonUtils.setText(mTvStatus, bean.getNodeTypeName());
        CommonUtils.setText(mTvResponsible, bean.getNodeFunctionaryName());
        CommonUtils.setText(mTvRatio, bean.getNodeProportionName());
    }

    @Override
    public void deleteSuccess() {
        ToastNewUtils.show("删除成功");
        // RESULT_OK tells the launching screen that the node is gone before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void completeSuccess() {
        ToastNewUtils.show("标记完成");
        // Completion queries the header and the detail fragment again, sets RESULT_OK for the
        // caller and posts CM_REFRESH_PLAN_LIST so subscribers to the default EventBus can refresh
        // plan lists.
        mPresenter.queryPointDetail(pointId);
        pointDetailFragment.mPresenter.queryPointDetail(pointId);
        setResult(Activity.RESULT_OK);
        //刷新列表
        EventBusMode eventBusBean = new EventBusMode<>(EventBusType.CM_REFRESH_PLAN_LIST);
        EventBus.getDefault().post(eventBusBean);
    }


}
