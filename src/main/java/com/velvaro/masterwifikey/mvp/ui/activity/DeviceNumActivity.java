/*
 * Shows the devices passed in through the launching intent under ONLINE_DEVICE_DATA_KEY, along
 * with the current Wi-Fi's signal icon, its name and a count line. initView supplies the layout.
 * initData then reads the parcelable list, hands it to OnlineDeviceAdapter in a vertical linear
 * list, and fills the header views from CommonUtils.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.mvp.model.entity.DeviceBean;
import com.velvaro.masterwifikey.mvp.ui.adapter.OnlineDeviceAdapter;

import java.util.ArrayList;

public class DeviceNumActivity extends BaseActivity {
    //在线设备数据
    private ArrayList<DeviceBean> mDataList = new ArrayList<>();
    /**
     * Intent extra key under which callers put an ArrayList of parcelable DeviceBean items.
     */
    public static final String ONLINE_DEVICE_DATA_KEY = "online_device_data";
    private OnlineDeviceAdapter mAdapter;

    @BindView(R.id.toolbar_back) RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.right_btn) Button rightBtn;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.wifi_signal_iv)
    ImageView wifiSignalIv;
    @BindView(R.id.wifi_name_tv)
    TextView wifiNameTv;
    @BindView(R.id.online_device_num_tv)
    TextView onlineDeviceNumTv;
    @BindView(R.id.online_device_rv)
    RecyclerView onlineDeviceRv;

    /**
     * Left empty: no dependencies are injected into this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_device_num;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter and the count text below share this one list, so the number shown matches
        // the rows shown when the screen opens; a list of 3 items puts 3 between the two fixed
        // pieces of text.
        mDataList = getIntent().getParcelableArrayListExtra(ONLINE_DEVICE_DATA_KEY);
        mAdapter = new OnlineDeviceAdapter(mDataList);
        onlineDeviceRv.setAdapter(mAdapter);
        onlineDeviceRv.setLayoutManager(new LinearLayoutManager(this));

        wifiSignalIv.setImageResource(CommonUtils.getCurrentWifiSignal());
        wifiNameTv.setText(CommonUtils.getCurrentWifiName());
        onlineDeviceNumTv.setText("(当前连接设备" + mDataList.size() + "台)");
    }
}
