/*
 * Shows a paged list of one customer's contacts on a detail screen. The first load,
 * pull-to-refresh, load-more and an OK result from the contact detail screen all go through
 * requestList. That method reads the shared page field, so page must be set before each call.
 * requestListSuccess merges the rows into mList, posts an event saying whether the list is empty,
 * and turns load-more on only while pages remain. Tapping a row opens the detail screen, and the
 * icons in each row dial the contact or open a chat.
 */
package com.brarerix.crm.chance.chance_contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.model.request.contact.SelectContactListDTO;
import com.brarerix.crm.model.result.common.CommonUserModel;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 *描述:详情 联系人
 */
public class ChanceContactFragment extends BaseMVPFragment<ChanceContactContract.View, DetailContactPresenter> implements ChanceContactContract.View {

    private RecyclerView mRvTaskRecord;
    /**
     * Rows shown by the adapter. The list is handed to the adapter in initData and is later
     * changed in place, each time followed by notifyDataSetChanged.
     */
    private List<SelectContactListVO.ListBean> mList = new ArrayList<>();
    private ContactAdapter mAdapter;
    public SmartRefreshLayout mRefreshLayout;
    /**
     * The most recent response, stored even when it is null because the assignment comes before
     * the null check.
     */
    private SelectContactListVO resultBean;
    private String consumerName;
    public boolean isHaveFocus;

    /**
     * Page numbers start at 1; a refresh resets to 1 and load-more asks for the page after the last
     * one loaded.
     */
    public int page = 1;
    // The last page whose data reached the list; 0 until the first load returns.
    private int loadedPage = 0;
    /**
     * Sent with every request, so each page holds at most 10 rows.
     */
    private int pageSize = 10;
    /**
     * Read from the arguments, sent as the customer id of the query and forwarded to the detail
     * screen.
     */
    private String consumerId;

    /**
     * Stores the id under "consumer_id", the key initData reads back. If the fragment is created
     * without arguments, getArguments() returns null and initData fails.
     */
    public static ChanceContactFragment newInstance(String consumerId) {
        Bundle bundle = new Bundle();
        bundle.putString("consumer_id", consumerId);
        ChanceContactFragment fragment = new ChanceContactFragment();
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
        mRvTaskRecord = (RecyclerView) view.findViewById(R.id.rv_task_record);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        consumerId = getArguments().getString("consumer_id");
        mAdapter = new ContactAdapter();
        // Shown in place of rows whenever mList is empty.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(),"暂无联系人"));
        mRvTaskRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTaskRecord.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        //标识获取焦点
        isHaveFocus = true;
        //请求联系人列表
        requestList(true, false);
    }

