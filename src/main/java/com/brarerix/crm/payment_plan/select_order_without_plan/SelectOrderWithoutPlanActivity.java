/*
 * Lists a customer's orders ten at a time, with pull-to-refresh, load-more and a search box that
 * refetches from page one on every text change. At most one order can be checked. The top-bar save
 * button then either returns it to the caller or opens a task-creation screen, depending on
 * source_code. Tapping a row opens order details, and a successful return from there reloads the
 * list. The presenter posts each page request and calls requestListSuccess, which clears or
 * appends to mList and turns load-more on or off.
 */
package com.brarerix.crm.payment_plan.select_order_without_plan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.model.request.order.OrderListByConsumerIdDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.task.create_common_task.CreateCommonTaskActivity;
import com.brarerix.crm.task.create_follow_task.CreateFollowTaskActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectOrderWithoutPlanActivity extends BaseMVPActivity<SelectOrderWithoutPlanContract.View, SelectOrderWithoutPlanPresenter>
    implements SelectOrderWithoutPlanContract.View {

    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private OrderAdapter mAdapter;
    /**
     * The adapter is given this list through setNewData, and requestListSuccess changes it in
     * place before notifying.
     */
    private List<OrderManageListVO.ListBean> mList = new ArrayList<>();

    /**
     * One-based page number sent with each request. It is reset to 1 on search, refresh and return
     * from details, raised by one on load-more, and compared with the response's page count.
     */
    private int page = 1;

    // 选择来源
    private int sourceCode;

    // 客户id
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
        // Defaults to 1 when the extra is absent. Values 1, 2 and 3 pick what save does, and 6
        // hides the save button and the checkboxes.
        sourceCode = getIntent().getIntExtra("source_code", 1);
        // May be null if the caller passes no consumer_id; it is sent as the request's customer
        // id.
        mConsumerId = getIntent().getStringExtra("consumer_id");

        mEtSearch.setHint("搜索订单");

        mAdapter = new OrderAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无订单"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // First load replaces the list and is the only call that shows a progress dialog.
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        if (sourceCode != 6) {
            getTopbarView().rightText("保存", (view) -> {
                // 校验，必须选择一个订单 ，才能保存
                OrderManageListVO.ListBean bean = null;
                // Takes the first checked item; the child-click handler keeps at most one checked.
                for (OrderManageListVO.ListBean listBean : mAdapter.getData()) {
                    if (listBean.isChecked()) {
                        bean = listBean;
                        break;
                    }
                }
                if (bean == null) {
                    ToastUtils.show("请选择订单后保存");
                } else {
                    Intent intentData = new Intent();
                    // Source 1 returns the order with RESULT_OK and finishes. Sources 2 and 3 open
                    // a task-creation screen with the order and the order business code, and this
                    // screen stays open. Any other value does nothing after a selection.
                    if (sourceCode == 1) {
                        // 返回选中的订单
                        intentData.putExtra("order_bean", bean);
                        setResult(RESULT_OK, intentData);
                        finish();
                    } else if (sourceCode == 2) {
                        intentData.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_ORDER);
                        intentData.putExtra("order_bean", bean);
                        startActivity(intentData, CreateCommonTaskActivity.class);
                    } else if (sourceCode == 3) {
                        intentData.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_ORDER);
                        intentData.putExtra("order_bean", bean);
                        startActivity(intentData, CreateFollowTaskActivity.class);
                    }
                }
            });
        }

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 页码重置
                page = 1;
                // Each change sends a new request, with the trimmed text as the order id.
                requestList(true, false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 进入订单详情
            Intent intent = new Intent();
            intent.putExtra("order_id", mAdapter.getData().get(position).getOrderId());
            // Request code 31001 is matched in onActivityResult to reload the list.
            startActivityForResult(intent, OrderDetailActivity.class, 31001);
        });

        mAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // 选中列表中的某一项
            if (mAdapter.getData().get(position).isChecked()) {
                mAdapter.getData().get(position).setChecked(false);
                mAdapter.notifyItemChanged(position);
            } else {
                for (OrderManageListVO.ListBean bean : mAdapter.getData()) {
                    bean.setChecked(false);
                }
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        }));

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is raised before the request, so the request asks for the next page.
                page += 1;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });
    }

    private void requestList(boolean refresh, boolean showProgress) {
        OrderListByConsumerIdDTO dto = new OrderListByConsumerIdDTO();
        // Team id is only set when a company id is stored; it must be numeric text, since it is
        // parsed as a long.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setCustomerId(mConsumerId);
        dto.setPageNum(page);
        // With a page size of 10, page 3 asks for items 21 to 30.
        dto.setPageSize(10);
        // A blank search box sends an empty order id.
        dto.setOrderId(mEtSearch.getText().toString().trim());

        mPresenter.requestList(mRefreshLayout, refresh, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean refresh, OrderManageListVO orderManageListVO) {
        // With no data, the list and the load-more state are left as they were.
        if (orderManageListVO == null) {
            return;
        }

        // Refresh replaces the list; load-more appends to it.
        if (refresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(orderManageListVO.getList())) {
            mList.addAll(orderManageListVO.getList());
        }

        mAdapter.notifyDataSetChanged();

        // With pages = 3, page 3 disables load-more and page 2 enables it. An empty result with
        // pages = 0 also disables it, because 1 >= 0.
        if (page >= orderManageListVO.getPages()) {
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

        // Only a RESULT_OK return from order details reloads from page 1.
        if (requestCode == 31001) {
            page = 1;
            requestList(true, false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择订单";
    }

    private class OrderAdapter extends BaseQuickAdapter<OrderManageListVO.ListBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.crm_public_item_select_chance);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderManageListVO.ListBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvSystemNo = helper.getView(R.id.tv_system_no);
            TextView tvBelongPersonName = helper.getView(R.id.tv_belong_person_name);

            CRMUtils.setText(tvName, item.getOrderName());
            CRMUtils.setText(tvSystemNo, item.getOrderId());
            CRMUtils.setText(tvBelongPersonName, item.getJoinUserName());

            ImageView ivCheck = helper.getView(R.id.img_check);
            // Source 6 is view-only, so the checkbox is hidden.
            ivCheck.setVisibility(sourceCode == 6 ? View.GONE : View.VISIBLE);
            if (item.isChecked()) {
                ivCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                ivCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            // Routes checkbox taps to the item-child listener, which toggles selection; taps
            // elsewhere on the row open details.
            helper.addOnClickListener(R.id.img_check);
        }
    }
}
