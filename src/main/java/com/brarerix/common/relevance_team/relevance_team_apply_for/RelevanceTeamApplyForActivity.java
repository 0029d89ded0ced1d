/*
 * Shows a paged list of team-association application records for one team, split into an
 * unprocessed tab and a processed tab. requestData builds a page query from the current tab and
 * pageNum, and the presenter answers through applyForListSuccess. That callback turns each
 * TeamAssociatedBean into a LaunchApplyForList row in mList, which the adapter draws. Tapping a
 * row opens the details screen, and tapping the status button opens the agree screen. Either
 * screen returning RESULT_OK reloads page 1. pageNum is shared by requestData and
 * applyForListSuccess, so it must always name the page most recently asked for.
 */
package com.brarerix.common.relevance_team.relevance_team_apply_for;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.RelevanceType;
import com.brarerix.common.relevance_team.model.TeamAssociatedBean;
import com.brarerix.common.relevance_team.model.request.ApplyForRecordDTO;
import com.brarerix.common.relevance_team.model.result.LaunchApplyForList;
import com.brarerix.common.relevance_team.relevance_agree.RelevanceAgreeActivity;
import com.brarerix.common.relevance_team.relevance_team_apply_for_details.RelevanceTeamApplyForDetailsActivity;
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
 * 关联团队申请列表
 */
