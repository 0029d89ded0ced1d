/*
 * Builds each meeting summary card: creator, creation time, a truncated line of related topics,
 * the text paragraphs, a four-column image grid, an attachment list and an optional last-changed
 * line. The three inner lists get a fresh child adapter on every bind, and each is first reset to
 * null, so a recycled card never shows the previous summary's items when the new one has none.
 * Tapping an image opens a photo viewer at the tapped index, and tapping an attachment opens a
 * document preview. The avatar and change icons are left to the screen's item-child click
 * listener.
 */
package com.brarerix.oa.meeting.meetingdetails;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.meetingCommonality.MeetingUtils;
import com.brarerix.oa.model.request.meetingRequest.MeetingSummary;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <pre>
 *     desc   : 会议纪要
 * </pre>
 */
public class MeetingSummaryAdapter extends BaseQuickAdapter<MeetingSummary, BaseViewHolder> {

    public MeetingSummaryAdapter(int layoutResId, @Nullable List<MeetingSummary> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingSummary item) {
        MeetingSummary.ConvenerPersonInfo userInfo = item.getViewCreateUserInfo();
        // Both icons are registered as child click targets; the screen's item-child listener tells
        // them apart by view id.
        helper.setText(R.id.oa_item_details_meeting_summary_createTime, item.getCreateTime())
                .addOnClickListener(R.id.oa_item_details_meeting_summary_changeLogo)
                .addOnClickListener(R.id.oa_item_details_meeting_summary_userLogo);
        if (userInfo != null) {
            helper.setText(R.id.oa_item_details_meeting_summary_userName, userInfo.getUserName());
            SimpleDraweeView draweeView = helper.getView(R.id.oa_item_details_meeting_summary_userLogo);
            FrescoUtil.loadImage(draweeView, userInfo.getUserHeadUrl());
        }
        TextView tvTitle = helper.getView(R.id.tv_meeting_title);
        // The title must be cleared first, because text is only set below when the topic list is
        // non-empty.
        tvTitle.setText("");
        List<String> titleList = item.getSummaryTitle();
        if (CollectionUtils.isNotEmpty(titleList)) {
            StringBuilder sb = new StringBuilder();
            sb.append("涉及会议议题:").append(" ");
            // Each non-empty topic adds at most its first seven characters followed by "..." with
            // no separator, even when the topic was short enough to show in full; empty or null
            // topics are skipped. For the topics "Budget review" and "Q3" the text becomes
            // "涉及会议议题: Budget ...Q3...".
            for (int i = 0; i < titleList.size(); i++) {
                String str = titleList.get(i);
                if (!TextUtils.isEmpty(str)) {
                    if (str.length() > 7) {
                        sb.append(str.substring(0, 7));
                    } else {
                        sb.append(str);
                    }
                    sb.append("...");
                }
            }
            tvTitle.setText(sb.toString());
        }
        RecyclerView contentRecycler = helper.getView(R.id.oa_item_details_meeting_summary_contentRecycler);
        BaseUtils.initRecyclerView(mContext, contentRecycler);
        contentRecycler.setAdapter(null);
        List<String> contentList = item.getSummaryContent();
        if (CollectionUtils.isNotEmpty(contentList)) {
            MeetingSummaryContentAdapter contentAdapter = new MeetingSummaryContentAdapter(R.layout.oa_item_meeting_details_summary_content, contentList);
            contentRecycler.setAdapter(contentAdapter);
        }
        RecyclerView imgRecycler = helper.getView(R.id.oa_item_details_meeting_summary_imgRecycler);
        MeetingUtils.initGridLaoutManager(mContext, imgRecycler, 4);
        imgRecycler.setAdapter(null);
        List<ImageResultModel> imgList = item.getImagesInfo();
        if (CollectionUtils.isNotEmpty(imgList)) {
            MeetingSummaryImgAdapter imgAdapter = new MeetingSummaryImgAdapter(R.layout.oa_item_meeting_details_summary_img, imgList);
            imgRecycler.setAdapter(imgAdapter);
            // On each tap the listener rebuilds the path list from the captured imgList, so the
            // viewer receives every image of this summary and uses the tapped position as its
            // start index.
            imgAdapter.setOnItemClickListener((adapter, view, position) -> {
                ArrayList<String> imgPathList = new ArrayList<>();
                for (ImageResultModel resultModel : imgList) {
                    imgPathList.add(resultModel.getAbsolutePath());
                }
                // The cast requires the adapter's context to be an Activity.
                BaseUtils.jump2PhotoActivity((Activity) mContext, imgPathList, position);
            });
        }
        RecyclerView accessoryRecycler = helper.getView(R.id.oa_item_details_meeting_summary_accessoryRecycler);
        BaseUtils.initRecyclerView(mContext, accessoryRecycler);
        accessoryRecycler.setAdapter(null);
        List<AttachmentFileModel> accessoryList = item.getAttachmentInfo();
        if (CollectionUtils.isNotEmpty(accessoryList)) {
            MeetingSummaryAccessoryAdapter accessoryAdapter = new MeetingSummaryAccessoryAdapter(R.layout.oa_item_meeting_details_summary_accessory, accessoryList);
            accessoryRecycler.setAdapter(accessoryAdapter);
            accessoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Looks up the file in the child adapter's own data by the tapped position, then
                // passes its path, name and size to the preview.
                AttachmentFileModel fileModel = accessoryAdapter.getData().get(position);
                BaseUtils.jump2DocumentPreview(fileModel.getAbsolutePath(), fileModel.getOriginalFileName(), fileModel.getFileSize());
            });
        }
        String updateTime = item.getUpdateTime();
        // An empty update time hides the change line; otherwise the line is shown through a
        // formatted string resource that embeds the time.
        if (TextUtils.isEmpty(updateTime)) {
            helper.setGone(R.id.oa_item_details_meeting_summary_changeTime, false);
        }
        else {
            helper.setGone(R.id.oa_item_details_meeting_summary_changeTime,true);
            helper.setText(R.id.oa_item_details_meeting_summary_changeTime,mContext.getString(R.string.oa_meeting_summary_change_time, updateTime));
        }

    }

}
