/*
 * Sets a video's first frame on an ImageView and keeps recent frames in a small static cache keyed
 * by path. A cache hit is applied at once. Otherwise the frame is decoded on an RxJava io thread
 * and delivered on the main thread, where it is cached and applied only if the view's tag still
 * equals the requested path.
 */
package com.brarerix.esp.circle.home.adapter;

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
 * 加载抽取视频帧工具类
 */
public class VideoThumbLoadUtil {
    /**
     * Insertion-ordered, so the first key is always the oldest entry. It is written only in the
     * success callback, which runs on the main thread.
     */
    private static LinkedHashMap<String, Bitmap> map = new LinkedHashMap<>();
    /**
     * Eviction runs only while the size is above this value, so the cache settles at 11 entries.
     */
    private static int thumbPicNumber = 10;

    public static void setVideoThumb(final String localPath, final ImageView imageView) {
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        // A cached frame is applied without checking the tag, because it is set synchronously on
        // the current bind.
        final Bitmap bitmap = map.get(localPath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // MediaMetadataRetriever is released in finally even when setDataSource throws.
        // getFrameAtTime with no argument picks a frame of its own choosing. RxJava 2 does not
        // accept null values, so a null frame goes to the error handler rather than the success
        // handler.
        Observable.just(localPath).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String s) throws Exception {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(localPath, new HashMap<String, String>());
                    return media.getFrameAtTime();
                } finally {
                    media.release();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                if (bitmap != null) {
                    // Removing the oldest key before the put means that going from 11 entries back
                    // to 10 and then adding one leaves 11.
                    if (map.size() > thumbPicNumber) {
                        map.remove(map.keySet().iterator().next());
                    }
                    map.put(localPath, bitmap);
                }
                // A recycled view whose tag now holds another path keeps its image, so a slow
                // decode cannot overwrite a newer bind.
                if (imageView != null && TextUtils.equals((String) imageView.getTag(), localPath)) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only printed, so the view keeps whatever image it had before.
                throwable.printStackTrace();
            }
        });

    }
}
