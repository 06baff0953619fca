/*
 * Base Retrofit callback that unwraps the server's Result envelope and sends it to onApiSuccess
 * with the data or to onApiError with the whole result. A null body and a transport failure reach
 * subclasses only as a toast or a log line.
 */
package com.dranolix.network;

import com.dranolix.bean.base.Result;
import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.event.UIEvent;
import com.dranolix.global.BaseApp;
import com.dranolix.util.LogKw;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class ApiCallback<T> implements Callback<Result<T>> {

    private static final String TAG = "ApiCallback";

    @Override
    public void success(Result<T> result, Response response) {
        if (result == null) {
            Toasty.error(BaseApp.getContext(), "网络加载出错了~~").show();
            return;
        }
        // Posted before the isOk check, so an API error also ends the loading state.
        EventBus.getDefault().post(new UIEvent(UIEvent.LOADING_SUCCESS));
        // Exceptions thrown by the handlers are printed and not passed on to Retrofit.
        try {
            if (result.isOk()) {
                onApiSuccess(result.getData());
            } else {
                onApiError(result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        LogKw.e(TAG,"加载失败：url--->" + error.getUrl() + ". error--->" + error.getMessage());
    }

    public abstract void onApiSuccess(T data);

    public void onApiError(Result result) {
        // After an auth timeout the user is logged out, and the server message is still shown as a
        // toast.
        if (result.isAuthTimeOut()){
            BaseApp.loginOut();
        }
        Toasty.error(BaseApp.getContext(), result.getMessage()).show();
    }
}
