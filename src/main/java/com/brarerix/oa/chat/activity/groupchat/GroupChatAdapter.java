/*
 * Binds group chat messages into a list, picking one of many row layouts from each PrivateChat's
 * item type number and filling it in convert. The constructor maps every type number to a layout.
 * convert then switches on the holder's view type. For most types it parses the message's extra
 * JSON with the shared Gson instance into CustomContent, or into GroupInform for type 16, and
 * fills in the time, avatar, sender name, body and click targets. Every branch uses setTime, the
 * three text branches use showAtMsg, and the video branches call getVideoThumb, which reads a
 * frame and a duration on a worker thread and posts them back to the UI thread. Rows are recycled,
 * so branches set visibility and text on each bind instead of relying on layout defaults.
 */
package com.brarerix.oa.chat.activity.groupchat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.GroupInform;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.PrivateChat;
import com.brarerix.oa.model.result.PrivateChatContent;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import io.rong.imlib.model.MentionedInfo;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class GroupChatAdapter extends BaseMultiItemQuickAdapter<PrivateChat, BaseViewHolder> {

    /**
     * One Gson instance is reused for every bind. It only turns a message's extra JSON into
     * CustomContent or GroupInform.
     */
    private Gson gson = new Gson();

    /**
     * The list is handed to the base adapter. Each PrivateChat's item type must match one of the
     * numbers registered below for its row to get one of these layouts.
     */
    public GroupChatAdapter(List<PrivateChat> dataList) {
        super(dataList);
        // Going by the layouts, the types come in sent, send-failed and received groups: text (1,
        // 11, 2), image (3, 12, 4), voice (5, 13, 6) and location (9, 15, 10). convert switches on
        // the same numbers.
        addItemType(1, R.layout.oa_item_chat_text_send);
        addItemType(11, R.layout.oa_item_chat_text_send_error);
        addItemType(2, R.layout.oa_item_chat_group_text_receive);
        addItemType(3, R.layout.oa_item_chat_img_send);
        addItemType(12, R.layout.oa_item_chat_img_send_error);
        addItemType(4, R.layout.oa_item_chat_group_img_receive);
        addItemType(5, R.layout.oa_item_chat_voice_send);
        addItemType(13, R.layout.oa_item_chat_voice_send_error);
        addItemType(6, R.layout.oa_item_chat_group_voice_receive);
        addItemType(9, R.layout.oa_item_chat_location_send);
        addItemType(15, R.layout.oa_item_chat_location_send_error);
        addItemType(10, R.layout.oa_item_chat_group_location_receive);
        // Types 17 and 18 share one recall layout, and convert tells them apart only by the
        // warning text it writes.
        addItemType(17, R.layout.oa_item_chat_recall);
        addItemType(18, R.layout.oa_item_chat_recall);
        // Type 16 is the one layout whose extra JSON convert parses as GroupInform rather than
        // CustomContent.
        addItemType(16, R.layout.oa_item_chat_group_inform);
        // Files follow the same grouping: 21 sent, 22 failed, 23 received.
        addItemType(21, R.layout.oa_item_chat_file_send);
        addItemType(22, R.layout.oa_item_chat_file_send_failed);
        addItemType(23, R.layout.oa_item_chat_group_file_receive);
        //附件视频类型
        addItemType(24, R.layout.oa_item_chat_file_send_video);
        // The video triple 24, 25, 26 mirrors the file triple. Its thumbnail and duration views
        // are filled later by getVideoThumb rather than during the bind itself.
        addItemType(25, R.layout.oa_item_chat_file_send_video_failed);
        addItemType(26, R.layout.oa_item_chat_group_file_receive_video);

    }

    /**
     * Reads a video's duration and a frame off the main thread, then writes them into img and
     * duration. The path is stored as img's tag before anything else, so rebinding the view for
     * another row, or for an empty path, replaces the tag. Any older thread still running then
     * sees the mismatch and drops its result. Example: a view bound to path A and then rebound to
     * B ends with tag B. A's thread finishes later, compares A with B, and returns without
     * touching the view. context must be an Activity, because the result is posted through
     * runOnUiThread.
     */
    private static void getVideoThumb(Context context, ImageView img, String path, TextView duration) {
        img.setTag(path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Each call gets its own thread and nothing cancels it. The tag comparison on the UI
        // thread is the only thing that keeps a late result off a reused view.
        new Thread(() -> {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                // This overload takes a header map, here empty, so the retriever can open a remote
                // URL as well as a local path.
                media.setDataSource(path, new HashMap());
                // The duration comes back in milliseconds as a string. If it is missing, parseLong
                // throws NumberFormatException, a RuntimeException caught below, and then neither
                // the frame nor the duration is shown.
                String vTime = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long time = Long.parseLong(vTime);
                // The frame can be null. In that case nothing is posted and the views keep
                // whatever they already showed.
                final Bitmap bitmap = media.getFrameAtTime();
                if (bitmap != null && !bitmap.isRecycled()) {
                    ((Activity) context).runOnUiThread(() -> {
                        // This check runs on the UI thread, the same thread as later binds' setTag
                        // calls, so it compares against the view's current owner. A tag different
                        // from path means the view has moved to another row.
                        if (!path.equals(img.getTag())) {
                            return;
                        }
                        img.setImageBitmap(bitmap);
                        // formatTime receives the duration in milliseconds taken from the
                        // retriever.
                        duration.setText(BaseUtils.formatTime(time));
                    });
                }
            } catch (RuntimeException e) {
                // Failures to open or read the source are only logged. The row then stays without
                // a thumbnail or duration.
                e.printStackTrace();
            } finally {
                // release runs after both success and failure so the retriever's resources are
                // freed. Its own exception is caught so nothing escapes the worker thread.
                try {
                    media.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shows a message's full timestamp only when the row asks for it and a time is known; a
     * receivedTime of 0 counts as unknown. Both branches set visibility because the TextView may
     * come from a recycled row that showed its time. Example: isTimeShow true with receivedTime 0
     * gives GONE, while true with a nonzero time gives VISIBLE with the date down to seconds.
     */
    private void setTime(TextView time, boolean isTimeShow, long receivedTime) {
        if (isTimeShow && receivedTime != 0) {
            time.setVisibility(View.VISIBLE);
            time.setText(BaseUtils.displayDateToSecond(receivedTime, "yyyy-MM-dd HH:mm:ss"));

        } else {
            // GONE rather than INVISIBLE, so a row without a time collapses instead of leaving a
            // blank gap above the message.
            time.setVisibility(View.GONE);
        }

    }

    /**
     * 显示被@的消息
     *
     * @param textView 文本框
     * @param item     消息
     */
    private void showAtMsg(TextView textView, PrivateChat item) {
        // Only messages flagged isAt read getMentionedInfo, so it must be non-null for them.
        // Otherwise the exception ends the caller's bind inside its try. A mention of everyone
        // prepends the fixed @ label, so body "hi" becomes "@所以人hi". A mention of specific users
        // shows the body unchanged.
        if (item.isAt()) {
            if (item.getMentionedInfo().getType() == MentionedInfo.MentionedType.ALL) {
                textView.setText("@所以人" + item.getContent().getContent());
            } else {
                textView.setText(item.getContent().getContent());
            }
            BaseUtils.setShowTextContainsUrl(mContext, textView, textView.getText().toString());
        } else {
            textView.setText(item.getContent().getContent());
        }

        // Every path ends here. The text now in the view, including any @ prefix, is what goes to
        // setShowTextContainsUrl, so that call always sees the final string.
        String above = textView.getText().toString();
        BaseUtils.setShowTextContainsUrl(mContext, textView, above);
    }

    /**
     * The base adapter calls this for each row bind, with a holder already inflated from the
     * layout registered for the row's type. Branches for types 1 to 16 wrap their work in a try
     * with an empty catch. A failure there, such as extra JSON that is missing or cannot be
     * parsed, stops binding that row silently, and views not yet reached keep what the recycled
     * holder held. The branches for 17, 18 and 21 to 26 have no try, so their exceptions leave
     * convert.
     */
    @Override
    protected void convert(BaseViewHolder helper, PrivateChat item) {
        switch (helper.getItemViewType()) {
            case 1:
                try {
                    // If extra is null, fromJson returns null. The avatar line below then throws,
                    // and the catch absorbs it after the body and time are already set.
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    TextView text = helper.getView(R.id.oa_item_chat_text_send_content);
                    // The body is written first, so the text still appears when a later step in
                    // this branch throws.
                    showAtMsg(text, item);
                    // 设置时间
                    TextView textView = helper.getView(R.id.oa_item_chat_text_send_time);
                    setTime(textView, item.isShowTimeText(), item.getReceivedTime());
                    // 设置头像
                    SimpleDraweeView logo = helper.getView(R.id.oa_item_chat_text_send_userLogo);
                    // The avatar URL comes from the parsed extra JSON, not from the PrivateChat
                    // itself. This holds in every branch that shows an avatar.
                    FrescoUtil.loadImage(logo, customContent.getCompanyLogoUrlTwo());

                    // Child click and long-click registrations are reported by view id through the
                    // base adapter's item child callbacks. The hosting screen decides what each id
                    // does.
                    helper.addOnClickListener(R.id.oa_item_chat_text_send_userLogo);

                    helper.addOnLongClickListener(R.id.oa_item_chat_text_send_content);

                    // This read counter appears only on sent text, image, voice, location and file
                    // rows (types 1, 3, 5, 9 and 21). It is forced visible on each bind and counts
                    // the entries in getReadUserIdList. A null or empty list gives "0人已读" because
                    // CollectionUtils.isEmpty accepts null, and a list of 3 ids gives "3人已读". The
                    // counter is also a click target.
                    TextView tvNoRead = helper.getView(R.id.oa_item_chat_tv_no_read);
                    helper.addOnClickListener(R.id.oa_item_chat_tv_no_read);
                    tvNoRead.setVisibility(View.VISIBLE);
                    if (CollectionUtils.isEmpty(item.getReadUserIdList())) {
                        tvNoRead.setText("0人已读");
                    } else {
                        tvNoRead.setText(String.format("%d人已读", item.getReadUserIdList().size()));
                    }
                } catch (Exception e) {
                }
                break;
            //发送错误的消息
            case 11:
                try {
                    // The failed variant has no read counter. Instead its hint view is registered
                    // for clicks, as in every send-failed branch (11, 12, 13, 15, 22 and 25).
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    TextView text = helper.getView(R.id.oa_item_chat_text_send_error_content);
                    showAtMsg(text, item);
                    // 设置时间
                    TextView textView = helper.getView(R.id.oa_item_chat_text_send_error_time);
                    setTime(textView, item.isShowTimeText(), item.getReceivedTime());
                    // 设置头像
                    SimpleDraweeView logo = helper.getView(R.id.oa_item_chat_text_send_error_userLogo);
                    FrescoUtil.loadImage(logo, customContent.getCompanyLogoUrlTwo());
                    helper.addOnClickListener(R.id.oa_item_chat_text_send_error_userLogo)
                            .addOnClickListener(R.id.oa_item_chat_text_send_error_hint);
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    TextView textContent = helper.getView(R.id.oa_item_chat_group_text_receive_content);
                    showAtMsg(textContent, item);
                    // Received rows take the sender's display name from getNoticeTitleTwo in the
                    // extra JSON. Sent rows have no name field to fill.
                    helper.setText(R.id.oa_item_chat_group_text_receive_userName, customContent.getNoticeTitleTwo());
                    // 设置时间
                    TextView textView = helper.getView(R.id.oa_item_chat_group_text_receive_time);
                    setTime(textView, item.isShowTimeText(), item.getReceivedTime());
                    // 设置头像
                    SimpleDraweeView logo = helper.getView(R.id.oa_item_chat_group_text_receive_userLogo);
                    FrescoUtil.loadImage(logo, customContent.getCompanyLogoUrlTwo());
                    helper.addOnClickListener(R.id.oa_item_chat_group_text_receive_userLogo);
                    helper.addOnLongClickListener(R.id.oa_item_chat_group_text_receive_content);

                } catch (Exception e) {
                }
                break;
            case 3:
                try {
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    // 设置时间
                    TextView time = helper.getView(R.id.oa_item_chat_img_send_time);
                    setTime(time, item.isShowTimeText(), item.getReceivedTime());

                    // 设置头像
                    SimpleDraweeView userLogo = helper.getView(R.id.oa_item_chat_img_send_userLogo);
                    FrescoUtil.loadImage(userLogo, customContent.getCompanyLogoUrlTwo());
                    SimpleDraweeView logo = (SimpleDraweeView) helper.getView(R.id.oa_item_chat_img_send_img);
                    // The local Uri is preferred, so a freshly sent image shows from the device.
                    // Only when no local path exists does it fall back to the remote media URL.
                    Uri imgUir = item.getContent().getmLocalPath();
                    if (imgUir == null) {
                        logo.setImageURI(item.getContent().getmMediaUrl());
                    } else {
                        logo.setImageURI(imgUir);
                    }
                    helper.addOnClickListener(R.id.oa_item_chat_img_send_userLogo).addOnClickListener(R.id.oa_item_chat_img_send_img);
                    helper.addOnLongClickListener(R.id.oa_item_chat_img_send_img);

                    // This is the same read counter and rule as type 1. The counter view id is
                    // shared across the sent layouts.
                    TextView tvNoRead = helper.getView(R.id.oa_item_chat_tv_no_read);
                    helper.addOnClickListener(R.id.oa_item_chat_tv_no_read);
                    tvNoRead.setVisibility(View.VISIBLE);
                    if (CollectionUtils.isEmpty(item.getReadUserIdList())) {
                        tvNoRead.setText("0人已读");
                    } else {
                        tvNoRead.setText(String.format("%d人已读", item.getReadUserIdList().size()));
                    }
                } catch (Exception e) {
                }
                break;
            case 12:
                try {
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    // 设置头像
                    SimpleDraweeView userLogo = helper.getView(R.id.oa_item_chat_img_send_error_userLogo);
                    FrescoUtil.loadImage(userLogo, customContent.getCompanyLogoUrlTwo());
                    SimpleDraweeView logo = (SimpleDraweeView) helper.getView(R.id.oa_item_chat_img_send_error_img);
                    // 设置时间
                    TextView time = helper.getView(R.id.oa_item_chat_img_send_error_time);
                    setTime(time, item.isShowTimeText(), item.getReceivedTime());

                    logo.setImageURI(item.getContent().getmMediaUrl());
                    // As in type 3, the image finally shown is the local path whenever one exists,
                    // and the media URL otherwise.
                    Uri imgUir = item.getContent().getmLocalPath();
                    if (imgUir == null) {
                        logo.setImageURI(item.getContent().getmMediaUrl());
                    } else {
                        logo.setImageURI(imgUir);
                    }
                    helper.addOnClickListener(R.id.oa_item_chat_img_send_error_userLogo)
                            .addOnClickListener(R.id.oa_item_chat_img_send_error_hint)
                            .addOnClickListener(R.id.oa_item_chat_img_send_error_img);
                } catch (Exception e) {
                }
                break;
            case 4:
                try {
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    // 设置时间
                    TextView time = helper.getView(R.id.oa_item_chat_group_img_receive_time);
                    setTime(time, item.isShowTimeText(), item.getReceivedTime());
                    // The sender name and avatar both come from the same parsed CustomContent.
                    helper.setText(R.id.oa_item_chat_group_img_receive_userName, customContent.getNoticeTitleTwo());
                    SimpleDraweeView userLogo = helper.getView(R.id.oa_item_chat_group_img_receive_userLogo);
                    FrescoUtil.loadImage(userLogo, customContent.getCompanyLogoUrlTwo());
                    SimpleDraweeView logo = (SimpleDraweeView) helper.getView(R.id.oa_item_chat_group_img_receive_img);
                    logo.setImageURI(item.getContent().getmMediaUrl());
                    // Received images follow the same rule: a non-null local path replaces the
                    // media URL.
                    Uri imgUir = item.getContent().getmLocalPath();
                    if (imgUir == null) {
                        logo.setImageURI(item.getContent().getmMediaUrl());
                    } else {
                        logo.setImageURI(imgUir);
                    }
                    helper.addOnClickListener(R.id.oa_item_chat_group_img_receive_userLogo)
                            .addOnClickListener(R.id.oa_item_chat_group_img_receive_img)
                            .addOnLongClickListener(R.id.oa_item_chat_group_img_receive_img);
                } catch (Exception e) {
                }

                break;

            case 5:
                try {
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    // 设置时间
                    TextView time = helper.getView(R.id.oa_item_chat_voice_send_time);
                    setTime(time, item.isShowTimeText(), item.getReceivedTime());

                    View durationLayout = helper.getView(R.id.oa_item_chat_voice_send_durationLayout);
                    // The duration and the bubble layout are passed to
                    // SendMsgUtils.setVoiceLayoutLeng. The same number is printed as-is in the
                    // duration text below.
                    SendMsgUtils.setVoiceLayoutLeng(mContext, durationLayout, item.getContent().getmDuration());

                    // 设置头像
                    SimpleDraweeView logo = helper.getView(R.id.oa_item_chat_voice_send_userLogo);
                    FrescoUtil.loadImage(logo, customContent.getCompanyLogoUrlTwo());
                    // The duration text is the raw number from getmDuration, with no unit or
                    // formatting added here.
                    helper.setText(R.id.oa_item_chat_voice_send_duration, String.valueOf(item.getContent().getmDuration()))
                            .addOnClickListener(R.id.oa_item_chat_voice_send_durationLayout)
                            .addOnClickListener(R.id.oa_item_chat_voice_send_userLogo);
                    // Long press is on the whole bubble, and the same bubble is the click target
                    // that the host uses for playback taps.
                    helper.addOnLongClickListener(R.id.oa_item_chat_voice_send_durationLayout);
                    TextView tvNoRead = helper.getView(R.id.oa_item_chat_tv_no_read);
                    helper.addOnClickListener(R.id.oa_item_chat_tv_no_read);
                    tvNoRead.setVisibility(View.VISIBLE);
                    if (CollectionUtils.isEmpty(item.getReadUserIdList())) {
                        tvNoRead.setText("0人已读");
                    } else {
                        tvNoRead.setText(String.format("%d人已读", item.getReadUserIdList().size()));
                    }
                } catch (Exception e) {
                }

                break;
            case 13:
                try {
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    // 设置时间
                    TextView time = helper.getView(R.id.oa_item_chat_voice_send_error_time);
                    setTime(time, item.isShowTimeText(), item.getReceivedTime());

                    View durationLayout = helper.getView(R.id.oa_item_chat_voice_send_error_durationLayout);
                    // Failed voice rows size the bubble the same way, so a failed and a sent clip
                    // of equal length look alike apart from the hint.
                    SendMsgUtils.setVoiceLayoutLeng(mContext, durationLayout, item.getContent().getmDuration());

                    // 设置头像
                    SimpleDraweeView logo = helper.getView(R.id.oa_item_chat_voice_send_error_userLogo);
                    FrescoUtil.loadImage(logo, customContent.getCompanyLogoUrlTwo());
                    helper.setText(R.id.oa_item_chat_voice_send_error_duration, String.valueOf(item.getContent().getmDuration()))
                            .addOnClickListener(R.id.oa_item_chat_voice_send_error_durationLayout)
                            .addOnClickListener(R.id.oa_item_chat_voice_send_error_hint)
                            .addOnClickListener(R.id.oa_item_chat_voice_send_error_userLogo);
                } catch (Exception e) {
                }

                break;
            case 6:
                try {
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    // 设置时间
                    TextView time = helper.getView(R.id.oa_item_chat_group_voice_receive_time);
                    setTime(time, item.isShowTimeText(), item.getReceivedTime());
                    LinearLayout layout = helper.getView(R.id.oa_item_chat_group_voice_receive_durationLayout);
                    // Received voice uses the same bubble sizing. Its long press and click are
                    // both on the bubble, plus the avatar for clicks.
                    SendMsgUtils.setVoiceLayoutLeng(mContext, layout, item.getContent().getmDuration());
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.oa_item_chat_group_voice_receive_userLogo);
                    FrescoUtil.loadImage(simpleDraweeView, customContent.getCompanyLogoUrlTwo());
                    helper.setText(R.id.oa_item_chat_group_voice_receive_duration, String.valueOf(item.getContent().getmDuration()))
                            .setText(R.id.oa_item_chat_group_voice_receive_userName, customContent.getNoticeTitleTwo())
                            .addOnClickListener(R.id.oa_item_chat_group_voice_receive_durationLayout)
                            .addOnClickListener(R.id.oa_item_chat_group_voice_receive_userLogo)
                            .addOnLongClickListener(R.id.oa_item_chat_group_voice_receive_durationLayout);
                } catch (Exception e) {
                }

                break;


            case 9:
                try {
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    SimpleDraweeView location = helper.getView(R.id.oa_item_chat_location_send_locationIcon);
                    // The map preview image comes from getmImgUri on the message content. The POI
                    // name comes from the content and the street address from the parsed extra
                    // JSON.
                    location.setImageURI(item.getContent().getmImgUri());
                    // 设置时间
                    TextView time = helper.getView(R.id.oa_item_chat_location_send_time);
                    setTime(time, item.isShowTimeText(), item.getReceivedTime());
                    SimpleDraweeView simpleDraweeView = helper.getView(R.id.oa_item_chat_location_send_userLogo);
                    FrescoUtil.loadImage(simpleDraweeView, customContent.getCompanyLogoUrlTwo());
                    helper.setText(R.id.oa_item_chat_location_send_locationPoi, item.getContent().getmPoi())
                            .setText(R.id.oa_item_chat_location_send_locationAddress, customContent.getLocationAddress())
                            .addOnClickListener(R.id.oa_item_chat_location_send_layout)
                            .addOnClickListener(R.id.oa_item_chat_location_send_userLogo);
                    helper.addOnLongClickListener(R.id.oa_item_chat_location_send_layout);
                    TextView tvNoRead = helper.getView(R.id.oa_item_chat_tv_no_read);
                    helper.addOnClickListener(R.id.oa_item_chat_tv_no_read);
                    tvNoRead.setVisibility(View.VISIBLE);
                    if (CollectionUtils.isEmpty(item.getReadUserIdList())) {
                        tvNoRead.setText("0人已读");
                    } else {
                        tvNoRead.setText(String.format("%d人已读", item.getReadUserIdList().size()));
                    }

                } catch (Exception e) {
                }

                break;
            case 15:
                try {
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    SimpleDraweeView locationError = helper.getView(R.id.oa_item_chat_location_send_error_locationIcon);
                    // The failed location row fills the same three fields as the sent one, plus a
                    // clickable hint.
                    locationError.setImageURI(item.getContent().getmImgUri());
                    // 设置时间
                    TextView time = helper.getView(R.id.oa_item_chat_location_send_error_time);
                    setTime(time, item.isShowTimeText(), item.getReceivedTime());
                    SimpleDraweeView ono = helper.getView(R.id.oa_item_chat_location_send_error_userLogo);
                    FrescoUtil.loadImage(ono, customContent.getCompanyLogoUrlTwo());
                    helper.setText(R.id.oa_item_chat_location_send_error_locationPoi, item.getContent().getmPoi()).setText(R.id.oa_item_chat_location_send_error_locationAddress, customContent.getLocationAddress())
                            .addOnClickListener(R.id.oa_item_chat_location_send_error_layout)
                            .addOnClickListener(R.id.oa_item_chat_location_send_error_hint)
                            .addOnClickListener(R.id.oa_item_chat_location_send_error_userLogo);
                } catch (Exception e) {
                }


                break;
            case 10:
                try {
                    CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                    SimpleDraweeView ono = helper.getView(R.id.oa_item_chat_group_location_receive_userLogo);
                    FrescoUtil.loadImage(ono, customContent.getCompanyLogoUrlTwo());
                    // 设置时间
                    TextView time = helper.getView(R.id.oa_item_chat_group_location_receive_time);
                    setTime(time, item.isShowTimeText(), item.getReceivedTime());
                    SimpleDraweeView location = helper.getView(R.id.oa_item_chat_group_location_receive_locationIcon);
                    // Received location rows add the sender name and take long press on the
                    // layout, like sent location rows.
                    location.setImageURI(item.getContent().getmImgUri());
                    helper.setText(R.id.oa_item_chat_group_location_receive_locationPoi, item.getContent().getmPoi())
                            .setText(R.id.oa_item_chat_group_location_receive_userName, customContent.getNoticeTitleTwo())
                            .setText(R.id.oa_item_chat_group_location_receive_locationAddress, customContent.getLocationAddress())
                            .addOnClickListener(R.id.oa_item_chat_group_location_receive_layout)
                            .addOnClickListener(R.id.oa_item_chat_group_location_receive_userLogo)
                            .addOnLongClickListener(R.id.oa_item_chat_group_location_receive_layout);
                } catch (Exception e) {
                }

                break;
            case 17:
                // Recall rows read no extra JSON, so they are bound outside any try. Type 17
                // always shows the fixed text for the user's own recall.
                TextView sendTime = helper.getView(R.id.oa_item_chat_recall_time);
                setTime(sendTime, item.isShowTimeText(), item.getReceivedTime());
                helper.setText(R.id.oa_item_chat_recall_warn_text, "你撤回了一条消息");
                break;
            case 18:
                TextView receiveTime = helper.getView(R.id.oa_item_chat_recall_time);
                setTime(receiveTime, item.isShowTimeText(), item.getReceivedTime());
                // Content is checked for null before its text is read. An empty or missing text
                // falls back to the fixed message naming an unspecified member, and otherwise the
                // content text is shown as the notice.
                if (item.getContent() == null || TextUtils.isEmpty(item.getContent().getContent())) {
                    helper.setText(R.id.oa_item_chat_recall_warn_text, "某成员撤回了一条消息");
                } else {
                    helper.setText(R.id.oa_item_chat_recall_warn_text, item.getContent().getContent());
                }
                break;
            case 16:
                try {
                    // The text for type 16 comes from GroupInform.getMessageContent, not from the
                    // PrivateChat content. A null value there throws at the contains check and the
                    // row keeps its old text.
                    GroupInform inform = gson.fromJson(item.getContent().getExtra(), GroupInform.class);
                    // 设置时间
                    TextView time = helper.getView(R.id.oa_item_chat_group_inform_time);
                    setTime(time, item.isShowTimeText(), item.getReceivedTime());
                    TextView textContent = helper.getView(R.id.oa_item_chat_group_inform_content);
                    // Rows whose text contains the phrase "发布了群公告" get a different flag for
                    // cl_notice than all other rows. Setting it in both branches stops a recycled
                    // row from keeping the previous row's state.
                    if (inform.getMessageContent().contains("发布了群公告")) {
                        helper.setGone(R.id.cl_notice, false);
                    } else {
                        helper.setGone(R.id.cl_notice, true);
                    }
                    BaseUtils.setShowTextContainsUrl(mContext, textContent, inform.getMessageContent());
                } catch (Exception e) {
                }

                break;
            // Braces give each of these cases its own scope so the same local names can be reused.
            // With no try here, a null content or null extra throws out of convert.
            case 21: {
                CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                // 设置时间
                TextView time = helper.getView(R.id.oa_item_chat_file_send_time);
                setTime(time, item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent content = item.getContent();
                // The file name is the content text. The same name is passed to
                // setFileLogoWithSuffixNameSingle to choose the icon, and the size text is
                // SelectFile.formatFileSize applied to getSize.
                helper.setText(R.id.oa_item_chat_file_send_fileName, content.getContent())
                        .addOnClickListener(R.id.oa_item_chat_file_send_userLogo)
                        .setText(R.id.oa_item_chat_file_send_fileSize, SelectFile.formatFileSize(content.getSize()))
                        .addOnClickListener(R.id.oa_item_chat_file_send_contentLayout);
                helper.addOnLongClickListener(R.id.oa_item_chat_file_send_contentLayout);
                ImageView imageView = helper.getView(R.id.oa_item_chat_file_send_fileIcon);
                SelectFile.setFileLogoWithSuffixNameSingle(content.getContent(), imageView);
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.oa_item_chat_file_send_userLogo);
                FrescoUtil.loadImage(simpleDraweeView, customContent.getCompanyLogoUrlTwo());
                TextView tvNoRead = helper.getView(R.id.oa_item_chat_tv_no_read);
                helper.addOnClickListener(R.id.oa_item_chat_tv_no_read);
                tvNoRead.setVisibility(View.VISIBLE);
                if (CollectionUtils.isEmpty(item.getReadUserIdList())) {
                    tvNoRead.setText("0人已读");
                } else {
                    tvNoRead.setText(String.format("%d人已读", item.getReadUserIdList().size()));
                }
                break;
            }
            case 22: {
                CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                // 设置时间
                TextView time = helper.getView(R.id.oa_item_chat_file_send_failed_time);
                setTime(time, item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent content = item.getContent();
                // The failed file row shows name, size and icon like the sent one. It has no
                // content click or long press, only the avatar and hint.
                helper.setText(R.id.oa_item_chat_file_send_failed_fileName, content.getContent())
                        .setText(R.id.oa_item_chat_file_send_failed_size, SelectFile.formatFileSize(content.getSize()))
                        .addOnClickListener(R.id.oa_item_chat_file_send_failed_userLogo)
                        .addOnClickListener(R.id.oa_item_chat_file_send_failed_hint);
                ImageView imageView = helper.getView(R.id.oa_item_chat_file_send_failed_fileIcon);
                SelectFile.setFileLogoWithSuffixNameSingle(content.getContent(), imageView);
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.oa_item_chat_file_send_failed_userLogo);
                FrescoUtil.loadImage(simpleDraweeView, customContent.getCompanyLogoUrlTwo());
                break;
            }
            case 23: {
                CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                // 设置时间
                TextView time = helper.getView(R.id.oa_item_chat_group_file_receive_time);
                setTime(time, item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent content = item.getContent();
                // Received files add the sender name. Their content layout takes both click and
                // long press, as the sent row does.
                helper.setText(R.id.oa_item_chat_group_file_receive_fileName, content.getContent())
                        .setText(R.id.oa_item_chat_group_file_receive_size, SelectFile.formatFileSize(content.getSize()))
                        .setText(R.id.oa_item_chat_group_file_receive_userName, customContent.getNoticeTitleTwo())
                        .addOnClickListener(R.id.oa_item_chat_group_file_receive_userLogo)
                        .addOnClickListener(R.id.oa_item_chat_group_file_receive_contentLayout)
                        .addOnLongClickListener(R.id.oa_item_chat_group_file_receive_contentLayout);
                ImageView imageView = helper.getView(R.id.oa_item_chat_group_file_receive_fileIcon);
                SelectFile.setFileLogoWithSuffixNameSingle(content.getContent(), imageView);
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.oa_item_chat_group_file_receive_userLogo);
                FrescoUtil.loadImage(simpleDraweeView, customContent.getCompanyLogoUrlTwo());
                break;
            }
            case 24: {
                CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                TextView time = helper.getView(R.id.oa_item_chat_file_send_video_time);
                setTime(time, item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent content = item.getContent();
                ImageView imageView = helper.getView(R.id.oa_item_chat_file_send_video_img);
                // getmMediaUrl must be non-null here because toString is called on it directly.
                // The thumbnail and duration arrive later from the worker thread, so those two
                // views keep their previous content until then.
                getVideoThumb(mContext, imageView, content.getmMediaUrl().toString(), helper.getView(R.id.oa_item_chat_file_send_video_duration));
                // Playback taps go to the start view, while long press is on the thumbnail image.
                helper.addOnClickListener(R.id.oa_item_chat_file_send_video_start)
                        .addOnClickListener(R.id.oa_item_chat_file_send_video_userLogo)
                        .addOnLongClickListener(R.id.oa_item_chat_file_send_video_img);
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.oa_item_chat_file_send_video_userLogo);
                FrescoUtil.loadImage(simpleDraweeView, customContent.getCompanyLogoUrlTwo());
                break;
            }
            case 25: {
                CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                TextView time = helper.getView(R.id.oa_item_chat_file_send_video_failed_time);
                setTime(time, item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent content = item.getContent();
                ImageView imageView = helper.getView(R.id.oa_item_chat_file_send_video_failed_img);
                // Failed video sends still load a thumbnail from the media URL. A failed upload
                // may leave no URL, and then no thumbnail is loaded.
                getVideoThumb(mContext, imageView, content.getmMediaUrl() == null ? null : content.getmMediaUrl().toString(), helper.getView(R.id.oa_item_chat_file_send_video_failed_duration));
                // Failed video rows have no long press. Clicks go to start, avatar and hint.
                helper.addOnClickListener(R.id.oa_item_chat_file_send_video_failed_start)
                        .addOnClickListener(R.id.oa_item_chat_file_send_video_failed_userLogo)
                        .addOnClickListener(R.id.oa_item_chat_file_send_video_failed_hint);
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.oa_item_chat_file_send_video_failed_userLogo);
                FrescoUtil.loadImage(simpleDraweeView, customContent.getCompanyLogoUrlTwo());
                break;
            }
            case 26: {
                CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                TextView time = helper.getView(R.id.oa_item_chat_group_file_receive_video_time);
                setTime(time, item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent content = item.getContent();
                ImageView imageView = helper.getView(R.id.oa_item_chat_group_file_receive_video_img);
                // The received video's path is its media URL string, which getVideoThumb opens
                // through the header-map overload. A null media URL throws before the thumbnail
                // thread starts.
                String path = content.getmMediaUrl().toString();
                getVideoThumb(mContext, imageView, path, helper.getView(R.id.oa_item_chat_group_file_receive_video_duration));
                helper.addOnClickListener(R.id.oa_item_chat_group_file_receive_video_start)
                        .addOnClickListener(R.id.oa_item_chat_group_file_receive_video_userLogo)
                        .addOnLongClickListener(R.id.oa_item_chat_group_file_receive_video_img)
                        .setText(R.id.oa_item_chat_group_file_receive_video_userName, customContent.getNoticeTitleTwo());
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.oa_item_chat_group_file_receive_video_userLogo);
                FrescoUtil.loadImage(simpleDraweeView, customContent.getCompanyLogoUrlTwo());
                break;
            }

            // Any type without a branch here, including types not registered in the constructor,
            // is left unbound.
            default:
                break;
        }

    }
}
