/*
 * Paged list of staff behind one HR statistic, such as hires, confirmations, resignations or
 * salary changes. The statistic is chosen by the intent's "type" code over a start and end date.
 * initData reads the intent, builds the adapter around the shared mData list, and loads page 1.
 * Search, pull-to-refresh and load-more change mPageNo or the keyword and then call requestData.
 * requestDataSuccess clears or appends to mData, updates the count in the title, and turns
 * load-more on only while pages remain.
 */
package com.brarerix.hrm.labor_relation_manager.data;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.common.data_home.pes_data.WorkLatestConstant;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.request.DataHrmDTO;
import com.brarerix.hrm.model.result.DataStaffVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataStaffActivity extends BaseMVPActivity<DataStaffContract.View, DataStaffPresenter> implements DataStaffContract.View {
    private ImageView    mImgBack;
    private TextView     mTvTitleTop;
    private TextView     mTvCompanyName;
    private BaseEditTextCanClear mBaseEditText;
    private TextView     mTvTitleType;
    private TextView     mTvDate;
    private RecyclerView mRecyclerView;

    private SmartRefreshLayout mRefreshLayout;

    private DataStaffAdapter mAdapter;

    private int    mSelectStatus;  //关联人 传2     (关联人 请求时的数据类型)
    private int mIntentType;       //115 提出离职/116离职人数，112:入职人数，113:待转正人数，114:转正人数 ,117:调薪人数
    private String mStartData;      //开始日期
    private String mEndData;        //结束日期
    /**
     * This is 1-based. Search and refresh reset it to 1, and load-more increments it before
     * requesting.
     */
    private int    mPageNo = 1;
    private String mSearchContent; //搜索
    /**
     * This is only filled, and only sent, when data_type is 2.
     */
    private List<String>              mUserIdList = new ArrayList<>();//关联人的时候传
    /**
     * This is the same list instance the adapter displays. requestDataSuccess edits it in place
     * and then notifies the adapter.
     */
    private List<DataStaffVO.ListBean> mData       = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_staff;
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
        // This must run before initAdapter, because the adapter is built with mIntentType.
        getIntentData();
        mBaseEditText.hintText("搜索")
                .setOnEtContentListener(content -> {
                    mSearchContent = content;
                    mPageNo = 1;
                    requestData(false);
                });
        initAdapter();
        requestData(true);
    }

    private void getIntentData() {
        mSelectStatus = getIntent().getIntExtra("data_type", 0);
        // For data_type 2, the "bean" extra is parsed as a JSON array of strings holding user ids.
        // A missing or empty extra leaves the list empty.
        if (mSelectStatus == 2) {
            mUserIdList = new ArrayList<>();
            if (!TextUtils.isEmpty(getIntent().getStringExtra("bean"))) {
                mUserIdList.addAll(GsonUtils.toList(getIntent().getStringExtra("bean"), String.class));
            }
        }
        mIntentType = getIntent().getIntExtra("type", 0);
        mStartData = getIntent().getStringExtra("start_time");
        mEndData = getIntent().getStringExtra("end_time");
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("相关人员列表");
        // The title shows a placeholder count of 0 until the first response supplies the total.
        // Type codes outside 112 to 117 leave the title unset.
        if (mIntentType == 112) {
            mTvTitleType.setText("入职人数（0）");
        } else if (mIntentType == 113) {
            mTvTitleType.setText("待转正人数（0）");
        } else if (mIntentType == 114) {
            mTvTitleType.setText("转正人数（0）");
        } else if (mIntentType == 115) {
            mTvTitleType.setText("提出离职人数（0）");
        } else if (mIntentType == 116) {
            mTvTitleType.setText("离职人数（0）");
        } else if (mIntentType == 117) {
            mTvTitleType.setText("调薪人数（0）");
        }
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // Equal dates show a single "MM/dd". Otherwise the range is shown as "MM/dd-MM/dd", both
        // reformatted from "yyyy-MM-dd".
        if (TextUtils.equals(mStartData, mEndData)) {
            mTvDate.setText(DateSelectUtils.format2format(mStartData, "yyyy-MM-dd", "MM/dd"));
        } else {
            mTvDate.setText(DateSelectUtils.format2format(mStartData, "yyyy-MM-dd", "MM/dd") + "-" + DateSelectUtils.format2format(mEndData, "yyyy-MM-dd", "MM/dd"));
        }
    }

    private void initAdapter() {
        // This replaces the field's initial list, so the adapter and requestDataSuccess share this
        // instance.
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRecyclerView);
        mAdapter = new DataStaffAdapter(mIntentType);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(v -> DataStaffActivity.this.finish());
        // Load-more stays off until a response shows that more pages exist.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNo++;
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNo = 1;
                requestData(false);
            }
        });
        //点击列表中的数据
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows without a userId are ignored instead of opening the chat profile.
            if (TextUtils.isEmpty(mAdapter.getData().get(position).getUserId())) {
                return;
            }
            BaseUtils.jump2SingleChatUserInfoActivity(DataStaffActivity.this, mAdapter.getData().get(position).getUserId());
        });
    }


    @Override
    protected String setTopBarTitle() {
        return "";
    }

    /**
     * 请求数据
     *
     * @param needDialog 是否需要加载框
     */
    private void requestData(boolean needDialog) {
        DataHrmDTO dataHrmDTO = new DataHrmDTO();
        dataHrmDTO.setPageNo(mPageNo);
        dataHrmDTO.setUserId(SharedUtils.getUserId());
        dataHrmDTO.setTeamId(SharedUtils.getCompanyId());
        //判断筛选是有输入文本
        if (!TextUtils.isEmpty(mSearchContent)) {
            dataHrmDTO.setKeyword(mSearchContent);
        }
        // When related users are chosen, their ids and a custom data-auth type are added to the
        // request.
        if (mSelectStatus == 2) { //相关人员列表
            dataHrmDTO.setUserIdList(mUserIdList);
            dataHrmDTO.setDataAuthTypeFront(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_DEFINE);
        }
        // A one-day span is sent as a single date timestamp. Otherwise startDate and endDate are
        // sent separately.
        if (TextUtils.equals(mStartData, mEndData)) {
            dataHrmDTO.setDate(DateSelectUtils.timeToStamp(mStartData, "yyyy-MM-dd"));

        } else {
            dataHrmDTO.setStartDate(DateSelectUtils.timeToStamp(mStartData, "yyyy-MM-dd"));
            dataHrmDTO.setEndDate(DateSelectUtils.timeToStamp(mEndData, "yyyy-MM-dd"));
        }
        // The type code is passed on so the presenter can pick the query for this statistic.
        mPresenter.requestData(mRefreshLayout, dataHrmDTO, needDialog, mIntentType);
    }

    @Override
    public void requestDataSuccess(DataStaffVO resultsBean) {
        // Page 1 replaces the list, so a refresh or a new search does not append to stale rows.
        if (1 == mPageNo) {
            mData.clear();
        }
        // Load-more is disabled first and re-enabled only when pages remain. For example, page 2
        // of 3 enables it, while page 3 of 3 leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (resultsBean != null) {
            // An empty or null list adds nothing but still updates the count and paging.
            if (CollectionUtils.isNotEmpty(resultsBean.getList())) {
                mData.addAll(resultsBean.getList());
            }
            if (mPageNo < resultsBean.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            if (mIntentType == 112) {
                mTvTitleType.setText("入职人数（" + resultsBean.getTotalCount() + "）");
            } else if (mIntentType == 113) {
                mTvTitleType.setText("待转正人数（" + resultsBean.getTotalCount() + "）");
            } else if (mIntentType == 114) {
                mTvTitleType.setText("转正人数（" + resultsBean.getTotalCount() + "）");
            } else if (mIntentType == 115) {
                mTvTitleType.setText("提出离职人数（" + resultsBean.getTotalCount() + "）");
            } else if (mIntentType == 116) {
                mTvTitleType.setText("离职人数（" + resultsBean.getTotalCount() + "）");
            } else if (mIntentType == 117) {
                mTvTitleType.setText("调薪人数（" + resultsBean.getTotalCount() + "）");
            }
        }
        // A full refresh is needed because mData, which is the adapter's own list, was changed
        // directly.
        mAdapter.notifyDataSetChanged();
    }
}
