/*
 * Runs on its own thread, waits for one UDP datagram on port 9009, turns its text into a JSON-like
 * string and hands that to the callback, then closes the socket and ends. The socket is bound with
 * address reuse, so a new listener can bind while an earlier socket still holds the port.
 */
package com.lornera.kitchenscale.common.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

public class UDPReceiveAndTCPSend extends Thread {
    public int DEFAULT_PORT = 9009; //默认端口
    public DatagramPacket dp; //接收数据包
    public DatagramSocket datagramSocket = null;
    UdpInterface callback;

    public interface UdpInterface {
        void responseData(String content, String tag);
    }

    public UDPReceiveAndTCPSend(UdpInterface callback) {
        this.callback = callback;
    }

    public void run() {
        int scheduleFlg = 1;
        // Datagrams longer than 1024 bytes are cut to the buffer length.
        byte[] buffer = new byte[1024];
        try {
            if (datagramSocket == null) {
                // The socket is created unbound so that setReuseAddress can be applied before
                // bind, which it must precede to take effect.
                datagramSocket = new DatagramSocket(null); //绑定监听
                datagramSocket.setReuseAddress(true);
                datagramSocket.bind(new InetSocketAddress(DEFAULT_PORT));
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (datagramSocket != null) datagramSocket.close();
            return;
        }
        while (scheduleFlg != 0) {
            try {
                dp = new DatagramPacket(buffer, buffer.length);
                if (datagramSocket != null) {
                    // receive blocks until a datagram arrives; if the socket is closed meanwhile
                    // it throws, and the catch below ends the thread.
                    datagramSocket.receive(dp);
                }

            } catch (Exception e) {
                // 断开socket连接
                datagramSocket.disconnect();
                datagramSocket.close();
                Log.i("wshy", "UDPReceeive 已经挂啦");
                e.printStackTrace();
                return;
            }

            //处理接受数据
            if (null != dp) {
                try {
                    String msg = new String(dp.getData(), 0, dp.getLength(), "UTF-8");
                    // Keeps text up to and including the last closing brace, then strips
                    // backslashes, the quotes around embedded objects and every space; {"k":
                    // "{\"v\":1}"} becomes {"k":{"v":1}}. Without any closing brace the result is
                    // empty.
                    String substring = msg.substring(0, msg.lastIndexOf("}") + 1);
                    String content = substring.replace("\\", "").replace("\"{", "{").replace("}\"", "}").replace(" ", "");
                    Log.i("wshy", "UDP response = " + content);

                    // The callback gets the cleaned text first and the raw decoded message as the
                    // tag; the loop then ends after this first datagram.
                    callback.responseData(content, msg);
                    scheduleFlg = 0;
                    // 断开socket连接
                    datagramSocket.disconnect();
                    datagramSocket.close();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

            }
        }
    }

}
