/*
 * Shows a paged, pull-to-refresh list of interview arrangements, and on tab 0 limits the query to
 * the logged-in user as interviewer. A shared request DTO holds the page number, page size and
 * filters; every query path sets page first and then calls requestList, which sends the DTO
 * through the presenter. Results come back in requestListSuccess, which replaces or appends to the
 * list the adapter displays. Row buttons ask for confirmation, send a status change, and on
 * success update that row in place; other screens can also push status changes or new search
 * criteria through the public methods.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.HRMCode;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.InterviewListVO;
import com.brarerix.hrm.model.request.InterviewListDTO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.hrm.recruitment_management.Interview_management.InterviewManagementActivity;
import com.brarerix.hrm.recruitment_management.Interview_management.ViewResumeActivity;
import com.brarerix.hrm.recruitment_management.position.PositionOpenActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class InterviewListFragment extends BaseMVPFragment<InterviewListContract.View, InterviewListPresenter> implements InterviewListContract.View, View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRvStaffContract;

    /**
     * Set from the "flag" argument; 0 restricts results to the current user's interviews.
     */
    private int currentTab = 0;
    /**
     * One-based page index; 1 means the next result replaces the list instead of being appended.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Reused for every query, so filters set earlier stay in it until getSeachKey swaps in a new
     * object.
     */
    private InterviewListDTO dto = new InterviewListDTO();
    private InterviewAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initData, so clearing or filling it here and then
     * notifying is what changes the rows.
     */
    private List<InterviewListVO.ListEntity> mList = new ArrayList<>();

    /**
     * Tab 0 limits the list to interviews of the current user.
     *
     * @param id tab index stored as "flag"
     * @return 页面
     */
    public static InterviewListFragment newInstance(int id) {
        InterviewListFragment fragment = new InterviewListFragment();
        Bundle args = new Bundle();
        args.putInt("flag", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the tab stays 0 and no EventBus registration happens.
        if (bundle == null) {
            return;
        }
        currentTab = bundle.getInt("flag");
        EventBus.getDefault().register(this);
    }


    /**
     * Refresh resets to page 1; load-more advances one page, e.g. page 2 becomes 3, and the next
     * result is appended because it is no longer page 1.
     */
    public void search(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        requestList(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_fragment_interview_list_layout;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mRvStaffContract = view.findViewById(R.id.rv_staff_contract);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new InterviewAdapter();
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.hrm_layout_empty_view, mRefreshLayout, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(this);
        mRvStaffContract.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvStaffContract.setAdapter(mAdapter);
        // Gives the adapter this same list instance, which requestListSuccess later mutates
        // directly.
        mAdapter.setNewData(mList);
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvStaffContract));
        // The first load shows the progress indicator; pull-to-refresh and load-more go through
        // search, which does not.
        requestList(true);
    }

    private void requestList(boolean showLoading) {
        dto.setPageNum(page);
        dto.setPageSize(pageSize);
        // On tab 0 the interviewer filter is rebuilt on every call with only the current user's
        // id, overriding any interviewer list placed in the DTO by a search.
        if (currentTab == 0) {
            List<String> mIds = new ArrayList<>();
            mIds.add(SharedUtils.getUserId());
            dto.setInterviewerIdList(mIds);
        }
        if (mPresenter != null) {
            // Whether the reply replaces the list is derived from the page number, not from the
            // caller, so getSeachKey and getSeach also replace the list.
            mPresenter.requestList(page == 1, showLoading, dto);
        }
    }

    @Override
    public void requestListSuccess(boolean isRefresh, InterviewListVO result) {
        // Both indicators are stopped before the null check so a missing body does not leave the
        // spinner running.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain; for example page 3 of 3 turns it off, and
        // page 2 of 3 keeps it on.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestStatusSuccess(String str, int position, String action) {
        if (mAdapter != null) {
            // action must be a decimal integer string, since Integer.valueOf throws on anything
            // else; position must still be a valid index of the list that was clicked.
            if (!TextUtils.isEmpty(action)) {
                mAdapter.getItem(position).setInterviewStatus(action);
                mAdapter.getItem(position).setInterviewStatusName(HRMCode.interviewStatusName(Integer.valueOf(action)));
                mAdapter.notifyItemChanged(position);
                if (getContext() != null) {
                    if (getContext() instanceof InterviewManagementActivity) {
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(true);
        // Each of the three buttons opens a confirmation dialog; only the confirm side builds a
        // change DTO for the clicked row's id and sends the matching status code, with its string
        // form as action so requestStatusSuccess can relabel that row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                int viewId = view.getId();
                if (viewId == R.id.textView25) {
                    DialogUtils.showWarningDialog(getContext(), "确定该面试者合适吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                        @Override
                        public void onRightClick() {
                            InterviewStatusChangeDTO dto = new InterviewStatusChangeDTO();
                            dto.setId(mAdapter.getItem(i).getId());
                            dto.setInterviewStatus(HRMCode.INTERVIEW_FIT);
                            mPresenter.requestSaveStatus(dto, i, String.valueOf(HRMCode.INTERVIEW_FIT));
                        }
                    });
                } else if (viewId == R.id.textView26) {
                    DialogUtils.showWarningDialog(getContext(), "确定该面试者待定吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                        @Override
                        public void onRightClick() {
                            InterviewStatusChangeDTO dto = new InterviewStatusChangeDTO();
                            dto.setId(mAdapter.getItem(i).getId());
                            dto.setInterviewStatus(HRMCode.INTERVIEW_TO_BE_DETERMINED);
                            mPresenter.requestSaveStatus(dto, i, String.valueOf(HRMCode.INTERVIEW_TO_BE_DETERMINED));
                        }
                    });
                } else if (viewId == R.id.textView27) {
                    DialogUtils.showWarningDialog(getContext(), "确定该面试者淘汰吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                        @Override
                        public void onRightClick() {
                            InterviewStatusChangeDTO dto = new InterviewStatusChangeDTO();
                            dto.setId(mAdapter.getItem(i).getId());
                            dto.setInterviewStatus(HRMCode.INTERVIEW_ELIMINATED);
                            mPresenter.requestSaveStatus(dto, i, String.valueOf(HRMCode.INTERVIEW_ELIMINATED));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("actionType", 0);
            startActivity(bundle, PositionOpenActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        search(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        search(true);
    }

    /**
     * Opens the resume screen with the candidate's resume id as "id" and the arrangement id as
     * "saveid".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Intent intent = new Intent();
        intent.putExtra("id", mAdapter.getItem(i).getResumeId());
        intent.putExtra("saveid",mAdapter.getItem(i).getId());
        intent.setClass(getContext(), ViewResumeActivity.class);
        startActivity(intent);
    }

    /**
     * Linear search by arrangement id; only the first matching row is updated, only its status
     * code is set, and an unknown id changes nothing.
     */
    public void notifyItem(String status, String id) {
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (TextUtils.equals(id, mAdapter.getItem(i).getId())) {
                    mAdapter.getItem(i).setInterviewStatus(status);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Replaces the whole request DTO with the given criteria and reloads from page 1 with the
     * progress indicator; a null argument leaves everything unchanged.
     */
    public void getSeachKey(InterviewListDTO keyword) {
        if (keyword == null) {
            return;
        }
        dto = keyword;
        page = 1;
        requestList(true);
    }

    /**
     * Reloads page 1 with the current DTO and its existing filters.
     */
    public void getSeach(String keyword) {
        page = 1;
        requestList(true);
    }
}
