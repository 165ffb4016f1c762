/*
 * Asks the user for a Wi-Fi name and hands it to a caller-supplied listener, following the same
 * flow as the password dialog. The field gets focus with the keyboard open, and confirm rejects
 * only empty text. Cancel notifies the listener and always closes, while closing after confirm
 * depends on the flag given at construction.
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

public class ModifyNameDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv;
    private EditText nameEt;
    private Button cancelBtn;
    private Button sureBtn;

    private final boolean isDismiss; // 是否调用dismiss方法

    private OnInputPswListener mListener;

    public ModifyNameDialog(Context context) {
        // Defaults to closing the dialog after a name is confirmed.
        this(context, true);
    }

    public ModifyNameDialog(Context context, boolean isDismiss) {
        super(context);
        this.isDismiss = isDismiss;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_name);
        titleTv = findViewById(R.id.title_tv);
        // The name field uses the psw_et id inside the dialog_modify_name layout.
        nameEt = findViewById(R.id.psw_et);
        cancelBtn = findViewById(R.id.cancel_btn);
        sureBtn = findViewById(R.id.sure_btn);

        cancelBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);

        nameEt.requestFocus();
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
                // Without a listener the confirm button does nothing, not even the empty check.
                if (mListener != null) {
                    String name = nameEt.getText().toString();
                    // Any non-empty name is accepted, including a single space, since only zero
                    // length is refused.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort("请输入wifi名字");
                        return;
                    }
                    // Clears the field before the callback, so a dialog kept open shows an empty
                    // field.
                    nameEt.setText("");
                    mListener.sure(name);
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

        void sure(String name);

        void cancel();
    }
}
