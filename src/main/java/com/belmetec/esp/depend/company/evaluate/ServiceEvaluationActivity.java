/*
 * Shows a paged, searchable list of service evaluations split into two tabs, 0 and 1, and sends
 * the tab index as the evaluation status filter. Search text, tab switches, pull-to-refresh and a
 * RESULT_OK return from a child screen all call requestList(true), which resets to page 1.
 * Load-more calls requestList(false). The presenter posts the request and calls back
 * requestListSuccess or requestListFailure, which update the shared mPage and the one mList that
 * every adapter instance is bound to.
 */
package com.belmetec.esp.depend.company.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.depend.company.evaluate.model.requst.DependEvaluationListDTO;
import com.belmetec.esp.depend.company.evaluate.model.result.DependEvaluationListVO;
import com.belmetec.esp.depend.company.evaluate.submit_evaluate.SubmitServiceEvaluationActivity;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ServiceEvaluationActivity extends BaseMVPActivity<ServiceEvaluationContract.View, ServiceEvaluationPresenter> implements ServiceEvaluationContract.View {

    private CommonTabLayout mTabLayout;
    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvNum;
    private ServiceEvaluationAdapter mAdapter;
    /**
     * Backing list shared by each adapter built in initRecyclerView; it is cleared and refilled in
     * place, so a new adapter for a new tab first shows the old rows until the refreshed page
     * arrives.
     */
    private List<DependEvaluationListVO.DependEvaluationBean> mList = new ArrayList<>();
    /**
     * Current page, 1-based; requestList moves it before sending, and requestListFailure rolls it
     * back when a later page fails.
     */
    private int mPage = 1;
    private String mSearchContent;
    /**
     * Index of the last tapped row, set by the item click listener.
     */
    private int position;
    /**
     * Selected tab index, 0 or 1; it sets both the adapter's display mode and the evaluationStatus
     * filter.
     */
    private int type = 0;
    private String status = "";

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_service_evaluation;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tabLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mTvNum = findViewById(R.id.tv_num);
    }

    @Override
    protected void initData() {
        // Result is set to OK up front, so the caller gets RESULT_OK whenever this screen closes.
        setResult(Activity.RESULT_OK);
        // The "type" extra is kept as status and handed to each adapter; it is null if the extra
        // is absent.
        status = getIntent().getStringExtra("type");
        initTabLayout();
        initRecyclerView(type, status);
        requestList(true);
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(mSearchContent -> {
            this.mSearchContent = mSearchContent;
            requestList(true);
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The adapter reads its type only in its constructor, so a tab switch must rebuild
                // it.
                type = position;
                initRecyclerView(type, status);
                requestList(true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestList(true);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            requestList(false);
        });
    }

    /**
     * 初始化标签页
     */
    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("待评价", 0, 0));
        tabEntities.add(new TabEntity("已评价", 0, 0));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(int type, String status) {
        mAdapter = new ServiceEvaluationAdapter(type, status);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // A row tap opens the detail screen with request code 1; a tap on tv_reviews (registered
        // in the adapter) opens the submit screen with the same code, so onActivityResult reloads
        // after either one.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.position = position;
            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getData().get(position).getId());
            startActivityForResult(intent, BlowWhistleDetailActivity.class, 1);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getData().get(position).getId());
            startActivityForResult(intent, SubmitServiceEvaluationActivity.class, 1);
        });
    }

    /**
     * 请求数据列表
     */
    private void requestList(boolean isRefresh) {
        // Example: refresh sets mPage to 1, and two load-mores then request pages 2 and 3.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        DependEvaluationListDTO dto = new DependEvaluationListDTO();
        dto.setPageNo(mPage);
        dto.setPageSize(10);
        // The tab index becomes the status string, e.g. tab 1 sends "1".
        dto.setEvaluationStatus(type + "");
        // Empty or null search text sends no title filter, so clearing the box lists everything.
        if (!TextUtils.isEmpty(mSearchContent)) {
            dto.setItemTile(mSearchContent);
        }
        mPresenter.requestList(dto, mRefreshLayout);
    }

    @Override
    public void requestListSuccess(DependEvaluationListVO vo) {
        // Page 1 replaces the list; later pages append to it.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more stays off unless more pages remain: mPage 2 of 3 pages turns it on, 3 of 3
        // leaves it off, and a null vo leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mList.addAll(vo.getList());
            }
            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            mTvNum.setText("事项数：" + vo.getTotal());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed first page has no page to undo, since refresh always resets to 1, but turns
        // load-more off until page 1 loads.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // Undoes the increment made in requestList, so the next load-more asks for the same page
        // again.
        mPage--;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 1 covers both child screens started from the list.
        if (requestCode == 1) {
            requestList(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "服务评价";
    }
}
