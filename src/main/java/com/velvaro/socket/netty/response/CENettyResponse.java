package com.velvaro.socket.netty.response;

import com.google.gson.Gson;
import com.velvaro.adlibrary.bean.AdInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One answer frame of the socket server: its base_resp (ret 0 = success) and its result keys.
 */
public class CENettyResponse {

    private final JSONObject frame;
    private final AdInfoBean.BaseRespBean baseResponse;

    public CENettyResponse(JSONObject frame) {
        this.frame = frame;
        JSONObject base = frame.optJSONObject("base_resp");
        // Without base_resp the answer counts as failed (ret -1)
        baseResponse = base == null ? new AdInfoBean.BaseRespBean()
                : new Gson().fromJson(base.toString(), AdInfoBean.BaseRespBean.class);
    }

    /**
     * An answer made on the client (no answer in time, server unreachable): ret -1 with the reason.
     */
    public static CENettyResponse error(String msg) {
        try {
            return new CENettyResponse(new JSONObject()
                    .put("base_resp", new JSONObject().put("ret", -1).put("msg", msg)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public AdInfoBean.BaseRespBean getBaseResponse() {
        return baseResponse;
    }

    /**
     * A result key of the answer: an object as HashMap<String, Object>, an array as
     * ArrayList<Object>, JSON null or a missing key as null, other values as they are.
     */
    public Object get(String key) {
        return toJava(frame.opt(key));
    }

    private static Object toJava(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
