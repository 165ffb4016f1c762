/*
 * Shows an agreement dialog whose title, body and compose text are filled from string resources
 * after creation. Either button reports the choice to an optional listener, and then the dialog
 * closes. The setters write to views found in onCreate, so they must be called after the dialog
 * has been created, for example right after show().
 */
package com.velvaro.masterwifikey.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvaro.masterwifikey.R;

public class ProtocolDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView contentTv;
    private Button disagreeBtn;
    private Button agreeBtn;
    private TextView composeTv;

    private OnProtocolListener mListener;

    public ProtocolDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        titleTv = findViewById(R.id.title_tv);
        contentTv = findViewById(R.id.content_tv);
        disagreeBtn = findViewById(R.id.disagree_btn);
        agreeBtn = findViewById(R.id.agree_btn);
        composeTv = findViewById(R.id.compose_tv);

        disagreeBtn.setOnClickListener(this);
        // The compose text view gets no click handler, so only the two buttons trigger onClick.
        agreeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, and a click from any other view would skip the
        // callbacks and still dismiss.
        switch (v.getId()) {
            case R.id.disagree_btn:
                if (null != mListener) mListener.disagree();
                break;
            case R.id.agree_btn:
                if (null != mListener) mListener.agree();
                break;
        }
        dismiss();
    }

    public void setListener(OnProtocolListener mListener) {
        this.mListener = mListener;
    }

    /**
     * @param contentId 内容
     */
    public void setContentTv(@StringRes int contentId) {
        // contentTv is assigned only in onCreate, so this needs the dialog to have been created
        // first.
        contentTv.setText(contentId);
    }

    /**
     * @param compose 兼容内容
     */
    public void setComposeTv(@StringRes int compose) {
        // Same precondition as the other setters: call only after onCreate has found composeTv.
        composeTv.setText(compose);
    }

    /**
     * 协议文本
     */
    public void setTitleTv(@StringRes int stringId) {
        // Requires onCreate to have run, since titleTv is null until then.
        titleTv.setText(stringId);
    }

    /**
     * 同意协议
     */
    public interface OnProtocolListener {
        /**
         * 不同意协议
         */
        void disagree();

        /**
         * 同意协议
         */
        void agree();
    }
}
