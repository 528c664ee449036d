/*
 * Downloads an APK from a fixed URL on a worker thread while a non-cancelable horizontal progress
 * dialog tracks bytes received, then posts the outcome to a Handler. On success the handler opens
 * the system package installer through a FileProvider URI and shows a tip dialog that can relaunch
 * it. On failure it shows a tip dialog whose button restarts the whole download. The worker thread
 * sets the shared file field before sending its message, and the handler reads that field on
 * success.
 */
package lbb.wzh.api.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lbb.wzh.ui.view.weight.dialog.TipDialog;
import lbb.wzh.utils.FileUtil;

public class UpdateService {

    private Context context;
    private String serviceVersion;

    private ProgressDialog pd;
    private static final int DOWNLOAD_SUCCESS = 0;
    private static final int DOWNLOAD_FAIL = 1;
    private final String downloadPath = "https://www.download.example/apk/app.apk";
    private File file;

    public UpdateService() {
    }


    /**
     * The context is used for the dialogs, the files directory and starting activities, and
     * serviceVersion becomes the tip text of both result dialogs.
     */
    public UpdateService(Context context, String serviceVersion) {
        this.context = context;
        this.serviceVersion = serviceVersion;
    }

    /**
     * The progress dialog is created and shown before the thread starts, because getFileFromServer
     * sets its maximum and progress. Each call, including a retry, creates a fresh dialog and
     * thread.
     */
    public void downLoadApk() {

        pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    file = getFileFromServer();
                    Message msg = new Message();
                    // A null file means external storage was not mounted, and it is reported as a
                    // failure just like an exception.
                    msg.what = file != null ? DOWNLOAD_SUCCESS : DOWNLOAD_FAIL;
                    handler.sendMessage(msg);
                    pd.dismiss();
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = DOWNLOAD_FAIL;
                    handler.sendMessage(msg);
                    pd.dismiss();
                }
            }
        }.start();
    }


    /**
     * The download proceeds only when external storage is mounted, yet the file is written to the
     * internal files directory as app.apk. It is read in 1024-byte chunks and the dialog receives
     * the running total, so a 5000-byte body shows progress 1024, 2048, 3072, 4096 and then 5000.
     */
    private File getFileFromServer() throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(downloadPath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                conn.setConnectTimeout(3000);
                // HttpURLConnection returns -1 when the server sends no length, and that value
                // then becomes the dialog maximum.
                int length = conn.getContentLength();
                pd.setMax(length);
                is = conn.getInputStream();
                File file = new File(context.getFilesDir(), "app.apk");
                fos = new FileOutputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    pd.setProgress(total);
                }
                fos.close();
                bis.close();
                is.close();
                return file;
            } finally {
                // These calls release the streams and the connection even when a read or write
                // throws partway through.
                FileUtil.closeQuietly(fos);
                FileUtil.closeQuietly(is);
                conn.disconnect();
            }
        } else {
            return null;
        }
    }

    /**
     * A Handler built with no arguments is bound to the Looper of the thread that constructs this
     * service, so the dialogs and activity starts run there instead of on the worker thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_SUCCESS:        //下载成功
                    // The authority must match a provider declared as the package name plus
                    // ".fileprovider". FileProvider throws IllegalArgumentException if the file
                    // lies outside that provider's configured paths.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    final Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The installer opens at once, and the dialog below lets the user launch the
                    // same intent again.
                    context.startActivity(installIntent);
                    TipDialog.Builder builder = new TipDialog.Builder(context);
                    builder.setTipText(serviceVersion);
                    builder.setPositiveButton("下载成功，点击安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(installIntent);
                        }
                    });

                    TipDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();

                    break;

                case DOWNLOAD_FAIL:            //下载失败
                    TipDialog.Builder builder2 = new TipDialog.Builder(context);
                    builder2.setTipText(serviceVersion);
                    builder2.setPositiveButton("下载失败，点击重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The retry starts a new download and progress dialog before this tip
                            // dialog is dismissed.
                            downLoadApk();
                            dialog.dismiss();
                        }
                    });

                    TipDialog dialog2 = builder2.create();
                    dialog2.setCancelable(false);
                    dialog2.show();

                    break;

                default:
                    break;
            }
        }
    };
}
