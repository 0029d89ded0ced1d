/*
 * Lets the user pick one parent customer from a paged list loaded from the server, and returns the
 * picked ListBean under consumer_up_consumer. initData reads consumer_id from the intent and loads
 * page 1. Typing, pull-to-refresh and load-more change page and then call the presenter. The
 * presenter answers through requestListSuccess or requestListFailure, which update mList, the list
 * the adapter shows. Tapping a row's check image toggles single selection, tapping the row opens
 * that customer's detail screen, and save returns the first checked entry.
 */
package com.brarerix.crm.consumer_manage.select_up_consumer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @description 选择上级客户
 */
public class SelectUpConsumerActivity extends BaseMVPActivity<SelectUpConsumerContract.View, SelectUpConsumerPresenter> implements SelectUpConsumerContract.View {

    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ConsumerAdapter mAdapter;

    /**
     * The adapter is bound to this list once, so every load clears it or adds to it in place and
     * never replaces it.
     */
    private List<ConsumerSelectVO.ListBean> mList = new ArrayList<>();
    /**
     * Forwarded to each request. The presenter sends an empty string when this is null.
     */
    private String consumerId = "";
    /**
     * Pages start at 1. Each request sends the current value, and it is moved before the call, not
     * after the reply.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_select_consumer;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择客户";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        consumerId = getIntent().getStringExtra("consumer_id");
        mAdapter = new ConsumerAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无客户"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // Only this first load shows a progress indicator. Later loads rely on the refresh layout
        // or on nothing.
        requestList(true, true);

    }

    @Override
    protected void initListener() {
        // Takes the first checked entry. The child-click handler keeps at most one entry checked,
        // so that entry is the user's pick.
        getTopbarView().rightText("保存", v -> {
            ConsumerSelectVO.ListBean listBean = null;
            for (ConsumerSelectVO.ListBean b : mAdapter.getData()) {
                if (b.isChecked()) {
                    listBean = b;
                    break;
                }
            }
            if (listBean == null) {
                ToastUtils.show("请选择客户后保存");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("consumer_up_consumer", listBean);
            setResult(RESULT_OK, intent);
            finish();
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change in the text, each keystroke included, restarts from page 1 with the
                // current trimmed text.
                page = 1;
                requestList(true, false);
            }
        });

        // A tap on the row body opens the customer's detail screen. Selection only changes through
        // the check image, handled below.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("consumer_id", mAdapter.getData().get(position).getCustomerId());
            startActivity(intent, ConsumerDetailActivity.class);
        });
        // Tapping a checked entry unchecks it alone. Tapping an unchecked one clears every entry
        // and then checks that one, which needs a full redraw because the entry checked before
        // could be any row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).isChecked()) {
                mAdapter.getData().get(position).setChecked(false);
                mAdapter.notifyItemChanged(position);
            } else {
                for (ConsumerSelectVO.ListBean data : mAdapter.getData()) {
                    data.setChecked(false);
                }
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it. requestListFailure moves back if
                // the load fails.
                page++;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, and requestListSuccess then replaces the list.
                page = 1;
                requestList(true, false);
            }
        });
    }

    private void requestList(boolean isRefresh, boolean showProgress) {
        mPresenter.requestList(isRefresh, showProgress, consumerId, getSearchText(), page);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ConsumerSelectVO data) {
        // Both spinners are stopped whichever one started this load, so neither stays spinning.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null body leaves the list and the load-more state as they were.
        if (data == null) {
            return;
        }
        // Page-1 loads replace the list and later pages append to it.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more turns off once the current page reaches the total: with 3 pages, loading page
        // 3 disables it, and a refresh back to page 1 turns it on again.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed load-more keeps the shown list and steps back to the last loaded page, so the
        // next load-more asks for the failed page again. A failed first page empties the list.
        if (page > 1) {
            page--;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Trimmed so that text made only of spaces counts as empty, and the presenter then sends no
     * name filter.
     */
    private String getSearchText() {
        return mEtSearch.getText().toString().trim();
    }

    private class ConsumerAdapter extends BaseQuickAdapter<ConsumerSelectVO.ListBean, BaseViewHolder> {
        public ConsumerAdapter() {
            super(R.layout.consumer_item_select_consumer);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumerSelectVO.ListBean item) {
            // With true, setGone keeps the check image visible on every row.
            helper.setGone(R.id.img_check, true);
            TextView tvCompanyName = helper.getView(R.id.tv_company_name);
            TextView tvSystemNo = helper.getView(R.id.tv_system_no);
            TextView tvBelongPersonName = helper.getView(R.id.tv_belong_person_name);
            CRMUtils.setText(tvCompanyName, item.getCustomerName());
            CRMUtils.setText(tvSystemNo, item.getCustomerId());
            CRMUtils.setText(tvBelongPersonName, item.getCustomerBelongtoDesc());

            ImageView imgCheck = helper.getView(R.id.img_check);
            if (item.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            // Routes taps on the check image to the item-child listener set in initListener, not
            // to the row click.
            helper.addOnClickListener(R.id.img_check);
        }
    }

}
