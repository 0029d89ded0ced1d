// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from this app's calls.
package com.chad.library.adapter.base.entity;

/** A row of a BaseMultiItemQuickAdapter: its view type. */
public interface MultiItemEntity {
    int getItemType();
}
