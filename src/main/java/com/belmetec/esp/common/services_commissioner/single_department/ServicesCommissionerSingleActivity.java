/*
 * Shows one team's service specialists as a searchable, pull-to-refresh, paged list and routes
 * taps on a row's count cells to the matching detail screen. Intent extras give the team, title
 * and department values. requestList turns the current page number and search text into a request
 * for the presenter, which calls back onSuccess or onFailure. The page number is the shared state:
 * any action that restarts the list sets it to 1, and page 1 is treated as a refresh, so the rows
 * are replaced rather than appended.
 */
package com.belmetec.esp.common.services_commissioner.single_department;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.data.BlowWhistleDataActivity;
import com.belmetec.esp.common.related_project.RelatedProjectListActivity;
import com.belmetec.esp.common.services_commissioner.total.ServicesCommissionerListDTO;
import com.belmetec.esp.home.data_down.service_specialist_company_list.ServiceSpecialistCompanyListActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 服务专员列表-团队详情
 */
public class ServicesCommissionerSingleActivity extends BaseMVPActivity<ServicesCommissionerSingleContract.View, ServicesCommissionerSinglePresenter> implements ServicesCommissionerSingleContract.View {

    ///////////////////////----------[ 变量定义 ]----------///////////////////////
    private String mTeamId;
    private String mTeamName;
    private String mOrgId;
    private String mOrgName;

    /**
     * 1-based page number; load-more increments it, while search, pull-to-refresh and a returning
     * OK result reset it to 1.
     */
    private int pageNum = 1;

    private BaseEditTextCanClear mEtSearch;

    private RecyclerView mRecyclerView;
    private ServicesCommissionerSingleAdapter mAdapter;
    /**
     * Backing rows handed to the adapter; onSuccess and onFailure change this list in place and
     * then notify the adapter.
     */
    private final List<ServicesCommissionerInfoListVO.ListBean> mList = new ArrayList<>();

    private SmartRefreshLayout mRefreshLayout;

    ///////////////////////----------[ 父类方法覆写 ]----------///////////////////////

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // Any missing extra leaves its field null; requests still send the team id even when null,
        // while the department id and name are used only when non-empty.
        mTeamId = intent.getStringExtra("teamId");
        mTeamName = intent.getStringExtra("title");
        mOrgId = intent.getStringExtra("department_id");
        mOrgName = intent.getStringExtra("department_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_service_commission_single_list;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mEtSearch = findViewById(R.id.et_search);
    }

    @Override
    protected void initData() {
        mEtSearch.clearFocus();
        // Without a department name the title is left as it is.
        if (!TextUtils.isEmpty(mOrgName)) {
            getTopbarView().title(mOrgName + "服务专员");
        }

        mAdapter = new ServicesCommissionerSingleAdapter();

        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(mList);

        // Only the first load shows a progress indicator; later reloads rely on the refresh layout
        // or run without one.
        requestList(true);
    }


