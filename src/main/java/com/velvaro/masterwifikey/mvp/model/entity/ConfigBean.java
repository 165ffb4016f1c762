/*
 * Record stored through LitePal, since it extends LitePalSupport: QR-code content, a speed URL,
 * share entries and poster URLs. Getters never return null: text becomes "" and lists become a new
 * empty list.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class ConfigBean extends LitePalSupport {
    private String qrCodeContent;
    private String speedUrl;
    private List<MiniShareBean> shares;
    private List<String> posterUrls;

    public String getQrCodeContent() {
        return qrCodeContent == null ? "" : qrCodeContent;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    /**
     * Falls back to a fixed download address when no URL was stored; an empty string is returned
     * as is.
     */
    public String getSpeedUrl() {
        return speedUrl == null ? "https://download.microsoft.com/download/2/0/E/20E90413-712F-438C-988E-FDAA79A8AC3D/dotnetfx35.exe" : speedUrl;
    }

    public void setSpeedUrl(String speedUrl) {
        this.speedUrl = speedUrl;
    }

    /**
     * Empty lists from these getters are fresh and not stored, so adding to them changes nothing
     * saved.
     */
    public List<MiniShareBean> getShares() {
        return shares == null ? new ArrayList<>() : shares;
    }

    public void setShares(List<MiniShareBean> shares) {
        this.shares = shares;
    }

    public List<String> getPosterUrls() {
        return posterUrls == null ? new ArrayList<>() : posterUrls;
    }

    public void setPosterUrls(List<String> posterUrls) {
        this.posterUrls = posterUrls;
    }
}
