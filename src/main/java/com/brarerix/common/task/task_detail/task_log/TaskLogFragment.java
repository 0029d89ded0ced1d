/*
 * Shows a task's log as date groups with nested entries, plus a grid of member avatars with
 * completion marks, all inside a refresh layout. initData reads the task id, binds both adapters
 * to lists this fragment owns, then requests the members and page 1 of the log. Pull-to-refresh
 * reloads both and restarts at page 1. Load-more bumps page before requesting, and
 * requestListFailure steps it back. The add-log button checks the host TaskDetailActivity's role
 * flags, task status and the user's completion degree before opening the add screen. An OK result
 * from that screen updates the degree and reloads both lists.
 */
package com.brarerix.common.task.task_detail.task_log;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.request.task.TaskLogListDTO;
import com.brarerix.common.model.result.task.TaskLogListVO;
import com.brarerix.common.model.result.task.TaskMemberVO;
import com.brarerix.common.task.add_task_log.AddTaskLogActivity;
import com.brarerix.common.task.task_detail.TaskDetailActivity;
import com.brarerix.common.task.task_detail.task_log.task_member.TaskMemberActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 任务日志
 */
public class TaskLogFragment extends BaseMVPFragment<TaskLogContract.View, TaskLogPresenter> implements TaskLogContract.View, View.OnClickListener {

    /**
     * Page numbers are 1-based. Load-more increments the page before requesting, so after a
     * success it equals the page just loaded.
     */
    public int page = 1;
    /**
     * This adapter is backed by mList itself (setNewData(mList)). The callbacks therefore change
     * mList in place and call notifyDataSetChanged.
     */
    private ConditionAdapter mAdapter;
    private SimpleDraweeView mImgAddLog;
    private RecyclerView mRvCondition;
    private List<TaskLogListVO.ListBean> mList = new ArrayList<>();
    private int pageSize = 10;
    private TaskDetailActivity mActivity;
    private SmartRefreshLayout mRefreshLayout;
    private String taskId;
    private RecyclerView mRvProgress;
    private ProgressAdapter progressAdapter;
    /**
     * Holds the full member list, which is passed to the member screen. The grid shows the trimmed
     * copy built by getList.
     */
    private List<TaskMemberVO> memberVOList = new ArrayList<>();

    /**
     * The task id is stored under "id", which initData reads back.
     */
    public static TaskLogFragment newInstance(String taskId) {
        Bundle args = new Bundle();
        args.putString("id", taskId);
        TaskLogFragment fragment = new TaskLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must be a TaskDetailActivity, or the cast throws. Its result VO and role flags
        // drive the add-log checks.
        mActivity = (TaskDetailActivity)context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_task_detail_fragment_task_log;
    }

    @Override
    protected void initView(android.view.View rootView) {
        mImgAddLog = rootView.findViewById(R.id.img_add_log);
        mRvCondition = rootView.findViewById(R.id.rv_condition);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRvProgress = rootView.findViewById(R.id.rv_progress);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            taskId = bundle.getString("id");
        }

        mAdapter = new ConditionAdapter();
        mRvCondition.setLayoutManager(new LinearLayoutManager(getContext()));

