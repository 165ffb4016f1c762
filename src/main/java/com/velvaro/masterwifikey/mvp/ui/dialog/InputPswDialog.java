/*
 * Asks the user for a password and hands it to a caller-supplied listener. The password field gets
 * focus and the keyboard opens on start. The confirm button checks the text before calling the
 * listener, and the cancel button notifies the listener and always closes. Whether confirm also
 * closes the dialog is fixed at construction.
 */
package com.velvaro.masterwifikey.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velvaro.masterwifikey.R;

public class InputPswDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv;
    private EditText pswEt;
    private Button cancelBtn;
    private Button sureBtn;

    private final boolean isDismiss; // 是否调用dismiss方法

    private OnInputPswListener mListener;

    public InputPswDialog(Context context) {
        // Defaults to closing the dialog after a valid password is confirmed.
        this(context, true);
    }

    public InputPswDialog(Context context, boolean isDismiss) {
        super(context);
        this.isDismiss = isDismiss;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Opens the soft keyboard when the dialog starts and pans the window so the focused field
        // stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_psw);
        titleTv = findViewById(R.id.title_tv);
        pswEt = findViewById(R.id.psw_et);
        cancelBtn = findViewById(R.id.cancel_btn);
        sureBtn = findViewById(R.id.sure_btn);

        cancelBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);

        pswEt.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // Notifies the listener first, then closes whether or not a listener is set.
                if (mListener != null) mListener.cancel();
                dismiss();
                break;
            case R.id.sure_btn:
                // Checks and dismissal happen only when a listener is set, so without one the
                // confirm button does nothing.
                if (mListener != null) {
                    String psw = pswEt.getText().toString();
                    if (TextUtils.isEmpty(psw)) {
                        ToastUtils.showShort(R.string.please_input_psw);
                        return;
                    }
                    // Rejects short input with a toast and leaves the dialog open: "abc1234" (7
                    // characters) is refused, and "abcd1234" (8) passes.
                    if (psw.length() < 8) {
                        ToastUtils.showShort("密码长度不能小于8位");
                        return;
                    }
                    // Clears the field before handing the text over, so a dialog kept open for a
                    // retry starts empty.
                    pswEt.setText("");
                    mListener.sure(psw);
                    if (isDismiss)
                        dismiss();
                }
                break;
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        if (titleTv != null)
            titleTv.setText(titleId);
    }

    public void setListener(OnInputPswListener mListener) {
        this.mListener = mListener;
    }


    public interface OnInputPswListener {

        void sure(String psw);

        void cancel();
    }
}
