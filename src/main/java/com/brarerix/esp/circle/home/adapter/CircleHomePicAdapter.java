/*
 * Shows a post's picture paths as square thumbnails. The side is computed once in the constructor
 * as a third of the screen width, less twice the margin and interval given in dp.
 */
package com.brarerix.esp.circle.home.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.oa.meeting.widget.RecyclerItemView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CircleHomePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    private int margin;
    private int interval;
    /**
     * Side length in pixels, shared by every thumbnail this adapter binds.
     */
    private int size = 0;

    public CircleHomePicAdapter(List<String> data, Context mContext, int margin, int interval) {
        super(R.layout.layout_circle_home_rv_pic_item, data);
        this.mContext = mContext;
        this.interval = interval;
        this.margin = margin;
        size = initSize();
    }


    //计算图的长宽
    private int initSize() {
        // For margin 16 and interval 10, 52 dp is removed. At 3 px per dp on a 1080 px screen that
        // leaves 924 px, so each side is 308 px.
        int totalSpace = margin + interval;
        int widthPixels = RecyclerItemView.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, totalSpace * 2);
        return widthPixels / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SimpleDraweeView item_pic = helper.getView(R.id.sd_pic);
        // The width is 0 before the first layout, so a fresh view is always resized. A recycled
        // view that already has the right size skips the layout request.
        if (item_pic.getWidth() != size) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) item_pic.getLayoutParams();
            lp.width = size;
            lp.height = size;
            item_pic.setLayoutParams(lp);
        }
        FrescoUtil.loadImage(item_pic, item);

    }
}
