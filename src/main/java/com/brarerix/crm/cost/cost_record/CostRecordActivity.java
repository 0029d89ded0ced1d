/*
 * Shows the cost records of one order in a paged list with pull-to-refresh and load-more. The
 * order id comes from the intent extra "order_id". Each request also sends the page index, a page
 * size of 10, the stored company and department ids and an all-types menu code. The presenter
 * posts the request and answers through requestListSuccess or requestListFailure. Those callbacks
 * edit mList in place, the list handed to the adapter, and then notify the adapter. The first load
 * runs from initListener and uses the views and adapter set up in initView and initData.
 */
package com.brarerix.crm.cost.cost_record;

import android.content.res.Resources;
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
import com.brarerix.crm.cost.model.request.CostListBean;
import com.brarerix.crm.cost.model.request.CostListRequest;
import com.brarerix.crm.cost.model.result.CostListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 功能：费用记录页面
 */
public class CostRecordActivity extends BaseMVPActivity<CostRecordContract.View, CostRecordPresenter> implements CostRecordContract.View {

    private RecyclerView mRvRecord;
    private RecordAdapter mAdapter;
    /**
     * Row list passed to the adapter once in initData; later loads clear or append to this same
     * list rather than passing a new one.
     */
    private List<CostListBean> mList=new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based index of the page last requested. Load-more raises it before the request, and a
     * failed load-more lowers it again, so the next load-more asks for the same page.
     */
    private int page=1;
    private int pageSize=10;
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_follow_record;
    }

    @Override
    protected void initView() {
        mRvRecord=findViewById(R.id.rv_follow);
        mRefreshLayout=findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // Null when the extra is absent, and it is still set on every request.
        orderId=getIntent().getStringExtra("order_id");
        mAdapter=new RecordAdapter();
        mRvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        // Shown whenever mList has no rows, for example when the first page returns an empty list.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无记录"));
        mRvRecord.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestList(false,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                requestList(true,false);
            }
        });
        // Initial load: page is still 1 and a progress indicator is shown, unlike the pull
        // gestures, which pass false.
        requestList(true,true);
    }

    /**
     * The isRefresh argument is not forwarded; the presenter is told to refresh exactly when page
     * is 1. So the first load and a pull-to-refresh replace the rows, and a load-more for page 2
     * or later appends.
     */
    private void requestList(boolean isRefresh, boolean isShowProgress) {
        CostListRequest request=new CostListRequest();
        request.setPage(page);
        request.setLimit(pageSize);
        // Team and organization filters are set only when a non-empty id is stored; otherwise they
        // stay null in the request.
        if(!TextUtils.isEmpty(SharedUtils.getCompanyId())){
            request.setTeamId(SharedUtils.getCompanyId());
        }
        if(!TextUtils.isEmpty(SharedUtils.getDepartmentId())){
            request.setOrganizationId(SharedUtils.getDepartmentId());
        }
        request.setMenuType(String.valueOf(TypeCode.COST_TYPE_ALL));
        request.setOrderId(orderId);
        mPresenter.requestList(page == 1, isShowProgress, request);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, CostListResult result) {
        // Both indicators are finished whatever the result, since this one callback serves both
        // refresh and load-more.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // A null data payload stops here, so the rows and the load-more state stay as they were.
        if(result==null){
            return;
        }
        if (isRefresh){
            mList.clear();
        }
        if(CollectionUtils.isNotEmpty(result.getList())){
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Example: with 3 pages on the server, load-more is turned off after page 3 loads. A
        // refresh then resets page to 1 and turns it back on. With 0 pages, 1 >= 0 turns it off at
        // once.
        if(page>=result.getPages()){
            mRefreshLayout.setEnableLoadMore(false);
        }else{
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed first-page request empties the rows, so the adapter's empty view is shown.
        // A failed load-more keeps the rows and steps the page index back.
        if(page>1){
            page--;
        }else{
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "费用记录";
    }

    private class RecordAdapter extends BaseQuickAdapter<CostListBean,BaseViewHolder> {

        public RecordAdapter() {
            super(R.layout.cost_item_cost_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, CostListBean item) {
            TextView tvCostName=helper.getView(R.id.tv_cost_name);
            TextView tvReimbursementType=helper.getView(R.id.tv_reimbursement_type);
            TextView tvExpense=helper.getView(R.id.tv_expense);
            TextView tvCostType=helper.getView(R.id.tv_cost_type);
            TextView tvBelongto=helper.getView(R.id.tv_name);
            SimpleDraweeView imgHead=helper.getView(R.id.img_head);
            FrescoUtil.loadImage(imgHead,item.getCostBelongtoHeadUrl());
            CRMUtils.setText(tvCostName,item.getCostName());
            // The badge style is picked by comparing the description text itself: green for one
            // value, pink for the other. Any other text keeps whatever color and background the
            // reused item view already has.
            String reimbursementTypeDesc=item.getReimbursementTypDesc();
            Resources resources=mContext.getResources();
            if(TextUtils.equals(reimbursementTypeDesc,"未报销")){
                tvReimbursementType.setTextColor(resources.getColor(R.color.color7CC384));
                tvReimbursementType.setBackgroundResource(R.drawable.shape_cost_item_btn_green);
            }else if(TextUtils.equals(reimbursementTypeDesc,"已报销")){
                tvReimbursementType.setTextColor(resources.getColor(R.color.colorFF6565));
                tvReimbursementType.setBackgroundResource(R.drawable.shape_cost_item_btn_pink);
            }
            CRMUtils.setText(tvReimbursementType,item.getReimbursementTypDesc());
            CRMUtils.setMoneyText(tvExpense,true,item.getCostAmount());
            CRMUtils.setText(tvCostType,item.getCostTypeDesc());
            CRMUtils.setText(tvBelongto,item.getCostBelongtoDesc());
        }
    }
}