        // The footer and empty view are attached before the adapter is set on the RecyclerView.
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRvCondition, true));
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), true, "暂无数据"));

        mRvCondition.setAdapter(mAdapter);

        mAdapter.setNewData(mList);


        progressAdapter = new ProgressAdapter();
        // Eight columns fit the grid from getList: at most 7 avatars plus one "more" cell.
        mRvProgress.setLayoutManager(new GridLayoutManager(getContext(), 8));
        mRvProgress.setAdapter(progressAdapter);
        // Starts out empty. The first successful member load replaces this data with a new list
        // from getList.
        progressAdapter.setNewData(memberVOList);

        // Both requests start together, and neither waits for the other.
        mPresenter.requestMemberComplete(taskId);
        requestList();
    }

    @Override
    protected void initListener() {
        mImgAddLog.setOnClickListener(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this page fails, requestListFailure decrements it again, so a retry asks for
                // the same page.
                page++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh also reloads the member grid, not just the log.
                mPresenter.requestMemberComplete(taskId);

                // Resetting to 1 makes the next success clear mList instead of appending.
                page = 1;
                requestList();
            }
        });

        progressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                Intent intent = new Intent();
                // The full member list is passed whichever cell was tapped. The cast holds because
                // memberVOList is an ArrayList.
                intent.putExtra("complete_person", (Serializable) memberVOList);
                startActivity(intent, TaskMemberActivity.class);
            }
        });
    }

    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == mImgAddLog.getId()) {
            // Skips the click if no host activity has been attached.
            if (mActivity == null) return;

            int taskStatus = mActivity.getResultVO().getTaskStatus();
            // 如果是任务执行人 则可以添加日志
            if (mActivity.isTaker || mActivity.isExecutor) {
                // 只有状态 4 或 5 可以添加日志
                if (taskStatus != 4 && taskStatus != 5) {
                    ToastUtils.show("此状态下不可添加日志");
                    return;
                }

                // 如果用户的完成度是100 或者超过 100 则不允许添加日志
                Integer userCompletionDegree = mActivity.getResultVO().getUserCompletionDegree();
                // A null degree counts as not finished. For example, 100 or 120 block adding a
                // log, while 99 goes on.
                if (null != userCompletionDegree && userCompletionDegree >= 100) {
                    ToastUtils.show("您的任务已完成");
                    return;
                }

                Intent intent = new Intent();
                // The add screen receives the current degree, with null sent as 0. Request code 0
                // is the one onActivityResult handles.
                intent.putExtra("num", userCompletionDegree == null ? 0 : userCompletionDegree);
                intent.putExtra("id", taskId);
                startActivityForResult(intent, AddTaskLogActivity.class, 0);
            } else {
                ToastUtils.show("您不能添加日志哦");
            }
        }
    }

    /**
     * mImgAddLog is assigned in initView, so this only works after the view has been created.
     */
    public void setShowAddTaskLog(boolean show) {
        if (show) {
            mImgAddLog.setVisibility(android.view.View.VISIBLE);
        } else {
            mImgAddLog.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Requests the current page with a page size of 10 for this task.
     */
    public void requestList() {
        TaskLogListDTO dto = new TaskLogListDTO();
        dto.setPageNum(page);
        dto.setPageSize(pageSize);
        dto.setTaskId(taskId);

        mPresenter.requestList(mRefreshLayout, dto);
    }

    @Override
    public void requestListSuccess(TaskLogListVO result) {
        // A null result leaves both the list and the load-more state as they were.
        if (result == null) return;
        // Page 1 replaces the list, and later pages are appended.
        if (page == 1) {
            mList.clear();
        }

        if (CollectionUtils.isNotEmpty(result.getList())) {
            List<TaskLogListVO.ListBean> collect = new ArrayList<>();
            // Groups with a null or empty entry list are dropped. For example, 10 groups with 2
            // empty ones add 8 rows, while page counting still follows the server's pages.
            for (TaskLogListVO.ListBean listBean : result.getList()) {
                if (CollectionUtils.isEmpty(listBean.getLogVOS())) {
                    continue;
                }
                collect.add(listBean);
            }

            mList.addAll(collect);
        }

        mAdapter.notifyDataSetChanged();


        // Load-more is turned off once the current page reaches the reported page count. For
        // example, page 3 of 3 turns it off. A count of 0 also turns it off on page 1.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // A failed load-more keeps the loaded groups and steps the page back; other failures empty the list.
        if (page > 1) {
            page--;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取完成人列表成功
     */
    @Override
    public void requestMemberCompleteSuccess(List<TaskMemberVO> result) {
        // A null result keeps the previous members and grid.
        if (result == null) return;

        // The full list is kept here for the member screen, while the grid gets the trimmed copy.
        memberVOList.clear();
        memberVOList.addAll(result);
        progressAdapter.setNewData(getList(result));
    }

    /**
     * Builds the grid data. Up to 7 members are passed as given. Beyond that, the first 7 are
     * copied with only user id, head URL and completion degree, followed by a "more" cell that holds the total. For
     * example, 12 members give 7 avatars and one cell with size 12. Null entries among the first 7
     * become blank cells.
     */
    private List<TaskMemberVO> getList(List<TaskMemberVO> result) {
        List<TaskMemberVO> list = new ArrayList<>();
        List<TaskMemberVO> showList = new ArrayList<>();

        list.addAll(result);

        // 最多显示7个头像
        int headCount = 7;
        // Exactly 7 members show as 7 cells with no "more" cell. 8 members give 7 copied cells
        // plus a "more" cell with size 8.
        if (list.size() <= headCount) {
            showList.addAll(result);
        } else {
            for (int i = 0; i < headCount; i++) {
                TaskMemberVO memberVO1 = list.get(i);
                TaskMemberVO memberVO = new TaskMemberVO();
                if (memberVO1 != null) {
                    memberVO.setUserId(memberVO1.getUserId());
                    memberVO.setUserHeadUrl(memberVO1.getUserHeadUrl());
                    memberVO.setUserCompletionDegree(memberVO1.getUserCompletionDegree());
                }
                showList.add(memberVO);
            }

            TaskMemberVO memberVO = new TaskMemberVO();
            memberVO.setMore(true);
            memberVO.setSize(list.size());
            showList.add(memberVO);
        }

        return showList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (Activity.RESULT_OK != resultCode) return;

        if (requestCode == 0) {
            Integer oldDegree = mActivity.getResultVO().getUserCompletionDegree();
            // A missing "num" extra keeps the old degree, or 0 when none is known.
            Integer num = data.getIntExtra("num", oldDegree == null ? 0 : oldDegree);
            // Writing the degree back to the host's VO means the next add-log click sees it. For
            // example, a returned 100 blocks further logs.
            mActivity.getResultVO().setUserCompletionDegree(num);

            // 刷新用户的完成度
            mPresenter.requestMemberComplete(taskId);

            //添加后刷新列表
            page = 1;

            requestList();
        }
    }

    /**
     * One row per date group, each holding its own nested list of log entries.
     */
    private class  ConditionAdapter extends BaseQuickAdapter<TaskLogListVO.ListBean, BaseViewHolder> {
        public ConditionAdapter() {
            super(R.layout.common_task_item_task_log);
        }

        @Override
        protected void convert(BaseViewHolder holder, TaskLogListVO.ListBean item) {

            // The top connector shows only on the first row, and the bottom connector only on the
            // last row of mList. For example, with 3 groups, row 0 has only the top and row 2 only
            // the bottom.
            holder.setGone(R.id.view_top, holder.getAdapterPosition() != 0);
            holder.setGone(R.id.view_bottom, holder.getAdapterPosition() != mList.size() - 1);

            TextView top_date = holder.getView(R.id.tv_top_date);
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);

            top_date.setText(item.getLogTimeShaft());

            // Each bind creates a new child adapter and layout manager for that group's entries.
            ChildAdapter childAdapter = new ChildAdapter();
            childAdapter.setOnItemClickListener((adapter, view, position) -> {

            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(childAdapter);
            childAdapter.setNewData(item.getLogVOS());
        }
    }

    /**
     * Binds one log entry: the creator's avatar and name, the time, the progress text and the
     * content.
     */
    private class  ChildAdapter extends BaseQuickAdapter<TaskLogListVO.ListBean.LogVOSBean, BaseViewHolder> {
        public ChildAdapter() {
            super(R.layout.common_task_item_child_task_log);
        }

        @Override
        protected void convert(BaseViewHolder holder, TaskLogListVO.ListBean.LogVOSBean item) {

            SimpleDraweeView imgHead = holder.getView(R.id.img_head);
            FrescoUtil.loadImage(imgHead, item.getCreateByHeadUrl());

            TextView name = holder.getView(R.id.tv_name);
            TextView time = holder.getView(R.id.tv_time);
            TextView completeness = holder.getView(R.id.tv_completeness);
            TextView remark = holder.getView(R.id.tv_remark);

            name.setText(item.getCreateByName());
            time.setText(item.getCreateTime());
            completeness.setText(item.getProgressContent());
            remark.setText(item.getContent());
        }
    }


    /**
     * Binds the avatar grid cells built by getList, which include an optional trailing "more"
     * cell.
     */
    private class ProgressAdapter extends BaseQuickAdapter<TaskMemberVO, BaseViewHolder> {

        public ProgressAdapter() {
            super(R.layout.common_task_item_child_task_progress);
        }

        @Override
        protected void convert(BaseViewHolder holder, TaskMemberVO item) {
            SimpleDraweeView head = holder.getView(R.id.img_head);
            ImageView statusView = holder.getView(R.id.iv_completed_status);

            // The degree is compared as text, so only the exact string "100" shows the completed
            // icon. A null value or any other text shows the uncompleted icon.
            if (TextUtils.equals(item.getUserCompletionDegree(), "100")) {
                statusView.setImageResource(R.drawable.ic_task_completed);
            } else {
                statusView.setImageResource(R.drawable.ic_task_uncompleted);
            }

            TextView tvMore = holder.getView(R.id.tv_more);

            // The "more" cell shows tvMore instead of the status icon and loads no avatar.
            if (item.isMore()) {
                tvMore.setVisibility(android.view.View.VISIBLE);
                statusView.setVisibility(android.view.View.GONE);
            } else {
                tvMore.setVisibility(android.view.View.GONE);
                statusView.setVisibility(android.view.View.VISIBLE);
                FrescoUtil.loadImage(head, item.getUserHeadUrl());
            }

        }
    }
}
