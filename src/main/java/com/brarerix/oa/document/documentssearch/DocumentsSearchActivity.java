/*
 * Screen that searches documents under one catalog as the user types, lists the matches and opens
 * the tapped entry. Each edit that leaves text in the field sends a search through the presenter
 * for the current pageNum. The presenter answers through searchResult, which replaces the list for
 * page 1 or, after a 500 ms delay, appends later pages, and turns load-more on or off from the
 * total page count. Emptying the field hides the clear button and clears the list. The adapter
 * reads searchContent back to highlight matches. A preview that reports a deletion removes its row
 * and posts an event-bus message.
 */
package com.brarerix.oa.document.documentssearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.document.documentsmanagement.DocumentsManagementActivity;
import com.brarerix.oa.document.filepreview.FilePreviewActivity;
import com.brarerix.oa.model.result.PagingBase;
import com.brarerix.upLoadFile.SelectFile;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class DocumentsSearchActivity extends BaseMVPActivity<DocumentsSearchContract.View, DocumentsSearchPresenter>
        implements DocumentsSearchContract.View, View.OnClickListener, TextWatcher {

    private DocumentsSearchAdapter searchAdapter;
    private List<CatalogList> searchList = new ArrayList<>();
    private NoDoubleClickTextView cancel;
    private EditText search;
    private ImageView clear;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * getBundle overwrites this default whenever an intent exists; if the intent lacks p_id,
     * getStringExtra returns null and replaces it.
     */
    private String catalogId = "1001";
    /**
     * searchResult treats 1 as the first page, replacing data instead of appending.
     */
    private int pageNum = 1;
    /**
     * Holds the last non-empty query; the adapter reads it on every bind to highlight the match.
     */
    private String searchContent;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            catalogId = intent.getStringExtra("p_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_documents_search;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        search = findViewById(R.id.include_search_layout_search);
        clear = findViewById(R.id.include_search_layout_clear);
        cancel = findViewById(R.id.oa_activity_documents_search_cancel);
        recyclerView = findViewById(R.id.oa_activity_documents_search_recyclerView);
        smartRefreshLayout = findViewById(R.id.oa_activity_documents_search_smartRefreshLayout);

        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter wraps searchList directly and keeps this activity so it can read the current
        // search text.
        searchAdapter = new DocumentsSearchAdapter(R.layout.item_documents, searchList, this);
        searchAdapter.setEmptyView(R.layout.empty_documents, smartRefreshLayout);
        recyclerView.setAdapter(searchAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        cancel.setOnClickListener(this);
        clear.setOnClickListener(this);
        search.addTextChangedListener(this);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            CatalogList item = searchAdapter.getData().get(position);
            String peerName = item.getName();
            // Type 0 entries open DocumentsManagementActivity with their own id as p_id, along
            // with their name, edit permission and hierarchy. Every other type is treated as a
            // file.
            if (item.getType() == 0) {
                Intent intent = new Intent(getContext(), DocumentsManagementActivity.class);
                intent.putExtra("p_id", item.getId());
                intent.putExtra("title", peerName);
                intent.putExtra("permission", item.getIsEdit());
                intent.putExtra("hierarchy_id", item.getHierarchy());
                startActivity(intent);
            } else {
                // Lowercasing lets "PNG" or "Jpg" match the image checks below.
                String suffixName = SelectFile.getSuffixName(peerName).toLowerCase();
                if (TextUtils.equals("jpeg", suffixName)
                        || TextUtils.equals("png", suffixName)
                        || TextUtils.equals("jpg", suffixName)) {
                    // A one-element URL list opened at index 0 shows just this image.
                    ArrayList<String> data = new ArrayList<>();
                    data.add(item.getFileUrl());
                    BaseUtils.jump2PhotoActivity(this, data, 0);
                } else {
                    Intent intent = new Intent(getContext(), FilePreviewActivity.class);
                    intent.putExtra("bean", item);
                    intent.putExtra("position", position);
                    // Request code 4 and the row position let onActivityResult find and remove
                    // this row if the preview reports a deletion.
                    startActivityForResult(intent, 4);
                }
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cancel.getId()) {
            finish();
        } else if (id == clear.getId()) {
            // Clearing the text fires afterTextChanged with empty input, which hides the button
            // and empties the list.
            search.getText().clear();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The empty branch only acts while the clear button is visible, which is the first
        // transition to empty; repeated empty events do nothing.
        if (TextUtils.isEmpty(s)) {
            if (clear.getVisibility() == View.VISIBLE) {
                clear.setVisibility(View.GONE);
                searchAdapter.getData().clear();
                // Passing null sets the white background used for an empty list.
                setBackground(null);
                searchAdapter.notifyDataSetChanged();
            }
        } else {
            if (clear.getVisibility() != View.VISIBLE) {
                clear.setVisibility(View.VISIBLE);
            }
            searchContent = s.toString();
            // Every non-empty edit sends a new request with the same pageNum, so typing "abc"
            // sends three searches.
            mPresenter.search(pageNum, catalogId, searchContent, smartRefreshLayout);
        }
    }

    @Override
    public void searchResult(PagingBase pagingBase) {
        // Null data leaves the current list as it is and only stops further loading.
        if (pagingBase == null) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            if (pageNum == 1) {
                searchAdapter.setNewData(pagingBase.getList());
                //如果总页数等于1则说明只需要显示第一页
                if (pagingBase.getPages() == 1 || pagingBase.getPages() == 0) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }

            } else {
                // Later pages are appended after 500 ms. When pageNum equals the total pages, for
                // example page 3 of 3, loading more is also disabled.
                new Handler().postDelayed(() -> {
                    if (pageNum == pagingBase.getPages()) {
                        searchAdapter.addData(pagingBase.getList());
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        searchAdapter.addData(pagingBase.getList());
                    }
                }, 500);
            }
        }
    }

    /**
     * A null or empty list gives a white background; any data switches to color_f8.
     */
    private void setBackground(List<?> data) {
        if (CollectionUtils.isEmpty(data)) {
            smartRefreshLayout.setBackgroundResource(R.color.white);
        } else {
            smartRefreshLayout.setBackgroundResource(R.color.color_f8);
        }
    }

    public String getSearchContent() {
        return searchContent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 4 results that come back with flag true remove a row. A missing
            // position defaults to -1.
            if (data != null && requestCode == 4) {
                int position = data.getIntExtra("position", -1);
                boolean flag = data.getBooleanExtra("flag", false);
                if (flag) {
                    delSuccess(position);
                }
            }
        }
    }

    private void delSuccess(int position) {
        searchAdapter.remove(position);
        // After the row is removed, an ALL_CAPACITY event is posted on the default EventBus for
        // any subscribers.
        EventBusMode eventBusMode = new EventBusMode(EventBusType.ALL_CAPACITY);
        EventBus.getDefault().post(eventBusMode);
    }
}
