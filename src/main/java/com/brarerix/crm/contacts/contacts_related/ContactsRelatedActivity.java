/*
 * Shows a paged list of contacts for one customer, with pull-to-refresh and load-more, and lets
 * the user open a contact, add a new one or dial a number. initData reads the intent extras and
 * builds the list. Each page request goes through getServerData to the presenter, whose onSuccess
 * or onFailure callbacks update the list and the refresh layout. pageNum is the state those
 * callbacks share: refresh resets it to 1, load-more advances it, and a failed load-more steps it
 * back.
 */
package com.brarerix.crm.contacts.contacts_related;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.contacts.create_contacts.CreateContactsActivity;
import com.brarerix.crm.contacts.model.request.SearchContactsDTO;
import com.brarerix.crm.contacts.model.result.ContactsListBean;
import com.brarerix.crm.contacts.model.result.ContactsListResult;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class ContactsRelatedActivity extends BaseMVPActivity<ContactsRelatedContract.View, ContactsRelatedPresenter> implements ContactsRelatedContract.View,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ContactsRelatedAdapter contactsRelatedAdapter;
    /**
     * Backing rows for the adapter: cleared on refresh, appended to on load-more, and the adapter
     * is notified after each change.
     */
    private List<ContactsListBean> list = new ArrayList<>();
    /**
     * 1-based page to request next; only refresh, load-more and a failed load-more change it.
     */
    private int pageNum=1;
    private int pageSize = 10;
    private ImageView mCreate;
    private String customerId;
    /**
     * Filled from the source_code extra, default 1, and sent as the search scope.
     */
    private Integer contactsScope;
    private String contactsId;
    private String customerName;
    private String primaryContacts;
    /**
     * Filled from the contact_operate extra, default 1, and only forwarded to the create screen.
     */
    private int sourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_contacts_related;
    }

    @Override
    protected String setTopBarTitle() {
        return "联系人";
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mCreate = findViewById(R.id.create);
    }

    @Override
    protected void initData() {
        customerId = getIntent().getStringExtra("consumer_id");
        contactsId = getIntent().getStringExtra("contact_id");
        contactsScope = getIntent().getIntExtra("source_code", 1);
        customerName = getIntent().getStringExtra("consumer_name");
        primaryContacts = getIntent().getStringExtra("have_first_contact");
        sourceCode = getIntent().getIntExtra("contact_operate", 1);

        // Creates the adapter that initListener uses, so initData must run before initListener.
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mCreate.setOnClickListener(this);
        contactsRelatedAdapter.setOnItemClickListener(this);
        contactsRelatedAdapter.setOnItemChildClickListener(this);
    }

    private void initRecyclerView() {
        contactsRelatedAdapter = new ContactsRelatedAdapter();
        // The empty view is inflated with a null parent and shows whenever the list holds no rows,
        // including after a first-page failure.
        View view = LayoutInflater.from(this).inflate(R.layout.crm_layout_empty_view, null);
        contactsRelatedAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(contactsRelatedAdapter);
        // The adapter is given this list; later code edits the list and calls notifyDataSetChanged
        // instead of passing new data.
        contactsRelatedAdapter.setNewData(list);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and asks for the rows to be replaced.
                pageNum = 1;
                getServerData(true);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is advanced before the request is sent; onFailure undoes this when the
                // page fails.
                pageNum++;
                getServerData(false);
            }
        });
        // First load on entry, treated as a refresh of page 1.
        getServerData(true);
    }

    //获取数据
    private void getServerData(boolean clear){
        SearchContactsDTO dto = new SearchContactsDTO();
        dto.setPage(pageNum);
        dto.setPageSize(pageSize);
        // The user and company ids are sent only when stored; Long.valueOf throws
        // NumberFormatException if a stored id is not numeric.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.valueOf(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())){
            dto.setTeamId(Long.valueOf(SharedUtils.getCompanyId()));
        }
        dto.setContactsScope(contactsScope);
        dto.setCustomerId(customerId);
        dto.setContactsId(contactsId);
        // The refresh layout is handed to the presenter, which passes it to HttpClient with the
        // request.
        mPresenter.requestList(mRefreshLayout ,clear, dto);

    }


    @Override
    public void onSuccess(boolean clear, ContactsListResult result) {
        // Both spinners are stopped on every response, before the null check, so a null result
        // does not leave the layout spinning.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        // A null result leaves the list and pageNum as they are.
        if (result == null) return;


        if (clear) list.clear();

        if (result.getList() != null) list.addAll(result.getList());

        contactsRelatedAdapter.notifyDataSetChanged();

        // Load-more stays on until the last page. With 3 pages, once page 3 loads pageNum is 3, 3
        // >= 3, and load-more is turned off; a refresh that lands on page 1 of 3 turns it back on.
        if (pageNum >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }


    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the loaded rows and steps pageNum back so the page is retried.
        // Any other failure empties the whole list, so the empty view appears.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        list.clear();
        contactsRelatedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Only the call icon is handled, because the adapter registers no other child clicks.
        if (adapter == contactsRelatedAdapter) {
            if (id == R.id.img_call_phone) {
                requestCallPermission(contactsRelatedAdapter.getData().get(position));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == contactsRelatedAdapter) {
            Intent intent = new Intent();
            // The detail screen is opened with the tapped row's contact and customer ids.
            intent.putExtra("contact_id", contactsRelatedAdapter.getItem(position).getContactsId());
            intent.putExtra("consumer_id", contactsRelatedAdapter.getItem(position).getCustomerId());
            startActivity(intent, ContactsDetailActivity.class);
        }

    }

    @Override
    public void onClick( View v) {
        // Only the create button uses this listener; the new contact screen gets the customer and
        // the extras read in initData.
        if (v.getId() == mCreate.getId()) {
            //跳转到新增联系人页面
            Intent intent = new Intent();
            intent.putExtra("consumer_id", customerId);
            intent.putExtra("consumer_name", customerName);
            intent.putExtra("have_first_contact", primaryContacts);
            intent.putExtra("contact_operate", sourceCode);
            startActivity(intent, CreateContactsActivity.class);
        }
    }

    private void requestCallPermission(ContactsListBean bean) {
        // The permission is requested only when the contact has a mobile or a fixed-line number;
        // otherwise a toast says there is none.
        if (bean != null && (!TextUtils.isEmpty(bean.getContactsPhone()) || !TextUtils.isEmpty(bean.getContactsFixTel()))) {
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.CALL_PHONE")
                    .onGranted(permissions -> {
                        // The dial chooser opens only when the granted list is non-empty.
                        if (permissions.size() > 0) {
                            callPhone(bean);
                        } else {
                            ToastUtils.show("拨号权限被拒绝");
                        }
                    }).start();
        } else {
            ToastUtils.show("暂无手机号和固定电话");
        }
    }


    private void callPhone(ContactsListBean result) {
        if (result != null) {
            // Fixed line first, then mobile; a contact with one number gets a single entry.
            List<String> labels = new ArrayList<>();
            List<String> numbers = new ArrayList<>();
            if (!TextUtils.isEmpty(result.getContactsFixTel())) {
                labels.add("固定电话：" + result.getContactsFixTel());
                numbers.add(result.getContactsFixTel());
            }
            if (!TextUtils.isEmpty(result.getContactsPhone())) {
                labels.add("手机号码：" + result.getContactsPhone());
                numbers.add(result.getContactsPhone());
            }
            // A chooser row index maps to the same index in numbers, because labels and numbers
            // are filled in step.
            new BottomDialog(this, labels.toArray(new String[0]), position -> goToTel(numbers.get(position))).show();
        }
    }
    private void goToTel(String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        // ACTION_DIAL opens the dialer with the number filled in, so the call itself still needs
        // the user's tap.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Works like requestCallPermission but for SMS, and it needs a mobile number; a fixed-line
     * number alone is not enough.
     */
    private void requestSMSPermission(ContactsListBean consumerDetailBean) {
        if (consumerDetailBean != null && !TextUtils.isEmpty(consumerDetailBean.getContactsPhone())) {
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.SEND_SMS")
                    .onGranted(permissions -> {
                        if (permissions.size() > 0) {
                            sendSMS(consumerDetailBean.getContactsPhone());
                        } else {
                            ToastUtils.show("短信权限被拒绝");
                        }
                    }).start();
        } else {
            ToastUtils.show("暂无手机号");
        }
    }

    /**
     * Opens the messaging app on the number with an empty body, using the SMS MIME type.
     */
    private void sendSMS(String tel) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("address", tel);
        intent.putExtra("sms_body", "");
        intent.setType("vnd.android-dir/mms-sms");
        startActivity(intent);
    }

}
