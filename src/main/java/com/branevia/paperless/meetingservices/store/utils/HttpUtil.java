/*
 * Sends a GET request to the meeting server on a new background thread and hands the outcome back
 * on the main thread. get builds an http URL from the given ip, the fixed PORT and the path, and
 * reads a 200 response body as UTF-8 text. It then posts one callback through a main-looper
 * Handler: onSuccess with the body, or onError with the status code or the exception text. Callers
 * never block, and their callback code may touch views directly.
 */
package com.branevia.paperless.meetingservices.store.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @desc : 会议服务器HTTP请求，子线程请求，主线程回调
 */
public class HttpUtil {

    //会议服务器HTTP端口
    public static final int PORT = 8080;

    public interface HttpCallback {
        void onSuccess(String body);

        void onError(String code);
    }

    public static void get(final String ip, final String path, final HttpCallback callback) {
        // The Handler is created on the caller's thread but bound to the main looper, so callbacks
        // run on the main thread whichever thread calls get.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL("http://" + ip + ":" + PORT + path).openConnection();
                    // Connect and read are each limited to 3000 ms, so an unreachable or silent
                    // server ends in onError instead of leaving the thread waiting.
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(3000);
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        in.close();
                        body = out.toString("UTF-8");
                    } else {
                        // Any status other than 200 is reported as its number in text form, e.g. a
                        // 404 reply calls onError with "404".
                        error = "" + conn.getResponseCode();
                    }
                } catch (Exception e) {
                    error = e.toString();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // These are copied into final locals so the posted Runnable can capture them; a
                // non-null body selects onSuccess, otherwise onError receives whatever error was
                // recorded.
                final String result = body;
                final String code = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(code);
                        }
                    }
                });
            }
        }).start();
    }
}
