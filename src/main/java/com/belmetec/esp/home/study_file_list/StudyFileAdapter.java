/*
 * Binds each study-file entry to a row holding a JzvdStd video player. It sets the title, the
 * player source and a thumbnail, taken from the cover image or, when none is set, from the video
 * file itself.
 */
package com.belmetec.esp.home.study_file_list;

import android.text.TextUtils;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.belmetec.esp.R;
import com.belmetec.esp.model.result.StudyFileListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

public class StudyFileAdapter extends BaseQuickAdapter<StudyFileListVO.ListBean, BaseViewHolder> {

    public StudyFileAdapter() {
        super(R.layout.esp_item_study_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyFileListVO.ListBean item) {
        // The player is looked up per bind, because rows are recycled and must be set up again for
        // each item.
        JzvdStd jzvdStd = helper.getView(R.id.detail_player);
        helper.setText(R.id.tv_title,item.getTitle());
        if (item == null) return;
        String cover = "";
        // The cover stays the empty string when it is missing or has an empty path, and that later
        // selects the video-frame thumbnail.
        if (item.getCover() != null && !TextUtils.isEmpty(item.getCover().getAbsolutePath())) {
            cover = item.getCover().getAbsolutePath();
        }
        // Rows without a non-empty file path get the title, an empty player source and no thumbnail.
        if (item != null && item.getFile() != null && !TextUtils.isEmpty(item.getFile().getAbsolutePath())) {
            jzvdStd.setUp(item.getFile().getAbsolutePath(), item.getTitle(), 0);
            // fall back to a frame of the video when there is no cover image
            if (TextUtils.isEmpty(cover)) {
                BaseUtils.loadVideoThumb(jzvdStd.thumbImageView, item.getFile().getAbsolutePath());
            } else {
                Glide.with(mContext).load(cover).into(jzvdStd.thumbImageView);
            }
        } else {
            jzvdStd.setUp("", item.getTitle(), 0);
            // Clearing the pending Glide load and the drawable keeps a recycled row from showing a
            // previous item's thumbnail.
            Glide.with(mContext).clear(jzvdStd.thumbImageView);
            jzvdStd.thumbImageView.setImageDrawable(null);
        }
    }
}
