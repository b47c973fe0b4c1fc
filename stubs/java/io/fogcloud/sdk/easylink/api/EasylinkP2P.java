// Stand-in for FogCloud's EasylinkP2P (not served): reports success on the main thread, then the
// stand-in scale announces itself as the real one does: after a short delay, one UDP datagram
// {"data":{"fog_v3_deviceid":"<id>"}} to 127.0.0.1:9009, the id from System property fog.deviceid.
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

public class EasylinkP2P {

    private static final int PORT = 9009;
    private static final long ANNOUNCE_DELAY_MS = 500;

    private volatile boolean running;

    public EasylinkP2P(Context context) {
    }

    public void startEasyLink(EasyLinkParams params, EasyLinkCallBack callback) {
        running = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onSuccess(0, "EasylinkP2P sent");
            new Thread(this::announce).start();
        });
    }

    public void stopEasyLink(EasyLinkCallBack callback) {
        running = false;
        callback.onSuccess(0, "EasylinkP2P stopped");
    }

    private void announce() {
        try {
            Thread.sleep(ANNOUNCE_DELAY_MS);
            if (!running) {
                return;
            }
            String json = "{\"data\":{\"fog_v3_deviceid\":\"" + System.getProperty("fog.deviceid", "d-0001") + "\"}}";
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName("127.0.0.1"), PORT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
