/*
 * Lists all contacts of one customer, with refresh only, since load-more is disabled. Tapping a
 * row opens contact details for result, and a RESULT_OK return reloads the list. The call icon
 * checks for a phone number, requests the CALL_PHONE permission and opens the dialer. The chat
 * icon opens a single chat with the contact's user. After each load, the list is posted on the
 * event bus so the customer detail screen can refresh contact phones.
 */
package com.brarerix.crm.common.mine_customer_contact_fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 列表fragment
 *
 */

public class MyCustomerContactListFragment extends BaseMVPFragment<MyCustomerContactListContract.View, MyCustomerContactListPresenter> implements MyCustomerContactListContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private MyCustomerContactListAdapter mAdapter;
    private String mCustomerId;
    private List<MyCustomerContactListBean> mList = new ArrayList<>();

    public static MyCustomerContactListFragment newInstance(String customerId) {
        Bundle args = new Bundle();
        args.putString("consumer_id", customerId);
        MyCustomerContactListFragment fragment = new MyCustomerContactListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_common_fragment_list;
    }

    @Override
    protected void initView(View v) {
        mRvList = (RecyclerView) v.findViewById(R.id.rv_list);
        mRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // A missing arguments bundle yields an empty customer id.
        mCustomerId = getArguments() != null ? getArguments().getString("consumer_id") : "";

        mAdapter = new MyCustomerContactListAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无联系人"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvList, false));

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);

        // The adapter shares mList, so requestListSuccess updates it in place.
        mAdapter.setNewData(mList);
        requestList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("contact_id", mAdapter.getData().get(position).getContactsId());
            intent.putExtra("consumer_id", mCustomerId);
            // Request code 0 is the one checked in onActivityResult to trigger a reload.
            startActivityForResult(intent, ContactsDetailActivity.class, 0);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyCustomerContactListBean item = mAdapter.getData().get(position);
            if (view.getId() == R.id.img_call_phone) {//电话
                requestCallPermission(item);
            } else if (view.getId() == R.id.img_send_msg) {//聊天
                startChat(item);
            }
        });

        // The contact query returns every contact at once, so only refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestList();
        });

    }

    public void requestList() {
        mPresenter.requestList(mCustomerId);
    }

    @Override
    public void requestListSuccess(List<MyCustomerContactListBean> list) {
        mRefreshLayout.finishRefresh(true);
        // Each result replaces the whole list. A null or empty list leaves it empty and shows the
        // empty view.
        mList.clear();
        if (CollectionUtils.isNotEmpty(list))
            mList.addAll(list);
        mAdapter.notifyDataSetChanged();

        //通知客户详情刷新联系人电话
        EventBusMode busMode = new EventBusMode(EventBusType.CRM_CUSTOMER_DETAIL_REFRESH_CONTACT_PHONE);
        // The payload is mList itself, passed after it has been refilled.
        busMode.setMode(mList);
        EventBus.getDefault().post(busMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns from the detail screen leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                requestList();
                break;
        }
    }

    /**
     * 动态申请拨打电话权限
     */
    private void requestCallPermission(MyCustomerContactListBean item) {
        // Without a phone number, the method stops before any permission prompt.
        if (TextUtils.isEmpty(item.getPhoneCode())) {
            ToastUtils.show("暂无手机号");
            return;
        }
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(permissions -> {
                    // The dialer opens only when the granted list is non-empty. The number is
                    // prefilled through a tel: URI, for example "tel:" plus "12345".
                    if (permissions.size() > 0) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + item.getPhoneCode());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("拨号权限被拒绝");
                    }
                })
                .start();
    }

    /**
     * 前往聊天
     */
    private void startChat(MyCustomerContactListBean item) {
        // The numeric user id is turned into a string by concatenation. For example, 42 becomes
        // "42". The chat button is only visible when userId is non-null.
        BaseUtils.jump2SingleChat(getContext(), item.getUserId() + "", item.getUserName(), item.getUserHeadUrl());
    }

}
