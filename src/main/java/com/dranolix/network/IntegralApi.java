/*
 * Retrofit calls for points: the point record list, the lottery prize list and a lottery draw, the
 * user's point totals and rules, and sign-in with its history. Calls that take only a token send
 * it as their single form field. The two list calls take a caller-built FieldMap instead, so
 * paging and any other keys are chosen entirely by the caller.
 */
package com.dranolix.network;

import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.user.IntegralInfo;
import com.dranolix.bean.user.IntegralLotteryInfo;
import com.dranolix.bean.user.IntegralRule;
import com.dranolix.bean.user.Lottery;
import com.dranolix.bean.user.SignInfo;
import com.dranolix.bean.user.SignResult;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface IntegralApi {

    @FormUrlEncoded
    @POST("/api/integral/getIntegralList")
    void getIntegralList(@FieldMap Map<String, String> params, Callback<Result<Page<IntegralInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/integral/getIntegralLottery")
    void getIntegralLottery(@Field("token") String token, Callback<Result<List<IntegralLotteryInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/integral/getMyIntegral")
    void getMyIntegral(@Field("token") String token, Callback<Result<SignInfo>> callback);

    @FormUrlEncoded
    @POST("/api/integral/getRules")
    void getRule(@Field("token") String token, Callback<Result<IntegralRule>> callback);

    @FormUrlEncoded
    @POST("/api/integral/lottery")
    void lottery(@Field("token") String token, Callback<Result<Lottery>> callback);

    @FormUrlEncoded
    @POST("/api/user/signIn")
    void signIn(@Field("token") String token, Callback<Result<SignResult>> callback);

    /**
     * Each FieldMap entry becomes one form field, and the history comes back as plain strings
     * rather than beans.
     */
    @FormUrlEncoded
    @POST("/api/user/signList")
    void signList(@FieldMap Map<String, String> params, Callback<Result<List<String>>> callback);
}
