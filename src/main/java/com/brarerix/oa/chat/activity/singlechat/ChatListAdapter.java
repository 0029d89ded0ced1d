/*
 * Binds a single-chat message list to RecyclerView rows. Each PrivateChat's item type picks one of
 * the layouts registered in the constructor, and convert fills that layout from the message
 * content plus a CustomContent parsed from the content's extra JSON. Text, image, voice, location,
 * file, video and image-text messages each have sent, send-failed and received variants, and two
 * recall types share one layout. Each case sets the optional timestamp through setTime; every
 * non-recall case also loads the sender logo and registers child click ids that reach the list's
 * item-child listeners. Video rows start a background thumbnail load that uses the ImageView tag
 * to drop results for rows rebound in the meantime, and userName from setUserName is read only
 * when drawing the other side's recall notice.
 */
package com.brarerix.oa.chat.activity.singlechat;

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
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.PrivateChat;
import com.brarerix.oa.model.result.PrivateChatContent;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * The base adapter takes each row's type from the PrivateChat itself. The send-failed types are
 * 11, 12, 13, 15, 22, 25 and 29, each paired with a normal sent type of the same message kind.
 */
public class ChatListAdapter extends BaseMultiItemQuickAdapter<PrivateChat, BaseViewHolder> {
    /**
     * One Gson instance serves every bind. Each message case except the recalls parses the extra
     * string again on every bind, so nothing parsed is kept between binds.
     */
    private Gson gson = new Gson();
    /**
     * Name used in the other side's recall notice. When it is null or empty, the generic notice is
     * shown instead.
     */
    private String userName;

    /**
     * The list is handed to the base adapter as its data. Types 17 and 18 map to the same recall
     * layout, and convert tells them apart by type. A type not registered here has no layout in
     * this adapter, and convert's default case binds nothing for it.
     */
    public ChatListAdapter(List<PrivateChat> list) {
        super(list);
        addItemType(1, R.layout.oa_item_chat_text_send);
        addItemType(11, R.layout.oa_item_chat_text_send_error);
        addItemType(2, R.layout.oa_item_chat_text_receive);
        addItemType(3, R.layout.oa_item_chat_img_send);
        addItemType(12, R.layout.oa_item_chat_img_send_error);
        addItemType(4, R.layout.oa_item_chat_img_receive);
        addItemType(5, R.layout.oa_item_chat_voice_send);
        addItemType(13, R.layout.oa_item_chat_voice_send_error);
        addItemType(6, R.layout.oa_item_chat_voice_receive);
        addItemType(9, R.layout.oa_item_chat_location_send);
        addItemType(15, R.layout.oa_item_chat_location_send_error);
        addItemType(10, R.layout.oa_item_chat_location_receive);
        addItemType(17, R.layout.oa_item_chat_recall);
        addItemType(18, R.layout.oa_item_chat_recall);
        addItemType(21, R.layout.oa_item_chat_file_send);
        addItemType(22, R.layout.oa_item_chat_file_send_failed);
        addItemType(23, R.layout.oa_item_chat_file_receive);
        addItemType(24, R.layout.oa_item_chat_file_send_video);
        addItemType(25, R.layout.oa_item_chat_file_send_video_failed);
        addItemType(26, R.layout.oa_item_chat_file_receive_video);
        addItemType(27, R.layout.oa_item_chat_img_text_send);
        addItemType(29, R.layout.oa_item_chat_img_text_send_error);
        addItemType(28, R.layout.oa_item_chat_img_text_receive);
    }

