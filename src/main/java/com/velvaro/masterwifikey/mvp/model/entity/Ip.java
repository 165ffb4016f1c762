/*
 * Plain holder for five strings: a nickname, an IP, a greeting header and two location values.
 * Each getter turns a null field into an empty string, so callers can compare or show a value
 * without a null check. Setters store whatever they get, null included, and nothing checks the
 * format of the IP.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

public class Ip{
    private String nickname;
    private String ip;
    private String greetheader;
    private String loc_client;
    private String location;

    public String getGreetheader() {
        return greetheader == null ? "" : greetheader;
    }

    public void setGreetheader(String greetheader) {
        this.greetheader = greetheader;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIp() {
        return ip == null ? "" : ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLoc_client() {
        return loc_client == null ? "" : loc_client;
    }

    public void setLoc_client(String loc_client) {
        this.loc_client = loc_client;
    }
}
