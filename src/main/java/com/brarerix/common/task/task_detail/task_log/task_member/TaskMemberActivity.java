/*
 * Shows the members of a task with each one's completion percentage, using a list handed over in
 * the launching intent rather than loaded here. initData reads the list, counts the members at 100
 * and fills the header count, then builds the adapter. initListener uses that adapter, so it has
 * to run after initData. Tapping a row opens the chat user info screen for that member.
 */
package com.brarerix.common.task.task_detail.task_log.task_member;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.task.TaskMemberVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TaskMemberActivity extends BaseMVPActivity {


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvComplete;

    /**
     * Replaced wholesale in initData by the intent extra, which the adapter then shows directly.
     */
    private List<TaskMemberVO> mList = new ArrayList<>();
    private ProgressAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_task_member;
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTvComplete = (TextView) findViewById(R.id.tv_number);

        // Pull refresh and load more are both off because the whole list arrives with the intent.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // Unchecked cast: the complete_person extra must be a serialized List of TaskMemberVO, and
        // if it is absent mList becomes null.
        mList = (List<TaskMemberVO>) getIntent().getSerializableExtra("complete_person");
        if (CollectionUtils.isNotEmpty(mList)) {
            int size = mList.size();
            int completeCount = 0;
            for (TaskMemberVO data : mList) {
                // A member counts as complete only when the degree string is exactly "100"; for
                // example, degrees "100", "60" and "100" give 2/3.
                if (TextUtils.equals(data.getUserCompletionDegree(), "100")) {
                    completeCount++;
                }
            }
            mTvComplete.setText("任务成员完成数" + completeCount + "/" + size);
        }

        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the member from the adapter's own data at the clicked position and passes
                // its userId as a string.
                BaseUtils.jump2SingleChatUserInfoActivity(TaskMemberActivity.this.getContext(), String.valueOf(mAdapter.getData().get(position).getUserId()));
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new ProgressAdapter();
        // The empty view appears when the list has no items.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected String setTopBarTitle() {
        return "任务成员";
    }

    private class ProgressAdapter extends BaseQuickAdapter<TaskMemberVO, BaseViewHolder> {

        public ProgressAdapter() {
            super(R.layout.common_task_item_task_member_progress);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskMemberVO item) {
            // Binds one row: the avatar through Fresco, then the name, the job and the completion
            // degree with a percent sign added, so 75 shows as 75%.
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_header), item.getUserHeadUrl());
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvPosition = helper.getView(R.id.tv_position);
            TextView tvDegree = helper.getView(R.id.tv_degree);

            CommonUtils.setText(tvName, item.getUserName());
            CommonUtils.setText(tvPosition, item.getEmployeeJob());
            CommonUtils.setText(tvDegree, item.getUserCompletionDegree() + "%");
        }
    }
}
