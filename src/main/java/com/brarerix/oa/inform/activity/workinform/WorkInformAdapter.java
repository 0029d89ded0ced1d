/*
 * Renders each work notification in one of several layouts, chosen by the item's view type. On
 * every bind, convert parses the item's msgSubContent JSON into a WorkMsgItem and fills that
 * layout's views from it, together with the item's display time and, for the first type, its
 * approval status. Two of the layouts contain a nested RecyclerView, and a WorkContentAdapter
 * fills it with the message's content lines. A single Gson instance serves every bind.
 */
package com.brarerix.oa.inform.activity.workinform;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.InviteJoinTeam;
import com.brarerix.oa.model.result.WorkMsgItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.List;

public class WorkInformAdapter extends BaseMultiItemQuickAdapter<InviteJoinTeam, BaseViewHolder> {

    /**
     * Created once per adapter and used by every call to convert.
     */
    private Gson gson = new Gson();

    public WorkInformAdapter(List<InviteJoinTeam> data) {
        super(data);

        // Each numeric view type maps to one layout. The item's own type picks the layout, and
        // convert switches on the same numbers, so a type added here needs a matching case there.
        addItemType(900001, R.layout.oa_item_work_inform_0);
        addItemType(900002, R.layout.oa_item_work_inform_1);
        addItemType(900003, R.layout.oa_item_work_inform_2);
        addItemType(900004, R.layout.oa_item_work_inform_3);
        addItemType(900005, R.layout.oa_item_work_inform_4);
        addItemType(900006, R.layout.oa_item_work_inform_5);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteJoinTeam item) {
        // Parsed again on every bind, including rebinds after scrolling, because the parsed object
        // is not kept.
        WorkMsgItem workMsgItem = gson.fromJson(item.getMsgSubContent(), WorkMsgItem.class);
        // The holder's view type equals the type registered for the item, so it shows which
        // layout's view ids exist in this holder.
        switch (helper.getItemViewType()) {
            case 900001:
                LinearLayout oa_item_work_inform_0_layout = (LinearLayout) helper.getView(R.id.oa_item_work_inform_0_layout);
                RecyclerView oa_item_work_inform_0_recyclerView = (RecyclerView) helper.getView(R.id.oa_item_work_inform_0_recyclerView);
                helper.setText(R.id.oa_item_work_inform_0_titleType, workMsgItem.getTypeTitle())
                        .setText(R.id.oa_item_work_inform_0_time, item.getDisplayCreateTime())
                        .setText(R.id.oa_item_work_inform_0_title, workMsgItem.getTitle());

                // The parsed logo URL is loaded into the drawee view through FrescoUtil; each
                // filled layout makes the same call.
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_work_inform_0_logo), workMsgItem.getLogoUrl());

