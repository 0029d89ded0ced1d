/*
 * Shows each image of a meeting summary as a thumbnail by loading the item's absolute path into
 * the row's SimpleDraweeView through FrescoUtil.
 */
package com.brarerix.oa.meeting.meetingDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 一条会议纪要中的图片缩略图
 */
public class ImgAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

    public ImgAdapter(int layoutResId, List<ImageResultModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
        // The cast needs item_meeting_summary_img_icon in the layout given to the constructor to
        // be a SimpleDraweeView, or binding throws a ClassCastException.
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_meeting_summary_img_icon), item.getAbsolutePath());
    }
}
