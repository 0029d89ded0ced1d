/*
 * Searches one mail folder by keyword and shows the matches as a paged list. Each change of the
 * search text starts a fresh page-1 query; pull-to-refresh, load-more and a returning child screen
 * call the same presenter method with parameters rebuilt from the shared fields type,
 * searchContent and pageNum. The presenter hands the page back through success, which either
 * replaces the list for page 1 or appends later pages. Tapping a row opens the reading screen for
 * that mail.
 */
package com.evlelor.activity.mailbox_search;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evlelor.R;
import com.evlelor.Utils;
import com.evlelor.model.Request.InboxAndSendParams;
import com.evlelor.model.Result.BasePageResult;
import com.evlelor.model.Result.MailboxResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MailboxSearchActivity extends BaseMVPActivity<MailboxSearchContract.View, MailboxSearchPresenter> implements MailboxSearchContract.View, TextWatcher {
    private EditText search;
    private ImageView searchDelIcon;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Folder code from the "type" extra; 0 means it was missing and the screen closes in
     * getBundle.
     */
    private int type;
    /**
     * Mailbox address from the "name" extra, passed on when opening a mail.
     */
    private String mailboxAddress;
    /**
     * Backing list shared with the adapter, so clearing it and notifying empties the screen.
     */
    private List<MailboxResult> mailboxSearchList = new ArrayList<>();
    private MailboxSearchAdapter mailboxSearchAdapter;
    /**
     * 1-based page of the next or current request; every request reads it through
     * initRequestParams.
     */
    private int pageNum = 1;
    /**
     * Set only for non-empty text, so clearing the box keeps the previous keyword here.
     */
    private String searchContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mailbox_search;
    }

    @Override
    public void getBundle() {
        Intent name = getIntent();
        if(name != null){
            type = name.getIntExtra("type", 0);
            mailboxAddress = name.getStringExtra("name");
            // A zero folder code cannot be queried, so the user is told and the activity ends.
            if(type == 0){
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.mailbox);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        search = findViewById(R.id.include_input_searchContent);
        searchDelIcon = findViewById(R.id.include_input_searchDelIcon);

        RecyclerView recyclerView = findViewById(R.id.activity_mailbox_search_recyclerView);
        smartRefreshLayout = findViewById(R.id.activity_mailbox_search_smartRefreshLayout);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter gets the folder code so rows can show the sender for the inbox and the
        // recipients otherwise.
        mailboxSearchAdapter = new MailboxSearchAdapter(R.layout.item_mailbox_search, type, mailboxSearchList);
        mailboxSearchAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(mailboxSearchAdapter);
    }

    @Override
    protected void initListener() {
        searchDelIcon.setOnClickListener(v -> search.getText().clear());
        search.addTextChangedListener(this);
        mailboxSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            MailboxResult mailbox = mailboxSearchAdapter.getData().get(position);
            Utils.jumpToReadMailbox(this, type, mailboxAddress, mailbox);
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request so initRequestParams asks for the next
                // page.
                pageNum = pageNum + 1;
                mPresenter.getMailboxList(initRequestParams(), smartRefreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                mPresenter.getMailboxList(initRequestParams(), smartRefreshLayout);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box clears the results locally without contacting the server.
        if(TextUtils.isEmpty(s)){
            searchDelIcon.setVisibility(View.GONE);
            mailboxSearchList.clear();
            mailboxSearchAdapter.notifyDataSetChanged();
        }else{
            searchContent = s.toString();
            if(searchDelIcon.getVisibility() != View.VISIBLE){
                searchDelIcon.setVisibility(View.VISIBLE);
            }
            // A new keyword always starts from the first page
            pageNum = 1;
            mPresenter.getMailboxList(initRequestParams(), smartRefreshLayout);
        }
    }

    private InboxAndSendParams initRequestParams(){
        // Page size is fixed at 10, and the folder code is the one the screen was opened with.
        InboxAndSendParams params = new InboxAndSendParams();
        params.setEmailFolderCode(type);
        params.setKeyword(searchContent);
        params.setPage(pageNum);
        params.setPageSize(10);
        return params;
    }

    @Override
    public void success(BasePageResult<MailboxResult> response) {
        if(response != null && !CollectionUtils.isEmpty(response.getList())){
            List<MailboxResult> list = response.getList();
            // Page 1 replaces everything and decides from the page count whether load-more is
            // possible; for example pages == 1 turns it off.
            if(pageNum == 1){
                mailboxSearchList.clear();
                mailboxSearchList.addAll(list);
                mailboxSearchAdapter.setNewData(mailboxSearchList);
                if(response.getPages() == 1){
                    smartRefreshLayout.setEnableLoadMore(false);
                }else{
                    smartRefreshLayout.setEnableLoadMore(true);
                }
            }else{
                // The append runs 500 ms later, using the page and keyword of this response, and is
                // skipped if a newer search or refresh has started meanwhile.
                final int responsePage = pageNum;
                final String responseKeyword = searchContent;
                new Handler().postDelayed(() -> {
                    if(pageNum < responsePage || !TextUtils.equals(responseKeyword, searchContent)){
                        return;
                    }
                    mailboxSearchAdapter.addData(list);
                    // Reaching the last page, e.g. page 3 of 3, stops further load-more.
                    if(responsePage == response.getPages()){
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }, 500);
            }
        }else{
            // An empty or missing page empties the list only when it was the first page; on later
            // pages the loaded rows stay and load-more is simply turned off.
            if(pageNum == 1){
                mailboxSearchList.clear();
                mailboxSearchAdapter.notifyDataSetChanged();
            }
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from an activity started with request code 1 reloads the search from page 1
        // with the current keyword.
        if(RESULT_OK == resultCode){
            if(1 == requestCode){
                pageNum = 1;
                mPresenter.getMailboxList(initRequestParams(), smartRefreshLayout);
            }
        }
    }
}
