/*
 * Free-tier carousel page: inflates a single-image layout and starts loading the given URL into
 * it, all inside the constructor. getView then hands back that inflated view.
 */
package com.brarerix.common.marketnew.markethome.viewhelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @Decription: 免费版
 */
public class FreeViewHelper extends ViewHelper{

    private SimpleDraweeView mImg;
    /**
     * Declares its own mView, which hides the public field inherited from ViewHelper; getView
     * returns this one.
     */
    private View mView;
    private String mUrl;

    public FreeViewHelper(Context context, String url) {
        // Must be assigned before initView, which reads it to load the image.
        this.mUrl = url;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the caller decides where the page view is attached.
        mView = LayoutInflater.from(context).inflate(R.layout.shop_home_free_item, null);
        if (mView != null) {
            mImg = mView.findViewById(R.id.img);
            FrescoUtil.loadImage(mImg, mUrl);
        }
    }

    @Override
    public View getView() {
        return mView;
    }
}
