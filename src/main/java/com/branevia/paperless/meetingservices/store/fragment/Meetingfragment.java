/*
 * Shows the current meeting's header and a list of items, each with a service ID and a service
 * status, drawn from one of two lists that the document and handwriting radio buttons choose
 * between, and sends toolbar clicks to MainActivity. The presenter is built in createPresenter and
 * asked for data in init. It answers through the MeetingView callbacks: upDataList swaps in both
 * lists and shows the one for the checked button, showMeetinMsg fills the header, and isQieHuan
 * toggles the switch and add controls. The two lists and meetingName are shared by the radio
 * listeners, those callbacks and showMeetingMap.
 */
package com.branevia.paperless.meetingservices.store.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branevia.paperless.meetingservices.store.R;
import com.branevia.paperless.meetingservices.store.activity.MainActivity;
import com.branevia.paperless.meetingservices.store.adpater.MeetingAdaper;
import com.branevia.paperless.meetingservices.store.application.MeetinServiceApplication;
import com.branevia.paperless.meetingservices.store.base.BaseFragment;
import com.branevia.paperless.meetingservices.store.been.LstData;
import com.branevia.paperless.meetingservices.store.mvp.contract.MeetingContract;
import com.branevia.paperless.meetingservices.store.mvp.present.MeetingPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class Meetingfragment extends BaseFragment<MeetingPresenterImpl> implements MeetingContract.MeetingView {
    @BindView(R.id.fragment_meeting_switch)
    TextView roomSwitch;//房间切换
    @BindView(R.id.fragment_meeting_add)
    TextView fragmentMeetingAdd;//房间添加
    @BindView(R.id.fragment_meeting_add_tv)
    TextView fragmentMeetingAddTv;
    @BindView(R.id.room_tile)
    RelativeLayout roomTile;//房间信息头布局显示
    @BindView(R.id.rb_document_annotation)
    RadioButton rbDocumentAnnotation;
    @BindView(R.id.rb_handwriten_annotation)
    RadioButton rbHandwritenAnnotation;
    @BindView(R.id.rg_annotation)
    RadioGroup rgAnnotation;
    @BindView(R.id.rl_filecycler)
    RecyclerView rlFilecycler;
    @BindView(R.id.ll_root_layout)
    LinearLayout llRootLayout;
    //会议名称显示tv
    @BindView(R.id.tv_meeting_name)
    TextView tvMeetingName;
    //会议开始时间显示tv
    @BindView(R.id.tv_meeting_time)
    TextView tvMeetingTime;
    //会议内容显示tv
    @BindView(R.id.tv_meeting_contian)
    TextView tvMeetingContian;
    //座位图显示tv
    @BindView(R.id.fragment_meeting_map)
    TextView fragmentMeetingMap;
    @BindView(R.id.text_no_data)
    TextView textNoData;
    @BindView(R.id.tv_contian)
    TextView tv_contian;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Both lists are replaced wholesale by upDataList, and the radio listeners read whichever
     * reference is current. They start empty, so toggling before any data arrives sees size 0 and
     * shows the no-data panel.
     */
    private List<LstData> docDataList = new ArrayList<>();
    private List<LstData> handDataList = new ArrayList<>();
    private MeetingAdaper meetingAdaper;
    /**
     * Last name passed to showMeetinMsg; while it is null, showMeetingMap keeps the seat map
     * button hidden whatever flag it gets.
     */
    private String meetingName;

    @Override
    public MeetingPresenterImpl createPresenter() {
        return new MeetingPresenterImpl(this);
    }

    @Override
    public void init() {
        getPresenter();
        getPresenter().initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The adapter starts with no data; rows appear only once upDataList or a radio toggle
        // calls setNewData.
        meetingAdaper = new MeetingAdaper(R.layout.item_meeting_list);
        rlFilecycler.setAdapter(meetingAdaper);
        rlFilecycler.setLayoutManager(linearLayoutManager);
        meetingAdaper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // items with service status 2 or 3 take no action
                if (meetingAdaper.getItem(position).getiServiceStatus() != 2 && meetingAdaper.getItem(position).getiServiceStatus() != 3) {
                    // Only taps on the item's listitem_meeting_button child act; other child views
                    // with click handlers fall through the switch.
                    switch (view.getId()) {
                        case R.id.listitem_meeting_button:
                            // The numeric service ID becomes a string by concatenation, e.g. ID 15
                            // is sent as "15".
                            getPresenter().HandlerService("" + meetingAdaper.getItem(position).getiServiceID());
                            break;
                    }
                }
            }
        });
        rbDocumentAnnotation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Inside a RadioGroup both the newly unchecked and the newly checked button get
                // this callback, so the isChecked guard lets only the selected button swap the
                // adapter data.
                if (isChecked) {
                    if (docDataList.size() == 0) {
                        rl_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rl_no_data.setVisibility(View.GONE);

                    }

                    // The adapter is handed the field's list itself, and the no-data panel was set
                    // from its size just before.
                    meetingAdaper.setNewData(docDataList);
                }
            }
        });
        rbHandwritenAnnotation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (handDataList.size() == 0) {
                        rl_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rl_no_data.setVisibility(View.GONE);
                    }
                    meetingAdaper.setNewData(handDataList);
                }
            }
        });
    }

    @OnClick({R.id.fragment_meeting_switch, R.id.fragment_meeting_add, R.id.fragment_meeting_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_meeting_switch:
                ((MainActivity) getPresenter().getmContext()).changeFragment(R.string.fragment_addmeeting);
                break;
            case R.id.fragment_meeting_add:
                ((MainActivity) getPresenter().getmContext()).showIpSettingPopUpWindow(0, 0, "", 0, 0);
                break;
            case R.id.fragment_meeting_map:
                ((MainActivity) getPresenter().getmContext()).changeFragment(R.string.fragment_seat_map);
                break;
        }
    }


    @Override
    public void upDataList(List<LstData> docList, List<LstData> handList, List<LstData> docDataList) {
        this.docDataList = docList;
        this.handDataList = handList;
        // Only the document button's state is tested, so any other state, including neither button
        // checked, falls through to the handwriting list.
        if (rbDocumentAnnotation.isChecked()) {
            if (this.docDataList.size() != 0) {
                isRl_no_data(false);
            } else {
                isRl_no_data(true);
            }

            meetingAdaper.setNewData(this.docDataList);
        } else {
            if (this.handDataList.size() != 0) {
                isRl_no_data(false);
            } else {
                isRl_no_data(true);
            }

            meetingAdaper.setNewData(this.handDataList);
        }

    }

    @Override
    public void isRl_no_data(boolean isRl_no_data) {
        if (isRl_no_data) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meeting;
    }

    /**
     * 设置房间的切换可用状态
     *
     * @param b
     */
    @Override
    public void isQieHuan(boolean b) {
        if (b) {
            roomSwitch.setVisibility(View.VISIBLE);
            fragmentMeetingAdd.setVisibility(View.GONE);
            fragmentMeetingAddTv.setVisibility(View.GONE);
        } else {
            roomSwitch.setVisibility(View.GONE);
            fragmentMeetingAdd.setVisibility(View.VISIBLE);
            fragmentMeetingAddTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示会议消息
     *
     * @param name
     * @param startTime
     * @param meetingContians
     */
    @Override
    public void showMeetinMsg(String name, String startTime, String meetingContians) {
        // Stored before the branch so the showMeetingMap calls below already see the new name.
        this.meetingName = name;
        if (name != null) {
            tvMeetingName.setTextColor(Color.parseColor("#ffffff"));
            tvMeetingName.setText(name);
            // With no network the seat map button is not touched here and keeps whatever
            // visibility it had before.
            if (MeetinServiceApplication.getmGlobalConstantsBean().getIsHasNetwork()) {
                showMeetingMap(true);//初始化 展示座位图按钮

            }
        } else {
            // A null name shows a placeholder string in a different colour and always hides the
            // seat map button.
            tvMeetingName.setText(R.string.one_click_notilehuiyi);
            tvMeetingName.setTextColor(Color.parseColor("#5f98b8"));
            showMeetingMap(false);
        }


        tvMeetingTime.setText(startTime);
        tvMeetingContian.setText(meetingContians);
        // The tv_contian view is shown only when the content is null or empty, e.g. "" makes it
        // visible and "agenda" hides it.
        if (meetingContians != null && !"".equals(meetingContians)) {
            tv_contian.setVisibility(View.GONE);
        } else {
            tv_contian.setVisibility(View.VISIBLE);
        }

    }

    //是否显示座位图按钮
    @Override
    public void showMeetingMap(boolean ismap) {
        // Both conditions must hold; INVISIBLE keeps the button's space in the layout, unlike the
        // GONE used elsewhere in this class.
        if (ismap && meetingName != null) {
            fragmentMeetingMap.setVisibility(View.VISIBLE);
        } else {
            fragmentMeetingMap.setVisibility(View.INVISIBLE);
        }
    }

}
