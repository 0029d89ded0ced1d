/*
 * Lists join-enterprise application messages in a paged list. initData requests page 1 through the
 * presenter. Each setData call either replaces the list on page 1 or adds the new page at the top.
 * It then sets a pull-to-refresh listener that bumps pageNum and asks for the next page. Once the
 * last page has arrived, refresh is switched off.
 */
package com.brarerix.oa.inform.activity.applyjoinenterprise;

import android.support.v7.widget.RecyclerView;

import com.brarerix.base.model.PagingBase;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 申请加入企业
 */
public class ApplyJoinEnterpriseActivity extends BaseMVPActivity<ApplyJoinEnterpriseContract.View, ApplyJoinEnterprisePresenter>
        implements ApplyJoinEnterpriseContract.View {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ApplyJoinEnterpriseAdapter enterpriseAdapter;
    /**
     * The page last requested, starting at 1; only the refresh listener raises it, and it does so
     * before the request, so setData reads it as the page just returned.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_apply_join_enterprise;
    }

    @Override
    protected String setTopBarTitle() {
        return BaseUtils.getResString(R.string.oa_activity_apply_join_enterprise_title);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        BaseUtils.initRecyclerView(this, recyclerView);
        enterpriseAdapter = new ApplyJoinEnterpriseAdapter(R.layout.oa_item_apply_join_enterprise, null);
        enterpriseAdapter.setEmptyView(R.layout.message_empty_layout, smartRefreshLayout);
        recyclerView.setAdapter(enterpriseAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.httpRequest(pageNum, smartRefreshLayout);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setData(PagingBase pagingBase) {
        if (pageNum == 1) {
            enterpriseAdapter.setNewData(pagingBase.getList());
            // After the first page the list sits at its last item, so later pages pulled in by
            // refresh appear above it.
            recyclerView.scrollToPosition(enterpriseAdapter.getItemCount()-1);
        } else if (pageNum < pagingBase.getTotalPages()) {
            enterpriseAdapter.addData(0, pagingBase.getList());
        } else {
            enterpriseAdapter.addData(0, pagingBase.getList());
            smartRefreshLayout.setEnableRefresh(false);//禁止刷新
        }
        // The listener is set again on every response and replaces the one before it; no listener
        // exists until the first page arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum++;
                mPresenter.httpRequest(pageNum,smartRefreshLayout);
            }
        });
    }
}
