// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), written from this app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scrollable tabs bound to a ViewPager: the titles come from the array given or from the
 * adapter's page titles; a tap moves the pager, and paging selects the tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final TabStrip mStrip;
    private ViewPager mViewPager;
    private final List<String> mTitles = new ArrayList<>();
    private int mCurrentTab = 0;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mStrip = new TabStrip(context, attrs, false, false);
        mStrip.setOnTabClick(new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                if (mViewPager == null) {
                    return;
                }
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        addView(mStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Binds the pager; the tab titles are the adapter's page titles. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mTitles.clear();
        bind(vp);
    }

    /** Binds the pager with the titles given, one per page. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        mTitles.clear();
        mTitles.addAll(Arrays.asList(titles));
        bind(vp);
    }

    private void bind(ViewPager vp) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles or the adapter. */
    public void notifyDataSetChanged() {
        mStrip.clearTabs();
        if (mViewPager == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = mTitles.isEmpty() ? (adapter == null ? 0 : adapter.getCount()) : mTitles.size();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTitles.isEmpty() ? adapter.getPageTitle(i) : mTitles.get(i);
            mStrip.addTab(title == null ? "" : title, 0, 0);
        }
        mCurrentTab = mViewPager.getCurrentItem();
        mStrip.updateSelection(mCurrentTab);
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        } else {
            mStrip.updateSelection(currentTab);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public TextView getTitleView(int tab) {
        return mStrip.titleView(tab);
    }

    /**
     * Empty in this stub, so the tabs neither move the indicator nor scroll while a page is being
     * dragged; FlycoTabLayout's SlidingTabLayout does both as the page scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        mStrip.updateSelection(position);
        if (position < mStrip.getChildCount()) {
            // This stub scrolls only when a page is selected, and brings the tab's left edge to a
            // third of this view's width; the library centres the current tab as the page scrolls.
            smoothScrollTo(Math.max(0, mStrip.getChildAt(position).getLeft() - getWidth() / 3), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
