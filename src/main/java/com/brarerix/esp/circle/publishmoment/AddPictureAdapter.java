/*
 * Binds each cell of the picture-picker grid on the moment-publishing screen and sizes it so three
 * cells fit across the screen. The last cell shows an add icon instead of a picture when its path
 * is empty. The owning screen keeps an empty model at the end of the data for this add slot. It
 * receives taps on the picture and on the delete icon through the adapter's child-click listeners.
 */
package com.brarerix.esp.circle.publishmoment;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.oa.meeting.widget.RecyclerItemView;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddPictureAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

    /**
     * Cell width in pixels, computed once in the constructor. The image inside the cell is 9dp
     * smaller (mImageSize).
     */
    private int mItemSize;
    private int mImageSize;
    private Context mContext;
    private int interval;
    private int margin;

    public AddPictureAdapter(Context mContext, int margin, int interval) {
        super(R.layout.layout_circle_publish_moment_rv_item);
        mItemSize = 0;
        mImageSize = 0;
        this.mContext = mContext;
        this.interval = interval;
        this.margin = margin;
        mItemSize = initSize();
        // Example at density 3 with margin 11 and interval 5 on a 1080px-wide screen:
        // 2*(11+5)=32dp=96px, so the cell is (1080-96)/3=328px and the image is 328-27=301px.
        mImageSize = mItemSize - DensityUtils.dpToPx(mContext, 9);

    }

    // Three items per row, screen width minus the outer margins and inner spacing
    private int initSize() {
        // margin and interval are dp values, added and doubled before a single conversion. Integer
        // division drops any remainder, so the three cells can fall a pixel or two short of the
        // full width.
        return ((RecyclerItemView.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 2 * (margin + interval))) / 3);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
        SimpleDraweeView imageView = helper.getView(R.id.draweeView);
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.draweeView);
        ConstraintLayout root = helper.getView(R.id.cl_root);

        // Layout params are rewritten only when the measured width differs. A recycled cell that
        // already has the right size skips this, and a cell not yet laid out (width 0) is resized
        // on its first bind. The cell is made 2dp taller than it is wide.
        if (root.getWidth() != mItemSize) {
            ViewGroup.LayoutParams params1 = root.getLayoutParams();
            params1.width = mItemSize;
            params1.height = mItemSize + DensityUtils.dpToPx(mContext, 2);
            root.setLayoutParams(params1);

            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
            ViewGroup.LayoutParams params = draweeView.getLayoutParams();
            params.width = mImageSize;
            params.height = mImageSize;
            draweeView.setLayoutParams(params);
        }


        // Only the last position with an empty path is the add slot. When nine pictures fill the
        // grid, the last item has a path and renders as a normal picture with its delete icon.
        if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getAbsolutePath())) {
            helper.setGone(R.id.img_delete, false);
            imageView.setImageResource(R.drawable.ic_circle_moment_publish_pic_add);
        } else {
            helper.setGone(R.id.img_delete, true);
            // isLocal returns a boxed Boolean, so null is checked before unboxing; null or false
            // loads the path as a remote image.
            if (item.isLocal() != null && item.isLocal()) {
                FrescoUtil.loadLocalImage(imageView, item.getAbsolutePath());
            } else {
                FrescoUtil.loadImage(imageView, item.getAbsolutePath());
            }
        }
    }
}
