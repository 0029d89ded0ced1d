/*
 * Binds saved collect items to list rows, using one layout per collect type. The constructor maps
 * each type code to a layout, and the base adapter picks each row's layout from the item's type.
 * convert then fills that row's views from the item's name, time, link and description fields.
 * Video rows also get a thumbnail, which getVideoThumb reads from the item's link while the row is
 * being bound.
 */
package com.brarerix.esp.ui.mine.collects.collect;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.CollectType;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

public class CollectAdapter extends BaseMultiItemQuickAdapter<CollectResult, BaseViewHolder> {
    public CollectAdapter(List<CollectResult> data) {
        super(data);

        addItemType(CollectType.CHATTING_RECORDS, R.layout.item_collect_0);
        addItemType(CollectType.IMG, R.layout.item_collect_1);
        addItemType(CollectType.VIDEO, R.layout.item_collect_6);
        addItemType(CollectType.FILE, R.layout.item_collect_2);
        addItemType(CollectType.VOICE, R.layout.item_collect_3);
        addItemType(CollectType.LOCATION, R.layout.item_collect_4);
        addItemType(5, R.layout.item_collect_5);

    }

    @Override
    protected void convert(BaseViewHolder helper, CollectResult item) {
        // The view type is the item's collect type code, so each branch below compares it with the
        // constants registered in the constructor.
        Integer type = helper.getItemViewType();
        // Every branch uses this text: the name_time string formatted with the sender name and the
        // collect time.
        String nameTime = mContext.getString(
                R.string.name_time
                , item.getCollectFromName()
                , item.getCollectTime()
        );

        // For chat records the description field is the text shown as the row's content.
        if (CollectType.CHATTING_RECORDS.equals(type)) {
            helper.setText(R.id.item_collect_0_textContent, item.getCollectDescribe())
                    .setText(R.id.item_collect_0_nameTime, nameTime);
        } else if (CollectType.IMG.equals(type)) {
            SimpleDraweeView logo = helper.getView(R.id.item_collect_1_logo);

            helper.setText(R.id.item_collect_1_nameTime, nameTime);
            // The image is loaded from the item's link through FrescoUtil.
            FrescoUtil.loadImage(logo, item.getCollectLink());
        } else if (CollectType.VIDEO.equals(type)) {
            String fileName = item.getCollectName();
            ImageView logo = helper.getView(R.id.item_collect_6_logo);
            // The frame is decoded on the calling thread each time the row is bound. An empty link
            // gives null, which clears the image.
            logo.setImageBitmap(getVideoThumb(item.getCollectLink()));

            helper.setText(R.id.item_collect_6_nameTime, nameTime)
                    .setText(R.id.item_collect_6_fileName, fileName);
        } else if (CollectType.FILE.equals(type)) {
            ImageView logo = helper.getView(R.id.item_collect_2_fileLogo);
            String fileNAme = item.getCollectName();
            String suffixName = SelectFile.getSuffixName(fileNAme);
            String showFileName = fileNAme;
            if (!TextUtils.isEmpty(suffixName)) {
                // Drops the suffix and the dot before it, e.g. "report.pdf" with suffix "pdf": 10
                // - 3 - 1 = 6, giving "report". With no suffix the full name is shown.
                showFileName = fileNAme.substring(0, fileNAme.length() - suffixName.length() - 1);
            }
            // The icon is chosen from the full name with its suffix, not from showFileName.
            SelectFile.setFileLogoWithSuffixNameSingle(
                    fileNAme
                    , logo
            );

            // For files the description field holds the byte count as text. Long.decode reads
            // decimal, or hex with a 0x or # prefix, so "2048" becomes 2048 before formatting. The
            // label reuses the name_time format to show the upper-cased suffix next to the
            // formatted size.
            String size = item.getCollectDescribe();
            helper.setText(R.id.item_collect_2_size
                    , mContext.getString(
                            R.string.name_time,
                            suffixName.toUpperCase()
                            , SelectFile.formatFileSize(
                                    Long.decode(size)
                            )
                    )
            ).setText(R.id.item_collect_2_fileName, showFileName)
                    .setText(R.id.item_collect_2_nameTime, nameTime);
        } else if (CollectType.VOICE.equals(type)) {
            // For voice items the description field is the duration text, shown as is.
            helper.setText(R.id.item_collect_3_nameTime, nameTime)
                    .setText(R.id.item_collect_3_duration, item.getCollectDescribe());
        } else if (CollectType.LOCATION.equals(type)) {
            // For locations the name is the address title and the description is the full address.
            helper.setText(R.id.item_collect_4_nameTime, nameTime)
                    .setText(R.id.item_collect_4_addressTitle, item.getCollectName())
                    .setText(R.id.item_collect_4_addressContent, item.getCollectDescribe());
        }
    }

    //获取指定视频的帧
    private Bitmap getVideoThumb(String uri) {
        // An empty link returns null before any retriever is created, so nothing has to be
        // released.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // The overload that takes a header map, here empty, accepts a network URL as well as a
            // local path.
            media.setDataSource(uri, new HashMap());
            // With no time argument the platform picks a representative frame. An exception from
            // this call or from setDataSource is not caught here and propagates into convert.
            return media.getFrameAtTime();
        } finally {
            try {
                // Release runs in finally, so the retriever is freed whether the frame was read or
                // not. A failure during release is ignored, so it cannot replace the returned
                // frame or an exception already in flight.
                media.release();
            } catch (Exception ignored) {
            }
        }
    }
}
