/*
 * Shows a paged, pull-to-refresh list of one firm's news entries and lets the user add, edit or
 * delete them. The page counter lives in this activity: refresh resets it to 1, load-more
 * increments it, and a failed load-more rolls it back. Results arrive in
 * requestCompanyInformationList, which replaces or extends mList, the same list the adapter
 * displays. A delete goes through a confirmation dialog and removes the row only after the server
 * reports success. The add and edit screens are opened with the firm id or the item id.
 */
package com.brarerix.common.firm.firm_newsmanage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_newsadd.FirmNewsAddActivity;
import com.brarerix.common.firm.firm_newsupdate.FirmNewsUpdateActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司新闻管理
 */
public class FirmNewsManageActivity extends BaseMVPActivity<FirmNewsManageConstract.View, FirmNewsManagePresenter>
        implements FirmNewsManageConstract.View, BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    /**
     * The requests below pass the literal 10 rather than reading this field.
     */
    public static final int pageSize = 10;
    private String mTeamLogoPath;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * One-based number of the last requested page, shared by refresh, load-more and the failure
     * rollback.
     */
    private int page = 1;
    private FirmNewManageAdapter mAdapter;
    /**
     * The adapter displays this very list, so click positions and delete results index into it.
     */
    private List<FirmNewsBean.FirmNewsItem> mList;
    private ImageView mAddImage;
    private String mFirmId;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // "url" is a logo path passed to the adapter, while "firm_id" scopes the list requests and
        // is forwarded to the add screen.
        mTeamLogoPath = intent.getStringExtra("url");
        mFirmId = intent.getStringExtra("firm_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_firm_news_manage;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAddImage = findViewById(R.id.img_add);
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        mAdapter = new FirmNewManageAdapter(mTeamLogoPath);
        // Handing over mList itself is why later in-place changes followed by notifyDataSetChanged
        // appear on screen.
        mAdapter.setNewData(mList);
        BaseUtils.initRecyclerView(this, mRecyclerView);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
        // The first page is loaded here, so mFirmId must already have been set by getBundle.
        requestFirmInfoListNew(mRefreshLayout, true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAddImage.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "公司新闻管理";
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_delete) {
            showDeleteNewsDialog(this, position);
        } else if (view.getId() == R.id.tv_update) {
            Intent intent = new Intent(this, FirmNewsUpdateActivity.class);
            // The edit screen receives the tapped item's id under "id".
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        }
    }

    /**
     * Follows the same paging steps as requestFirmInfoListNew, but scopes the query by the company
     * id from shared settings instead of mFirmId.
     */
    private void requestFirmInforList(SmartRefreshLayout refreshLayout, boolean isRefresh) {
        FirmInforModel firmInforModel = new FirmInforModel();
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        firmInforModel.setPage(page);
        firmInforModel.setPageSize(10);
        firmInforModel.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        mPresenter.requestCompanyInformationList(firmInforModel, isRefresh, refreshLayout);
    }

    /**
     * Example: with pages 1 and 2 loaded, load-more sets page to 3 and requests it; if that fails,
     * requestComanyInformationListFail returns it to 2, so the next load-more asks for 3 again. A
     * refresh always restarts at 1.
     */
    private void requestFirmInfoListNew(SmartRefreshLayout refreshLayout, boolean isRefresh) {
        FirmInfoListModel listModel = new FirmInfoListModel();
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        listModel.setPage(page);
        listModel.setPageSize(10);
        listModel.setFirmId(Long.parseLong(mFirmId));
        mPresenter.requestCompanyInformationListNew(listModel, isRefresh, refreshLayout);
    }

    public void showDeleteNewsDialog(Context context, int position) {
        DialogUtils.showWarningDialog(context, "确认删除该条新闻吗?",
                "取消", new WarnDialog.OnCancelClickListener() {
                    @Override
                    public void onLeftClick() {

                    }
                }, "确定", new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        //调用接口
                        mPresenter.deleteNewsItem(mList.get(position).getId(), position);
                    }
                });
    }

    @Override
    public void deleteNewsItemResult(boolean result, int position) {
        // A failed delete leaves the list unchanged.
        if (result) {
            if (mAdapter != null) {
                mAdapter.remove(position);
            }
        }
    }

    @Override
    public void requestCompanyInformationList(FirmNewsBean firmInforBean, boolean isRefresh) {
        if (firmInforBean != null) {
            // Load-more stays enabled only while the reported page is below the total page count:
            // page 2 of 3 allows it, and page 3 of 3 turns it off.
            boolean enableLoadMore = firmInforBean.getPage() < firmInforBean.getPages();
            mRefreshLayout.setEnableLoadMore(enableLoadMore);
            // A refresh replaces the contents, while a load-more appends to them.
            if (isRefresh)
                mList.clear();
            mList.addAll(firmInforBean.getList());
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void requestComanyInformationListFail(boolean isRefresh) {
        // Only a failed load-more rolls the counter back, and the page > 0 check stops it from
        // going below zero; a failed refresh leaves page at 1.
        if (!isRefresh && page > 0) {
            page--;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Both gestures use the firm-scoped request and pass the field layout rather than the
        // callback argument.
        requestFirmInfoListNew(mRefreshLayout, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestFirmInfoListNew(mRefreshLayout, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mAddImage.getId()) {
            Intent intent = new Intent(this, FirmNewsAddActivity.class);
            intent.putExtra("firm_id", mFirmId);
            startActivity(intent);
        }
    }
}
