// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from this app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The indicator a RefreshLayout shows above its content while refreshing. */
public interface RefreshHeader {
    View getView();
}
