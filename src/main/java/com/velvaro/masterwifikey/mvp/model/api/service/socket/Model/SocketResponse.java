/*
 * Models a socket reply: a request id, a status and a content block that holds a status code, a
 * message and typed data. The content block and its status block are created on first access, so
 * getSuccess and the error constructors never hit null.
 */
package com.velvaro.masterwifikey.mvp.model.api.service.socket.Model;

public class SocketResponse {
    public class SocketStatus {
        public int code;
        public String msg;
    }

    public class SocketContent<T> {
        public SocketStatus response;
        public T data;

        public SocketStatus getResponse() {
            if (response == null) {
                response = new SocketStatus();
            }
            return response;
        }
    }

    public SocketResponse() {}
    public SocketResponse(String msg) { this(msg, -10000); }
    public SocketResponse(String msg, int code) {
        getContent().getResponse().code = code;
        getContent().getResponse().msg = msg;
    }

    public String requestId;
    public int status;
    public SocketContent content;
    public Boolean isSuccess;

    /**
     * Only code 200 counts as success; the status and isSuccess fields are not read here.
     */
    public Boolean getSuccess() {
        return getContent().getResponse().code == 200;
    }

    public SocketContent getContent() {
        if (content == null) {
            content = new SocketContent();
        }
        return content;
    }
}
