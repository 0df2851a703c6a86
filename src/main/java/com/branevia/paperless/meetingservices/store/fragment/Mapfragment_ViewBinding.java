/*
 * Binds eight Mapfragment view fields from the inflated source view. The back, reload and zoom-out
 * views are also wired to onViewClicked, and references to those three are kept here. unbind nulls
 * every field, detaches the three listeners and drops those references, so the fragment's views
 * are released.
 */
package com.branevia.paperless.meetingservices.store.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branevia.paperless.meetingservices.store.R;

public class Mapfragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; unbind uses it to detect a second call.
     */
    private Mapfragment target;

    /**
     * view2131165383, view2131165323 and view2131165404 hold the back, reload and zoom-out views,
     * in that order, so unbind can detach their listeners.
     */
    private View view2131165383;
    private View view2131165323;
    private View view2131165404;

    public Mapfragment_ViewBinding(final Mapfragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; castView then checks the
        // type before the field is set.
        view = Utils.findRequiredView(source, R.id.tv_back_to_meeting_list, "field 'tvBackToMeetingList' and method 'onViewClicked'");
        target.tvBackToMeetingList = Utils.castView(view, R.id.tv_back_to_meeting_list, "field 'tvBackToMeetingList'", TextView.class);
        view2131165383 = view;
        // Each of the three listeners is a debouncing one, so only one click per frame reaches
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvSeatImage = Utils.findRequiredViewAsType(source, R.id.tv_seat_image, "field 'tvSeatImage'", TextView.class);
        target.tvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'tvNetworkError'", TextView.class);
        // Reload follows the same pattern as back: it is looked up, cast to TextView, stored for
        // unbind and wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.relaod, "field 'tvReload' and method 'onViewClicked'");
        target.tvReload = Utils.castView(view, R.id.relaod, "field 'tvReload'", TextView.class);
        view2131165323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Zoom-out is wired the same way, so its clicks also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_zoom_out, "field 'tvZoomOut' and method 'onViewClicked'");
        target.tvZoomOut = Utils.castView(view, R.id.tv_zoom_out, "field 'tvZoomOut'", TextView.class);
        view2131165404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These three fields are bound without click handling and need no stored reference.
        target.wvSeatMap = Utils.findRequiredViewAsType(source, R.id.wv_seat_map, "field 'wvSeatMap'", WebView.class);
        target.tvNoSeatMap = Utils.findRequiredViewAsType(source, R.id.tv_no_seat_map, "field 'tvNoSeatMap'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Mapfragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding no longer keeps the fragment alive.
        this.target = null;

        target.tvBackToMeetingList = null;
        target.tvSeatImage = null;
        target.tvNetworkError = null;
        target.tvReload = null;
        target.tvZoomOut = null;
        target.wvSeatMap = null;
        target.tvNoSeatMap = null;
        target.llRoot = null;

        // Removing each listener drops its reference to the fragment before the view field is
        // nulled.
        view2131165383.setOnClickListener(null);
        view2131165383 = null;
        view2131165323.setOnClickListener(null);
        view2131165323 = null;
        view2131165404.setOnClickListener(null);
        view2131165404 = null;
    }
}
