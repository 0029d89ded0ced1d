/*
 * Shows a paged list of work notifications for the company named in the message passed in by
 * intent, with a type filter and a button that opens a settings screen. getBundle reads the
 * serialized LatestMessage, initView parses its JSON content into RongContent, and initData then
 * asks the presenter for page 1 with that company id and the current sub type. The presenter calls
 * back setData, which replaces the list on page 1 and prepends each later page, and
 * setFiltrateMsgType, which restarts at page 1 with the chosen type. pageNum and msgSubType are
 * the state that every request reads.
 */
package com.brarerix.oa.inform.activity.workinform;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.model.PagingBase;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.inform.activity.workinformset.WorkInformSetActivity;
import com.brarerix.oa.model.result.LatestMessage;
import com.brarerix.oa.model.result.RongContent;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 工作通知列表
 */

public class WorkInformActivity extends BaseMVPActivity<WorkInformContract.View, WorkInformPresenter> implements WorkInformContract.View {
    private RecyclerView recyclerView;
    private WorkInformAdapter workInformAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private RongContent rongContent;
    private LatestMessage latestMessage;
    private Intent intent;
    private int pageNum = 1;//页码数
    private int msgSubType = -1;//默认全部

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_work_inform;
    }

    @Override
    protected String setTopBarTitle() {
        return BaseUtils.getResString(R.string.oa_work_Inform_set);
    }

    @Override
    public void getBundle() {
        intent = getIntent();
        if (intent != null) {
            // initView reads latestMessage without a null check, so the launching screen has to
            // put a LatestMessage under the "bean" key.
            latestMessage = (LatestMessage) intent.getSerializableExtra("bean");
        }
    }

    @Override
    protected void initView() {
        getTopbarView().rightFirstIcon(R.drawable.ic_screen).rightFirstIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getFiltrateMsgType(getContext());//筛选
            }
        }).rightIcon(R.drawable.ic_check_more).rightIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkInformActivity.this, WorkInformSetActivity.class);
                // The settings screen receives the same LatestMessage under the same "bean" key.
                intent.putExtra("bean", latestMessage);
                startActivity(intent);
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.oa_activity_work_inform_SmartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.oa_activity_work_inform_RecyclerView);

        // The company id exists only in the parsed RongContent; when the content is empty,
        // rongContent stays null, and initData and filtering then send no request.
        if (!TextUtils.isEmpty(latestMessage.getContent())) {
            Gson gson = new Gson();
            rongContent = gson.fromJson(latestMessage.getContent(), RongContent.class);
        }

        BaseUtils.initRecyclerView(this, recyclerView);
        // Starts with no data; rows arrive only through setData.
        workInformAdapter = new WorkInformAdapter(null);
        // While the adapter has no rows, the empty layout is shown with the refresh layout as its
        // parent.
        workInformAdapter.setEmptyView(R.layout.message_empty_layout, smartRefreshLayout);
        recyclerView.setAdapter(workInformAdapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        if (rongContent == null) {
            return;
        }
        mPresenter.httpRequest(rongContent.getCompanyId(), msgSubType, pageNum, smartRefreshLayout);
    }

    @Override
    public void setData(PagingBase paging) {
        // Example with 3 total pages: page 1 replaces the data; a pull makes page 2, which is
        // below 3, so it is prepended and pulling stays on; the next pull makes page 3, which is
        // prepended, and pull-down is turned off.
        if (pageNum == 1) {
            workInformAdapter.setNewData(paging.getList());
            // Jumps to the last row so the first page opens at its bottom, with pull-down above it
            // to load further pages.
            recyclerView.scrollToPosition(workInformAdapter.getItemCount() - 1);
        } else {
            if (pageNum < paging.getTotalPages()) {
                workInformAdapter.addData(0, paging.getList());
            } else {
                workInformAdapter.addData(0, paging.getList());
                smartRefreshLayout.setEnableRefresh(false);//禁止下拉
            }
        }

        // Each result installs a new listener that replaces the old one, so only one is active;
        // each pull increments pageNum before it requests.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = pageNum + 1;
                mPresenter.httpRequest(rongContent.getCompanyId(), msgSubType, pageNum, smartRefreshLayout);
            }
        });
    }

    @Override
    public void setFiltrateMsgType(int msgSubType) {//筛选类型结果
        this.msgSubType = msgSubType;
        // Resetting to page 1 makes the next setData replace the list rather than prepend to it,
        // and re-enabling pull undoes the switch-off from reaching the last page.
        pageNum = 1;
        smartRefreshLayout.setEnableRefresh(true);
        if (rongContent == null) {
            return;
        }
        mPresenter.httpRequest(rongContent.getCompanyId(), msgSubType, pageNum, smartRefreshLayout);
    }

}