    @Override
    protected void initListener() {
        // Passes source code 2, the row's contact id and the customer id to the detail screen.
        // Request code 1 is what onActivityResult checks before reloading. An exception is only
        // printed, so a bad row does not crash the screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectContactListVO.ListBean bean = mAdapter.getData().get(position);
            try {
                //跳转联系人详情页
                Intent intent = new Intent();
                intent.putExtra("source_code", 2);
                intent.putExtra("contact_id", bean.getContactsId());
                intent.putExtra("consumer_id",consumerId);
                startActivityForResult(intent,ContactsDetailActivity.class,1);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // These clicks come only from the two icons registered in convert. A contact with an empty
        // phone gets a toast and never reaches the permission request.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SelectContactListVO.ListBean bean = mAdapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.img_call_phone) {
                if(TextUtils.isEmpty(bean.getContactsPhone())){
                    ToastUtils.show("暂无手机号");
                    return;
                }
                requestCallPermission(bean.getContactsPhone());
            } else if (viewId == R.id.img_send_msg) {
                CommonUserModel userModel = bean.getUserModel();
                // convert shows the chat icon only when userModel and its user id are non-null, so
                // taps here come from such rows.
                BaseUtils.jump2SingleChat(getContext(),""+userModel.getUserId(),userModel.getUserName(),userModel
                        .getUserHeadUrl());
            }

        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses loadedPage + 1 instead of page + 1, so an empty load-more is retried. With
                // pages 1 and 2 loaded, loadedPage is 2 and page becomes 3. If page 3 comes back
                // empty, loadedPage stays 2 and the next load-more asks for 3 again.
                page = loadedPage + 1;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });
    }

    /**
     * Stores the name and redraws the rows. mAdapter is created in initData, so calling this
     * earlier throws.
     */
    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the query from the stored user and company ids, which are parsed as longs and left
     * out when empty. A non-numeric id makes parseLong throw. The page is taken from the page
     * field as it stands.
     */
    public void requestList(boolean isRefresh, boolean isLoading) {
        SelectContactListDTO dto = new SelectContactListDTO();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setContactsScope(TypeCode.CONTACT_TYPE_CONSUMER);
        dto.setCustomerId(consumerId);
        // 每页10条
        dto.setPage(page);
        dto.setPageSize(pageSize);
        // isLoading decides whether the presenter shows a progress dialog.
        mPresenter.requestList(isRefresh, isLoading,dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, SelectContactListVO resultBean) {
        this.resultBean = resultBean;
        // Both finish calls run even for a null result, so whichever animation started the request
        // stops.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (resultBean == null) {
            return;
        }
        // A refresh clears the old rows first, so page 1 replaces the list instead of adding to
        // it.
        if (isRefresh) {
            mList.clear();
        }
        // A refresh always counts as loaded, even when empty. A load-more counts only if it
        // brought rows, which is what lets onLoadMore retry.
        if (isRefresh || CollectionUtils.isNotEmpty(resultBean.getList())) {
            loadedPage = page;
        }
        if (CollectionUtils.isNotEmpty(resultBean.getList())) {
            mList.addAll(resultBean.getList());
        }
        mAdapter.notifyDataSetChanged();

        //通知 Activity 中拨打电话按钮是否可用
        EventBusMode<Boolean> eventBusMode = new EventBusMode(EventBusType.CRM_CHANCE_DETAIL_CONTACT_REFRESH_PHONE_SMS);
        // The flag is true when no contacts are shown.
        eventBusMode.setFlag(mList.size() == 0);
        EventBus.getDefault().post(eventBusMode);

        //表示加载到最后一页，不在加载
        if(page >= resultBean.getPages()){
            mRefreshLayout.setEnableLoadMore(false);
        }else{
            mRefreshLayout.setEnableLoadMore(true);
        }

    }

    /**
     * Returns only the rows of the last response, so after a load-more it holds just that page. It
     * is null before the first response and after a null one.
     */
    public List<SelectContactListVO.ListBean> getContactList(){
        if(resultBean != null){
            return resultBean.getList();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((Activity.RESULT_OK != resultCode)) {
            return;
        }
        //收到 result 后重新请求联系人列表
        if (requestCode == 20005 || requestCode == 1) {
            page = 1;
            requestList(true, false);
        }
    }

    private class ContactAdapter extends BaseQuickAdapter<SelectContactListVO.ListBean, BaseViewHolder> {

        public ContactAdapter() {
            super(R.layout.consumer_item_detail_contact);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectContactListVO.ListBean item) {
            SimpleDraweeView sdLogo = helper.getView(R.id.img_head);
            TextView tvName = helper.getView(R.id.tv_contact_name);
            TextView tvJoinFriend = helper.getView(R.id.tv_chat_friends);
            ImageView sendMsg = helper.getView(R.id.img_send_msg);
            helper.addOnClickListener(R.id.img_call_phone);
            helper.addOnClickListener(R.id.img_send_msg);
            FrescoUtil.loadImage(sdLogo,item.getContactsHeadUrl());
            CRMUtils.setText(tvName, item.getContactsName());
            if(item.getUserModel() != null && item.getUserModel().getUserId() != null){
                //已加入
                sendMsg.setVisibility(View.VISIBLE);
                tvJoinFriend.setVisibility(View.VISIBLE);
            }else{
                sendMsg.setVisibility(View.GONE);
                tvJoinFriend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取拨打电话的权限
     * @param phone
     */
    private void requestCallPermission(String phone) {
        // Asks for CALL_PHONE at runtime. A grant callback with an empty permission list shows a
        // toast that points to settings instead of dialing.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(permissions -> {
                    if (permissions.size() > 0) {
                        callPhone(phone);
                    } else {
                        ToastUtils.show("请在设置中开启拨号权限");
                    }
                })
                .start();
    }

    /**
     * 拨打电话
     * @param phone
     */
    private void callPhone(final String phone){
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent i = new Intent(Intent.ACTION_DIAL , Uri.parse("tel:" + phone));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

}
