package com.lornera.kitchenscale;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lornera.kitchenscale.common.FileUtils;
import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.data.DeviceModel;
import com.lornera.kitchenscale.data.LoginModel;
import com.lornera.kitchenscale.data.http.ApiService;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.stubserver.ApiServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import static org.robolectric.Shadows.shadowOf;

/** Starts the API stand-in in-process and points the app at it; network work runs on the calling thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = new ApiServer();
        System.setProperty("kitchenscale.api", server.start());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @AfterClass
    public static void stopServer() {
        RxJavaPlugins.reset();
        server.shutdown();
    }

    /** utilcode keeps its SharedPreferences in a static cache that outlives each test's application. */
    @Before
    public void setUpDevice() {
        SPUtils.getInstance().clear();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("sdcard", Environment.getExternalStorageDirectory(), "SD card",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        // the image folder as the launch (WelcomeActivity) leaves it, without earlier tests' files
        File images = new File(FileUtils.SDCardRoot, "kitchen/image");
        File[] old = images.listFiles();
        if (old != null) for (File f : old) f.delete();
        images.mkdirs();
    }

    /** Screens of earlier tests are never destroyed, so their subscriptions to the static bus are dropped here. */
    @After
    public void resetEventBus() throws Exception {
        Field bus = RxBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(RxBus.getDefault(), PublishSubject.create().toSerialized());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a new account through the app's LoginModel and stores it as a finished login does. */
    protected static LoginBean loginNewUser(String mobile) {
        LoginModel model = new LoginModel(apiService());
        model.getCode(mobile, 1).blockingFirst();
        LinkedHashMap<String, Object> check = new LinkedHashMap<>();
        check.put("loginname", mobile);
        check.put("vercode", server.lastCode(mobile));
        LoginBean account = model.checkVerCode(check).blockingFirst().getContent();
        Utility.setAccountInfo(account);
        SPUtils.getInstance().put("mobile", mobile);
        SPUtils.getInstance().put("password", EncryptUtils.encryptSHA256ToString("123456"));
        model.resetPassword("123456").blockingFirst();
        LinkedHashMap<String, Object> profile = new LinkedHashMap<>();
        profile.put("nickname", "测试用户");
        profile.put("mobile", mobile);
        profile.put("sex", 1);
        profile.put("birthday", "1990-1-1");
        profile.put("height", "170");
        profile.put("weight", "60");
        profile.put("familyCount", "3");
        profile.put("sports", "2");
        model.saveUser(profile).blockingFirst();
        Utility.setUserInfo(model.getUser().blockingFirst().getContent());
        return account;
    }

    /** The app's own API client, as its models get it. */
    public static ApiService apiService() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaggerAppComponent().getApiService();
    }

    /** Binds a scale to the logged-in user and stores it as the pairing screen (DeviceDmsActivity) does. */
    public static void bindScale(String deviceId) {
        new DeviceModel(apiService()).bindDevice(deviceId).blockingFirst();
        Utility.setDeviceId(deviceId);
        Utility.setGroupDev(deviceId);
    }

    /** Text of the latest toast: utilcode's ToastUtils, the app's MyToast, or a plain one. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView v = t.getView().findViewById(android.R.id.message);
        if (v == null) v = t.getView().findViewById(R.id.textView1);
        return v.getText().toString();
    }

    /** The content of the popup shown last (EasyPopup is a PopupWindow). */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Every view with this id under root, in layout order (rows of a list, pages of a pager). */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }
}
