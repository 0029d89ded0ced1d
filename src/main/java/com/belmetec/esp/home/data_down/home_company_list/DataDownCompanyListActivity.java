/*
 * Shows a paged, searchable list of related companies with optional area and "more" filters, and
 * opens a company's detail screen when a row is tapped. initData sets up the adapter and fires
 * three independent requests: industries, county areas and page 1 of the list. Each search, filter
 * choice or pull-to-refresh resets mPage to 1 before calling requestList, while load-more
 * increments it first. requestList builds the query from the search text, mAreaId and
 * mFilterIntentModel. The presenter answers through requestListSuccess, which replaces or appends
 * rows depending on mPage, or through requestListFailure, which rolls the page back.
 */
package com.belmetec.esp.home.data_down.home_company_list;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.result_model.CompanyIndustryBean;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.belmetec.esp.depend.government.depend_corporation.model.request.ConnectCompanyDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.DownDataCorporationVO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.dialog.FilterTypeListPopWindow;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataDownCompanyListActivity extends BaseMVPActivity<DataDownCompanyListContract.View, DataDownCompanyListPresenter> implements DataDownCompanyListContract.View {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private LinearLayout mLlFilterCity;
    private TextView mTvFilterCity;
    private LinearLayout mLlFilterMore;
    private TextView mTvFilterMore;
    private TextView mTvResult;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Starts as an empty model, but the more-filter callback may set it to null, in which case
     * requestList adds none of its fields to the query.
     */
    public DataDownCompanyListMoreFilterIntentModel mFilterIntentModel = new DataDownCompanyListMoreFilterIntentModel();//筛选选中的数据
    /**
     * Read from the "source_code" extra, defaulting to 0; the value 1 hides the whole filter row
     * in initData.
     */
    private int sourceCode;
    /**
     * Built lazily on first opening and then reused, so it keeps its listeners across openings.
     */
    private DataDownCompanyListMoreFilterPopWindow mMoreFilterPopWindow;

    private final List<TypeModel> mIndustryList = new ArrayList<>();//行业列表
    private final List<TypeModel> mAreaList = new ArrayList<>();//区域列表
    /**
     * Passed as-is as the address code on every list request; it is null until an area is picked,
     * and it takes the picked entry's id even when that id is empty.
     */
    private String mAreaId;
    private FilterTypeListPopWindow mCityPopWindow;

    /**
     * Rows in page order; the item click listener reads the company id from here by position, so
     * it must stay in step with what the adapter shows.
     */
    private final List<TeamInfoVO> mList = new ArrayList<>();
    private DataDownCompanyListAdapter mAdapter;
    /**
     * One-based page number shared by every request path; the success and failure callbacks both
     * read it to decide how to treat the response.
     */
    private int mPage = 1;

    @Override
    public void getBundle() {
        super.getBundle();
        sourceCode = getIntent().getIntExtra("source_code", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_down_corporation;
    }

    @Override
    protected String setTopBarTitle() {
        return "相关企业";
    }

    @Override
    protected void initView() {
        mEtSearch = (BaseEditTextCanClear) findViewById(R.id.et_search);
        mLlFilter = (LinearLayout) findViewById(R.id.ll_filter);
        mTvFilterCity = (TextView) findViewById(R.id.tv_filter_city);
        mLlFilterCity = (LinearLayout) findViewById(R.id.ll_filter_city);
        mLlFilterMore = (LinearLayout) findViewById(R.id.ll_filter_more);
        mTvFilterMore = (TextView) findViewById(R.id.tv_filter_more);
        mTvResult = (TextView) findViewById(R.id.tv_result);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mEtSearch.hintText("搜索企业名称");
        // With sourceCode 1 only the search box remains, so mAreaId and mFilterIntentModel keep
        // their initial values.
        if (sourceCode == 1) {
            mLlFilter.setVisibility(View.GONE);
        } else {
            mLlFilter.setVisibility(View.VISIBLE);
        }

        mAdapter = new DataDownCompanyListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // None of these calls waits for another, so the first page can arrive before the industry
        // or area lists do.
        requestIndustryList();
        // false only fills mAreaList here; the popup is opened later from a click.
        requestListCountyArea(false);
        requestList();
    }

    @Override
    protected void initListener() {
        // The callback's key is ignored because requestList reads the current text straight from
        // mEtSearch.
        mEtSearch.setOnEtContentListener(key -> {
            mPage = 1;
            requestList();
        });

        //区域
        mLlFilterCity.setOnClickListener(view -> {
            // If areas have not arrived yet, or came back empty, they are fetched again with
            // needShow true, so the popup opens once the data lands.
            if (CollectionUtils.isEmpty(mAreaList)) {
                requestListCountyArea(true);
            } else {
                BaseUtils.setFilterText(mTvFilterCity, true);
                showFilterCityPopWindow();
            }
        });
        //筛选
        mLlFilterMore.setOnClickListener(view -> {
            BaseUtils.setFilterText(mTvFilterMore, true);
            showFilterMorePopWindow();
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            requestList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; requestListFailure decrements it on error, so a
            // retry asks for the same page again.
            mPage++;
            requestList();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The id is sent to the detail screen as a string built by concatenation.
            intent.putExtra("id", "" + mList.get(position).getId());
            startActivity(intent, CompanyDetailActivity.class);
        });
    }

    /**
     * 区域筛选
     */
    private void showFilterCityPopWindow() {
        if (mCityPopWindow == null) {
            mCityPopWindow = new FilterTypeListPopWindow(this, mAreaList, filterModel -> {
                // An entry with an empty id clears the label instead of showing its name.
                if (TextUtils.isEmpty(filterModel.getDictionaryId())) {
                    mTvFilterCity.setText(null);
                } else {
                    mTvFilterCity.setText(filterModel.getDictionaryName());
                }
                mAreaId = filterModel.getDictionaryId();
                mCityPopWindow.dismiss();
                // A new area invalidates the loaded pages, so the list restarts from page 1.
                mPage = 1;
                requestList();
            });
            // Calls setFilterText with false, the counterpart of the true call made just before
            // the popup is shown.
            mCityPopWindow.setOnDismissListener(() -> BaseUtils.setFilterText(mTvFilterCity, false));
        }
        mCityPopWindow.showAsDropDown(mLlFilterCity);
    }

    /**
     * 更多筛选
     */
    private void showFilterMorePopWindow() {
        if (mMoreFilterPopWindow == null) {
            mMoreFilterPopWindow = new DataDownCompanyListMoreFilterPopWindow(this, filterModel -> {
                // A null model from the popup means no extra filters; the label is cleared and
                // requestList then skips every filter field.
                mFilterIntentModel = filterModel;
                if (mFilterIntentModel == null) {
                    mTvFilterMore.setText(null);
                } else {
                    mTvFilterMore.setText("筛选");
                }
                mMoreFilterPopWindow.dismiss();
                mPage = 1;
                requestList();
            });
            mMoreFilterPopWindow.setOnDismissListener(() -> BaseUtils.setFilterText(mTvFilterMore, false));
        }

        // Refreshed on each opening, so industries that arrive after the first opening still
        // appear; fillDefaultData then restores the current selection.
        mMoreFilterPopWindow.notifyWorkType(mIndustryList);
        mMoreFilterPopWindow.notifyCompanyScale(EspDataUtils.getCompanyScaleList());
        mMoreFilterPopWindow.fillDefaultData(mFilterIntentModel);
        mMoreFilterPopWindow.showAsDropDown(mLlFilterMore);
    }

    /**
     * 请求列表数据
     */
    private void requestList() {
        ConnectCompanyDTO reqModel = new ConnectCompanyDTO();
        reqModel.setPageNo(mPage);
        // Fixed page size of 10, which together with the server's page count drives whether
        // load-more stays enabled.
        reqModel.setPageSize(10);
        //搜索
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            reqModel.setKeyword(mEtSearch.getText());
        }
        //区域
        reqModel.setAddressCode(mAreaId);
        //工种、企业规模等
        if (mFilterIntentModel != null) {
            //行业工种
            if (CollectionUtils.isNotEmpty(mFilterIntentModel.getWorkType())) {
                reqModel.setIndustryList(mFilterIntentModel.getWorkType());
            }
            //企业规模
            if (CollectionUtils.isNotEmpty(mFilterIntentModel.getCompanyScale())) {
                reqModel.setTeamScaleList(mFilterIntentModel.getCompanyScale());
            }
            //最低工资
            reqModel.setMinMoney(mFilterIntentModel.getPayLowMoney());
            //最高工资
            reqModel.setMaxMoney(mFilterIntentModel.getPayHighMoney());
            //开始时间
            if (!TextUtils.isEmpty(mFilterIntentModel.getStartDate())) {
                // Converts the picker's slash-separated date into a dash-separated one, keeping
                // year, month and day order.
                reqModel.setStartDate(DateSelectUtils.format2format(mFilterIntentModel.getStartDate(), "yyyy/MM/dd", "yyyy-MM-dd"));
            }
            //结束时间
            if (!TextUtils.isEmpty(mFilterIntentModel.getEndDate())) {
                reqModel.setEndDate(DateSelectUtils.format2format(mFilterIntentModel.getEndDate(), "yyyy/MM/dd", "yyyy-MM-dd"));
            }
        }
        mPresenter.requestList(reqModel);
    }

    /**
     * 查询行业工种列表
     */
    private void requestIndustryList() {
        mPresenter.requestIndustryList();
    }

    private void requestListCountyArea(boolean needShow) {
        EspDataUtils.requestListCountyArea(this, getNetTag(), true, list -> {
            // Cleared even when the result is empty, so stale areas are dropped and the next click
            // on the area filter triggers another fetch.
            mAreaList.clear();
            if (CollectionUtils.isNotEmpty(list)) {
                mAreaList.addAll(list);
            }
            if (needShow) {
                BaseUtils.setFilterText(mTvFilterCity, true);
                showFilterCityPopWindow();
            }
        });
    }

    @Override
    public void requestIndustryListSuccess(List<CompanyIndustryBean> list) {
        mIndustryList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            for (CompanyIndustryBean bean : list) {
                // Converts each industry into an id and name pair, the form the more-filter popup
                // takes in notifyWorkType.
                mIndustryList.add(new TypeModel(bean.getId(), bean.getIndustryName()));
            }
        }
    }

    @Override
    public void requestListSuccess(DownDataCorporationVO result) {
        // Both are finished because either a refresh or a load-more may have started this request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A missing result or page leaves the list and the load-more state exactly as they were.
        if (result == null || result.getPage() == null) {
            return;
        }
        DownDataCorporationVO.PageVO page = result.getPage();
        mTvResult.setText("共" + result.getTeamNum() + "家");

        // Page 1 replaces the rows; later pages append to them.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(page.getList())) {
            mList.addAll(page.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on while pages remain; for example, with 3 pages in total it is disabled
        // once mPage reaches 3.
        mRefreshLayout.setEnableLoadMore(mPage < page.getPages());
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed later page undoes the increment made by load-more; a failed first page turns
        // load-more off so page 2 cannot be requested without page 1.
        if (mPage > 1) {
            mPage--;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }
}
