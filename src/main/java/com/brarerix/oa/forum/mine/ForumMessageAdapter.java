/*
 * Fills a forum message row from one list item. Any missing text becomes an empty string, the
 * quoted reply appears only when present, and a state marker is appended to the title.
 */
package com.brarerix.oa.forum.mine;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.SpecialTopicMessageDataVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 一条论坛消息：发送人、时间、消息内容、被回复的内容和所属帖子/专题标题
 */
public class ForumMessageAdapter extends BaseQuickAdapter<SpecialTopicMessageDataVO.ListData, BaseViewHolder> {

    public ForumMessageAdapter() {
        super(R.layout.oa_item_forum_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialTopicMessageDataVO.ListData item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_logo), item.getUserHeadUrl());
        // TextUtils.isEmpty treats null and "" the same, so a null name shows as blank instead of
        // "null".
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getCreateByName()) ? "" : item.getCreateByName());
        helper.setText(R.id.tv_date, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
        // 回复某人时显示被回复的内容
        if (TextUtils.isEmpty(item.getReplyContent())) {
            // In this adapter setGone's boolean means visible, so false hides the reply view and
            // true shows it.
            helper.setGone(R.id.tv_reply, false);
        } else {
            // Both branches set visibility because rows are reused, so a row that showed a reply
            // must hide it again for an item without one.
            helper.setGone(R.id.tv_reply, true);
            // Example: cited name "A" and reply "ok" render as "A：ok"; with no cited name only
            // "ok" is shown.
            String cited = TextUtils.isEmpty(item.getCitedName()) ? "" : item.getCitedName() + "：";
            helper.setText(R.id.tv_reply, cited + item.getReplyContent());
        }
        String title = TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
        // 已删除或已关闭的帖子仍显示消息，标题后注明状态
        if (item.getIsDeleted() == 1) {
            title = title + "（已删除）";
        } else if (item.getIsClose() == 1) {
            title = title + "（已关闭）";
        }
        helper.setText(R.id.tv_title, title);
    }
}
