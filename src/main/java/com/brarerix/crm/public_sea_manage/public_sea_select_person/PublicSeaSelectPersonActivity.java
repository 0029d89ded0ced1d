/*
 * Lets the user pick a member of one public sea and returns that member to the caller as the
 * activity result. The sea id arrives as the "public_sea_id" extra. initData binds the adapter to
 * mList and starts the first load, and each pull-to-refresh repeats it. Results refill mList in
 * place, and tapping a row puts the chosen UserInfoModel under "public_sea_bean" with RESULT_OK
 * before finishing.
 */
package com.brarerix.crm.public_sea_manage.public_sea_select_person;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.UserInfoModel;
import com.brarerix.crm.model.result.public_sea.PublicSeaDetailVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PublicSeaSelectPersonActivity extends BaseMVPActivity<PublicSeaSelectPersonContract.View, PublicSeaSelectPersonPresenter> implements PublicSeaSelectPersonContract.View {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private SelectPersonAdapter mAdapter;
    /**
     * Updated in place by requestListSuccess, which then calls notifyDataSetChanged on the adapter
     * that was handed this list in initData.
     */
    private List<UserInfoModel> mList = new ArrayList<>();
    private String mSeaId;
    @Override
    protected int getLayoutId() {
        return R.layout.public_sea_activity_select_person;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = this.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which is passed unchanged to every list request.
        mSeaId = getIntent().getStringExtra("public_sea_id");
        mAdapter = new SelectPersonAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this,false,"暂无人员"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        mPresenter.requestList(mSeaId);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent();
            // The chosen member is read from the adapter's data at the clicked position and cast
            // to Serializable so it can travel in the result intent.
            intent.putExtra("public_sea_bean",(Serializable)mAdapter.getData().get(i));
            setResult(RESULT_OK,intent);
            this.finish();
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.requestList(mSeaId);
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "选择人员";
    }


    @Override
    public void requestListSuccess(PublicSeaDetailVO data) {
        // The refresh indicator is stopped before the null check, so a null response still ends
        // the pull-to-refresh animation.
        mRefreshLayout.finishRefresh();
        // Null data leaves the previous list on screen.
        if(data == null)return;

        mList.clear();
        // A null or empty member array leaves mList empty, so the adapter shows its empty view.
        if(CollectionUtils.isNotEmpty(data.getSeasMembersUserArr())) {
            mList.addAll(data.getSeasMembersUserArr());
        }
        mAdapter.notifyDataSetChanged();
    }

    private class SelectPersonAdapter extends BaseQuickAdapter<UserInfoModel, BaseViewHolder> {
        public SelectPersonAdapter() {
            super(R.layout.public_sea_item_select_person);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserInfoModel item) {
            FrescoUtil.loadImage(helper.getView(R.id.img_head),item.getUserHeadUrl());
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvJobName = helper.getView(R.id.tv_job_name);

            CRMUtils.setText(tvName,item.getUserName());
        }
    }
}
