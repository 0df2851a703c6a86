/*
 * Drives the main screen by turning replies from MainModelImpl into global meeting state, a cached
 * room list and view updates. Replies arrive through the callback set in the constructor.
 * onHrrpMeetingById reads and rewrites the "meetinglist" and "ipaddress" cache entries, stores the
 * meeting info globally and posts refresh events, while onHttpSuccess stores the service list and
 * posts MeetingDataUpdataEvent. startHeartTask polls the server every 3 seconds using the current
 * IP, or the cached init values when it is empty. detachView must be called to unregister from
 * EventBus and stop that timer.
 */
package com.branevia.paperless.meetingservices.store.mvp.present;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.branevia.paperless.meetingservices.store.R;
import com.branevia.paperless.meetingservices.store.application.MeetinServiceApplication;
import com.branevia.paperless.meetingservices.store.base.mvp.BasePresenter;
import com.branevia.paperless.meetingservices.store.been.MeetingInfo;
import com.branevia.paperless.meetingservices.store.been.ServicelistInfo;
import com.branevia.paperless.meetingservices.store.event.ConnectionStatusEvent;
import com.branevia.paperless.meetingservices.store.event.MeetingDataUpdataEvent;
import com.branevia.paperless.meetingservices.store.event.RefreshAddMeetingViewEvent;
import com.branevia.paperless.meetingservices.store.event.RefreshMeetingViewEvent;
import com.branevia.paperless.meetingservices.store.event.RefreshViewEvent;
import com.branevia.paperless.meetingservices.store.mvp.contract.MainContract;
import com.branevia.paperless.meetingservices.store.mvp.model.MainModelImpl;
import com.branevia.paperless.meetingservices.store.utils.AppDataCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:mainactivityP层实现
 */
public class MainPresenterImpl extends BasePresenter<MainContract.MainView, MainContract.MainModel> implements MainContract.MainPresenter {
    private MainModelImpl mModel;

    private MeetingInfo meetingInfo;
    //缓存的会议室列表
    private List<Map<String, String>> statuslistdata;

    /**
     * startHeartTask creates these together and detachView clears them together; a non-null task
     * is what keeps a second timer from starting.
     */
    private Timer timer;
    private TimerTask task;
    //room集合
    private List<Map<String, String>> RoomlistData = new ArrayList<>();
    //房间最大数量
    private int roomNubem = 8;
    private Context mContext;

