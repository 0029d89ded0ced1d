/*
 * Shows the members of a task in two swipeable pages, those who have completed it and those who
 * have not. Both groups arrive as JSON strings in intent extras, which GsonUtils parses into
 * MissionHeadBean lists; their sizes go into the tab titles. Each page is a separate copy of the
 * same recycler layout, wrapped by HeadPagerAdapter and given its own HeadAdapter in a five-column
 * grid; tapping an avatar opens that user's chat info by operator id. Tabs and pager are kept in
 * step by two listeners, and the "is_recipient" extra picks the starting page.
 */
package com.brarerix.oa.task;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.task.TaskDetailVO;
import com.brarerix.oa.task.task_detail.HeadPagerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 任务完成列表（已完成、未完成）
 */
public class CompleteDetailActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> implements BaseView {

    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Holds exactly two entries in fixed order: index 0 is the completed tab and index 1 the
     * not-completed tab. initData casts them back to TabEntity to retitle them, so initTabLayout
     * must have run first.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * Set from "is_recipient" in initData and read in initListener to pick the starting page. If
     * initListener ran before initData it would still be false, and the second page would be
     * selected.
     */
    private boolean isComplete;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_task_activity_complete_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "任务完成列表";
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);

        initTabLayout();
    }

    @Override
    protected void initData() {
        String completePerson = getIntent().getStringExtra("complete_person");
        String unCompletePerson = getIntent().getStringExtra("un_complete_person");
        List<TaskDetailVO.MissionHeadBean> completeBeanList = GsonUtils.toList(completePerson, TaskDetailVO.MissionHeadBean.class);
        List<TaskDetailVO.MissionHeadBean> unCompleteBeanList = GsonUtils.toList(unCompletePerson, TaskDetailVO.MissionHeadBean.class);
        // A missing extra defaults to false, which opens the not-completed page.
        isComplete = getIntent().getBooleanExtra("is_recipient", false);
        // Example: three completed operators give the title "已完成 (3)". CollectionUtils.isNotEmpty
        // is false for both null and empty lists, so either case keeps the plain label.
        if (CollectionUtils.isNotEmpty(completeBeanList)) {
            ((TabEntity) mTabEntities.get(0)).setTitle("已完成 (" + completeBeanList.size() + ")");
        } else {
            ((TabEntity) mTabEntities.get(0)).setTitle("已完成");
        }
        if (CollectionUtils.isNotEmpty(unCompleteBeanList)) {
            ((TabEntity) mTabEntities.get(1)).setTitle("未完成 (" + unCompleteBeanList.size() + ")");
        } else {
            ((TabEntity) mTabEntities.get(1)).setTitle("未完成");
        }
        // setTitle above only changes the entity objects; this call makes the tab layout redraw
        // its titles.
        mTabLayout.notifyDataSetChanged();

        // Each page gets its own inflated copy, so there are two independent RecyclerViews.
        // Inflating with a null parent means the root's layout params are not applied here.
        View inflate = LayoutInflater.from(this).inflate(R.layout.oa_task_complete_recycler, null);
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.oa_task_complete_recycler, null);

        RecyclerView rvHead1 = inflate.findViewById(R.id.rv_head);
        RecyclerView rvHead2 = inflate1.findViewById(R.id.rv_head);

        // List order decides page index and must match tab order: page 0 is completed and page 1
        // is not completed, as the tab and page listeners pass positions straight across.
        List<View> viewList = new ArrayList<>();
        viewList.add(inflate);
        viewList.add(inflate1);

        HeadPagerAdapter adapter = new HeadPagerAdapter(viewList);
        mViewPager.setAdapter(adapter);

        HeadAdapter headAdapter = new HeadAdapter();
        headAdapter.setEmptyView(OAUtils.getEmptyView(this, rvHead1, "暂无数据"));
        // The handler reads from headAdapter itself, so position indexes the completed list.
        // Example: tapping the third avatar uses that operator's MissionOperatorId.
        headAdapter.setOnItemClickListener((adapter1, view, position) -> {
            BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(headAdapter.getData().get(position).getMissionOperatorId()));
        });
        // Five avatars per row; a list of 12 fills three rows, with 2 in the last.
        rvHead1.setLayoutManager(new GridLayoutManager(this, 5));
        rvHead1.setAdapter(headAdapter);
        headAdapter.setNewData(completeBeanList);

        HeadAdapter headAdapter2 = new HeadAdapter();
        headAdapter2.setEmptyView(OAUtils.getEmptyView(this, rvHead2, "暂无数据"));
        // Same lookup as the first page, but against the not-completed list held by headAdapter2.
        headAdapter2.setOnItemClickListener((adapter1, view, position) -> {
            BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(headAdapter2.getData().get(position).getMissionOperatorId()));
        });
        rvHead2.setLayoutManager(new GridLayoutManager(this, 5));
        rvHead2.setAdapter(headAdapter2);
        headAdapter2.setNewData(unCompleteBeanList);
    }

    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("已完成", 0, 0));
        mTabEntities.add(new TabEntity("未完成", 0, 0));
        mTabLayout.setTabData(mTabEntities);
    }

    @Override
    protected void initListener() {
        // Selecting a tab moves the pager, and the page listener below moves the tab when the user
        // swipes. Together they keep both on the same index.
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
        // Recipients start on the completed page (index 0); everyone else starts on the
        // not-completed page (index 1).
        if (isComplete) {
            mTabLayout.setCurrentTab(0);
            mViewPager.setCurrentItem(0);
        } else {
            mTabLayout.setCurrentTab(1);
            mViewPager.setCurrentItem(1);
        }
    }

    private class HeadAdapter extends BaseQuickAdapter<TaskDetailVO.MissionHeadBean, BaseViewHolder> {
        public HeadAdapter() {
            super(R.layout.oa_task_item_complete_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskDetailVO.MissionHeadBean item) {
            // A null item skips binding, so a recycled view keeps whatever avatar and name it
            // showed before.
            if (item == null) {
                return;
            }
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getHeadUrl());
            helper.setText(R.id.tv_name, item.getMissionOperatorName());

        }
    }
}
