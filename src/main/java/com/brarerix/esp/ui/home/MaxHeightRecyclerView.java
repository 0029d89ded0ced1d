/*
 * RecyclerView whose height follows its content only up to a maximum read from its styleable
 * attributes. onMeasure swaps the parent's height spec for an AT_MOST spec of that size.
 */
package com.brarerix.esp.ui.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.brarerix.esp.R;

/**
 * Label: 最大高度控制的 RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    /**
     * No attributes are read here, so mMaxHeight stays 0 and the height is never capped.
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
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Only a positive maximum replaces heightSpec. With 600px, content needing 1000px is
        // limited to 600, while 300px content stays at 300.
        super.onMeasure(
                widthSpec,
                mMaxHeight > 0
                        ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                        : heightSpec
        );
    }
}
