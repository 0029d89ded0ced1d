/*
 * Shows a paged, searchable list of orders with a check box on each row, and returns the checked
 * ones to the caller as JSON. The screen builds an OrderManageListDTO from the current page, the
 * search text and the stored company and user ids. It hands that to the presenter and gets the
 * outcome back in requestListSuccess or requestListFailure. The field page is shared by every
 * trigger: pull to refresh, search edits and returning from order details reset it to 1, and
 * loading more raises it. The callbacks read page to decide whether to replace the rows or append
 * to them.
 */
package com.brarerix.crm.product.product_filter_select_order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.select_common.SelectChildContentAdapter;
import com.brarerix.crm.common.select_common.SelectChildContentAdapterBean;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 筛选 - 选择订单
 */
public class ProductFilterSelectOrderActivity extends BaseMVPActivity<ProductFilterSelectOrderContract.View, ProductFilterSelectOrderPresenter> implements ProductFilterSelectOrderContract.View {

    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private OrderAdapter mAdapter;

    /**
     * Backing list of rows; setNewData hands this same list to the adapter, so the callbacks below
     * change mList and then only notify the adapter.
     */
    private List<OrderManageListVO.ListBean> mList = new ArrayList<>();
    /**
     * 1-based page of the most recent request; a value of 1 means the next success replaces the
     * rows instead of appending.
     */
    private int page = 1;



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
        mEtSearch.setHint("搜索订单");

        mAdapter = new OrderAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无订单"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter keeps this reference, which is why mAdapter.getData() in the save handler
        // sees the rows loaded into mList.
        mAdapter.setNewData(mList);

        // 列表请求
        requestList(true);
    }

    @Override
    protected void initListener() {
        // 顶部右侧的“保存”，把选中的订单传回上一个页面
        getTopbarView().rightText("保存", v -> {
            // Collects rows whose flag was set by the check-box handler, in screen order.
            List<OrderManageListVO.ListBean> list = new ArrayList<>();
            for (OrderManageListVO.ListBean data : mAdapter.getData()) {
                if (data.isChecked()) {
                    list.add(data);
                }
            }
            if (list.isEmpty()) {
                ToastUtils.show("请选择订单后保存");
                return;
            }

            Intent intent = new Intent();
            // The checked rows travel as one JSON string under the key list, which the caller must
            // decode back into ListBean items.
            intent.putExtra("list", GsonUtils.toString(list));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // 搜索框内容发生改变
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts from the first page, so the response clears the list and
                // shows only matches for the new text.
                page = 1;
                requestList(false);
            }
        });
        // 点击搜索按钮
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Searching already happens on each text change, so the search key only hides the
            // keyboard and consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });

        // item 被点击。跳转订单详情页
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("order_id", mAdapter.getData().get(position).getOrderId());
            // Request code 0 is the one onActivityResult checks to reload the list when the
            // details screen returns RESULT_OK.
            startActivityForResult(intent, OrderDetailActivity.class, 0);
        });

        // item 复选框被点击
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderManageListVO.ListBean data = mAdapter.getData().get(position);
            // Check state lives on the row object itself, so it survives scrolling and rebinding
            // but not a reload that replaces the rows.
            data.setChecked(!data.isChecked());
            mAdapter.notifyItemChanged(position);
        });

        // 刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raises page before the request; if the request fails, requestListFailure lowers
                // it again so the next pull asks for the same page.
                page += 1;
                requestList(false);
            }
        });
    }

    /** @param progress 本次请求是否要显示进度条 */
    private void requestList(boolean progress) {
        OrderManageListDTO dto = new OrderManageListDTO();
        // Team and user filters are added only when the stored ids are non-empty, and they are
        // parsed as long numbers.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setJoinUser(Long.parseLong(SharedUtils.getUserId()));
        }
        dto.setPageNum(page);
        // Ten rows per page; together with page this fixes the window, e.g. page 3 asks for rows
        // 21 to 30.
        dto.setPageSize(10);
        // The search text is trimmed, so a field holding only spaces sends an empty order name.
        dto.setOrderName(mEtSearch.getText().toString().trim());

        mPresenter.requestList(progress, dto);
    }

    @Override
    public void requestListSuccess(OrderManageListVO vo) {
        // Both spinners are stopped before the null check, so a null result still ends the loading
        // animation but leaves the rows unchanged.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (vo == null) return;

        // On page 1 the old rows are dropped; on later pages the new rows are appended after them.
        if (isRefresh()) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }

        mAdapter.notifyDataSetChanged();

        // 处理下拉刷新与上拉加载
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed load-more gives back the page it took, e.g. 3 goes back to 2; a failed first
        // page keeps page at 1.
        if (!isRefresh()) { page -= 1; }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 0) {
            // 从订单详情页面回来，刷新列表
            page = 1;
            requestList(false);
        }
    }

    /**
     * True when the current request targets the first page, which is how the success callback
     * tells a refresh from a load-more.
     */
    private boolean isRefresh() {
        return page == 1;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择订单";
    }



    /**
     * Row adapter that shows the order name, a small nested list of amount, sign date and owner,
     * and the check-box image.
     */
    private class OrderAdapter extends BaseQuickAdapter<OrderManageListVO.ListBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.product_filter_item_select_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderManageListVO.ListBean item) {
            helper.setText(R.id.tv_name, item.getOrderName());

            // 订单详细信息
            List<SelectChildContentAdapterBean> info = new ArrayList<>();
            info.add(new SelectChildContentAdapterBean(true, "订单金额", item.getOrderTotalPrice()));
            info.add(new SelectChildContentAdapterBean(false, "签单日期", item.getSignBillTime()));
            info.add(new SelectChildContentAdapterBean(false, "归属人", item.getCreateByDesc()));
            // A new inner adapter is created on every bind, so each recycled row shows only the
            // current item's three entries.
            RecyclerView recyclerView = helper.getView(R.id.rv_content);
            SelectChildContentAdapter adapter = new SelectChildContentAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setNewData(info);

            ImageView imgCheck = helper.getView(R.id.img_check);
            imgCheck.setVisibility(View.VISIBLE);
            // The image mirrors the item's flag; the child click handler flips that flag and
            // rebinds this position.
            if (item.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            // Registers the check image so its taps reach setOnItemChildClickListener rather than
            // the row click that opens details.
            helper.addOnClickListener(R.id.img_check);
        }
    }
}
