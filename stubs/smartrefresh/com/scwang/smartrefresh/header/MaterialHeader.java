// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from this app's calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/** Refresh header showing a circular progress spinner. */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    /**
     * A plain indeterminate ProgressBar, not the real header's Material circle that follows the
     * pull.
     */
    public MaterialHeader(Context context) {
        super(context);
        setMinimumHeight(DensityUtil.dp2px(60));
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = DensityUtil.dp2px(40);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }
}