public class RelevanceTeamApplyForActivity extends BaseMVPActivity<RelevanceTeamApplyForContract.View,
        RelevanceTeamApplyForPresenter> implements RelevanceTeamApplyForContract.View {

    private CommonTabLayout mTabLayout;

    private RecyclerView mRecyclerView;
    private RelevanceTeamApplyForAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * Team whose applications are listed. It comes from the "teamId" extra and falls back to the
     * stored company id when the extra is missing or empty.
     */
    private String mTeamId;

    /**
     * Rows behind the list; applyForListSuccess clears or extends this list before calling
     * notifyDataSetChanged.
     */
    private List<LaunchApplyForList> mList = new ArrayList<>();
    /**
     * One-based page last requested. requestData resets it to 1 on refresh and increments it
     * before a load-more, and applyForListSuccess reads it to decide whether to clear the list.
     */
    private int pageNum = 1;

    @Override
    public void getBundle() {
        super.getBundle();
        mTeamId = getIntent().getStringExtra("teamId");
        if (TextUtils.isEmpty(mTeamId)) {
            mTeamId = SharedUtils.getCompanyId();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_team_apply_for;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_relevance_team_apply_for);
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initData() {

        // The tabs must exist before the first request, because requestData reads the current tab
        // to choose processed or unprocessed records.
        initTabLayout();

        initAdapter();

        requestData(true, true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Tab 0 lists unprocessed records and tab 1 processed ones, matching the current-tab check
        // in requestData.
        mTabEntities.add(new TabEntity("未处理", 0, 0));
        mTabEntities.add(new TabEntity("已处理", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRecyclerView);

        mAdapter = new RelevanceTeamApplyForAdapter();

        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无关联团队申请"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, R.color.colorBg));

        mRecyclerView.setAdapter(mAdapter);

        // The list handed to the adapter here is the same one applyForListSuccess fills before
        // calling notifyDataSetChanged.
        mList = new ArrayList<>();
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {

        // Switching tabs reloads from page 1 with the progress dialog, while reselecting the
        // current tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                requestData(true, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Pull-to-refresh reloads page 1 and load-more fetches the next page, both without the
        // progress dialog.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Clicks are ignored while the list is empty, and also when the position equals the
            // list size, which is one past the last row.
            if (CollectionUtils.isEmpty(mList)) {
                return;
            }

            if (position == mList.size()) {
                return;
            }

            LaunchApplyForList list = mList.get(position);
            Intent intent = new Intent();
            // The row travels as a JSON string under "bean". Request code 0 is also used for the
            // agree screen, and onActivityResult reloads on RESULT_OK from either screen.
            intent.putExtra("bean", GsonUtils.toString(list));
            startActivityForResult(intent, RelevanceTeamApplyForDetailsActivity.class, 0);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (CollectionUtils.isEmpty(mList)) {
                return;
            }

            if (position == mList.size()) {
                return;
            }

            // The guards above measure mList, while the row itself is read from the adapter's
            // data.
            LaunchApplyForList bean = mAdapter.getData().get(position);

            // Only the status button, registered as a child click in the adapter, opens the agree
            // screen, passing the row as JSON.
            if (view.getId() == R.id.item_relevance_team_apply_for_status) {
                Intent intent = new Intent();
                intent.putExtra("bean", GsonUtils.toString(bean));
                startActivityForResult(intent, RelevanceAgreeActivity.class, 0);
            }
        });
    }

    /**
     * Builds the query for one page of 10 records and hands it to the presenter together with the
     * refresh layout. For example, two load-mores after a refresh request pages 2 and 3, and the
     * next refresh requests page 1 again.
     */
    private void requestData(boolean isRefresh, boolean isShowProgress) {

        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }

        ApplyForRecordDTO dto = new ApplyForRecordDTO();
        dto.setSize(10);
        dto.setCurrent(pageNum);
        dto.setTeamId(mTeamId);
        dto.setOriginator(false);
        dto.setProcessed(mTabLayout.getCurrentTab() != 0);  // 是否已处理（true：查询已处理，false：查询未处理）
        dto.setRecordType(1);

        this.mPresenter.getApplyForList(dto, mRefreshLayout, isShowProgress);
    }

    @Override
    public void applyForListSuccess(PageVO<TeamAssociatedBean> data) {

        // A first-page response replaces the rows, and any later page is appended.
        if (pageNum == 1) {
            mList.clear();
        }

        // Load-more is switched off first and turned back on only when more pages remain, so a
        // null response leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (CollectionUtils.isNotEmpty(data.getRecords())) {
                for (TeamAssociatedBean bean : data.getRecords()) {
                    LaunchApplyForList apply = new LaunchApplyForList();

                    // An empty id becomes null; any other id must parse as a long, or
                    // Long.parseLong throws NumberFormatException.
                    apply.setApplyId(TextUtils.isEmpty(bean.getId()) ? null : Long.valueOf(Long.parseLong(bean.getId())));

                    // A missing originator team is replaced by an empty TeamInfoBean so the
                    // getters below can run, and its empty id then gives a null apply team id.
                    TeamInfoBean applyTeamInfo = bean.getOriginatorTeamInfo() == null ? new TeamInfoBean() : bean.getOriginatorTeamInfo();
                    apply.setApplyUserId(bean.getOriginatorUserId());       // 申请人Id
                    apply.setApplyUserName(bean.getOperateUserName());      // 申请人名字
                    apply.setApplyTeamId(TextUtils.isEmpty(applyTeamInfo.getId()) ? null : Long.parseLong(applyTeamInfo.getId()));  // 申请团队Id
                    apply.setApplyTeamName(applyTeamInfo.getTeamName());        // 申请团队名称
                    apply.setApplyTeamLogo(applyTeamInfo.getTeamLogo());        // 申请团队Logo

                    TeamInfoBean acceptTeamInfo = bean.getAcceptTeamInfo() == null ? new TeamInfoBean() : bean.getAcceptTeamInfo();
                    // Unlike the apply team id, an empty accept team id becomes 0 rather than
                    // null.
                    apply.setAcceptTeamId(TextUtils.isEmpty(acceptTeamInfo.getId()) ? 0L : Long.parseLong(acceptTeamInfo.getId()));  // 接收团队Id
                    apply.setAcceptTeamName(acceptTeamInfo.getTeamName());      // 接收团队名称

                    // Statuses 0 and 1 are copied through and every other value becomes 2, so for
                    // example 5 maps to 2. The adapter draws 1 as agreed, 2 as refused and
                    // anything else as unprocessed.
                    if (bean.getOperateStatus() == 0) {
                        apply.setOperationButton(0);
                    } else if (bean.getOperateStatus() == 1) {
                        apply.setOperationButton(1);
                    } else {
                        apply.setOperationButton(2);
                    }

                    apply.setApplyTime(bean.getCreateTime());

                    // 关联类型
                    if (bean.getRelateType() == 0) {    // 下级团队
                        apply.setJoinType(RelevanceType.JUNIOR_TEAM);
                        apply.setJoinTypeTag("下级关系");
                    } else if (bean.getRelateType() == 1) {  // 协作团队
                        apply.setJoinType(RelevanceType.COOPERATION_TEAM);
                        apply.setJoinTypeTag("协作关系");
                    } else {    // 上级团队
                        apply.setJoinType(RelevanceType.SUPERIOR_TEAM);
                        apply.setJoinTypeTag("上级关系");
                    }

                    apply.setApplyRemark(bean.getRemark());

                    apply.setShowType(bean.getAcceptPublicTeamListType());   // 展示类型
                    // Show types 0 and 1 get their own tags, and any other value is tagged as not
                    // shown.
                    if (bean.getAcceptPublicTeamListType() == 0) {
                        apply.setShowTypeTag("展示全部");
                    } else if (bean.getAcceptPublicTeamListType() == 1) {
                        apply.setShowTypeTag("展示部门");
                    } else {
                        apply.setShowTypeTag("不展示");
                    }

                    // Sub-team ids are copied only when the list is non-empty, so a null or empty
                    // list leaves the row's value unset.
                    if (CollectionUtils.isNotEmpty(bean.getAcceptPublicSubTeamIds())) { // 展示团队
                        apply.setShowJuniorTeams(bean.getAcceptPublicSubTeamIds());
                    }

                    apply.setOperationUserId(bean.getOperateUserId());          // 操作人Id
                    apply.setOperationUserName(bean.getOperateUserName());      // 操作人名字
                    apply.setOperationUserRemark(bean.getOperateRemark());      // 拒绝理由

                    mList.add(apply);
                }
            }

            // Load-more is turned back on while the current page is below the total page count.
            // With 3 pages, for example, pages 1 and 2 enable it and page 3 leaves it off.
            if (pageNum < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        // This runs even for a null response, so a first page that was just cleared is still
        // redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, leaves the list as it is; otherwise
        // page 1 of the current tab reloads with progress.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        requestData(true, true);
    }
}
