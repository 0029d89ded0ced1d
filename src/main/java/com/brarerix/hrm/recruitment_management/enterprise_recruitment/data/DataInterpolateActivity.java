/*
 * Shows a paged, searchable list of internal referrals for a date range given by intent extras.
 * Rows still marked unprocessed get a swipe action to withdraw them. The intent type picks the
 * titles and which list the presenter queries. requestData builds a query from the page number,
 * search text and dates and records the page in mRequestPageNo. requestDataSuccess commits that
 * page, clears the rows on page 1, appends the new ones and enables load more only while pages
 * remain. A withdraw goes through a confirm dialog and the presenter's cancel call, then that row
 * is removed.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.data;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.request.DataInterpolateDTO;
import com.brarerix.hrm.model.result.DataInterpolateVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataInterpolateActivity extends BaseMVPActivity<DataInterpolateContract.View, DataInterpolatePresenter>
        implements DataInterpolateContract.View {

    private ImageView mImgBack;                                                     //返回
    private TextView mTvTitleTop;                                                   //标题 内推/内推录用
    private TextView mTvCompanyName;                                                //公司名称
    private BaseEditTextCanClear mBaseEditText;                                     //输入框
    private TextView mTvTitleType;                                                  //主标题
    private TextView mTvDate;                                                       //日期

    private SmartRefreshLayout mRefreshLayout;                                      //刷新控件
    private SwipeRecyclerView mRecyclerView;                                        //列表


    /**
     * Taken from the "type" intent extra: 103 selects the referral title and list, and any other
     * value selects the hired-referral ones.
     */
    private int mIntentType;
    private String mStartData;                                                       //开始时间
    private String mEndData;                                                         //结束时间
    /**
     * The page already shown; it starts at 1 and moves forward only in requestDataSuccess.
     */
    private int mPageNo = 1;
    /**
     * The page asked for by the last request. For example, with page 2 shown, load more sends page
     * 3 while mPageNo stays 2, and the reply then sets it to 3.
     */
    private int mRequestPageNo = 1;
    private String mSearchContent;                                                   //搜索内容

    private DataInterpolateAdapter mAdapter;                                         //列表adapter
    private List<DataInterpolateVO.ListBean> mData = new ArrayList<>();              //列表数据


    //菜单创建器。
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            if (!CollectionUtils.isEmpty(mData)) {
                // The red withdraw item is added only for rows whose status name equals the
                // unprocessed status text; the size check skips positions past the list.
                if (position < mData.size() && TextUtils.equals(mAdapter.getData().get(position).getResumeStatusName(), "未处理")) {
                    {
                        SwipeMenuItem addItem = new SwipeMenuItem(getContext());
                        addItem.setText("撤回")
                                .setBackgroundColor(getContext().getResources().getColor(R.color.colorFF3B30))
                                .setTextSize(16)
                                .setWidth(DensityUtil.dp2px(95))
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setTextColor(getContext().getResources().getColor(R.color.white));
                        swipeRightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。
                    }
                }
            }
        }
    };

    //侧滑菜单的监听。
    private OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> {
        if (CollectionUtils.isEmpty(mData)) {
            return;
        }
        // Position 0 is the only menu item the creator adds, the withdraw button.
        if (menuBridge.getPosition() == 0) {
            // The adapter position is passed along so cancelRecommendSuccess can remove the same
            // row.
            withDrawDialog(mAdapter.getItem(adapterPosition).getId(), adapterPosition);
        }
        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
        menuBridge.closeMenu();
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_interpolate;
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
        mBaseEditText.hintText("搜索")
                .setOnEtContentListener(content -> {
                    mSearchContent = content;
                    mPageNo = 1;
                    requestData(false);
                });
        initAdapter();
        // Only this first load shows a progress dialog; refreshes, searches and load more rely on
        // the refresh layout.
        requestData(true);

    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(view -> finish());
        // Load more stays off until a reply reports more pages.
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
                // Pull to refresh reloads page 1, which makes requestDataSuccess clear the old
                // rows.
                mPageNo = 1;
                requestData(false);
            }
        });
    }


    @Override
    protected String setTopBarTitle() {
        return "内推";
    }


    private void getIntentData() {
        mIntentType = getIntent().getIntExtra("type", 0);
        mStartData = getIntent().getStringExtra("start_time");
        mEndData = getIntent().getStringExtra("end_time");

        // This screen draws its own title row, so the base top bar is hidden.
        getTopbarView().hideTopBar();
        if (mIntentType == 103) {
            mTvTitleTop.setText("内推");
        } else {
            mTvTitleTop.setText("内推录用");
        }

        //设置公司以及状态
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        // A one-day range shows a single MM/dd date; otherwise the start and end dates are both
        // converted from yyyy-MM-dd and joined with a dash.
        if (TextUtils.equals(mStartData, mEndData)) {
            mTvDate.setText(DateSelectUtils.format2format(mStartData, "yyyy-MM-dd", "MM/dd"));
        } else {
            mTvDate.setText(DateSelectUtils.format2format(mStartData, "yyyy-MM-dd", "MM/dd") + "-" +
                    DateSelectUtils.format2format(mEndData, "yyyy-MM-dd", "MM/dd"));
        }

    }

    private void initAdapter() {
        // A fresh list is made here before it is given to the adapter; the swipe creator and
        // requestDataSuccess read and fill mData.
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRecyclerView);
        mAdapter = new DataInterpolateAdapter();
        View emptyView = BaseUtils.getEmptyView(this, false, "暂无数据");
        mAdapter.setEmptyView(emptyView);

        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }


    private void requestData(boolean isShowProgress) {

        DataInterpolateDTO dataInterpolateDTO = new DataInterpolateDTO();
        dataInterpolateDTO.setPageNo(mPageNo);
        // Records the page this request asked for, since onLoadMore steps mPageNo back before the
        // reply arrives.
        mRequestPageNo = mPageNo;
        dataInterpolateDTO.setUserId(SharedUtils.getUserId());
        dataInterpolateDTO.setTeamId(SharedUtils.getCompanyId());
        // The keyword is set only when it is non-empty, so clearing the search drops the filter.
        if (!TextUtils.isEmpty(mSearchContent)) {
            dataInterpolateDTO.setKeyword(mSearchContent);
        }

        // Equal start and end dates send one date stamp; otherwise a separate start stamp and end
        // stamp are sent.
        if (TextUtils.equals(mStartData, mEndData)) {
            dataInterpolateDTO.setDate(DateSelectUtils.timeToStamp(mStartData, "yyyy-MM-dd"));
        } else {
            dataInterpolateDTO.setStartDate(DateSelectUtils.timeToStamp(mStartData, "yyyy-MM-dd"));
            dataInterpolateDTO.setEndDate(DateSelectUtils.timeToStamp(mEndData, "yyyy-MM-dd"));
        }

        mPresenter.requestData(mRefreshLayout, dataInterpolateDTO, isShowProgress, mIntentType);

    }


    @Override
    public void requestDataSuccess(DataInterpolateVO dataInterpolateVO) {
        mPageNo = mRequestPageNo;
        // Page 1 replaces the rows; later pages are appended.
        if (1 == mPageNo) {
            mData.clear();
        }

        // Turned off first so that a null reply or the last page leaves it off. For example, page
        // 2 of 3 turns it back on, but page 3 of 3 does not.
        mRefreshLayout.setEnableLoadMore(false);
        if (dataInterpolateVO != null) {
            if (CollectionUtils.isNotEmpty(dataInterpolateVO.getList())) {
                mData.addAll(dataInterpolateVO.getList());
            }

            if (mPageNo < dataInterpolateVO.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }

            // The header shows the total count from the server, not the number of rows loaded so
            // far.
            if (mIntentType == 103) {
                mTvTitleType.setText("内推（" + dataInterpolateVO.getTotalCount() + "）");
            } else {
                mTvTitleType.setText("内推录用（" + dataInterpolateVO.getTotalCount() + "）");
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    //撤回提示框
    private void withDrawDialog(String id, int position) {
        DialogUtils.showWarningDialog(getContext(), "确定要撤回内推?", "取消", "确定",
                () -> mPresenter.cancelRecommend(id, position));
    }

    @Override
    public void cancelRecommendSuccess(int position) {
        ToastUtils.show("撤回成功");
        // Drops the withdrawn row locally instead of reloading the list.
        mAdapter.remove(position);
    }


}
