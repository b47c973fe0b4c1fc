// Stand-in for AllenVersionChecker's DownloadBuilder (not served): excuteMission shows the app's custom
// dialog (a view with id versionchecklib_version_dialog_commit in it starts the download, as in the
// library), or downloads at once without one. The apk is fetched with HttpURLConnection on a thread
// into the app's cache dir; progress, success and failure reach the listener on the main thread.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike the library, this stub shows no downloading dialog or notification, since both setters
 * are ignored. It fetches the apk with one HttpURLConnection thread into the cache dir, and reuses
 * any file of the same name unless forceRedownload is set.
 */
public class DownloadBuilder {

    private final UIData uiData;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean forceRedownload;
    private APKDownloadListener apkDownloadListener;
    private CustomVersionDialogListener customVersionDialogListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        this.apkDownloadListener = listener;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public void excuteMission(Context context) {
        if (customVersionDialogListener == null) {
            download(context);
            return;
        }
        Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        int commitId = context.getResources().getIdentifier("versionchecklib_version_dialog_commit", "id", context.getPackageName());
        View commit = commitId == 0 ? null : dialog.findViewById(commitId);
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                download(context);
            });
        }
        dialog.show();
    }

    private void download(Context context) {
        String name = Uri.parse(uiData.getDownloadUrl()).getLastPathSegment();
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                name == null ? "update.apk" : name);
        new Thread(() -> {
            if (!forceRedownload && file.exists()) {
                main.post(() -> notifySuccess(file));
                return;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(uiData.getDownloadUrl()).openConnection();
                long total = conn.getContentLengthLong();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int last = -1;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            main.post(() -> {
                                if (apkDownloadListener != null) apkDownloadListener.onDownloading(progress);
                            });
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                main.post(() -> notifySuccess(file));
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
                main.post(() -> {
                    if (apkDownloadListener != null) apkDownloadListener.onDownloadFail();
                });
            }
        }).start();
    }

    private void notifySuccess(File file) {
        if (apkDownloadListener != null) apkDownloadListener.onDownloadSuccess(file);
    }
}
