/*
 * Shows a paged, searchable list of the OKRs for the current user and company within a date range
 * taken from the starting intent. The intent's start and end dates decide both the date label and
 * whether the request carries one date or a range. Every reload goes through requestData, which
 * fills a request object from the page counter, search text and dates and hands it to the
 * presenter. The reply arrives in requestDataSuccess, which replaces or extends the list depending
 * on the page counter. Pull-to-refresh, search and EventBus refresh events all restart from page
 * 1.
 */
package com.brarerix.hrm.okr.data;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.hrm.R;
import com.brarerix.hrm.event.HrmEventMode;
import com.brarerix.hrm.event.HrmEventType;
import com.brarerix.hrm.model.request.DataOkrDTO;
import com.brarerix.hrm.model.result.DataOkrVO;
import com.brarerix.hrm.okr.detail.OkrOrTargetDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataOkrActivity extends BaseMVPActivity<DataOkrContract.View, DataOkrPresenter> implements DataOkrContract.View {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private BaseEditTextCanClear mBaseEditText;
    private TextView mTvTitleType;

    /**
     * Current page, starting at 1; requestDataSuccess clears the list only when this is 1, so any
     * path that restarts the list must reset it before requesting.
     */
    private int mPageNo = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvOkr;
    private DataOkrAdapter mAdapter;
    private List<DataOkrVO.ListBean> mData = new ArrayList<>();
    private TextView mTvDate;
    private String mStartData;
    private String mEndData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_okr;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mBaseEditText = findViewById(R.id.et_search);
        mTvTitleType = findViewById(R.id.tv_details);
        mTvDate=findViewById(R.id.tv_date);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvOkr = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        getIntentData();
        mBaseEditText.hintText("搜索").setOnEtContentListener(s -> {
            // A new search restarts at page 1 so old results are replaced rather than appended to,
            // and no progress indicator is shown.
            mSearchContent = s;
            mPageNo = 1;
            requestData(false);
        });
        initAdapter();
        requestData(true);
    }

    private String mSearchContent;

    private void getIntentData() {
        mStartData = getIntent().getStringExtra("start_time");
        mEndData = getIntent().getStringExtra("end_time");
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("负责OKR");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // Equal start and end show a single MM/dd label; otherwise both dates are reformatted and
        // joined with a dash.
        if (TextUtils.equals(mStartData,mEndData)){
            mTvDate.setText(DateSelectUtils.format2format(mStartData,"yyyy-MM-dd","MM/dd"));
        }else {
            mTvDate.setText(DateSelectUtils.format2format(mStartData,"yyyy-MM-dd","MM/dd")+"-"+DateSelectUtils.format2format(mEndData,"yyyy-MM-dd","MM/dd"));
        }
    }

    private void initAdapter() {
        // A fresh list replaces the one from the field initializer, and this is the list given to
        // the adapter and later filled by requestDataSuccess.
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRvOkr);
        mAdapter = new DataOkrAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRvOkr.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(view -> finish());
        // Load-more starts off and is switched on only by requestDataSuccess when more pages
        // remain.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the reply is appended to the
                // existing rows.
                mPageNo++;
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNo = 1;
                requestData(false);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The clicked row's id is read from the adapter's data and passed to the detail screen
            // under this key.
            intent.putExtra("okr_objective_target_id", mAdapter.getData().get(position).getId());
            startActivity(intent, OkrOrTargetDetailActivity.class);
        });

    }

    private void requestData(boolean isShow) {
        DataOkrDTO dataOkrDTO = new DataOkrDTO();
        dataOkrDTO.setPageNo(mPageNo);
        dataOkrDTO.setUserId(SharedUtils.getUserId());
        dataOkrDTO.setTeamId(SharedUtils.getCompanyId());
        // Null or empty search text sends no keyword at all.
        if (!TextUtils.isEmpty(mSearchContent)) {
            dataOkrDTO.setKeyword(mSearchContent);
        }
        // The same day on both ends is sent as one date timestamp; a real range sends start and
        // end timestamps instead, both parsed as yyyy-MM-dd.
        if (TextUtils.equals(mStartData,mEndData)){
            dataOkrDTO.setDate(DateSelectUtils.timeToStamp(mStartData,"yyyy-MM-dd"));
        }else {
            dataOkrDTO.setStartDate(DateSelectUtils.timeToStamp(mStartData,"yyyy-MM-dd"));
            dataOkrDTO.setEndDate(DateSelectUtils.timeToStamp(mEndData,"yyyy-MM-dd"));
        }
        mPresenter.requestData(mRefreshLayout, dataOkrDTO, isShow);

    }

    @Override
    protected String setTopBarTitle() {
        return "负责OKR";
    }

    @Override
    public void requestDataSuccess(DataOkrVO dataOkrVO) {
        if (1 == mPageNo) {
            mData.clear();
        }
        // Load-more is turned off first and re-enabled only while pages remain: with totalPages 3,
        // pages 1 and 2 enable it and page 3 leaves it off. A null reply leaves it off and keeps
        // the old title.
        mRefreshLayout.setEnableLoadMore(false);
        if (dataOkrVO != null) {
            if (CollectionUtils.isNotEmpty(dataOkrVO.getList())) {
                mData.addAll(dataOkrVO.getList());
            }
            if (mPageNo < dataOkrVO.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            mTvTitleType.setText("负责OKR（" + dataOkrVO.getTotalCount() + "）");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHrmEventManager(HrmEventMode hrmEventMode) {
        if (hrmEventMode == null) {
            return;
        }
        // Both refresh event types restart from page 1 with a progress indicator; other event
        // types are ignored.
        if (hrmEventMode.getHrmEventType() == HrmEventType.HRM_DETAIL_OR_LIST_REFRESH
                || hrmEventMode.getHrmEventType() == HrmEventType.HRM_LIST_REFRESH) {
            mPageNo = 1;
            requestData(true);
        }
    }
}
