/*
 * Shares a position card bitmap as an image to WeChat chats, WeChat Moments or QQ, building on
 * ShareUtil. The two WeChat methods differ only in the scene they pass to shareImageToWX, which
 * wraps the bitmap, attaches a scaled thumbnail and hands the message to sendToWX. QQ sharing
 * instead passes a local file path in a Bundle.
 */
package com.brarerix.hrm.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.brarerix.base.utils.ShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;

/**
 * 职位分享：把职位卡片截图作为图片分享到微信好友、朋友圈或 QQ。使用前先 regToWX / regToQQ 注册。
 */
public class PositionShareUtil extends ShareUtil {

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
        Bundle params = new Bundle();
        // QQShare.SHARE_TO_QQ_KEY_TYPE = SHARE_TO_QQ_TYPE_IMAGE（纯图分享）
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", localUrl);
        shareToQQ(activity, params, listener);
    }

    private void shareImageToWX(Bitmap bitmap, int scene) {
        // Returns quietly when the WeChat API object is null or there is no bitmap, so nothing is
        // sent and the caller gets no error.
        if (mWxApi == null || bitmap == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // Scales the thumbnail to THUMB_SIZE wide and keeps the aspect ratio, with both
        // Math.max(1, ...) guards keeping the divisor and the height at least 1. Example: a 600 by
        // 1200 bitmap gives THUMB_SIZE * 1200 / 600, a height of twice THUMB_SIZE.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true);
        msg.thumbData = bitmapToBytes(thumb);
        sendToWX(msg, "img", scene);
    }
}