    public MainPresenterImpl(MainContract.MainView view) {
        super(view);
        // Registering here pairs with the unregister in detachView, and onRefreshViewEvent only
        // receives events while registered.
        EventBus.getDefault().register(this); //注册EventBus
        mModel = new MainModelImpl();
        mContext = getView().getActivity();
        // Every server reply for this presenter comes back through this callback, so each branch
        // below both updates shared state and informs the view.
        mModel.setOnHttpCallback(new MainModelImpl.OnHttpCallback() {
            @Override
            public void onHttpSuccess(String data, String flag, int roomid) {
                ServicelistInfo datasBean = null;
                try {
                    if (data != null) {
                        Gson gson = new Gson();
                        // A null data leaves datasBean null, and that null is still stored as the
                        // meeting data below.
                        datasBean = gson.fromJson(data, ServicelistInfo.class);
                    }
                } catch (Exception e) {
                    // A parse failure shows a toast only when the network flag is set, and it
                    // returns before any global state changes.
                    if (MeetinServiceApplication.getmGlobalConstantsBean().getIsHasNetwork()) {
                        getView().showToast(mContext.getResources().getString(R.string.add_meeting_error), R.drawable.bg_toast_bralck);
                    }
                    return;
                }

                //成功连接服务器后更新会议数据模型
                MeetinServiceApplication.getmGlobalConstantsBean().setMeetingDatas(datasBean);
                // The flag argument is what gets stored as the current IP, which startHeartTask
                // and onRefreshViewEvent later use as the server address.
                MeetinServiceApplication.getmGlobalConstantsBean().setCurrentIp(flag);
                MeetinServiceApplication.getmGlobalConstantsBean().setCurrentMeetingRoomId(roomid);
                // MeetingPresenterImpl.UpdaMeetingDatas subscribes to this event and splits the
                // stored list by service status.
                EventBus.getDefault().post(new MeetingDataUpdataEvent(data));
                Log.i("AppDataCache更新roomid", "onHttpSuccess" + roomid);

            }

            @Override
            public void onHttpError(String code) {
                if (MeetinServiceApplication.getmGlobalConstantsBean().getIsHasNetwork()) {
                    getView().showToast(mContext.getResources().getString(R.string.add_meeting_error), R.drawable.bg_toast_bralck);
                }

            }

            /**
             * M层请求返回数据
             */
            @Override
            public void onHrrpMeetingById(String data, String flag, String ip, int roomid) {
                // The list and the "ipaddress" string are re-read from the cache on every reply,
                // so any change made below is persisted with saveInfo or putString before the next
                // reply reads it.
                statuslistdata = AppDataCache.getInstance().getInfo(mContext, "meetinglist");
                String ipaddress = AppDataCache.getInstance().getString("ipaddress");

                Log.i("AppDataCache", roomid + "qia");

                if (data != null) {
                    Gson gson = new Gson();
                    try {
                        meetingInfo = gson.fromJson(data, MeetingInfo.class);
                        //获取最新的房间列表缓存
                        List<Map<String, String>> roomListMap = AppDataCache.getInstance().getInfo(mContext, "meetinglist");
                        //IP地址已存在时，同步已改变的会议室名称（ip地址加上roomid+103作为判断依据）
                        if (("," + ipaddress).contains("," + ip + (roomid + 103) + ",")) {
                            for (int i = 0; i < roomListMap.size(); i++) {
                                if ((ip + (roomid + 103)).equals(roomListMap.get(i).get("meetingIp") +
                                        (Integer.parseInt(roomListMap.get(i).get("roomId")) + 103))) {
                                    //改变了名称
                                    if (!meetingInfo.getRoom_name().equals(roomListMap.get(i).get("room_name"))) {
                                        // Map.replace exists only from API 24, so older devices
                                        // build a new map and swap it in at the same index; that
                                        // new map also sets port to "0".
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //版本大于等于7.0
                                            statuslistdata.get(i).replace("room_name", meetingInfo.getRoom_name());
                                        } else {
                                            Map myData = new HashMap();
                                            myData.clear();
                                            myData.put("meetingIp", (statuslistdata.get(i).get("meetingIp")));
                                            myData.put("port", "" + 0);
                                            myData.put("roomId", (statuslistdata.get(i).get("roomId")));
                                            myData.put("room_name", meetingInfo.getRoom_name());
                                            // Inserting at i and then removing i + 1 replaces the
                                            // entry at i without changing the list order.
                                            statuslistdata.add(i, myData);
                                            statuslistdata.remove(i + 1);
                                        }
                                        AppDataCache.getInstance().saveInfo(mContext, "meetinglist", statuslistdata);
                                    }
                                }
                            }
                        }


                    } catch (Exception e) {
                        // An unparsable reply ends processing here. With flag "1" the global
                        // meeting state is reset to empty objects and the current IP is cleared;
                        // because init_meetingIp is cleared as well, the heartbeat finds no
                        // address and sends nothing until one is set again.
                        if ("2".equals(flag)) {
                            getView().showToast(mContext.getResources().getString(R.string.meeting_out), R.drawable.bg_toast_bralck);
                            AppDataCache.getInstance().putString("init_meetingIp", "");
                        } else if ("1".equals(flag)) {
                            getView().showToast(mContext.getResources().getString(R.string.meeting_out), R.drawable.bg_toast_bralck);
                            MeetinServiceApplication.getmGlobalConstantsBean().setMeetingDatas(new ServicelistInfo());
                            MeetinServiceApplication.getmGlobalConstantsBean().setMeetingInfo(new MeetingInfo());
                            MeetinServiceApplication.getmGlobalConstantsBean().setCurrentIp("");
                            AppDataCache.getInstance().putString("init_meetingIp", "");
                            AppDataCache.getInstance().putInt("meeting_room_number", 1);


                            EventBus.getDefault().post(new MeetingDataUpdataEvent(null));
                            EventBus.getDefault().post(new RefreshMeetingViewEvent());
                        }
                        return;
                    }
                    //会议名返回为空
                    if (meetingInfo.getRoom_name() == null) {
                        if (!"1".equals(flag)) {
                            if ("".equals(flag)) {
                                getView().showToast(mContext.getResources().getString(R.string.add_meeting_error), R.drawable.bg_toast_bralck);
                            } else if ("2".equals(flag)) {
                                getView().showToast(mContext.getResources().getString(R.string.meeting_out), R.drawable.bg_toast_bralck);
                            } else {
                                getView().showToast(mContext.getResources().getString(R.string.eidt_meeting_error), R.drawable.bg_toast_bralck);
                            }
                        }
                        return;
                    }
                    //最大房间数量提示
                    if (statuslistdata.size() >= roomNubem && (!("," + ipaddress).contains("," + ip + (roomid + 103) + ",")) && "".equals(flag)) {
                        getView().showToast(mContext.getResources().getString(R.string.add_meeting_out), R.drawable.bg_toast_bralck);
                        return;
                    }
                    //点击添加会议，同时查询到数据，添加到list，并更新房间列表的缓存
                    if (("".equals(flag))) {
                        MeetinServiceApplication.getmGlobalConstantsBean().setFirstTimeConnectSuccess(true);
                        //IP地址不存在
                        if (!("," + ipaddress).contains("," + ip + (roomid + 103) + ",")) {
                            Map myData2 = new HashMap();
                            myData2.clear();
                            myData2.put("meetingIp", ip);
                            myData2.put("port", "" + 0);
                            myData2.put("roomId", "" + roomid);
                            myData2.put("room_name", meetingInfo.getRoom_name());
                            statuslistdata.add(myData2);
                            AppDataCache.getInstance().saveInfo(mContext, "meetinglist", statuslistdata);
                            // The key is stored with a trailing comma so the comma-wrapped
                            // contains check keeps matching whole keys.
                            AppDataCache.getInstance().putString("ipaddress", ipaddress + ip + (roomid + 103) + ",");
                            getView().closePopupWindow();
                            getView().showToast(mContext.getResources().getString(R.string.add_meeting_success), R.drawable.bg_toast);
                            Log.i("AppDataCache", "添加成功");
                        } else {
                            //IP地址存在
                            if (!MeetinServiceApplication.getmGlobalConstantsBean().isFirstTimeConnectSuccess()) {
                                getView().showToast(mContext.getResources().getString(R.string.add_meeting_ager), R.drawable.bg_toast_bralck);
                            }
                        }


                    } else {
                        if (!"1".equals(flag)) {
                            if ("2".equals(flag)) {
                                // Flag "2" only switches the view to the meeting fragment and
                                // leaves the list unchanged.
                                getView().changeFragment(R.string.fragment_meeting);
                            } else {
                                if (statuslistdata != null) {
                                    getView().closePopupWindow();
                                    // The index of the edited row comes from the "position" cache
                                    // entry; adding at p and removing p + 1 overwrites that row in
                                    // place.
                                    int p = AppDataCache.getInstance().getInt("position");
                                    Map myData3 = new HashMap();
                                    myData3.clear();
                                    myData3.put("meetingIp", ip);
                                    myData3.put("port", "" + 0);
                                    myData3.put("roomId", "" + roomid);
                                    myData3.put("room_name", meetingInfo.getRoom_name());
                                    statuslistdata.add(p, myData3);
                                    statuslistdata.remove(p + 1);
                                    AppDataCache.getInstance().saveInfo(mContext, "meetinglist", statuslistdata);
                                    Log.i("AppDataCache", "编辑成功");
                                }
                                String allIp = AppDataCache.getInstance().getString("ipaddress");
                                // In this branch flag must equal the room's old key, because the
                                // old key is replaced by the new one inside the comma-wrapped
                                // string and the leading comma is then stripped. Example:
                                // "A105,B106," with flag "B106" and new key "C107" becomes
                                // "A105,C107,".
                                allIp = ("," + allIp).replace("," + flag + ",", "," + ip + (roomid + 103) + ",").substring(1);
                                AppDataCache.getInstance().putString("ipaddress", allIp);
                            }
                        }
                    }
                    getMeetingList(ip, roomid);
                    // The meeting info is stored globally only after all checks above have passed,
                    // so subscribers to the events below read the new room.
                    MeetinServiceApplication.getmGlobalConstantsBean().setMeetingInfo(meetingInfo);
                }
                // These events are posted even when data is null; MeetingPresenterImpl and
                // MapPresenterImpl refresh themselves from global state on
                // RefreshMeetingViewEvent.
                EventBus.getDefault().post(new RefreshMeetingViewEvent());
                EventBus.getDefault().post(new RefreshAddMeetingViewEvent());

                // The last server reached is kept as the init values, which startHeartTask falls
                // back to when no current IP is set.
                AppDataCache.getInstance().putString("init_meetingIp", ip);
                AppDataCache.getInstance().putInt("init_position", 0);
                AppDataCache.getInstance().putInt("init_room_id", roomid);
                Log.i("AppDataCacheAllIp", AppDataCache.getInstance().getString("ipaddress") + "后");
                Log.i("AppDataCache", statuslistdata.toString());


            }

            @Override
            public void onHrrpErrorMeetingById(String code, String data, int roomid) {

                // Request errors only produce a toast chosen by code, and showLog does nothing
                // while the network flag is false.
                showLog(code);
            }
        });
    }

    /**
     * 获取会议室列表
     */
    public void getMeetingList(String ip, int roomid) {
        mModel.getMeetingList(ip, roomid);
    }


    //提示语句展示
    private void showLog(String code) {
        if (MeetinServiceApplication.getmGlobalConstantsBean().getIsHasNetwork()) {
            //根据code的不同值进行不同的提示
            if ("".equals(code)) {
                getView().showToast(mContext.getResources().getString(R.string.add_meeting_error), R.drawable.bg_toast_bralck);
            } else if ("2".equals(code)) {
                getView().showToast(mContext.getResources().getString(R.string.meeting_out), R.drawable.bg_toast_bralck);
            } else if ("1".equals(code)) {
                getView().showToast(mContext.getResources().getString(R.string.qiehuan_meeting_error), R.drawable.bg_toast_bralck);
            } else {
                getView().showToast(mContext.getResources().getString(R.string.eidt_meeting_error), R.drawable.bg_toast_bralck);
            }

        }
    }


    @Override
    public void detachView() {
        // Unregistering and nulling both timer and task lets a later startHeartTask create a fresh
        // timer, since it checks task for null.
        EventBus.getDefault().unregister(this);
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * 接收网络连接状态事件
     *
     * @param connectionStatus 网络连接状态码
     */
    @Override
    public void receivingNetworkStatus(int connectionStatus) {
        // Any status other than the four listed leaves the error view as it is.
        switch (connectionStatus) {
            case ConnectionStatusEvent.ISCONNECT:
            case ConnectionStatusEvent.SERVER_ISCONNECT:
                getView().setNetWorkErrorViewVisible(false);
                break;
            case ConnectionStatusEvent.SERVER_DISCONNECT:
            case ConnectionStatusEvent.WIFI_DISCONNECT:
                getView().setNetWorkErrorViewVisible(true);
                break;

        }
    }

    @Override
    public void connectServer(String type, String serverIp, int roompostion, int roomid) {
        mModel.connectToCMSServer(type, serverIp, roomid);
    }

    @Override
    public void startHeartTask() {
        // The null check stops a second call from starting another timer while one is running.
        if (task == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread and polls with type "1". It prefers
                    // the current IP and room, falls back to the cached init values, and sends
                    // nothing when both addresses are empty.
                    if (!MeetinServiceApplication.getmGlobalConstantsBean().getCurrentIp().equals("")) {
                        mModel.connectToCMSServer("1", MeetinServiceApplication.getmGlobalConstantsBean().getCurrentIp(), MeetinServiceApplication.getmGlobalConstantsBean().getCurrentMeetingRoomId());
                    } else {
                        if (!"".equals(AppDataCache.getInstance().getString("init_meetingIp"))) {
                            mModel.connectToCMSServer("1", AppDataCache.getInstance().getString("init_meetingIp"), AppDataCache.getInstance().getInt("init_room_id"));
                        }
                    }

                }
            };
            //每隔3秒发送一次
            timer.schedule(task, 1000, 3000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // MeetingPresenterImpl posts RefreshViewEvent after its model succeeds, so this
        // re-requests the current room with type "" on the main thread.
        mModel.connectToCMSServer("", MeetinServiceApplication.getmGlobalConstantsBean().getCurrentIp(), MeetinServiceApplication.getmGlobalConstantsBean().getCurrentMeetingRoomId());

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