    @Override
    protected void initListener() {
        mEtSearch.hintText("搜索专员名称")
                .setOnEtContentListener(text -> {
                    // A new keyword restarts at page 1 so the results replace the old rows.
                    pageNum = 1;
                    requestList(false);
                });
        // 下拉 上拉加载刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // 刷新
            pageNum = 1;
            requestList(false);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advances before requesting, so a page above 1 makes requestList send isRefresh false
            // and onSuccess append.
            pageNum++;
            requestList(false);
        });

        // Each of the four cell ids registered by the adapter opens its own screen, passing the
        // team id and the row's user id; a missing row or a zero count shows a toast and stops.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            if (view.getId() == R.id.ll_service_company) {   // 服务企业Layout id
                // 获取点击时当前实体类
                ServicesCommissionerInfoListVO.ListBean info = mAdapter.getItem(position);
                // 企业项目数为零或无数据时提示并不跳转
                if (info == null || info.getTeamNum() == 0) {
                    ToastUtils.show("企业项目为0");
                    return;
                }
                // Opens the company list for this specialist; the company cell is driven by
                // teamNum, which the adapter also shows in that cell.
                intent.putExtra("teamId", mTeamId);  // 区县Id
                intent.putExtra("user_id", info.getUserId());  // 用户Id
                startActivity(intent, ServiceSpecialistCompanyListActivity.class); // 设置要跳转页面
            } else if (view.getId() == R.id.ll_service_project) {   // 服务项目
                // 与上面相同
                ServicesCommissionerInfoListVO.ListBean info = mAdapter.getItem(position);
                if (info == null || info.getProjectNum() == 0) {
                    ToastUtils.show("服务项目为0");
                    return;
                }
                intent.putExtra("source_code", 1);  // 请求代码
                intent.putExtra("teamId", mTeamId);
                intent.putExtra("user_id", info.getUserId());
                startActivity(intent, RelatedProjectListActivity.class);
            } else if (view.getId() == R.id.ll_matters_all) {  // 事项数ID
                ServicesCommissionerInfoListVO.ListBean info = mAdapter.getItem(position);
                if (info == null || info.getServiceNum() == 0) {
                    ToastUtils.show("事项数为0");
                    return;
                }
                Intent intent2 = new Intent();
                intent2.putExtra("source_code", 1);  // 请求代码
                intent2.putExtra("teamId", mTeamId);
                intent2.putExtra("user_id", info.getUserId());
                intent2.putExtra("time_out", false);   // 是否超时（区分超时事项还是全部事项）
                startActivity(intent2, BlowWhistleDataActivity.class);
            } else if (view.getId() == R.id.ll_service_overdue) {   // 已办结活动Layout
                ServicesCommissionerInfoListVO.ListBean info = mAdapter.getItem(position);
                if (info == null || info.getCompleteNum() == 0) {
                    ToastUtils.show("已办结数为0");
                    return;
                }
                // Same target and extras as the matters branch, with time_out true and gated on
                // completeNum instead of serviceNum.
                Intent intent3 = new Intent();
                intent3.putExtra("source_code", 1);  // 请求代码
                intent3.putExtra("teamId", mTeamId);
                intent3.putExtra("user_id", info.getUserId());
                intent3.putExtra("time_out", true);
                startActivity(intent3, BlowWhistleDataActivity.class);
            }
        });
    }

    /**
     * 按当前页码和搜索关键字请求列表
     */
    private void requestList(boolean isProgress) {
        ServicesCommissionerListDTO servicesCommissionerListDTO = new ServicesCommissionerListDTO();
        servicesCommissionerListDTO.setPageNo(pageNum);
        // Page size is fixed at 10; the page count returned by the server decides when load-more
        // stops.
        servicesCommissionerListDTO.setPageSize(10);
        servicesCommissionerListDTO.setTeamId(mTeamId);  // 区县Id
        if (!TextUtils.isEmpty(mOrgId)) {
            servicesCommissionerListDTO.setOrgId(mOrgId);
        }

        // The keyword is sent only when the search box has text, so clearing the box drops the
        // filter from the request.
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            servicesCommissionerListDTO.setKeyword(mEtSearch.getText());
        }

        // isRefresh is derived from the page number: page 1 replaces rows, any later page appends
        // them.
        mPresenter.requestList(pageNum == 1, isProgress, servicesCommissionerListDTO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning RESULT_OK for request code 1 reloads from page 1 without a
        // progress indicator.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1) {
                pageNum = 1;
                requestList(false);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "服务专员";
    }

    ///////////////////////----------[ 自定义受保护的方法 ]----------///////////////////////

    @Override
    public void onSuccess(boolean isRefresh, ServicesCommissionerInfoListVO response) {
        // Both spinners are stopped whatever the outcome, since the same callback serves refresh
        // and load-more.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        // A null response or page leaves the current rows and load-more state unchanged.
        if (response != null && response.getPage() != null) {
            //  判定数据是否刷新
            if (isRefresh) {
                mList.clear();
            }

            if (CollectionUtils.isNotEmpty(response.getPage().getList())) {
                mList.addAll(response.getPage().getList());
            }
            // After notifying, load-more stays on only while pageNum is below pages: with pages 3,
            // loading page 3 disables it, and a refresh back to page 1 enables it again.
            mAdapter.notifyDataSetChanged();
            // 判定是否加载（最后一页情况）
            mRefreshLayout.setEnableLoadMore(pageNum < response.getPage().getPages());
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // Any failure, including one during load-more, empties the list rather than keeping the
        // rows already shown.
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }
}
