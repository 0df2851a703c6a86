/*
 * Full-screen popup for renaming a meeting: it shows the given room name in an input field,
 * rejects emoji as they are typed, and reports the result to an IpAddressSettingListener.
 * Construction inflates and binds the views and fills in the name, then attaches the watcher, so
 * the initial name is not filtered. Confirm passes the trimmed text with a last argument of 1,
 * while cancel and back pass empty text and 0. Every branch dismisses the popup.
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

import com.branevia.paperless.meetingservices.store.R;
import com.branevia.paperless.meetingservices.store.listener.IpAddressSettingListener;
import com.branevia.paperless.meetingservices.store.utils.AppUtils;

public class EidtPopupWindow extends PopupWindow implements View.OnClickListener {

    private IpAddressSettingListener onClick;
    private Context mcontext;

    private Button btnCancel;
    private Button btnComfirm;
    private String roomName;//会议名称
    private LayoutInflater mInflater;
    private ImageView back_iv;
    private Activity mActivity;

    private EditText etRoomName;

    public EidtPopupWindow(String roomName, Context context, IpAddressSettingListener onclick) {
        this.roomName = roomName;
        mcontext = context;
        this.onClick = onclick;

        mInflater = LayoutInflater.from(context);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
        intPopup();
        initEdit();
    }

    private void intPopup() {
        View contentView = mInflater.inflate(R.layout.popupwindow_eidt_meeting, null);
        setContentView(contentView);
        // The name field is bound through the et_server_ip view ID of this layout.
        etRoomName = contentView.findViewById(R.id.et_server_ip);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0x00, 0x00, 0x00)));
        setFocusable(true);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        btnComfirm = contentView.findViewById(R.id.btn_comfirm);
        back_iv = contentView.findViewById(R.id.back_iv);//返回

        back_iv.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnComfirm.setOnClickListener(this);

        // Set before initEdit adds the watcher, so this text is shown exactly as given.
        etRoomName.setText(roomName);

    }

    /**
     * 输入框控制
     */
    private void initEdit() {

        etRoomName.addTextChangedListener(new TextWatcher() {
            // Holds the text before each edit so that a rejected change can be undone.
            String beforeStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emoji are rejected here, so Chinese characters are allowed in names. When
                // an emoji is found, the whole field goes back to its previous text and the cursor
                // moves to the end.
                if (AppUtils.containsEmoji(etRoomName.getText().toString())) {
                    etRoomName.setText(beforeStr);
                    etRoomName.setSelection(etRoomName.getText().toString().length());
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
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.back_iv://返回
                if (onClick != null)
                    onClick.onViewClick(v, "", 0, 0);
                dismiss();
                break;
            case R.id.btn_comfirm://确认
                // Trimmed but not checked for emptiness, so an all-blank name reaches the listener
                // as an empty string.
                String nameResult = etRoomName.getText().toString().trim();
                // The listener runs before dismiss, while the popup is still showing.
                if (onClick != null)
                    onClick.onViewClick(v, nameResult, 0, 1);
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
