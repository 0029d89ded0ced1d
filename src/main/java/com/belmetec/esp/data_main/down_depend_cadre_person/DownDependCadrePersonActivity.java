/*
 * Hosts two tabbed pages over one ViewPager, both built from DependDeptFragment, the first with
 * isDept true and the second with false. initView must run before initData, because initData wires
 * the fragments into the pager and then binds the tab strip to it. Tab titles are matched to pages
 * by index, so the order of mTabTitles has to follow the order the fragments are added.
 */
package com.belmetec.esp.data_main.down_depend_cadre_person;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belmetec.esp.R;
import com.belmetec.esp.data_main.down_depend_cadre_person.depend_dept_fragment.DependDeptFragment;
import com.brarerix.base.adapter.BasePagerFragmentAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class DownDependCadrePersonActivity extends BaseMVPActivity {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private BasePagerFragmentAdapter mPagerAdapter;

    private String[] mTabTitles = {"服务部门", "服务专员"};
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_data_down_depend_cadre_person;
    }

    @Override
    protected void initView() {
        mTabLayout =  findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        getTopbarView().rightIcon(R.drawable.ic_base_filter_logo);

        // Index 0 is the department list and index 1 the person list, matching the two entries of
        // mTabTitles.
        mFragments.add(DependDeptFragment.newInstance(true));
        mFragments.add(DependDeptFragment.newInstance(false));

        mPagerAdapter = new BasePagerFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        // With the limit equal to the page count (2), both fragments stay alive while switching
        // tabs instead of being torn down and rebuilt.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // The adapter must already be set on the pager here; the strip draws one tab per title.
        mTabLayout.setViewPager(mViewPager, mTabTitles);
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "服务专员";
    }
}
