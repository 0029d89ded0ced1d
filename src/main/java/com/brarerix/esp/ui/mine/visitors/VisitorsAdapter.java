/*
 * Binds one date group per row: a formatted date header and a nested list built from a new
 * VisitorsChildAdapter. That child adapter gets the tab the group was loaded for. Clicks on a
 * child row's buttons are routed by view id: accept and add-friend go back to the host through
 * OnChildClickListener, while send-message and tapping the row open chat screens here.
 */
package com.brarerix.esp.ui.mine.visitors;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.address.address_book_new.my_customer_fragment.CustomerBean;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.VisitorsChildListVO;
import com.brarerix.esp.model.Result.VisitorsVO;

public class VisitorsAdapter extends BaseQuickAdapter<VisitorsVO, BaseViewHolder> {
    private OnChildClickListener onChildClickListener;

    public VisitorsAdapter(OnChildClickListener onChildClickListener) {
        super(R.layout.app_item_visitors);
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorsVO item) {
        // An empty time leaves the header text untouched. Otherwise the text is converted from
        // "yyyy-MM-dd" to "yyyy/MM/dd" form.
        if (!TextUtils.isEmpty(item.getTime())) {
            String s = DateSelectUtils.format2format(item.getTime(), "yyyy-MM-dd", "yyyy/MM/dd");
            helper.setText(R.id.tv_time, s);
        }
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh child adapter and listeners are created on every bind, each capturing this
        // group's rows and tab.
        VisitorsChildAdapter childAdapter = new VisitorsChildAdapter(item.getCurrentTab());
        childAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_accept_friends:  // 接受请求
                        // Sends only the row's userId; the host decides what accepting does.
                        onChildClickListener.onAccept(childAdapter.getData().get(position).getUserId());
                        break;
                    case R.id.tv_add_friends: // 加为好友
                        CustomerBean customerBean = new CustomerBean();
                        customerBean.setUserName(childAdapter.getData().get(position).getUserName());
                        // An empty id leaves userId unset on the bean instead of parsing it.
                        // Long.parseLong throws NumberFormatException for a non-numeric id.
                        if (!TextUtils.isEmpty(childAdapter.getData().get(position).getUserId())) {
                            customerBean.setUserId(Long.parseLong(childAdapter.getData().get(position).getUserId()));
                        }
                        // position is the child's index within this group.
                        onChildClickListener.onAddFriend(customerBean, position);
                        break;

                    case R.id.tv_send_message:  // 发送消息
                        try {
                            // Opens a chat with the row's id, name and head image under fixed
                            // extra keys. Any exception is printed and the tap does nothing.
                            Intent intent = new Intent(mContext, ModuleSelect.selectSingleChatActivity());
                            intent.putExtra("id", String.valueOf(childAdapter.getData().get(position).getUserId()));
                            intent.putExtra("name", childAdapter.getData().get(position).getUserName());
                            intent.putExtra("path", childAdapter.getData().get(position).getUserHeadUrl());
                            intent.putExtra("from_page_type", "search");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping anywhere else on a row opens the user's info screen for that id.
                BaseUtils.jump2SingleChatUserInfoActivity(mContext, childAdapter.getData().get(position).getUserId() + "");
            }
        });
        recyclerView.setAdapter(childAdapter);
        // The rows are handed over after the adapter and listeners are attached.
        childAdapter.setNewData(item.getChildList());
    }

    public interface OnChildClickListener {
        void onAccept(String id);
        void onAddFriend(CustomerBean customerBean, int position);
    }
}
