/*
 * Shows a searchable, paged list of leads and returns the ones the user ticks to the calling
 * screen, following the same refresh, search and load-more flow as the customer picker. The query
 * differs: the team id is parsed to a long, blank search text is sent as null, a page size of 10
 * goes with each request, and an optional id list from "thread_id_list" acts as a filter.
 * requestListSuccess clears or extends mList in place and moves loadedPage. Save returns the
 * checked rows under "thread_list".
 */
package com.brarerix.crm.common_multi_select.multi_select_thread;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.brarerix.crm.model.request.thread.SelectThreadListDTO;
import com.brarerix.crm.model.result.thread.SelectThreadListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MultiSelectThreadActivity extends BaseMVPActivity<MultiSelectThreadContract.View, MultiSelectThreadPresenter>
    implements MultiSelectThreadContract.View {
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private List<SelectThreadListVO.ListBean> mList = new ArrayList<>();
    private ThreadAdapter mAdapter;
    /**
     * 1-based; refresh and search set it to 1, and load-more sets it to loadedPage + 1 before
     * sending.
     */
    private int page = 1;
    /**
     * The last page whose data reached the list; 0 until the first load returns.
     */
    private int loadedPage = 0;
    /**
     * Sent with every request, so each page holds at most 10 rows.
     */
    private int pageSize = 10;
    /**
     * Optional lead ids from the intent; when null no filter is added to the request.
     */
    private List<String> clueList;

    @Override
    protected int getLayoutId() {
        // Reuses the customer picker's layout, so it supplies the same et_search, recyclerView and
        // refreshLayout ids.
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
        clueList = (List<String>) getIntent().getSerializableExtra("thread_id_list");
        mAdapter = new ThreadAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无线索"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        // Collects checked rows from all loaded pages. With none checked it shows a toast;
        // otherwise it returns them with RESULT_OK and closes.
        getTopbarView().rightText("保存", v -> {
            List<SelectThreadListVO.ListBean> list = new ArrayList<>();
            for (SelectThreadListVO.ListBean bean : mAdapter.getData()) {
                if (bean.isCheck()) {
                    list.add(bean);
                }
            }
            if (list.isEmpty()) {
                ToastUtils.show("请选择线索后保存");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("thread_list", (Serializable) list);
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
                // Clearing the box empties the list at once and notifies the adapter straight away.
                if(s.toString().length() == 0)
                {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // Any edit restarts at page 1 with a silent refresh whose result replaces the
                // list.
                page = 1;
                requestList(true, false);
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
        // Flips the tapped row's flag and redraws only that row; taps come from img_check, which
        // convert registers.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SelectThreadListVO.ListBean bean = mAdapter.getData().get(position);
            bean.setCheck(!bean.isCheck());
            mAdapter.notifyItemChanged(position);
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

    private void requestList(boolean isRefresh, boolean showProgress) {
        SelectThreadListDTO dto = new SelectThreadListDTO();
        // An empty company id leaves teamId unset. A non-empty one must parse as a decimal long,
        // or Long.parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        // Blank input is sent as null; for example "  " gives null and " abc " gives "abc".
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            dto.setClueNameOrContactsName(null);
        } else {
            dto.setClueNameOrContactsName(mEtSearch.getText().toString().trim());
        }
        dto.setType(1);
        // pageNum carries the 1-based page set by the listeners.
        dto.setPageNum(page);
        dto.setPageSize(pageSize);
        if (clueList != null) {
            dto.setClueList(clueList);
        }
        mPresenter.requestList(mRefreshLayout, isRefresh, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, SelectThreadListVO vo) {
        // A null result leaves the list and the paging state untouched.
        if (vo == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        // Example: loadedPage 4, load-more asks for page 5 and gets an empty list, so loadedPage
        // stays 4 while page is 5.
        if (isRefresh || CollectionUtils.isNotEmpty(vo.getList())) {
            loadedPage = page;
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();
        // With 5 pages in total, requesting page 5 turns load-more off; page 4 leaves it on.
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择线索";
    }

    /**
     * Binds each lead's name, id and joined user name, and draws the checkbox from the row's check
     * flag.
     */
    private class ThreadAdapter extends BaseQuickAdapter<SelectThreadListVO.ListBean, BaseViewHolder> {
        public ThreadAdapter() {
            super(R.layout.thread_item_select_thread);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectThreadListVO.ListBean item) {
            TextView tvThreadName = helper.getView(R.id.tv_thread_name);
            TextView tvSystemNo = helper.getView(R.id.tv_system_no);
            TextView tvBelongPersonName = helper.getView(R.id.tv_belong_person_name);
            CRMUtils.setText(tvThreadName, item.getClueName());
            CRMUtils.setText(tvSystemNo, item.getClueId());
            CRMUtils.setText(tvBelongPersonName, item.getJoinUserName());
            ImageView imgCheckBox = helper.getView(R.id.img_check);
            if (item.isCheck()) {
                imgCheckBox.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheckBox.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            helper.addOnClickListener(R.id.img_check);
        }
    }
}
