/*
 * Pager adapter over a fixed list of prebuilt views. instantiateItem adds the view at that
 * position to the container and returns the view itself as the page key. isViewFromObject matches
 * pages to views by identity, and destroyItem removes the view again.
 */
package com.brarerix.oa.task.task_detail;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 按给定的 View 列表逐页显示（任务详情顶部的人员页）
 */
public class HeadPagerAdapter extends PagerAdapter {

    private final List<View> mViewList;

    public HeadPagerAdapter(List<View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public int getCount() {
        // A null view list gives no pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // An Android view can have only one parent, so a page must be destroyed before the same
        // view is added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
