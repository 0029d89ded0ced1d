// Stand-in for BannerViewPager 2.x (com.zhpan.bannerview), written from this app's calls.
package com.zhpan.bannerview.holder;

/** Makes the holder for a banner page. */
public interface HolderCreator<VH extends ViewHolder> {

    VH createViewHolder();
}
