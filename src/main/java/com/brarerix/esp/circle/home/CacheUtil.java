/*
 * Caches the circle home list as JSON in one file under the app's external cache directory, using
 * Gson on RxJava's io scheduler. getCircleHomeList reads and parses that file, then hands the list
 * to a listener on the Android main thread. saveCircleHomeList serialises a list and overwrites
 * the same file. The two methods share only the FILENAME constant, so the reader sees whatever the
 * writer last stored. In both paths, exceptions go to an error consumer that only logs them.
 */
package com.brarerix.esp.circle.home;

import android.content.Context;
import android.util.Log;

import com.brarerix.esp.circle.mymoment.bean.TblCircleVOS;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class CacheUtil {

    public static final String TAG = CacheUtil.class.getSimpleName();

    //Android/data/包名/cache
    public static final String FILENAME = "circlehomelist.txt";

    /**
     * Called on the main thread with the parsed cached list. Never called when no cache file
     * exists or it can't be read.
     */
    public interface CacheListener {
        void onGetCircleHomeList(List<TblCircleVOS> list);
    }

    //获取本地推荐列表
    public static void getCircleHomeList(final Context context, final CacheListener cacheListener) {
        // File reading and parsing run on an io thread and the result is delivered on the main
        // thread, so the listener may touch views. Any exception thrown inside subscribe, such as
        // an IO or JSON error, reaches the logging error consumer instead of propagating.
        Observable.create(new ObservableOnSubscribe<List<TblCircleVOS>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TblCircleVOS>> emitter) throws Exception {
                File cacheFile = new File(context.getExternalCacheDir(), FILENAME);
                StringBuilder sb = new StringBuilder();
                if (cacheFile.exists()) {
                    BufferedReader br = new BufferedReader(new FileReader(cacheFile));
                    String line;
                    // readLine drops line terminators. This does no harm here because Gson's
                    // default toJson in saveCircleHomeList writes the JSON without line breaks.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    String res = sb.toString();
                    // The anonymous TypeToken subclass keeps the generic type
                    // ArrayList<TblCircleVOS> at runtime, which erasure would otherwise remove.
                    // This lets Gson build TblCircleVOS elements rather than generic maps.
                    List<TblCircleVOS> mlist = new Gson().fromJson(res, new TypeToken<ArrayList<TblCircleVOS>>() {
                    }.getType());
                    emitter.onNext(mlist);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TblCircleVOS>>() {
                    @Override
                    public void accept(List<TblCircleVOS> circleVOS) throws Exception {
                        // A null listener is accepted, in which case the parsed list is simply
                        // dropped.
                        if (cacheListener != null) {
                            cacheListener.onGetCircleHomeList(circleVOS);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "读取缓存失败", throwable);
                    }
                });

    }


    //保存数据到本地
    public static void saveCircleHomeList(final Context context, final List<TblCircleVOS> list, CacheListener cacheListener) {
        // There is no observeOn here, so both consumers run on the io thread. true is emitted only
        // after the writer has closed without throwing.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                String res = new Gson().toJson(list);
                File cacheFile = new File(context.getExternalCacheDir(), FILENAME);
                // FileWriter truncates the file first, so each save replaces the whole previous
                // list instead of appending to it.
                BufferedWriter bw = new BufferedWriter(new FileWriter(cacheFile));
                bw.write(res);
                bw.close();
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Log.d(TAG, "接收到的数据:bool = " + aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "保存缓存失败", throwable);
                    }
                });
    }
}
