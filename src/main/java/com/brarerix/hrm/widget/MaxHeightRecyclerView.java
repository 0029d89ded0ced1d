/*
 * Caps the measured height of a RecyclerView at the maxHeight layout attribute, which is read once
 * when the view is inflated from XML.
 */
package com.brarerix.hrm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.brarerix.hrm.R;

/**
 * 最大高度控制的 RecyclerView：布局属性 maxHeight 大于0时，高度不超过它。
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    /**
     * A view created from code has no attributes, so mMaxHeight stays 0 and the height is not
     * capped.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        mMaxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With a limit set, the parent's height spec is replaced entirely by AT_MOST maxHeight: an
        // exact 500 with a limit of 300 measures at most 300.
        super.onMeasure(widthSpec, mMaxHeight > 0
                ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                : heightSpec);
    }
}
