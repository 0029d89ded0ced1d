/*
 * Hosts a two-tab screen that shows a list of current entries and a list of groups, both created
 * once and kept in a pager. Text from the search box goes only to the current-entries fragment,
 * which reloads from page 1 using that text. The add button opens the creation screen with the
 * selected tab index as "type". Only a creation started from the first tab waits for a result, and
 * an OK result reloads the current list with no search text.
 */
package com.belmetec.esp.depend.government.depend_setting;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_setting.fragment.current.DependCurrentFragment;
import com.belmetec.esp.depend.government.depend_setting.fragment.current.create.CreateDependSettingActivity;
import com.belmetec.esp.depend.government.depend_setting.fragment.group.DependGroupFragment;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class DependSettingActivity extends BaseMVPActivity<DependSettingContract.View, DependSettingPresenter> implements DependSettingContract.View {
    private DependCurrentFragment mCurrentFragment;
    private DependGroupFragment mGroupFragment;
    private BaseEditTextCanClear mEtSearch;
    private String mSearchContent;
    private SlidingTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private NoDoubleClickImageView mIvAdd;
    /**
     * Index of the last tab picked in the tab bar. It starts at 0, so the add button treats the
     * first tab as selected until the user picks another.
     */
    private int tabPosition;
    /**
     * One intent is shared by every add-button click, and each click overwrites its "type" extra
     * before launching.
     */
    private Intent intent = new Intent();


    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_depend_setting;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mIvAdd = findViewById(R.id.iv_add);
    }

    @Override
    protected void initData() {
        initTabLayout();
    }

    /**
     * 标签栏
     */
    private void initTabLayout() {
        // Titles are paired with fragments by index, so this array and fragmentList must have the
        // same order and length.
        String[] tabTitles = new String[]{"当前服务", "服务小组"};
        List<Fragment> fragmentList = new ArrayList<>();
        //初始化fragment
        mCurrentFragment = DependCurrentFragment.newInstance();
        mGroupFragment = DependGroupFragment.newInstance();
        fragmentList.add(mCurrentFragment);
        fragmentList.add(mGroupFragment);

        // The limit equals the page count, so both fragments stay alive while switching tabs and
        // keep their loaded lists.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        // getItem returns the instances created above rather than new ones, so the two fields
        // point at the fragments this adapter supplies.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };

        mViewPager.setAdapter(adapter);

        // Tabs and pager pages are linked by index, using the titles above.
        mTabLayout.setViewPager(mViewPager, tabTitles);
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                // Saved so the add button knows which tab is active.
                tabPosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mIvAdd.setOnClickListener(v -> {
            // Tab 0 launches with request code 1 so that onActivityResult can reload the current
            // list. Other tabs launch without waiting for a result.
            if (tabPosition == 0) {
                intent.putExtra("type", tabPosition);
                startActivityForResult(intent, CreateDependSettingActivity.class,1);
            } else {
                intent.putExtra("type",tabPosition);
                startActivity(intent, CreateDependSettingActivity.class);
            }
        });

        // Each reported search text restarts the current list at page 1 filtered by that text. The
        // group tab is not searched.
        mEtSearch.hintText("搜索企业名称、服务专员姓名").setOnEtContentListener(content -> {
            mSearchContent = content;
            mCurrentFragment.refreshList(true, content);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed creation leaves the list unchanged.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 1:
                // Reloads page 1 with an empty filter. refreshList also replaces the fragment's
                // stored search text, so any earlier search is dropped here.
                mCurrentFragment.refreshList(true,"");
                break;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "包靠设置";
    }
}
