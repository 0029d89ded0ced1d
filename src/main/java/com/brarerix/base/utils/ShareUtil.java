/*
 * Shares web pages to WeChat and QQ through their SDKs. Each platform's API object is created by
 * regToWX or regToQQ and kept in a field; the install checks and the QQ share register on demand,
 * but the WeChat share paths do not. Every WeChat share goes through shareWebPage, which builds a
 * WXMediaMessage with an optional scaled JPEG thumbnail, and then sendToWX wraps it in a request
 * with a scene and a time-based transaction id. QQ shares pass a Bundle of keys straight to
 * Tencent.shareToQQ.
 */
package com.brarerix.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;

/**
 * 分享到微信、QQ。使用前先 regToWX / regToQQ 注册。
 */
public class ShareUtil {

    /**
     * 微信开放平台的 AppID
     */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    /**
     * QQ 互联的 AppID
     */
    private static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";

    /**
     * 微信分享缩略图的边长（像素），缩略图不能超过 32KB
     */
    protected static final int THUMB_SIZE = 120;

    /**
     * Null until regToWX runs; the WeChat share methods need it set.
     */
    protected IWXAPI mWxApi;
    protected Tencent mTencent;

    /**
     * 注册到微信
     */
    public void regToWX(Context context) {
        // Uses the application context so the long-lived API object does not hold on to an
        // activity.
        mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
    }

    /**
     * 注册到 QQ
     */
    public void regToQQ(Context context) {
        mTencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
    }

    /**
     * 是否安装了微信
     */
    public boolean isInstallWeChat(Context context) {
        // Registers on first use, so the check also works before regToWX.
        if (mWxApi == null) {
            regToWX(context);
        }
        return mWxApi.isWXAppInstalled();
    }

    /**
     * 是否安装了 QQ
     */
    public boolean isInstallQQ(Context context) {
        if (mTencent == null) {
            regToQQ(context);
        }
        return mTencent.isQQInstalled(context);
    }

    /**
     * 网页分享给微信好友
     */
    public void shareToWXSceneSession(String url, String title, String description, Bitmap bitmap) {
        shareWebPage(url, title, description, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 网页分享到微信朋友圈
     *
     * @param imgUrl 网络图片地址，未使用缩略图时可为空
     */
    public void shareToWXSceneTimeline(String url, String title, String description, String imgUrl, Bitmap bitmap) {
        shareWebPage(url, title, description, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 网页分享到微信
     *
     * @param logoUrl 图标的网络地址（不下载，分享不带缩略图）
     * @param scene   0 好友，1 朋友圈
     */
    public void shareToWX(String url, String title, String description, String logoUrl, int scene) {
        // Only scene 1 goes to the timeline; 0 and any other value, such as 2 or -1, go to the
        // chat session.
        shareWebPage(url, title, description, null,
                scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 网页分享给 QQ 好友
     */
    public void shareToQQ(Activity activity, String url, String title, String summary, IUiListener listener) {
        Bundle params = new Bundle();
        // QQShare.SHARE_TO_QQ_KEY_TYPE = SHARE_TO_QQ_TYPE_DEFAULT（图文分享）
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        shareToQQ(activity, params, listener);
    }

    /**
     * 把参数交给 QQ 分享，未注册时先注册
     */
    protected void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (mTencent == null) {
            regToQQ(activity);
        }
        mTencent.shareToQQ(activity, params, listener);
    }

    private void shareWebPage(String url, String title, String description, Bitmap bitmap, int scene) {
        // Without an earlier regToWX or isInstallWeChat call, the share is dropped without any
        // error.
        if (mWxApi == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            // Always scaled to a 120×120 square whatever the aspect ratio, so a 600×300 image is
            // stretched vertically; the filter flag smooths the result.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = bitmapToBytes(thumb);
        }
        sendToWX(msg, "webpage", scene);
    }

    /**
     * 把消息发到微信的会话（好友或朋友圈）
     *
     * @param type 消息类型，用作请求标识的前缀
     */
    protected void sendToWX(WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type plus the current time in milliseconds, so requests made
        // in different milliseconds get different ids.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // mWxApi must already be set; shareWebPage checks it, but a subclass calling this directly
        // must register first.
        mWxApi.sendReq(req);
    }

    protected static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 85 keeps the thumbnail bytes small; the in-memory stream needs no
        // closing.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        return output.toByteArray();
    }
}
