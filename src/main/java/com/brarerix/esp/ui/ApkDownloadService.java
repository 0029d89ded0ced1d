/*
 * Downloads a new app package in a foreground service and reports progress and completion over
 * EventBus. onStartCommand posts the foreground notification, reads the version record from the
 * "bean" extra and calls downloadApk. downloadApk picks the target file and starts a background
 * task that streams the download URL into that file. The task sends every event and stopSelf call
 * through a main-thread Handler, and the file and version record are fields shared between the
 * start call and the task.
 */
package com.brarerix.esp.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.common.model.result.QueryVersionVo;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class ApkDownloadService extends Service {

    private DownApkAsyncTask mAsyncTask;
    private QueryVersionVo mVersionInfo;
    private File mApkFile;
    /**
     * Built when Android creates the service on the main thread, so runnables posted through it
     * run there; the download task relies on this for all of its events and stopSelf calls.
     */
    private Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Comes before the null check, so startForeground runs on every start, including one that
        // stops at once.
        createNotificationChannel();
        // Without an intent there is no version record to download, so the service stops straight
        // away.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        mVersionInfo = (QueryVersionVo) intent.getSerializableExtra("bean");
        downloadApk();
        return super.onStartCommand(intent, flags, START_STICKY);
    }

    /**
     * 下载app
     */
    public void downloadApk() {
        // A push version of 2.1.0 gives esp-2.1.0.apk; an empty or null version gives esp-
        // followed by the current time in milliseconds.
        StringBuilder sb = new StringBuilder("esp-");
        //如果版本号不为空，文件名使用版本名，否则使用时间戳
        if (!TextUtils.isEmpty(mVersionInfo.getPushVersion())) {
            sb.append(mVersionInfo.getPushVersion());
        } else {
            sb.append(System.currentTimeMillis());
        }
        sb.append(".apk");

        String savePath = FileUtils.getFilePath(FileType.FILE);
        mApkFile = new File(savePath, sb.toString());
        //如果文件已存在，先删除
        if (mApkFile.exists()) {
            mApkFile.delete();
        }
        // Each start makes a fresh task and replaces the field, so onDestroy can cancel only the
        // most recent one. execute() uses AsyncTask's serial executor, so overlapping starts
        // download one after another.
        mAsyncTask = new DownApkAsyncTask();
        mAsyncTask.execute();
    }

    /**
     * Installs nothing itself: it posts the success event with the file's absolute path from the
     * main thread and then stops the service.
     */
    private void installApk() {
        handler.post(() -> {
            EventBusMode<String> mode = new EventBusMode<>(EventBusType.ESP_DOWNLOAD_APK_SUCCESS);
            mode.setTempStr(mApkFile.getAbsolutePath());
            EventBus.getDefault().post(mode);
            stopSelf();
        });
    }

    private void createNotificationChannel() {
        //Intent
        Intent intent = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        //Notification管理
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        //Notification兼容版本
        NotificationChannel channel = null;
        // Notification channels exist only from Android 8.0; there the channel is registered
        // before the builder below uses the same channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(
                    "com.brarerix.esp",
                    "Channel One",
                    NotificationManager.IMPORTANCE_HIGH //高优先级
            );
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }

        //设置Notification内容
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.brarerix.esp");
        builder.setContentTitle("更新提示")
                .setContentText("正在下载最新版本..")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher_esp)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_esp))
                .setContentIntent(pendingIntent)
                .build();
        Notification notification = builder.build();
        startForeground(1, notification);
    }


    /**
     * 异步下载apk
     */
    private class DownApkAsyncTask extends AsyncTask<Void, Long, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream os = null;
            // One event object is reused for every progress update; each posted runnable sets the
            // percentage on it just before posting it.
            EventBusMode<Object> mode = new EventBusMode<>(EventBusType.ESP_DOWNLOAD_APK_PROGRESS);
            try {
                URL url = new URL(mVersionInfo.getUrl());
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(1000 * 60);
                connection.setReadTimeout(1000 * 60);
                // Any status other than 200 stops the service with no file written and no event
                // posted. The content length is -1 when the server sends none, and that value goes
                // unchanged into the progress calculation.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    //获取服务器apk大小
                    int contentLength = connection.getContentLength();

                    is = connection.getInputStream();
                    os = new FileOutputStream(mApkFile, false);
                    byte[] data = new byte[1024 * 4];
                    int len = 0;
                    int length = 0;
                    while ((length = is.read(data)) > 0) {
                        os.write(data, 0, length);
                        len += length;
                        // The running total is copied into an effectively final local so the
                        // lambda can capture it. One progress post is queued per chunk of up to
                        // 4096 bytes, so a 10 MB file queues about 2560 posts.
                        int downloaded = len;
                        handler.post(() -> {
                            //计算下载进度
                            int progress = BaseUtils.calculateProgress(true,
                                    String.valueOf(downloaded),
                                    String.valueOf(contentLength));
                            mode.setTempInt(progress);
                            EventBus.getDefault().post(mode);
                        });
                    }
                    //下载完成，安装apk
                    installApk();
                } else {
                    handler.post(() -> stopSelf());
                }
            } catch (Exception e) {
                // Malformed URLs and I/O failures end here and only stop the service; no failure
                // event is posted.
                e.printStackTrace();
                handler.post(() -> stopSelf());
            } finally {
                // Each close sits in its own try, so a failing close of one stream does not skip
                // the other.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    @Override
    public void onDestroy() {
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
        }
        super.onDestroy();
    }
}
