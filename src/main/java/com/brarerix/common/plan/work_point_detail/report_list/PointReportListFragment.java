/*
 * Shows a paged, pull-to-refresh list of reports for a plan, optionally narrowed to one node. The
 * plan id and node id come from the arguments set by newInstance. Pages are requested through the
 * presenter, and the results are merged into the list the adapter was given at setup. A tap on a
 * report's comment action opens a reply dialog, and after a successful reply only that report's
 * comments are reloaded and written back into the matching rows.
 */
package com.brarerix.common.plan.work_point_detail.report_list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanReportListDTO;
import com.brarerix.common.plan.model.request.ReportReplyAddDTO;
import com.brarerix.common.plan.model.result.PlanReportResult;
import com.brarerix.common.plan.model.result.PlanReportVO;
import com.brarerix.common.plan.model.result.ReportCommentBean;
import com.brarerix.common.plan.work_plan_detail.report_list.ReplyDialog;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PointReportListFragment extends BaseMVPFragment<PointReportListContract.View, PointReportListPresenter>
        implements PointReportListContract.View, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Page last requested, starting at 1. Refresh resets it, load-more advances it, and a failed
     * load-more steps it back.
     */
    public int pageNum = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PointReportChildAdapter mAdapter;
    private List<PlanReportVO> list = new ArrayList<>();
    private String planId, pointId;
    private int pageSize = 10;
    public String planName;


    /**
     * With this factory the point_id argument is absent, so pointId reads as null and the
     * request's node id is set to null.
     */
    public static PointReportListFragment newInstance(String param1) {
        Bundle args = new Bundle();
        PointReportListFragment fragment = new PointReportListFragment();
        args.putString("plan_id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static PointReportListFragment newInstance(String param1,String param2) {
        Bundle args = new Bundle();
        PointReportListFragment fragment = new PointReportListFragment();
        args.putString("plan_id", param1);
        args.putString("point_id", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_report_list;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments is expected to be non-null, which both newInstance factories ensure.
        planId = getArguments().getString("plan_id");
        pointId = getArguments().getString("point_id");
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        // The adapter is created in initData, so this must run after it.
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initRecyclerView() {
        mAdapter = new PointReportChildAdapter();
        View emptyView =
                LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(list);

        // Refresh and load-more pass false, so no progress dialog is shown for them. Only the
        // first load at the end of setup shows one.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum += 1;
                requestList(false);
            }
        });
        requestList(true);
    }

    public void requestList(boolean hasProgress) {
        PlanReportListDTO requestBean = new PlanReportListDTO();
        requestBean.setLimit(pageSize);
        requestBean.setPage(pageNum);
        requestBean.setPlanId(planId);
        requestBean.setNodeId(pointId);
        // The first flag is true only for page one. The view uses it to decide whether to clear
        // the list before adding results.
        mPresenter.requestList(pageNum == 1, hasProgress, requestBean);
    }

    @Override
    public void onSuccess(boolean loadMore, PlanReportResult result) {
        // Both indicators are stopped before the null check, so a null result never leaves either
        // one running.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (null == result) {
            return;
        }
        // The flag is the page-one flag set in requestList. A first page therefore replaces the
        // rows, while later pages are appended.
        if (loadMore) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            list.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays enabled until the current page reaches the server's page count. For
        // example, with 3 pages it turns off once page 3 has loaded.
        if (pageNum >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // Rolling back makes the next load-more ask again for the page that failed. Page one is
        // never decremented.
        if (pageNum > 1) {
            pageNum -= 1;
        }
    }

    @Override
    public void getReportCommentSuccess(List<ReportCommentBean> list, String reportId) {
        // Every report whose id matches gets the new comments. A null list changes no data, but
        // the list is still redrawn.
        if (list != null) {
            if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
                for (PlanReportVO reportVO : mAdapter.getData()) {
                    if (TextUtils.equals(reportId, reportVO.getReportId())) {
                        reportVO.setCommentList(list);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_comment) {
            PlanReportVO planReportVO = mAdapter.getItem(position);
            showReplyDialog(planReportVO.getReportId());
        }
    }

    private void showReplyDialog(String reportId) {
        ReportReplyAddDTO reportReplyAddDTO = new ReportReplyAddDTO();
        reportReplyAddDTO.setReportId(reportId);
        ReplyDialog replyDialog = new ReplyDialog(getActivity());
        replyDialog.setReplyListener(reportReplyAddDTO, () -> {
            ToastNewUtils.show("提交成功");
            mPresenter.getReportComment(reportId);
        });
        replyDialog.show();
    }
}
