/*
 * Shows one task's full detail and lets the current user reply, complete it, edit it or close it.
 * initView binds the views, then initData reads the intent extras, builds the two-tab pager and
 * every adapter, and asks the presenter for the task named by task_id. requestDetailSuccess later
 * stores the result in resultBean and fills each section, including the people grids and the
 * completed and uncompleted pages. It then compares the stored user id against the creator,
 * principals, executors and completed operators to decide which bottom controls appear. Taps are
 * sent through onItemClick, onItemChildClick and onClick to other screens or to a reply dialog,
 * whose success re-requests the detail so the page re-renders.
 */
package com.brarerix.oa.task.task_detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.task.ReplyDTO;
import com.brarerix.oa.model.result.task.TaskDetailVO;
import com.brarerix.oa.task.CompleteDetailActivity;
import com.brarerix.oa.task.TakerDetailActivity;
import com.brarerix.oa.task.close_task.CloseTaskActivity;
import com.brarerix.oa.task.create_task.CreateTaskActivity;
import com.brarerix.oa.task.create_task.TakerAdapterBean;
import com.brarerix.oa.task.repeat_task.RepeatTaskActivity;
import com.brarerix.oa.task.task_manage.TaskManageActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * One instance listens for item clicks from every adapter, for child clicks in the reply list, for
 * plain view clicks and for the edit/close dialog's callbacks. The handlers tell sources apart by
 * adapter identity or view id rather than using separate listener objects.
 */
public class TaskDetailActivity extends BaseMVPActivity<TaskDetailContract.View, TaskDetailPresenter> implements TaskDetailContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, EditOrCloseDialog.OnClickListener {

    private RelativeLayout mRlLeft;
    private ImageView mImgMore;
    /**
     * Standalone reply bar shown when the user may only reply. The mLlButton row with mTvReply,
     * mTvComplete and mTvAllComplete is used instead when the user may also complete the task.
     */
    private RelativeLayout mLlReply;
    private TextView mTvTaskStatus;
    private TextView mTvTaskName;
    private TextView mTvTaskTarget;
    private TextView mTvUrgencyLevel;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private ConstraintLayout mClImage;
    private RecyclerView mRvImage;
    private ConstraintLayout mClAttachment;
    private RecyclerView mRvAttachment;
    private RecyclerView mRvTaker;
    private RecyclerView mRvExecutor;
    private RecyclerView mRvRecipient;
    private TextView mTvRemark;
    private RecyclerView mRvDetail;
    private LinearLayout mLlDetail;
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mTvReply;
    private TextView mTvComplete;
    private TextView mTvAllComplete;
    private LinearLayout mLlButton;
    private LinearLayout mLlTarget;
    private LinearLayout mLlStartTime;
    private LinearLayout mLlEndTime;
    private LinearLayout mLlExecutor;
    private LinearLayout mLlRecipient;
    private LinearLayout mLlRemark;
    private ConstraintLayout mClReply;
    private RecyclerView mRvReply;

    /**
     * Latest detail from the presenter. It is null until the first requestDetailSuccess, and
     * onItemClick, jump2Complete, onItemChildClick and onClick all read it.
     */
    private TaskDetailVO resultBean;
    private ImageAdapter mImageAdapter;
    private AttachmentAdapter mAttachmentAdapter;
    /**
     * Holds the principals grid (the "负责人" section). The next two adapters hold executors and copy
     * recipients; all three show at most five cells per row of the 5-column grids.
     */
    private TakerDetailAdapter takerAdapter;
    private TakerDetailAdapter executorAdapter;
    private TakerDetailAdapter recipientAdapter;
    /**
     * imageCompleteAdapter and imageUnCompleteAdapter feed the two pager pages, completed and
     * uncompleted operators, each capped at six cells to fit the 6-column grids.
     */
    private TakerDetailAdapter imageCompleteAdapter;
    private TakerDetailAdapter imageUnCompleteAdapter;
    private DetailAdapter detailAdapter;
    private ReplyAdapter replyAdapter;

