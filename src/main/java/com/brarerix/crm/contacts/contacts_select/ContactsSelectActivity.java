/*
 * Shows a paged, searchable list of contacts and returns the one the user picks to the calling
 * screen. getServerData builds a SearchContactsDTO from pageNum, pageSize, the stored user and
 * company ids and the search box text, and hands it to the presenter. The presenter answers
 * through onSuccess or onFailure, which rebuild list, the list the adapter was given. The first
 * load, pull-to-refresh and the search box reset pageNum to 1, while load-more increments it.
 * Tapping a row's check icon closes the screen with that contact as the result.
 */
package com.brarerix.crm.contacts.contacts_select;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.contacts.model.request.SearchContactsDTO;
import com.brarerix.crm.contacts.model.result.ContactsListBean;
import com.brarerix.crm.contacts.model.result.ContactsListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人表
 */
public class ContactsSelectActivity extends BaseMVPActivity<ContactsSelectContract.View, ContactsSelectPresenter> implements ContactsSelectContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private EditText mSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * pageNum is 1-based and names the page of the latest request; load-more raises it before
     * asking, and onFailure lowers it again when that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private ContactsSelectAdapter contactsSelectAdapter;

    private List<ContactsListBean> list = new ArrayList<>();

    private boolean isSelect = true;

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_contacts_select;
    }

    @Override
    protected void initView() {
        mSearch = findViewById(R.id.search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected void initData() {
        isSelect = getIntent().getBooleanExtra("contact_list", true);
        // initRecyclerView creates contactsSelectAdapter, so this must run before initListener,
        // which registers a listener on it.
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        contactsSelectAdapter.setOnItemChildClickListener(this);
        // Enter with non-blank text restarts the search from page 1; returning false lets the
        // EditText still handle the key itself.
        mSearch.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_ENTER && !TextUtils.isEmpty(mSearch.getText().toString().trim())) {
                closeKeyboard();
                pageNum = 1;
                getServerData(true);
            }
            return false;
        });
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reloads page 1, including one that empties the box; with a blank box
                // getServerData sends no name filter, so clearing the search brings back the full
                // list.
                pageNum = 1;
                getServerData(true);
            }
        });
    }

    private void initRecyclerView() {
        contactsSelectAdapter = new ContactsSelectAdapter();
        // Shown by the adapter whenever list is empty, as after onFailure clears it.
        View view = LayoutInflater.from(this).inflate(R.layout.crm_layout_empty_view, null);
        contactsSelectAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(contactsSelectAdapter);
        contactsSelectAdapter.setNewData(list);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getServerData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getServerData(false);
            }
        });
        getServerData(true);
    }

    private void getServerData(boolean isRefresh) {
        SearchContactsDTO searchContactsDTO = new SearchContactsDTO();
        searchContactsDTO.setPage(pageNum);
        searchContactsDTO.setPageSize(pageSize);
        // The ids are stored as strings and are sent only when non-empty; Long.valueOf needs them
        // to be plain digits, or it throws NumberFormatException.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            searchContactsDTO.setUserId(Long.valueOf(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            searchContactsDTO.setTeamId(Long.valueOf(SharedUtils.getCompanyId()));
        }
        boolean isSearch = false;
        // Blankness is judged on trimmed text, but a non-blank query is sent untrimmed, so " Li "
        // goes out with its spaces; isSearch tells the presenter and the callbacks which kind of
        // request this was.
        if (TextUtils.isEmpty(mSearch.getText().toString().trim())) {
            searchContactsDTO.setContactsNameOrPhone(null);
        } else {
            isSearch = true;
            searchContactsDTO.setContactsNameOrPhone(mSearch.getText().toString());
        }
        mPresenter.requestList(mRefreshLayout, isRefresh, isSearch, searchContactsDTO);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择联系人";
    }

    @Override
    public void onSuccess(boolean isRefresh, boolean isSearch, ContactsListResult contactsListResult) {
        // Both spinners are stopped before the null check, so a response without data still ends
        // the refresh or load-more animation.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (null == contactsListResult) {
            return;
        }
        // A refresh replaces the rows, while a load-more appends page pageNum after the ones
        // already shown.
        if (isRefresh) {
            list.clear();
        }
        if (contactsListResult.getList() != null) {
            list.addAll(contactsListResult.getList());
        }
        contactsSelectAdapter.setNewData(list);
        // Load-more stays on while pages remain: with getPages() of 3, pages 1 and 2 keep it
        // enabled and page 3 turns it off.
        if (pageNum >= contactsListResult.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure(boolean isSearch) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the list and steps pageNum back, so the same page is asked
        // again. Any other failure empties the list, so the empty view set in initRecyclerView
        // shows.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        list.clear();
        contactsSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a checked row only unchecks it. Tapping an unchecked one makes it the single
        // checked row, returns it under "contact_list" with RESULT_OK and closes the screen, so
        // one contact at most is sent back.
        if(contactsSelectAdapter.getData().get(position).isChecked()){
            contactsSelectAdapter.getData().get(position).setChecked(false);
            contactsSelectAdapter.notifyItemChanged(position);
        }else{
            for(ContactsListBean bean:contactsSelectAdapter.getData()){
                bean.setChecked(false);
            }
            contactsSelectAdapter.getData().get(position).setChecked(true);
            contactsSelectAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("contact_list",(Serializable) contactsSelectAdapter.getData().get(position));
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }
}
