/*
 * Paged list of the current user's join applications. Each refresh or load-more call sets the page
 * number and asks the presenter for 10 records. The results are turned into TeamModel rows in a
 * list that the adapter displays. Tapping a row whose join state is 0 opens the
 * waiting-for-approval screen.
 */
package com.brarerix.common.join_team.joinrecord;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.JoinRecordAdapter;
import com.brarerix.common.join_team.WaitForApprovalActivity;
import com.brarerix.common.join_team.model.request.MyJoinRecordDTO;
import com.brarerix.common.join_team.model.result.MyJoinRecordVO;
import com.brarerix.common.model.TeamModel;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 描述：申请记录列表
 */
public class JoinRecordActivity extends BaseMVPActivity<JoinRecordContract.View, JoinRecordPresenter> implements JoinRecordContract.View {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvRecord;
    private JoinRecordAdapter mAdapter;
    /**
     * Rows backing the adapter, handed over by setNewData and then changed in place, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<TeamModel> mList = new ArrayList<>();
    /**
     * 1-based page number. A refresh resets it to 1 and each load-more adds 1 before the request
     * is sent.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_join_record;
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRvRecord = (RecyclerView) findViewById(R.id.rv_join_record);
    }

    @Override
    protected void initData() {
        BaseUtils.initRecyclerView(this, mRvRecord);
        mAdapter = new JoinRecordAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, ContextCompat.getColor(this, R.color.colorBg), "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvRecord, R.color.colorBg));
        mRvRecord.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // The first load is a refresh that shows a progress dialog. Pull-to-refresh and load-more
        // do not show one.
        requestData(true, true);
    }

    @Override
    protected void initListener() {

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes mList directly. Rows whose state is anything other than 0 do
            // nothing when tapped.
            TeamModel bean = mList.get(position);
            if (bean == null) {
                return;
            }
            if (bean.getJoinState() == 0) {
                //待审核跳转审核页面
                startActivity(WaitForApprovalActivity.class);
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });

    }

    @Override
    protected String setTopBarTitle() {
        return "申请记录";
    }

    @Override
    public void requestDataSuccess(List<MyJoinRecordVO> list) {
        // Page 1 replaces the list, and later pages append to it.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more stays enabled only after a full page. With the page size of 10, a reply of 7
        // records or null disables it.
        mRefreshLayout.setEnableLoadMore(list != null && list.size() >= 10);
        if (CollectionUtils.isNotEmpty(list)) {
            for (MyJoinRecordVO myJoinRecordVO : list) {
                // A null record or team info is replaced with an empty object, so the row is still
                // built, with null fields.
                if (myJoinRecordVO == null) {
                    myJoinRecordVO = new MyJoinRecordVO();
                }
                TeamInfoBean teamInfo;
                if (myJoinRecordVO.getTeamInfo() == null) {
                    teamInfo = new TeamInfoBean();
                } else {
                    teamInfo = myJoinRecordVO.getTeamInfo();
                }
                StringBuilder address = new StringBuilder();
                if (!TextUtils.isEmpty(teamInfo.getAreaProvinceName())) {
                    address.append(teamInfo.getAreaProvinceName());
                }
                if (!TextUtils.isEmpty(teamInfo.getAreaCityName())) {
                    if (TextUtils.isEmpty(address.toString())) {
                        address.append(teamInfo.getAreaCityName());
                    } else {
                        address.append("-").append(teamInfo.getAreaCityName());
                    }
                }

                if (!TextUtils.isEmpty(teamInfo.getTeamIndustryName())) {
                    if (TextUtils.isEmpty(address.toString())) {
                        address.append(teamInfo.getTeamIndustryName());
                    } else {
                        address.append(" ").append(teamInfo.getTeamIndustryName());
                    }
                }

                TeamModel team = new TeamModel(teamInfo.getTeamName(), address.toString(), teamInfo.getTeamLogo(),
                        teamInfo.getTeamAuthenticationStatus(), myJoinRecordVO.getJoinResult(), myJoinRecordVO.getTeamId());
                mList.add(team);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取申请记录列表
     */
    private void requestData(boolean isRefresh, boolean isShowProgress) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        MyJoinRecordDTO request = new MyJoinRecordDTO();
        request.setCurrent(mPage);
        // The page size must match the threshold of 10 in requestDataSuccess, which uses it to
        // decide whether more pages exist.
        request.setSize(10);
        mPresenter.requestData(request, mRefreshLayout, isShowProgress);
    }
}
