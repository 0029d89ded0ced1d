/*
 * Shows one project's matters as a paged list with pull-to-refresh and load-more. initData reads
 * the project id from the arguments, builds the adapter and requests page 1. requestList moves
 * mPage forward or back to 1, then hands a request object to the presenter, which calls back
 * requestListSuccess or requestListFailure. mPage is the state these methods share: it changes
 * before each request, and the callbacks read it to decide whether to replace or append rows, or
 * to roll the page back. Tapping a row opens BlowWhistleDetailActivity with that row's id.
 */
package com.belmetec.esp.common.related_project.project_detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.model.request.ProjectMatterListDTO;
import com.belmetec.esp.model.result.ProjectMatterListVO;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 问题事项
 *
 */
public class ProjectMatterFragment extends BaseMVPFragment<ProjectMatterContract.View, ProjectMatterPresenter> implements ProjectMatterContract.View {

    private SmartRefreshLayout mRefreshLayout;

    private ProjectMatterListAdapter mAdapter;

    private RecyclerView mRvData;

    /**
     * Rows live in this list: requestListSuccess clears or appends to it and then calls
     * notifyDataSetChanged on the adapter that initAdapter gave it to.
     */
    private List<ProjectMatterListVO.MatterBean> mList = new ArrayList<>();

    private String projectId;

    private int position;

    /**
     * 1-based number of the page last requested; it is set before the request goes out, so the
     * callbacks see the page they are answering.
     */
    private int mPage = 1;

    /**
     * The id is stored under "id", the same key initData reads back, so the two must stay in step.
     */
    public static ProjectMatterFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        ProjectMatterFragment fragment = new ProjectMatterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_project_matter_list;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvData = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs the fragment to have been built through newInstance; otherwise there is no
        // argument bundle to read.
        projectId = getArguments().getString("id");
        initAdapter();
        requestList(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvData);

        // A fresh list is made before setNewData, so the adapter and requestListSuccess work on
        // this same instance.
        mList = new ArrayList<>();
        mAdapter = new ProjectMatterListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvData, com.brarerix.common.R.color.colorBg));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestList(true);
            }
        });

        // pos indexes the adapter's data, which holds the rows built in requestListSuccess.
        mAdapter.setOnItemClickListener((adapter, view, pos) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getData().get(pos).getId());
            startActivity(intent, BlowWhistleDetailActivity.class);
        });
    }

    /**
     * Example: a refresh sets mPage to 1; a load-more after page 2 has loaded sends pageNo 3.
     */
    private void requestList(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        ProjectMatterListDTO dto = new ProjectMatterListDTO();
        dto.setPageNo(mPage);
        // Page size is fixed at 10 rows per request.
        dto.setPageSize(10);
        dto.setProjectId(projectId);
        mPresenter.requestList(dto, mRefreshLayout);
    }

    @Override
    public void requestListSuccess(ProjectMatterListVO vo) {
        // Page 1 replaces the rows, and any later page appends to them.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more stays off unless the server reports more pages; with pages = 3, it is
        // re-enabled after pages 1 and 2 but not after page 3, and it also stays off when vo is
        // null.
        mRefreshLayout.setEnableLoadMore(false);
        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mList.addAll(vo.getList());
            }
            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed first page turns load-more off and keeps mPage at 1. A failed later page steps
        // mPage back, so with mPage at 3 it becomes 2 and the next load-more asks for page 3
        // again.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mPage--;
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode.getEventBusType() == EventBusType.PROBLEM_MATTER_LIST_REFRESH) { // 刷新页面
            mPage = 1;
            // An outside refresh event reloads from the first page, so on success the list is
            // replaced rather than appended.
            requestList(true);
        }
    }
}
