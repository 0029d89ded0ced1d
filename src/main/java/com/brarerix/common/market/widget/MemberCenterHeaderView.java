/*
 * Shows a member-centre header whose ViewPager pages through membership levels, with a logo, name,
 * level icon, time text and a "look more" link inflated from a layout. The constructors inflate
 * the layout and attach listeners, so the child views exist before any other call. setData fills
 * the level list, builds the pager adapter over it and opens on the second page. Page selections
 * and "look more" clicks are both forwarded to one optional OnMemberHeadClickListener.
 */
package com.brarerix.common.market.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.common.R;
import com.brarerix.common.market.center.adapter.MemberCenterTopViewPagerAdapter;
import com.brarerix.common.market.entity.MemberLevelEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MemberCenterHeaderView extends LinearLayout implements View.OnClickListener {
    private static final String TAG=MemberCenterHeaderView.class.getSimpleName();

    private SimpleDraweeView ivLogo;
    private TextView tvName;
    private ImageView ivLevel;
    private TextView tvTime;
    private ViewPager vpTopView;
    private TextView tvLookMore;

    /**
     * The adapter and getLevelList share this same list instance, so pager positions index
     * straight into it.
     */
    private List<MemberLevelEntity> mLevelList=new ArrayList<>();

    /**
     * Despite the field name, this one listener receives both page selections and the "look more"
     * click.
     */
    private OnMemberHeadClickListener onPageChangedListener;

    public MemberCenterHeaderView(Context context) {
        super(context);
        init();
    }

    public MemberCenterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MemberCenterHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initView();
        initListener();
    }

    private void initView() {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the freshly inflated children.
        LinearLayout llRoot = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.common_member_center_header_view, this,true);
        ivLogo=llRoot.findViewById(R.id.sdv_common_member_center_logo);
        tvName=llRoot.findViewById(R.id.tv_common_member_center_name);
        ivLevel=llRoot.findViewById(R.id.iv_common_member_center_level);
        tvTime=llRoot.findViewById(R.id.tv_common_member_center_time);
        vpTopView=llRoot.findViewById(R.id.vp_common_member_center_top);
        tvLookMore=llRoot.findViewById(R.id.tv_common_member_center_head_lookmore);
    }

    private void initListener() {
        tvLookMore.setOnClickListener(this);
        vpTopView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener is optional, so page selections made before one is set are dropped.
                if (onPageChangedListener!=null){
                    onPageChangedListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setData(List<MemberLevelEntity> list){
        // A null list falls back to three built-in levels (0, 1, 2) priced 0, 2000 and 5000, each
        // with its own colour and card image. A non-null empty list adds nothing.
        if (list==null){
            MemberLevelEntity entity1=new MemberLevelEntity();
            entity1.setColorRes(R.color.color818CA2);
            entity1.setImgRes(R.drawable.ic_common_member_vip_card_1);
            entity1.setLevel(0);
            entity1.setLevelName("普通会员");
            entity1.setPrice(new BigDecimal(0));
            mLevelList.add(entity1);
            MemberLevelEntity entity2=new MemberLevelEntity();
            entity2.setColorRes(R.color.color8D5314);
            entity2.setImgRes(R.drawable.ic_common_member_vip_card_2);
            entity2.setLevel(1);
            entity2.setLevelName("VIP会员");
            entity2.setPrice(new BigDecimal(2000.0));
            mLevelList.add(entity2);
            MemberLevelEntity entity3=new MemberLevelEntity();
            entity3.setColorRes(R.color.colorFFECCE);
            entity3.setImgRes(R.drawable.ic_common_member_vip_card_3);
            entity3.setLevel(2);
            entity3.setLevelName("SVIP会员");
            entity3.setPrice(new BigDecimal(5000.0));
            mLevelList.add(entity3);
        }else {
            mLevelList.addAll(list);
        }

        // Keeps every level page alive. For example, three levels give a limit of 3, so no card is
        // destroyed and rebuilt while swiping.
        vpTopView.setOffscreenPageLimit(mLevelList.size());
        MemberCenterTopViewPagerAdapter adapter=new MemberCenterTopViewPagerAdapter(getContext(),mLevelList);
        vpTopView.setAdapter(adapter);
        // Start on the second level page
        vpTopView.setCurrentItem(1,false);
    }

    /**
     * Returns the live list rather than a copy. A position passed to onPageSelected is an index
     * into it.
     */
    public List<MemberLevelEntity> getLevelList(){
        return mLevelList;
    }

    public void setOnPageChangedListener(OnMemberHeadClickListener listener){
        this.onPageChangedListener=listener;
    }

    @Override
    public void onClick(View v) {
        // Only the "look more" view is registered with this handler. The id check keeps other
        // views from triggering lookMore.
        if (v.getId() == R.id.tv_common_member_center_head_lookmore) {
            if (onPageChangedListener!=null){
                onPageChangedListener.lookMore();
            }
        }
    }

    public interface OnMemberHeadClickListener{
        void lookMore();
        void onPageSelected(int position);
    }
}
