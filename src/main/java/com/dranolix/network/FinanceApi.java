/*
 * Retrofit declarations for money matters: wallet and bill listings, the orderMoney summary, a
 * password check, and withdrawal applications for users, shops and agents. Each call is a
 * form-encoded POST whose answer arrives through a Callback wrapping the Result envelope.
 */
package com.dranolix.network;

import com.dranolix.bean.BillBean;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.finance.FinanceResult;
import com.dranolix.bean.finance.OrderMoney;
import com.dranolix.bean.user.WithdrawList;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface FinanceApi {

    /**
     * Filters a page of wallet records by start and end date strings and an int type, all passed
     * through unchanged.
     */
    @FormUrlEncoded
    @POST("/api/finance/myWallet")
    void myWallet(@Field("token") String token,
                  @Field("page") int page,
                  @Field("start_date") String start_date,
                  @Field("end_date") String end_date,
                  @Field("type") int type,
                  Callback<Result<BillBean>> callback);

    @FormUrlEncoded
    @POST("/api/finance/orderMoney")
    void orderMoney(@Field("token") String token,
                    Callback<Result<OrderMoney>> callback);

    /**
     * Posts a password to the public checkpass path along with the token. The Void result reports
     * only success or failure.
     */
    @FormUrlEncoded
    @POST("/api/public/checkpass")
    void checkPass(@Field("token") String token,
                   @Field("password") String password,
                   Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/withdraw/addApply")
    void addApply(@FieldMap Map<String,String> param, Callback<Result<Void>> callback);

    /**
     * The shop and agent variants use a capitalised Withdraw path segment, unlike addApply.
     */
    @FormUrlEncoded
    @POST("/api/Withdraw/addApplyShop")
    void addApplyShop(@FieldMap Map<String,String> param, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/Withdraw/addApplyAgent")
    void addApplyAgent(@FieldMap Map<String,String> param, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/withdraw/getApplyList")
    void getApplyList(@FieldMap Map<String,String> param, Callback<Result<Page<WithdrawList>>> callback);

    @FormUrlEncoded
    @POST("/api/finance/getList")
    void getList(@FieldMap Map<String,String> param, Callback<Result<Page<FinanceResult>>> callback);

    /**
     * getList and getList2 post to the same path but parse the reply into different types. Callers
     * pick the one that matches the shape they need.
     */
    @FormUrlEncoded
    @POST("/api/finance/getList")
    void getList2(@FieldMap Map<String,String> param, Callback<Result<BillBean>> callback);
}
