/*
 * Shows a result message made of an icon and a text, both set from resources by the caller. The
 * window background is made transparent on start, and the two setters write to views found in
 * onCreate, so they only work once the dialog has been created.
 */
package com.velvaro.masterwifikey.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaro.masterwifikey.R;

/**
 * 文件名：ResultDialog
 * 描述： 结果提示框
 */
public class ResultDialog extends Dialog {
    private ImageView resultIv;
    private TextView resultTv;

    public ResultDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Leaves only the layout's own background visible around the icon and text.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_result);
        resultIv = findViewById(R.id.result_iv);
        resultTv = findViewById(R.id.result_tv);
    }

    public void setResultIv(@DrawableRes int resId) {
        // Must follow onCreate, because resultIv is found there.
        resultIv.setImageResource(resId);
    }

    public void setResultTv(@StringRes int resId) {
        // Must follow onCreate, because resultTv is found there.
        resultTv.setText(resId);
    }
}
