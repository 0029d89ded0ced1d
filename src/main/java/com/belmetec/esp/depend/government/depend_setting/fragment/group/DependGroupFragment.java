/*
 * Shows a paged, pull-to-refresh list of groups. Tapping any row opens DependGroupDetailActivity.
 * mPage is the state shared by the request and response paths: requestList sets or advances it
 * before calling the presenter, requestListSuccess uses it to choose between replacing and
 * appending rows, and requestListFailure rolls it back. Load-more is switched off after each
 * response and switched back on only while pages remain.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_setting.fragment.group.detail.DependGroupDetailActivity;
import com.belmetec.esp.depend.government.depend_setting.model.DependSettingFilterBean;
import com.belmetec.esp.depend.government.depend_setting.model.request.DependGroupListDTO;
import com.belmetec.esp.depend.government.depend_setting.model.result.DependGroupListVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DependGroupFragment extends BaseMVPFragment<DependGroupContract.View, DependGroupPresenter> implements DependGroupContract.View {

    private RecyclerView mRvData;
    private List<DependGroupListVO.DependGroupBean> mList = new ArrayList<>();
    private DependGroupAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based index of the page most recently requested.
     */
    private int mPage = 1;
    private DependSettingFilterBean mFilterBean;

    public static DependGroupFragment newInstance() {
        Bundle args = new Bundle();
        DependGroupFragment fragment = new DependGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_depend_current;
    }

    @Override
    protected void initView(@NonNull android.view.View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRvData = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initAdapter();
        requestList(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvData);
        // mList is handed to the adapter through setNewData. Later clear and addAll calls on mList
        // therefore appear once notifyDataSetChanged runs.
        mList = new ArrayList<>();
        mAdapter = new DependGroupAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvData, R.color.colorBg));
        mRvData.setAdapter(mAdapter);
        // The list starts with three empty beans, so three rows show before any response arrives.
        mList.add(new DependGroupListVO.DependGroupBean());
        mList.add(new DependGroupListVO.DependGroupBean());
        mList.add(new DependGroupListVO.DependGroupBean());
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestList(true);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(DependGroupDetailActivity.class));
    }


    private void requestList(boolean isRefresh) {
        // A refresh restarts at page 1, and a load-more asks for the next page. Each request asks
        // for 10 rows.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        DependGroupListDTO data = new DependGroupListDTO();
        data.setPage(mPage);
        data.setPageSize(10);
        mPresenter.requestList(data, mRefreshLayout);
    }

    public void filter(DependSettingFilterBean mFilterBean) {
        // Stores the new criteria and reloads from page 1.
        this.mFilterBean = mFilterBean;
        requestList(true);
    }

    @Override
    public void requestListSuccess(DependGroupListVO vo) {
        // Page 1 replaces the existing rows, including the three initial beans; any later page is
        // appended.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more stays off unless more pages remain. For example, with pages = 3, it is
        // re-enabled after pages 1 and 2 but not after page 3. A null response also leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mList.addAll(vo.getList());
            }
            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void requestListFailure() {
        // A failed first page leaves mPage at 1. A failed later page steps back, for example from
        // 3 to 2, so the next load-more asks for page 3 again.
        if (mPage == 1) {
            return;
        }
        mPage--;
    }
}
