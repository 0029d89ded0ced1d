/*
 * Shows the government expert home screen: a paged expert list plus three statistic cards for
 * department, profession and level. initView binds the views, initData builds the adapters and
 * calls requestData, and initListener wires refresh, load-more, clicks and the communicate action.
 * requestData always asks for the current expert page and, on page 1, for the three statistics as
 * well. The presenter answers through the success and failure methods, which refill the shared
 * lists and toggle visibility. mPage is the shared state: load-more raises it before requesting,
 * refresh resets it to 1, and a failed load-more lowers it again.
 */
package com.belmetec.esp.expert.home_gov_expert;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.expert.expert.ExpertLibActivity;
import com.belmetec.esp.expert.expert.ExpertLibAdapter;
import com.belmetec.esp.expert.expert_detail.ExpertDetailActivity;
import com.belmetec.esp.expert.expert_statistic_table.ExpertDeptStatisticActivity;
import com.belmetec.esp.expert.model.AddExpertCommunicateNumDTO;
import com.belmetec.esp.expert.model.ExpertDeptStatisticListVO;
import com.belmetec.esp.expert.model.ExpertLevelStatisticAdapterBean;
import com.belmetec.esp.expert.model.ExpertListBean;
import com.belmetec.esp.expert.model.ExpertListDTO;
import com.belmetec.esp.expert.model.ExpertListVO;
import com.belmetec.esp.expert.model.ExpertStatisticListBean;
import com.belmetec.esp.expert.model.GovExpertLevelStatisticVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseTopSearchWithoutEditText;
import com.brarerix.base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

