/*
 * Fetches the ad configuration through two chained GET requests: first a city lookup, then the ad
 * info request with device parameters, the city and a signature. The constructor starts the chain,
 * so creating an instance makes the request. The response's app_ad_info string goes through
 * AESUtils and then Gson. The result is stored in AdManager only when base_resp reports success,
 * and the callback's onComplete() runs after either outcome of the second request.
 */
package com.velvaro.adlibrary;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velvaro.adlibrary.bean.AdInfoBean;
import com.velvaro.adlibrary.callback.AdConfigureCallBack;
import com.velvaro.adlibrary.util.AppUtils;
import com.velvaro.adlibrary.util.MD5Utils;
import com.velvaro.masterwifikey.app.utils.AESUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class HttpRequest {
    private static final String TAG = "AdLoad";
    protected AdConfigureCallBack mCallBack;
    private boolean mEnableLog = true;


    protected HttpRequest(AdConfigureCallBack adConfigureCallBack) {
        mCallBack = adConfigureCallBack;
        getAdInfo();
    }


    /**
     * 先获取城市名称，再请求广告信息
     */
    private void getAdInfo() {
        // A failed city lookup does not stop the flow; onError continues with an empty city name.
        OkGo.<String>get("http://pv.sohu.com/cityjson").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                adLog(body);
                // getCityName returns an empty string when the body has no braces or no cname
                // field.
                String cityName = getCityName(body);
                requestAdInfo(cityName);

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                //为空白
                requestAdInfo("");
            }
        });
    }

    /**
     * 根据城市名称，获取广告信息
     *
     * @param cityName 城市
     */
    @SuppressLint("MissingPermission")
    private void requestAdInfo(String cityName) {
        String bundleId = AppUtils.getAppPackageName();
        String appVersionName = AppUtils.getAppVersionName();
        String t = String.valueOf(System.currentTimeMillis());

        // The TreeMap keeps the parameters sorted by key, which fixes the order used in the
        // signature; the same values are sent again as query parameters below and must stay in
        // step with this map.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("t", t);
        paramsMap.put("bundleId", bundleId);
        paramsMap.put("versionId", appVersionName);
        paramsMap.put("uuid", AppUtils.getIMEI());
        paramsMap.put("city", cityName);
        paramsMap.put("gender", "-1");
        paramsMap.put("os", "Android");
        paramsMap.put("phone", Build.MODEL);
        Timber.d("requestAdInfo: " + Build.MODEL);

        //签名：按key排序拼接后反转，再两次MD5
        StringBuffer signBuilder = new StringBuffer();
        // Pairs are joined as key=value with no separator, e.g. t=1 and os=A give os=At=1.
        for (String key : paramsMap.keySet()) {
            signBuilder.append(key);
            signBuilder.append("=");
            signBuilder.append(paramsMap.get(key));
        }
        // The joined string is reversed before hashing, e.g. os=At=1 becomes 1=tA=so; MD5 is
        // applied to that and then again to its result.
        String signMd5Once = MD5Utils.MD5Encode(new StringBuilder(signBuilder.toString()).reverse().toString(), "utf-8");
        String sign = MD5Utils.MD5Encode(signMd5Once, "utf-8");

        // The sign parameter is not part of the signed map, and uuid calls getIMEI() a second
        // time.
        OkGo.<String>get(Constants.URL_AD_INFO)
                .params("t", t)
                .params("bundleId", bundleId)
                .params("versionId", appVersionName)
                .params("uuid", AppUtils.getIMEI())
                .params("city", cityName)
                .params("gender", "-1")
                .params("os", "Android")
                .params("phone", Build.MODEL)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Timber.d(body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // A missing base_resp leaves baseResp null, so toString() throws; the
                            // catch absorbs it, onComplete still runs, and the stored config stays
                            // unchanged.
                            JSONObject baseResp = jsonObject.optJSONObject("base_resp");
                            Gson gson = new Gson();
                            AdInfoBean.BaseRespBean baseRespBean = gson.fromJson(baseResp.toString(), AdInfoBean.BaseRespBean.class);
                            String encryptedAdInfo = jsonObject.getString("app_ad_info");
                            // The app_ad_info string goes through AESUtils with a fixed key and
                            // IV, and the result is parsed as AppAdInfoBean JSON.
                            String data = AESUtils.encryptAES(encryptedAdInfo, "AES_KEY_16_BYTES", "AES_IV_16_BYTES_", false);
                            AdInfoBean.AppAdInfoBean appAdInfoBean = gson.fromJson(data, AdInfoBean.AppAdInfoBean.class);
                            AdInfoBean adInfoBean = new AdInfoBean();
                            adInfoBean.setApp_ad_info(appAdInfoBean);
                            adInfoBean.setBase_resp(baseRespBean);
                            // Only a successful base_resp replaces AdManager's config; otherwise
                            // the previous bean stays.
                            if (adInfoBean.getBase_resp().isOk()) {
                                AdManager.setAdInfo(adInfoBean);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs after success and after any parse failure, so callers get a
                        // completion signal whether or not parsing worked.
                        mCallBack.onComplete();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mCallBack.onComplete();
                    }
                });

    }


    /**
     * 获取城市名称
     *
     * @param cityInfo info
     * @return 获取城市名称
     */
    private static String getCityName(String cityInfo) {
        // Takes the text from the first '{' to the first '}' and reads its cname field, so a body
        // like var x = {"cname":"A"}; yields A; missing braces or a JSON error yield an empty
        // string.
        int startIndex = cityInfo.indexOf("{");
        int endIndex = cityInfo.indexOf("}");
        if (startIndex == -1 || endIndex == -1) {
            return "";
        }
        String cityJson = cityInfo.substring(startIndex, endIndex + 1);
        try {
            JSONObject jo = new JSONObject(cityJson);
            return jo.getString("cname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 打印log
     *
     * @param msg msg
     */
    private void adLog(String msg) {
        if (mEnableLog) {
            Log.d(TAG, msg);
        }
    }
}
