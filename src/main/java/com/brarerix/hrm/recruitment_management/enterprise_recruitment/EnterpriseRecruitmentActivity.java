/*
 * Hosts three fragment tabs (opportunities, internal push, delivery records) in a ViewPager linked
 * to a SlidingTabLayout. Search text goes to the fragment under the current tab on every edit,
 * when the box is cleared, and when the tab changes. The top-bar filter icon opens
 * EnterpriseFilterActivity with the current model and tab index. The returned model is given to
 * the current tab's fragment. initData creates the fragments before initListener wires the
 * callbacks that use them.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brarerix.base.widget.ClearEditText;
import com.brarerix.hrm.R;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.filter.EnterpriseFilterActivity;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.filter.EnterpriseFilterModel;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment.LookAtOpportunitiesFragment;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment.MyInternalPushFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class EnterpriseRecruitmentActivity extends BaseMVPActivity implements OnTabSelectListener, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * The titles must stay in the same order as mFragments, because getPageTitle and getItem look
     * up the same position.
     */
    private final String[] mTitles = {"看机遇", "我的内推","投递记录"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private LookAtOpportunitiesFragment lookAtOpportunitiesFragment;
    private MyInternalPushFragment myInternalPushFragment;
    private DeliveryRecordFragment deliveryRecordFragment;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private PositionViewPagerAdapter pagerAdapter;
    private ClearEditText mEtSearch;
    /**
     * Starts as a new instance, so the first filter launch sends a non-null "bean". It is replaced
     * by each model returned from the filter screen.
     */
    private EnterpriseFilterModel mFilterModel = new EnterpriseFilterModel();
    private TextView tvFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_recruitment;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.employee_detail_tab);
        viewPager =  findViewById(R.id.employee_detail_viewpager);
        tvFilter = findViewById(R.id.tv_filter);
        mEtSearch = findViewById(R.id.ll_employee_search);
        getTopbarView().rightIcon(com.brarerix.base.R.drawable.ic_shaixuan).rightIcon(v -> {
            Intent intent = new Intent();
            intent.putExtra("bean",mFilterModel);
            // The current tab index goes to the filter screen as "source_code". Request code 1 is
            // checked for in onActivityResult.
            intent.putExtra("source_code",tabLayout.getCurrentTab());
            startActivityForResult(intent, EnterpriseFilterActivity.class,1);
        });
    }

    @Override
    protected void initData() {

        tabLayout.setOnTabSelectListener(this);
        lookAtOpportunitiesFragment= LookAtOpportunitiesFragment.newInstance();
        mFragments.add(lookAtOpportunitiesFragment);
        myInternalPushFragment= MyInternalPushFragment.newInstance();
        mFragments.add(myInternalPushFragment);
        deliveryRecordFragment = new DeliveryRecordFragment();
        mFragments.add(deliveryRecordFragment);

        pagerAdapter = new PositionViewPagerAdapter(getSupportFragmentManager());
        // The limit equals the fragment count (3), so every page stays attached and each fragment
        // keeps its list and paging state when tabs change.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // Every method of this listener is empty. The search is sent to the selected tab through
        // onTabSelect instead.
        viewPager.setOnPageChangeListener(new SearchPageListener());
        viewPager.setAdapter(pagerAdapter);
        // The tabs come from the pager's adapter, so the adapter is set on the ViewPager first.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        tvFilter.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(this);

        // Clearing the box sends an empty string to the current tab's fragment, which removes its
        // keyword and loads again.
        mEtSearch.setmClearListener(new ClearEditText.ClearListener() {
            @Override
            public void clearListener() {
                if(tabLayout.getCurrentTab()==0) {
                    lookAtOpportunitiesFragment.getSearchKey("");
                } else if (tabLayout.getCurrentTab() == 1) {
                    myInternalPushFragment.getSearchKey("");
                } else if (tabLayout.getCurrentTab() == 2) {
                    deliveryRecordFragment.getSearchKey("");
                }
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // A search runs on every text change. Typing "abc" on the delivery tab sends three
            // requests, for "a", "ab" and "abc", and each one resets the page to 1.
            @Override
            public void afterTextChanged(Editable s) {
                String searchValue = mEtSearch.getText().toString().trim();
                if(tabLayout.getCurrentTab()==0) {
                    lookAtOpportunitiesFragment.getSearchKey(searchValue);
                } else if (tabLayout.getCurrentTab() == 1) {
                    myInternalPushFragment.getSearchKey(searchValue);
                } else if (tabLayout.getCurrentTab() == 2) {
                    deliveryRecordFragment.getSearchKey(searchValue);
                }
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "企业聘";
    }

    /**
     * Reads the activity's shared mFragments and mTitles, so the page count is always the number
     * of fragments added in initData.
     */
    private class PositionViewPagerAdapter extends FragmentPagerAdapter {


        public PositionViewPagerAdapter(FragmentManager fm) {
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

    /**
     * The current box text is applied again to the newly selected tab, so its list matches the
     * search shown.
     */
    @Override
    public void onTabSelect(int position) {
        String searchValue = mEtSearch.getText().toString().trim();
        if (position==0){
            lookAtOpportunitiesFragment.getSearchKey(searchValue);
        }else if (position==1){
            myInternalPushFragment.getSearchKey(searchValue);
        }else if (position == 2) {
            deliveryRecordFragment.getSearchKey(searchValue);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        // The tv_filter view opens SetPreferencesActivity. The top-bar icon is what opens the
        // filter screen.
        if (v.getId()==R.id.tv_filter){
            startActivity(SetPreferencesActivity.class);
        }
    }

    private class SearchPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard search action only hides the keyboard and uses up the event, because
        // searching already happens on text changes.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            closeKeyboard();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and request code 1 marks a return from the filter
        // screen.
        if(resultCode != RESULT_OK){
            return;
        }
        if (requestCode == 1){
            mFilterModel = (EnterpriseFilterModel)data.getSerializableExtra("bean");
            // Tabs 0 and 1 get their own fragment. Any other tab index sends the model to the
            // delivery-record fragment.
            if(tabLayout.getCurrentTab()==0) {
                lookAtOpportunitiesFragment.getFilter(mFilterModel);
            } else if(tabLayout.getCurrentTab() == 1){
                myInternalPushFragment.getFilter(mFilterModel);
            } else {
                deliveryRecordFragment.getFilter(mFilterModel);
            }
        }
    }
}
