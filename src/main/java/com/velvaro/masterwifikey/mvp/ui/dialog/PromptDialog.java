/*
 * Shows a two-button prompt that the user must answer with one of its buttons. Either button
 * closes the dialog first and then reports the choice to the listener, if one is set.
 */
package com.velvaro.masterwifikey.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.velvaro.masterwifikey.R;

public class PromptDialog extends Dialog implements View.OnClickListener {

    private Button cancelBtn;
    private Button openBtn;

    private OnPromptClickListener mListener;

    public PromptDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        cancelBtn = findViewById(R.id.cancel_btn);
        openBtn = findViewById(R.id.open_btn);

        cancelBtn.setOnClickListener(this);
        openBtn.setOnClickListener(this);
        // Back presses and outside touches do not close it, so one of the two buttons is the only
        // way out.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before dispatching, so the listener runs with the dialog already closing and
        // can safely show another dialog.
        dismiss();
        switch (v.getId()) {
            case R.id.cancel_btn:
                if (mListener != null)
                    mListener.cancel();
                break;
            case R.id.open_btn:
                if (mListener != null)
                    mListener.open();
                break;
        }
    }

    public void setListener(OnPromptClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 点击 监听
     */
    public interface OnPromptClickListener {
        void open();
        void cancel();
    }
}
