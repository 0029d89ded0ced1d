/*
 * Binds each latest-message entry to one conversation row. It first resolves the title and avatar
 * from JSON carried on the message, then picks the preview text. Parsing runs inside a try block,
 * so malformed JSON leaves the title and avatar empty while the row still shows content, time,
 * unread count and the mute mark.
 */
package com.brarerix.esp.ui.message;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.GroupInform;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.PushMessage.Extra;
import com.brarerix.base.utils.PushMessage.LatestMessage;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.List;

/**
 * 消息页的会话列表（未置顶的会话）：每行一个会话的头像、名称、最后一条消息、时间、未读数和免打扰标记。
 * 名称和头像取自消息的 extra，规则与 MessagePresenter.goSecondPage 相同：文件、图片消息读 mExtra，其余读 extra；
 * 最后一条是自己发的取第一组（noticeTitle、companyLogoUrl），别人发的取第二组（...Two）；通知消息（RC:RcNtf）总取第一组；
 * 群通知（RC:InfoNtf）取群名和群头像。
 */
public class SwipeAdapter extends BaseQuickAdapter<LatestMessage, BaseViewHolder> {

    /**
     * One Gson instance serves every bind, so rows don't each create a parser while scrolling.
     */
    private final Gson gson = new Gson();

    public SwipeAdapter(int layoutResId, List<LatestMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestMessage item) {
        // Both stay null unless parsing succeeds. A null title is shown as empty, and the null url
        // is passed to the image loader as is.
        String title = null;
        String logoUrl = null;
        String content = item.getContent();
        // A missing object name becomes empty, which matches no known type and falls through to
        // the extra-based branch.
        String objectName = item.getObjectName() == null ? "" : item.getObjectName();
        try {
            if (TextUtils.equals(objectName, "RC:InfoNtf")) {
                GroupInform groupInform = gson.fromJson(item.getExtra(), GroupInform.class);
                if (groupInform != null) {
                    title = groupInform.getGroupName();
                    logoUrl = groupInform.getGroupUrl();
                }
            } else {
                boolean mExtra = TextUtils.equals(objectName, "RC:FileMsg") || TextUtils.equals(objectName, "RC:ImgMsg");
                Extra extra = gson.fromJson(mExtra ? item.getmExtra() : item.getExtra(), Extra.class);
                if (extra != null) {
                    // The sender is compared with the user id stored by SharedUtils; a null sender
                    // only matches a null stored id.
                    boolean first = TextUtils.equals(objectName, "RC:RcNtf")
                            || TextUtils.equals(SharedUtils.getUserId(), item.getSenderUserId());
                    title = first ? extra.getNoticeTitle() : extra.getNoticeTitleTwo();
                    logoUrl = first ? extra.getCompanyLogoUrl() : extra.getCompanyLogoUrlTwo();
                    // The notice content from extra fills in only when the message has no text of
                    // its own.
                    if (TextUtils.isEmpty(content)) {
                        content = extra.getNoticeContent();
                    }
                }
            }
        } catch (Exception e) {
            // extra 不是这两种 JSON 时只显示消息内容
            e.printStackTrace();
        }
        // A draft wins over an @ mention: when both are present, only the draft prefix shows.
        if (!TextUtils.isEmpty(item.getDraft())) {
            content = "[草稿]" + item.getDraft();
        } else if (item.isAt()) {
            content = "[有人@我]" + (content == null ? "" : content);
        }

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_head), logoUrl);
        helper.setText(R.id.tv_name, title == null ? "" : title)
                .setText(R.id.tv_content, content == null ? "" : content)
                .setText(R.id.tv_time, item.getReceivedTime() > 0 ? displayTime(item.getReceivedTime()) : "");

        // The badge is hidden at 0, and counts above 99 collapse: 150 shows 99+, while 42 shows
        // 42.
        int unread = item.getUnreadMessageCount();
        helper.setGone(R.id.tv_unread_num, unread > 0)
                .setText(R.id.tv_unread_num, unread > 99 ? "99+" : String.valueOf(unread));
        // 免打扰的会话（通知状态 0）显示免打扰标记
        boolean noDisturb = item.getNotificationStatus() != null && item.getNotificationStatus().getValue() == 0;
        helper.setGone(R.id.iv_no_disturb, noDisturb);
    }

    /**
     * 今天的消息显示时分，其余显示日期（昨天、MM/dd）
     */
    private static String displayTime(long time) {
        // Only when the day label is the text for today is the clock time shown instead.
        String date = BaseUtils.displayDate(time);
        return TextUtils.equals(date, "今天") ? BaseUtils.displayTime(time) : date;
    }
}
