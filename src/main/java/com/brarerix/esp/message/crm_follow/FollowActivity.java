/*
 * Shows a paged list of follow reminders for the current company and user, where each pull-down
 * fetches the next page and inserts it above the rows already shown. initData builds the adapter
 * and asks FollowPresenter for page 1. The presenter posts the request and hands the reply to
 * requestListSuccess, which records the page that arrived, switches pull-down off at the last page
 * and inserts the rows. Tapping a row opens the follow detail screen, and an OK result from it
 * reloads from page 1; page, loadedPage and list carry the paging state between these calls.
 */
package com.brarerix.esp.message.crm_follow;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.follow.follow_detail.FollowDetailActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.FollowRemindDTO;
import com.brarerix.esp.model.message.FollowRemindVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * initListener uses remindAdapter, which initData creates, so initData must run before
 * initListener.
 */
public class FollowActivity extends BaseMVPActivity<FollowContract.View, FollowPresenter> implements FollowContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private RemindAdapter remindAdapter;
    /**
     * 1-based page number of the latest request. onActivityResult resets it to 1.
     */
    private int page = 1;
    // Last page that arrived; a pull asks for the one after it, so a failed page is asked again.
    private int loadedPage = 0;
    /**
     * Sent as the page size with every request, whether it is the first load, a pull or a reload.
     */
    private int pageSize = 10;
    /**
     * Backing list handed to the adapter in initData; the refresh listener checks it to choose
     * between retrying page 1 and asking for the next page.
     */
    private List<FollowRemindVO.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // The layout carries its own back image and title views, so the shared top bar is hidden.
        getTopbarView().hideTopBar();
        mTvTitle.setText("跟进");
        mTvCompanyName.setText(SharedUtils.getCompanyName());
        remindAdapter = new RemindAdapter();
        // The empty view appears whenever the adapter holds no rows, for example after page 1
        // comes back empty.
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无跟进提醒"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setNewData(list);
        // The first load shows a progress dialog, while pull-down loads call requestList(false)
        // and show none.
        requestList(true);
    }

    /**
     * Builds the request from the current page field, so callers set page first; the team and user
     * ids are read from SharedUtils on every call.
     */
    private void requestList(boolean showProgress) {
        FollowRemindDTO dto = new FollowRemindDTO();
        dto.setPage(page);
        dto.setPageSize(pageSize);
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setUserId(SharedUtils.getUserId());
        mPresenter.requestList(mRefreshLayout, showProgress, dto);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        remindAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_detail) {
                // position is an adapter position, so the row is read from the adapter's data.
                FollowRemindVO.ListBean item = remindAdapter.getData().get(position);
                Intent intent = new Intent(FollowActivity.this, FollowDetailActivity.class);
                intent.putExtra("source_code", 7);
                intent.putExtra("follow_business_code", item.getBusinessCode());
                intent.putExtra("follow_condition_id", item.getFollowId());
                intent.putExtra("follow_condition_code", TypeCode.CONDITION_TYPE_FOLLOW);
                // Request code 1 is the one onActivityResult checks before reloading.
                startActivityForResult(intent, FollowDetailActivity.class, 1);
            }
        });
        // Pull-down loads the next page, which is prepended to the list
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // An empty list means nothing has loaded yet, so page 1 is retried; otherwise the page
            // after the last one that arrived.
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page = loadedPage + 1;
            }
            requestList(false);
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so every click that reaches it
        // closes the screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that ends without RESULT_OK leaves the list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // Resetting to page 1 makes requestListSuccess clear the rows first, so the list is
            // rebuilt rather than added to.
            page = 1;
            requestList(true);
        }
    }


    @Override
    public void requestListSuccess(FollowRemindVO data) {
        // A null payload changes neither the rows nor the pull-down switch.
        if (data == null) {
            return;
        }
        loadedPage = page;
        // Pull-down stays on only while page is below data.getPages(); for example, with
        // getPages() of 3, page 2 keeps it on and page 3 turns it off.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        if (page == 1) {
            // Page 1 replaces everything, and this clearing runs before the empty check below, so
            // an empty page 1 leaves no rows and the empty view shows.
            remindAdapter.getData().clear();
            remindAdapter.notifyDataSetChanged();
        }
        if (CollectionUtils.isEmpty(data.getList())) {
            return;
        }
        // New rows go in at index 0, above the earlier ones; with 10 rows on screen and 10
        // arriving, the new ones take positions 0 to 9 and the old ones move to 10 to 19.
        remindAdapter.addData(0, data.getList());
        if (data.getList().size() <= 0) {
            return;
        }
        // Scrolls to the last inserted row, position 9 when 10 rows arrive, which sits just above
        // the rows that were already there.
        mRecyclerView.scrollToPosition(data.getList().size() - 1);
    }

    /**
     * Binds each reminder to a row that shows its creation time and message title. ll_detail is
     * registered as a child click so the listener set in initListener receives it.
     */
    private class RemindAdapter extends BaseQuickAdapter<FollowRemindVO.ListBean, BaseViewHolder> {

        public RemindAdapter() {
            super(R.layout.app_message_item_follow_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, FollowRemindVO.ListBean item) {
            helper.addOnClickListener(R.id.ll_detail);
            helper.setText(R.id.tv_time, item.getCreateTime());
            helper.setText(R.id.tv_content, item.getMessageTitle());
        }
    }
}
