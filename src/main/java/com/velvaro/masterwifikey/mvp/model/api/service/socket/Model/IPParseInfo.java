package com.velvaro.masterwifikey.mvp.model.api.service.socket.Model;

/**
 * The "data" block of the getIpInfo.php answer, mapped by Gson (field names are the JSON keys).
 */
public class IPParseInfo {
    private String region;
    private String region_id;
    private String city;
    private String city_id;

    public String getRegion() {
        return region;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getCity() {
        return city;
    }

    public String getCity_id() {
        return city_id;
    }
}
