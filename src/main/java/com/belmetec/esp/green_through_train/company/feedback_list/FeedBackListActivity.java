/*
 * Shows the signed-in user's feedback items as a paged, pull-to-refresh list split into two tabs
 * by finish state, and opens a detail screen when a row is tapped. initData reads the starting tab
 * from the intent and then builds the tabs and the list. Building the list sends the first
 * request. Every request goes through requestList, which reads pageNum and the selected tab. The
 * presenter answers with onSuccess or onFailure, and both change mList, the list given to the
 * adapter, before notifying the adapter.
 */
package com.belmetec.esp.green_through_train.company.feedback_list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.company.feedback_detail.FeedBackDetailActivity;
import com.belmetec.esp.green_through_train.model.request.MatterListDTO;
import com.belmetec.esp.green_through_train.model.result.MatterListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class FeedBackListActivity
        extends BaseMVPActivity<FeedBackListContract.View, FeedBackListPresenter>
        implements FeedBackListContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private CommonTabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private FeedBackListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The 1-based page to request next. Refresh and tab switches reset it to 1, and load-more adds
     * 1. requestList treats page 1 as a refresh, so its result replaces mList instead of being
     * appended.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Rows loaded so far across pages. It is handed to the adapter in initRecyclerView and changed
     * in place by the result callbacks.
     */
    private List<MatterListVO.ListEntity> mList = new ArrayList<>();
    /**
     * Tab index taken from the "source_code" extra, 0 when the extra is absent. It is used only as
     * the tab selected at start.
     */
    private int sourceCode;
    /**
     * Kept as a field so onSuccess can rewrite a tab's title with the total count.
     */
    private ArrayList<CustomTabEntity> mTabEntities;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_my_feedback;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        sourceCode = intent.getIntExtra("source_code", 0);
        // The tabs must exist before initRecyclerView runs, because it sends the first request and
        // requestList reads the current tab from mTabLayout.
        initTabLayout();
        initRecyclerView();
    }

    @Override
    protected String setTopBarTitle() {
        return "我的留言";
    }

    @Override
    protected void initListener() {
        // mAdapter is created in initRecyclerView, so this relies on initData having already run.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Only the item id goes to the detail screen, which is started with request code 1.
        MatterListVO.ListEntity listEntity = mAdapter.getItem(position);
        intent.putExtra("id", listEntity.getId());
        startActivityForResult(intent, FeedBackDetailActivity.class, 1);
    }

    private void initRecyclerView() {
        mAdapter = new FeedBackListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // Pull-to-refresh goes back to page 1 without a progress dialog. Because pageNum is 1, the
        // presenter reports a refresh and onSuccess clears mList before adding rows.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            requestList(false);
        });
        // Load-more asks for the next page, and its rows are appended. For example, after pages 1
        // and 2 with pageSize 10, the next pull asks for page 3 and mList can reach 30 rows.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum += 1;
            requestList(false);
        });
        // The first load shows a progress dialog, and pageNum is still 1 here.
        requestList(true);
    }

    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("未回复", 0, 0));
        mTabEntities.add(new TabEntity("已回复", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        // Selects the starting tab from sourceCode before the listener below is attached.
        mTabLayout.setCurrentTab(sourceCode);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs restarts at page 1 with a progress dialog, so the other tab's
                // rows replace the current ones.
                pageNum = 1;
                requestList(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Builds the query from pageNum, pageSize, the selected tab and the stored user id. The
     * refresh flag sent on is pageNum == 1, so any successful page-1 request clears the list.
     */
    private void requestList(boolean isShowProgress) {
        MatterListDTO matterListDTO = new MatterListDTO();
        matterListDTO.setPageNum(pageNum);
        matterListDTO.setPageSize(pageSize);
        int currentTab = mTabLayout.getCurrentTab();
        // Tab 0 asks for isFinish 0 and tab 1 for isFinish 1. Any other index leaves isFinish
        // unset on the DTO.
        switch (currentTab) {
            case 0:
                matterListDTO.setIsFinish(0);//查询未完成列表
                break;
            case 1:
                matterListDTO.setIsFinish(1);//查询已完成列表
                break;
            default:
                break;
        }
        matterListDTO.setUserId(SharedUtils.getUserId());
        mPresenter.requestList(pageNum == 1, isShowProgress, matterListDTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list as it is.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 0:
                pageNum = 1;
                requestList(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(boolean isRefresh, MatterListVO data) {
        // Both spinners are stopped, whichever one started the request. This happens before the
        // null check, so a null payload still ends the animation.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (data == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        // Only the selected tab's title gets the count. For example, a total of 7 on the first tab
        // makes it read its label followed by "(7)", and the other tab keeps its last title.
        int currentTab = mTabLayout.getCurrentTab();
        if (currentTab == 0) {
            ((TabEntity) mTabEntities.get(0)).setTitle("未回复" + "(" + data.getTotal() + ")");
        } else if (currentTab == 1) {
            ((TabEntity) mTabEntities.get(1)).setTitle("已回复" + "(" + data.getTotal() + ")");
        }
        mTabLayout.notifyDataSetChanged();
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more is switched off once the page just loaded reaches the page count. With 3
        // pages, loading page 3 turns it off and page 2 leaves it on. A page count of 0 turns it
        // off at page 1.
        if (pageNum >= data.getPages()) {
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
        // A failure empties the list, so the empty view replaces any stale rows. The page number
        // goes back before page 1, so the next load-more asks for page 1 as a refresh.
        mList.clear();
        pageNum = 0;
        mAdapter.notifyDataSetChanged();
    }
}
