/*
 * Last guide page, where the user must accept the protocols before entering the app. Ticking the
 * checkbox, directly or by agreeing in a single-protocol dialog, enables the use button; pressing
 * it opens a combined dialog whose agree records that first install is done, starts MainActivity
 * and finishes the hosting SplashActivity. Disagreeing in any dialog unticks the box, which
 * disables the button again.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.ui.activity.MainActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.SplashActivity;
import com.velvaro.masterwifikey.mvp.ui.dialog.ProtocolDialog;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * ================================================
 * 引导页3的Fragment
 * <p>
 */
public class GuideThreeFragment extends BaseFragment implements CustomAdapt, ProtocolDialog.OnProtocolListener {


    @BindView(R.id.use_btn)
    Button useBtn;
    @BindView(R.id.select_cb)
    CheckBox selectCb;
    @BindView(R.id.agree_protocol_btn)
    TextView agreeBtn;
    @BindView(R.id.private_protocol_btn)
    TextView privateProtocolBtn;
    private ProtocolDialog mDialog;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_three, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // This listener is the only caller of switchUseBtn, so setChecked calls from agree and
        // disagree also toggle the button; CompoundButton fires it only when the checked state
        // actually changes.
        selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchUseBtn(isChecked);
            }
        });
    }

    /**
     * The background follows the enabled state: btn_white when enabled, btn_white_2 when disabled.
     */
    private void switchUseBtn(boolean isEnabled) {
        useBtn.setEnabled(isEnabled);
        useBtn.setBackgroundResource(isEnabled ? R.drawable.btn_white : R.drawable.btn_white_2);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @OnClick({R.id.agree_protocol_btn, R.id.private_protocol_btn, R.id.use_btn})
    public void onViewClicked(View view) {
        // Both text links reuse one dialog through showDialog, picking user or private protocol
        // text; only the use button opens the combined dialog.
        switch (view.getId()) {
            case R.id.agree_protocol_btn:
                showDialog(true);
                break;
            case R.id.private_protocol_btn:
                showDialog(false);
                break;
            case R.id.use_btn:
                showComposeProtocolDialog();
                break;
        }
    }

    /**
     * Builds a new dialog on each press with its own listener, unlike showDialog: agree leaves the
     * guide, disagree only unticks the box.
     */
    private void showComposeProtocolDialog() {
        ProtocolDialog dialog = new ProtocolDialog(mContext);
        dialog.setListener(new ProtocolDialog.OnProtocolListener() {
            @Override
            public void disagree() {
                selectCb.setChecked(false);
            }

            @Override
            public void agree() {
                startNext();
            }
        });
        dialog.show();
        dialog.setContentTv(R.string.agree_protocol);
        dialog.setComposeTv(R.string.private_protocol);
        dialog.setTitleTv(R.string.compose_protocol_title);
    }

    /**
     * The is_first_install flag is saved before leaving; the cast requires this fragment to be
     * hosted by SplashActivity, otherwise it throws ClassCastException.
     */
    private void startNext() {
        SPUtils.getInstance().put("is_first_install", false);
        ActivityUtils.startActivity(MainActivity.class);
        ((SplashActivity) mContext).finish();
    }


    private void showDialog(boolean isUserProtocol) {
        // Created once and kept with this fragment as listener, so later opens only change its
        // title and content.
        if (mDialog == null) {
            mDialog = new ProtocolDialog(mContext);
            mDialog.setListener(this);
        }
        mDialog.show();
        mDialog.setContentTv(isUserProtocol ? R.string.agree_protocol : R.string.private_protocol);
        mDialog.setTitleTv(isUserProtocol ? R.string.agree_protocol_title : R.string.private_protocol_title);
    }

    /**
     * Unticking fires the checkbox listener, which disables the use button.
     */
    @Override
    public void disagree() {
        selectCb.setChecked(false);
    }

    /**
     * Ticking enables the use button through the checkbox listener but stays on this page.
     */
    @Override
    public void agree() {
        selectCb.setChecked(true);
    }
}
