/*
 * The constructor installs one TextWatcher that forwards each callback to whichever
 * OnXTextChangeListener is set at that moment. So the listener can be set, swapped or cleared with
 * null after construction without touching the watcher list. Focus changes go straight to the
 * view's own OnFocusChangeListener. As a result, setOnFocusStateListener and
 * setOnFocusChangeListener replace each other.
 */
package com.selvorio.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

/**
 * EditText that reports its text changes and focus changes to one listener each.
 */
public class XEditText extends AppCompatEditText {

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private OnXTextChangeListener textChangeListener;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        // Passing appcompat's editTextStyle keeps the default style lookup of the two-argument
        // AppCompatEditText constructor.
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The null check lets edits happen while no listener is set; passing null to the
                // setter stops forwarding.
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnFocusStateListener(View.OnFocusChangeListener listener) {
        setOnFocusChangeListener(listener);
    }
}
