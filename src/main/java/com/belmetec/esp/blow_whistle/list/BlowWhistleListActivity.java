/*
 * Hosts the matter lists as a ViewPager of BlowWhistleListFragment pages with synced tabs. It
 * builds one set of tabs and list kinds when SharedUtils.isEspGov() is true and another otherwise.
 * The search field and the list-refresh event push the current keyword into every fragment. A
 * result from the filter screen pushes a MatterFilterBean into each fragment. In the isEspGov case
 * the top bar gets a filter icon and the create button is hidden. Otherwise the create button
 * opens the creation screen once the company certification check reports true.
 */
package com.belmetec.esp.blow_whistle.list;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.create_first.BlowWhistleCreateFirstActivity;
import com.belmetec.esp.blow_whistle.filter.BlowWhistleListFilterActivity;
import com.belmetec.esp.blow_whistle.fragment.list.BlowWhistleListFragment;
import com.belmetec.esp.blow_whistle.model.MatterFilterBean;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.common.CommonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlowWhistleListActivity extends BaseMVPActivity {

    private ViewPager mViewPager;
    private BaseEditTextCanClear mEtSearch;
    private SlidingTabLayout mTabLayout;
    /**
     * Rebuilt by initTabLayout; both the pager adapter and the two refreshList methods read this
     * field.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ImageView mIvCreate;
    /**
     * Tab index from the launch intent, kept as a string; empty or absent means the first tab.
     */
    private String type = "";
    // 筛选
    private MatterFilterBean mFilterBean;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_blow_whistle_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "诉求";
    }

    @Override
    protected void initView() {
        // Registers with the default EventBus; getEventBusData reacts to the list-refresh event.
        EventBus.getDefault().register(this);
        // Read here because initTabLayout, called from initData, uses it to choose the starting
        // tab.
        type = getIntent().getStringExtra("type");
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mIvCreate = findViewById(R.id.include_createImageView);
    }

    @Override
    protected void initData() {
        // Set up front so the caller receives RESULT_OK on any normal exit.
        setResult(Activity.RESULT_OK);
        initTabLayout();
        if (SharedUtils.isEspGov()) {
            mIvCreate.setVisibility(View.GONE);
            getTopbarView()
                    .rightIcon(R.drawable.ic_shaixuan)
                    .rightIcon(v -> {
                        Intent intent = new Intent();
                        // Created on the first tap, so the filter screen gets the JSON of an empty
                        // bean rather than of null.
                        if (mFilterBean == null) {
                            mFilterBean = new MatterFilterBean();
                        }
                        intent.putExtra("bean", GsonUtils.toString(mFilterBean));
                        // onActivityResult does not check the request code; any RESULT_OK result
                        // that carries data is read as this screen's filter.
                        startActivityForResult(intent, BlowWhistleListFilterActivity.class, 1);
                    });
        } else {
            mIvCreate.setVisibility(View.VISIBLE);
        }
    }

    private void initTabLayout() {
        List<String> titles = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        if (SharedUtils.isEspGov()) {
            titles.add("待处理");
            // Titles and fragments are added in pairs, so tab i always shows fragment i; the
            // number given to newInstance selects the list each fragment loads.
            mFragmentList.add(BlowWhistleListFragment.newInstance(3));
            titles.add("已处理");
            mFragmentList.add(BlowWhistleListFragment.newInstance(4));
            titles.add("已办结");
            mFragmentList.add(BlowWhistleListFragment.newInstance(5));
            titles.add("抄送我的");
            mFragmentList.add(BlowWhistleListFragment.newInstance(2));

        } else {
            titles.add("处理中");
            mFragmentList.add(BlowWhistleListFragment.newInstance(6));
            titles.add("已办结");
            mFragmentList.add(BlowWhistleListFragment.newInstance(7));
        }
        // The array is sized from the fragment count, which equals the title count because both
        // lists grow together.
        String[] tabs = titles.toArray(new String[mFragmentList.size()]);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // Setting the limit to the page count keeps every page's fragment created, not only the
        // neighbours of the current page.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mTabLayout.setViewPager(mViewPager, tabs);
        if (!TextUtils.isEmpty(type)) {
            // The extra is parsed as a tab index: for example, "1" opens the second tab.
            mTabLayout.setCurrentTab(Integer.parseInt(type));
        } else {
            mTabLayout.setCurrentTab(0);
        }

    }

    @Override
    protected void initListener() {
        // Each change of search text is passed to refreshList(String) as the new keyword.
        mEtSearch.setOnEtContentListener(this::refreshList);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab listener and the page listener below move the pager and the tabs in step
                // in both directions.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }
        });

        mIvCreate.setOnClickListener(view -> {
            // The create screen opens only when the company's certification check calls back with
            // true; otherwise nothing happens.
            CommonUtils.getFirmCertificationState(this, getNetTag(), SharedUtils.getCompanyId(), certified -> {
                if (certified) {
                    startActivity(BlowWhistleCreateFirstActivity.class);
                }
            });
        });
    }

    /**
     * Pushes the keyword to each fragment in list order, so every tab searches, not only the
     * visible one.
     */
    private void refreshList(String title) {
        for (Fragment fragment : mFragmentList) {
            BlowWhistleListFragment blowWhistleListFragment =
                    (BlowWhistleListFragment) fragment;
            if (blowWhistleListFragment == null) {
                return;
            }
            blowWhistleListFragment.searchTitle(title);
        }
    }

    /**
     * Applies the current mFilterBean to each fragment in list order.
     */
    private void refreshList() {
        for (Fragment fragment : mFragmentList) {
            BlowWhistleListFragment blowWhistleListFragment =
                    (BlowWhistleListFragment) fragment;
            if (blowWhistleListFragment == null) {
                return;
            }
            blowWhistleListFragment.filter(mFilterBean);
        }
    }


    /**
     * 接收结果
     */
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // On the list-refresh event, each fragment repeats the search with whatever text is now in
        // the field.
        if (eventBusMode.getEventBusType() == EventBusType.PROBLEM_MATTER_LIST_REFRESH) {
            refreshList(mEtSearch.getText());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // With no data the current filter is kept and the lists are not refreshed.
        if (data == null) {
            return;
        }
        String json = data.getStringExtra("bean");
        // Empty JSON resets the filter to a fresh bean; otherwise the returned JSON replaces it.
        // In both cases every fragment is then refiltered.
        if (TextUtils.isEmpty(json)) {
            mFilterBean = new MatterFilterBean();
        } else {
            mFilterBean = GsonUtils.toBean(json, MatterFilterBean.class);
        }
        refreshList();
    }
}
