/*
 * Fills the four-column image grid of a meeting summary card, loading the absolute path of each
 * image into a Fresco view. MeetingSummaryAdapter owns the click handling that opens the photo
 * viewer.
 */
package com.brarerix.oa.meeting.meetingdetails;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * <pre>
 *     desc   : 会议纪要图片
 * </pre>
 */
public class MeetingSummaryImgAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {
    public MeetingSummaryImgAdapter(int layoutResId, @Nullable List<ImageResultModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
        SimpleDraweeView draweeView = helper.getView(R.id.oa_item_meeting_details_summary_img_logo);
        FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
    }

}
