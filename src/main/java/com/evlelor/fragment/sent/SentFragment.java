/*
 * Shows sent mail as a paged, pull-to-refresh list with an edit mode. SentPresenter fetches a
 * page, and success replaces the list on page 1 or appends later pages after a delay. Each row's
 * status (0 normal, 1 unselected, 2 selected) decides what a tap does. compile, setAllSelectStatus
 * and complete change statuses across sentList, and delSuccess reloads from page 1. Opening a mail
 * changes nothing locally.
 */
package com.evlelor.fragment.sent;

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

public class SentFragment extends BaseMVPFragment<SentContract.View, SentPresenter> implements SentContract.View {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Shared with the adapter as its data, so appended pages land here and edit-mode changes reach
     * every loaded row.
     */
    private List<MailboxResult> sentList = new ArrayList<>();
    private SentAdapter sentAdapter;
    /**
     * Raised by load more before the request and reset to 1 by refresh and delSuccess. Both
     * success and the delayed append read it.
     */
    private int pageNum = 1;
    private String mailboxAddress;

    private boolean isCompile; //是否处于编辑状态
    /**
     * Set by setAllSelectStatus, the click handler or compile, and 2 means all selected. Leaving
     * edit mode does not reset it.
     */
    private int isAllSelect;   //是否已处于全选状态

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sent;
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
        RecyclerView recyclerView  = view.findViewById(R.id.fragment_sent_recyclerView);
        smartRefreshLayout = view.findViewById(R.id.fragment_sent_smartRefreshLayout);

        BaseUtils.initRecyclerView(getContext(), recyclerView);

        sentAdapter = new SentAdapter(R.layout.item_send, sentList);
        sentAdapter.setEmptyView(Utils.getEmptyView(getContext(), mailboxAddress, "暂无发送邮件"));
        recyclerView.setAdapter(sentAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mPresenter.getSendList(initRequestParams(), smartRefreshLayout);
    }

    @Override
    protected void initListener() {

        sentAdapter.setOnItemClickListener((adapter, view, position) -> {
            MailboxResult mailbox = sentAdapter.getData().get(position);

            // In normal mode a tap only opens the mail; no read flag is set and the row is not
            // redrawn.
            if (mailbox.getStatus() == 0) {  //0：不编辑状态   1：未选中   2：选中
                //打开阅读新邮件界面
                Utils.jumpToReadMailbox(this, EmailFolderCode.SENT.getCode(), mailboxAddress, mailbox);
            } else {
                Utils.selectAndCancel(mailbox);

                //若当前处于全选状态，那么本次点击的这个，必定是取消了选择，刷新全选状态
                if (2 == isAllSelect && 1 == mailbox.getStatus()) {
                    //需取消当前的全选状态
                    Utils.cancelAllSelect(1);
                    // Status 1 after selectAndCancel means this row was just deselected, so the
                    // list is no longer fully selected. cancelAllSelect gets 1 here, where the
                    // inbox passes 0.
                    isAllSelect = 1;
                }

                sentAdapter.notifyItemChanged(position);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                mPresenter.getSendList(initRequestParams(), smartRefreshLayout);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                mPresenter.getSendList(initRequestParams(), smartRefreshLayout);
            }
        });
    }

    private InboxAndSendParams initRequestParams() {

        InboxAndSendParams inboxAndSendParams = new InboxAndSendParams();
        inboxAndSendParams.setPage(pageNum);
        // The SENT folder code is the only field that differs from the inbox request; both ask for
        // 10 rows per page.
        inboxAndSendParams.setEmailFolderCode(EmailFolderCode.SENT.getCode());
        inboxAndSendParams.setPageSize(10);

        return inboxAndSendParams;
    }

    @Override
    public void success(BasePageResult<MailboxResult> basePageResult) {

        // A null or empty page turns off load more. On page 1 it also clears the existing rows.
        if (basePageResult == null || CollectionUtils.isEmpty(basePageResult.getList())) {
            if (pageNum == 1) {
                sentList.clear();
                sentAdapter.setNewData(sentList);
            }
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }

        List<MailboxResult> list = basePageResult.getList();
        if (pageNum == 1) {
            sentList.clear();
            sentList.addAll(list);
            sentAdapter.setNewData(sentList);
            // With pages equal to 1, load more stays off. Any larger count turns it back on, even
            // after an earlier last or empty page had disabled it.
            if (basePageResult.getPages() == 1) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Later pages take the current mode's status before being appended: 2 in edit mode
            // with all rows selected, 1 in edit mode otherwise, and unchanged outside edit mode.
            if (isCompile && 2 == isAllSelect) {
                list.forEach(mailboxResult -> mailboxResult.setStatus(2));
            } else if (isCompile) {
                list.forEach(mailboxResult -> mailboxResult.setStatus(1));
            }
            // Handler binds to the calling thread's Looper, so success must run on a thread that
            // has one. The page number is taken when the page arrived, and the append is skipped
            // if paging was reset in the meantime.
            final int page = pageNum;
            // Example: page 3 arrives while pageNum is 3. If a refresh within the 500 ms sets
            // pageNum to 1, then 1 < 3 and the page is skipped. If pageNum has instead moved on to
            // 4, the append still runs.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (pageNum < page) {
                    return;
                }
                sentAdapter.addData(list);
                // When the captured page equals the total, for example page 3 of 3, no pages
                // remain and load more is turned off.
                if (page == basePageResult.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for request code 1 is handled like a finished delete: a reload from page 1.
        if ((Activity.RESULT_OK == resultCode) && (1 == requestCode)) {
            delSuccess();
        }
    }

    public void compile() {
        // Every loaded row starts out unselected, and so does the all-select state.
        isCompile = true;
        isAllSelect = 1;
        sentList.forEach(mailboxResult -> mailboxResult.setStatus(1));  //0：不编辑状态   1：未选中   2：选中
        sentAdapter.notifyDataSetChanged();
    }

    public List<MailboxResult> del() {
        // Returns the rows that Utils.getSelectMailbox picks from sentList; they leave the screen
        // only when delSuccess reloads page 1.
        return Utils.getSelectMailbox(sentList);
    }

    public void delSuccess() {
        pageNum = 1;
        mPresenter.getSendList(initRequestParams(), smartRefreshLayout);
    }

    public void complete() {
        // Does nothing outside edit mode. Otherwise statuses return to 0 so that taps open mail
        // again.
        if (isCompile) {
            isCompile = false;
            sentList.forEach(mailboxResult -> mailboxResult.setStatus(0));
            sentAdapter.notifyDataSetChanged();
        }
    }

    public void setAllSelectStatus(int allSelectStatus) {
        isAllSelect = allSelectStatus;
        sentList.forEach(mailboxResult -> {
            // Only differing rows are written before the full redraw. The stored value also sets
            // the status that later pages get in success.
            if (allSelectStatus != mailboxResult.getStatus()) {
                mailboxResult.setStatus(allSelectStatus);
            }
        });
        sentAdapter.notifyDataSetChanged();
    }
}
