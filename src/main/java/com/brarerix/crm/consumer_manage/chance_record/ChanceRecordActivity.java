/*
 * Shows a paged list of the sales opportunities tied to one customer, with pull-to-refresh and
 * load-more. The activity keeps the current page and a list that the adapter shares, builds a
 * request from the saved company and department ids plus the customer id, and hands it to the
 * presenter. The presenter reports back through onSuccess or onFailure, which stop the refresh
 * indicators, merge or clear the list, and decide whether load-more stays enabled. Tapping a row
 * opens that opportunity's detail screen.
 */
package com.brarerix.crm.consumer_manage.chance_record;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ChanceRecordActivity extends BaseMVPActivity<ChanceRecordContract.View, ChanceRecordPresenter>  implements ChanceRecordContract.View {
    private RecyclerView mRvChanceRecord;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The same list object is given to the adapter, so it is changed in place and then
     * notifyDataSetChanged redraws it.
     */
    private List<ChanceListBean> mList = new ArrayList<>();
    private ChanceRecordAdapter mAdapter;
    /**
     * Page numbers start at 1. Page 1 means the result replaces the list, and higher pages are
     * appended.
     */
    private int page = 1;
    private int pageSize = 10;
    private String customerId;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_follow_record;
    }

    @Override
    protected void initView() {
        mRvChanceRecord = (RecyclerView) findViewById(R.id.rv_follow);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        customerId = getIntent().getStringExtra("consumer_id");

        mAdapter = new ChanceRecordAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this,"暂无记录"));
        mRvChanceRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvChanceRecord.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // The first load passes refresh = true, which makes the presenter show a progress dialog.
        // Pull gestures pass false because the refresh layout shows its own indicator.
        requestChanceList(true);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("source_code", 2);
            // position indexes mList directly, which works because the adapter was given this same
            // list.
            intent.putExtra("chance_id", mList.get(position).getChanceId());
            intent.putExtra("consumer_id", mList.get(position).getCustomerId());
            startActivityForResult(intent, ChanceDetailActivity.class, 8012);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1, so onSuccess clears the old rows before
                // adding the new ones.
                page = 1;
                requestChanceList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is moved forward before the request. If the load fails, onFailure moves it
                // back so the same page is requested next time.
                page ++;
                requestChanceList(false);
            }
        });
    }

    public void requestChanceList(boolean refresh){
        ChanceListRequest request = new ChanceListRequest();
        // Team and organization filters are set only when a value is saved, so an empty id leaves
        // that field unset.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            request.setTeamId(SharedUtils.getCompanyId());
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            request.setOrganizationId(SharedUtils.getDepartmentId());
        }
        request.setPage(page);
        request.setLimit(pageSize);
        request.setMenuType(TypeCode.CHANCE_TYPE_MY);
        request.setCustomerId(customerId);
        // clearList is derived from the page: true on page 1 (replace the list) and false
        // otherwise (append).
        mPresenter.requestList(page == 1,refresh,request);
    }


    @Override
    public void onSuccess(boolean clearList, ChanceListResult result) {
        // Both indicators are stopped first, so even a null result leaves the layout ready for
        // another gesture.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) { return; }
        if (clearList) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())){
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more stays on only while pages remain. With 3 pages, loading page 3 disables it. An
        // empty result reporting 0 pages disables it on page 1.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        }else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout!=null){
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the loaded pages and steps page back, so the same page is
        // asked again. Any other failure empties the whole list.
        if (page > 1) {
            page--;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String setTopBarTitle() {
        return "商机记录";
    }

    /**
     * Binds one opportunity row: title, sales stage, estimated amount, expected signing date,
     * owner name and owner avatar.
     */
    private class ChanceRecordAdapter extends BaseQuickAdapter<ChanceListBean, BaseViewHolder> {
        private ChanceRecordAdapter() {
            super(R.layout.chance_item_chance_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChanceListBean item) {
            TextView tvChanceTitle = helper.getView(R.id.tv_chance_title);
            TextView tvChanceStatus = helper.getView(R.id.tv_chance_status);
            TextView tvMoney = helper.getView(R.id.tv_money);
            TextView tvSignDate = helper.getView(R.id.tv_sign_date);
            TextView tvName = helper.getView(R.id.tv_name);
            SimpleDraweeView imgHead = helper.getView(R.id.img_head);

            CRMUtils.setText(tvChanceTitle, item.getChanceName());
            CRMUtils.setText(tvChanceStatus, item.getSalesStageDesc());
            CRMUtils.setMoneyText(tvMoney, true, item.getEstimatedSalesAmount());
            CRMUtils.setText(tvSignDate, item.getExpectedSigningDate());
            CRMUtils.setText(tvName, item.getChanceBelongtoDesc());
            FrescoUtil.loadImage(imgHead, item.getChanceBelongtoHeadUrl());

        }
    }
}
