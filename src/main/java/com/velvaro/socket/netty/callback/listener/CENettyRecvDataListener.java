package com.velvaro.socket.netty.callback.listener;

import com.velvaro.socket.netty.response.CENettyResponse;

/**
 * Receives the answer to one request sent through CESocketLibrary, on the main thread.
 */
public interface CENettyRecvDataListener {
    void onReceived(CENettyResponse response);
}
