/*
 * Screen for choosing which data-center modules appear and in what order. initData asks the
 * presenter for the saved module list. The reply, or null on failure, builds three tabs in a
 * ViewPager: the current-cards fragment and two other-data fragments, all seeded from the same
 * list. notifyNumCenterFragmentData and notifyOtherDataFragment keep the first tab and the other
 * two in step. The save button posts the first tab's cards with sort indexes; on success it posts
 * an EventBus event and closes.
 */
package com.brarerix.common.data_home.edit_data;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_num_center.EditDataListBean;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class EditDataActivity extends BaseMVPActivity<EditDataContract.View, EditDataPresenter> implements EditDataContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView tvCompanyName, tvTopTitle;                    // 标题栏公司选择
    private NoDoubleClickTextView mTvRightTop;
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * The three fragments are created only in requestHomeNumCenterSuccess, so they stay null until
     * the first load answers; save checks the first one for that.
     */
    private EditNumCenterFragment mNumCenterFragment;
    private EditOtherDataFragment mPesDataFragment;
    private EditOtherDataFragment mOaDataFragment;
    /**
     * Page list served by position to the pager adapter; its order must match the tab order set up
     * in requestHomeNumCenterSuccess.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_edit_data;
    }

    @Override
    protected void initView() {
        // The base top bar is hidden because this layout carries its own title row with back,
        // company name and save.
        getTopbarView().hideTopBar();
        mImgBack = findViewById(R.id.img_back);
        tvTopTitle = findViewById(R.id.tv_title_top);
        tvCompanyName = findViewById(R.id.tv_company_name);
        mTvRightTop = findViewById(R.id.tv_right_top);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        tvTopTitle.setText("编辑数据");
        BaseUtils.setCompanyNameAndState(tvCompanyName);
        mTvRightTop.setText("保存");

        // Tabs and fragments are not built here but only when this request calls back into
        // requestHomeNumCenterSuccess.
        mPresenter.requestHomeNumCenter();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTvRightTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mImgBack.getId()) {
            finish();
        } else if (viewId == mTvRightTop.getId()) {
            save();
        }
    }

    @Override
    public void requestHomeNumCenterSuccess(WorkLatestNumCenterDataCenterVO numCenterDataCenterVO) {
        List<EditDataListBean> dataList = new ArrayList<>();
        // A null reply, which the presenter sends on failure, or an empty module list both leave
        // an empty list, so the three tabs are still built.
        if (numCenterDataCenterVO != null && CollectionUtils.isNotEmpty(numCenterDataCenterVO.getCustomModules())) {
            dataList = numCenterDataCenterVO.getCustomModules();
        }

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("当前添加", 0, 0));
        tabEntities.add(new TabEntity("综合数据", 0, 0));
        tabEntities.add(new TabEntity("工作数据", 0, 0));
        // Tab positions 0, 1, 2 pair with the fragments added below in the same order; the two
        // listeners rely on the positions matching.
        mTabLayout.setTabData(tabEntities);

        // All three fragments receive the same list; the first one serialises it into its
        // arguments and works on its own parsed copy.
        mNumCenterFragment = EditNumCenterFragment.newInstance(dataList);
        mPesDataFragment = EditOtherDataFragment.newInstance("综合数据",dataList);
        mOaDataFragment = EditOtherDataFragment.newInstance("工作数据",dataList);

        mFragments.add(mNumCenterFragment);
        mFragments.add(mPesDataFragment);
        mFragments.add(mOaDataFragment);

        MyPagerFragmentAdapter mPagerAdapter = new MyPagerFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Keeping all three pages alive keeps their adapters built, which save and the notify
        // methods reach into directly.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Tab taps move the pager, and the page listener below moves the tab on swipes, so the two
        // stay in sync.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Returns the prebuilt fragments from mFragments by position instead of creating new ones.
     */
    private class MyPagerFragmentAdapter extends FragmentPagerAdapter {

        public MyPagerFragmentAdapter(FragmentManager fm) {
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

    /**
     * Saves only when the first tab's adapter exists and holds cards. Each card's sort becomes its
     * current position after any drags. For example, cards dragged into the order 3, 1, 2 get sort
     * 0, 1 and 2 in that order.
     */
    private void save() {
        if (mNumCenterFragment != null && mNumCenterFragment.mAdapter != null && !CollectionUtils.isEmpty(mNumCenterFragment.mAdapter.getData())) {
            List<EditDataListBean> adapterList = mNumCenterFragment.mAdapter.getData();
            EditNumCenterDataCenterDTO numCenterDataCenterDTO = new EditNumCenterDataCenterDTO();
            numCenterDataCenterDTO.setType("data-center");

            // 获取sort值
            for (int i = 0; i < adapterList.size(); i++) {
                adapterList.get(i).setSort(i);
            }
            // Refreshes the rows so they match the beans just renumbered.
            mNumCenterFragment.mAdapter.notifyDataSetChanged();
            numCenterDataCenterDTO.setDetails(adapterList);
            mPresenter.editNumCenterDataCenter(numCenterDataCenterDTO);
        }
    }

    @Override
    public void editNumCenterDataCenterSuccess() {
        // Subscribers elsewhere learn of the save through this event before the screen closes.
        EventBusMode eventBusMode = new EventBusMode<>(EventBusType.EDIT_DATA_NUM_CENTER_SUCCESS);
        EventBus.getDefault().post(eventBusMode);
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Keeps the first tab in step with a module toggled elsewhere. When isCheck is true, it
     * appends a new visible bean for moduleId at the end. When false, it removes the first bean
     * with that id and stops. It does nothing until the first tab's adapter exists and holds at
     * least one card; the fixed cards that fragment adds normally satisfy this.
     */
    public void notifyNumCenterFragmentData(boolean isCheck,int moduleId) {
        if (mNumCenterFragment != null && mNumCenterFragment.mAdapter != null && !CollectionUtils.isEmpty(mNumCenterFragment.mAdapter.getData())) {
            if (isCheck) {
                EditDataListBean dataListBean = new EditDataListBean(moduleId);
                dataListBean.setVisible(1);
                mNumCenterFragment.mAdapter.addData(dataListBean);
            } else {
                for (int i = 0; i < mNumCenterFragment.mAdapter.getData().size(); i++) {
                    EditDataListBean dataListBean = mNumCenterFragment.mAdapter.getData().get(i);
                    if (dataListBean.getModuleId() == moduleId) {
                        mNumCenterFragment.mAdapter.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Called by the first tab after it removes a card. It finds the first bean with that module id
     * in the matching other tab, sets visible to 0 and redraws only that row. Ids outside 5–13
     * change nothing.
     */
    public void notifyOtherDataFragment(int moduleId) {
        // 5~7 为综合数据模块，8~13 为工作数据模块
        if (moduleId == 5 || moduleId == 6 || moduleId == 7) {
            List<EditDataListBean> mAdapterList = mPesDataFragment.mAdapter.getData();
            for (int i = 0; i < mAdapterList.size(); i++) {
                EditDataListBean dataListBean = mAdapterList.get(i);
                if (dataListBean.getModuleId() == moduleId) {
                    dataListBean.setVisible(0);
                    mPesDataFragment.mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (moduleId == 8 || moduleId == 9
                || moduleId == 10 || moduleId == 11
                || moduleId == 12 || moduleId == 13) {
            List<EditDataListBean> mAdapterList = mOaDataFragment.mAdapter.getData();
            for (int i = 0; i < mAdapterList.size(); i++) {
                EditDataListBean dataListBean = mAdapterList.get(i);
                if (dataListBean.getModuleId() == moduleId) {
                    dataListBean.setVisible(0);
                    mOaDataFragment.mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
