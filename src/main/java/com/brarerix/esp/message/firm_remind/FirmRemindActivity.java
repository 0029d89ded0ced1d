/*
 * Shows the company-number news list, which also grows upward one page at a time. initView finds
 * the views. initData sets up the header and adapter and asks for page 1. The refresh listener
 * chooses the next page. page, requestPage and list carry the paging state between these steps,
 * and requestListSuccess records the page, decides whether pulling stays on and puts the new rows
 * above the old ones. The other list screen pages the same way.
 */
package com.brarerix.esp.message.firm_remind;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.FirmRemindListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FirmRemindActivity extends BaseMVPActivity<FirmRemindContract.View, FirmRemindPresenter> implements FirmRemindContract.View,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private ImageView mImgBack;
    private TextView mtvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RemindAdapter remindAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }

    @Override
    protected String setTopBarTitle() {
        return "公司号";
    }

    /**
     * Only finds the views here. The adapter is created in initData, so the item-click
     * registration in initListener needs initData to have run first.
     */
    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mtvTitle = findViewById(R.id.tv_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initData() {

        getTopbarView().hideTopBar();

        mtvTitle.setText("公司号");

        //设置公司名称
        BaseUtils.setCompanyNameAndState(mTvCompanyName);


        remindAdapter = new RemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(FirmRemindActivity.this, mRecyclerView, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(FirmRemindActivity.this));
        mRecyclerView.setAdapter(remindAdapter);

        //设置footView
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));

        // The adapter starts from the empty list field, which the refresh listener also checks to
        // choose the next page.
        remindAdapter.setNewData(list);

        requestList(true);


    }


    private void requestList(boolean showProgress) {

        // The first-page flag is worked out from requestPage and goes to the presenter, which
        // passes it back unchanged.
        mPresenter.requestList(requestPage == 1, showProgress, requestPage, pageSize);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        remindAdapter.setOnItemClickListener(this);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resets to page 1 while nothing has loaded. Otherwise it requests the page after the
            // last loaded one.
            if (CollectionUtils.isEmpty(list)) {
                requestPage = 1;
            } else {
                requestPage = page + 1;
            }
            requestList(false);
        });
    }

    @Override
    public void onClick(View v) {
        // Any click on a view that uses this listener closes the screen. Only the back image
        // registers it here.
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The firm id goes to the detail screen under "firm_id", and the detail type is fixed at
        // 0.
        intent.putExtra("firm_id", remindAdapter.getData().get(position).getFirmId());
        intent.putExtra("firm_detail_type", 0);
        startActivity(intent, FirmDetailActivity.class);
    }

    /**
     * Last page whose response arrived. It is set from requestPage when data comes back, and the
     * next pull asks for page + 1.
     */
    private int page = 1;
    /**
     * Page most recently asked for, which becomes page once its response arrives.
     */
    private int requestPage = 1;
    private int pageSize = 10;

    private List<FirmRemindListVO.ListBean> list = new ArrayList<>();

    @Override
    public void requestListSuccess(boolean isFirstPage, PageVO<FirmRemindListVO.ListBean> data) {
        // The refresh animation is ended before anything else, so it stops even when the response
        // carries no data.
        mRefreshLayout.finishRefresh();
        // A null response leaves whether pulling is enabled and the rows unchanged.
        if (data == null) {
            return;
        }
        // A response with no records still counts as loaded, so the next pull moves on to the
        // following page.
        page = requestPage;
        // For example, with 2 pages in total, after page 1 pulling stays on, and after page 2 (2
        // >= 2) it turns off for good.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        if (CollectionUtils.isEmpty(data.getRecords())) {
            return;
        }
        // Older news is inserted at the top, and scrolling to the last new row keeps the rows seen
        // before it close to the view.
        remindAdapter.addData(0, data.getRecords());

        if (data.getRecords().size() <= 0) return;
        mRecyclerView.scrollToPosition(data.getRecords().size() - 1);
    }

    /**
     * Each row shows only the creation time and the news text of one item.
     */
    private class RemindAdapter extends BaseQuickAdapter<FirmRemindListVO.ListBean, BaseViewHolder> {


        public RemindAdapter() {
            super(R.layout.app_message_item_firm_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, FirmRemindListVO.ListBean item) {
            helper.setText(R.id.tv_time, item.getCreateTime());
            helper.setText(R.id.tv_title, item.getNews());
        }
    }


}
