/*
 * Connects MainActivity's fields to the views in its layout and clears them again. The constructor
 * looks up three ids in the source view and assigns each one to the matching field. Each lookup
 * fails if the view is missing or has the wrong type. unbind sets the same three fields back to
 * null.
 */
package com.branevia.paperless.meetingservices.store.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branevia.paperless.meetingservices.store.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Reading the target and then clearing it makes a second unbind throw instead of quietly
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainFragment = null;
        target.rlRoot = null;
        target.tvNetworkError = null;
    }
}
