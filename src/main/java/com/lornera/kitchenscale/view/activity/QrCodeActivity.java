/*
 * Shows a QR code image whose address comes in the intent extra "url", and lets the user share it
 * to WeChat, WeChat Moments or QQ. The toolbar share button downloads that image with Aria into a
 * timestamped file under kitchen/image/. The annotated taskComplete callback then stores the saved
 * path in imgPath and opens the share popup. Each popup button calls share, which hands imgPath,
 * the url and the "name" extra to OnekeyShare. Sharing therefore depends on a download finishing
 * first, and imgPath holds the most recent completed download.
 */
package com.lornera.kitchenscale.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.ScreenUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.FileUtils;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.zyyoona7.lib.EasyPopup;

public class QrCodeActivity extends BaseActivity {

    ImageView image;

    /**
     * Built once in initData and reused for every share. It holds the four buttons wired in
     * initPop.
     */
    EasyPopup sharePop;
    /**
     * Null until the first download completes. share passes it as the local image path.
     */
    String    imgPath;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {


    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_qrcode);
        image = findViewById(R.id.image);
    }

    @Override
    protected void initData() {
        // Created before the download listener is registered, so it is already set when
        // taskComplete shows it.
        sharePop = initPop();
        mToolbarHelper.setTitle("二维码");
        mToolbarHelper.showBack();
        mToolbarHelper.showRightBtnText("分享", R.color.comm_tv_color_gray_drak, view->{
            // Every tap starts a new download whose file name is the current time in milliseconds,
            // so repeated taps produce separate files instead of overwriting one.
            Aria.download(this)
                    .load(getUrl())
                    .setFilePath(FileUtils.SDCardRoot + "kitchen/image/" + System.currentTimeMillis() + ".jpg")
                    .create();
        });

        // Registers this activity with Aria so that completed downloads reach taskComplete through
        // the listener proxy.
        Aria.download(this).register();

        Utility.setImage(this, getIntent().getStringExtra("url"), image);
    }

    String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * Runs when Aria reports a finished download. It anchors the popup on the rootView view and
     * offsets it vertically by half the screen height.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        //在这里处理任务完成的状态
        Logger.I("wshy", "task.getFilePath() : " + task.getFilePath());
        imgPath = task.getFilePath();
        sharePop.showAtLocation(findViewById(R.id.rootView), 4, 0, ScreenUtils.getScreenHeight() / 2);
    }

    /**
     * Builds a one-off OnekeyShare request for the chosen platform name. QZone and Sina Weibo are
     * hidden from its platform list.
     */
    void share(String type) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(type);

        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(SinaWeibo.NAME);

// 在自动授权时禁用SSO方式
        oks.disableSSOWhenAuthorize();
// title标题
        oks.setTitle(getResources().getString(R.string.app_name));

// titleUrl是标题的网络链接
        oks.setTitleUrl(getUrl());
// text是分享文本
        oks.setText("扫描二维码添加交流群: " + getIntent().getStringExtra("name"));
// imagePath是图片的本地路径
        oks.setImagePath(imgPath);
        oks.setUrl(getUrl());

// 启动分享GUI
        oks.show(this);
    }

    /**
     * The popup spans the full screen width, dims the background and closes on outside touches.
     * Each platform button shares first and then dismisses the popup.
     */
    EasyPopup initPop() {
        EasyPopup pop = new EasyPopup(this)
                .setContentView(R.layout.view_share_qrcode)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setWidth(ScreenUtils.getScreenWidth())
                .setDimColor(getResources().getColor(R.color.comm_tv_color_gray_middle))

                .createPopup();
        View popView = pop.getContentView();
        TextView cancle = popView.findViewById(R.id.btn_cancle);
        TextView wechat = popView.findViewById(R.id.btn_wechat);
        TextView friend = popView.findViewById(R.id.btn_friend);
        TextView qq = popView.findViewById(R.id.btn_qq);
        cancle.setOnClickListener(view->{
            pop.dismiss();
        });
        wechat.setOnClickListener(view->{
            share(Wechat.NAME);
            pop.dismiss();
        });
        friend.setOnClickListener(view->{
            share(WechatMoments.NAME);
            pop.dismiss();
        });
        qq.setOnClickListener(view->{
            share(QQ.NAME);
            pop.dismiss();
        });
        return pop;
    }
}
