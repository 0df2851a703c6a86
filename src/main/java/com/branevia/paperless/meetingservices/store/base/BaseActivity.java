/*
 * Base activity that sets the layout a subclass names, binds its views with ButterKnife, then
 * calls init. The presenter is created lazily on the first getPresenter call. In onDestroy the
 * presenter is detached and the bindings are released.
 */
package com.branevia.paperless.meetingservices.store.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branevia.paperless.meetingservices.store.base.mvp.IBaseXPresenter;

/**
 * @desc : Activity基类
 */
public abstract class BaseActivity<P extends IBaseXPresenter> extends FragmentActivity {

    private P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // init runs after binding, so subclasses can use their bound view fields there.
        init();
    }

    public abstract int getLayoutId();

    public abstract void init();

    public abstract P createPresenter();

    public P getPresenter() {
        // createPresenter runs only on first use. An activity that never calls getPresenter has
        // none, and onDestroy skips detaching it.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return mPresenter;
    }

    /**
     * 隐藏虚拟按键
     */
    public void hideBottomUIMenu(Window window) {
        // HIDE_NAVIGATION together with IMMERSIVE keeps the navigation bar hidden until the user
        // swipes from the edge. The call replaces any UI visibility flags set before.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
