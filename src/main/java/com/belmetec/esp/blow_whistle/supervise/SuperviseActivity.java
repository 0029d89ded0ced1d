/*
 * Shows a paged list of supervised, yellow-card or red-card items, chosen by the "flag" extra (126
 * yellow, 127 red, anything else supervised). Two tabs split current items from history, and the
 * tab index goes into the request. Search text, a tab change, an OK result from the filter or
 * detail screen, and pull-to-refresh all reload from page 1, while load-more asks for the next
 * page. SupervisePresenter posts the query and calls back requestListSuccess or
 * requestListFailure, which merge the rows or roll back the page.
 */
package com.belmetec.esp.blow_whistle.supervise;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.belmetec.esp.blow_whistle.model.result.WillListVO;
import com.belmetec.esp.blow_whistle.supervise.filter.SuperviseFilterActivity;
import com.belmetec.esp.blow_whistle.supervise.model.SuperviseFilterBean;
import com.belmetec.esp.blow_whistle.supervise.model.SuperviseListDTO;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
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
 * @descript: 督办
 */
public class SuperviseActivity extends BaseMVPActivity<SuperviseContract.View, SupervisePresenter> implements SuperviseContract.View {

    private BaseEditTextCanClear mEtSearch;
    private TextView mTvNum;
    private CommonTabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private SuperviseAdapter mAdapter;
    /**
     * Page number starting at 1; it is moved before each request and stepped back by
     * requestListFailure when a later page fails.
     */
    private int mPage = 1;
    private final List<ProblemMatterBean> mList = new ArrayList<>();

    /**
     * Index of the last tab the user chose, passed to the adapter after each successful load.
     */
    private int type;
    /**
     * 126 or 127 pick the yellow or red card variant for both the tab labels and the endpoint; any
     * other value, including the default 0, means supervision.
     */
    private int mFlag;
    private String mTitle;
    /**
     * Stays null until the filter screen is first opened or returns a result.
     */
    private SuperviseFilterBean mFilterBean;

    @Override
    public void getBundle() {
        super.getBundle();
        mFlag = getIntent().getIntExtra("flag", 0);
        mTitle = getIntent().getStringExtra("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_supervise_list;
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
        getTopbarView().title(mTitle);
        // Set up front, so the caller receives RESULT_OK however this screen is left.
        setResult(RESULT_OK);

        /*筛选标签*/
        initTabLayout();

        mAdapter = new SuperviseAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        requestList();
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(text -> {
            mPage = 1;
            requestList();
        });

        // An empty filter bean is created on first use, so the filter screen always receives a
        // bean as JSON; request code 0 marks its result in onActivityResult.
        getTopbarView().rightIcon(R.drawable.ic_shaixuan).rightIcon(view -> {
            Intent intent = new Intent();
            if (mFilterBean == null) {
                mFilterBean = new SuperviseFilterBean();
            }
            intent.putExtra("bean", GsonUtils.toString(mFilterBean));
            startActivityForResult(intent, SuperviseFilterActivity.class, 0);
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                type = i;

                mPage = 1;
                requestList();
            }

            @Override
            public void onTabReselect(int i) {
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestList();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getData().get(position).getId());
            // Request code 1 is for the detail screen; an OK result from it also reloads page 1.
            startActivityForResult(intent, BlowWhistleDetailActivity.class, 1);
        });
    }

    /**
     * 初始化筛选标签
     */
    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabArray = new ArrayList<>();

        String title = "督办";
        // The flag picks the label stem, which is then followed by "中" for the current tab and
        // "历史" for the history tab.
        if (mFlag == 126) {
            title = "黄牌";
        } else if (mFlag == 127) {
            title = "红牌";
        }
        tabArray.add(new TabEntity(title + "中", 0, 0));
        tabArray.add(new TabEntity(title + "历史", 0, 0));
        mTabLayout.setTabData(tabArray);
        mTabLayout.setCurrentTab(0);
    }

    /**
     * 请求接口
     */
    private void requestList() {
        SuperviseListDTO dto = new SuperviseListDTO();
        dto.setPageNo(mPage);
        // Both the oversee type and the type carry the current tab index, 0 or 1. The year is only
        // sent when a filter exists and its year is not empty.
        dto.setPageSize(10);
        dto.setKeyword(mEtSearch.getText());
        dto.setOverseeType(mTabLayout.getCurrentTab());
        dto.setType(mTabLayout.getCurrentTab());
        if (mFilterBean != null) {
            if (!TextUtils.isEmpty(mFilterBean.getYear())) {
                dto.setYear(mFilterBean.getYear());
            }
        }
        mPresenter.requestList(dto, mFlag, mRefreshLayout);
    }

    @Override
    public void requestListSuccess(WillListVO onlineResult) {
        // Page 1 replaces the rows and later pages append to them. Load-more is switched off first
        // and back on only when pages remain: with 3 pages, loading page 2 leaves it on and
        // loading page 3 turns it off. A null result leaves load-more off and, on page 1, an empty
        // list.
        if (mPage == 1) {
            mList.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);

        if (onlineResult != null) {
            if (CollectionUtils.isNotEmpty(onlineResult.getList())) {
                mList.addAll(onlineResult.getList());
            }

            if (mPage < onlineResult.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }

            // The count label shows the server total, not the number of rows loaded so far.
            if (onlineResult.getTotal() > 0) {
                mTvNum.setVisibility(View.VISIBLE);
                mTvNum.setText("诉求数量：" + onlineResult.getTotal());
            } else {
                mTvNum.setVisibility(View.GONE);
            }

            mAdapter.setType(type);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed page 1 keeps mPage at 1 and turns load-more off until page 1 loads. A failed
        // later page steps mPage back, so the next load-more asks for that page again.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mPage--;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 0) {
            String json = data.getStringExtra("bean");
            if (TextUtils.isEmpty(json)) {
                mFilterBean = new SuperviseFilterBean();
            } else {
                mFilterBean = GsonUtils.toBean(json, SuperviseFilterBean.class);
            }
        }

        mPage = 1;
        requestList();
    }

    @Override
    protected String setTopBarTitle() {
        // No fixed title; initData sets it from the "title" extra.
        return null;
    }
}
