/*
 * Creates and fills each page of the home banner carousel. createView inflates the page layout and
 * keeps its image and caption views in fields. onBind then rewrites both for the page's bean, so a
 * reused holder never shows a stale picture or caption state.
 */
package com.brarerix.esp.ui.home_fragment.home_company_fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.HomeBannerBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhpan.bannerview.holder.ViewHolder;

public class HomeBannerViewHolder implements ViewHolder<HomeBannerBean> {

    private SimpleDraweeView imageView;
    private TextView textView;

    @Override
    public View createView(ViewGroup viewGroup, Context context, int i) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.app_item_home_banner, null);
        imageView = rootView.findViewById(R.id.img_banner);
        textView = rootView.findViewById(R.id.tv_dynamic);
        return rootView;
    }

    @Override
    public void onBind(Context context, HomeBannerBean data, int position, int size) {

        // An empty or null picture URL shows the bundled placeholder drawable instead of starting
        // a network load, which is what a bean with no URL set gets.
        if (TextUtils.isEmpty(data.getPictureUrl())) {
            imageView.setActualImageResource(R.drawable.esp_ic_home_service_banner_place);
        } else {
            FrescoUtil.loadImage(imageView, data.getPictureUrl());
        }

        // The caption is made visible with empty text only when the item has no link URL; items
        // that carry a link hide the caption entirely.
        if (TextUtils.isEmpty(data.getLinkUrl())) {
            textView.setText("");
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

    }
}
