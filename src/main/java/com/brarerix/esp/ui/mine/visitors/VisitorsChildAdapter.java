/*
 * Renders one person row inside a date group: name, a shortened job title, team name, avatar, a
 * read dot and relation tags. It then chooses which single action button to show from the relation
 * type and button state. Each adapter is created with a fixed tab value, which controls only the
 * read dot. It registers clicks on the three action buttons so that VisitorsAdapter's child-click
 * listener receives them.
 */
package com.brarerix.esp.ui.mine.visitors;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.VisitorsChildListVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class VisitorsChildAdapter extends BaseQuickAdapter<VisitorsChildListVO, BaseViewHolder> {
    /**
     * Fixed for the life of this adapter; 0 allows the unread dot, and any other value hides it.
     */
    private int currentTab;

    public VisitorsChildAdapter(int currentTab) {
        super(R.layout.app_item_visitors_child);
        this.currentTab = currentTab;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorsChildListVO item) {
        SimpleDraweeView ivHead = helper.getView(R.id.iv_head);
        TextView tvPosition = helper.getView(R.id.tv_position);
        ImageView ivReadStatus = helper.getView(R.id.iv_readStatus);
        TextView tvAddFriends = helper.getView(R.id.tv_add_friends);
        TextView tvSendMessage = helper.getView(R.id.tv_send_message);
        TextView tvAcceptFriends = helper.getView(R.id.tv_accept_friends); // 接受请求
        TextView tvWait = helper.getView(R.id.tv_wait); // 等待通过

        helper.setText(R.id.tv_name, item.getUserName());

        if (!TextUtils.isEmpty(item.getJobTitle())) {
            tvPosition.setVisibility(View.VISIBLE);
            String jobTitle = item.getJobTitle();
            // Titles longer than 10 characters keep their first 10 and gain "...". For example, a
            // 12-character title shows 10 characters plus "...".
            jobTitle = jobTitle.length() > 10 ? jobTitle.substring(0, 10) + "..." : jobTitle;
            helper.setText(R.id.tv_position, jobTitle);
        } else {
            tvPosition.setVisibility(View.GONE);
        }

        // The dot shows only on the first tab and only when isRead is not 1. On the other tab it
        // is always hidden.
        if (currentTab == 0) {
            if (item.getIsRead() == 1) {
                ivReadStatus.setVisibility(View.GONE);
            } else {
                ivReadStatus.setVisibility(View.VISIBLE);
            }
        } else {
            ivReadStatus.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getTeamName())) {
            // An empty team name shows a fixed "not in a team yet" label instead.
            helper.setText(R.id.tv_company, "暂未加入团队");
        } else {
            helper.setText(R.id.tv_company, item.getTeamName());
        }

        FrescoUtil.loadImage(ivHead, item.getUserHeadUrl());

        List<String> aDList = new ArrayList<>();
        // Maps the relation type to tag labels: 0, 2 and 4 give "其他"; 1 and 3 give "好友"; 5, 7, 9
        // and 10 give "同事"; 6 and 8 give both "好友" and "同事". Any other value gives no tag.
        switch (item.getAtUserRelationType()) {
            case 0:
                aDList.add("其他");
                break;
            case 1:
                aDList.add("好友");
                break;
            case 2:
                aDList.add("其他");
                break;
            case 3:
                aDList.add("好友");
                break;
            case 4:
                aDList.add("其他");
                break;
            case 5:
                aDList.add("同事");
                break;
            case 6:
                aDList.add("好友");
                aDList.add("同事");
                break;
            case 7:
                aDList.add("同事");
                break;
            case 8:
                aDList.add("好友");
                aDList.add("同事");
                break;
            case 9:
                aDList.add("同事");
                break;
            case 10:
                aDList.add("同事");
                break;
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_relation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // A new horizontal tag list and adapter are built on every bind.
        RelationAdapter adapter = new RelationAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(aDList);

        // Only the types tagged "其他" consult buttonState. Every other type, including unmapped
        // ones, shows just the send-message button.
        if (item.getAtUserRelationType() == 0 || item.getAtUserRelationType() == 2 ||
                item.getAtUserRelationType() == 4) {

            // Null and "0" both show the add-friend button. "1" shows the waiting label and "2"
            // shows the accept button. Any other string matches no case and leaves the four views
            // as they were.
            if (item.getButtonState() == null) {
                tvSendMessage.setVisibility(View.GONE);
                tvAddFriends.setVisibility(View.VISIBLE);
                tvAcceptFriends.setVisibility(View.GONE);
                tvWait.setVisibility(View.GONE);
            } else {
                switch (item.getButtonState()) {
                    case "0":
                        tvSendMessage.setVisibility(View.GONE);
                        tvAddFriends.setVisibility(View.VISIBLE);
                        tvAcceptFriends.setVisibility(View.GONE);
                        tvWait.setVisibility(View.GONE);
                        break;

                    case "1":
                        tvSendMessage.setVisibility(View.GONE);
                        tvAddFriends.setVisibility(View.GONE);
                        tvAcceptFriends.setVisibility(View.GONE);
                        tvWait.setVisibility(View.VISIBLE);
                        break;

                    case "2":
                        tvSendMessage.setVisibility(View.GONE);
                        tvAddFriends.setVisibility(View.GONE);
                        tvAcceptFriends.setVisibility(View.VISIBLE);
                        tvWait.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            tvSendMessage.setVisibility(View.VISIBLE);
            tvAddFriends.setVisibility(View.GONE);
            tvAcceptFriends.setVisibility(View.GONE);
            tvWait.setVisibility(View.GONE);
        }
        // Registers these ids with the holder so that taps reach the OnItemChildClickListener set
        // in VisitorsAdapter, even when the view is hidden.
        helper.addOnClickListener(R.id.tv_add_friends)
                .addOnClickListener(R.id.tv_send_message)
                .addOnClickListener(R.id.tv_accept_friends);
    }
}
