/*
 * Shows a list of image URLs as square cells in a three-column grid, each side a third of the
 * screen width left after margins and gaps.
 */
package com.brarerix.common.user_info.dynamic.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.socks.library.KLog;

import java.util.List;

public class CircleHomePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    private int margin, interval, size = 0;

    public CircleHomePicAdapter(List<String> data, Context context, int margin, int interval) {
        super(R.layout.layout_circle_home_rv_pic_item, data);
        this.mContext = context;
        this.margin = margin;
        this.interval = interval;

        this.size = initSize();
        KLog.d("CircleHomePicAdapter:size = " + size);
    }

    private int initSize() {
        // Screen pixels minus (margin + interval) * 2 dp: with 16 and 10 that is 52 dp, and if
        // that converts to 156 px on a 1080 px screen, each cell is 924 / 3 = 308 px, rounded down
        // by integer division.
        int screen = getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, (margin + interval) * 2);

        return screen / 3;
    }

    private int getScreenWidth(Context mContext) {
        return mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        SimpleDraweeView sdPic = helper.getView(R.id.sd_pic);
        // Before layout the width is still 0, so new cells get square params; the cast requires
        // the image's parent to be a ConstraintLayout.
        if (sdPic.getWidth() != size) {
            ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) sdPic.getLayoutParams();
            cl.width = size;
            cl.height = size;
            sdPic.setLayoutParams(cl);
        }
        FrescoUtil.loadOriginalImage(sdPic, item);
    }
}
