/*
 * Hosts three forum fragments in one container and switches between them by showing one and hiding
 * the rest, so none are recreated. The tab index also indexes mFragments and mFilterBeans and
 * drives getFilterFlag, so tab order, list order and the flag mapping must stay aligned. The
 * filter icon sends the current tab's last filter to the filter screen. The result is saved for
 * that tab and passed to its fragment, and a plate refresh event reloads the plate fragment with
 * its saved filter.
 */
package com.brarerix.oa.forum;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.R;
import com.brarerix.oa.forum.filter.ForumFilterActivity;
import com.brarerix.oa.forum.filter.ForumFilterBean;
import com.brarerix.oa.forum.fragment.plate.ForumPlateFragment;
import com.brarerix.oa.forum.fragment.special_topic.SpecialTopicFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛首页：专题、版块、系统帖三个页签，右上角筛选当前页签的列表。
 * 筛选页的 flag：专题 2、版块 5、帖子 3。
 */
public class ForumActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> {

    /**
     * Matched in onActivityResult to pick out the filter screen's result.
     */
    private static final int REQUEST_FILTER = 0;

    private CommonTabLayout mTabLayout;
    /**
     * Order matches the tabs: 0 topics, 1 plates, 2 system posts. showTab and every index-based
     * lookup depend on this.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private SpecialTopicFragment mTopicFragment;
    private ForumPlateFragment mPlateFragment;
    private SpecialTopicFragment mSystemPostFragment;
    /**
     * 每个页签各自保留上次的筛选条件
     */
    private final ForumFilterBean[] mFilterBeans = new ForumFilterBean[3];
    /**
     * Starts at 0 to match the topic fragment left visible in initData; only showTab changes it.
     */
    private int mCurrentTab;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_forum;
    }

    @Override
    protected String setTopBarTitle() {
        return "论坛";
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
    }

    @Override
    protected void initData() {
        // Topics use first argument 2, which matches the flag the filter screen gets for tab 0.
        // The system-post instance below uses 3 and a final "1".
        mTopicFragment = SpecialTopicFragment.newInstance(2, null, null, null);
        mPlateFragment = new ForumPlateFragment();
        mSystemPostFragment = SpecialTopicFragment.newInstance(3, null, null, "1");
        mFragments.add(mTopicFragment);
        mFragments.add(mPlateFragment);
        mFragments.add(mSystemPostFragment);
        // All three fragments are added at once with two hidden, so switching tabs keeps each
        // one's list and state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, mTopicFragment)
                .add(R.id.fl_content, mPlateFragment)
                .add(R.id.fl_content, mSystemPostFragment)
                .hide(mPlateFragment)
                .hide(mSystemPostFragment)
                .commit();

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("专题"));
        tabs.add(new TabEntity("版块"));
        tabs.add(new TabEntity("系统帖"));
        mTabLayout.setTabData(tabs);
        // Must agree with the fragment left visible above and with mCurrentTab's initial 0.
        mTabLayout.setCurrentTab(0);
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Sends the current tab's saved filter, possibly null, and that tab's flag; the result
        // comes back through onActivityResult under REQUEST_FILTER.
        getTopbarView().rightIcon(R.drawable.ic_shaixuan).rightIcon(v -> {
            Intent intent = new Intent();
            intent.putExtra("bean", mFilterBeans[mCurrentTab]);
            intent.putExtra("flag", getFilterFlag(mCurrentTab));
            startActivityForResult(intent, ForumFilterActivity.class, REQUEST_FILTER);
        });
    }

    private void showTab(int position) {
        // Recorded first so the filter button and onActivityResult act on the tab now on screen.
        mCurrentTab = position;
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Sets visibility on every fragment, not just the previous one, so the result is correct
        // whatever was visible before.
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == position) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        transaction.commit();
    }

    /**
     * Tab 0 gives 2, tab 1 gives 5 and tab 2 gives 3; any other index falls back to 2, the topic
     * flag.
     */
    private int getFilterFlag(int tab) {
        switch (tab) {
            case 1:
                return 5;
            case 2:
                return 3;
            default:
                return 2;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and missing data all leave the saved filters and
        // lists untouched.
        if (resultCode != RESULT_OK || requestCode != REQUEST_FILTER || data == null) {
            return;
        }
        ForumFilterBean bean = (ForumFilterBean) data.getSerializableExtra("bean");
        // Saved before dispatch, so the next filter screen for this tab opens with these
        // conditions.
        mFilterBeans[mCurrentTab] = bean;
        // Uses the same index mapping as getFilterFlag: 1 plates, 2 system posts, anything else
        // topics.
        switch (mCurrentTab) {
            case 1:
                mPlateFragment.filterData(bean);
                break;
            case 2:
                mSystemPostFragment.filterData(bean);
                break;
            default:
                mTopicFragment.filterData(bean);
                break;
        }
    }

    /**
     * 帖子或专题有变化时，版块的帖子数等随之变化，重新加载版块列表
     */
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        if (eventBusMode != null && eventBusMode.getEventBusType() == EventBusType.FORUM_PLATE_REFRESH
                && mPlateFragment != null) {
            // Reuses the plate tab's saved filter, so the reload keeps the user's current
            // conditions; it is null if none was ever chosen.
            mPlateFragment.filterData(mFilterBeans[1]);
        }
    }
}