    /**
     * Only stores the name. Rows already on screen are not redrawn, so an existing recall row
     * shows the new name only after the list is refreshed.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reads a video's frame and duration off the main thread and posts them into the given views.
     * The context must be an Activity because the result is posted with runOnUiThread. A failed
     * cast throws a RuntimeException inside the worker, which is only logged.
     */
    private static void getVideoThumb(Context context, ImageView imageView, String filePath, TextView textView) {
        // The tag is set before the empty check and before the thread starts, so a recycled
        // ImageView always carries the path of its latest bind. A worker still running for an
        // older path then fails the tag check on the UI thread and leaves the view alone. An empty
        // or null path still overwrites the tag, which voids such pending results.
        imageView.setTag(filePath);
        if (TextUtils.isEmpty(filePath)) return;
        // Each call starts its own thread. A thread that finishes after its row was rebound still
        // runs to the end; only its UI update is skipped.
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // The map argument carries request headers for the source, and an empty map adds
                // none.
                retriever.setDataSource(filePath, new HashMap());
                // extractMetadata can return null, and Long.parseLong then throws
                // NumberFormatException, a RuntimeException caught below, so the row gets neither
                // thumbnail nor duration. A value of "65000" gives 65000 ms, which goes to
                // formatTime.
                long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));//时长(毫秒)
                // With no time argument the retriever picks the frame itself. A null result skips
                // the UI update.
                Bitmap bitmap = retriever.getFrameAtTime();
                // A null or recycled bitmap leaves the image and the duration text exactly as they
                // were.
                if (bitmap != null && !bitmap.isRecycled()) {
                    ((Activity) context).runOnUiThread(() -> {
                        // Runs on the UI thread. If the view has since been bound to another path,
                        // this result belongs to an earlier row and is dropped.
                        if (!filePath.equals(imageView.getTag())) return;
                        // The frame is rounded with radius 30 by BaseUtils before display. The
                        // duration label is set in the same post, so image and text always come
                        // from the same video.
                        imageView.setImageBitmap(BaseUtils.bitmapRound(bitmap, 30));
                        textView.setText(BaseUtils.formatTime(duration));
                    });
                }
            } catch (RuntimeException e) {
                // A bad source, a missing duration or a non-Activity context all end here and are
                // only logged; the row keeps its previous content.
                e.printStackTrace();
            } finally {
                try {
                    // release sits in finally so the retriever is freed on success and on failure
                    // alike. An exception from release itself is logged and ignored.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A time of 0 counts as no time and hides the view, the same as isShow false. GONE rather than
     * INVISIBLE removes the header's space, so adjacent messages close up.
     */
    private void setTime(TextView textView, boolean isShow, long time) {
        if (!isShow || time == 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        // VISIBLE is set explicitly because a recycled holder may come from a row whose header was
        // hidden.
        textView.setVisibility(View.VISIBLE);
        // The pattern prints year through seconds with a 24-hour clock.
        textView.setText(BaseUtils.displayDateToSecond(time, "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Called by the base adapter for every bind, including rebinds of recycled holders, so each
     * case must set every view it uses rather than rely on a fresh layout. The switch key is the
     * holder's view type, which matches the type registered for this item in the constructor.
     */
    @Override
    protected void convert(BaseViewHolder helper, PrivateChat item) {
        switch (helper.getItemViewType()) {
            case 1://文字发送
                // Cases 1 through 26 other than the recalls read the logo URL straight from the
                // parsed result, so they rely on extra holding a JSON object. Gson yields null for
                // a null or empty string.
                CustomContent customContent = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                String str = item.getContent().getContent();
                TextView textView = helper.getView(R.id.oa_item_chat_text_send_content);
                BaseUtils.setShowTextContainsUrl(mContext, textView, str);
                setTime(helper.getView(R.id.oa_item_chat_text_send_time), item.isShowTimeText(), item.getReceivedTime());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_text_send_userLogo), customContent.getCompanyLogoUrlTwo());
                // addOnClickListener and addOnLongClickListener route these ids to the adapter's
                // item-child listeners, which tell targets apart by view id rather than through
                // plain View listeners.
                helper.addOnClickListener(R.id.oa_item_chat_text_send_userLogo);
                helper.addOnLongClickListener(R.id.oa_item_chat_text_send_content);
                // setGone(id, visible) shows the view when the flag is true, so exactly one read
                // label is shown. For example, isRead true shows have_read and hides no_read.
                helper.setGone(R.id.oa_item_chat_tv_have_read,item.isRead());
                helper.setGone(R.id.oa_item_chat_tv_no_read,!item.isRead());
                break;
            case 2://文字接收
                CustomContent customContent2 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                TextView textView2 = helper.getView(R.id.oa_item_chat_text_receive_content);
                // Received text rows have no read labels. The sender logo comes from the same
                // extra field as on sent rows.
                BaseUtils.setShowTextContainsUrl(mContext, textView2, item.getContent().getContent());
                setTime(helper.getView(R.id.oa_item_chat_text_receive_time), item.isShowTimeText(), item.getReceivedTime());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_text_receive_userLogo), customContent2.getCompanyLogoUrlTwo());
                helper.addOnClickListener(R.id.oa_item_chat_text_receive_userLogo);
                helper.addOnLongClickListener(R.id.oa_item_chat_text_receive_content);
                break;
            case 3://图片发送
                CustomContent customContent3 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_img_send_time), item.isShowTimeText(), item.getReceivedTime());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_img_send_userLogo), customContent3.getCompanyLogoUrlTwo());
                SimpleDraweeView sdv = helper.getView(R.id.oa_item_chat_img_send_img);
                // A known local Uri takes precedence over the remote media URL. For example, a
                // null local path with mMediaUrl set loads the remote image.
                Uri uri = item.getContent().getmLocalPath();
                if (uri == null) {
                    sdv.setImageURI(item.getContent().getmMediaUrl());
                } else {
                    sdv.setImageURI(uri);
                }
                // The image is a click and long-click target separate from the logo, so the
                // listener can tell the two apart by id.
                helper.addOnClickListener(R.id.oa_item_chat_img_send_userLogo).addOnClickListener(R.id.oa_item_chat_img_send_img);
                helper.addOnLongClickListener(R.id.oa_item_chat_img_send_img);
                helper.setGone(R.id.oa_item_chat_tv_have_read,item.isRead());
                helper.setGone(R.id.oa_item_chat_tv_no_read,!item.isRead());
                break;
            case 4://图片接收
                CustomContent customContent4 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_img_receive_time), item.isShowTimeText(), item.getReceivedTime());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_img_receive_userLogo), customContent4.getCompanyLogoUrlTwo());
                SimpleDraweeView sdv1 = helper.getView(R.id.oa_item_chat_img_receive_img);
                // Same rule as sent images: the local Uri when present, else the remote media URL.
                Uri uri2 = item.getContent().getmLocalPath();
                if (uri2 == null) {
                    sdv1.setImageURI(item.getContent().getmMediaUrl());
                } else {
                    sdv1.setImageURI(uri2);
                }
                // Received image rows register no read labels; the logo and the image are both
                // clickable, and the image is long-clickable.
                helper.addOnClickListener(R.id.oa_item_chat_img_receive_userLogo).addOnClickListener(R.id.oa_item_chat_img_receive_img)
                        .addOnLongClickListener(R.id.oa_item_chat_img_receive_img);
                break;
            case 5://语音发送
                CustomContent customContent5 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_voice_send_time), item.isShowTimeText(), item.getReceivedTime());
                View duration = helper.getView(R.id.oa_item_chat_voice_send_durationLayout);
                // The bubble layout and the raw duration go to SendMsgUtils.setVoiceLayoutLeng.
                // The label shows the number as is, so a duration of 7 prints "7" with no unit
                // added here.
                SendMsgUtils.setVoiceLayoutLeng(mContext, duration, item.getContent().getmDuration());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_voice_send_userLogo), customContent5.getCompanyLogoUrlTwo());
                helper.setText(R.id.oa_item_chat_voice_send_duration, String.valueOf(item.getContent().getmDuration()))
                        .addOnClickListener(R.id.oa_item_chat_voice_send_durationLayout).addOnClickListener(R.id.oa_item_chat_voice_send_userLogo);
                helper.addOnLongClickListener(R.id.oa_item_chat_voice_send_durationLayout);
                // Read labels follow isRead the same way as on sent text rows.
                helper.setGone(R.id.oa_item_chat_tv_have_read,item.isRead());
                helper.setGone(R.id.oa_item_chat_tv_no_read,!item.isRead());
                break;
            case 6://语音接收
                CustomContent customContent6 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_voice_receive_time), item.isShowTimeText(), item.getReceivedTime());
                LinearLayout durationLayout = helper.getView(R.id.oa_item_chat_voice_receive_durationLayout);
                // Received voice rows pass the same layout-and-duration pair to the same helper as
                // sent ones.
                SendMsgUtils.setVoiceLayoutLeng(mContext, durationLayout, item.getContent().getmDuration());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_voice_receive_userLogo), customContent6.getCompanyLogoUrlTwo());
                helper.setText(R.id.oa_item_chat_voice_receive_duration, String.valueOf
                        (item.getContent().getmDuration())).addOnClickListener(R.id.oa_item_chat_voice_receive_durationLayout)
                        .addOnClickListener(R.id.oa_item_chat_voice_receive_userLogo)
                        .addOnLongClickListener(R.id.oa_item_chat_voice_receive_durationLayout);
                break;
            case 9://位置发送
                CustomContent customContent7 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                SimpleDraweeView sdv9 = helper.getView(R.id.oa_item_chat_location_send_locationIcon);
                // The map icon comes from the content's image Uri, while the address text comes
                // from the parsed extra, so a location row draws from both sources.
                sdv9.setImageURI(item.getContent().getmImgUri());
                setTime(helper.getView(R.id.oa_item_chat_location_send_time), item.isShowTimeText(), item.getReceivedTime());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_location_send_userLogo), customContent7.getCompanyLogoUrlTwo());
                // The POI name comes from the content, and the whole location layout, not the icon
                // alone, is the click and long-click target.
                helper.setText(R.id.oa_item_chat_location_send_locationPoi, item.getContent().getmPoi())
                        .setText(R.id.oa_item_chat_location_send_locationAddress, customContent7.getLocationAddress())
                        .addOnClickListener(R.id.oa_item_chat_location_send_layout).addOnClickListener(R.id.oa_item_chat_location_send_userLogo);
                helper.addOnLongClickListener(R.id.oa_item_chat_location_send_layout);
                helper.setGone(R.id.oa_item_chat_tv_have_read,item.isRead());
                helper.setGone(R.id.oa_item_chat_tv_no_read,!item.isRead());
                break;
            case 10://位置接收
                CustomContent customContent8 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_location_receive_time), item.isShowTimeText(), item.getReceivedTime());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_location_receive_userLogo), customContent8.getCompanyLogoUrlTwo());
                SimpleDraweeView sdv10 = helper.getView(R.id.oa_item_chat_location_receive_locationIcon);
                sdv10.setImageURI(item.getContent().getmImgUri());
                // Received location rows bind the same fields as sent ones but have no read
                // labels.
                helper.setText(R.id.oa_item_chat_location_receive_locationPoi, item.getContent().getmPoi())
                        .setText(R.id.oa_item_chat_location_receive_locationAddress, customContent8.getLocationAddress())
                        .addOnClickListener(R.id.oa_item_chat_location_receive_layout).addOnClickListener(R.id.oa_item_chat_location_receive_userLogo)
                        .addOnLongClickListener(R.id.oa_item_chat_location_receive_layout);
                break;
            case 11://发送失败 文字
                // Send-failed rows make the error hint a click target. They register no long-click
                // and show no read labels.
                CustomContent customContent11 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                TextView textView11 = helper.getView(R.id.oa_item_chat_text_send_error_content);
                BaseUtils.setShowTextContainsUrl(mContext, textView11, item.getContent().getContent());
                setTime(helper.getView(R.id.oa_item_chat_text_send_error_time), item.isShowTimeText(), item.getReceivedTime());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_text_send_error_userLogo), customContent11.getCompanyLogoUrlTwo());
                helper.addOnClickListener(R.id.oa_item_chat_text_send_error_userLogo)
                        .addOnClickListener(R.id.oa_item_chat_text_send_error_hint);
                break;
            case 12://发送失败 图片
                CustomContent customContent12 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_img_send_error_time), item.isShowTimeText(), item.getReceivedTime());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_img_send_error_userLogo), customContent12.getCompanyLogoUrlTwo());
                SimpleDraweeView sdv12 = helper.getView(R.id.oa_item_chat_img_send_error_img);
                sdv12.setImageURI(item.getContent().getmMediaUrl());
                // Local-first choice as for sent images: the local Uri when known, else the remote
                // media URL.
                Uri uri12 = item.getContent().getmLocalPath();
                if (uri12 == null) {
                    sdv12.setImageURI(item.getContent().getmMediaUrl());
                } else {
                    sdv12.setImageURI(uri12);
                }
                // The failed image is clickable as well as the hint, so both a tap on the picture
                // and a tap on the hint reach the listener, each with its own id.
                helper.addOnClickListener(R.id.oa_item_chat_img_send_error_userLogo)
                        .addOnClickListener(R.id.oa_item_chat_img_send_error_hint).addOnClickListener(R.id.oa_item_chat_img_send_error_img);
                break;
            case 13://发送失败 语音
                CustomContent customContent13 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_voice_send_error_time), item.isShowTimeText(), item.getReceivedTime());
                View duration13 = helper.getView(R.id.oa_item_chat_voice_send_error_durationLayout);
                // Duration handling matches the sent voice row, so a failed bubble is sized and
                // labelled the same way.
                SendMsgUtils.setVoiceLayoutLeng(mContext, duration13, item.getContent().getmDuration());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_voice_send_error_userLogo), customContent13.getCompanyLogoUrlTwo());
                helper.setText(R.id.oa_item_chat_voice_send_error_duration, String.valueOf(item.getContent().getmDuration()))
                        .addOnClickListener(R.id.oa_item_chat_voice_send_error_durationLayout).addOnClickListener(R.id.oa_item_chat_voice_send_error_hint)
                        .addOnClickListener(R.id.oa_item_chat_voice_send_error_userLogo);
                break;
            case 15://发送失败  位置
                CustomContent customContent15 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                SimpleDraweeView sdv15 = helper.getView(R.id.oa_item_chat_location_send_error_locationIcon);
                // The failed location row fills the same icon, POI and address fields as the sent
                // one and adds the hint as a click target.
                sdv15.setImageURI(item.getContent().getmImgUri());
                setTime(helper.getView(R.id.oa_item_chat_location_send_error_time), item.isShowTimeText(), item.getReceivedTime());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_location_send_error_userLogo), customContent15.getCompanyLogoUrlTwo());
                helper.setText(R.id.oa_item_chat_location_send_error_locationPoi, item.getContent().getmPoi())
                        .setText(R.id.oa_item_chat_location_send_error_locationAddress, customContent15.getLocationAddress())
                        .addOnClickListener(R.id.oa_item_chat_location_send_error_layout)
                        .addOnClickListener(R.id.oa_item_chat_location_send_error_hint)
                        .addOnClickListener(R.id.oa_item_chat_location_send_error_userLogo);
                break;
            case 17:// 你撤回了一条消息
                // Recall rows parse no extra, load no logo and register no clicks; only the
                // timestamp and the notice text are drawn.
                setTime(helper.getView(R.id.oa_item_chat_recall_time), item.isShowTimeText(), item.getReceivedTime());
                ((TextView) helper.getView(R.id.oa_item_chat_recall_warn_text)).setText("你撤回了一条消息");
                break;
            case 18:// 对方撤回了一条消息
                setTime(helper.getView(R.id.oa_item_chat_recall_time), item.isShowTimeText(), item.getReceivedTime());
                TextView warnText = helper.getView(R.id.oa_item_chat_recall_warn_text);
                // A null or empty name gives the generic notice. Otherwise the name is quoted and
                // followed by a space and the suffix, so userName abc produces "abc" and then the
                // suffix.
                if (TextUtils.isEmpty(userName)) {
                    warnText.setText("对方撤回了一条消息");
                } else {
                    warnText.setText(String.format("\"%s\" %s", userName, "撤回了一条消息"));
                }
                break;
            case 21://文件发送
                CustomContent customContent21 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_file_send_time), item.isShowTimeText(), item.getReceivedTime());
                // The content text is the file name. It fills the name label and is also handed to
                // setFileLogoWithSuffixNameSingle together with the icon view.
                PrivateChatContent content = item.getContent();
                // getSize goes through SelectFile.formatFileSize for the size label. The content
                // layout takes both clicks and long-clicks.
                helper.setText(R.id.oa_item_chat_file_send_fileName, content.getContent())
                        .addOnClickListener(R.id.oa_item_chat_file_send_userLogo)
                        .setText(R.id.oa_item_chat_file_send_fileSize, SelectFile.formatFileSize(content.getSize()))
                        .addOnClickListener(R.id.oa_item_chat_file_send_contentLayout)
                        .addOnLongClickListener(R.id.oa_item_chat_file_send_contentLayout);
                SelectFile.setFileLogoWithSuffixNameSingle(content.getContent(), helper.getView(R.id.oa_item_chat_file_send_fileIcon));
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_file_send_userLogo), customContent21.getCompanyLogoUrlTwo());
                break;
            case 22://文件发送失败
                CustomContent customContent22 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_file_send_failed_time), item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent content22 = item.getContent();
                // The failed file row shows name and size like the sent one but registers the hint
                // instead of the content layout, and no long-click.
                helper.setText(R.id.oa_item_chat_file_send_failed_fileName, content22.getContent())
                        .setText(R.id.oa_item_chat_file_send_failed_size, SelectFile.formatFileSize(content22.getSize()))
                        .addOnClickListener(R.id.oa_item_chat_file_send_failed_userLogo)
                        .addOnClickListener(R.id.oa_item_chat_file_send_failed_hint);
                SelectFile.setFileLogoWithSuffixNameSingle(content22.getContent(), helper.getView(R.id.oa_item_chat_file_send_failed_fileIcon));
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_file_send_failed_userLogo), customContent22.getCompanyLogoUrlTwo());
                break;
            case 23://文件接收
                CustomContent customContent23 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_file_receive_time), item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent content23 = item.getContent();
                // Received file rows bind the same name, size and icon as sent ones, with the
                // content layout as click and long-click target.
                helper.setText(R.id.oa_item_chat_file_receive_fileName, content23.getContent())
                        .setText(R.id.oa_item_chat_file_receive_size, SelectFile.formatFileSize(content23.getSize()))
                        .addOnClickListener(R.id.oa_item_chat_file_receive_userLogo)
                        .addOnClickListener(R.id.oa_item_chat_file_receive_contentLayout)
                        .addOnLongClickListener(R.id.oa_item_chat_file_receive_contentLayout);
                SelectFile.setFileLogoWithSuffixNameSingle(content23.getContent(), helper.getView(R.id.oa_item_chat_file_receive_fileIcon));
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_file_receive_userLogo), customContent23.getCompanyLogoUrlTwo());
                break;
            case 24://视频发送
                CustomContent customContent24 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_file_send_video_time), item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent content24 = item.getContent();
                ImageView sdv24 = helper.getView(R.id.oa_item_chat_file_send_video_img);
                // toString is called on the media Uri directly, so this row type requires a
                // non-null mMediaUrl.
                String path = content24.getmMediaUrl().toString();
                // getVideoThumb fills the image and duration label asynchronously, so both change
                // after convert returns.
                getVideoThumb(mContext, sdv24, path, helper.getView(R.id.oa_item_chat_file_send_video_duration));
                // Taps go to the start button and the logo, and long-presses go to the thumbnail
                // image.
                helper.addOnClickListener(R.id.oa_item_chat_file_send_video_start).addOnClickListener(R.id.oa_item_chat_file_send_video_userLogo)
                        .addOnLongClickListener(R.id.oa_item_chat_file_send_video_img);
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_file_send_video_userLogo), customContent24.getCompanyLogoUrlTwo());
                break;
            case 25://视频发送 失败
                CustomContent customContent25 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_file_send_video_failed_time), item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent content25 = item.getContent();
                ImageView sdv25 = helper.getView(R.id.oa_item_chat_file_send_video_failed_img);
                // A null media Uri becomes a null path, which getVideoThumb stores as the tag
                // before returning, so no thread starts for that row.
                String path25 = content25.getmMediaUrl() == null ? null : content25.getmMediaUrl().toString();
                getVideoThumb(mContext, sdv25, path25, helper.getView(R.id.oa_item_chat_file_send_video_failed_duration));
                // The failed video row registers the hint instead of a long-click on the image.
                helper.addOnClickListener(R.id.oa_item_chat_file_send_video_failed_start).addOnClickListener(R.id.oa_item_chat_file_send_video_failed_userLogo)
                        .addOnClickListener(R.id.oa_item_chat_file_send_video_failed_hint);
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_file_send_video_failed_userLogo), customContent25.getCompanyLogoUrlTwo());
                break;
            case 26://视频接收
                CustomContent customContent26 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_file_receive_video_time), item.isShowTimeText(), item.getReceivedTime());
                PrivateChatContent content26 = item.getContent();
                ImageView sdv26 = helper.getView(R.id.oa_item_chat_file_receive_video_img);
                // As for sent videos, this row type requires a non-null mMediaUrl because toString
                // is called on it directly.
                String path26 = content26.getmMediaUrl().toString();
                TextView tv = helper.getView(R.id.oa_item_chat_file_receive_video_duration);
                getVideoThumb(mContext, sdv26, path26, tv);
                helper.addOnClickListener(R.id.oa_item_chat_file_receive_video_start).addOnClickListener(R.id.oa_item_chat_file_receive_video_userLogo)
                        .addOnLongClickListener(R.id.oa_item_chat_file_receive_video_img);
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_file_receive_video_userLogo), customContent26.getCompanyLogoUrlTwo());
                break;
            case 27://图文发送
                // Image-text rows load the logo only when parsing produced an object, since Gson
                // yields null for a null or empty extra. The title, body and icon below come from
                // the content, not from the extra.
                CustomContent messageBody27 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_img_text_send_time), item.isShowTimeText(), item.getReceivedTime());
                if (messageBody27 != null) {
                    FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_img_text_send_userLogo), messageBody27.getCompanyLogoUrlTwo());
                }

                // tv_title, tv_content and iv_logo are ids used by the sent, received and failed
                // image-text layouts alike, so the same calls fill all three.
                helper.setText(R.id.tv_title, item.getContent().getTitle());
                helper.setText(R.id.tv_content, item.getContent().getContent());
                if (!TextUtils.isEmpty(item.getContent().getUrl())) {
                    // A share URL that contains either marker always gets the fixed forum share
                    // icon, even when an image URL is also present. Otherwise the image URL is
                    // loaded only if it is non-empty. If there is neither, iv_logo is cleared
                    // in this bind.
                    if (item.getContent().getUrl().contains("specialDetail") || item.getContent().getUrl().contains("forumDetail")) {
                        //显示论坛分享图标
                        helper.setImageResource(R.id.iv_logo, R.drawable.ic_forum_share_logo);
                    } else if (!TextUtils.isEmpty(item.getContent().getImageUrl())) {
                        // With a URL that has no marker and an empty image URL, neither branch
                        // runs, so iv_logo is not updated in this bind.
                        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getContent().getImageUrl());
                    }
                } else {
                    // Without a URL, the image URL is passed to FrescoUtil as is, even when it is
                    // empty.
                    FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getContent().getImageUrl());
                }
                helper.addOnClickListener(R.id.oa_item_chat_img_text_send_userLogo);
                // The whole content layout takes clicks and long-clicks, separate from the logo.
                helper.addOnClickListener(R.id.layout_img_text_content);
                helper.addOnLongClickListener(R.id.layout_img_text_content);
                // Read labels follow isRead as on the other sent rows.
                helper.setGone(R.id.oa_item_chat_tv_have_read, item.isRead());
                helper.setGone(R.id.oa_item_chat_tv_no_read, !item.isRead());
                break;
            case 28://图文接收
                CustomContent messageBody28 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_img_text_receive_time), item.isShowTimeText(), item.getReceivedTime());
                if (messageBody28 != null) {
                    FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_img_text_receive_userLogo), messageBody28.getCompanyLogoUrlTwo());
                }

                helper.setText(R.id.tv_title, item.getContent().getTitle());
                helper.setText(R.id.tv_content, item.getContent().getContent());
                if (!TextUtils.isEmpty(item.getContent().getUrl())) {
                    // Same icon choice as the sent image-text row: a URL containing forumDetail
                    // gets ic_forum_share_logo even when an image URL is also set.
                    if (item.getContent().getUrl().contains("specialDetail") || item.getContent().getUrl().contains("forumDetail")) {
                        //显示论坛分享图标
                        helper.setImageResource(R.id.iv_logo, R.drawable.ic_forum_share_logo);
                    } else if (!TextUtils.isEmpty(item.getContent().getImageUrl())) {
                        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getContent().getImageUrl());
                    }
                } else {
                    FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getContent().getImageUrl());
                }
                // Received image-text rows register the logo and the content layout but show no
                // read labels.
                helper.addOnClickListener(R.id.oa_item_chat_img_text_receive_userLogo);
                helper.addOnClickListener(R.id.layout_img_text_content);
                helper.addOnLongClickListener(R.id.layout_img_text_content);
                break;
            case 29://图文发送失败
                CustomContent customContent29 = gson.fromJson(item.getContent().getExtra(), CustomContent.class);
                setTime(helper.getView(R.id.oa_item_chat_img_text_send_time), item.isShowTimeText(), item.getReceivedTime());
                helper.setText(R.id.tv_title, item.getContent().getTitle());
                helper.setText(R.id.tv_content, item.getContent().getContent());
                // Icon selection follows the same three-way rule as cases 27 and 28.
                if (!TextUtils.isEmpty(item.getContent().getUrl())) {
                    if (item.getContent().getUrl().contains("specialDetail") || item.getContent().getUrl().contains("forumDetail")) {
                        //显示论坛分享图标
                        helper.setImageResource(R.id.iv_logo, R.drawable.ic_forum_share_logo);
                    } else if (!TextUtils.isEmpty(item.getContent().getImageUrl())) {
                        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getContent().getImageUrl());
                    }
                } else {
                    FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getContent().getImageUrl());
                }
                // The logo is loaded after the content here, and only when the extra parsed to an
                // object.
                if (customContent29 != null) {
                    FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_chat_img_text_send_userLogo), customContent29.getCompanyLogoUrlTwo());
                }
                helper.addOnClickListener(R.id.oa_item_chat_img_text_send_userLogo);
                // Apart from the logo, only the error hint is clickable; the content area gets no
                // click or long-click in this state.
                helper.addOnClickListener(R.id.oa_item_chat_img_text_send_error_hint);
                break;
            // Type ids without a case, including any type not registered in the constructor, leave
            // the holder untouched.
            default:
                break;
        }
    }
}
