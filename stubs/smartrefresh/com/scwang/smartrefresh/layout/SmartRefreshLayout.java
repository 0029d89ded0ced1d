// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from this app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayDeque;

/**
 * Layout around one content view (usually a RecyclerView). Pulling the content down past its top
 * starts a refresh, pulling it up past its end, or scrolling a list to its end, starts a load;
 * {@link #autoRefresh()} starts a refresh from code. Each calls its listener; the caller ends it
 * with finishRefresh / finishLoadMore. While busy a header (top) or footer (bottom) indicator
 * shows over the content.
 * <p>
 * Children from XML: one child is the content; with two, the first is the content unless it is a
 * {@link RefreshHeader}; with three, they are header, content and footer.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View contentView;
    private View headerView;
    private View footerView;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /** Set once setEnableLoadMore was called: a load-more listener no longer turns load-more on. */
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;

    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    /** The list inside the content whose scrolling to the end starts a load. */
    private RecyclerView scrollTarget;
    private final RecyclerView.OnScrollListener autoLoadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Auto load-more here watches only the first RecyclerView found in the content, and
            // only its downward scrolls; the real layout decides from the scroll bounds of
            // whatever scrollable content it holds.
            if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    private final int touchSlop;
    /** How far (after damping) the content must be pulled to start a refresh or load. */
    private final int triggerDistance;
    private float touchStartY;
    /** 1 while pulling down to refresh, -1 while pulling up to load, 0 otherwise. */
    private int pullDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = DensityUtil.dp2px(60);
    }

    // ---------------------------------------------------------------- children and layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count == 2) {
            if (getChildAt(0) instanceof RefreshHeader) {
                headerView = getChildAt(0);
                contentView = getChildAt(1);
            } else {
                contentView = getChildAt(0);
                footerView = getChildAt(1);
            }
        } else if (count >= 3) {
            headerView = getChildAt(0);
            contentView = getChildAt(1);
            footerView = getChildAt(2);
        }
        // Indicators are drawn over the content and show only while busy.
        if (headerView != null) {
            headerView.setVisibility(refreshing ? VISIBLE : GONE);
            headerView.bringToFront();
        }
        if (footerView != null) {
            footerView.setVisibility(loading ? VISIBLE : GONE);
            footerView.bringToFront();
        }
    }

    /** The content: the child chosen as content, else the first child that is no indicator. */
    private View content() {
        if (contentView != null && contentView.getParent() == this) {
            return contentView;
        }
        contentView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
                break;
            }
        }
        return contentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == content) {
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        int width = resolveSize(Math.max(contentWidth + getPaddingLeft() + getPaddingRight(),
                getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The content fills the layout when its size asks for it (match_parent).
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin);
            int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin);
            int childWidthSpec = lp.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            content.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (scrollTarget == null && isAttachedToWindow()) {
            attachScrollTarget();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int left;
            int top;
            if (child == content) {
                left = getPaddingLeft() + lp.leftMargin;
                top = getPaddingTop() + lp.topMargin;
            } else {
                // Indicators are centred horizontally, the header at the top, the footer at the bottom.
                left = (width - childWidth) / 2;
                top = child == footerView
                        ? height - getPaddingBottom() - lp.bottomMargin - childHeight
                        : getPaddingTop() + lp.topMargin;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------- scrolling list of the content

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachScrollTarget();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollTarget != null) {
            scrollTarget.removeOnScrollListener(autoLoadMoreListener);
            scrollTarget = null;
        }
        super.onDetachedFromWindow();
    }

    /** Finds the first RecyclerView in the content and listens to its scrolling. */
    private void attachScrollTarget() {
        RecyclerView found = null;
        ArrayDeque<View> queue = new ArrayDeque<>();
        View content = content();
        if (content != null) {
            queue.add(content);
        }
        while (!queue.isEmpty() && found == null) {
            View view = queue.poll();
            if (view instanceof RecyclerView) {
                found = (RecyclerView) view;
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        if (found != scrollTarget) {
            if (scrollTarget != null) {
                scrollTarget.removeOnScrollListener(autoLoadMoreListener);
            }
            scrollTarget = found;
            if (scrollTarget != null) {
                scrollTarget.addOnScrollListener(autoLoadMoreListener);
            }
        }
    }

    /** The view whose scroll position decides whether a pull starts: the list, else the content. */
    private View pullTarget() {
        if (scrollTarget != null && scrollTarget.isShown()) {
            return scrollTarget;
        }
        return content();
    }

    // ---------------------------------------------------------------- pull gesture

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pullDirection = pullDirectionFor(ev.getY() - touchStartY);
                return pullDirection != 0;
            default:
                break;
        }
        return false;
    }

    private int pullDirectionFor(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        View target = pullTarget();
        if (dy > touchSlop && enableRefresh && (target == null || !target.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && !noMoreData && (target == null || !target.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        float dy = event.getY() - touchStartY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    pullDirection = pullDirectionFor(dy);
                }
                if (pullDirection != 0 && content != null) {
                    // Only the content moves, by half the finger's travel, and the header or
                    // footer is not revealed by the pull; the real layout slides the indicator
                    // into view with the content.
                    float offset = pullDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (content != null) {
                    // Release snaps the content straight back to its place, where the real layout
                    // animates the rebound.
                    content.setTranslationY(0);
                }
                if (pullDirection > 0 && dy / 2 >= triggerDistance) {
                    startRefresh();
                } else if (pullDirection < 0 && -dy / 2 >= triggerDistance) {
                    startLoadMore();
                }
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                pullDirection = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // ---------------------------------------------------------------- refresh and load

    private void startRefresh() {
        if (refreshing || loading || !enableRefresh) {
            return;
        }
        refreshing = true;
        showHeader(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (refreshing || loading || !enableLoadMore || noMoreData || loadMoreListener == null) {
            return;
        }
        loading = true;
        showFooter(true);
        loadMoreListener.onLoadMore(this);
    }

    private void showHeader(boolean show) {
        if (show && headerView == null) {
            setHeaderView(defaultIndicator());
        }
        if (headerView != null) {
            headerView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void showFooter(boolean show) {
        if (show && footerView == null) {
            footerView = defaultIndicator();
            addView(footerView, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        if (footerView != null) {
            footerView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private View defaultIndicator() {
        FrameLayout frame = new FrameLayout(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        int size = DensityUtil.dp2px(32);
        frame.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        frame.setMinimumHeight(DensityUtil.dp2px(60));
        return frame;
    }

    private void setHeaderView(View view) {
        if (headerView != null && headerView.getParent() == this) {
            removeView(headerView);
        }
        headerView = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        addView(view, lp != null ? generateLayoutParams(lp)
                : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean autoRefresh() {
        if (refreshing || loading || !enableRefresh) {
            return false;
        }
        refreshing = true;
        // The spinner appears at once over the content, without the pull-down animation the real
        // autoRefresh plays before refreshing.
        showHeader(true);
        // The listener is called after the pull-down would have shown, as with a real pull.
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * The success flag is ignored and the header hides at once; the real layout passes the flag to
     * the header's finish state and closes with an animation.
     */
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        noMoreData = false;
        showHeader(false);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * The success flag is ignored and the footer hides at once, unlike the real layout, which
     * passes it to the footer and animates the close.
     */
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        showFooter(false);
        return this;
    }

    /**
     * The footer is hidden here, whereas the real layout keeps a footer that supports it showing
     * its no-more-data state.
     */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    // ---------------------------------------------------------------- settings

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        setHeaderView(header.getView());
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }
}
