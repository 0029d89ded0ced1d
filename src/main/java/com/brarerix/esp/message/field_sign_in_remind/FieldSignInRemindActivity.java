/*
 * Shows the field sign-in reminder list, which grows upward one page at a time. requestList picks
 * the page, the presenter fetches it and stops the refresh spinner, and queryFieldSignInRemind
 * puts the rows above the ones already shown. page and loadedPage hold the paging state between
 * those steps. Pulling down asks for the next page and is turned off once the last page has
 * arrived.
 */
package com.brarerix.esp.message.field_sign_in_remind;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.QueryFieldSignInRemindResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.sign_in_field.sign_in_field_detail.SignInFieldDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FieldSignInRemindActivity extends BaseMVPActivity<FieldSignInRemindContract.View, FieldSignInRemindPresenter> implements
        FieldSignInRemindContract.View, OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView mImgBack;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private FieldSignInRemindAdapter remindAdapter;
    /**
     * Last page requested, counted from 1. requestList sets it to the page after the last one
     * that arrived.
     */
    private int page = 1;
    /**
     * Number of the last page whose result arrived, or 0 before any. queryFieldSignInRemind copies
     * page into it, so requestList can ask for the page after it.
     */
    private int loadedPage = 0;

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
        getTopbarView().hideTopBar();
        mImgBack = findViewById(R.id.img_back);
        TextView mtvTitle = findViewById(R.id.tv_title);
        TextView mTvCompanyName = findViewById(R.id.tv_company_name);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        mtvTitle.setText("外勤签到");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        remindAdapter = new FieldSignInRemindAdapter();
        // The empty view shows while the adapter has no rows, which is also the case requestList
        // uses to start again from page 1.
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无外勤签到提醒"));
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
    }

    @Override
    protected void initData() {
        requestList(true);
    }

    /**
     * With no rows loaded, it always asks for page 1, so a first page that came back empty is
     * asked for again on the next pull. Otherwise it asks for loadedPage + 1.
     */
    private void requestList(boolean showProgress) {
        if (CollectionUtils.isEmpty(remindAdapter.getData())) {
            page = 1;
        } else {
            page = loadedPage + 1;
        }
        // showProgress is true only for the first load from initData, so a pull-to-refresh shows
        // only the refresh layout's own indicator.
        mPresenter.queryFieldSignInRemind(mRefreshLayout, showProgress, page);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mImgBack.setOnClickListener(this);
        remindAdapter.setOnItemClickListener(this);
    }

    /*
     * 获取信息成功的回调
     * */
    @Override
    public void queryFieldSignInRemind(QueryFieldSignInRemindResult result) {
        // It is set before the records are checked, so a page that comes back empty still counts
        // as loaded.
        loadedPage = page;
        // Pulling stays on only while more pages remain. For example, with 3 pages, after page 1
        // or 2 it stays on (1 < 3, 2 < 3), and after page 3 it turns off (3 < 3 is false).
        mRefreshLayout.setEnableRefresh(page < result.getPages());

        List<QueryFieldSignInRemindResult.RequestPushMessageVO> records = result.getRecords();
        if (CollectionUtils.isEmpty(records)) return;

        // New pages hold older messages and go in at index 0, above the rows already shown.
        remindAdapter.addData(0, records);
        if (records.size() <= 0) return;
        // Scrolling to the last inserted row keeps the row that was at the top before this page
        // close to the view. For example, 10 new rows put the view at position 9.
        mRecyclerView.scrollToPosition(records.size() - 1);
    }

    /*
     *刷新回调
     * */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestList(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();

        // The position indexes the adapter's data, so it counts from the first message row. The
        // legwork id goes to the detail screen as a String under the key "id".
        String id = String.valueOf(remindAdapter.getData().get(position).getLegworkId());

        intent.putExtra("id", id);
        startActivity(intent, SignInFieldDetailActivity.class);
    }
}
