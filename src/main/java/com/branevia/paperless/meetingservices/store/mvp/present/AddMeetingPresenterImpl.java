/*
 * Presenter for the add-meeting screen that listens on the default EventBus. Each
 * RefreshAddMeetingViewEvent makes the view reload its room list on the main thread. It registers
 * in the constructor and unregisters in detachView, so every instance must be detached to stop
 * receiving events.
 */
package com.branevia.paperless.meetingservices.store.mvp.present;

import android.content.Context;

import com.branevia.paperless.meetingservices.store.base.mvp.BasePresenter;
import com.branevia.paperless.meetingservices.store.event.RefreshAddMeetingViewEvent;
import com.branevia.paperless.meetingservices.store.mvp.contract.AddMeetingContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMeetingPresenterImpl extends BasePresenter<AddMeetingContract.AddMeetingView, Object> implements AddMeetingContract.AddMeetingPresenter {
    private Context mContext;

    public AddMeetingPresenterImpl(AddMeetingContract.AddMeetingView mAddMeetingView) {
        super(mAddMeetingView);
        EventBus.getDefault().register(this); //注册EventBus
        // Read once at construction, so the view must already be able to return its activity here.
        mContext = getView().getActivity();
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * 会议室添加或编辑后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAddMeetingView(RefreshAddMeetingViewEvent event) {
        // ThreadMode.MAIN lets the list be updated even when the event is posted from a background
        // thread.
        getView().upDataList();
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
    }
}
