/*
 * Binds each DataBean to one row of a recycler list through BaseQuickAdapter, which calls convert
 * for each item it displays, using a reused view holder. convert fills in the sender's avatar,
 * name, job and time. It then picks the image and main text by circleType, and the comment line by
 * circleMessageType.
 */
package com.brarerix.esp.circle.mycircle.fragment.message;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    public MessageAdapter(List<DataBean> data) {
        super(R.layout.layout_circle_message_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_icon), item.getCreateByUserHead());
        showText(item.getCreateByUserName(),R.id.tv_name,helper);
        showText(item.getEmployeeJob(),R.id.tv_profession,helper);
        showText(item.getCreateTime(),R.id.tv_company,helper);
        // Each branch sets the visibility of iv_circle itself because holders are recycled, so a
        // row would otherwise keep the previous item's state. Passing true to setGone makes the
        // view visible.
        if(item.getCircleType() == 2){
            helper.setGone(R.id.iv_circle, true);
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_circle), item.getPhoto());
            helper.setText(R.id.tv_circle_content,item.getTitle());
        }else{
            if (item.getFileInfo() != null) {
                helper.setGone(R.id.iv_circle, true);
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_circle), item.getFileInfo().getAbsolutePath());
            }else {
                helper.setGone(R.id.iv_circle, false);
            }
            helper.setText(R.id.tv_circle_content,item.getContent());
        }

        String comment = "";
        if(item.getCircleMessageType() == 1 || item.getCircleMessageType() == 2){
            comment = item.getCircleContent();
            helper.setGone(R.id.iv_favor_blue,false);
        }else{
            // Any type other than 1 or 2 is shown as a like: the sender's name followed by a fixed
            // phrase, with the blue favor icon visible.
            comment = item.getCreateByUserName() + "赞了这条消息";
            helper.setGone(R.id.iv_favor_blue,true);
        }

        helper.setText(R.id.tv_comment,comment);

        // Registers layout_content for child clicks, which the adapter reports to its item child
        // click listener instead of handling them here.
        helper.addOnClickListener(R.id.layout_content);

    }

    private void showText(String item, int id, BaseViewHolder helper) {
        // Null or empty text sets the view to GONE so the row collapses. Otherwise the view is
        // shown and the text is set.
        if(TextUtils.isEmpty(item)){
            helper.setGone(id, false);
        }else{
            helper.setGone(id, true);
            helper.setText(id,item);
        }
    }
}
