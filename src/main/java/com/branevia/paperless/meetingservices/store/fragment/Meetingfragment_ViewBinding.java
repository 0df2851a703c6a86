/*
 * Binds Meetingfragment's annotated fields to views found under a given root view, and wires three
 * of them to the fragment's onViewClicked. The constructor looks up each id with the ButterKnife
 * Utils helpers, which throw when a required view is missing or is of the wrong type. unbind
 * reverses the work: it nulls every bound field and removes the three click listeners. It may run
 * only once per binding.
 */
package com.branevia.paperless.meetingservices.store.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branevia.paperless.meetingservices.store.R;

public class Meetingfragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private Meetingfragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the same goes for the next two
   * fields.
   */
  private View roomSwitchView;

  private View meetingAddView;

  private View meetingMapView;

  public Meetingfragment_ViewBinding(final Meetingfragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is not found in source.
    view = Utils.findRequiredView(source, R.id.fragment_meeting_switch, "field 'roomSwitch' and method 'onViewClicked'");
    target.roomSwitch = Utils.castView(view, R.id.fragment_meeting_switch, "field 'roomSwitch'", TextView.class);
    roomSwitchView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap calls
    // onViewClicked once; the listener captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_meeting_add, "field 'fragmentMeetingAdd' and method 'onViewClicked'");
    target.fragmentMeetingAdd = Utils.castView(view, R.id.fragment_meeting_add, "field 'fragmentMeetingAdd'", TextView.class);
    meetingAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
    // step, so no separate reference is kept for them.
    target.fragmentMeetingAddTv = Utils.findRequiredViewAsType(source, R.id.fragment_meeting_add_tv, "field 'fragmentMeetingAddTv'", TextView.class);
    target.roomTile = Utils.findRequiredViewAsType(source, R.id.room_tile, "field 'roomTile'", RelativeLayout.class);
    target.rbDocumentAnnotation = Utils.findRequiredViewAsType(source, R.id.rb_document_annotation, "field 'rbDocumentAnnotation'", RadioButton.class);
    target.rbHandwritenAnnotation = Utils.findRequiredViewAsType(source, R.id.rb_handwriten_annotation, "field 'rbHandwritenAnnotation'", RadioButton.class);
    target.rgAnnotation = Utils.findRequiredViewAsType(source, R.id.rg_annotation, "field 'rgAnnotation'", RadioGroup.class);
    target.rlFilecycler = Utils.findRequiredViewAsType(source, R.id.rl_filecycler, "field 'rlFilecycler'", RecyclerView.class);
    target.llRootLayout = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'llRootLayout'", LinearLayout.class);
    target.tvMeetingName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name, "field 'tvMeetingName'", TextView.class);
    target.tvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
    target.tvMeetingContian = Utils.findRequiredViewAsType(source, R.id.tv_meeting_contian, "field 'tvMeetingContian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_meeting_map, "field 'fragmentMeetingMap' and method 'onViewClicked'");
    target.fragmentMeetingMap = Utils.castView(view, R.id.fragment_meeting_map, "field 'fragmentMeetingMap'", TextView.class);
    meetingMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
    target.tv_contian = Utils.findRequiredViewAsType(source, R.id.tv_contian, "field 'tv_contian'", TextView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Meetingfragment target = this.target;
    // A second call finds target already null and fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the binding stops referring to the fragment even though the
    // local copy is still used below.
    this.target = null;

    target.roomSwitch = null;
    target.fragmentMeetingAdd = null;
    target.fragmentMeetingAddTv = null;
    target.roomTile = null;
    target.rbDocumentAnnotation = null;
    target.rbHandwritenAnnotation = null;
    target.rgAnnotation = null;
    target.rlFilecycler = null;
    target.llRootLayout = null;
    target.tvMeetingName = null;
    target.tvMeetingTime = null;
    target.tvMeetingContian = null;
    target.fragmentMeetingMap = null;
    target.textNoData = null;
    target.tv_contian = null;
    target.rl_no_data = null;

    // Removing the listeners matters because each anonymous listener holds the fragment, and the
    // views could otherwise keep it reachable after unbind.
    roomSwitchView.setOnClickListener(null);
    roomSwitchView = null;
    meetingAddView.setOnClickListener(null);
    meetingAddView = null;
    meetingMapView.setOnClickListener(null);
    meetingMapView = null;
  }
}
