/*
 * Shows a paged, searchable list of chances for one customer, lets the user tick several, and
 * returns the ticked beans to the caller. initData reads the customer id and an exclusion id list
 * from the intent, then requests page 1. requestList builds a MyChanceListDTO from stored company
 * and department ids, the search text, the page and the filter, and passes it to the presenter.
 * The presenter calls back requestListSuccess, which clears or appends mList and records
 * loadedPage. Tick state lives on each bean, and save collects the ticked beans from the adapter
 * data under chance_bean.
 */
package com.brarerix.crm.common_multi_select.multi_select_chance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.model.request.common.MyChanceListDTO;
import com.brarerix.crm.model.result.common.ChanceListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MultiSelectChanceActivity extends BaseMVPActivity<MultiSelectChanceContract.View, MultiSelectChancePresenter> implements MultiSelectChanceContract.View {

    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ChanceAdapter mAdapter;
    /**
     * Handed to the adapter by setNewData; requestListSuccess edits this list in place and then
     * notifies the adapter instead of passing new data.
     */
    private List<ChanceListVO.ListBean> mList = new ArrayList<>();
    /**
     * Page number sent with the next request: refresh and every search edit reset it to 1, and
     * load-more sets it to loadedPage + 1.
     */
    private int page = 1;
    // The last page whose data reached the list; 0 until the first load returns.
    private int loadedPage = 0;

    private String consumerId;// 客户ID

    /**
     * Chance ids from the caller, forwarded to the query only when the extra was present.
     */
    private List<String> filterChanceIdArr; // 过滤的商机

    @Override
    protected int getLayoutId() {
        return R.layout.crm_public_activity_select;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择商机";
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
        // Unchecked cast of the serializable extra; a missing extra leaves this null, and no
        // filter is sent.
        filterChanceIdArr = (List<String>) getIntent().getSerializableExtra("chance_id_list");

        mAdapter = new ChanceAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无商机"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(mList);

        // Only this first load shows a progress dialog; later refreshes, searches and load-mores
        // rely on the refresh layout instead.
        requestList(true, true);

    }

    @Override
    protected void initListener() {

        // Scans every loaded row for ticked beans; ticks on rows dropped by a refresh or a search
        // are lost because those rows are cleared.
        getTopbarView().rightText("保存", v -> {
            List<ChanceListVO.ListBean> checkedChances = new ArrayList<>();
            for (ChanceListVO.ListBean bean : mAdapter.getData()) {
                if (bean.isChecked()) {
                    checkedChances.add(bean);
                }
            }

            if (checkedChances.isEmpty()) {
                ToastUtils.show("请选择商机后保存");
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("chance_bean", (Serializable) checkedChances);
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
                // Each text change starts a fresh page-1 query that replaces the list, one request
                // per edit.
                page = 1;
                requestList(true, false);
            }
        });
        // The search key only closes the keyboard, because the query already ran on the text
        // change; returning true consumes the action.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Opens the chance detail with both the chance id and its customer id taken from the
            // clicked bean.
            intent.putExtra("chance_id", mAdapter.getData().get(position).getChanceId());
            intent.putExtra("consumer_id", mAdapter.getData().get(position).getCustomerId());
            startActivity(intent, ChanceDetailActivity.class);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks come only from the checkbox registered in convert; unticking redraws
            // just that row, while ticking redraws the whole list.
            if (mAdapter.getData().get(position).isChecked()) {
                mAdapter.getData().get(position).setChecked(false);
                mAdapter.notifyItemChanged(position);
            } else {
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the page after the last one loaded, so a failed or empty load-more is
                // requested again; the results are then appended instead of replacing the list.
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
     * Team and organization ids are set only when the stored strings are non-empty; Long.parseLong
     * throws on a non-numeric stored value.
     */
    private void requestList(boolean isRefresh, boolean showProgress) {
        MyChanceListDTO dto = new MyChanceListDTO();
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId()))
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId()))
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        dto.setMenuType(TypeCode.CHANCE_TYPE_MY);
        dto.setChanceName(mEtSearch.getText().toString().trim());
        dto.setCustomerId(consumerId);

        dto.setPage(page);
        // Fixed page size of 10 rows, which the page count in the response is compared against.
        dto.setLimit(10);

        if (filterChanceIdArr != null) {
            dto.setFilterChanceIdArr(filterChanceIdArr);
        }

        mPresenter.requestList(mRefreshLayout, isRefresh, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ChanceListVO data) {
        // A null payload changes nothing, not even loadedPage, so the next load-more asks for the
        // same page again.
        if (data == null) return;

        if (isRefresh) mList.clear();

        // A refresh always records its page, while a load-more records its page only when it
        // brought rows. For example, with loadedPage 2, load-more requests page 3; if page 3 comes
        // back empty, loadedPage stays 2, and the next load-more asks for page 3 again.
        if (isRefresh || CollectionUtils.isNotEmpty(data.getList()))
            loadedPage = page;

        if (CollectionUtils.isNotEmpty(data.getList()))
            mList.addAll(data.getList());

        mAdapter.notifyDataSetChanged();

        // With pages 3, reaching page 3 turns load-more off; an empty result with pages 0 also
        // turns it off, since 1 >= 0.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    private class ChanceAdapter extends BaseQuickAdapter<ChanceListVO.ListBean, BaseViewHolder> {

        public ChanceAdapter() {
            super(R.layout.crm_public_item_select_chance);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChanceListVO.ListBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvSystemNo = helper.getView(R.id.tv_system_no);
            TextView tvBelongPersonName = helper.getView(R.id.tv_belong_person_name);

            CRMUtils.setText(tvName, item.getChanceName());
            CRMUtils.setText(tvSystemNo, item.getChanceId());
            CRMUtils.setText(tvBelongPersonName, item.getChanceBelongtoDesc());

            ImageView imgCheck = helper.getView(R.id.img_check);
            if (item.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }

            // Registers the checkbox as the child whose clicks reach the activity's item-child
            // listener.
            helper.addOnClickListener(R.id.img_check);

        }
    }
}
