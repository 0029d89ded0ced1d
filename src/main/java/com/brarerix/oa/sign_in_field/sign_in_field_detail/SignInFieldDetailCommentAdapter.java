/*
 * Binds comment rows for a field sign-in detail: the author's avatar, name, time to the minute,
 * and text. On the logged-in user's own comments the name shows as 我 and a delete action appears.
 * Taps on the avatar and on delete go to the adapter's item-child click listener, so whoever sets
 * that listener decides what they do.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.sign_in_field.SignInFieldDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class SignInFieldDetailCommentAdapter extends BaseQuickAdapter<SignInFieldDetailVO.LegworkCommentVO, BaseViewHolder> {
    public SignInFieldDetailCommentAdapter() {
        super(R.layout.oa_sign_in_field_item_detail_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInFieldDetailVO.LegworkCommentVO item) {
        View mView = helper.getView(R.id.view_bottom);
        // Hides the bottom divider only on the last row; with three comments, position 2 gets
        // GONE. Both branches set visibility because a recycled row keeps its previous state.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
        }

        SimpleDraweeView mImgHead = helper.getView(R.id.img_head);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvTime = helper.getView(R.id.tv_time);
        TextView mTvContent = helper.getView(R.id.tv_content);

        FrescoUtil.loadImage(mImgHead, item.getCreateHeadUrl());
        // Drops the seconds from the creation time. An empty time clears the text.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            mTvTime.setText(DateSelectUtils.format2format(item.getCreateTime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
        } else {
            mTvTime.setText("");
        }

        // Compares the stored user id with the comment's creator id. The delete click is
        // registered only when they match, so on other users' rows it is hidden and not wired.
        if (TextUtils.equals(SharedUtils.getUserId(), item.getCreateBy())) {
            mTvName.setText("我");
            helper.setGone(R.id.tv_delete_comment, true);
            helper.addOnClickListener(R.id.tv_delete_comment);
        } else {
            mTvName.setText(item.getCreateName());
            helper.setGone(R.id.tv_delete_comment, false);
        }

        mTvContent.setText(item.getCommentInfo());
        helper.addOnClickListener(R.id.img_head);
    }
}
