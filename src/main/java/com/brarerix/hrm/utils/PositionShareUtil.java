package com.brarerix.hrm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;

/**
 * 职位分享：把职位卡片截图作为图片分享到微信好友、朋友圈或 QQ。使用前先 regToWX / regToQQ 注册。
 */
public class PositionShareUtil {

    /**
     * 微信开放平台的 AppID
     */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    /**
     * QQ 互联的 AppID
     */
    private static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";
    /**
     * 微信分享缩略图的边长（像素）
     */
    private static final int THUMB_SIZE = 120;

    private IWXAPI mWxApi;
    private Tencent mTencent;

    public void regToWX(Context context) {
        mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
    }

    public void regToQQ(Context context) {
        mTencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
    }

    /**
     * 图片分享给微信好友
     */
    public void shareToWXSceneSession(Bitmap bitmap) {
        shareImageToWX(bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 图片分享到微信朋友圈
     */
    public void shareToWXSceneTimeline(Bitmap bitmap) {
        shareImageToWX(bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 本地图片分享给 QQ 好友
     *
     * @param localUrl 图片文件路径
     */
    public void shareToQQ(Activity activity, String localUrl, Bitmap bitmap, IUiListener listener) {
        if (mTencent == null) {
            regToQQ(activity);
        }
        Bundle params = new Bundle();
        // QQShare.SHARE_TO_QQ_KEY_TYPE = SHARE_TO_QQ_TYPE_IMAGE（纯图分享）
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", localUrl);
        mTencent.shareToQQ(activity, params, listener);
    }

    private void shareImageToWX(Bitmap bitmap, int scene) {
        if (mWxApi == null || bitmap == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true);
        msg.thumbData = bitmapToBytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        mWxApi.sendReq(req);
    }

    private static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        return output.toByteArray();
    }
}
