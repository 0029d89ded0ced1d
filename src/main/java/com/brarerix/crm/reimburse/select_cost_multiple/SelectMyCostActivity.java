/*
 * Lets the user pick cost records from a paged server list and, depending on the source_code
 * extra, either returns the checked ones to the caller or forwards them to the reimbursement
 * amount screen. initData reads the mode, hands mList to the adapter and loads page one. The
 * refresh, load-more, search and activity-result callbacks each reset or advance page and call
 * requestList, whose answer arrives in requestListSuccess. The selection lives on each
 * CostListBean's nullable checked flag, so it lasts only as long as those beans stay in mList.
 */
package com.brarerix.crm.reimburse.select_cost_multiple;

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
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.mine_order_cost_fragment.OrderCostListDTO;
import com.brarerix.crm.cost.model.request.CostListBean;
import com.brarerix.crm.cost.model.result.CostListResult;
import com.brarerix.crm.reimburse.reimburse_cost_money.ReimburseCostMoneyActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectMyCostActivity extends BaseMVPActivity<SelectMyCostContract.View, SelectMyCostPresenter> implements SelectMyCostContract.View {

    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private CostAdapter mAdapter;
    /**
     * Backing list for the adapter: setNewData hands this same list to it, so requestListSuccess
     * edits it in place and then only needs notifyDataSetChanged.
     */
    private List<CostListBean> mList = new ArrayList<>();
    /**
     * One-based page for the next request; page 1 also tells the presenter to clear the existing
     * rows.
     */
    private int page = 1;
    /**
     * Screen mode from the source_code extra, defaulting to 1: 1 returns the selection to the
     * caller, 2 opens ReimburseCostMoneyActivity with it, and 6 hides the checkboxes and the save
     * action.
     */
    private int sourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.crm_public_activity_select;
    }

    @Override
    protected void initView() {
        mEtSearch = this.<EditText>findViewById(R.id.et_search);
        mRecyclerView = this.<RecyclerView>findViewById(R.id.recyclerView);
        mRefreshLayout = this.<SmartRefreshLayout>findViewById(R.id.refreshLayout);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择费用";
    }

    @Override
    protected void initData() {

        // Must be set before initListener and the adapter's convert read it to decide whether
        // selection is offered.
        sourceCode = getIntent().getIntExtra("source_code", 1);

        mEtSearch.setHint("搜索费用");
        mAdapter = new CostAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, true, "暂无数据"));
        mAdapter.addFooterView(CRMUtils.getFooterView(this, mRecyclerView, true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // The first load shows a progress dialog; later reloads from refresh, load-more or search
        // pass false.
        requestList(true);
    }

    @Override
    protected void initListener() {

        // Mode 6 is view only, so no save button is added.
        if (sourceCode != 6) {
            getTopbarView().rightText("保存", v -> {

                List<CostListBean> list = new ArrayList<>();
                for (CostListBean data : mAdapter.getData()) {
                    // The checked flag is a nullable Boolean; null counts as unchecked, the same
                    // rule the adapter and the click toggle use.
                    if (data.getChecked() != null) {
                        if (data.getChecked()) {
                            list.add(data);
                        }
                    }
                }

                if (list.isEmpty()) {
                    ToastUtils.show("请选择费用后保存");
                    return;
                }

                Intent intent = new Intent();
                if (sourceCode == 1) {
                    // The checked beans go back as one JSON string under reimburse_list, and this
                    // screen closes.
                    intent.putExtra("reimburse_list", GsonUtils.toString(list));
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (sourceCode == 2) {
                    intent.putExtra("reimburse_list", GsonUtils.toString(list));
                    // This screen stays open underneath, so the user can come back and change the
                    // selection.
                    startActivity(intent, ReimburseCostMoneyActivity.class);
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
                // Any edit restarts paging at page 1, so the reply replaces the list instead of
                // appending to it.
                page = 1;
                requestList(false);
            }
        });

        // Fires only for the checkbox image, the single child view registered in convert; the
        // toggle turns null or false into true and true into false, then redraws that row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CostListBean personBean = mAdapter.getData().get(position);
            if (personBean.getChecked() != null && personBean.getChecked()) {
                personBean.setChecked(false);
            } else {
                personBean.setChecked(true);
            }
            mAdapter.notifyItemChanged(position);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the call so the request asks for the next page;
                // requestListSuccess then compares it with the total page count.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });
    }

    private void requestList(boolean showProgress) {
        OrderCostListDTO dto = new OrderCostListDTO();
        // Query type 1 and ten rows per page are fixed; only the page number changes between
        // calls.
        dto.setQueryType(1);
        dto.setPage(page);
        dto.setLimit(10);
        // page == 1 is passed as the clear flag, so a first page replaces mList and any later page
        // is appended.
        mPresenter.requestList(mRefreshLayout, page == 1, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean clear, CostListResult result) {
        // A null result leaves both the list and the load-more switch as they were.
        if (result == null) {
            return;
        }

        if (clear) {
            mList.clear();
        }

        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Example: with pages = 3, loading page 3 disables load-more, while page 2 keeps it on; a
        // result reporting 0 pages also disables it.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Row adapter showing each cost's name, customer, amount, date and id, with a checkbox image
     * that follows the bean's checked flag.
     */
    private class CostAdapter extends BaseQuickAdapter<CostListBean, BaseViewHolder> {

        public CostAdapter() {
            super(R.layout.reimburse_item_select_cost);
        }

        @Override
        protected void convert(BaseViewHolder helper, CostListBean item) {
            TextView textView1 = helper.getView(R.id.tv_cost_title);
            TextView textView2 = helper.getView(R.id.tv_connect_consumer);
            TextView textView3 = helper.getView(R.id.tv_cost_money);
            TextView textView4 = helper.getView(R.id.tv_start_date);
            TextView textView5 = helper.getView(R.id.tv_cost_no);

            CRMUtils.setText(textView1, item.getCostName());
            CRMUtils.setText(textView2, item.getCustomerName());
            CRMUtils.setMoneyText(textView3, true, item.getCostAmount());
            if (!TextUtils.isEmpty(item.getCostDate())) {
                // Keeps the first ten characters as the date, so any non-empty value must be at
                // least ten characters long or substring throws.
                CRMUtils.setText(textView4, item.getCostDate().substring(0, 10));
            }
            CRMUtils.setText(textView5, item.getCostId());

            ImageView imageView = helper.getView(R.id.img_check);
            // Hidden in mode 6 to match the missing save action.
            imageView.setVisibility(sourceCode == 6 ? View.GONE : View.VISIBLE);

            if (item.getChecked() != null && item.getChecked()) {
                imageView.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imageView.setImageResource(R.drawable.ic_checkbox_uncheck);
            }

            // Registers the checkbox as a child click target, which sends taps to the toggle set
            // up in initListener.
            helper.addOnClickListener(R.id.img_check);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // After a successful return for request code 31001 the list is reloaded from page 1 with
        // progress shown; the beans are replaced, so earlier checks are lost.
        if (requestCode == 31001) {
            page = 1;
            requestList(true);
        }
    }
}
