/*
 * Shows the seat map of the current meeting room in a web view, using an address built from the
 * global current IP and the meeting info URL. onRefreshMap listens for RefreshMeetingViewEvent,
 * caches that combined address in seatMapUrl and reloads only when it changes; detachView
 * unregisters from EventBus.
 */
package com.branevia.paperless.meetingservices.store.mvp.present;

import android.content.Context;

import com.branevia.paperless.meetingservices.store.application.MeetinServiceApplication;
import com.branevia.paperless.meetingservices.store.base.mvp.BasePresenter;
import com.branevia.paperless.meetingservices.store.event.RefreshMeetingViewEvent;
import com.branevia.paperless.meetingservices.store.mvp.contract.MapContract;
import com.branevia.paperless.meetingservices.store.mvp.model.MapModelImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapPresenterImpl extends BasePresenter<MapContract.MapView, MapContract.MapModel> implements MapContract.MapPresenter {
    private Context mContext;
    /**
     * An empty value means no map is known, and loadWebViewUrl then shows the no-data view.
     */
    private String seatMapUrl = "";


    public MapPresenterImpl(MapContract.MapView mMapView) {
        super(mMapView);
        EventBus.getDefault().register(this); //注册EventBus
        mContext = getView().getActivity();
        mModel = new MapModelImpl();

    }


    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);

    }

    public Context getmContext() {
        return mContext;
    }

    @Override
    public void loadWebViewUrl() {
        if (!seatMapUrl.equals("")) {
            getView().setWebViewVisible(true);
            getView().setNoDataViewVisible(false);

            getView().loadUrl("http://" + seatMapUrl);
        } else {
            getView().setWebViewVisible(false);
            getView().setNoDataViewVisible(true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMap(RefreshMeetingViewEvent event) {
        // Reloads only when the combined address differs from the cached one, the current IP is
        // not empty and the URL is not null, so a repeated event does not reload the page.
        if (!seatMapUrl.equals(MeetinServiceApplication.getmGlobalConstantsBean().getCurrentIp() + MeetinServiceApplication.getmGlobalConstantsBean().getMeetingInfo().getUrl())) {
            if (!"".equals(MeetinServiceApplication.getmGlobalConstantsBean().getCurrentIp())) {
                if (MeetinServiceApplication.getmGlobalConstantsBean().getMeetingInfo().getUrl() != null) {
                    seatMapUrl = MeetinServiceApplication.getmGlobalConstantsBean().getCurrentIp() + MeetinServiceApplication.getmGlobalConstantsBean().getMeetingInfo().getUrl();
                    loadWebViewUrl();
                }
            }
        }
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
