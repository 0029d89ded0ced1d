/*
 * Hosts two swipeable statistics pages, a time page and a personal page, and holds the query state
 * that both fragments read through its getters. initData reads the period, type and user id list
 * from the launching intent. The time page keeps only the year of that period, while the personal
 * page keeps the full year/month string. The tab labels, page swipes and setCheckedRank keep the
 * highlighted label and the visible page in step. The filter button opens DataFilterActivity with
 * the visible page's settings, and its result updates that page's period and makes that fragment
 * request again.
 */
package com.brarerix.common.data_home.data_crm.gather;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.DataFilterActivity;
import com.brarerix.common.data_home.data_crm.gather.personal_gather.PersonalGatherFragment;
import com.brarerix.common.data_home.data_crm.gather.time_gather.TimeGatherFragment;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:统计页面
 **/
public class GatherActivity extends BaseMVPActivity implements View.OnClickListener {

    /**
     * Backing list for MyPagerAdapter. Index 0 holds the time fragment and index 1 the personal
     * fragment, which is the index order that onClick and onActivityResult rely on.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    private ImageView mImgBack;
    private TextView mTvTimeGather;
    private TextView mTvPersonalGather;
    private ImageView mImgFilter;
    private ViewPager mViewPager;

    private TimeGatherFragment mTimeFragment;
    private PersonalGatherFragment mPersonalFragment;

    /**
     * Starts true to match page 0, which initData shows first; setCheckedRank only restyles when
     * the requested page differs from this flag.
     */
    private boolean isTimeGatherSelected = true;//是否选中的是时间统计

    @Override
    protected int getLayoutId() {
        return R.layout.common_data_activity_gather;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTimeGather = findViewById(R.id.tv_time_gather);
        mTvPersonalGather = findViewById(R.id.tv_personal_gather);
        mImgFilter = findViewById(R.id.img_filter);
        mViewPager = findViewById(R.id.viewPager);
        getTopbarView().hideTopBar();
    }

    @Override
    protected void initData() {
        // The "time" extra is expected in yyyy/MM form. The personal page uses it whole, and the
        // time page keeps only its first four characters, the year.
        mPersonalTime = getIntent().getStringExtra("time");
        mTime = mPersonalTime.substring(0, 4);
        // Type defaults to 1 when absent; the personal fragment sends user ids only when it is 2.
        mType = getIntent().getIntExtra("type", 1);
        String userIdArrayStr = getIntent().getStringExtra("list");
        // The "list" extra holds a JSON array that GsonUtils.toList turns into Long user ids.
        mUserIdArray = GsonUtils.toList(userIdArrayStr, Long.class);
        // The adapter is attached while mFragments is still empty; notifyDataSetChanged after both
        // fragments are added lets the pager pick them up.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTimeFragment = TimeGatherFragment.newInstance();
        mPersonalFragment = PersonalGatherFragment.newInstance();
        mFragments.add(mTimeFragment);
        mFragments.add(mPersonalFragment);
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTvTimeGather.setOnClickListener(this);
        mTvPersonalGather.setOnClickListener(this);
        mImgFilter.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through setCheckedRank so the labels follow the page. When the flag
                // already matches it does nothing, so the setCurrentItem inside it cannot loop
                // back here.
                setCheckedRank(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == mImgBack.getId()) {
            finish();
        } else if (id == mImgFilter.getId()) {
            Intent intent = new Intent();
            // The filter screen gets source_code 2 with the year only for the time page, and
            // source_code 1 with the full year/month for the personal page.
            if (mViewPager.getCurrentItem() == 0) {
                intent.putExtra("source_code", 2);
                intent.putExtra("time", mTime);
            } else {
                intent.putExtra("source_code", 1);
                intent.putExtra("time", mPersonalTime);
            }
            // Request code 1 is the code that onActivityResult checks for.
            startActivityForResult(intent, DataFilterActivity.class, 1);
        } else if (id == mTvTimeGather.getId()) {
            setCheckedRank(true);
        } else if (id == mTvPersonalGather.getId()) {
            setCheckedRank(false);
        }
    }

    /**
     * Styles the selected label at size 17 in the dark color and the other at 13 in grey, then
     * moves the pager. The flag is updated before setCurrentItem, so the onPageSelected this
     * triggers sees no change.
     */
    private void setCheckedRank(boolean time) {
        if (time && !isTimeGatherSelected) {
            //时间统计
            isTimeGatherSelected = true;
            mTvTimeGather.setTextSize(17);
            mTvTimeGather.setTextColor(getResources().getColor(R.color.color303133));
            mTvPersonalGather.setTextSize(13);
            mTvPersonalGather.setTextColor(getResources().getColor(R.color.color909399));
            mViewPager.setCurrentItem(0);
        } else if (!time && isTimeGatherSelected) {
            isTimeGatherSelected = false;
            mTvPersonalGather.setTextSize(17);
            mTvPersonalGather.setTextColor(getResources().getColor(R.color.color303133));
            mTvTimeGather.setTextSize(13);
            mTvTimeGather.setTextColor(getResources().getColor(R.color.color909399));
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Year string for the time page: the first four characters of the launching yyyy/MM value, or
     * of the filter result.
     */
    private String mTime;
    /**
     * Year/month string in yyyy/MM form for the personal page, which splits it into year and month
     * numbers.
     */
    private String mPersonalTime;
    private int mType;
    private List<Long> mUserIdArray;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled filter leaves both periods unchanged.
        if (resultCode == -1 && requestCode == 1) {
            if (mViewPager.getCurrentItem() == 0) {
                //时间统计->重新请求数据
                mTime = data.getStringExtra("time");
                if (TextUtils.isEmpty(mTime)) {
                    // An empty result falls back to the current year, taken as the first four
                    // characters of today's yyyy/MM string.
                    mTime = DateSelectUtils.getCurrDate("yyyy/MM").substring(0, 4);
                }
                mTimeFragment.requestData();
            } else {
                //个人统计重新请求数据
                mPersonalTime = data.getStringExtra("time");
                if (TextUtils.isEmpty(mPersonalTime)) {
                    // 个人统计需要 "yyyy/MM" 格式（年和月）
                    mPersonalTime = DateSelectUtils.getCurrDate("yyyy/MM");
                }
                // Resetting the page to 1 makes the response replace the table and redraw the
                // chart instead of appending rows.
                mPersonalFragment.mPage = 1;
                mPersonalFragment.requestData();
            }

        }
    }

    /**
     * Read by the fragments each time they build a request, so after onActivityResult they return
     * the filtered period.
     */
    public String getPersonalTime(){
        return mPersonalTime;
    }

    public String getTime() {
        return mTime;
    }

    public List<Long> getUserIdArray() {
        return mUserIdArray;
    }

    public int getType() {
        return mType;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Serves the fragments in mFragments by index, so the page count is the list size, which is
     * two once initData has run.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
