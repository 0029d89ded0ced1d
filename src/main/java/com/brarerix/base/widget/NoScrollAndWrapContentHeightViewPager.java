package com.brarerix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * A pager that cannot be swiped and whose height follows the page on show, so it can sit inside a
 * scroll view. Each page hands its root view in with {@link #setViewForPosition(View, int)}; a
 * page that did not keeps the height measured for the tallest child.
 */
public class NoScrollAndWrapContentHeightViewPager extends NoScrollViewPager {

    private final SparseArray<View> mPageViews = new SparseArray<>();

    public NoScrollAndWrapContentHeightViewPager(Context context) {
        super(context);
    }

    public NoScrollAndWrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the root view of the page at position, whose height is used while it is current.
     */
    public void setViewForPosition(View view, int position) {
        mPageViews.put(position, view);
        requestLayout();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        requestLayout();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int childWidthSpec = widthMeasureSpec;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        View current = mPageViews.get(getCurrentItem());
        if (current != null) {
            current.measure(childWidthSpec, childHeightSpec);
            height = current.getMeasuredHeight();
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, childHeightSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
