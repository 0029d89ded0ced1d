/*
 * Lists pool members the caller passes in as a JSON string under the "list" extra. Pull-to-refresh
 * and load-more are switched off, so the list never changes after it is shown. Tapping a row
 * returns that member's userId under the "id" extra with RESULT_OK and closes the screen. When the
 * parsed list is empty, the adapter shows a "暂无成员" ("no members") placeholder.
 */
package com.brarerix.crm.thread_pool.select_member;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.thread_pool.model.result.SeasMemberInfo;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberActivity extends BaseMVPActivity {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MemberAdapter mAdapter;

    /**
     * Starts empty and is replaced in initData by the list parsed from the intent.
     */
    private List<SeasMemberInfo> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.public_sea_activity_select_person;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }


    @Override
    protected void initData() {
        // Reads the JSON text of SeasMemberInfo objects that the launching screen put under
        // "list".
        String list = getIntent().getStringExtra("list");
        mList = GsonUtils.toList(list, SeasMemberInfo.class);

        // Both gestures are disabled because the whole member list arrives at once in the intent
        // and there is nothing further to fetch.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter = new MemberAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无成员"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        // position indexes the adapter's current data, so the returned id always belongs to the
        // tapped row. The result intent carries only the userId.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getData().get(position).getUserId());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

    }

    @Override
    protected String setTopBarTitle() {
        return "选择分配成员";
    }


    private class MemberAdapter extends BaseQuickAdapter<SeasMemberInfo, BaseViewHolder> {

        MemberAdapter() {
            super(R.layout.public_sea_item_select_person);
        }

        @Override
        protected void convert(BaseViewHolder helper, SeasMemberInfo item) {
            SimpleDraweeView sv_head = helper.getView(R.id.img_head);
            FrescoUtil.loadImage(sv_head, item.getUserHeadUrl());
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvJobName = helper.getView(R.id.tv_job_name);
            CRMUtils.setText(tvName, item.getUserName());

        }
    }
}
