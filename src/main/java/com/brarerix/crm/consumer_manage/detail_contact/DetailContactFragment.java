/*
 * Shows one customer's contacts in a pull-to-refresh, paged list. It reloads page one on refresh
 * or when a detail screen returns OK, and appends the next page on load-more. requestList builds
 * the query from the stored user and company ids, the customer id and the current page. The
 * presenter then calls back requestListSuccess, which fills mList and switches load-more on or
 * off. Tapping a row opens the contact detail screen, and tapping a row's phone views asks for the
 * call permission and opens the dialer.
 */
package com.brarerix.crm.consumer_manage.detail_contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.model.request.contact.SelectContactListDTO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DetailContactFragment extends BaseMVPFragment<DetailContactContract.View, DetailContactPresenter>
        implements DetailContactContract.View {
    private ContactAdapter mAdapter;
    private RecyclerView mRvTaskRecord;
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Rows backing the adapter. requestListSuccess clears it when its flag is true and otherwise
     * appends each returned page.
     */
    private List<SelectContactListVO.ListBean> mList = new ArrayList<>();
    /**
     * One-based page index sent with each query. Load-more increments it before requesting, while
     * refresh and a returned OK result reset it to 1.
     */
    public int page = 1;
    private int pageSize = 10;
    public boolean isHaveFocus;
    private String consumerId;

    /**
     * Shown as the company name on every row, which is why setConsumerName redraws all rows.
     */
    private String consumerName;

    public static DetailContactFragment newInstance(String consumerId) {
        Bundle bundle = new Bundle();
        // initData reads the id back under this same key, so the two must match.
        bundle.putString("consumer_id", consumerId);
        DetailContactFragment fragment = new DetailContactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.consumer_fragment_task_record;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRvTaskRecord = view.findViewById(R.id.rv_task_record);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        consumerId = getArguments().getString("consumer_id");

        mAdapter = new ContactAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无联系人"));
        mRvTaskRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTaskRecord.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        isHaveFocus = true;

        //默认刷新
        requestList(true, false);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectContactListVO.ListBean bean = mAdapter.getData().get(position);
            try {
                Intent intent = new Intent();
                intent.putExtra("source_code", 2);
                intent.putExtra("contact_id", bean.getContactsId());
                intent.putExtra("consumer_id", consumerId);
                // Request code 1 is what onActivityResult matches to reload page one when the
                // detail screen finishes with an OK result.
                startActivityForResult(intent, ContactsDetailActivity.class, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Child clicks come from the phone and call-icon views registered in convert, so both
        // start the same dial flow.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 回拨
            SelectContactListVO.ListBean bean = mAdapter.getData().get(position);
            if (TextUtils.isEmpty(bean.getContactsPhone())) {
                ToastUtils.show("暂无手机号");
                return;
            }
            requestCallPermission(bean.getContactsPhone());
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
        // Needs initData to have run first, since mAdapter is only created there.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * flag goes straight to the presenter and back to requestListSuccess, where true means replace
     * the list rather than append to it. The user and team ids are set only when the stored
     * strings are non-empty.
     */
    public void requestList(boolean flag, boolean showProgress) {
        SelectContactListDTO dto = new SelectContactListDTO();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setContactsScope(TypeCode.CONTACT_TYPE_CONSUMER);
        dto.setCustomerId(consumerId);
        dto.setPage(page);
        dto.setPageSize(pageSize);
        mPresenter.requestList(flag, showProgress, dto);
    }


    @Override
    public void requestListSuccess(boolean isLoadMore, SelectContactListVO vo) {
        // Both indicators are stopped before the null check, so a null result still ends the
        // spinner.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (vo == null) {
            return;
        }
        if (isLoadMore) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain: with getPages() of 3, page 2 keeps it
        // enabled and page 3 turns it off.
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    private class ContactAdapter extends BaseQuickAdapter<SelectContactListVO.ListBean, BaseViewHolder> {

        public ContactAdapter() {
            super(R.layout.contacts_manager_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectContactListVO.ListBean item) {
            TextView tvCompanyName = helper.getView(R.id.tv_company_name);
            TextView tvPhoneNumber = (TextView) helper.getView(R.id.phone_number);
            helper.setGone(R.id.tv_first_contact, item.isContactsFirst());
            helper.setText(R.id.tv_contacts_name, item.getContactsName());
            CRMUtils.setText(tvCompanyName, consumerName);
            CRMUtils.setText(tvPhoneNumber, item.getContactsPhone());
            // Registering these two ids is what routes their taps to the item-child listener set
            // in initListener.
            helper.addOnClickListener(R.id.phone)
                    .addOnClickListener(R.id.img_call_phone);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results leave the list as it is.
        if (-1 != resultCode) {
            return;
        }

        // 1 is the detail-screen request started from a row tap; 20005 also triggers a reload from
        // page one.
        if (requestCode == 1 || requestCode == 20005) {
            page = 1;
            requestList(true, false);
        }

    }

    private void requestCallPermission(String phone) {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(permissions -> {
                    // The dial goes ahead only when the granted list holds at least one
                    // permission.
                    if (permissions.size() > 0) {
                        callPhone(phone);
                    } else {
                        ToastUtils.show("请在设置中开启拨号权限");
                    }
                })
                .start();
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
