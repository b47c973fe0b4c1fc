/*
 * Compares the installed app version with a server-supplied VersionBean and, when the server
 * version is newer, drives an update through AllenVersionChecker in download-only mode. The
 * library's version prompt is replaced by a custom dialog whose buttons either open the download
 * URL in a browser or cancel. Both outcomes are posted on RxBus as an UpdateResultBean carrying
 * the cancel flag. Download progress is shown in a separate dialog that is only touched while the
 * hosting activity is not finishing, so the context must be an Activity.
 */
package com.lornera.kitchenscale.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.data.bean.UpdateResultBean;
import com.lornera.kitchenscale.data.bean.VersionBean;
import com.lornera.kitchenscale.view.weight.BaseDialog;

import java.io.File;

public class UpdateManager {

    private VersionBean versionBean;
    private Context mContext;

    public UpdateManager(Context context, VersionBean versionBean) {
        this.mContext = context;
        this.versionBean = versionBean;
    }

    /**
     * Returns true when an update flow was started; when no newer version exists it returns false,
     * and it shows a toast unless inSilence is set.
     */
    public boolean checkUpdate(boolean inSilence) {
        // The progress dialog and its views are built on every call, even when no update is found.
        BaseDialog dialog = new BaseDialog(mContext, R.style.BaseDialog, R.layout.custom_download_layout);
        TextView tvProgress = dialog.findViewById(R.id.tv_progress);
        ProgressBar progressBar = dialog.findViewById(R.id.pb);
        Logger.I("wshy", "inSilence1 : " + inSilence);
        if (isUpdate()) {
            String downloadUrl = versionBean.getUrl();
            // The library's own downloading dialog and notification are switched off below, so the
            // custom progress dialog is the only download display.
            AllenVersionChecker.getInstance()
                    .downloadOnly(UIData.create().setTitle("检测到新版本").setContent(versionBean.getRemark()).setDownloadUrl(downloadUrl))
                    .setForceRedownload(true)
                    .setApkDownloadListener(new APKDownloadListener() {
                        @Override
                        public void onDownloading(int progress) {
                            // show is called on every progress update, so the dialog appears with
                            // the first progress value; the finishing check keeps views of a
                            // closing activity from being touched.
                            if (!((Activity) mContext).isFinishing()) {
                                Logger.I("wshy", "progress : " + progress);
                                progressBar.setProgress(progress);
                                tvProgress.setText(mContext.getResources().getString(R.string.versionchecklib_progress, progress));
                                dialog.show();
                            }
                        }

                        @Override
                        public void onDownloadSuccess(File file) {
                            if (!((Activity) mContext).isFinishing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onDownloadFail() {
                            if (!((Activity) mContext).isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    }).setShowDownloadingDialog(false).setShowNotification(false)
                    .setCustomVersionDialogListener((context, versionBundle) -> {

                        BaseDialog baseDialog = new BaseDialog(context, R.style.custom_dialog, R.layout.custom_dialog_update);
                        TextView tvMessage = baseDialog.findViewById(R.id.tv_msg);

                        TextView btnUpdateBrowser = baseDialog.findViewById(R.id.btn_update_browser);
                        // The browser button opens the download URL with an ACTION_VIEW intent and
                        // posts an UpdateResultBean with cancel false; the cancel button posts one
                        // with cancel true.
                        btnUpdateBrowser.setOnClickListener(view -> {
                            baseDialog.dismiss();
                            baseDialog.cancel();
                            // 启动系统自带浏览器进行版本更新
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(versionBundle.getDownloadUrl()));
                            context.startActivity(intent);
                            UpdateResultBean updateResultBean = new UpdateResultBean();
                            updateResultBean.setCancel(false);
                            RxBus.getDefault().post(updateResultBean);
                        });

                        TextView btnCancle = baseDialog.findViewById(R.id.btn_cancle);
                        btnCancle.setOnClickListener(view -> {
                            baseDialog.dismiss();
                            baseDialog.cancel();
                            UpdateResultBean updateResultBean = new UpdateResultBean();
                            updateResultBean.setCancel(true);
                            RxBus.getDefault().post(updateResultBean);
                        });
                        tvMessage.setText(versionBundle.getContent());
                        return baseDialog;
                    })
                    .excuteMission(mContext);

            return true;
        } else {
            if (!inSilence) {
                Toast.makeText(mContext, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    /**
     * 判断服务端版本是否比当前版本新
     */
    public boolean isUpdate() {
        // Version names are compared part by part after every v and V is removed from the server
        // value. Only a strictly newer server version counts, so an equal or older one returns
        // false, and an empty server version is never an update.
        String versionName = AppUtils.getAppVersionName();
        if (ObjectUtils.isEmpty(versionBean.getVersion())) {
            return false;
        } else {
            int res = compareVersionNames(versionName, versionBean.getVersion().replace("v", "").replace("V", ""));
            return res == -1;
        }
    }

    /**
     * Returns -1 when the first name is older, 1 when it is newer and 0 when they are equal. Parts
     * are compared as numbers from left to right, and the first difference decides; 1.2 against
     * 1.10 compares 2 with 10 and gives -1. If all shared parts match, the name with more parts is
     * newer, so 1.2 against 1.2.0 gives -1. Any non-numeric part makes the whole comparison return
     * 0.
     */
    public int compareVersionNames(String oldVersionName, String newVersionName) {
        Logger.I("wshy", "oldVersionName : " + oldVersionName + "    newVersionName:" + newVersionName);
        int res = 0;
        //将两个版本号拆分出来依次比较
        String[] oldNames = oldVersionName.split("\\.");
        String[] newNames = newVersionName.split("\\.");
        //取版本数字小的值，这样可以防止出现数组索引越界的错误
        int minLen = Math.min(oldNames.length, newNames.length);
        for (int i = 0; i < minLen; i++) {
            int oldVersionPart = 0;
            int newVersionPart = 0;
            try {
                oldVersionPart = Integer.valueOf(oldNames[i]);
                newVersionPart = Integer.valueOf(newNames[i]);
                Logger.I("wshy", "oldVersionPart : " + oldVersionPart + "    newVersionPart:" + newVersionPart);
                if (oldVersionPart < newVersionPart) {
                    Logger.I("wshy", "1122");
                    res = -1;
                    break;
                } else if (oldVersionPart > newVersionPart) {
                    Logger.I("wshy", "1133");
                    res = 1;
                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        if (0 == res && oldNames.length != newNames.length) {
            if (oldNames.length > newNames.length) {
                res = 1;
            } else {
                res = -1;
            }
        }
        Logger.I("wshy", "res: " + res);
        return res;
    }
}
