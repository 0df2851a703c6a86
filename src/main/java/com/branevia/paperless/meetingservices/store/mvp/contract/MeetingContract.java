/*
 * Links the meeting service screen to its presenter. The presenter loads data and handles a
 * service given as a string. The view receives three LstData lists at once, toggles its no-data
 * and switch states, and shows meeting details and the map.
 */
package com.branevia.paperless.meetingservices.store.mvp.contract;

import com.branevia.paperless.meetingservices.store.base.BaseView;
import com.branevia.paperless.meetingservices.store.base.mvp.IBaseXPresenter;
import com.branevia.paperless.meetingservices.store.been.LstData;

import java.util.List;

public interface MeetingContract {

    interface MeetingView extends BaseView {
        void upDataList(List<LstData> docList, List<LstData> handList, List<LstData> docDataList);

        void isRl_no_data(boolean isRl_no_data);

        void isQieHuan(boolean b);

        void showMeetinMsg(String name, String startTime, String meetingContians);

        void showMeetingMap(boolean ismap);
    }

    interface MeetingPresenter extends IBaseXPresenter {
        void initData();

        void HandlerService(String data);
    }

    interface MeetingModel {
    }
}
