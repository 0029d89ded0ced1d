/*
 * Lists service matters in pages, with pull-to-refresh and load-more. Each request builds a DTO
 * from the current page, the filters read from the intent and the search text. The presenter posts
 * it and calls back onSuccess or onFailure. The list mList is handed to the adapter once; later
 * callbacks edit it in place and then notify the adapter. pageNum holds the page the next request
 * asks for.
 */
package com.belmetec.esp.common.services_commissioner.matter_list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belmetec.esp.R;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 说明: 事项列表
 */


public class ServicesMatterListActivity extends BaseMVPActivity<ServicesMatterListContract.View, ServicesMatterListPresenter>
        implements ServicesMatterListContract.View {
    private BaseEditTextCanClear mEtSearch;
    private ServicesMatterListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private List<ServicesMatterListVO.RecordsBean> mList = new ArrayList<>();
    private int flag;

    private String areaId;
    private int pageNum = 1;

    private int pageSize = 10;

    private String teamId;
    private String userId;
    private List<String> useIdList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_services_matter_list;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mEtSearch = findViewById(R.id.et_search);

    }

    @Override
    protected void initData() {
        mEtSearch.clearFocus();

        // "flag" is sent as isExtended; it defaults to 0 when absent.
        flag = getIntent().getIntExtra("flag", 0);

        teamId = getIntent().getStringExtra("teamId");

        userId = getIntent().getStringExtra("user_id");
        areaId = getIntent().getStringExtra("area_id");
        // This replaces the empty default with the serializable "list" extra, which is null if the
        // extra is absent.
        useIdList = (List<String>) getIntent().getSerializableExtra("list");
        mAdapter = new ServicesMatterListAdapter();

        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is given mList itself, so later edits are followed only by
        // notifyDataSetChanged.
        mAdapter.setNewData(mList);
        requestList(true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh goes back to page 1, which the presenter treats as a refresh that replaces
            // the list.
            pageNum = 1;
            requestList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load more asks for the next page; the response is appended rather than replacing the
            // list.
            pageNum++;
            requestList(false);
        });

    }

    private void requestList(boolean isProgress) {
        ServicesMatterListDTO dto = new ServicesMatterListDTO();
        dto.setCurrent(pageNum);
        dto.setSize(pageSize);
        dto.setIsExtended(flag);
        dto.setTeamId(teamId);
        dto.setUserIdList(useIdList);
        // The title filter is set only for non-empty search text; otherwise it stays null. The
        // text is read only when a request is built.
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            dto.setItemTitle(mEtSearch.getText());
        }
        // Whether the response replaces or extends the list is decided by the page number: pageNum
        // 1 means refresh.
        mPresenter.requestList(pageNum==1,isProgress,dto);
    }

    @Override
    public void onSuccess(boolean isRefresh, ServicesMatterListVO vo) {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // A success with no data ends the indicators but leaves the list as it was.
        if (vo == null) {
            return;
        }
        if (isRefresh){
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getRecords())) {
            mList.addAll(vo.getRecords());
        }
        mAdapter.notifyDataSetChanged();
        // Load more stops on the last page: with 3 pages and pageNum 3 it is disabled. It is also
        // disabled when pages is 0 and pageNum is 1.
        if (pageNum >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // Any failure, refresh or load more alike, empties the whole list.
        mList.clear();
        // Nothing is shown now, so the next load more requests page 1 again.
        pageNum = 0;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String setTopBarTitle() {
        return "诉求";
    }
}
