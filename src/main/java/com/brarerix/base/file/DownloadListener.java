/*
 * Callbacks for a file download: start, percent progress, saved path, or error text.
 */
package com.brarerix.base.file;

public interface DownloadListener {
    // 开始下载
    void onStart();

    // 下载完成
    void onFinish(String  localPath);

    // 下载中
    void onProgress(int progress);

    // 下载错误
    void onError(String exception);
}
