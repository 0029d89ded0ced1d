/*
 * Shows one task's details and lets the current user act on it; every server call goes through the
 * presenter, which answers through the View callbacks here. initData reads the task id and source
 * code from the intent, builds the tabs and adapters, then asks for four things: the detail, the
 * operation log, each person's completion state and the first page of replies. The detail callback
 * stores the task, compares the stored user id with the creator, responsible and executor lists,
 * and from those roles and the task status decides the bottom buttons, the overdue reminder and
 * the top-right menu. Completing, closing, hiding, deleting and replying send presenter calls, and
 * their success callbacks, RESULT_OK returns from child screens and an EventBus refresh event all
 * reload the affected sections.
 */
package com.brarerix.common.task.task_detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.bottom_dialog.DialogItemBean;
import com.brarerix.common.model.request.task.DeleteTaskDTO;
import com.brarerix.common.model.request.task.ReplyAddDTO;
import com.brarerix.common.model.request.task.ReplyListDTO;
import com.brarerix.common.model.request.task.TaskAddLogDTO;
import com.brarerix.common.model.request.task.TaskShowOperate;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.common.model.result.task.ReplyListVO;
import com.brarerix.common.model.result.task.TaskDetailTakerBean;
import com.brarerix.common.model.result.task.TaskDetailVO;
import com.brarerix.common.model.result.task.TaskStateListVO;
import com.brarerix.common.model.result.task.TaskUpdateLogListVO;
import com.brarerix.common.plan.point_detail.PointDetailActivity;
import com.brarerix.common.plan.work_plan_detail.WorkPlanDetailActivity;
import com.brarerix.common.task.task_complete.TaskCompleteActivity;
import com.brarerix.common.task.task_create.CreateTaskActivity;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.common.task.task_detail.base_info.PersonListDetailActivity;
import com.brarerix.common.task.task_detail.base_info.ReplyAdapter;
import com.brarerix.common.task.task_detail.base_info.ReplyDialog;
import com.brarerix.common.task.task_detail.base_info.TakerAdapter;
import com.brarerix.common.task.task_detail.close_task.CloseTaskActivity;
import com.brarerix.common.task.task_detail.repeat_task.RepeatTaskActivity;
import com.brarerix.common.task.task_detail.task_log.DetailLogAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 任务详情
 */
