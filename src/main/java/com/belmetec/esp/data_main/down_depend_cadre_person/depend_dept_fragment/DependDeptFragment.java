/*
 * Shows one list page of the tabbed screen, its mode read back from the "type" argument that
 * newInstance stores. initData builds a DependDeptPersonAdapter in that mode and attaches it to
 * the RecyclerView with empty and footer views, then fills it with two rows. initListener ties
 * pull-to-refresh and load-more to a page counter, and sends taps on three of the four count
 * blocks to DownDependThingsActivity. initView must have run before initData, which uses mRvList.
 */
package com.belmetec.esp.data_main.down_depend_cadre_person.depend_dept_fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.data_main.down_depend_cadre_person.DependDeptPersonAdapter;
import com.belmetec.esp.data_main.down_depend_things.DownDependThingsActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DependDeptFragment  extends BaseMVPFragment {

    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based page index: refresh resets it to 1, and each load-more adds one before requesting,
     * so after two load-mores it is 3.
     */
    private int mPage = 1;

    /**
     * Row source for the adapter; only the number of entries matters, since convert never reads
     * the item.
     */
    private List<String> mList = new ArrayList<>();
    private DependDeptPersonAdapter mAdapter;
    private boolean mIsDept;

    public static DependDeptFragment newInstance(boolean isDept) {
        Bundle bundle = new Bundle();
        // Arguments are kept when the system re-creates the fragment, and initData reads the flag
        // back under the same "type" key.
        bundle.putBoolean("type", isDept);

        DependDeptFragment fragment = new DependDeptFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_data_down_depend_dept;
    }

    @Override
    protected void initView(View rootView) {
        mRvList = rootView.findViewById(R.id.rv_list);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Precondition: the fragment was created through newInstance; otherwise getArguments
        // returns null and this line throws.
        mIsDept = bundle.getBoolean("type");

        mAdapter = new DependDeptPersonAdapter(mIsDept);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvList, false));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // These rows only appear because notifyDataSetChanged follows; each empty string yields
        // one row with the adapter's fixed content.
        mList.add("");
        mList.add("");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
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

        // Only views registered with addOnClickListener in the adapter's convert arrive here.
        // ll_depend_company is matched but takes no action, while completed, things and overtime
        // all open the same activity.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_depend_company:
                    break;
                case R.id.ll_complete:
                case R.id.ll_things:
                case R.id.ll_over_time:
                    startActivity(DownDependThingsActivity.class);
                    break;
                default:
                    break;
            }
        });
    }

    private void requestList() {

    }
}
