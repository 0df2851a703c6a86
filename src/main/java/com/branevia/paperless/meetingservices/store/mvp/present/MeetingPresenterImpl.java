/*
 * Keeps the meeting screen in step with the shared meeting state and the cached room list. When
 * MeetingDataUpdataEvent arrives it splits the global service list by status. It also refreshes
 * the room header on RefreshMeetingViewEvent and shows or hides the map on connection events.
 * After its model handles a service it posts RefreshViewEvent, which makes MainPresenterImpl
 * request the current room again. It registers with EventBus in the constructor, and detachView
 * unregisters it.
 */
package com.branevia.paperless.meetingservices.store.mvp.present;

import android.content.Context;

import com.branevia.paperless.meetingservices.store.application.MeetinServiceApplication;
import com.branevia.paperless.meetingservices.store.base.mvp.BasePresenter;
import com.branevia.paperless.meetingservices.store.been.LstData;
import com.branevia.paperless.meetingservices.store.event.ConnectionStatusEvent;
import com.branevia.paperless.meetingservices.store.event.MeetingDataUpdataEvent;
import com.branevia.paperless.meetingservices.store.event.RefreshMeetingViewEvent;
import com.branevia.paperless.meetingservices.store.event.RefreshViewEvent;
import com.branevia.paperless.meetingservices.store.mvp.contract.MeetingContract;
import com.branevia.paperless.meetingservices.store.mvp.model.MeetingModelImpl;
import com.branevia.paperless.meetingservices.store.utils.AppDataCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingPresenterImpl extends BasePresenter<MeetingContract.MeetingView, MeetingContract.MeetingModel> implements MeetingContract.MeetingPresenter {

    private Context mContext;
    private MeetingModelImpl mModel;
    //状态为0或1的服务列表
    List<LstData> DocDataList = new ArrayList<>();
    //状态为2的服务列表
    List<LstData> HandDataList = new ArrayList<>();

    public MeetingPresenterImpl(MeetingContract.MeetingView mMeetingView) {
        super(mMeetingView);
        EventBus.getDefault().register(this); //注册EventBus
        mContext = getView().getActivity();
        mModel = new MeetingModelImpl();
        // isQieHuan gets true only when at least one room is cached under "meetinglist";
        // onRefreshMeetingView repeats this same check.
        if (AppDataCache.getInstance().getInfo(mContext, "meetinglist").size() != 0) {
            getView().isQieHuan(true);
        } else {
            getView().isQieHuan(false);
        }


        mModel.setOnHttpCallback(new MeetingModelImpl.OnHttpCallback() {
            @Override
            public void onHttpSuccess(String data) {

                // The reply body is not used; the refresh event alone triggers a new request for
                // the current room.
                EventBus.getDefault().post(new RefreshViewEvent());

            }


        });
    }

    /**
     * 初始化服务列表
     */
    @Override
    public void initData() {
        mModel.intiServiceList("", "");
    }

    @Override
    public void HandlerService(String data) {
        mModel.HandlerService(data);
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * M层和P更新会议列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdaMeetingDatas(MeetingDataUpdataEvent event) {
        // Both lists are cleared first, so each event rebuilds them instead of adding to earlier
        // contents. Status 0 or 1 goes to DocDataList and status 2 goes to HandDataList; any other
        // status appears only in the full list passed to the view. Example: statuses 0, 2, 3, 1
        // put items one and four in DocDataList and item two in HandDataList.
        DocDataList.clear();
        HandDataList.clear();
        List<LstData> mData = MeetinServiceApplication.getmGlobalConstantsBean().getMeetingDatas().getLstData();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getiServiceStatus() == 0 || mData.get(i).getiServiceStatus() == 1) {
                DocDataList.add(mData.get(i));
            } else if (mData.get(i).getiServiceStatus() == 2) {
                HandDataList.add(mData.get(i));
            }
        }
        getView().upDataList(DocDataList, HandDataList, mData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMeetingView(RefreshMeetingViewEvent event) {
        if (AppDataCache.getInstance().getInfo(mContext, "meetinglist").size() > 0) {
            getView().isQieHuan(true);
        } else {
            getView().isQieHuan(false);
        }
        // Room name, time and description come from the global meeting info, which
        // MainPresenterImpl sets before posting this event on both its success path and its reset
        // path.
        getView().showMeetinMsg(MeetinServiceApplication.getmGlobalConstantsBean().getMeetingInfo().getRoom_name(),
                MeetinServiceApplication.getmGlobalConstantsBean().getMeetingInfo().getCurrent_time(),
                MeetinServiceApplication.getmGlobalConstantsBean().getMeetingInfo().getDescription());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionStatusEventt(ConnectionStatusEvent event) {
        switch (event.getConnectionStatus()) {
            case ConnectionStatusEvent.ISCONNECT:
            case ConnectionStatusEvent.SERVER_ISCONNECT:
                // On connect the map is shown only when a room is cached, while a disconnect
                // always hides it.
                if (AppDataCache.getInstance().getInfo(mContext, "meetinglist").size() != 0) {
                    getView().showMeetingMap(true);
                }
                break;
            case ConnectionStatusEvent.SERVER_DISCONNECT:
            case ConnectionStatusEvent.WIFI_DISCONNECT:
                getView().showMeetingMap(false);
                break;
        }

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
