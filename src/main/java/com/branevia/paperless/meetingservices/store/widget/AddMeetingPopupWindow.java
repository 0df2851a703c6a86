/*
 * Shows a full-screen, dimmed, focusable popup that collects a server IP and a meeting room
 * number, for adding (select 0) or editing (any other select) a meeting. The constructor inflates
 * the layout and binds the buttons, then attaches the input filter. Each showAtLocation refills
 * the fields, either from AppDataCache or from the values passed in. Confirm checks the network
 * state, the room number and the IP in that order, stores both values and hands them to the
 * IpAddressSettingListener. Cancel and back report empty values and dismiss.
 */
package com.branevia.paperless.meetingservices.store.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branevia.paperless.meetingservices.store.R;
import com.branevia.paperless.meetingservices.store.application.MeetinServiceApplication;
import com.branevia.paperless.meetingservices.store.listener.IpAddressSettingListener;
import com.branevia.paperless.meetingservices.store.utils.AppDataCache;
import com.branevia.paperless.meetingservices.store.utils.AppUtils;
import com.branevia.paperless.meetingservices.store.utils.StringUtil;
import com.branevia.paperless.meetingservices.store.utils.ToastUtil;

public class AddMeetingPopupWindow extends PopupWindow implements View.OnClickListener {

    private IpAddressSettingListener onClick;
    private Context mcontext;
    private TextView tvTitle;

    private Button btnCancel;
    private Button btnComfirm;
    private LayoutInflater mInflater;

    private Activity mActivity;
    private ImageView btnBack;
    private EditText etIpAddress;//ip输入框
    /**
     * Any value other than 0 takes the edit branch in setIpAddressdata, which shows the ip and
     * roomId given to the constructor.
     */
    private int select;// 0:添加会议 1：编辑会议
    private String ip;
    private int port;
    private int roomId;
    private LinearLayout llRootLayout;
    private EditText etMeetingRoomNumber;
    private RelativeLayout rlServerPort;//服务器端口layout

    public AddMeetingPopupWindow(Context context, int select, String ip, int port, int roomId, IpAddressSettingListener onclick) {
        mcontext = context;
        this.onClick = onclick;
        this.select = select;
        this.ip = ip;
        this.port = port;
        this.roomId = roomId;
        mInflater = LayoutInflater.from(context);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
        intPopup();
        // Must run after intPopup, which binds etIpAddress; the first fill inside intPopup
        // therefore happens before this watcher exists and is not filtered.
        initEdit();
    }

    private void intPopup() {
        View contentView = mInflater.inflate(R.layout.popupwindow_add_meeting, null);

        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        // Half-transparent black (alpha 0x80 of 0xFF) fills the whole window and dims the screen
        // behind the dialog.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0x00, 0x00, 0x00)));
        setFocusable(true);

        tvTitle = contentView.findViewById(R.id.tv_configure_title);
        llRootLayout = contentView.findViewById(R.id.ll_root_layout);
        etIpAddress = contentView.findViewById(R.id.et_server_ip);
        etMeetingRoomNumber = contentView.findViewById(R.id.et_meeting_room_number);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        btnComfirm = contentView.findViewById(R.id.btn_comfirm);
        btnBack = contentView.findViewById(R.id.back_iv);//返回

        btnBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnComfirm.setOnClickListener(this);
        setIpAddressdata();


    }

    /**
     * 输入框控制
     */
    private void initEdit() {

        etIpAddress.addTextChangedListener(new TextWatcher() {
            String beforeStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A snapshot of the text before each edit, used to undo a rejected change.
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole text, not just the inserted part. If any emoji or Chinese
                // character is present, the field is reset to its previous text; typing a Chinese
                // character after "192.168" restores "192.168".
                if (AppUtils.containsEmoji(etIpAddress.getText().toString()) || AppUtils.containChinese(etIpAddress.getText().toString())) {
                    etIpAddress.setText(beforeStr);
                    // Puts the cursor at the end, because setText would otherwise leave it at the
                    // start.
                    etIpAddress.setSelection(etIpAddress.getText().toString().length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Refills the fields on every show, so edits left from an earlier, dismissed showing are
        // replaced by cached or constructor values.
        setIpAddressdata();
    }

    //赋值
    private void setIpAddressdata() {
        // Add mode reads the last confirmed IP and room number from AppDataCache, written by the
        // confirm branch below; edit mode shows the constructor values.
        if (select == 0) {
            tvTitle.setText(mcontext.getResources().getString(R.string.fragment_addmeeting));
            etIpAddress.setText(AppDataCache.getInstance().getString("ip_address"));
            etMeetingRoomNumber.setText(AppDataCache.getInstance().getInt("meeting_room_number", 1) + "");
        } else {
            tvTitle.setText(mcontext.getResources().getString(R.string.fragment_editmeeting));
            etIpAddress.setText(ip);
            etMeetingRoomNumber.setText(roomId + "");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.back_iv:
                // Cancel and back report empty text and zeros, while confirm passes the entered
                // values.
                if (onClick != null)
                    onClick.onViewClick(v, "", 0, 0);
                dismiss();
                break;
            case R.id.btn_comfirm://确认

                // The first failing check shows a toast and returns, which leaves the popup open
                // and stores nothing.
                if (!MeetinServiceApplication.getmGlobalConstantsBean().getIsHasNetwork()) {
                    ToastUtil.getInstance().showShort(mcontext.getResources().getString(R.string.network_error), R.drawable.bg_toast_bralck);
                    return;
                }

                String strMeetingRoomNunber = etMeetingRoomNumber.getText().toString().trim();
                if (strMeetingRoomNunber.equals("")) {
                    ToastUtil.getInstance().showShort(mcontext.getResources().getString(R.string.meeting_room_number_error), R.drawable.bg_toast_bralck);
                    return;
                }

                String ip = etIpAddress.getText().toString().trim();
                if (!AppUtils.ipCheck(ip)) {
                    ToastUtil.getInstance().showShort(mcontext.getResources().getString(R.string.ip_input_error), R.drawable.bg_toast_bralck);
                    return;
                }
                // Values are cached only after every check has passed, so the next add opens with
                // them.
                if (!StringUtil.isEmpty(ip))
                    AppDataCache.getInstance().putString("ip_address", ip);

                if (!StringUtil.isEmpty(strMeetingRoomNunber))
                    AppDataCache.getInstance().putInt("meeting_room_number", Integer.parseInt(strMeetingRoomNunber));

                // The port argument is always 0 and the room number is parsed from the text;
                // unlike cancel, this branch does not call dismiss().
                if (onClick != null)
                    onClick.onViewClick(v, ip, 0, Integer.parseInt(strMeetingRoomNunber));
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
