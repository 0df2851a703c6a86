/*
 * Top-level view contract: each view can hand back the Activity it lives in.
 */
package com.branevia.paperless.meetingservices.store.base;

import android.app.Activity;

/**
 * @desc : View顶级接口
 */
public interface BaseView {
    Activity getActivity();
}
