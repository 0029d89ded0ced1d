/*
 * Shows a paged list of salary payees for one salary sheet and lets the user narrow it through a
 * filter screen. initData reads the sheet and group ids from the launching intent, builds the
 * adapter and asks the presenter for page 1. The presenter answers through requestDataSuccess or
 * requestDataFailure. mPage is shared by refresh, load-more, both callbacks and the filter result,
 * and each request builds a new DTO from the current page and the filter lists. The filter screen
 * is started for result with request code 0, and its chosen lists replace the stored ones before
 * the list reloads from page 1.
 */
package com.brarerix.hrm.salary.salary_payee;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryPersonBean;
import com.brarerix.hrm.salary.model.request.SalaryPayeeDTO;
import com.brarerix.hrm.salary.model.result.SalaryDataListVO;
import com.brarerix.hrm.salary.pay_slip_detail.PaySlipDetailActivity;
import com.brarerix.hrm.salary.salary_payee_filter.SalaryPayeeFilterActivity;
import com.brarerix.hrm.salary.salary_person.SalaryPersonAdapter;
import com.brarerix.hrm.utils.HRMUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 发薪人员
 */
public class SalaryPayeeActivity extends BaseMVPActivity<SalaryPayeeContract.View, SalaryPayeePresenter>
        implements SalaryPayeeContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Rows shown by the adapter; a page 1 result replaces its contents and later pages are
     * appended.
     */
    private List<SalaryPersonBean> mData = new ArrayList<>();
    private SalaryPersonAdapter mAdapter;

    /**
     * One-based page number sent with each request. It goes up on load-more, back to 1 on refresh
     * or new filters, and down again when a load-more fails.
     */
    private int mPage = 1;
    private String mSalaryId;
    private String mSalaryGroupId;

    /**
     * Current filter choices. The first two and mOrganizationList are handed to the filter screen,
     * while mPersonList, mStateList and mDepartmentList are sent as the status, type and
     * department id lists; mDepartmentList is derived from mOrganizationList.
     */
    private ArrayList<String> mPersonList = new ArrayList<>();
    private ArrayList<String> mStateList = new ArrayList<>();
    private ArrayList<String> mDepartmentList = new ArrayList<>();
    private ArrayList<SingleTeamOrganization> mOrganizationList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_payee;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        setTitleRight();
        getIntentData();
        initAdapter();
        requestData(false);
    }

    @Override
    protected String setTopBarTitle() {
        return "发薪人员";
    }

    private void setTitleRight() {
        getTopbarView()
                .rightIcon(R.drawable.ic_shaixuan)
                .rightIcon(view -> {
                    Intent intent = new Intent(this, SalaryPayeeFilterActivity.class);
                    // These extra keys are the ones the filter screen reads and writes back, so
                    // both classes must change them together.
                    intent.putStringArrayListExtra("array", mPersonList);
                    intent.putStringArrayListExtra("list", mStateList);
                    intent.putExtra("department_user_list", mOrganizationList);
                    startActivityForResult(intent,0);
                });
    }

    private void getIntentData(){
        mSalaryId = getIntent().getStringExtra("id");
        mSalaryGroupId = getIntent().getStringExtra("salary_group_id");
    }

    private void initAdapter(){
        // mData gets a new list here and is handed to the adapter; requestDataSuccess later clears
        // and appends to this same object before notifying.
        mData = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SalaryPersonAdapter(1);
        mAdapter.setEmptyView(HRMUtils.getSalaryPersonEmptyView(this));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRecyclerView));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        // Load-more stays off until a response reports more pages than the current one.
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage += 1;
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestData(false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (CollectionUtils.isEmpty(mAdapter.getData())) {
                return;
            }
            // A position equal to the list size is past the last data row, so it is ignored
            // instead of indexing out of range.
            if (position == mData.size()) {
                return;
            }
            SalaryPersonBean bean = mData.get(position);
            Intent intent = new Intent(this, PaySlipDetailActivity.class);
            intent.putExtra("user_id", bean.getUserId());
            intent.putExtra("id", bean.getId());
            startActivity(intent);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_user_header) {
                BaseUtils.jump2SingleChatUserInfoActivity(this, mData.get(position).getUserId());
            }
        });
    }

    private void requestData(boolean isShowLoading){
        SalaryPayeeDTO dto = new SalaryPayeeDTO();
        dto.setPageNo(mPage);
        // Pages hold ten rows. The filter lists go out as they are, which means empty lists while
        // nothing has been chosen.
        dto.setPageSize(10);
        dto.setSalaryId(mSalaryId);
        dto.setSalaryGroupId(mSalaryGroupId);
        dto.setEmployeeStatusList(mPersonList);
        dto.setEmployeeTypeList(mStateList);
        dto.setDeptIdList(mDepartmentList);
        mPresenter.requestData(mRefreshLayout, isShowLoading, dto);
    }

    @Override
    public void requestDataSuccess(SalaryDataListVO vo) {
        if (1 == mPage) {
            mData.clear();
        }
        // Load-more is switched off first and turned back on only when pages remain. With
        // totalPages 3 it stays on after pages 1 and 2 and turns off after page 3; a null response
        // leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mData.addAll(vo.getList());
            }
            if (mPage < vo.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        // A failed refresh only ends the refresh. A failed load-more ends it and steps mPage back,
        // so a failed page 3 returns mPage to 2 and the next load-more asks for page 3 again. The
        // first request is not a refresh, so it takes the load-more branch and leaves mPage at 1.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the filter screen, request code 0, is applied; closing that
        // screen without confirming leaves the filters as they were.
        if (requestCode == 0 && resultCode == RESULT_OK){

            mPersonList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(data.getStringArrayListExtra("array"))) {
                mPersonList.addAll(data.getStringArrayListExtra("array"));
            }
            mStateList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(data.getStringArrayListExtra("list"))) {
                mStateList.addAll(data.getStringArrayListExtra("list"));
            }

            // Department ids are rebuilt from the returned organizations, skipping entries with no
            // organization id. The organization list itself, such entries included, is kept for
            // the next trip to the filter screen.
            mDepartmentList = new ArrayList<>();
            mOrganizationList = new ArrayList<>();

            if (CollectionUtils.isNotEmpty((ArrayList<SingleTeamOrganization>)data.getSerializableExtra("department_user_list"))) {
                mOrganizationList.addAll((ArrayList<SingleTeamOrganization>)data.getSerializableExtra("department_user_list"));

                for (SingleTeamOrganization organization : mOrganizationList){
                    if (organization.getOrganizationId() != null){
                        mDepartmentList.add(organization.getOrganizationId() + "");
                    }
                }
            }

            // New filters restart paging at page 1, so the old rows are cleared on success.
            mPage = 1;
            requestData(false);
        }
    }
}
