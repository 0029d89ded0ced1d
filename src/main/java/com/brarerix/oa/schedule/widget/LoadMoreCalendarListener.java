/*
 * Scroll listener that tracks the first visible row of a linear list and calls two subclass hooks
 * from onScrolled. The mLoading flag is set just before onFirstItemToTop and blocks further
 * top-load calls until the subclass clears it.
 */
package com.brarerix.oa.schedule.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 日程列表的滚动监听：第一个可见条目变化时回调（用于同步日历），
 * 向上滑到列表顶部时回调一次加载更早的数据，直到 setLoading(false) 后才会再次回调。
 */
public abstract class LoadMoreCalendarListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager mLayoutManager;
    /**
     * Starts at NO_POSITION so the first scroll with a visible item always reports it.
     */
    private int mFirstVisibleItem = RecyclerView.NO_POSITION;
    private boolean mLoading;

    public LoadMoreCalendarListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int first = mLayoutManager.findFirstVisibleItemPosition();
        // No item is visible before layout or when the list is empty, so neither hook fires.
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        if (first != mFirstVisibleItem) {
            mFirstVisibleItem = first;
            onFirstVisibleItemChanged(first);
        }
        // 只在向上滑动到顶部时加载
        if (dy < 0 && first == 0 && !mLoading) {
            mLoading = true;
            onFirstItemToTop();
        }
    }

    /**
     * 加载完成（或无数据）后调用，允许下次滑到顶部时再加载
     */
    public void setLoading(boolean loading) {
        this.mLoading = loading;
    }

    /**
     * 第一个可见条目变化
     */
    public abstract void onFirstVisibleItemChanged(int itemPosition);

    /**
     * 向上滑到了列表第一条
     */
    public abstract void onFirstItemToTop();
}
