/*
 * Base presenter that holds its view through a weak reference and, unlike BasePresenter, registers
 * itself with the default EventBus when constructed and unregisters in detachView, so each
 * instance stays on the bus until it is detached.
 */
package com.branevia.paperless.meetingservices.store.base.mvp;

import com.branevia.paperless.meetingservices.store.base.BaseView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc : Presenter基类,增加了EventBus
 */
public class BaseEventPresenter<V extends BaseView, M> implements IBaseXPresenter {

    protected M mModel;
    public WeakReference<V> mViewRef;

    public BaseEventPresenter(V view) {
        attachView(view);
        // greenrobot EventBus throws when registering a class without @Subscribe methods, so
        // concrete subclasses need at least one.
        EventBus.getDefault().register(this);
    }

    public void attachView(V iView) {
        mViewRef = new WeakReference<V>(iView);
    }

    public V getView() {
        return mViewRef.get();
    }

    @Override
    public boolean isViewAttach() {
        return mViewRef != null && mViewRef.get() != null;
    }

    @Override
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        mModel = null;
        EventBus.getDefault().unregister(this);
    }

}
