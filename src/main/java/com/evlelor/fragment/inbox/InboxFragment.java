/*
 * Shows the inbox as a paged, pull-to-refresh list with an edit mode. InboxPresenter fetches a
 * page and returns it through success, which replaces the list on page 1 and appends later pages
 * after a delay. Each row's status (0 normal, 1 unselected, 2 selected) decides both what a tap
 * does and which marker is drawn. compile, setAllSelectStatus and complete change those statuses
 * across inboxList, and delSuccess and setRead reload from page 1.
 */
package com.evlelor.fragment.inbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlelor.EmailFolderCode;
import com.evlelor.R;
import com.evlelor.Utils;
import com.evlelor.model.Request.InboxAndSendParams;
import com.evlelor.model.Result.BasePageResult;
import com.evlelor.model.Result.MailboxResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class InboxFragment extends BaseMVPFragment<InboxContract.View, InboxPresenter> implements InboxContract.View {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Handed to the adapter as its data, so rows added with addData land here too, and compile,
     * del and setAllSelectStatus see every loaded page.
     */
    private List<MailboxResult> inboxList = new ArrayList<>();
    private InboxAdapter inboxAdapter;
    /**
     * Page to request next. Load more raises it before the call, and refresh, delSuccess and
     * setRead put it back to 1.
     */
    private int pageNum = 1;
    private String mailboxAddress;
    private boolean isCompile; //是否处于编辑状态
    /**
     * Set by setAllSelectStatus, the click handler or compile, and 2 means all selected. Leaving
     * edit mode does not reset it.
     */
    private int isAllSelect;   //是否已处于全选状态
    /**
     * Raised each time a page-1 result arrives. A delayed append carries the value it saw and
     * gives up if that value has changed.
     */
    private int listGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inbox;
    }

    @Override
    public void initBundle() {
        super.initBundle();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mailboxAddress  = bundle.getString("name");
        }
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView  = view.findViewById(R.id.fragment_inbox_recyclerView);
        smartRefreshLayout = view.findViewById(R.id.fragment_inbox_smartRefreshLayout);

        BaseUtils.initRecyclerView(getContext(), recyclerView);

        inboxAdapter = new InboxAdapter(R.layout.item_inbox, inboxList);
        inboxAdapter.setEmptyView(Utils.getEmptyView(getContext(), mailboxAddress, "收到新邮件后将展示在这里"));
        recyclerView.setAdapter(inboxAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mPresenter.getInboxList(initRequestParams(), smartRefreshLayout);
    }

    @Override
    protected void initListener() {

        inboxAdapter.setOnItemClickListener((adapter, view, position) -> {
            MailboxResult mailbox = inboxAdapter.getData().get(position);

            if (mailbox.getStatus() == 0) {  //0：不编辑状态   1：未选中   2：选中
                //打开阅读新邮件界面
                Utils.jumpToReadMailbox(this, EmailFolderCode.INBOX.getCode(), mailboxAddress, mailbox);
                // Marks the mail read locally and redraws only this row, so the read marker
                // updates without a reload.
                mailbox.setIsSeen(1);
                inboxAdapter.notifyItemChanged(position);
            } else {
                Utils.selectAndCancel(mailbox);

                //若当前处于全选状态，那么本次点击的这个，必定是取消了选择，刷新全选状态
                if (2 == isAllSelect && 1 == mailbox.getStatus()) {
                    //需取消当前的全选状态
                    Utils.cancelAllSelect(0);
                    // Utils.cancelAllSelect gets 0 here, where SentFragment passes 1.
                    isAllSelect = 1;
                }
                inboxAdapter.notifyItemChanged(position);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                mPresenter.getInboxList(initRequestParams(), smartRefreshLayout);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                mPresenter.getInboxList(initRequestParams(), smartRefreshLayout);
            }
        });
    }

    private InboxAndSendParams initRequestParams() {

        InboxAndSendParams inboxAndSendParams = new InboxAndSendParams();
        inboxAndSendParams.setPage(pageNum);
        inboxAndSendParams.setEmailFolderCode(EmailFolderCode.INBOX.getCode());
        // Ten rows per page. The folder code is what separates this request from the sent list,
        // which posts to the same endpoint.
        inboxAndSendParams.setPageSize(10);

        return inboxAndSendParams;
    }

    @Override
    public void success(BasePageResult<MailboxResult> basePageResult) {

        // A null or empty page turns off load more. On page 1 it also clears the existing rows.
        if (pageNum == 1) {
            // Raised before the empty check, so that even an empty refresh cancels an append still
            // waiting from an earlier page.
            listGeneration++;
        }
        if (basePageResult == null || CollectionUtils.isEmpty(basePageResult.getList())) {
            if (pageNum == 1) {
                inboxList.clear();
                inboxAdapter.setNewData(inboxList);
            }
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }

        List<MailboxResult> list = basePageResult.getList();
        if (pageNum == 1) {
            inboxList.clear();
            inboxList.addAll(list);
            inboxAdapter.setNewData(inboxList);
            // Example: with pages equal to 1 everything fit on the first page, so load more stays
            // off; with pages equal to 3 it stays on until page 3 is appended.
            if (basePageResult.getPages() == 1) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // New rows take the current mode's status before they are shown. In edit mode they
            // become 2 if all rows are selected and 1 otherwise; outside edit mode they keep the
            // status they arrived with.
            if (isCompile && 2 == isAllSelect) {
                list.forEach(mailboxResult -> mailboxResult.setStatus(2));
            } else if (isCompile) {
                list.forEach(mailboxResult -> mailboxResult.setStatus(1));
            }
            // Handler binds to the calling thread's Looper, so success must run on a thread that
            // has one. The delayed append is dropped if page 1 has loaded since this page arrived.
            final int page = pageNum;
            final int generation = listGeneration;
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (generation != listGeneration) {
                    return;
                }
                inboxAdapter.addData(list);
                // Uses the captured page, because pageNum may have moved on by the time the
                // delayed task runs.
                if (page == basePageResult.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((Activity.RESULT_OK == resultCode) && (1 == requestCode)) {
            delSuccess();
        }
    }

    public void compile() {
        // Every loaded row starts out unselected. isAllSelect is cleared here too.
        isCompile = true;
        isAllSelect = 1;
        inboxList.forEach(mailboxResult -> mailboxResult.setStatus(1));  //0：不编辑状态   1：未选中   2：选中
        inboxAdapter.notifyDataSetChanged();
    }

    public List<MailboxResult> del() {

        // Only returns the chosen rows and removes nothing; rows leave the list when delSuccess
        // reloads page 1.
        return Utils.getSelectMailbox(inboxList);
    }

    public void delSuccess() {
        pageNum = 1;
        mPresenter.getInboxList(initRequestParams(), smartRefreshLayout);
    }

    public void complete() {
        // Does nothing outside edit mode. Otherwise statuses go back to 0 so that taps open mail
        // again.
        if (isCompile) {
            isCompile = false;
            inboxList.forEach(mailboxResult -> mailboxResult.setStatus(0));
            inboxAdapter.notifyDataSetChanged();
        }
    }

    public void setRead() {
        pageNum = 1;
        mPresenter.getInboxList(initRequestParams(), smartRefreshLayout);
    }

    public void setAllSelectStatus(int allSelectStatus) {
        isAllSelect = allSelectStatus;
        inboxList.forEach(mailboxResult -> {
            // Only rows whose status differs are written, then the whole list is redrawn. The
            // stored value also sets the status that later pages get in success.
            if (allSelectStatus != mailboxResult.getStatus()) {
                mailboxResult.setStatus(allSelectStatus);
            }
        });
        inboxAdapter.notifyDataSetChanged();
    }
}
