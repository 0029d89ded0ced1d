/*
 * Displays a product passed in the launching Intent under the "bean" extra, with text fields from
 * the bean and a ViewPager banner of images parsed from the bean's logo JSON, plus a page counter.
 * initView binds the views. initData reads the bean, sizes the status-bar spacer, attaches the
 * pager adapter and then calls fillData. initListener fades the top bar from transparent to white
 * as the page scrolls, on API 23 and above, and updates the counter when the page changes. The
 * banner list is shared by reference between the activity and its pager adapter.
 */
package com.belmetec.esp.common.product_detail;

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
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.BounceScrollView;
import com.brarerix.common.model.result.firm.TeamProductBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ProductDetailActivity extends BaseMVPActivity<ProductDetailContract.View, ProductDetailPresenter> implements ProductDetailContract.View, View.OnClickListener {

    private ImageView mImgReturn;
    private TextView mTvTitle;
    private ViewPager mViewPager;
    private SimpleDraweeView mImgPlace;
    private LinearLayout mLlBannerNum;
    private TextView mTvBannerPage;
    private TextView mTvBannerPages;
    private TextView mTvProductName;
    private TextView mTvProductNo;
    private TextView mTvProductPrice;
    private TextView mTvProductSize;
    private TextView mTvProductInfo;
    private MyPagerAdapter mPagerAdapter;
    private BounceScrollView mScrollView;
    private View mRlTopView;
    private View mViewTopStatus;
    private TeamProductBean mProductBean;

    /**
     * MyPagerAdapter holds this same list object, so fillData refills it in place and calls
     * notifyDataSetChanged instead of creating a new adapter.
     */
    private List<FileModel> mBannerList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_product_detail;
    }

    @Override
    protected void initView() {
        mRlTopView = findViewById(R.id.rl_topView);
        mViewTopStatus = findViewById(R.id.view_top_status);
        mImgReturn = (ImageView) findViewById(R.id.img_return);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mImgPlace = (SimpleDraweeView) findViewById(R.id.img_place);
        mLlBannerNum = (LinearLayout) findViewById(R.id.ll_banner_num);
        mTvBannerPage = (TextView) findViewById(R.id.tv_banner_page);
        mTvBannerPages = (TextView) findViewById(R.id.tv_banner_pages);
        mTvProductName = (TextView) findViewById(R.id.tv_product_name);
        mTvProductNo = (TextView) findViewById(R.id.tv_product_no);
        mTvProductPrice = (TextView) findViewById(R.id.tv_product_price);
        mTvProductSize = (TextView) findViewById(R.id.tv_product_size);
        mTvProductInfo = (TextView) findViewById(R.id.tv_product_info);
        mScrollView = (BounceScrollView) findViewById(R.id.scrollView);
    }

    @Override
    protected void initData() {
        // This is null when the extra is absent; fillData then substitutes an empty bean so the
        // getters below can still be called.
        mProductBean = (TeamProductBean) getIntent().getSerializableExtra("bean");
        //全屏显示
        getTopbarView().fullScreen();
        //状态栏高度
        ViewGroup.LayoutParams layoutParams = mViewTopStatus.getLayoutParams();
        // The spacer matches the status bar height, so in full-screen mode the top bar content
        // sits below the status bar.
        layoutParams.height = StatusUtils.getStatusBarHeight(this);
        mViewTopStatus.setLayoutParams(layoutParams);
        //修改状态栏字体颜色
        StatusUtils.changeStatusTextColor(this, false);
        //初始化viewPager
        mPagerAdapter = new MyPagerAdapter(mBannerList);
        // The adapter must be attached before fillData runs, because fillData refreshes it through
        // notifyDataSetChanged.
        mViewPager.setAdapter(mPagerAdapter);
        //默认占位符
        mImgPlace.setVisibility(View.VISIBLE);
        mLlBannerNum.setVisibility(View.GONE);
        //填充数据
        fillData();
    }

    private void fillData() {
        if (mProductBean == null) {
            mProductBean = new TeamProductBean();
        }
        //产品名称
        mTvProductName.setText(BaseUtils.getText(mProductBean.getName()));
        //产品编号
        mTvProductNo.setText(BaseUtils.getText(mProductBean.getSerialNumber()));
        //产品金额
        BaseUtils.setMoneyText(mTvProductPrice, true, mProductBean.getPrice());
        //产品规格
        mTvProductSize.setText(BaseUtils.getText(mProductBean.getSpecification()));
        //产品描述
        mTvProductInfo.setText(BaseUtils.getText(mProductBean.getInfo()));

        List<FileModel> fileModels;
        // Any exception while parsing the logo string falls back to an empty list, which shows the
        // placeholder image.
        try {
            fileModels = GsonUtils.toList(mProductBean.getLogo(), FileModel.class);
        }catch (Exception e){
            fileModels = new ArrayList<>();
        }

        mBannerList.clear();
        // CollectionUtils.isEmpty is true for null as well as for an empty list, so a null result
        // from toList also takes the placeholder branch.
        if (CollectionUtils.isEmpty(fileModels)) {
            //默认图
            mImgPlace.setVisibility(View.VISIBLE);
            mLlBannerNum.setVisibility(View.GONE);
            mTvBannerPage.setText("0");
            mTvBannerPages.setText("0");
        } else {
            //设置左上角标记
            mImgPlace.setVisibility(View.GONE);
            mLlBannerNum.setVisibility(View.VISIBLE);
            mTvBannerPage.setText("1");

            // For example, a logo with three files gives three pager pages and a counter that
            // reads 1 / 3.
            mBannerList.addAll(fileModels);
            mTvBannerPages.setText(String.valueOf(fileModels.size()));
        }
        mPagerAdapter.notifyDataSetChanged();
        // Keeps every banner page alive. With zero items, ViewPager raises any limit below 1 to 1.
        mViewPager.setOffscreenPageLimit(mBannerList.size());
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
        mImgReturn.setOnClickListener(this);
        //监听滑动，修改状态栏渐变
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener exists only from API 23, so on older devices the top
            // bar keeps its initial look.
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // scrollY is the new vertical offset in pixels. Below 150 the bar is transparent
                // over the banner.
                if (scrollY < 150) {
                    mTvTitle.setTextColor(0xffffffff);
                    mImgReturn.setImageResource(R.drawable.ic_white_back);
                    mRlTopView.setBackgroundResource(R.drawable.shape_bg_product_detail_top);
                } else if (scrollY >= 150 && scrollY <= 320) {
                    mTvTitle.setTextColor(0xffffffff);
                    mImgReturn.setImageResource(R.drawable.ic_white_back);
                    mRlTopView.setBackgroundColor(changeAlpha(0xffffffff, Math.abs((scrollY - 150) * 1.0f) / 170));
                } else {
                    // Past 320 the bar is opaque white, so the title and back icon switch to dark
                    // versions to stay visible.
                    mTvTitle.setTextColor(getResources().getColor(R.color.color303133));
                    mImgReturn.setImageResource(R.drawable.ic_top_return);
                    mRlTopView.setBackgroundColor(0xffffffff);
                }
            });
        }
        //监听viewPager滚动
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position is zero-based and the counter is one-based.
                mTvBannerPage.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgReturn.getId()) {
            finish();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "产品详情";
    }

    /**
     * 根据比例计算Alpha值(透明度)
     *
     * @param fraction 0.0f-1.0f
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Keeps the RGB values and scales the existing alpha, truncating the result: 0xff with
        // fraction 0.3 gives (int) 76.5 = 76.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Inflates a fresh page for each position and removes it on destroy. The page view itself
     * serves as the key object, which is why isViewFromObject compares by identity.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private List<FileModel> list;

        public MyPagerAdapter(List<FileModel> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(ProductDetailActivity.this).inflate(R.layout.esp_product_item_detail_banner, null);
            SimpleDraweeView mPhotoView = view.findViewById(R.id.image);
            FrescoUtil.loadImage(mPhotoView, list.get(position).getAbsolutePath());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Without this override, the default keeps existing pages for positions still in range, so
         * a refill would leave old images showing.
         */
        @Override
        public int getItemPosition(Object object) {
            //刷新时重建所有页面
            return POSITION_NONE;
        }
    }
}
