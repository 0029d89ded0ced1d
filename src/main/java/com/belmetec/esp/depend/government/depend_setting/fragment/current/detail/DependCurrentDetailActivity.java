/*
 * Shows one service-setting record, fetched by the id passed in the launching Intent, and lets the
 * user delete it. initView binds the views and attaches three name adapters (leaders, companies,
 * projects), each to its own list. initData asks the presenter for the detail, and
 * getDetailSuccess fills those lists. The click listeners open a leader's chat profile or a
 * company's detail. Confirming the bottom button deletes the record through the presenter, and
 * detailDetailSuccess then closes the screen with RESULT_OK.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.current.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.belmetec.esp.depend.government.depend_setting.fragment.current.DependCurrentCorNameAdapter;
import com.belmetec.esp.depend.government.depend_setting.model.result.DependCurrentDetailVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DependCurrentDetailActivity extends BaseMVPActivity<DependCurrentDetailContract.View, DependCurrentDetailPresenter> implements DependCurrentDetailContract.View {

    private RecyclerView mRecyclerLeader;
    private DependCurrentCorNameAdapter leaderAdapter;
    /**
     * Leader names for display; leaderIdList is filled in the same loop, so the user id at index i
     * belongs to the name at index i.
     */
    private List<String> leaderList = new ArrayList<>();
    private List<String> leaderIdList = new ArrayList<>();
    private RecyclerView mRecyclerCompany;
    private DependCurrentCorNameAdapter companyAdapter;
    /**
     * Company names shown in the list. Clicks take their ids from companyInfoList, which holds the
     * full entries in the same order.
     */
    private List<String> companyList = new ArrayList<>();
    private List<String> companyIdList = new ArrayList<>();
    private List<DependCurrentDetailVO.CompanyInfo> companyInfoList = new ArrayList<>();
    private DependCurrentCorNameAdapter projectAdapter;
    private List<String> projectList = new ArrayList<>();
    private BaseBottomButton mBtnConfirm;
    /**
     * Record id read from the Intent extra "id". It is used both to load the detail and to delete
     * the record.
     */
    private String id;

    private TextView mTvTime;
    private TextView mTvRemake;
    private LinearLayout mLlProject;
    private RecyclerView mRecyclerProject;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_depend_current_detail;
    }

    @Override
    protected void initView() {
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mRecyclerLeader = findViewById(R.id.recycler_leader);
        mRecyclerCompany = findViewById(R.id.recycler_company);
        mRecyclerProject = findViewById(R.id.recycler_project);
        mLlProject = findViewById(R.id.ll_project);
        mTvTime = findViewById(R.id.tv_time);
        mTvRemake = findViewById(R.id.tv_remake);
        initAdapter();
    }

    /**
     * Each adapter is given its backing list at once, so getDetailSuccess only has to fill the
     * list and call setNewData again. Leaders are laid out in a three-column grid; companies and
     * projects use BaseUtils.initRecyclerView.
     */
    private void initAdapter() {
        leaderAdapter = new DependCurrentCorNameAdapter(true);
        BaseUtils.initGridLayoutManager(this, mRecyclerLeader, 3);
        mRecyclerLeader.setAdapter(leaderAdapter);
        leaderAdapter.setNewData(leaderList);

        companyAdapter = new DependCurrentCorNameAdapter(true);
        BaseUtils.initRecyclerView(this, mRecyclerCompany);
        mRecyclerCompany.setAdapter(companyAdapter);
        companyAdapter.setNewData(companyList);

        projectAdapter = new DependCurrentCorNameAdapter(false);
        BaseUtils.initRecyclerView(this, mRecyclerProject);
        mRecyclerProject.setAdapter(projectAdapter);
        projectAdapter.setNewData(projectList);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // getDetailSuccess fills the adapters created in initView, so the views must be bound
        // before this request returns.
        requestDetail();
    }

    private void requestDetail() {

        mPresenter.getDetail(id);
    }

    @Override
    public void getDetailSuccess(DependCurrentDetailVO data) {
        // A null or empty user list leaves the leader section untouched. Otherwise each user's
        // name and id are appended together, keeping the two lists index-aligned.
        if (CollectionUtil.isNotEmpty(data.getUserInfoList())) {
            for (int i = 0; i < data.getUserInfoList().size(); i++) {
                leaderList.add(data.getUserInfoList().get(i).getUserName());
                leaderIdList.add(data.getUserInfoList().get(i).getUserId());
            }
            leaderAdapter.setNewData(leaderList);
        }
        if (CollectionUtil.isNotEmpty(data.getCompanyInfoList())) {
            companyInfoList.clear();
            // The company list from the response becomes companyInfoList, which the company click
            // handler indexes by row position.
            companyInfoList = data.getCompanyInfoList();
            for (int i = 0; i < data.getCompanyInfoList().size(); i++) {
                companyList.add(data.getCompanyInfoList().get(i).getTeamName());
                companyIdList.add(data.getCompanyInfoList().get(i).getId());
            }
            companyAdapter.setNewData(companyList);
        }

        // Unlike the other two sections, the project block is hidden entirely when the response
        // has no projects, and shown when it has at least one.
        if (CollectionUtil.isNotEmpty(data.getProjectInfoList())) {
            mLlProject.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getProjectInfoList().size(); i++) {
                projectList.add(data.getProjectInfoList().get(i).getProjectName());
            }
            projectAdapter.setNewData(projectList);
        } else {
            mLlProject.setVisibility(View.GONE);
        }
        // Start and end dates are each passed through BaseUtils.getText and joined with "~" into a
        // single range string.
        mTvTime.setText(BaseUtils.getText(data.getStartDate()) + "~" + BaseUtils.getText(data.getEndDate()));
        mTvRemake.setText(BaseUtils.getText(data.getRemark()));
    }

    @Override
    protected void initListener() {
        // The row position indexes leaderIdList, which matches the displayed name because both
        // lists were filled in one loop.
        leaderAdapter.setOnItemClickListener((adapter, view, position) -> BaseUtils.jump2SingleChatUserInfoActivity(DependCurrentDetailActivity.this, leaderIdList.get(position)));
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Sends the clicked company's id under the same "id" key that this screen reads for
            // its own record.
            intent.putExtra("id", companyInfoList.get(position).getId());
            startActivity(intent, CompanyDetailActivity.class);
        });
        // The delete request is sent only from the confirm action of the warning dialog.
        // Dismissing the dialog sends nothing.
        mBtnConfirm.setBtnOnClickListener(() -> DialogUtils.showWarningDialog(DependCurrentDetailActivity.this, "确认删除该条详情吗?", "确定", "取消", () -> {
            mPresenter.detailDetail(id);
        }));
    }

    @Override
    public void detailDetailSuccess() {
        ToastUtils.show("删除成功");
        // RESULT_OK tells the launching screen that the record was deleted before this screen
        // finishes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return "服务设置详情";
    }
}
