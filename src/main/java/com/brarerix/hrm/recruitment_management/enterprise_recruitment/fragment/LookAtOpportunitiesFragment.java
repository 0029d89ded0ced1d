/*
 * Shows a paged, pull-to-refresh list of job openings that can be narrowed by a search keyword and
 * by a filter model. Each request is built from the current page, keyword and filter and sent
 * through the presenter, whose success callback either replaces or appends rows in the list the
 * adapter holds. Tapping a row opens the job's detail screen, the communicate button starts a chat
 * with the recruiter, and the push button opens the recommend screen for that job. The page
 * counter is shared state: refresh, keyword and filter changes reset it to 1, and load-more
 * advances it.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.request.SeeOpportunityListDTO;
import com.brarerix.hrm.model.result.SeeOpportunityListBean;
import com.brarerix.hrm.model.result.SeeOpportunityListVO;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.add_recommend.AddRecommendActivity;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.filter.EnterpriseFilterModel;
import com.brarerix.hrm.recruitment_management.position.PositionCheckActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <p>
 *     看机会
 * </p>
 */
public class LookAtOpportunitiesFragment
        extends BaseMVPFragment<LookAtOpportunitiesListContract.View, LookAtOpportunitiesPresenter>
        implements LookAtOpportunitiesListContract.View,
        OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRvStaffContract;

    /**
     * Page number of the next request; 1 makes the request a reset, so the list is cleared before
     * the new rows are added.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Keyword sent with every request; it stays null until a non-null keyword arrives and is kept
     * across refreshes and filter changes.
     */
    private String key;

    private LookAtOpportunitiesAdapter mAdapter;
    /**
     * Last filter received; while it is null, no filter fields are set on the request.
     */
    private EnterpriseFilterModel mFilterModel;
    /**
     * The adapter is handed this list once, and results are added to it in place, so they show
     * after notifyDataSetChanged.
     */
    private List<SeeOpportunityListBean> mList = new ArrayList<>();


    public static LookAtOpportunitiesFragment newInstance() {
        Bundle args = new Bundle();
        LookAtOpportunitiesFragment fragment = new LookAtOpportunitiesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_fragment_lookatopportunity_list_layout;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        mRvStaffContract = rootView.findViewById(R.id.rv_staff_contract);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new LookAtOpportunitiesAdapter();
        // The empty view is inflated with the refresh layout as parent for its layout params but
        // is not attached to it.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.hrm_layout_empty_view, mRefreshLayout, false));

        mAdapter.setOnItemClickListener(this);

        mRvStaffContract.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvStaffContract.setAdapter(mAdapter);
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvStaffContract));
        requestList(true);

        // setNewData gives the adapter mList itself, the same list that requestListSuccess fills
        // later.
        mAdapter.setNewData(mList);
    }

    /**
     * @description 请求列表
     */
    private void requestList(boolean loadding) {
        // A fresh DTO is built on each call, so the fields of an earlier filter are not sent once
        // mFilterModel is set back to null.
        SeeOpportunityListDTO dto = new SeeOpportunityListDTO();
        dto.setPageNum(page);
        dto.setPageSize(pageSize);
        dto.setKeyword(key);
        if (mFilterModel != null) {
            dto.setArea(mFilterModel.getArea());
            dto.setWageScopeId(mFilterModel.getWageScopeId());
            dto.setEducationId(mFilterModel.getEducationId());
            dto.setWorkExperienceId(mFilterModel.getWorkExperienceId());
            dto.setCompanySizeId(mFilterModel.getCompanySizeId());
            dto.setBusinessId(mFilterModel.getBusinessId());
        }
        // page == 1 is passed on and comes back as isReset; for example, after load-more has moved
        // page to 3, the flag is false and the new rows are appended.
        mPresenter.requestList(page == 1, loadding, dto);
    }

    @Override
    public void requestListSuccess(boolean isReset, SeeOpportunityListVO result) {
        // Both indicators are stopped before the null check, so a null result does not leave the
        // refresh or load-more spinner running.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) {
            return;
        }
        // isReset is the page == 1 flag captured when the request was made, not a reading of the
        // current page.
        if (isReset) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more is turned off once the page just requested reaches the total page count; for
        // example, pages = 3 with page = 3 disables it, while page = 2 keeps it on. A result with
        // pages = 0 also disables it.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only events from this fragment's own adapter are handled.
        if (adapter == mAdapter) {
            if (view.getId() == R.id.bt_communicate) {
                // A job without charge ids has no one to chat with, so a toast is shown instead of
                // opening a chat.
                if (!TextUtils.isEmpty(mAdapter.getItem(position).getChargeIds())) {
                    startTalk(mAdapter.getItem(position));
                } else {
                    ToastUtils.show("暂未注册");
                }
            } else if (view.getId() == R.id.bt_push) {
                // The recommend screen gets the job id and the job name, and it is opened through
                // the base fragment's startActivityForResult with request code 0.
                Intent intetAR = new Intent();
                intetAR.putExtra("id", mAdapter.getItem(position).getId());
                intetAR.putExtra("name", mAdapter.getItem(position).getName());
                startActivityForResult(intetAR, AddRecommendActivity.class, 0);
            }
        }
    }

    /**
     * @description 发起聊天
     */
    private void startTalk(SeeOpportunityListBean data) {
        // Any exception while resolving the chat screen class or starting it is only printed, and
        // the user stays on this list.
        try {
            Intent intent = new Intent(getContext(), ModuleSelect.selectSingleChatActivity());
            intent.putExtra("id", data.getChargeIds());
            intent.putExtra("name", data.getRecruitersName());
            intent.putExtra("path", data.getRecruitersHeadUrl());
            // The chat screen gets the recruiter's charge ids, name and avatar url, plus a fixed
            // from_page_type of search.
            intent.putExtra("from_page_type", "search");
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * @description  搜索
     */
    public void search(boolean isRresh) {
        // true restarts at page 1, and false asks for the next page, so page 2 becomes 3. The page
        // is advanced before the response arrives, which is why requestListSuccess compares the
        // requested page with the total.
        if (isRresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        requestList(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        search(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        search(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intentAR = new Intent();
        intentAR.putExtra("id", mAdapter.getItem(position).getId());
        // The detail screen gets source_code 0 together with the job id, the recruiter's name and
        // the avatar url.
        intentAR.putExtra("source_code", 0);
        intentAR.putExtra("name", mAdapter.getItem(position).getRecruitersName());
        intentAR.putExtra("url", mAdapter.getItem(position).getRecruitersHeadUrl());
        intentAR.setClass(getContext(), PositionCheckActivity.class);
        startActivity(intentAR);
    }

    /**
     * 获取搜索关键字
     *
     * @param key  /
     */
    public void getSearchKey(String key) {
        // A null keyword is ignored. An empty string is stored and sent, which replaces an earlier
        // keyword.
        if (key == null) {
            return;
        }
        this.key = key;
        page = 1;
        requestList(true);
    }

    /**
     * 获取筛选条件
     *
     * @param filterModel /
     */
    public void getFilter(EnterpriseFilterModel filterModel) {
        // The page is reset to 1, so the reloaded list replaces the current rows; the keyword is
        // kept.
        this.mFilterModel = filterModel;
        page = 1;
        requestList(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
