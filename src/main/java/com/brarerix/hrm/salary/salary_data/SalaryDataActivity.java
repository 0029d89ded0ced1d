/*
 * Shows a paged, searchable list of people and their salary data, in one of two modes chosen by
 * whether the Intent carries a salary id. Without an id it is a salary archive: the tabs are
 * hidden and the search text is sent as a keyword. With an id, All and Unfixed tabs appear, and
 * the request is filtered by salary id, status and user name. Search edits, tab changes,
 * pull-to-refresh and a return from the fixing screen restart at page 1, while load-more advances
 * the page. mPage and mData are shared between the request path and the response callbacks.
 */
package com.brarerix.hrm.salary.salary_data;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryPersonBean;
import com.brarerix.hrm.salary.model.request.SalaryDataListDTO;
import com.brarerix.hrm.salary.model.result.SalaryDataListVO;
import com.brarerix.hrm.salary.salary_detail.SalaryDetailActivity;
import com.brarerix.hrm.salary.salary_fixed.SalaryFixedActivity;
import com.brarerix.hrm.utils.HRMUtils;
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
 * 薪资数据
 */
public class SalaryDataActivity extends BaseMVPActivity<SalaryDataContract.View, SalaryDataPresenter> implements SalaryDataContract.View {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private List<SalaryPersonBean> mData = new ArrayList<>();
    private SalaryDataAdapter mAdapter;
    private RelativeLayout mLayoutSearchDel;
    private EditText mEtSearch;
    private String mSalaryId;
    /**
     * One-based page number. Load-more increases it before sending the request, and
     * requestDataFailure takes it back.
     */
    private int mPage = 1;
    private Integer mType = null; //null全部 1未定薪
    private TextView mTvNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_data;
    }

    /**
     * getIntentData is called only here. The mode checks in setViewData, requestData and finish
     * therefore depend on the title having been requested first.
     */
    @Override
    protected String setTopBarTitle() {
        getIntentData();
        if (TextUtils.isEmpty(mSalaryId)) {
            return "薪资档案";
        } else {
            return "薪资数据";
        }

    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLayoutSearchDel = findViewById(R.id.rl_search_del);
        mTabLayout = findViewById(R.id.tab_layout);
        mTvNumber = findViewById(R.id.tv_number);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        setViewData();
        initAdapter();
        requestData(false);
    }

    private void getIntentData() {
        mSalaryId = getIntent().getStringExtra("id");
    }


    /**
     * Tabs appear only in salary-id mode, because only that mode's request sends a status filter.
     */
    private void setViewData() {
        if (TextUtils.isEmpty(mSalaryId)) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            initTabLayout();
        }
    }

    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("全部", 0, 0));
        mTabEntities.add(new TabEntity("未定薪", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
    }

    /**
     * mData is handed to the adapter here. requestDataSuccess later edits that list and calls
     * notifyDataSetChanged to redraw it.
     */
    private void initAdapter() {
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
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every text change, including each keystroke, sends a new page-1 request; the clear
            // button is visible only while there is text.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mLayoutSearchDel.setVisibility(View.GONE);
                } else {
                    mLayoutSearchDel.setVisibility(View.VISIBLE);
                }
                refreshData(false);
            }
        });
        mLayoutSearchDel.setOnClickListener(v -> {
            // Setting empty text also fires afterTextChanged above, which sends its own page-1
            // request.
            mEtSearch.setText("");
            refreshData(false);
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 clears the status filter and tab 1 filters on status 1; requestDataSuccess
                // also reads mType to choose the count label.
                if (position == 0) {
                    mType = null;

                } else if (1 == position) {
                    mType = 1;
                }
                refreshData(false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Load-more stays off until a response reports that more pages exist.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is increased before the request, and requestDataFailure undoes this if
                // the request fails.
                mPage++;
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Skips the click when the list is empty or the position equals mData.size(), which is
            // past the last person.
            if (!CollectionUtils.isEmpty(mAdapter.getData()) && position != mData.size()) {
                SalaryPersonBean salaryPersonBean = mData.get(position);
                // Details open only for a non-null salary status other than 1; a person with
                // status null or 1 does nothing on click.
                if (salaryPersonBean.getSalaryStatus() != null) {
                    if (1 != salaryPersonBean.getSalaryStatus()) {
                        Intent intent = new Intent(SalaryDataActivity.this, SalaryDetailActivity.class);
                        intent.putExtra("user_id", salaryPersonBean.getUserId());
                        startActivity(intent);
                    }
                }
            }

        });
        // The avatar and fix-salary button are registered as child-click targets in
        // SalaryDataAdapter.convert.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //点击跳转员工个人首页
            if (view.getId() == R.id.iv_user_header) {
                BaseUtils.jump2SingleChatUserInfoActivity(SalaryDataActivity.this, mData.get(position).getUserId());
            }
            //点击定薪
            else if (view.getId() == R.id.tv_fixed) {
                Intent intent = new Intent(SalaryDataActivity.this, SalaryFixedActivity.class);
                intent.putExtra("user_id", mData.get(position).getUserId());
                // Started for result with code 0, so onActivityResult can reload page 1 when the
                // fixing screen reports success.
                startActivityForResult(intent, 0);
            }
        });
    }

    private void refreshData(boolean isShowProgress) {
        mPage = 1;
        requestData(isShowProgress);
    }

    /**
     * Builds a query for page mPage with 10 rows per page. Archive mode sends the search text as
     * keyword; salary-id mode sends the id, status filter and search text as user name. Empty
     * search text sends neither field, and both modes send the company id as team id.
     */
    private void requestData(boolean isShowProgress) {
        SalaryDataListDTO salaryDataListDTO = new SalaryDataListDTO();
        salaryDataListDTO.setPageNo(mPage);
        salaryDataListDTO.setPageSize(10);
        //薪资档案
        if (TextUtils.isEmpty(mSalaryId)) {
            if (!TextUtils.isEmpty(mEtSearch.getText()))
                salaryDataListDTO.setKeyword(mEtSearch.getText().toString());
        }
        //薪资数据
        else {
            salaryDataListDTO.setSalaryId(mSalaryId);
            salaryDataListDTO.setSalaryStatus(mType);
            if (!TextUtils.isEmpty(mEtSearch.getText()))
                salaryDataListDTO.setUserName(mEtSearch.getText().toString());
        }
        salaryDataListDTO.setTeamId(SharedUtils.getCompanyId());
        mPresenter.requestData(mRefreshLayout, isShowProgress, salaryDataListDTO);
    }

    /**
     * Page 1 replaces the list and later pages are appended. Load-more is enabled only while mPage
     * is below totalPages: with 3 pages, page 2 enables it and page 3 leaves it off. A null result
     * on page 1 empties the list and hides the count. With 25 people and no filter, the label
     * reads All followed by 25 and the people suffix.
     */
    @Override
    public void requestDataSuccess(SalaryDataListVO salaryDataListVO) {
        if (1 == mPage) {
            mData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (salaryDataListVO != null) {
            if (CollectionUtils.isNotEmpty(salaryDataListVO.getList()))
                mData.addAll(salaryDataListVO.getList());
            if (mPage < salaryDataListVO.getTotalPages())
                mRefreshLayout.setEnableLoadMore(true);
        }
        mAdapter.notifyDataSetChanged();
        if (salaryDataListVO != null && salaryDataListVO.getTotal() != 0) {
            mTvNumber.setVisibility(View.VISIBLE);
            if (mType == null)
                mTvNumber.setText("全部" + salaryDataListVO.getTotal() + "人");
            else
                mTvNumber.setText("未定薪" + salaryDataListVO.getTotal() + "人");
        } else {
            mTvNumber.setVisibility(View.GONE);
        }

    }

    /**
     * A failed pull-to-refresh only stops the refresh animation. A failed load-more also takes the
     * page back by one, never going below 1, so the next attempt asks for the same page again.
     */
    @Override
    public void requestDataFailure(HttpFailure failure) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    /**
     * The id is returned only in salary-id mode, so the caller's onActivityResult can reload its
     * status; archive mode sets no result.
     */
    @Override
    public void finish() {
        if(!TextUtils.isEmpty(mSalaryId)){
            Intent intent = new Intent();
            intent.putExtra("id", mSalaryId);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Code 0 is the fixing screen; the reload shows a progress indicator because no
     * pull-to-refresh is running.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //定薪
        if (requestCode == 0 && resultCode == RESULT_OK) {
            refreshData(true);
        }
    }
}
