/*
 * Saves a downloaded response body to a file and hands APK files to the system installer.
 * DownloadRunnable holds a file name, body and listener and, when run, streams the body into a
 * file under FileUtils.getFilePath(FileType.FILE). It calls onStart, then onProgress as
 * percentages, then onFinish with the path or onError with the message. installApk chooses a
 * FileProvider content URI on Android N and later and a plain file URI before that. downLoadFile
 * passes a non-empty URL to HttpClient for the given host.
 */
package com.brarerix.base.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownloadUtil {

    public static void installApk(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets a non-Activity context start the installer; the read grant lets the
            // installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String packageName = context.getApplicationContext().getPackageName();
                // The authority is the package name plus ".provider", for example
                // "com.example.app.provider". It must match a FileProvider declared for the app,
                // or getUriForFile throws and the catch below logs it.
                String authority = new StringBuilder(packageName).append(".provider").toString();
                Uri apkUri = FileProvider.getUriForFile(context, authority, file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("TAG", "-------------> 强制更新, 安装失败, 出现异常！");
        }
    }

    /**
     * As a non-static inner class it is created from an instance, as in new FileDownloadUtil().new
     * DownloadRunnable(...); listener callbacks run on whichever thread runs it.
     */
    public class DownloadRunnable implements Runnable {
        String mFileName;
        ResponseBody mResponseBody;
        DownloadListener mDownloadApkListener;

        public DownloadRunnable(String fileName, ResponseBody responseBody,
                                DownloadListener downloadApkListener) {
            mFileName = fileName;
            mResponseBody = responseBody;
            mDownloadApkListener = downloadApkListener;
        }

        @Override
        public void run() {
            writeResponseBodyToDisk(mFileName, mResponseBody, mDownloadApkListener);
        }
    }


    private void writeResponseBodyToDisk(String fileName, ResponseBody body, DownloadListener downloadApkListener) {
        if (downloadApkListener != null) {
            downloadApkListener.onStart();
        }
        try {
            File apkFile = new File(FileUtils.getFilePath(FileType.FILE) + File.separator + fileName);

            // Removes a file of the same name left by an earlier download before writing.
            if (apkFile.exists()) {
                apkFile.delete();
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // OkHttp reports -1 when the length is unknown; the fileSize > 0 check below then
                // skips every progress callback.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(apkFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    if (downloadApkListener != null && fileSize > 0) {
                        // Multiplying before dividing keeps the long math from truncating to 0:
                        // 2048 of 8192 bytes gives 204800 / 8192 = 25.
                        downloadApkListener.onProgress((int) (100 * fileSizeDownloaded / fileSize));
                    }
                }
                if (downloadApkListener != null) {
                    downloadApkListener.onFinish(apkFile.getPath());
                }
                outputStream.flush();

            } catch (IOException e) {
                if (downloadApkListener != null) {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null on.
                    downloadApkListener.onError("" + e.getMessage());
                }
            } finally {
                // Both streams are closed whether the copy succeeded or failed.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
        }
    }

    public static void downLoadFile(String host, String tag, String fileUrl) {
        // An empty or null URL returns without sending any request.
        if (TextUtils.isEmpty(fileUrl)) return;
        HttpClient.request(host, new TypeToken<com.brarerix.base.network.response.Response>() {
        }.getType())
                .downLoadFile(fileUrl, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
