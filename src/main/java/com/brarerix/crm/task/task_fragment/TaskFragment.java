/*
 * Shows one tab of a task list as a paged, pull-to-refresh RecyclerView. The fragment reads its
 * tab position as a status filter. It combines that with filter values held by the hosting
 * TaskActivity and the stored user, team and department ids into a CommonTaskListDTO, then hands
 * it to TaskPresenter. The presenter answers through requestListSuccess or requestListFailure. The
 * page counter and mList are shared by refresh, load-more and those callbacks. For follow tasks,
 * the over-time tab never shows rows and disables both gestures.
 */
package com.brarerix.crm.task.task_fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.model.request.task.CommonTaskListDTO;
import com.brarerix.crm.model.result.consumer_manage.TaskRecordListVO;
import com.brarerix.crm.task.detail_common_activity.CommonTaskDetailActivity;
import com.brarerix.crm.task.detail_follow_activity.FollowTaskDetailActivity;
import com.brarerix.crm.task.task_activity.TaskActivity;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TaskFragment extends BaseMVPFragment<TaskContract.View, TaskPresenter> implements TaskContract.View {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Rows shown by the adapter. The list is handed over once in initData, and every later load
     * edits this same list and then calls notifyDataSetChanged.
     */
    private List<TaskRecordListVO.ListBean> mList = new ArrayList<>();
    private TaskRecordAdapter mAdapter;
    /**
     * The tab position from newInstance, used as the status filter and compared with the TypeCode
     * status constants.
     */
    private Integer taskStatus;
    private TaskActivity mActivity;
    /**
     * One-based page for the next request: load-more raises it, refresh and reloads reset it to 1,
     * and a failed request lowers it again.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * The position is stored under the key that initData reads back as taskStatus, so a tab's
     * position must equal the status code it lists.
     */
    public static TaskFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("task_position", position);
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_task_fragment_task_list;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast requires the host to be a TaskActivity, which supplies the filters and the
        // common-or-follow mode.
        mActivity = (TaskActivity) getActivity();
        taskStatus = getArguments().getInt("task_position");

        mAdapter = new TaskRecordAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无任务"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // First load: page 1, replacing the list, without a progress dialog.
        requestList(true, false);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The task id comes from the adapter row at the clicked position. Mode 0 opens the
            // common detail screen and any other mode the follow detail, both started through
            // mActivity with REQUEST_CODE_TASK_DETAIL.
            intent.putExtra("task_id", mAdapter.getData().get(position).getTaskId());
            if (mActivity.commonOrFollow() == 0) {
                mActivity.startActivityForResult(intent, CommonTaskDetailActivity.class, ActivityCode.REQUEST_CODE_TASK_DETAIL);
            } else {
                mActivity.startActivityForResult(intent, FollowTaskDetailActivity.class, ActivityCode.REQUEST_CODE_TASK_DETAIL);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is built because the DTO reads this
                // field; requestListFailure rolls it back if the load fails.
                page++;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });
    }

    /**
     * Reloads from page 1 with an optional progress dialog. Follow tasks on the over-time tab send
     * no request: the list is emptied and both gestures are disabled. Otherwise both gestures are
     * switched back on, since an earlier call may have disabled them.
     */
    public void requestList(boolean progress) {
        if (mActivity.commonOrFollow() == 1 && taskStatus.equals(TypeCode.TASK_STATUS_OVER_TIME)) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        page = 1;
        requestList(true, progress);
    }

    private void requestList(boolean isRefresh, boolean progress) {
        CommonTaskListDTO dto = new CommonTaskListDTO();
        // Session ids are only set when present, and a stored value that is not a number makes
        // parseLong throw NumberFormatException. With no department id, the organization list is
        // sent empty rather than null.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        List<Long> list = new ArrayList<>();
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            list.add(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        dto.setOrganizationIds(list);

        dto.setPage(page);
        dto.setPageSize(pageSize);

        // Activity dates are day strings in yyyy/MM/dd form. The start is widened to 00:00:00 and
        // the end to 23:59:59, so both boundary days are fully included.
        if (!TextUtils.isEmpty(mActivity.getStartTime())) {
            dto.setStartTime(DateUtils.time2Stamp(mActivity.getStartTime() + " 00:00:00", "yyyy/MM/dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mActivity.getEndTime())) {
            dto.setEndTime(DateUtils.time2Stamp(mActivity.getEndTime() + " 23:59:59", "yyyy/MM/dd HH:mm:ss"));
        }
        dto.setTaskEmergencyDegree(mActivity.getUrgencyList());
        // Without a chosen sort id, the first entry of the current mode's sort list is the default
        // scope; an empty list would make get(0) throw.
        if (!TextUtils.isEmpty(mActivity.getSortId())) {
            dto.setTaskScope(Integer.parseInt(mActivity.getSortId()));
        } else {
            if (mActivity.commonOrFollow() == 0) {
                dto.setTaskScope(Integer.parseInt(DataUtils.getCommonTaskSortList().get(0).getDictionaryId()));
            } else {
                dto.setTaskScope(Integer.parseInt(DataUtils.getFollowTaskSortList().get(0).getDictionaryId()));
            }
        }

        // The all tab sends an empty status list; every other tab sends a single-element list
        // holding its own status.
        List<Integer> statusList = new ArrayList<>();
        if (!taskStatus.equals(TypeCode.TASK_STATUS_ALL)) {
            statusList.add(taskStatus);
        }
        dto.setTaskStatus(statusList);

        mPresenter.requestList(isRefresh, progress, mActivity.commonOrFollow(), dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, TaskRecordListVO result) {
        // Both indicators are finished, whichever gesture started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Mirrors the guard in requestList, so a response for follow tasks on the over-time tab
        // still leaves the list empty.
        if (taskStatus.equals(TypeCode.TASK_STATUS_OVER_TIME) && mActivity.commonOrFollow() == 1) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }

        // A null payload leaves the current rows and the load-more state as they were.
        if (result == null) {
            return;
        }
        // A refresh replaces the rows, while a load-more appends to them.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more stays on only while pages remain. With 3 pages, page 2 enables it and page 3
        // disables it, and a result reporting 0 pages disables it on page 1.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Undoing the increment from onLoadMore lets the next load-more ask for the same page
        // again; for example, a failed page 3 leaves page at 2. The rows are cleared on any
        // failure, so the empty view shows.
        if (page > 1) {
            page--;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Binds each task row: a color strip, avatar, title, business, assignee, urgency and a status
     * label styled according to its text.
     */
    public class TaskRecordAdapter extends BaseQuickAdapter<TaskRecordListVO.ListBean, BaseViewHolder> {
        public TaskRecordAdapter() {
            super(R.layout.crm_task_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskRecordListVO.ListBean item) {
            View viewStatus = helper.getView(R.id.view_status);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvStatus = helper.getView(R.id.tv_status);
            TextView tvLastFollow = helper.getView(R.id.tv_last_follow);
            TextView tvUrgency = helper.getView(R.id.tv_urgency);
            TextView tvName = helper.getView(R.id.tv_name);
            SimpleDraweeView imgHead = helper.getView(R.id.img_head);

            // An empty task color leaves the strip transparent. A non-empty one must be in a
            // format Color.parseColor accepts, or it throws IllegalArgumentException.
            if (TextUtils.isEmpty(item.getTaskColor())) {
                viewStatus.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                // A throwaway View is used only to inflate the shape drawable. mutate() gives the
                // drawable its own state, so coloring this row does not recolor other uses of the
                // same resource.
                View view = new View(mContext);
                view.setBackgroundResource(R.drawable.shape_task_status_view);
                GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
                drawable.setColor(Color.parseColor(item.getTaskColor()));
                viewStatus.setBackground(drawable);
            }
            FrescoUtil.loadImage(imgHead, item.getJoinUserHeadUrl());
            CRMUtils.setText(tvTitle, item.getTaskTitle());
            CRMUtils.setText(tvLastFollow, item.getViewBusiness());
            CRMUtils.setText(tvName, item.getJoinUserName());
            CRMUtils.setText(tvUrgency, item.getViewTaskEmergencyDegree());
            // A missing status gets the same fixed label, text color and shape that the switch
            // gives its fifth case, and it also recolors the status strip.
            if (TextUtils.isEmpty(item.getViewTaskStatus())) {
                tvStatus.setText("未开始");
                CRMUtils.changeBackgroundColor(viewStatus, "#F7B500");
                tvStatus.setTextColor(Color.parseColor("#FCC100"));
                tvStatus.setBackgroundResource(R.drawable.shape_task_status_unstart);
            } else {
                CRMUtils.setText(tvStatus, item.getViewTaskStatus());
                switch (item.getViewTaskStatus()) {
                    case "已取消":
                        tvStatus.setTextColor(Color.parseColor("#909399"));
                        tvStatus.setBackgroundResource(R.drawable.shape_task_status_cancel);
                        break;
                    case "已完成":
                        tvStatus.setTextColor(Color.parseColor("#19C2BA"));
                        tvStatus.setBackgroundResource(R.drawable.shape_task_status_complete);
                        break;
                    case "已超时":
                        tvStatus.setTextColor(Color.parseColor("#FF5E46"));
                        tvStatus.setBackgroundResource(R.drawable.shape_task_status_over_time);
                        break;
                    case "未完成":
                        tvStatus.setTextColor(Color.parseColor("#FF8546"));
                        tvStatus.setBackgroundResource(R.drawable.shape_task_status_uncomplete);
                        break;
                    case "未开始":
                        tvStatus.setTextColor(Color.parseColor("#FCC100"));
                        tvStatus.setBackgroundResource(R.drawable.shape_task_status_unstart);
                        break;
                    case "进行中":
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tvStatus.setBackgroundResource(R.drawable.shape_task_status_going);
                        break;
                }
            }
        }
    }
}
