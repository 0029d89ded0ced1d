/*
 * Shows a paged, searchable list of visits in two tabs, lets the user like a row or open its
 * detail screen, and opens the create screen. Each reload builds a VisitListDTO from the page
 * counter, the tab's query type and an optional team-name filter, and hands it to
 * VisitListPresenter. The presenter then calls requestListSuccess or requestListFailure, which
 * merge the page into the list, roll the counter back or turn load-more off. Rows are marked liked
 * in three ways: by a like response for the tapped bean, by a detail-screen result, or by a
 * VISIT_LIST_REFRESH event for the last clicked row.
 */
package com.belmetec.esp.depend.government.visit.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.visit.create.VisitCreateActivity;
import com.belmetec.esp.depend.government.visit.detail.VisitDetailActivity;
import com.belmetec.esp.depend.government.visit.model.VisitListFilterBean;
import com.belmetec.esp.depend.government.visit.model.request.VisitListDTO;
import com.belmetec.esp.depend.government.visit.model.result.VisitListVO;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class VisitListActivity extends BaseMVPActivity<VisitListContract.View, VisitListPresenter>
        implements VisitListContract.View {

    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvVisit;
    private NoDoubleClickImageView mIvAdd;
    private TextView mTvNum;
    private VisitListAdapter mAdapter;
    /**
     * requestListSuccess clears and refills this same list and then notifies the adapter, so it
     * must stay the list passed to setNewData.
     */
    private List<VisitListVO.VisitBean> mVisitList = new ArrayList<>();
    /**
     * One-based page of the latest request. A refresh resets it to 1, load-more increments it
     * before sending, and a failed load-more decrements it.
     */
    private int mPage = 1;
    /**
     * Query type sent to the server: 10003 for tab 0 and 10004 for tab 1.
     */
    private int mVisitFlag;
    /**
     * Team-name filter. When null or empty, no filter is sent.
     */
    private String mSearchContent;
    /**
     * Row index of the last item click. Later detail-result and event callbacks update whatever
     * row this index points to at that time.
     */
    private int position;
    /** Row whose like request is in flight. */
    private VisitListVO.VisitBean mLikeBean;
    private VisitListFilterBean mFilterBean;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_visit_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "联系服务";
    }

    @Override
    protected void initView() {
        // Registration lets getEventBusData receive VISIT_LIST_REFRESH events.
        EventBus.getDefault().register(this);
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvVisit = findViewById(R.id.recycler_view);
        mIvAdd = findViewById(R.id.iv_add);
        mTvNum = findViewById(R.id.tv_num);
    }

    @Override
    protected void initData() {
        // The tab setup must run first, because it sets mVisitFlag that the first request reads.
        // The adapter must also exist before a response notifies it.
        initTabLayout();
        initAdapter();
        requestVisitList(true, true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        tabEntityList.add(new TabEntity("我参与的", 0, 0));
        tabEntityList.add(new TabEntity("我发起的", 0, 0));
        mTabLayout.setTabData(tabEntityList);
        mTabLayout.setCurrentTab(0);
        // Matches the value the tab listener assigns for position 0, so the first load queries the
        // tab shown as selected.
        mVisitFlag = 10003;
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvVisit);

        // 1.初始化adapter
        mVisitList = new ArrayList<>();
        mAdapter = new VisitListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRvVisit, R.color.colorBg));
        mRvVisit.setAdapter(mAdapter);
        mAdapter.setNewData(mVisitList);
    }

    private void requestVisitList(boolean isRefresh, boolean isShowProgress) {
        // Example: after page 2 has loaded, a load-more sets mPage to 3 before the request goes
        // out. If it fails, requestListFailure brings it back to 2.
        if (isRefresh) mPage = 1;
        else mPage++;

        VisitListDTO listDTO = new VisitListDTO();
        listDTO.setPage(mPage);
        // Fixed page size of 10 rows per request.
        listDTO.setPageNumber(10);
        listDTO.setQueryType(mVisitFlag);

        if (!TextUtils.isEmpty(mSearchContent))
            listDTO.setTeamName(mSearchContent);

        // Only the initial load from initData passes true for the progress indicator. Search, tab,
        // pull-to-refresh and load-more reloads pass false.
        mPresenter.requestList(listDTO, mRefreshLayout, isShowProgress);
    }

    @Override
    protected void initListener() {
        // Every new search text restarts at page 1 with the new filter.
        mEtSearch.hintText("搜索服务").setOnEtContentListener(searchContent -> {
            mSearchContent = searchContent;
            requestVisitList(true, false);
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0 or 1 keeps the current flag but still reloads page 1.
                switch (position) {
                    case 0:
                        mVisitFlag = 10003;
                        break;
                    case 1:
                        mVisitFlag = 10004;
                        break;
                    default:
                        break;
                }

                requestVisitList(true, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestVisitList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestVisitList(true, false);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position is stored before branching, so a later detail result or event updates
            // this same row index.
            this.position = position;
            if (view.getId() == R.id.layout_content) {
                // 服务详情
                Intent intent = new Intent();
                intent.putExtra("id", mAdapter.getData().get(position).getId());
                startActivityForResult(intent, VisitDetailActivity.class, 1);
            } else {
                // 点赞
                if (!mAdapter.getData().get(position).isLike()) {
                    mLikeBean = mAdapter.getData().get(position);
                    mPresenter.visitLike(mAdapter.getData().get(position).getId());
                }
            }
        });

        // 新增联系服务
        mIvAdd.setOnClickListener(v -> startActivityForResult(VisitCreateActivity.class, 0));

    }

    @Override
    public void visitLikeSuccess() {
        ToastUtils.show("点赞成功");

        // The bean's index is looked up again because a refresh in the meantime may have moved or
        // removed it. With index -1, no row is redrawn.
        if (mLikeBean == null) return;
        mLikeBean.setLike(true);
        int index = mAdapter.getData().indexOf(mLikeBean);
        if (index >= 0) mAdapter.notifyItemChanged(index);
    }

    @Override
    public void requestListSuccess(VisitListVO visitList) {
        // Page 1 replaces the current rows, and later pages are appended.
        if (mPage == 1) mVisitList.clear();

        // Load-more starts off and is turned back on only while more pages remain. For example,
        // with getPages() of 3, page 2 enables it and page 3 leaves it off. A null result also
        // leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (visitList != null) {
            List<VisitListVO.VisitBean> list = visitList.getList();
            if (CollectionUtils.isNotEmpty(list)) mVisitList.addAll(list);
            if (mPage < visitList.getPages()) mRefreshLayout.setEnableLoadMore(true);
        }

        // A full refresh is used because rows may have been cleared as well as appended.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed first page keeps mPage at 1 and turns load-more off until page 1 loads. Only
        // load-more failures roll the counter back.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }

        // Undoes the increment from the failed load-more, so the next attempt asks for the same
        // page again.
        mPage--;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed child screens change nothing.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 0:
                // 创建联系服务
                setResult(RESULT_OK);
                requestVisitList(true, false);
                break;

            case 1:
                // 服务详情
                mAdapter.getData().get(position).setLike(true);
                mAdapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // All event types except VISIT_LIST_REFRESH are left to the superclass handling above.
        if (eventBusMode.getEventBusType() != EventBusType.VISIT_LIST_REFRESH) return;

        mAdapter.getData().get(position).setLike(true);
        mAdapter.notifyItemChanged(position);
    }
}
