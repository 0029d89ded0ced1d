/*
 * Binds each feed post to a list row: firm logo and name, a followed-or-recommended label,
 * follower count, title, cover image and time. The screen width is read once in the constructor
 * and used to size every cover image at 16:9 across the row. The five tappable child views are
 * registered so their clicks reach the screen's item-child listener.
 */
package com.brarerix.common.firm.firmseeinfo;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FirmSeeInfoAdapter extends BaseQuickAdapter<FirmSeeInfoModel, BaseViewHolder> {

    private Context context;

    public FirmSeeInfoAdapter(List<FirmSeeInfoModel> data, Context context) {
        super(R.layout.common_firm_see_info_rv_item, data);
        this.context = context;
        // The context must be an Activity, because the width is read through its window manager.
        initInfoPicSize();
    }

    private int widthPixels;

    //获取屏幕宽度
    private void initInfoPicSize() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = ((Activity) context).getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
    }

    private void setPicSize(SimpleDraweeView sdv) {
        ConstraintLayout.LayoutParams bd = (ConstraintLayout.LayoutParams) sdv.getLayoutParams();
        // Width is the screen width minus 32dp, and height is 9/16 of that in integer math. On a
        // 1080px screen at density 3 this gives 1080 - 96 = 984 wide and 984 * 9 / 16 = 553 high.
        bd.width = widthPixels - DensityUtils.dpToPx(context, 32);
        bd.height = bd.width * 9 / 16;
        //宽高比 16:9
        sdv.setLayoutParams(bd);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmSeeInfoModel item) {
        //是否是我关注的：1，是
        helper.setText(R.id.tv_relation, item.getIsAttention() == 1
                ? "我关注的" : "推荐");
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getLogo());
        helper.setText(R.id.tv_firm_name, item.getFirmName());
        // Shown for certified firms (isAttestation 2), whether followed or not.
        helper.setVisible(R.id.iv_certification, item.getIsAttestation() == 2);
        helper.setText(R.id.tv_attentions_num, item.getAttentionNumber() + "人关注");
        helper.setText(R.id.tv_title, item.getTitle());
        SimpleDraweeView sdv = helper.getView(R.id.iv_info_firm);
        setPicSize(sdv);
        FrescoUtil.loadImage(sdv, item.getAbsolutePath());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // Each registered id is reported to the screen's onItemChildClick along with the row
        // position.
        helper.addOnClickListener(R.id.iv_close);
        helper.addOnClickListener(R.id.rl_more);
        helper.addOnClickListener(R.id.tv_firm_name);
        helper.addOnClickListener(R.id.iv_info_firm);
        helper.addOnClickListener(R.id.iv_logo);
    }
}
