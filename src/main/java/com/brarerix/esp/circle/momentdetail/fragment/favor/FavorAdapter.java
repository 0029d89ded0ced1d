/*
 * Binds each liking user to one list row, loading the avatar from the user's head URL into an
 * image view and writing the name into a text view; the row layout is fixed in the constructor.
 */
package com.brarerix.esp.circle.momentdetail.fragment.favor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.momentdetail.TblCircleFavorUserVOS;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FavorAdapter extends BaseQuickAdapter<TblCircleFavorUserVOS,BaseViewHolder> {
    public FavorAdapter(List<TblCircleFavorUserVOS> data) {
        super(R.layout.layout_circle_moment_detail_favor_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TblCircleFavorUserVOS item) {
        FrescoUtil.loadImage((SimpleDraweeView)helper.getView(R.id.iv_icon),item.getUserHeadUrl());
        helper.setText(R.id.tv_name,item.getUserName());
    }
}
