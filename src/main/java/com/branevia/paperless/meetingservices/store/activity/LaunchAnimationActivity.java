/*
 * Shows the launch layout for three seconds, then opens MainActivity and finishes itself. init
 * posts a delayed message to a Handler created with the activity, and that Handler acts only on
 * the ANIMATION_FINISH code.
 */
package com.branevia.paperless.meetingservices.store.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.branevia.paperless.meetingservices.store.R;
import com.branevia.paperless.meetingservices.store.base.BaseActivity;
import com.branevia.paperless.meetingservices.store.base.mvp.IBaseXPresenter;

public class LaunchAnimationActivity extends BaseActivity {

    private final static int ANIMATION_FINISH = 1001;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ANIMATION_FINISH) {
                startActivity(new Intent(LaunchAnimationActivity.this, MainActivity.class));
                finish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch_animation;
    }

    @Override
    public void init() {
        mHandler.sendEmptyMessageDelayed(ANIMATION_FINISH, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending message and callback. If the activity is
            // destroyed before the three seconds pass, MainActivity is not started.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public IBaseXPresenter createPresenter() {
        return null;
    }
}
