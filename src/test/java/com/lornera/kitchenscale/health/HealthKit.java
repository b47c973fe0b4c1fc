package com.lornera.kitchenscale.health;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.ApiModel;
import com.lornera.kitchenscale.data.DeviceModel;
import com.lornera.kitchenscale.data.http.ApiService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small steps the health tests share: binding a scale as the pairing job does, and reading what is shown. */
final class HealthKit {
    private HealthKit() {
    }

    static ApiService api() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaggerAppComponent().getApiService();
    }

    static void bindScale(String deviceId) {
        new DeviceModel(api()).bindDevice(deviceId).blockingFirst();
        Utility.setDeviceId(deviceId);
    }

    /** Records a food eaten on a day, as DietAddAlreadyActivity sends it. */
    static void eat(int vodId, int grams, double kcal, String day) {
        LinkedHashMap<String, Object> item = new LinkedHashMap<>();
        item.put("vodId", vodId);
        item.put("curDate", day + " 00:00");
        item.put("weight", grams + "");
        item.put("calorie", kcal + "");
        List<Object> content = new ArrayList<>();
        content.add(item);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("content", content);
        new ApiModel(api()).saveEatRecord(map).blockingFirst();
    }

    static void health(String time, int type, String val1, String val2) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("curDate", time);
        map.put("type", type);
        map.put("val1", val1);
        map.put("val2", val2);
        new ApiModel(api()).saveHealthRecord(map).blockingFirst();
    }

    /** Runs the main looper past the popups' 100 ms delayed scale setting. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** utilcode's ToastUtils text. */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every view with this id under root, in layout order (rows of a list, pages of a pager). */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