                BaseUtils.initRecyclerView(mContext, oa_item_work_inform_0_recyclerView);
                // A new nested adapter is built on each bind over the message's content lines, one
                // string per row.
                WorkContentAdapter workContentAdapter = new WorkContentAdapter(R.layout.oa_item_work_content_item, workMsgItem.getContentList());
                workContentAdapter.bindToRecyclerView(oa_item_work_inform_0_recyclerView);
                oa_item_work_inform_0_recyclerView.setAdapter(workContentAdapter);
                workContentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                });

                TextView status = (TextView) helper.getView(R.id.oa_item_work_inform_0_status);
                int approveStatus = item.getApproveStatus();
                // Statuses 1 and 2 both show as awaiting approval: blue text on a pale yellow row.
                // Agreed and refused rows get a white background. For any value other than 1 to 4,
                // the status text is cleared and the row gets a white background.
                switch (approveStatus) {
                    case 1:
                    case 2:
                        status.setText(BaseUtils.getResString(R.string.oa_stay_approval));
                        status.setTextColor(Color.rgb(42, 161, 255));
                        oa_item_work_inform_0_layout.setBackgroundColor(Color.rgb(255, 251, 206));
                        break;
                    case 3:
                        status.setText(BaseUtils.getResString(R.string.oa_agrd_agreed));
                        status.setTextColor(Color.rgb(79, 190, 150));
                        oa_item_work_inform_0_layout.setBackgroundColor(Color.rgb(255, 255, 255));
                        break;
                    case 4:
                        status.setText(BaseUtils.getResString(R.string.oa_agrd_refuse));
                        status.setTextColor(Color.rgb(255, 101, 101));
                        oa_item_work_inform_0_layout.setBackgroundColor(Color.rgb(255, 255, 255));
                        break;
                    // The default branch still resets the background, so a recycled holder never
                    // keeps the yellow of an earlier row that was awaiting approval.
                    default:
                        status.setText("");
                        oa_item_work_inform_0_layout.setBackgroundColor(Color.rgb(255, 255, 255));
                        break;
                }
                break;
            case 900002:
                // Fills the type title, title, time and the message's comment content; this layout
                // has no nested list and no approval status.
                helper.setText(R.id.oa_item_work_inform_1_titleType, workMsgItem.getTypeTitle())
                        .setText(R.id.oa_item_work_inform_1_title, workMsgItem.getTitle())
                        .setText(R.id.oa_item_work_inform_1_time, item.getDisplayCreateTime())
                        .setText(R.id.oa_item_work_inform_1_comment_content, workMsgItem.getCommentContent());

                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_work_inform_1_logo), workMsgItem.getLogoUrl());
                break;
            case 900003:
                RecyclerView oa_item_work_inform_2_recyclerView = (RecyclerView) helper.getView(R.id.oa_item_work_inform_2_recyclerView);

                helper.setText(R.id.oa_item_work_inform_2_titleType, workMsgItem.getTypeTitle())
                        .setText(R.id.oa_item_work_inform_2_time, item.getDisplayCreateTime())
                        .setText(R.id.oa_item_work_inform_2_title, workMsgItem.getTitle());

                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_work_inform_2_logo), workMsgItem.getLogoUrl());

                // Example: with 3 attachments the accessory row is shown, the count is formatted
                // into the resource string, and the row is registered for clicks, so the adapter's
                // child click listener fires for it; with 0 the row is hidden. Both branches set
                // visibility because holders are recycled.
                if (workMsgItem.getAttachmentNumber() > 0) {
                    helper.setVisible(R.id.oa_item_work_inform_2_accessory_layout, true)
                            .setText(R.id.oa_item_work_inform_2_accessory_num, BaseUtils.appendString(R.string.oa_how_many_accessory, workMsgItem.getAttachmentNumber()))
                            .addOnClickListener(R.id.oa_item_work_inform_2_accessory_layout);
                } else {
                    // setGone with false sets the row to GONE, so it takes no space.
                    helper.setGone(R.id.oa_item_work_inform_2_accessory_layout, false);
                }

                BaseUtils.initRecyclerView(mContext, oa_item_work_inform_2_recyclerView);
                // Same nested content list as the first type, rebuilt on each bind.
                WorkContentAdapter adapter2 = new WorkContentAdapter(R.layout.oa_item_work_content_item, workMsgItem.getContentList());
                adapter2.bindToRecyclerView(oa_item_work_inform_2_recyclerView);
                oa_item_work_inform_2_recyclerView.setAdapter(adapter2);
                adapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                });
                break;
            case 900004:
                // Same set of fields as the second type, written to this layout's own view ids.
                helper.setText(R.id.oa_item_work_inform_3_titleType, workMsgItem.getTypeTitle())
                        .setText(R.id.oa_item_work_inform_3_title, workMsgItem.getTitle())
                        .setText(R.id.oa_item_work_inform_3_time, item.getDisplayCreateTime())
                        .setText(R.id.oa_item_work_inform_3_comment_content, workMsgItem.getCommentContent());

                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_work_inform_3_logo), workMsgItem.getLogoUrl());
                break;
            case 900005:
                // Here the message title goes into the praise view, and no comment text is shown.
                helper.setText(R.id.oa_item_work_inform_4_titleType, workMsgItem.getTypeTitle())
                        .setText(R.id.oa_item_work_inform_4_time, item.getDisplayCreateTime())
                        .setText(R.id.oa_item_work_inform_4_praise, workMsgItem.getTitle());

                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_work_inform_4_logo), workMsgItem.getLogoUrl());
                break;
            case 900006:
                break;
        }
    }
}
