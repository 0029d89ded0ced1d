/*
 * Shows a searchable, paged list of customers and returns the rows the user ticks to the calling
 * screen. initData reads an optional id list from the intent, hands mList to the adapter and sends
 * the first request. Later, typing, pull-to-refresh and load-more all call requestList, which
 * builds the query from the current page and the search box. The presenter answers through
 * requestListSuccess, which clears or extends mList in place, moves loadedPage and turns load-more
 * on or off. The save button reads the checked flags straight from the adapter's rows, so ticks on
 * every loaded page count.
 */
package com.brarerix.crm.common_multi_select.multi_select_consumer;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.brarerix.crm.model.request.consumer_manage.ConsumerManageListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO.ListBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MultiSelectConsumerActivity extends BaseMVPActivity<MultiSelectConsumerContract.View, MultiSelectConsumerPresenter>
    implements MultiSelectConsumerContract.View {
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private List<ListBean> mList = new ArrayList<>();
    private ConsumerAdapter mAdapter;
    /**
     * 1-based. Refresh and search reset it to 1; load-more sets it to the page after the last
     * loaded one before the request is sent.
     */
    private int page = 1;
    /**
     * The last page whose data reached the list; 0 until the first load returns.
     */
    private int loadedPage = 0;
    /**
     * Ids taken from the "consumer_id_list" extra and sent as a filter with every request; it
     * stays null when the caller passes no extra, and then no filter is set.
     */
    private List<String> filterCustomerIdArr;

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
        mEtSearch.setVisibility(View.VISIBLE);
        // The unchecked cast expects the caller to have put a serializable List of String; a
        // missing extra gives null.
        filterCustomerIdArr = (List<String>) getIntent().getSerializableExtra("consumer_id_list");
        mAdapter = new ConsumerAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无客户"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is handed mList itself, so later clear and addAll calls on mList followed by
        // a notify redraw the rows.
        mAdapter.setNewData(mList);
        // The first load is a refresh with a progress dialog; page is still 1 here.
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        // Save gathers checked rows from all loaded pages. With none checked it shows a toast and
        // stays open; otherwise it returns them under "consumer_up_consumer" with RESULT_OK and
        // closes.
        getTopbarView().rightText("保存", v -> {
            List<ListBean> list = new ArrayList<>();
            for (ListBean bean : mAdapter.getData()) {
                if (bean.isChecked()) {
                    list.add(bean);
                }
            }
            if (list.isEmpty()) {
                ToastUtils.show("请选择客户后保存");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("consumer_up_consumer", (Serializable) list);
            setResult(Activity.RESULT_OK, intent);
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
                // Every edit, even one typed character, restarts at page 1 and sends a refresh
                // without a dialog, so the results replace the list.
                page = 1;
                requestList(true, false);
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key only hides the keyboard, because the text watcher has already
                // sent the request.
                closeKeyboard();
                return true;
            }
            return false;
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        // Child clicks come only from img_check, which convert registers; each tap flips the row's
        // checked flag and redraws it.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page follows the last page that returned data, so a failed or empty
                // load-more is requested again next time.
                page = loadedPage + 1;
                requestList(false, false);
            }

            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });
    }

    /**
     * The query is assembled fresh on each call: company id as team, department id as
     * organization, search type "1", the all-customers menu type, the current page and the raw
     * search text, which is an empty string when the box is empty.
     */
    private void requestList(boolean isRefresh, boolean showProgress) {
        ConsumerManageListDTO dto = new ConsumerManageListDTO();
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setOrganizationId(SharedUtils.getDepartmentId());
        dto.setSearchType("1");
        dto.setMenuType(TypeCode.CONSUMER_LIST_TYPE_ALL);
        dto.setPage(page);
        dto.setCustomerName(mEtSearch.getText().toString());
        if (filterCustomerIdArr != null) {
            dto.setFilterCustomerIdArr(filterCustomerIdArr);
        }
        // isRefresh is passed through the presenter and comes back to requestListSuccess, which
        // uses it to decide whether to clear the list.
        mPresenter.requestList(mRefreshLayout, isRefresh, showProgress,dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ConsumerSelectVO vo) {
        // A null result leaves the list, loadedPage and the load-more setting as they were.
        if (vo == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        // Example: loadedPage 2, load-more asks for page 3; rows come back, so loadedPage becomes
        // 3. A refresh always sets it to 1, even when the page is empty.
        if (isRefresh || CollectionUtils.isNotEmpty(vo.getList())) {
            loadedPage = page;
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();
        // pages is compared with the requested page: asking for page 3 of 3 turns load-more off,
        // and page 2 of 3 keeps it on.
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择客户";
    }

    /**
     * Binds each customer's name, id and owner text, and draws the checkbox from the row's checked
     * flag.
     */
    private class ConsumerAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
        public ConsumerAdapter() {
            super(R.layout.consumer_item_select_consumer);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListBean item) {
            TextView tvCompanyName = helper.getView(R.id.tv_company_name);
            TextView tvSystemNo = helper.getView(R.id.tv_system_no);
            TextView tvBelongPersonName = helper.getView(R.id.tv_belong_person_name);
            CRMUtils.setText(tvCompanyName, item.getCustomerName());
            CRMUtils.setText(tvSystemNo, item.getCustomerId());
            CRMUtils.setText(tvBelongPersonName, item.getCustomerBelongtoDesc());
            // With true, setGone keeps the checkbox visible instead of hiding it.
            helper.setGone(R.id.img_check, true);
            ImageView imgCheckBox = helper.getView(R.id.img_check);
            if (item.isChecked()) {
                imgCheckBox.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheckBox.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            helper.addOnClickListener(R.id.img_check);
        }
    }
}
