/*
 * Shows the current company's related-team notices as a list that loads one page on start and, on
 * each pull-down, fetches the next page and inserts it above the rows already shown. The activity
 * keeps the page counter. The presenter posts the request and passes the page back to
 * informListSuccess. That method either replaces the rows or does a delayed insert at the top, and
 * turns pull-down off once the last page is in. Tapping any row opens the address book.
 */
package com.brarerix.esp.message.relevance_team_inform;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.address.address_book_new.AddressBookActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.RelevanceTeamInform;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.apache.commons.collections.CollectionUtils;

/**
 * 关联团队通知
 */
public class RelevanceTeamInformActivity extends BaseMVPActivity<RelevanceTeamInformContract.View, RelevanceTeamInformPresenter> implements RelevanceTeamInformContract.View {

    /**
     * 返回按钮
     */
    private ImageView mImgBack;
    /**
     * title
     */
    private TextView mTvTitle;
    /**
     * 公司名
     */
    private TextView mTvCompanyName;
    /**
     * recyclerView
     */
    private RecyclerView mRecyclerView;
    /**
     * refreshLayout
     */
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initData with no rows; initListener dereferences it to attach the row click
     * handler, so it must exist by then.
     */
    private RelevanceTeamInformAdapter informAdapter;

    /**
     * 1-based page number sent to the server; each pull-down adds one before requesting, and
     * informListSuccess compares it with the page count.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_team_inform;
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
        getTopbarView().hideTopBar();
        mTvTitle.setText("关联团队通知");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        BaseUtils.initRecyclerView(getContext(), mRecyclerView);
        informAdapter = new RelevanceTeamInformAdapter(R.layout.item_relevance_team_inform, null);
        informAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无关联团队通知"));
        mRecyclerView.setAdapter(informAdapter);
        mPresenter.getInformList(pageNum, mRefreshLayout);
    }

    @Override
    protected void initListener() {
        // Pull-down here does not reload: it advances pageNum and requests that page, whose rows
        // are later inserted at the top.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum++;
            mPresenter.getInformList(pageNum, mRefreshLayout);
        });

        informAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Every row opens the same screen with position 0; nothing about the tapped notice is
            // passed along.
            intent.putExtra("current_position", 0);
            startActivity(intent, AddressBookActivity.class);
        });

        mImgBack.setOnClickListener(v -> finish());

    }

    @Override
    public void informListSuccess(PageVO<RelevanceTeamInform> informPageVO) {
        // A missing page or one with no records turns load-more off and leaves the rows already
        // shown untouched.
        if (informPageVO == null || CollectionUtils.isEmpty(informPageVO.getRecords())){
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }

        // Page 1 replaces all rows; pull-down stays on only if the server reports more than one
        // page.
        if (pageNum == 1) {
            informAdapter.setNewData(informPageVO.getRecords());
            if (informPageVO.getPages() == 1) {
                mRefreshLayout.setEnableRefresh(false);
            }else {
                mRefreshLayout.setEnableRefresh(true);
            }
        }else {
            // Each later page is inserted at index 0 after 500 ms, above the rows already shown.
            // For example, with 3 pages, pulls give pageNum 2 and then 3, and at 3 pull-down is
            // turned off.
            new Handler().postDelayed(() -> {
                informAdapter.addData(0, informPageVO.getRecords());
                mRecyclerView.scrollToPosition(informPageVO.getRecords().size() - 1);
                if (pageNum == informPageVO.getPages()) {
                    mRefreshLayout.setEnableRefresh(false);
                }
            }, 500);
        }
        // Scrolls to the last index of this batch, e.g. 10 records gives position 9; for later
        // pages the scroll is repeated after the delayed insert.
        mRecyclerView.scrollToPosition(informPageVO.getRecords().size() - 1);
    }
}
