/*
 * Retrofit calls for accounts and shared data: password login, login by code, registration,
 * password reset, sending SMS codes, area lookup, feedback, and upload info for Qiniu storage. The
 * account calls answer with a bare LoginResponse, not the Result wrapper the other calls use, so
 * their callbacks parse a different shape.
 */
package com.dranolix.network;

import com.dranolix.bean.AreaId;
import com.dranolix.bean.AreaListInfo;
import com.dranolix.bean.Feedback;
import com.dranolix.bean.LoginResponse;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.file.QiniuUplodaInfo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface PublicApi {
    @FormUrlEncoded
    @POST("/api/feedback/addFeedback")
    void addFeedback(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    /**
     * mobile, password and code are sent as form fields exactly as given, and a null one is
     * omitted from the form.
     */
    @FormUrlEncoded
    @POST("/api/public/forgetpwd")
    void forgetpwd(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code, Callback<LoginResponse> callback);

    /**
     * pid is an int sent as its decimal string, and the reply is a list of AreaListInfo.
     */
    @FormUrlEncoded
    @POST("/api/public/getArea")
    void getArea(@Field("pid") int pid, Callback<Result<List<AreaListInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/public/getAreaId")
    void getAreaId(@Field("city") String city, Callback<Result<AreaId>> callback);

    @FormUrlEncoded
    @POST("/api/feedback/getlist")
    void getFeedbackList(@FieldMap Map<String, String> params, Callback<Result<Page<Feedback>>> callback);

    @FormUrlEncoded
    @POST("/api/file/getQiniuUploadInfo")
    void getQiniuUploadInfo(@Field("token") String token, Callback<Result<QiniuUplodaInfo>> callback);

    @FormUrlEncoded
    @POST("/api/public/register")
    void getRegister(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code, Callback<LoginResponse> callback);

    /**
     * Only mobile and type are sent, and the reply has the same LoginResponse shape as the login
     * calls.
     */
    @FormUrlEncoded
    @POST("/api/public/sendsms")
    void getVerify(@Field("mobile") String mobile, @Field("type") String type, Callback<LoginResponse> callback);

    @FormUrlEncoded
    @POST("/api/public/login")
    void getlogin(@Field("mobile") String mobile, @Field("password") String password, Callback<LoginResponse> callback);

    @FormUrlEncoded
    @POST("/api/public/verifylogin")
    void verifylogin(@Field("mobile") String mobile, @Field("code") String code, Callback<LoginResponse> callback);
}
