/*
 * Shows the current company's join-team reminders as a paged list that grows upward. initData
 * binds the adapter to `list` and requests the first page; each pull-down asks the presenter for
 * another page, and requestListSuccess inserts that page above the rows already shown. The `page`
 * and `loadedPage` fields are shared between the refresh listener and the success callback. A
 * request that never succeeds leaves `loadedPage` unchanged, so the next pull asks for the same
 * page again.
 */
package com.brarerix.esp.message.join_team_remind;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.JoinTeamRemindVO;
import com.brarerix.esp.model.message.MessageListDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @description: 加入团队提醒
 */
public class JoinTeamRemindActivity extends BaseMVPActivity<JoinTeamRemindContract.View
        , JoinTeamRemindPresenter> implements JoinTeamRemindContract.View
        , View.OnClickListener {


    private ImageView mImgBack;
    private TextView mTvTitle;

    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private RemindAdapter remindAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page of the latest request. It starts at 1, and once rows are loaded each pull-down asks for
     * the page after the last one that arrived.
     */
    private int page = 1;
    /**
     * Last page whose response arrived; it stays 0 until the first success. The refresh listener
     * adds one to it to pick the next page.
     */
    private int loadedPage = 0;
    private int pageSize = 10;
    /**
     * Handed to the adapter through setNewData; the refresh listener checks it to tell whether any
     * rows have been loaded yet.
     */
    private List<JoinTeamRemindVO.ListBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitle.setText("加入团队提醒");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        remindAdapter = new RemindAdapter();
        // The empty view shows the "no reminders" text while the adapter holds no rows.
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无加入团队提醒"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(),mRecyclerView));
        remindAdapter.setNewData(list);
        // Only the first load shows a progress indicator; pull-down requests pass false.
        requestList(true);
    }

    private void requestList(boolean showProgress) {
        MessageListDTO dto = new MessageListDTO();
        dto.setMsgType("|0x09");
        dto.setCurrent(page);
        dto.setSize(pageSize);
        dto.setTeamId(SharedUtils.getCompanyId());
        mPresenter.requestList(mRefreshLayout, showProgress, dto);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        // Example: after pages 1 and 2 arrive, loadedPage is 2, so the next pull asks for page 3.
        // If page 3 fails, loadedPage is still 2 and the following pull asks for 3 again.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page = loadedPage + 1;
            }
            requestList(false);
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    private class RemindAdapter extends BaseQuickAdapter<JoinTeamRemindVO.ListBean, BaseViewHolder> {

        public RemindAdapter() {
            super(R.layout.app_message_item_join_team_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, JoinTeamRemindVO.ListBean item) {
            helper.setText(R.id.tv_time, item.getCreateTime());
            helper.setText(R.id.tv_content, item.getMsgContent());
        }
    }

    @Override
    public void requestListSuccess(PageVO<JoinTeamRemindVO.ListBean> response) {
        if (response == null) return;
        // Set before the empty-records check, so a page that returns no rows still counts as
        // loaded.
        loadedPage = page;

        // Pull-down stays enabled only while more pages exist. With getPages() of 3, pages 1 and 2
        // keep it on and page 3 turns it off; a result of 0 pages turns it off at once.
        if (page < response.getPages()) {
            mRefreshLayout.setEnableRefresh(true);
        } else {
            mRefreshLayout.setEnableRefresh(false);
        }

        if (CollectionUtils.isEmpty(response.getRecords())) return;

        // 倒序
        ArrayList<JoinTeamRemindVO.ListBean> recordsTemp = new ArrayList<>(response.getRecords());
        // The copy is reversed and then inserted at index 0, so records [a, b, c] become rows c,
        // b, a above the existing rows; the response list itself is left unchanged.
        Collections.reverse(recordsTemp);
        remindAdapter.addData(0, recordsTemp);
        if (response.getRecords().size() <= 0) {
            return;
        }
        // Scrolls to the last inserted row, the one just above the earlier rows; with 10 records
        // that is position 9.
        mRecyclerView.scrollToPosition(response.getRecords().size() - 1);
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view given this listener, so any click closes the screen.
        finish();
    }
}
