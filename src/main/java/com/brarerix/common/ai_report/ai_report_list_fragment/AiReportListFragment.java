/*
 * Shows one paged list of reports for the type given at creation, reloading from page 1 on
 * refresh, search or filter and appending on load-more. requestList turns the page counter, the
 * filter model and the search text into an AiReportListDTO for the presenter. The presenter's
 * success or failure callback then updates mList, stops the refresh animation and decides whether
 * load-more is allowed. The page counter is shared state: callers set or advance it before calling
 * requestList, and a failed load-more steps it back. Tapping a report opens a detail screen with
 * request code 0, and a RESULT_OK reply marks that report read.
 */
package com.brarerix.common.ai_report.ai_report_list_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_detail.AiReportDetailActivity;
import com.brarerix.common.ai_report.ai_report_list.AiReportFilterIntentModel;
import com.brarerix.common.ai_report.ai_report_list.AiReportListAdapter;
import com.brarerix.common.ai_report.ai_report_new_detail_foreground.AIReportNewDetailForegroundActivity;
import com.brarerix.common.model.request.ai_report.AiReportListDTO;
import com.brarerix.common.model.result.ai_report.AiReportListVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AiReportListFragment extends BaseMVPFragment<AiReportListFragmentContract.View, AiReportListFragmentPresenter> implements AiReportListFragmentContract.View {

    private List<AiReportListVO.ListBean> mList = new ArrayList<>();

    private AiReportListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Page to request next; it starts at 1 and is only ever reset to 1 or moved by one.
     */
    private int page = 1;
    private int mType;

    private AiReportFilterIntentModel mFilterIntentModel = new AiReportFilterIntentModel();
    private String mSearchContent;
    /**
     * Index in mList of the last report opened, read again when request code 0 returns.
     */
    private int mPosition;

    public static AiReportListFragment newInstance(int type) {
        Bundle bundle = new Bundle();

        bundle.putInt("type", type);
        AiReportListFragment fragment = new AiReportListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_ai_report_list_fragment;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Bundle arguments = getArguments();

        if (arguments != null) {
            // Without arguments mType keeps its default of 0, and that value is still sent as the
            // report type.
            mType = arguments.getInt("type");
        }

        mAdapter = new AiReportListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getActivity(), false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getActivity(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // Only this first load shows the progress dialog; refresh, load-more, search and filter
        // all pass false.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // A position equal to mList.size() is past the last report, so a click there opens
            // nothing and leaves mPosition unchanged.
            if (!CollectionUtils.isEmpty(mAdapter.getData()) && position != mList.size()) {
                mPosition = position;
                Intent intent = new Intent();
                intent.putExtra("id", mList.get(position).getId());

                // Type 5 opens AiReportDetailActivity with only the id, while any other type opens
                // the foreground detail screen with the type as well; both use request code 0.
                if (mType == 5) {
                    startActivityForResult(intent, AiReportDetailActivity.class, 0);
                } else {
                    intent.putExtra("type", mType);
                    startActivityForResult(intent, AIReportNewDetailForegroundActivity.class, 0);
                }

            }

        });

        // Load-more stays off until a successful response reports more pages than the current one.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });
    }

    private void requestList(boolean showPro) {

        AiReportListDTO dto = new AiReportListDTO();
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setUserId(SharedUtils.getUserId());
        dto.setPage(page);
        dto.setPageSize(10);

        List<String> list = new ArrayList<>();
        // The type goes out as a one-element list holding its decimal text, while timeType and
        // scope are taken from the filter model's lists.
        list.add(String.valueOf(mType));
        dto.setType(list);
        dto.setTimeType(mFilterIntentModel.getAiReportCycleList());
        dto.setScope(mFilterIntentModel.getScopeList());

        // The filter keeps dates as yyyy/MM/dd and the request needs yyyy-MM-dd; an empty start or
        // end date is left out of the request.
        if (!TextUtils.isEmpty(mFilterIntentModel.getStartTime())) {
            dto.setStartDate(DateSelectUtils.format2format(mFilterIntentModel.getStartTime(), "yyyy/MM/dd", "yyyy-MM-dd"));
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getEndTime())) {
            dto.setEndDate(DateSelectUtils.format2format(mFilterIntentModel.getEndTime(), "yyyy/MM/dd", "yyyy-MM-dd"));
        }

        if (!TextUtils.isEmpty(mSearchContent)) {
            dto.setTitle(mSearchContent.trim());
        }

        // page == 1 comes back to requestListSuccess as firstPage and decides whether the list is
        // cleared. showPro only controls the progress dialog.
        mPresenter.requestList(page == 1, showPro, dto);

    }

    // 搜索
    public void search(String searchContent) {
        this.mSearchContent = searchContent;
        // Search and filter restart at page 1, so their result replaces the list rather than
        // appending to it.
        page = 1;
        requestList(false);
    }

    // 筛选
    public void filter(AiReportFilterIntentModel model) {
        this.mFilterIntentModel = model;
        page = 1;
        requestList(false);
    }

    @Override
    public void requestListSuccess(boolean firstPage, AiReportListVO vo) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (firstPage) {
            mList.clear();
        }
        // Load-more is switched off first and back on only while page is below vo.getPages(); for
        // example, with 3 pages, page 1 and page 2 enable it and page 3 leaves it off. A null vo
        // also leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mList.addAll(vo.getList());
            }
            if (page < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void requestListFailure() {
        // The animations stop here; mList is not changed, and a failed later page is stepped back.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // For example, a failed load-more of page 3 returns page to 2, so the next load-more asks
        // for page 3 again; a failed page 1 stays at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 0) {
            // mPosition is the index saved by the last click, and the whole list is redrawn so its
            // read state shows.
            mList.get(mPosition).setRead(true);
            mAdapter.notifyDataSetChanged();
        }

    }

}
