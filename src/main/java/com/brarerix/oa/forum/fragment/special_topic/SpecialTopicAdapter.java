/*
 * Binds one topic or post row: it sets the title, the author avatar and name, the publish date,
 * the view count, the reply count and the like count. It shows the pinned and closed labels only
 * when they apply, and moves the title down to make room for them. It also picks the like icon
 * from whether the row already has a like id. Taps on the like text are passed back to the
 * fragment, which owns the list and reacts to them.
 */
package com.brarerix.oa.forum.fragment.special_topic;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.SpecialTopicDataVO;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 文件描述：专题的Adapter
 */
public class SpecialTopicAdapter extends BaseQuickAdapter<SpecialTopicDataVO.ListData, BaseViewHolder> {

    public SpecialTopicAdapter() {
        super(R.layout.oa_item_special_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialTopicDataVO.ListData item) {
        // Registers the like text as a child click target, so taps on it reach the fragment's
        // item-child listener, which sends the like or unlike request.
        helper.addOnClickListener(R.id.tv_like);

        // setGone shows the view when the flag is true, so the pinned label appears only when a
        // top time is present and the closed label only when isClose is non-zero.
        helper.setGone(R.id.tv_top, !TextUtils.isEmpty(item.getTopTime()));//是否置顶
        helper.setGone(R.id.tv_close, item.getIsClose() != 0);//是否关闭
        TextView tv_title = helper.getView(R.id.tv_title);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_title.getLayoutParams();
        // Both branches set the margin because rows are recycled; a row that once showed a label
        // would otherwise keep the 25dp offset. Example: an empty top time with isClose 0 gives
        // 15dp, and any label gives 25dp.
        if (TextUtils.isEmpty(item.getTopTime()) && item.getIsClose() == 0) {
            //如果不显示标签
            params.topMargin = DensityUtils.dpToPx(mContext, 15);
        } else {
            params.topMargin = DensityUtils.dpToPx(mContext, 25);//文本往下
        }
        tv_title.setLayoutParams(params);

        helper.setText(R.id.tv_title, item.getPostTitle());//标题

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_logo), item.getUserHeadUrl());
        helper.setText(R.id.tv_user_name, item.getCreateByName());//用户昵称
        helper.setText(R.id.tv_date, "发布于" + item.getCreateTime());//发布日期
        helper.setText(R.id.tv_look_number, "浏览" + item.getPageviews() + "次");

        TextView tv_like = helper.getView(R.id.tv_like);//点赞
        // An empty like id means the current user has not liked the post, so the plain icon is
        // used; any value selects the blue one.
        if (TextUtils.isEmpty(item.getLikeId())) {
            tv_like.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_base_like), null, null, null);
        } else {
            tv_like.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_base_like_blue), null, null, null);
        }
        // Appending "" turns the count into text, because TextView.setText with a bare int would
        // treat it as a resource id.
        tv_like.setText(item.getLikes() + "");

        //回复数量
        helper.setText(R.id.tv_comment, item.getReplies() + "");
    }
}
