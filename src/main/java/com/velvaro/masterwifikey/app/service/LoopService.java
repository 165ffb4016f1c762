/*
 * Fetches the app configuration once when the service starts and stores it locally, together with
 * each share's images. init() posts the OS and the app version name. When the reply's
 * base_resp.ret is 0, its AppConfig object is mapped to a ConfigBean by Gson. On an IO-scheduler
 * thread, each share then downloads its low and high image and is saved, and the config is saved
 * last. After that the service stops itself, as it also does on a request error or a non-zero ret.
 */
package com.velvaro.masterwifikey.app.service;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.jess.arms.base.BaseService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velvaro.masterwifikey.mvp.model.entity.ConfigBean;
import com.velvaro.masterwifikey.mvp.model.entity.MiniShareBean;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LoopService extends BaseService {

    @Override
    public void init() {
        // The request is asynchronous, so init() returns at once and all later work happens in the
        // callbacks below.
        OkGo.<String>post("https://config.app-host.example/app/getAppConfig")
                .params("os",  "android")
                .params("version", AppUtils.getAppVersionName())
                .execute(new StringCallback() {
                    // The Disposable returned by subscribe is not kept, which is what this lint
                    // check would otherwise flag.
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            Timber.d(json.toString());
                            JSONObject baseObject = json.optJSONObject("base_resp");
                            int ret = baseObject.optInt("ret");
                            // Only ret == 0 counts as success. Any other value leaves the stored
                            // config untouched and stops the service.
                            if (ret == 0) {
                                Gson gson = new Gson();
                                JSONObject configObject = json.optJSONObject("AppConfig");
                                // Gson maps the AppConfig JSON, re-serialised with toString(),
                                // onto ConfigBean's fields.
                                ConfigBean config = gson.fromJson(configObject.toString(), ConfigBean.class);
                                // observeOn(Schedulers.io()) moves the consumer onto an IO thread,
                                // so the blocking image downloads and saves below do not run on
                                // the callback's thread.
                                Observable.just(config)
                                        .observeOn(Schedulers.io())
                                        .subscribe(new Consumer<ConfigBean>() {
                                            @Override
                                            public void accept(ConfigBean configBean) throws Exception {
                                                List<MiniShareBean> shares = configBean.getShares();
                                                // Each share is saved with both image byte arrays
                                                // (null for an image the server refused) before the
                                                // config itself is saved.
                                                for (MiniShareBean share :shares) {
                                                    // execute() here is synchronous and returns the raw
                                                    // okhttp3 response. An exception from it ends the
                                                    // loop, so later shares and the config are not
                                                    // saved.
                                                    okhttp3.Response lowImageResponse = OkGo.<byte[]>get(share.getShareLowUrl())
                                                            .execute();
                                                    share.setLowImgBytes(lowImageResponse.isSuccessful() ? lowImageResponse.body().bytes() : null);
                                                    okhttp3.Response highImageResponse = OkGo.<byte[]>get(share.getShareHightUrl())
                                                            .execute();
                                                    share.setHighImgBytes(highImageResponse.isSuccessful() ? highImageResponse.body().bytes() : null);
                                                    // save() reports success as a boolean. A failed save
                                                    // is only logged and the loop goes on to the next
                                                    // share.
                                                    boolean isSaveSuccess = share.save();
                                                    Timber.d("share is save = " + isSaveSuccess);
                                                }
                                                // The config is saved only after the loop has
                                                // handled all of its shares.
                                                boolean isSaveSuccess = configBean.save();
                                                if (isSaveSuccess) {
                                                    Timber.d("配置保存成功");
                                                }
                                                // Reached only after every share and the config are
                                                // handled. An error stops the service in the handler
                                                // below.
                                                LoopService.this.stopSelf();
                                            }
                                        }, throwable -> {
                                            Timber.e(throwable);
                                            LoopService.this.stopSelf();
                                        });
                            } else {
                                LoopService.this.stopSelf();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Called by OkGo when the request fails. The base handling runs first and the
                    // service then stops without touching stored data.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LoopService.this.stopSelf();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Only logs after the base teardown.
        super.onDestroy();
        Timber.d("onDestroy");
    }
}
