/*
 * Shows a paged list of study videos, titled from the launching intent's "title" extra. Refresh
 * resets mPageNo to 1 and load-more increments it before requestList sends a ten-per-page query.
 * The two callbacks stop both refresh animations and use the same counter to replace or append
 * rows, or to roll back a failed page. When a row scrolls off while its player holds the URL now
 * playing, all videos are released, and they are released again on destroy.
 */
package com.belmetec.esp.home.study_file_list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.belmetec.esp.R;
import com.belmetec.esp.model.request.StudyFileListDTO;
import com.belmetec.esp.model.result.StudyFileListVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 服务企业发展学习视频列表
 */
public class StudyFileListActivity extends BaseMVPActivity<StudyFileListContract.View, StudyFileListPresenter> implements StudyFileListContract.View {

    private RecyclerView mRvList;
    private StudyFileAdapter mAdapter;
    /**
     * Page of the last request; the listeners change it before requestList, and the callbacks read
     * or roll it back.
     */
    private int mPageNo = 1;

    private SmartRefreshLayout mRefresh;

    /**
     * Created at field initialisation and handed to the adapter in initData, then only changed in
     * place.
     */
    private List<StudyFileListVO.ListBean> mList = new ArrayList<>();

    @Override
    protected String setTopBarTitle() {
        return "服务企业发展学习视频";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_study_file_list;
    }

    @Override
    protected void initView() {
        mRefresh = findViewById(R.id.refreshLayout);
        mRvList = findViewById(R.id.rv_list);

    }

    @Override
    protected void initData() {
        // Overrides the fixed title from setTopBarTitle with the intent's "title" extra.
        getTopbarView().title(getIntent().getStringExtra("title"));
        mAdapter = new StudyFileAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        requestList();
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; requestListFailure decrements it if the page
                // fails.
                mPageNo++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNo = 1;
                requestList();
            }
        });
        mRvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a detail_player view, or whose source is not the URL now playing,
                // are ignored.
                Jzvd jzvd = view.findViewById(R.id.detail_player);
                if (jzvd != null && jzvd.jzDataSource != null
                        && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                    // keep playing while the player is in full screen
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        // Releases every player, not only the detached one.
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    private void requestList() {
        StudyFileListDTO dto = new StudyFileListDTO();
        dto.setPageNo(mPageNo);
        dto.setPageSize(10);
        mPresenter.requestList(dto);
    }

    @Override
    public void requestListSuccess(StudyFileListVO data) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // Null data resets to page 1 and empties the list, but leaves the load-more flag as it
        // was.
        if (data == null) {
            mPageNo = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Page 1 replaces the rows; later pages append.
        if (mPageNo == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        // With 2 pages, load-more is on after page 1 and off after page 2.
        mRefresh.setEnableLoadMore(mPageNo < data.getPages());
    }

    @Override
    public void requestListFailure() {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // A failed later page is rolled back so the next pull retries it; a failed first page
        // keeps the rows but disables load-more.
        if (mPageNo > 1) {
            mPageNo -= 1;
        } else {
            mRefresh.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playback so it does not outlive the screen.
        Jzvd.releaseAllVideos();
    }
}
