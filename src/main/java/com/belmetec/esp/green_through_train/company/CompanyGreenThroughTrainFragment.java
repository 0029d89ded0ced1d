/*
 * Company screen for issue notes. It shows how many submitted notes await a reply and how many
 * were answered, lists the issue types, and opens the create and list screens. initData wires
 * mList into the adapter and asks the presenter for both the counts and the types; the presenter
 * answers through getMyMessageDataSuccess and getQuestionTypeListSuccess. Pull-to-refresh repeats
 * both requests, and a successful create result refreshes only the counts. Request codes 0, 1 and
 * 2 tag the create, waiting and replied screens.
 */
package com.belmetec.esp.green_through_train.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.company.feedback_create.FeedBackCreateActivity;
import com.belmetec.esp.green_through_train.company.feedback_list.FeedBackListActivity;
import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.belmetec.esp.green_through_train.model.result.TrainMyMessageDataVO;
import com.brarerix.base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CompanyGreenThroughTrainFragment
        extends BaseMVPFragment<CompanyGreenThroughTrainContract.View, CompanyGreenThroughTrainPresenter>
        implements CompanyGreenThroughTrainContract.View, View.OnClickListener {
    private TextView mTvComment;
    private TextView mTvNoteTitle;
    private TextView mTvWaitReplyTitle;
    private TextView mTvWaitReplyNum;
    private NoDoubleClickRelativeLayout mRlNoteWaitReply;
    private TextView mTvHaveReplyTitle;
    private TextView mTvHaveReplyNum;
    private NoDoubleClickRelativeLayout mRlNoteHaveReply;
    private LinearLayout mLlIssueType;
    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter through setNewData in initData, so it is edited in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<QuestionListVO> mList = new ArrayList<>();
    private CompanyGreenThroughTrainAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_company_green_through_train;
    }

    @Override
    protected void initView(View rootView) {
        mTvComment = (TextView) rootView.findViewById(R.id.tv_comment);
        mTvNoteTitle = (TextView) rootView.findViewById(R.id.tv_note_title);
        mTvWaitReplyTitle = (TextView) rootView.findViewById(R.id.tv_wait_reply_title);
        mTvWaitReplyNum = (TextView) rootView.findViewById(R.id.tv_wait_reply_num);
        mRlNoteWaitReply = rootView.findViewById(R.id.rl_note_wait_reply);
        mTvHaveReplyTitle = (TextView) rootView.findViewById(R.id.tv_have_reply_title);
        mTvHaveReplyNum = (TextView) rootView.findViewById(R.id.tv_have_reply_num);
        mRlNoteHaveReply = rootView.findViewById(R.id.rl_note_have_reply);
        mLlIssueType = rootView.findViewById(R.id.ll_issue_type);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // mAdapter is created here, and initListener attaches a listener to it. initData must run
        // before initListener, or that call fails with a NullPointerException.
        mAdapter = new CompanyGreenThroughTrainAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // Counts and types are requested separately, and each lands in its own success callback.
        mPresenter.getMyMessageData();
        mPresenter.getQuestionTypeList();
    }

    @Override
    protected void initListener() {
        mTvComment.setOnClickListener(this);
        mRlNoteWaitReply.setOnClickListener(this);
        mRlNoteHaveReply.setOnClickListener(this);

        // Only taps on a row's tv_note view arrive here, because the adapter registers that child.
        // The row's id and name go to the create screen under request code 0, so a successful
        // result from there also refreshes the counts.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            QuestionListVO item = mAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getProblemName());
            startActivityForResult(intent, FeedBackCreateActivity.class, 0);
        });

        // Load-more is off, since the type list has no paging here. Refresh reruns both requests,
        // and only the type-list callback ends the refresh animation.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getMyMessageData();
            mPresenter.getQuestionTypeList();
        });
    }

    @Override
    public void onClick(android.view.View v) {
        // Each target uses its own request code: 0 for creating a note, 1 for the waiting-reply
        // list (source_code 0) and 2 for the replied list (source_code 1). onActivityResult acts
        // only on code 0.
        if (v.getId() == mTvComment.getId()) {
            startActivityForResult(FeedBackCreateActivity.class, 0);
        } else if (v.getId() == mRlNoteWaitReply.getId()) {
            Intent intent = new Intent();
            intent.putExtra("source_code", 0);
            startActivityForResult(intent, FeedBackListActivity.class, 1);
        } else if (v.getId() == mRlNoteHaveReply.getId()) {
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            startActivityForResult(intent, FeedBackListActivity.class, 2);
        }
    }

    @Override
    public void getMyMessageDataSuccess(TrainMyMessageDataVO data) {
        // A null payload returns early and leaves the previous counts on screen.
        if (data == null) return;

        // Appending an empty string turns each count into a String for setText.
        mTvWaitReplyNum.setText(data.getNotFinishCount() + "");
        mTvHaveReplyNum.setText(data.getFinishCount() + "");

    }

    @Override
    public void getQuestionTypeListSuccess(List<QuestionListVO> data) {
        // Only this callback stops the refresh indicator, so it keeps spinning until the type list
        // answers.
        mRefreshLayout.finishRefresh();
        // Clearing first means null or empty data leaves an empty list and a hidden section,
        // instead of stale types.
        mList.clear();
        if (CollectionUtils.isEmpty(data)) {
            // 没有类型
            mLlIssueType.setVisibility(android.view.View.GONE);
        } else {
            mLlIssueType.setVisibility(android.view.View.VISIBLE);
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Among successful ones, only request code 0
        // (creating a note, from the button or a row) reloads the counts, while results from the
        // two list screens change nothing.
        if (Activity.RESULT_OK != resultCode) return;
        if (requestCode == 0) {
            // 创建意见反馈成功
            mPresenter.getMyMessageData();
        }

    }
}
