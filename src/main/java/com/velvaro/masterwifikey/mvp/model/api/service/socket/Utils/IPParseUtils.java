package com.velvaro.masterwifikey.mvp.model.api.service.socket.Utils;

import com.velvaro.masterwifikey.mvp.model.api.service.socket.Model.IPParseInfo;

/**
 * Keeps the IP location looked up at start (null until a lookup answered with code 0).
 */
public class IPParseUtils {
    private static final IPParseUtils INSTANCE = new IPParseUtils();

    private volatile IPParseInfo m_ipInfo;

    private IPParseUtils() {
    }

    public static IPParseUtils getInstance() {
        return INSTANCE;
    }

    public void setParseInfo(IPParseInfo parseInfo) {
        m_ipInfo = parseInfo;
    }

    public IPParseInfo getM_ipInfo() {
        return m_ipInfo;
    }
}
