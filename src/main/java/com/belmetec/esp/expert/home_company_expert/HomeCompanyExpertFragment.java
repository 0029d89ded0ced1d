/*
 * Builds the company expert home page: a search bar, a count of platform experts and a two-column
 * grid of expert categories. initData wires the grid to the shared mIndustryList and calls
 * requestData, which fires the expert-list and category requests together. Pull-to-refresh repeats
 * the same pair, and load-more is turned off. Each presenter callback updates its own part of the
 * page and stops the refresh indicator. Both the search bar and the all-experts row open the
 * expert library screen.
 */
package com.belmetec.esp.expert.home_company_expert;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.expert.expert.ExpertLibActivity;
import com.belmetec.esp.expert.model.ExpertListDTO;
import com.belmetec.esp.expert.model.ExpertListVO;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.brarerix.base.widget.BaseTopSearchWithoutEditText;
import com.brarerix.base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class HomeCompanyExpertFragment  extends
    BaseMVPFragment<HomeCompanyExpertContract.View, HomeCompanyExpertPresenter>
        implements HomeCompanyExpertContract.View, View.OnClickListener {

    private BaseTopSearchWithoutEditText mLayoutSearch;

    private SmartRefreshLayout mRefreshLayout;

    private TextView mTvExpertNum;

    private TextView mTvExpertAll;

    private TextView mTvTitleExpertIndustry;

    private NoDoubleClickRelativeLayout mRlExpertAll;

    private RecyclerView mRvExpertIndustry;

    private LinearLayout mLlExpertIndustry;

    private HomeCompanyExpertIndustryAdapter mIndustryAdapter;

    /**
     * Shared with the adapter through setNewData, so replies change this list in place.
     */
    private List<EspSortListBean> mIndustryList = new ArrayList<>();

    /**
     * The arguments bundle stays empty; the fragment takes no parameters.
     */
    public static HomeCompanyExpertFragment newInstance()
    {

        Bundle args = new Bundle();

        HomeCompanyExpertFragment fragment = new HomeCompanyExpertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_expert_home_company;
    }

    @Override
    protected void initView(View view) {
        mLayoutSearch = view.findViewById(R.id.layout_editText);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mTvExpertNum = view.findViewById(R.id.tv_expert_num);
        mTvExpertAll = view.findViewById(R.id.tv_expert_all);
        mRlExpertAll = view.findViewById(R.id.rl_expert_all);
        mTvTitleExpertIndustry = view.findViewById(R.id.tv_title_expert_industry);
        mRvExpertIndustry = view.findViewById(R.id.rv_expert_industry);
        mLlExpertIndustry = view.findViewById(R.id.ll_expert_industry);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mLayoutSearch.setHint("搜索姓名/专业信息");
        mIndustryAdapter = new HomeCompanyExpertIndustryAdapter();
        mRvExpertIndustry.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvExpertIndustry.setAdapter(mIndustryAdapter);
        mIndustryAdapter.setNewData(mIndustryList);
        requestData();
    }

    @Override
    protected void initListener() {
        mLayoutSearch.setOnClickListener(this);
        // Only one page of each list is shown, so pull-to-refresh is the only gesture enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout ->
        {
            requestData();
        });
        mRlExpertAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int voId = v.getId();
        // One listener serves both clickable views, so the id tells them apart, though both lead
        // to the same screen.
        if (voId == mLayoutSearch.getId())
        {
            startActivity(ExpertLibActivity.class);
        }
        else if (voId == mRlExpertAll.getId())
        {
            startActivity(ExpertLibActivity.class);
        }
    }

    /**
     * The two requests run independently and may finish in either order.
     */
    private void requestData()
    {
        requestExpertList();
        requestProfessionList();
    }

    /**
     * 请求专家列表
     */
    private void requestExpertList(){
        ExpertListDTO expertListDTO = new ExpertListDTO();
        // Page 1 with size 10 is requested, but only the reply's total is used, for the expert
        // count.
        expertListDTO.setPage(1);
        expertListDTO.setPageSize(10);
        mPresenter.requestExpertList(expertListDTO);
    }
    @Override
    public void requestExpertListSuccess(ExpertListVO data)
    {
        // Both callbacks call finishRefresh, so the indicator stops when the first reply arrives,
        // not when both have.
        mRefreshLayout.finishRefresh();
        // Null means the request failed and is shown as zero experts; otherwise the server total
        // is formatted in, so a total of 25 shows the count 25.
        if(data==null){
            mTvExpertNum.setText("平台专家0位");
        }else{
            mTvExpertNum.setText(String.format("平台专家%s位", data.getTotal()));
        }
    }

    /**
     * 请求产业
     */
    private void requestProfessionList(){
        EspSortListDTO espSortListDTO = new EspSortListDTO();
        // The type2 value expertType selects the expert category list from the shared sort-list
        // service.
        espSortListDTO.setType2("expertType");
        mPresenter.requestProfessionList(espSortListDTO);
    }

    @Override
    public void requestProfessionListSuccess(List<EspSortListBean> data) {
        mRefreshLayout.finishRefresh();
        // Empty or null hides the whole category section; earlier items stay in the list but are
        // no longer visible.
        if(CollectionUtils.isEmpty(data)){
            mLlExpertIndustry.setVisibility(View.GONE);
        }else{
            mLlExpertIndustry.setVisibility(View.VISIBLE);
            mIndustryList.clear();
            mIndustryList.addAll(data);
            mIndustryAdapter.notifyDataSetChanged();
        }
    }
}
