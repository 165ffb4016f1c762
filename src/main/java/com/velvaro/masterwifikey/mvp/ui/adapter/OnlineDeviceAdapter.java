/*
 * Binds each device to a list row showing its name, IP address and MAC address, and shows the
 * current-device marker only for the entry flagged as this device.
 */
package com.velvaro.masterwifikey.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.model.entity.DeviceBean;

import java.util.List;

public class OnlineDeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {


    public OnlineDeviceAdapter(@Nullable List<DeviceBean> data) {
        super(R.layout.item_online_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        // setVisible hides the marker but keeps its space in the layout.
        helper.setVisible(R.id.current_device_tv, item.isCurrenDevice())
                .setText(R.id.device_name_tv, item.getDeviceName())
                .setText(R.id.ip_address_tv, item.getIpAddress())
                .setText(R.id.mac_address_tv, item.getMacAddress());
    }
}
