/*
 * Confirmation dialog without a window title bar, holding a title, text, and confirm and cancel
 * buttons. The setters update the views and return the dialog so calls can be chained. Either
 * button dismisses the dialog and then calls the matching listener if one is set.
 */
package com.branevia.paperless.meetingservices.store.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.branevia.paperless.meetingservices.store.R;

/**
 * @desc : 通用确认对话框
 */
public class DialogNewInterface extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvText;
    private Button btnComfirm;
    private Button btnCancel;
    private OnOkClickListener onOkClickListener;
    private OnCancleClickListener onCancleClickListener;

    public interface OnOkClickListener {
        void onClick();
    }

    public interface OnCancleClickListener {
        void onClick();
    }

    public DialogNewInterface(Context context) {
        super(context);
        // Must come before setContentView, which would otherwise make the feature request throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_interface);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvText = findViewById(R.id.tv_dialog_text);
        btnComfirm = findViewById(R.id.btn_comfirm);
        btnCancel = findViewById(R.id.btn_cancel);
        btnComfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * This overload takes a String and sets the layout's title view. A call with a non-String
     * CharSequence goes to Dialog.setTitle instead and does not touch tv_dialog_title.
     */
    public DialogNewInterface setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public DialogNewInterface setText(String text) {
        tvText.setText(text);
        return this;
    }

    public DialogNewInterface setConfirmStr(String confirmStr) {
        btnComfirm.setText(confirmStr);
        return this;
    }

    public DialogNewInterface setCancleStr(String cancleStr) {
        btnCancel.setText(cancleStr);
        return this;
    }

    public DialogNewInterface setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
        return this;
    }

    public DialogNewInterface setOnCancleClickListener(OnCancleClickListener onCancleClickListener) {
        this.onCancleClickListener = onCancleClickListener;
        return this;
    }

    /**
     * Plain wrapper around show. The text and listeners must be set before calling it to take
     * effect.
     */
    public void showDilaog() {
        show();
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the listener runs with this dialog already closing, so it can
        // open another one.
        dismiss();
        if (v.getId() == R.id.btn_comfirm) {
            if (onOkClickListener != null) {
                onOkClickListener.onClick();
            }
        } else if (onCancleClickListener != null) {
            onCancleClickListener.onClick();
        }
    }
}