public class TaskDetailNewActivity extends BaseMVPActivity<TaskDetailContract.View, TaskDetailPresenter> implements
        TaskDetailContract.View, BottomDialog.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener{
    private TextView mTvRemark;
    /**
     * 下拉刷新加载控件
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 更多菜单logo
     */
    private ImageView mImgReply;
    /**
     * 回复列表容器
     */
    private ConstraintLayout mClReply;
    /**
     * 回复列表
     */
    private RecyclerView mRvReply;
    /**
     * 回复入口
     */
    private RelativeLayout mLlReply;
    /**
     * 底部按钮容器
     */
    private LinearLayout mLlButton;
    /**
     * 操作日志
     */
    private LinearLayout mLlLog;
    /**
     * 标记完成（底部按钮）
     */
    private TextView mTvComplete;
    /**
     * 催办
     */
    private NoDoubleClickTextView mTvPrompt;
    /**
     * 全部完成(底部按钮)
     */
    private TextView mTvAllComplete;
    /**
     * 回复按钮
     */
    private TextView mTvReply;
    /**
     * tab
     */
    private CommonTabLayout mTabLayout;
    /**
     * 操作记录
     */
    private RecyclerView mRvLog;
    /**
     * 任务状态
     */
    private TextView mTvStatus;
    /**
     * 任务名称
     */
    private TextView mTvTaskName;
    /**
     * 任务目标容器
     */
    private LinearLayout mLlTarget;
    /**
     * 任务目标
     */
    private TextView mTvTaskTarget;
    /**
     * 任务紧急程度
     */
    private TextView mTvUrgencyLevel;
    /**
     * 相关业务
     */
    private TextView mTvRelatedBusiness;
    /**
     * 相关业务容器
     */
    private LinearLayout mLlRelatedBusiness;
    /**
     * 任务开始时间容器
     */
    private LinearLayout mLlStartTime;
    /**
     * 开始时间
     */
    private TextView mTvStartTime;
    /**
     * 截止时间容器
     */
    private LinearLayout mLlEndTime;
    /**
     * 截止时间
     */
    private TextView mTvEndTime;
    /**
     * 备注容器
     */
    private LinearLayout mLlRemark;
    /**
     * 图片容器
     */
    private LinearLayout mClImage;
    /**
     * 图片列表
     */
    private RecyclerView mRvImage;
    /**
     * 附件容器
     */
    private ConstraintLayout mClAttachment;
    /**
     * 附件
     */
    private RecyclerView mRvAttachment;
    /**
     * 被分配列表
     */
    private RecyclerView mRvTaker;
    /**
     * 执行人列表容器
     */
    private LinearLayout mLlExecutor;
    /**
     * 执行人列表
     */
    private RecyclerView mRvExecutor;
    /**
     * 抄送人列表容器
     */
    private LinearLayout mLlRecipient;
    /**
     * 抄送人列表
     */
    private RecyclerView mRvRecipient;
    /**
     * 监督人列表容器
     */
    private LinearLayout mLlHandle;
    /**
     * 监督人列表
     */
    private RecyclerView mRvHandle;
    /**
     * 已完成列表
     */
    private RecyclerView mRvCompleted;
    /**
     * 操作日志适配器
     */
    private DetailLogAdapter detailLogAdapter;
    /**
     * 电子附件adapter
     */
    private AttachmentAdapter mAttachmentAdapter;
    /**
     * 图片adapter
     */
    private ImageAdapter mImageAdapter;
    /**
     * 回复适配器
     */
    private ReplyAdapter replyAdapter;
    /**
     * tab
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * True when the logged-in user created this task. Set again on every detail load and read by
     * the bottom-button logic, the reminder button and the reply adapter.
     */
    public boolean isCreate = false;
    /**
     * True when the logged-in user is in the task's responsible list. Reset to false before each
     * scan in requestDetailSuccess.
     */
    public boolean isTaker = false;
    /**
     * True when the logged-in user is in the task's implement list. Reset to false before each
     * scan in requestDetailSuccess.
     */
    public boolean isExecutor = false;
    /**
     * Creator ids whose latest "完成任务" reply has already been marked as newest. It is cleared only
     * when page 1 loads, so entries on later pages are checked against the replies already loaded.
     */
    private List<Long> createdByList = new ArrayList<>();
    /**
     * 回复列表
     */
    private List<ReplyListVO.ListBean> mReplyList = new ArrayList<>();
    /**
     * 被分配adapter
     */
    private TakerAdapter takerAdapter;
    /**
     * 执行人adapter
     */
    private TakerAdapter executorAdapter;
    /**
     * 抄送人adapter
     */
    private TakerAdapter recipientAdapter;
    /**
     * 监督人adapter
     */
    private TakerAdapter handleAdapter;
    /**
     * 已完成adapter
     */
    private TakerAdapter completedAdapter;
    /**
     * Last loaded task detail. It starts as an empty object, so refreshAdapter and the click
     * handlers never see null before the first response arrives.
     */
    private TaskDetailVO mResultBean = new TaskDetailVO();
    /**
     * One-based reply page. Refresh, completion, status changes and new replies set it back to 1.
     * Load-more adds one before requesting.
     */
    private int mPage = 1;
    /**
     * Replies fetched per page. Together with mPage it decides when requestListSuccess turns
     * load-more off.
     */
    private int mPageSize = 10;
    /**
     * Task id read from the "task_id" intent extra. Every request DTO and child screen gets this
     * value.
     */
    private String mTaskId;
    /**
     * Bottom-menu items, rebuilt on each detail load. onItemClick picks the action by matching the
     * item title, so the texts added in requestDetailSuccess must be exactly the case labels
     * there.
     */
    private List<DialogItemBean> dialogTitleList = new ArrayList<>();
    /**
     * Holds the same object as mResultBean after a detail load. showOperateSuccess,
     * updateStatusSuccess and the reminder click read it.
     */
    private TaskDetailVO mResultVO = new TaskDetailVO();
    /**
     * 来源code
     */
    private int mSourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_task_detail_new;
    }

    /**
     * Binds every view field. initData, initAdapter and initListener all use these fields, so
     * binding must come first.
     */
    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mTvReply = findViewById(R.id.tv_reply);
        mTvComplete = findViewById(R.id.tv_complete);
        mTvAllComplete = findViewById(R.id.tv_all_complete);
        mLlButton = findViewById(R.id.ll_button);
        mLlReply = findViewById(R.id.ll_reply);

        mTvStatus = findViewById(R.id.tv_status);
        mTvTaskName = findViewById(R.id.tv_title);
        mTvTaskTarget = findViewById(R.id.tv_task_target);
        mLlTarget = findViewById(R.id.ll_target);
        mTvUrgencyLevel = findViewById(R.id.tv_urgency_level);
        mTvRelatedBusiness = findViewById(R.id.tv_related_business);
        mLlRelatedBusiness = findViewById(R.id.ll_related_business);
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
        mRvHandle = findViewById(R.id.rv_handle);
        mLlHandle = findViewById(R.id.ll_handle);
        mTvRemark = findViewById(R.id.tv_remark);
        mLlRemark = findViewById(R.id.ll_remark);
        mRvCompleted = findViewById(R.id.rv_completed);
        mLlLog = findViewById(R.id.ll_log);
        mRvLog = findViewById(R.id.rv_log);
        mTabLayout = findViewById(R.id.tabLayout);
        mClReply = findViewById(R.id.cl_reply);
        mRvReply = findViewById(R.id.rv_reply);
        mTvPrompt = findViewById(R.id.tv_prompt);
    }

    @Override
    protected void initData() {
        // Registration lets getEventBusData receive REFRESH_TASK_INFO and reload the detail.
        EventBus.getDefault().register(this);
        // Defaults to 1 when the caller gives no value. A value of 2 changes the source code
        // passed to the edit screen. A value of 3 makes updateStatusSuccess post
        // REFRESH_TASK_LIST.
        mSourceCode = getIntent().getIntExtra("source_code", 1);
        mTaskId = getIntent().getStringExtra("task_id");
        // Tabs and adapters must exist before the requests go out, because the state-list callback
        // writes titles into mTabEntities at indexes 0 and 1 and every callback fills adapters.
        initTabLayout();
        initAdapter();
        requestDetail();
        mPresenter.taskLogList(mTaskId);
        mPresenter.taskStateList(mTaskId);
        requestReplyList();
    }

    @Override
    protected void initListener() {
        mLlReply.setOnClickListener(this);
        mTvReply.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mTvAllComplete.setOnClickListener(this);
        mLlRelatedBusiness.setOnClickListener(this);
        // Pull-to-refresh and load-more act only on the reply list. Detail, log and state list are
        // reloaded by other paths.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page. requestListSuccess appends it because mPage is no longer
                // 1.
                mPage++;
                requestReplyList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With page 1, requestListSuccess clears the old replies and the newest-completion
                // marks before adding the new page.
                mPage = 1;
                requestReplyList();
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 is completed and tab 1 is not completed. Both lists come from
                // getTaskStateListSuccess and are already capped for the six-column grid.
                if (position == 0) {
                    completedAdapter.setNewData(completedViewList);
                } else {
                    completedAdapter.setNewData(unCompletedViewList);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Column counts match the caps used when lists are built: getList yields at most 5 cells for
     * the 5-column people grids, and the state lists yield at most 6 for the 6-column completed
     * grid.
     */
    private void initAdapter() {
        mImageAdapter = new ImageAdapter();
        mImageAdapter.setOnItemClickListener(this);
        mRvImage.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvImage.setAdapter(mImageAdapter);

        mAttachmentAdapter = new AttachmentAdapter();
        mAttachmentAdapter.setOnItemClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvAttachment.setAdapter(mAttachmentAdapter);

        takerAdapter = new TakerAdapter();
        takerAdapter.setOnItemClickListener(this);
        mRvTaker.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvTaker.setAdapter(takerAdapter);

        executorAdapter = new TakerAdapter();
        executorAdapter.setOnItemClickListener(this);
        mRvExecutor.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvExecutor.setAdapter(executorAdapter);

        recipientAdapter = new TakerAdapter();
        recipientAdapter.setOnItemClickListener(this);
        mRvRecipient.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvRecipient.setAdapter(recipientAdapter);

        handleAdapter = new TakerAdapter();
        handleAdapter.setOnItemClickListener(this);
        mRvHandle.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvHandle.setAdapter(handleAdapter);

        replyAdapter = new ReplyAdapter();
        replyAdapter.setOnItemChildClickListener(this);
        mRvReply.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvReply.setAdapter(replyAdapter);
        // requestListSuccess only changes mReplyList in place and then calls notifyDataSetChanged,
        // so the adapter must stay on this same list instance; assigning a new list to mReplyList
        // would leave the adapter showing the old one.
        replyAdapter.setNewData(mReplyList);

        completedAdapter = new TakerAdapter();
        completedAdapter.setOnItemClickListener(this);
        mRvCompleted.setLayoutManager(new GridLayoutManager(getContext(), 6));
        mRvCompleted.setAdapter(completedAdapter);

        detailLogAdapter = new DetailLogAdapter();
        mRvLog.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvLog.setAdapter(detailLogAdapter);

        // The reminder button's listener is set here instead of in initListener. It still reaches
        // onClick, which checks this button's id.
        mTvPrompt.setOnClickListener(this);
    }

    /**
     * Builds the page request from the current mPage and mPageSize. The refresh layout goes to the
     * presenter along with the DTO.
     */
    private void requestReplyList() {
        ReplyListDTO dto = new ReplyListDTO();
        dto.setTaskId(mTaskId);
        dto.setPageNum(mPage);
        dto.setPageSize(mPageSize);
        mPresenter.requestList(mRefreshLayout, dto);
    }

    /**
     * Public entry used by the first load, by every reload path and by the EventBus refresh. The
     * result arrives in requestDetailSuccess.
     */
    public void requestDetail() {
        mPresenter.requestDetail(mTaskId);
    }

    /**
     * A null response is ignored and keeps the previous screen. Otherwise it first hides every
     * bottom control, so each role branch below only has to turn on what it needs. It then fills
     * the fields, works out the roles and rebuilds the menu.
     */
    @Override
    public void requestDetailSuccess(TaskDetailVO resultVO) {
        if (resultVO == null) {
            return;
        }
        mLlReply.setVisibility(View.GONE);
        mLlButton.setVisibility(View.GONE);
        mTvReply.setVisibility(View.GONE);
        mTvComplete.setVisibility(View.GONE);
        mTvAllComplete.setVisibility(View.GONE);
        mResultVO = resultVO;
        //设置名称
        mTvTaskName.setText(resultVO.getTaskTitle());

        // mResultBean is the field read by refreshAdapter and getList, so it must be set before
        // the people lists are refreshed further down.
        this.mResultBean = resultVO;
        //设置任务名称
        mTvTaskName.setText(resultVO.getTaskTitle());
        if (TextUtils.isEmpty(resultVO.getTaskTarget())) {
            mLlTarget.setVisibility(View.GONE);
        } else {
            mLlTarget.setVisibility(View.VISIBLE);
            mTvTaskTarget.setText(resultVO.getTaskTarget());
        }
        //紧急程度
        mTvUrgencyLevel.setText(resultVO.getTaskDegreeDesc());
        //相关业务
        if (!TextUtils.isEmpty(resultVO.getParentTaskId())) {
            mLlRelatedBusiness.setVisibility(View.GONE);
            //子任务
        } else {
            // For top-level tasks: an empty business name or code CM-M1 hides the row, CM-M2 and
            // CM-M2-P3-J3 show fixed labels, and any other code shows the business name. onClick
            // opens the target screen by the same code.
            if (TextUtils.isEmpty(resultVO.getBusinessName())) {
                mLlRelatedBusiness.setVisibility(View.GONE);
            } else if (TextUtils.equals(resultVO.getBusinessCode(), "CM-M1")) {
                mLlRelatedBusiness.setVisibility(View.GONE);
            } else if (TextUtils.equals(resultVO.getBusinessCode(), "CM-M2")) {
                mLlRelatedBusiness.setVisibility(View.VISIBLE);
                mTvRelatedBusiness.setText("计划");
            } else if (TextUtils.equals(resultVO.getBusinessCode(), "CM-M2-P3-J3")) {
                mLlRelatedBusiness.setVisibility(View.VISIBLE);
                mTvRelatedBusiness.setText("计划节点");
            } else {
                mLlRelatedBusiness.setVisibility(View.VISIBLE);
                mTvRelatedBusiness.setText(resultVO.getBusinessName());
            }
        }
        //开始时间
        if (TextUtils.isEmpty(resultVO.getTaskStartTime())) {
            mLlStartTime.setVisibility(View.GONE);
        } else {
            mLlStartTime.setVisibility(View.VISIBLE);
            mTvStartTime.setText(resultVO.getTaskStartTime());
        }
        //结束时间
        if (TextUtils.isEmpty(resultVO.getTaskEndTime())) {
            mLlEndTime.setVisibility(View.GONE);
        } else {
            mLlEndTime.setVisibility(View.VISIBLE);
            mTvEndTime.setText(resultVO.getTaskEndTime());
        }
        //设置备注
        if (TextUtils.isEmpty(resultVO.getTaskRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(resultVO.getTaskRemark());
        }
        //设置图片
        mClImage.setVisibility(View.GONE);
        // The picture field is a JSON string of FileModel entries. The literal text "null" is
        // treated like an empty value, and the section appears only when parsing gives at least
        // one entry.
        if (!TextUtils.isEmpty(resultVO.getTaskPicture()) && !TextUtils.equals(resultVO.getTaskPicture(), "null")) {
            List<FileModel> fileModels = GsonUtils.toList(resultVO.getTaskPicture(), FileModel.class);
            if (CollectionUtils.isNotEmpty(fileModels)) {
                mClImage.setVisibility(View.VISIBLE);
                mImageAdapter.setNewData(fileModels);
            }
        }
        //设置附件
        mClAttachment.setVisibility(View.GONE);
        // Attachments use the same JSON format and "null" handling as pictures. They show in their
        // own list, which opens a document preview on tap.
        if (!TextUtils.isEmpty(resultVO.getTaskEnclosure()) && !TextUtils.equals(resultVO.getTaskEnclosure(), "null")) {
            List<FileModel> fileModels = GsonUtils.toList(resultVO.getTaskEnclosure(), FileModel.class);
            if (CollectionUtils.isNotEmpty(fileModels)) {
                mClAttachment.setVisibility(View.VISIBLE);
                mAttachmentAdapter.setNewData(fileModels);
            }
        }
        //设置人员
        refreshAdapter(1);
        refreshAdapter(2);
        refreshAdapter(3);
        refreshAdapter(4);
        refreshAdapter(5);
        refreshAdapter(6);

        //设置当前任务状态
        switch (resultVO.getTaskStatus()) {
            // Codes 1 to 4 set a label and colour and hide the reminder. Code 5 sets the overdue
            // label and leaves the reminder to the role check further down. Any other code leaves
            // the label and reminder unchanged.
            case 1:
                mTvStatus.setText("已关闭");
                mTvStatus.setTextColor(getResources().getColor(R.color.color606266));
                mTvPrompt.setVisibility(View.GONE);
                break;
            case 2:
                mTvStatus.setText("已完成");
                mTvStatus.setTextColor(getResources().getColor(R.color.color7CC384));
                mTvPrompt.setVisibility(View.GONE);
                break;
            case 3:
                mTvStatus.setText("待开始");
                mTvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                mTvPrompt.setVisibility(View.GONE);
                break;
            case 4:
                mTvStatus.setText("进行中");
                mTvStatus.setTextColor(getResources().getColor(R.color.colorE98E46));
                mTvPrompt.setVisibility(View.GONE);
                break;
            case 5:
                mTvStatus.setText("超期");
                mTvStatus.setTextColor(Color.parseColor("#FF6565"));
                break;
            default:break;
        }
        
        // Ids are compared as strings built with "" + value. These flags are recomputed on every
        // detail load.
        isCreate = TextUtils.equals("" + resultVO.getCreateBy(), SharedUtils.getUserId());
        // Both flags start false on each load, so losing a role on the server clears it here too.
        isTaker = false;
        isExecutor = false;
        if (CollectionUtils.isNotEmpty(resultVO.getResponsibleUser())) {
            for (TaskDetailTakerBean taskDetailTakerBean : resultVO.getResponsibleUser()) {
                if (taskDetailTakerBean == null) {
                    continue;
                }
                // Null entries are skipped and the loop stops at the first match. For example, ids
                // [null, 7, 9] with user id "9" set isTaker on the third entry.
                if (TextUtils.equals("" + taskDetailTakerBean.getId(), SharedUtils.getUserId())) {
                    isTaker = true;
                    break;
                }
            }
        }
        if (CollectionUtils.isNotEmpty(resultVO.getImplementUser())) {
            for (TaskDetailTakerBean taskDetailTakerBean : resultVO.getImplementUser()) {
                if (taskDetailTakerBean == null) {
                    continue;
                }
                if (TextUtils.equals("" + taskDetailTakerBean.getId(), SharedUtils.getUserId())) {
                    isExecutor = true;
                    break;
                }
            }
        }
        // Overdue is detected from the label text set in the switch above, so changing that label
        // would also stop the reminder from showing.
        if(isCreate || isTaker){
            if(mTvStatus.getText().equals("超期")){
                mTvPrompt.setVisibility(View.VISIBLE);
            }
        }
        //自己已完成时不显示完成按钮
        boolean taskOneSelfCompleted = false;
        // The null check avoids unboxing a missing value. Only exactly 100 counts as done for the
        // current user and hides the complete button below.
        if (resultVO.getUserCompletionDegree() != null && resultVO.getUserCompletionDegree() == 100) {
            taskOneSelfCompleted = true;
        }
        // The reply adapter gets the status and creator flag before it redraws, so rows that
        // depend on them show correctly.
        replyAdapter.setTaskStatus(resultVO.getTaskStatus());
        replyAdapter.setCreateBy(isCreate);
        replyAdapter.notifyDataSetChanged();

        //底部按钮需要,2,1完成和关闭
        int currentStatus = resultVO.getTaskStatus();
        //完成和关闭只显示下回复
        if (currentStatus == 2 || currentStatus == 1) {
            mLlButton.setVisibility(View.GONE);
            mLlReply.setVisibility(View.VISIBLE);
        } else {
            // Creators and responsible users always get the reply and all-complete buttons, plus
            // the complete button while their own completion is below 100. In that three-button
            // case all-complete gets weight 1.7 instead of 1. An executor who is neither gets
            // reply and complete, or only the reply entry once done. For example, a creator who is
            // also an executor at 50% sees reply, complete and all-complete.
            if (isCreate || isExecutor || isTaker) {
                if (isCreate) {
                    if (isTaker || isExecutor) {
                        if (taskOneSelfCompleted) {
                            mLlButton.setVisibility(View.VISIBLE);
                            mTvReply.setVisibility(View.VISIBLE);
                            mTvAllComplete.setVisibility(View.VISIBLE);
                            // Width 0 with a weight makes the buttons share the row's width in
                            // proportion to their weights instead of their own sizes.
                            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            mTvAllComplete.setLayoutParams(lps);
                        } else {
                            mLlButton.setVisibility(View.VISIBLE);
                            mTvReply.setVisibility(View.VISIBLE);
                            mTvComplete.setVisibility(View.VISIBLE);
                            mTvAllComplete.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.7f);
                            mTvAllComplete.setLayoutParams(lps);
                        }
                    } else {
                        mLlButton.setVisibility(View.VISIBLE);
                        mTvReply.setVisibility(View.VISIBLE);
                        mTvAllComplete.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        mTvAllComplete.setLayoutParams(lps);
                    }
                } else if (isTaker) {
                    if (taskOneSelfCompleted) {
                        mLlButton.setVisibility(View.VISIBLE);
                        mTvReply.setVisibility(View.VISIBLE);
                        mTvAllComplete.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        mTvAllComplete.setLayoutParams(lps);
                    } else {
                        mLlButton.setVisibility(View.VISIBLE);
                        mTvReply.setVisibility(View.VISIBLE);
                        mTvComplete.setVisibility(View.VISIBLE);
                        mTvAllComplete.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.7f);
                        mTvAllComplete.setLayoutParams(lps);
                    }
                } else {
                    if (taskOneSelfCompleted) {
                        mLlReply.setVisibility(View.VISIBLE);
                    } else {
                        mLlButton.setVisibility(View.VISIBLE);
                        mTvReply.setVisibility(View.VISIBLE);
                        mTvComplete.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        mTvComplete.setLayoutParams(lps);
                    }
                }
            } else {
                mLlButton.setVisibility(View.GONE);
                mLlReply.setVisibility(View.VISIBLE);
            }
        }
        //设置右上角菜单
        dialogTitleList = new ArrayList<>();
        if (isCreate) {
            dialogTitleList.add(new DialogItemBean("编辑任务", BaseUtils.getColor(this, R.color.colorAccent)));
        }
        if (TextUtils.isEmpty(resultVO.getTaskHiddenId())) {
            dialogTitleList.add(new DialogItemBean("隐藏任务", BaseUtils.getColor(this, R.color.colorAccent)));
        } else {
            dialogTitleList.add(new DialogItemBean("显示任务", BaseUtils.getColor(this, R.color.colorAccent)));
        }
        if (currentStatus != 1) {
            dialogTitleList.add(new DialogItemBean("关闭任务", BaseUtils.getColor(this, R.color.colorFF3B30)));
        }
        if (dialogTitleList.size() > 0) {
            // Sets the top-bar menu icon and opens the bottom menu when it is tapped.
            getTopbarView().rightIcon(R.drawable.ic_task_edit).rightIcon(v -> showRightDialog());
        } else {
            getTopbarView().rightIcon(0);
        }
    }

    /**
     * This activity is the dialog's item listener, so a tap comes back through onItemClick(int)
     * with the index into dialogTitleList.
     */
    private void showRightDialog() {
        new BottomDialog(this, dialogTitleList, this).show();
    }

    /**
     * Page 1 replaces the list, and later pages append to it. Within the loaded order, the first
     * "完成任务" reply from each creator is marked newest and later ones are not. For example, replies
     * by u1, u2, u1 become true, true, false, and a u1 reply on page 2 is also false because
     * createdByList still holds u1.
     */
    @Override
    public void requestListSuccess(ReplyListVO resultVO) {
        if (resultVO == null) {
            return;
        }
        if (mPage == 1) {
            mReplyList.clear();
            createdByList.clear();
        }
        if (CollectionUtils.isNotEmpty(resultVO.getList())) {
            //标记每人最新的完成记录
            for (ReplyListVO.ListBean listBean : resultVO.getList()) {
                if (TextUtils.equals("完成任务", listBean.getReason())) {
                    if (CollectionUtils.isNotEmpty(createdByList)) {
                        if (!createdByList.contains(listBean.getCreateBy())) {
                            listBean.setNewest(true);
                            createdByList.add(listBean.getCreateBy());
                        } else {
                            listBean.setNewest(false);
                        }
                    } else {
                        listBean.setNewest(true);
                        createdByList.add(listBean.getCreateBy());
                    }
                }
            }
            mReplyList.addAll(resultVO.getList());
            // Whether the reply container shows depends only on this response having items.
            mClReply.setVisibility(View.VISIBLE);
        } else {
            mClReply.setVisibility(View.GONE);
        }
        replyAdapter.notifyDataSetChanged();

        // Load-more turns off once the current page reaches the server's page count. For example,
        // with 3 pages it is off after page 3 has loaded.
        if (mPage >= resultVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Full completed and not-completed people lists, paired with the view lists that hold what the
     * grid shows. The full lists go to TaskCompleteActivity, and the view lists go to the adapter.
     */
    private List<TakerAdapterBean> completedList = new ArrayList<>();
    private List<TakerAdapterBean> completedViewList = new ArrayList<>();
    private List<TakerAdapterBean> unCompletedList = new ArrayList<>();
    private List<TakerAdapterBean> unCompletedViewList = new ArrayList<>();

    @Override
    public void getTaskStateListSuccess(List<TaskStateListVO> resultVO) {
        completedList.clear();
        unCompletedList.clear();
        completedViewList.clear();
        unCompletedViewList.clear();
        if (resultVO == null) {
            return;
        }
        for (TaskStateListVO taskStateListVO : resultVO) {
            // Exactly 100 counts as completed and anything else as not completed. The user id is
            // parsed to a long only when it is non-empty, otherwise the bean keeps its default id.
            if (taskStateListVO.getUserCompletionDegree() == 100) {
                TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                if (!TextUtils.isEmpty(taskStateListVO.getUserId())) {
                    takerAdapterBean.setUserId(Long.parseLong(taskStateListVO.getUserId()));
                }
                takerAdapterBean.setUserName(taskStateListVO.getUserName());
                takerAdapterBean.setIconUrl(taskStateListVO.getUserHeadUrl());
                completedList.add(takerAdapterBean);
            } else {
                TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                if (!TextUtils.isEmpty(taskStateListVO.getUserId())) {
                    takerAdapterBean.setUserId(Long.parseLong(taskStateListVO.getUserId()));
                }
                takerAdapterBean.setUserName(taskStateListVO.getUserName());
                takerAdapterBean.setIconUrl(taskStateListVO.getUserHeadUrl());
                unCompletedList.add(takerAdapterBean);
            }
        }
        // Up to 6 people are shown in full. From 7 on, the first 5 are shown plus a "more" cell
        // holding the total, so 9 people give 5 cells plus more(9), filling the six-column grid.
        if (CollectionUtils.isNotEmpty(completedList)) {
            if (completedList.size() <= 6) {
                completedViewList.addAll(completedList);
            } else {
                for (int i = 0; i < 5; i++) {
                    completedViewList.add(completedList.get(i));
                }
                TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                takerAdapterBean.setMore(true);
                takerAdapterBean.setSize(completedList.size());
                completedViewList.add(takerAdapterBean);
            }
        }
        if (CollectionUtils.isNotEmpty(unCompletedList)) {
            if (unCompletedList.size() <= 6) {
                unCompletedViewList.addAll(unCompletedList);
            } else {
                for (int i = 0; i < 5; i++) {
                    unCompletedViewList.add(unCompletedList.get(i));
                }
                TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                takerAdapterBean.setMore(true);
                takerAdapterBean.setSize(unCompletedList.size());
                unCompletedViewList.add(takerAdapterBean);
            }
        }
        // The tab titles carry the full counts, not the capped ones. mTabEntities must already
        // hold the two TabEntity items built in initTabLayout.
        if (CollectionUtils.isNotEmpty(completedList)) {
            ((TabEntity) mTabEntities.get(0)).setTitle("已完成 (" + completedList.size() + ")");
        } else {
            ((TabEntity) mTabEntities.get(0)).setTitle("已完成" + "(0)");
        }
        if (CollectionUtils.isNotEmpty(unCompletedList)) {
            ((TabEntity) mTabEntities.get(1)).setTitle("未完成 (" + unCompletedList.size() + ")");
        } else {
            ((TabEntity) mTabEntities.get(1)).setTitle("未完成" + "(0)");
        }
        // The tab layout has to be told to redraw after its entities' titles change.
        mTabLayout.notifyDataSetChanged();
        //如果当前是已完成
        if (mTabLayout.getCurrentTab() == 0) {
            completedAdapter.setNewData(completedViewList);
        } else {
            //未完成
            completedAdapter.setNewData(unCompletedViewList);
        }
    }

    /**
     * The log section is shown and filled only when the list is non-empty. An empty or null result
     * leaves the section as it was.
     */
    @Override
    public void getTaskLogListSuccess(List<TaskUpdateLogListVO> resultVO) {
        if (resultVO == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(resultVO)) {
            mLlLog.setVisibility(View.VISIBLE);
            detailLogAdapter.setNewData(resultVO);
        }
    }

    /**
     * Reloads detail, log, state list and replies, because completion changes buttons, people and
     * records. The reply list is requested again from page 1.
     */
    @Override
    public void taskCompleteSuccess() {
        //设置接收人状态,底部按钮
        requestDetail();
        //任务日志
        mPresenter.taskLogList(mTaskId);
        //任务状态列表
        mPresenter.taskStateList(mTaskId);
        //回复列表
        mPage = 1;
        requestReplyList();
    }

    /**
     * The message uses the hidden id from the detail loaded before this action: an empty id means
     * the task was visible, so the action hid it. RESULT_OK tells the caller its list may have
     * changed, and the detail reload flips the menu between hide and show.
     */
    @Override
    public void showOperateSuccess() {
        if (mResultVO != null) {
            if (TextUtils.isEmpty(mResultVO.getTaskHiddenId())) {
                ToastUtils.show("任务已隐藏");
            } else {
                ToastUtils.show("任务已显示");
            }
        }
        setResult(RESULT_OK);
        mPresenter.requestDetail(mTaskId);
    }

    /**
     * Index 0 is completed and index 1 is not completed. getTaskStateListSuccess, the tab listener
     * and the completed-grid click all rely on this order.
     */
    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("已完成", 0, 0));
        mTabEntities.add(new TabEntity("未完成", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
    }

    /**
     * The type codes match getList. If the detail is null, only the executor and recipient rows
     * are hidden. Type 1 has no row to hide, so an empty responsible list keeps the adapter's
     * previous data.
     */
    private void refreshAdapter(int type) {
        if (mResultBean == null) {
            mLlExecutor.setVisibility(View.GONE);
            mLlRecipient.setVisibility(View.GONE);
            return;
        }
        switch (type) {
            case 1:
                if (CollectionUtils.isNotEmpty(mResultBean.getResponsibleUser())) {
                    takerAdapter.setNewData(getList(type));
                }
                break;
            case 2:
                if (CollectionUtils.isEmpty(mResultBean.getImplementUser())) {
                    mLlExecutor.setVisibility(View.GONE);
                } else {
                    mLlExecutor.setVisibility(View.VISIBLE);
                    executorAdapter.setNewData(getList(type));
                }
                break;
            case 3:
                if (CollectionUtils.isEmpty(mResultBean.getSendUser())) {
                    mLlRecipient.setVisibility(View.GONE);
                } else {
                    mLlRecipient.setVisibility(View.VISIBLE);
                    recipientAdapter.setNewData(getList(type));
                }
                break;
            case 6:
                if (CollectionUtils.isEmpty(mResultBean.getSupervisionUser())) {
                    mLlHandle.setVisibility(View.GONE);
                } else {
                    mLlHandle.setVisibility(View.VISIBLE);
                    handleAdapter.setNewData(getList(type));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds grid cells for the list chosen by type. Up to 5 people show in full, while 6 or more
     * show the first 4 plus a "more" cell holding the total; for example 8 people give 4 cells
     * plus more(8). refreshAdapter calls it only after checking that the chosen list is non-empty.
     */
    private List<TakerAdapterBean> getList(int type) {
        List<TaskDetailTakerBean> temp = new ArrayList<>();
        List<TakerAdapterBean> takerAdapterBeans = new ArrayList<>();
        if (type == 1) {
            temp = mResultBean.getResponsibleUser();
        } else if (type == 2) {
            temp = mResultBean.getImplementUser();
        } else if (type == 3) {
            temp = mResultBean.getSendUser();
        } else if (type == 6) {
            temp = mResultBean.getSupervisionUser();
        }
        if (temp.size() <= 5) {
            for (TaskDetailTakerBean taker : temp) {
                TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                if (taker != null) {
                    // A null person still adds an empty cell, keeping positions in line with the
                    // source list. A missing id becomes 0.
                    takerAdapterBean.setUserId(TextUtils.isEmpty(taker.getId()) ? 0L : Long.parseLong(taker.getId()));
                    takerAdapterBean.setUserName(taker.getUserName());
                    takerAdapterBean.setIconUrl(taker.getUserHeadUrl());
                }
                takerAdapterBeans.add(takerAdapterBean);
            }
        } else {
            for (int i = 0; i < 4; i++) {
                TaskDetailTakerBean taker = temp.get(i);
                TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                if (taker != null) {
                    takerAdapterBean.setUserId(TextUtils.isEmpty(taker.getId()) ? 0L : Long.parseLong(taker.getId()));
                    takerAdapterBean.setUserName(taker.getUserName());
                    takerAdapterBean.setIconUrl(taker.getUserHeadUrl());
                }
                takerAdapterBeans.add(takerAdapterBean);
            }
            TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
            takerAdapterBean.setMore(true);
            takerAdapterBean.setSize(temp.size());
            takerAdapterBeans.add(takerAdapterBean);
        }
        return takerAdapterBeans;
    }

    /**
     * Called by the bottom menu with an index into dialogTitleList. Out-of-range indexes are
     * ignored, and the action is chosen by the item's title text.
     */
    @Override
    public void onItemClick(int position) {
        if (position >= dialogTitleList.size())
            return;
        switch (dialogTitleList.get(position).getTitle()) {
            //编辑任务
            case "编辑任务":
                Intent intent = new Intent();
                // A source code of 2 opens the edit screen with 4, and any other source opens it
                // with 2. Request code 0 brings the result back to the edit branch of
                // onActivityResult.
                if (mSourceCode == 2) {
                    intent.putExtra("source_code", 4);
                } else {
                    intent.putExtra("source_code", 2);
                }
                intent.putExtra("task_id", mTaskId);
                startActivityForResult(intent, CreateTaskActivity.class, 0);
                break;
            case "删除任务":
                DialogUtils.showWarningDialog(TaskDetailNewActivity.this, "确定要删除当前任务?", "确定", "取消",
                        () -> deleteTask(0));
            case "显示任务":
                DialogUtils.showWarningDialog(TaskDetailNewActivity.this, "确定要显示当前任务?", "确定", "取消",
                        () -> showTaskOperate(0));
                break;
            case "隐藏任务":
                DialogUtils.showWarningDialog(TaskDetailNewActivity.this, "确定要隐藏当前任务?", "确定", "取消",
                        () -> showTaskOperate(1));
                break;
            case "关闭任务":
                //关闭任务
                intent = new Intent(this, CloseTaskActivity.class);
                intent.putExtra("task_id", mTaskId);
                startActivityForResult(intent, 2);
                break;
            case "标记完成":
                updateTaskStatus(2);
                break;
            default:
                break;
        }
    }

    /**
     * Status 1 shows the close prompt and any other status the complete prompt. The update is sent
     * only after the user confirms, and success comes back in updateStatusSuccess.
     */
    private void updateTaskStatus(Integer status) {
        DialogUtils.showWarningDialog(TaskDetailNewActivity.this, status == 1 ? "确定关闭此任务?" : "确定标记完成此任务?", "确定", "取消",
                () -> {
                    UpdateStatusDTO updateStatusDTO = new UpdateStatusDTO();
                    updateStatusDTO.setTaskId(mTaskId);
                    updateStatusDTO.setTaskStatus(status);
                    mPresenter.updateTaskStatus(updateStatusDTO);
                });
    }

    /**
     * Reloads every section and returns a result with the new status. For completion it also puts
     * "n/n" built from the distinct ids across the responsible and implement lists of the stored
     * detail. For example, responsible {a, b} and implement {b, c} give "3/3". Callers that came
     * with source code 3 also get a REFRESH_TASK_LIST event.
     */
    @Override
    public void updateStatusSuccess(int status) {
        //设置接收人状态,底部按钮
        requestDetail();
        //任务日志
        mPresenter.taskLogList(mTaskId);
        //任务状态列表
        mPresenter.taskStateList(mTaskId);
        //回复列表
        mPage = 1;
        requestReplyList();
        Intent intent = new Intent();
        intent.putExtra("source_code", status);
        intent.putExtra("name", "已关闭或已完成");
        if (status == 1) {
            ToastNewUtils.show("任务已关闭");
        } else {
            ToastNewUtils.show("任务已完成");
            Set<String> userIdList = new HashSet<>();
            if (CollectionUtils.isNotEmpty(mResultVO.getResponsibleUser())) {
                for (TaskDetailTakerBean responsibleItem : mResultVO.getResponsibleUser()) {
                    if (responsibleItem == null) {
                        continue;
                    }
                    userIdList.add(responsibleItem.getId());
                }
            }
            if (CollectionUtils.isNotEmpty(mResultVO.getImplementUser())) {
                for (TaskDetailTakerBean responsibleItem : mResultVO.getImplementUser()) {
                    if (responsibleItem == null) {
                        continue;
                    }
                    userIdList.add(responsibleItem.getId());
                }
            }
            intent.putExtra("title", userIdList.size() + "/" + userIdList.size());
        }
        setResult(RESULT_OK, intent);
        if(mSourceCode == 3) {
            EventBus.getDefault().post(new EventBusMode<>(EventBusType.REFRESH_TASK_LIST));
        }
    }

    /**
     * The first attempt sends 0. deleteTaskFailure sends 1 once the user confirms deleting the
     * task with its subtasks.
     */
    private void deleteTask(Integer isForceDelete) {
        DeleteTaskDTO deleteTaskDTO = new DeleteTaskDTO();
        deleteTaskDTO.setTaskId(mTaskId);
        deleteTaskDTO.setIsForceDelete(isForceDelete);
        mPresenter.deleteTask(deleteTaskDTO);
    }

    /**
     * The menu passes 1 to hide and 0 to show. Success is reported through showOperateSuccess.
     */
    private void showTaskOperate(int type) {
        TaskShowOperate taskShowOperate = new TaskShowOperate();
        taskShowOperate.setTaskId(mTaskId);
        taskShowOperate.setType(type);
        mPresenter.showOperate(taskShowOperate);
    }

    /**
     * Gives the caller a RESULT_OK with a message and closes the screen, since the task no longer
     * exists.
     */
    @Override
    public void deleteTaskSuccess() {
        Intent intent = new Intent();
        intent.putExtra("name", "删除成功");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only this one failure code leads to a forced-delete prompt. Any other failure gets no
     * handling here.
     */
    @Override
    public void deleteTaskFailure(HttpFailure e) {
        //有子任务时确认是否强制删除
        if (e != null && e.getCode() == 906800003) {
            DialogUtils.showWarningDialog(TaskDetailNewActivity.this, "此任务下有子任务,确定删除?", "确定", "取消",
                    () -> {
                        deleteTask(1);
                    });
        }
    }

    /**
     * Handles taps on the related-business row, the reply controls, complete, all-complete and
     * reminder. Every related-business target opens with request code 0, so a RESULT_OK from those
     * screens goes through the same reload branch as an edit.
     */
    @Override
    public void onClick(View v) {
        //相关业务
        if (v.getId() == R.id.ll_related_business) {
            if (mResultBean == null)
                return;
            String businessCode = mResultBean.getBusinessCode();
            String businessId = mResultBean.getBusinessId();
            Intent intent = new Intent();
            switch (businessCode) {
                case "CRM-M1":
                    // Screens from other modules are looked up through ModuleSelect inside try
                    // blocks. Any exception is only printed, and the tap then does nothing.
                    try {
                        intent.putExtra("consumer_id", businessId);
                        startActivityForResult(intent, ModuleSelect.selectCRMCustomerDetail(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CRM-M2":
                    try {
                        intent.putExtra("contact_id", businessId);
                        startActivityForResult(intent, ModuleSelect.toContactDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CRM-M3":
                    try {
                        intent.putExtra("thread_id", businessId);
                        startActivityForResult(intent, ModuleSelect.toThreadDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CRM-M4":
                    try {
                        intent.putExtra("chance_id", businessId);
                        startActivityForResult(intent, ModuleSelect.toChanceDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CRM-M5":
                    try {
                        intent.putExtra("order_id", businessId);
                        startActivityForResult(intent, ModuleSelect.toOrderDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "OA-M9":
                    try {
                        // This target takes a numeric id. A non-numeric business id throws while
                        // parsing and ends in the catch below.
                        intent.putExtra("id", Long.parseLong(businessId));
                        startActivityForResult(intent, ModuleSelect.selectOAMeetingDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "CM-M2":
                    // Plan and plan-point screens are in this module, so they open directly
                    // without a try block.
                    intent.putExtra("plan_id", businessId);
                    startActivityForResult(intent, WorkPlanDetailActivity.class, 0);
                    break;
                case "CM-M2-P3-J3":
                    intent.putExtra("point_id", businessId);
                    startActivityForResult(intent, PointDetailActivity.class, 0);
                    break;
                case "CRM-M10":
                    try {
                        intent.putExtra("activity_id", businessId);
                        startActivityForResult(intent, ModuleSelect.toCampaignsDetailActivity(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:break;
            }
        }
        //回复
        else if (v.getId() == mTvReply.getId() || v.getId() == mLlReply.getId()) {
            showReplyDialog();
        }
        //标记完成
        else if (v.getId() == mTvComplete.getId()) {
            // Complete records only the current user's completion, while all-complete changes the
            // whole task's status to 2.
            taskComplete();
        }
        //全部完成
        else if (v.getId() == mTvAllComplete.getId()) {
            updateTaskStatus(2);
        }else if (v.getId() == mTvPrompt.getId()){
            //催办
            mPresenter.pushMessage(mResultVO.getTaskId());
        }
    }

    @Override
    public void pushMessageSuccess() {
        ToastUtils.show("已发送催办信息");
    }

    /**
     * Sending 100 matches the value requestDetailSuccess checks to hide the user's own complete
     * button. Success reloads everything through taskCompleteSuccess.
     */
    private void taskComplete() {
        TaskAddLogDTO dto = new TaskAddLogDTO();
        dto.setTaskId(mTaskId);
        dto.setCompletionDegree(100);
        mPresenter.taskComplete(dto);
    }

    /**
     * The DTO starts with only the task id, and the dialog fills in the rest. After a successful
     * submit the list reloads from page 1 so the new reply appears.
     */
    private void showReplyDialog() {
        ReplyAddDTO replyAddDTO = new ReplyAddDTO();
        replyAddDTO.setTaskId(mTaskId);
        ReplyDialog replyDialog = new ReplyDialog(getContext());
        replyDialog.setReplyListener(replyAddDTO, () -> {
            ToastNewUtils.show("提交成功");
            //刷新回复列表
            mPage = 1;
            requestReplyList();
        });
        replyDialog.show();
    }

    /**
     * Only RESULT_OK returns are handled. Code 0 (edit and related business) reloads detail, log
     * and states and passes an edit-success result back. Code 1 (redo) also reloads replies with
     * the current mPage. Code 2 (close) reloads the detail only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            //设置接收人状态,底部按钮
            this.requestDetail();
            //任务日志
            mPresenter.taskLogList(mTaskId);
            //任务状态列表
            mPresenter.taskStateList(mTaskId);
            Intent intent = new Intent();
            intent.putExtra("name", "编辑成功");
            setResult(RESULT_OK, intent);
        } else if (requestCode == 1) {
            //设置接收人状态,底部按钮
            this.requestDetail();
            //任务日志
            mPresenter.taskLogList(mTaskId);
            //任务状态列表
            mPresenter.taskStateList(mTaskId);
            //回复列表
            requestReplyList();
        } else if (requestCode == 2) {
            //设置接收人状态,底部按钮
            this.requestDetail();
            LogUtils.e("1111111111111111111111111111111111111111111", "");
        }
    }

    /**
     * Only REFRESH_TASK_INFO is handled, and it reloads the detail alone. Log, states and replies
     * stay as they are.
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        if (mode == null) {
            return;
        }
        if (mode.getEventBusType() == EventBusType.REFRESH_TASK_INFO) {
            this.requestDetail();
        }
    }

    /**
     * Taps on images, attachments and the people grids. A "more" cell opens the full list, and any
     * other person cell opens that user's info by id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //图片预览
        if (adapter == mImageAdapter) {
            // Empty image URLs are dropped, and the tapped index moves back once for each one
            // dropped before it. For example, URLs [x, "", y, z] tapped at 3 give index 2, which
            // is z. min() keeps the index inside the list when the tapped entry itself was empty,
            // so [x, ""] tapped at 1 opens x.
            ArrayList<String> strings = new ArrayList<>();
            int index = position;
            for (int i = 0; i < mImageAdapter.getData().size(); i++) {
                String url = mImageAdapter.getData().get(i).getAbsolutePath();
                if (TextUtils.isEmpty(url)) {
                    if (i < position) index--;
                    continue;
                }
                strings.add(url);
            }
            if (CollectionUtils.isNotEmpty(strings)) {
                BaseUtils.jump2PhotoActivity((BaseMVPActivity) getContext(), strings, Math.min(index, strings.size() - 1));
            } else {
                ToastUtils.show("查看大图失败");
            }
            //跳转文件
        } else if (adapter == mAttachmentAdapter) {
            FileModel model = mAttachmentAdapter.getData().get(position);
            BaseUtils.jump2DocumentPreview(model.getAbsolutePath(), model.getOriginalFileName(),
                    model.getFileSize());
            //被分配人,跳转个人详情
        } else if (adapter == takerAdapter) {
            // The "more" cell sends the whole responsible list as JSON, not the capped grid cells.
            TakerAdapterBean adapterBean = takerAdapter.getData().get(position);
            if (adapterBean.isMore()) {
                Intent intent = new Intent();
                intent.putExtra("taker_detail", GsonUtils.toString(mResultBean.getResponsibleUser()));
                startActivity(intent, PersonListDetailActivity.class);

            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(takerAdapter.getData().get(position).getUserId()));
            }
            //执行人,跳转个人详情
        } else if (adapter == executorAdapter) {
            TakerAdapterBean adapterBean = executorAdapter.getData().get(position);
            if (adapterBean.isMore()) {
                Intent intent = new Intent();
                intent.putExtra("executor_detail", GsonUtils.toString(mResultBean.getImplementUser()));
                startActivity(intent, PersonListDetailActivity.class);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(executorAdapter.getData().get(position).getUserId()));
            }
            //抄送人
        } else if (adapter == recipientAdapter) {
            TakerAdapterBean adapterBean = recipientAdapter.getData().get(position);
            if (adapterBean.isMore()) {
                Intent intent = new Intent();
                intent.putExtra("copy_detail", GsonUtils.toString(mResultBean.getSendUser()));
                startActivity(intent, PersonListDetailActivity.class);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(recipientAdapter.getData().get(position).getUserId()));
            }
            //监督人
        } else if (adapter == handleAdapter) {
            TakerAdapterBean adapterBean = handleAdapter.getData().get(position);
            if (adapterBean.isMore()) {
                Intent intent = new Intent();
                // The supervisor list is sent under the same "copy_detail" key the recipient grid
                // uses.
                intent.putExtra("copy_detail", GsonUtils.toString(mResultBean.getSupervisionUser()));
                startActivity(intent, PersonListDetailActivity.class);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(handleAdapter.getData().get(position).getUserId()));
            }
        } else if (adapter == completedAdapter) {
            // The "more" cell opens TaskCompleteActivity on the tab currently selected, passing
            // the full lists rather than the capped view lists.
            TakerAdapterBean adapterBean = completedAdapter.getData().get(position);
            if (adapterBean.isMore()) {
                //跳转已完成列表
                Intent intent = new Intent();
                if(mTabLayout.getCurrentTab() == 0) {
                    intent.putExtra("status", 0);
                }else{
                    intent.putExtra("status", 1);
                }
                intent.putExtra("complete_person", (Serializable) completedList);
                intent.putExtra("un_complete_person", (Serializable) unCompletedList);
                startActivity(intent, TaskCompleteActivity.class);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(completedAdapter.getData().get(position).getUserId()));
            }
        }
    }

    /**
     * Only the redo button in a reply row is handled. It passes the replier's id as a string and
     * their name, and request code 1 makes onActivityResult reload on return.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter == replyAdapter) {
            if(view.getId() == R.id.tv_repeat_do) {
                //跳转重做原因
                Intent taskIntent = new Intent(TaskDetailNewActivity.this, RepeatTaskActivity.class);
                taskIntent.putExtra("task_id", mTaskId);
                taskIntent.putExtra("repeat_task_id", "" + replyAdapter.getItem(position).getCreateBy());
                taskIntent.putExtra("name", replyAdapter.getItem(position).getCreateByName());
                startActivityForResult(taskIntent, 1);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "任务详情";
    }

    /**
     * One grid cell per picture, loaded with Fresco from the file's absolute path.
     */
    private static class ImageAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.common_item_detail_image60);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileModel item) {
            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
            FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
        }
    }

    /**
     * Attachment rows show name, formatted size and a type icon chosen from the file name's
     * suffix. A null item or an empty path leaves the row unbound.
     */
    public static class AttachmentAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

        public AttachmentAdapter() {
            super(R.layout.common_detail_item_attachment);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileModel item) {
            if (item == null) {
                return;
            }

            ImageView leftIconView = helper.getView(R.id.img_type);
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                return;
            }
            helper.setText(R.id.tv_attachment_name, item.getOriginalFileName());
            helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
            SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), leftIconView);
        }
    }
}
