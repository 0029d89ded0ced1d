/*
 * Bottom-sheet dialog that shares a workplace moment to QQ, WeChat chat or WeChat Moments. The
 * constructor inflates the layout, docks the window at the bottom and wires the four buttons to
 * one click handler. Callers must run setData and setShareUtil before a share button is tapped,
 * because onClick reads the link, title, description and ShareUtil fields directly. The WeChat
 * targets also get the app icon drawn into a bitmap.
 */
package com.brarerix.esp.circle.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.brarerix.base.BaseQQShareListener;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.text.MessageFormat;

/**
 * 职场 分享弹窗
 */
public class CircleShareDialog extends BaseDialog implements View.OnClickListener {
    private final BaseMVPActivity activity;
    private NoDoubleClickTextView mTvShareToSceneTimeline;//微信朋友圈
    private NoDoubleClickTextView mTvShareToQq;//QQ
    private NoDoubleClickTextView mTvShareToWechat;//微信
    private NoDoubleClickTextView mTvShareCancel;//取消分享
    /**
     * Title, description and link are set only by setData and stay null until it runs.
     */
    private String shareTitle;
    private String description;
    private String qrCode;
    private ShareUtil shareUtil;

    public CircleShareDialog(BaseMVPActivity mActivity) {
        super(mActivity, R.layout.common_dialog_share_business_card);
        this.activity = mActivity;
        this.setWidth(1F);
        Window window = this.getWindow();
        // Without a window, setup stops here and initView never runs, so the buttons get no
        // listeners.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_sheet_anim_style);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        mTvShareToSceneTimeline = (NoDoubleClickTextView) findViewById(R.id.tv_share_to_scene_timeline);
        mTvShareToQq = (NoDoubleClickTextView) findViewById(R.id.tv_share_to_qq);
        mTvShareToWechat = (NoDoubleClickTextView) findViewById(R.id.tv_share_to_wechat);
        mTvShareCancel = (NoDoubleClickTextView) findViewById(R.id.tv_share_cancel);
        initListener();
    }

    private void initListener() {
        mTvShareToQq.setOnClickListener(this);
        mTvShareToSceneTimeline.setOnClickListener(this);
        mTvShareToWechat.setOnClickListener(this);
        mTvShareCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the branch closes the sheet before any share call starts.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_share_to_qq) { //分享到QQ
            // QQ gets the link, title and description plus a listener; no image is built for it.
            shareUtil.shareToQQ(activity, qrCode, shareTitle, description, new BaseQQShareListener());

        } else if (id == R.id.tv_share_to_scene_timeline) { //分享到微信朋友圈
            shareUtil.shareToWXSceneTimeline(qrCode, shareTitle, description, null, drawableToBitmap());

        } else if (id == R.id.tv_share_to_wechat) { //分享到微信
            shareUtil.shareToWXSceneSession(qrCode, shareTitle, description, drawableToBitmap());

        } else if (id == R.id.tv_share_cancel) { //取消分享
            if (isShowing()) {
                dismiss();
            }
        }
    }

    private Bitmap drawableToBitmap() {
        //获取图片logo
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_launcher_white);
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 设置分享数据
     *
     * @param businessCardModel 用于生成分享链接
     * @param id                职场动态 id
     * @param shareTitle        分享标题
     */
    public CircleShareDialog setData(QueryMyCardListResult businessCardModel, Long id, String shareTitle) {
        // Overwrites the caller's model qrCode with a circle-detail link. The id is passed as a
        // string so MessageFormat applies no number grouping: id 12345 gives "id=12345", whereas
        // the Long could give "id=12,345" in many locales. A null id gives "id=null".
        businessCardModel.setQrCode(MessageFormat.format(SystemConfig.CURRENT_URL_WEB_VIEW + "/share/circle-detail?id={0}", id + ""));
        this.qrCode = businessCardModel.getQrCode();
        this.description = "分享了一条职场动态";
        this.shareTitle = shareTitle;
        return this;
    }

    public CircleShareDialog setShareUtil(ShareUtil shareUtil) {
        this.shareUtil = shareUtil;
        // A null ShareUtil is stored without registering; otherwise it is registered with WeChat
        // and QQ using the dialog's context.
        if (null != shareUtil) {
            shareUtil.regToWX(getContext());
            shareUtil.regToQQ(getContext());
        }
        return this;
    }
}
