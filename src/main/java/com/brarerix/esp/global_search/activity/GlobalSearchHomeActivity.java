/*
 * Hosts a search box above five tabbed result pages, each a GlobalSearchFragment, and sends the
 * current query to the visible page. Typing is debounced through a Handler: each edit cancels the
 * pending search and schedules a new one, so a search on the current tab runs only after an 800 ms
 * pause. Selecting a tab or swiping to a page records it as current and searches it at once with
 * the last query. A touch outside the focused text field dismisses the soft keyboard before normal
 * dispatch.
 */
package com.brarerix.esp.global_search.activity;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.esp.global_search.fragment.GlobalSearchFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class GlobalSearchHomeActivity extends BaseMVPActivity implements OnTabSelectListener, View.OnClickListener, View.OnKeyListener, TextWatcher {
    /**
     * Titles by page index. getPageTitle reads this array with the pager position, so the order
     * must match the fragments added in initListener.
     */
    private final String[] mTitles = {"全部", "联系人", "群聊", "部门", "简报"};
    private SlidingTabLayout tabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager viewPager;
    private ClearEditText mEtSearch;
    private NoDoubleClickTextView mTvCancel;
    /**
     * Index of the page that receives debounced searches; both tab selection and page swipes
     * update it.
     */
    private int currentTab = 0;
    /**
     * The last trimmed query starts empty, so a tab opened before any typing searches with an
     * empty key.
     */
    private String searchKey = "";
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_global_search_home;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();

        mEtSearch = (ClearEditText) findViewById(R.id.et_search);
        mTvCancel = (NoDoubleClickTextView) findViewById(R.id.tv_cancel);

        tabLayout = (SlidingTabLayout) findViewById(R.id.global_search_tab);
        viewPager = (ViewPager) findViewById(R.id.global_search_viewpager);

        mEtSearch.setFocusable(true);
        AppUtils.showKeyBoard(mEtSearch);
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(this);
        mEtSearch.setOnKeyListener(this);
        mEtSearch.addTextChangedListener(this);
        mTvCancel.setOnClickListener(this);

        // The fragment arguments are search type codes, and page 4 uses code 5, so the tab index
        // and the search type differ for the last page.
        mFragments.add(GlobalSearchFragment.newInstance(0));
        mFragments.add(GlobalSearchFragment.newInstance(1));
        mFragments.add(GlobalSearchFragment.newInstance(2));
        mFragments.add(GlobalSearchFragment.newInstance(3));
        mFragments.add(GlobalSearchFragment.newInstance(5));
        SearchViewPagerAdapter searchViewPagerAdapter = new SearchViewPagerAdapter(getSupportFragmentManager());
        // A limit equal to the page count keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setOnPageChangeListener(new SearchPageListener());
        viewPager.setAdapter(searchViewPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves key events unconsumed, so the text field handles them normally.
        return false;
    }

    @Override
    public void onTabSelect(int position) {
        currentTab = position;
        ((GlobalSearchFragment) mFragments.get(position)).search(true, searchKey);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (delayRun != null) {
            //每次editText有变化的时候，则移除上次发出的延迟线程
            handler.removeCallbacks(delayRun);
        }
        // The query is stored before posting so that the delayed task reads the newest query when
        // it runs.
        searchKey = s.toString().trim();
        //延迟800ms，如果不再输入字符，则执行该线程的run方法
        handler.postDelayed(delayRun, 800);
    }

    /**
     * currentTab and searchKey are read when the task runs, not when it is posted, so a tab switch
     * during the delay sends the query to the newly selected page.
     */
    private Runnable delayRun = () -> ((GlobalSearchFragment) mFragments.get(currentTab)).search(true, searchKey);

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvCancel.getId()) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending debounced search so it cannot call a fragment after the activity is
        // destroyed.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    private class SearchViewPagerAdapter extends FragmentPagerAdapter {
        SearchViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private class SearchPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            ((GlobalSearchFragment) mFragments.get(position)).search(true, searchKey);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Events other than a press skip the keyboard check and run the same
        // window-then-onTouchEvent sequence as the default Activity dispatch.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    // True when the focused view is an EditText and the touch lies outside its bounds
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Bounds come from the view's window location and are compared with strict
            // inequalities, and a null focus returns false. For example, a field at left 0, top
            // 100, 1080 wide and 120 high keeps the keyboard for a touch at (500, 150). It hides
            // the keyboard for a touch at (500, 300), or for one exactly at y = 100.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void setTabSelect(int pos) {
        tabLayout.setCurrentTab(pos);
    }

    public String getSearchKey() {
        return searchKey;
    }
}
