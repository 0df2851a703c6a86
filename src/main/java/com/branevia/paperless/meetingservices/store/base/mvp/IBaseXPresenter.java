/*
 * Contract both presenter bases implement for detaching and checking the view.
 */
package com.branevia.paperless.meetingservices.store.base.mvp;

/**
 * @desc : Presenter顶级接口, 规范方法
 */
public interface IBaseXPresenter {
    void detachView();

    boolean isViewAttach();

}
