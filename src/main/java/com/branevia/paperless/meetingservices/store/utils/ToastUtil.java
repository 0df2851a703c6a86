/*
 * Shows a short toast whose view is a white, centred TextView with the given text and background
 * drawable. A new view is built from the Application context on every call.
 */
package com.branevia.paperless.meetingservices.store.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.branevia.paperless.meetingservices.store.application.MeetinServiceApplication;

/**
 * @desc : 自定义背景的Toast
 */
public class ToastUtil {

    private static ToastUtil mInstance;

    public static synchronized ToastUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ToastUtil();
        }
        return mInstance;
    }

    public void showShort(String text, int drawableRes) {
        // Using the Application means callers need no Context, but it is null before the
        // application's onCreate.
        Context context = MeetinServiceApplication.getInstance();
        TextView tvToast = new TextView(context);
        tvToast.setText(text);
        tvToast.setTextColor(Color.WHITE);
        tvToast.setGravity(Gravity.CENTER);
        // These values are raw pixels, so the padding looks different on screens of different
        // density.
        tvToast.setPadding(30, 20, 30, 20);
        tvToast.setBackgroundResource(drawableRes);
        Toast toast = new Toast(context);
        // A custom view is what carries the drawable background. Apps targeting Android 11 or
        // later do not get custom-view toasts shown from the background.
        toast.setView(tvToast);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
