/*
 * Shows two tabs of people, those who completed a task and those who did not, as a grid of avatars
 * and names. Both lists arrive as serializable intent extras with a starting tab index, and
 * initData builds the adapter before initTabLayout fills it and titles each tab with its list's
 * size. Switching tabs swaps which list the one shared adapter shows; tapping a person opens a
 * chat user-info page for that user's id.
 */
package com.brarerix.common.task.task_complete;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TaskCompleteActivity extends BaseMVPActivity<TaskCompleteContract.View, TaskCompletePresenter>
        implements TaskCompleteContract.View, OnTabSelectListener, BaseQuickAdapter.OnItemClickListener {

    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private RecyclerView recyclerView;

    private List<TakerAdapterBean> completeList = new ArrayList<>();
    private List<TakerAdapterBean> unCompleteList = new ArrayList<>();
    private HeadAdapter headAdapter;
    /**
     * Tab to open on, 0 for completed and 1 for not completed, read from the status extra with 0
     * as default.
     */
    private int status;//进来列表时显示

    @Override
    protected int getLayoutId() {
        return R.layout.common_task_activity_task_complete;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.oa_activity_announce_receive_tabLayout);
        recyclerView = findViewById(R.id.oa_activity_announce_receive_recyclerView);
    }

    @Override
    protected void initData() {
        status = getIntent().getIntExtra("status", 0);

        // These casts replace the lists created at declaration, so a missing extra leaves the
        // field null; the count checks below treat null as zero.
        completeList = (List<TakerAdapterBean>) getIntent().getSerializableExtra("complete_person");
        unCompleteList = (List<TakerAdapterBean>) getIntent().getSerializableExtra("un_complete_person");

        // Five cells per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(linearLayoutManager);
        headAdapter = new HeadAdapter();
        headAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(headAdapter);
        initTabLayout();
    }

    private void initTabLayout() {

        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("已完成", 0, 0));
        mTabEntities.add(new TabEntity("未完成", 0, 0));

        // The adapter is filled here only when the starting tab matches this list and the list has
        // entries; titles always carry the count, e.g. three entries give 已完成(3).
        if (CollectionUtils.isNotEmpty(completeList) && completeList.size() > 0) {
            if (status == 0) {
                headAdapter.setNewData(completeList);
            }
            ((TabEntity) mTabEntities.get(0)).setTitle("已完成(" + completeList.size() + ")");
        } else {
            ((TabEntity) mTabEntities.get(0)).setTitle("已完成(0)");
        }

        if (CollectionUtils.isNotEmpty(unCompleteList) && unCompleteList.size() > 0) {
            if (status == 1) {
                headAdapter.setNewData(unCompleteList);
            }
            ((TabEntity) mTabEntities.get(1)).setTitle("未完成(" + unCompleteList.size() + ")");
        } else {
            ((TabEntity) mTabEntities.get(1)).setTitle("未完成(0)");
        }
        // The tabs must exist before setCurrentTab selects the starting one.
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(status);
        mTabLayout.setOnTabSelectListener(this);

    }

    @Override
    protected String setTopBarTitle() {
        return "任务完成列表";
    }

    @Override
    public void onTabSelect(int position) {
        getReceiverList(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Points the shared adapter at the chosen tab's list and recomputes that tab's title from its
     * current size; other positions change nothing but still redraw the tab bar.
     */
    private void getReceiverList(int position) {
        if (position == 0) {
            headAdapter.setNewData(completeList);
            if (CollectionUtils.isNotEmpty(completeList) && completeList.size() > 0) {
                ((TabEntity) mTabEntities.get(0)).setTitle("已完成(" + completeList.size() + ")");
            } else {
                ((TabEntity) mTabEntities.get(0)).setTitle("已完成(0)");
            }
        } else if (position == 1) {
            headAdapter.setNewData(unCompleteList);
            if (CollectionUtils.isNotEmpty(unCompleteList) && unCompleteList.size() > 0) {
                ((TabEntity) mTabEntities.get(1)).setTitle("未完成(" + unCompleteList.size() + ")");
            } else {
                ((TabEntity) mTabEntities.get(1)).setTitle("未完成(0)");
            }
        }
        mTabLayout.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The user comes from the adapter's current data, so the selected tab decides who opens;
        // the id becomes a string by concatenation.
        BaseUtils.jump2SingleChatUserInfoActivity(this, headAdapter.getData().get(position).getUserId() + "");
    }

    /**
     * Binds one person cell: avatar loaded through Fresco from the icon URL, plus the user name; a
     * null entry binds nothing.
     */
    private class HeadAdapter extends BaseQuickAdapter<TakerAdapterBean, BaseViewHolder> {

        public HeadAdapter() {
            super(R.layout.common_task_item_person_detail);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TakerAdapterBean bean) {
            if (bean == null) return;
            SimpleDraweeView simpleDraweeView = baseViewHolder.getView(R.id.img_head);

            FrescoUtil.loadImage(simpleDraweeView, bean.getIconUrl());

            baseViewHolder.setText(R.id.tv_name, bean.getUserName());
        }
    }
}
