/*
 * Lists the salary archive rows for one salary record, given by the "id" extra, and lets the user
 * run the salary calculation for it. On start it queries the calculation status and loads page 1;
 * search edits, pull-to-refresh and load-more all go through requestData, whose page counter mPage
 * is shared with requestDataSuccess and requestDataFailure. The confirm button queries the status
 * again: status 3 shows the loading dialog, and any other status shows a warning whose confirm
 * calls calSalary. Success notifies the salary home page and finishes with the id as result.
 */
package com.brarerix.hrm.salary.salary_account;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryPersonBean;
import com.brarerix.hrm.salary.model.request.SalaryDataListDTO;
import com.brarerix.hrm.salary.model.result.SalaryDataListVO;
import com.brarerix.hrm.salary.salary_data.SalaryDataAdapter;
import com.brarerix.hrm.salary.salary_detail.SalaryDetailActivity;
import com.brarerix.hrm.utils.HRMUtils;
import com.brarerix.hrm.widget.SalaryLoadingDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description 算薪
 */
public class SalaryAccountActivity extends BaseMVPActivity<SalaryAccountContract.View, SalaryAccountPresenter> implements SalaryAccountContract.View {
    private EditText mEtSearch;
    private RelativeLayout mLayoutSearchDel;
    private TextView mTvNumber;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SalaryDataAdapter mAdapter;
    private Button mBtnConfirm;
    /**
     * Backing list handed to the adapter in initAdapter; responses clear or fill it in place and
     * the adapter is then notified, so the adapter must keep this same instance.
     */
    private List<SalaryPersonBean> mData = new ArrayList<>();

