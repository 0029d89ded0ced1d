/*
 * Shows a two-pane industry picker, with top-level industries in a vertical list and the selected
 * industry's children in a two-column grid. initData starts the presenter's fetch, and the
 * presenter calls back into queryIndustryTree, which refills industryModels and shows the first
 * group's children. Tapping a group swaps the grid's data. Tapping a child posts a SELECT_INDUSTRY
 * event carrying that child on the default EventBus and closes the screen, so the result reaches
 * subscribers rather than an activity result.
 */
package com.brarerix.common.address.selectIndustry;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.IndustryAdapter;
import com.brarerix.common.address.adapter.IndustryTypeAdapter;
import com.brarerix.common.model.result.IndustryModel;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 选择行业
 */
public class SelectIndustryActivity extends BaseMVPActivity<SelectIndustryContract.View, SelectIndustryPresenter> implements SelectIndustryContract.View, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRvIndustryTitle;
    private RecyclerView mRvIndustryName;
    /**
     * Handed to IndustryTypeAdapter at construction and later refilled in place, never reassigned,
     * followed by notifyDataSetChanged.
     */
    private List<IndustryModel> industryModels = new ArrayList<>();
    private IndustryTypeAdapter industryTypeAdapter;
    private IndustryAdapter industryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_address_activity_select_industry;
    }

    @Override
    protected void initView() {
        mRvIndustryTitle = findViewById(R.id.rv_industry_title);
        mRvIndustryName = findViewById(R.id.rv_industry_name);
        mRvIndustryTitle.setLayoutManager(new LinearLayoutManager(this));
        // Two columns, so children fill row by row, two per row.
        mRvIndustryName.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initData() {
        industryTypeAdapter = new IndustryTypeAdapter(industryModels, this);
        mRvIndustryTitle.setAdapter(industryTypeAdapter);
        mPresenter.queryIndustryTree();

        industryAdapter = new IndustryAdapter();
        mRvIndustryName.setAdapter(industryAdapter);
    }

    @Override
    protected void initListener() {
        // Both adapters are created in initData, so this must run after it or these calls hit
        // null.
        industryTypeAdapter.setOnItemClickListener(this);
        industryAdapter.setOnItemClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择行业";
    }

    @Override
    public void queryIndustryTree(List<IndustryModel> list) {
        industryModels.clear();
        industryModels.addAll(list);
        // With an empty tree the grid gets this empty list and is cleared; otherwise it shows the
        // children of the first group.
        List<IndustryModel.ChildrenIndustryBean> industryBeans = new ArrayList<>();
        if (industryModels.size() > 0) {
            industryAdapter.replaceData(industryModels.get(0).getChildrenIndustry());
        } else {
            industryAdapter.replaceData(industryBeans);
        }
        industryTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter that fired decides the branch; a tap on the group list indexes
        // industryModels, and a tap on the grid indexes the grid's own data.
        if (adapter.equals(industryTypeAdapter)) {
            industryTypeAdapter.setSelected(position);
            IndustryModel.ChildrenIndustryBean bean = new IndustryModel.ChildrenIndustryBean();
            industryAdapter.addData(0,bean);
            // The group list is built from industryModels, so the tapped position is also the
            // index of that group here.
            industryAdapter.replaceData(industryModels.get(position).getChildrenIndustry());
        } else if (adapter.equals(industryAdapter)) {
            // Subscribers to SELECT_INDUSTRY read the chosen child from the event's mode before
            // the screen finishes.
            EventBusMode<IndustryModel.ChildrenIndustryBean> eventBusMode = new EventBusMode<>(EventBusType.SELECT_INDUSTRY);
            eventBusMode.setMode(industryAdapter.getData().get(position));
            EventBus.getDefault().post(eventBusMode);
            finish();
        }
    }
}
