/*
 * Shows a shareable position card with the position's avatar, names, wage range and a QR code, and
 * shares an image of that card to WeChat, WeChat Timeline or QQ. The position arrives in the start
 * intent; initData registers the share helpers and fills the card, which asks the presenter for a
 * QR code that comes back through createQRCodeWithLogo. On the first share click the card area is
 * captured to a bitmap and saved to a file, and both are reused for later shares. A separate click
 * target cycles the card background through four drawables.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.BaseQQShareListener;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.hrm.utils.PositionShareUtil;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享职位
 */

public class SharePositionActivity extends BaseMVPActivity<SharePositionContract.View, SharePositionPresenter>
        implements SharePositionContract.View, View.OnClickListener {

    private SimpleDraweeView sdv_avatar;
    private TextView tv_1;
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_companyName;
    private TextView tv_cha_name;
    private ImageView iv_QRCode;
    private ImageView iv_bg;

    /**
     * Next page number for requestSuccess; it becomes -1 once a page arrives with fewer than 10
     * items.
     */
    private int page = 1;
    private List<PositionManagerVO.ListEntity> list = new ArrayList<>();
    private PositionManagerVO.ListEntity entity;
    /**
     * Shared counter: the background click uses it as the next index into bg, and requestSuccess
     * uses it as the index of the next entry in list to show.
     */
    private int seclect = 0;
    private int[] bg = {
            R.drawable.ic_share_position_1,
            R.drawable.ic_share_position_2,
            R.drawable.ic_share_position_3,
            R.drawable.ic_share_position_4
    };
    /**
     * Prefix for the QR code content; showData appends the position id.
     */
    private String url = "https://app.example/share/download?positionId=";

    /**
     * Passes the position under the "data" key, which getBundle reads back.
     */
    public static void start(Context context, PositionManagerVO.ListEntity entity) {
        Intent intent = new Intent(context, SharePositionActivity.class);
        intent.putExtra("data", entity);
        context.startActivity(intent);
    }

    private PositionShareUtil shareUtil;
    private Bitmap bitmap;
    private String localUrl;
    private RelativeLayout rl_share;

    // 分享到各平台
    private NoDoubleClickTextView mTvShareToWechat;// 微信
    private NoDoubleClickTextView mTvShareToQq;// QQ
    private NoDoubleClickTextView mTvShareToSceneTimeline;// 好友圈
    private NoDoubleClickTextView mTvShareCancel;//取消

    /**
     * Captures the view as it is drawn now and saves the bitmap to a file, storing that file path
     * in localUrl as a side effect; the QQ share depends on that path.
     */
    public Bitmap takeViewShot(View v) {
        // 设置是否可以进行绘图缓存
        v.setDrawingCacheEnabled(true);
        // 如果绘图缓存无法，强制构建绘图缓存
        v.buildDrawingCache();
        // 返回这个缓存视图
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache(), 0, 0, v.getWidth(), v.getHeight());
        // 清除视图的绘图缓存
        v.destroyDrawingCache();
        localUrl = FileUtils.saveBitmap(b);
        return b;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_position;
    }

    @Override
    public void getBundle() {
        entity = (PositionManagerVO.ListEntity) getIntent().getSerializableExtra(
                "data");
    }


    @Override
    protected void initView() {
        getTopbarView().setVisibility(View.GONE);
        iv_bg = findViewById(R.id.iv_bg);
        rl_share = findViewById(R.id.rl_share);
        iv_QRCode = findViewById(R.id.iv_QRCode);
        tv_companyName = findViewById(R.id.tv_companyName);
        tv_cha_name = findViewById(R.id.tv_cha_name);
        tv_name = findViewById(R.id.tv_name);
        tv_price = findViewById(R.id.tv_price);
        tv_1 = findViewById(R.id.tv_1);
        sdv_avatar = findViewById(R.id.sdv_avatar);
        mTvShareToSceneTimeline = findViewById(com.brarerix.common.R.id.tv_share_to_scene_timeline);
        mTvShareToQq = findViewById(com.brarerix.common.R.id.tv_share_to_qq);
        mTvShareToWechat = findViewById(com.brarerix.common.R.id.tv_share_to_wechat);
        mTvShareCancel = findViewById(com.brarerix.common.R.id.tv_share_cancel);
    }

    @Override
    protected void initData() {
        shareUtil = new PositionShareUtil();
        shareUtil.regToWX(this);
        shareUtil.regToQQ(this);
        // Runs after the share helpers are registered; if the intent carried no position, the card
        // keeps its layout defaults.
        showData();
    }

    @Override
    protected void initListener() {
        mTvShareToQq.setOnClickListener(this);
        mTvShareToSceneTimeline.setOnClickListener(this);
        mTvShareToWechat.setOnClickListener(this);
        mTvShareCancel.setOnClickListener(this);
        tv_1.setOnClickListener(view -> {
            // Wraps before indexing so the index stays in 0..3; for example at 4 it resets to 0,
            // bg[0] is shown and the counter becomes 1.
            if (seclect >= bg.length) {
                seclect = 0;
            }
            iv_bg.setImageResource(bg[seclect++]);
        });

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * 截取分享区域生成bitmap，再根据点击的控件分享到对应平台
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The card is captured only on the first click of any share button, cancel included, so
        // later background changes do not reach the shared image.
        if (bitmap == null) {
            bitmap = takeViewShot(rl_share);
        }
        if (id == com.brarerix.common.R.id.tv_share_to_qq) {
            // QQ sharing needs the saved file path, so it returns while localUrl is still null.
            if (localUrl == null) {
                return;
            }
            // 分享到QQ
            if (entity != null) {
                shareUtil.shareToQQ(this, localUrl, bitmap, new BaseQQShareListener());
            }
        } else if (id == com.brarerix.common.R.id.tv_share_to_scene_timeline) {
            if (bitmap == null) {
                return;
            }
            // WeChat Timeline
            shareUtil.shareToWXSceneTimeline(bitmap);
        } else if (id == com.brarerix.common.R.id.tv_share_to_wechat) {
            if (bitmap == null) {
                return;
            }
            // WeChat Session
            shareUtil.shareToWXSceneSession(bitmap);
        } else if (id == com.brarerix.common.R.id.tv_share_cancel) {
            // 取消
            finish();
        }

    }

    @Override
    public void createQRCodeWithLogo(Bitmap bitmap) {
        // A null QR bitmap leaves the current image in place.
        if (bitmap != null) {
            iv_QRCode.setImageBitmap(bitmap);
        }
    }

    @Override
    public void requestSuccess(PositionManagerVO data) {
        if (data == null) {
            return;
        }
        // The presenter asks for pages of 10, so a shorter page marks the end with page = -1,
        // otherwise the next page number is kept; for example 10 items from page 1 set page to 2,
        // then 4 items set it to -1.
        if (data.getList().size() < 10) {
            page = -1;
        } else {
            page++;
        }
        list.addAll(data.getList());
        // Shows the next unshown entry only when the list has one at index seclect, then advances
        // that index.
        if (seclect < list.size()) {
            entity = list.get(seclect);
            seclect++;
            showData();
        }


    }

    private void showData() {
        if (entity != null) {
            // The QR code encodes url followed by the position id; the bitmap arrives later
            // through createQRCodeWithLogo.
            mPresenter.createQRCodeWithLogo(url + entity.getId());
            sdv_avatar.setImageURI(entity.getHeaderUrl());
            tv_cha_name.setText(entity.getChargeName());
            tv_companyName.setText(entity.getCompanyName());
            tv_name.setText(entity.getName());
            tv_price.setText(entity.getWageScopeName());
        }
    }

    private Bitmap drawableToBitmap() {
        Drawable avatar = getContext().getResources().getDrawable(com.brarerix.common.R.drawable.ic_launcher_white);
        Bitmap bitmap = Bitmap.createBitmap(
                avatar.getIntrinsicWidth(),
                avatar.getIntrinsicHeight(),
                avatar.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        avatar.setBounds(0, 0, avatar.getIntrinsicWidth(), avatar.getIntrinsicHeight());
        avatar.draw(canvas);
        return bitmap;
    }


}
