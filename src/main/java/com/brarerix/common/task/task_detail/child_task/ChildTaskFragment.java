/*
 * Shows the paged list of child tasks under one parent task inside TaskDetailActivity, and lets
 * the user open a child task or start creating one. initData reads the parent id, hands mList to
 * the adapter and loads page 1. Refresh and load-more adjust page and call requestList, which
 * sends a ChildTaskListDTO to the presenter. requestListSuccess merges each result into mList.
 * Child screens are started for a result, and onActivityResult either patches the clicked row in
 * place or reloads from page 1.
 */
package com.brarerix.common.task.task_detail.child_task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.request.task.ChildTaskListDTO;
import com.brarerix.common.model.result.task.TaskListVO;
import com.brarerix.common.task.task_create.CreateTaskActivity;
import com.brarerix.common.task.task_detail.TaskDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <pre>
 *  Use: 子任务
 * </pre>
 */

public class ChildTaskFragment extends BaseMVPFragment<ChildTaskContract.View, ChildTaskPresenter>
        implements ChildTaskContract.View, View.OnClickListener {


    private SimpleDraweeView mImgAddTask;
    private RecyclerView mRvTask;
    private SmartRefreshLayout mRefreshLayout;
    private ChildTaskAdapter mAdapter;
    /**
     * A 1-based page index shared by the listeners, requestList and requestListSuccess; when it is
     * 1, the list is replaced rather than appended.
     */
    public int page = 1;
    private List<TaskListVO.ListBean> mList = new ArrayList<>();
    private TaskDetailActivity mActivity;
    private String taskId;
    private int pageSize = 10;
    /**
     * Adapter position of the last opened child task, kept so onActivityResult can remove or patch
     * that row when the detail screen returns.
     */
    private int mClickPos;


    /**
     * Stores the parent task id under "id", which initData reads back, so instances need to be
     * built through this factory.
     */
    public static ChildTaskFragment newInstance(String taskId) {
        Bundle args = new Bundle();
        args.putString("id", taskId);
        ChildTaskFragment fragment = new ChildTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host has to be TaskDetailActivity because the cast fails otherwise; onClick later
        // reads the parent task's users from it.
        mActivity = (TaskDetailActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_task_detail_fragment_task_child;
    }

    @Override
    protected void initView(android.view.View view) {
        mImgAddTask = view.findViewById(R.id.img_add_log);
        mRvTask = view.findViewById(R.id.rv_condition);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            taskId = getArguments().getString("id");
        }
        mAdapter = new ChildTaskAdapter();
        mRvTask.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRvTask, true));
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), true, "暂无子任务"));
        mRvTask.setAdapter(mAdapter);
        // mList is handed to the adapter here, and later pages are merged into mList by
        // requestListSuccess.
        mAdapter.setNewData(mList);
        requestList();
    }

    @Override
    protected void initListener() {
        mImgAddTask.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so requestListSuccess appends because page is above
                // 1.
                page++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes requestListSuccess clear mList before adding the fresh
                // page.
                page = 1;
                requestList();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mClickPos = position;
            Intent intent = new Intent();
            // Launched with request code 1, which onActivityResult handles by removing or patching
            // the row at mClickPos.
            intent.putExtra("source_code", 3);
            intent.putExtra("task_id", mAdapter.getData().get(position).getTaskId());
            startActivityForResult(intent, TaskDetailActivity.class, 1);
        });
    }

    /**
     * Has to be called after initView has bound mImgAddTask.
     */
    public void setShowAddTask(boolean showTask) {
        if (showTask) {
            mImgAddTask.setVisibility(android.view.View.VISIBLE);
        } else {
            mImgAddTask.setVisibility(android.view.View.GONE);

        }
    }

    /**
     * Asks for the current page of pageSize (10) children of taskId, and passes mRefreshLayout
     * along with the request.
     */
    public void requestList() {
        ChildTaskListDTO dto = new ChildTaskListDTO();
        dto.setPage(page);
        dto.setSize(pageSize);
        dto.setParentTaskId(taskId);
        mPresenter.requestList(mRefreshLayout, dto);
    }

    @Override
    public void requestListSuccess(TaskListVO taskListVO) {
        // A null result changes nothing, leaving page and the load-more state as they were.
        if (taskListVO == null) {
            return;
        }
        if (page == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(taskListVO.getList())) {
            mList.addAll(taskListVO.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more stays on only while pages remain. With getPages() of 3, pages 1 and 2 keep it
        // enabled and page 3 turns it off. An empty result reporting 0 pages disables it on page
        // 1.
        if (page >= taskListVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);

        }

    }

    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == mImgAddTask.getId()) {
            Intent intent = new Intent();
            // Opens CreateTaskActivity with request code 0, passing the parent task id and source
            // code 6; a successful code 0 result reloads from page 1.
            intent.putExtra("source_code", 6);
            intent.putExtra("task_id", mActivity.getResultVO().getTaskId());
            // Responsible and implementing users are sent as JSON extras only when their lists are
            // non-empty, so an empty list produces no extra at all.
            if(CollectionUtils.isNotEmpty(mActivity.getResultVO().getResponsibleUser())){
                intent.putExtra("taker_detail", new Gson().toJson(mActivity.getResultVO().getResponsibleUser()));

            }
            if(CollectionUtils.isNotEmpty(mActivity.getResultVO().getImplementUser())){
                intent.putExtra("executor_detail", new Gson().toJson(mActivity.getResultVO().getImplementUser()));

            }
            startActivityForResult(intent, CreateTaskActivity.class,0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            page = 1;
            requestList();
        } else if (requestCode == 1 && data != null) {
            String name = data.getStringExtra("name");
            // The detail screen reports its outcome through the "name" extra. The size check
            // guards against a list that shrank while the detail was open: mClickPos 12 with 10
            // loaded rows falls through to a full reload.
            if (TextUtils.equals(name, "删除成功") && mClickPos < mList.size()) {
                mAdapter.remove(mClickPos);
            } else if (TextUtils.equals(name, "已关闭或已完成") && mClickPos < mList.size()) {
                // The new status comes from the "source_code" extra and defaults to 2, which
                // convert shows as completed (已完成).
                int source_code = data.getIntExtra("source_code", 2);
                mAdapter.getData().get(mClickPos).setTaskStatus(source_code);
                mAdapter.notifyItemChanged(mClickPos);
            } else {
                // Any other outcome, or a stale position, reloads from page 1.
                page = 1;
                requestList();
            }
        }
    }

    private class ChildTaskAdapter extends BaseQuickAdapter<TaskListVO.ListBean, BaseViewHolder> {
        public ChildTaskAdapter() {
            super(R.layout.common_task_item_child_task);
        }

        @Override
        protected void convert(BaseViewHolder holder, TaskListVO.ListBean item) {
            holder.setText(R.id.tv_task_title, item.getTaskTitle());
            holder.setText(R.id.tv_start_time, item.getTaskStartTime());
            holder.setText(R.id.tv_urgency_level, item.getTaskDegreeDesc());
            android.view.View views = holder.getView(R.id.view_status);
            TextView statusTv = holder.getView(R.id.tv_status);
            // Codes 1 to 5 map to closed, completed, not started, in progress and overdue. Any
            // other value leaves the dot and label as a recycled row last set them.
            switch (item.getTaskStatus()) {
                case 1:
                    views.setBackgroundResource(R.drawable.shape_task_circle_closed);
                    statusTv.setText("已关闭");
                    statusTv.setTextColor(BaseUtils.getColor(getContext(), R.color.color606266));
                    break;
                case 2:
                    views.setBackgroundResource(R.drawable.shape_task_circle_complete);
                    statusTv.setText("已完成");
                    statusTv.setTextColor(BaseUtils.getColor(getContext(), R.color.color7CC384));
                    break;
                case 3:
                    views.setBackgroundResource(R.drawable.shape_circle_blue);
                    statusTv.setText("未开始");
                    statusTv.setTextColor(BaseUtils.getColor(getContext(), R.color.colorAccent));
                    break;
                case 4:
                    views.setBackgroundResource(R.drawable.shape_task_circle_going);
                    statusTv.setText("进行中");
                    statusTv.setTextColor(BaseUtils.getColor(getContext(), R.color.colorE98E46));
                    break;
                case 5:
                    views.setBackgroundResource(R.drawable.shape_task_circle_over_date);
                    statusTv.setText("超期");
                    statusTv.setTextColor(BaseUtils.getColor(getContext(), R.color.colorFF6565));
                    break;
            }
            holder.setText(R.id.tv_duty, item.getRelationUserDutyDesc());
        }
    }


}
