/*
 * Lets the user share the password of the current WiFi network. initData reads the network into
 * bean and shows its name and signal icon, and tapping modify opens a password dialog. A confirmed
 * password is stored in bean and, once registration has succeeded, sent with ssid, bssid and
 * location to "/wifi/postWiFi". When the reply reports ret 0, the hotspot is saved locally. If the
 * reply also carries a mini-code url, the screen switches to SharePswLittleFragment.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.app.utils.HotspotQuery;
import com.velvaro.masterwifikey.app.utils.LocationUtils;
import com.velvaro.masterwifikey.mvp.model.entity.WiFiBean;
import com.velvaro.masterwifikey.mvp.ui.dialog.InputPswDialog;
import com.velvaro.socket.CESocketLibrary;
import com.velvaro.socket.netty.callback.listener.CENettyRecvDataListener;
import com.velvaro.socket.netty.response.CENettyResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ShareNoPswFragment extends BaseFragment {

    @BindView(R.id.wifi_signal_iv)
    ImageView wifiSignalIv;
    @BindView(R.id.wifi_name_tv)
    TextView wifiNameTv;

    WiFiBean bean;
    private InputPswDialog mPswDialog;

    @Override
    public void onResume() {
        // Start and end of the page are reported in the onResume/onPause pair, both under the same
        // page name, so the analytics can match them.
        MobclickAgent.onPageStart("分享输入密码");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("分享输入密码");
        super.onPause();
    }

    /**
     * Empty, because this fragment uses no injected presenter.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_no_psw,container,false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The network is read once here, and the later share uses this snapshot of bean even if
        // the device has switched networks since.
        bean = CommonUtils.getCurrentWiFi();
        wifiSignalIv.setImageResource(CommonUtils.getWifiSignalRes(bean.getSignal()));
        wifiNameTv.setText(bean.getSsid());
    }

    @OnClick(R.id.modify)
    public void onViewClicked() {
        // The dialog is created once and reused, and the listener is set again after each show,
        // replacing the previous one.
        if (mPswDialog == null) {
            mPswDialog = new InputPswDialog(mContext,false);
        }
        mPswDialog.show();
        mPswDialog.setListener(new InputPswDialog.OnInputPswListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure(String password) {
                MobclickAgent.onEvent(mContext,"ShareWIFI_InputPwd_Click");

                // A password under 8 characters keeps the dialog open with an error title. For
                // example, "abc1234" (7) is rejected and "abc12345" (8) is accepted.
                if(password.length() < 8) {
                    mPswDialog.setTitle(R.string.input_error_psw);
                    return;
                }
                mPswDialog.dismiss();
                bean.setPassword(password);

                // Without a successful registration the password stays in bean but nothing is
                // sent.
                if(!CommonUtils.isRegisterSuccess()) {
                    return;
                }

                JSONObject object = new JSONObject();
                // A JSONException is only printed, and the object is still sent with whatever
                // fields were added before it.
                try {
                        object.put("ssid", bean.getSsid());
                        object.put("bssid", bean.getBssid());
                        object.put("password", bean.getPassword());
                        object.put("longitude", LocationUtils.getLongitude());
                        object.put("latitude", LocationUtils.getLatitude());
                    } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply arrives later, in the listener, not on return from this call.
                CESocketLibrary.getInstance().asyncSendData("/wifi/postWiFi", object, new CENettyRecvDataListener() {
                    @Override
                    public void onReceived(CENettyResponse response) {
                        Timber.tag("CElibrary").d("/wifi/postWiFi------>%d", response.getBaseResponse().getRet());
                        // Only ret 0 triggers the local save; any other value leaves the screen
                        // and local data unchanged.
                        if(response.getBaseResponse().getRet() == 0) {
                            HotspotQuery.saveHotspot(bean.getBssid(), bean.getPassword(), true);
                            // The "wifi" entry of the reply is read as a string-to-string map that
                            // holds the mini-code url.
                            HashMap<String, String> map = (HashMap<String, String>) response.get("wifi");
                            String miniCodeUrl = map.get("wechatMiniCodeUrl");
                            // The screen changes only when a url is present; otherwise the hotspot
                            // is saved and this screen stays.
                            if(!TextUtils.isEmpty(miniCodeUrl)) {
                                HotspotQuery.saveMiniCodeUrl(bean.getBssid(), miniCodeUrl);
                                ((FragmentActivity) mContext).getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.frame_container, new SharePswLittleFragment())
                                        .commit();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
