/*
 * Shows a paged statistics table of experts grouped either by department or by profession, chosen
 * by the source_code intent extra read in initData. That mode picks the header text, the adapter's
 * name column and, through the presenter, the endpoint. Pull-to-refresh goes back to page 1 and
 * load-more moves to the next page; both go through requestList. The presenter answers in
 * requestListSuccess, which merges rows into the shared list the adapter shows and decides whether
 * more pages may be loaded.
 */
package com.belmetec.esp.expert.expert_statistic_table;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.expert.model.ExpertDeptStatisticListVO;
import com.belmetec.esp.expert.model.ExpertListDTO;
import com.belmetec.esp.expert.model.ExpertStatisticListBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ExpertDeptStatisticActivity
        extends BaseMVPActivity<ExpertDeptStatisticContract.View,ExpertDeptStatisticPresenter>
        implements ExpertDeptStatisticContract.View
{


    private TextView mTvHeader1;

    private RecyclerView mRvList;

    private SmartRefreshLayout mRefreshLayout;

    private ExpertDeptRepositoryAdapter mStatisticAdapter;

    /**
     * Page to request next; when it is 1, the reply replaces the list instead of being appended to
     * it.
     */
    private int mPage = 1;

    /**
     * This same instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<ExpertStatisticListBean> mStatisticList = new ArrayList<>();

    //0:部门  1:专业
    private int mSourceCode;

    @Override
    protected int getLayoutId()
    {
        return R.layout.esp_activity_expert_dept_statistic;
    }

    @Override
    protected void initView()
    {
        mTvHeader1 = findViewById(R.id.tv_header1);
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData()
    {
        // A missing extra defaults to 0, the department mode; only 1 switches the header and the
        // top bar title to the profession variant.
        mSourceCode = getIntent().getIntExtra("source_code", 0);
        if(mSourceCode ==1){
            mTvHeader1.setText("专业");
            getTopbarView().title("专业统计");
        }
        mStatisticAdapter = new ExpertDeptRepositoryAdapter(mSourceCode);
        mStatisticAdapter.setEmptyView(BaseUtils.getEmptyView(this,false));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mStatisticAdapter);
        mStatisticAdapter.setNewData(mStatisticList);
        requestList();
    }

    @Override
    protected void initListener()
    {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // The page is advanced before the request, so requestListSuccess sees mPage above
                // 1 and appends.
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                mPage = 1;
                requestList();
            }
        });
    }

    private void requestList()
    {
        ExpertListDTO expertListDTO = new ExpertListDTO();
        expertListDTO.setPage(mPage);
        expertListDTO.setPageSize(20);
        mPresenter.requestList(expertListDTO,mSourceCode);
    }

    @Override
    public void requestListSuccess(ExpertDeptStatisticListVO data)
    {
        if (data == null)
        {
            // A failed request arrives as null; replacing it with an empty object still lets the
            // indicators stop and the list be redrawn.
            data = new ExpertDeptStatisticListVO();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mPage == 1)
        {
            mStatisticList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList()))
        {
            mStatisticList.addAll(data.getList());
        }
        mStatisticAdapter.notifyDataSetChanged();
        // Example: with 3 pages in total, once page 3 arrives mPage is 3 and load-more is turned
        // off; refreshing back to page 1 turns it on again while more pages exist.
        if (mPage >= data.getPages())
        {
            mRefreshLayout.setEnableLoadMore(false);
        }
        else
        {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "部门统计";
    }
}
