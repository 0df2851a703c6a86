/*
 * Pairs the add-meeting view, which can be told to refresh its room list, with a presenter that
 * adds nothing beyond the base presenter.
 */
package com.branevia.paperless.meetingservices.store.mvp.contract;

import com.branevia.paperless.meetingservices.store.base.BaseView;
import com.branevia.paperless.meetingservices.store.base.mvp.IBaseXPresenter;

public interface AddMeetingContract {

    interface AddMeetingView extends BaseView {
        void upDataList();
    }

    interface AddMeetingPresenter extends IBaseXPresenter {
    }
}
