/*
 * Shows one ordinary task. initData reads the task id from the launching intent, builds two tabs
 * backed by a ViewPager (task updates and task details), then asks the presenter for the detail.
 * When the presenter answers, requestDetailSuccess fills the header, picks the progress bar
 * colour, sets the top-bar edit action and shows only the bottom buttons allowed for the task's
 * status, then hands the data to the detail fragment. The bottom buttons and DoMoreDialog both
 * lead to the same screens, told apart by a task_type code, and onNewIntent reloads both the
 * detail and the feed.
 */
package com.brarerix.crm.task.detail_common_activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.MyPagerAdapter;
import com.brarerix.crm.model.request.task.TaskDetailDTO;
import com.brarerix.crm.model.result.task.CommonTaskDetailVO;
import com.brarerix.crm.task.create_common_task.CreateCommonTaskActivity;
import com.brarerix.crm.task.deal_task.DealTaskActivity;
import com.brarerix.crm.task.detail_common_fragment.CommonDetailFragment;
import com.brarerix.crm.task.detail_condition_fragment.TaskConditionFragment;
import com.brarerix.crm.task.task_activity.TaskActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务 - 普通任务 - 外层容器
 */
public class CommonTaskDetailActivity extends BaseMVPActivity<CommonTaskDetailContract.View, CommonTaskDetailPresenter>
        implements CommonTaskDetailContract.View, View.OnClickListener,
        DoMoreDialog.OnDialogClickListener {

    // 页卡
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab titles filled once in initTabLayout; index 0 matches conditionFragment and index 1
     * matches mDetailFragment in mFragments, so tab positions and page positions line up.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    // ViewPager - Fragment
    private List<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;

    // 任务详情 - 基本信息
    private TextView mTvTaskType;
    private TextView mTvTaskStatus;
    private TextView mTvUrgencyLevel;
    private TextView mTvProgress;
    private SeekBar mProgressBarRed;
    private SeekBar mProgressBarBlue;

    // 底部按钮组
    private LinearLayout mLlUnComplete,mLlDealTask,mLlCancelTask,mLlEditTask,mLlDeleteTask,mLlMore;

    /**
     * Kept as fields so onNewIntent can reload the condition list and requestDetailSuccess can
     * push data into the detail fragment.
     */
    private TaskConditionFragment conditionFragment;
    private CommonDetailFragment mDetailFragment;

    /**
     * 任务 ID
     */
    private String taskId;
    /**
     * Last detail returned by the presenter; it stays null until the first non-null response, and
     * the click handlers read it for the progress value and for the edit screen.
     */
    private CommonTaskDetailVO result;

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_task_activity_detail_common_task;
    }

    @Override
    protected void initView() {
        // 普通任务详情的底部按钮部分
        mLlDealTask = findViewById(R.id.ll_deal_task);              //处理任务
        mLlUnComplete = findViewById(R.id.ll_un_complete);          //不完成的原因
        mLlCancelTask = findViewById(R.id.ll_cancel_task);          //取消任务
        mLlEditTask = findViewById(R.id.ll_edit_task);              //编辑任务
        mLlDeleteTask = findViewById(R.id.ll_delete_task);          //删除任务
        mLlMore = findViewById(R.id.ll_more);   //更多推进任务操作

        mTvTaskType = findViewById(R.id.tv_task_type);         //任务类型
        mTvTaskStatus = findViewById(R.id.tv_task_status);     //任务状态
        mTvUrgencyLevel = findViewById(R.id.tv_urgency_level); //紧急程度
        mTvProgress = findViewById(R.id.tv_progress);          //进度
        // 进度条
        mProgressBarRed = findViewById(R.id.progress_bar_red);
        mProgressBarBlue = findViewById(R.id.progress_bar_blue);

        // 页卡
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        // Read before the fragments are built because TaskConditionFragment.newInstance needs it;
        // every later request and action sends this same id.
        taskId = getIntent().getStringExtra("task_id");

        // 初始化页卡和 viewPager，再请求详情数据接口
        initTabLayout();
        initViewPager();
        requestDetail();
    }

    // 设置页卡内容
    private void initTabLayout(){
        mTabEntities.add(new TabEntity("任务动态", 0, 0));
        mTabEntities.add(new TabEntity("任务详情", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
    }

    // 初始化 ViewPager
    private void initViewPager(){
        mDetailFragment = new CommonDetailFragment();
        conditionFragment = TaskConditionFragment.newInstance(taskId);
        mFragments.add(conditionFragment);
        mFragments.add(mDetailFragment);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        // With two pages, a limit of 2 keeps both fragments alive on either side of the current
        // one, so the detail fragment is not destroyed while the updates tab is shown and can
        // still receive fillData.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The task id is not re-read from the new intent, so the same taskId is fetched again.
        requestDetail();

        // 更新两个fragment
        conditionFragment.page = 1;
        // Resetting page to 1 first makes the feed reload from its first page.
        conditionFragment.requestList(true, false);

        // A caller that started this screen for a result receives RESULT_OK once this screen
        // finishes.
        setResult(RESULT_OK);
    }

    // 请求数据
    private void requestDetail(){
        TaskDetailDTO dto = new TaskDetailDTO();
        // User id and company id come from shared storage as strings and are parsed to long; an
        // empty value leaves the field unset, and the company id is sent as the team id.
        if(!TextUtils.isEmpty(SharedUtils.getUserId())){
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if(!TextUtils.isEmpty(SharedUtils.getCompanyId())){
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setTaskId(taskId);
        mPresenter.requestDetail(dto);
    }

    /**
     * Created during construction on the main thread, so the delayed fillData call runs on the UI
     * thread.
     */
    private Handler handler = new Handler();
    @Override
    public void requestDetailSuccess(CommonTaskDetailVO result) {
        // A null response is ignored, leaving the screen and the previously stored result
        // unchanged.
        if(result == null) return;
        this.result = result;
        // 先将底部按钮全部隐藏，然后根据任务的状态更改topbar和显示底部按钮
        hideBottomButton();

        getTopbarView().title(result.getTaskTitle());
        CRMUtils.setText(mTvTaskType,"普通任务");
        CRMUtils.setText(mTvTaskStatus,result.getViewTaskStatus());
        CRMUtils.setText(mTvUrgencyLevel,result.getViewTaskEmergencyDegree());
        // With an empty status, neither setProgress nor the switch runs, so every bottom button
        // stays hidden after hideBottomButton.
        if(!TextUtils.isEmpty(result.getViewTaskStatus())){
            // 根据任务状态，设置进度条
            if(TextUtils.equals(result.getViewTaskStatus(),"已超时")){
                // Only the overdue status uses the red bar; for example, status 已超时 with plan "30"
                // shows the red bar at 30 and the text 30%.
                setProgress(false, result.getTaskPlan());
            }else{
                setProgress(true, result.getTaskPlan());
            }

            switch (result.getViewTaskStatus()){
                // Not started: cancel, edit and delete are shown, and the top bar gets icon 0.
                case "未开始":{
                    getTopbarView().rightIcon(0);
                    mLlCancelTask.setVisibility(View.VISIBLE);
                    mLlEditTask.setVisibility(View.VISIBLE);
                    mLlDeleteTask.setVisibility(View.VISIBLE);
                    break;
                }
                case "进行中":
                // In progress and overdue share one branch: the top-bar icon opens the edit screen
                // with the same extras as the edit button, and the more button reaches the other
                // actions through DoMoreDialog.
                case "已超时":{
                    getTopbarView().rightIcon(R.drawable.ic_bianjikehu).rightIcon(v ->{
                        Intent intent = new Intent();
                        intent.putExtra("task_jump_source", 3);
                        intent.putExtra("task_detail_bean", result);
                        startActivity(intent, CreateCommonTaskActivity.class);
                    });
                    mLlUnComplete.setVisibility(View.VISIBLE);
                    mLlDealTask.setVisibility(View.VISIBLE);
                    mLlCancelTask.setVisibility(View.VISIBLE);
                    mLlMore.setVisibility(View.VISIBLE);
                    break;
                }
                case "未完成":
                case "已取消":
                // Finished states (not completed, cancelled, completed) show only the delete
                // button.
                case "已完成":{
                    getTopbarView().rightIcon(0);
                    mLlDeleteTask.setVisibility(View.VISIBLE);
                    break;
                }
                // Any other status string leaves every bottom button hidden.
                default:break;
            }
        }

        // 直接将数据给 fragment
        if(mDetailFragment.hasFocus){
            // If hasFocus is false, fillData runs once after 500 ms on handler with the result
            // captured by this call; no second check is made.
            mDetailFragment.fillData(result);
        }else{
            // fragment 尚未就绪时，延迟 500ms 再填充数据
            handler.postDelayed(() -> mDetailFragment.fillData(result), 500);
        }
    }

    @Override
    protected void initListener() {
        // 设置按钮组监听
        mLlUnComplete.setOnClickListener(this);
        mLlDealTask.setOnClickListener(this);
        mLlCancelTask.setOnClickListener(this);
        mLlEditTask.setOnClickListener(this);
        mLlDeleteTask.setOnClickListener(this);
        mLlMore.setOnClickListener(this);
        // 设置页卡的监听
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab listener and the page listener pass the same index to each other, so
                // tabs and pages stay in step whichever one the user moves.
                mViewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        // viewpager 滑动使得页卡对应滑动
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                mTabLayout.setCurrentTab(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 底部按钮功能跳转
     */
    @Override
    public void onClick(View v) {
        // Every action carries taskId; DealTaskActivity learns which action through task_type: 1
        // for the deal button, 2 for not completed, 3 for cancel.
        Intent intent = new Intent();
        intent.putExtra("task_id", taskId);

        if(v.getId() == mLlUnComplete.getId()){
            // 未完成
            intent.putExtra("task_type", 2);
            startActivity(intent, DealTaskActivity.class);

        }else if(v.getId() == mLlDealTask.getId()){
            // 完成任务
            intent.putExtra("task_type", 1);
            // task_progress is sent only when taskPlan is non-empty, e.g. "60" becomes 60;
            // otherwise DealTaskActivity gets no progress extra.
            if(!TextUtils.isEmpty(result.getTaskPlan())){
                intent.putExtra("task_progress", Integer.parseInt(result.getTaskPlan()));
            }
            startActivity(intent, DealTaskActivity.class);

        }else if(v.getId() == mLlCancelTask.getId()){
            // 取消任务
            intent.putExtra("task_type", 3);
            startActivity(intent, DealTaskActivity.class);

        }else if(v.getId() == mLlEditTask.getId()){
            // 编辑任务
            intent.putExtra("task_jump_source", 3);
            intent.putExtra("task_detail_bean", result);
            startActivity(intent, CreateCommonTaskActivity.class);

        }else if(v.getId() == mLlDeleteTask.getId()){
            // 删除任务二次弹框，网络请求
            deleteTask();

        }else if(v.getId() == mLlMore.getId()){
            // 点击更多推进任务，弹框显示底部按钮
            new DoMoreDialog(this, true, this).show();
        }
    }

    @Override
    public void onDialogClick(View v) {
        // Mirrors onClick for the buttons inside DoMoreDialog, matched by the dialog's layout ids;
        // the dialog's close icon matches no branch, so tapping it only closes the dialog.
        Intent intent = new Intent();
        intent.putExtra("task_id", taskId);
        if(v.getId() == R.id.ll_deal_task){
            // 完成任务
            intent.putExtra("task_type", 1);
            if(!TextUtils.isEmpty(result.getTaskPlan())){
                intent.putExtra("task_progress", Integer.parseInt(result.getTaskPlan()));
            }
            startActivity(intent, DealTaskActivity.class);
        }else if(v.getId() == R.id.ll_un_complete){
            // 未完成
            intent.putExtra("task_type", 2);
            startActivity(intent, DealTaskActivity.class);
        }else if(v.getId() == R.id.ll_cancel_task){
            // 取消任务
            intent.putExtra("task_type", 3);
            startActivity(intent, DealTaskActivity.class);
        }else if(v.getId() == R.id.ll_edit_task){
            // 编辑任务
            intent.putExtra("task_jump_source", 3);
            intent.putExtra("task_detail_bean", result);
            startActivity(intent, CreateCommonTaskActivity.class);
        }else if(v.getId() == R.id.ll_delete_task){
            // 删除任务二次弹框，网络请求
            deleteTask();
        }
    }

    //删除任务二次弹框，网络请求
    private void deleteTask() {
        // The presenter's delete call runs only after the user confirms the warning dialog.
        DialogUtils.showWarningDialog(this, "确定要删除该条记录吗?", "确定", "取消",
                () -> mPresenter.deleteTask(taskId));
    }

    @Override
    public void deleteTaskSuccess() {
        ToastNewUtils.show("删除成功");
        // The task no longer exists, so the user is sent on to TaskActivity.
        startActivity(TaskActivity.class);
    }

    // 隐藏所有底部按钮
    private void hideBottomButton() {
        // Runs before each status is rendered, so buttons from an earlier status, for example
        // before an onNewIntent reload, do not stay visible.
        mLlUnComplete.setVisibility(View.GONE);
        mLlDealTask.setVisibility(View.GONE);
        mLlEditTask.setVisibility(View.GONE);
        mLlCancelTask.setVisibility(View.GONE);
        mLlDeleteTask.setVisibility(View.GONE);
        mLlMore.setVisibility(View.GONE);
    }

    // 设置任务进度条
    private void setProgress(boolean isHasTime, String taskPlan) {
        // Both bars are disabled so they only display progress and cannot be dragged, and both are
        // hidden first so that only the chosen one shows.
        mProgressBarRed.setEnabled(false);
        mProgressBarBlue.setEnabled(false);
        mProgressBarRed.setVisibility(View.GONE);
        mProgressBarBlue.setVisibility(View.GONE);

        // An empty taskPlan counts as 0; otherwise it must be a decimal integer string, e.g. "75"
        // gives 75 on the bar and 75% in the text.
        int progress = 0;
        if(!TextUtils.isEmpty(taskPlan)){
            progress = Integer.parseInt(taskPlan);
        }

        if(isHasTime){
            // 如果任务未超时，显示蓝色进度条
            mProgressBarBlue.setVisibility(View.VISIBLE);
            mProgressBarBlue.setProgress(progress);
            mTvProgress.setText(progress+"%");
        }else{
            // 已超时，显示红色进度条。此处是个特殊处理。
            mProgressBarRed.setVisibility(View.VISIBLE);
            mProgressBarRed.setProgress(progress);
            mTvProgress.setText(progress+"%");
        }
    }

}
