/*
 * Shows a paged list of log records for the company whose detail screen hosts this fragment.
 * initData binds the adapter to mList and loads the first page; pull-to-refresh resets mPage to 1,
 * load-more increments it, and both go through requestData, which builds a page request from mPage
 * and the host's company id and hands it to the presenter. The presenter answers with
 * requestListSuccess or requestListFailure, which update mList in place, stop the refresh and
 * load-more indicators and, on failure, roll mPage back. Returning RESULT_OK from the detail
 * screen (request code 4) reloads page one.
 */
package com.belmetec.esp.common.attach_log;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.common.adapter.LogListRlvAdapter;
import com.belmetec.esp.common.request_model.AttachLogDTO;
import com.belmetec.esp.common.result_model.LogListBean;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * 日志列表基础Fragment
 */
public class LogListFragment extends BaseMVPFragment<LogListContract.View, LogListPresenter> implements LogListContract.View, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "LogListFragment";


    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRlv;

    /**
     * Sent as the request's page size.
     */
    private static final int PAGE_SIZE = 10;

    private AttachLogDTO mRequestDTO;

    /**
     * Rows shown by the adapter; success and failure change this list in place and then call
     * notifyDataSetChanged instead of passing a new list.
     */
    private ArrayList<LogListBean.RecordsDTO> mList = new ArrayList<>();
    private LogListRlvAdapter mRlvAdapter;
    /**
     * 1-based page number, raised before a load-more request and lowered again if that request
     * fails, so it names the last page asked for.
     */
    private int mPage = 1;
    private CompanyDetailActivity mActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_log_list_layout;
    }

    @Override
    protected void initView(View view) {
        this.mSmartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
        this.mRlv = (RecyclerView) view.findViewById(R.id.rlv);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast throws ClassCastException under any other host; the host supplies the company
        // id and name used below.
        mActivity = (CompanyDetailActivity) requireActivity();
        mRlvAdapter = new LogListRlvAdapter();
        mRlvAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, getString(R.string.esp_log_list_not_data)));
        mRlvAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRlv));
        mRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlv.setAdapter(mRlvAdapter);
        mRlvAdapter.setNewData(mList);
        // The first load shows a progress indicator; refresh and load-more do not.
        requestData(true);
    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        mRlvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), LogDetailsActivity.class);
            // Reads the record id from mList at the clicked position, then opens details with
            // request code 4, which onActivityResult checks.
            intent.putExtra("id", mList.get(position).getId());
            intent.putExtra("team_name", mActivity.getCompanyName());
            startActivityForResult(intent, 4);
        });
    }

    public void requestData(boolean hasProgress) {
        mRequestDTO = new AttachLogDTO();
        mRequestDTO.setCurrent(mPage);
        mRequestDTO.setSize(PAGE_SIZE);
        // Long.parseLong throws NumberFormatException if the host's company id is null or not
        // numeric.
        mRequestDTO.setEnterpriseId(Long.parseLong(mActivity.getCompanyId()));
        mPresenter.requestListFromCompanyDetail(mRequestDTO, hasProgress);
    }

    @Override
    public void requestListSuccess(LogListBean beans) {
        if (beans == null) {
            beans = new LogListBean();
        }
        // Page 1 replaces the list and later pages append: a refresh sets mPage to 1, so old rows
        // are cleared before the new page's records are added.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(beans.getRecords())) {
            mList.addAll(beans.getRecords());
        }
        mRlvAdapter.notifyDataSetChanged();
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        // Load-more stays on only while pages remain: mPage 2 of 3 pages keeps it on, 3 of 3 turns
        // it off.
        mSmartRefresh.setEnableLoadMore(mPage < beans.getPages());
    }

    @Override
    public void requestListFailure() {
        // A failed load-more steps back so the next pull retries the same page, e.g. page 3 fails,
        // mPage becomes 2, and the next load-more asks for 3 again; a failed first page empties
        // the list.
        if (mPage > 1) {
            mPage--;
        } else {
            mList.clear();
        }
        mRlvAdapter.notifyDataSetChanged();
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        requestData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        requestData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        LogUtils.d(TAG, "onActivityResult requestCode = " + requestCode);
        // 4 matches the request code used when opening the log details screen.
        if (requestCode == 4) {
            //日志详情页返回刷新页面
            mPage = 1;
            requestData(true);
        }

    }


}
