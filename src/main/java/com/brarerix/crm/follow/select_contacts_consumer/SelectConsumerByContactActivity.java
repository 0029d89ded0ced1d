/*
 * Lists the customers linked to one contact, ten per page, with a search by name, pull-to-refresh
 * and load-more. Each text change and each refresh resets the page to 1 and replaces the list,
 * while load-more raises the page and appends. Tapping a row's checkbox selects at most one
 * customer, and tapping the row itself opens that customer's details. Save takes the checked
 * customer and opens the follow creation screen with it.
 */
package com.brarerix.crm.follow.select_contacts_consumer;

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
import com.brarerix.crm.follow.create_follow.CreateFollowActivity;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectConsumerByContactActivity extends BaseMVPActivity<SelectConsumerContract.View, SelectConsumerPresenter>
        implements SelectConsumerContract.View {

    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private int page = 1;
    private ConsumerAdapter mAdapter;
    /**
     * This list is handed to mAdapter in initData, so mAdapter.getData() and mList hold the same
     * rows.
     */
    private List<ConsumerSelectVO.ListBean> mList = new ArrayList<>();
    /**
     * The contact id comes from the intent and is sent with every request.
     */
    private String contactId;


    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_select_consumer;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        contactId = getIntent().getStringExtra("contact_id");

        mAdapter = new ConsumerAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无客户"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // The first load shows a progress indicator and starts at page 1.
        mPresenter.requestList(true, true, contactId, mEtSearch.getText().toString(), page);
    }

    @Override
    protected void initListener() {

        // Save takes the first checked row. The checkbox handler keeps at most one row checked, so
        // this is the only selection. With no selection, a toast appears and nothing opens.
        getTopbarView().rightText("保存", view -> {
            ConsumerSelectVO.ListBean listBean = null;
            for (ConsumerSelectVO.ListBean consumerListBean : mAdapter.getData()) {
                if (consumerListBean.isChecked()) {
                    listBean = consumerListBean;
                    break;
                }
            }
            if (listBean == null) {
                ToastUtils.show("请选择客户后保存");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("consumer_json_list", listBean);
            startActivity(intent, CreateFollowActivity.class);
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
                // Every text change resets to page 1 and reloads without a progress indicator, so
                // each keystroke sends a request.
                page = 1;
                mPresenter.requestList(true, false, contactId, getSearchText(), page);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent();
            // A tap on the row body opens customer details. Taps on the checkbox go to the
            // child-click handler below instead.
            intent.putExtra("consumer_id", mAdapter.getData().get(position).getCustomerId());
            startActivity(intent, ConsumerDetailActivity.class);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping a checked box clears only that row. Tapping an unchecked box first clears
            // every row, then checks the tapped one and redraws the whole list. For example, if
            // row 2 is checked and row 4 is tapped, row 2 is cleared and row 4 is checked.
            if (mAdapter.getData().get(position).isChecked()) {
                mAdapter.getData().get(position).setChecked(false);
                mAdapter.notifyItemChanged(position);
            } else {
                for (ConsumerSelectVO.ListBean consumerListBean : mAdapter.getData()) {
                    consumerListBean.setChecked(false);
                }
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.requestList(false, false, contactId, getSearchText(), page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.requestList(true, false, contactId, getSearchText(), page);
            }
        });
    }

    @Override
    public void requestListSuccess(boolean refresh, ConsumerSelectVO data) {
        // Both indicators are stopped before the null check, so they stop even when no data
        // arrives.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (data == null) {
            return;
        }
        if (refresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();

        int pageCount = data.getPages();
        // Load-more stays enabled only while the current page is below the page count. Page 3 of 3
        // turns it off.
        if (page >= pageCount) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * The search text is trimmed, and the presenter drops an empty name, so a search of only
     * spaces applies no name filter.
     */
    private String getSearchText() {
        return mEtSearch.getText().toString().trim();
    }

    @Override
    protected String setTopBarTitle() {
        return "选择客户";
    }

    private class ConsumerAdapter extends BaseQuickAdapter<ConsumerSelectVO.ListBean, BaseViewHolder> {
        public ConsumerAdapter() {
            super(R.layout.consumer_item_select_consumer);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumerSelectVO.ListBean item) {
            helper.setGone(R.id.img_check, true);
            TextView tvName = helper.getView(R.id.tv_company_name);
            TextView tvNo = helper.getView(R.id.tv_system_no);
            TextView tvPersonName = helper.getView(R.id.tv_belong_person_name);

            CRMUtils.setText(tvName, item.getCustomerName());
            CRMUtils.setText(tvNo, item.getCustomerId());
            CRMUtils.setText(tvPersonName, item.getCustomerBelongtoDesc());

            ImageView imgCheck = helper.getView(R.id.img_check);
            if (item.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            // Registers the checkbox as a child click target so that its taps reach the item-child
            // listener.
            helper.addOnClickListener(R.id.img_check);
        }
    }
}
