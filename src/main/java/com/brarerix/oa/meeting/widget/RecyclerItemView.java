/*
 * A horizontally scrolling row that reveals a right-hand action area when swiped and snaps open or
 * shut on release. onLayout takes the action area as the last child of the single content child
 * and records its width. onScrollChanged offsets that area by the scroll position minus that
 * width, so it slides in as the row scrolls. changeScrollx snaps the row to fully open or fully
 * closed at the halfway point. The listener given to setSlidingButtonListener is told of each down
 * or move and of each opening. It has to be set before touches arrive, because onTouchEvent calls
 * it directly.
 */
package com.brarerix.oa.meeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 侧滑删除自定义HorizontalScrollView
 */
public class RecyclerItemView extends HorizontalScrollView {
    /**
     * Snapped state, written only by changeScrollx and closeMenu; closeMenu reads it to skip work
     * when the row is already closed.
     */
    private Boolean isOpen = false;//是否开启
    private onSlidingButtonListener onSbl;
    private LinearLayout slide;
    private LinearLayout layout_left;
    /**
     * Width of the action area from the last changed layout; scrolling by this amount opens the
     * row fully.
     */
    private int slideWidth;

    //代码中创建控件时候调用此方法
    public RecyclerItemView(Context context) {
        this(context, null);
    }

    //xml布局文件中使用时候默认调取此构造方法,切记！
    public RecyclerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RecyclerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stops the edge glow or bounce when the row is dragged past either end.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量模式
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);

        //测量大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        //padding
        int leftPadding = getPaddingLeft();

        int rightPadding = getPaddingRight();

        int topPadding = getPaddingTop();

        int bottomPadding = getPaddingBottom();


        // When the width is not exact, both paddings are added to the spec size. For example,
        // AT_MOST 300 with 16 px on each side measures 332; the height is handled the same way.
        if (widthModel != MeasureSpec.EXACTLY) {
            widthSize = (leftPadding + MeasureSpec.getSize(widthMeasureSpec) + rightPadding);
        }

        if (heightModel != MeasureSpec.EXACTLY) {
            heightSize = (topPadding + MeasureSpec.getSize(heightMeasureSpec) + bottomPadding);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        Context appContext = context.getApplicationContext();
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The menu is the right-hand part of the row: the last view of the scroll view's one child.
        ViewGroup row = (ViewGroup) getChildAt(0);
        // Looked up on every layout pass, before super positions the children. Child 0 must be a
        // ViewGroup whose last child is a LinearLayout, or the casts fail.
        slide = (LinearLayout) row.getChildAt(row.getChildCount() - 1);
        super.onLayout(changed, l, t, r, b);
        // Only on a size or position change: reset to closed and read the width after super has
        // laid out, so getWidth reflects the new size.
        if (changed) {
            //隐藏右侧布局
            this.scrollTo(0, 0);
            slideWidth = slide.getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down and move notify the listener, then fall through to super so the scroll
                // still follows the finger.
                onSbl.onDownOrMove(this);
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel snap the row and consume the event without passing it to super, so
                // the scroll view's own release handling does not run.
                changeScrollx();
                return true;
            case MotionEvent.ACTION_MOVE:
                onSbl.onDownOrMove(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With a width of 200, scroll 0 gives an offset of -200 and scroll 200 gives 0. The area
        // therefore reaches its laid-out place only when the row is fully open.
        slide.setTranslationX(l - slideWidth);
    }


    /**
     * 判断是否打开或者关闭右侧布局
     */
    public void changeScrollx() {
        // Halfway rule: with a width of 200, a scroll of 100 or more opens to 200 and 99 closes to
        // 0. The listener is notified only on opening.
        if (getScrollX() >= (slideWidth / 2)) {
            this.smoothScrollTo(slideWidth, 0);
            isOpen = true;
            onSbl.onMenuIsOpen(this);
        } else {
            this.smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    /**
     * 定义按钮监听接口
     */
    public interface onSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(RecyclerItemView slidingButtonView);
    }

    /**
     * 设置滑动监听
     */
    public void setSlidingButtonListener(onSlidingButtonListener l) {
        onSbl = l;
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Does nothing when already closed, and never notifies the listener.
        if (!isOpen) {
            return;
        }
        this.smoothScrollTo(0, 0);
        isOpen = false;
    }
}
