/*
 * Holds a download target directory and file name. Its constructor builds an OkHttp client and a
 * request for the given URL and runs that request once, synchronously. onHandleIntent does no
 * work, so nothing comes through the intent queue and no file is written here.
 */
package com.brarerix.hrm.okr.service;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadIntentService extends IntentService {

    private String destFileDir;//文件存储目录
    private String destFileName;//文件名称
    private OkHttpClient okHttpClient;
    private Request request;

    /**
     * 构造
     * @param url 下载链接
     * @param destFileDir 存储目录
     * @param destFileName 文件名称
     */
    public DownloadIntentService(String url, String destFileDir, String destFileName) {
        super("DownloadIntentService");
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        request=new Request.Builder().url(url).build();
        okHttpClient=new OkHttpClient();
        try {
            // execute() blocks the calling thread until the response arrives. The response is
            // closed at once, so its body is never read, and an IOException is only printed.
            okHttpClient.newCall(request).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

    public interface OnDownloadListener{

        /**
         * 下载成功
         * @param file
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度
         * @param progress
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         * @param e
         */
        void onDownloadFailed(Exception e);

    }

}
