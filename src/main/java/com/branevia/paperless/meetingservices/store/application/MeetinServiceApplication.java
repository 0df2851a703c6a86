/*
 * Keeps the running Application and one shared GlobalConstantsBean in static fields, both set in
 * onCreate, so other code can reach them without a Context.
 */
package com.branevia.paperless.meetingservices.store.application;

import android.app.Application;

import com.branevia.paperless.meetingservices.store.been.GlobalConstantsBean;

public class MeetinServiceApplication extends Application {

    private static MeetinServiceApplication mInstance;
    //全局数据
    private static GlobalConstantsBean mGlobalConstantsBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static getters return null if they are called before this runs.
        mInstance = this;
        mGlobalConstantsBean = new GlobalConstantsBean();
    }

    public static MeetinServiceApplication getInstance() {
        return mInstance;
    }

    public static GlobalConstantsBean getmGlobalConstantsBean() {
        return mGlobalConstantsBean;
    }
}
