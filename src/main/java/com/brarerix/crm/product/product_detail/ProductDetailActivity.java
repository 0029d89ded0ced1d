/*
 * Shows a product's details, fetched by the "product_id" extra, with an image banner, edit and
 * delete actions, and links to the product's linked orders and chances. initData starts two
 * separate requests: the detail and a permission check. requestDetailSuccess fills the fields and
 * banner and stores the result, which the click handlers later pass on as extras;
 * requestAuthSuccess shows or hides the edit and delete buttons. The custom top bar fades from its
 * gradient to solid white as the page scrolls. A RESULT_OK return from the edit screen reloads the
 * detail, and a successful delete closes this screen with RESULT_OK.
 */
package com.brarerix.crm.product.product_detail;

import android.app.Activity;
import android.content.Intent;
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

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BounceScrollView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.product.ProductDetailVO;
import com.brarerix.crm.product.create_product.CreateProductActivity;
import com.brarerix.crm.product.product_connect_chance.ProductConnectChanceActivity;
import com.brarerix.crm.product.product_connect_order.ProductConnectOrderActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 产品详情
 * ProductDetailActivity
 */
public class ProductDetailActivity extends BaseMVPActivity<ProductDetailContract.View, ProductDetailPresenter> implements ProductDetailContract.View, View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.product_activity_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "产品详情";
    }


    private View mRlTopView;
    private View mViewTopStatus;
    private ImageView mImgReturn;
    private TextView mTvTitle;
    private TextView mTvEditProduct;
    private TextView mTvDeleteProduct;
    private LinearLayout mLlBottom;
    private ViewPager mViewPager;
    private SimpleDraweeView mImgPlace;
    private LinearLayout mLlBannerNum;
    private TextView mTvBannerPage;
    private TextView mTvBannerPages;
    private TextView mTvProductName;
    private TextView mTvProductNo;
    private TextView mTvProductPrice;
    private TextView mTvProductSize;
    private TextView mTvBelongToDept;
    private TextView mTvConnectOrder;
    private TextView mTvConnectChance;
    private TextView mTvProductInfo;
    private BounceScrollView mScrollView;

    private MyPagerAdapter mPagerAdapter;
    /**
     * MyPagerAdapter keeps this same list, so requestDetailSuccess refills it in place before
     * notifying the adapter.
     */
    private List<ImageResultModel> mBannerList = new ArrayList<>();
    /**
     * Starts as an empty instance so the click handlers have a value to pass before the detail
     * loads; each non-null detail response replaces it.
     */
    private ProductDetailVO result = new ProductDetailVO();

    private String productId;

    @Override
    protected void initView() {
        mRlTopView = findViewById(R.id.rl_topView);
        mViewTopStatus = findViewById(R.id.view_top_status);
        mImgReturn = findViewById(R.id.img_return);
        mTvTitle = findViewById(R.id.tv_title);
        mTvEditProduct = findViewById(R.id.tv_edit_product);
        mTvDeleteProduct = findViewById(R.id.tv_delete_product);
        mLlBottom = findViewById(R.id.ll_bottom);
        mViewPager = findViewById(R.id.viewPager);
        mImgPlace = findViewById(R.id.img_place);
        mLlBannerNum = findViewById(R.id.ll_banner_num);
        mTvBannerPage = findViewById(R.id.tv_banner_page);
        mTvBannerPages = findViewById(R.id.tv_banner_pages);
        mTvProductName = findViewById(R.id.tv_product_name);
        mTvProductNo = findViewById(R.id.tv_product_no);
        mTvProductPrice = findViewById(R.id.tv_product_price);
        mTvProductSize = findViewById(R.id.tv_product_size);
        mTvBelongToDept = findViewById(R.id.tv_belong_to_dept);
        mTvConnectOrder = findViewById(R.id.tv_connect_order);
        mTvConnectChance = findViewById(R.id.tv_connect_chance);
        mTvProductInfo = findViewById(R.id.tv_product_info);
        mScrollView = findViewById(R.id.scrollView);
    }

    @Override
    protected void initData() {
        getTopbarView().fullScreen();
        productId = getIntent().getStringExtra("product_id");

        // The spacer is sized to the status bar height so the custom top bar sits below the status
        // bar in full-screen mode.
        ViewGroup.LayoutParams layoutParams = mViewTopStatus.getLayoutParams();
        layoutParams.height = StatusUtils.getStatusBarHeight(this);
        mViewTopStatus.setLayoutParams(layoutParams);

        mPagerAdapter = new MyPagerAdapter(mBannerList);
        mViewPager.setAdapter(mPagerAdapter);

        // Until images arrive, the placeholder shows and the page counter stays hidden.
        mImgPlace.setVisibility(View.VISIBLE);
        mLlBannerNum.setVisibility(View.GONE);

        // The detail and permission requests are independent and may finish in either order; the
        // answer for this permission code arrives in requestAuthSuccess.
        mPresenter.requestDetail(productId);
        mPresenter.requestAuth("CRM-M6-P1");
    }

    @Override
    protected void initListener() {
        mImgReturn.setOnClickListener(this);
        mTvEditProduct.setOnClickListener(this);
        mTvDeleteProduct.setOnClickListener(this);
        mTvConnectOrder.setOnClickListener(this);
        mTvConnectChance.setOnClickListener(this);

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the top bar
        // keeps its initial look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Below 150 pixels of scroll, the bar keeps its gradient background with a white
                // title and back icon.
                if (scrollY < 150) {
                    mTvTitle.setTextColor(Color.WHITE);
                    mImgReturn.setImageResource(R.drawable.ic_white_back);
                    mRlTopView.setBackgroundResource(R.drawable.shape_bg_product_detail_top);
                } else if (scrollY >= 150 && scrollY <= 320) {
                    mTvTitle.setTextColor(Color.WHITE);
                    mImgReturn.setImageResource(R.drawable.ic_white_back);
                    mRlTopView.setBackgroundColor(changeAlpha(Color.WHITE, Math.abs((scrollY - 150) * 1f) / (170f)));
                } else {
                    mTvTitle.setTextColor(getResources().getColor(R.color.color303133));
                    mImgReturn.setImageResource(R.drawable.ic_top_return);
                    mRlTopView.setBackgroundColor(Color.WHITE);
                }
            });
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at zero, so the counter shows position + 1.
                mTvBannerPage.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mImgReturn.getId()) {
            finish();
        } else if (view.getId() == mTvEditProduct.getId()) {
            Intent intent = new Intent();
            intent.putExtra("product_id",productId);
            // Passes the whole loaded detail so the edit screen can fill in its fields; request
            // code 30003 lets onActivityResult reload after a saved edit.
            intent.putExtra("product_bean",result);
            startActivityForResult(intent, CreateProductActivity.class, 30003);
        } else if (view.getId() == mTvDeleteProduct.getId()) {
            showDeleteDialog();
        } else if (view.getId() == mTvConnectOrder.getId()) {
            Intent intent = new Intent();
            intent.putExtra("product_id",productId);
            // The "flag" extra carries the linked-order count, which the order list shows as its
            // first summary figure.
            intent.putExtra("flag",result.getOrderNumber());
            startActivity(intent,ProductConnectOrderActivity.class);
        } else if (view.getId() == mTvConnectChance.getId()) {
            Intent intent = new Intent();
            intent.putExtra("product_id",productId);
            // The linked-chance count travels under the same "flag" key.
            intent.putExtra("flag",result.getChanceNumber());
            startActivity(intent,ProductConnectChanceActivity.class);
        }
    }

    @Override
    public void requestDetailSuccess(ProductDetailVO result) {
        // A null detail leaves the screen and the stored result unchanged.
        if (result == null) {
            return;
        }
        this.result = result;

        CRMUtils.setText(mTvProductName, this.result.getProductName());
        CRMUtils.setText(mTvProductNo, this.result.getProductNumber());
        CRMUtils.setMoneyText(mTvProductPrice,true, this.result.getProductStandardPrice());
        CRMUtils.setText(mTvProductSize, this.result.getProductSpec());

        CRMUtils.setText(mTvBelongToDept, this.result.getBelongToDepartmentNames());
        CRMUtils.setText(mTvConnectOrder, String.valueOf(this.result.getOrderNumber()));
        CRMUtils.setText(mTvConnectChance, String.valueOf(this.result.getChanceNumber()));

        CRMUtils.setText(mTvProductInfo, this.result.getProductComment());

        // The banner is rebuilt from scratch on each load, so a reload after editing shows only
        // the current images.
        mBannerList.clear();

        // With no images, the placeholder returns and the hidden counter resets to 0 of 0;
        // otherwise the counter starts at 1 of the image count.
        if (CollectionUtils.isEmpty(this.result.getQueryFileVOList())) {
            mImgPlace.setVisibility(View.VISIBLE);
            mLlBannerNum.setVisibility(View.GONE);
            mTvBannerPage.setText("0");
            mTvBannerPages.setText("0");
        } else {
            mImgPlace.setVisibility(View.GONE);
            mLlBannerNum.setVisibility(View.VISIBLE);
            mTvBannerPage.setText("1");
            mBannerList.addAll(this.result.getQueryFileVOList());
            mTvBannerPages.setText(String.valueOf(this.result.getQueryFileVOList().size()));
        }
        // Run in both branches, so emptying the list after an edit also clears the old pages.
        mPagerAdapter.notifyDataSetChanged();
        // Keeps every banner page alive so swiping does not inflate pages and load their images
        // again.
        mViewPager.setOffscreenPageLimit(mBannerList.size());
        // Returns to the first image, matching the counter value of 1 set above.
        mViewPager.setCurrentItem(0);
    }

    /**
     * 删除弹框
     */
    private void showDeleteDialog() {
        // Only the confirm button calls deleteProduct, and the screen closes only when
        // deleteSuccess is called.
        DialogUtils.showWarningDialog(this, "确定要删除该产品吗?", "确定", "取消", () ->
                mPresenter.deleteProduct(productId)
        );
    }

    @Override
    public void deleteSuccess() {
        ToastNewUtils.show("删除成功");
        // RESULT_OK tells the opener that the product was deleted.
        setResult(Activity.RESULT_OK);
        finish();
    }


    @Override
    public void requestAuthSuccess(boolean isEdit, boolean isDele) {
        if (isEdit) {
            mTvEditProduct.setVisibility(View.VISIBLE);
        } else {
            mTvEditProduct.setVisibility(View.GONE);
        }

        if (isDele){
            mTvDeleteProduct.setVisibility(View.VISIBLE);
        }else{
            mTvDeleteProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the colour's RGB and scales its alpha by fraction, which is expected to be 0 to 1.
     * White (alpha 255) at 0.5 becomes alpha 127 after truncation.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the edit screen keeps the current detail.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 30003:
                mPresenter.requestDetail(productId);
                break;
        }
    }

    /**
     * Builds one banner page per image on demand from the shared list.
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
            View view = LayoutInflater.from(ProductDetailActivity.this).inflate(R.layout.product_item_detail_banner, null);
            SimpleDraweeView mImgPicture = view.findViewById(R.id.image);

            FrescoUtil.loadImage(mImgPicture, list.get(position).getAbsolutePath());

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            //返回 POSITION_NONE，刷新数据时重建页面
            return POSITION_NONE;
        }

        /**
         * instantiateItem both adds the page view and returns it as the key object, so comparing
         * by identity matches a page to its view.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
