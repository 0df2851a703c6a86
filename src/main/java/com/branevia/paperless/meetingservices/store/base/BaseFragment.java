/*
 * Base fragment that matches the base activity. onCreateView keeps the host activity as mContext,
 * inflates the subclass layout, binds views to it and calls init. The lazily created presenter is
 * detached and the bindings are released in onDestroyView.
 */
package com.branevia.paperless.meetingservices.store.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branevia.paperless.meetingservices.store.base.mvp.IBaseXPresenter;

/**
 * @desc : Fragment基类
 */
public abstract class BaseFragment<P extends IBaseXPresenter> extends Fragment {

    protected Context mContext;
    private P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken again each time the view is created. getActivity can be null if the fragment is
        // not attached.
        mContext = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    public abstract int getLayoutId();

    public abstract void init();

    public abstract P createPresenter();

    public P getPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Cleanup is tied to the view's lifetime rather than the fragment's, so it runs each
            // time the view is torn down.
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
