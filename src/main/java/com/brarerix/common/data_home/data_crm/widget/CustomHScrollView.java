/*
 * Passes each scroll change of this horizontal scroll view on to every registered listener, in the
 * order they were added, after the base class has handled it.
 */
package com.brarerix.common.data_home.data_crm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表头的横向滚动视图：滚动时通知所有登记的监听者（各行的滚动视图），使表格各列与表头对齐。
 */
public class CustomHScrollView extends HorizontalScrollView {

    /**
     * An ArrayList, so listeners are called in registration order, and the same listener added
     * twice is called twice.
     */
    private final List<OnScrollChangedListener> mListeners = new ArrayList<>();

    public CustomHScrollView(Context context) {
        super(context);
    }

    public CustomHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Loops over a copy, so a listener that registers another one during the callback causes
        // no ConcurrentModificationException; the new listener is first called on the next change.
        for (OnScrollChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Appends without any check, so duplicates are kept as separate entries.
     */
    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Receives the same four values as View.onScrollChanged: the new and old horizontal and
     * vertical offsets.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
