/*
 * Lists the team-association applications that the given team started, split into an unprocessed
 * tab and a processed tab and paged ten records at a time. requestData builds the query from the
 * current tab and pageNum, and the presenter posts it. applyForListSuccess flattens each
 * TeamAssociatedBean into a LaunchApplyForList that both the adapter and the details screen read.
 * pageNum and mList are shared by the request, success and failure paths. The tabs must be set up
 * before the first request, because the query reads the current tab.
 */
package com.brarerix.common.relevance_team.launch_apply_for_list;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.RelevanceType;
import com.brarerix.common.relevance_team.launch_apply_for_details.LaunchApplyForDetailsActivity;
import com.brarerix.common.relevance_team.model.TeamAssociatedBean;
import com.brarerix.common.relevance_team.model.request.ApplyForRecordDTO;
import com.brarerix.common.relevance_team.model.result.LaunchApplyForList;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <pre>
 *     desc  : 申请发起-申请单列表
 * </pre>
 */
public class LaunchApplyForListActivity extends BaseMVPActivity<LaunchApplyForListContract.View,
        LaunchApplyForListPresenter> implements LaunchApplyForListContract.View {

    private CommonTabLayout mTabLayout;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private LaunchApplyForListAdapter mAdapter;

    /**
     * If the "teamId" extra is absent, this is null, and it is passed into the query as is.
     */
    private String mTeamId;

    /**
     * This is the adapter's backing list. initAdapter hands this exact instance to setNewData, and
     * the success callback changes it in place before calling notifyDataSetChanged, so the code
     * relies on the adapter keeping this same list.
     */
    private List<LaunchApplyForList> mList = new ArrayList<>();

    /**
     * The page number starts at 1. requestData moves it before each request, and
     * applyForListFailure moves it back when a later page fails.
     */
    private int pageNum = 1;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            mTeamId = intent.getStringExtra("teamId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_apply_for_list;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_launch_applyFor_relevance_team_record_title);
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);

    }

    @Override
    protected void initData() {
        // The order matters: the tabs must exist before requestData reads the current tab, and the
        // adapter must exist before results arrive.
        initTabLayout();
        initAdapter();
        requestData(true, true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Tab index 0 is the unprocessed tab and index 1 the processed tab; requestData turns any
        // index other than 0 into processed = true.
        mTabEntities.add(new TabEntity("未处理", 0, 0));
        mTabEntities.add(new TabEntity("已处理", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
    }

    private void initAdapter() {
        mList = new ArrayList<>();
        BaseUtils.initRecyclerView(getContext(), mRecyclerView);
        mAdapter = new LaunchApplyForListAdapter();
        View emptyView = BaseUtils.getEmptyView(this,
                ContextCompat.getColor(this, R.color.colorBg), "暂无申请关联团队记录");
        mAdapter.setEmptyView(emptyView);
        // The footer sits just after the data rows, which is why the click listener ignores the
        // position equal to mList.size().
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, R.color.colorBg));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    private void requestData(boolean isRefresh, boolean isShowLoading) {
        // A refresh restarts at page 1. Load more advances first, so on page 2 it asks for page 3,
        // and if that request fails the failure callback returns pageNum to 2.
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        ApplyForRecordDTO dto = new ApplyForRecordDTO();
        // Each request asks for 10 records, only applications this team originated (originator
        // true, record type 1), processed or not depending on the current tab.
        dto.setSize(10);
        dto.setCurrent(pageNum);
        dto.setTeamId(mTeamId);
        dto.setProcessed(mTabLayout.getCurrentTab() != 0);//已处理
        dto.setOriginator(true);//我发起的
        dto.setRecordType(1);//申请
        // The refresh layout travels with the request. isShowLoading decides whether a progress
        // indicator appears.
        mPresenter.getApplyForList(dto, mRefreshLayout, isShowLoading);
    }


    @Override
    protected void initListener() {
        //tab点击
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs reloads from page 1 with progress shown. Reselecting the current
                // tab does nothing.
                requestData(true, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // An empty list or a tap on the footer slot does nothing, so mList.get never gets an
            // index past the data.
            if (CollectionUtils.isEmpty(mList)) {
                return;
            }
            if (position == mList.size()) return;
            LaunchApplyForList bean = mList.get(position);
            Intent intent = new Intent();
            // The record goes out as JSON, which LaunchApplyForDetailsActivity.getBundle parses
            // back into a LaunchApplyForList.
            intent.putExtra("bean", GsonUtils.toString(bean));
            startActivity(intent, LaunchApplyForDetailsActivity.class);
        });
        //刷新加载
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pull gestures already show their own indicator, so these requests pass false for
                // the progress dialog.
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });

    }

    /**
     * 获取申请列表
     *
     * @param bean
     */
    @Override
    public void applyForListSuccess(PageVO<TeamAssociatedBean> bean) {
        // Page 1 replaces the list; later pages are appended. A failed refresh never gets here, so
        // the old rows stay.
        if (pageNum == 1) {
            mList.clear();
        }
        // Load more is turned off first and turned back on only while pages remain. For example,
        // with pages = 3 it is on after page 2 and stays off after page 3; a null result leaves it
        // off.
        mRefreshLayout.setEnableLoadMore(false);
        if (bean != null) {
            if (CollectionUtils.isNotEmpty(bean.getRecords())) {
                for (TeamAssociatedBean myBean : bean.getRecords()) {
                    LaunchApplyForList record = new LaunchApplyForList();
                    TeamInfoBean originatorTeamInfo = null;
                    // A missing team info becomes an empty bean, so the getters below run on an
                    // object rather than null.
                    if (myBean.getOriginatorTeamInfo() == null) {
                        originatorTeamInfo = new TeamInfoBean();
                    } else {
                        originatorTeamInfo = myBean.getOriginatorTeamInfo();
                    }
                    //申请人
                    record.setApplyUserId(myBean.getOriginatorUserId());
                    record.setApplyUserName(myBean.getOperateUserName());
                    //申请团队
                    record.setApplyTeamId(TextUtils.isEmpty(originatorTeamInfo.getId()) ? null :
                            Long.valueOf(Long.parseLong(originatorTeamInfo.getId())));
                    record.setApplyTeamName(originatorTeamInfo.getTeamName());
                    record.setApplyTeamLogo(originatorTeamInfo.getTeamLogo());
                    TeamInfoBean acceptTeamInfo = null;
                    if (myBean.getAcceptTeamInfo() == null) {
                        acceptTeamInfo = new TeamInfoBean();
                    } else {
                        acceptTeamInfo = myBean.getAcceptTeamInfo();
                    }
                    //被申请团队
                    record.setAcceptTeamId(TextUtils.isEmpty(acceptTeamInfo.getId()) ? 0 :
                            Long.parseLong(acceptTeamInfo.getId()));
                    record.setAcceptTeamName(acceptTeamInfo.getTeamName());
                    // Status 0 maps to waiting and 1 to agreed; any other value, including unknown
                    // codes, is stored as refused (2).
                    if (myBean.getOperateStatus() == 0) {
                        record.setOperationButton(0);//等待
                    } else if (myBean.getOperateStatus() == 1) {
                        record.setOperationButton(1);//同意
                    } else {
                        record.setOperationButton(2);//拒绝
                    }
                    record.setApplyTime(myBean.getCreateTime());

                    //关联类型 0：下级 1：协作 2：上级
                    if (myBean.getRelateType() == 0) {
                        record.setJoinType(RelevanceType.JUNIOR_TEAM);
                        record.setJoinTypeTag("下级关系");
                    } else if (myBean.getRelateType() == 1) {
                        record.setJoinType(RelevanceType.COOPERATION_TEAM);
                        record.setJoinTypeTag("协作关系");
                    } else {
                        record.setJoinType(RelevanceType.SUPERIOR_TEAM);
                        record.setJoinTypeTag("上级关系");
                    }
                    //备注
                    record.setApplyRemark(myBean.getRemark());

                    //被申请团队展示方式
                    record.setShowType(myBean.getAcceptPublicTeamListType());
                    //0:展示全部 1:展示部门 2:不展示
                    if (myBean.getAcceptPublicTeamListType() == 0) {
                        record.setShowTypeTag("展示全部");
                    } else if (myBean.getAcceptPublicTeamListType() == 1) {
                        record.setShowTypeTag("展示部门");
                    } else {
                        record.setShowTypeTag("不展示");
                    }

                    //被申请团队展示部门
                    if (CollectionUtils.isNotEmpty(myBean.getAcceptPublicSubTeamIds())) {
                        record.setShowJuniorTeams(myBean.getAcceptPublicSubTeamIds());
                    }
                    mList.add(record);
                }
            }
            if (pageNum < bean.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        // Notifying runs even for a null result, so a cleared page 1 falls back to the empty view.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void applyForListFailure(HttpFailure failure) {
        // A failure on page 1 leaves pageNum at 1. On later pages it undoes the increment, so the
        // next load more retries the same page.
        if (pageNum == 1) {
            return;
        }
        pageNum--;

    }
}
