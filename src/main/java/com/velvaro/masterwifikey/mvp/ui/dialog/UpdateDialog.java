/*
 * Shows an update notice with a log text and two actions, and cannot be closed with back or an
 * outside touch. Cancel closes it, while update only notifies the listener and leaves the dialog
 * open, so closing it after an update is up to the caller. The width is fixed on start.
 */
package com.velvaro.masterwifikey.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.velvaro.masterwifikey.R;

public class UpdateDialog extends Dialog {

    private TextView content;
    private TextView cancel;
    private TextView update;
    private UpdateClickListener mListener;

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Converts 327 dp to pixels for the current screen density, for example 654 px on a screen
        // with a density of 2.0.
        params.width = SizeUtils.dp2px(327);
        getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        setCancelable(false);
        content = findViewById(R.id.content);
        cancel = findViewById(R.id.cancel);
        update = findViewById(R.id.update);

        cancel.setOnClickListener(view -> dismiss());
        update.setOnClickListener(view -> {
            // Does not dismiss, so the dialog stays on screen unless the listener closes it.
            if (null != mListener) mListener.update();
        });
    }

    public void setContent(String updateLog) {
        // content is found in onCreate, so the log can only be set after the dialog has been
        // created.
        content.setText(updateLog);
    }

    public void setListener(UpdateClickListener listener) {
        mListener = listener;
    }


    public interface UpdateClickListener {
        void update();
    }
}
