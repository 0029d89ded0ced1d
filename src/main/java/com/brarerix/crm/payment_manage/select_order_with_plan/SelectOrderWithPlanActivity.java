/*
 * Lists a customer's orders page by page and lets the user tick one and return it. initData reads
 * source_code and consumer_id from the launching Intent, binds the adapter to mList and sends the
 * first request. The presenter then calls requestListSuccess, which replaces or extends mList and
 * switches load-more on or off. Pull-to-refresh, load-more, search edits and a RESULT_OK return
 * from order detail each set page first and then call requestList again. Source code 6 hides the
 * check boxes and the save button, and only source code 1 sends the ticked order back.
 */
package com.brarerix.crm.payment_manage.select_order_with_plan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.order.OrderListByConsumerIdDTO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectOrderWithPlanActivity extends BaseMVPActivity<SelectOrderWithPlanContract.View, SelectOrderWithPlanPresenter> implements SelectOrderWithPlanContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private EditText mEtSearch;
    /**
     * Handed to the adapter once in initData. Later loads only clear it, append to it and notify
     * the adapter; they never assign a new list.
     */
    private List<OrderListWithPlanVO.ListBean> mList = new ArrayList<>();
    private OrderAdapter mAdapter;
    /**
     * 1-based page number. Every refresh resets it to 1, and every load-more sets it to the page
     * after the last one loaded before the request.
     */
    private int page = 1;
    /**
     * Page number of the last successful response, which onLoadMore builds on. With pages 1 and 2
     * loaded it is 2, so load-more asks for page 3. If that request never succeeds, it stays 2,
     * and the next load-more asks for page 3 again.
     */
    private int loadedPage;
    /**
     * Defaults to 1 when the extra is missing. A value of 6 hides selection, and save returns a
     * result only when the value is 1.
     */
    private int sourceCode;
    /**
     * Sent as the customer filter on every request. It is null if the launching Intent had no
     * "consumer_id".
     */
    private String mConsumerId;


    @Override
    protected int getLayoutId() {
        return R.layout.crm_public_activity_select;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        sourceCode = getIntent().getIntExtra("source_code", 1);
        mConsumerId = getIntent().getStringExtra("consumer_id");

        mEtSearch.setHint("搜索订单");
        // The search field is hidden, but its trimmed text is still sent as the order-id filter in
        // every request.
        mEtSearch.setVisibility(View.GONE);
        mAdapter = new OrderAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无订单"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(mList);

        // Only this first load shows the progress dialog. Every later reload passes false.
        requestList(true, true);
    }

    @Override
    protected void initListener() {

        // No save action is added in browse mode (6), which matches the check boxes hidden in
        // convert.
        if (sourceCode != 6) {
            getTopbarView().rightText("保存", v -> {
                //寻找选中的订单
                OrderListWithPlanVO.ListBean selectedOrder = null;
                // Takes the first checked row. The check-box handler keeps at most one row
                // checked.
                for (OrderListWithPlanVO.ListBean order : mAdapter.getData()) {
                    if (order.isChecked()) {
                        selectedOrder = order;
                        break;
                    }
                }
                if (selectedOrder == null) {
                    ToastUtils.show("请选择订单后保存");
                    return;
                }
                Intent intent = new Intent();
                // The bean is passed as a Serializable extra. For any source code other than 1,
                // the tap finds the selection but sets no result.
                if (sourceCode == 1) {
                    intent.putExtra("order_bean", selectedOrder);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            });
        }

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change to the search text restarts from page 1 and replaces the list.
                page = 1;
                requestList(true, false);
            }
        });

        // A tap on the row body opens the order detail. Taps on the check image go to the
        // child-click listener below instead.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("order_id", mAdapter.getData().get(position).getOrderId());
            startActivityForResult(intent, OrderDetailActivity.class, 31001);
        });

        // Tapping the checked row unchecks only that row. Tapping another row clears every row and
        // checks the tapped one. For example, with row 2 checked, tapping row 5 leaves only row 5
        // checked, and the full refresh redraws row 2 too.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //判断是否原来是选中的
            if (mAdapter.getData().get(position).isChecked()) {
                mAdapter.getData().get(position).setChecked(false);
                mAdapter.notifyItemChanged(position);
            } else {
                //取消掉之前选中的
                for (OrderListWithPlanVO.ListBean order : mAdapter.getData()) {
                    order.setChecked(false);
                }
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }

        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Builds on the last successful page, not on page, so a failed load-more is
                // retried at the same page number.
                page = loadedPage + 1;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });


    }

    /**
     * Builds the request from the current page field with a fixed page size of 10, so callers must
     * set page before calling. isRefresh is passed through to the presenter and comes back in
     * requestListSuccess.
     */
    private void requestList(boolean isRefresh, boolean isShowProgress) {
        OrderListByConsumerIdDTO topDTO = new OrderListByConsumerIdDTO();
        topDTO.setCustomerId(mConsumerId);
        topDTO.setPageNum(page);// 分页参数
        topDTO.setPageSize(10);// 分页参数

        topDTO.setOrderId(mEtSearch.getText().toString().trim());
        mPresenter.requestList(mRefreshLayout, isRefresh, isShowProgress, topDTO);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, OrderListWithPlanVO result) {
        // A null page changes nothing: loadedPage, the list and the load-more state all stay as
        // they were.
        if (result == null) {
            return;
        }
        loadedPage = page;
        if (isRefresh) {
            // A refresh drops every loaded row, together with any tick, before the new page is
            // added.
            mList.clear();
        }

        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();

        // With pages = 3, load-more turns off after page 3 loads. An empty result with pages = 0
        // also turns it off, even at page 1.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // After the order detail returns OK, the list reloads from page 1, which replaces every
        // row and clears any tick.
        if (requestCode == 31001) {
            page = 1;
            requestList(true, false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择订单";
    }


    private class OrderAdapter extends BaseQuickAdapter<OrderListWithPlanVO.ListBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.crm_public_item_select_chance);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListWithPlanVO.ListBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvSystemNo = helper.getView(R.id.tv_system_no);
            TextView tvBelongPersonName = helper.getView(R.id.tv_belong_person_name);
            CRMUtils.setText(tvName, item.getOrderName());//订单名称
            CRMUtils.setText(tvSystemNo, item.getOrderId());//ID
            CRMUtils.setText(tvBelongPersonName, item.getJoinUserName());
            ImageView imgCheck = helper.getView(R.id.img_check);
            // The check image is hidden when the screen is opened with source code 6.
            imgCheck.setVisibility(sourceCode == 6 ? View.GONE : View.VISIBLE);
            if (item.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            // Registers the check image as a child-click target, so its taps reach the toggle
            // handler instead of the row-click handler.
            helper.addOnClickListener(R.id.img_check);
        }
    }

}
