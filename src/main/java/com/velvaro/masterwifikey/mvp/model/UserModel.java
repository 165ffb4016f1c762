/*
 * Builds request parameters for the SMS-code and SMS-login calls and turns each server reply into
 * a BaseResponse whose data is a success flag. Both methods put the phone, the lowercased device
 * id and an optional unionid into one map, let DeviceSecureInfo add its secure fields, and then
 * call UserService through the repository manager. If the secure step fails they return a one-item
 * Observable with a custom error and send no request.
 */
package com.velvaro.masterwifikey.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.PhoneUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.mvp.contract.UserContract;
import com.velvaro.masterwifikey.mvp.model.api.service.UserService;
import com.velvaro.masterwifikey.mvp.model.entity.BaseResponse;
import com.velvaro.masterwifikey.mvp.model.entity.DeviceSecureInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

@ActivityScope
public class UserModel extends BaseModel implements UserContract.Model {

    @Inject
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<Boolean>> getSMSCode(String phone, String unionid) {

        Map<String,String> map = new HashMap<String,String>();

        map.put("phone",phone);
        // The device id is lowercased before sending, so PhoneUtils.getDeviceId must not return
        // null here or toLowerCase throws.
        map.put("deviceId",PhoneUtils.getDeviceId().toLowerCase());
        if (unionid != null) {
            map.put("unionid", unionid);
        }
        // putDeviceSecureParams adds its fields into the same map; a false result means they could
        // not be added, and the method stops before any network call.
        boolean secureSuccess = DeviceSecureInfo.putDeviceSecureParams(map);
        if (!secureSuccess) {

            return Observable.just(BaseResponse.customError("设备信息异常"));
        }

        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getSMSCode(map)
                .map(new Function<BaseResponse, BaseResponse<Boolean>>() {

                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {

                        // The reply's data is replaced by its own isSuccess result, so subscribers
                        // read a Boolean whatever the server put in data.
                        baseResponse.setData(baseResponse.isSuccess());
                        return baseResponse;
                    }
                });
    }

    @Override
    public Observable<BaseResponse<Boolean>> loginBySMSCode(String phone, String code, String unionid) {

        Map<String, String> map = new HashMap<String, String>();

        map.put("phone", phone);
        // Same map layout as getSMSCode plus the code the user entered.
        map.put("code", code);
        map.put("deviceId", PhoneUtils.getDeviceId().toLowerCase());
        if (unionid != null) {
            map.put("unionid", unionid);
        }
        boolean secureSuccess = DeviceSecureInfo.putDeviceSecureParams(map);
        if (!secureSuccess) {

            return Observable.just(BaseResponse.customError("设备信息异常"));
        }
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .loginBySMSCode(map)
                .map(new Function<BaseResponse, BaseResponse<Boolean>>() {

                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {

                        baseResponse.setData(baseResponse.isSuccess());
                        return baseResponse;
                    }
                });
    }

    /**
     * Runs when the observed lifecycle pauses; it only logs and releases nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }
}
