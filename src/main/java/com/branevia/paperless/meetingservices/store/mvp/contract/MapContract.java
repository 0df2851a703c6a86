/*
 * Connects the seat-map screen to its presenter. The presenter asks for a URL to be loaded, and
 * the view loads or reloads a web page and toggles the web view, no-data and network-error views.
 */
package com.branevia.paperless.meetingservices.store.mvp.contract;

import com.branevia.paperless.meetingservices.store.base.BaseView;
import com.branevia.paperless.meetingservices.store.base.mvp.IBaseXPresenter;

public interface MapContract {

    interface MapView extends BaseView {
        void loadUrl(String url);

        void reload();

        void setWebViewVisible(boolean isVisible);

        void setNoDataViewVisible(boolean isVisible);

        void setNetWorkErrorViewVisible(boolean isVisible);
    }

    interface MapPresenter extends IBaseXPresenter {
        void loadWebViewUrl();
    }

    interface MapModel {
    }
}
