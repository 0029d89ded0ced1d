/*
 * Shows a list of rows in a RecyclerView inside a SmartRefreshLayout, with a filter icon in the
 * top bar. The views found in initView are used by initData and initListener, so those two must
 * run after it. Pull-to-refresh and load-more both change a shared page counter and then call
 * requestList. A permission helper asks for the phone-call permission before opening the dialer
 * with a given number.
 */
package com.belmetec.esp.data_main.down_depend_things;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.R;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 下发-依托单位事项
 */
public class DownDependThingsActivity extends BaseMVPActivity {
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    private DownDependThingsAdapter mAdapter;
    /**
     * Each entry in this list becomes one row once it is handed to the adapter by setNewData; the
     * adapter never reads the entry itself, so only the count matters.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Page number, starting at 1: refresh puts it back to 1, and each load-more raises it by one
     * before requestList runs.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_data_down_depend_things;
    }

    @Override
    protected String setTopBarTitle() {
        return "张三丰服务事项";
    }

    @Override
    protected void initView() {
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().rightIcon(R.drawable.ic_base_filter_logo);

        mAdapter = new DownDependThingsAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRvList, false));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // Two empty entries give two identical rows, and notifyDataSetChanged below redraws the
        // list after they are added.
        mList.add("");
        mList.add("");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Move to the next page before loading it, e.g. from 1 to 2 on the first
                // load-more.
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page.
                mPage = 1;
                requestList();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_tel:
                    break;
                default:
                    break;
            }
        });
    }

    private void requestCallPermission(String phone) {
        // Asks for CALL_PHONE at runtime; the granted callback dials only when it receives at
        // least one permission, otherwise it shows a toast saying dialing was refused.
        AndPermission.with(this).runtime().permission("android.permission.CALL_PHONE").onGranted(list -> {
            if (list.size() > 0) {
                callPhone(phone);
            } else {
                ToastUtils.show("拨号权限被拒绝");
            }
        }).start();
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in from a tel: URI, for example
        // tel:12345, and leaves the user to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void requestList() {

    }
}
