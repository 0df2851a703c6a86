/*
 * Defines how the main screen and its presenter talk. The presenter reacts to network status,
 * connects to a meeting server and starts a heartbeat task. The view toggles the network-error
 * view, shows the IP settings popup, toasts and fragments. The model has no methods.
 */
package com.branevia.paperless.meetingservices.store.mvp.contract;

import com.branevia.paperless.meetingservices.store.base.BaseView;
import com.branevia.paperless.meetingservices.store.base.mvp.IBaseXPresenter;

public interface MainContract {

    interface MainView extends BaseView {
        void setNetWorkErrorViewVisible(boolean isVisible);

        void showIpSettingPopUpWindow(int serverFlag, int protlong, String Ip, int meetport, int meetingid);

        void changeFragment(Integer flag);

        void showToast(String toasttxt, int drawable);

        void closePopupWindow();

        void initMeeting();
    }

    interface MainPresenter extends IBaseXPresenter {
        void receivingNetworkStatus(int connectionStatus);

        void connectServer(String type, String serverIp, int roompostion, int roomid);

        void startHeartTask();
    }

    interface MainModel {
    }
}
