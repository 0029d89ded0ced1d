// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from this app's calls.
package com.scwang.smartrefresh.layout.api;

/** A pull-to-refresh / load-more layout, as its callers see it through chained setters. */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    /** Whether load-more starts by itself when the content is scrolled to its end. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
