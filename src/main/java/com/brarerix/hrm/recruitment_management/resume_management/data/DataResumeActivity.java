/*
 * Shows a paged, searchable list of resumes for a date range. The intent's type extra (120, 121 or
 * any other value) picks the titles, the row layout and the presenter's endpoint. Every load goes
 * through requestData, which builds a DataHrmDTO from the current page, keyword and dates and
 * hands it to DataResumePresenter. The reply comes back in requestDataSuccess. mPageNo is the page
 * already shown and mRequestPageNo the page last asked for, so a page number only advances once
 * its data arrives. Search, pull-to-refresh and a changed result from the resume screen restart at
 * page one, while load-more appends.
 */
package com.brarerix.hrm.recruitment_management.resume_management.data;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.request.DataHrmDTO;
import com.brarerix.hrm.model.result.DataResumeVO;
import com.brarerix.hrm.recruitment_management.Interview_management.ViewResumeActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataResumeActivity extends BaseMVPActivity<DataResumeContract.View, DataResumePresenter>
        implements DataResumeContract.View {
    private TextView mTvTitleTop, mTvTitleType, mTvDate, mTvCompanyName;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseEditTextCanClear mBaseEditText;
    private DataResumeAdapter mAdapter;
    /**
     * Page currently shown; starts at 1 and is set from mRequestPageNo only when a reply succeeds.
     */
    private int mPageNo = 1;
    /**
     * Page number sent by the latest request; copied into mPageNo on success.
     */
    private int mRequestPageNo = 1;
    // 120: resumes to screen, 121: talent pool, otherwise: hired
    private int mIntentType;
    /**
     * Range bounds as yyyy-MM-dd strings from the intent; equal bounds mean a single day.
     */
    private String mStartData, mEndData;
    /**
     * Keyword from the search box; it is left out of the request when empty.
     */
    private String mSearchContent;
    private int mSelectStatus;
    private List<String> mUserIdList = new ArrayList<>();
    /**
     * Backing list of rows; initAdapter hands this same list to the adapter, so later rows are
     * added here and then notified.
     */
    private List<DataResumeVO.ListBean> mData = new ArrayList<>();
    private ImageView mImgBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_position;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mBaseEditText = (BaseEditTextCanClear) findViewById(R.id.et_search);
        mTvTitleType = (TextView) findViewById(R.id.tv_details);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        // Intent extras must be read before initAdapter, which passes mIntentType to the adapter,
        // and before the first request, which needs the type and the dates.
        getIntentData();

        // Each new search text restarts at page one without a progress dialog, so a successful
        // reply replaces the list.
        mBaseEditText.hintText("\u641c\u7d22").setOnEtContentListener(mSearchContent -> {
            this.mSearchContent = mSearchContent;
            mPageNo = 1;
            requestData(false);
        });

        initAdapter();

        // Only this first load and the reload after the resume screen ask for a progress dialog.
        requestData(true);
    }

    private void getIntentData() {
        mSelectStatus = getIntent().getIntExtra("data_type", 0);
        if (mSelectStatus == 2){
            mUserIdList = new ArrayList<>();
            if (!TextUtils.isEmpty(getIntent().getStringExtra("bean")))
                mUserIdList.addAll(GsonUtils.toList(getIntent().getStringExtra("bean"), String.class));
        }

        mIntentType = getIntent().getIntExtra("type", 0);
        mStartData = getIntent().getStringExtra("start_time");
        mEndData = getIntent().getStringExtra("end_time");

        // The base top bar is hidden; the layout's own title text and back image take its place.
        getTopbarView().hideTopBar();
        // The counters start at zero in the title text and get the real total in
        // requestDataSuccess.
        if (mIntentType == 120) {

            mTvTitleTop.setText("\u5f85\u7b5b\u7b80\u5386");
            mTvTitleType.setText("\u5f85\u7b5b\u7b80\u5386\u4eba\u6570\uff080\uff09");

        } else if (mIntentType == 121) {

            mTvTitleTop.setText("\u4eba\u624d\u5e93");
            mTvTitleType.setText("\u4eba\u624d\u5e93\u4eba\u6570\uff080\uff09");

        } else {

            mTvTitleTop.setText("\u5f55\u7528");
            mTvTitleType.setText("\u5f55\u7528\u4eba\u6570\uff080\uff09");
        }


        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        // Equal start and end show one MM/dd label; otherwise both bounds are shown as MM/dd
        // joined by a dash.
        if (TextUtils.equals(mStartData, mEndData)){

            mTvDate.setText(DateSelectUtils.format2format(mStartData, "yyyy-MM-dd",
                    "MM/dd"));
        } else {

            mTvDate.setText(DateSelectUtils.format2format(mStartData, "yyyy-MM-dd",
                    "MM/dd") + "-" + DateSelectUtils.format2format(mEndData,
                    "yyyy-MM-dd", "MM/dd"));
        }
    }

    private void initAdapter() {
        // A fresh list is handed to the adapter with setNewData, which later appends and notifies
        // rely on.
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRecyclerView);
        // The adapter gets the list type so that type 121 rows hide the date line.
        mAdapter = new DataResumeAdapter(mIntentType);

        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false,
                "\u6682\u65e0\u6570\u636e"));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(v -> finish());

        // Load-more starts off and is turned on in requestDataSuccess only when the reply reports
        // more pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageNo moves to the next page only once that page arrives.
                mPageNo++;
                // Example: while page 1 is shown, the request goes out for page 2 and mPageNo
                // drops back to 1. Success sets it to 2, while a failure leaves 1, so the next
                // pull asks for page 2 again.
                requestData(false);
                mPageNo--;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNo = 1;
                requestData(false);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The button reaches this listener because the adapter registers it with
            // addOnClickListener for every row.
            if (view.getId() == R.id.bt_communicate) {
                // Open a chat only with registered users
                if (!TextUtils.isEmpty(mAdapter.getItem(position).getUserId())) {
                    BaseUtils.jump2SingleChat(this, mAdapter.getItem(position).getUserId()
                            , mAdapter.getItem(position).getUserName()
                            , mAdapter.getItem(position).getUserHeadUrl());
                } else {
                    ToastUtils.show("\u6682\u672a\u6ce8\u518c");
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Request code 0 ties this screen to the reload in onActivityResult.
            intent.putExtra("id", mAdapter.getItem(position).getResumeId());
            intent.putExtra("flag", 1);
            intent.putExtra("arrangeId", mAdapter.getItem(position).getArrangeId());
            startActivityForResult(intent, ViewResumeActivity.class, 0);
        });
    }

    private void requestData(boolean isShowDialog) {
        DataHrmDTO dataHrmDTO = new DataHrmDTO();
        dataHrmDTO.setPageNo(mPageNo);
        // Recorded so requestDataSuccess knows which page the reply belongs to, since mPageNo has
        // already been stepped back after a load-more.
        mRequestPageNo = mPageNo;
        dataHrmDTO.setUserId(SharedUtils.getUserId());
        dataHrmDTO.setTeamId(SharedUtils.getCompanyId());

        if (!TextUtils.isEmpty(mSearchContent)) {
            dataHrmDTO.setKeyword(mSearchContent);
        }

        // The DTO carries either one date stamp for a single day or a start and end pair, matching
        // the label built in getIntentData.
        if (TextUtils.equals(mStartData, mEndData)){

            dataHrmDTO.setDate(DateSelectUtils.timeToStamp(mStartData, "yyyy-MM-dd"));
        } else {

            dataHrmDTO.setStartDate(DateSelectUtils.timeToStamp(mStartData, "yyyy-MM-dd"));
            dataHrmDTO.setEndDate(DateSelectUtils.timeToStamp(mEndData, "yyyy-MM-dd"));
        }

        // The refresh layout goes along with the DTO to the presenter, and the type picks the
        // endpoint.
        mPresenter.requestData(mRefreshLayout, dataHrmDTO, isShowDialog, mIntentType);
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    public void requestDataSuccess(DataResumeVO response) {
        // Commits the requested page; page one clears the list, so a refresh or new search
        // replaces the rows rather than appending.
        mPageNo = mRequestPageNo;
        if (1 == mPageNo) {
            mData.clear();
        }

        // Load-more is reset to off so a null reply or a last page leaves it disabled. Example:
        // with 3 total pages, replies for pages 1 and 2 turn it back on and page 3 does not.
        mRefreshLayout.setEnableLoadMore(false);

        // A null reply keeps the current rows and the title counter.
        if (null != response) {
            if (CollectionUtils.isNotEmpty(response.getList())) {
                this.mData.addAll(response.getList());
            }

            // Allow loading more only while further pages exist
            if (mPageNo < response.getTotalPages())
                mRefreshLayout.setEnableLoadMore(true);

            // The title counter shows the server's total count, not the number of loaded rows.
            if (mIntentType == 120) {

                mTvTitleType.setText("\u5f85\u7b5b\u7b80\u5386\u4eba\u6570\uff08" + response.getTotalCount() + "\uff09");

            } else if (mIntentType == 121) {

                mTvTitleType.setText("\u4eba\u624d\u5e93\u4eba\u6570\uff08" + response.getTotalCount() + "\uff09");

            } else {

                mTvTitleType.setText("\u5f55\u7528\u4eba\u6570\uff08" + response.getTotalCount() + "\uff09");
            }
        }

        // Rows live in mData, which the adapter shares, so only a notify is needed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload from the first page after the resume screen reports a change
        if (resultCode == RESULT_OK && requestCode == 0) {
            // Back to page one with a dialog, replacing the whole list.
            mPageNo = 1;
            requestData(true);
        }
    }
}
