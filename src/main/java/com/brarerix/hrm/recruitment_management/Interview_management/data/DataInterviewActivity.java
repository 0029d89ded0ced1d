/*
 * Shows a paged, searchable list of interview candidates for the date or date range and list type
 * passed in the Intent, and lets the user mark a candidate fit, undecided or eliminated. The
 * activity builds a DataInterviewDTO and hands it to DataInterviewPresenter, which calls back
 * requestDataSuccess or requestStatusSuccess. The page counter is shared between the request and
 * its callback: requestData records the page it asked for in mRequestPageNo, and
 * requestDataSuccess copies that back into mPageNo. mData is the list the adapter shows, so
 * changes to it appear on screen only after a notify call.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.data;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.hrm.HRMCode;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.request.DataInterviewDTO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.hrm.model.result.DataInterviewVO;
import com.brarerix.hrm.recruitment_management.Interview_management.ViewResumeActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Description: 相关面试数据
 */
public class DataInterviewActivity extends BaseMVPActivity<DataInterviewContract.View, DataInterviewPresenter> implements DataInterviewContract.View {


    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private TextView mTvTitleType;
    private TextView mTvDate;
    private BaseEditTextCanClear mBaseEditText;

    /**
     * Last page that was loaded successfully; a new search, a pull-to-refresh or a fresh screen
     * starts it at 1.
     */
    private int mPageNo = 1;
    /**
     * Page number sent by the latest requestData call; requestDataSuccess reads it to learn which
     * page arrived.
     */
    private int mRequestPageNo = 1;
    private String mSearchContent;
    private String mStartData;
    private String mEndData;
    private DataInterviewAdapter mAdapter;
    private List<DataInterviewVO.ListBean> mData = new ArrayList<>();
    /**
     * List type from the Intent, or 0 if none was passed; the presenter uses it to choose the
     * endpoint.
     */
    private int mIntentType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_interview;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mBaseEditText = findViewById(R.id.et_search);
        mTvTitleType = findViewById(R.id.tv_details);
        mTvDate = findViewById(R.id.tv_date);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        getIntentData();
        // The lambda parameter shadows the field, so this. is needed to store the text; each new
        // search starts again at page 1 without a progress dialog.
        mBaseEditText.hintText("搜索")
                .setOnEtContentListener(mSearchContent -> {
                    this.mSearchContent = mSearchContent;
                    mPageNo = 1;
                    requestData(false);
                });
        initAdapter();
        // Only the first load shows a progress dialog.
        requestData(true);
    }

    /**
     * Reads the type and the start and end dates (yyyy-MM-dd) from the Intent, then shows the
     * dates as MM/dd.
     */
    private void getIntentData() {
        mIntentType = getIntent().getIntExtra("type",0);
        mStartData = getIntent().getStringExtra("start_time");
        mEndData = getIntent().getStringExtra("end_time");
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("相关面试");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // TextUtils.equals treats two nulls as equal, so a missing pair takes this single-date
        // branch; different dates are shown as "start-end".
        if (TextUtils.equals(mStartData,mEndData)) {
            mTvDate.setText(DateSelectUtils.format2format(mStartData, "yyyy-MM-dd", "MM/dd"));
        }else {
            mTvDate.setText(DateSelectUtils.format2format(mStartData, "yyyy-MM-dd", "MM/dd")+"-"
                    + DateSelectUtils.format2format(mEndData, "yyyy-MM-dd", "MM/dd"));
        }
    }

    private void initAdapter() {
        // requestDataSuccess clears and fills this list and then tells the adapter to redraw.
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRecyclerView);
        mAdapter = new DataInterviewAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(view -> finish());
        // Load-more stays off until a response reports more pages than have been loaded.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested, and mPageNo moves to it only once that page arrives.
                // false means no progress dialog; the refresh layout is handed to the request instead.
                mPageNo++;
                requestData(false);
                // Starting from page 2, the request goes out for page 3, and mPageNo drops back to
                // 2 until requestDataSuccess copies 3 from mRequestPageNo.
                mPageNo--;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNo = 1;
                requestData(false);
            }
        });
        // Opens the resume screen with the arrangement id, the record id and the interviewer id of
        // the tapped row, using request code 1.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getItem(position).getArrangeId());
            intent.putExtra("saveid",mAdapter.getItem(position).getId());
            intent.putExtra("interviewId",mAdapter.getItem(position).getInterviewerId());
            startActivityForResult(intent, ViewResumeActivity.class, 1);
        });

        // Each of the three buttons asks for confirmation first, then sends the new status with
        // the row position so that requestStatusSuccess can update that row.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.textView25) { //合适
                DialogUtils.showWarningDialog(getContext(), "确定该面试者合适吗？", "确定", "取消", () -> {
                    InterviewStatusChangeDTO changeDTO = new InterviewStatusChangeDTO();
                    changeDTO.setId(mAdapter.getItem(position).getId());
                    changeDTO.setInterviewStatus(HRMCode.INTERVIEW_FIT);
                    mPresenter.requestSaveStatus(changeDTO,position,HRMCode.INTERVIEW_FIT);
                });
            } else if (viewId == R.id.textView26) { //待定
                DialogUtils.showWarningDialog(getContext(), "确定该面试者待定吗？", "确定", "取消", () -> {
                    InterviewStatusChangeDTO changeDTO = new InterviewStatusChangeDTO();
                    changeDTO.setId(mAdapter.getItem(position).getId());
                    changeDTO.setInterviewStatus(HRMCode.INTERVIEW_TO_BE_DETERMINED);
                    mPresenter.requestSaveStatus(changeDTO,position,HRMCode.INTERVIEW_TO_BE_DETERMINED);
                });
            } else if (viewId == R.id.textView27) {   //淘汰
                DialogUtils.showWarningDialog(getContext(), "确定该面试者淘汰吗？", "确定", "取消", () -> {
                    InterviewStatusChangeDTO changeDTO = new InterviewStatusChangeDTO();
                    changeDTO.setId(mAdapter.getItem(position).getId());
                    changeDTO.setInterviewStatus(HRMCode.INTERVIEW_ELIMINATED);
                    mPresenter.requestSaveStatus(changeDTO,position,HRMCode.INTERVIEW_ELIMINATED);
                });
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData(boolean isLoading) {
        DataInterviewDTO dataInterviewDTO = new DataInterviewDTO();
        dataInterviewDTO.setPageNo(mPageNo);
        // Must be set before the call so the callback knows which page it is receiving.
        mRequestPageNo = mPageNo;
        dataInterviewDTO.setUserId(SharedUtils.getUserId());
        dataInterviewDTO.setTeamId(SharedUtils.getCompanyId());
        // An empty search sends no keyword at all, which removes the filter.
        if (!TextUtils.isEmpty(mSearchContent)) {
            dataInterviewDTO.setKeyword(mSearchContent);
        }
        // Uses the same equality rule as the date label: equal dates send one date stamp,
        // different dates send a start and end stamp.
        if (TextUtils.equals(mStartData,mEndData)) {
            dataInterviewDTO.setDate(DateSelectUtils.timeToStamp(mStartData,"yyyy-MM-dd"));
        }else {
            dataInterviewDTO.setStartDate(DateSelectUtils.timeToStamp(mStartData,"yyyy-MM-dd"));
            dataInterviewDTO.setEndDate(DateSelectUtils.timeToStamp(mEndData,"yyyy-MM-dd"));
        }
        mPresenter.requestData(mRefreshLayout, dataInterviewDTO, isLoading,mIntentType);
    }

    @Override
    public void requestDataSuccess(DataInterviewVO data) {
        // Page 1 replaces the list; any later page is appended to it.
        mPageNo = mRequestPageNo;
        if (1 == mPageNo) {
            mData.clear();
        }

        // Load-more is turned off first and turned back on only when more pages exist. For
        // example, page 2 of 3 turns it on and page 3 of 3 leaves it off; a null response leaves
        // it off and keeps the old title.
        mRefreshLayout.setEnableLoadMore(false);
        if (null != data) {
            if (CollectionUtils.isNotEmpty(data.getList())) {
                mData.addAll(data.getList());
            }
            if (mPageNo < data.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            // The count comes from the server's totalCount, not from the number of rows loaded.
            mTvTitleType.setText("面试候选人（"+data.getTotalCount()+"）");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestStatusSuccess(int position,Integer interviewStatus) {
        // Only the local row is updated to the new status and its name; the list is not reloaded.
        mAdapter.getItem(position).setInterviewRoundStatus(interviewStatus);
        // The label text comes from HRMCode, so it matches the status code that was sent.
        mAdapter.getItem(position).setInterviewRoundStatusName(HRMCode.interviewStatusName(interviewStatus));
        mAdapter.notifyItemChanged(position);
    }

    @Override
    protected String setTopBarTitle() {
        return "相关面试";
    }
}
