/*
 * Downloads a URL into a "Ccreate" folder under external storage using an asynchronous OkHttp
 * call. Outcomes are reported through toasts and log lines from inside the callback. The saved
 * name is only the last path element of fileName, and an existing file with that name is replaced.
 * Progress is computed as a whole percentage and logged only when it changes.
 */
package com.brarerix.hrm.labor_relation_manager.detail;

import android.os.Environment;
import android.util.Log;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownload {


    public void load(String url,String fileName) {

        // The start time is captured before enqueueing, so the logged duration covers both
        // connecting and transfer.
        final long startTime = System.currentTimeMillis();


        // A new client is created for every load call.
        OkHttpClient client = new OkHttpClient();
        //创建一个请求
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Connection", "close")
                .build();
        //创建一个call对象,参数就是Request请求对象
        Call call = client.newCall(request);
        //请求加入调度，重写回调方法

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败执行的方法
                Log.e("", "@" + e.getMessage());
                closeloading();
                showShortToast("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful status closes the response to release the connection before
                // reporting failure.
                if (!response.isSuccessful()) {
                    response.close();
                    closeloading();
                    showShortToast("下载失败");
                    Log.e("", "下载失败" + response.code());
                    return;
                }
                showShortToast("开始下载");
                int len;
                byte[] buf = new byte[2048];

                long sum = 0;

                long total = 0;

                InputStream is = null;
                FileOutputStream fos = null;

                // The target folder sits directly under the external storage root.
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ccreate";

                File dir = new File(dirPath);
                // 判断文件夹是否存在，不存在则创建文件夹
                if (!dir.exists()) {
                    // mkdir creates only the final folder level.
                    dir.mkdir();
                }


                try {
                    is = response.body().byteStream();
                    // contentLength returns -1 when the server does not report a length.
                    total = response.body().contentLength();//总长度
                    // 只取文件名，防止路径跳出下载目录
                    File file = new File(dirPath, new File(fileName).getName());
                    if (file.exists()) {
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    int preCent = -1;
                    // Each read fills at most 2048 bytes, and only the len bytes actually read are
                    // written.
                    while ((len = is.read(buf)) != -1) {

                        fos.write(buf, 0, len);

                        sum += len;

                        // For example, 1024 bytes received of 4096 gives 1024 * 1.0 / 4096 * 100 =
                        // 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // Logging happens only when the whole percentage changes, so a large file
                        // logs each percent once instead of once per chunk.
                        if (preCent != progress) {
                            preCent = progress;
                            Log.i("", "下载进度" + progress);
                        }

                    }
                    fos.flush();
                    closeloading();
                    showShortToast("下载完成");
                    Log.i("", "下载完成，用时：" + (System.currentTimeMillis() - startTime));
                } catch (Exception e) {
                    closeloading();
                    showShortToast("下载失败");
                    Log.e("", "下载失败" + e.getMessage());
                } finally {

                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets the output be closed.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Log.e("", "11" + e.getMessage());
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Log.e("", "22" + e.getMessage());
                        }
                    }
                }
            }
        });
    }


    /**
     * Has no body, so every call to it does nothing.
     */
    private void closeloading() {


    }

    private void showShortToast(String s) {
        ToastUtils.show(s);
    }


}
