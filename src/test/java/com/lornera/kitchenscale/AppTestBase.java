package com.lornera.kitchenscale;

import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import com.blankj.utilcode.util.SPUtils;
import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.data.LoginModel;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.stubserver.ApiServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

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
    }

    /** Screens of earlier tests are never destroyed, so their subscriptions to the static bus are dropped here. */
    @After
    public void resetEventBus() throws Exception {
        Field bus = RxBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(RxBus.getDefault(), PublishSubject.create().toSerialized());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a new account through the app's LoginModel and stores it as a finished login does. */
    protected static LoginBean loginNewUser(String mobile) {
        LoginModel model = new LoginModel(((MyApplication) RuntimeEnvironment.getApplication())
                .getDaggerAppComponent().getApiService());
        model.getCode(mobile, 1).blockingFirst();
        LinkedHashMap<String, Object> check = new LinkedHashMap<>();
        check.put("loginname", mobile);
        check.put("vercode", server.lastCode(mobile));
        LoginBean account = model.checkVerCode(check).blockingFirst().getContent();
        Utility.setAccountInfo(account);
        SPUtils.getInstance().put("mobile", mobile);
        SPUtils.getInstance().put("password", "123456");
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
}
