/*
 * Shows a full-screen detail page with an image banner and product text fields, whose top bar
 * fades from transparent to solid white as the page scrolls. initView binds the views. initData
 * sizes a spacer to the status bar height and attaches the banner adapter to mBannerList.
 * initListener wires the back button, the scroll fade and the banner page counter. The banner
 * starts with the placeholder image shown and the page counter hidden.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.manage;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.BounceScrollView;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ManageDetailActivity extends BaseMVPActivity implements View.OnClickListener {
    /**
     * mViewTopStatus is a spacer that initData sizes to the status bar height in the full-screen
     * layout.
     */
    private View mRlTopView, mViewTopStatus;
    private ImageView mImgReturn;
    private TextView mTvTitle;
    private BounceScrollView mScrollView;

    private ViewPager mViewPager;
    private SimpleDraweeView mImgPlace;
    private LinearLayout mLlBannerNum;
    private TextView mTvBannerPage, mTvBannerPages;

    private TextView mTvProductName;
    private TextView mTvProductNo;
    private TextView mTvProductPrice;
    private TextView mTvProductSize;
    private TextView mTvProductInfo;


    private MyPagerAdapter mPagerAdapter;
    /**
     * Backing list shared with MyPagerAdapter, which holds this same reference. Any change here
     * must be followed by notifying the pager adapter.
     */
    private List<ImageResultModel> mBannerList = new ArrayList<>();

    /**
     * Product id read from the "id" intent extra; it is null when the extra is absent.
     */
    private String productId;

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_detail;
    }

    @Override
    protected void initView() {
        mRlTopView = findViewById(R.id.rl_topView);
        mViewTopStatus = findViewById(R.id.view_top_status);
        mImgReturn = findViewById(R.id.img_return);
        mTvTitle = findViewById(R.id.tv_title);
        mViewPager = findViewById(R.id.viewPager);
        mImgPlace = findViewById(R.id.img_place);
        mLlBannerNum = findViewById(R.id.ll_banner_num);
        mTvBannerPage = findViewById(R.id.tv_banner_page);
        mTvBannerPages = findViewById(R.id.tv_banner_pages);
        mTvProductName = findViewById(R.id.tv_product_name);
        mTvProductNo = findViewById(R.id.tv_product_no);
        mTvProductPrice = findViewById(R.id.tv_product_price);
        mTvProductSize = findViewById(R.id.tv_product_size);
        mTvProductInfo = findViewById(R.id.tv_product_info);
        mScrollView = findViewById(R.id.scrollView);
    }

    @Override
    protected void initData() {
        // The top bar goes full screen here, and the spacer sized next takes the status bar's
        // height.
        getTopbarView().fullScreen();
        productId = getIntent().getStringExtra("id");

        ViewGroup.LayoutParams viewTopStatusLayoutParams = mViewTopStatus.getLayoutParams();
        viewTopStatusLayoutParams.height = StatusUtils.getStatusBarHeight(this);
        mViewTopStatus.setLayoutParams(viewTopStatusLayoutParams);

        mPagerAdapter = new MyPagerAdapter(mBannerList);
        mViewPager.setAdapter(mPagerAdapter);

        // The banner list is empty at this point, so the placeholder image stands in and the page
        // counter is hidden.
        mImgPlace.setVisibility(View.VISIBLE);
        mLlBannerNum.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        mImgReturn.setOnClickListener(this);

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the header
        // keeps its initial look.
        if (Build.VERSION.SDK_INT >= 23) {
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Below 150 px of scroll, the header keeps its gradient background with a white
                // title and back icon.
                if (scrollY < 150) {
                    mTvTitle.setTextColor(Color.WHITE);
                    mImgReturn.setImageResource(R.drawable.ic_white_back);
                    mRlTopView.setBackgroundResource(R.drawable.shape_bg_product_detail_top);
                } else if (scrollY >= 150 && scrollY <= 320) {
                    mTvTitle.setTextColor(Color.WHITE);
                    mImgReturn.setImageResource(R.drawable.ic_white_back);
                    // Between 150 and 320, the white background's alpha grows linearly over the
                    // 170 px range. For example, scrollY 235 gives ratio 85/170 = 0.5 and alpha
                    // 127, and scrollY 320 gives full alpha 255.
                    float ratio = Math.abs((scrollY - 150) * 1f) / 170;
                    mRlTopView.setBackgroundColor(changeAlpha(Color.WHITE, ratio));
                } else {
                    // Past 320, the header is solid white, so the title and back icon switch to
                    // dark variants to stay visible.
                    mTvTitle.setTextColor(getResources().getColor(R.color.color303133));
                    mImgReturn.setImageResource(R.drawable.ic_top_return);
                    mRlTopView.setBackgroundColor(Color.WHITE);
                }
            });
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // ViewPager positions are zero-based, so page 0 is shown as 1.
                mTvBannerPage.setText(String.valueOf(i + 1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and tapping it closes the activity.
        if (v.getId() == mImgReturn.getId()) {
            finish();
        }
    }

    //实现颜色的渐变
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Keeps the red, green and blue channels and scales only the alpha, truncating toward
        // zero. For opaque white and fraction 0.5, 255 * 0.5 = 127.5 becomes 127.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Pager adapter over the shared banner list. Each page is its own inflated banner layout,
     * which is also returned as the page key.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private List<ImageResultModel> list;

        public MyPagerAdapter(List<ImageResultModel> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated without a parent and then added to the container by hand;
            // destroyItem removes it again.
            View decorView = LayoutInflater.from(ManageDetailActivity.this).inflate(R.layout.esp_product_item_detail_banner, null);
            SimpleDraweeView imageView = decorView.findViewById(R.id.image);
            FrescoUtil.loadImage(imageView, list.get(position).getAbsolutePath());
            container.addView(decorView);
            return decorView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {

            // POSITION_NONE makes the ViewPager drop and rebuild every page on
            // notifyDataSetChanged, so a changed banner list is redrawn.
            return POSITION_NONE;
        }
    }

}
