/*
 * An EditText that shows its right-hand compound drawable as a clear button only while it has
 * focus and holds text, and empties the field when that drawable is tapped. Focus changes and text
 * changes both feed setClearIconVisible, and an optional IGetEditFocus callback is told about each
 * focus change.
 */
package com.branevia.paperless.meetingservices.store.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    public interface IGetEditFocus {
        void click(boolean hasFocus);
    }

    private Drawable mClearDrawable;
    private boolean hasFoucs;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    private IGetEditFocus iGetEditFocus = null;

    private Context context;
    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Index 2 is the right drawable set on the view; it is kept here because hiding it
        // replaces that slot with null.
        mClearDrawable = getCompoundDrawables()[2];
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The slot is null while the icon is hidden, so taps then fall through to normal
                // handling.
                if (getCompoundDrawables()[2] != null) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    int drawableHeight = getCompoundDrawables()[2].getBounds().height();
                    int drawableTop = (getHeight() - drawableHeight) / 2;
                    // The hit area has x between the start of the right padding (which includes
                    // the drawable) and the inner padding edge, and y inside the vertically
                    // centred drawable. With width 300, total right padding 50, padding right 10
                    // and height 60 with a 20px drawable, x must be in (250, 290) and y in (20,
                    // 40).
                    boolean isInnerWidth = x > (getWidth() - getTotalPaddingRight()) && x < (getWidth() - getPaddingRight());
                    boolean isInnerHeight = y > drawableTop && y < (drawableTop + drawableHeight);
                    if (isInnerWidth && isInnerHeight) {
                        this.setText("");
                    }
                }
                break;
        }
        // The event still goes to EditText, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored so that onTextChanged toggles the icon only while the field is focused.
        this.hasFoucs = hasFocus;
        if (iGetEditFocus != null) {
            iGetEditFocus.click(hasFocus);
        }
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置焦点监听
     *
     * @param iGetEditFocus 回调监听
     */
    public void focusChange(IGetEditFocus iGetEditFocus) {
        this.iGetEditFocus = iGetEditFocus;
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // The left, top and bottom drawables are passed back unchanged; only the right slot is
        // swapped.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFoucs) {
            setClearIconVisible(getText().length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
