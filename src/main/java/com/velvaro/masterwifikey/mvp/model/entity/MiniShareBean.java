/*
 * Record kept through LitePal, whose LitePalSupport base supplies its save and query calls. It
 * holds a config reference, two image byte arrays and the name, description, URL, path and share
 * URLs of one share. Unlike the other entities here, its getters return fields exactly as stored,
 * so any of them may be null and callers must check before use.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import org.litepal.crud.LitePalSupport;

public class MiniShareBean extends LitePalSupport {

    private ConfigBean configBean;
    private byte[] lowImgBytes;
    private byte[] highImgBytes;
    private String name;
    private String description;
    private String url;
    private String miniPath;
    private String shareLowUrl;
    private String shareHightUrl;

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }

    /**
     * Returns the stored array itself rather than a copy, so writing into the returned array
     * changes this bean's bytes; the same holds for getHighImgBytes.
     */
    public byte[] getLowImgBytes() {
        return lowImgBytes;
    }

    /**
     * Keeps the caller's array, not a copy, so later changes the caller makes to it show up here
     * too.
     */
    public void setLowImgBytes(byte[] lowImgBytes) {
        this.lowImgBytes = lowImgBytes;
    }

    public byte[] getHighImgBytes() {
        return highImgBytes;
    }

    public void setHighImgBytes(byte[] highImgBytes) {
        this.highImgBytes = highImgBytes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    public String getShareLowUrl() {
        return shareLowUrl;
    }

    public void setShareLowUrl(String shareLowUrl) {
        this.shareLowUrl = shareLowUrl;
    }

    public String getShareHightUrl() {
        return shareHightUrl;
    }

    public void setShareHightUrl(String shareHightUrl) {
        this.shareHightUrl = shareHightUrl;
    }
}