    /**
     * Page number sent in each request, starting at 1; refreshData resets it to 1, load-more
     * increases it, and a failed load-more steps it back.
     */
    private int mPage = 1;
    private String mSalaryId;
    private String mSalaryGroupId;
    /**
     * Non-null only while the loading dialog is open; dialogLoading and dialogDismiss use it so
     * that at most one dialog is shown at a time.
     */
    private SalaryLoadingDialog mLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_account;
    }

    @Override
    protected String setTopBarTitle() {
        return "核算薪资";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLayoutSearchDel = findViewById(R.id.rl_search_del);
        mTvNumber = findViewById(R.id.tv_number);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // The extras must be read first because the status query and the list request both send
        // mSalaryId.
        getIntentData();

        initAdapter();
        // Passing false means a status other than 3 shows no warning at start, while a status of 3
        // still opens the loading dialog.
        requestState(false);
        requestData(false);
    }

    private void getIntentData() {
        mSalaryId = getIntent().getStringExtra("id");
        mSalaryGroupId = getIntent().getStringExtra("salary_group_id");
    }

    private void initAdapter() {
        // A fresh list is passed to setNewData, so from here mData and the adapter's data are the
        // same list.
        mData = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SalaryDataAdapter();
        mAdapter.setEmptyView(HRMUtils.getSalaryPersonEmptyView(this));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRecyclerView));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        // 搜索
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 清除按钮显隐控制
                if (TextUtils.isEmpty(s.toString())) {
                    mLayoutSearchDel.setVisibility(View.GONE);
                } else {
                    mLayoutSearchDel.setVisibility(View.VISIBLE);
                }

                // Each edit restarts at page 1 with the current text as the name filter, so one
                // request is sent per change.
                refreshData(false);
            }
        });

        // 清空搜索框
        mLayoutSearchDel.setOnClickListener(v -> {
            mEtSearch.setText("");
            refreshData(false);
        });

        // 下拉刷新
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and requestDataFailure undoes this if
                // the request fails.
                mPage++;
                requestData(false);
            }
        });

        // 核算薪资
        mBtnConfirm.setOnClickListener(view -> requestState(true));

        // 点击展示人员信息
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (CollectionUtils.isEmpty(mAdapter.getData())) {
                return;
            }

            // A position equal to the list size has no row behind it; with 4 rows, positions 0 to
            // 3 are handled and 4 is ignored.
            if (position == mData.size()) {
                return;
            }

            SalaryPersonBean salaryPersonBean = mData.get(position);

            // Rows with no status, or with status 1, open nothing; any other status opens the
            // detail screen for that row's user id.
            if (salaryPersonBean.getSalaryStatus() == null) {
                return;
            }

            if (1 == salaryPersonBean.getSalaryStatus()) {
                return;
            }

            Intent intent = new Intent(this, SalaryDetailActivity.class);
            intent.putExtra("user_id", salaryPersonBean.getUserId());
            startActivity(intent);
        });

        // 跳转用户信息
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_user_header) {
                SalaryPersonBean salaryPersonBean = mData.get(position);
                BaseUtils.jump2SingleChatUserInfoActivity(this, salaryPersonBean.getUserId());
            }
        });
    }

    private void dialogWarn() {
        // calSalary is only called from this warning's confirm button, so every calculation first
        // passes through this warning.
        DialogUtils.showWarningDialog(this, "即将同步数据开始计算工资，如有疑问可前往PC端进行修改", "我知道了", () -> calSalary());
    }

    private void dialogLoading() {
        // Does nothing while a dialog is already open; the dismiss listener clears the field when
        // the user closes it by touching outside, so the next call can open a new one.
        if (mLoadingDialog == null) {
            mLoadingDialog = new SalaryLoadingDialog(this);

            mLoadingDialog.setOnDismissListener(dialog -> mLoadingDialog = null);
            mLoadingDialog.setCanceledOnTouchOutside(true);
            mLoadingDialog.show();
        }
    }

    private void dialogDismiss() {
        // The field is cleared here as well as in the dismiss listener, so it ends up null
        // whichever of the two runs first.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private void requestState(boolean isShowLoading) {
        mPresenter.requestSalaryState(mSalaryId, isShowLoading);
    }

    @Override
    public void requestSalaryStateSuccess(Integer salaryValue, boolean isShowLoading) {
        // Checking for null first keeps a missing status from failing on unboxing; the value 3
        // opens the loading dialog whatever isShowLoading is.
        if (salaryValue != null && 3 == salaryValue) {
            dialogLoading();
        } else {
            if (isShowLoading) {
                // 打开弹窗
                dialogWarn();
            }
        }
    }

    // 刷新数据
    private void refreshData(boolean isShowLoading) {
        mPage = 1;
        requestData(isShowLoading);
    }

    private void requestData(boolean isShowLoading) {
        SalaryDataListDTO salaryDataListDTO = new SalaryDataListDTO();
        salaryDataListDTO.setPageNo(mPage);
        // Ten rows per page, so with mPage at 3 the request asks for rows 21 to 30.
        salaryDataListDTO.setPageSize(10);
        salaryDataListDTO.setSalaryId(mSalaryId);
        // The name filter is set only when the box has text; otherwise it is left unset in the
        // request.
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            salaryDataListDTO.setUserName(mEtSearch.getText().toString());
        }
        salaryDataListDTO.setTeamId(SharedUtils.getCompanyId());
        mPresenter.requestData(mRefreshLayout, isShowLoading, salaryDataListDTO);
    }

    @Override
    public void requestDataSuccess(SalaryDataListVO salaryDataListVO) {
        // Page 1 replaces the list, and later pages append to it.
        if (1 == mPage) {
            mData.clear();
        }

        mRefreshLayout.setEnableLoadMore(false);
        if (salaryDataListVO != null) {
            if (CollectionUtils.isNotEmpty(salaryDataListVO.getList())) {
                mData.addAll(salaryDataListVO.getList());
            }

            // Example: with totalPages at 3, pages 1 and 2 turn load-more on and page 3 leaves it
            // off; a null response also leaves it off.
            if (mPage < salaryDataListVO.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();

        // The count is of rows loaded so far, not a server total, so after page 1 of 3 it shows
        // 10.
        if (mData.size() != 0) {
            mTvNumber.setVisibility(View.VISIBLE);
            mTvNumber.setText("全部" + mData.size() + "人");
        } else {
            mTvNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        // Only the running refresh or load-more animation is finished; no message is shown to the
        // user.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
            // The page advanced for a load-more that did not arrive, so step back to retry it.
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    // 核算薪资
    private void calSalary() {
        // The dialog opens before the call and stays until calSalarySuccess or calSalaryFailure
        // dismisses it.
        dialogLoading();

        mPresenter.calSalary(mSalaryId, mSalaryGroupId);
    }

    @Override
    public void calSalarySuccess() {
        // The event is posted before finishing so that subscribers to SALARY_HOME_REFRESH can
        // reload.
        refreshSalaryHome();

        dialogDismiss();

        ToastUtils.show("计算薪酬成功");

        finish();
    }

    // 通知刷新薪酬首页
    private void refreshSalaryHome() {
        EventBusMode eventBusMode = new EventBusMode(EventBusType.SALARY_HOME_REFRESH);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void calSalaryFailure(HttpFailure failure) {
        dialogDismiss();

        // The failure text is shown as a toast, except when it equals one fixed message, which is
        // dropped without notice.
        if (failure != null && !TextUtils.equals(failure.getMsg(), "服务器无响应")) {
            ToastUtils.show(failure.getMsg());
        }
    }

    @Override
    public void finish() {
        // Every call to finish, including the one after a successful calculation, returns
        // RESULT_OK with the salary id under "id".
        Intent resultIntent = new Intent();
        resultIntent.putExtra("id", mSalaryId);
        setResult(RESULT_OK, resultIntent);

        super.finish();
    }
}
