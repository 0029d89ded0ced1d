// Stand-in for BannerViewPager 2.x (com.zhpan.bannerview), written from this app's calls.
package com.zhpan.bannerview.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Makes and fills the view of one banner page; a new holder is made for every page. */
public interface ViewHolder<T> {

    View createView(ViewGroup viewGroup, Context context, int position);

    void onBind(Context context, T data, int position, int size);
}
