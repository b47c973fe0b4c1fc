package com.lornera.kitchenscale.health;

import com.lornera.kitchenscale.AppTestBase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lornera.kitchenscale.data.ApiModel;


import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small steps the health tests share: binding a scale as the pairing job does, and reading what is shown. */
final class HealthKit {
    private HealthKit() {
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
        new ApiModel(AppTestBase.apiService()).saveEatRecord(map).blockingFirst();
    }

    static void health(String time, int type, String val1, String val2) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("curDate", time);
        map.put("type", type);
        map.put("val1", val1);
        map.put("val2", val2);
        new ApiModel(AppTestBase.apiService()).saveHealthRecord(map).blockingFirst();
    }

    /** Runs the main looper past the popups' 100 ms delayed scale setting. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }



    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : AppTestBase.all(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
