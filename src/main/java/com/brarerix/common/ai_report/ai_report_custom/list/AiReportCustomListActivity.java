/*
 * Shows a paged list of the user's custom AI reports, filtered by status tabs. initData builds the
 * three tabs and the adapter, then loads page one with a progress dialog. Tab changes,
 * pull-to-refresh and load-more all go through requestData, which works out the page number and
 * sends it to the presenter with the current status and the stored user and department ids. The
 * presenter answers through requestDataSuccess, which replaces or extends mData and turns
 * load-more on only while more pages remain. Returning from the create screen reloads the list,
 * and returning from the detail screen redraws the clicked row.
 */
package com.brarerix.common.ai_report.ai_report_custom.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_custom.create.AiReportCustomCreateActivity;
import com.brarerix.common.ai_report.ai_report_new_detail_foreground.AIReportNewDetailForegroundActivity;
import com.brarerix.common.model.request.ai_report.AiReportCustomListDTO;
import com.brarerix.common.model.result.ai_report.AiReportCustomDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AiReportCustomListActivity extends BaseMVPActivity<AiReportCustomListContract.View, AiReportCustomListPresenter> implements AiReportCustomListContract.View {

    private CommonTabLayout mTabLayout;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRvData;

    private AiReportCustomListAdapter mAdapter;

    private ImageView mImgAdd;

    /**
     * The adapter receives this list through setNewData, so later changes are made in place for
     * the adapter to see them.
     */
    private List<AiReportCustomDataVO.AiReportCustomBean> mData = new ArrayList<>();

    /**
     * Page numbers start at 1. A refresh resets the page to 1, and each load-more request
     * increments it before sending.
     */
    private int mPage = 1;

    /**
     * The status filter sent to the server is empty for the first tab, "1" for the second and "2"
     * for the third.
     */
    private String status;

    @Override
    protected String setTopBarTitle() {
        return "自定义AI报告";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_ai_report_custom_list;
    }

    @Override
    protected void initView() {
        mTabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRvData = (RecyclerView) findViewById(R.id.recycler_view);
        mImgAdd = (ImageView) findViewById(R.id.img_add);
    }

    @Override
    protected void initData() {
        initTabLayout();
        initAdapter();
        requestData(true, true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("全部", 0, 0));
        tabEntities.add(new TabEntity("生成中", 0, 0));
        tabEntities.add(new TabEntity("已生成", 0, 0));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);
        // This matches tab 0, so the first request, sent before any tab is clicked, is unfiltered.
        status = "";
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRvData);
        mAdapter = new AiReportCustomListAdapter();
        mAdapter.setEmptyView(BaseUtils.getBaseEmptyView(this, R.drawable.ic_ai_report_more_no_data, "暂无自定义AI报告"));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRvData));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mImgAdd.setOnClickListener(view->{
            // Request code 0 marks a return from the create screen, and onActivityResult reloads
            // the list for it.
            startActivityForResult(AiReportCustomCreateActivity.class, 0);
        });
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // Items with status "1" are still being generated and cannot be opened. The clicked
            // index is saved so that row can be redrawn when the detail screen returns with code
            // 1.
            if (!mData.get(position).getStatus().equals("1")) {
                this.position = position;
                Intent intent = new Intent();
                intent.putExtra("id", mData.get(position).getId());
                intent.putExtra("type", mData.get(position).getType());
                startActivityForResult(intent, AIReportNewDetailForegroundActivity.class, 1);
            }
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Each tab sets both the status filter and a fitting empty view, then reloads from
                // page 1 without a progress dialog.
                if (i == 1){
                    status = "1";
                    mAdapter.setEmptyView(BaseUtils.getBaseEmptyView(AiReportCustomListActivity.this, R.drawable.ic_ai_report_custom_ing, "自定义AI报告生成中，请稍等"));
                }else if (i == 0){
                    status = "";
                    mAdapter.setEmptyView(BaseUtils.getBaseEmptyView(AiReportCustomListActivity.this, R.drawable.ic_ai_report_more_no_data, "暂无自定义AI报告"));
                }else if (i == 2){
                    status = "2";
                    mAdapter.setEmptyView(BaseUtils.getBaseEmptyView(AiReportCustomListActivity.this, R.drawable.ic_ai_report_more_no_data, "暂无自定义AI报告"));
                }
                requestData(true, false);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
    }

    /**
     * For example, if the list is on page 2, a refresh sets mPage to 1 and a load-more sets it to
     * 3 before sending. The page size is fixed at 10.
     */
    private void requestData(boolean isRefresh, boolean showProgress) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        AiReportCustomListDTO dto = new AiReportCustomListDTO();
        dto.setPage(mPage);
        dto.setPageSize(10);
        dto.setStatus(status);
        dto.setUserId(SharedUtils.getUserId());
        dto.setTeamId(SharedUtils.getDepartmentId());
        mPresenter.requestData(dto, mRefreshLayout, showProgress);

    }

    @Override
    public void requestDataSuccess(AiReportCustomDataVO data) {
        // mPage still holds the page that was requested, so page 1 means a refresh and the old
        // rows are dropped first.
        if (mPage == 1) {
            mData.clear();
        }
        // Load-more stays off unless the response reports more pages. For example, mPage 2 with
        // totalPages 3 enables it, while mPage 3 leaves it off, as does a null response.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (CollectionUtils.isNotEmpty(data.getList())) {
                mData.addAll(data.getList());
            }
            if (mPage < data.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        // This redraws the whole list, and the adapter falls back to the empty view when mData is
        // empty.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the index of the last opened item, set in the item click listener and used on return
     * from the detail screen.
     */
    private int position;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            requestData(true, false);
        } else if (requestCode == 1) {
            mAdapter.notifyItemChanged(position);
        }
    }
}