// 政府专家
public class HomeGovExpertFragment extends BaseMVPFragment<HomeGovExpertContract.View, HomeGovExpertPresenter>
        implements HomeGovExpertContract.View, View.OnClickListener {

    private BaseTopSearchWithoutEditText mLayoutEditText; // 顶部搜索
    private SmartRefreshLayout mRefreshLayout; // 刷新
    private TextView mTvExpertNum; // 专家数
    private TextView mTvExpertAll; // 专家数-查看全部
    private NoDoubleClickRelativeLayout mRlExpertAll; // 专家数-查看全部

    private RecyclerView mRvDeptStatistic; // 部门统计
    private NoDoubleClickRelativeLayout mRlDeptStatisticViewAll; // 部门统计-查看全部
    private LinearLayout mLlDeptStatistic;

    private View mHeaderSort; // 专业统计表头
    private RecyclerView mRvSortStatistic; // 专业统计
    private NoDoubleClickRelativeLayout mRlSortStatisticViewAll; // 专业统计-查看全部
    private LinearLayout mLlProfessionStatistic;

    private RecyclerView mRvLevelStatistic; // 级别统计
    private LinearLayout mLlLevelStatistic;

    private NoDoubleClickTextView mTvHotAll; // 人气排行-查看全部
    private RecyclerView mRvExpertList; // 专家列表

    /**
     * These lists are handed to the adapters once in initData and then cleared and refilled in
     * place by the success callbacks. New rows appear only while the adapters keep reading these
     * same instances, so assigning a new list to either field would leave its table stale.
     */
    private List<ExpertStatisticListBean> mDeptStatisticList = new ArrayList<>(); // 部门数据列表
    private List<ExpertStatisticListBean> mProfessionStatisticList = new ArrayList<>(); // 专业数据列表
    private HomeGovExpertTableAdapter mDeptStatisticAdapter; // 部门适配器
    private HomeGovExpertTableAdapter mProfessionStatisticAdapter; // 专业适配器
    private HomeGovExpertLevelAdapter mLevelAdapter; // 级别适配器

    /**
     * 1-based page index of the expert list, shared by requestData, the refresh and load-more
     * handlers and both list callbacks.
     */
    private int mPage = 1;
    /**
     * Holds every loaded page. Page 1 replaces its contents and later pages append, so pages 1 and
     * 2 of size 10 give 20 rows.
     */
    private List<ExpertListBean> mExpertList = new ArrayList<>();
    private ExpertLibAdapter mExpertAdapter;

    private LinearLayout mLlEmpty;
    private TextView mTvEmptyText;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static HomeGovExpertFragment newInstance() {
        Bundle args = new Bundle();
        HomeGovExpertFragment fragment = new HomeGovExpertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_expert_home_gov;
    }

    @Override
    protected void initView(android.view.View view) {
        mLayoutEditText = view.findViewById(R.id.layout_editText);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mTvExpertNum = view.findViewById(R.id.tv_expert_num);
        mTvExpertAll = view.findViewById(R.id.tv_expert_all);
        mRlExpertAll = view.findViewById(R.id.rl_expert_all);
        mRvDeptStatistic = view.findViewById(R.id.rv_dept_statistic);
        mRlDeptStatisticViewAll = view.findViewById(R.id.rl_dept_statistic_view_all);
        mLlDeptStatistic = view.findViewById(R.id.ll_dept_statistic);
        mHeaderSort = view.findViewById(R.id.header_sort_statistic);
        mRvSortStatistic = view.findViewById(R.id.tv_sort_statistic);
        mRlSortStatisticViewAll = view.findViewById(R.id.rl_sort_statistic_view_all);
        mLlProfessionStatistic = view.findViewById(R.id.ll_sort_statistic);
        mRvLevelStatistic = view.findViewById(R.id.rv_level_statistic);
        mLlLevelStatistic = view.findViewById(R.id.ll_level_statistic);
        mTvHotAll = view.findViewById(R.id.tv_hot_all);
        mRvExpertList = view.findViewById(R.id.rv_expert_list);

        mTvEmptyText = view.findViewById(R.id.tv_empty_text);
        mLlEmpty = view.findViewById(R.id.ll_empty);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mLayoutEditText.setHint("输入关键词搜索");

        mTvEmptyText.setText("暂无专家数据");

        // 部门
        mDeptStatisticAdapter = new HomeGovExpertTableAdapter(0);
        mRvDeptStatistic.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDeptStatistic.setAdapter(mDeptStatisticAdapter);
        mDeptStatisticAdapter.setNewData(mDeptStatisticList);

        // 专业统计
        TextView tvHeader1 = mHeaderSort.findViewById(R.id.tv_header1);
        tvHeader1.setText("专业");
        // Type 1 makes the shared table adapter show profession names instead of department names.
        // Both cards reuse one item layout, so only the first header of this card is retitled.
        mProfessionStatisticAdapter = new HomeGovExpertTableAdapter(1);
        mRvSortStatistic.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSortStatistic.setAdapter(mProfessionStatisticAdapter);
        mProfessionStatisticAdapter.setNewData(mProfessionStatisticList);

        // 级别统计
        mLevelAdapter = new HomeGovExpertLevelAdapter();
        // The level adapter gets no list here; requestLevelStatisticListSuccess gives it a fresh
        // list on each response.
        mRvLevelStatistic.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvLevelStatistic.setAdapter(mLevelAdapter);

        // 专家列表
        mExpertAdapter = new ExpertLibAdapter();
        mRvExpertList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvExpertList.setAdapter(mExpertAdapter);
        // The adapter is given mExpertList itself, which requestExpertListSuccess clears and
        // appends to before calling notifyDataSetChanged.
        mExpertAdapter.setNewData(mExpertList);

        // 网络请求
        requestData();
    }

    @Override
    protected void initListener() {
        mLayoutEditText.setOnClickListener(this);
        mRlExpertAll.setOnClickListener(this);
        mTvHotAll.setOnClickListener(this);

        // 刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // Raised before the request so requestData asks for the next page.
                        // requestExpertListFailure lowers it again if the request fails, so 2
                        // becomes 3 and then falls back to 2.
                        mPage++;
                        requestData();
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // Resetting to 1 makes requestData reload the statistics too, and makes
                        // the list callback clear mExpertList before adding the new first page.
                        mPage = 1;
                        requestData();
                    }
                }
        );

        // 部门统计查看全部
        mRlDeptStatisticViewAll.setOnClickListener(this);

        // 专业统计查看全部
        mRlSortStatisticViewAll.setOnClickListener(this);

        // 点击沟通
        mExpertAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's data, which is mExpertList.
            ExpertListBean expertBean = mExpertAdapter.getData().get(position);
            if (view.getId() == R.id.tv_communicate) {
                // Government users go straight to chat. For other users the company's
                // certification is checked asynchronously, and the chat opens only when the
                // callback reports the company as certified; otherwise the tap does nothing.
                if (SharedUtils.isEspGov()) {
                    communicate(expertBean);
                } else {
                    CommonUtils.getFirmCertificationState(getContext(), getNetTag(), SharedUtils.getCompanyId(), isCertified -> {
                        if (!isCertified) {
                            return; // 未认证，不跳转
                        }
                        communicate(expertBean);
                    });
                }
            }
        });

        // 点击专家
        mExpertAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The detail screen receives the expert's id under the key "id".
            intent.putExtra("id", mExpertAdapter.getData().get(position).getId());
            startActivity(intent, ExpertDetailActivity.class);
        });
    }

    /**
     * Opens the chat with the expert's user, passing the team id when one is present, then sends a
     * request that adds one to the expert's communication count. A non-empty team id must be a
     * decimal string that parses as a long.
     */
    private void communicate(ExpertListBean expertBean) {
        if (TextUtils.isEmpty(expertBean.getTeamId())) {
            BaseUtils.jump2SingleChatUserInfoActivity(_mActivity, expertBean.getSpecialistUserId());
        } else {
            BaseUtils.jump2SingleChatUserInfoActivity(_mActivity, expertBean.getSpecialistUserId(), Long.valueOf(Long.parseLong(expertBean.getTeamId())));
        }
        addCommunicateNum(expertBean);
    }

    @Override
    public void onClick(android.view.View v) {
        // Matches on view ids, so every view registered with this listener in initListener must
        // fall into one of these branches. The search bar and both expert "view all" entries open
        // the same library screen.
        if (v.getId() == mLayoutEditText.getId()) {
            // 点击搜索
            startActivity(ExpertLibActivity.class);
        } else if (v.getId() == mRlExpertAll.getId() || v.getId() == mTvHotAll.getId()) {
            // 点击查看全部专家
            startActivity(ExpertLibActivity.class);
        } else if (v.getId() == mRlDeptStatisticViewAll.getId()) {
            // 点击部门统计查看全部
            startActivity(ExpertDeptStatisticActivity.class);
        } else if (v.getId() == mRlSortStatisticViewAll.getId()) {
            // 点击专业统计查看全部
            Intent intent = new Intent();
            // The profession entry opens the same statistic screen as the department entry. This
            // extra, source_code = 1, is the only thing that tells the two launches apart.
            intent.putExtra("source_code", 1);
            startActivity(intent, ExpertDeptStatisticActivity.class);
        }
    }

    /**
     * Builds a DTO for the current page at 10 rows per page and always requests the expert list.
     * The same DTO object is then passed to the department and profession requests.
     */
    private void requestData() {
        // 获取专家列表
        ExpertListDTO expertListDTO = new ExpertListDTO();
        expertListDTO.setPage(mPage);
        expertListDTO.setPageSize(10);
        mPresenter.requestExpertList(expertListDTO);
        // The statistic cards load with the first page (opening and refresh), not with load-more.
        if (mPage == 1) {
            mPresenter.requestDeptStatisticList(expertListDTO);
            mPresenter.requestProfessionStatisticList(expertListDTO);
            mPresenter.requestLevelStatisticList();
        }
    }

    @Override
    public void requestExpertListSuccess(ExpertListVO expertListVO) {
        // Both indicators are finished because this callback answers either a refresh or a
        // load-more, and the fragment does not track which one started it.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null body is treated as an empty result, so a null answer to page 1 still clears the
        // list and shows the empty view.
        if (expertListVO == null) {
            expertListVO = new ExpertListVO();
        }
        if (mPage == 1) {
            mExpertList.clear();
        }
        if (CollectionUtils.isNotEmpty(expertListVO.getList())) {
            mExpertList.addAll(expertListVO.getList());
        }
        mExpertAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain. On page 2 of 3 it stays enabled; on page 3
        // of 3 it is turned off.
        if (mPage >= expertListVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        // The empty view is chosen from the accumulated list, not from this page, so an empty
        // later page keeps the earlier rows visible.
        if (mExpertList.size() == 0) {
            mLlEmpty.setVisibility(android.view.View.VISIBLE);
            mRvExpertList.setVisibility(android.view.View.GONE);
        } else {
            mLlEmpty.setVisibility(android.view.View.GONE);
            mRvExpertList.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void requestExpertListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Page 1 is never decremented, so the index cannot drop below 1; a failed page 1 turns
        // load-more off until page 1 loads.
        if (mPage > 1) {
            mPage--;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Builds the count request from the same item that was opened; the presenter ignores the
     * response.
     */
    private void addCommunicateNum(ExpertListBean item) {
        AddExpertCommunicateNumDTO addExpertCommunicateNumDTO = new AddExpertCommunicateNumDTO();
        addExpertCommunicateNumDTO.setSpecialistId(item.getId());
        addExpertCommunicateNumDTO.setSpecialistLevel(item.getSpecialistLevel());
        addExpertCommunicateNumDTO.setSpecialistUserId(item.getSpecialistUserId());
        mPresenter.addCommunicateNum(addExpertCommunicateNumDTO);
    }

    @Override
    public void requestDeptStatisticListSuccess(ExpertDeptStatisticListVO deptStatisticListVO) {
        // Each statistic callback also ends the refresh animation. A pull-to-refresh therefore
        // finishes at whichever of the four page-1 responses arrives first.
        mRefreshLayout.finishRefresh();
        // The presenter also calls this with null when the request fails, so a failure or an empty
        // list hides the whole department card. The previous rows stay in mDeptStatisticList but
        // are not shown.
        if (deptStatisticListVO == null || CollectionUtils.isEmpty(deptStatisticListVO.getList())) {
            mLlDeptStatistic.setVisibility(android.view.View.GONE);
            return;
        }
        mLlDeptStatistic.setVisibility(android.view.View.VISIBLE);
        mDeptStatisticList.clear();
        mDeptStatisticList.addAll(deptStatisticListVO.getList());
        mDeptStatisticAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestProfessionStatisticListSuccess(ExpertDeptStatisticListVO deptStatisticListVO) {
        mRefreshLayout.finishRefresh();
        // Same rule as the department card: null from a failed request, or an empty list, hides
        // the profession card.
        if (deptStatisticListVO == null || CollectionUtils.isEmpty(deptStatisticListVO.getList())) {
            mLlProfessionStatistic.setVisibility(android.view.View.GONE);
            return;
        }
        mLlProfessionStatistic.setVisibility(android.view.View.VISIBLE);
        mProfessionStatisticList.clear();
        mProfessionStatisticList.addAll(deptStatisticListVO.getList());
        mProfessionStatisticAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestLevelStatisticListSuccess(GovExpertLevelStatisticVO govExpertLevelStatisticVO) {
        mRefreshLayout.finishRefresh();
        // Null, which is also sent on failure, is replaced by an empty object so the three rows
        // are still built.
        if (govExpertLevelStatisticVO == null) {
            govExpertLevelStatisticVO = new GovExpertLevelStatisticVO();
        }
        // The total is the sum of the three levels. For example, 2 senior, 3 middle and 5 junior
        // experts give 10, and each row's bar compares its own count with that 10.
        long specialistTotalNumber = govExpertLevelStatisticVO.getExpertNumber()
                + govExpertLevelStatisticVO.getMiddleNumber()
                + govExpertLevelStatisticVO.getPrimaryNumber();
        List<ExpertLevelStatisticAdapterBean> dataList = new ArrayList<>();
        dataList.add(new ExpertLevelStatisticAdapterBean("高级专家", govExpertLevelStatisticVO.getExpertNumber(), getLevelProgress(govExpertLevelStatisticVO.getExpertNumber(), specialistTotalNumber)));
        dataList.add(new ExpertLevelStatisticAdapterBean("中级专家", govExpertLevelStatisticVO.getMiddleNumber(), getLevelProgress(govExpertLevelStatisticVO.getMiddleNumber(), specialistTotalNumber)));
        dataList.add(new ExpertLevelStatisticAdapterBean("初级专家", govExpertLevelStatisticVO.getPrimaryNumber(), getLevelProgress(govExpertLevelStatisticVO.getPrimaryNumber(), specialistTotalNumber)));
        // A new list replaces the adapter's data each time, so repeated refreshes never add rows.
        // There are always exactly three rows, in senior, middle and junior order.
        mLevelAdapter.setNewData(dataList);
    }

    /**
     * Returns 0 without calling calculateProgress when the total is zero, as when all three counts
     * are 0. Otherwise the count and the total are passed as decimal strings, with true as the
     * first argument.
     */
    private int getLevelProgress(long specialistCount, long specialistTotalNumber) {
        if (specialistTotalNumber == 0) {
            return 0;
        }
        return BaseUtils.calculateProgress(true, String.valueOf(specialistCount), String.valueOf(specialistTotalNumber));
    }
}
