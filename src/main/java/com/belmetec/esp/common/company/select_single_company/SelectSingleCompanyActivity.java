/*
 * Shows a searchable, paged list of companies and lets the user pick exactly one, returning it to
 * the caller with RESULT_OK and the "bean" extra. The "selected_type" extra picks the data source:
 * 2 loads the user's own companies, and any other value loads the general company list. Both kinds
 * of response are turned into SelectManyCompanyVO.RecordsBean and placed in the shared mList,
 * which the adapter displays directly. mPage is the single page cursor: refresh and search reset
 * it, load-more advances it, and the presenter callbacks use it to decide whether to replace or
 * append rows.
 */
package com.belmetec.esp.common.company.select_single_company;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.request_model.MineCompanyDTO;
import com.belmetec.esp.common.result_model.CompanyBean;
import com.belmetec.esp.common.result_model.MineCompanyListVO;
import com.belmetec.esp.common.select_company.SelectManyCompanyDTO;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectSingleCompanyActivity extends BaseMVPActivity<SelectSingleCompanyContract.View, SelectSingleCompanyPresenter> implements SelectSingleCompanyContract.View {
    private BaseEditTextCanClear mEtSearch;

    private RecyclerView mRecyclerView;
    private SelectSingleCompanyAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based page number of the last page requested; requestListFailure steps it back when a
     * load-more fails.
     */
    private int mPage = 1;

    /**
     * The adapter is given this exact list instance, so the success handlers change it in place
     * and then call notifyDataSetChanged instead of handing over new data.
     */
    private final List<SelectManyCompanyVO.RecordsBean> mList = new ArrayList<>();
    /**
     * 2 selects the "my companies" request in requestList; every other value, including the
     * default 1 used when the extra is missing, selects the general list.
     */
    private int selectType = 1;

    //region 初始化相关

    @Override
    public void getBundle() {
        super.getBundle();
        selectType = getIntent().getIntExtra("selected_type", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_single_select_with_search;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mAdapter = new SelectSingleCompanyAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // Only this first load asks for the progress dialog; refresh, load-more and search
        // requests all pass false.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            requestList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; if it fails, requestListFailure moves it
            // back, so a failed page 3 leaves mPage at 2 and the next load-more asks for 3 again.
            mPage++;
            requestList(false);
        });
        mEtSearch.hintText("搜索企业名称").setOnEtContentListener(content -> {
            // Going back to page 1 makes the success handler clear the old results rather than
            // append the filtered ones to them.
            mPage = 1;//重置页码
            requestList(false);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes mAdapter.getData(), which is mList itself.
            SelectManyCompanyVO.RecordsBean bean = mAdapter.getData().get(position);
            // Every row is unchecked first, so only the tapped bean carries checked = true, both
            // on screen and in the returned extra.
            for (SelectManyCompanyVO.RecordsBean recordsBean : mAdapter.getData()) {
                recordsBean.setChecked(false);
            }
            bean.setChecked(true);
            mAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            // Putting the bean into an Intent requires RecordsBean to be Serializable or
            // Parcelable.
            intent.putExtra("bean", bean);
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    /**
     * 企业列表
     */
    private void requestList(boolean isShowDialog) {

        // The two request DTOs name their fields differently (page/title and pageNo/companyName),
        // but both get the same page, the same page size of 10 and the current search text.
        if (selectType == 2) {
            //我的企业列表
            MineCompanyDTO dto = new MineCompanyDTO();
            dto.setPage(mPage);
            dto.setPageSize(10);
            dto.setTitle(mEtSearch.getText());
            mPresenter.requestMineCompanyList(dto, mRefreshLayout, isShowDialog);
        } else {
            SelectManyCompanyDTO dto = new SelectManyCompanyDTO();
            dto.setPageNo(mPage);
            dto.setPageSize(10);
            dto.setCompanyName(mEtSearch.getText());
            mPresenter.requestList(dto, mRefreshLayout, isShowDialog);
        }
    }

    @Override
    public void requestListSuccess(SelectManyCompanyVO vo) {
        // A null payload is treated as an empty page, so a first page still clears the list and
        // the page check below still runs.
        if (vo == null) {
            vo = new SelectManyCompanyVO();
        }
        // Page 1 replaces the list and any later page appends to it.
        if (mPage == 1) {
            mList.clear();
        }

        if (CollectionUtils.isNotEmpty(vo.getRecords())) {
            mList.addAll(vo.getRecords());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more is turned off once the current page reaches the reported page count; for
        // example, with 3 pages, mPage 2 keeps it on and mPage 3 turns it off.
        if (mPage >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestMineCompanyListSuccess(MineCompanyListVO vo) {
        if (vo == null) {
            vo = new MineCompanyListVO();
        }
        if (mPage == 1) {
            mList.clear();
        }

        if (CollectionUtils.isNotEmpty(vo.getList())) {
            for (CompanyBean companyBean : vo.getList()) {
                // Each company is copied field by field into a RecordsBean, so both sources share
                // one row type; the checked flag always starts false.
                SelectManyCompanyVO.RecordsBean recordsBean = new SelectManyCompanyVO.RecordsBean();
                recordsBean.setId(companyBean.getId());
                recordsBean.setTeamName(companyBean.getTeamName());
                recordsBean.setTeamAddress(companyBean.getTeamAddress());
                recordsBean.setTeamLogo(companyBean.getTeamLogo());
                recordsBean.setTeamBusinessAddress(companyBean.getTeamBusinessAddress());
                recordsBean.setChecked(false);
                mList.add(recordsBean);
            }
        }
        mAdapter.notifyDataSetChanged();

        if (mPage >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }


    @Override
    public void requestListFailure() {
        // A failed first page leaves mPage at 1 and turns load-more off, but leaves rows that are
        // already shown in place.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mPage--;
    }


    //endregion

    @Override
    protected String setTopBarTitle() {
        return "企业选择页";
    }


}
