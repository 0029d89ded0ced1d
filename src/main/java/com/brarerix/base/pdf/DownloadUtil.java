/*
 * Downloads one URL into a file in a given directory and reports progress, success or failure to a
 * listener. download() starts a worker thread only when none is recorded, so a second call during
 * an active download is ignored. The worker sends a blocking probe request on a fresh
 * OkHttpClient, then enqueues the real request on the shared client, whose callback streams the
 * body to disk in 2048-byte chunks. Each end path calls shutdown(), which clears the thread field
 * so the next download() can start.
 */
package com.brarerix.base.pdf;

import com.brarerix.base.network.NetWorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private final        OkHttpClient   okHttpClient;
    private static       DownloadUtil   mInstance;
    private              Thread         thread;

    /**
     * Double-checked lazy creation of a shared instance, locking on NetWorkManager.class; the
     * constructor is public too, so separately built instances each keep their own client and
     * thread field.
     */
    public static DownloadUtil get() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadUtil();
                }
            }
        }
        return mInstance;
    }

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }


    /**
     * Synchronized with shutdown() on the same instance, so checking and assigning thread cannot
     * interleave with clearing it.
     */
    public synchronized void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Request request = new Request.Builder().url(url).build();
                    final OkHttpClient okHttpClient;
                    // The probe uses this new client, while the download below uses the shared one
                    // built in the constructor.
                    okHttpClient = new OkHttpClient();
                    try {
                        // 先同步请求一次，失败则不再发起下载
                        okHttpClient.newCall(request).execute().close();
                        // Reached only if the probe did not throw; OkHttp returns HTTP error
                        // statuses as normal responses, so a probe answered with e.g. 404 still
                        // lets the download go ahead, where the status is checked again.
                        DownloadUtil.this.okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                listener.onDownloadFailed(e);
                                shutdown();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                InputStream is = null;
                                byte[] buf = new byte[2048];
                                int len = 0;
                                FileOutputStream fos = null;
                                // 检查目录
                                File dir = new File(destFileDir);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                // 下载文件
                                File file = new File(dir, destFileName);
                                try {
                                    // A non-2xx answer becomes an IOException before the file is
                                    // opened, so only the directory, not an empty file, is left
                                    // behind; the catch reports it and finally still calls
                                    // shutdown().
                                    if (!response.isSuccessful()) {
                                        response.close();
                                        throw new IOException("HTTP " + response.code());
                                    }
                                    is = response.body().byteStream();
                                    // contentLength() is -1 when the length is unknown, and the
                                    // progress line below then reports 0 for every chunk.
                                    final long total = response.body().contentLength();
                                    long sum = 0;
                                    fos = new FileOutputStream(file);
                                    while ((len = is.read(buf)) != -1) {
                                        fos.write(buf, 0, len);
                                        sum += len;
                                        // Percent from float math, e.g. sum 512000 of total
                                        // 1024000 gives 0.5 * 100 = 50; the cast truncates, so
                                        // 99.9 shows as 99.
                                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                                        // 下载中
                                        listener.onDownloading(progress,sum,total);
                                    }
                                    fos.flush();
                                    // 下载完成
                                    listener.onDownloadSuccess(file);
                                } catch (Exception e) {
                                    listener.onDownloadFailed(e);
                                } finally {
                                    if (is != null) {
                                        is.close();
                                    }
                                    if (fos != null) {
                                        fos.close();
                                    }

                                    shutdown();
                                }
                            }
                        });
                    } catch (IOException e) {
                        // A failure of the first request is logged and reported to the listener.
                        e.printStackTrace();
                        listener.onDownloadFailed(e);
                        shutdown();
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * Interrupts the recorded thread and forgets it; the field is cleared only when the thread was
     * not already flagged interrupted. It is called from OkHttp's callback threads as well as from
     * the worker.
     */
    public synchronized void shutdown() {
        if (thread != null) {
            if (!thread.isInterrupted()) {
                thread.interrupt();
                thread = null;
            }
        }
    }



    /**
     * These methods are called from background threads, the worker for a probe failure and
     * OkHttp's callback threads otherwise, never from the thread that called download(), so UI
     * updates must be posted to the main thread.
     */
    public interface OnDownloadListener {

        void onDownloadStart();

        void onDownloadSuccess(File file);

        void onDownloading(long progress,long currentByte, long totalByte);

        void onDownloadFailed(Exception e);
    }


}
