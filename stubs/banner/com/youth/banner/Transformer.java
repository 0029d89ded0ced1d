// Stand-in for youth Banner 1.4 (com.youth.banner), written from this app's calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page transition classes for Banner.setBannerAnimation. */
public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Plain sliding: the pages move with the swipe and nothing else changes. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
