/*
 * Binds one meeting summary row: author avatar and name, creation time without seconds, a nested
 * list of minute entries, a four-column picture grid and an optional update-time line. An edit
 * control appears only when the summary's creator matches the stored user id. Clicks on the edit
 * control and the avatar go to the adapter's child-click listener, and tapping a picture opens the
 * photo viewer at that position. Rows are recycled, so every visibility choice is set in both
 * directions and nested adapters are rebuilt on each bind.
 */
package com.brarerix.oa.meeting.meetingDetail;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.MeetingSummary;
import com.brarerix.oa.model.MinuteInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MeetingSummaryListAdapter extends BaseQuickAdapter<MeetingSummary, BaseViewHolder> {


    public MeetingSummaryListAdapter(int layoutResId, List<MeetingSummary> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingSummary item) {
        FrescoUtil.loadImage(helper.getView(R.id.item_meeting_summary_userLogo), item.getCreateUrl());
        // An empty default makes a missing create time show blank text instead of being parsed.
        String createTime = "";
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // Reformatting drops the seconds, so a time of 09:05:30 is shown as 09:05.
            createTime = DateSelectUtils.format2format(item.getCreateTime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm");
        }
        // addOnClickListener only registers these children. Their taps are handled by whatever
        // item-child click listener the owner sets on this adapter.
        helper.setText(R.id.item_meeting_summary_userName, item.getCreateName())
                .setText(R.id.item_meeting_summary_publish_time, createTime)
                .addOnClickListener(R.id.item_meeting_summary_change)
                .addOnClickListener(R.id.item_meeting_summary_userLogo);
        // The creator id is turned into a string with String.valueOf so it can be compared with
        // the stored user id string.
        if (TextUtils.equals(String.valueOf(item.getCreateBy()), SharedUtils.getUserId())) {
            helper.setVisible(R.id.item_meeting_summary_change, true);
        } else {
            // Passing false hides the view. Both branches are needed because a recycled row may
            // still show the previous row's control.
            helper.setGone(R.id.item_meeting_summary_change, false);
        }
        RecyclerView minuteInfoRecycler = helper.getView(R.id.item_meeting_summary_contentRecycler);
        View minuteInfoRecyclerLine = helper.getView(R.id.item_meeting_summary_contentRecycler_line);
        List<MinuteInfo> minuteInfoList = item.getMinuteInfoList();
        // CollectionUtils.isNotEmpty treats null and empty alike, so either case hides the list
        // together with its divider.
        if (CollectionUtils.isNotEmpty(minuteInfoList)) {
            hideOrShowView(false, minuteInfoRecycler, minuteInfoRecyclerLine);
            BaseUtils.initRecyclerView(mContext, minuteInfoRecycler);
            // A fresh ContentAdapter is attached on each bind, replacing any adapter left from a
            // recycled row.
            ContentAdapter contentAdapter = new ContentAdapter(R.layout.item_meeting_summary_content, minuteInfoList);
            minuteInfoRecycler.setAdapter(contentAdapter);
        } else {
            hideOrShowView(true, minuteInfoRecycler, minuteInfoRecyclerLine);
        }
        RecyclerView pictureInfoRecycler = helper.getView(R.id.item_meeting_summary_imgRecycler);
        View pictureInfoRecyclerLine = helper.getView(R.id.item_meeting_summary_imgRecycler_line);
        List<ImageResultModel> pictureInfoList = item.getPictureInfoList();
        if (CollectionUtils.isNotEmpty(pictureInfoList)) {
            hideOrShowView(false, pictureInfoRecycler, pictureInfoRecyclerLine);
            // With four columns, six pictures fill one row of four and a second row of two.
            pictureInfoRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
            ImgAdapter imgAdapter = new ImgAdapter(R.layout.item_meeting_summary_img, pictureInfoList);
            pictureInfoRecycler.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The path list is built in the same order as pictureInfoList, so the clicked
                // position picks the tapped picture in the viewer.
                ArrayList<String> imgList = new ArrayList<>();
                for (ImageResultModel imgInfo : pictureInfoList) {
                    imgList.add(imgInfo.getAbsolutePath());
                }
                // The cast requires the adapter's context to be an Activity, or a
                // ClassCastException is thrown.
                BaseUtils.jump2PhotoActivity((Activity) mContext, imgList, position);
            });
        } else {
            hideOrShowView(true, pictureInfoRecycler, pictureInfoRecyclerLine);
        }
        TextView updateTimeTv = helper.getView(R.id.item_meeting_summary_change_time);
        // The update line is shown only when an update time exists. Otherwise it is set to GONE so
        // a recycled row does not keep older text.
        if (!TextUtils.isEmpty(item.getUpdateTime())) {
            updateTimeTv.setVisibility(View.VISIBLE);
            String formatTime = DateSelectUtils.format2format(item.getUpdateTime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            // The formatted time is inserted into a string resource rather than joined by hand.
            String updateFormat = mContext.getString(R.string.oa_meeting_summary_change_time, formatTime);
            updateTimeTv.setText(updateFormat);
        } else {
            updateTimeTv.setVisibility(View.GONE);
        }
    }

    // Shows or hides a list together with its divider line, touching visibility only when it changes
    private void hideOrShowView(boolean isHide, RecyclerView minuteInfoRecycler, View minuteInfoRecyclerLine) {
        if (isHide) {
            if (minuteInfoRecycler.getVisibility() == View.VISIBLE)
                minuteInfoRecycler.setVisibility(View.GONE);
            if (minuteInfoRecyclerLine.getVisibility() == View.VISIBLE)
                minuteInfoRecyclerLine.setVisibility(View.GONE);
        } else {
            if (minuteInfoRecycler.getVisibility() != View.VISIBLE)
                minuteInfoRecycler.setVisibility(View.VISIBLE);
            if (minuteInfoRecyclerLine.getVisibility() != View.VISIBLE)
                minuteInfoRecyclerLine.setVisibility(View.VISIBLE);
        }
    }
}