    /**
     * Index 0 is the completed tab and index 1 the uncompleted tab. requestDetailSuccess retitles
     * them by index, so this order must match the order of the pager pages built in initAdapter.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    private RecyclerView mRvHeadComplete;
    private RecyclerView mRvHeadUnComplete;

    /**
     * Kept as the raw intent string. reply parses it with Long.parseLong, so it must be a numeric
     * id.
     */
    private String taskId;
    /**
     * When true, leaving this screen opens TaskManageActivity instead of simply finishing, both
     * for the top-left button and the hardware back key.
     */
    private boolean isFromTaskManage;
    /**
     * Defaults to 1 when the extra is absent. closeTask forwards it unchanged, while onEditTask
     * maps it to a different code.
     */
    private int mSourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_task_activity_detail;
    }

    @Override
    protected void initView() {
        // All view fields must be bound here before initData runs, because initTabLayout and
        // initAdapter dereference mTabLayout, mViewPager and the RecyclerViews.
        mRlLeft = findViewById(R.id.rl_left);
        mImgMore = findViewById(R.id.img_more);
        mTvReply = findViewById(R.id.tv_reply);
        mTvComplete = findViewById(R.id.tv_complete);
        mTvAllComplete = findViewById(R.id.tv_all_complete);
        mLlButton = findViewById(R.id.ll_button);
        mLlReply = findViewById(R.id.ll_reply);
        mTvTaskStatus = findViewById(R.id.tv_task_status);
        mTvTaskName = findViewById(R.id.tv_task_name);
        mTvTaskTarget = findViewById(R.id.tv_task_target);
        mLlTarget = findViewById(R.id.ll_target);
        mTvUrgencyLevel = findViewById(R.id.tv_urgency_level);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mLlStartTime = findViewById(R.id.ll_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mLlEndTime = findViewById(R.id.ll_end_time);
        mClImage = findViewById(R.id.cl_image);
        mRvImage = findViewById(R.id.rv_image);
        mClAttachment = findViewById(R.id.cl_attachment);
        mRvAttachment = findViewById(R.id.rv_attachment);
        mRvTaker = findViewById(R.id.rv_taker);
        mRvExecutor = findViewById(R.id.rv_executor);
        mLlExecutor = findViewById(R.id.ll_executor);
        mRvRecipient = findViewById(R.id.rv_recipient);
        mLlRecipient = findViewById(R.id.ll_recipient);
        mTvRemark = findViewById(R.id.tv_remark);
        mLlRemark = findViewById(R.id.ll_remark);
        mRvDetail = findViewById(R.id.rv_detail);
        mLlDetail = findViewById(R.id.ll_detail);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mClReply = findViewById(R.id.cl_reply);
        mRvReply = findViewById(R.id.rv_reply);
        // The base top bar is hidden because this layout supplies its own back control (mRlLeft)
        // and more-options control (mImgMore).
        getTopbarView().hideTopBar();
    }

    @Override
    protected void initData() {
        // Reads the three extras before anything else so that taskId is set when requestDetail is
        // called below.
        mSourceCode = getIntent().getIntExtra("source_code", 1);
        taskId = getIntent().getStringExtra("task_id");
        isFromTaskManage = getIntent().getBooleanExtra("from_task_manage_list", false);
        // Tabs and adapters must exist before the request, because requestDetailSuccess writes
        // titles into mTabEntities and pushes data into every adapter.
        initTabLayout();
        initAdapter();
        // The presenter reports the result back through requestDetailSuccess. The same call is
        // repeated after each successful reply.
        mPresenter.requestDetail(taskId);
    }
    /**
     * Builds the two fixed tabs. Selecting a tab moves the pager here, and the pager listener
     * added in initAdapter moves the tab back on swipe, keeping the two in step.
     */
    private void initTabLayout(){
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("已完成", 0, 0));
        mTabEntities.add(new TabEntity("未完成", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        //初始位置为0
        mTabLayout.setCurrentTab(0);
        // 设置点击监听事件

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position doubles as the page index, which relies on the tab order
                // matching the page order.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    /**
     * Grid column counts match the cell caps in refreshAdapter: images use 4 columns, the three
     * people sections use 5, and the completed/uncompleted pages use 6.
     */
    private void initAdapter() {
        mImageAdapter = new ImageAdapter();
        mImageAdapter.setOnItemClickListener(this);
        mRvImage.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerUtils.AddVDecoration(this, mRvImage, R.drawable.shape_space_white_height8);
        mRvImage.setAdapter(mImageAdapter);

        mAttachmentAdapter = new AttachmentAdapter();
        mAttachmentAdapter.setOnItemClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.AddVDecoration(this, mRvAttachment, R.drawable.shape_recycler_space_h16);
        mRvAttachment.setAdapter(mAttachmentAdapter);

        takerAdapter = new TakerDetailAdapter();
        takerAdapter.setOnItemClickListener(this);
        mRvTaker.setLayoutManager(new GridLayoutManager(this, 5));
        mRvTaker.setAdapter(takerAdapter);

        executorAdapter = new TakerDetailAdapter();
        executorAdapter.setOnItemClickListener(this);
        mRvExecutor.setLayoutManager(new GridLayoutManager(this, 5));
        mRvExecutor.setAdapter(executorAdapter);

        recipientAdapter = new TakerDetailAdapter();
        recipientAdapter.setOnItemClickListener(this);
        mRvRecipient.setLayoutManager(new GridLayoutManager(this, 5));
        mRvRecipient.setAdapter(recipientAdapter);

        detailAdapter = new DetailAdapter();
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvDetail.setAdapter(detailAdapter);

        // Both pages come from the same layout with no parent. Each carries its own RecyclerView
        // under R.id.recyclerView, looked up below. view1 becomes page 0 (completed) and view2
        // page 1 (uncompleted), matching the tab indices.
        View view1 = LayoutInflater.from(this).inflate(R.layout.oa_task_item_recyclerview,null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.oa_task_item_recyclerview,null);
        List<View> viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        HeadPagerAdapter headPagerAdapter = new HeadPagerAdapter(viewList);
        mViewPager.setAdapter(headPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator on the page the user swiped to.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mRvHeadComplete = view1.findViewById(R.id.recyclerView);
        mRvHeadUnComplete = view2.findViewById(R.id.recyclerView);
        imageCompleteAdapter = new TakerDetailAdapter();
        // Gives each page a placeholder view when its list is empty. refreshAdapter sets an empty
        // list for cases 4 and 5 rather than returning early, so stale people are cleared and this
        // placeholder appears.
        imageCompleteAdapter.setEmptyView(OAUtils.getEmptyView(this, mRvHeadComplete, "暂无数据"));
        imageCompleteAdapter.setOnItemClickListener(this);
        mRvHeadComplete.setLayoutManager(new GridLayoutManager(this, 6));
        mRvHeadComplete.setAdapter(imageCompleteAdapter);

        imageUnCompleteAdapter = new TakerDetailAdapter();
        imageUnCompleteAdapter.setEmptyView(OAUtils.getEmptyView(this, mRvHeadUnComplete, "暂无数据"));
        imageUnCompleteAdapter.setOnItemClickListener(this);
        mRvHeadUnComplete.setLayoutManager(new GridLayoutManager(this, 6));
        mRvHeadUnComplete.setAdapter(imageUnCompleteAdapter);
        replyAdapter = new ReplyAdapter();
        // Only child-view clicks are handled for replies. They go to onItemChildClick, which
        // indexes resultBean.getMissionOperations() by the same position.
        replyAdapter.setOnItemChildClickListener(TaskDetailActivity.this);
        mRvReply.setLayoutManager(new LinearLayoutManager(this));
        mRvReply.setAdapter(replyAdapter);

    }

    @Override
    protected void initListener() {
        // All six controls share onClick, which dispatches on view id.
        mRlLeft.setOnClickListener(this);
        mImgMore.setOnClickListener(this);
        mLlReply.setOnClickListener(this);
        mTvReply.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mTvAllComplete.setOnClickListener(this);
    }

    @Override
    public void requestDetailSuccess(TaskDetailVO resultBean) {
        boolean isRecipient;
        boolean isExecutor = false;
        boolean isCreator;
        boolean isComplete = false;
        this.resultBean = resultBean;

        // The user counts as creator when createBy equals the stored user id string. Only the
        // creator sees the more-options icon that opens the edit/close dialog.
        if (TextUtils.equals(resultBean.getCreateBy(), SharedUtils.getUserId())) {
            isCreator = true;
            mImgMore.setVisibility(View.VISIBLE);
        } else {
            isCreator = false;
            mImgMore.setVisibility(View.GONE);
        }
        mLlReply.setVisibility(View.GONE);
        mLlButton.setVisibility(View.GONE);
        mTvReply.setVisibility(View.GONE);
        mTvComplete.setVisibility(View.GONE);
        mTvAllComplete.setVisibility(View.GONE);

        // Status codes map to labels and colours: 0 in progress, 1 overdue, 2 completed, 3 waiting
        // to start, 4 closed. Any other code leaves the status text as it was.
        switch (resultBean.getMissionStatus()) {
            case 0://进行中
                mTvTaskStatus.setText("进行中");
                mTvTaskStatus.setTextColor(getResources().getColor(R.color.colorE98E46));
                break;
            case 1:
                mTvTaskStatus.setText("超期");
                mTvTaskStatus.setTextColor(Color.parseColor("#FF6565"));
                break;
            case 2:
                mTvTaskStatus.setText("已完成");
                mTvTaskStatus.setTextColor(getResources().getColor(R.color.color7CC384));
                break;
            case 3:
                mTvTaskStatus.setText("待开始");
                mTvTaskStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case 4:
                mTvTaskStatus.setText("已关闭");
                mTvTaskStatus.setTextColor(getResources().getColor(R.color.color606266));
                break;
        }

        mTvTaskName.setText(resultBean.getMissionName());

        if (TextUtils.isEmpty(resultBean.getMissionObjective())) {
            mLlTarget.setVisibility(View.GONE);
        } else {
            mLlTarget.setVisibility(View.VISIBLE);
            mTvTaskTarget.setText(resultBean.getMissionObjective());
        }
        // Only codes 1 and 2 get their own labels. Code 3 and every other value end up showing
        // "正常".
        switch (resultBean.getMissionExigence()) {
            case 1:
                mTvUrgencyLevel.setText("紧急");
                break;
            case 2:
                mTvUrgencyLevel.setText("非常紧急");
                break;
            case 3:
                mTvUrgencyLevel.setText("正常");
            default:
                mTvUrgencyLevel.setText("正常");
                break;
        }
        if (TextUtils.isEmpty(resultBean.getMissionStartTime())) {
            mLlStartTime.setVisibility(View.GONE);
        } else {
            mLlStartTime.setVisibility(View.VISIBLE);
            // Reformats a value in yyyy-MM-dd HH:mm:ss form to yyyy/MM/dd HH:mm, dropping the
            // seconds. The row stays hidden when the start time is empty; the end time below
            // follows the same rule.
            String time = DateSelectUtils.format2format(resultBean.getMissionStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            mTvStartTime.setText(time);
        }
        if (TextUtils.isEmpty(resultBean.getMissionEndTime())) {
            mLlEndTime.setVisibility(View.GONE);
        } else {
            mLlEndTime.setVisibility(View.VISIBLE);
            String time = DateSelectUtils.format2format(resultBean.getMissionEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            mTvEndTime.setText(time);
        }
        if (TextUtils.isEmpty(resultBean.getMissionRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(resultBean.getMissionRemark());
        }
        // The image and attachment blocks are shown only when their lists have at least one entry.
        // When a list is empty, the block is hidden and its adapter keeps whatever it held before.
        if (CollectionUtils.isNotEmpty(resultBean.getMissionImg())) {
            mClImage.setVisibility(View.VISIBLE);
            mImageAdapter.setNewData(resultBean.getMissionImg());
        } else {
            mClImage.setVisibility(View.GONE);
        }
        if (CollectionUtils.isNotEmpty(resultBean.getMissionFile())) {
            mClAttachment.setVisibility(View.VISIBLE);
            mAttachmentAdapter.setNewData(resultBean.getMissionFile());
        } else {
            mClAttachment.setVisibility(View.GONE);
        }
        // Fills the principal, executor and copy-recipient grids from resultBean, which was
        // assigned at the top of this method, so refreshAdapter does not take its null branch.
        refreshAdapter(1);//负责人
        refreshAdapter(2);//执行人
        refreshAdapter(3);//抄送人
        String tabStr;
        // The tab title carries the count: three completed operators give "已完成 (3)". An empty list
        // restores the bare label.
        if (CollectionUtils.isNotEmpty(resultBean.getMissionOperationVos())) {
            tabStr = "已完成 (" + resultBean.getMissionOperationVos().size() + ")";
            ((TabEntity) mTabEntities.get(0)).setTitle(tabStr);
        } else {
            ((TabEntity) mTabEntities.get(0)).setTitle("已完成");
        }
        if (CollectionUtils.isNotEmpty(resultBean.getMissionOperationVoNos())) {
            tabStr = "未完成 (" + resultBean.getMissionOperationVoNos().size() + ")";
            ((TabEntity) mTabEntities.get(1)).setTitle(tabStr);
        } else {
            ((TabEntity) mTabEntities.get(1)).setTitle("未完成");
        }
        // The titles were changed inside the existing TabEntity objects, so the tab layout must be
        // told to redraw them.
        mTabLayout.notifyDataSetChanged();
        // Fills the two pager pages after the tab titles are set. The two calls do not depend on
        // each other.
        refreshAdapter(4);//已完成
        refreshAdapter(5);//未完成

        if (CollectionUtils.isEmpty(resultBean.getMissionRecords())) {
            mLlDetail.setVisibility(View.GONE);
        } else {
            mLlDetail.setVisibility(View.VISIBLE);
            detailAdapter.setNewData(resultBean.getMissionRecords());
        }
        // The reply list appears only when the task has operations. The adapter is told whether
        // the viewer is the creator before it gets the rows.
        if (CollectionUtils.isEmpty(resultBean.getMissionOperations())){
            mClReply.setVisibility(View.GONE);
        }else {
            mClReply.setVisibility(View.VISIBLE);
            replyAdapter.setCreateBy(isCreator);
            replyAdapter.setNewData(resultBean.getMissionOperations());
        }
        // isRecipient becomes true when the user's id matches any principal id. Each id is turned
        // into a string with + "" so it can be compared to the stored string user id, and the loop
        // stops at the first match.
        if (CollectionUtils.isEmpty(resultBean.getMissionPrincipals())) {
            isRecipient = false;
        } else {
            isRecipient = false;
            //负责人
            for (TaskDetailVO.MissionPrincipalsBean principalsBean : resultBean.getMissionPrincipals()) {
                if (TextUtils.equals(principalsBean.getMissionPrincipalId() + "", SharedUtils.getUserId())) {
                    isRecipient = true;
                    break;
                }
            }
        }
        // isExecutor is set the same way against the executor ids. The loop does not break, but
        // any match leaves it true.
        if (CollectionUtils.isEmpty(resultBean.getMissionExecutors())) {
            isExecutor = false;
        } else {
            for (TaskDetailVO.MissionExecutorsBean executorsBean : resultBean.getMissionExecutors()) {
                if (TextUtils.equals(executorsBean.getMissionExecutorId() + "", SharedUtils.getUserId())) {
                    isExecutor = true;
                }
            }
        }
        // isComplete is true when the user already appears among the completed operators.
        if (CollectionUtils.isEmpty(resultBean.getMissionOperationVos())) {
            isComplete = false;
        } else {
            for (TaskDetailVO.MissionHeadBean headBean : resultBean.getMissionOperationVos()) {
                if (TextUtils.equals(SharedUtils.getUserId(), headBean.getMissionOperatorId() + "")) {
                    isComplete = true;
                }
            }
        }
        if (CollectionUtils.isEmpty(resultBean.getMissionOperationVoNos())) {
            //全部完成
        } else {
            //部分完成
        }
        // For status 2 (completed) or 4 (closed), only the standalone reply bar is shown, whatever
        // the user's role.
        if (resultBean.getMissionStatus() == 2 || resultBean.getMissionStatus() == 4) {
            //已完成/已关闭 均不显示底部按钮
            mLlReply.setVisibility(View.VISIBLE);
        } else {
            // Open tasks choose controls by role, checked in this order. An outsider gets only the
            // reply bar. The creator gets reply and all-complete when not a participant or already
            // done, and otherwise reply, complete and all-complete. A principal gets the same two
            // sets depending on isComplete. An executor who is done gets the reply bar; otherwise
            // they get reply and complete.
            if (!isCreator && !isExecutor && !isRecipient) {
                //既不是创建人 也不是负责人 也不在执行人
                mLlReply.setVisibility(View.VISIBLE);
            } else if (isCreator) {
                //创建人
                if ((!isRecipient && !isExecutor) || isComplete) {
                    mLlButton.setVisibility(View.VISIBLE);
                    mTvReply.setVisibility(View.VISIBLE);
                    mTvAllComplete.setVisibility(View.VISIBLE);
                    // Width 0 with a weight makes the button take a share of the row's spare
                    // width. All-complete gets weight 1 when it sits beside reply alone, and 1.7
                    // below when complete is also shown, widening it relative to buttons whose
                    // weights come from the layout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                    mTvAllComplete.setLayoutParams(layoutParams);
                } else {
                    mLlButton.setVisibility(View.VISIBLE);
                    mTvReply.setVisibility(View.VISIBLE);
                    mTvComplete.setVisibility(View.VISIBLE);
                    mTvAllComplete.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.7f);
                    mTvAllComplete.setLayoutParams(layoutParams);
                }
            } else if (isRecipient) {
                //负责人
                if (isComplete) {
                    mLlButton.setVisibility(View.VISIBLE);
                    mTvReply.setVisibility(View.VISIBLE);
                    mTvAllComplete.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                    mTvAllComplete.setLayoutParams(layoutParams);
                } else {
                    mLlButton.setVisibility(View.VISIBLE);
                    mTvReply.setVisibility(View.VISIBLE);
                    mTvComplete.setVisibility(View.VISIBLE);
                    mTvAllComplete.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.7f);
                    mTvAllComplete.setLayoutParams(layoutParams);
                }
            } else if (isComplete) {
                mLlReply.setVisibility(View.VISIBLE);
            } else {
                mLlButton.setVisibility(View.VISIBLE);
                mTvReply.setVisibility(View.VISIBLE);
                mTvComplete.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                // In the executor-only case, complete is the wide button, with weight 1, and
                // all-complete stays hidden.
                mTvComplete.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 1负责人 2执行人 3抄送人 4已完成 5未完成
     *
     * @param position
     */
    private void refreshAdapter(int position) {
        // Before any detail has loaded, the executor and copy-recipient sections are hidden and
        // nothing is filled.
        if (resultBean == null) {
            mLlExecutor.setVisibility(View.GONE);//默认隐藏执行人
            mLlRecipient.setVisibility(View.GONE);//默认隐藏抄送人
            return;
        }
        // A fresh list on each call is handed to the chosen adapter, so earlier cells are replaced
        // rather than appended to.
        List<TakerAdapterBean> allBean = new ArrayList<>();
        switch (position) {
            case 1:
                // With no principals the method returns without touching takerAdapter, so its
                // previous cells remain. Unlike executors and copies, the principal section's
                // visibility is never toggled here.
                if (CollectionUtils.isEmpty(resultBean.getMissionPrincipals())) {
                    //什么都不加载
                    return;
                } else {
                    // Up to five people fill the 5-column row in full. With six or more, the first
                    // four are shown and a fifth "more" cell carries the total: eight principals
                    // give four people plus a more cell with size 8.
                    if (resultBean.getMissionPrincipals().size() <= 5) {
                        for (TaskDetailVO.MissionPrincipalsBean principlesBean : resultBean.getMissionPrincipals()) {
                            TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                            taskChooseUserBean.setUserId(principlesBean.getMissionPrincipalId());
                            taskChooseUserBean.setUserName(principlesBean.getMissionPrincipalName());
                            taskChooseUserBean.setIconUrl(principlesBean.getHeadUrl());
                            allBean.add(taskChooseUserBean);
                        }
                    } else {
                        // Indices 0 to 3 are always valid here because this branch runs only when
                        // the list has more than five entries.
                        for (int i = 0; i < 4; i++) {
                            TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                            taskChooseUserBean.setUserId(resultBean.getMissionPrincipals().get(i).getMissionPrincipalId());
                            taskChooseUserBean.setUserName(resultBean.getMissionPrincipals().get(i).getMissionPrincipalName());
                            taskChooseUserBean.setIconUrl(resultBean.getMissionPrincipals().get(i).getHeadUrl());
                            allBean.add(taskChooseUserBean);
                        }
                        TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                        // The more cell has no user id or name. onItemClick checks isMore before
                        // reading the user id, so a tap opens the full list instead.
                        taskChooseUserBean.setMore(true);
                        taskChooseUserBean.setSize(resultBean.getMissionPrincipals().size());
                        allBean.add(taskChooseUserBean);
                    }
                    takerAdapter.setNewData(allBean);
                }
                break;
            case 2:
                // Executors follow the same five-cell rule as principals, and also show or hide
                // their section to match.
                if (CollectionUtils.isEmpty(resultBean.getMissionExecutors())) {
                    //什么都不加载
                    mLlExecutor.setVisibility(View.GONE);
                    return;
                } else {
                    mLlExecutor.setVisibility(View.VISIBLE);
                    if (resultBean.getMissionExecutors().size() <= 5) {
                        for (TaskDetailVO.MissionExecutorsBean executorsBean : resultBean.getMissionExecutors()) {
                            TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                            taskChooseUserBean.setUserId(executorsBean.getMissionExecutorId());
                            taskChooseUserBean.setUserName(executorsBean.getMissionExecutorName());
                            taskChooseUserBean.setIconUrl(executorsBean.getHeadUrl());
                            allBean.add(taskChooseUserBean);
                        }
                    } else {
                        for (int i = 0; i < 4; i++) {
                            TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                            taskChooseUserBean.setUserId(resultBean.getMissionExecutors().get(i).getMissionExecutorId());
                            taskChooseUserBean.setUserName(resultBean.getMissionExecutors().get(i).getMissionExecutorName());
                            taskChooseUserBean.setIconUrl(resultBean.getMissionExecutors().get(i).getHeadUrl());
                            allBean.add(taskChooseUserBean);
                        }
                        TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                        taskChooseUserBean.setMore(true);
                        taskChooseUserBean.setSize(resultBean.getMissionExecutors().size());
                        allBean.add(taskChooseUserBean);
                    }
                    executorAdapter.setNewData(allBean);
                }
                break;
            case 3:
                // Copy recipients follow the same five-cell rule and toggle mLlRecipient.
                if (CollectionUtils.isEmpty(resultBean.getMissionCopies())) {
                    //什么都不加载
                    mLlRecipient.setVisibility(View.GONE);
                    return;
                } else {
                    mLlRecipient.setVisibility(View.VISIBLE);
                    if (resultBean.getMissionCopies().size() <= 5) {
                        for (TaskDetailVO.MissionCopiesBean copiesBean : resultBean.getMissionCopies()) {
                            TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                            taskChooseUserBean.setUserId(copiesBean.getMissionCopyId());
                            taskChooseUserBean.setUserName(copiesBean.getMissionCopyName());
                            taskChooseUserBean.setIconUrl(copiesBean.getHeadUrl());
                            allBean.add(taskChooseUserBean);
                        }
                    } else {
                        for (int i = 0; i < 4; i++) {
                            TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                            taskChooseUserBean.setUserId(resultBean.getMissionCopies().get(i).getMissionCopyId());
                            taskChooseUserBean.setUserName(resultBean.getMissionCopies().get(i).getMissionCopyName());
                            taskChooseUserBean.setIconUrl(resultBean.getMissionCopies().get(i).getHeadUrl());
                            allBean.add(taskChooseUserBean);
                        }
                        TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                        taskChooseUserBean.setMore(true);
                        taskChooseUserBean.setSize(resultBean.getMissionCopies().size());
                        allBean.add(taskChooseUserBean);
                    }
                    recipientAdapter.setNewData(allBean);
                }
                break;
            case 4:
                // An empty completed list still sets an empty list so stale cells are cleared and
                // the empty view shows. Otherwise the cap is six: ten operators give five people
                // plus a more cell with size 10, six cells in the 6-column grid.
                if (CollectionUtils.isEmpty(resultBean.getMissionOperationVos())) {
                    imageCompleteAdapter.setNewData(allBean);
                    return;
                } else {
                    if (resultBean.getMissionOperationVos().size() <= 6) {
                        for (TaskDetailVO.MissionHeadBean headBean : resultBean.getMissionOperationVos()) {
                            TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                            taskChooseUserBean.setUserId(headBean.getMissionOperatorId());
                            taskChooseUserBean.setUserName(headBean.getMissionOperatorName());
                            taskChooseUserBean.setIconUrl(headBean.getHeadUrl());
                            allBean.add(taskChooseUserBean);
                        }
                    } else {
                        for (int i = 0; i < 5; i++) {
                            TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                            taskChooseUserBean.setUserId(resultBean.getMissionOperationVos().get(i).getMissionOperatorId());
                            taskChooseUserBean.setUserName(resultBean.getMissionOperationVos().get(i).getMissionOperatorName());
                            taskChooseUserBean.setIconUrl(resultBean.getMissionOperationVos().get(i).getHeadUrl());
                            allBean.add(taskChooseUserBean);
                        }
                        TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                        taskChooseUserBean.setMore(true);
                        taskChooseUserBean.setSize(resultBean.getMissionOperationVos().size());
                        allBean.add(taskChooseUserBean);
                    }
                    imageCompleteAdapter.setNewData(allBean);
                }
                break;
            case 5:
                // The uncompleted page uses the same six-cell rule and empty handling as the
                // completed page.
                if (CollectionUtils.isEmpty(resultBean.getMissionOperationVoNos())) {
                    imageUnCompleteAdapter.setNewData(allBean);
                    return;
                } else {
                    if (resultBean.getMissionOperationVoNos().size() <= 6) {
                        for (TaskDetailVO.MissionHeadBean headBean : resultBean.getMissionOperationVoNos()) {
                            TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                            taskChooseUserBean.setUserId(headBean.getMissionOperatorId());
                            taskChooseUserBean.setUserName(headBean.getMissionOperatorName());
                            taskChooseUserBean.setIconUrl(headBean.getHeadUrl());
                            allBean.add(taskChooseUserBean);
                        }
                    } else {
                        for (int i = 0; i < 5; i++) {
                            TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                            taskChooseUserBean.setUserId(resultBean.getMissionOperationVoNos().get(i).getMissionOperatorId());
                            taskChooseUserBean.setUserName(resultBean.getMissionOperationVoNos().get(i).getMissionOperatorName());
                            taskChooseUserBean.setIconUrl(resultBean.getMissionOperationVoNos().get(i).getHeadUrl());
                            allBean.add(taskChooseUserBean);
                        }
                        TakerAdapterBean taskChooseUserBean = new TakerAdapterBean();
                        taskChooseUserBean.setMore(true);
                        taskChooseUserBean.setSize(resultBean.getMissionOperationVoNos().size());
                        allBean.add(taskChooseUserBean);
                    }
                    imageUnCompleteAdapter.setNewData(allBean);
                }
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on which adapter fired. Each branch reads that adapter's data at the tapped
        // position.
        if (adapter == mImageAdapter) {
            ArrayList<String> imgList = new ArrayList<>();
            int startIndex = 0;
            List<ImageResultModel> imgData = mImageAdapter.getData();
            // Example: paths [a, "", c] with position 2 give imgList [a, c] and startIndex 1,
            // opening c. With [a, ""] and position 1, startIndex is 1 but the list holds one
            // image, so Math.min clamps it to 0.
            for (int i = 0; i < imgData.size(); i++) {
                String imgUrl = imgData.get(i).getAbsolutePath();
                if (TextUtils.isEmpty(imgUrl)) {
                    continue;
                }
                if (i < position) {
                    startIndex++;
                }
                imgList.add(imgUrl);
            }
            if (CollectionUtils.isNotEmpty(imgList)) {
                // The starting index counts only the images with paths before position, because
                // image entries with empty paths were left out of imgList.
                BaseUtils.jump2PhotoActivity(this, imgList, Math.min(startIndex, imgList.size() - 1));
            } else {
                // Shown only when no image entry has a non-empty path.
                ToastUtils.show("查看大图失败");
            }

        } else if (adapter == mAttachmentAdapter) {
            // Opens the attachment preview with its path, original file name and size.
            AttachmentFileModel model = mAttachmentAdapter.getData().get(position);
            BaseUtils.jump2DocumentPreview(model.getAbsolutePath(), model.getOriginalFileName(), model.getFileSize());
        } else if (adapter == takerAdapter) {
            //负责人
            if (takerAdapter.getData().get(position).isMore()) {
                // The more cell opens the full list. The whole principal list is serialized to
                // JSON, and the extra key ("taker_detail" here, "executor_detail" and
                // "copy_detail" below) tells TakerDetailActivity which role it received.
                Intent intent = new Intent(this, TakerDetailActivity.class);
                intent.putExtra("taker_detail", new Gson().toJson(resultBean.getMissionPrincipals()));
                startActivity(intent);
            } else {
                // A regular cell opens that user's profile, with the id converted to a string.
                BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(takerAdapter.getData().get(position).getUserId()));
            }
        } else if (adapter == executorAdapter) {
            //执行人
            if (executorAdapter.getData().get(position).isMore()) {
                Intent intent = new Intent(this, TakerDetailActivity.class);
                intent.putExtra("executor_detail", new Gson().toJson(resultBean.getMissionExecutors()));
                startActivity(intent);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(executorAdapter.getData().get(position).getUserId()));
            }
        } else if (adapter == recipientAdapter) {
            //抄送人
            if (recipientAdapter.getData().get(position).isMore()) {
                Intent intent = new Intent(this, TakerDetailActivity.class);
                intent.putExtra("copy_detail", new Gson().toJson(resultBean.getMissionCopies()));
                startActivity(intent);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(recipientAdapter.getData().get(position).getUserId()));
            }
        } else if (adapter == imageCompleteAdapter) {
            //进入已完成界面
            if (imageCompleteAdapter.getData().get(position).isMore()) {
                // The more cell on the completed page opens the full completion screen focused on
                // completed people. The uncompleted page passes false below.
                jump2Complete(true);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(imageCompleteAdapter.getData().get(position).getUserId()));
            }
        } else if (adapter == imageUnCompleteAdapter) {
            //进入未完成界面
            if (imageUnCompleteAdapter.getData().get(position).isMore()) {
                jump2Complete(false);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(imageUnCompleteAdapter.getData().get(position).getUserId()));
            }

        }
    }

    /**
     * 跳转到已完成内容
     * true 已完成界面
     *
     * @param isRecipient
     */
    private void jump2Complete(boolean isRecipient) {
        // Both lists are always sent, each as "[]" when empty, so the receiving screen gets a JSON
        // array in both extras. The flag, named isRecipient here, carries which side was tapped:
        // per the method's doc, true means the completed view.
        Intent intent = new Intent(this, CompleteDetailActivity.class);
        if (CollectionUtils.isEmpty(resultBean.getMissionOperationVos())) {
            intent.putExtra("complete_person", "[]");
        } else {
            intent.putExtra("complete_person", new Gson().toJson(resultBean.getMissionOperationVos()));
        }
        if (CollectionUtils.isEmpty(resultBean.getMissionOperationVoNos())) {
            intent.putExtra("un_complete_person", "[]");
        } else {
            intent.putExtra("un_complete_person", new Gson().toJson(resultBean.getMissionOperationVoNos()));
        }
        intent.putExtra("is_recipient", isRecipient);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Opens RepeatTaskActivity for the tapped reply row, passing this task's id plus that
        // operation's operator id and name as strings. It relies on replyAdapter holding exactly
        // resultBean.getMissionOperations() in the same order.
        Intent intent = new Intent(this,RepeatTaskActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("repeat_task_id", resultBean.getMissionOperations().get(position).getMissionOperatorId()+"");
        intent.putExtra("name", resultBean.getMissionOperations().get(position).getMissionOperatorName()+"");
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Back leads to the task manager screen when this page was opened from it, and otherwise
        // finishes, the same as onKeyDown.
        if (view.getId() == mRlLeft.getId()) {
            if (isFromTaskManage) {
                startActivity(TaskManageActivity.class);
            } else {
                finish();
            }
        } else if (view.getId() == mImgMore.getId()) {
            // The dialog is told whether the task is completed or closed (status 2 or 4). It
            // reports back through onEditTask or closeTask, since this activity is passed as its
            // listener.
            EditOrCloseDialog dialog = new EditOrCloseDialog(this, resultBean.getMissionStatus() == 2 || resultBean.getMissionStatus() == 4, this);
            dialog.setWidth(0.91f);
            dialog.show();
        } else if (view.getId() == mLlReply.getId() || view.getId() == mTvReply.getId()) {
            // Reply type 1 comes from either the reply bar or the reply button, 2 from complete
            // and 3 from all-complete. The value picks the ReplyDialog mode and shapes the DTO.
            reply(1);
        } else if (view.getId() == mTvComplete.getId()) {
            reply(2);
        } else if (view.getId() == mTvAllComplete.getId()) {
            reply(3);
        }
    }

    @Override
    public void onEditTask() {
        // Remaps the source code for the edit screen: 2 becomes 4, and any other value, including
        // the default 1, becomes 2. The task id goes along so the task can be loaded for editing.
        Intent intent = new Intent();
        if (mSourceCode == 2) {
            intent.putExtra("source_code", 4);
        } else {
            intent.putExtra("source_code", 2);
        }
        intent.putExtra("task_id", taskId);
        startActivity(intent, CreateTaskActivity.class);
    }

    @Override
    public void closeTask() {
        // Closing forwards the source code unchanged, together with the task id.
        Intent intent = new Intent();
        intent.putExtra("task_id", taskId);
        intent.putExtra("source_code", mSourceCode);
        startActivity(intent, CloseTaskActivity.class);
    }

    /**
     * type 1回复 2完成 3全部完成
     *
     * @param type
     */
    private void reply(int type) {
        // Both ids are parsed with Long.parseLong, so taskId and the stored user id must be
        // numeric strings; otherwise a NumberFormatException is thrown before the dialog opens.
        ReplyDTO dto = new ReplyDTO();
        dto.setMissionId(Long.parseLong(taskId));
        dto.setUpdateId(Long.parseLong(SharedUtils.getUserId()));
        dto.setMissionOperatorId(Long.parseLong(SharedUtils.getUserId()));
        // For all-complete the operator id is cleared, so the request names no single operator,
        // while the update id still records who acted.
        if (type == 3) {
            dto.setMissionOperatorId(null);
        }
        ReplyDialog dialog = new ReplyDialog(this, type);
        // The DTO travels with the listener. After a successful submit the page shows a toast and
        // reloads the detail, which re-runs requestDetailSuccess and recomputes the visible
        // controls.
        dialog.setCommitSuccessListener(dto, new ReplyDialog.OnCommentListener() {
            @Override
            public void onCommentSuccess() {
                ToastUtils.show("提交成功");
                mPresenter.requestDetail(taskId);
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the top-left button: from the task manager it reopens
        // that screen and consumes the event, and otherwise falls through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromTaskManage) {
            startActivity(TaskManageActivity.class);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "任务详情";
    }

    /**
     * Each cell loads one image through Fresco from the item's absolute path. Tap handling lives
     * in the activity's onItemClick.
     */
    private class ImageAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {
        public ImageAdapter() {
            super(R.layout.oa_approval_item_detail_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.draweeView), item.getAbsolutePath());
        }
    }

    /**
     * Lists attachments read-only.
     */
    public class AttachmentAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {
        public AttachmentAdapter() {
            super(R.layout.oa_detail_item_attachment_gray);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
            if (item == null) {
                return;
            }
            // The delete icon from the shared row layout is always hidden here, since this screen
            // only displays files.
            helper.setGone(R.id.img_delete, false);
            ImageView imgFileType = helper.getView(R.id.img_type);
            // A row with no path keeps its layout defaults for title, size and icon. The delete
            // icon has already been hidden above.
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                return;
            }
            helper.setText(R.id.tv_title, item.getOriginalFileName())
                    .setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
            // The file-type icon is chosen from the suffix of the original file name.
            SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), imgFileType);
        }
    }
}
