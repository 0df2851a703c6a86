/*
 * Plain presenter base with the same weak view reference and detach steps as BaseEventPresenter
 * but no event-bus registration; subclasses set mModel and reach the view through getView.
 */
package com.branevia.paperless.meetingservices.store.base.mvp;

import com.branevia.paperless.meetingservices.store.base.BaseView;

import java.lang.ref.WeakReference;

/**
 * @desc : 普通Presenter基类
 */
public class BasePresenter<V extends BaseView, M> implements IBaseXPresenter {

    protected M mModel;
    public WeakReference<V> mViewRef;

    public BasePresenter(V view) {
        attachView(view);
    }

    public void attachView(V iView) {
        mViewRef = new WeakReference<V>(iView);
    }

    public V getView() {
        // Null-checked because detachView sets mViewRef to null, so calls after detaching return
        // null instead of throwing.
        if(mViewRef!=null){
            return mViewRef.get();
        }
        return null;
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
    }

}
