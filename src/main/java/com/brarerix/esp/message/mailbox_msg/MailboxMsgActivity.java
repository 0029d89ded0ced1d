/*
 * Lists mailbox messages page by page and opens a message's reading screen when its row is tapped.
 * initData asks for page 1. success replaces the list for page 1 and inserts later pages at the
 * top after a short delay. The pull-down listener derives the next page from `loadedPage`, and
 * `pageNum` tells success whether to replace or prepend.
 */
package com.brarerix.esp.message.mailbox_msg;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlelor.activity.read_mailbox.ReadMailboxActivity;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.MailboxMsgResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MailboxMsgActivity extends BaseMVPActivity<MailboxMsgContract.View, MailboxMsgPresenter>
        implements MailboxMsgContract.View, View.OnClickListener {

    /**
     * The same list is given to the adapter at construction and again through setNewData; the
     * refresh listener checks it to see whether anything has loaded.
     */
    private List<MailboxMsgResult> adapterList = new ArrayList<>();
    private MailboxMsgAdapter mailboxMsgAdapter;
    private ImageView back;
    private RecyclerView recyclerView;
    /**
     * Page of the latest request; success reads it to choose between replacing and prepending.
     */
    private int pageNum = 1;
    // Last page that arrived; a pull asks for the one after it, so a failed page is asked again.
    private int loadedPage = 0;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        back = findViewById(R.id.img_back);
        TextView mTvCompanyName = findViewById(R.id.tv_company_name);

        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        mailboxMsgAdapter = new MailboxMsgAdapter(R.layout.item_mailbox_msg, adapterList);
        mailboxMsgAdapter.setEmptyView(OAUtils.getEmptyView(this, recyclerView));
        recyclerView.setAdapter(mailboxMsgAdapter);
        mailboxMsgAdapter.setFooterView(BaseUtils.getFooterView(getContext(),recyclerView));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mailbox_msg;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        // The presenter shows a progress indicator on every request, including this first one.
        mPresenter.httpRequest(pageNum, smartRefreshLayout);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        mailboxMsgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is looked up in the adapter's own data at the tapped position, and its email
            // id is passed to the reading screen as the "id" extra.
            MailboxMsgResult item = mailboxMsgAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("id", item.getEmailId());
            startActivity(intent, ReadMailboxActivity.class);
        });
        // Pull-down fetches the next page. It stays on page 1 while nothing is loaded, otherwise
        // it asks for the page after the last one that arrived.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (CollectionUtils.isEmpty(adapterList)) {
                pageNum = 1;
            } else {
                pageNum = loadedPage + 1;
            }
            mPresenter.httpRequest(pageNum, smartRefreshLayout);
        });
    }

    @Override
    public void success(PageVO<MailboxMsgResult> vO) {
        // A null or empty page turns off load-more and leaves loadedPage unchanged, so the next
        // pull asks for the same page again.
        if (vO == null || CollectionUtils.isEmpty(vO.getRecords())) {
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        List<MailboxMsgResult> records = vO.getRecords();
        loadedPage = pageNum;
        // Page 1 replaces the contents. If the server reports a single page, pull-down is turned
        // off and the method returns without scrolling.
        if (pageNum == 1) {//数据第一页，根据公用类进行赋值
            adapterList.clear();
            adapterList.addAll(records);
            mailboxMsgAdapter.setNewData(adapterList);
            if (vO.getPages() == 1) {
                smartRefreshLayout.setEnableRefresh(false);
                return;
            } else {
                smartRefreshLayout.setEnableRefresh(true);
            }
        } else {//数据非第一页，添加历史数据，调整刷新状态
            // Later pages are inserted at the top after 500 ms. The runnable reads pageNum when it
            // runs; with getPages() of 4, prepending page 4 turns pull-down off.
            new Handler().postDelayed(() -> {
                mailboxMsgAdapter.addData(0, records);
                if (pageNum == vO.getPages())
                    smartRefreshLayout.setEnableRefresh(false);
                recyclerView.scrollToPosition(records.size() - 1);
            }, 500);
            return;
        }
        // Reached only for page 1 when more pages follow; it scrolls to the last row of that first
        // page.
        recyclerView.scrollToPosition(records.size() - 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back image is registered, so this check matches only back taps.
        if (back.getId() == id) {
            finish();
        }
    }
}
