/*
 * Full-screen confirmation popup for deleting a meeting. The constructor inflates the layout and
 * wires the back, cancel and confirm controls to onClick. Each choice is reported to the
 * IpAddressSettingListener with empty text and a port of 0, and the last argument tells cancel or
 * back (0) from confirm (1). The popup dismisses itself in each case.
 */
package com.branevia.paperless.meetingservices.store.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.branevia.paperless.meetingservices.store.listener.IpAddressSettingListener;

public class DelePopupWindow extends PopupWindow implements View.OnClickListener {

    private IpAddressSettingListener onClick;
    private Context mcontext;
    private TextView tvTitle;
    private EditText etIpAddress;//ip输入框
    private EditText etServerPort;//端口输入框
    private Button btnCancel;
    private Button btnComfirm;
    private LayoutInflater mInflater;
    private int select;// 0:添加会议 1：编辑会议
    private String ip;
    private int port;
    private int roomId;
    private LinearLayout llRootLayout;
    private Activity mActivity;
    private RelativeLayout rlServerPort;//服务器端口layout
    private ImageView back_iv;
    private EditText etMeetingRoomNumber;

    public DelePopupWindow(Context context, IpAddressSettingListener onclick) {
        mcontext = context;
        this.onClick = onclick;

        mInflater = LayoutInflater.from(context);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
        intPopup();
    }

    private void intPopup() {
        View contentView = mInflater.inflate(R.layout.popupwindow_dele_meeting, null);

        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        // Half-transparent black covers the whole window and dims the screen behind the dialog.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0x00, 0x00, 0x00)));
        setFocusable(true);

        btnCancel = contentView.findViewById(R.id.btn_cancel);
        btnComfirm = contentView.findViewById(R.id.btn_comfirm);
        back_iv = contentView.findViewById(R.id.back_iv);//返回

        back_iv.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnComfirm.setOnClickListener(this);


    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.back_iv:
                // The listener is notified before dismiss, so it runs while the popup is still
                // showing.
                if (onClick != null)
                    onClick.onViewClick(v, "", 0, 0);
                dismiss();
                break;
            case R.id.btn_comfirm://确认

                // Reports 1 as the last argument to mark a confirmed delete; no text is collected
                // in this popup.
                if (onClick != null)
                    onClick.onViewClick(v, "", 0, 1);
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
