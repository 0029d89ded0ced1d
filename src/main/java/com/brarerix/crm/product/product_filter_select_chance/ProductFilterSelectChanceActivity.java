/*
 * Lets the user tick sales chances in a paged, searchable list and return them to the caller.
 * initData loads page 1 with a progress dialog. Typing, pull-to-refresh and an OK result from the
 * detail screen reload page 1 without one, and load-more advances the page. The presenter answers
 * through requestListSuccess or requestListFailure, which read the shared page counter to decide
 * whether to replace or append rows and whether to allow more loading.
 */
package com.brarerix.crm.product.product_filter_select_chance;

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
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.crm.common.select_common.SelectChildContentAdapter;
import com.brarerix.crm.common.select_common.SelectChildContentAdapterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ProductFilterSelectChanceActivity extends BaseMVPActivity<ProductFilterSelectChanceContract.View,
        ProductFilterSelectChancePresenter> implements ProductFilterSelectChanceContract.View {
    /**
     * The adapter is given this list in initData. It is cleared when a page-1 result arrives and
     * appended to for later pages.
     */
    private List<ChanceListBean> mList = new ArrayList<>();
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private ChanceAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the 1-based page of the latest request. A value of 1 is also what isRefresh treats as
     * a refresh.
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
        mEtSearch.setHint("搜索商机名称, 归属人");
        mAdapter = new ChanceAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无订单"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        requestList(true);
    }

    @Override
    protected void initListener() {
        getTopbarView().rightText("保存", v -> {
            // The ticks are stored on the beans themselves, so a page-1 result clears the list and
            // drops those beans along with their flags.
            List<ChanceListBean> list = new ArrayList<>();
            for (ChanceListBean bean : mAdapter.getData()) {
                if(bean.isChecked()) {
                    list.add(bean);
                }
            }

            if(list.isEmpty()) {
                ToastUtils.show("请选择商机后保存");
                return;
            }

            Intent intent = new Intent();
            // The caller receives the selection as one JSON string under the key "list".
            intent.putExtra("list", GsonUtils.toString(list));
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
                // Every edit, down to a single keystroke, resets to page 1 and reloads without a
                // progress dialog.
                page = 1;
                requestList(false);
            }
        });

        // The search key only hides the keyboard, because the text watcher has already started the
        // search.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChanceListBean chanceInfo = mAdapter.getData().get(position);
            Intent intent = new Intent(getContext(), ChanceDetailActivity.class);
            intent.putExtra("chance_id", chanceInfo.getChanceId());
            intent.putExtra("consumer_id", chanceInfo.getCustomerId());
            // Request code 0 is what onActivityResult checks to reload page 1 after this detail
            // screen returns RESULT_OK.
            startActivityForResult(intent, ChanceDetailActivity.class, 0);
        });

        // Child clicks come only from img_check, which is registered in convert. Tapping the
        // checkbox toggles the selection, while tapping elsewhere on the row opens the detail
        // screen.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChanceListBean bean = mAdapter.getData().get(position);
            bean.setChecked(!bean.isChecked());
            mAdapter.notifyItemChanged(position);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent, and requestListFailure lowers it
                // again if this load fails.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 0) {
            page = 1;
            requestList(false);
        }
    }

    /**
     * The team id is sent only when a company id is stored. The page size is fixed at 10, and the
     * trimmed search text filters by chance name.
     */
    private void requestList(boolean isProgress) {
        ChanceListRequest request = new ChanceListRequest();
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            request.setTeamId(SharedUtils.getCompanyId());
        }
        request.setPage(page);
        request.setLimit(10);
        request.setChanceName(mEtSearch.getText().toString().trim());
        mPresenter.requestList(isProgress, request);
    }

    @Override
    public void requestListSuccess(ChanceListResult result) {
        // Both animations are stopped first so the layout does not keep spinning, even when the
        // result is null.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if(result == null) {
            return;
        }

        // For example, once load-more has moved the page to 2, isRefresh is false and the new rows
        // are appended after the existing ones.
        if(isRefresh()) {
            mList.clear();
        }

        if(CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();

        // For example, with result.getPages() of 3, load-more stays enabled on pages 1 and 2 and
        // turns off once the page reaches 3. A page count of 0 also turns it off.
        if(page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Only a failed load-more is rolled back: page 3 goes back to 2, so the next load-more
        // asks for 3 again. A failed page-1 request leaves the page at 1.
        if(!isRefresh()) {
            page--;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择商机";
    }

    private boolean isRefresh() {
        return page == 1;
    }

    private class ChanceAdapter extends BaseQuickAdapter<ChanceListBean, BaseViewHolder> {
        public ChanceAdapter() {
            super(R.layout.product_filter_item_select_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChanceListBean item) {
            helper.setText(R.id.tv_name, item.getChanceName());
            // The detail rows are rebuilt on every bind. The first row has an empty value, and the
            // other two show getExpectedSigningDate and getChanceBelongtoDesc.
            List<SelectChildContentAdapterBean> list = new ArrayList<>();
            list.add(new SelectChildContentAdapterBean(true, "预计销售金额", ""));
            list.add(new SelectChildContentAdapterBean(false, "预计签单日期", item.getExpectedSigningDate()));
            list.add(new SelectChildContentAdapterBean(false, "归属人", item.getChanceBelongtoDesc()));
            RecyclerView rvContent = helper.getView(R.id.rv_content);
            SelectChildContentAdapter contentAdapter = new SelectChildContentAdapter();
            rvContent.setAdapter(contentAdapter);
            contentAdapter.setNewData(list);

            ImageView imgCheck = helper.getView(R.id.img_check);
            imgCheck.setVisibility(View.VISIBLE);
            // The checkbox image is chosen from the bean's checked flag on each bind, so the
            // notifyItemChanged call after a toggle redraws it.
            if(item.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            helper.addOnClickListener(R.id.img_check);
        }
    }
}
