/*
 * Binds firm information entries to a card showing the logo, firm name, follower count, title,
 * time and a picture. The picture is sized to the screen width minus 32 dp at a 16:9 ratio, and
 * the card registers four child click targets. The constructor measures the screen through the
 * context, which therefore must be an Activity.
 */
package com.brarerix.esp.circle.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.firm.firmseeinfo.FirmSeeInfoModel;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FirmInfoAdapter extends BaseQuickAdapter<FirmSeeInfoModel, BaseViewHolder> {
    private Context context;
    /**
     * Screen width in pixels, read once in the constructor and used for every picture.
     */
    private int widthPixels;

    public FirmInfoAdapter(List<FirmSeeInfoModel> data, Context context) {
        super(R.layout.common_firm_see_info_rv_item, data);
        this.context = context;
        initInfoPicSize();
    }

    private void initInfoPicSize() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        widthPixels = outMetrics.widthPixels; // 屏幕宽度（像素）
    }

    /**
     * The view's parent must be a ConstraintLayout for the cast to succeed. A 1080 px screen with
     * 32 dp equal to 96 px gives 984 by 553 after integer division.
     */
    private void setPicSize(SimpleDraweeView picView) {
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) picView.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = widthPixels - DensityUtils.dpToPx(context, 32);
        linearParams.height = linearParams.width * 9 / 16;
        picView.setLayoutParams(linearParams);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmSeeInfoModel item) {
        // An attention value of 1 marks the entry as followed; any other value shows it as
        // recommended.
        helper.setText(R.id.tv_relation, item.getIsAttention() == 1 ? "我关注的" : "推荐");
        FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
        helper.setText(R.id.tv_firm_name, item.getFirmName());
        helper.setText(R.id.tv_attentions_num, item.getAttentionNumber() + "人关注");
        helper.setText(R.id.tv_title, item.getTitle());
        SimpleDraweeView picView = helper.getView(R.id.iv_info_firm);
        // The view is resized before the image is requested so that it loads at the final size.
        setPicSize(picView);
        FrescoUtil.loadImage(picView, item.getAbsolutePath());
        helper.setText(R.id.tv_time, item.getCreateTime());

        // Taps on these views reach whatever child-click listener the base adapter has been given.
        helper.addOnClickListener(R.id.iv_close);
        helper.addOnClickListener(R.id.rl_more);
        helper.addOnClickListener(R.id.tv_firm_name);
        helper.addOnClickListener(R.id.iv_info_firm);
    }
}
