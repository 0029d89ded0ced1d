/*
 * Shows a list of salary messages that loads one page at a time as the user pulls down. initData
 * sets up the adapter and asks the presenter for page 1. Each pull asks for the page after
 * loadedPage. The presenter answers through requestListSuccess, which replaces the list for page 1
 * and inserts later pages at the top, so older messages sit above newer ones. requestListSuccess
 * reads the page field, so that field must still hold the number of the request being answered.
 * Pull-down is turned off once the page count from the response is reached.
 */
package com.brarerix.esp.message.salary_pay_slip;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.apache.commons.collections.CollectionUtils;

public class SalaryMsgActivity extends BaseMVPActivity<SalaryMsgContract.View, SalaryMsgPresenter> implements SalaryMsgContract.View {

    private TextView companyName;
    private ImageView back;
    private RecyclerView recyclerView;
    private SalaryMsgAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page most recently requested; requestListSuccess compares it with resp.getPages().
     */
    private int page = 1;
    // Last page that arrived; a pull asks for the one after it, so a failed page is asked again.
    private int loadedPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_msg;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.iv_back);
        companyName = findViewById(R.id.tv_team_name);
        recyclerView = findViewById(R.id.recycler_view);
        smartRefreshLayout = findViewById(R.id.refresh_layout);
        getTopbarView().hideTopBar();
    }

    @Override
    protected void initData() {
        initAdapter();
        BaseUtils.setCompanyNameAndState(companyName);
        // Runs after initAdapter because requestListSuccess writes into mAdapter.
        mPresenter.requestList(page, smartRefreshLayout);
    }

    private void initAdapter() {
        // The adapter starts with no data, so the empty view shows until a non-empty page arrives.
        mAdapter = new SalaryMsgAdapter(R.layout.item_app_salary_msg, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setEmptyView(OAUtils.getEmptyView(this, recyclerView, "暂无消息提醒"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), recyclerView));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(v -> finish());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_user_header:
                    BaseUtils.jump2SingleChatUserInfoActivity(this, mAdapter.getData().get(position).getUserId());
                    break;
            }
        });
        // Pulling down loads the next page of older messages, which is prepended to the list
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // For example, after pages 1 and 2 have arrived, loadedPage is 2 and this asks for
            // page 3.
            page = loadedPage + 1;
            mPresenter.requestList(page, smartRefreshLayout);
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void requestListSuccess(MeetingList resp) {
        // A null or empty page leaves the list as it is, and the next pull asks for that page
        // again.
        if (resp == null || CollectionUtils.isEmpty(resp.getList())) {
            // Only load-more is switched off here; the pull-down setting stays as it was.
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            loadedPage = page;
            if (page == 1) {
                mAdapter.setNewData(resp.getList());
                // With a single page there is nothing older to pull, so pull-down is turned off.
                if (resp.getPages() == 1) {
                    smartRefreshLayout.setEnableRefresh(false);
                } else {
                    smartRefreshLayout.setEnableRefresh(true);
                }
            } else {
                // Later pages are inserted after a 500 ms delay, and the page check inside reads
                // the field when the task runs.
                new Handler().postDelayed(() -> {
                    // On the last page, for example page 3 of 3, pull-down is turned off because
                    // no older page is left.
                    if (page == resp.getPages()) {
                        mAdapter.addData(0, resp.getList());
                        smartRefreshLayout.setEnableRefresh(false);
                    } else {
                        mAdapter.addData(0, resp.getList());
                    }
                    // Index size - 1 is the last inserted item, which sits just above the messages
                    // that were at the top before.
                    recyclerView.scrollToPosition(resp.getList().size() - 1);
                }, 500);
                // Returning here stops the scroll below from running at once, before the delayed
                // insert.
                return;
            }
            // Targets the last index of the received batch, e.g. 10 items gives position 9.
            recyclerView.scrollToPosition(resp.getList().size() - 1);
        }
    }
}
