package com.lornera.kitchenscale;

import android.os.Looper;

import com.lornera.kitchenscale.stubserver.ApiServer;

import com.blankj.utilcode.util.SPUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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
    public void clearPreferences() {
        SPUtils.getInstance().clear();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
