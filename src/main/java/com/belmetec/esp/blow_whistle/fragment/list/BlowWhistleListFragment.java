/*
 * Shows one tab of the paged whistle-blow problem list, with pull-to-refresh and load-more, and
 * reloads it when the search text, the status filter or a detail screen changes. Every reload path
 * goes through requestList, which builds a request from the shared fields mPage, mType,
 * mSearchContent and mFilterBean and passes it to the presenter. The presenter answers through
 * requestListSuccess or requestListFailure, which update mList and the load-more switch. A refresh
 * resets mPage to 1 and replaces the list, while load-more advances the page and appends.
 */
package com.belmetec.esp.blow_whistle.fragment.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.blow_whistle.list.BlowWhistleListActivity;
import com.belmetec.esp.blow_whistle.model.MatterFilterBean;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.belmetec.esp.blow_whistle.model.request.BlowWhistleListDTO;
import com.belmetec.esp.blow_whistle.model.result.BlowWhistleListVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class BlowWhistleListFragment extends BaseMVPFragment<BlowWhistleFragmentContract.View, BlowWhistleFragmentPresenter> implements BlowWhistleFragmentContract.View {

    /**
     * Cast from getActivity in initData, so this fragment must be hosted by
     * BlowWhistleListActivity or that cast throws.
     */
    private BlowWhistleListActivity blowWhistleListActivity;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvBlowWhistle;
    private TextView mTvNum;
    private List<ProblemMatterBean> mList;
    private BlowWhistleListAdapter mAdapter;
    /**
     * Tab type read from the "type" argument; stays 0 when no arguments are set, and is sent with
     * every request.
     */
    private int mType;
    /**
     * Page last requested, starting at 1. requestList moves it before the call, and
     * requestListFailure moves it back when a later page fails.
     */
    private int mPage = 1;
    private String mSearchContent;
    private MatterFilterBean mFilterBean;

    /**
     * The type goes through arguments so it survives the framework re-creating the fragment;
     * initData reads it back.
     */
    public static BlowWhistleListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        BlowWhistleListFragment fragment = new BlowWhistleListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_blow_whistle_list;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvBlowWhistle = view.findViewById(R.id.recycler_view);
        mTvNum = view.findViewById(R.id.tv_num);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
        }
        blowWhistleListActivity = (BlowWhistleListActivity) getActivity();
        initAdapter();
        requestList(true);
    }

    /**
     * 设置分类Adapter
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvBlowWhistle);
        mList = new ArrayList<>();
        mAdapter = new BlowWhistleListAdapter(mType);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvBlowWhistle, R.color.colorBg));
        mRvBlowWhistle.setAdapter(mAdapter);
        // The adapter holds this same list instance, so the success handler changes mList in place
        // and then only notifies the adapter.
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestList(true);
            }
        });
        // Opens the detail screen with request code 0 for the tapped item's id; onActivityResult
        // reloads page 1 when that screen returns RESULT_OK.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mList.get(position).getId());
            startActivityForResult(intent, BlowWhistleDetailActivity.class, 0);
        });
    }

    /**
     * 搜索
     */
    public void searchTitle(String searchContent) {
        // A new search always restarts from page 1 and keeps the current status filter.
        mSearchContent = searchContent;
        requestList(true);
    }

    /**
     * 筛选
     */
    public void filter(MatterFilterBean filterBean) {
        // Restarts from page 1 with the new filter, keeping the current search text.
        this.mFilterBean = filterBean;
        requestList(true);
    }

    private void requestList(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        BlowWhistleListDTO dto = new BlowWhistleListDTO();
        dto.setPageNo(mPage);
        dto.setPageSize(10);
        dto.setType(mType);
        dto.setKeyword(mSearchContent);
        // Only a non-empty type list narrows the request by status. When the filter screen returns
        // with "全部" checked, chooseAll is set and the list is empty, so no status list is sent.
        // The chooseAll flag itself is not read here.
        if(mFilterBean != null){
            if(CollectionUtils.isNotEmpty(mFilterBean.getTypeList())){ //单独选择类型
                dto.setItemStatusList(mFilterBean.getTypeList());
            }
        }
        mPresenter.requestList(dto, mRefreshLayout);
    }

    @Override
    public void requestListSuccess(BlowWhistleListVO vo) {
        // A page-1 result replaces the old rows; later pages append to them.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more is turned off first and re-enabled only while pages remain. For example, with
        // vo.getPages() of 3, loading page 2 leaves it on, while page 3 gives 3 < 3, which is
        // false, so it stays off. A null vo also leaves it off and keeps the count text unchanged.
        mRefreshLayout.setEnableLoadMore(false);
        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mList.addAll(vo.getList());
            }
            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            mTvNum.setText("诉求数：" + vo.getTotal());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed first page keeps mPage at 1 and the current list, and turns load-more off until
        // page 1 loads. A failed later page undoes the increment, so the next load-more asks for
        // the same page again.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mPage--;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen, started with request code 0, triggers a
        // reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if(requestCode == 0){
            requestList(true);
        }
    }
}
