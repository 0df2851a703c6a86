/*
 * Binds AddMeetingfragment's view fields from the inflated source view and routes the back
 * button's clicks to onViewClicked; unbind clears every field and detaches that listener.
 */
package com.branevia.paperless.meetingservices.store.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branevia.paperless.meetingservices.store.R;

public class AddMeetingfragment_ViewBinding implements Unbinder {
    private AddMeetingfragment target;

    /**
     * Holds the back button so that unbind can remove its click listener.
     */
    private View view2131165383;

    public AddMeetingfragment_ViewBinding(final AddMeetingfragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and castView checks the
        // view's type before it is assigned.
        view = Utils.findRequiredView(source, R.id.tv_back_to_meeting_list, "field 'tvBackToMeetingList' and method 'onViewClicked'");
        target.tvBackToMeetingList = Utils.castView(view, R.id.tv_back_to_meeting_list, "field 'tvBackToMeetingList'", TextView.class);
        view2131165383 = view;
        // The debouncing listener lets through only one click per frame, so rapid repeat taps are
        // ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvSeatImage = Utils.findRequiredViewAsType(source, R.id.tv_seat_image, "field 'tvSeatImage'", TextView.class);
        target.fragmentMeetingAddRv = Utils.findRequiredViewAsType(source, R.id.fragment_meeting_add_rv, "field 'fragmentMeetingAddRv'", RecyclerView.class);
        target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddMeetingfragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBackToMeetingList = null;
        target.tvSeatImage = null;
        target.fragmentMeetingAddRv = null;
        target.textNoData = null;
        target.rlNoData = null;
        target.llRoot = null;

        // Detaching the listener releases its reference to the fragment.
        view2131165383.setOnClickListener(null);
        view2131165383 = null;
    }
}
