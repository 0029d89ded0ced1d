/*
 * Shows one task's details: a header with title and status badge, plus a pager that stays in step
 * with its tabs. The pager holds base info, log and, unless source_code is 3, child tasks.
 * initData reads task_id and source_code, builds tabs and fragments in the same order and asks the
 * presenter for details. requestDetailSuccess fills the header and works out whether the current
 * user is creator, responsible person or executor. From those roles and the status it builds the
 * top-bar action list. onItemClick runs the chosen action (close, complete, edit or delete) and
 * reports results to the caller through setResult. Details are requested again after a status
 * change, after returning from a successful edit, and on a REFRESH_TASK_INFO event.
 */
package com.brarerix.common.task.task_detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.R;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.bottom_dialog.DialogItemBean;
import com.brarerix.common.model.request.task.DeleteTaskDTO;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.common.model.result.task.ReplyListVO;
import com.brarerix.common.model.result.task.TaskDetailTakerBean;
import com.brarerix.common.model.result.task.TaskDetailVO;
import com.brarerix.common.model.result.task.TaskStateListVO;
import com.brarerix.common.model.result.task.TaskUpdateLogListVO;
import com.brarerix.common.task.task_create.CreateTaskActivity;
import com.brarerix.common.task.task_detail.base_info.BaseInfoFragment;
import com.brarerix.common.task.task_detail.child_task.ChildTaskFragment;
import com.brarerix.common.task.task_detail.task_log.TaskLogFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class TaskDetailActivity extends BaseMVPActivity<TaskDetailContract.View, TaskDetailPresenter> implements BottomDialog.OnItemClickListener, TaskDetailContract.View {
    private TextView mTvStatus;
    private TextView mTvTitle;
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    private BaseInfoFragment mBaseInfoFragment;
    private TaskLogFragment mTaskLogFragment;
    private ChildTaskFragment mChildTaskFragment;

    /**
     * Read from the "source_code" extra, defaulting to 1. Value 3 drops the child-task tab and
     * makes a status change post REFRESH_TASK_LIST. Value 2 makes edit pass 4 to
     * CreateTaskActivity.
     */
    private int mSourceCode;
    private String mTaskId;

    /**
     * These three role flags are public and are recomputed from scratch on every successful detail
     * load.
     */
    public boolean isCreate = false;
    public boolean isTaker = false;
    public boolean isExecutor = false;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Action titles for the bottom dialog. onItemClick matches them by exact title text, so the
     * strings added here and the switch cases there must stay identical.
     */
    private List<DialogItemBean> dialogTitleList = new ArrayList<>();

    private MyPagerFragmentAdapter mPagerAdapter;
    /**
     * Starts as an empty VO so getResultVO and updateStatusSuccess have a non-null object before
     * the first load.
     */
    private TaskDetailVO mResultVO = new TaskDetailVO();

    @Override
    protected String setTopBarTitle() {
        return "任务详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_task_activity_detail;
    }

    @Override
    protected void initView() {
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        mSourceCode = getIntent().getIntExtra("source_code", 1);
        mTaskId = getIntent().getStringExtra("task_id");
        initTabLayout();

        mBaseInfoFragment = BaseInfoFragment.newInstance(mTaskId);
        mTaskLogFragment = TaskLogFragment.newInstance(mTaskId);
        mChildTaskFragment = ChildTaskFragment.newInstance(mTaskId);
        mFragments.add(mBaseInfoFragment);
        mFragments.add(mTaskLogFragment);
        // Must use the same condition as initTabLayout so that tab index i always maps to fragment
        // i; otherwise tapping a tab would open the wrong page.
        if (mSourceCode != 3) {
            mFragments.add(mChildTaskFragment);
        }

        mPagerAdapter = new MyPagerFragmentAdapter(getSupportFragmentManager());
        // Setting the limit to the page count (2 or 3) keeps every fragment alive, so
        // mBaseInfoFragment and mChildTaskFragment can be updated even when off-screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mPagerAdapter);

        requestDetail();
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This listener and onPageSelected below keep tabs and pager in step in both
                // directions.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("基本信息", 0, 0));
        mTabEntities.add(new TabEntity("任务日志", 0, 0));
        if (mSourceCode != 3) {
            mTabEntities.add(new TabEntity("子任务", 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
    }

    public void requestDetail() {
        mPresenter.requestDetail(mTaskId);
    }

    @Override
    public void requestDetailSuccess(TaskDetailVO resultVO) {
        // A null result leaves the previous header, roles and actions untouched.
        if (resultVO == null) {
            return;
        }
        mResultVO = resultVO;
        mBaseInfoFragment.fillData(resultVO);
        mTvTitle.setText(resultVO.getTaskTitle());
        int status = resultVO.getTaskStatus();
        switch (status) {
            case 1: //关闭
                mTvStatus.setText("已关闭");
                mTvStatus.setTextColor(BaseUtils.getColor(this, R.color.color606266));
                mTvStatus.setBackgroundResource(R.drawable.shape_task_item_btn_gray);
                break;
            case 2: //已完成
                mTvStatus.setText("已完成");
                mTvStatus.setTextColor(BaseUtils.getColor(this, R.color.color7CC384));
                mTvStatus.setBackgroundResource(R.drawable.shape_task_item_btn_green);
                break;
            case 3: //未开始
                mTvStatus.setText("未开始");
                mTvStatus.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
                mTvStatus.setBackgroundResource(R.drawable.shape_task_item_btn_blue);
                break;
            case 4: //进行中
                mTvStatus.setText("进行中");
                mTvStatus.setTextColor(BaseUtils.getColor(this, R.color.colorE98E46));
                mTvStatus.setBackgroundResource(R.drawable.shape_task_item_btn_yellow);
                break;
            case 5: //超期
                mTvStatus.setText("超期");
                mTvStatus.setTextColor(Color.parseColor("#FF6565"));
                mTvStatus.setBackgroundResource(R.drawable.shape_task_item_btn_pink);
                break;
            // An unknown status code leaves the badge as it was.
            default:
                break;
        }
        // Reset first so a reload after a change of roles doesn't keep a stale true.
        isCreate = false;
        isTaker = false;
        isExecutor = false;
        //是否是创建人
        if (TextUtils.equals(resultVO.getCreateBy() + "", SharedUtils.getUserId())) {
            isCreate = true;
        }
        //是否是负责人
        if (CollectionUtils.isNotEmpty(resultVO.getResponsibleUser())) {
            // Ids are compared as text via + "" against the stored user id. Null entries are
            // skipped, and the loop stops at the first match.
            for (TaskDetailTakerBean bean : resultVO.getResponsibleUser()) {
                if (bean == null) {
                    continue;
                }
                if (TextUtils.equals(bean.getUserId() + "", SharedUtils.getUserId())) {
                    isTaker = true;
                    break;
                }
            }
        }
        //是否是执行人
        if (CollectionUtils.isNotEmpty(resultVO.getImplementUser())) {
            for (TaskDetailTakerBean bean : resultVO.getImplementUser()) {
                if (bean == null) {
                    continue;
                }
                if (TextUtils.equals(bean.getUserId() + "", SharedUtils.getUserId())) {
                    isExecutor = true;
                    break;
                }
            }
        }

        //设置任务列表按钮状态
        int currentStatus = resultVO.getTaskStatus();
        //创建人&超期以前可以创建子任务
        if (isCreate && (currentStatus == 3 || currentStatus == 4 || currentStatus == 5)
                && TextUtils.isEmpty(resultVO.getParentTaskId())) {
            // Only the creator may add child tasks, only while status is 3, 4 or 5, and only on a
            // top-level task with no parent id. When source_code is 3 the child-task fragment is
            // not in the pager, so the false call is skipped.
            mChildTaskFragment.setShowAddTask(true);
        } else if (mSourceCode != 3) {
            mChildTaskFragment.setShowAddTask(false);
        }

        dialogTitleList = new ArrayList<>();
        //关闭任务
        if (isCreate && (currentStatus == 3 || currentStatus == 4 || currentStatus == 5)) {
            dialogTitleList.add(new DialogItemBean("关闭任务", BaseUtils.getColor(this, R.color.colorAccent)));
        }
        //完成任务
        if ((isCreate || isTaker) && (currentStatus == 4 || currentStatus == 5)) {
            dialogTitleList.add(new DialogItemBean("标记完成", BaseUtils.getColor(this, R.color.colorAccent)));
        }
        //编辑任务
        if (isCreate && (currentStatus == 3 || currentStatus == 4 || currentStatus == 5)) {
            dialogTitleList.add(new DialogItemBean("编辑任务", BaseUtils.getColor(this, R.color.colorAccent)));
        }
        //删除任务
        if (isCreate) {
            dialogTitleList.add(new DialogItemBean("删除任务", BaseUtils.getColor(this, R.color.colorFF3B30)));
        }
        // The edit icon and the click handler opening the dialog appear only if at least one
        // action applies to this user and status.
        if (dialogTitleList.size() > 0) {
            getTopbarView().rightIcon(R.drawable.ic_task_edit).rightIcon(v -> showRightDialog());
        } else {
            getTopbarView().rightIcon(0);
        }
    }

    //右上角弹框
    private void showRightDialog() {
        BottomDialog dialog = new BottomDialog(this, dialogTitleList, this);
        dialog.show();
    }

    @Override
    public void onItemClick(int position) {
        // Guards against a stale position if the list was rebuilt while the dialog was open.
        if (position >= dialogTitleList.size()) {
            return;
        }
        switch (dialogTitleList.get(position).getTitle()) {
            case "关闭任务":
                updateTaskStatus(1);
                break;
            case "标记完成":
                updateTaskStatus(2);
                break;
            case "编辑任务":
                Intent intent = new Intent();
                // Source code 2 is passed on as 4 and every other code as 2. Request code 0 is
                // what onActivityResult checks to reload after editing.
                if (mSourceCode == 2) {
                    intent.putExtra("source_code", 4);
                } else {
                    intent.putExtra("source_code", 2);
                }
                intent.putExtra("task_id", mTaskId);
                startActivityForResult(intent, CreateTaskActivity.class, 0);
                break;
            case "删除任务":
                // The first attempt is non-forced (0). If the server reports that the task has
                // child tasks, deleteTaskFailure asks again and retries with 1.
                DialogUtils.showWarningDialog(this, "确定要删除当前任务?", "确定", "取消", () -> {
                    //先走直接删除不勾选强制删除
                    deleteTask(0);
                });
                break;
            default:
                break;
        }
    }

    //是否关闭或完成任务 status => 1:关闭;2:完成
    private void updateTaskStatus(final Integer status) {
        // Status 1 shows the close prompt and any other value the complete prompt. The request is
        // sent only after the user confirms.
        DialogUtils.showWarningDialog(this, status == 1 ? "确定关闭此任务?" : "确定标记完成此任务?", "确定", "取消", () -> {
            UpdateStatusDTO requestDTO = new UpdateStatusDTO();
            requestDTO.setTaskId(mTaskId);
            requestDTO.setTaskStatus(status);
            mPresenter.updateTaskStatus(requestDTO);
        });
    }

    @Override
    public void updateStatusSuccess(int code) {
        // Reloads the details and also sets a result, so the caller learns of the change even if
        // the user just presses back.
        requestDetail();
        Intent intent = new Intent();
        intent.putExtra("source_code", code);
        intent.putExtra("name", "已关闭或已完成");
        if (code == 1) {
            ToastNewUtils.show("任务已关闭");
        } else {
            ToastNewUtils.show("任务已完成");
            // Collects distinct user ids across responsible and executor lists, so a person in
            // both counts once. With responsible {5, 7} and executors {7}, the set holds 2 ids and
            // the title becomes "2/2". It reads mResultVO, the details held when this callback
            // runs.
            Set<Object> set = new HashSet<>();
            if (CollectionUtils.isNotEmpty(mResultVO.getResponsibleUser())) {
                for (TaskDetailTakerBean bean : mResultVO.getResponsibleUser()) {
                    if (bean == null) {
                        continue;
                    }
                    set.add(bean.getUserId());
                }
            }
            if (CollectionUtils.isNotEmpty(mResultVO.getImplementUser())) {
                for (TaskDetailTakerBean bean : mResultVO.getImplementUser()) {
                    if (bean == null) {
                        continue;
                    }
                    set.add(bean.getUserId());
                }
            }
            intent.putExtra("title", set.size() + "/" + set.size());
        }
        setResult(RESULT_OK, intent);
        //刷新日程列表
        if (mSourceCode == 3) {
            EventBus.getDefault().post(new EventBusMode<String>(EventBusType.REFRESH_TASK_LIST));
        }
    }

    /**
     * forceDelete is 0 for the first attempt and 1 after the user confirms deleting a task that
     * has child tasks.
     */
    private void deleteTask(Integer forceDelete) {
        DeleteTaskDTO requestDTO = new DeleteTaskDTO();
        requestDTO.setTaskId(mTaskId);
        requestDTO.setIsForceDelete(forceDelete);
        mPresenter.deleteTask(requestDTO);
    }

    @Override
    public void deleteTaskSuccess() {
        Intent intent = new Intent();
        intent.putExtra("name", "删除成功");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void deleteTaskFailure(HttpFailure failure) {
        // Only that specific error code triggers the force-delete prompt. A null failure or any
        // other code gets no handling here.
        if (failure != null) {
            //任务下有子任务
            if (failure.getCode() == 906800003) {
                DialogUtils.showWarningDialog(this, "此任务下有子任务,确定删除?", "确定", "取消", () -> {
                    deleteTask(1);
                });
            }
        }
    }

    /**
     * Returns the last non-null detail result, or the empty initial VO if none has arrived yet.
     */
    public TaskDetailVO getResultVO() {
        return mResultVO;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored. Only request code 0, the edit screen, triggers
        // a reload and an "edited" result for this screen's caller.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            requestDetail();
            Intent intent = new Intent();
            intent.putExtra("name", "编辑成功");
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void getEventBusData(EventBusMode busMode) {
        // Only REFRESH_TASK_INFO causes a reload; other event types are ignored.
        if (busMode == null) {
            return;
        }
        if (busMode.getEventBusType() == EventBusType.REFRESH_TASK_INFO) {
            requestDetail();
        }
    }

    /**
     * This and the following empty callbacks exist only to satisfy the View contract; this screen
     * does nothing with those results.
     */
    @Override
    public void getTaskStateListSuccess(List<TaskStateListVO> list) {

    }

    @Override
    public void pushMessageSuccess() {

    }

    @Override
    public void showOperateSuccess() {

    }

    @Override
    public void requestListSuccess(ReplyListVO replyListVO) {

    }

    @Override
    public void taskCompleteSuccess() {

    }

    @Override
    public void getTaskLogListSuccess(List<TaskUpdateLogListVO> domains) {

    }

    /**
     * Reads mFragments directly, so its page count and order are exactly those built in initData.
     */
    private class MyPagerFragmentAdapter extends FragmentPagerAdapter {
        public MyPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
