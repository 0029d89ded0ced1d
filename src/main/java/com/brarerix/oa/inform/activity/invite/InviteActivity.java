/*
 * Shows one list of invitation messages; the kind of message and the screen title come from the
 * launching intent. Page 1 fills the list and scrolls to its last row. Each pull-to-refresh after
 * that fetches the next page and inserts it at the top, so the list grows upward. The pageNum
 * field is raised before each request and read in setData to choose the branch.
 */
package com.brarerix.oa.inform.activity.invite;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.model.PagingBase;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 邀请加入项目 邀请加入企业
 */

public class InviteActivity extends BaseMVPActivity<InviteContract.View, InvitePresenter> implements InviteContract.View {

    private Intent intent;
    private RecyclerView recyclerView;
    private InviteAdapter inviteAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private int pageNum = 1;
    private String title;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_invite;
    }

    @Override
    public void getBundle() {
        intent = getIntent();
        if (intent != null) {
            // With no intent, type stays 0 and title stays null; the presenter treats every type
            // other than 1 the same way.
            type = BaseUtils.getIntentInt(intent, "type");
            title = BaseUtils.getIntentString(intent, "title");
        }
    }

    @Override
    protected String setTopBarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        BaseUtils.initRecyclerView(this, recyclerView);
        inviteAdapter = new InviteAdapter(R.layout.oa_item_invite, null);
        inviteAdapter.setEmptyView(R.layout.message_empty_layout, smartRefreshLayout);
        recyclerView.setAdapter(inviteAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.httpRequest(type, pageNum, smartRefreshLayout);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setData(PagingBase pagingBase) {
        if (pageNum == 1) {
            inviteAdapter.setNewData(pagingBase.getList());
            // Scrolls to the last row so the first page is seen from its bottom.
            recyclerView.scrollToPosition(inviteAdapter.getItemCount() - 1);
        } else if (pageNum < pagingBase.getTotalPages()) {
            // Inserted at index 0, above the rows already shown.
            inviteAdapter.addData(0, pagingBase.getList());
        } else {
            inviteAdapter.addData(0, pagingBase.getList());
            // After the last page, for example page 3 of 3, refresh is switched off because no
            // further page exists.
            smartRefreshLayout.setEnableRefresh(false);
        }
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh here loads the next page instead of reloading page 1.
                pageNum++;
                mPresenter.httpRequest(type, pageNum, smartRefreshLayout);
            }
        });
    }
}
