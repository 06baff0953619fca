/*
 * Declares user, address, shop and account calls as a Retrofit interface. Each method sends a
 * form-encoded POST to its path and delivers the reply asynchronously to a Callback, parsed into a
 * Result around the named payload type. Most calls take the session token as an explicit field.
 * The FieldMap ones send only the map, so the caller must put any token there.
 */
package com.dranolix.network;

import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.goods.GoodsUnit;
import com.dranolix.bean.user.AddressInfo;
import com.dranolix.bean.user.BankInfo;
import com.dranolix.bean.user.Earning;
import com.dranolix.bean.user.EmUser;
import com.dranolix.bean.user.Recharge;
import com.dranolix.bean.user.ShareInfo;
import com.dranolix.bean.user.UserInfo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface UserApi {

    /**
     * Takes only the token and posts under the public path rather than the user one.
     */
    @FormUrlEncoded
    @POST("/api/public/getGoodsUnit")
    void getGoodsUnit(@Field("token") String token, Callback<Result<GoodsUnit>> callback);

    @FormUrlEncoded
    @POST("/api/user/getUserAddressList")
    void getUserAddressList(@Field("token") String token, Callback<Result<List<AddressInfo>>> callback);

    /**
     * province, city and area go as int ids, and the reply carries no payload (Result<Void>).
     */
    @FormUrlEncoded
    @POST("/api/user/addAddress")
    void addAddress(@Field("token") String token, @Field("province") int province,
                    @Field("city") int city, @Field("area") int area, @Field("address") String address,
                    @Field("consignee") String consignee, @Field("mobile") String mobile,
                    @Field("is_default") int is_default, Callback<Result<Void>> callback);

    /**
     * Same fields as addAddress, plus the id of the address to overwrite.
     */
    @FormUrlEncoded
    @POST("/api/user/editAddress")
    void editAddress(@Field("token") String token, @Field("id") int id, @Field("province") int province,
                     @Field("city") int city, @Field("area") int area, @Field("address") String address,
                     @Field("consignee") String consignee, @Field("mobile") String mobile,
                     @Field("is_default") int is_default, Callback<Result<Void>> callback);

    /**
     * setDefault and delAddress both answer with an address list rather than Void, so the reply
     * can be used to refresh the list.
     */
    @FormUrlEncoded
    @POST("/api/user/setDefault")
    void setDefault(@Field("token") String token, @Field("id") int id, Callback<Result<List<AddressInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/user/delAddress")
    void delAddress(@Field("token") String token, @Field("id") int id, Callback<Result<List<AddressInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/user/getuserinfo")
    void getUserInfo(@Field("token") String token, Callback<Result<UserInfo>> callback);

    /**
     * setUserAvatar, setUserInfo, setUserSex and setUserNickName all post to the same path and
     * differ only in which fields they send.
     */
    @FormUrlEncoded
    @POST("/api/user/setUserInfo")
    void setUserAvatar(@Field("token") String token, @Field("avatar") String avatar, Callback<Result<Void>> callback);

    /**
     * Every map entry becomes a form field, so this variant can change several profile fields in
     * one request.
     */
    @FormUrlEncoded
    @POST("/api/user/setUserInfo")
    void setUserInfo(@FieldMap Map<String, String> fild, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/user/setUserInfo")
    void setUserSex(@Field("token") String token, @Field("sex") int sex, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/user/setUserInfo")
    void setUserNickName(@Field("token") String token, @Field("user_nickname") String user_nickname,
                         Callback<Result<Void>> callback);

    /**
     * Sends the whole shop application in one request. Coordinates go as doubles and the picture
     * fields as strings, under the field names given here.
     */
    @FormUrlEncoded
    @POST("/api/shop/createshop")
    void createshop(@Field("token") String token, @Field("contact") String contact, @Field("mobile") String mobile,
                     @Field("shop_name") String shop_name, @Field("province") int province,
                     @Field("city") int city, @Field("area") int area, @Field("address") String address,
                     @Field("longitude") double longitude, @Field("latitude") double latitude,
                     @Field("shop_type") String shop_type, @Field("zhizhao_pic") String zhizhao_pic,
                     @Field("cardId_heads") String cardId_heads, @Field("cardId_tails") String cardId_tails,
                     @Field("pic") String pic, @Field("spread_uid") String spread_uid,
                     @Field("item_type") int item_type, Callback<Result<Void>> callback);


    @FormUrlEncoded
    @POST("/api/user/getShareInfo")
    void getShareInfo(@Field("token") String token, Callback<Result<ShareInfo>> callback);

    /**
     * recharge, getEarningList, addBank, getBankList and getEaseUser take a FieldMap, so their
     * field names are set by the caller, not here.
     */
    @FormUrlEncoded
    @POST("/api/user/recharge")
    void recharge(@FieldMap Map<String, String> fields, Callback<Result<Recharge>> callback);

    @FormUrlEncoded
    @POST("/api/user/getEarningList")
    void getEarningList(@FieldMap Map<String, String> fields, Callback<Result<Earning>> callback);

    @FormUrlEncoded
    @POST("/api/user/addBank")
    void addBank(@FieldMap Map<String, String> fields, Callback<Result<Void>> callback);

    /**
     * The bank list comes back as a Page inside the Result.
     */
    @FormUrlEncoded
    @POST("/api/user/getBankList")
    void getBankList(@FieldMap Map<String, String> fields, Callback<Result<Page<BankInfo>>> callback);

    /**
     * Posts to batchGetUserNickname and decodes the reply as a list of EmUser.
     */
    @FormUrlEncoded
    @POST("/api/user/batchGetUserNickname")
    void getEaseUser(@FieldMap Map<String, String> fields, Callback<Result<List<EmUser>>> callback);
}
