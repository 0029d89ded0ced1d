/*
 * Lists recruitment positions for a date range taken from the intent, with keyword search, pull to
 * refresh and paged loading. Each load builds a DataPositionDTO from the current page, search text
 * and dates, then hands it to the presenter. requestDataSuccess replaces the list or appends to it
 * and decides whether more pages can load. Row buttons start, close or share a position. A closed
 * position or an edited one returned from the check screen reloads the list from page one. Intent
 * type 109 switches the titles to the participating variant.
 */
package com.brarerix.hrm.recruitment_management.position.data;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.hrm.model.request.DataPositionDTO;
import com.brarerix.hrm.model.result.DataPositionVO;
import com.brarerix.hrm.recruitment_management.position.PositionCheckActivity;
import com.brarerix.hrm.recruitment_management.resume_management.SharePositionActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataPositionActivity extends BaseMVPActivity<DataPositionContract.View, DataPositionPresenter>
        implements DataPositionContract.View {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private BaseEditTextCanClear mBaseEditText;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private DataPositionAdapter mAdapter;
    /**
     * The page whose data is currently shown. It moves forward only when that page's response is
     * applied.
     */
    private int mPageNo = 1;
    /**
     * The page number of the latest request. requestDataSuccess copies it into mPageNo.
     */
    private int mRequestPageNo = 1;
    private List<DataPositionVO.Page.ListBean> mData = new ArrayList<>();
    private String mSearchContent;
    private TextView mTvTitleType;
    private TextView mTvDate;
    private String mStartData;
    private String mEndData;
    private int mIntentType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_position;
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
        // This must run before requestData, which reads the dates and the type this method stores.
        getIntentData();
        // Every change to the search text restarts from page one, without a progress dialog.
        mBaseEditText.hintText("搜索").setOnEtContentListener(s -> {
            mSearchContent = s;
            mPageNo = 1;
            requestData(false);
        });


        initAdapter();
        requestData(true);
    }

    private void getIntentData() {
        mIntentType = getIntent().getIntExtra("type", 0);
        mStartData = getIntent().getStringExtra("start_time");
        mEndData = getIntent().getStringExtra("end_time");

        getTopbarView().hideTopBar();
        if (mIntentType == 109) {
            mTvTitleTop.setText("参与招聘");
            mTvTitleType.setText("参与招聘（0）");
        } else {
            mTvTitleTop.setText("招聘");
            mTvTitleType.setText("招聘（0）");
        }
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        // When start and end are equal, a single MM/dd date is shown. Otherwise the header shows
        // "MM/dd-MM/dd". requestData uses the same test to choose between one date and a start and
        // end pair.
        if (TextUtils.equals(mStartData, mEndData)) {
            mTvDate.setText(DateSelectUtils.format2format(mStartData, "yyyy-MM-dd", "MM/dd"));
        } else {
            mTvDate.setText(DateSelectUtils.format2format(mStartData, "yyyy-MM-dd", "MM/dd") + "-" + DateSelectUtils.format2format(mEndData, "yyyy-MM-dd", "MM/dd"));
        }
    }

    private void initAdapter() {
        // The same list object is handed to the adapter below. requestDataSuccess changes this
        // list in place and then calls notifyDataSetChanged, so it must not be swapped for a new
        // list later.
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRecyclerView);
        mAdapter = new DataPositionAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(v -> finish());
        // Load more stays off until a response shows that more pages exist.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageNo moves to the next page only once that page arrives.
                mPageNo++;
                requestData(false);
                mPageNo--;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNo = 1;
                requestData(false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getItem(position).getJobId());
            //区分修改
            intent.putExtra("source_code", 1);
            // Request code 2 is what onActivityResult checks in order to reload.
            startActivityForResult(intent, PositionCheckActivity.class, 2);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.bt_begin) {
               // Starting a position (action 1) is sent at once. Closing it (action 2) is sent
               // only after the user confirms the dialog.
               mPresenter.requestSave(mAdapter.getData().get(position).getJobId(),1,position);
            } else if (id == R.id.bt_close) {
                DialogUtils.showWarningDialog(getContext(), "确定关闭该职务吗?","确定", "取消", () -> {
                    mPresenter.requestSave(mAdapter.getData().get(position).getJobId(),2,position);
                });
            } else if (id == R.id.bt_share){
                // The share screen gets an entity built from this row's job id, name and salary
                // scope.
                PositionManagerVO.ListEntity listEntity=new PositionManagerVO.ListEntity();
                listEntity.setId(mAdapter.getItem(position).getJobId());
                listEntity.setName(mAdapter.getItem(position).getJobName());
                listEntity.setWageScopeName(mAdapter.getItem(position).getSalaryScope());
                SharePositionActivity.start(getContext(),listEntity);
            }
        });
    }

    private void requestData(boolean isShowProgress) {
        DataPositionDTO dataPositionDTO=new DataPositionDTO();
        dataPositionDTO.setPageNo(mPageNo);
        mRequestPageNo = mPageNo;
        dataPositionDTO.setUserId(SharedUtils.getUserId());
        dataPositionDTO.setTeamId(SharedUtils.getCompanyId());
        if (!TextUtils.isEmpty(mSearchContent)) {
            dataPositionDTO.setKeyword(mSearchContent);
        }
        if (TextUtils.equals(mStartData, mEndData)) {
            // A single day is sent as one date stamp. A range is sent as start and end stamps,
            // both parsed with the yyyy-MM-dd pattern.
            dataPositionDTO.setDate(DateSelectUtils.timeToStamp(mStartData,"yyyy-MM-dd"));
        } else {
            dataPositionDTO.setStartDate(DateSelectUtils.timeToStamp(mStartData,"yyyy-MM-dd"));
            dataPositionDTO.setEndDate(DateSelectUtils.timeToStamp(mEndData,"yyyy-MM-dd"));
        }
        // The refresh layout is handed to the presenter along with the DTO and the intent type.
        mPresenter.requestData(mRefreshLayout, dataPositionDTO, isShowProgress, mIntentType);
    }

    @Override
    public void requestDataSuccess(DataPositionVO responseData) {
        // Example: page 2 is shown and the user loads more. The request goes out for page 3 while
        // mPageNo drops back to 2, and this line sets it to 3.
        mPageNo = mRequestPageNo;
        // For page one the list is cleared before the null checks, so an empty or null response
        // leaves an empty list.
        if (1 == mPageNo) {
            mData.clear();
        }

        mRefreshLayout.setEnableLoadMore(false);
        if (responseData != null) {
            if (responseData.getPage() != null){
                if (CollectionUtils.isNotEmpty(responseData.getPage().getList())) {
                    mData.addAll(responseData.getPage().getList());
                }

                // Example: after page 2 of 3, load more is turned back on. After page 3 of 3, or
                // when the page is null, it stays off.
                if (mPageNo < responseData.getPage().getTotalPages()) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }

            if (mIntentType == 109) {
                mTvTitleType.setText("参与招聘（" + responseData.getNeedTotalNum() + "）");
            } else {
                mTvTitleType.setText("招聘（" + responseData.getNeedTotalNum() + "）");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestSaveSuccess(int actionType,int position) {
        ToastNewUtils.show("操作成功");
        if (actionType == 2){
            mPageNo = 1;
            requestData(true);
        } else {
            mAdapter.getItem(position).setStatus(1);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored, so a cancelled check screen does not reload the
        // list.
        if (RESULT_OK != resultCode) {
            return;
        }

        //刷新界面
        if (requestCode == 2) {
            mPageNo = 1;
            requestData(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "招聘";
    }
}
