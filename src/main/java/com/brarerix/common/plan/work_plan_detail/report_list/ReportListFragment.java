/*
 * Shows a plan's reports as a paged list grouped by day, with pull-to-refresh and load-more. Each
 * request builds a PlanReportListDTO from pageNum, pageSize and the plan and node ids and passes
 * it to the presenter. onSuccess then folds the returned reports into day groups held in list, and
 * onFailure rolls pageNum back. Comments for one report are fetched on demand through
 * onGetReportComment and written back by getReportCommentSuccess. initData must run before
 * initListener, because the adapter is created there.
 */
package com.brarerix.common.plan.work_plan_detail.report_list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanReportListDTO;
import com.brarerix.common.plan.model.result.PlanReportAdaptorBean;
import com.brarerix.common.plan.model.result.PlanReportResult;
import com.brarerix.common.plan.model.result.PlanReportVO;
import com.brarerix.common.plan.model.result.ReportCommentBean;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @ClassName: ReportListFragment
 * @Description: 计划汇报记录列表
 */

public class ReportListFragment extends
        BaseMVPFragment<ReportListContract.View, ReportListPresenter>
        implements ReportListContract.View, BaseQuickAdapter.OnItemChildClickListener, ReportAdaptor.OnChildRefreshListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ReportAdaptor mAdapter;
    private String planId;
    private String pointId;
    /**
     * Page to ask for next, starting at 1; it is public so callers can reset it to 1 before
     * requestList to reload from the top.
     */
    public int pageNum = 1;
    /**
     * Day groups shown by mAdapter: each bean is a date header whose child list holds that day's
     * reports. onSuccess edits this list in place and then notifies mAdapter.
     */
    private List<PlanReportAdaptorBean> list = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Days that already have a group in list, so a day whose reports span two pages still gets a
     * single header.
     */
    private List<String> timeList = new ArrayList<>();
    public String planName;



    public static ReportListFragment newInstance(String planId) {
        Bundle bundle = new Bundle();
        ReportListFragment fragment = new ReportListFragment();
        bundle.putString("plan_id", planId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ReportListFragment newInstance(String planId, String pointId) {
        Bundle bundle = new Bundle();
        ReportListFragment fragment = new ReportListFragment();
        bundle.putString("plan_id", planId);
        bundle.putString("point_id", pointId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_report_list;
    }

    @Override
    protected void initView(android.view.View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // point_id is absent when the one-argument newInstance was used, so pointId is then null
        // and setNodeId receives null.
        planId = getArguments().getString("plan_id");
        pointId = getArguments().getString("point_id");
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initRecyclerView(){
        // Passes this fragment as the adapter's OnChildRefreshListener, whose onGetReportComment
        // forwards comment lookups to the presenter.
        mAdapter = new ReportAdaptor(this);
        android.view.View view=LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view,null);
        mAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(list);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so requestList marks the request as a refresh and
                // onSuccess clears the old groups.
                pageNum = 1;
                requestList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before requesting; onFailure undoes this step if the load fails.
                pageNum++;
                requestList(false);
            }
        });
        requestList(true);
    }

    public void requestList(boolean isProgress){
        PlanReportListDTO listDTO = new PlanReportListDTO();
        listDTO.setLimit(pageSize);
        listDTO.setPage(pageNum);
        listDTO.setPlanId(planId);
        listDTO.setNodeId(pointId);
        // isRefresh comes from the page number, not from the caller: any request for page 1,
        // including the first load, replaces the list, and later pages append to it.
        mPresenter.requestList(pageNum == 1 , isProgress, listDTO);
    }

    @Override
    public void onSuccess(boolean isRefresh, PlanReportResult result) {
        // Both spinners are stopped whichever action started the request. A null result then
        // leaves the groups and the load-more setting as they were.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if(result == null) return;
        if(isRefresh){
            timeList.clear();
            list.clear();
        }
        if(CollectionUtils.isNotEmpty(result.getList())){
            for(PlanReportVO planList : result.getList()){
                PlanReportAdaptorBean adaptorBean = new PlanReportAdaptorBean();
                // Reduces the "yyyy/MM/dd HH:mm" create time to its day, which is the group key.
                // Reports at 09:15 and 17:40 on the same day share one key and one header.
                String timeYM = DateSelectUtils.format2format(planList.getCreateTime(),"yyyy/MM/dd HH:mm", "yyyy/MM/dd");
                // Only a day not seen before gets a new header bean, appended in the order days
                // first appear.
                if(!timeList.contains(timeYM)){
                    timeList.add(timeYM);
                    adaptorBean.setCreateTime(timeYM);
                    list.add(adaptorBean);
                }
            }

            // setChildList gives a group its earlier children plus this page's reports for that day;
            // groups with no reports on this page keep their earlier list.
            for(PlanReportAdaptorBean adaptorBean : list){
                List<PlanReportVO> childList = new ArrayList<>();
                if(adaptorBean.getChildList() != null){
                    childList.addAll(adaptorBean.getChildList());
                }
                for(PlanReportVO planList : result.getList()){
                    String timeYM = DateSelectUtils.format2format(planList.getCreateTime(),"yyyy/MM/dd HH:mm", "yyyy/MM/dd");
                    if(TextUtils.equals(timeYM, adaptorBean.getCreateTime())){
                        childList.add(planList);
                        adaptorBean.setChildList(childList);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on until the loaded page reaches the server's page count; with 3 pages,
        // loading page 3 turns it off.
        if(pageNum >= result.getPages()){
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // Steps back the increment made by load-more so the next pull retries the same page; a
        // failure on page 1 leaves it at 1.
        if (pageNum > 1) {
            pageNum -= 1;
        }
    }

    @Override
    public void getReportCommentSuccess(List<ReportCommentBean> commentBeans, ReportChildAdapter adapter, String reportId) {
        // Searches every group, since the child adapter carries no group. Every report whose id
        // matches gets the new comment list.
        for(PlanReportAdaptorBean bean : list){
            if(CollectionUtils.isNotEmpty(bean.getChildList())){
                for(PlanReportVO vo : bean.getChildList()){
                    if(TextUtils.equals(reportId, vo.getReportId())){
                        vo.setCommentList(commentBeans);
                    }
                }
            }
        }
        // Only the nested adapter that asked is redrawn; mAdapter and the outer group list are not
        // notified.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {

    }

    @Override
    public void onGetReportComment(String reportId, ReportChildAdapter adapter) {
        mPresenter.getReportComment(reportId, adapter);
    }
}
