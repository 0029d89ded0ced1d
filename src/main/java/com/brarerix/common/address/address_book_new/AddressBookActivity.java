/*
 * Shows the address book as three swipeable pages (organization, friends, groups) kept in step
 * with a tab bar, and puts a count in the top-bar title for the first and third page. Launch
 * extras, read while the title is built, choose the starting page and decide whether leaving goes
 * to the home screen. Tab taps and page swipes each update the title, while EventBus events
 * refresh it only when the matching page is showing.
 */
package com.brarerix.common.address.address_book_new;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.AddressBookNewAdapter;
import com.brarerix.common.address.address_book_new.my_company_fragment.MyCompanyFragment;
import com.brarerix.common.address.address_book_new.my_group_fragment.MyGroupFragment;
import com.brarerix.common.address.address_book_new.myfriend.MyFriendFragment;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 通讯录界面
 */
public class AddressBookActivity extends BaseMVPActivity<AddressBookContract.View, AddressBookPresenter>
        implements AddressBookContract.View, View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {

    /**
     * Page titles from a string array, indexed by page position; it must hold at least three
     * entries or selecting the last page fails.
     */
    private String[] titles;
    private boolean isRegister = false;//用于判断是否为注册后进入通讯录界面
    private int currentTab = 0;//记录当前tab

    private TopbarView topbarView;

    private ViewPager mViewPager;
    private CommonTabLayout mTabLayout;
    private NoDoubleClickTextView mTvUnInputSearch;

    /**
     * Kept as fields so the title code can ask these pages for their people count and group count.
     */
    private MyCompanyFragment myTeamFragment;
    private MyGroupFragment myGroupFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_book_new;
    }

    @Override
    protected String setTopBarTitle() {
        // Reads the launch extras as a side step of building the title; initData relies on the
        // currentTab read here.
        Intent intent = getIntent();
        if (null != intent) {
            isRegister = intent.getBooleanExtra("is_register", false);
            currentTab = intent.getIntExtra("current_position", 0);
        }
        return getString(R.string.common_addressbook);
    }

    @Override
    protected void initView() {
        // Registers this screen for the events handled in getEventBusData.
        EventBus.getDefault().register(this);

        topbarView = getTopbarView();
        topbarView.rightIcon(R.drawable.common_mine_team_ic_add_team);
        topbarView.leftIcon(this).rightIcon(this);

        mTvUnInputSearch = (NoDoubleClickTextView) findViewById(R.id.tv_unInput_search);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);

        // Created once here and added to the pager in initData, so the title code and the pager
        // share the same instances.
        myTeamFragment = new MyCompanyFragment();
        myGroupFragment = new MyGroupFragment();
    }

    @Override
    protected void initData() {
        // Tab order must match the fragment order below, since positions 0 and 2 are treated as
        // the organization and group pages everywhere else.
        ArrayList<CustomTabEntity> tabData = new ArrayList<>();
        tabData.add(new TabEntity("组织", 0, 0));
        tabData.add(new TabEntity(getString(R.string.common_friend), 0, 0));
        tabData.add(new TabEntity(getString(R.string.common_group), 0, 0));
        mTabLayout.setTabData(tabData);

        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(myTeamFragment);
        mFragments.add(new MyFriendFragment());
        mFragments.add(myGroupFragment);

        // A limit of three keeps every page alive while another is shown, so none is destroyed
        // when swiped away.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        titles = getResources().getStringArray(R.array.common_address_book_title);
        mViewPager.setAdapter(new AddressBookNewAdapter(getSupportFragmentManager(), mFragments, titles));
        // An out-of-range start page falls back to the first; e.g. current_position 5 with three
        // tabs becomes 0.
        if (currentTab >= tabData.size()) {
            currentTab = 0;
        }
        mViewPager.setCurrentItem(currentTab);
        mTabLayout.setCurrentTab(currentTab);
        mTabLayout.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mTvUnInputSearch.setOnClickListener(this);
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Opens global search; if building or starting that intent throws, the error is printed
        // and the screen stays.
        if (viewId == mTvUnInputSearch.getId()) {
            try {
                startActivity(ModuleSelect.selectGlobalSearch());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.img_top_left) {
            // After registration the back arrow leads to the home screen instead of simply
            // closing.
            if (isRegister) {
                jump2HomeActivity();
            } else {
                finish();
            }
        } else if (viewId == R.id.img_top_right) {
            //加入组织
            startActivity(JoinTeamActivity.class);
        }
    }

    /**
     * 跳转到首页界面
     */
    private void jump2HomeActivity() {
        try {
            // finish runs only if the start succeeds, so a failed jump leaves this screen open.
            startActivity(ModuleSelect.selectHomeActivity());
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key after registration so the user lands on home, not the previous
        // screen; other keys and a normal back use default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isRegister) {
            jump2HomeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelect(int position) {
        // Jumps without smooth scroll; changing the item also makes the pager call onPageSelected,
        // which records currentTab.
        mViewPager.setCurrentItem(position, false);
        // Default title from titles, overwritten for the organization and group pages; e.g. 12
        // people gives 组织（12） with a trailing space.
        topbarView.title(titles[position]);
        if (0 == position) {
            topbarView.title("组织（" + myTeamFragment.getCompanyTotalPeople() + "） ");
        } else if (2 == position) {
            topbarView.title(String.format(Locale.CHINA, getString(R.string.common_address_book_tab_group_title), myGroupFragment.getGroupCount()));
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Recorded so event handling knows which page is visible; the tab bar is synced here
        // because a swipe does not pass through onTabSelect.
        currentTab = position;
        mTabLayout.setCurrentTab(position);
        topbarView.title(titles[position]);
        if (0 == position) {
            topbarView.title("组织（" + myTeamFragment.getCompanyTotalPeople() + "） ");
        } else if (2 == position) {
            topbarView.title(String.format(Locale.CHINA, getString(R.string.common_address_book_tab_group_title), myGroupFragment.getGroupCount()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void getEventBusData(EventBusMode data) {
        super.getEventBusData(data);
        // Each count refreshes the title only while its page is showing; otherwise the next page
        // selection sets the title anyway.
        if (null == data) return;
        if (data.getEventBusType() == EventBusType.REFRESH_ADDRESS_BOOK_TITLE_TEAM_PEOPLE_COUNT) {
            //更新组织人数信息
            if (currentTab == 0) {
                topbarView.title("组织（" + myTeamFragment.getCompanyTotalPeople() + "） ");
            }
        } else if (data.getEventBusType() == EventBusType.REFRESH_ADDRESS_BOOK_TITLE_TEAM_GROUP_COUNT) {
            //更新组织群组数
            if (currentTab == 2) {
                topbarView.title(String.format(Locale.CHINA, getString(R.string.common_address_book_tab_group_title), myGroupFragment.getGroupCount()));
            }
        }
    }
}
