/*
 * Load-more footer for SwipeRecyclerView that builds its own spinner and message text in code and
 * switches them on each load-more callback. It starts GONE and becomes visible on the first
 * callback. onWaitToLoadMore stores the listener, and a click on the footer calls that listener to
 * load the next page. When more data remains after a load, the footer is set INVISIBLE, so it
 * keeps its height but shows nothing.
 */
package com.brarerix.oa.schedule.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 日程列表底部的加载更多：加载中显示进度，加载完显示“没有更多数据”，
 * 等待加载时点击可手动加载，出错时显示错误信息。
 */
public class DefineLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    private final ProgressBar mProgressBar;
    private final TextView mTvMessage;
    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;

    public DefineLoadMoreView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // 12dp converted to pixels for the top and bottom padding; half of this value is also used
        // as the gap between the spinner and the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        // Hidden until the list reports its first load state.
        setVisibility(GONE);

        // The spinner is 18dp square, converted to pixels.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(size, size));
        mTvMessage = new TextView(context);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding / 2;
        addView(mTvMessage, params);
        setOnClickListener(this);
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTvMessage.setText("正在加载...");
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // With no more data the spinner is hidden, and the text tells an empty list apart from the
        // end of a non-empty list.
        if (!hasMore) {
            setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
            mTvMessage.setText(dataEmpty ? "暂无数据" : "没有更多数据了");
        } else {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        // Kept so onClick can start loading; until this is first called, clicks do nothing.
        this.mLoadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setText("点击加载更多");
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setText(errorMessage);
    }

    @Override
    public void onClick(View v) {
        // The stored listener stays set through later state changes, so a click in any later state
        // also calls onLoadMore.
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }
}
