/*
 * Shows a list of public seas loaded through the presenter and hands the tapped one back to the
 * calling screen. initData binds the adapter to mPublicSeaList and starts the first load with a
 * progress indicator. Pull-to-refresh loads again without one. Each reply reaches
 * requestListSuccess or requestListFailure, which end the refresh states and, on success, rebuild
 * the list in place. A tap puts the chosen bean into the result Intent and closes the screen.
 */
package com.brarerix.crm.public_sea_manage.public_sea_check_out;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.public_sea.PublicSeaListDTO;
import com.brarerix.crm.model.result.public_sea.PublicSeaListBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择公海
 */
public class SelectPublicSeaActivity extends BaseMVPActivity<SelectPublicSeaContract.View, SelectPublicSeaPresenter> implements SelectPublicSeaContract.View {

    private RecyclerView mRvPublicSea;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * This list is passed to the adapter in initData, and requestListSuccess edits it in place and
     * then calls notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<PublicSeaListBean> mPublicSeaList = new ArrayList<>();
    private SelectPublicSeaAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.public_sea_activity_check_out;
    }

    @Override
    protected void initView() {
        mRvPublicSea = findViewById(R.id.rv_public_sea);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mAdapter = new SelectPublicSeaAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无数据"));
        mRvPublicSea.setLayoutManager(new LinearLayoutManager(this));
        mRvPublicSea.setAdapter(mAdapter);
        mAdapter.setNewData(mPublicSeaList);

        // The first load shows a progress indicator; a pull-to-refresh passes false, since the
        // refresh header already shows activity.
        requestList(true);

    }

    @Override
    protected void initListener() {

        // position indexes the adapter's data, so the bean picked is the row the user tapped; it
        // is returned with RESULT_OK and the screen finishes.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            PublicSeaListBean publicSeaListBean = mAdapter.getData().get(position);
            // The cast sends the bean through putExtra as a Serializable, and the caller reads it
            // back under the same "public_sea_bean" key.
            intent.putExtra("public_sea_bean", (Serializable) publicSeaListBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList(false));
    }

    /**
     * Every call sends type 0 and an empty name filter, and isFirstIn is fixed to true, so each
     * successful reply replaces the whole list instead of appending to it.
     */
    private void requestList(boolean showProgress) {
        PublicSeaListDTO dto = new PublicSeaListDTO();
        dto.setType(0);
        dto.setSeasName("");
        mPresenter.requestList(true, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isFirstIn, List<PublicSeaListBean> list) {
        // Both the refresh and the load-more states are ended on every reply so the layout does
        // not keep spinning; the failure path does the same but leaves the old rows visible.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (isFirstIn) {
            mPublicSeaList.clear();
        }
        // A null or empty list leaves the just-cleared list empty, so the adapter's "暂无数据" empty
        // view appears.
        if (CollectionUtils.isNotEmpty(list)) {
            mPublicSeaList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected String setTopBarTitle() {
        return "更换公海";
    }
}
