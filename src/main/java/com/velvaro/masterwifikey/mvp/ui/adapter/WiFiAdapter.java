/*
 * Binds Wi-Fi network entries to list rows and can clear the connecting flag of the first row.
 */
package com.velvaro.masterwifikey.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.model.entity.WiFiBean;

import java.util.List;

public class WiFiAdapter extends BaseQuickAdapter<WiFiBean, BaseViewHolder> {

    public WiFiAdapter(@Nullable List<WiFiBean> data) {
        super(R.layout.item_wifi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WiFiBean item) {
        // A connecting network shows the linked icon. A connectable network that is not connecting
        // shows the connectable icon, and a network that is neither hides the icon. The lock shows
        // as open only when the network can be connected to.
        helper.setText(R.id.wifi_name_tv, item.getSsid())
                .setImageResource(R.id.wifi_signal_iv, item.getWifiSignalResource())
                .setVisible(R.id.connect_ability_iv, item.isCanConnect() || item.isConnecting())
                .setImageResource(R.id.connect_ability_iv, item.isConnecting() ? R.drawable.icon_linked : R.drawable.icon_connectable)
                .setImageResource(R.id.lock_iv, item.isCanConnect() ? R.drawable.lock_open : R.drawable.lock_up);

    }

    public void disableCurrentWiFi() {
        // The first entry is taken to be the current network. With null or empty data nothing
        // changes; otherwise every row is redrawn.
        if (mData != null && mData.size() > 0) {
            WiFiBean currentWiFi = mData.get(0);
            currentWiFi.setConnecting(false);
            notifyDataSetChanged();
        }
    }
}
