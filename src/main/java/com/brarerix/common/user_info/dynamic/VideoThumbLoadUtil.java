/*
 * Shows the first frame of a video in an ImageView, decoding it off the main thread and keeping
 * recent frames in a small static cache keyed by path. A cached frame is set at once. Otherwise
 * the frame is decoded on the io scheduler, then stored and applied on the main thread, but
 * applied only if the view's tag still equals the path.
 */
package com.brarerix.common.user_info.dynamic;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 加载视频第一帧的工具类
 */

public class VideoThumbLoadUtil {

    /**
     * Insertion-ordered, so the first key is the oldest entry; lookups with get do not change that
     * order.
     */
    private static LinkedHashMap<String, Bitmap> map = new LinkedHashMap<>();

    //缓存截图数量上限，超出时移除最早的一张
    private static int thumbPicNumber = 10;

    public static void setVideoThumb(final String localPath, final ImageView imageView) {
        if (TextUtils.isEmpty(localPath))
            return;

        Bitmap bitmap = map.get(localPath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        Observable.just(localPath)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        // The retriever is released in finally whether the frame is read or
                        // setDataSource throws.
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(localPath,new HashMap<String,String>());
                            return mmr.getFrameAtTime();
                        } finally {
                            mmr.release();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            // Eviction runs only when the map already holds more than
                            // thumbPicNumber entries: with 10, an insert at size 10 grows it to
                            // 11, and the next insert first drops the oldest key, so it stays at
                            // 11.
                            if (map.size() > thumbPicNumber) {
                                map.remove(map.keySet().iterator().next());
                            }

                            map.put(localPath, bitmap);
                        }

                        // A recycled view may be bound to another path while decoding runs, so the
                        // tag set by the caller decides whether this frame still belongs here.
                        if (imageView != null && TextUtils.equals((String) imageView.getTag(), localPath)) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }
}
