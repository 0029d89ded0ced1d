/*
 * A SmartRefreshLayout with both pull-to-refresh and load-more switched off.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DampView extends SmartRefreshLayout {
    public DampView(Context context) {
        // The shorter constructors chain to the three-argument one, so every inflation path
        // disables the two features.
        this(context,null);
    }

    public DampView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setEnableRefresh(false);
        this.setEnableLoadMore(false);
    }
}
