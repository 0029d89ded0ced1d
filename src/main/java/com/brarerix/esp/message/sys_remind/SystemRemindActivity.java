/*
 * Shows the current team's system notifications as a paged list. initData builds the adapter over
 * the list field and loads page 1. initListener needs that adapter, so initData must run first.
 * Each pull-to-refresh asks for the page after the last one that loaded, and the presenter calls
 * back requestListSuccess, which puts the new rows at the top and turns refresh off once the last
 * page has loaded.
 */
package com.brarerix.esp.message.sys_remind;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.MessageListDTO;
import com.brarerix.esp.model.message.SysRemindVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.util.DeleteHTMLTag;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 系统通知
 */
public class SystemRemindActivity extends BaseMVPActivity<SystemRemindContract.View, SystemRemindPresenter> implements
        SystemRemindContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitle;
    private TextView mTvCompanyName;

    private RecyclerView mRecyclerView;// 列表
    private SmartRefreshLayout mRefreshLayout;//刷新控件

    // recyclerView 分页
    private int page = 1;
    /**
     * Each request asks for 10 notifications.
     */
    private int pageSize = 10;
    // Last page whose request returned data
    private int loadedPage = 0;

    private SystemRemindAdapter systemRemindAdapter;
    /**
     * Handed to the adapter with setNewData; the refresh listener reads it to choose the next
     * page.
     */
    private List<SysRemindVO.SysListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_system_remind;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();

        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initData() {

        mTvTitle.setText("系统通知");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        systemRemindAdapter = new SystemRemindAdapter();
        // Shown in place of rows while the adapter holds no data.
        systemRemindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无系统通知"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(systemRemindAdapter);
        systemRemindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        systemRemindAdapter.setNewData(list);

        // Only this first load shows a progress dialog; later pulls rely on the refresh layout's
        // own indicator.
        requestList(true);
    }

    private void requestList(boolean showProgress) {
        MessageListDTO dto = new MessageListDTO();
        dto.setCurrent(page);
        dto.setSize(pageSize);
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setMsgType("|0x11");
        // The refresh layout goes along with the request so the request can finish it.
        mPresenter.requestList(mRefreshLayout, showProgress, dto);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);

        systemRemindAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // An empty list restarts at page 1; otherwise the next page is requested, so after
            // loadedPage 2 the pull asks for page 3. A failed or null reply leaves loadedPage
            // alone, so the same page is asked for again.
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page = loadedPage + 1;
            }

            requestList(false);
        });
    }

    @Override
    public void requestListSuccess(SysRemindVO vo) {
        // A null payload changes neither loadedPage nor the refresh state.
        if (vo == null) {
            return;
        }
        // Set before the row check, so a page that comes back with no rows still counts as loaded.
        loadedPage = page;

        // With 3 total pages, the reply for page 3 disables pull-to-refresh, so no request goes
        // past the last page.
        if (page >= vo.getTotalPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }

        if (CollectionUtils.isEmpty(vo.getList())) {
            return;
        }

        // Rows are inserted at index 0, so each older page lands above what is shown. Scrolling to
        // the last inserted row keeps the view where the new batch meets the existing rows; after
        // 10 rows are inserted, it moves to position 9.
        systemRemindAdapter.addData(0, vo.getList());
        if (vo.getList().size() <= 0) {
            return;
        }
        mRecyclerView.scrollToPosition(vo.getList().size() - 1);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {// 返回
            finish();
        }
    }


    /**
     * Binds one notification to a row showing time, title and content.
     */
    private class SystemRemindAdapter extends BaseQuickAdapter<SysRemindVO.SysListBean, BaseViewHolder> {

        public SystemRemindAdapter() {
            super(R.layout.app_message_item_sys_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, SysRemindVO.SysListBean item) {
            helper.setText(R.id.tv_time, item.getCreateTime());
            helper.setText(R.id.tv_title, item.getMsgTitle());
            // Missing content shows "--" so the row never shows a blank body.
            if (TextUtils.isEmpty(item.getMsgContent())) {
                helper.setText(R.id.tv_content, "--");
            } else {
                // HTML tags are stripped and "&nbsp;" becomes a plain space before display.
                helper.setText(R.id.tv_content, DeleteHTMLTag.delHTMLTag(item.getMsgContent()).replace("&nbsp;", " "));
            }
        }

    }
}
