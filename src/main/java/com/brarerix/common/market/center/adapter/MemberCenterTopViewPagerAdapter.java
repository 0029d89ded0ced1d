/*
 * Supplies one inflated page per member level to a ViewPager and loads each level's banner image
 * through Glide. The inflated view serves as the page key: instantiateItem adds and returns it,
 * isViewFromObject matches by identity, and destroyItem removes it again.
 */
package com.brarerix.common.market.center.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.MemberLevelEntity;

import java.util.List;

/**
 * 角色：会员成为游客
 * 功能：HeaderViewPager的适配器
 *
 */
public class MemberCenterTopViewPagerAdapter extends PagerAdapter{

    private Context mContext;
    /**
     * Read directly by getCount, so it must not be null; the pager's page count is its size.
     */
    private List<MemberLevelEntity> mDatas;


    public MemberCenterTopViewPagerAdapter(Context context, List<MemberLevelEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is inflated for every page with no parent and is attached to the container
        // only by the addView below.
        View view = View.inflate(mContext, R.layout.common_member_center_vp_item, null);
        ImageView ivBanner = view.findViewById(R.id.iv_common_member_center_top_item);
        TextView tvVipName = view.findViewById(R.id.tv_common_member_center_vip_name);
        TextView tvPriceRmb = view.findViewById(R.id.tv_common_member_center_price_rmb);
        TextView tvVipPrice = view.findViewById(R.id.tv_common_member_center_vip_price);
        TextView tvVipPriceQi = view.findViewById(R.id.tv_common_member_center_vip_price_qi);
        MemberLevelEntity entity = mDatas.get(position);
        Glide.with(mContext).load(entity.getBannerImgUrl()).into(ivBanner);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
