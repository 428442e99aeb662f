/*
 * Downloads the update APK into AppConfig.downloadDir on a background thread, shows its progress
 * in a custom notification, then opens the file with the package installer. onPreExecute posts the
 * notification at 0%. doInBackground reads the content length, starts a timer and streams the body
 * to disk, adding each chunk to downloadedBytes. postProgress publishes that count so
 * onProgressUpdate redraws the bar and percentage on the UI thread, which means totalBytes and
 * downloadedBytes are shared between threads. A successful run returns "downover", and
 * onPostExecute then removes the notification and launches the installer.
 */
package com.eldero.android.product.components.base.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 下载新版本APK，并在通知栏显示下载进度
 */

public class ApkDownloadTask extends AsyncTask<Void, Integer, String>  	// 后台任务 到前台需要的数据类型
{
    private String url;
    private Context context;
    private NumberFormat percentFormat = NumberFormat.getInstance();  //格式化显示下载百分比
    /**
     * The name is fixed, so each download overwrites the previous file in the download directory.
     */
    private String apkFileName = "weidoor_product.apk";
    /**
     * The same id is used in every notify call and in cancel, so updates replace one notification
     * instead of adding new ones.
     */
    private final int notificationId = 1;
    private Notification notification;
    private NotificationManager notificationManager;
    private String apkUrl;
    private Timer timer;           //定时刷新下载进度
    int totalBytes;              //文件总大小
    int downloadedBytes;          //下载的文件大小

    public ApkDownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Stored for onPostExecute, which reuses it to launch the installer. The notification's
        // tap intent points at the same file.
        apkUrl = "file://" + AppConfig.downloadDir + apkFileName;
        intent.setDataAndType(Uri.parse(apkUrl), "application/vnd.android.package-archive");
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        notification = new Notification(R.drawable.version_download, context.getResources().getString(R.string.check_version_download_now),
                System.currentTimeMillis());
        notification.flags |= Notification.FLAG_AUTO_CANCEL; //Notification点击后自动消失

        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.version_download_notify);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // totalBytes is still 0 here because the length is only read in doInBackground; the first
        // onProgressUpdate sets the real maximum.
        remoteView.setProgressBar(R.id.notify_pb, totalBytes, 0, false);
        remoteView.setImageViewResource(R.id.notify_image, R.drawable.logo);
        remoteView.setTextViewText(R.id.notify_tv, context.getResources().getString(R.string.check_version_downloaded)+ "：0%");

        notification.contentView = remoteView;
        notification.contentView.setOnClickPendingIntent(R.id.update_layout, contentIntent);
        notification.contentIntent = contentIntent; // 该通知要启动的Intent
        notificationManager.notify(notificationId, notification); //发出该通知
        // Percentages show at most two decimals; for example, 1234 of 5000 bytes gives 24.68.
        percentFormat.setMaximumFractionDigits(2);
    }

    @Override
    protected String doInBackground(Void... param) {
        //下载APK文件
        try {
            URL url_ = new URL(url);
            URLConnection con = url_.openConnection();
            con.setConnectTimeout(4000);
            // Read from a separate URLConnection, not the one used for the download; it is -1 when
            // the server sends no length.
            totalBytes = con.getContentLength();
            /**
             * 开启定时器，用来记录间隔时间下载的比例
             */
            timer = new Timer();
            File file = new File(AppConfig.downloadDir, apkFileName);
            file.getParentFile().mkdirs();//清除缓存会删掉下载目录
            /** 开启定时器 设置2秒后开始执行 设置每隔两秒执行一次 **/
            timer.schedule(new DownloadProgressTask(this), 2000, 2000);
            HttpGet get = new HttpGet(url);
            HttpResponse response = new DefaultHttpClient().execute(get);
            //实现文件下载
            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream iStream = response.getEntity().getContent();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // Chunks of up to 8912 bytes are written as they are read, so the file never
                    // has to fit in memory.
                    byte[] byt = new byte[8912];
                    int length = -1;
                    while ((length = iStream.read(byt)) != -1) {
                        fos.write(byt, 0, length);
                        downloadedBytes += length;        //设置下载的大小
                    }
                    //下载完成
                    downloadedBytes = totalBytes;
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        iStream.close();
                    }
                }
                return "downover";
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //下载结束，关闭定时器
            if (timer != null) {
                timer.cancel();
            }
        }
        return null;
    }

    /**
     * publishProgress queues downloadedBytes for onProgressUpdate on the UI thread, so this can be
     * called from another thread such as a Timer's.
     */
    void postProgress() {
        publishProgress(downloadedBytes);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        notification.contentView.setProgressBar(R.id.notify_pb, totalBytes, progress[0], false);
        // The byte count is cast to double before dividing; for example, 512000 of 2048000 bytes
        // gives 25.
        String percent = percentFormat.format((double) progress[0].intValue() / totalBytes * 100.0);
        notification.contentView.setTextViewText(R.id.notify_tv, context.getResources().getString(R.string.check_version_downloaded) + "：" + percent + "%");
        notificationManager.notify(notificationId, notification);
    }

    @Override
    protected void onPostExecute(String result) {                      //后台任务执行完毕，通知该方法该干什么了
        if ("downover".equals(result)) {
            // Redraws at 100% before cancelling the notification. A null result from a failed or
            // non-200 run skips installation entirely.
            onProgressUpdate(totalBytes);
            NotificationManager notificationMgr =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationMgr.cancel(notificationId);
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setDataAndType(Uri.parse(apkUrl), "application/vnd.android.package-archive");
            context.startActivity(intent1);
        }
    }
}
