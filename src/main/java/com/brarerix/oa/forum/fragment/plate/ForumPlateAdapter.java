/*
 * Binds forum board rows: a close tag, the name, the latest post or a placeholder, post counts,
 * and a more icon whose visibility follows a permission flag set by the owner.
 */
package com.brarerix.oa.forum.fragment.plate;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ForumPlateDataVO;

public class ForumPlateAdapter extends BaseQuickAdapter<ForumPlateDataVO.ListItem, BaseViewHolder> {

    /**
     * Changed through setHavePermission; false until then, which hides every row's more icon.
     */
    private boolean isHavePermission = false;

    public ForumPlateAdapter() {
        super(R.layout.oa_item_forum);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumPlateDataVO.ListItem item) {
        // setGone shows the view when the condition is true, so the close tag appears for any
        // nonzero isClose.
        helper.setGone(R.id.tv_close, item.getIsClose() != 0);

        helper.setText(R.id.tv_title, item.getForumName());

        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getPostTitle()) ? "暂时还没有人发帖" : "最新帖子：" + item.getPostTitle());
        helper.setText(R.id.tv_date, item.getCreateTime());
        // The date belongs to the latest post, so it is hidden when there is none.
        helper.setGone(R.id.tv_date, !TextUtils.isEmpty(item.getPostTitle()));
        helper.setText(R.id.tv_total_number, "贴数" + item.getPostCount());
        helper.setText(R.id.tv_today_number, "今日" + item.getDayPostCount());

        TextView tvTitle = helper.getView(R.id.tv_title);
        // Title width is capped so the counts still fit: with a 488 budget and counts measuring 60
        // and 50, maxWidth is 378, so a name measuring 400 is fixed at 378 while a shorter one
        // wraps content.
        int width = DensityUtils.dpToPx(mContext, 224 + 20);
        int totalNumWidth = DensityUtils.getTextStrWidth(mContext, "贴数" + item.getPostCount(), 13);
        int todayNumWidth = DensityUtils.getTextStrWidth(mContext, "今日" + item.getDayPostCount(), 13);
        int maxWidth = width - totalNumWidth - todayNumWidth;
        int realWidth = DensityUtils.getTextStrWidth(mContext, item.getForumName(), 16);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        if (maxWidth < realWidth) {
            layoutParams.width = maxWidth;
        } else {
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }
        tvTitle.setLayoutParams(layoutParams);
        helper.setGone(R.id.iv_more, isHavePermission);
        // Taps on the more icon reach the owner's child-click listener.
        helper.addOnClickListener(R.id.iv_more);
    }


    public void setHavePermission(boolean isHavePermission) {
        this.isHavePermission = isHavePermission;
        // Rebinds all rows, because every row's icon depends on this flag.
        notifyDataSetChanged();
    }
}
