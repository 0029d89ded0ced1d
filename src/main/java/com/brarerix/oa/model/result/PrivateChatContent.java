/*
 * Flat holder for one chat message's payload. A sender or receiver fills only the fields for the
 * message's type and leaves the rest at defaults. After Java serialization round-trips the object,
 * the four transient Uri fields come back null, while text, size, duration and coordinates
 * survive. Code that needs the media or voice Uri after such a round trip must set it again.
 */
package com.brarerix.oa.model.result;

import android.net.Uri;

import java.io.Serializable;

/**
 * 一条聊天消息的内容，按消息类型只用到其中几项：
 * 文字/文件/视频 content，自定义消息 extra，图文 title、imageUrl、url，文件 size，
 * 图片/视频 mMediaUrl、mLocalPath，语音 mUri、mDuration，位置 mLat、mLng、mPoi、mImgUri。
 * Uri 不可序列化，标为 transient。
 */
public class PrivateChatContent implements Serializable {
    private String content;
    private String extra;
    private String title;
    private String imageUrl;
    private String url;
    /**
     * A primitive long, so a message without a file reports a size of 0 rather than null.
     */
    private long size;
    private transient Uri mMediaUrl;
    private transient Uri mLocalPath;
    private transient Uri mUri;
    /**
     * The voice duration defaults to 0 when the message is not a voice message.
     */
    private int mDuration;
    /**
     * Latitude and longitude are primitives that default to 0.0, so an unset location reads as the
     * point 0,0.
     */
    private double mLat;
    private double mLng;
    private String mPoi;
    private transient Uri mImgUri;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Accessors for the m-prefixed fields keep the prefix right after get or set, as in
     * getmMediaUrl. Callers must use these exact names.
     */
    public Uri getmMediaUrl() {
        return mMediaUrl;
    }

    public void setmMediaUrl(Uri mMediaUrl) {
        this.mMediaUrl = mMediaUrl;
    }

    public Uri getmLocalPath() {
        return mLocalPath;
    }

    public void setmLocalPath(Uri mLocalPath) {
        this.mLocalPath = mLocalPath;
    }

    public Uri getmUri() {
        return mUri;
    }

    public void setmUri(Uri mUri) {
        this.mUri = mUri;
    }

    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public double getmLat() {
        return mLat;
    }

    public void setmLat(double mLat) {
        this.mLat = mLat;
    }

    public double getmLng() {
        return mLng;
    }

    public void setmLng(double mLng) {
        this.mLng = mLng;
    }

    public String getmPoi() {
        return mPoi;
    }

    public void setmPoi(String mPoi) {
        this.mPoi = mPoi;
    }

    public Uri getmImgUri() {
        return mImgUri;
    }

    public void setmImgUri(Uri mImgUri) {
        this.mImgUri = mImgUri;
    }
}
